/*
 * Shows the user's single bank card record and a button to add one. Each onStart posts the user id
 * to the rank endpoint and parses the whole JSON object into one RankBean, kept in the bean field.
 * It then shows either the one-row list or the add button, depending on whether the card name is
 * empty. Tapping add opens ChangeCaActivity. delRank posts to a delete endpoint and, on code
 * "200", removes the stored bean and shows the add button.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.RankBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.example.administrator.yuanmeng.view.MyListView;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RankActivity extends BaseActivity {

    /**
     * Holds the record from the latest load; getData empties it before adding, and delRank removes
     * the same bean.
     */
    private CommonBaseAdapter<RankBean> adapter;
    private List<RankBean> beans;

    /**
     * Last parsed record; delRank removes this exact object from the adapter, so it must be the
     * one getData added.
     */
    private RankBean bean;
    @Bind(R.id.tabTv)
    TextView tabTv;
    @Bind(R.id.rankList)
    MyListView rankList;
    @Bind(R.id.rankAdd)
    RelativeLayout rankAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
        tabTv.setText("我的银行卡");
        initView();
    }

    private void initView() {
        // Each row fills rank_num, ranker and rankName from the bean's matching getters.
        adapter = new CommonBaseAdapter<RankBean>(this, R.layout.rank_item) {
            @Override
            protected void convert(CommonViewHolder viewHolder, RankBean rankBean) {
                viewHolder.setTextView(R.id.rank_num, rankBean.getRank_num())
                        .setTextView(R.id.ranker, rankBean.getRanker())
                        .setTextView(R.id.rankName, rankBean.getRank_name());
            }
        };
        rankList.setAdapter(adapter);

    }

    private void delRank() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.getUserId_2());
        HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=rank_del", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("vvvvvvvv", "onSuccess: "+response.toString());
                try {
                    // The code is read as a string, so a numeric 200 in the JSON also matches.
                    if (response.getString("code").equals("200")) {
                        adapter.subData(bean);
                        rankAdd.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.toast(getApplicationContext(), "解绑失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtils.toast(getApplicationContext(), "获取信息失败");
                Log.d("vvvvvvvv", "onFailure: "+responseString);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.toast(getApplicationContext(), "获取信息失败");
            }
        });
    }

    @Override
    protected void onStart() {
        // Called on every start, not just on creation, so the record is read again each time the
        // screen becomes visible, including on return from ChangeCaActivity.
        getData();
        super.onStart();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.getUserId_2());
        // Only a success handler is given, so a failed request leaves the list and buttons as they
        // were.
        HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=rank", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("KitingActivity", "onSuccess: " + statusCode); // not the card details
                // The whole response object is mapped onto one RankBean, not a list.
                bean = new Gson().fromJson(response.toString(), RankBean.class);
                // The one row is replaced on each load, even before the empty-name check.
                adapter.setNull();
                adapter.addData(bean);
                if (bean != null) {
                    // A null or empty name counts as no card: the add button shows and the list
                    // hides; any other name does the opposite.
                    if (bean.getRank_name() == null || bean.getRank_name().equals("")) {
                        if (rankList!=null) {
                            rankAdd.setVisibility(View.VISIBLE);
                            rankList.setVisibility(View.GONE);
                        }
                    }else {
                        if (rankAdd!=null) {
                            rankAdd.setVisibility(View.GONE);
                            rankList.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.topIv, R.id.rankAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topIv:
                finish();
                break;
            case R.id.rankAdd:
                startActivity(new Intent(RankActivity.this, ChangeCaActivity.class));
                break;
        }
    }

}
