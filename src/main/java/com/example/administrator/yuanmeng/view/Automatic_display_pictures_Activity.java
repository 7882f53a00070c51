/*
 * Builds a self-contained image banner: a ViewPager with one inflated page for each entry that has
 * a picture path, whose images ImageLoader fills as the pager instantiates each page. The
 * constructor inflates the layout and runs initview to build the views list and install the
 * adapter. It then starts timed paging. That paging loops through the Handler: AutoNextPage posts
 * a delayed NEXT_PAGE, and handleMessage moves the pager on one page and re-arms, while the
 * page-change listener keeps currIndex on the page shown. Callers take the finished banner from
 * getView.
 */
package com.example.administrator.yuanmeng.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.activity.BaseActivity;
import com.example.administrator.yuanmeng.bean.BannerModel;
import com.example.administrator.yuanmeng.util.ViewAdapterUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 */
public class Automatic_display_pictures_Activity extends BaseActivity implements Handler.Callback {
    private final int NEXT_PAGE = 300;
    private ViewPager mViewPager;
    /**
     * Root of the inflated banner layout; stays null when no Context is given.
     */
    private View _view = null;
    private Context _con = null;
    private boolean autoNextPage = false;
    private LinearLayout dotLinearLayout;
    /**
     * Page currently selected; handleMessage reads it to pick the next one.
     */
    private int currIndex=0;
    private int nextIndex=0;
    private Activity mactivity;
    public List<BannerModel> newsInfo = new ArrayList<BannerModel>();
    /**
     * One inflated page per entry with a picture path, in list order; the adapter counts and
     * returns these same objects.
     */
    final ArrayList<View> views = new ArrayList<View>();
    private DisplayImageOptions options;
    private Double scaleX, scaleY;
    // Carries both the delayed post and the NEXT_PAGE message, so one call cancels the paging.
    private final Handler timer = new Handler(this);

    /**
     * scaleX sets the page width as a fraction of MyApplication.width, and scaleY sets the height
     * as a fraction of that width; timed paging runs only when autoNext is true.
     */
    public Automatic_display_pictures_Activity(Context con, List<BannerModel> data, boolean autoNext,
                                               Activity activity, Double scaleX, Double scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)

                .showStubImage(R.color.white)
                .showImageForEmptyUri(R.color.white)
                .showImageOnFail(R.color.white)
                .build();
        mactivity = activity;
        _con = con;
        // With a null Context nothing is built, so getView returns null and no paging starts.
        if (_con != null) {
            _view = LayoutInflater.from(_con).inflate(
                    R.layout.v3_news_info_automatic, null);

            Log.d("vvvvvv", "instantiateItem:3 "+(data != null ? data.size() : 0));
            // A non-empty list becomes this instance's newsInfo, while empty or null data leaves
            // three nulls in it.
            if (data != null && data.size() > 0) {
                newsInfo = data;
                Log.d("vvvvvv", "instantiateItem:4 "+newsInfo.size());
            } else {
                newsInfo.add(null);
                newsInfo.add(null);
                newsInfo.add(null);
            }
            initview();
            // The flag is set before AutoNextPage, so the first 3 s wait is armed here; attaching
            // to a window clears that wait and arms a fresh one.
            autoNextPage = autoNext;
            AutoNextPage();
            // Paging stops when the banner leaves its window (its screen is closed) and starts
            // again, from a fresh 3 s, when it is attached.
            _view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    timer.removeCallbacksAndMessages(null);
                    AutoNextPage();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    timer.removeCallbacksAndMessages(null);
                }
            });
        }
    }

    /**
     * Waits 3000 ms, then sends NEXT_PAGE to this class's handleMessage, which calls back here, so
     * pages keep advancing every 3 s while autoNextPage is true and the banner is in its window.
     */
    private void AutoNextPage() {
        if (autoNextPage) {
            timer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    timer.sendEmptyMessage(NEXT_PAGE);
                }
            }, 3000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View getView() {
        return _view;
    }

    private void initview() {
        mViewPager = (ViewPager) _view.findViewById(R.id.whatsnew_viewpager);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        dotLinearLayout = (LinearLayout) _view.findViewById(R.id.dot_linear_layout);

        LayoutInflater mLi = LayoutInflater.from(_con);
        // Entries whose picture path is null, including the three null placeholders, get no page,
        // so empty data leaves the pager with zero pages.
        if (newsInfo != null && newsInfo.size() > 0) {
            for (int i = 0; i < newsInfo.size(); i++) {
                BannerModel info = newsInfo.get(i);
                String path = info != null ? info.getTu() : null;
                if (path != null) {
                    ImageView iv = new ImageView(_con);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewAdapterUtil.getRunAreaBallXY(mactivity),
                            ViewAdapterUtil.getRunAreaBallXY(mactivity));
                    p.setMargins(10, 0, 0, 0);

                    iv.setLayoutParams(p);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (i == 0) {
                        iv.setImageResource(R.mipmap.banner_y1);

                    } else {
                        iv.setImageResource(R.mipmap.banner_y2);
                    }
                    // The entry is stored as the page's tag, which instantiateItem reads back to
                    // choose the image URL.
                    View view = mLi.inflate(R.layout.v3_news_automatic, null);
                    view.setTag(info);
                    views.add(view);


                }
            }
        }
        // Set after the loop, so the adapter's first count already includes every page.
        mViewPager.setAdapter(mPagerAdapter);
    }


    /**
     * The adapter counts the views list, so this reflects only changes made to that list.
     */
    public void refreshView() {
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Moving the pager fires onPageSelected, which updates currIndex for the next timed step.
     */
    public void setCurrenItem(int item) {
        mViewPager.setCurrentItem(item);
    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Swipes land here too, so timed paging continues from the page the user left.
            currIndex = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // matches them.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        // Removes the page view from the pager but keeps it in views, so instantiateItem can add
        // the same object back later.
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View v = views.get(position);
            final ImageView iv_news_info = (ImageView) v.findViewById(R.id.iv_new);
            ViewGroup.LayoutParams lp = iv_news_info.getLayoutParams();
            // Example: with MyApplication.width 1080, scaleX 1.0 and scaleY 0.5, the image becomes
            // 1080 by 540; the int casts drop fractions.
            lp.width = (int) (MyApplication.width * scaleX);
            lp.height = (int) (lp.width * scaleY);
            iv_news_info.setLayoutParams(lp);
            iv_news_info.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(v);
            // Loads the page's own entry, set in initview: page positions skip entries without a
            // picture, so they are not indices into newsInfo.
            if (newsInfo != null && position <= newsInfo.size() - 1) {
                BannerModel it = (BannerModel) v.getTag();
                if (it != null) {

                    ImageLoader.getInstance().displayImage(it.getTu(), iv_news_info);
                }


                Log.d("vvvvvv", "instantiateItem: " + (it != null ? it.getTu() : null));
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                    }


                });
            }
            return v;
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        // Only NEXT_PAGE is handled; returning false lets the Handler's own handleMessage run
        // after this one.
        switch (msg.what) {
            case NEXT_PAGE:
                if (!views.isEmpty()) {
                    // Wraps to 0 after the last page. With 4 pages and currIndex 3, this gives
                    // (3 + 1) % 4 = 0. With no pages, paging stops.
                    nextIndex = (currIndex + 1) % (views.size());
                    mViewPager.setCurrentItem(nextIndex);
                    // Re-arms only after a step is taken, so each NEXT_PAGE schedules exactly one
                    // further step.
                    AutoNextPage();
                }
                break;
        }
        return false;
    }


}
