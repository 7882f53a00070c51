/*
 * Shows three counters and a header image filled from one HTTP response, with pull-down refresh on
 * a scroll view. onCreateView binds the views, sizes the image from the screen width and sets up
 * the refresh labels and listener. It then either requests data or redraws from the bean kept from
 * an earlier response. A pull calls getData, whose callbacks stop the refresh spinner, parse the
 * JSON into bean and fill the text views. Views are unbound in onDestroyView while responses can
 * still arrive, so the callbacks null-check the views first.
 */
package com.example.administrator.yuanmeng.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.LoveBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.listener.HomeClikeListener;
import com.example.administrator.yuanmeng.util.DateUtils;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class AixinFragment extends Fragment {
    @Bind(R.id.aixinNum)
    TextView aixinNum;
    @Bind(R.id.sjNum)
    TextView sjNum;
    @Bind(R.id.tsNum)
    TextView tsNum;
    @Bind(R.id.aixinImg)
    ImageView aixinImg;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;
    HomeClikeListener listener;
    private ILoadingLayout startLabels;
    private ILoadingLayout endLabels;
    /**
     * Wall-clock milliseconds of the latest label setup or refresh, shown in the pull label after
     * conversion to seconds.
     */
    private long currentTimeS;
    int page;
    /**
     * Last parsed response. It is not cleared in onDestroyView, so a recreated view is filled from
     * it without a new request.
     */
    private LoveBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aixin, container, false);
        // Must run before aixinImg is used below, since it fills every @Bind field through the
        // generated binder.
        ButterKnife.bind(this, view);
        ViewGroup.LayoutParams params = aixinImg.getLayoutParams();
        // A width of 0 means the screen width is not known yet, so the image falls back to full
        // width and its natural height.
        if (MyApplication.width != 0) {
            // The height is 73% of the width: a width of 1080 gives (int) 788.4 = 788 px.
            params.height = (int) (MyApplication.width * 0.73);
            params.width = MyApplication.width;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        aixinImg.setLayoutParams(params);
        // Runs after binding because it configures mPullRefreshScrollView.
        initScroll();
        if (bean == null) {
            getData();
        } else {
            if (sjNum != null || bean != null) {
                sjNum.setText(bean.getIscompany() + "家");
                tsNum.setText(bean.getMember() + "个");
                aixinNum.setText(bean.getLove());
            }
        }

        return view;
    }

    private void initScroll() {
        initRefreshListView(mPullRefreshScrollView);
        // Allows pulling from the top only, so the pull-down path into shuaxin is the one the
        // gesture triggers.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                Log.d("**********", "onPullDownToRefresh: +++++++++");
                shuaxin();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                Log.d("**********", "onPullDownToRefresh: -----------");
                jiazai();
            }
        });
    }

    public void initRefreshListView(PullToRefreshScrollView pullToRefresh) {
        // 刷新的时候:获取系统时间(毫秒值)
        currentTimeS = System.currentTimeMillis();
        // Proxy for the header labels; the (false, true) call below returns the footer labels.
        startLabels = pullToRefresh.getLoadingLayoutProxy(true, false);
        // Milliseconds are divided by 1000 and handed to DateUtils.timedate as a seconds string.
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        startLabels.setPullLabel("上次刷新时间," + timedate);
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开立即刷新");
        endLabels = pullToRefresh.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在加载数据...");
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("正在加载数据...");
    }

    // 刷新
    private void shuaxin() {
        currentTimeS = System.currentTimeMillis();
        String timedate = DateUtils.timedate(String.valueOf(currentTimeS / 1000));
        startLabels.setPullLabel("上次刷新时间," + timedate);
        endLabels.setPullLabel("正在加载数据...");
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("正在加载数据...");
        // Resets the page counter before refetching.
        page = 0;
        getData();
    }

    // 加载
    private void jiazai() {
        getData();
    }

    private void getData() {
        // Requests a fixed relative path with no parameters. Each success replaces bean entirely,
        // so refresh and load produce the same result.
        HttpClient.getIntance().get("/app.php?m=Home&c=Goods&a=love", null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                // Ends the refreshing state so the header can be pulled again after a failed
                // request.
                if (mPullRefreshScrollView != null) {
                    mPullRefreshScrollView.onRefreshComplete();
                }
                // The toast is shown even if the view is already gone, while the fragment is still
                // attached (getContext() is null after that).
                if (getContext() != null) {
                    ToastUtils.toast(getContext(), "获取数据失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (mPullRefreshScrollView != null) {
                    mPullRefreshScrollView.onRefreshComplete();
                }
                if (getContext() != null) {
                    ToastUtils.toast(getContext(), "获取数据失败");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (mPullRefreshScrollView != null) {
                    mPullRefreshScrollView.onRefreshComplete();
                }
                // The response is parsed before the view check, so bean is kept even when the view
                // is gone and is shown once the view is recreated.
                bean = new Gson().fromJson(response.toString(), LoveBean.class);
                // unbind clears sjNum together with tsNum and aixinNum, so checking sjNum alone
                // covers all three.
                if (sjNum != null && bean != null) {
                    sjNum.setText(bean.getIscompany() + "家");
                    tsNum.setText(bean.getMember() + "个");
                    aixinNum.setText(bean.getLove());
                }
            }


        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated binder; pending HTTP callbacks rely on this
        // to skip view updates.
        ButterKnife.unbind(this);
    }

    public void setListener(HomeClikeListener listener) {
        this.listener = listener;
    }
}
