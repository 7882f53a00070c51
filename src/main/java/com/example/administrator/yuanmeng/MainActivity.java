/*
 * Hosts a five-tab bottom bar and swaps one fragment per tab inside a single frame container.
 * onCreate binds the views, builds the icon drawables and the parallel tab arrays, reuses or
 * creates the five fragments and shows the tab named by the launch intent through select. select
 * hides the current fragment, adds or shows the target, then repaints the tab icons and labels.
 * onResume copies the stored login state from preferences into MyApplication's static fields, and
 * cancelShared clears it on logout. The home and aixin fragments can also switch tabs through
 * listeners that call select.
 */
package com.example.administrator.yuanmeng;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.activity.BaseActivity;
import com.example.administrator.yuanmeng.bean.UserInfoBean;
import com.example.administrator.yuanmeng.fragment.AixinFragment;
import com.example.administrator.yuanmeng.fragment.CarFragment;
import com.example.administrator.yuanmeng.fragment.CateFragment;
import com.example.administrator.yuanmeng.fragment.HomeFragment;
import com.example.administrator.yuanmeng.fragment.MyFragment;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.listener.HomeClikeListener;
import com.example.administrator.yuanmeng.listener.SharedLinstener;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Main screen with five bottom tabs. Tab index 0..4 is shared by fragments, tabs, tVs, iVs and both
 * icon arrays, so all of them must keep the same order and length.
 */
public class MainActivity extends BaseActivity implements SharedLinstener {
    @Bind(R.id.home)
    LinearLayout home; // 主界面
    @Bind(R.id.cate)
    LinearLayout cate; // 分类
    @Bind(R.id.merchants)
    LinearLayout merchants; // 匠人
    @Bind(R.id.shopping)
    LinearLayout shopping; // 购物车
    @Bind(R.id.my)
    LinearLayout my; // 我的
    @Bind(R.id.main_vp)
    FrameLayout mainVp;

    @Bind(R.id.homeIv)
    ImageView homeIv;
    @Bind(R.id.cateIv)
    ImageView cateIv;
    @Bind(R.id.merchantsIV)
    ImageView merchantsIV;
    @Bind(R.id.shoppingIV)
    ImageView shoppingIV;
    @Bind(R.id.myIv)
    ImageView myIv;
    @Bind(R.id.homeTv)
    TextView homeTv;
    @Bind(R.id.cateTv)
    TextView cateTv;
    @Bind(R.id.merchantsTv)
    TextView merchantsTv;
    @Bind(R.id.shoppingTv)
    TextView shoppingTv;
    @Bind(R.id.myTv)
    TextView myTv;

    /**
     * Filled in onCreate in tab order, so each index matches the fragment at the same index in
     * fragments.
     */
    LinearLayout[] tabs;
    TextView[] tVs;
    ImageView[] iVs;
    /**
     * The fragment now visible in main_vp. It is null until the first tab is added, and
     * selFragment relies on that to add rather than hide and show.
     */
    Fragment current_fragment;

    // Fragment
    private Fragment[] fragments;
    private HomeFragment homeFragment;
    private CateFragment cateFragment;
    private AixinFragment aixinFragment;
    private CarFragment carFragment;
    private MyFragment myFragment;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;


    // 显示Drawable
    int[] arrayTabIcon = new int[]{R.mipmap.tab1, R.mipmap.centerselect, R.mipmap.coll, R.mipmap.che, R.mipmap.tab5};
    // 选中显示的Drawable
    int[] arrayTabIconSelected = new int[]{R.mipmap.tabselect1, R.mipmap.center, R.mipmap.coll, R.mipmap.gouwuchese, R.mipmap.tabselect5};
    // 得到Drawble
    Drawable[] tabIcon;
    Drawable[] tabIconSel;

    private int width;
    private static final String POSITION = "position";

