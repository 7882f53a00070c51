/*
 * Collects a phone number and the code texted to it, and returns both to the screen that opened
 * it. getVerifyCode posts the number to the server and starts a countdown thread that shows the
 * remaining seconds on the request button, once a second. While the countdown runs, further
 * requests are ignored. A failed request or the countdown reaching zero resets the button. verify
 * hands back the number from the last request, not the field's current text, with result code 15.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class TelEditActivity extends BaseActivity {

    @Bind(R.id.telNum)
    EditText telNum;
    @Bind(R.id.getCode)
    TextView getCode;
    @Bind(R.id.vercode)
    EditText vercode;
    /**
     * True from a valid request until the request fails or the countdown ends. onClick checks it
     * to block a second request, and the countdown loop stops once it is false.
     */
    private volatile boolean isGetCode;
    // The countdown that runs now: an older one that is still asleep ends when it wakes.
    private volatile MThread counter;
    /**
     * Seconds left to show; it is reset to 60 each time the countdown stops.
     */
    private volatile int tiem = 60;
    private String tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_edit);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.back, R.id.getCode, R.id.send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                if (!isGetCode)
                    getVerifyCode();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.send:
                verify();
                break;
        }

    }

    private void verify() {
        String code = vercode.getText().toString().trim();

        // The typed code must be a number; the server compares it.
        try {
            // An empty or non-numeric entry, or a number too large for an int, throws here, and
            // verify returns without leaving the screen.
            Integer.valueOf(code);
        } catch (NumberFormatException e) {
            return;
        }
        // The typed code goes back with the phone it was sent to; the server checks it when the profile is saved.
        if (tel != null && tel.length() == 11) {
            Intent intent = new Intent();
            intent.putExtra("data", tel);
            intent.putExtra("code", code);
            setResult(15, intent);
            finish();
        }
    }

    public void getVerifyCode() {
        // The number is stored before the length check, so a later verify sees whatever was typed
        // at the last request.
        tel = telNum.getText().toString().trim();
        // The server makes the code and texts it to the phone.
        RequestParams params = new RequestParams();
        params.put("phone", tel);

        // Exactly 11 characters after trimming are required; the characters are not checked to be
        // digits.
        if (tel.length() == 11) {
            isGetCode = true;
            // Replacing counter makes any older countdown thread exit at its next check, so only
            // this one updates the button.
            counter = new MThread();
            counter.start();
            HttpClient.getIntance().post("/app.php?m=Home&c=Login&a=get_sms", params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    // Clearing the flag ends the running countdown at its next pass and lets the
                    // user request again at once.
                    ToastUtils.toast(getApplicationContext(), "获取数据失败");
                    isGetCode = false;
                    tiem = 60;
                    getCode.setText("获取验证码");

                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    // A success only logs; the countdown keeps running until it ends.
                    Log.d("ddddd", i + "onSuccess: " + s);
                }
            });
        } else {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        }

    }

    class MThread extends Thread {
        @Override
        public void run() {
            while (isGetCode && counter == this) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count changes on the screen's thread only, where the failure and the end reset it.
                        if (counter != MThread.this || !isGetCode) return;
                        if (isGetCode && getCode != null)
                            getCode.setText("等待：" + tiem);
                        // The label counts from 60 down to 1, about one second per step. The step
                        // that reaches 0 restores the request label, so a request locks the button
                        // for roughly a minute.
                        if (tiem == 0) {
                            isGetCode = false;
                            tiem = 60;
                            getCode.setText("获取验证码");
                        } else {
                            tiem--;
                        }
                    }
                });
                try {
                    // The sleep runs on this thread, so the wait stays off the screen's thread.
                    // The posted update runs there later, which is why it checks counter and the
                    // flag again.
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
