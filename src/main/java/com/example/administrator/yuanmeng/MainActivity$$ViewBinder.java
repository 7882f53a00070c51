/*
 * Binds MainActivity's view fields for ButterKnife. bind looks up each required view by id in the
 * source, casts it into the matching field of the target, and gives the five tab containers a
 * click listener that forwards to target.onClick. unbind nulls the same sixteen fields, so the
 * activity must not touch them after that. The quoted strings describe the field and method for
 * ButterKnife's error message when a view is missing.
 */
package com.example.administrator.yuanmeng;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for each lookup, and each listener is attached right after its
   * field is set, so it lands on the view just found. An id missing from the layout makes
   * findRequiredView fail and stops binding, leaving the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home, "field 'home' and method 'onClick'");
    target.home = finder.castView(view, R.id.home, "field 'home'");
    // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap on a tab reaches
    // onClick only once. The anonymous class captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cate, "field 'cate' and method 'onClick'");
    target.cate = finder.castView(view, R.id.cate, "field 'cate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.merchants, "field 'merchants' and method 'onClick'");
    target.merchants = finder.castView(view, R.id.merchants, "field 'merchants'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping, "field 'shopping' and method 'onClick'");
    target.shopping = finder.castView(view, R.id.shopping, "field 'shopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my, "field 'my' and method 'onClick'");
    target.my = finder.castView(view, R.id.my, "field 'my'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound as fields only, with no listener. The frame layout is the
    // container that MainActivity adds its tab fragments into.
    view = finder.findRequiredView(source, R.id.main_vp, "field 'mainVp'");
    target.mainVp = finder.castView(view, R.id.main_vp, "field 'mainVp'");
    view = finder.findRequiredView(source, R.id.homeIv, "field 'homeIv'");
    target.homeIv = finder.castView(view, R.id.homeIv, "field 'homeIv'");
    view = finder.findRequiredView(source, R.id.cateIv, "field 'cateIv'");
    target.cateIv = finder.castView(view, R.id.cateIv, "field 'cateIv'");
    view = finder.findRequiredView(source, R.id.merchantsIV, "field 'merchantsIV'");
    target.merchantsIV = finder.castView(view, R.id.merchantsIV, "field 'merchantsIV'");
    view = finder.findRequiredView(source, R.id.shoppingIV, "field 'shoppingIV'");
    target.shoppingIV = finder.castView(view, R.id.shoppingIV, "field 'shoppingIV'");
    view = finder.findRequiredView(source, R.id.myIv, "field 'myIv'");
    target.myIv = finder.castView(view, R.id.myIv, "field 'myIv'");
    view = finder.findRequiredView(source, R.id.homeTv, "field 'homeTv'");
    target.homeTv = finder.castView(view, R.id.homeTv, "field 'homeTv'");
    view = finder.findRequiredView(source, R.id.cateTv, "field 'cateTv'");
    target.cateTv = finder.castView(view, R.id.cateTv, "field 'cateTv'");
    view = finder.findRequiredView(source, R.id.merchantsTv, "field 'merchantsTv'");
    target.merchantsTv = finder.castView(view, R.id.merchantsTv, "field 'merchantsTv'");
    view = finder.findRequiredView(source, R.id.shoppingTv, "field 'shoppingTv'");
    target.shoppingTv = finder.castView(view, R.id.shoppingTv, "field 'shoppingTv'");
    view = finder.findRequiredView(source, R.id.myTv, "field 'myTv'");
    target.myTv = finder.castView(view, R.id.myTv, "field 'myTv'");
  }

  /**
   * Clears only the fields; the click listeners set in bind stay on their views until those views
   * are released.
   */
  @Override public void unbind(T target) {
    target.home = null;
    target.cate = null;
    target.merchants = null;
    target.shopping = null;
    target.my = null;
    target.mainVp = null;
    target.homeIv = null;
    target.cateIv = null;
    target.merchantsIV = null;
    target.shoppingIV = null;
    target.myIv = null;
    target.homeTv = null;
    target.cateTv = null;
    target.merchantsTv = null;
    target.shoppingTv = null;
    target.myTv = null;
  }
}
