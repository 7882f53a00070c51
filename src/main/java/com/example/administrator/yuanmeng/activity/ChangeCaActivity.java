/*
 * Collects a cardholder name, card number, bank name and bank address, checks them locally, and
 * posts them with the current user id to the rank_add endpoint. onCreate inflates the layout and
 * binds the fields, onClick dispatches the confirm and back buttons, and sendData validates and
 * sends. dialog is reached only from the success callback: the numeric code in the reply picks the
 * dialog's title. Confirming that dialog closes the activity whatever the code was.
 */
package com.example.administrator.yuanmeng.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.example.administrator.yuanmeng.util.Utils;
import com.example.administrator.yuanmeng.view.SelfDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCaActivity extends BaseActivity {

    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind and are null
     * before that call and after unbind.
     */
    @Bind(R.id.ca_name)
    EditText caName;
    @Bind(R.id.ca_num)
    EditText caNum;
    @Bind(R.id.ca_hname)
    EditText caHname;
    @Bind(R.id.ca_address)
    EditText caAddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_ca);
        // Binding must come after setContentView, because the lookups search the layout it
        // inflates.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.ca_Ok, R.id.ca_topIv})
    public void onClick(View view) {
        // There is no default branch, so any other id is ignored.
        switch (view.getId()) {
            case R.id.ca_Ok:
                sendData();
                break;

            case R.id.ca_topIv:
                finish();
                break;
        }
    }

    /**
     * 请求网络数据
     */
    private void sendData() {
        // Each field is trimmed before the empty check, so input made only of spaces counts as
        // empty.
        final String cNum = caNum.getText().toString().trim() + "";
        String cName =caName.getText().toString().trim() + "";
        String chName = caHname.getText().toString().trim() + "";
        String cAddress = caAddress.getText().toString().trim() + "";

        // The checks run in order and stop at the first failure. A form with no name and no number
        // therefore shows only the name toast. The card number format is checked last, once all
        // four fields are filled.
        if (cName.equals("")) {
            ToastUtils.toast(ChangeCaActivity.this, "请填写持卡人姓名");
        } else if (cNum.equals("")) {
            ToastUtils.toast(ChangeCaActivity.this, "请填写银行卡卡号");
        } else if (chName.equals("")) {
            ToastUtils.toast(ChangeCaActivity.this, "请填写开户行名称");
        }else if (cAddress.equals("")) {
            ToastUtils.toast(ChangeCaActivity.this, "请填写开户行地址");
        }else if (!Utils.checkBankCard(cNum)){
            ToastUtils.toast(ChangeCaActivity.this, "银行卡号错误");
        } else {
            // Parameter names map rank_num to the card number, ranker to the cardholder, rank_name
            // to the bank name and rank_add to the bank address.
            RequestParams params = new RequestParams();
            params.put("user_id", MyApplication.getUserId_2());
            params.put("rank_num", caNum.getText().toString().trim());
            params.put("ranker", caName.getText().toString().trim());
            params.put("rank_name", caHname.getText().toString().trim());
            params.put("rank_add", caAddress.getText().toString().trim());
            Log.d("ChangeCaActivity", "rank_add user_id: " + MyApplication.getUserId_2()); // not the card details
            // Only the JSONObject onSuccess is overridden. A failed request or a reply that is not
            // a JSON object shows no dialog.
            HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=rank_add", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.d("ChangeCaActivity", "onSuccess: " + response.toString());
                    int code;
                    try {
                        // A reply with no integer "code" throws JSONException, which is printed,
                        // and no dialog appears.
                        code = response.getInt("code");
                        dialog(code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }
    /**
     * 根据不同的返回状态来显示相应的dialog
     *
     * @param code
     */
    private void dialog(int code) {

        // A new dialog is built for each reply.
        final SelfDialog selfDialog = new SelfDialog(this);

        selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });

        // Yes both dismisses and finishes, even after a failure code, so the user leaves the form
        // and must reopen it to retry.
        selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                ChangeCaActivity.this.finish();
            }
        });

        // Example: code 402 sets the title asking for correct details, 401 the bind-failed title,
        // and any other code such as 500 the generic failure title.
        if (code == 200) {
            selfDialog.setTitle("绑定银行卡成功");
        } else if (code == 402) {
            selfDialog.setTitle("请正确填写相关信息");
        } else if (code == 401) {
            selfDialog.setTitle("绑定银行卡失败");
        } else {
            selfDialog.setTitle("修改失败");
        }
        selfDialog.show();
    }
}
