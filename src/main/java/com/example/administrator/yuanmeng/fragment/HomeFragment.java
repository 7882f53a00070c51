/*
 * Builds the home screen: a banner sized from the screen width, a category grid, a news list, a
 * paged grid of hot goods and a grid of nearby merchants, all inside a pull-to-refresh scroll
 * view. Each section is filled asynchronously: a request method parses the response with Gson and
 * feeds an adapter that an init method must already have created. The category, news and hot-goods
 * lists are fields, so a rebuilt view shows the cached data instead of refetching it. Callbacks
 * can arrive after onDestroyView has unbound the views, so they test view fields for null.
 */
package com.example.administrator.yuanmeng.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.Response;
import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.activity.DealActivity;
import com.example.administrator.yuanmeng.activity.MsgActivity;
import com.example.administrator.yuanmeng.activity.ShopActivity;
import com.example.administrator.yuanmeng.activity.ShowGoodActivity;
import com.example.administrator.yuanmeng.activity.SouActivity;
import com.example.administrator.yuanmeng.adapter.CateGridViewAdapter;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.BannerBean;
import com.example.administrator.yuanmeng.bean.BannerModel;
import com.example.administrator.yuanmeng.bean.HomeBean;
import com.example.administrator.yuanmeng.bean.HomeCate;
import com.example.administrator.yuanmeng.bean.HotBean;
import com.example.administrator.yuanmeng.bean.NewsBean;
import com.example.administrator.yuanmeng.bean.StoerBean;
import com.example.administrator.yuanmeng.https.HttpClient;
import com.example.administrator.yuanmeng.listener.HomeClikeListener;
import com.example.administrator.yuanmeng.sort.Seek3Activity;
import com.example.administrator.yuanmeng.sort.SellerInformationActivity;
import com.example.administrator.yuanmeng.util.DateUtils;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.example.administrator.yuanmeng.view.Automatic2;
import com.example.administrator.yuanmeng.view.MyGridView;
import com.example.administrator.yuanmeng.view.MyListView;
import com.example.administrator.yuanmeng.view.MyScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zaaach.citypicker.CityPickerActivity;
import com.zaaach.citypicker.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Data lists and adapters are fields, so they outlive a destroyed view for as long as the fragment
 * instance is kept. onScrollY is required by MyScrollView.OnScrollListenter but does nothing.
 */
public class HomeFragment extends Fragment implements MyScrollView.OnScrollListenter {

    private static final String TAG = "HomeFragment";
    /**
     * 城市选择代码
     */
    private static final int REQUEST_CODE_PICK_CITY = 233;

    @Bind(R.id.home_gv)
    MyGridView homeGv;
    @Bind(R.id.home_gv2)
    MyGridView homeGv2;
    @Bind(R.id.home_gv3)
    MyGridView homeGv3;

    @Bind(R.id.home_city)
    TextView homeCity;
    @Bind(R.id.hotMove)
    TextView hotMove;
    @Bind(R.id.tabArea_hot)
    LinearLayout tabAreaHot;
    @Bind(R.id.hotProgress)
    ProgressBar hotProgress;
    @Bind(R.id.sortHot)
    LinearLayout sortHot;
    @Bind(R.id.banner)
    RelativeLayout banner;
    @Bind(R.id.list_news)
    MyListView listNews;
    RelativeLayout sort;
    /**
     * Index of the last hot-goods page requested. Creation and refresh ask for page 0, and each
     * hotMove tap increments it first, so the first tap asks for page 1.
     */
    int page = 0;
    private View view;
    private ViewGroup.LayoutParams layoutParams;
    private AMapLocationClient mLocationClient;
    /**
     * Parameters for the merchant query in fujin; the "add" entry is overwritten when the user
     * picks a city.
     */
    private RequestParams params;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;
    /**
     * Time of the last refresh in milliseconds; it is divided by 1000 before DateUtils formats it
     * for the pull label.
     */
    private long currentTimeS;
    private ILoadingLayout startLabels;
    private ILoadingLayout endLabels;

