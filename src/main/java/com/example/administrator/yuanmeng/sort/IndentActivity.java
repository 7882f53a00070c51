/*
 * Shows an order before payment: goods rows, a total, a shipping address and a buyer note, then
 * submits the order and opens the payment screen. It is opened either with an order id, whose
 * goods come from a confirm endpoint, or with a BuyBean whose single item is turned into a PayBean
 * locally. In both cases initPay renders the data. status "10" shows money prices and "20" shows
 * points, and it picks the confirm endpoint, the labels and the total prefix. The shipping address
 * is loaded asynchronously in onCreate, but a choice made through AddressActivity (request 20)
 * replaces it, and selAddress stops a late load from overwriting that choice. nowBuy posts to the
 * endpoint chosen in onCreate, using the goods id and count recorded while the list rows were
 * drawn.
 */
package com.example.administrator.yuanmeng.sort;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.activity.AddressActivity;
import com.example.administrator.yuanmeng.activity.BaseActivity;
import com.example.administrator.yuanmeng.activity.LinePayActivity;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.AddBean;
import com.example.administrator.yuanmeng.bean.BuyBean;
import com.example.administrator.yuanmeng.bean.CartBean;
import com.example.administrator.yuanmeng.bean.PayBean;
import com.example.administrator.yuanmeng.bean.PayOrderBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.example.administrator.yuanmeng.view.MyListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndentActivity extends BaseActivity {

    @Bind(R.id.l1)
    RelativeLayout l1;
    @Bind(R.id.tv_ddh)
    TextView tvDdh;
    @Bind(R.id.order_name)
    TextView orderName;
    @Bind(R.id.ima)
    ImageView ima;
    @Bind(R.id.order_tel)
    TextView orderTel;
    @Bind(R.id.tv_dz)
    TextView tvDz;
    @Bind(R.id.linlt)
    LinearLayout linlt;
    @Bind(R.id.order_cartI)
    MyListView orderCartI;
    @Bind(R.id.edt)
    EditText edt;
    @Bind(R.id.order_money)
    TextView orderMoney;
    @Bind(R.id.order_go)
    Button orderGo;
    @Bind(R.id.activity_indent)
    RelativeLayout activityIndent;
    @Bind(R.id.in_zhifu)
    LinearLayout inZhifu;
    @Bind(R.id.xi_money)
    TextView xiMoney;
    @Bind(R.id.xi_pay)
    TextView xiPay;
    @Bind(R.id.in_xiq)
    LinearLayout inXiq;
    List<CartBean> cartList;
    /**
     * Set to true once the user picks an address in AddressActivity; getAddress checks it so that
     * a response arriving later does not replace that choice.
     */
    private boolean selAddress;
    private AddBean addBean;
    /**
     * Order id from the NUMBER extra; it is null when the screen was opened with a BuyBean
     * instead.
     */
    private String orders;
    private String addId;
    /**
     * Expected to be "10" (money price) or "20" (points); every switch in this class handles only
     * these two values and does nothing for any other.
     */
    private String status;
    private static final String NUMBER = "number";
    private static final String STATUS = "STATUS";
    /**
     * goodId and goodNum are written by convert as rows are drawn, so they hold the values of the
     * most recently drawn row and are sent only on the buy-now path of nowBuy.
     */
    private String goodId;
    private String goodNum;
    private PayBean payBean1;
    private static String BUYBEAN = "buy";
    private BuyBean buyBean;
    /**
     * Computed only on the buy-now path, as the quantity times the unit price for the current
     * status; it stays 0.0 for any other status.
     */
    private double totalPrice;
    public static final int DISTRIBUTION = 0x01;
    public static final int ADDRESS = 0x02;
    public static final int ENVELOPE = 0x03;
    /**
     * Set in onCreate to one of two submit endpoints; nowBuy compares against the order-id
     * endpoint to decide which parameters to send.
     */
    private String accountAPI = "";
    public static final int CANCLE_ENVELOPE = 0x04;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * this screen.
     */
    public static void openIndent(Context context, String orderId, String status) {
        Intent openIndent = new Intent(context, IndentActivity.class);
        openIndent.putExtra(NUMBER, orderId);
        openIndent.putExtra(STATUS, status);
        openIndent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(openIndent);
    }

    /**
     * The bean travels as a Serializable extra under the BUYBEAN key and is read back with
     * getSerializableExtra in onCreate.
     */
    public static void openIndent(Context context, BuyBean bean, String status) {
        Intent openIndent = new Intent(context, IndentActivity.class);
        openIndent.putExtra(BUYBEAN, bean);
        openIndent.putExtra(STATUS, status);
        openIndent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(openIndent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent);
        // Binding must come before the next lines, because they dereference fields that are filled
        // in here.
        ButterKnife.bind(this);
        orderCartI.setSelector(new ColorDrawable(Color.TRANSPARENT));
        cartList = new ArrayList<>();
        // Making the list non-focusable and giving it a transparent selector keeps taps on rows
        // from highlighting them or taking focus from the note field.
        orderCartI.setFocusable(false);
        selAddress = false;
        inZhifu.setVisibility(View.VISIBLE);
        orders = getIntent().getStringExtra(NUMBER);
        status = getIntent().getStringExtra(STATUS);
        buyBean = (BuyBean) getIntent().getSerializableExtra(BUYBEAN);
        // Started before the price data is loaded; the address and order responses come back
        // independently and fill separate views, so either may arrive first.
        getAddress();
        // Buy-now path: the single BuyBean item is copied into a one-element PayBean so that
        // initPay can render it exactly like a fetched order.
        if (buyBean != null) {
            PayBean payBean = new PayBean();
            PayBean.DataBean dataBean = new PayBean.DataBean();
            dataBean.setGoods_id(buyBean.getData().getGoods_id());
            dataBean.setGoods_title(buyBean.getData().getTitle());
            dataBean.setGoods_num(buyBean.getData().getBuy_num());
            switch (status) {
                case "20":
                    dataBean.setGoods_amount(buyBean.getData().getScore_price());
                    // For example, buy_num "3" and score_price "12.5" give 3 × 12.5 = 37.5, which
                    // setTotal stores as "37.5" and initPay shows as 积分37.5. A non-numeric string
                    // throws NumberFormatException.
                    totalPrice = Integer.valueOf(buyBean.getData().getBuy_num()) * Double.valueOf(buyBean.getData().getScore_price());
                    break;
                case "10":
                    dataBean.setGoods_amount(buyBean.getData().getMall_price());
                    totalPrice = Integer.valueOf(buyBean.getData().getBuy_num()) * Double.valueOf(buyBean.getData().getMall_price());
                    break;
            }
            dataBean.setGoods_tupian(buyBean.getData().getPhoto());
            accountAPI = "/app.php?m=Home&c=Member&a=buy_now_account";
            payBean.setTotal(totalPrice + "");
            List<PayBean.DataBean> dataBeen = new ArrayList<>();
            dataBeen.add(dataBean);
            payBean.setData(dataBeen);
            initPay(payBean);
        } else {
            // Order path: the goods and total come from the server, and the confirm endpoint is
            // chosen by status, just as the label is.
            accountAPI = "/app.php?m=Home&c=Member&a=account";
            switch (status) {
                case "20":
                    exchangeconfirmOrder(orders);
                    break;
                case "10":
                    confirmOrder(orders);
                    break;
            }
        }

        // Both statuses get the same text and handler; for any other status the button keeps its
        // layout text and has no listener set here.
        switch (status) {
            case "20":
                orderGo.setText("提交订单");
                orderGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nowBuy();
                    }
                });
                break;
            case "10":
                orderGo.setText("提交订单");
                orderGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nowBuy();
                    }
                });
                break;
        }
    }

    /**
     * Points counterpart of confirmOrder: it loads the goods and total of an existing order from
     * the exchange endpoint and renders them with initPay.
     */
    private void exchangeconfirmOrder(String orders) {
        RequestParams params = new RequestParams();
        params.put("order_id", orders);
        HttpClient.getIntance().post("/app.php?m=home&c=member&a=exchange_confirm_order", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("积分", "onSuccess: " + response.toString());

                // The whole response is parsed as a PayBean; its data list becomes the rows and
                // its total becomes the footer amount.
                payBean1 = new Gson().fromJson(response.toString(), PayBean.class);

                initPay(payBean1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }
        });
    }

    /**
     * Submits the order with the user id, the selected address id as flea_id, and the note text.
     * It then acts on the code in the response: 200 opens the payment screen, 400, 404 and 410
     * show specific messages, and any other code shows nothing.
     */
    private void nowBuy() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        // With the order-id endpoint, the existing order is referenced by id. Otherwise the goods
        // id and count recorded in convert are sent instead.
        if (accountAPI == "/app.php?m=Home&c=Member&a=account") {
            params.put("order_id", orders);
        } else {
            params.put("goods_id", goodId);
            params.put("goods_num", goodNum);
        }
        // addId comes from whichever of initMyOrder or setSelAdd ran last.
        params.put("flea_id", addId);
        params.put("message", edt.getText().toString());
        Log.d("vvvv", accountAPI + "onClick: 22222" + params.toString());
        HttpClient.getIntance().post(accountAPI, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("+++///////", "onSuccess: " + response.toString());
                PayOrderBean payOrderBean = new Gson().fromJson(response.toString(), PayOrderBean.class);
                if (payOrderBean.getCode() == 200) {
                    // goodsTitle, also filled in convert, carries the item title to the payment screen.
                    LinePayActivity.openLinePay(getApplicationContext(), payOrderBean, goodsTitle, status);
                } else if (payOrderBean.getCode() == 400) {
                    ToastUtils.toast(getApplicationContext(), "购买失败");
                } else if (payOrderBean.getCode() == 404) {
                    ToastUtils.toast(getApplicationContext(), "不能购买自己的商品 ");
                } else if (payOrderBean.getCode() == 410) {
                    ToastUtils.toast(getApplicationContext(), "库存不足 ");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.d("******+++///////", "onFailure: " + responseString);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }
        });
    }

    /**
     * Fills the shipping block with the first address returned, unless the user has already picked
     * one; an empty array only prompts the user to add one.
     */
    private void getAddress() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        HttpClient.getIntance().post("/app.php?m=home&c=member&a=shipping_address", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("vvvvv1111vvv", "onSuccess: JSONArray" + response.toString());
                if (response.toString().equals("[]")) {
                    ToastUtils.toast(getApplicationContext(), "请添加地址");
                } else if (!selAddress) {
                    // A TypeToken is needed so that Gson keeps the element type of the generic
                    // List; only the first address is used.
                    List<AddBean> addList = new Gson().fromJson(
                            response.toString(), new TypeToken<List<AddBean>>() {
                            }.getType());
                    initMyOrder(addList.get(0));
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }
        });
    }

    /**
     * Money-price counterpart of exchangeconfirmOrder: it loads an existing order's goods and
     * total and renders them with initPay.
     */
    private void confirmOrder(String orders) {
        RequestParams params = new RequestParams();
        params.put("order_id", orders);

        HttpClient.getIntance().post("/app.php?m=home&c=member&a=confirm_order", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("vvvvvvvvv", "onSuccess: " + response.toString());
                payBean1 = new Gson().fromJson(response.toString(), PayBean.class);

                initPay(payBean1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }
        });
    }

    /**
     * Fills the shipping block from the default address and records its id, which nowBuy later
     * sends as flea_id.
     */
    private void initMyOrder(AddBean address) {
        orderName.setText("收货人：" + address.getName());
        addId = address.getId();
        tvDz.setText("地址：" + address.getTxt() + address.getAdders());
        orderTel.setText("手机号：" + address.getTel());
    }

    /**
     * Set in convert alongside goodId and goodNum, so it holds the title of the most recently
     * drawn row.
     */
    private String goodsTitle;

    /**
     * Installs an adapter over payBean's data list using the ordercar row layout, then writes the
     * total with a prefix chosen by status. Row fields and the goods fields used by nowBuy are
     * filled only when the list actually draws rows.
     */
    private void initPay(final PayBean payBean) {

        orderCartI.setAdapter(new CommonBaseAdapter<PayBean.DataBean>(
                IndentActivity.this, payBean.getData(), R.layout.ordercar) {

            @Override

            protected void convert(CommonViewHolder viewHolder, PayBean.DataBean item) {
                viewHolder.setTextView(R.id.item_goodName, item.getGoods_title()).setTextView(R.id.item_goodNum, "数量：" + item.getGoods_num());
                // The amount label depends on status: 积分 (points) for "20" and 价格 (price) for
                // "10"; any other status leaves the amount view unset.
                switch (status) {
                    case "20":
                        viewHolder.setTextView(R.id.item_goodPic, "积分：" + item.getGoods_amount());
                        break;
                    case "10":
                        viewHolder.setTextView(R.id.item_goodPic, "价格：" + item.getGoods_amount());
                        break;

                }
                // goods_tupian is a relative path appended to a fixed uploads base URL, and
                // Picasso loads the result into the row image asynchronously.
                Picasso.with(getApplicationContext()).load("http://www.shop.example//Uploads/" + item.getGoods_tupian()).into((ImageView) viewHolder.getView(R.id.img_gwc2));
                goodId = item.getGoods_id();
                goodNum = item.getGoods_num();
                goodsTitle = item.getGoods_title();
            }
        });
        // The footer uses 积分 for points and ￥ for money; for any other status orderMoney is left
        // unchanged.
        switch (status) {
            case "20":
                orderMoney.setText("积分" + payBean.getTotal());
                break;
            case "10":
                orderMoney.setText("￥" + payBean.getTotal());
                break;
        }
    }


    /**
     * Shows the address the user picked and replaces addId with its id, so the next nowBuy sends
     * that address.
     */
    private void setSelAdd() {
        orderName.setText("收货人：" + addBean.getName());
        tvDz.setText("地址：" + addBean.getTxt() + addBean.getAdders());
        orderTel.setText("手机号：" + addBean.getTel());
        addId = addBean.getId();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request 20 with result code 0x0F is read as a picked address from the "ADDRESS"
        // extra; selAddress is then set so that a pending getAddress response cannot overwrite the
        // choice.
        if (requestCode == 20 && resultCode == 0x0F) {
            addBean = (AddBean) data.getSerializableExtra("ADDRESS");
            selAddress = true;
            setSelAdd();
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the two views bound with click listeners: fl_back closes the screen, and linlt opens
     * the address list for a result. The "INDENT" extra is passed along, and request code 20 must
     * match the check in onActivityResult.
     */
    @OnClick({R.id.fl_back, R.id.linlt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.linlt:
                Intent address1 = new Intent(this, AddressActivity.class);
                address1.putExtra("INDENT", true);
                startActivityForResult(address1, 20);
                break;
        }
    }
}
