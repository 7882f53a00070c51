/*
 * Binds the fragment's five view fields to views in its inflated layout and clears them again.
 * bind looks up each required view by resource id inside source and casts it to the field's type,
 * so a missing id or a wrong view type fails at bind time with the quoted field name in the
 * message.
 */
package com.example.administrator.yuanmeng.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.yuanmeng.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class AixinFragment$$ViewBinder<T extends com.example.administrator.yuanmeng.fragment.AixinFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.aixinNum, "field 'aixinNum'");
        target.aixinNum = finder.castView(view, R.id.aixinNum, "field 'aixinNum'");
        view = finder.findRequiredView(source, R.id.sjNum, "field 'sjNum'");
        target.sjNum = finder.castView(view, R.id.sjNum, "field 'sjNum'");
        view = finder.findRequiredView(source, R.id.tsNum, "field 'tsNum'");
        target.tsNum = finder.castView(view, R.id.tsNum, "field 'tsNum'");
        view = finder.findRequiredView(source, R.id.aixinImg, "field 'aixinImg'");
        target.aixinImg = finder.castView(view, R.id.aixinImg, "field 'aixinImg'");
        view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
        target.mPullRefreshScrollView = finder.castView(view, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    }

    /**
     * Reached through ButterKnife.unbind in the fragment's onDestroyView; after it runs, the
     * fragment's code must null-check these fields before touching them.
     */
    @Override public void unbind(T target) {
        target.aixinNum = null;
        target.sjNum = null;
        target.tsNum = null;
        target.aixinImg = null;
        target.mPullRefreshScrollView = null;
    }
}
