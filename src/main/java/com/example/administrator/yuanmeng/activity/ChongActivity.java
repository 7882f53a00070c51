/*
 * Reads an amount, posts it with the user id to DOALIPAY, and parses the JSON reply into an
 * ALiPayBean. A reply carrying a trade number fills and reveals the order text view. A reply
 * without one shows a failure toast. Transport errors and non-JSON bodies show a data-loading
 * toast instead.
 */
package com.example.administrator.yuanmeng.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.ALiPayBean;
import com.example.administrator.yuanmeng.http.HttpAPI;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.CashierInputFilter;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 在线充值: DOALIPAY creates a recharge order; with no payment SDK in the app the order is only
 * shown as awaiting payment.
 */
public class ChongActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A CashierInputFilter limits what can be typed here; the text is still sent as a string and
     * is not parsed to a number on this screen.
     */
    private EditText chongNum;
    /**
     * Hidden until a successful reply; each later reply overwrites it, so it shows only the latest
     * order.
     */
    private TextView chongOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong);
        chongNum = (EditText) findViewById(R.id.chong_num);
        chongOrder = (TextView) findViewById(R.id.chong_order);
        chongNum.setFilters(new InputFilter[]{new CashierInputFilter()});
        findViewById(R.id.chong_back).setOnClickListener(this);
        findViewById(R.id.chong_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chong_back:
                finish();
                break;
            case R.id.chong_ok:
                send();
                break;
        }
    }

    private void send() {
        // Trimming first means input of only spaces counts as empty and is refused before any
        // request.
        String money = chongNum.getText().toString().trim();
        if (money.equals("")) {
            ToastUtils.toast(this, "请填写充值金额");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        // Sent exactly as typed, for example "12.5". Any check beyond emptiness is left to the
        // input filter and the server.
        params.put("money", money);
        HttpClient.getIntance().post(HttpAPI.DOALIPAY, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                ALiPayBean bean = new Gson().fromJson(response.toString(), ALiPayBean.class);
                // A null trade number is the only failure signal read from a successful reply;
                // Gson leaves the field null when the JSON lacks it.
                if (bean.getTrade_no() == null) {
                    ToastUtils.toast(getApplicationContext(), "充值失败");
                    return;
                }
                // For trade number T and fee 12.50 the view reads three lines: 订单号：T, 充值金额：￥12.50,
                // 状态：待支付.
                chongOrder.setText("订单号：" + bean.getTrade_no() + "\n充值金额：￥" + bean.getOrdtotal_fee() + "\n状态：待支付");
                chongOrder.setVisibility(View.VISIBLE);
            }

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
