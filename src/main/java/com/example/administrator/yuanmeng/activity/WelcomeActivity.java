/*
 * Launch screen that sends the installed versionName to the server and then routes the user on.
 * onCreate reads the "first" flag and calls getAPPVersion, which passes versionName to version. A
 * JSON reply's code goes to dialog, while either failure callback routes at once. dialog waits two
 * seconds on code 200 and otherwise shows an update prompt whose yes button starts a download
 * through initDownManager. Every exit reads the shared first field: if it is true the exit stores
 * false and opens ShowActivity, otherwise it opens MainActivity, and then it finishes.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.administrator.yuanmeng.MainActivity;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.ApkUpdateUtils;
import com.example.administrator.yuanmeng.view.SelfDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {
    /**
     * Snapshot taken once in onCreate; the callbacks read this field, not the preference, so their
     * own writes do not change it.
     */
    private boolean first;
    private SharedPreferences preferences;
    /**
     * A single editor is shared by every exit branch; each branch calls commit, which writes
     * synchronously, before starting the next screen.
     */
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // On a fresh install the "first" key is absent, so the getBoolean default of true marks
        // the first launch.
        preferences = getSharedPreferences("yuanmeng", MODE_PRIVATE);
        editor = preferences.edit();
        first = preferences.getBoolean("first", true);
        getAPPVersion();

    }

    private void getAPPVersion() {
        PackageManager pm = getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
            String appVersion = pi.versionName;
            version(appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, only the trace is printed; version is not called, so no
            // navigation follows.
            e.printStackTrace();
        }
    }

    /**
     * Posts the version under the key "versions"; only a parsed JSON reply reaches dialog, and
     * both failure overloads skip the prompt.
     */
    public void version(String versions) {
        RequestParams params = new RequestParams();
        params.put("versions", versions);
        Log.d("vvvvvvvvv", "onSuccess: " + params.toString());

        HttpClient.getIntance().post("/app.php?m=Home&c=System&a=control", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("vvvvvvvvv", "onSuccess: " + response.toString());
                try {
                    // A reply without an integer code throws JSONException, which is only printed,
                    // so dialog is not reached and no navigation happens.
                    dialog(response.getInt("code"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Overload for a plain-text body: it shows a failed-to-get-data toast and then routes
            // the same way as the no-update path.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.d("vvvvvvvvv", "onSuccess: " + responseString);
                Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
                if (first) {
                    editor.putBoolean("first", false);
                    editor.commit();
                    startActivity(new Intent(getApplicationContext(), ShowActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }
                finish();
            }

            // Overload for a JSON error body; it gives the same toast and routing as the text
            // overload, so either kind of error still leaves this screen.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
                if (first) {
                    editor.putBoolean("first", false);
                    editor.commit();
                    startActivity(new Intent(getApplicationContext(), ShowActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }
                finish();
            }
        });
    }

    private void dialog(int code) {
        // Code 200 continues after a pause; any other value, for example 201 or 500, opens the
        // update prompt.
        if (code == 200) {
            // The pause runs on a new thread so that sleeping does not block the UI thread that
            // drew the welcome layout.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Holds the welcome layout for 2000 ms; an InterruptedException skips the
                        // routing and only prints the trace.
                        Thread.sleep(2000);
                        if (first) {
                            editor.putBoolean("first", false);
                            editor.commit();
                            startActivity(new Intent(getApplicationContext(), ShowActivity.class));
                        } else {
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        }
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            final SelfDialog selfDialog = new SelfDialog(this);
            selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                    if (first) {
                        editor.putBoolean("first", false);
                        editor.commit();
                        startActivity(new Intent(getApplicationContext(), ShowActivity.class));
                    } else {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                    finish();
                }
            });
            selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    // The download or settings request is issued before finish, while this
                    // activity is still the context passed on.
                    initDownManager();
                    Toast.makeText(getApplicationContext(), "已在后台下载，请注意查看", Toast.LENGTH_SHORT).show();
                    if (first) {
                        editor.putBoolean("first", false);
                        editor.commit();
                        startActivity(new Intent(getApplicationContext(), ShowActivity.class));
                    } else {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                    finish();
                }
            });
            selfDialog.setTitle("发现新版本，是否更新");
            selfDialog.show();
        }
    }

    /**
     * When the system download provider is disabled, this shows a toast asking the user to enable
     * it and opens its settings page instead of downloading.
     */
    private void initDownManager() {
        if (!canDownloadState()) {
            Toast.makeText(this, "下载服务不用,请您启用", Toast.LENGTH_SHORT).show();
            showDownloadSetting();
        } else {
            String url = "http://www.app-host.example/Public/App/app.apk";
            // Fetches the APK from a fixed server address, passing the app_name string as the
            // third argument.
            ApkUpdateUtils.download(this, url, getResources().getString(R.string.app_name));
        }
    }

    private void showDownloadSetting() {
        String packageName = "com.android.providers.downloads";
        // Points at the app-details screen of the system downloads provider, where the user can
        // enable it again.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        // Started only when some activity resolves it, which avoids ActivityNotFoundException on
        // devices lacking that screen.
        if (intentAvailable(intent)) startActivity(intent);
    }

    private boolean intentAvailable(Intent intent) {
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private boolean canDownloadState() {
        try {
            int state =
                    this.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            // The three disabled states give false; the default and enabled states give true.
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
