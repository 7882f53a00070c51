/*
 * Two static entry points take either kind of order bean. They copy its number and amount, plus a
 * goods title and a status, into extras and start this screen. onCreate shows them and keeps the
 * number and status. The pay button posts both with the user id to an API chosen by status. A 200
 * reply opens MainActivity and closes this screen.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yuanmeng.MainActivity;
import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.OrderPayBean;
import com.example.administrator.yuanmeng.bean.PayOrderBean;
import com.example.administrator.yuanmeng.http.HttpAPI;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays an unpaid order from the account held on the shop server: status "10" from the balance,
 * "20" with points. Shows the order number, the goods and the amount, with one pay button.
 */
public class LinePayActivity extends BaseActivity {

    /**
     * The keys are private, so open() builds every intent whose extras this screen reads.
     */
    private static final String SN = "order_sn";
    private static final String AMOUNT = "order_amount";
    private static final String TITLE = "title";
    private static final String STATUS = "STATUS";
    /**
     * Both are read from the intent in onCreate and used again by pay(). status must not be null,
     * because both places call status.equals on it.
     */
    private String orderSn;
    private String status;

    public static void openLinePay(Context context, OrderPayBean bean, String status) {
        open(context, bean.getOrder_sn(), bean.getOrder_amount(), bean.getGoods_title(), status);
    }

    /**
     * Here the goods title comes from the caller rather than from the bean.
     */
    public static void openLinePay(Context context, PayOrderBean bean, String goodsTitle, String status) {
        open(context, bean.getOrder_sn(), bean.getOrder_amount(), goodsTitle, status);
    }

    private static void open(Context context, String sn, String amount, String title, String status) {
        Intent intent = new Intent(context, LinePayActivity.class);
        intent.putExtra(SN, sn);
        intent.putExtra(AMOUNT, amount);
        intent.putExtra(TITLE, title);
        intent.putExtra(STATUS, status);
        // NEW_TASK lets callers start this screen from a Context that is not an Activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_pay);
        orderSn = getIntent().getStringExtra(SN);
        status = getIntent().getStringExtra(STATUS);
        // amount is used only for display; pay() sends just the order number. Status "20" with
        // amount "300" displays 积分300, while "10" with "12.00" displays ￥12.00.
        String amount = getIntent().getStringExtra(AMOUNT);
        ((TextView) findViewById(R.id.pay_sn)).setText("订单号：" + orderSn);
        ((TextView) findViewById(R.id.pay_title)).setText(getIntent().getStringExtra(TITLE));
        ((TextView) findViewById(R.id.pay_amount)).setText(status.equals("20") ? "积分" + amount : "￥" + amount);
        findViewById(R.id.pay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.pay_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        params.put("order_sn", orderSn);
        // Only "20" selects EXCHANGE_PAYMENT; "10" and any other value go to BALANCE_PAYMENT.
        String api = status.equals("20") ? HttpAPI.EXCHANGE_PAYMENT : HttpAPI.BALANCE_PAYMENT;
        HttpClient.getIntance().post(api, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // getInt throws if "code" is missing or not a number; that case only prints
                    // the trace, and the user sees no message.
                    int code = response.getInt("code");
                    if (code == 200) {
                        ToastUtils.toast(getApplicationContext(), "支付成功");
                        // MainActivity is opened with argument 4 from the application context
                        // before this screen finishes.
                        MainActivity.openMain(getApplicationContext(), 4);
                        finish();
                    } else if (code == 402) {
                        // 402 gets a message naming what ran short: points for status "20",
                        // balance otherwise.
                        ToastUtils.toast(getApplicationContext(), status.equals("20") ? "积分不足" : "余额不足");
                    } else {
                        ToastUtils.toast(getApplicationContext(), "支付失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
