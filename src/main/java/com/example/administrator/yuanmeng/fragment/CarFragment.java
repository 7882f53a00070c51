/*
 * Shows the user's cart in a pull-to-refresh list and switches between two carts through isCar.
 * getData or getExchangeCart fetches a JSON array, parses it with Gson and appends it to a
 * CommonBaseAdapter whose rows let the user change quantities, delete items and select them.
 * selCartList holds the selected beans, and summation recomputes the total, the item count and the
 * select-all state from it after each change. Checkout joins the selected order ids and opens
 * IndentActivity. Server replies arrive after the views may have been unbound, so callbacks check
 * cartList for null before touching the UI.
 */
package com.example.administrator.yuanmeng.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.example.administrator.yuanmeng.bean.CartBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.sort.IndentActivity;
import com.example.administrator.yuanmeng.sort.Seek3Activity;
import com.example.administrator.yuanmeng.util.DateUtils;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarFragment extends Fragment {

    @Bind(R.id.cart_funds)
    TextView cartFunds;
    @Bind(R.id.cart_num)
    TextView cartNum;

    private CommonBaseAdapter<CartBean> adapter;


    /**
     * Millisecond timestamp of the last refresh; it is divided by 1000 before formatting.
     */
    private long currentTimeS;
    /**
     * Header and footer label proxies set in initRefreshListView. Success callbacks and shuaxin
     * write to them, so they must exist before any reply is handled.
     */
    private ILoadingLayout startLabels;
    private ILoadingLayout endLabels;
    @Bind(R.id.cart_list)
    PullToRefreshListView cartList;
    @Bind(R.id.checkboxq)
    ImageButton checkboxq;
    /**
     * Set by summation and the select-all toggle; true only when every listed item is selected.
     */
    private boolean isquan = false;
    @Bind(R.id.meCart)
    TextView meCart;
    @Bind(R.id.integer)
    TextView integer;


    //true为普通购物车，false为积分购物车
    boolean isCar=true;

    private double sum;
    /**
     * Static, so it outlives a single view; onCreateView and each mode switch replace it with a
     * new list. It holds the same bean objects the adapter shows.
     */
    public static List<CartBean> selCartList;

    private String orderIds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_car2, container, false);
        ButterKnife.bind(this,inflate);


        // Starts each new view with an empty selection, because the static list would otherwise
        // carry choices over.
        selCartList = new ArrayList<>();

        // The reply is handled later on the main thread, so initView and initRefreshListView below
        // have set adapter and endLabels by then.
        getData(0);
        initView();
        initRefreshListView(cartList);
        // A pull-down clears the selection, zeroes the totals and reloads the first page of the
        // current cart. A pull-up only ends the refresh animation and loads nothing.
        cartList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d("ddddd", "onPullDownToRefresh:+++++++++ ");
                selCartList.clear();
                summation();
               shuaxin();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d("ddddd", "onPullDownToRefresh:------------ ");
                cartList.onRefreshComplete();
            }
        });
        return inflate;
    }

    private void initView() {
        adapter = new CommonBaseAdapter<CartBean>(getContext(), R.layout.catr_item) {
            @Override
            protected void convert(CommonViewHolder viewHolder, final CartBean cartBean) {
                // One-element array so the plus and minus listeners can change the captured count.
                // For example, 3 becomes 2 after one minus tap.
                final int[] goodNum = {cartBean.getGoods_num()};
                viewHolder.setTextView(R.id.tv_title, cartBean.getGoods_title())
                        .setTextView(R.id.storeName, cartBean.getStore_name())
                        .setTextView(R.id.loveZ, cartBean.getTotal_gold())
                        .setTextView(R.id.tv_sl, String.valueOf(goodNum[0]));
                // Same amount field, shown as money in the regular cart and as points otherwise.
                if(isCar){
                    viewHolder.setTextView(R.id.tv_jiage, "￥" + cartBean.getGoods_amount());
                }else{
                    viewHolder.setTextView(R.id.tv_jiage, "积分 " + cartBean.getGoods_amount());
                }


                Picasso.with(getContext()).load("http://www.shop.example//Uploads/" + cartBean.getGoods_tupian())
                        .into((ImageView) viewHolder.getView(R.id.img_gwc2));
                viewHolder.getView(R.id.img_gwc2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Seek3Activity.openSeek3(getContext(), cartBean.getGoods_id());
                    }
                });
                // Captured so the plus and minus taps update this row's text directly, without
                // redrawing the list.
                final  TextView tvSl = (TextView) viewHolder.getView(R.id.tv_sl);

                viewHolder.getView(R.id.cart_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delCart(cartBean);
                    }
                });
                viewHolder.getView(R.id.bt_slj).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Quantity never drops below 1; at 1 the minus tap does nothing.
                        if (goodNum[0] > 1) {
                            tvSl.setText(String.valueOf(--goodNum[0]));
                            cartBean.setGoods_num(goodNum[0]);
                            // The local count changes first and the server is told afterwards;
                            // charnum ignores the reply.
                            charnum(cartBean);
                            // summation only counts selected beans, so an unselected item's change
                            // can't alter the totals.
                            if (cartBean.isChoose()) {
                                summation();
                            }
                        }
                    }
                });
                viewHolder.getView(R.id.bt_sljj).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvSl.setText(String.valueOf(++goodNum[0]));
                        cartBean.setGoods_num(goodNum[0]);
                        charnum(cartBean);
                        if (cartBean.isChoose()) {
                            summation();
                        }
                    }
                });

                final ImageView selIv = (ImageView) viewHolder.getView(R.id.checkbox1);
                // Rows are reused, so the check image is set from isChoose on every bind rather
                // than left from a previous item.
                if (cartBean.isChoose()) {
                    selIv.setImageResource(R.mipmap.select_cart_goods1);
                }else {
                    selIv.setImageResource(R.mipmap.select_cart_goods2);
                }
                selIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the bean's flag and its membership in selCartList together,
                        // keeping the two in step for summation and the select-all check.
                        if (cartBean.isChoose()) {
                            selIv.setImageResource(R.mipmap.select_cart_goods2);
                            cartBean.setIsChoose(false);
                            selCartList.remove(cartBean);
                            summation();
                        }else{
                            selIv.setImageResource(R.mipmap.select_cart_goods1);
                            cartBean.setIsChoose(true);
                            selCartList.add(cartBean);
                            summation();
                        }
                    }
                });
            }
        };
        cartList.setAdapter(adapter);

    }

    /**
     * Asks the server to delete one order line. Only a reply with code 200 removes the bean from
     * the selection and the adapter, and then the totals are recomputed.
     */
    private void delCart(final CartBean cartBean) {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        params.put("order_id",cartBean.getOrder_id());

        HttpClient.getIntance().post("/app.php?m=home&c=member&a=delect_gwc", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d(":xxxxxxx", "onSuccess: "+response.toString());
                try {
                    // cartList is null once onDestroyView has unbound the views, as in getData.
                    if(cartList != null && response.getInt("code")==200) {
                        ToastUtils.toast(getContext(), "删除成功");

                        // Removes the bean from the selection when any selected entry has the same
                        // goods id.
                        for (int i = 0; i < selCartList.size(); i++) {
                            if(cartBean.getGoods_id().equals(selCartList.get(i).getGoods_id())){
                                selCartList.remove(cartBean);
                            }
                        }
                        adapter.subData(cartBean);
                        summation();
                    }


                } catch (JSONException e) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (cartList != null) {
                    ToastUtils.toast(getContext(),"删除失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (cartList != null) {
                    ToastUtils.toast(getContext(),"删除失败");
                }
            }
        });
    }

    /**
     * Rebuilds the totals from scratch each call. For example, amounts 12.5 × 2 and 3 × 1 give a
     * sum of 28.0 and a count of 3. An empty selection shows 0.0 and 0.
     */
    private void summation() {
        int cartNums = 0;
        sum=0;
        if (selCartList.size() > 0) {
            for (int i=0; i<selCartList.size(); i++) {
                // Each amount is converted with Double.valueOf before multiplying by the quantity.
                Double price= Double.valueOf(selCartList.get(i).getGoods_amount());
                sum +=  (selCartList.get(i).getGoods_num()) * price;
                cartNums += selCartList.get(i).getGoods_num();
            }
        }
        cartFunds.setText(String.valueOf(sum));
        cartNum.setText(String.valueOf(cartNums));
        //全部选择全选按钮现实状态
        if (selCartList.size() == adapter.getmData().size()  && adapter.getmData().size()!=0) {
            checkboxq.setImageResource(R.mipmap.select_cart_goods1);
            isquan = true;
        }else {
            isquan = false;
            checkboxq.setImageResource(R.mipmap.select_cart_goods2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the pending callbacks' cartList checks depend on this.
        ButterKnife.unbind(this);
    }

    /**
     * Posts the new quantity for one order line; success and failure both fall through to the
     * default handling.
     */
    private void charnum(CartBean cartBean) {
        RequestParams params=new RequestParams();
        params.put("num",cartBean.getGoods_num());
        params.put("order_id",cartBean.getOrder_id());
        HttpClient.getIntance().post("/app.php?m=home&c=member&a=gouwuche_num", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * Page index for jiazai; shuaxin resets it to 0.
     */
    int page;
    /**
     * Requests one page of the regular cart. A reply is used only if the view is bound and isCar
     * is still true, so a late reply after switching to the points cart is dropped.
     */
    public void getData(int page) {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        params.put("page",page);
        Log.d("vvvvvv", "getData: " + params.toString());
        HttpClient.getIntance().get("/app.php?m=Home&c=Member&a=cart", params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if(cartList != null) {
                    cartList.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if(cartList != null) {
                    cartList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                if(cartList != null && isCar) {
                    cartList.onRefreshComplete();
                    Log.d("vvvvvv", "getData: " + response.toString());
                    Gson gson = new Gson();
                    List<CartBean> list = gson.fromJson(response.toString(), new TypeToken<List<CartBean>>() {
                    }.getType());
                    // addAll appends. Callers clear the adapter with setNull before a reload so
                    // pages are not duplicated.
                    adapter.addAll(list);

                    // Fewer than 10 items is read as the last page, and the footer labels are
                    // switched to the end text. For example, a reply of 7 items sets them.
                    if(list.size()<10){
                        endLabels.setPullLabel("已经全部加载完毕");
                        endLabels.setRefreshingLabel("已经全部加载完毕");
                        endLabels.setReleaseLabel("已经全部加载完毕");
                    }
                }
            }
        });
    }

    /**
     * Sets the header proxy (start only) to show the last refresh time and the footer proxy (end
     * only) to a loading text. shuaxin later resets both.
     */
    public void initRefreshListView(PullToRefreshListView pullToRefresh) {
        currentTimeS =System.currentTimeMillis();
        startLabels
                = pullToRefresh.getLoadingLayoutProxy(true,
                false);
        // The timestamp is passed as whole seconds in a string; for example, 1500000000123 ms
        // becomes "1500000000".
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        startLabels.setPullLabel("上次刷新时间," + timedate);
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开立即刷新");


        endLabels = pullToRefresh.getLoadingLayoutProxy(false,
                true);
        endLabels.setPullLabel("正在加载数据...");
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("正在加载数据...");

    }
    /**
     * Resets the header time and the footer labels, sets page back to 0, empties the adapter, then
     * fetches page 0 of whichever cart isCar selects.
     */
    private void shuaxin() {
        currentTimeS =System.currentTimeMillis();
            String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
            startLabels.setPullLabel("上次刷新时间," + timedate);
            endLabels.setPullLabel("正在加载数据...");
            endLabels.setRefreshingLabel("正在加载数据...");
            endLabels.setReleaseLabel("正在加载数据...");;
            page=0;
            adapter.setNull();
            if (isCar) {
            getData(0);
        }else{
            getExchangeCart(0);
        }
    }


    /**
     * Pre-increments page, so from 0 it requests page 1.
     */
    private void jiazai() {
        if (isCar) {
            getData(++page);
        }else{
            getExchangeCart(++page);
        }

    }



    @OnClick({R.id.meCart, R.id.integer, R.id.checkboxq, R.id.cart_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            // Acts only when leaving the points cart. The request goes out before adapter.setNull,
            // but its reply is handled later on the main thread, so the list is cleared first and
            // then filled.
            case R.id.meCart:
                if (!isCar) {
                    getData(0);
                    selCartList = new ArrayList<>();
                    // With the new empty list this zeroes the totals and clears the select-all
                    // image.
                    summation();

                    isCar = true;
                    meCart.setBackgroundResource(R.drawable.verify_white_l);
                    integer.setTextColor(Color.WHITE);
                    meCart.setTextColor(getResources().getColor(R.color.main));
                    integer.setBackgroundResource(R.drawable.verify_main_r);
                    adapter.setNull();
                }

                break;
            // isCar flips to false before the request, so getExchangeCart's success check for the
            // points cart passes.
            case R.id.integer:
                if (isCar) {
                    isCar = false;
                    selCartList = new ArrayList<>();
                    summation();

                    integer.setBackgroundResource(R.drawable.verify_white_r);
                    meCart.setBackgroundResource(R.drawable.verify_main_l);
                    meCart.setTextColor(Color.WHITE);
                    integer.setTextColor(getResources().getColor(R.color.main));
                    adapter.setNull();
                    getExchangeCart(0);
                }

                break;
            case R.id.checkboxq:

                // A tap while all are selected clears every flag. Otherwise it selects every
                // listed bean and copies them into a new selection list. notifyDataSetChanged
                // redraws the row images from the new flags.
                if (isquan) {
                    isquan = false;
                    selCartList = new ArrayList<>();
                    for (int i = 0; i < adapter.getmData().size(); i++) {
                        adapter.getmData().get(i).setIsChoose(false);
                    }
                    adapter.notifyDataSetChanged();
                    summation();
                }else {
                    checkboxq.setImageResource(R.mipmap.select_cart_goods1);
                    isquan = true;
                    selCartList = new ArrayList<>();
                    selCartList.addAll(adapter.getmData());
                    for (int i = 0; i < adapter.getmData().size(); i++) {
                        adapter.getmData().get(i).setIsChoose(true);
                    }
                    adapter.notifyDataSetChanged();
                    summation();
                }
                break;
            // Joins the selected order ids with commas and trims the trailing one. For example,
            // ids 5 and 8 give "5,8," and then "5,8". With nothing selected a toast is shown and
            // no screen opens.
            case R.id.cart_ok:
                orderIds = "";
                for (int i=0; i < selCartList.size(); i++) {
                    orderIds += selCartList.get(i).getOrder_id() + ",";
                }
                if (selCartList.size() > 0) {
                    if (!TextUtils.isEmpty(orderIds) && orderIds != null) {
                        orderIds = orderIds.substring(0, orderIds.length() - 1);
                    }
                    // The second argument to openIndent differs by cart mode, "10" for the regular
                    // cart and "20" for the points cart.
                    if (isCar) {
                        IndentActivity.openIndent(getContext(),orderIds,"10");
                    }else{
                        IndentActivity.openIndent(getContext(),orderIds,"20");
                    }


                }else{
                    ToastUtils.toast(getContext(),"请选择商品");
                }


                break;
        }
    }

    /**
     * Fetches the points cart with the user id in the query string and no request params. A reply
     * is applied only while the view is bound and isCar is false.
     */
    public void getExchangeCart(int page) {
        HttpClient.getIntance().get("/app.php?m=Home&c=Member&a=exchange_cart&user_id=" + MyApplication.userId, null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if(cartList != null) {
                    cartList.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if(cartList != null) {
                    cartList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                if(cartList != null && !isCar) {
                    cartList.onRefreshComplete();
                    Log.d("vvvvvv", "getData: " + response.toString());
                    Gson gson = new Gson();
                    List<CartBean> list = gson.fromJson(response.toString(), new TypeToken<List<CartBean>>() {
                    }.getType());
                    adapter.addAll(list);

                    if(list.size()<10){
                        endLabels.setPullLabel("已经全部加载完毕");
                        endLabels.setRefreshingLabel("已经全部加载完毕");
                        endLabels.setReleaseLabel("已经全部加载完毕");
                    }
                }
            }
        });
    }
}
