/*
 * Shows one order's details and the actions allowed on it, for either of two roles. openIndent
 * starts the screen with an order id and a role flag. onCreate sends the id to the order_detail
 * endpoint, and initPay fills the views from the Gson-mapped result. initPay then shows buttons
 * and attaches listeners chosen by the role flag and the order state. Each action method posts
 * orderId to its own endpoint and handles the reply's code field: most open MainActivity with 4 on
 * success, while sGoods closes this screen instead. The merchant shipping flow shares state across
 * calls: initPay sets txt and api, and shopingNem and shouHuo pass the shipping code through
 * wulNum's text.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.MainActivity;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.OrderPayBean;
import com.example.administrator.yuanmeng.bean.XSBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.DateUtils;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.example.administrator.yuanmeng.view.SelfFeeDialog;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Extra key for the order id. The role flag uses the literal key "number1", so openIndent and
     * onCreate must keep both keys matching.
     */
    private static final String NUMBER = "number";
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
    @Bind(R.id.edt)
    TextView edt;
    @Bind(R.id.order_money)
    TextView orderMoney;
    @Bind(R.id.activity_indent)
    RelativeLayout activityIndent;
    @Bind(R.id.in_zhifu)
    LinearLayout inZhifu;
    @Bind(R.id.xi_money)
    TextView xiMoney;
    @Bind(R.id.xi_time)
    TextView xiTime;
    @Bind(R.id.xi_pay)
    TextView xiPay;
    @Bind(R.id.in_xiq)
    LinearLayout inXiq;
    @Bind(R.id.fl_back)
    ImageButton flBack;
    @Bind(R.id.c_add)
    LinearLayout cAdd;
    @Bind(R.id.img_gwc2)
    ImageView imgGwc2;
    @Bind(R.id.item_goodName)
    TextView itemGoodName;
    @Bind(R.id.item_goodPic)
    TextView itemGoodPic;
    @Bind(R.id.item_goodNum)
    TextView itemGoodNum;
    @Bind(R.id.yuFee)
    TextView yuFee;
    @Bind(R.id.orderTime)
    TextView orderTime;
    @Bind(R.id.wulNum)
    TextView wulNum;
    @Bind(R.id.order_go)
    Button orderGo;
    @Bind(R.id.order_can)
    Button orderCan;
    private OrderPayBean orderBean;
    /**
     * SHANGJIA and HUIYUAN are the two values initPay compares option against. A missing "number1"
     * extra reads as 0, which equals HUIYUAN.
     */
    public static int SHANGJIA = 1;
    public static int HUIYUAN = 0;
    private int option;
    private String goodId;
    /**
     * orderId is taken from the launching Intent and sent as order_id by every request this screen
     * makes.
     */
    private String orderId;
    /**
     * status holds the order state string set by initPay; both role branches switch on it.
     */
    private String status;
    private static final String STATUS = "STATUS";
    /**
     * txt and api are assigned only in merchant states 2 and 3, so they stay null in other states.
     * shopingNem and shouHuo are reached only from those two states.
     */
    private String txt;
    private String api;
    /**
     * shippingCode is read back from wulNum's visible text when shouHuo sends the shipping number,
     * not from the order data.
     */
    private String shippingCode;
    /**
     * selfFeeDialog is replaced by a new dialog on every shopingNem call. Its listeners reach it
     * through this field.
     */
    private SelfFeeDialog selfFeeDialog;
    private XSBean bean;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity, such as an application context.
     */
    public static void openIndent(Context context, String id, int option) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(NUMBER, id);
        intent.putExtra("number1", option);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent2);
        // Binding comes after setContentView because the generated binder looks up each view in
        // the layout that has just been set.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra(NUMBER);
        option = getIntent().getIntExtra("number1", 0);
        // The detail request is asynchronous, so the views keep their layout defaults until the
        // response arrives and initPay runs.
        confirmOrder(orderId);
    }

    private void confirmOrder(String orderId) {
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=order_detail", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Log.d("*******", "onSuccess: " + response.toString());
                // The whole response body is mapped onto OrderPayBean. initPay then reads its
                // getters directly, so fields the JSON lacks come through as null; an error body
                // such as {"code":404} for an unknown order has no order state and is not shown.
                orderBean = new Gson().fromJson(response.toString(), OrderPayBean.class);
                if (orderBean.getOrder_state() != null) {
                    initPay(orderBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        });
    }

    /**
     * Fills the shared fields first. It then runs two separate if blocks keyed on option, each
     * switching on the order state to pick the visible buttons and their listeners.
     */
    private void initPay(final OrderPayBean bean) {
        // The image address is the fixed upload path with the bean's picture name appended.
        Picasso.with(this).load("http://www.shop.example//Uploads/" + bean.getGoods_tupian()).into(imgGwc2);
        itemGoodName.setText(bean.getGoods_title());
        // The quantity shows with an X prefix: a goods_num of "2" displays as "X2".
        itemGoodNum.setText("X" + bean.getGoods_num());
        tvDdh.setText("订单号：" + bean.getOrder_sn());
        orderTime.setText(DateUtils.timedate(bean.getAdd_time()));
        yuFee.setText("￥" + bean.getShipping_fee());
        wulNum.setText(bean.getShipping_code() + "");
        orderName.setText("收货人：" + bean.getName());
        // The region text and the street address are joined with no separator between them.
        tvDz.setText("地址：" + bean.getTxt() + bean.getAdders());
        orderTel.setText("手机号：" + bean.getTel());
        // status is never null here, because confirmOrder only calls initPay after checking
        // getOrder_state. The String switches below depend on that, since switching on a null
        // String throws NullPointerException.
        status = bean.getOrder_state();
        // A score of "0" shows both amounts with a currency sign, and "1" shows them as points.
        // Any other value leaves both views with their layout text, and a null score throws from
        // the switch.
        switch (bean.getScore()) {
            case "0":
                itemGoodPic.setText("￥" + bean.getGoods_amount());
                orderMoney.setText("￥" + bean.getOrder_amount());
                break;
            case "1":
                itemGoodPic.setText("积分" + bean.getGoods_amount());
                orderMoney.setText("积分" + bean.getOrder_amount());
                break;
        }
        // goodId is kept so the review screen, opened from either role's state-40 case, knows
        // which goods to review.
        goodId = bean.getGoods_id();
        edt.setText(bean.getMessage());

        // In the buyer view, states 0, 10, 20, 30 and 40 have cases. Any other state, for example
        // "50", adds no buttons.
        if (option == HUIYUAN) {

            switch (status) {
                case "0":
                    orderGo.setText("已取消");
                    orderGo.setVisibility(View.VISIBLE);
                    orderGo.setBackgroundResource(R.drawable.verify_code2);
                    break;
                case "10":
                    orderGo.setText("提交订单");
                    orderGo.setVisibility(View.VISIBLE);
                    orderCan.setVisibility(View.VISIBLE);
                    orderGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bean is the final parameter captured by this listener. Orders paid
                            // in currency go to LinePayActivity with "10", and all others with
                            // "20".
                            if (bean.getScore().equals("0")) {
                                LinePayActivity.openLinePay(getApplicationContext(), bean, "10");
                            } else {
                                LinePayActivity.openLinePay(getApplicationContext(), bean, "20");
                            }

                        }
                    });
                    orderCan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancel();
                        }
                    });

                    break;
                // In state 20 only the cancel button is made visible. orderGo keeps whatever
                // visibility the layout gives it.
                case "20":
                    orderCan.setVisibility(View.VISIBLE);
                    orderCan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancel();
                        }
                    });

                    break;
                // In state 30 the buyer either confirms receipt through sGoods or refuses the
                // goods through noGoods.
                case "30":
                    orderGo.setText("收  货");
                    orderCan.setText("拒绝收货");
                    orderCan.setVisibility(View.VISIBLE);
                    orderGo.setVisibility(View.VISIBLE);
                    orderGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sGoods();
                        }
                    });
                    orderCan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            noGoods();
                        }
                    });
                    break;
                case "40":
                    orderGo.setText("去评价");
                    orderGo.setVisibility(View.VISIBLE);
                    orderGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityWritereviews.openComment(getApplicationContext(), goodId);
                        }
                    });
                    break;
            }
        }

        if (option == SHANGJIA) {
            // map the order state to an index for the merchant view
            int num=-1;
            // A state without a case leaves num at -1, which matches nothing in the second switch.
            // For example, "30" maps to 3, while an unknown "60" adds no merchant buttons.
            switch (status) {
                case "0":
                    num=0;
                    break;
                case "10":
                    num=1;
                    break;
                case "20":
                    num=2;
                    break;
                case "30":
                    num=3;
                    break;
                case "40":
                    num=4;
                    break;
                case "50":
                    num=5;
                    break;
            }
            switch (num){
                // In state 2, wulNum shows the placeholder and opens the number dialog when
                // tapped, and orderCan sends the shipment. shouHuo refuses the placeholder, so
                // tapping orderCan before entering a number only shows a toast.
                case 2:
                    txt="发货";
                    api="/app.php?m=Home&c=Member&a=shipment";
                    orderCan.setText("确认发货");
                    orderCan.setVisibility(View.VISIBLE);
                    wulNum.setText("添加物流单号");
                    wulNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shopingNem();
                        }
                    });
                    orderCan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shouHuo();
                        }
                    });
                    break;
                // A cancelled order shows a non-clickable status label on orderGo, styled with the
                // verify_code2 background, just as in the buyer view.
                case 0:
                    orderGo.setText("已取消");
                    orderGo.setVisibility(View.VISIBLE);
                    orderGo.setBackgroundResource(R.drawable.verify_code2);
                    break;
                // Case 5 comes from state "50". orderGo then confirms the buyer's refusal through
                // oRefuse.
                case 5:
                    orderGo.setText("确认拒收");
                    orderGo.setVisibility(View.VISIBLE);
                    orderGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            oRefuse();
                        }
                    });
                    break;
                // In case 4, orderGo gets empty text and a review listener, but its visibility is
                // not changed here.
                case 4:
                    orderGo.setText("");
                    orderGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityWritereviews.openComment(getApplicationContext(),goodId);
                        }
                    });
                    break;
                // In case 3, txt equals the modify label. Because of that, confirming the dialog
                // in shopingNem sends the new number right away through shouHuo to
                // update_shipping.
                case 3:
                    api="/app.php?m=Home&c=Member&a=update_shipping";
                    txt="修改物流单号";
                    orderGo.setText("修改物流单号");
                    orderGo.setVisibility(View.VISIBLE);
                    orderGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shopingNem();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Asks for a shipping number and writes it into wulNum. If txt is the modify label (state 3),
     * confirming also sends it at once. In state 2 it only fills wulNum, and sending waits for the
     * orderCan tap. txt is not null here, because both callers are set up only after txt has been
     * assigned.
     */
    private void shopingNem() {
        selfFeeDialog = new SelfFeeDialog(this);
        selfFeeDialog.setYesOnclickListener(new SelfFeeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                wulNum.setText(selfFeeDialog.getTxt());
                selfFeeDialog.dismiss();
                if(txt.equals("修改物流单号")){
                    shouHuo();
                }

            }
        });
        selfFeeDialog.setNoOnclickListener(new SelfFeeDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfFeeDialog.dismiss();
            }
        });
        selfFeeDialog.show();
    }

    /**
     * Sends wulNum's text as the shipping code to whichever endpoint api holds. txt forms the
     * toast text, so a successful state-2 send shows the shipment label followed by "成功".
     */
    private void shouHuo() {
        shippingCode = wulNum.getText().toString();
        // The placeholder or an empty string counts as "no number entered" and only shows a toast,
        // so no request is made.
        if (!shippingCode.equals("添加物流单号") && !shippingCode.equals("")) {
            Log.d("bbbb", "shouHuo: " + shippingCode);
            RequestParams params = new RequestParams();
            params.put("order_id", orderId);
            params.put("shipping_code", shippingCode);
            HttpClient.getIntance().post(api, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    try {
                        // getInt throws JSONException when code is missing or not numeric. The
                        // catch below only logs it, so the user sees no toast.
                        int code = response.getInt("code");
                        // Only codes 200 and 400 give feedback. Any other code does nothing
                        // visible.
                        if (code == 200) {
                            ToastUtils.toast(getApplication(), txt+"成功");
                            // On success, MainActivity is opened with 4, and this screen is not
                            // finished here.
                            MainActivity.openMain(getApplicationContext(), 4);
                        } else if (code == 400) {
                            ToastUtils.toast(getApplication(), txt+"失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    ToastUtils.toast(getApplicationContext(), "获取数据失败");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    ToastUtils.toast(getApplicationContext(), "获取数据失败");
                }
            });

        } else {
            ToastUtils.toast(this, "请添加物流单号");
        }
    }

    /**
     * Confirms the buyer's refusal (merchant state 5) at o_refuse, handling the reply code the
     * same way as shouHuo.
     */
    private void oRefuse() {
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=o_refuse", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("cdccccc**", "onSuccess: " + response.toString());
                try {
                    int code = response.getInt("code");
                    if (code == 200) {

                        ToastUtils.toast(getApplication(), "确认拒收成功");
                        MainActivity.openMain(getApplicationContext(), 4);
                    } else if (code == 400) {
                        ToastUtils.toast(getApplication(), "确认拒收失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }
        });

    }

    /**
     * Sends the buyer's refusal of delivered goods (state 30) to order_refuse, handling the reply
     * code the same way as shouHuo.
     */
    private void noGoods() {
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=order_refuse", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("cdccccc**", "onSuccess: " + response.toString());

                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        ToastUtils.toast(getApplication(), "拒绝收货成功");
                        MainActivity.openMain(getApplicationContext(), 4);
                    } else if (code == 400) {
                        ToastUtils.toast(getApplication(), "拒绝收货失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }
        });
    }

    /**
     * Cancels the order at shipment_xiao. It is reached from the buyer's cancel button in states
     * 10 and 20.
     */
    private void cancel() {
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=shipment_xiao", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("cdccccc**", "onSuccess: " + response.toString());

                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        ToastUtils.toast(getApplication(), "取消订单成功");
                        MainActivity.openMain(getApplicationContext(), 4);
                    } else if (code == 400) {
                        ToastUtils.toast(getApplication(), "取消订单失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }
        });
    }

    /**
     * Confirms receipt (buyer state 30). Unlike the other actions, any code other than 200 shows
     * the failure toast, and success closes this screen instead of opening MainActivity.
     */
    private void sGoods() {

        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        HttpClient.getIntance().post("/app.php?m=home&c=Member&a=Delivergoods", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    int code = response.getInt("code");
                    if (code == 200) {
                        ToastUtils.toast(getApplication(), "已确认收货");
                        finish();
                    } else {
                        ToastUtils.toast(getApplication(), "确认收货失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Both failure callbacks are overridden: a plain-text error body reaches the String
            // one, a timeout or a JSON error body the JSONObject one.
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
     * The binder sends clicks from both linlt and fl_back here, but only fl_back has a case, and
     * it closes the screen.
     */
    @OnClick({R.id.linlt, R.id.fl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }
}
