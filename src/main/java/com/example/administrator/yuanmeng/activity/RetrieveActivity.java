/*
 * Password recovery screen: the user enters a user name, phone number, texted verification code
 * and passwords, and the screen posts them to the server's forget_password endpoint. A click on
 * the code button starts a 60-second countdown thread and asks the server to text a code, a click
 * on textView5 validates the inputs and submits, and the back button closes the screen. The
 * countdown thread and the UI thread share isGetCode, counter and tiem, which is why those fields
 * are volatile. The numeric code in the server's reply picks which dialog and title are shown, and
 * only 200 leads on to the main screen.
 */
package com.example.administrator.yuanmeng.activity;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.example.administrator.yuanmeng.MainActivity;
import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.example.administrator.yuanmeng.view.SelfDialog;
import com.example.administrator.yuanmeng.view.SelfForgetDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveActivity extends BaseActivity {

    @Bind(R.id.retrieve_back)
    ImageButton retrieveBack;
    @Bind(R.id.retrieve_user_name)
    EditText retrieveUserName;
    @Bind(R.id.retrieve_name)
    EditText retrieveName;
    @Bind(R.id.retrieve_password1)
    EditText retrievePassword1;
    @Bind(R.id.retrieve_password2)
    EditText retrievePassword2;
    @Bind(R.id.retrieve_tow_password)
    EditText retrieveTowPassword;
    @Bind(R.id.retrieve_yanzhegnma)
    EditText retrieveYanzhegnma;
    @Bind(R.id.retrieve_yanzhengbutton)
    TextView codeGain;
    @Bind(R.id.retrieve_check_tow)
    CheckBox check;
    /**
     * Trimmed copies of the inputs, read again by reg, and for mobile also by getVerifyCode, just
     * before each request.
     */
    private String user_name;
    private String password;
    private String passwords;
    private String upwd;
    private String mobile;
    private String code;
    private String apiBase;
    /**
     * True while a countdown runs; it blocks a second code request and is the loop condition of
     * MThread.
     */
    private volatile boolean isGetCode;
    // The countdown that runs now: an older one that is still asleep ends when it wakes.
    private volatile MThread counter;
    /**
     * Seconds left on the code button; each tick shows it and then decrements it, and it goes back
     * to 60 when the count reaches 0 or the SMS request fails.
     */
    private volatile int tiem = 60;
    private int extra;
    private XProgressDialog dialog;
    @Bind(R.id.textView5)
    TextView textView5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve);
        ButterKnife.bind(this);
        // Checking the box switches all three password boxes between masked and visible text
        // together.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    retrievePassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    retrievePassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    retrieveTowPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else {
                    retrievePassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    retrievePassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    retrieveTowPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                }
            }
        });
    }

    @OnClick({R.id.retrieve_back, R.id.retrieve_yanzhengbutton,R.id.textView5})
    public void onViewClicked(View view) {
        // One handler serves all three ids bound by the view binder; a code click while isGetCode
        // is true does nothing, so taps during the countdown cannot start another thread.
        switch (view.getId()) {
            case R.id.retrieve_yanzhengbutton:
                if (!isGetCode){
                    getVerifyCode();
                }
                break;
            case R.id.retrieve_back:
                finish();
                break;
            case R.id.textView5:
                dialog = new XProgressDialog(this,"",2);
                reg();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: user name, phone, code, then
     * whether the first two password boxes match, so only one message shows. upwd from the third
     * box is sent but not compared. Example: a name and phone filled in with the code empty gives
     * the code toast and sends no request.
     */
    private void reg() {
        MyApplication.getUserId_2();
        user_name = retrieveUserName.getText().toString().trim();
        password = retrievePassword1.getText().toString().trim();
        passwords = retrievePassword2.getText().toString().trim();
        upwd = retrieveTowPassword.getText().toString().trim();
        mobile = retrieveName.getText().toString().trim();
        code = retrieveYanzhegnma.getText().toString().trim();
        if (user_name.equals("")) {
            Toast.makeText(RetrieveActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
        } else if (mobile.equals("")) {
            Toast.makeText(RetrieveActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (code.equals("")) {
            Toast.makeText(RetrieveActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(passwords)) {
            Toast.makeText(RetrieveActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        }else {
                final RequestParams params = new RequestParams();
                params.put("users_name", user_name);
                params.put("mobile", mobile);
                params.put("codes",code);
                params.put("password", password);
                params.put("upwd", upwd);
                // The reply is parsed as JSON, and its integer "code" field chooses the dialog; a
                // reply without that field only logs a JSONException.
                HttpClient.getIntance().post("/app.php?m=Home&c=Login&a=forget_password", params, new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // On failure the progress dialog is closed and the error is only logged.
                        dialog.dismiss();
                        Log.d("reg", "onFailure: "+responseString+throwable);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Log.d("reg", "onSuccess: " + response);

                        dialog.dismiss();
                        try {

                            dialog(response.getInt("code"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        }
    }

    /**
     * 200 opens a SelfForgetDialog whose confirm button opens MainActivity with 4 and closes this
     * screen. Any other code opens a SelfDialog titled by code: 400, 401, 404, 406 and 408 each
     * have their own text, and any other code leaves the title null. Example: 408 gives a
     * SelfDialog whose buttons only dismiss it, since its confirm acts on 200 alone.
     */
    private void dialog(final int serverCode) {
        Log.d("code1", extra + "onSuccess: " + serverCode);
        String title = null;
        if (serverCode == 200) {
            final SelfForgetDialog selfDialog = new SelfForgetDialog(RetrieveActivity.this);
            selfDialog.setNoOnclickListener(new SelfForgetDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.setYesOnclickListener(new SelfForgetDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    if (serverCode == 200) {
                        MainActivity.openMain(getApplicationContext(),4);
                        finish();
                    }
                    if (serverCode == 400) {

                    }

                }
            });
            // title is still null here, because it is only assigned in the else branch.
            selfDialog.setTitle(title);
            selfDialog.show();
        } else {
            if (serverCode == 400) {
                title = "重置密码失败";
            } else if (serverCode == 401) {
                title = "未接收到post数据";
            }else if (serverCode == 404){
                title = "验证码未填写";
            }else if (serverCode == 406){
                title = "会员存在，手机号不正确";
            }else if (serverCode == 408){
                title = "会员不存在";
            }
            final SelfDialog selfDialog = new SelfDialog(RetrieveActivity.this);
            selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    if (serverCode == 200) {
                        MainActivity.openMain(getApplicationContext(),4);
                        finish();
                    }
                    if (serverCode == 400) {

                    }

                }
            });
            selfDialog.setTitle(title);
            selfDialog.show();
        }

    }

    /**
     * Only an 11-character phone number starts anything; any other length returns with isGetCode
     * unchanged. The countdown starts before the request is sent, so the button counts down while
     * the request is in flight.
     */
    public void getVerifyCode() {
        mobile = retrieveName.getText().toString().trim();
        // The server makes the code and texts it to the phone.
        RequestParams params = new RequestParams();
        params.put("phone", mobile);
        if (mobile.length() == 11) {
            isGetCode = true;
            MThread t = new MThread();
            // Setting counter before start makes any older MThread leave its loop and skip its
            // queued UI updates.
            counter = t;
            t.start();
            HttpClient.getIntance().post("/app.php?m=Home&c=Login&a=get_sms", params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ToastUtils.toast(getApplicationContext(), "获取数据失败");
                    isGetCode = false;
                    tiem = 60;
                    codeGain.setText("获取验证码");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Log.d("ddddd", "onSuccess: " + responseString);
                }
            });

        }
    }

    /**
     * Ticks once per second off the UI thread and posts each update to the UI thread, running
     * while isGetCode is set and it is still the current counter.
     */
    class MThread extends Thread {

        @Override
        public void run() {
            while (isGetCode && counter == this) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count changes on the screen's thread only, where the failure and the end reset it.
                        if (counter != MThread.this || !isGetCode) return;
                        if (isGetCode && codeGain != null) {
                            codeGain.setText("等待：" + tiem);
                        }
                        // Example: starting at 60, the button shows 60 down to 0 over 61 ticks; on
                        // the tick that shows 0 the count resets to 60 and the label returns,
                        // which ends this thread's loop after its sleep.
                        if (tiem == 0) {
                            isGetCode = false;
                            tiem = 60;
                            codeGain.setText("获取验证码");
                        } else {
                            tiem--;
                        }
                    }
                });

                try {
                    // The sleep sets the one-second pace; an interrupt is only printed, and the
                    // loop goes on to the next tick at once.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }

    }
}
