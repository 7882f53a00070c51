/*
 * Lets the user change one account value, chosen by an integer OPTION extra that initTab reads
 * once in onCreate. initTab sets the title and shows or hides panels for that option. The confirm
 * click in onClick either hands the typed text back to the caller as a result, after an email
 * check for option 2, or, for option 4, posts an identity-card number to the server through
 * idCard. Two further clicks open ChangePwActivity in mode 1 or 2.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.example.administrator.yuanmeng.util.Utils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改的activity
 * 分四种类型  用户名、邮箱、密码、身份证
 */
public class ChangeActivity extends BaseActivity {

    private static final String OPTION = "OPTION";
    @Bind(R.id.change_topIv)
    ImageButton changeTopIv;
    @Bind(R.id.change_tabTv)
    TextView changeTabTv;
    private String data;
    @Bind(R.id.change_ev)
    EditText changeEv;
    @Bind(R.id.cha_tv)
    LinearLayout chaTv;
    @Bind(R.id.cha_pw)
    LinearLayout chaPw;
    @Bind(R.id.msg)
    TextView msg;
    private int option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);
        ButterKnife.bind(this);
        initTab();
    }

    private void initTab() {
        // The default 0 matches no case, so an unset OPTION leaves the title as laid out and, on
        // confirm, falls to the plain return-text branch.
        option = getIntent().getIntExtra(OPTION, 0);
        switch (option) {
            case 1:
                changeTabTv.setText("修改用户名");
                break;
            case 2:
                changeTabTv.setText("修改邮箱");
                break;
            case 3:
                // Option 3 shows the password panel cha_pw and hides the text panel cha_tv; no
                // other option changes either panel's visibility.
                chaPw.setVisibility(View.VISIBLE);
                chaTv.setVisibility(View.GONE);
                changeTabTv.setText("修改密码");
                break;
            case 4:
                changeTabTv.setText("绑定身份证");
                msg.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.change_topIv, R.id.change_OK, R.id.cha_1, R.id.cha_2})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.change_topIv:
                finish();
                break;
            case R.id.change_OK:
                // This raw, untrimmed text is what options other than 4 return to the caller.
                data = changeEv.getText().toString();
                if (option == 4) {
                    idCard();
                } else if (option == 2) {
                    if (Utils.isEmail(data)) {
                        Intent intent = new Intent();
                        intent.putExtra("data", data);
                        setResult(10, intent);
                        finish();
                    } else {
                        ToastUtils.toast(getApplicationContext(), "邮箱格式不正确");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", data);
                    setResult(10, intent);
                    finish();
                }
                break;
            case R.id.cha_1:
                ChangePwActivity.openChange(this, 1);
                break;
            case R.id.cha_2:
               ChangePwActivity.openChange(this, 2);
                break;
        }

    }

    // 绑定身份证号码
    private void idCard() {
        String idCard = changeEv.getText().toString().trim();
        idCard = idCard + "";
        // Only the length is checked: exactly 18 characters after trimming, any characters
        // allowed; shorter or longer input shows a toast and sends nothing.
        if (idCard.length() == 18) {
            RequestParams params = new RequestParams();
            params.put("user_id", MyApplication.userId);
            // Sends the trimmed string that was checked.
            params.put("id_card", idCard);
            HttpClient.getIntance().post("/app.php?m=home&c=member&a=id_card_add", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.d("cccccccc", "onSuccess: "+response.toString());
                    try {
                        int code = response.getInt("code");
                        // Code 200 closes the screen, and 400 and 405 show their own toasts. Any
                        // other code, or a reply without an integer code, is ignored, leaving the
                        // screen open with no message.
                        if (code == 200) {
                            ToastUtils.toast(ChangeActivity.this, "提交成功，请等待审核");
                            finish();
                        } else if (code == 400) {
                            ToastUtils.toast(ChangeActivity.this, "添加失败");
                        } else if (code == 405){
                            ToastUtils.toast(ChangeActivity.this, "身份证有重复");
                        }
                    } catch (JSONException e) {
                    }
                }
            });
        } else {
            ToastUtils.toast(this, "请输入正确身份证号");
        }
    }
}
