/*
 * Loads and lists every comment for one goods item or store, using the list call passed in "api".
 * That api string decides the name of the id parameter sent and how the write button opens
 * ActivityWritereviews. Both choices compare it to HttpAPI.GOODS_POST, so any other value, null
 * included, takes the store path. Comments are fetched once, when the screen is created.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.CommentBean;
import com.example.administrator.yuanmeng.http.HttpAPI;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.DateUtils;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All comments of a goods or a store. "fuJInBean" is the goods or store id, "api" the comment
 * list call (goods_post or shop_post); "写评论" opens ActivityWritereviews for the same one.
 */
public class ReviewActivity extends BaseActivity {

    /**
     * Copy of the goods comment call, used as the switch between the goods and store paths.
     */
    private static final String GOODS_POST = HttpAPI.GOODS_POST;
    private String id;
    private String api;
    private TextView none;
    private CommonBaseAdapter<CommentBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        // Either extra may be missing. A null api is not equal to GOODS_POST, so it follows the
        // store branches.
        id = getIntent().getStringExtra("fuJInBean");
        api = getIntent().getStringExtra("api");
        none = (TextView) findViewById(R.id.review_none);
        findViewById(R.id.review_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.review_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods comments go through openComment with the id only. Stores send the id under
                // "sto" together with the api string.
                if (GOODS_POST.equals(api)) {
                    ActivityWritereviews.openComment(ReviewActivity.this, id);
                } else {
                    Intent intent = new Intent(ReviewActivity.this, ActivityWritereviews.class);
                    intent.putExtra("sto", id);
                    intent.putExtra("api", api);
                    startActivity(intent);
                }
            }
        });
        // Created over its own empty list. Rows are filled only by setData when the reply arrives.
        adapter = new CommonBaseAdapter<CommentBean>(this, R.layout.listviewitem3) {
            @Override
            protected void convert(CommonViewHolder viewHolder, CommentBean bean) {
                // Each row shows the author, the creation time formatted by DateUtils.timedate,
                // and the content.
                viewHolder.setTextView(R.id.tv_photo, bean.getUser_name())
                        .setTextView(R.id.tv_sj, DateUtils.timedate(bean.getCreate_time()))
                        .setTextView(R.id.tv_pl, bean.getContent());
            }
        };
        ((ListView) findViewById(R.id.review_list)).setAdapter(adapter);
        // Called only here, so a comment written in ActivityWritereviews appears only after this
        // activity is created again.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Example: with api equal to GOODS_POST and id "12", the GET sends goods_id=12. Any other
        // api sends store_id=12.
        params.put(GOODS_POST.equals(api) ? "goods_id" : "store_id", id);
        HttpClient.getIntance().get(api, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                // The reply must be a JSON array; Gson maps each element to a CommentBean.
                List<CommentBean> list = new Gson().fromJson(response.toString(), new TypeToken<List<CommentBean>>() {
                }.getType());
                // The empty label shows only when the array holds no comments. setData replaces
                // the rows rather than appending to them.
                none.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.setData(list);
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
