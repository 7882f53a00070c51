/*
 * Lets a store record an order made outside the app for a buyer member and pay for it. The caller
 * passes in a balance string, which is shown as is. Each edit of the account field looks up that
 * member, and the member found is kept in huiYuan for send() to use. The user picks a percentage
 * from a wheel dialog, then confirms. send() checks the fields, posts the order, and turns the
 * reply code into a message dialog. Code 200 leads back to the main screen.
 */
package com.example.administrator.yuanmeng.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.example.administrator.yuanmeng.MainActivity;
import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.ComInfoBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.example.administrator.yuanmeng.view.SelfDialog;
import com.example.administrator.yuanmeng.view.WheelView;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OffOderActivity extends BaseActivity {

    /**
     * Extra key that openMain writes and onCreate reads.
     */
    private static String DATA = "MONEY";
    @Bind(R.id.moneyEt)
    EditText moneyEt;
    @Bind(R.id.accountEt)
    EditText accountEt;
    @Bind(R.id.accountTv)
    TextView accountTv;
    @Bind(R.id.offLiTv)
    TextView offLiTv;
    @Bind(R.id.canMomey)
    TextView balance;
    @Bind(R.id.upwd)
    EditText upwd;
    private XProgressDialog dialog;
    /**
     * Null until a lookup reply for the current account text arrives. Every edit of the account
     * field sets it back to null.
     */
    private ComInfoBean huiYuan;
    /**
     * The options shown in the wheel. The dialog's confirm button reads this field rather than
     * setLset's parameter, so the two must be the same list.
     */
    private List<String> listData;

    /**
     * 启动本页面
     */
    public static void openMain(Context mContext, String money) {
        Intent intent = new Intent(mContext, OffOderActivity.class);
        intent.putExtra(DATA, money);
        // Needed so that a Context that is not an Activity can start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_oder);
        ButterKnife.bind(this);
        dialog = new XProgressDialog(this, "正在支付..", 2);
        listData = getList();
        // Adding "" to a missing extra gives the text "null", so the label then reads "null元"
        // instead of throwing.
        String money = "" + getIntent().getStringExtra(DATA);
        balance.setText(money + "元");

        accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("ccc", "afterTextChanged: " + s);
                // The member looked up for the earlier name no longer applies.
                huiYuan = null;
                // One lookup per change. Typing "abc" sends lookups for "a", "ab" and "abc". Only
                // the reply whose name matches the field when it arrives is used.
                getInfo(s.toString());
            }
        });

    }

    private void getInfo(final String name) {
        RequestParams params = new RequestParams();
        params.put("username", name);
        HttpClient.getIntance().post("/app.php?m=home&c=Member&a=get_user", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("ddddddvvvvvd", "onSuccess: " + response.toString());
                // A reply for a name the field no longer holds is stale and is dropped.
                if (!name.equals(accountEt.getText().toString())) {
                    return;
                }
                String s = response.toString();
                Gson gson = new Gson();
                // huiYuan is overwritten by whatever the server returns for the typed name, even
                // if that name matched no member, so send() only checks that getUser_id() is not
                // null.
                huiYuan = gson.fromJson(s, ComInfoBean.class);
                // No failure handler is overridden here, so a failed lookup leaves huiYuan null,
                // and send() then refuses to submit.
                accountTv.setText("会员Id:" + huiYuan.getUser_id() + "—— 手机号：" + huiYuan.getMobile());

            }
        });
    }


    @OnClick({R.id.topIv, R.id.infoOk, R.id.offLi})
    public void onClick(View view) {
        // topIv closes the screen, offLi opens the percentage picker, and infoOk submits.
        switch (view.getId()) {
            case R.id.infoOk:
                send();
                break;
            case R.id.offLi:
                setLset(listData);
                break;
            case R.id.topIv:
                finish();
                break;
        }
    }

    /**
     * 场外支付的网络请求
     */
    private void send() {
        // The checks run in this order: amount, account, password, then member. The first one that
        // fails shows a toast and nothing is sent. Text is trimmed first, so a field holding only
        // spaces counts as empty.
        String money = moneyEt.getText().toString().trim();
        String account = accountEt.getText().toString().trim();
        String pw = upwd.getText().toString().trim();

        if (money.equals("")) {
            ToastUtils.toast(this, "请填写做单金额");
        } else if (account.equals("")) {
            ToastUtils.toast(this, "请填写买家会员账户");
        } else if (pw.equals("")) {
            ToastUtils.toast(this, "请输入二级密码");
        } else if (huiYuan == null || huiYuan.getUser_id() == null) {
            ToastUtils.toast(this, "请获取会员信息");
        } else {

            RequestParams params = new RequestParams();
            // The store is the logged-in user, and the buyer is sent both by name and by the id
            // from the lookup.
            params.put("store_id", MyApplication.userId);
            params.put("iscompany", 1);
            params.put("money", money);
            params.put("users_name", account);
            params.put("user_id", huiYuan.getUser_id());
            // Sends whatever the label shows. If the picker was never confirmed, that is the
            // label's text from the layout.
            params.put("benefit", offLiTv.getText().toString());
            params.put("upwd", pw);
            // The progress dialog is shown before the post, and each of the three callbacks below
            // dismisses it.
            dialog.show();
            HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=sceneorder", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.d("vvvvvvvvv", "onSuccess: " + response.toString());
                    dialog.dismiss();

                    try {
                        // If the reply has no integer code, the stack trace is printed and no
                        // message dialog appears.
                        dialog(response.getInt("code"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    dialog.dismiss();
                    toast("获取数据失败");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    dialog.dismiss();
                    toast("获取数据失败");
                }
            });
        }
    }

    /**
     * Turns the server's code into the dialog title. For example, 406 gives the
     * second-level-password error and 402 the low-balance text. 409 and any unlisted code share
     * the same failure text.
     */
    private void dialog(final int code) {
        String msg;
        if (code == 200) {
            msg = "做单成功 ";
        } else if (code == 404) {
            msg = "商家不能给自己做单 ";
        } else if (code == 407) {
            msg = "填写买家用户名 ";
        } else if (code == 500) {
            msg = "不是商家 ";
        } else if (code == 408) {
            msg = "最多一天做单2万 ";
        } else if (code == 406) {
            msg = "二级密码错误 ";
        } else if (code == 402) {
            msg = "余额不足  ";
        } else if (code == 409) {
            msg = "做单失败";
        } else if (code == 1999) {
            msg = "被做单人不存在";
        } else {
            msg = "做单失败";
        }

        final SelfDialog selfDialog = new SelfDialog(this);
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

                // 跳转到主页去
                if (code == 200) {
                    MainActivity.openMain(getApplicationContext(), 4);
                    finish();
                }

            }
        });

        selfDialog.setTitle(msg);

        selfDialog.show();
    }

    /**
     * 商家的经营范围
     */
    private List<String> getList() {
        // The list is fixed at two entries, "20%" and "30%".
        List<String> list = new ArrayList<>();
        list.add("20%");
        list.add("30%");
        return list;
    }

    /**
     * 选择经营范围
     */
    private void setLset(List<String> list) {

        // The view is inflated with no parent because the dialog below holds it.
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(list);
        // The wheel starts at index 0, so confirming without scrolling picks "20%".
        wv.setSeletion(0);
        // The listener does nothing. The choice is read only when the positive button is pressed.
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });

        android.app.AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("经营范围");
        alert.setView(outerView);
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index the wheel reports is looked up in listData, and the label takes that
                // text, which send() posts as the benefit.
                offLiTv.setText(listData.get(wv.getSeletedIndex()));
            }
        });
        alert.show();
    }
}
