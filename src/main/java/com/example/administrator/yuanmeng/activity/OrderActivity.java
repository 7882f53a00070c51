/*
 * Shows the user's orders in a pull-to-refresh list, paged from a server endpoint. Two pieces of
 * shared state pick what is fetched. api is switched between the Carshop order list and the Member
 * exchange list by the two header buttons. params gets its "type" from the five tabs and its
 * "page" from getData. Each list switch, tab change or pull-down clears the adapter and asks for
 * page 0, while a pull-up asks for the next page and appends it. onCreate must set up the loading
 * labels and the adapter before the first getData, because the response callbacks use both.
 * Deleting a row calls a separate endpoint and removes the row only on code 602.
 */
package com.example.administrator.yuanmeng.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.MyOrder;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.DateUtils;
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
import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity {

    /**
     * Holds the rows shown; each getData success appends to it, and tab, list and refresh changes
     * empty it first with setNull.
     */
    private CommonBaseAdapter<MyOrder> adapter;

    // 根据上面选择发送不同的请求参数  会员或积分
    String api;
    /**
     * True while api points at the Carshop order list, false while it points at the exchange list;
     * onClick uses it to ignore a tap on the button already selected.
     */
    boolean isCar = true;

    @Bind(R.id.list)
    PullToRefreshListView list;

    @Bind(R.id.orderAll)
    TextView orderAll;
    @Bind(R.id.orderIn)
    TextView orderIn;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    //刷新时间
    private long currentTimeS;
    /**
     * Label proxies for the top (pull-down) and bottom (pull-up) loading views, set in
     * initRefreshListView; the bottom labels switch to the all-loaded text when a page comes back
     * short.
     */
    private ILoadingLayout startLabels;
    private ILoadingLayout endLabels;

    /**
     * Shared by every list request: user_id is set once, type by the tabs and page by getData, so
     * each request reuses the latest values of all three.
     */
    private RequestParams params;
    /**
     * Last page requested; jiazai increments it and shuaxin resets it to 0.
     */
    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        params.put("type", "all");
        api = "/app.php?m=home&c=Carshop&a=orderlist";
        // Runs before getData(0) below, because its success callback writes endLabels.
        initRefreshListView(list);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                shuaxin();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                jiazai();
            }
        });

        initTabLayout();

        // The adapter must exist before getData(0), whose callback adds rows to it.
        initView();
        getData(0);
    }

    private void initTabLayout() {
        //添加监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                adapter.setNull();
                // Tab positions 0 to 4 map to the type values sent; a position outside that range
                // keeps the previous type but still clears and reloads.
                switch (tab.getPosition()) {
                    case 0:
                        params.put("type", "all");
                        break;
                    case 1:
                        params.put("type", "obligation");
                        break;
                    case 2:
                        params.put("type", "delivery");
                        break;
                    case 3:
                        params.put("type", "take_huo");
                        break;
                    case 4:
                        params.put("type", "over");
                        break;
                }
                // Reloads from page 0; the bottom labels start again as for a list with more pages.
                endLabels.setPullLabel("正在加载数据...");
                endLabels.setRefreshingLabel("正在加载数据...");
                endLabels.setReleaseLabel("正在加载数据...");
                getData(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initView() {
        // Binds each MyOrder to an order_item row: name, count, order number and photo, then price
        // or points text and a status label chosen from string codes.
        adapter = new CommonBaseAdapter<MyOrder>(this, R.layout.order_item) {
            @Override
            protected void convert(CommonViewHolder viewHolder, final MyOrder bean) {
                viewHolder.setTextView(R.id.item_goodName, bean.getGoods_title())
                        .setTextView(R.id.item_goodNum, "数量：" + bean.getGoods_num())
                        .setTextView(R.id.hao, bean.getOrder_sn())
                        .setImageURI(R.id.img_gwc2, "http://www.shop.example//Uploads/", bean.getPhoto());
                // Each row's delete control captures its own bean, so delOrder removes that exact
                // order.
                viewHolder.getView(R.id.del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delOrder(bean);
                    }
                });
                viewHolder.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with the HUIYUAN flag whichever of the two lists
                        // is showing.
                        OrderDetailActivity.openIndent(getApplicationContext(), bean.getOrder_id(), OrderDetailActivity.HUIYUAN);
                    }
                });

                // Score "0" shows the amount as a price and "1" as points; any other value sets no
                // text in item_goodPic here.
                switch (bean.getScore()) {
                    case "0":
                        viewHolder.setTextView(R.id.item_goodPic, "价格：" + bean.getGoods_amount());
                        break;
                    case "1":
                        viewHolder.setTextView(R.id.item_goodPic, "积分：" + bean.getGoods_amount());
                        break;

                }
                // Order state codes go in steps of ten from 10 (unpaid) to 50 (refused), with 0
                // for cancelled; an unlisted code leaves orderState without text from this pass.
                switch (bean.getOrder_state()) {
                    case "0":
                        viewHolder.setTextView(R.id.orderState, "订单取消");
                        break;
                    case "10":
                        viewHolder.setTextView(R.id.orderState, "未付款");
                        break;
                    case "20":
                        viewHolder.setTextView(R.id.orderState, "已付款");
                        break;
                    case "30":
                        viewHolder.setTextView(R.id.orderState, "已发货");
                        break;
                    case "40":
                        viewHolder.setTextView(R.id.orderState, "已收货");
                        break;
                    case "50":
                        viewHolder.setTextView(R.id.orderState, "拒绝收货");
                        break;
                }
            }
        };
        list.setAdapter(adapter);
    }

    /**
     * Builds its own RequestParams rather than using the shared field, so the list's type and page
     * are untouched; the server's code is handed to delCode.
     */
    private void delOrder(final MyOrder bean) {
        RequestParams params = new RequestParams();
        params.put("order_sn", bean.getOrder_sn());
        params.put("score", bean.getScore());
        HttpClient.getIntance().get("/app.php?m=home&c=Goods&a=delete", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    delCode(response.getInt("code"), bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Both failure overloads show the same toast, covering text and JSON error bodies.
                toast("获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                toast("获取数据失败");
            }
        });
    }

    private void delCode(int code, MyOrder bean) {
        // 602 means deleted and is the only code that changes the list; 601 (already paid) and 603
        // only show a toast, and any other code does nothing.
        switch (code) {
            case 601:
                toast("订单已付款无法删除");
                break;
            case 602:
                toast("订单删除成功");
                adapter.subData(bean);
                break;
            case 603:
                toast("订单删除失败");
                break;
        }
    }

    @OnClick({R.id.back, R.id.orderAll, R.id.orderIn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.orderAll:
                // Switches back to the Carshop list only if the other list is showing; the current
                // "type" carries over.
                if (!isCar) {
                    api = "/app.php?m=home&c=Carshop&a=orderlist";
                    adapter.setNull();
                    isCar = true;
                    orderAll.setBackgroundResource(R.drawable.verify_white_l);
                    orderIn.setTextColor(Color.WHITE);
                    orderAll.setTextColor(getResources().getColor(R.color.main));
                    orderIn.setBackgroundResource(R.drawable.verify_main_r);
                    getData(0);
                }
                break;
            case R.id.orderIn:
                // Mirrors orderAll: switches to the exchange list, swaps the two buttons' colours
                // and backgrounds, and reloads from page 0 with the current type.
                if (isCar) {
                    api = "/app.php?m=home&c=Member&a=exchange_shopping_list";
                    adapter.setNull();
                    isCar = false;
                    orderIn.setBackgroundResource(R.drawable.verify_white_r);
                    orderAll.setBackgroundResource(R.drawable.verify_main_l);
                    orderAll.setTextColor(Color.WHITE);
                    orderIn.setTextColor(getResources().getColor(R.color.main));
                    getData(0);
                }
                break;
        }
    }

    /**
     * Records the page asked for, so a pull-up after a tab or list switch goes on from page 0.
     */
    private void getData(int page) {
        this.page = page;
        params.put("page", page);
        Log.d("vvvvv", "onSuccess: " + params.toString());
        HttpClient.getIntance().get(api, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                // Here list is still the PullToRefreshListView field; from the next line on it
                // names the parsed orders instead.
                list.onRefreshComplete();
                Log.d("vvvvv", "onSuccess:SHOPPING_LIST " + response.toString());
                List<MyOrder> list = new Gson().fromJson(response.toString(), new TypeToken<List<MyOrder>>() {
                }.getType());
                // Rows are appended, not replaced; callers that want a fresh list empty the
                // adapter before calling getData.
                adapter.addAll(list);
                // A page of fewer than 10 orders is taken as the last: for example 7 rows switch
                // the bottom labels to the all-loaded text, while exactly 10 leaves them as they
                // are.
                if (list.size() < 10) {
                    endLabels.setPullLabel("已经全部加载完毕");         //点拉或者松开刷新时的label值
                    endLabels.setRefreshingLabel("已经全部加载完毕");   //正在刷新时的label值
                    endLabels.setReleaseLabel("已经全部加载完毕");      //释放开始刷新时的label值
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Failure only stops the spinner; page keeps the value already stored, so a later
                // pull-up asks for the page after it.
                list.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                list.onRefreshComplete();
            }
        });

    }


    /**
     * Sets the label texts for both ends of the list and stamps the top one with the current time.
     */
    public void initRefreshListView(PullToRefreshListView pullToRefresh) {
        currentTimeS = System.currentTimeMillis();
        //设置顶部下拉的label
        startLabels = pullToRefresh.getLoadingLayoutProxy(true, false);
        // timedate is given seconds as a string: 5,432 ms becomes "5".
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        startLabels.setPullLabel("上次刷新时间," + timedate);         //点拉或者松开刷新时的label值
        startLabels.setRefreshingLabel("正在刷新...");   //正在刷新时的label值
        startLabels.setReleaseLabel("松开立即刷新");      //释放开始刷新时的label值
        //设置底部拉的label
        endLabels = pullToRefresh.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在加载数据...");
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("正在加载数据...");
    }

    /**
     * Pull-down: updates the time stamp, restores the bottom labels, empties the adapter and loads
     * page 0.
     */
    private void shuaxin() {
        currentTimeS = System.currentTimeMillis();              //刷新时
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        startLabels.setPullLabel("上次刷新时间," + timedate);             //回复label值
        endLabels.setPullLabel("正在加载数据...");         //回复label值
        endLabels.setRefreshingLabel("正在加载数据...");   //回复label值
        endLabels.setReleaseLabel("正在加载数据...");      //回复label值
        adapter.setNull();
        page = 0;
        getData(page);
    }

    /**
     * Pull-up: asks for the next page, for example page 2 after 0 and 1 have loaded; it still
     * sends the request after the labels say all is loaded.
     */
    private void jiazai() {
        page++;
        getData(page);
    }

}
