/*
 * Shows a pull-to-refresh grid of goods in one of three modes, chosen from the launch intent:
 * keyword search, a single store's goods, or a category. Each mode has its own adapter and loader
 * (getSou, getStore, initData). The int statue records the mode, so pull-down, pull-up and the
 * three sort tabs call the right adapter and loader. Shared fields carry a request from one call
 * to the next: manParams holds the search or store parameters, type holds the sort key, and page
 * holds the page last requested. Each loader appends its results, and a batch of fewer than 10
 * items switches the bottom labels to the end-of-list text.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.HomeCate;
import com.example.administrator.yuanmeng.bean.HotBean;
import com.example.administrator.yuanmeng.bean.MerGoodBean;
import com.example.administrator.yuanmeng.bean.SouBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.sort.Seek3Activity;
import com.example.administrator.yuanmeng.util.DateUtils;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowGoodActivity extends BaseActivity {
    private static final String SHOW = "ShowGoodActivity";
    /**
     * Puts the category under the SHOW key. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context,
     * such as an application context, start this screen.
     */
    public static void openShowGood(Context context, HomeCate homeCate) {
        Intent intent = new Intent(context, ShowGoodActivity.class);
        intent.putExtra(SHOW, homeCate);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    private static final String KEY = "KEY";
    private static final String API = "API";

    /**
     * Search launch: api is the endpoint prefix that getSou completes with the page number, and
     * txt becomes both the keyword and the title.
     */
    public static void openShowSou(Context context, String api, String txt) {
        Intent intent = new Intent(context, ShowGoodActivity.class);
        intent.putExtra(API, api);
        intent.putExtra(KEY, txt);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    private static final String OPENSHOWSHOP = "openShowShop";
    /**
     * Store launch: the title is stored under the same key with "1" appended, and onCreate reads
     * it back from there. No API extra is set, so api stays null in this mode.
     */
    public static void openShowShop(Context context, String userId, String titel) {
        Intent intent = new Intent(context, ShowGoodActivity.class);
        intent.putExtra(OPENSHOWSHOP, userId);
        intent.putExtra(OPENSHOWSHOP+"1", titel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Bind(R.id.good_topIv)
    ImageButton goodTopIv;
    @Bind(R.id.good_tabTv)
    TextView goodTabTv;
    @Bind(R.id.good_gv)
    PullToRefreshGridView goodGv;
    @Bind(R.id.bt1)
    LinearLayout bt1;
    @Bind(R.id.bt2)
    LinearLayout bt2;
    @Bind(R.id.bt3)
    LinearLayout bt3;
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
     * The three tab labels, collected after binding so that sort clicks can grey them all out in
     * one loop.
     */
    TextView[] btns;
    /**
     * Label proxies for the top (refresh) end and the bottom (load-more) end of the grid. They are
     * set in initIndicator and rewritten by the loaders and by shuaxin.
     */
    private ILoadingLayout startLabels, endLabels;
    private HomeCate homeCate;


    List<HotBean> listgv3;
    CommonBaseAdapter<HotBean> cateAdapter;
    List<SouBean.DataBean> souList;
    CommonBaseAdapter<SouBean.DataBean> souAdapter;
    private String api;
    CommonBaseAdapter<MerGoodBean> merAdapter;
    private long currentTimeS;
    /**
     * Parameters of the last search or store request. getSou and getStore replace it on every
     * call, so refreshes, paging and sort clicks resend the same keyword or user_id with a new
     * page.
     */
    RequestParams manParams;
    /**
     * Zero-based page of the last request. Pull-up pre-increments it; pull-down and sort clicks
     * reset it to 0.
     */
    int page;
    /**
     * Sort key sent with search and category requests. It starts as "zh" and is changed only by
     * onViewClicked.
     */
    private String type;
    private String shop;
    private String titel;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_good);
        // Binding must come before the btns array and every view use below, because the fields
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        btns = new TextView[]{bt1Tv, bt2Tv, bt3Tv};
        homeCate = (HomeCate) getIntent().getSerializableExtra(SHOW);

        manParams = new RequestParams();
        type = "zh";
        keyword = getIntent().getStringExtra(KEY);
        api = getIntent().getStringExtra(API);
        shop = getIntent().getStringExtra(OPENSHOWSHOP);
        titel = getIntent().getStringExtra(OPENSHOWSHOP+"1");
        // If both the keyword and the store extras are present, the keyword (search) branch wins.
        if (keyword!=null){
            RequestParams params=new RequestParams();
            params.put("keyword", keyword);
            goodTabTv.setText(keyword);
            souList=new ArrayList<>();
            setSouAdapter();
            statue = 0;//搜索
            getSou(params, 0);

        }else if (shop!=null){
            RequestParams params=new RequestParams();
            params.put("user_id",shop);
            goodTabTv.setText(titel);
            souList=new ArrayList<>();
            setMerAdapter();
            statue = 2;
            getStore(params, 0);
        }
        // Category mode replaces the grid adapter and sets statue to 1, even if a search or store
        // request was already sent above.
        if (homeCate != null) {
            statue = 1;
            listgv3 = new ArrayList<>();
            goodTabTv.setText(homeCate.getCate_name());
            initGrid();
            // A category without its own endpoint falls back to the general goods-list URL.
            // initData then extends that URL with cate_id, page and type.
            if (homeCate.getApi() != null) {
                api = homeCate.getApi();
            } else {
                api = "/app.php?m=home&c=Goods&a=goods_lists";
            }
            initData(0);
        }

        Log.d("getSvvou444444", statue + "onSuccess: ");
                //下拉刷新控件初始化
        initIndicator(goodGv);
        // Highlights the first tab to match the initial type "zh".
        bt1Tv.setTextColor(Color.RED);
        //上拉下拉监听，加载与刷新
        goodGv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            // Pull-down reloads from page 0 and pull-up fetches the next page. Both choose their
            // work from statue.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                shuaxin();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                jiazai();
            }
        });
    }

    /**
     * Store-mode adapter, created without a list, so item clicks read positions back through
     * merAdapter.getmData(). Unlike the other two grids, this one hides the love counter.
     */
    private void setMerAdapter() {
        merAdapter = new CommonBaseAdapter<MerGoodBean>(this, R.layout.hot_grid) {
            @Override
            protected void convert(CommonViewHolder holder, MerGoodBean cate) {
                holder.setTextView(R.id.city_grid1_title, cate.getTitle())
                        .setImageURI(R.id.city_grid1_icon, "http://www.shop.example/" + "/Uploads/", cate.getPhoto(), 2.2);
                holder.getView(R.id.city_grid1_love).setVisibility(View.GONE);
                // equals is called on the constant, so a null api, as in a store launch, compares
                // false and shows points plus cash price.
                if ("/app.php?m=home&c=Goods&a=search&page=".equals(api)) {
                    holder.setTextView(R.id.city_grid1_pic, "￥" + cate.getMall_price());
                } else {
                    holder.setTextView(R.id.city_grid1_pic, "积分" + cate.getScore_price() + "+￥" + cate.getMall_price());
                }

            }
        };
        goodGv.setAdapter(merAdapter);
        goodGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Seek3Activity.openSeek3(getApplicationContext(), merAdapter.getmData().get(position).getGoods_id());
            }
        });
    }

    private void setSouAdapter() {
        // Search-mode adapter backed by souList. The search and goods-list endpoints show only the
        // cash price, and any other api shows points plus cash. For example, api
        // "/app.php?m=home&c=Goods&a=search&page=" gives "￥" followed by mall_price.
        souAdapter =new CommonBaseAdapter<SouBean.DataBean>(this,souList, R.layout.hot_grid) {
            @Override
            protected void convert(CommonViewHolder holder, SouBean.DataBean cate) {
                holder.setTextView(R.id.city_grid1_title, cate.getTitle())
                        .setImageURI(R.id.city_grid1_icon, "http://www.shop.example/" + "/Uploads/", cate.getPhoto(), 2.2)
                        .setTextView(R.id.city_grid1_love, "" + cate.getLove());
                if (api.equals("/app.php?m=home&c=Goods&a=search&page=")) {
                    holder.setTextView(R.id.city_grid1_pic, "￥" + cate.getMall_price());
                }else if (api.equals("/app.php?m=home&c=Goods&a=goods_lists")){
                    holder.setTextView(R.id.city_grid1_pic, "￥" + cate.getMall_price());
                } else {
                    holder.setTextView(R.id.city_grid1_pic, "积分" + cate.getScore_price() + "+￥" + cate.getMall_price());
                }
            }
        };
        goodGv.setAdapter(souAdapter);
        // Opens the goods detail screen for the goods_id found at the tapped position in souList.
        goodGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (api.equals("/app.php?m=home&c=Goods&a=search&page=")) {
                    Seek3Activity.openSeek3(getApplicationContext(), souList.get(position).getGoods_id());
                } else {
                    Seek3Activity.openSeek3(getApplicationContext(), souList.get(position).getGoods_id());
                }
            }
        });
    }



    /**
     * Sends page both as a body parameter and at the end of the URL, because the search api ends
     * in "page=". For example, page 2 with type "zh" gives
     * "/app.php?m=home&c=Goods&a=search&page=2&type=zh". The params object is then kept in
     * manParams for later calls.
     */
    private void getSou(RequestParams params, int page) {
        params.put("page", page);
        manParams = params;
        HttpClient.getIntance().post(api + page + "&type=" + type, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                goodGv.onRefreshComplete();
                Log.d("**************", "onSuccess: " + response.toString());
                SouBean bean = new Gson().fromJson(response.toString(), SouBean.class);
                // Only code 200 appends data. Any other code adds nothing and is treated as the
                // end of results, so the bottom labels switch to the finished text.
                if (bean.getCode() == 200) {
                    souAdapter.addAll(bean.getData());
                    // A batch smaller than 10 is taken as the last page. Only shuaxin puts the
                    // loading text back.
                    if (bean.getData().size()<10){
                        endLabels.setPullLabel("已经全部加载完毕");
                        endLabels.setRefreshingLabel("已经全部加载完毕");
                        endLabels.setReleaseLabel("已经全部加载完毕");
                    }

                } else {
                    endLabels.setPullLabel("已经全部加载完毕");
                    endLabels.setRefreshingLabel("已经全部加载完毕");
                    endLabels.setReleaseLabel("已经全部加载完毕");
                }
            }

                    // Both failure overloads stop the refresh spinner and show a toast. page keeps
                    // whatever value the caller gave it.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        goodGv.onRefreshComplete();
                        ToastUtils.toast(getApplicationContext(), "获取数据失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        goodGv.onRefreshComplete();
                        ToastUtils.toast(getApplicationContext(), "获取数据失败");
                    }
                });
    }

    /**
     * Store requests use a fixed endpoint and never send type, so the sort key does not reach the
     * server in this mode. The response is a bare JSON array of MerGoodBean, so it arrives through
     * the JSONArray overload of onSuccess.
     */
    private void getStore(RequestParams params, int page) {
        params.put("page", page);
        manParams = params;
        HttpClient.getIntance().post("/app.php?m=Home&c=Goods&a=list_goods", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                goodGv.onRefreshComplete();
                Log.d("ggggggg", "onSuccess: " + response.toString());
                List<MerGoodBean> list=new Gson().fromJson(response.toString(), new TypeToken<List<MerGoodBean>>() {
                }.getType());
                merAdapter.addAll(list);
                if (list.size()<10){
                    endLabels.setPullLabel("已经全部加载完毕");
                    endLabels.setRefreshingLabel("已经全部加载完毕");
                    endLabels.setReleaseLabel("已经全部加载完毕");
                }
            }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        goodGv.onRefreshComplete();
                        ToastUtils.toast(getApplicationContext(), "获取数据失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        goodGv.onRefreshComplete();
                        ToastUtils.toast(getApplicationContext(), "获取数据失败");
                    }
                });
    }

    @OnClick(R.id.good_topIv)
    public void onClick() {
        finish();
    }

    /**
     * Category-mode adapter backed by listgv3, showing title, image, cash price and love count.
     * Clicks look the item up in listgv3 by position.
     */
    private void initGrid() {
        cateAdapter = new CommonBaseAdapter<HotBean>(this, listgv3, R.layout.hot_grid) {
            @Override
            protected void convert(CommonViewHolder viewHolder,HotBean cate) {
                viewHolder.setTextView(R.id.city_grid1_title, cate.getTitle())
                        .setImageURI(R.id.city_grid1_icon, "http://www.shop.example/"+"/Uploads/", cate.getPhoto(),2.2)
                        .setTextView(R.id.city_grid1_pic,"￥"+ cate.getMall_price())
                        .setTextView(R.id.city_grid1_love, ""+cate.getLove());

            }
        };

        goodGv.setAdapter(cateAdapter);

        goodGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Seek3Activity.openSeek3(getApplicationContext(), listgv3.get(position).getGoods_id());
            }
        });
    }

    /**
     * Uses the Volley-based client from the https package rather than the loopj one, and puts
     * every parameter in the URL. For example, api goods_lists with cate_id 5, page 0 and type
     * "zh" gives "/app.php?m=home&c=Goods&a=goods_lists&cate_id=5&page=0&type=zh". Only a success
     * listener is passed, so onRefreshComplete runs only when a response arrives.
     */
    private void initData(int page) {

        com.example.administrator.yuanmeng.https.HttpClient.getInstance(this).jsonAPost(api + "&cate_id=" + homeCate.getCate_id() + "&page=" + page + "&type="+type, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.d("vvvvvvvvvvv", "onSuccess: " + response.toString());
                List<HotBean> list=new Gson().fromJson(response.toString(), new TypeToken<List<HotBean>>() {
                }.getType());
                cateAdapter.addAll(list);
                goodGv.onRefreshComplete();
                if (list.size()<10){
                    endLabels.setPullLabel("已经全部加载完毕");
                    endLabels.setRefreshingLabel("已经全部加载完毕");
                    endLabels.setReleaseLabel("已经全部加载完毕");
                }
            }
        });
    }


    /**
     *  下拉刷新方法
     */
    private void shuaxin() {
        // Records the current time as the refresh time and formats it from seconds for the top
        // label.
        currentTimeS = System.currentTimeMillis();
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        startLabels.setPullLabel("上次刷新时间," + timedate);
        // Restores the loading text that a short batch may have replaced, so that pull-up shows
        // progress again after the reload.
        endLabels.setPullLabel("正在加载数据...");
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("正在加载数据...");
        page = 0;
        // Clears the current mode's adapter before requesting page 0, so the reply replaces the
        // list instead of extending it.
        if (statue == 0) {
            souAdapter.setNull();
            getSou(manParams, 0);
        } else if (statue == 1) {
            cateAdapter.setNull();
            initData(0);
        } else if (statue == 2) {
            merAdapter.setNull();
            getStore(manParams, 0);
        }


    }

        /**
         * 上拉加载
         */
        private void jiazai(){
            // page is pre-incremented, so the first pull-up after page 0 asks for page 1. Search
            // and store resend manParams with the new page.
            if (statue == 0) {
                getSou(manParams, ++page);
            } else if (statue == 1) {
                initData(++page);
            } else if (statue == 2) {
                getStore(manParams,++page);
            }
        }


    /**
     * 初始化上拉下拉的提示文字
     *
     * @param pullRefreshGridView
     */
    private void initIndicator(PullToRefreshGridView pullRefreshGridView) {

        // Every loader callback writes to endLabels, so these labels must be set before any
        // response arrives.
        currentTimeS = System.currentTimeMillis();

        // getLoadingLayoutProxy(true, false) targets only the top header, and (false, true) below
        // targets only the footer.
        startLabels = pullRefreshGridView.getLoadingLayoutProxy(true, false);
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));

        startLabels.setPullLabel("上次刷新时间," + timedate);
        // 刷新时显示的提示
        startLabels.setRefreshingLabel("正在刷新...");
        // 下拉到可以刷新时，显示的提示
        startLabels.setReleaseLabel("松开立即刷新");

        endLabels = pullRefreshGridView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在加载数据...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载数据...");// 加载时显示的提示
        endLabels.setReleaseLabel("正在加载数据...");// 上拉到可以加载时显示的提示
    }

    /**
     * jg and xl remember the last sort type chosen for price and sales. Re-selecting a tab after
     * using the other one restores that choice; the first tap sends price or sold_num.
     */
    String jg = "price";
    String xl = "sold_num";
    /**
     * Mode selector: 0 is search, 1 is category and 2 is store. It stays 0 when no launch extra
     * matched.
     */
    int statue = 0;
    /**
     * The last sort tab used: 1 for sales, 2 for price, and 0 until one of those is tapped. A tab
     * toggles its direction only when it was already the last one tapped, and bt1 does not reset
     * this value.
     */
    int option = 0;
    /**
     * Sales-tab toggle: false means the next toggle sends "seller_num", and true means it sends
     * "sold_num".
     */
    boolean sold_num = false;
    /**
     * Price-tab toggle: false means the next toggle sends "rate", and true means it sends "price".
     */
    boolean rate = false;


    @OnClick({R.id.bt1, R.id.bt2, R.id.bt3})
    public void onViewClicked(View view) {
        // Every tab label turns grey first, and the tab being handled is turned red again below.
        for (int i = 0; i < btns.length; i++) {
            btns[i].setTextColor(Color.DKGRAY);
        }
        // Clears the current list so that the reload after the switch starts empty.
        if (statue == 0) {
            souAdapter.setNull();
        } else if (statue == 1) {
            cateAdapter.setNull();
        } else if (statue == 2) {
            merAdapter.setNull();
        }
        switch (view.getId()) {
            case R.id.bt1:
                type = "zh";
                selButton(0);
                break;
            case R.id.bt2:
                // From the start, the sales tab goes like this: the first tap sends xl
                // ("sold_num") with no icon change, the second sends "seller_num" with icon dds,
                // the third sends "sold_num" with icon sdd, and so on. xl then remembers the last
                // value for when the user comes back from the price tab.
                if (option == 1) {
                    if (sold_num == false) {
                        selButton(1);
                        sold_num = true;
                        type = "seller_num";
                    } else {
                        selButton(2);
                        sold_num = false;
                        type = "sold_num";
                    }
                } else {
                    type = xl;
                }
                xl = type;
                bt2Tv.setTextColor(Color.RED);
                option = 1;
                break;
            case R.id.bt3:
                // The price tab works the same way: the first tap sends jg ("price"), the next
                // sends "rate" with icon dds, then "price" with icon sdd.
                if (option == 2) {
                    if (rate == true) {
                        selButton(3);
                        rate = false;
                        type = "price";
                    } else {
                        selButton(4);
                        rate = true;
                        type = "rate";
                    }
                } else {
                    type = jg;
                }
                jg = type;
                bt3Tv.setTextColor(Color.RED);
                option = 2;
                break;
        }

        // Restarts at page 0 and requests the first page again with the new type.
        page = 0;
        if (statue == 0) {
            getSou(manParams, 0);
        } else if (statue == 1) {
            initData(0);
        } else if (statue == 2) {
            getStore(manParams,0);
        }

    }

    /**
     * The parameter shadows the option field. Case 0 only turns the first label red, cases 1 and 4
     * set the dds icon, and cases 2 and 3 set sdd.
     */
    private void selButton(int option) {
        switch (option) {
            case 0:
                bt1Tv.setTextColor(Color.RED);
                break;
            case 1:
                bt2Iv.setImageResource(R.mipmap.dds);
                break;
            case 2:
                bt2Iv.setImageResource(R.mipmap.sdd);
                break;
            case 3:
                bt3Iv.setImageResource(R.mipmap.sdd);
                break;
            case 4:
                bt3Iv.setImageResource(R.mipmap.dds);
                break;
        }
    }
}
