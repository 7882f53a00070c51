/*
 * Shows a pull-to-refresh list of merchants loaded page by page and filtered by trade, province
 * and city, each chosen in a wheel-picker dialog. Confirming a pick writes it into one of three
 * TextViews, and their text watchers call setParams, which turns the texts into request
 * parameters, clears the list and reloads page 0 through fujin. fujin posts the shared manParams
 * and appends each returned merchant to the adapter. Pull-down restarts at page 0 and pull-up
 * requests the next page. The option field records which picker is open so the OK button fills the
 * right TextView, and the city picker needs shengId from an earlier province pick.
 */
package com.example.administrator.yuanmeng.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragment extends Fragment {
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
     * Used only for the first load; fujin then stores it in manParams, so later pages reuse this
     * same object.
     */
    private RequestParams params;
    /**
     * Zero-based page index sent as "page". It is reset to 0 on refresh or filter change and
     * incremented by pull-up.
     */
    int page = 0;
    private ILoadingLayout startLabels;
    private ILoadingLayout endLabels;
    private long currentTimeS;
    /**
     * Filled by getHangye in the same order as the trade names, without the placeholder.
     */
    List<String> cateIds;
    private int option = 0;//1 行业 2 省份 3 城市
    /**
     * Stays null until a province other than the placeholder is confirmed; selectArrow ignores the
     * city row until then.
     */
    private String shengId;//省份的id
    CommonBaseAdapter<FuJInBean> adapter;
    /**
     * Request parameters shared by filter changes, refresh and paging. fujin reassigns it to
     * whatever object it is given.
     */
    RequestParams manParams;
    private List<String> tradeNames;
    /**
     * Trade categories from the last getHangye. An empty list means they have not been fetched
     * yet, and setParams looks up the shown name here to find its cate_id.
     */
    private List<FenleiBean> ls = new ArrayList();
    /**
     * Category id sent under "catename". It is empty when the trade text is the placeholder, and
     * it keeps its previous value if the shown name matches no entry in ls.
     */
    private String hCateId;
    /**
     * Backing list of the adapter. It is null only on the first onCreateView, which decides
     * whether to build the adapter and start loading.
     */
    List<FuJInBean> listgv2;
    /**
     * Province ids in picker order, appended by getShengfei.
     */
    List<String> provinceIds = new ArrayList<>();
    List<String> parentid_id = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        ButterKnife.bind(this, view);
        manParams = new RequestParams();
        shopLv.setFocusable(false);
        // The fragment instance can outlive its view, so a recreated view reuses the existing
        // adapter and its loaded rows instead of fetching again.
        if (listgv2 == null) {
            listgv2 = new ArrayList<>();
            adapter = new CommonBaseAdapter<FuJInBean>(getContext(), listgv2, R.layout.merchant_gtid) {

                @Override
                protected void convert(CommonViewHolder holder, FuJInBean cate) {
                    holder.setImageURI(R.id.merchant_iv, "http://www.shop.example//Uploads/", cate.getFace() + "")
                            .setTextView(R.id.merchants_name_tv, cate.getCompany_name() + "")
                            .setTextView(R.id.merchants_number_tv, "联系人:" + cate.getNickname())
                            .setTextView(R.id.merchants_address_tv, cate.getAdd() + "")
                            .setTextView(R.id.merchants_phone_tv, "电话：" + cate.getMobile());
                }
            };
            initIndicator(shopLv);
            page = 0;
            params = new RequestParams();
            params.put("page", 0);
            currentTimeS = System.currentTimeMillis();

            // First request: page 0 with no filters.
            fujin(params);
        } else {
            initViewGrid2();
            initIndicator(shopLv);
        }
        // The watchers are added after binding, so the texts from the layout do not trigger a
        // reload; only later setText calls do.
        opSf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Resetting the city to its placeholder fires the city watcher, which runs
                // setParams with the new province.
                opCity.setText("城市");

            }
        });
        opCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setParams();
            }
        });
        // A trade change reloads directly, with the province and city as they are.
        opTrade.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setParams();

            }
        });
        initViewGrid2();
        // Pull-down restarts from page 0 with the current filters; pull-up asks for the next page.
        shopLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                shuaxin();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                jiazai();
            }
        });
        return view;
    }

    private void setParams() {
        // Rows are cleared first because the new filters start again at page 0.
        adapter.setNull();
        String trade = opTrade.getText().toString();//行业
        String city = opCity.getText().toString();//城市
        String sf = opSf.getText().toString();//省份
        // The placeholder 行业 means no trade filter.
        if (!trade.equals("行业")) {
            // No break, so if several entries share the name, the last one wins.
            for (int i = 0; i < ls.size(); i++) {
                if (trade.equals(ls.get(i).getCate_name())) {
                    hCateId = ls.get(i).getCate_id();
                }
            }

        } else {
            hCateId = "";
        }
        // Placeholders become empty strings, e.g. texts 行业, 省份 and 城市 send catename, pro and city
        // all as "".
        if (city.equals("城市")) {
            city = "";
        }
        if (sf.equals("省份")) {
            sf = "";
        }
        manParams.put("catename", hCateId);
        // page and the "page" parameter are reset together so that a later pull-up continues from
        // page 1.
        page = 0;
        manParams.put("page", 0);
        manParams.put("pro", sf);
        manParams.put("city", city);
        fujin(manParams);
    }

    private void initIndicator(PullToRefreshListView mPullRefreshListView) {

        // Start labels show the last refresh time. End labels read the loading text until fujin
        // sees a short page.
        currentTimeS = System.currentTimeMillis();
        startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);

        // currentTimeS is in milliseconds, so dividing by 1000 passes whole seconds as a string.
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        startLabels.setPullLabel("上次刷新时间," + timedate);// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开立即刷新");// 下来达到一定距离时，显示的提示

        endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在加载数据...");// 刚下拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载数据...");// 刷新时
        endLabels.setReleaseLabel("正在加载数据...");// 下来达到一定距离时，显示的提示
    }

    private void initViewGrid2() {
        shopLv.setAdapter(adapter);
        shopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The pull-to-refresh list holds a header row at position 0, so row i is data i - 1.
                SellerInformationActivity.openShowShop(getContext(), adapter.getmData().get(i - 1).getUser_id());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The adapter and its data stay with the fragment for a
        // recreated view.
        ButterKnife.unbind(this);
    }

    private void fujin(RequestParams params) {
        Log.d("sssssssssss", "fujin: params" + params.toString());
        // Storing the given params here makes later refresh and paging requests reuse these same
        // filters.
        manParams = params;
        HttpClient.getIntance().post("/app.php?m=Home&c=Goods&a=merchant_list", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("vvvvvvv", "onSuccess: " + response.toString());
                // The response can arrive after onDestroyView has unbound the fields, leaving
                // shopLv null.
                if (shopLv != null) {
                    shopLv.onRefreshComplete();
                }
                // Each element is parsed into a FuJInBean and appended. An element that cannot be
                // read as a JSONObject is skipped and the rest still load.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject o = (JSONObject) response.get(i);
                        Gson gson = new Gson();
                        FuJInBean fuJInBean = gson.fromJson(o.toString(), FuJInBean.class);
                        adapter.addData(fuJInBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Fewer than 10 rows is taken as the last page, e.g. a response of 7 rows switches
                // every pull-up label to 已经全部加载完毕.
                if (response.length() < 10) {
                    endLabels.setPullLabel("已经全部加载完毕");// 刚下拉时，显示的提示
                    endLabels.setRefreshingLabel("已经全部加载完毕");// 刷新时
                    endLabels.setReleaseLabel("已经全部加载完毕");// 下来达到一定距离时，显示的提示
                }
            }

            // Failures only stop the refresh animation; the rows already shown stay as they were.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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


    /**
     * Maps the three row ids to selectArrow positions 0, 1 and 2.
     */
    @OnClick({R.id.op_tradel, R.id.op_sf1, R.id.op_city1})
    public void onClick(View view) {
        switch (view.getId()) {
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
        // Each call inflates a new wheel and a new dialog; the list passed in must already have
        // its placeholder at index 0.
        View outerView = LayoutInflater.from(getContext()).inflate(R.layout.wheel_view, null);
        final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(list);
        // Selection 0 starts the wheel on the placeholder entry.
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });

        // The title follows option, which selectArrow sets before any request that leads here.
        String titel = null;
        if (option == 1) {
            titel = "行业选择";
        } else if (option == 2) {
            titel = "省份选择";
        } else if (option == 3) {
            titel = "城市选择";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(titel);
        builder.setView(outerView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d("sssvvvvssss", "[Dialog]selectedIndex: " + wv.getSeletedItem() + ", item: " + wv.getSeletedIndex());
                // option is read when OK is pressed, so the value goes to the TextView of the
                // picker that opened this dialog.
                if (option == 1) {
                    opTrade.setText(wv.getSeletedItem());
                } else if (option == 2) {
                    opSf.setText(wv.getSeletedItem());
                    // Index 0 is the "省份" placeholder, so wheel index k maps to provinceIds at k - 1.
                    // For example, index 3 uses provinceIds.get(2). Choosing the placeholder leaves
                    // shengId unchanged.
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
        if (position == 0) {//行业
            option = 1;
            // Trade names are fetched once. Afterwards the field tradeNames still holds them with the
            // "行业" placeholder, so the dialog opens without a request.
            if (ls.size() == 0) {
                getHangye();
            } else {
                setLset(tradeNames);
            }

        } else if (position == 1) {//省份
            // Provinces are requested again on every tap of the province row.
            option = 2;
            getShengfei();
        } else if (position == 2 && shengId != null) {//城市
            option = 3;
            getCity();

        }
    }

    public void getCity() {
        // The city list is built per request and is not kept after the dialog.
        final List<String> city = new ArrayList<>();
        RequestParams params = new RequestParams();
        params.put("id", shengId);
        Log.d("dcccccc", "shengId: " + params.toString());
        HttpClient.getIntance().post("/app.php?m=home&c=City&a=shi", params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.d("dcccccc", "onSuccess: " + response.toString());
                // The whole response array is parsed at once into a list of CityBean.
                List<CityBean> cityBean = new Gson().fromJson(response.toString(), new TypeToken<List<CityBean>>() {
                }.getType());//将json转为list集合
                for (int i = 0; i < cityBean.size(); i++) {
                    String name = cityBean.get(i).getName();
                    city.add(name);
                }
                // getContext() is null once the fragment has been detached.
                if (getContext() == null) {
                    return;
                }
                // An empty result shows a toast instead of an empty picker.
                if (city.size() == 0) {
                    Toast.makeText(getContext(), "没有数据", Toast.LENGTH_SHORT).show();
                } else {
                    // Choosing this placeholder sets the text to 城市, which setParams sends as an
                    // empty city.
                    city.add(0, "城市");
                    setLset(city);
                }
            }
        });
    }

    public void getHangye() {
        // Both lists are recreated before the request, so a repeated fetch does not append to old
        // entries.
        tradeNames = new ArrayList<>();
        cateIds = new ArrayList<>();
        HttpClient.getIntance().post("/app.php?m=home&c=Json&a=hangye", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("dcccccc", "onSuccess: " + response.toString());
                // Replaces ls, so setParams matches names against this response.
                ls = new Gson().fromJson(response.toString(), new TypeToken<List<FenleiBean>>() {
                }.getType());
                for (int i = 0; i < ls.size(); i++) {
                    cateIds.add(ls.get(i).getCate_id());
                    tradeNames.add(ls.get(i).getCate_name());
                }
                // getContext() is null once the fragment has been detached, so no toast or dialog
                // is shown then.
                if (getContext() == null) {
                    return;
                }
                if (tradeNames.size() == 0) {
                    Toast.makeText(getContext(), "没有数据", Toast.LENGTH_SHORT).show();
                } else {
                    // The placeholder 行业 at index 0 lets the user clear the trade filter. This
                    // list, with its placeholder, is reused by later taps.
                    tradeNames.add(0, "行业");
                    setLset(tradeNames);
                }
            }
        });
    }

    /**
     * Loads the provinces and opens the picker. Their ids are appended to provinceIds in wheel order,
     * without the placeholder.
     */
    public void getShengfei() {
        // The names are local to this request; only their ids are kept in fields.
        final List<String> provinces = new ArrayList<>();
        HttpClient.getIntance().post("/app.php?m=home&c=City&a=sheng", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                List<CityBean> cityBean = new Gson().fromJson(response.toString(), new TypeToken<List<CityBean>>() {
                }.getType());//将json转为list集合
                Log.d("dcccccc", "onSuccess: " + response.toString());
                for (int i = 0; i < cityBean.size(); i++) {
                    String name = cityBean.get(i).getName();
                    // Entry i of provinceIds and parentid_id belongs to the same province as
                    // provinces entry i.
                    provinceIds.add(cityBean.get(i).getId());
                    parentid_id.add(cityBean.get(i).getPid());
                    provinces.add(name);
                }
                if (getContext() == null) {
                    return;
                }
                if (provinces.size() == 0) {
                    Toast.makeText(getContext(), "没有数据", Toast.LENGTH_SHORT).show();
                } else {
                    // The placeholder is added after the ids are collected, which is why setLset
                    // subtracts one from the wheel index.
                    provinces.add(0, "省份");
                    setLset(provinces);
                }

            }
        });
    }

    private void shuaxin() {
        // The new time is shown on the next pull-down, not on the one now running.
        currentTimeS = System.currentTimeMillis();
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        startLabels.setPullLabel("上次刷新时间," + timedate);
        Log.d("zzzzzzz", "shuaxin: " + timedate);
        // Rows are cleared before the request, so the list stays empty until the response arrives.
        adapter.setNull();

        page = 0;
        // Only the page changes; the filters already in manParams stay.
        manParams.put("page", page);
        fujin(manParams);
    }

    private void jiazai() {
        // The next page is requested with the same filters, and fujin appends its rows after the
        // ones already shown.
        page = page + 1;

        manParams.put("page", page);
        fujin(manParams);
    }

}
