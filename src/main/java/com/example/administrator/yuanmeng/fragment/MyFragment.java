/*
 * Shows the account screen: onCreateView inflates the layout, binds the views, seeds four grid
 * tiles with placeholder values, applies the login state and attaches the grid adapter. isLogin
 * runs again in every onStart; it switches between the logged-out and logged-in layouts and, for a
 * logged-in user, starts two HTTP requests whose callbacks fill the name, phone text, avatar and
 * tile values and keep the FundsBean that later clicks read. onClick routes every tappable entry
 * by view ID, and most entries send a user whose MyApplication.userId is empty to Login2Activity.
 * Logging out goes through a confirmation dialog that calls back the SharedLinstener supplied by
 * the host.
 */
package com.example.administrator.yuanmeng.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.administrator.yuanmeng.activity.ChongActivity;
import com.example.administrator.yuanmeng.activity.CollectActivity;
import com.example.administrator.yuanmeng.activity.CreateCodeActivity;
import com.example.administrator.yuanmeng.activity.FundOrderActivity;
import com.example.administrator.yuanmeng.activity.FundsActivity;
import com.example.administrator.yuanmeng.activity.InfoActivity;
import com.example.administrator.yuanmeng.activity.KitingActivity;
import com.example.administrator.yuanmeng.activity.Login2Activity;
import com.example.administrator.yuanmeng.activity.OffLineActivity;
import com.example.administrator.yuanmeng.activity.OffOderActivity;
import com.example.administrator.yuanmeng.activity.OrderActivity;
import com.example.administrator.yuanmeng.activity.PushActivity;
import com.example.administrator.yuanmeng.activity.RankActivity;
import com.example.administrator.yuanmeng.activity.SettingActivity;
import com.example.administrator.yuanmeng.activity.TjspActivity;
import com.example.administrator.yuanmeng.activity.UserActivity;
import com.example.administrator.yuanmeng.activity.XSActivity;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.FundsBean;
import com.example.administrator.yuanmeng.bean.MyGvBean;
import com.example.administrator.yuanmeng.bean.UserInfoBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.listener.SharedLinstener;
import com.example.administrator.yuanmeng.view.MyGridView;
import com.example.administrator.yuanmeng.view.SelfDialog;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyFragment extends Fragment {
    /**
     * Bound fields are filled by MyFragment$$ViewBinder in onCreateView and set back to null in
     * onDestroyView.
     */
    @Bind(R.id.my_userIcon)
    CircleImageView myUserIcon;
    @Bind(R.id.my_name)
    TextView myName;
    @Bind(R.id.logined)
    LinearLayout logined;
    @Bind(R.id.iscom_tv)
    TextView iscomTv;
    @Bind(R.id.my_login)
    LinearLayout myLogin;

    /**
     * Set by setCancelListener; only the Yes button of the logout dialog uses it.
     */
    private SharedLinstener linstener;
    private CommonBaseAdapter<MyGvBean> myAdapter;
    /**
     * The four tiles are addressed by fixed index: 0 total points, 1 shopping points, 2 heart
     * count, 3 spending. getGold and isLogin write them by index, so initMyGv must keep this
     * order.
     */
    private List<MyGvBean> myGvBeens;
    @Bind(R.id.my_gv_fund_record)
    MyGridView myGvFundRecord;
    @Bind(R.id.comIcon)
    ImageView comIcon;
    @Bind(R.id.myXx)
    RelativeLayout myXx;
    @Bind(R.id.myInfo)
    RelativeLayout myInfo;
    @Bind(R.id.myXs)
    RelativeLayout myXs;
    @Bind(R.id.myAdd)
    RelativeLayout myAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false attaches nothing now; the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Must come before the calls below, all of which read bound fields.
        ButterKnife.bind(this, view);
        // initMyGv has to run before isLogin because isLogin writes into myGvBeens.
        initMyGv();
        // isLogin runs before initView, so myAdapter is still null at this point, which is why
        // isLogin checks it before notifying.
        isLogin();
        initView();
        if (!MyApplication.userId.equals("")) {

        }
        myGvFundRecord.setFocusable(false);
        return view;
    }

    /**
     * Holds the last parsed gold response. It is null before that response arrives and after
     * logout; myXx sends an empty amount and my_topUp substitutes a blank bean in that case, while
     * the grid tile passes the field on unchanged.
     */
    private FundsBean fundsBean;

    /**
     * Values start at "0.00" and stay so until getGold answers; the logged-out branch of isLogin
     * overwrites them with "0".
     */
    private void initMyGv() {
        myGvBeens = new ArrayList<>();
        myGvBeens.add(new MyGvBean("0.00", "累计积分"));
        myGvBeens.add(new MyGvBean("0.00", "购物积分"));
        myGvBeens.add(new MyGvBean("0.00", "爱心个数"));
        myGvBeens.add(new MyGvBean("0.00", "消费金额"));
    }

    /**
     * The transparent selector removes the grid's built-in pressed highlight; taps are handled by
     * each cell's own listener.
     */
    private void initView() {
        myGvFundRecord.setSelector(new ColorDrawable(Color.TRANSPARENT));
        myAdapter = new CommonBaseAdapter<MyGvBean>(getContext(), myGvBeens, R.layout.my_gv) {

            @Override
            protected void convert(CommonViewHolder viewHolder, MyGvBean item) {
                viewHolder.setTextView(R.id.txt, item.getTitle())
                        .setTextView(R.id.num, item.getNum());
                // The listener is set again on every convert call and reads fundsBean when tapped,
                // not when bound, so a response that arrives later is still used.
                viewHolder.getView(R.id.myGv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyApplication.userId.equals("")) {
                            startActivity(new Intent(MyFragment.this.getContext(), Login2Activity.class));
                            return;
                        }
                        FundsActivity.openFunds(MyFragment.this.getContext(), fundsBean);
                    }
                });
            }
        };
        myGvFundRecord.setAdapter(myAdapter);

    }

    /**
     * Must be called before the user confirms logout, because onYesClick calls linstener without a
     * check.
     */
    public void setCancelListener(SharedLinstener linstener) {
        this.linstener = linstener;
    }

    @Override
    public void onStart() {
        // Rerunning isLogin here refreshes the screen after returning from login, settings or
        // other screens; on first display it runs right after onCreateView's own call.
        isLogin();
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which is why getData checks myName, iscomTv and myUserIcon for
        // null before writing.
        ButterKnife.unbind(this);
    }

    /**
     * Any newly clickable ID must appear both in this list and in the switch below, or its click
     * is never handled.
     */
    @OnClick({R.id.my_msg, R.id.user_erweima, R.id.my_topUp, R.id.my_setting, R.id.my_order,
            R.id.my_addGood, R.id.my_cart, R.id.my_own2, R.id.my_dizhi, R.id.my_offline,
            R.id.my_kiting, R.id.my_share, R.id.my_login, R.id.my_tuichu, R.id.myInfo, R.id.myXs,
            R.id.myAdd, R.id.my_userIcon, R.id.myXx, R.id.my_name})
    public void onClick(View view) {
        // An empty MyApplication.userId means no one is logged in; all entries except my_msg,
        // my_setting, my_login and my_tuichu check it before opening their screen.
        switch (view.getId()) {
            case R.id.my_msg://设置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.my_userIcon://登录 头像
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    startActivity(new Intent(getContext(), UserActivity.class));
                }
                break;
            case R.id.my_login://登录
                startActivity(new Intent(getContext(), Login2Activity.class));

                break;
            case R.id.myXx:
                String num = "";
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                    return;
                }
                // String concatenation turns the amount into text whatever its type; without a
                // gold response the empty string is sent.
                if (fundsBean != null)
                    num = fundsBean.getMoney() + "";
                OffOderActivity.openMain(getContext(), num);
                break;
            case R.id.myInfo:
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    startActivity(new Intent(getContext(), InfoActivity.class));
                }

                break;
            case R.id.myAdd://推广商品
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    startActivity(new Intent(getContext(), TjspActivity.class));
                }

                break;
            case R.id.myXs:
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    startActivity(new Intent(getContext(), XSActivity.class));
                }

                break;
            case R.id.my_topUp:
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                    return;
                }
                // A blank bean ensures this entry never hands FundsActivity a null.
                if (fundsBean == null) fundsBean = new FundsBean();
                FundsActivity.openFunds(getContext(), fundsBean);
                break;
            case R.id.my_kiting://商家收藏
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    startActivity(new Intent(getContext(), CollectActivity.class));
                }

                break;
            case R.id.my_offline:
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    startActivity(new Intent(getContext(), FundOrderActivity.class));
                }

                break;

            case R.id.my_cart:
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    startActivity(new Intent(getContext(), KitingActivity.class));
                }

                break;
            case R.id.my_addGood:
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    // Instead of opening a screen directly, this asks whether to top up online or
                    // offline.
                    dialogPay();
                }
                break;
            case R.id.my_own2://爱心排行
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    startActivity(new Intent(getContext(), RankActivity.class));
                }

                break;
            case R.id.user_erweima:
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    startActivity(new Intent(getContext(), PushActivity.class));
                }

                break;
            case R.id.my_order:
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    startActivity(new Intent(getContext(), OrderActivity.class));
                }
                break;
            case R.id.my_dizhi:
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    startActivity(new Intent(getContext(), AddressActivity.class));
                }

                break;
            case R.id.my_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));

                break;
            case R.id.my_share:
                if (MyApplication.userId.equals("")) {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                } else {
                    startActivity(new Intent(getContext(), CreateCodeActivity.class));
                }

                break;
            case R.id.my_tuichu:
                // No login check: the confirmation dialog is shown even when no one is logged in.
                dialog();
                break;

        }
    }

    /**
     * Posts the id from MyApplication.getUserId_2(), not userId, and parses the reply into
     * UserInfoBean. It stores the name back into MyApplication and writes the name and mobile
     * fields only when their text differs from the reply. The null checks on the views cover
     * replies that arrive after onDestroyView.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.getUserId_2());
        HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=member_info", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UserInfoBean bean = new Gson().fromJson(response.toString(), UserInfoBean.class);

                if (bean != null && myName != null && iscomTv != null) {
                    MyApplication.setUserName(bean.getUsers_name());
                    if (!myName.getText().toString().equals(bean.getUsers_name()))
                        myName.setText(bean.getUsers_name());
                    // isLogin first puts the cached user name into iscomTv; this replaces it with
                    // the mobile number from the reply.
                    if (!iscomTv.getText().toString().equals(bean.getMobile()))
                        iscomTv.setText(bean.getMobile());
                }
                // The avatar URL is the server's upload path plus the face value from the reply.
                if (bean.getFace() != null && myUserIcon != null)
                    ImageLoader.getInstance().displayImage("http://www.shop.example//Uploads/" + bean.getFace(), myUserIcon);
            }
        });
    }

    /**
     * No just closes the dialog; Yes hands the logout to linstener.cancelShared and then closes
     * it, and the screen shows the logged-out layout only when isLogin next runs.
     */
    private void dialog() {
        final SelfDialog selfDialog = new SelfDialog(getContext());
        selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                linstener.cancelShared();
                selfDialog.dismiss();
            }
        });
        selfDialog.setTitle("退出登录");
        selfDialog.show();
    }

    /**
     * Sends MyApplication.userId and maps the reply onto the tiles: gold_matchs to index 2,
     * total_gold to 0, gold_now to 1, consumption to 3, then notifyDataSetChanged redraws the grid
     * with the new values.
     */
    private void getGold() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        HttpClient.getIntance().post("/app.php?m=home&c=Member&a=gold", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Logs the raw reply under a debug tag before parsing.
                Log.d("vvvvv*******vv", "onSuccess:JSONObject " + response.toString());
                fundsBean = new Gson().fromJson(response.toString(), FundsBean.class);
                myGvBeens.get(2).setNum(fundsBean.getGold_matchs());
                myGvBeens.get(0).setNum(fundsBean.getTotal_gold());
                myGvBeens.get(1).setNum(fundsBean.getGold_now());
                myGvBeens.get(3).setNum(fundsBean.getConsumption());
                myAdapter.notifyDataSetChanged();
            }
        });
    }


    private void dialogPay() {
        File imgFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!imgFile.getParentFile().exists()) {
            imgFile.getParentFile().mkdirs();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("选择充值类型");

        String[] arr = {"在线充值", "线下充值"};
        // which is the position in arr: 0 opens ChongActivity for online top-up, 1 opens
        // OffLineActivity for offline top-up.
        builder.setItems(arr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        startActivity(new Intent(getContext(), ChongActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getContext(), OffLineActivity.class));
                        break;
                }
                builder.create().dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    int[] arrayImage = {
            R.mipmap.leijijifen,
            R.mipmap.gouwujifen,
            R.mipmap.aixingeshu,
            R.mipmap.xiaofeijine,
    };

    /**
     * Requires bound views, so it may only run between ButterKnife.bind and unbind. It first hides
     * the four extra entries and resets the company icon, so each call starts from the plain
     * layout before choosing a branch.
     */
    public void isLogin() {
        myXs.setVisibility(View.GONE);
        myXx.setVisibility(View.GONE);
        myAdd.setVisibility(View.GONE);
        myInfo.setVisibility(View.GONE);
        comIcon.setImageResource(R.mipmap.tab5);
        if (MyApplication.userId.equals("")) {
            // The funds of the account that logged out must not reach the next one's screens.
            fundsBean = null;
            iscomTv.setVisibility(View.GONE);
            logined.setVisibility(View.GONE);
            myLogin.setVisibility(View.VISIBLE);
            myUserIcon.setImageResource(R.mipmap.null_head);
            myGvBeens.get(2).setNum("0");
            myGvBeens.get(0).setNum("0");
            myGvBeens.get(1).setNum("0");
            myGvBeens.get(3).setNum("0");
            if (myAdapter != null)
                myAdapter.notifyDataSetChanged();
        } else {
            // getData and getGold answer asynchronously; until then the name and phone fields both
            // show the cached user name set just below.
            getData();
            myName.setText(MyApplication.getUserName());
            iscomTv.setVisibility(View.VISIBLE);
            myLogin.setVisibility(View.GONE);
            logined.setVisibility(View.VISIBLE);
            iscomTv.setText(MyApplication.getUserName());
            getGold();
            // The extra entries and the company icon are shown only when isCompany is positive;
            // the top of this method hides them for everyone else.
            if (MyApplication.isCompany > 0) {
                myXs.setVisibility(View.VISIBLE);
                myXx.setVisibility(View.VISIBLE);
                myAdd.setVisibility(View.VISIBLE);
                myInfo.setVisibility(View.VISIBLE);
                comIcon.setImageResource(R.mipmap.company);
            }
        }
    }

}
