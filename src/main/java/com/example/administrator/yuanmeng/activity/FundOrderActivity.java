/*
 * Shows a user's money records in one pull-to-refresh list with four tabs selected by option.
 * Tapping a tab builds a fresh adapter for that record type, sets it on the list, requests page 0
 * and marks the tab through selOption. Pulling down empties the current adapter and reloads page
 * 0; pulling up asks for the next page. getData, getKit and getFunds all post the shared params
 * and append the parsed JSON array to the adapter of the current tab. A reply shorter than ten
 * rows switches the footer labels to an end-of-data text until the next pull-down restores them.
 */
package com.example.administrator.yuanmeng.activity;

import android.os.Bundle;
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
import com.example.administrator.yuanmeng.bean.CzhiBean;
import com.example.administrator.yuanmeng.bean.FundBean;
import com.example.administrator.yuanmeng.bean.OrderKitBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.DateUtils;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
* 资金记录和订单记录
* */
public class FundOrderActivity extends BaseActivity {


    @Bind(R.id.opRechargeTv)
    TextView opRechargeTv;
    @Bind(R.id.opFetchTv)
    TextView opFetchTv;
    @Bind(R.id.opPartTv)
    TextView opPartTv;
    @Bind(R.id.opOrderTv)
    TextView opOrderTv;
    @Bind(R.id.list)
    PullToRefreshListView list;
    @Bind(R.id.opRechargeTv1)
    TextView opRechargeTv1;
    @Bind(R.id.opFetchTv1)
    TextView opFetchTv1;
    @Bind(R.id.opPartTv1)
    TextView opPartTv1;
    @Bind(R.id.opOrderTv1)
    TextView opOrderTv1;
    /**
     * Shared by tabs 2 and 3. initData rebuilds it on each tap of either tab, and it stays null
     * until then.
     */
    private CommonBaseAdapter<FundBean> fundAdapter;
    /**
     * Header labels of the pull-down gesture; their pull label carries the time of the last
     * refresh.
     */
    private ILoadingLayout startLabels;
    /**
     * Footer labels of the pull-up gesture. The request callbacks swap them to an end-of-data text
     * when a page comes back short, and shuaxin swaps them back.
     */
    private ILoadingLayout endLabels;
    /**
     * Time of the last refresh in milliseconds; only this value divided by 1000 reaches
     * DateUtils.timedate.
     */
    private long currentTimeS;
    /**
     * One parameter set reused by every request. user_id is put once in onCreate, and each request
     * overwrites page before posting.
     */
    private RequestParams params;
    /**
     * Set to 0 by selOption and shuaxin, and increased by jiazai before it asks for the next page.
     */
    int page; //当前页数
    int option; //0:充值,1:提现,2:返还,3:补贴

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_order);
        // The layout must be set before binding, because ButterKnife.bind looks the views up in
        // it.
        ButterKnife.bind(this);

        params = new RequestParams();
        params.put("user_id", MyApplication.userId);

        initRefreshListView(list);
        // Both arrays must be filled before selOption, which indexes them by option; indexes 0 to
        // 3 match the option codes.
        tv1 = new TextView[]{opRechargeTv1, opFetchTv1, opPartTv1, opOrderTv1};
        tv = new TextView[]{opRechargeTv, opFetchTv, opPartTv, opOrderTv};
        selOption(0);

        // OnRefreshListener2 separates the two gestures: pull-down restarts the current tab at
        // page 0, and pull-up loads its next page.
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

        // initCzhi must run before getData, whose success callback appends to cZhiAdapter.
        initCzhi();
        getData(0);
    }

    /**
     * 初始化listview的刷新事件
     */
    public void initRefreshListView(PullToRefreshListView pullToRefreshListView) {

        currentTimeS = System.currentTimeMillis();
        // getLoadingLayoutProxy(true, false) targets only the header layouts and (false, true)
        // only the footer layouts, so the two label sets are configured independently.
        startLabels = pullToRefreshListView.getLoadingLayoutProxy(true, false);// 初始化

        // timedate receives seconds as a string, hence the division of the millisecond clock by
        // 1000; for example, 1500 ms becomes "1".
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        startLabels.setPullLabel("上次刷新时间," + timedate);// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开立即刷新");// 松开刷新
        endLabels = pullToRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在加载数据...");
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("正在加载数据...");

    }

    /**
     * 刷新
     */
    private void shuaxin() {
        currentTimeS = System.currentTimeMillis();
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        startLabels.setPullLabel("上次刷新时间," + timedate);// 刚下拉时，显示的提示
        // Restores the footer's loading text, which a previous short page may have replaced with
        // the end-of-data text.
        endLabels.setPullLabel("正在加载数据...");
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("正在加载数据...");

        // The page is reset and the tab's adapter emptied before page 0 is requested, so the reply
        // replaces the shown rows rather than extending them.
        page = 0;
        switch (option) {
            case 0:
                cZhiAdapter.setNull();
                getData(page);
                break;
            case 1:
                // Option becomes 1 only through the withdrawal tap, which calls initKit first, so
                // kitAdapter has been created by the time this branch runs.
                kitAdapter.setNull();
                getKit(page);
                break;
            case 2:
                // Tabs 2 and 3 share fundAdapter and getFunds and differ only in the endpoint URL
                // chosen here, in jiazai and in onClick.
                fundAdapter.setNull();
                String returnUrl = "/app.php?m=home&c=Member&a=money_logs_return";
                getFunds(returnUrl, page);
                break;
            case 3:
                fundAdapter.setNull();
                String orderUrl = "/app.php?m=home&c=Member&a=money_logs_order";
                getFunds(orderUrl, page);
                break;
        }
    }

    /**
     * 加载
     */
    private void jiazai() {
        // The page number is raised before the request, so successive pull-ups ask for pages 1, 2,
        // 3 and so on. The failure callbacks leave page unchanged.
        page++;
        switch (option) {
            case 0:
                getData(page);
                break;
            case 1:
                getKit(page);
                break;
            case 2:
                String returnUrl = "/app.php?m=home&c=Member&a=money_logs_return";
                getFunds(returnUrl, page);
                break;
            case 3:
                String orderUrl = "/app.php?m=home&c=Member&a=money_logs_order";
                getFunds(orderUrl, page);
                break;
        }
    }

    /**
     * 优惠券
     *
     * @param page
     */
    private void getKit(int page) {

        String url = "/app.php?m=home&c=Member&a=money_logs_voucher";
        // Overwrites the page value left on the shared params by any earlier request.
        params.put("page", page);

        HttpClient.getIntance().post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                // onRefreshComplete runs first in each callback, so the pull gesture's spinner
                // stops before the reply is parsed.
                list.onRefreshComplete();
                Log.d("vvvvv", "onSuccess:getKit " + response.toString());
                Gson gson = new Gson();
                // From here on, this local list hides the list view field; it holds the parsed
                // rows of this page.
                List<OrderKitBean> list = gson.fromJson(response.toString(), new TypeToken<List<OrderKitBean>>() {
                }.getType());
                kitAdapter.addAll(list);
                // A reply of fewer than ten rows is taken as the last page. For example, 7 rows
                // switch all three footer labels to the end-of-data text.
                if (list.size() < 10) {
                    endLabels.setPullLabel("已经全部加载完毕");
                    endLabels.setRefreshingLabel("已经全部加载完毕");
                    endLabels.setReleaseLabel("已经全部加载完毕");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                list.onRefreshComplete();
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                list.onRefreshComplete();
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }
        });
    }

    /**
     * 充值
     *
     * @param page
     */
    private void getData(int page) {
        String url = "/app.php?m=home&c=Member&a=money_recharge";
        params.put("page", page);
        Log.d("vvvvv", "onSuccess: " + params.toString());
        HttpClient.getIntance().post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                list.onRefreshComplete();
                Log.d("vvvvv", "onSuccess:SHOPPING_LIST " + response.toString());
                Gson gson = new Gson();
                List<CzhiBean> list = gson.fromJson(response.toString(), new TypeToken<List<CzhiBean>>() {
                }.getType());

                // Rows are appended here. Callers that want a fresh list empty or rebuild the
                // adapter first, as shuaxin and the tab taps do.
                cZhiAdapter.addAll(list);

                if (list.size() < 10) {
                    endLabels.setPullLabel("已经全部加载完毕");
                    endLabels.setRefreshingLabel("已经全部加载完毕");
                    endLabels.setReleaseLabel("已经全部加载完毕");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                list.onRefreshComplete();
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                list.onRefreshComplete();
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }
        });
    }

    private CommonBaseAdapter<CzhiBean> cZhiAdapter;
    private ArrayList<CzhiBean> listCzhi;

    /**
     * Builds a new recharge adapter over a new empty list and sets it on the list view, replacing
     * whatever adapter and rows were shown before.
     */
    private void initCzhi() {
        listCzhi = new ArrayList<>();
        cZhiAdapter = new CommonBaseAdapter<CzhiBean>(FundOrderActivity.this, listCzhi, R.layout.fund_item1) {
            @Override
            protected void convert(CommonViewHolder viewHolder, CzhiBean czhiBean) {
                String ordtitle = czhiBean.getOrdtitle();
                String date;
                // A missing title shows a fixed placeholder instead. The fee is shown as returned,
                // and the status column shows the same success text for every row.
                if (ordtitle == null) {
                    ordtitle = "暂无";
                }
                date = DateUtils.timedate(czhiBean.getOrdtime());

                viewHolder
                        .setTextView(R.id.item_fundTime1, date)
                        .setTextView(R.id.item_fundMs1, ordtitle)
                        .setTextView(R.id.item_fundPic1, czhiBean.getOrdfee())
                        .setTextView(R.id.item_fundStatus1, "操作成功");
            }
        };

        list.setAdapter(cZhiAdapter);
    }


    private List<OrderKitBean> kitList;
    private CommonBaseAdapter<OrderKitBean> kitAdapter;

    /**
     * 优惠券记录
     */
    private void initKit() {
        // Like initCzhi, this builds a new adapter over a new empty list and puts it on the list
        // view, so rows from the previous tab are no longer shown.
        kitList = new ArrayList<>();
        kitAdapter = new CommonBaseAdapter<OrderKitBean>(FundOrderActivity.this, kitList, R.layout.fund_item) {
            // The date field is overwritten on every convert call, so it only holds the value for
            // the row being drawn.
            private String date;

            @Override
            protected void convert(CommonViewHolder viewHolder, OrderKitBean kitBean) {
                // Only a time that reads as an empty string skips formatting; any other value goes
                // to DateUtils.timedate.
                if (!(kitBean.getState_time() + "").equals("")) {
                    date = DateUtils.timedate(kitBean.getState_time());
                } else {
                    date = "";
                }
                String status = "";
                // State codes "0", "1" and "2" map to the under-review, rejected and approved
                // texts; any other code leaves the status column empty.
                switch (kitBean.getState()) {
                    case "0":
                        status = "审核中";
                        break;
                    case "2":
                        status = "已拒绝";
                        break;
                    case "1":
                        status = "已通过";
                        break;
                }
                viewHolder
                        .setTextView(R.id.item_fundTime, date)
                        .setTextView(R.id.item_fundMs, "提现申请")
                        .setTextView(R.id.item_fundPic, kitBean.getMoney())
                        .setTextView(R.id.item_fundStatus, status);
            }
        };
        list.setAdapter(kitAdapter);
    }


    /**
     * Each tab tap rebuilds its adapter before requesting page 0, then selOption marks the tab and
     * resets page so that later pull-ups continue from 1.
     */
    @OnClick({R.id.topIv, R.id.opRecharge, R.id.opFetch, R.id.opPart, R.id.opOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topIv:
                finish();
                break;
            case R.id.opRecharge:
                //充值
                initCzhi();
                getData(0);
                selOption(0);
                break;
            case R.id.opFetch:
                //提现记录
                initKit();
                getKit(0);
                selOption(1);
                break;
            case R.id.opPart:
                //返还
                initData();
                String returnUrl = "/app.php?m=home&c=Member&a=money_logs_return";
                getFunds(returnUrl, 0);
                selOption(2);
                break;
            case R.id.opOrder:
                //补贴
                initData();
                String orderUrl = "/app.php?m=home&c=Member&a=money_logs_order";
                getFunds(orderUrl, 0);
                selOption(3);
                break;
        }
    }


    /*
    * 更加url请求返还资金流水,补贴资金流水
    * */
    private void getFunds(String url, int page) {
        // The rows always go into fundAdapter, so initData must have created it before this is
        // called.
        params.put("page", page);
        HttpClient.getIntance().post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                list.onRefreshComplete();
                Log.d("vvvvv", "onSuccess:SHOPPING_LIST " + response.toString());
                Gson gson = new Gson();
                List<FundBean> list = gson.fromJson(response.toString(), new TypeToken<List<FundBean>>() {
                }.getType());

                fundAdapter.addAll(list);

                if (list.size() < 10) {
                    endLabels.setPullLabel("已经全部加载完毕");
                    endLabels.setRefreshingLabel("已经全部加载完毕");
                    endLabels.setReleaseLabel("已经全部加载完毕");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                list.onRefreshComplete();
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                list.onRefreshComplete();
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }
        });
    }

    /**
     * 资金记录初始化
     */
    private void initData() {
        // Unlike the other two adapters, this one is built without an explicit backing list.
        fundAdapter = new CommonBaseAdapter<FundBean>(FundOrderActivity.this, R.layout.fund_item) {
            private String date;

            @Override
            protected void convert(CommonViewHolder viewHolder, FundBean fundBean) {

                // As in the withdrawal rows, only a time that reads as an empty string gives a
                // blank date.
                if (!(fundBean.getCreate_time() + "").equals("")) {
                    date = DateUtils.timedate(fundBean.getCreate_time());
                } else {
                    date = "";
                }

                viewHolder
                        .setTextView(R.id.item_fundTime, date)
                        .setTextView(R.id.item_fundMs, fundBean.getIntro())
                        .setTextView(R.id.item_fundPic, fundBean.getMoney())
                        .setTextView(R.id.item_fundStatus, "操作成功");
            }
        };

        list.setAdapter(fundAdapter);
    }

    /**
     * Hides all four indicator views and greys all four labels, then highlights only the chosen
     * tab. option must be 0 to 3, within the length of both arrays.
     */
    private void selOption(int option) {
        this.option = option;
        // 切换选项后从第一页重新加载
        page = 0;
        for (int i = 0; i < tv.length; i++) {
            tv[i].setVisibility(View.GONE);
            tv1[i].setTextColor(getResources().getColor(R.color.dark_grey));
        }
        tv1[option].setTextColor(getResources().getColor(R.color.main));
        tv[option].setVisibility(View.VISIBLE);
    }

    /**
     * Indicator views, one per tab; only the selected tab's indicator is visible.
     */
    private TextView[] tv;
    /**
     * Tab labels: the selected one is coloured main and the others dark grey.
     */
    private TextView[] tv1;
}
