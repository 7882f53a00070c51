/*
 * Connects UserActivity's annotated fields to its inflated layout. bind resolves each id against
 * the source and casts the view into the matching field. For the eight clickable rows and buttons
 * it also attaches a listener that forwards to the activity's one onClick, which then switches on
 * the view id. unbind clears the same thirteen fields. ButterKnife.bind(this) in
 * UserActivity.onCreate drives bind after setContentView, so every id must already be in the
 * content view.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when an id is missing from the
        // layout, and the quoted text names the field and method in that error; a layout without
        // this id therefore fails at bind time instead of at first use.
        view = finder.findRequiredView(source, R.id.user_back, "field 'uerBack' and method 'onClick'");
        target.uerBack = finder.castView(view, R.id.user_back, "field 'uerBack'");
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a quick double tap does not run onClick twice and open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler, here the avatar image and later the text labels and the
        // card label, are only looked up and assigned.
        view = finder.findRequiredView(source, R.id.user_ic, "field 'userIc'");
        target.userIc = finder.castView(view, R.id.user_ic, "field 'userIc'");
        view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onClick'");
        target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_baocun, "field 'tvBaocun' and method 'onClick'");
        target.tvBaocun = finder.castView(view, R.id.tv_baocun, "field 'tvBaocun'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_zhenshiname, "field 'userName' and method 'onClick'");
        target.userName = finder.castView(view, R.id.user_zhenshiname, "field 'userName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_zhenshinameTv, "field 'userZSTV'");
        target.userZSTV = finder.castView(view, R.id.user_zhenshinameTv, "field 'userZSTV'");
        view = finder.findRequiredView(source, R.id.user_youxiang, "field 'userEmail' and method 'onClick'");
        target.userEmail = finder.castView(view, R.id.user_youxiang, "field 'userEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_nichengTv, "field 'userYXTv'");
        target.userYXTv = finder.castView(view, R.id.user_nichengTv, "field 'userYXTv'");
        view = finder.findRequiredView(source, R.id.user_shoujihao, "field 'userMPN' and method 'onClick'");
        target.userMPN = finder.castView(view, R.id.user_shoujihao, "field 'userMPN'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_telTv, "field 'userTeTv'");
        target.userTeTv = finder.castView(view, R.id.user_telTv, "field 'userTeTv'");
        view = finder.findRequiredView(source, R.id.user_shiming, "field 'userRNA' and method 'onClick'");
        target.userRNA = finder.castView(view, R.id.user_shiming, "field 'userRNA'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_xiudenglumima, "field 'userCpasswed' and method 'onClick'");
        target.userCpasswed = finder.castView(view, R.id.user_xiudenglumima, "field 'userCpasswed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Adding a bound view means adding both a lookup here and a matching null assignment in
        // unbind.
        view = finder.findRequiredView(source, R.id.userCard, "field 'userCard'");
        target.userCard = finder.castView(view, R.id.userCard, "field 'userCard'");
    }

    @Override
    public void unbind(T target) {
        target.uerBack = null;
        target.userIc = null;
        target.userIcon = null;
        target.tvBaocun = null;
        target.userName = null;
        target.userZSTV = null;
        target.userEmail = null;
        target.userYXTv = null;
        target.userMPN = null;
        target.userTeTv = null;
        target.userRNA = null;
        target.userCpasswed = null;
        target.userCard = null;
    }
}
