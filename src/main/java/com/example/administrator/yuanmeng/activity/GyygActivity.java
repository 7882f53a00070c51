/*
 * Shows the installed app version and checks for updates: onCreate stores the version name in the
 * versions field and the label, and the update button posts that version to the server. A reply
 * code of 200 means up to date; any other code opens a confirmation dialog, and confirming starts
 * an APK download through ApkUpdateUtils, but only if the system download provider is enabled;
 * otherwise the user is sent to that provider's settings page. Network failures of either form
 * show a toast asking to check the connection.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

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

public class GyygActivity extends BaseActivity {

    private ImageButton fl_back;
    private TextView version;
    private Button tb_gx;
    /**
     * Version name of the installed package, set by setVersion during onCreate and sent by
     * version(); it stays null if the package lookup fails.
     */
    private String versions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gyyg);
        version = (TextView) findViewById(R.id.version);
        tb_gx = (Button) findViewById(R.id.tb_gx);

        //返回上个界面
        fl_back = (ImageButton) findViewById(R.id.fl_back);
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tb_gx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                version();
            }
        });
        getAPPVersion();
    }

    /**
     * Posts the stored version name and passes the integer "code" field of the JSON reply to
     * dialog; a reply without that field only prints the JSONException and shows nothing.
     */
    public void version() {
        RequestParams params=new RequestParams();
        params.put("versions",versions);
        Log.d("vvvvvvvvv", "onSuccess: "+params.toString());
        HttpClient.getIntance().post("/app.php?m=Home&c=System&a=control", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("vvvvvvvvv", "onSuccess: "+response.toString());
                try {
                    dialog(response.getInt("code"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.d("vvvvvvvvv", "onSuccess: "+responseString);
                // This overload handles replies that arrive as text rather than JSON; the one
                // below handles JSON error bodies, and both show the same network toast.
                Toast.makeText(getApplicationContext(),"请检查网络链接",Toast.LENGTH_SHORT).show();            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Toast.makeText(getApplicationContext(),"请检查网络链接",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Only a code of exactly 200 gives the up-to-date toast; any other value, e.g. 404 or 0, opens
     * the update dialog.
     */
    private void dialog(int code) {
        if (code == 200) {
           Toast.makeText(getApplicationContext(), "已经是最新版本了。", Toast.LENGTH_SHORT).show();
        } else {
            final SelfDialog selfDialog = new SelfDialog(this);
            //显示是否下载的内容
            selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // The dialog is dismissed before the download starts, and the toast appears
                    // even when initDownManager only opens the settings page.
                    selfDialog.dismiss();
                    initDownManager();
                    Toast.makeText(getApplicationContext(), "已在后台下载，请注意查看", Toast.LENGTH_SHORT).show();

                }
            });
            selfDialog.setTitle("发现新版本，是否更新");
            selfDialog.show();
        }
    }

    /**
     * The download starts only when canDownloadState reports the system download provider enabled;
     * otherwise the user gets a toast and that provider's app details screen.
     */
    private void initDownManager() {
        if (!canDownloadState()) {
            Toast.makeText(this, "下载服务不用,请您启用", Toast.LENGTH_SHORT).show();
            showDownloadSetting();
        } else {
            //获取地址
            String url = "http://www.app-host.example/Public/App/app.apk";
            ApkUpdateUtils.download(this, url, getResources().getString(R.string.app_name));
        }
    }

    /**
     * Builds an app details settings Intent for the download provider package and starts it only
     * if some activity can handle it, so a device without that screen does nothing instead of
     * throwing.
     */
    private void showDownloadSetting() {
        //系统下载管理的包名
        String packageName = "com.android.providers.downloads";
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        if (intentAvailable(intent)) startActivity(intent);
    }

    private boolean intentAvailable(Intent intent) {
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Returns false for all three disabled states and when the lookup throws, e.g. if the package
     * is not installed; the default and enabled states return true.
     */
    private boolean canDownloadState() {
        try {
            int state = this.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /*
* 获取当前程序版本名
*/
    private void getAPPVersion() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String appVersion = pi.versionName;
            setVersion(String.valueOf(appVersion));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    /*
    * 设置版本号
    * */
    private void setVersion(String ver) {
        // The field is stored even when ver is empty, but the label keeps its layout text unless
        // ver has content.
        versions = ver;
        if (ver != null && !"".equals(ver)) {
            version.setText("Version  "+ver);
        }
    }
}