    /**
     * Null until getGV1Data's first response; after that, its last element is the appended "更多"
     * entry.
     */
    List<HomeCate> homeCates;
    List<HotBean> hotList;
    /**
     * Every news response is appended here, and the list click handler reads titles and ids from
     * it by position.
     */
    List<NewsBean> newsList;

    /**
     * Receives onClike(1) when the "更多" category cell is tapped, so it must be set before that
     * cell can be tapped.
     */
    public void setListener(HomeClikeListener listener) {
        this.listener = listener;
    }

    HomeClikeListener listener;

    private CateGridViewAdapter viewAdapter;
    private CommonBaseAdapter<HotBean> hotAdapter;
    /**
     * fujin appends merchants into this adapter, so callers clear it with setNull before a reload.
     */
    CommonBaseAdapter<StoerBean.DataBean> storeAdapter;
    //    新闻列表
    private CommonBaseAdapter<NewsBean> adapter;
    /**
     * Last parsed banner response, kept so a rebuilt view can draw the banner at once.
     */
    private List<BannerBean> bannerList;

    public HomeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * ButterKnife.bind must run before any bound field is used. Each init method must run before
     * the request whose callback calls addAll on that adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        params = new RequestParams();
        params.put("add", "济南");
        // These grids and the list sit inside a ScrollView, which scrolls to a focused child;
        // making them unfocusable keeps the view from jumping as they fill.
        homeGv.setFocusable(false);
        homeGv2.setFocusable(false);
        homeGv3.setFocusable(false);
        listNews.setFocusable(false);


        // Starts the one-shot location request; its callback calls fujin, which appends to
        // storeAdapter.
        initLocation();

//        动态的设置广告
        layoutParams = banner.getLayoutParams();
        // Banner height is half the screen width; for example, 1080 px wide gives 540 px high.
        layoutParams.width = MyApplication.width;
        layoutParams.height = (int)(layoutParams.width*0.5) ;


        banner.setLayoutParams(layoutParams);
/////////////////广告图片轮播///////
        if (bannerList != null && bannerList.size() > 0) {
            // On a rebuilt view, draws the banner from the previous response.
            getBanner(bannerList);

        }

///////////////九宫格图片/////////
        if (homeCates == null) {
            // First creation: fetch the categories; initViewGrid runs in the callback.
            getGV1Data();
        } else {
            // Rebuilt view: attach the cached categories to the new grid.
            initViewGrid();
        }

////////////////////新闻////////

        if (newsList == null) {
            // The list is created before getNews() runs, because the response handler appends straight
            // into newsList.
            newsList = new ArrayList<>();
            initNewsList();
            getNews();
        } else {
            // Cached headlines go straight into the fresh adapter, with no request.
            initNewsList();
            adapter.addAll(newsList);
        }

        initScroll();


///////////////////商家列表////////////////
        initStore();

//////////////////////热卖商品/////////////////////


        if (hotList == null) {
            hotList = new ArrayList<>();
            initViewGrid3();
            // The first load asks for page 0, the page field's starting value.
            hot(0);
        } else {
            // Cached hot goods reach the new adapter through initViewGrid3, with no request.
            initViewGrid3();
        }

        String city = MyApplication.city;

        // The city is empty after a failed location fix, and the label then keeps its layout text.
        if (!city.equals("")) {
            homeCity.setText(city);
        }

        // The banner is requested on every view creation, whether or not it is cached.
        getBanner();

