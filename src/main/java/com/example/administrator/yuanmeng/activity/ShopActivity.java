/*
 * Shows a paged list of merchants fetched from the server and lets the user filter it by trade,
 * province and city. A filter is picked in a wheel dialog built by setLset. Confirming writes the
 * choice into one of three TextViews, and their text watchers call setParams, which rebuilds
 * manParams and reloads from page 0 through fujin. Pull-down refresh and pull-up paging reuse
 * manParams, which fujin replaces with whatever params it is given. A confirmed province sets
 * shengId, and the city picker will not open until shengId is set.
 */
package com.example.administrator.yuanmeng.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.CityBean;
import com.example.administrator.yuanmeng.bean.FenleiBean;
import com.example.administrator.yuanmeng.bean.FuJInBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.sort.SellerInformationActivity;
import com.example.administrator.yuanmeng.util.DateUtils;
import com.example.administrator.yuanmeng.view.WheelView;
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

public class ShopActivity extends BaseActivity {
    @Bind(R.id.shop_gv)
    PullToRefreshListView shopLv;
    @Bind(R.id.op_trade)
    TextView opTrade;
    @Bind(R.id.op_sf)
    TextView opSf;
    @Bind(R.id.op_city)
    TextView opCity;
    @Bind(R.id.choosell)
    LinearLayout choosell;
    /**
     * Page index sent with the next list request. It is reset to 0 on every filter change or
     * pull-down and raised by one on each pull-up.
     */
    int page = 0;
    /**
     * Backs the list view. fujin appends each response with addAll, and setNull empties it before
     * a fresh load.
     */
    CommonBaseAdapter<FuJInBean> adapter;
    List<FuJInBean> listgv2;
    private RequestParams params;
    /**
     * Time of the last refresh in milliseconds. It is divided by 1000 before DateUtils.timedate
     * formats it for the pull label.
     */
    private long currentTimeS;
    private ILoadingLayout startLabels, endLabels;
    /**
     * Which picker is open: 1 for trade, 2 for province, 3 for city, and 0 before any tap. setLset
     * reads it twice, once for the dialog title and again when the choice is confirmed.
     */
    private int option = 0;
    /**
     * Trade names with the "行业" header at index 0. It is kept so later trade taps can reopen the
     * wheel without a request.
     */
    private List<String> tradeNames;
    /**
     * Server id of the chosen province. It stays null until a province other than the header is
     * confirmed.
     */
    private String shengId;
    /**
     * Trade beans from the server. setParams uses them to turn a trade name back into its cate_id,
     * and while the list is empty each trade tap fetches again.
     */
    private List<FenleiBean> ls = new ArrayList<>();
    List<String> cateIds;
    /**
     * Province ids in server order. The wheel shows a "省份" header at index 0, so wheel index i
     * maps to provinceIds.get(i - 1).
     */
    List<String> provinceIds = new ArrayList<>();
    /**
     * Parent ids of the provinces, appended in the same order as provinceIds.
     */
    List<String> parentid_id = new ArrayList<>();
    /**
     * Category id matching the current trade label, or an empty string while the label shows the
     * header word.
     */
    private String hCateId;
    /**
     * Parameters of the current list query. fujin stores whatever it receives here, so paging and
     * refresh repeat the latest filters.
     */
    RequestParams manParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        manParams = new RequestParams();
        shopLv.setFocusable(false);

