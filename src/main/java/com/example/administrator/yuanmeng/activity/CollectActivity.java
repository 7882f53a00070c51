/*
 * Shows the user's collected goods and followed stores in one pull-to-refresh list, switching
 * between two adapters with the isGoods flag. A tab click in onClick swaps the attached adapter,
 * empties both adapters and requests page 0 from the matching endpoint. Pulling down (shuaxin)
 * reloads page 0 and pulling up (jiazai) appends the next page. getData and getMerchat share the
 * params object, which holds user_id from onCreate and the page written by each call, and both
 * parse a JSON array with Gson and append it. Each delete button posts to its own endpoint and
 * removes the row only when the reply's code is "200".
 */
package com.example.administrator.yuanmeng.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.CollectBean;
import com.example.administrator.yuanmeng.bean.MerchatBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.sort.Seek3Activity;
import com.example.administrator.yuanmeng.sort.SellerInformationActivity;
import com.example.administrator.yuanmeng.util.DateUtils;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.example.administrator.yuanmeng.view.SwipeMenuView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：宝贝,店铺,关注
 */

public class CollectActivity extends BaseActivity {

    /**
     * Pull-down labels, created in initRefreshListView; their last-refresh text is rewritten on
     * each pull down.
     */
    private ILoadingLayout startLabels;
    private CommonBaseAdapter<CollectBean> adapter;
    /**
     * Time of the last pull-down refresh in milliseconds, shown as whole seconds through
     * DateUtils.
     */
    private long currentTimeS;
    /**
     * Pull-up labels, switched to the all-loaded text when a page returns fewer than 10 rows and
     * set back to the loading text by shuaxin.
     */
    private ILoadingLayout endLabels;
    private CommonBaseAdapter<MerchatBean> mAdapter;

