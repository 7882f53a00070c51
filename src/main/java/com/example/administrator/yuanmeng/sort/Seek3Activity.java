/*
 * Shows one shop item's detail page, built only after an asynchronous fetch of that item. onCreate
 * reads the goods id from the launching Intent and calls getGoods. On a reply that carries a goods
 * id, setView copies the item into fields and then runs init (text rows), getBanner (picture
 * carousel) and back1 (bottom bar, listeners, comment list). That order matters because each step
 * reads fields or views that the one before it sets. The bottom bar opens two bottom popups: one
 * adds the item to the cart, the other buys it now and moves on to the order screen.
 */
package com.example.administrator.yuanmeng.sort;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.yuanmeng.MainActivity;
import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.activity.BaseActivity;
import com.example.administrator.yuanmeng.activity.Graphicctivity;
import com.example.administrator.yuanmeng.activity.Login2Activity;
import com.example.administrator.yuanmeng.activity.ReviewActivity;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.BannerModel;
import com.example.administrator.yuanmeng.bean.BuyBean;
import com.example.administrator.yuanmeng.bean.CommentBean;
import com.example.administrator.yuanmeng.bean.GoodInfoBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.DateUtils;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.example.administrator.yuanmeng.view.Automatic_display_pictures_Activity;
import com.example.administrator.yuanmeng.view.MyListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Seek3Activity extends BaseActivity {


    /**
     * Intent extra key under which openSeek3 stores the goods id and onCreate reads it back.
     */
    private static final String DATA = "DATA11";
    private static final String STATUS = "STATUS";
    private String status;
    private List<String> photos;
    private List<BannerModel> list2;
    private String photo;
    private Button cartIncreaseButton;

    private Button cartDecreaseButton;
    private String goods_num;
    private String user_id;
    private String good_id;
    private String mall_price;
    private String title;
    private String exchange;
    private String guige;
    private String intro;
    private String order_amount;
    /**
     * Holds the points part of the price; setView stores it as a String, and init and both popups
     * print it only when the item is a points item.
     */
    private Object score_price;
    /**
     * Count shown in textView2 by init, taken from the goods reply.
     */
    private int love;
    /**
     * Set by setView to the untrimmed goods id from the reply.
     */
    private String store_id;
    private TextView tv2;
    private LinearLayout cart2;
    private TextView tv_sl;
    private Button bt_qd;
    private TextView text_jg;
    private TextView text_bt;
    private ImageView img_gwc;
    private Button bt_gm;
    private TextView tv_sll;
    private Button buyIncreaseButton;
    private Button buyDecreaseButton;
    private Button bt1;
    private TextView textview2;
    private TextView tv1;
    private TextView tv3;
    private TextView tv4;
    private LinearLayout banner;
    private LinearLayout ly3;
    private LinearLayout ly4;
    private ViewGroup.LayoutParams layoutParams;
    private ImageView back;
    private LinearLayout collectLayout;
    private LinearLayout l_kefu;
    private ImageView collect;
    private MyListView commentList;
    /**
     * Built in back1 before getComment runs, because the comment callback hands its list to this
     * adapter.
     */
    private CommonBaseAdapter<CommentBean> adapter;
    private RelativeLayout iv5;
    TextView noCom;
    private TextView comMove;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * this screen.
     */
    public static void openSeek3(Context context, String goodsId) {
        Intent intent = new Intent(context, Seek3Activity.class);
        intent.putExtra(DATA, goodsId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek3);
        good_id = getIntent().getStringExtra(DATA);
        // Captured once here, so the ly3 and ly4 login checks in back1 use the login state from
        // when the page opened. cart2 instead reads MyApplication.userId at click time.
        user_id = MyApplication.userId;
        // Views are not filled here; everything waits for getGoods to succeed and call setView.
        getGoods(good_id);
    }

    /**
     * Runs from setView after title, exchange, prices, guige, intro and love are set; exchange
     * must be non-null for the equals checks below.
     */
    private void init() {
        banner = (LinearLayout) findViewById(R.id.banner);
        // Makes the banner square at full screen width; with MyApplication.width of 1080 the
        // banner is 1080 by 1080.
        layoutParams = banner.getLayoutParams();
        layoutParams.width = MyApplication.width;
        layoutParams.height = layoutParams.width;
        banner.setLayoutParams(layoutParams);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        noCom = (TextView) findViewById(R.id.noCom);
        comMove = (TextView) findViewById(R.id.comMove);
        comMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full comment list, passing the goods id under the extra name
                // "fuJInBean" and the same comment API path that getComment uses.
                Intent intent = new Intent(getApplicationContext(), ReviewActivity.class);
                intent.putExtra("fuJInBean",good_id);
                intent.putExtra("api","/app.php?m=home&c=Goods&a=goods_post");
                startActivity(intent);
            }
        });
        tv4 = (TextView) findViewById(R.id.tv4);
        textview2 = (TextView) findViewById(R.id.textView2);
        tv1.setText("商品名称：" + title);
        // An exchange of "1" marks a points item: with score_price "50" and mall_price "9.9" the
        // row reads points 50 plus ￥9.9. Any other value shows the cash price alone.
        if (exchange.equals("1")) {
            tv2.setText("积分" + score_price + " +￥" + mall_price);
        } else {
            tv2.setText("￥" + mall_price);
        }
        tv3.setText("规格:" + guige);
        tv4.setText("简介:" + intro);
        textview2.setText(love + "");
    }

    /**
     * Turns file names into carousel entries by prefixing the upload base path; an empty list adds
     * nothing. setView always puts the main photo first, so the list holds at least one entry when
     * called from there.
     */
    private void getBanner(List<String> ls) {
        if (ls.size() != 0) {
            list2 = new ArrayList<BannerModel>();
            for (int i = 0; i < ls.size(); i++) {
                BannerModel b = new BannerModel();
                b.setTu("http://www.shop.example//Uploads/" + ls.get(i));
                list2.add(b);
            }
            // The carousel builds its own view; it is added to banner only when getView returns
            // one, so the banner can stay empty.
            Automatic_display_pictures_Activity bnnerView = new Automatic_display_pictures_Activity(this, list2, false, this, 1.00, 1.00);
            View vv = bnnerView.getView();
            if (vv != null) {
                banner.addView(vv);
            }
        }
    }

    /**
     * Wires the bottom bar, the support link, the detail-picture row and the comment list. It runs
     * after getBanner and needs good_id and user_id to be set.
     */
    private void back1() {
        back = (ImageView) findViewById(R.id.fl_back);
        collectLayout = (LinearLayout) findViewById(R.id.ly1);
        cart2 = (LinearLayout) findViewById(R.id.ly2);
        cart2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live login id: when logged out it shows a not-logged-in toast,
                // otherwise it opens MainActivity on tab index 3.
                if (MyApplication.userId.equals("")){
                    toast("您处于未登录状态");
                }else {
                    MainActivity.openMain(getApplicationContext(),3);
                }
            }
        });
        l_kefu = (LinearLayout) findViewById(R.id.l_kefu);
        ly3 = (LinearLayout) findViewById(R.id.ly3);
        ly4 = (LinearLayout) findViewById(R.id.ly4);
        iv5 = (RelativeLayout) findViewById(R.id.iv5);
        commentList = (MyListView) findViewById(R.id.comment);
        // Stops the embedded list from taking focus away from the rest of the page.
        commentList.setFocusable(false);
        l_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches a chat through a custom URI scheme only when the package named here is
                // installed; otherwise it shows a toast saying that app is missing.
                boolean installed = checkApkExist(Seek3Activity.this, "com.tencent.mobileqq");
                if (installed) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000000&version=1")));
                } else {
                    Toast.makeText(Seek3Activity.this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        adapter = new CommonBaseAdapter<CommentBean>(this, R.layout.listviewitem3) {
            @Override
            public int getCount() {
                // Shows at most ten comments: with 15 loaded, ten rows appear; with 3, all three
                // appear.
                return mData.size() > 10 ? 10 : mData.size();
            }

            @Override
            protected void convert(CommonViewHolder viewHolder, CommentBean pinglunBean) {
                String create_time=pinglunBean.getCreate_time();
                // Converts the raw create time with DateUtils before it is bound to the tv_sj row.
                String timedate = DateUtils.timedate(create_time);
                viewHolder.setTextView(R.id.tv_photo,pinglunBean.getUser_name())
                        .setTextView(R.id.tv_sj,timedate)
                        .setTextView(R.id.tv_pl,pinglunBean.getContent());
            }
        };
        commentList.setAdapter(adapter);
        // Comments are requested only now, after the adapter exists, so the reply always has an
        // adapter to fill.
        getComment();
        iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picture-detail screen with the goods id, the detail-photo API path,
                // and a screen title.
                Intent intent = new Intent();
                intent.setClass(Seek3Activity.this, Graphicctivity.class);
                intent.putExtra("good_id", good_id);
                intent.putExtra("api","/app.php?m=home&c=Goods&a=detail_photo&id=");
                intent.putExtra("titel", "商品详情");
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
        ly3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to login and this page finishes, so on return they land on
                // whatever screen sat below it. The buy-now bar at ly4 opens login but keeps this
                // page.
                if (user_id.equals("")) {
                    Seek3Activity.this.startActivity(new Intent(Seek3Activity.this, Login2Activity.class));
                    Seek3Activity.this.finish();

                } else {
                    showPopwindow();
                }
            }
        });
        ly4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user_id.equals("")) {
                    startActivity(new Intent(Seek3Activity.this, Login2Activity.class));

                } else {
                    showPopwindow2();
                }
            }
        });
    }
    /**
     *
     * @param context
     * @param pkgName
     * 应用包名
     * @return true安装
     */
    public boolean checkApkExist(Context context, String pkgName) {
        // Besides the Javadoc contract, a null or empty package name returns false without asking
        // the PackageManager.
        boolean isAppInstall = false;
        if (pkgName == null || "".equals(pkgName)) {
            isAppInstall = false;
        } else {
            try {
                // getApplicationInfo throws NameNotFoundException when no package matches.
                // GET_UNINSTALLED_PACKAGES also matches packages removed but with data kept.
                context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
                isAppInstall = true;
            } catch (PackageManager.NameNotFoundException e) {
                isAppInstall = false;
            }
        }
        return isAppInstall;
    }
    /**
     * Posts the current login id and goods id to the favourites endpoint. The result is shown only
     * through toasts and the heart image.
     */
    private void collect() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        params.put("goods_id",good_id);
        HttpClient.getIntance().post("/app.php?m=home&c=Member&a=add_shoucang", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("vvvvvvvv", "onSuccess: "+response.toString());
                try {
                    // Code 200 means saved, 405 already saved, 407 not logged in; any other code
                    // shows a generic failure toast.
                    int code = response.getInt("code");
                    if (code == 200) {
                        toast("收藏成功");
                        // Uses the same image that setView shows when the goods reply reports the
                        // item as already collected.
                        collect.setImageResource(R.mipmap.c);
                    } else {
                        if (code == 405) {
                            toast("已收藏");
                        } else if (code == 407) {
                            toast("您处于未登录状态");
                        } else {
                            toast("收藏失败");
                        }
                    }
                } catch (JSONException e) {
                    // A reply without an integer code is only logged, so the user sees no toast.
                    e.printStackTrace();
                }
            }
        });
    }
    private void getComment() {
        RequestParams params = new RequestParams();
        params.put("goods_id",good_id);
        HttpClient.getIntance().get("/app.php?m=home&c=Goods&a=goods_post", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                // The comment endpoint answers with a JSON array, which Gson maps straight into
                // CommentBean objects.
                List<CommentBean> list = new Gson().fromJson(response.toString(), new TypeToken<List<CommentBean>>() {
           }.getType());
                // The no-comments label is only ever made visible here. The adapter still gets the
                // empty list, so no rows show.
                if (list.size() == 0) {
                    noCom.setVisibility(View.VISIBLE);
                }
                adapter.setData(list);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }
    /**
     * Builds the add-to-cart popup each time it is called, anchored at the bottom of the screen
     * over the ly3 bar. The shared fields below are reassigned to this popup's views on every
     * call.
     */
    private void showPopwindow() {
        // 加载popupWindow的布局文件
        View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindowcart, null);

        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);// 获取焦点
        // The background drawable is what lets a focusable PopupWindow close on an outside touch
        // or back press.
        ColorDrawable dw = new ColorDrawable(0xb0000000); //半透明
        window.setBackgroundDrawable(dw);
        // 设置popWindow的显示和消失动画
        window.setAnimationStyle(R.style.PopupAnimation);
        // 在底部显示
        window.showAtLocation(Seek3Activity.this.findViewById(R.id.ly3),
                Gravity.BOTTOM, 0, 0);
        img_gwc = (ImageView) contentView.findViewById(R.id.img_gwc);
        ImageLoader.getInstance().displayImage("http://www.shop.example//Uploads/" + photo,img_gwc);
        text_jg = (TextView) contentView.findViewById(R.id.text_jg);
        text_bt = (TextView) contentView.findViewById(R.id.text_bt);
        text_bt.setText(title);
        // This popup tests for "0", so any exchange value other than "0" shows the
        // points-plus-cash price. init and the buy popup test for "1" instead.
        if (exchange.equals("0")) {
            text_jg.setText("￥" + mall_price);
        } else {
            text_jg.setText("积分" + score_price + "+" + "￥" + mall_price);
        }
        cartDecreaseButton = (Button)contentView. findViewById(R.id.bt_s);
        cartIncreaseButton = (Button) contentView.findViewById(R.id.bt_j);
        bt_qd = (Button) contentView.findViewById(R.id.bt_qd);
        tv_sl = (TextView) contentView.findViewById(R.id.tv_sl);
        bt_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is read at confirm time from the counter text, which the plus and
                // minus buttons keep as a whole number of at least 1.
                goods_num = tv_sl.getText().toString().trim();

                RequestParams params = new RequestParams();
                params.put("user_id",user_id);
                params.put("goods_id",good_id);
                params.put("goods_num",goods_num);
                Log.d("cccccc****cccc", "onSuccess: "+params.toString());
                HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=add_cart", params, new JsonHttpResponseHandler() {
                    // Starts at 0 for each request, so a reply whose code cannot be read falls
                    // through to the failure toast.
                    private int code;

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            code = response.getInt("code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (code == 200){
                            ToastUtils.toast(getApplicationContext(), "添加成功");
                            // The popup closes only after a code-200 reply; on failure it stays
                            // open so the user can retry.
                            window.dismiss();

                        }else {
                            ToastUtils.toast(getApplicationContext(), "添加失败");
                        }
                    }

                    // Two failure overloads cover a plain-text error body and a JSON error body;
                    // both show the same toast.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        Log.d("cccccc****cccc", "onSuccess: "+responseString);
                        ToastUtils.toast(Seek3Activity.this, "获取信息失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ToastUtils.toast(Seek3Activity.this, "获取信息失败");
                    }
                });


            }
        });
        cartDecreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter never drops below 1: "3" becomes "2", while "1" stays "1".
                if (tv_sl.getText().toString().equals("1")) {
                    tv_sl.setText("1");
                } else {
                    tv_sl.setText("" + (Integer.valueOf(tv_sl.getText().toString()) - 1));
                }
            }
        });
        cartIncreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one to the counter with no upper limit.
                tv_sl.setText("" + (Integer.valueOf(tv_sl.getText().toString()) + 1));
            }
        });
        // 窗口消失监听
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }
    /**
     * Builds the buy-now popup the same way as the cart popup, also anchored over ly3. The request
     * sends the quantity as "num", not "goods_num".
     */
    private void showPopwindow2() {
        // 加载popupWindow的布局文件
        View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindowlayout2, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);// 获取焦点
        ColorDrawable dw = new ColorDrawable(0xb0000000); //半透明
        window.setBackgroundDrawable(dw);
        // 设置popWindow的显示和消失动画
        window.setAnimationStyle(R.style.PopupAnimation);
        // 在底部显示
        window.showAtLocation(Seek3Activity.this.findViewById(R.id.ly3),
                Gravity.BOTTOM, 0, 0);
        img_gwc = (ImageView) contentView.findViewById(R.id.img_gwc);
        ImageLoader.getInstance().displayImage("http://www.shop.example//Uploads/" + photo,img_gwc);
        text_jg = (TextView) contentView.findViewById(R.id.text_jg);
        text_bt = (TextView) contentView.findViewById(R.id.text_bt);
        text_bt.setText(title);
        // Tests for "1", matching init: only a points item shows the points-plus-cash price.
        if (exchange.equals("1")) {
            text_jg.setText("积分" + score_price + "+" + "￥" + mall_price);
        } else {
            text_jg.setText("￥" + mall_price);
        }
        buyDecreaseButton = (Button)contentView. findViewById(R.id.bt_ss);
        buyIncreaseButton = (Button) contentView.findViewById(R.id.bt_jj);
        bt_gm = (Button) contentView.findViewById(R.id.bt_gm);
        tv_sll = (TextView) contentView.findViewById(R.id.tv_sll);
        bt_gm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods_num = tv_sll.getText().toString().trim();
                RequestParams params = new RequestParams();
                params.put("user_id",user_id);
                params.put("goods_id",good_id);
                params.put("num",goods_num);
                Log.d("vvvvvvvv", "onClick: "+params.toString());
                HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=buy_now", params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        // An error code (login expired, goods gone) carries no order to confirm.
                        if (response.optInt("code") != 200) {
                            ToastUtils.toast(getApplicationContext(), "购买失败");
                            return;
                        }
                        // The whole reply becomes a BuyBean, which goes to IndentActivity along
                        // with "20" when exchange is "1" and "10" otherwise.
                        BuyBean buyBean = new Gson().fromJson(response.toString(), BuyBean.class);
                        if (exchange.equals("1")){
                            IndentActivity.openIndent(getApplicationContext(),buyBean,"20");
                        }else {
                            IndentActivity.openIndent(getApplicationContext(),buyBean,"10");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        ToastUtils.toast(Seek3Activity.this, "获取信息失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ToastUtils.toast(Seek3Activity.this, "获取信息失败");
                    }
                });

            }
        });
        buyDecreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same floor-of-1 counter as the cart popup, on this popup's own quantity view.
                if (tv_sll.getText().toString().equals("1")) {
                    tv_sll.setText("1");
                } else {
                    tv_sll.setText("" + (Integer.valueOf(tv_sll.getText().toString()) - 1));
                }
            }
        });
        buyIncreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sll.setText("" + (Integer.valueOf(tv_sll.getText().toString()) + 1));
            }
        });
        // 窗口消失监听
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup only logs; the quantity is not saved, and the next popup
                // starts from its layout default.
                System.out.println("popWindow消失");
            }
        });

    }
    /**
     * Builds the detail URL from the goods id and adds the user id when logged in, so the reply
     * can report the collected state. For example, goods id "42" and user id "7" give
     * "42&user_id=7".
     */
    public void getGoods(String good_id) {
        String idQuery = good_id;
        if(!MyApplication.userId.equals("")){
             idQuery = good_id + "&user_id=" + MyApplication.userId;
        }
        HttpClient.getIntance().getNull("http://www.shop.example/app.php?m=Home&c=Goods&a=goods_detail&id="+idQuery, null, new JsonHttpResponseHandler(){
            private GoodInfoBean infoBean;

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("vvvvvv", "onSuccess: JSONObject"+response.toString());
                // The object reply is mapped to GoodInfoBean first; a missing goods id then marks
                // it as an error reply.
                infoBean = new Gson().fromJson(response.toString(), GoodInfoBean.class);
                // An error reply such as {"code":404} for goods that are gone has no goods in it.
                if (infoBean.getGoods_id() == null) {
                    ToastUtils.toast(getApplicationContext(),"获取数据失败");
                    // Returning before setView leaves the page with only its layout defaults,
                    // since none of the setup steps run.
                    return;
                }
                setView(infoBean);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Both failure overloads show the same toast and leave the page unbuilt, just like
                // an error reply.
                ToastUtils.toast(getApplicationContext(),"获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.toast(getApplicationContext(),"获取数据失败");
            }
        });
    }

    /**
     * Copies the reply into fields, then runs init, getBanner and back1 in that order. The order
     * matters because init reads these fields, getBanner needs the banner view found by init, and
     * back1 loads comments into views that init found.
     */
    private void setView(GoodInfoBean infoBean) {
            // Replaces the launch id with the trimmed id from the server; later requests, the
            // popups and the comment and picture screens all use this value.
            good_id = infoBean.getGoods_id().trim();
            mall_price = infoBean.getMall_price() + "";
            title = infoBean.getTitle();
            exchange = infoBean.getExchange();
            guige = infoBean.getGuige();
            intro = infoBean.getIntro();
            love = infoBean.getLove();
            // Appending an empty string stores the points price as text, so it prints the same way
            // as mall_price.
            score_price = infoBean.getScore_price() + "";
            store_id = infoBean.getGoods_id();
            photos = infoBean.getPhotos();
        // A reply without extra photos gets an empty list, so the main photo can still be inserted
        // below.
        if (photos == null){
            photos = new ArrayList<>();
        }
            photo = infoBean.getPhoto();
            //设置商品信息显示
            init();
            // Runs after init and puts the main photo first. With photos [a, b] and photo p, the
            // carousel shows p, a, b.
            photos.add(0,photo);
            //设置banner图显示
            getBanner(photos);
            //设置底部等显示
            back1();
        // Looked up here because the favourite callback in collect changes this view's image. A
        // getCollect value of 1 means the item is already saved for this user.
        collect = (ImageView) findViewById(R.id.imageView2);
        if (infoBean.getCollect() == 1){
            collect.setImageResource(R.mipmap.c);
        }
        }


}