        // listgv2 is only assigned in this branch, so a new instance always builds the adapter
        // here and issues the first request.
        if (listgv2 == null) {
            listgv2 = new ArrayList<>();
            adapter = new CommonBaseAdapter<FuJInBean>(getBaseContext(), listgv2, R.layout.merchant_gtid) {

                @Override
                protected void convert(CommonViewHolder viewHolder, FuJInBean cate) {
                    // Each row shows the face image under the upload base URL, plus the company,
                    // contact, address and phone. Appending "" turns each value into a String, so
                    // a null field shows as the text "null".
                    viewHolder.setImageURI(R.id.merchant_iv, "http://www.shop-images.example//Uploads/", cate.getFace() + "")
                            .setTextView(R.id.merchants_name_tv, cate.getCompany_name() + "")
                            .setTextView(R.id.merchants_number_tv, "联系人:" + cate.getNickname())
                            .setTextView(R.id.merchants_address_tv, cate.getAdd() + "")
                            .setTextView(R.id.merchants_phone_tv, "电话：" + cate.getMobile() + "");
                }
            };
            //显示开始刷新字
            initIndicator(shopLv);
            // The first request uses its own params object at page 0. fujin then stores that
            // object in manParams, so later paging builds on it.
            page = 0;
            params = new RequestParams();
            params.put("page", 0);
            currentTimeS = System.currentTimeMillis();
            fujin(params);
        } else {

            initViewGrid2();
        }
        // Any change to the trade label, including a confirm that writes the same text, reloads
        // the list through setParams.
        opTrade.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                setParams();
            }
        });
        opSf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changing the province resets the city label. That fires the city watcher, which
                // reloads with the new province.
                opCity.setText("城市");
            }
        });
        opCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setParams();
            }
        });
        /**
         * 刷新
         */
        shopLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // OnRefreshListener2 separates the two directions. Pulling down restarts from page
                // 0 with the current filters, and pulling up asks for the next page.
                shuaxin();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                jiazai();
            }


        });
        initViewGrid2();

    }

    private void setParams() {
        // Rows are cleared first because fujin only appends.
        adapter.setNull();
        String trade = opTrade.getText().toString();
        String city = opCity.getText().toString();
        String sf = opSf.getText().toString();
        // A label still showing its header word means no filter, so that key is removed from
        // manParams instead of being sent.
        if (!trade.equals("行业")) {
            // If several beans share the name, the last one wins. If none matches, hCateId keeps
            // its previous value.
            for (int i = 0; i < ls.size(); i++) {
                if (trade.equals(ls.get(i).getCate_name())) {
                    hCateId = ls.get(i).getCate_id();
                }
            }
            // The "catename" key carries the category id, not the displayed name.
            manParams.put("catename", hCateId);
        }else {
            hCateId = "";
            manParams.remove("catename");
        }
        if (!city.equals("城市")) {
            // City and province are sent as their displayed names, not as ids.
            manParams.put("city", city);
        } else {
            manParams.remove("city");
        }if (!sf.equals("省份")){
            manParams.put("pro",sf);
        } else {
            manParams.remove("pro");
        }
        // A changed filter starts again at page 0.
        page = 0;
        manParams.put("page", 0);
        fujin(manParams);

    }


    /**
     * 下拉刷新
     *
     * @param mPullRefreshListView
     */
    private void initIndicator(PullToRefreshListView mPullRefreshListView) {
        // Dividing the milliseconds by 1000 gives whole seconds, passed as a string to
        // DateUtils.timedate.
        currentTimeS = System.currentTimeMillis();
        // 开始刷新
        startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        startLabels.setPullLabel("上次刷新时间," + timedate);// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开立即刷新");// 下来达到一定距离时，显示的提示

        // 结束刷新
        endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        // The footer says it is loading until fujin gets a short page and swaps in the "all
        // loaded" text.
        endLabels.setPullLabel("正在加载数据...");// 刚下拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("正在加载数据...");// 下来达到一定距离时，显示的提示
    }

    private void initViewGrid2() {
       // The adapter may still be empty here. Rows appear later, when fujin's addAll lands.
       shopLv.setAdapter(adapter);

        shopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list holds a header row at position 0, so row k is data k - 1.
                SellerInformationActivity.openShowShop(getApplicationContext(), adapter.getmData().get(position - 1).getUser_id());
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbind, shopLv is null. That is why fujin's callbacks check it before ending the
        // refresh, since a response can arrive after the activity is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * 附近商家
     */
    private void fujin(final RequestParams params) {
        // Storing params here means every later page or refresh request reuses and mutates this
        // same object.
        manParams = params;
        Log.d("sssssssssss", "fujin: params" + params.toString());

        // Only the JSONArray form of onSuccess is overridden, so only an array body adds rows.
        HttpClient.getIntance().post("/app.php?m=Home&c=Goods&a=merchant_list", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("vvvvvvv", "onSuccess: " + response.toString());
                if (shopLv != null) {
                    // The pull animation is ended whether or not the page holds any rows.
                    shopLv.onRefreshComplete();
                }
                List<FuJInBean> list = new Gson().fromJson(response.toString(), new TypeToken<List<FuJInBean>>() {
                }.getType());
                // New items go after the existing ones. On pull-up this extends the list, and on a
                // reload setNull has already emptied it.
                adapter.addAll(list);
                // A page of fewer than 10 items is taken as the last one. For example, a pull-up
                // that returns 7 merchants switches all three footer labels to the "all loaded"
                // text.
                if (list.size() < 10) {
                    endLabels.setPullLabel("已经全部加载完毕");// 刚下拉时，显示的提示
                    endLabels.setRefreshingLabel("已经全部加载完毕");
                    endLabels.setReleaseLabel("已经全部加载完毕");// 下来达到一定距离时，显示的提示
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure only the refresh animation stops and the rows stay as they were. page
                // keeps the value jiazai already raised, so the next pull-up asks for the page
                // after the failed one.
                super.onFailure(statusCode, headers, responseString, throwable);
                if (shopLv != null) {
                    shopLv.onRefreshComplete();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (shopLv != null) {
                    shopLv.onRefreshComplete();
                }
            }
        });
    }

    @OnClick({R.id.op_tradel, R.id.op_sf1, R.id.op_city1, R.id.back})
    public void onClick(View view) {
        // selectArrow numbers the pickers 0 to 2, while option inside it uses 1 to 3.
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.op_tradel:
                selectArrow(0);
                break;
            case R.id.op_sf1:
                selectArrow(1);
                break;
            case R.id.op_city1:
                selectArrow(2);
                break;
        }
    }

    private void setLset(List<String> list) {
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(list);
        // Index 0 is the header entry. Confirming without scrolling writes the header word back,
        // and setParams then drops that filter.
        wv.setSeletion(0);
        // The listener does nothing. The choice is read only when the positive button is pressed.
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });
        String titel = null;
        // An option outside 1 to 3 leaves the title null.
        if (option == 1) {
            titel = "行业选择";
        } else if (option == 2) {
            titel = "省份选择";
        } else if (option == 3) {
            titel = "城市选择";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titel);
        builder.setView(outerView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Only the label is set here. Its text watcher then triggers the reload.
                if (option == 1) {
                    opTrade.setText(wv.getSeletedItem());
                } else if (option == 2) {
                    opSf.setText(wv.getSeletedItem());
                    // Picking the header at index 0 leaves shengId unchanged. A real entry maps
                    // back past the header: wheel index 3 gives provinceIds.get(2), the third
                    // province from the server.
                    if (wv.getSeletedIndex() > 0) {
                        shengId = provinceIds.get(wv.getSeletedIndex() - 1);
                    }

                } else if (option == 3) {
                    opCity.setText(wv.getSeletedItem());
                }
            }
        });
        builder.show();

    }

    private void selectArrow(int position) {

        switch (position) {
            case 0:
                option = 1;
                // Trade names are cached after the first fetch. Later taps reopen the wheel from
                // the tradeNames field without a new request.
                if (ls.size() == 0) {
                    getHangye();
                } else {
                    setLset(tradeNames);
                }
                break;
            case 1:
                option = 2;
                getShengfei();
                break;
            case 2:
                // The city tap does nothing until a province has been confirmed, because the
                // request needs shengId.
                if (shengId != null) {
                    option = 3;
                    getCity();
                }
                break;
        }
    }

    public void getCity() {
        // A list of its own, so the trade list cached in tradeNames is left as it was.
        final List<String> city = new ArrayList<>();
        RequestParams params = new RequestParams();
        // Asks for the cities of the chosen province. A failed request ends in the empty
        // onFailure, so no dialog or message appears.
        params.put("id", shengId);
        Log.d("dcccccc", "shengId: " + params.toString());
        HttpClient.getIntance().post("/app.php?m=home&c=City&a=shi", params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.d("dcccccc", "onSuccess: " + response.toString());
                List<CityBean> cityBean = new Gson().fromJson(response.toString(), new TypeToken<List<CityBean>>() {
                }.getType());
                for (int i = 0; i < cityBean.size(); i++) {
                    String name = cityBean.get(i).getName();
                    city.add(name);
                }
                // An empty result shows a toast and opens no dialog.
                if (city.size() == 0) {
                    Toast.makeText(getApplicationContext(), "没有数据", Toast.LENGTH_SHORT).show();
                } else {
                    // The "城市" header is added at index 0, so choosing it clears the city filter.
                    city.add(0, "城市");
                    setLset(city);
                }
            }
        });
    }

    /**
     * 行业
     */
    public void getHangye() {
        // Fresh lists on each call, so repeated fetches do not pile up names.
        tradeNames = new ArrayList<>();
        cateIds = new ArrayList<>();
        HttpClient.getIntance().post("/app.php?m=home&c=Json&a=hangye", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("dcccccc", "onSuccess: " + response.toString());
                // Replaces ls, which setParams reads for ids. Once it holds items, later trade
                // taps skip this request.
                ls = new Gson().fromJson(response.toString(), new TypeToken<List<FenleiBean>>() {
                }.getType());
                for (int i = 0; i < ls.size(); i++) {
                    cateIds.add(ls.get(i).getCate_id());
                    tradeNames.add(ls.get(i).getCate_name());
                }
                if (tradeNames.size() == 0) {
                    Toast.makeText(getApplicationContext(), "没有数据", Toast.LENGTH_SHORT).show();
                } else {
                    // The "行业" header is added at index 0 after an empty check, so an empty
                    // response gives a toast, not a dialog.
                    tradeNames.add(0, "行业");
                    setLset(tradeNames);
                }
            }
        });
    }

    /**
     * 省份
     */
    public void getShengfei() {
        // Province names are fetched again on every province tap and collected into this new list.
        final List<String> provinces = new ArrayList<>();
        HttpClient.getIntance().post("/app.php?m=home&c=City&a=sheng", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                List<CityBean> cityBean = new Gson().fromJson(response.toString(), new TypeToken<List<CityBean>>() {
                }.getType());
                Log.d("dcccccc", "onSuccess: " + response.toString());
                for (int i = 0; i < cityBean.size(); i++) {
                    String name = cityBean.get(i).getName();
                    // Appends to provinceIds without clearing it first. The index mapping holds only
                    // on the first fetch of the provinces.
                    provinceIds.add(cityBean.get(i).getId());
                    parentid_id.add(cityBean.get(i).getPid());

                    provinces.add(name);
                }
                if (provinces.size() == 0) {
                    Toast.makeText(getApplicationContext(), "没有数据", Toast.LENGTH_SHORT).show();
                } else {
                    // The "省份" header goes at index 0, matching the offset used when provinceIds
                    // is read.
                    provinces.add(0, "省份");
                    setLset(provinces);
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void shuaxin() {
        // The pull label gets the current time, so the next pull-down shows when this refresh
        // happened.
        currentTimeS = System.currentTimeMillis();
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        startLabels.setPullLabel("上次刷新时间," + timedate);// 刚下拉时，显示的提示
        Log.d("zzzzzzz", "shuaxin: " + timedate);
        // The list is emptied and the query restarted at page 0, keeping the filters already in
        // manParams.
        adapter.setNull();
        page = 0;
        manParams.put("page", 0);
        fujin(manParams);
    }

    private void jiazai() {
        // Asks for the next page with the same filters. The response is appended after the rows
        // already shown.
        page += 1;
        manParams.put("page", page);
        fujin(manParams);
    }

}