    @Bind(R.id.op_allTxt)
    TextView opAllTxt;
    @Bind(R.id.op_allTv)
    TextView opAllTv;
    @Bind(R.id.op_emailTxt)
    TextView opEmailTxt;
    @Bind(R.id.op_emailTv)
    TextView opEmailTv;
    @Bind(R.id.list)
    PullToRefreshListView list;
    /**
     * Last page requested: reset to 0 on a tab switch or a pull down, and incremented by jiazai
     * before each load-more.
     */
    int page;
    /**
     * Shared by getData and getMerchat: user_id is put once in onCreate and page is overwritten by
     * every load, so both tabs send the same user id.
     */
    private RequestParams params;
    /**
     * True while the goods tab is shown; it picks the adapter and endpoint for refresh and
     * load-more, and keeps a click on the tab already shown from reloading.
     */
    boolean isGoods=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        params = new RequestParams();
        // user_id must be in params before any load, since getData and getMerchat only add page.
        params.put("user_id", MyApplication.userId);
        initRefreshListView(list);
        // initMerchant and initView each call list.setAdapter, so initView running later leaves
        // the goods adapter attached, which matches isGoods starting as true.
        initMerchant();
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
        initView();
        // The first load is page 0 of goods; the page field is already 0 by default.
        getData(0);
    }

    private void initView() {
        // Each goods row shows the title, the love count, the photo (the upload folder followed by
        // the goods photo name) and a price.
        adapter = new CommonBaseAdapter<CollectBean>(this,R.layout.collect_item) {
            @Override
            protected void convert(CommonViewHolder viewHolder, final CollectBean collectBean) {
               viewHolder
                       .setTextView(R.id.collName,collectBean.getGoods().getTitle())
                       .setTextView(R.id.collNum,collectBean.getGoods().getLove()+"");
                Picasso.with(getApplicationContext()).load("http://www.shop.example//Uploads/"+collectBean.getGoods().getPhoto()).into((ImageView)viewHolder.getView(R.id.collImg));
                String exchange = collectBean.getGoods().getExchange();
                // An exchange of "0" shows the mall price after a yuan sign and "1" shows the
                // score price; any other value leaves collPic as it was.
                switch (exchange) {
                    case "0":
                        viewHolder.setTextView(R.id.collPic,"￥"+collectBean.getGoods().getMall_price());
                        break;
                    case "1":
                        viewHolder.setTextView(R.id.collPic,"积分"+collectBean.getGoods().getScore_price());
                        break;
                }
                // The swipe menu is closed before delCollect so the row is not left swiped open
                // while the request runs.
                final SwipeMenuView view = (SwipeMenuView)viewHolder.getView(R.id.swipe);
                viewHolder.getView(R.id.collDel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.smoothClose();
                        delCollect(collectBean);
                    }
                });
                viewHolder.getView(R.id.lint).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the goods detail by goods_id, started from the application
                        // context.
                        Seek3Activity.openSeek3(getApplicationContext(),collectBean.getGoods_id());
                    }
                });
            }
        };
        list.setAdapter(adapter);
    }

    private void initMerchant() {
        mAdapter = new CommonBaseAdapter<MerchatBean>(this,R.layout.merchant_tem) {
            @Override
            protected void convert(CommonViewHolder viewHolder, final MerchatBean merchant) {
                // Each store value is joined to "" so that it, even a null, reaches setTextView as
                // a String.
                viewHolder.setImageURI(R.id.merchant_iv,"http://www.shop.example//Uploads/",""+merchant.getStore().getFace())
                        .setTextView(R.id.merchants_name_tv,""+merchant.getStore().getCompany_name())
                        .setTextView(R.id.merchants_number_tv,"联系人:"+merchant.getStore().getNickname())
                        .setTextView(R.id.merchants_address_tv,""+merchant.getStore().getAdd())
                .setTextView(R.id.merchants_phone_tv,"电话："+merchant.getStore().getMobile());
                final SwipeMenuView view = (SwipeMenuView)viewHolder.getView(R.id.swipe);
                viewHolder.getView(R.id.collDel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.smoothClose();
                        delMerchant(merchant);
                    }
                });
                viewHolder.getView(R.id.merchantItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The store page is opened by the store's user_id, not by store_id.
                        SellerInformationActivity.openShowShop(getApplicationContext(),merchant.getStore().getUser_id());
                    }
                });
            }
        };
        list.setAdapter(mAdapter);
    }

    /**
     * Unfollows a store. It builds its own RequestParams so the shared params and their page value
     * are not sent, and it removes the row with mAdapter.subData only on code "200".
     */
    private void delMerchant(final MerchatBean merchant) {
        RequestParams params=new RequestParams();
        params.put("user_id",MyApplication.userId);
        params.put("store_id",merchant.getStore_id());
        HttpClient.getIntance().post("/app.php?m=home&c=Member&a=delete_collect_store", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A reply without a code string throws JSONException, which is only printed,
                    // so neither toast appears.
                    if(response.getString("code").equals("200")){
                        mAdapter.subData(merchant);
                        ToastUtils.toast(getApplicationContext(),"取消关注成功");

                    }else{
                        ToastUtils.toast(getApplicationContext(),"取消关注失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes a goods favourite through the update_collect endpoint by goods_id, with the same
     * "200" rule as delMerchant but acting on the goods adapter.
     */
    private void delCollect(final CollectBean goods) {
        RequestParams params=new RequestParams();
        params.put("user_id",MyApplication.userId);
        params.put("goods_id",goods.getGoods_id());
        HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=update_collect", params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if(response.getString("code").equals("200")){
                        adapter.subData(goods);
                        ToastUtils.toast(getApplicationContext(),"取消关注成功");

                    }else{
                        ToastUtils.toast(getApplicationContext(),"取消关注失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Loads one page of collected goods; the page is written into the shared params and stays
     * there until the next load overwrites it.
     */
    private void getData(int page) {
        params.put("page",page);
        Log.d("vvvvv", "onSuccess: "+params.toString());
        HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=collect", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                // Stopping the refresh spinner comes first, before any parsing.
                list.onRefreshComplete();
                Log.d("vvvvv", "onSuccess: "+response.toString());
                // This local list hides the PullToRefreshListView field for the rest of this
                // method.
                List<CollectBean> list = new Gson().fromJson(response.toString(), new TypeToken<List<CollectBean>>() {
                }.getType());
                adapter.addAll(list);
                // Fewer than 10 rows marks the last page: page 2 returning 7 rows switches the
                // pull-up labels to the all-loaded text, while a full 10 keeps the loading text.
                if (list.size()< 10) {
                    endLabels.setPullLabel("已经全部加载完毕");
                    endLabels.setRefreshingLabel("已经全部加载完毕");
                    endLabels.setReleaseLabel("已经全部加载完毕");
                }
            }

            // Both failure overloads only stop the spinner; page keeps whatever value jiazai gave
            // it.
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
    /**
     * Store counterpart of getData: same shared params, page handling and 10-row end check, but it
     * appends MerchatBean rows to mAdapter.
     */
    private void getMerchat(int page) {
        params.put("page",page);
        Log.d("vvvvv", "onSuccess: "+params.toString());
        HttpClient.getIntance().post("/app.php?m=home&c=Member&a=store_collect", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                list.onRefreshComplete();
                Log.d("vvvvv", "onSuccess: "+response.toString());
                List<MerchatBean> list = new Gson().fromJson(response.toString(), new TypeToken<List<MerchatBean>>() {
                }.getType());
                mAdapter.addAll(list);
                if (list.size()< 10) {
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

    @OnClick({R.id.coll_back, R.id.op_all, R.id.op_evaluate})
    public void onClick(View view) {
        // Each tab branch runs only when switching away from the other tab; a click on the tab
        // already shown does nothing.
        switch (view.getId()) {
            case R.id.coll_back:
                finish();
                break;
            case R.id.op_all:
                // Both adapters are emptied, initView builds and attaches a new goods adapter, and
                // page 0 is reloaded; the colours and underline views then mark the goods tab.
                if(!isGoods){
                    adapter.setNull();
                    mAdapter.setNull();
                    initView();
                    page=0;
                    getData(0);
                    opAllTxt.setTextColor(getResources().getColor(R.color.main));
                    opEmailTxt.setTextColor(getResources().getColor(R.color.dark_grey));
                    opEmailTv.setVisibility(View.GONE);
                    opAllTv.setVisibility(View.VISIBLE);
                    isGoods=true;
                }


                break;
            case R.id.op_evaluate:
                if(isGoods){
                    // initMerchant attaches a fresh store adapter before both adapters are
                    // cleared; isGoods flips last, so later pulls use the store endpoint.
                    initMerchant();
                    adapter.setNull();
                    mAdapter.setNull();
                    page=0;
                    getMerchat(0);
                    opEmailTxt.setTextColor(getResources().getColor(R.color.main));
                    opAllTxt.setTextColor(getResources().getColor(R.color.dark_grey));
                    opAllTv.setVisibility(View.GONE);
                    opEmailTv.setVisibility(View.VISIBLE);
                    isGoods=false;
                }

                break;
        }
    }

    /**
     * Must run before any load response arrives, because getData and getMerchat write to
     * endLabels.
     */
    public void initRefreshListView(PullToRefreshListView pullToRefresh) {

        currentTimeS = System.currentTimeMillis();

        //表示下拉刷新
        startLabels = pullToRefresh.getLoadingLayoutProxy(true, false);
        // Milliseconds are divided by 1000 and passed to DateUtils.timedate as a string of whole
        // seconds.
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS/1000));
        startLabels.setPullLabel("上次刷新时间,"+timedate);
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开立即刷新");

        //表示上拉加载更多显示
        endLabels = pullToRefresh.getLoadingLayoutProxy(false, true);
        // The pull-up labels start as the loading text; the last-page check in getData and
        // getMerchat replaces them.
        endLabels.setPullLabel("正在加载数据...");
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("正在加载数据...");

    }
    /**
     * Pull-down handler: it stamps the new refresh time and restores the pull-up loading labels
     * the last-page check may have replaced, then reloads the tab that is shown.
     */
    private void shuaxin(){
        currentTimeS = System.currentTimeMillis();

        //表示下拉刷新
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS/1000));
        startLabels.setPullLabel("上次刷新时间,"+timedate);

        //表示上拉加载更多显示

        endLabels.setPullLabel("正在加载数据...");
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("正在加载数据...");
        // Resets to page 0 and empties the shown tab's adapter before reloading, because the
        // loads append with addAll and would otherwise duplicate rows.
        page=0;
        if (isGoods) {
            adapter.setNull();
            getData(page);
        } else {
            mAdapter.setNull();
            getMerchat(page);
        }
    }
    /**
     * Pull-up handler: page is advanced before the request, so the first load-more after page 0
     * asks for page 1.
     */
    private void jiazai() {
        page++;
        if (isGoods) getData(page); else getMerchat(page);
    }
}