    /**
     * Starts the activity on the given tab index (0 to 4). NEW_TASK lets a context that is not an
     * activity launch it.
     */
    public static void openMain(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(POSITION, position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        // A stored user_id wins: a non-empty id logs in a regular user with its company flag.
        // Otherwise a stored agemts_id logs in without a user id or company flag. With neither,
        // the static state stays as it was. Example: after cancelShared both keys are gone
        // (putString with null removes a key), so user_id reads "", agemts_id reads null, and
        // neither branch runs.
        preferences = getSharedPreferences("yuanmeng", MODE_PRIVATE);
        String user_id = preferences.getString("user_id", "");
        String agemts_id = preferences.getString("agemts_id", null);
        int iscompany = preferences.getInt("iscompany", 0);
        String userName = preferences.getString("username", null);
        if(!user_id.equals("")){
            MyApplication.setIsLogIn(true);
            MyApplication.setIsCompany(iscompany);
            MyApplication.setUserName(userName);
            MyApplication.setUserId(user_id);

        }else if(agemts_id!=null){
            MyApplication.setIsLogIn(true);
            MyApplication.setUserName(userName);
            MyApplication.setAgemtsId(agemts_id);
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        tabIcon();
        // Publishes the display width to MyApplication for other screens, read through the
        // deprecated Display.getWidth.
        MyApplication.width = getWindowManager().getDefaultDisplay().getWidth();
        tabs = new LinearLayout[]{home, cate, merchants, shopping, my};
        tVs = new TextView[]{homeTv, cateTv, merchantsTv, shoppingTv, myTv};
        iVs = new ImageView[]{homeIv, cateIv, merchantsIV, shoppingIV, myIv};
        // After a recreation the FragmentManager has restored the tabs under their tags; they are
        // reused, so no tab is added a second time.
        FragmentManager fm = getSupportFragmentManager();
        homeFragment = fm.findFragmentByTag("0") != null ? (HomeFragment) fm.findFragmentByTag("0") : new HomeFragment();
        cateFragment = fm.findFragmentByTag("1") != null ? (CateFragment) fm.findFragmentByTag("1") : new CateFragment();
        carFragment = fm.findFragmentByTag("3") != null ? (CarFragment) fm.findFragmentByTag("3") : new CarFragment();
        myFragment = fm.findFragmentByTag("4") != null ? (MyFragment) fm.findFragmentByTag("4") : new MyFragment();
        aixinFragment = fm.findFragmentByTag("2") != null ? (AixinFragment) fm.findFragmentByTag("2") : new AixinFragment();
        // Options passed back by these fragments go straight into select and index the tab arrays,
        // so they must be 0 to 4.
        homeFragment.setListener(new HomeClikeListener() {
            @Override
            public void onClike(int option) {
                select(option);
            }
        });
        myFragment.setCancelListener(this);
        // Order here fixes tab numbers: 0 home, 1 cate, 2 aixin, 3 car, 4 my. It must match
        // tabs/tVs/iVs and the onClick switch.
        fragments = new Fragment[]{homeFragment, cateFragment, aixinFragment, carFragment, myFragment};
        aixinFragment.setListener(new HomeClikeListener() {
            @Override
            public void onClike(int option) {
                select(option);
            }
        });
        // On a fresh start nothing has been added yet, so current_fragment stays null and select
        // adds the first fragment.
        for (Fragment f : fragments) if (f.isAdded() && !f.isHidden()) current_fragment = f; // the restored shown tab
        // Without the extra the home tab (0) is shown. If a different restored tab is visible,
        // select hides it and shows the requested one.
        int position = getIntent().getIntExtra(POSITION, 0);
        select(position);
        // onCreate runs before onResume, so this sees the userId already held in the static field,
        // not the value onResume is about to read from preferences. On a cold start it is still ""
        // and no request is sent.
        if(!MyApplication.userId.equals("")){
            initView();
        }
    }

    private void tabIcon() {
        // Each selected icon gets the unselected icon's minimum size as its bounds, so both states
        // of a tab are sized alike.
        tabIcon = new Drawable[arrayTabIcon.length];
        tabIconSel = new Drawable[arrayTabIconSelected.length];
        for (int i = 0; i < arrayTabIcon.length; i++) {
            tabIcon[i] = ContextCompat.getDrawable(this, arrayTabIcon[i]);
            tabIcon[i].setBounds(0, 0, tabIcon[i].getMinimumWidth(),
                    tabIcon[i].getMinimumHeight());
            tabIconSel[i] = ContextCompat.getDrawable(this,
                    arrayTabIconSelected[i]);
            tabIconSel[i].setBounds(0, 0, tabIcon[i].getMinimumWidth(),
                    tabIcon[i].getMinimumHeight());
        }
    }

    /*
    获取用户信息
     */
    private void initView() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.getUserId_2());
        // Only success is handled, and the parsed bean replaces MyApplication.users whole. On
        // failure the previous value is kept.
        HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=member_info", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Gson gson = new Gson();
                UserInfoBean users = gson.fromJson(response.toString(), UserInfoBean.class);
                MyApplication.users = users;
            }
        });
    }


    @OnClick({R.id.home, R.id.cate, R.id.merchants, R.id.shopping, R.id.my})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home: // 首页
                select(0);
                break;
            case R.id.cate: // 分类
                select(1);
                break;
            case R.id.merchants: // 匠人
                select(2);
                break;
            case R.id.shopping: // 购物车
                // The cart tab needs a logged-in user. Without a user id only a toast shows, and
                // the current tab and highlight stay as they were.
                if(MyApplication.userId.equals("")) ToastUtils.toast(this, "您处于未登录状态");
                else
                    select(3);
                break;
            case R.id.my: // 我的
                select(4);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Order matters: initIcon resets all five tabs to grey first, so the highlight applied after
     * it is the only one left.
     */
    private void select(int postion) {
        selFragment(postion);// fragment显示隐藏
        initIcon();
        iVs[postion].setImageDrawable(tabIconSel[postion]);
        tVs[postion].setTextColor(getResources().getColor(R.color.orange));
    }

    // 内容显示
    private void selFragment(int option) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // On the first selection the fragment is added and becomes current, so the next check sees
        // no change and commits nothing more. Example: launching on tab 0 adds home under tag "0";
        // clicking tab 2 hides home and adds aixin under "2"; clicking tab 0 again hides aixin and
        // shows home, which is already added.
        if (current_fragment == null) {
            // The tag is the tab index, which lets onCreate find the same fragment again after
            // recreation.
            fragmentTransaction.add(R.id.main_vp, fragments[option], String.valueOf(option)).commit();
            current_fragment = fragments[option];
        }
        if (current_fragment != fragments[option]) {
            if (!fragments[option].isAdded()) {
                fragmentTransaction.hide(current_fragment).add(R.id.main_vp, fragments[option], String.valueOf(option)).commit();
            } else {
                fragmentTransaction.hide(current_fragment).show(fragments[option]).commit();
            }
            current_fragment = fragments[option];
        }
    }

    // 重置底部图标和文字颜色
    private void initIcon() {
        for (int i = 0; i < tabs.length; i++) {
            iVs[i].setImageDrawable(tabIcon[i]);
            tVs[i].setTextColor(getResources().getColor(R.color.dark_grey));
        }
    }

    /**
     * 程序退出
     */
    private long time = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // time starts at 0, so the first Back always shows the toast and records the moment. A
        // second Back within 2000 ms calls removeAll; a later one just restarts the window.
        if ((System.currentTimeMillis() - time) > 2000) {
            time = System.currentTimeMillis();
            Toast.makeText(getApplicationContext(), "再点击一次退出应用程序", Toast.LENGTH_SHORT).show();
        } else {
            removeAll();
        }
    }

    @Override
    public void cancelShared() {
        MyApplication.setUserName(null);
        MyApplication.setUserId("");
        MyApplication.setFace(null);
        MyApplication.setAgemtsId(null);
        MyApplication.setIsLogIn(false);
        MyApplication.setIsCompany(0);
        preferences = getSharedPreferences("yuanmeng", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putInt("iscompany", 0);
        editor.putString("user_id", null);
        editor.putString("username", null);
        editor.putString("agemts_id", null);
        editor.apply();
        if(myFragment!=null){
            myFragment.isLogin();
        }

        select(0);
    }

}
