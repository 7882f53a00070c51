/*
 * Builds an image banner that reports page changes: the constructor inflates a layout holding a
 * ViewPager, turns each entry with a non-null picture path into one page, and getView hands the
 * result to the caller. When autoNext is true, AutoNextPage and handleMessage form a loop on timer
 * that turns to the next page every 3 s, wrapping to the first. Two page listeners run on each
 * page change: MyOnPageChangeListener keeps currIndex for the next step, and the one added in
 * initview passes the position to the AutomaticVPListener set by setListener. Attaching the view
 * restarts the loop and detaching it stops it.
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * description：自动
 */
public class Automatic3 extends BaseActivity implements Handler.Callback {

    /**
     * This instance's entries: the caller's list, or three nulls when there is no data.
     */
    public List<BannerModel> newsInfo = new ArrayList<BannerModel>();
    /**
     * handleMessage acts on this what code and ignores any other.
     */
    private final int NEXT_PAGE = 300;
    // Carries both the delayed post and the NEXT_PAGE message, so one call cancels the paging.
    private final Handler timer = new Handler(this);
    /**
     * Stays null when the constructor gets a null context; then nothing else is built and getView
     * returns null.
     */
    private View _view = null;
    private Context _con = null;
    private ViewPager mViewPager;
    private LinearLayout dotLinearLayout;
    /**
     * instantiateItem derives each picture's size from these two ratios.
     */
    private Double scaleX,scaleY;
    private Activity mactivity;
    /**
     * Read by AutoNextPage; while false nothing is posted, so the banner never turns by itself.
     */
    private boolean autoNextPage = false;