        return view;
    }

    /**
     * 初始化
     */
    private void initScroll() {

        // The labels must exist before any refresh, because shuaxin updates startLabels and
        // endLabels.
        initRefreshListView(mPullRefreshScrollView);
        // Only pull-down is enabled, so onPullUpToRefresh is never triggered.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                shuaxin();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });


    }

    /**
     * Sets the texts shown while pulling. The top label carries the current time in whole seconds
     * taken from currentTimeS; for example, 90,500 ms becomes "90".
     */
    public void initRefreshListView(PullToRefreshScrollView pullToRefresh) {
        currentTimeS = System.currentTimeMillis();


        // 顶部
        startLabels = pullToRefresh.getLoadingLayoutProxy(true, false);
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        DateUtils.times(String.valueOf(currentTimeS / 1000));
        startLabels.setPullLabel("上次刷新时间," + timedate);// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开立即刷新");// 下来达到一定距离时，显示的提示

        // 底部
        endLabels = pullToRefresh.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在加载数据...");// 刚下拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载数据...");// 刷新时
        endLabels.setReleaseLabel("正在加载数据...");// 下来达到一定距离时，显示的提示
    }

//////下拉刷新
    private void shuaxin() {
        // Pull-down refresh: updates the label time, then clears and reloads every section. The
        // spinner is stopped by whichever of the getNews or hot callbacks answers first, or by a
        // fujin failure.
        currentTimeS = System.currentTimeMillis();


        // 顶部
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        DateUtils.times(String.valueOf(currentTimeS / 1000));
        startLabels.setPullLabel("上次刷新时间," + timedate);// 刚下拉时，显示的提示

        // 底部
        endLabels.setPullLabel("正在加载数据...");// 刚下拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载数据...");// 刷新时
        endLabels.setReleaseLabel("正在加载数据...");// 下来达到一定距离时，显示的提示

        // Hot goods restart from page 0, so the next hotMove tap requests page 1.
        page =0;
        adapter.setNull();
        // Both newsList and the adapter are cleared. getNews() appends to newsList and then passes the
        // whole list to adapter.addAll, so stale entries would show twice.
        newsList.clear();
        getNews();


        hotAdapter.setNull();
        hot(0);
        storeAdapter.setNull();
        // Reloads merchants for whatever city params currently holds.
        fujin(params);
        // The callback replaces homeCates and builds a new category adapter.
        getGV1Data();

    }

//////////////////定位系统////////////////////

    private void initLocation() {
        //        定位
        mLocationClient = new AMapLocationClient(getContext());

// 配置信息
        AMapLocationClientOption option = new AMapLocationClientOption();
// 使用高精度
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
// 只定位一次
        option.setOnceLocation(true);
        // High accuracy with a single fix, so the listener is set up for one result per
        // startLocation.
        mLocationClient.setLocationOption(option);
//        获取地址
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Error code 0 is success; any other code leaves the label alone and clears
                    // the shared city.
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        String city = aMapLocation.getCity();
                        String district = aMapLocation.getDistrict();

                        String location = StringUtils.extractLocation(city, district);
                        // Stored app-wide so the next onCreateView can show it without waiting for
                        // a fix.
                        MyApplication.city = location;
                        // The label is unbound once onDestroyView has run.
                        if (homeCity != null) {
                            homeCity.setText(location);
                        }
                        params.put("add", "济南");
                        fujin(params);
                    } else {
                        MyApplication.city = "";
                    }


                }
            }
        });

        // Stopped and destroyed in onDestroyView, and each view creation builds a new client.
        mLocationClient.startLocation();
    }

//////////////热卖商品

    private void initViewGrid3() {
        // Ensures the adapter never receives a null list.
        if (hotList == null) {
            hotList = new ArrayList<>();
        }
        hotAdapter = new CommonBaseAdapter<HotBean>(getContext(), hotList, R.layout.hot_grid) {
            @Override
            protected void convert(CommonViewHolder holder, HotBean cate) {
                // Binds the title, the image from the uploads path, the price prefixed with ¥ and
                // the love count as text.
                holder
                        .setTextView(R.id.city_grid1_title, cate.getTitle())
                        .setImageURI(R.id.city_grid1_icon, "http://www.mall.example//Uploads/", cate.getPhoto(), 2.2)
                        .setTextView(R.id.city_grid1_pic, "￥" + cate.getMall_price())
                        .setTextView(R.id.city_grid1_love, cate.getLove() + "");
            }
        };
        homeGv3.setAdapter(hotAdapter);
        // Looks up the tapped goods through the adapter's own data, so positions match rows after
        // pages are appended.
        homeGv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
//                跳转到商品详情


                Seek3Activity.openSeek3(getContext(), hotAdapter.getmData().get(i).getGoods_id());


            }
        });
    }

