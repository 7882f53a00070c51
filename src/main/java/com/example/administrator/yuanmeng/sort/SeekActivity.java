/*
 * Shows one category's goods in a pull-to-refresh grid, in one of three sort orders, and loads
 * them page by page. onCreate reads the category id, name and request prefix from the intent,
 * builds the views, and asks for page 0 in the default order. Each sort button clears the grid,
 * resets page to 0 and asks for page 0 in its own order. sortMode records the order so that a
 * pull-down repeats it from page 0 and a pull-up asks for the next page. Every successful response
 * goes through addPage, which appends the items, sets the pull-up text and shows or hides the
 * empty-result view.
 */
package com.example.administrator.yuanmeng.sort;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.activity.BaseActivity;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.HotBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.DateUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeekActivity extends BaseActivity {
    @Bind(R.id.seek_tabTv)
    TextView seekTabTv;
    @Bind(R.id.wu_jg)
    LinearLayout wuJg;
    @Bind(R.id.bt2Tv)
    TextView bt2Tv;
    @Bind(R.id.bt2Iv)
    ImageView bt2Iv;
    @Bind(R.id.bt1Tv)
    TextView bt1Tv;
    @Bind(R.id.bt3Tv)
    TextView bt3Tv;
    @Bind(R.id.bt3Iv)
    ImageView bt3Iv;
    /**
     * The pull-to-refresh grid; every request handler calls onRefreshComplete on it when the
     * response arrives.
     */
    private PullToRefreshGridView grid_photo;
    CommonBaseAdapter<HotBean> adapter;
    List<HotBean> listgv3;

    /**
     * 0 is type=zh (getData), 1 is type=sold_num (getSoldNum), 2 is type=price (getPrice); each of
     * these methods sets it, and shuaxin and jiazai switch on it.
     */
    int sortMode = 0;
    private ImageView fl_back;
    private LinearLayout bt1;
    private LinearLayout bt2;
    private LinearLayout bt3;
    /**
     * Last page requested. Each sort button and pull-down reset it to 0, and each pull-up adds 1
     * before the request; a failed request takes that 1 back.
     */
    int page = 0;

    /**
     * Comes from the "cate_id" intent extra and is appended straight after api in every request
     * URL.
     */
    private String cateId;
    /**
     * Header labels for pull-down; initIndicator creates both proxies.
     */
    private ILoadingLayout startLabels;
    /**
     * Footer labels for pull-up; addPage switches them to the "all loaded" text and the sort
     * buttons and shuaxin put them back.
     */
    private ILoadingLayout endLabels;
    /**
     * Time of the last refresh in milliseconds; it is divided by 1000 before DateUtils formats it.
     */
    private long currentTimeS;
    TextView[] btns;

    /**
     * From the "api" intent extra; a URL is built as api + cateId + "&type=...&page=N", so for
     * sold_num page 2 it ends in "&type=sold_num&page=2".
     */
    private String api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek);
        // Must follow setContentView so the bound views exist, and precede seekTabTv.setText
        // below, which would otherwise use a null field.
        ButterKnife.bind(this);
        Intent in = getIntent();
        cateId = in.getStringExtra("cate_id");
        cateName = in.getStringExtra("cate_name");
        api = in.getStringExtra("api");
        seekTabTv.setText(cateName);
        // init() builds the adapter and endLabels, and addPage() uses both, so it must run before the
        // first request is sent.
        init();
        getData(0);
    }

    private void init() {
        fl_back = (ImageView) findViewById(R.id.fl_back);
        bt1 = (LinearLayout) findViewById(R.id.bt1);
        bt2 = (LinearLayout) findViewById(R.id.bt2);
        bt3 = (LinearLayout) findViewById(R.id.bt3);
        // Red marks the default order, the one onCreate loads first.
        bt1Tv.setTextColor(Color.RED);
        grid_photo = (PullToRefreshGridView) findViewById(R.id.grid_photo);
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the grid first because addPage only appends; without it page 0 of the
                // new order would follow the old items.
                adapter.setNull();
                page = 0;
                getData(0);
                // Puts back the pull-up text, which addPage() may have changed to "all loaded" on a
                // short page.
                endLabels.setPullLabel("正在加载数据...");
                endLabels.setRefreshingLabel("正在加载数据...");
                endLabels.setReleaseLabel("正在加载数据...");
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as bt1, but for the sold_num order.
                adapter.setNull();
                page = 0;
                getSoldNum(0);
                endLabels.setPullLabel("正在加载数据...");
                endLabels.setRefreshingLabel("正在加载数据...");
                endLabels.setReleaseLabel("正在加载数据...");

            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as bt1, but for the price order.
                adapter.setNull();
                page = 0;
                getPrice(0);
                endLabels.setPullLabel("正在加载数据...");
                endLabels.setRefreshingLabel("正在加载数据...");
                endLabels.setReleaseLabel("正在加载数据...");
            }
        });
        // This creates startLabels and endLabels. The click listeners and addPage() call them later,
        // so it must run before any of them can fire.
        initIndicator(grid_photo);
        initViewGrid3();

        // OnRefreshListener2 gives pull-down and pull-up their own callbacks, so one restarts the
        // list and the other appends to it.
        grid_photo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

                shuaxin();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                Log.d("ddddd", "onPullUpToRefresh: +++++++++++");
                jiazai();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getSoldNum(int page) {
        sortMode = 1;
        // For example, with cateId "5" and page 0 the URL is api + "5&type=sold_num&page=0".
        HttpClient.getIntance().getNull(api+cateId + "&type=sold_num&page=" + page, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // Each handler takes the JSONArray form of onSuccess, so the item list goes
                // straight to addPage.
                super.onSuccess(statusCode, headers, response);
                addPage(response);
                // Without this call the pull indicator stays in its refreshing state.
                grid_photo.onRefreshComplete();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The next pull-up asks for the failed page again.
                SeekActivity.this.page = page - 1;
                grid_photo.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // The page parameter is captured here, so a failed page 0 sets page to -1 and the
                // next pull-up's ++page asks for 0 again.
                SeekActivity.this.page = page - 1;
                grid_photo.onRefreshComplete();
            }
        });
    }

    private void getPrice(int page) {
        sortMode = 2;
        // Works like getSoldNum with type=price and sortMode 2.
        HttpClient.getIntance().getNull(api+cateId + "&type=price&page=" + page, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                  addPage(response);
                grid_photo.onRefreshComplete();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The next pull-up asks for the failed page again.
                SeekActivity.this.page = page - 1;
                grid_photo.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                SeekActivity.this.page = page - 1;
                grid_photo.onRefreshComplete();
            }
        });
    }

    private void initViewGrid3() {
        listgv3 = new ArrayList<>();

        adapter = new CommonBaseAdapter<HotBean>(this, listgv3, R.layout.hot_grid) {
            @Override
            protected void convert(CommonViewHolder holder, HotBean cate) {
                // Fills one cell: title, photo loaded from the upload base URL, price prefixed
                // with ￥, and the love count turned into text through string concatenation.
                holder.setTextView(R.id.city_grid1_title, cate.getTitle())
                        .setImageURI(R.id.city_grid1_icon,"http://www.mall-host.example//Uploads/",cate.getPhoto(),2.2)
                        .setTextView(R.id.city_grid1_pic,"￥"+cate.getMall_price())
                        .setTextView(R.id.city_grid1_love,""+cate.getLove());


            }
        };
        grid_photo.setAdapter(adapter);
        // Finds the clicked item by position in listgv3, the list handed to the adapter, and opens
        // Seek3Activity with its goods id.
        grid_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Seek3Activity.openSeek3(getApplicationContext(), listgv3.get(i).getGoods_id());
            }
        });

    }
    private String cateName;
    private void addPage(JSONArray response) {
        // The TypeToken keeps the generic element type, so Gson builds HotBean objects instead of
        // plain maps.
        Type type = new TypeToken<List<HotBean>>() {
        }.getType();
        // An empty JSON array parses to an empty list, which then takes the "all loaded" branch
        // below.
        List<HotBean> list = new Gson().fromJson(response.toString(), type);
        // A page with fewer than ten items is treated as the last one; with 7 items the pull-up
        // text turns to "all loaded", with 10 it stays as it is.
        if (list.size() < 10) {
            endLabels.setPullLabel("已经全部加载完毕");
            endLabels.setRefreshingLabel("已经全部加载完毕");
            endLabels.setReleaseLabel("已经全部加载完毕");
        }
        adapter.addAll(list);
        // Checks everything loaded so far, not just this page, so an empty last page after earlier
        // results keeps the grid showing and the empty view hidden.
        if (adapter.getmData().size()==0){
            wuJg.setVisibility(View.VISIBLE);
        }else
            wuJg.setVisibility(View.GONE);


    }

    private void getData(int page) {
        // Default order; shuaxin and jiazai use sortMode 0 to route back here.
        sortMode = 0;

        Log.d("vvv", "getData: " + cateId);
        HttpClient.getIntance().getNull(api+cateId + "&type=zh&page=" + page, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("v////////vv", "getData: " + response.toString());
                addPage(response);

                grid_photo.onRefreshComplete();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The next pull-up asks for the failed page again.
                SeekActivity.this.page = page - 1;
                grid_photo.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                SeekActivity.this.page = page - 1;
                grid_photo.onRefreshComplete();
            }
        });
    }

    private void shuaxin() {
        // Stores the refresh time and writes it into the header's pull text, so the next pull-down
        // shows when this one happened.
        currentTimeS = System.currentTimeMillis();
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        //更新时间显示
        String label = "上次刷新时间," + timedate;
        startLabels.setPullLabel(label);

        // A restart from page 0 may have more pages again, so the footer's "all loaded" text is
        // replaced.
        endLabels.setPullLabel("正在加载数据...");
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("正在加载数据...");
        page=0;
        adapter.setNull();
        // Repeats the current order from page 0; sortMode is only ever set to 0, 1 or 2, so one
        // case always runs.
        switch (sortMode) {
            case 0:

                getData(0);
                break;
            case 1:

                getSoldNum(0);
                break;
            case 2:

                getPrice(0);
                break;
        }
    }

    /**
     * Pull-up: asks for the next page in the current sort mode. A failed request puts page back.
     */
    private void jiazai() {


        // ++page raises the field before the request, so with page 0 the pull-up asks for page 1
        // and page already reads 1 while that request is pending.
        switch (sortMode) {
            case 0:
                getData(++page);
                break;
            case 1:
                getSoldNum(++page);
                break;
            case 2:
                getPrice(++page);
                break;
        }

    }

    /**
     * 初始化时间ILoadingLayout
     */
    private void initIndicator(PullToRefreshGridView mPullRefreshListView) {
        // Gives the header label a start time before the first pull-down.
        currentTimeS = System.currentTimeMillis();


        // getLoadingLayoutProxy(true, false) covers only the pull-down header; the call with
        // (false, true) below covers only the pull-up footer.
        startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        //更新时间显示
        String label = "上次刷新时间," + timedate;
        startLabels.setPullLabel(label);
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开立即刷新");

        endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在加载数据...");
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("正在加载数据...");

    }

    /**
     * Bound to wu_go by the generated view binder; it closes the screen, the same as the back
     * icon.
     */
    @OnClick(R.id.wu_go)
    public void onClick() {
        finish();
    }
}
