/*
 * Login screen with two modes chosen by an Intent extra: mode 1 signs in an ordinary user in two
 * steps, and mode 2 signs in an agent in one step. onCreate reads the mode and adjusts the title
 * and links, and onClick sends the login button to login or loginA. User login posts the name and
 * password and, on success, opens SelfPwDialog, whose confirm button calls login2 with the
 * returned user id and a second password. Each request shows the shared progress dialog, and each
 * overridden response callback dismisses it. A successful login writes the account to the
 * "yuanmeng" preferences, opens MainActivity and finishes this screen.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.example.administrator.yuanmeng.MainActivity;
import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.view.SelfPwDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class Login2Activity extends BaseActivity {
    @Bind(R.id.login_topIv)
    ImageButton loginTopIv;
    @Bind(R.id.long_topBar)
    RelativeLayout longTopBar;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.login_reg)
    TextView loginReg;
    @Bind(R.id.forget_pw)
    TextView forgetPw;
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.passw)
    EditText passwrod;
    /**
     * user and pw hold the trimmed form values from the latest attempt. login2's success handler
     * reads user again to save the username.
     */
    private String user;
    private String pw;
    private String agemts_id;
    /**
     * Extra key for the login mode: callers pass 1 for user login or 2 for agent login, and
     * onCreate falls back to 1 when the extra is absent.
     */
    private static String POSITION = "LoginActivity";
    /**
     * Any value other than 1 or 2 leaves the title unset and makes the login button do nothing.
     */
    private int option;

    /**
     * Starts this screen in the given mode. FLAG_ACTIVITY_NEW_TASK lets the caller pass a context
     * that is not an Activity, such as the application context.
     */
    public static void openLogin(Context context, int position) {
        final Intent intent;
        intent = new Intent(context, Login2Activity.class);
        intent.putExtra(POSITION, position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Both refer to the private "yuanmeng" preferences file. Every success handler reuses the one
     * editor and ends with apply.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    @Bind(R.id.long_topTv)
    TextView longTopTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        preferences = getSharedPreferences("yuanmeng", MODE_PRIVATE);
        editor = preferences.edit();
        // Created before any click can happen, since every login path shows it first.
        dialog = new XProgressDialog(this, "正在登录..", 2);
        option = getIntent().getIntExtra(POSITION, 1);
        // Passes null to MyApplication.setAgemtsId each time this screen is created, before any
        // agent login can run.
        MyApplication.setAgemtsId(null);
        switch (option) {
            case 1:
                longTopTv.setText("用户登录");
                break;
            // Agent mode hides the register and forgot-password links.
            case 2:
                longTopTv.setText("代理商登录");
                loginReg.setVisibility(View.GONE);
                forgetPw.setVisibility(View.GONE);
                break;

        }
    }

    @OnClick({R.id.login_topIv, R.id.login_btn, R.id.login_reg, R.id.forget_pw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_topIv:
                finish();
                break;
            case R.id.login_btn:
                // Mode 1 starts the two-step user login, and mode 2 starts the agent login.
                switch (option) {
                    case 1:
                        login();
                        break;
                    case 2:
                        loginA();
                        break;
                }
                break;
            case R.id.login_reg:
                // The list index is shifted by one: picking the first item (personal member, index
                // 0) opens RegisterActivity with 1, and the second (enterprise member) opens it
                // with 2.
                new AlertDialog.Builder(this).setItems(new String[]{"注册个人会员", "注册企业会员"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        RegisterActivity.openRegister(Login2Activity.this, i + 1);
                    }
                }).show();
                break;
            case R.id.forget_pw:
                startActivity(new Intent(this, RetrieveActivity.class));
                break;
        }
    }

    /**
     * Agent login posts username and password to the agent endpoint. A reply with code 200 saves
     * the account and opens MainActivity with 4.
     */
    private void loginA() {
        dialog.show();
        user = username.getText().toString().trim();
        pw = passwrod.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.put("username", user);
        params.put("password", pw);
        HttpClient.getIntance().post("/app.php?m=Home&c=Agemts&a=login",
                params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Log.d("登录成功vvv", "onSuccess: " + response.toString());
                        dialog.dismiss();
                        // code starts at 0, so a reply without a parsable "code" falls through to
                        // the failure toast.
                        int code = 0;
                        try {
                            code = response.getInt("code");
                            agemts_id = response.getString("agemts_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (code == 200) {
                            // iscompany is fixed at 3 here, while user login stores whatever value
                            // the server returns.
                            editor.putInt("iscompany", 3);
                            editor.putString("agemts_id", agemts_id);
                            editor.putString("username", user);
                            editor.apply();
                            MainActivity.openMain(getApplicationContext(), 4);
                            finish();
                        } else toast("登录失败");
                    }

                    // Both onFailure overloads are overridden because the handler calls one or the
                    // other depending on whether the error body parses as a JSON object; each
                    // dismisses the progress dialog and shows the same toast.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String
                            responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        dialog.dismiss();
                        toast("获取信息失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        dialog.dismiss();
                        toast("获取信息失败");
                    }
                });
    }

    private XProgressDialog dialog;
    private String userId;

    /**
     * First step of user login: posts user_name and password. A 200 reply only gives user_id, kept
     * in userId for login2, and the second password is then requested through the password dialog.
     */
    private void login() {
        dialog.show();
        user = username.getText().toString().trim();
        pw = passwrod.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.put("user_name", user);
        params.put("password", pw);
        HttpClient.getIntance().post("/app.php?m=Home&c=Login&a=login",
                params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        dialog.dismiss();
                        // A missing or unparsable "code" leaves it at 0, so the failure toast is
                        // shown and the dialog never opens.
                        int code = 0;
                        try {
                            code = response.getInt("code");
                            userId = response.getString("user_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (code == 200) {
                            dialog();
                        } else toast("登录失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String
                            responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        dialog.dismiss();
                        toast("获取信息失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        dialog.dismiss();
                        toast("获取信息失败");
                    }
                });
    }

    private SelfPwDialog pwDialog;

    /**
     * Builds a new SelfPwDialog after each successful first step. Confirming shows the progress
     * dialog and calls login2 without closing this dialog, so it stays open for another try after
     * a failed second step. Only login2's success or the cancel button closes it.
     */
    private void dialog() {
        pwDialog = new SelfPwDialog(this);
        pwDialog.setYesOnclickListener(new SelfPwDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                final String pw = pwDialog.getPw();
                dialog.show();
                login2(userId, pw);
            }
        });
        pwDialog.setNoOnclickListener(new SelfPwDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                pwDialog.dismiss();
            }
        });
        pwDialog.show();
    }

    /**
     * Second step of user login: posts the id from the first step, with the dialog's password sent
     * as upwd. On code 200 it sets MyApplication.userId and saves iscompany, user_id and the name
     * typed for the first step. It then closes the password dialog, opens MainActivity with 0 and
     * finishes.
     */
    private void login2(final String user_id, String pw) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("upwd", pw);
        HttpClient.getIntance().post("/app.php?m=Home&c=Login&a=login_pwd",
                params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        dialog.dismiss();
                        int code = 0;
                        // Both reads share one try block: if "code" fails, iscompany is never
                        // read; if code is 200 but "iscompany" is missing, 0 is saved.
                        int iscompany = 0;
                        try {
                            code = response.getInt("code");
                            iscompany = response.getInt("iscompany");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (code == 200) {
                            MyApplication.userId = user_id;
                            editor.putInt("iscompany", iscompany);//判断是否微公司用户
                            editor.putString("user_id", user_id);
                            editor.putString("username", user);
                            editor.apply();
                            pwDialog.dismiss();
                            MainActivity.openMain(getApplicationContext(), 0);
                            finish();
                        } else toast("登录失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String
                            responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        dialog.dismiss();
                        toast("获取信息失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        dialog.dismiss();
                        toast("获取信息失败");
                    }
                });
    }
}