/////////////新闻头条
    private void initNewsList() {
        // This adapter starts empty; getNews() fills it with addAll.
        adapter = new CommonBaseAdapter<NewsBean>(getContext(), R.layout.home_list_item) {
            @Override
            protected void convert(CommonViewHolder viewHolder, NewsBean s) {
                viewHolder.setTextView(R.id.home_newsTv, s.getTitle());
            }
        };
        // The transparent selector hides the pressed highlight on headline rows.
        listNews.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listNews.setAdapter(adapter);

        listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Indexes newsList, which is kept in the same order as the adapter's rows by
                // getNews().
                DealActivity.openDeal(getContext(), newsList.get(position).getTitle(),newsList.get(position).getId());


            }
        });
    }

    /**
     * 九宫格
     */

    private void initViewGrid() {
        // homeGv is null when this runs from a category response after onDestroyView.
        if (homeGv != null) {
            homeGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // Each call builds a new adapter that wraps the current homeCates list.
            viewAdapter = new CateGridViewAdapter(getContext(), homeCates);
            homeGv.setAdapter(viewAdapter);

            homeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
//                跳转到商品列表
                    String cate_name = homeCates.get(position).getCate_name();
                    if (cate_name.equals("更多")) {


//                跳转到分类
                        listener.onClike(1);
                    } else {
                        ShowGoodActivity.openShowGood(getContext(), homeCates.get(position));
                    }
                }
            });
        }

    }


    /**
     * Fetches recent orders and members, parses them into a HomeBean and hands each list to
     * setMerber and setOrders.
     */
    public void getShishi() {
        Log.d("getShishi", "onSuccess:1 ");
        HttpClient.getInstance(getContext()).jsonOGET("/app.php?m=Home&c=Goods&a=orders", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.d("getShishi", "onSuccess: " + response.toString());
                HomeBean homeBean = new Gson().fromJson(response.toString(), HomeBean.class);
                setMerber(homeBean.getMember());
                setOrders(homeBean.getOrder());

            }
        });
    }

    private void setOrders(List<HomeBean.OrderBean> order) {

        new CommonBaseAdapter<HomeBean.OrderBean>(getContext(), order, R.layout.item_time) {
            @Override
            protected void convert(CommonViewHolder viewHolder, HomeBean.OrderBean orderBean) {
                // Each order row shows the user name and the amount.
                viewHolder.setTextView(R.id.txt2, orderBean.getUsers_name())
                        .setTextView(R.id.txt3, orderBean.getMoney());
            }
        };

    }

    private void setMerber(List<HomeBean.MemberBean> member) {
        new CommonBaseAdapter<HomeBean.MemberBean>(getContext(), member, R.layout.item_time) {
            @Override
            protected void convert(CommonViewHolder viewHolder, HomeBean.MemberBean memberBean) {
                viewHolder.setTextView(R.id.txt2, memberBean.getUsers_name());

                // An Iscompany value of "0" shows the member text, and any other value shows the
                // merchant text.
                if (memberBean.getIscompany().equals("0")) {
                    viewHolder.setTextView(R.id.txt3, "成为会员");
                } else {
                    viewHolder.setTextView(R.id.txt3, "成为商家");
                }
            }
        };

    }

