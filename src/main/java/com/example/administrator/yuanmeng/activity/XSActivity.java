/*
 * Pages through the merchant's sold orders from MY_CONSULT and opens one in OrderDetailActivity.
 * Page numbers start at 0: pull-down clears the rows and reloads page 0, and pull-up increments
 * page and appends the next page. When a reply returns fewer than 10 orders, the pull-up labels
 * change to a done message. They return to loading text on the next pull-down. Every reply,
 * success or failure, ends the refresh indicator.
 */
package com.example.administrator.yuanmeng.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.XSBean;
import com.example.administrator.yuanmeng.http.HttpAPI;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The merchant's sold orders, 10 a page like OrderActivity. A tap opens the merchant view of
 * OrderDetailActivity, where the merchant ships, edits the tracking number or confirms a refusal.
 */
public class XSActivity extends BaseActivity {

    private CommonBaseAdapter<XSBean> adapter;
    private PullToRefreshListView list;
    /**
     * Label proxy for the bottom, pull-up end only, obtained from getLoadingLayoutProxy(false,
     * true).
     */
    private ILoadingLayout endLabels;
    /**
     * Index of the last requested page, shared by both pull directions.
     */
    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xs);
        findViewById(R.id.xs_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list = (PullToRefreshListView) findViewById(R.id.xs_list);
        endLabels = list.getLoadingLayoutProxy(false, true);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The labels are reset here because an earlier short page may have switched them
                // to the done message.
                endLabels.setPullLabel("正在加载数据...");
                endLabels.setRefreshingLabel("正在加载数据...");
                endLabels.setReleaseLabel("正在加载数据...");
                // Rows are cleared before the request, so the list stays empty until page 0
                // arrives.
                adapter.setNull();
                page = 0;
                getData(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after pages 0 and 1 have loaded, a pull-up requests page 2 and appends
                // its rows after the existing twenty.
                page++;
                getData(page);
            }
        });
        adapter = new CommonBaseAdapter<XSBean>(this, R.layout.order_item) {
            @Override
            protected void convert(CommonViewHolder viewHolder, final XSBean bean) {
                // The price label reads "积分：" when score is "1" and "价格：" otherwise. state() turns
                // the order_state code into text.
                viewHolder.setTextView(R.id.item_goodName, bean.getGoods_title())
                        .setTextView(R.id.item_goodNum, "数量：" + bean.getGoods_num())
                        .setTextView(R.id.hao, bean.getOrder_sn())
                        .setTextView(R.id.item_goodPic, (bean.getScore().equals("1") ? "积分：" : "价格：") + bean.getGoods_amount())
                        .setTextView(R.id.orderState, state(bean.getOrder_state()))
                        .setImageURI(R.id.img_gwc2, "http://www.shop.example//Uploads/", bean.getPhoto());
                // The delete view of the shared order_item layout is hidden on this screen.
                viewHolder.getView(R.id.del).setVisibility(View.GONE);
                // The listener is set again on every bind, so a recycled row opens the order it
                // currently shows.
                viewHolder.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailActivity.openIndent(getApplicationContext(), bean.getOrder_id(), OrderDetailActivity.SHANGJIA);
                    }
                });
            }
        };
        list.setAdapter(adapter);
        // The first page loads without a pull gesture, so the labels keep their default text until
        // a reply changes them.
        getData(0);
    }

    /**
     * Maps order state codes to text: 0 cancelled, 10 unpaid, 20 paid, 30 shipped, 40 received, 50
     * refused. Any other code gives an empty label.
     */
    private String state(String orderState) {
        switch (orderState) {
            case "0":
                return "订单取消";
            case "10":
                return "未付款";
            case "20":
                return "已付款";
            case "30":
                return "已发货";
            case "40":
                return "已收货";
            case "50":
                return "拒绝收货";
        }
        return "";
    }

    private void getData(int page) {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        params.put("page", page);
        HttpClient.getIntance().post(HttpAPI.MY_CONSULT, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                // The indicator is stopped before parsing, so it ends even when the page brings no
                // rows.
                list.onRefreshComplete();
                List<XSBean> beans = new Gson().fromJson(response.toString(), new TypeToken<List<XSBean>>() {
                }.getType());
                adapter.addAll(beans);
                // A full page holds 10 orders, so fewer means there are no more and the pull-up
                // labels switch to the done message. When the total is an exact multiple of 10,
                // one more, empty pull is needed before the message shows.
                if (beans.size() < 10) {
                    endLabels.setPullLabel("已经全部加载完毕");
                    endLabels.setRefreshingLabel("已经全部加载完毕");
                    endLabels.setReleaseLabel("已经全部加载完毕");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                list.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                list.onRefreshComplete();
            }
        });
    }
}
