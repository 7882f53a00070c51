/*
 * Lets a merchant view and edit store details. onCreate fetches the category list into ls and,
 * once it arrives, requests the merchant record and fills the name list for the picker; the
 * merchant reply then fills the form and selects the saved category by id. The category picker
 * writes the chosen id into cate, and the confirm button checks all five values before posting
 * them with the user id. Because getData runs from inside the category callback, ls is already set
 * whenever initView reads it.
 */
package com.example.administrator.yuanmeng.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.FenleiBean;
import com.example.administrator.yuanmeng.bean.InfoBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.example.administrator.yuanmeng.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本信息完善界面
 */
public class InfoActivity extends BaseActivity {

    /**
     * Category names in the same order as ls, so a picker index also indexes ls.
     */
    private List<String> nameList;
    private List<String> idList;
    private List<FenleiBean> ls;
    /**
     * Chosen category id; it starts empty so sendData rejects the form until initView or the
     * picker sets it.
     */
    private String cate="";
    private String name, tel, add, per;
    private InfoBean bean;

    @Bind(R.id.nameEt)
    EditText nameEt;
    @Bind(R.id.telEt)
    EditText telEt;
    @Bind(R.id.addEt)
    EditText addEt;
    @Bind(R.id.cateTv)
    TextView cateTv;
    @Bind(R.id.perEt)
    EditText perEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        nameList = new ArrayList<>();
        idList = new ArrayList<>();

        //加载分类数据
        HttpClient.getIntance().post("/app.php?m=Home&c=Goods&a=fen", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("vvvvvvvvv", "onSuccess: "+response.toString());
                Gson gson=new Gson();
                ls = gson.fromJson(response.toString(), new TypeToken<List<FenleiBean>>() {}.getType());
                // getData only starts the request; its reply reaches initView later, and initView
                // reads ls, not nameList.
                getData();
                for (int i = 0; i < ls.size(); i++) {
                    nameList.add(ls.get(i).getCate_name());

                }
            }
        });

    }


    @OnClick({R.id.topIv, R.id.cate, R.id.infoOk})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topIv:
                finish();
                break;
            case R.id.cate:
                // The picker reads ls, so it opens only once the category list has loaded.
                if (!nameList.isEmpty()) {
                    setLset(nameList);
                }
                break;
            case R.id.infoOk:
                sendData();
                break;
        }
    }

    private void sendData() {
        // Fields are trimmed, so input of only spaces counts as empty.
        name = nameEt.getText().toString().trim()+"";
        tel = telEt.getText().toString().trim()+"";
        add = addEt.getText().toString().trim()+"";
        per = perEt.getText().toString().trim()+"";

        // Checks run in the order name, phone, address, contact, category; only the first empty
        // one is reported and nothing is sent.
        if (name.equals("")) {
            ToastUtils.toast(this, "请填写店铺名称");
        } else if (tel.equals("")) {
            ToastUtils.toast(this, "请填写联系电话");
        } else if (add.equals("")) {
            ToastUtils.toast(this, "请填写店铺地址");
        } else if (per.equals("")) {
            ToastUtils.toast(this, "请填写联系人");
        } else if (cate.equals("")) {
            ToastUtils.toast(this, "请填写经营范围");
        } else {
            RequestParams params = new RequestParams();
            params.put("company_name", name);
            params.put("mobile", tel);
            params.put("add", add);
            params.put("nickname", per);
            params.put("company_cate", cate);
            params.put("user_id", MyApplication.userId);
            HttpClient.getIntance().post("/app.php?m=home&c=Member&a=update_merchant_info", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    try {
                        // The code field is read with getString, which also converts a numeric 200
                        // to "200", so either form of the value matches.
                        if (response.getString("code").equals("200")) {
                            ToastUtils.toast(getApplicationContext(), "修改信息成功");
                        } else {
                            ToastUtils.toast(getApplicationContext(), "修改信息失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    ToastUtils.toast(getApplicationContext(), "修改信息失败");

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    ToastUtils.toast(getApplicationContext(), "修改信息失败");
                }
            });
        }
    }


    /**
     * Fetches the merchant record with the user id in the query string and hands it to initView; a
     * failed request leaves the form as it was.
     */
    public void getData() {
        HttpClient.getIntance().get("/app.php?m=home&c=Member&a=merchant&id="+MyApplication.userId, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                bean = new Gson().fromJson(response.toString(), InfoBean.class);
                initView();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }
    /**
     * Fills the four text fields from the saved record and scans ls for the category whose id
     * equals the saved one, setting cate and the label; e.g. a saved company_cate of "3" picks the
     * entry with cate_id "3", and with no match cate stays as it was.
     */
    private void initView(){
        nameEt.setText(bean.getData().getCompany_name());
        telEt.setText(bean.getData().getMobile());
        addEt.setText(bean.getData().getAdd());
        perEt.setText(bean.getData().getNickname());
        for (int i = 0; i < ls.size(); i++) {
            if(ls.get(i).getCate_id().equals(bean.getData().getCompany_cate())){
                cate = ls.get(i).getCate_id();
                cateTv.setText(ls.get(i).getCate_name());
            }
        }
    }
        /**
         * 设置选择列表
         *
         * @param list
         */
    private void setLset(List<String> list) {
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(list);
        // The picker starts on the first category, not on the one already saved.
        wv.setSeletion(0);
        // The listener does nothing; the choice is read only when the dialog's confirm button is
        // pressed.
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("经营范围");
        builder.setView(outerView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing the dialog any other way leaves cate and the label unchanged, since only
                // this button writes them.
                cate = ls.get(wv.getSeletedIndex()).getCate_id();
                cateTv.setText(ls.get(wv.getSeletedIndex()).getCate_name());
            }
        });
        builder.show();

    }

}