//////////////////获取新闻列表


    public void getNews() {
        // Appends each headline to newsList, then passes the whole list to the adapter, so a
        // reload must clear both first.
        HttpClient.getInstance(getContext()).jsonAGET("/app.php?m=Home&c=News&a=news", new Response.Listener() {
            @Override
            public void onResponse(Object response) {

                Log.d("vvvvvvvvvvv", "onSuccess: " + response.toString());

                // The body is a JSON array of objects; each becomes a Map, and only its title and
                // id are read.
                List<Map<String, Object>> listmap = new Gson().fromJson(response.toString(), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
                for (int i = 0; i < listmap.size(); i++) {
                    Map<String, Object> map = listmap.get(i);

                    String title = (String) map.get("title");
                    String id = (String) map.get("id");
                    newsList.add(new NewsBean(title,id));
                }
                adapter.addAll(newsList);
                // Null after onDestroyView; otherwise this ends a pending pull-down refresh.
                if(mPullRefreshScrollView!=null) {

                    mPullRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

/////广告


    public void getBanner() {
        // Posts with no body. The parsed list is cached in bannerList even when the view is gone,
        // but it is drawn only if banner is still bound.
        HttpClient.getInstance(getContext()).jsonAPost("/app.php?m=Home&c=Goods&a=banner", null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onSuccess: " + response.toString());

                bannerList = new Gson().fromJson(response.toString(), new TypeToken<List<BannerBean>>() {
                }.getType());

                /////////////广告图片
                if (banner != null) {

                    getBanner(bannerList);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view creation starts a new location client.
        mLocationClient.stopLocation();
        // Releases the location client; ButterKnife.unbind then nulls the view fields that late
        // callbacks test.
        mLocationClient.onDestroy();
        ButterKnife.unbind(this);
    }

    private void getGV1Data() {
        HttpClient.getInstance(getContext()).jsonAGET("/app.php?m=Home&c=Goods&a=big_fen", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.d("vvvvvvvvvvv", "onSuccess: " + response.toString());

                Log.d(TAG, "onSuccess: 11111" + response.toString());
                // Replaces the cached categories with the new list before the extra cell is
                // appended.
                homeCates = new Gson().fromJson(response.toString(), new TypeToken<List<HomeCate>>() {
                }.getType());

                HomeCate cate = new HomeCate();
                cate.setCate_name("更多");
                // Adds the "更多" cell at the end, which initViewGrid routes to the listener.
                homeCates.add(cate);
                initViewGrid();
            }

        });
    }

    /**
     * The binder wires these five ids to this method; only the hotMove case changes fragment
     * state.
     */
    @OnClick({R.id.home_city, R.id.home_sou, R.id.home_sao, R.id.hotMove, R.id.move})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_city:
                // The picked city comes back through onActivityResult under
                // REQUEST_CODE_PICK_CITY.
                startActivityForResult(new Intent(getContext(), CityPickerActivity.class),
                        REQUEST_CODE_PICK_CITY);
                break;
            case R.id.home_sao:
                Intent intent = new Intent(getContext(), MsgActivity.class);
                startActivity(intent);
                break;
            case R.id.home_sou:
                Intent intent2 = new Intent(getContext(), SouActivity.class);
                startActivity(intent2);
                break;
//            查询商家
            case R.id.move:


                Intent intent4 = new Intent(getContext(), ShopActivity.class);
                startActivity(intent4);
                break;
            case R.id.hotMove:

                // Shows the loading state unless the last response marked the list as complete.
                if (!hotMove.getText().toString().equals("已全部加载完成")) {
                    hotMove.setText("正在加载...");
                    hotProgress.setVisibility(View.VISIBLE);
                }

                // Pre-increment makes page equal to the page requested; for example, after page 0
                // the first tap requests 1.
                hot(++page);
                break;
        }

    }

    private void hot(int page) {
        // The page index goes in the query string, and the response is a JSON array of goods.
        HttpClient.getInstance(getContext()).jsonAPost("/app.php?m=Home&c=Goods&a=hot_goods&page="+page, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.d("vvvvvvvvvvv", "onSuccess: " + response.toString());
                List<HotBean> addHotList = new Gson().fromJson(response.toString(), new TypeToken<List<HotBean>>() {
                }.getType());
                // Results are appended before the view check, so the adapter keeps them even when
                // the labels are gone.
                hotAdapter.addAll(addHotList);
                // The labels are unbound once onDestroyView has run.
                if (hotMove == null) {
                    return;
                }
                // A short page marks the end: 7 items shows the complete label, while exactly 10
                // keeps the load-more label.
                if (addHotList.size() < 10) {
                    hotMove.setText("已全部加载完成");
                } else {
                    hotMove.setText("点击加载更多");
                }
                hotProgress.setVisibility(View.GONE);
                if(mPullRefreshScrollView!=null) {

                    mPullRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onScrollY(int scrollY) {

    }

    /**
     * 城市选择回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the city picker result: it updates the label and the query city, then
        // reloads merchants into an emptied adapter.
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (resultCode == getActivity().RESULT_OK) {
                if (data != null) {
                    String city = data.getStringExtra("picked_city");
                    homeCity.setText(city);
                    params.put("add", city);
                    storeAdapter.setNull();
                    fujin(params);

                }
            }
        }
    }

    /**
     * Creates the empty merchant adapter that fujin fills; it must exist before fujin's first
     * response.
     */
    void initStore() {
        storeAdapter = new CommonBaseAdapter<StoerBean.DataBean>(getContext(), R.layout.merchant_gtid) {
            @Override
            protected void convert(CommonViewHolder holder, StoerBean.DataBean cate) {
                holder
                        .setImageURI(R.id.merchant_iv, "http://www.mall.example//Uploads/", cate.getFace() + "")
                        .setTextView(R.id.merchants_name_tv, cate.getCompany_name() + "")
                        .setTextView(R.id.merchants_number_tv, "联系人:" + cate.getNickname())
                        .setTextView(R.id.merchants_address_tv, cate.getAdd() + "")
                        .setTextView(R.id.merchants_phone_tv, "电话：" + cate.getMobile());
            }
        };
        homeGv2.setAdapter(storeAdapter);

        homeGv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
//                商家的详情
                SellerInformationActivity.openShowShop(getContext(), storeAdapter.getmData().get(i).getUser_id());

            }
        });
    }

    private void fujin(RequestParams params) {
        // Uses the async-http client from the http package instead of the Volley-listener client
        // used elsewhere, so its callbacks receive a JSONObject.
        com.example.administrator.yuanmeng.http.HttpClient.getIntance().post("/app.php?m=home&c=System&a=fujin", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                StoerBean bean = new Gson().fromJson(response.toString(), StoerBean.class);
                // Only a body whose code field is the string "200" adds merchants, and the success
                // path does not end a pull-down refresh.
                if (bean.getCode().equals("200")) {
                    storeAdapter.addAll(bean.getData());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // getContext() is null once the fragment has been detached.
                if (getContext() != null) {
                    ToastUtils.toast(getContext(), "获取数据失败");
                }
                if(mPullRefreshScrollView!=null) {
                    mPullRefreshScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (getContext() != null) {
                    ToastUtils.toast(getContext(), "获取数据失败");
                }
                if(mPullRefreshScrollView!=null) {
                    mPullRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    /// 广告轮播图
    private void getBanner(List<BannerBean> ls) {
        // Turns each banner path into a full image URL by prefixing the uploads base.
        List<BannerModel> list2 = new ArrayList<>();
        for (int i = 0; i < ls.size(); i++) {
            BannerModel b = new BannerModel();
            b.setTu("http://www.mall.example//Uploads/" + ls.get(i).getPath());
            list2.add(b);
        }

        // Builds the carousel from the models, to be placed in the sized banner container.
        Automatic2 bnnerView = new Automatic2(getContext(), list2, true, getActivity(),1.0,0.5);
        View vv = bnnerView.getView();
        if (vv != null) {
            // Skipped when the carousel produces no view.
            banner.addView(vv);
        }

    }

}