    private DisplayImageOptions options;
    /**
     * The order matters: newsInfo is filled before initview turns it into pages, and autoNextPage
     * is set before AutoNextPage reads it.
     */
    public Automatic3(Context con, List<BannerModel> data, boolean autoNext, Activity activity, Double scaleX, Double scaleY) {

        this.scaleX = scaleX;
        this.scaleY = scaleY;
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showStubImage(R.color.white)
                .showImageForEmptyUri(R.color.white)
                .showImageOnFail(R.color.white)
                .build();
        this.mactivity=activity;
        this._con = con;
        if (_con != null) {
            _view = LayoutInflater.from(_con).inflate(
                    R.layout.v3_news_info_automatic, null);
            Log.d("vvvvvv", "instantiateItem:3 "+ (data != null ? data.size() : 0));
            if (data != null && data.size() > 0) {
                newsInfo=data;
                Log.d("vvvvvv", "instantiateItem:4 "+ newsInfo.size());
            }else {
                // Null entries have no picture path, so initview makes no page from them and the
                // pager starts empty.
                newsInfo.add(null);
                newsInfo.add(null);
                newsInfo.add(null);
            }

            initview();

            autoNextPage = autoNext;
            AutoNextPage();
            // Paging stops when the banner leaves its window (its screen is closed) and starts
            // again, from a fresh 3 s, when it is attached.
            _view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Clearing first leaves at most one pending step, so attaching again does not
                    // stack a second timer.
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
     * One step of the loop: after 3000 ms the runnable sends NEXT_PAGE, and handleMessage turns
     * the page and calls this again.
     */
    private void AutoNextPage() {
        if (autoNextPage) {
            timer.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Sent through timer, whose callback is this class, so handleMessage receives
                    // it.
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

    /**
     * Walks newsInfo in order and makes a page for each entry whose getTu is non-null; page
     * positions therefore count just those entries.
     */
    private void initview() {
        mViewPager = (ViewPager) _view
                .findViewById(R.id.whatsnew_viewpager);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        dotLinearLayout = (LinearLayout) _view
                .findViewById(R.id.dot_linear_layout);

        LayoutInflater mLi = LayoutInflater.from(_con);
        if (newsInfo != null && newsInfo.size() > 0) {
            for (int i = 0; i < newsInfo.size(); i++) {
                BannerModel info = newsInfo.get(i);
                String path = info != null ? info.getTu() : null;
                if (path != null) {
                    ImageView iv = new ImageView(_con);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewAdapterUtil.getRunAreaBallXY(mactivity), ViewAdapterUtil.getRunAreaBallXY(mactivity));
                    p.setMargins(10, 0, 0, 0);
                    iv.setLayoutParams(p);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);

                    if (i == 0) {
                        iv.setImageResource(R.mipmap.banner_y1);
                    } else {
                        iv.setImageResource(R.mipmap.banner_y2);
                    }
                    View view = mLi.inflate(R.layout.v3_news_automatic, null);
                    // instantiateItem reads the entry back from this tag.
                    view.setTag(info);
                    views.add(view);
                }
            }
        }
        // Set after views is filled, so the first getCount already sees every page.
        mViewPager.setAdapter(mPagerAdapter);

        // ViewPager calls this as well as the listener set with setOnPageChangeListener, so
        // currIndex and the caller both learn each new page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setListener must have been called before a page is selected, by a swipe or the
                // first auto step, or this throws NullPointerException; position is a page index,
                // not a newsInfo index.
                listener.option(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Makes the pager ask getCount again; views is not rebuilt from newsInfo here.
     */
    public void refreshView() {
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Call before the pager can change page; see onPageSelected in initview.
     */
    public void setListener(AutomaticVPListener listener){
        this.listener = listener;
    }
    public void setCurrenItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * Page on screen, kept by MyOnPageChangeListener; handleMessage steps on from it.
     */
    private int currIndex = 0;
    private int nextIndex = 0;

    public class MyOnPageChangeListener implements
            ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            currIndex = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    public interface AutomaticVPListener {
         void option(int position);
    }

    final ArrayList<View> views = new ArrayList<View>();
    /**
     * Pages are the views built in initview, reused rather than made here: instantiateItem adds
     * views.get(position) to the pager and destroyItem removes that same view.
     */
    PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // A page's key object is its view, as instantiateItem returns it.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View v = views.get(position);
            ImageView iv_news_info = (ImageView) v
                    .findViewById(R.id.iv_new);

            ViewGroup.LayoutParams lp = iv_news_info.getLayoutParams();
            // Width is MyApplication.width times scaleX and height is that width times scaleY,
            // e.g. 1080 × 1.0 = 1080 wide and 1080 × 0.5 = 540 high; the casts drop any fraction.
            lp.width = (int) (MyApplication.width * scaleX);
            lp.height = (int) (lp.width * scaleY);
            iv_news_info.setLayoutParams(lp);
            iv_news_info.setScaleType(ImageView.ScaleType.FIT_XY);

            container.addView(v);
            //control of click
            if (newsInfo!=null&&position <= newsInfo.size() - 1) {
                // The page's own entry, set in initview: page positions skip entries without a
                // picture, so they are not indices into newsInfo.
                final BannerModel it = (BannerModel) v.getTag();
                if (it != null) {
                    ImageLoader.getInstance().displayImage(it.getTu(), iv_news_info);
                }
                Picasso.with(_con)
                        .load(it.getTu())
                        .into(iv_news_info);
                Log.d("vvvvvv", "instantiateItem: "+it.getTu());

                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            // Returning the view itself is what isViewFromObject compares against.
            return v;
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case NEXT_PAGE:

                if (!views.isEmpty()) {
                    // Wraps to page 0 after the last page; with no pages, paging stops.
                    nextIndex = (currIndex + 1) % views.size();
                    // setCurrentItem fires both page listeners, which move currIndex and notify
                    // the caller, so the next step starts from here; with 3 pages the order is 0,
                    // 1, 2, 0.
                    mViewPager.setCurrentItem(nextIndex);
                    AutoNextPage();
                }
                break;
            default:
                break;
        }
        return false;
    }

    public AutomaticVPListener listener;
}
