/*
 * Lists the current user's goods and posts a new one from a form. onCreate starts two independent
 * requests: the goods list, and the full category tree, which is flattened into parallel lists of
 * sub-category names and ids. The category button shows those names in a wheel dialog and stores
 * the chosen id. The submit button sends the form fields with that id, and on code "200" it
 * reloads the goods list from the server.
 */
package com.example.administrator.yuanmeng.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.FenleiBean;
import com.example.administrator.yuanmeng.bean.ManGoodBean;
import com.example.administrator.yuanmeng.http.HttpAPI;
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
 * 推广商品: the merchant's goods (STORE_GOODS) and a form that adds one (ADD_GOODS) under a
 * sub-category of the category tree.
 */
public class TjspActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rows come from getGoods, which clears and refills them on each call.
     */
    private CommonBaseAdapter<ManGoodBean> adapter;
    private EditText titleEt, priceEt, numEt, guigeEt, introEt;
    private TextView cateTv;
    /**
     * nameList and idList are filled in the same loop, so index i in each refers to the same
     * sub-category. The wheel's selected index is used to read both lists.
     */
    private List<String> nameList = new ArrayList<>();
    private List<String> idList = new ArrayList<>();
    /**
     * Empty until a category is picked in the dialog. addGoods sends whatever value it holds at
     * the moment of the tap.
     */
    private String cateId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjsp);
        titleEt = (EditText) findViewById(R.id.titleEt);
        priceEt = (EditText) findViewById(R.id.priceEt);
        numEt = (EditText) findViewById(R.id.numEt);
        guigeEt = (EditText) findViewById(R.id.guigeEt);
        introEt = (EditText) findViewById(R.id.introEt);
        cateTv = (TextView) findViewById(R.id.cateTv);
        findViewById(R.id.topIv).setOnClickListener(this);
        findViewById(R.id.tjspCate).setOnClickListener(this);
        findViewById(R.id.tjspOk).setOnClickListener(this);
        // Uses the platform one-line row. convert writes the title and mall price into text1, for
        // example "Tea  ￥12.00".
        adapter = new CommonBaseAdapter<ManGoodBean>(this, android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(CommonViewHolder viewHolder, ManGoodBean bean) {
                viewHolder.setTextView(android.R.id.text1, bean.getTitle() + "  ￥" + bean.getMall_price());
            }
        };
        ((ListView) findViewById(R.id.tjspList)).setAdapter(adapter);
        // The two requests are not ordered, so the goods list and the categories can arrive in
        // either order.
        getGoods();
        // 分类: the sub-categories of every top category, as in the category tab.
        HttpClient.getIntance().post(HttpAPI.ZONGFENLEI, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                List<FenleiBean> ls = new Gson().fromJson(response.toString(), new TypeToken<List<FenleiBean>>() {
                }.getType());
                // Only second-level entries are kept; the top categories themselves cannot be
                // chosen. For two tops with three children each, both lists end up with six
                // entries in tree order.
                for (FenleiBean f : ls) {
                    for (FenleiBean.SonBean son : f.getSon()) {
                        nameList.add(son.getCate_name());
                        idList.add(son.getCate_id());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topIv:
                finish();
                break;
            case R.id.tjspCate:
                // The wheel receives nameList as it stands at the tap, so it offers only the names
                // loaded so far.
                setLset(nameList);
                break;
            case R.id.tjspOk:
                addGoods();
                break;
        }
    }

    private void getGoods() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        HttpClient.getIntance().post(HttpAPI.STORE_GOODS, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                List<ManGoodBean> list = new Gson().fromJson(response.toString(), new TypeToken<List<ManGoodBean>>() {
                }.getType());
                // Clearing before adding makes a reload after addGoods replace the rows instead of
                // appending a second copy.
                adapter.setNull();
                adapter.addAll(list);
            }
        });
    }

    private void addGoods() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        // Fields are sent as trimmed text with no local checks, and the server's code decides
        // success.
        params.put("title", titleEt.getText().toString().trim());
        params.put("mall_price", priceEt.getText().toString().trim());
        params.put("cate_id", cateId);
        params.put("intro", introEt.getText().toString().trim());
        params.put("guige", guigeEt.getText().toString().trim());
        params.put("num", numEt.getText().toString().trim());
        HttpClient.getIntance().post(HttpAPI.ADD_GOODS, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // getString turns a numeric code into text, so both 200 and "200" match. A
                    // missing code throws JSONException, which is only printed.
                    if (response.getString("code").equals("200")) {
                        ToastUtils.toast(getApplicationContext(), "添加成功");
                        // The list is reloaded from the server instead of having the new item
                        // added locally, so it shows the server's content and order.
                        getGoods();
                    } else {
                        ToastUtils.toast(getApplicationContext(), "添加失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Both failure overloads, with a plain-text or a JSON body, show the same toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.toast(getApplicationContext(), "添加失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtils.toast(getApplicationContext(), "添加失败");
            }
        });
    }

    private void setLset(List<String> list) {
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(list);
        wv.setSeletion(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("商品分类");
        builder.setView(outerView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The wheel index is applied to idList, which relies on the parallel order of the
                // two lists. The label shows the name taken from the wheel.
                cateId = idList.get(wv.getSeletedIndex());
                cateTv.setText(wv.getSeletedItem());
            }
        });
        builder.show();
    }
}
