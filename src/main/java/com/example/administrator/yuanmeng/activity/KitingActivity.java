/*
 * On create, starts two independent requests: one for the balance (USERS_GOLD) and one for the
 * bank card (RANK). Each fills its own text view when it returns. The withdraw button posts the
 * typed amount to VOUCHER and branches on the reply code. The two loading requests override no
 * failure callback, so a failed one leaves its view with the layout's text.
 */
package com.example.administrator.yuanmeng.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.FundsBean;
import com.example.administrator.yuanmeng.bean.RankBean;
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
 * 提现: shows the balance and the bound bank card, and sends a withdrawal request (VOUCHER); the
 * requests are listed by FundOrderActivity under 提现.
 */
public class KitingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by getGold and getRank respectively, each in its own reply callback.
     */
    private TextView kitMoney;
    private TextView kitRank;
    private EditText kitNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiting);
        kitMoney = (TextView) findViewById(R.id.kit_money);
        kitRank = (TextView) findViewById(R.id.kit_rank);
        kitNum = (EditText) findViewById(R.id.kit_num);
        // Same input filter as the recharge screen; the amount is still sent as the typed string.
        kitNum.setFilters(new InputFilter[]{new CashierInputFilter()});
        findViewById(R.id.kit_back).setOnClickListener(this);
        findViewById(R.id.kit_ok).setOnClickListener(this);
        // The two requests run in parallel and may return in either order; neither reads the
        // other's result.
        getGold();
        getRank();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kit_back:
                finish();
                break;
            case R.id.kit_ok:
                send();
                break;
        }
    }

    private void getGold() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        HttpClient.getIntance().post(HttpAPI.USERS_GOLD, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                FundsBean bean = new Gson().fromJson(response.toString(), FundsBean.class);
                // The value is shown as returned, with no formatting or currency sign added.
                kitMoney.setText(bean.getMoney());
            }
        });
    }

    private void getRank() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        HttpClient.getIntance().post(HttpAPI.RANK, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                RankBean bean = new Gson().fromJson(response.toString(), RankBean.class);
                // An absent or empty card name counts as no card bound. Otherwise name and number
                // are joined by a space, so name N and number 1234 give "N 1234".
                if (bean.getRank_name() == null || bean.getRank_name().equals("")) {
                    kitRank.setText("未绑定银行卡");
                } else {
                    kitRank.setText(bean.getRank_name() + " " + bean.getRank_num());
                }
            }
        });
    }

    private void send() {
        String money = kitNum.getText().toString().trim();
        // Whitespace-only input is refused before any request is made.
        if (money.equals("")) {
            ToastUtils.toast(this, "请填写提现金额");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        params.put("money", money);
        HttpClient.getIntance().post(HttpAPI.VOUCHER, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // optInt yields 0 when "code" is missing or not a number, which falls into the
                // default branch instead of throwing. Only 200 closes the screen. 402 and 403 keep
                // it open so the user can change the amount or bind a card.
                switch (response.optInt("code")) {
                    case 200:
                        ToastUtils.toast(getApplicationContext(), "提现申请成功");
                        // Closing only on 200 leaves the typed amount in place for a retry after
                        // any other reply.
                        finish();
                        break;
                    case 402:
                        ToastUtils.toast(getApplicationContext(), "余额不足");
                        break;
                    case 403:
                        ToastUtils.toast(getApplicationContext(), "请先绑定银行卡");
                        break;
                    default:
                        ToastUtils.toast(getApplicationContext(), "提现失败");
                        break;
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
