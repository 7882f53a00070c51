/*
 * Shows each title from the pages array as a full-screen text page in a ViewPager, and reveals the
 * start button only on the last page. The adapter builds each page on demand and removes it when
 * the pager discards it. Both the page count and the button check follow the array's length.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.yuanmeng.MainActivity;
import com.example.administrator.yuanmeng.R;

/**
 * First-run guide, started by WelcomeActivity once: a few pages to swipe; the last page's button
 * opens MainActivity and closes the guide.
 */
public class ShowActivity extends BaseActivity {
    /**
     * Adding or removing a title changes both the page count and which page shows the button.
     */
    private String[] pages = new String[]{"商城购物", "积分兑换", "附近商家"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        final View showGo = findViewById(R.id.show_go);
        ViewPager showVp = (ViewPager) findViewById(R.id.show_vp);
        showVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(ShowActivity.this);
                page.setText(pages[position]);
                page.setTextSize(28);
                page.setTextColor(getResources().getColor(R.color.white));
                page.setGravity(Gravity.CENTER);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three titles, the button shows only at position 2. Until the user first
                // swipes, onPageSelected has not fired, so the button keeps the visibility the
                // layout gives it.
                showGo.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        showGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish() after starting MainActivity removes the guide from the back
                // stack, so pressing back on the main screen does not return here.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });
    }
}
