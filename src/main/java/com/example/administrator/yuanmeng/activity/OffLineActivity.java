/*
 * Collects an offline recharge amount and posts it with the logged-in user id. The screen closes
 * only when the server answers with code 200. The amount field's input is limited by
 * CashierInputFilter, and send() itself rejects only an empty string before posting. Both buttons
 * share the one onClick switch.
 */
package com.example.administrator.yuanmeng.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.http.HttpAPI;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.CashierInputFilter;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 线下充值: sends the amount to PAY_XXCZ; the server records it as a recharge awaiting review.
 */
public class OffLineActivity extends BaseActivity implements View.OnClickListener {

    private EditText offNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_line);
        offNum = (EditText) findViewById(R.id.off_num);
        // setFilters replaces any filters the layout set on the field, so CashierInputFilter is
        // the only one applied.
        offNum.setFilters(new InputFilter[]{new CashierInputFilter()});
        findViewById(R.id.off_back).setOnClickListener(this);
        findViewById(R.id.off_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.off_back:
                finish();
                break;
            case R.id.off_ok:
                send();
                break;
        }
    }

    private void send() {
        // Trimming first means an amount made only of spaces counts as empty and stops at the
        // toast below.
        String money = offNum.getText().toString().trim();
        if (money.equals("")) {
            ToastUtils.toast(this, "请填写充值金额");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        params.put("money", money);
        // The reply must be a JSON object. optInt also accepts code sent as the string "200"; a
        // missing or non-numeric code reads as 0 and shows the failure toast.
        HttpClient.getIntance().post(HttpAPI.PAY_XXCZ, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (response.optInt("code") == 200) {
                    ToastUtils.toast(getApplicationContext(), "提交成功，等待审核");
                    // Because the screen closes only on success, the typed amount stays after a
                    // failure and can be sent again.
                    finish();
                } else {
                    ToastUtils.toast(getApplicationContext(), "提交失败");
                }
            }

            // The two onFailure overloads cover a failure whose body is plain text and one whose
            // body parsed as JSON, and they show the same toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }
        });
    }
}
