/*
 * Connects a HomeFragment to the views of its inflated layout. bind looks up each id in source
 * through the ButterKnife Finder, casts the view into the matching fragment field, and attaches
 * click listeners that forward to the fragment's single onClick(View). Five views get such a
 * listener; two of them (home_city, hotMove) are also stored in fields, and the other three only
 * receive the listener. unbind reverses only the field assignments, setting the eleven view fields
 * back to null, so fragment code that runs after unbinding must test those fields for null.
 */
package com.example.administrator.yuanmeng.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class HomeFragment$$ViewBinder<T extends com.example.administrator.yuanmeng.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, so every id listed here must exist in
   * the layout or binding fails. The quoted text only names the field or method in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_gv, "field 'homeGv'");
    // castView casts the found view to the declared field type, for example home_gv to MyGridView,
    // and reports the same description if the cast fails.
    target.homeGv = finder.castView(view, R.id.home_gv, "field 'homeGv'");
    view = finder.findRequiredView(source, R.id.list_news, "field 'listNews'");
    target.listNews = finder.castView(view, R.id.list_news, "field 'listNews'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = finder.castView(view, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.home_gv2, "field 'homeGv2'");
    target.homeGv2 = finder.castView(view, R.id.home_gv2, "field 'homeGv2'");
    view = finder.findRequiredView(source, R.id.home_gv3, "field 'homeGv3'");
    target.homeGv3 = finder.castView(view, R.id.home_gv3, "field 'homeGv3'");
    view = finder.findRequiredView(source, R.id.home_city, "field 'homeCity' and method 'onClick'");
    target.homeCity = finder.castView(view, R.id.home_city, "field 'homeCity'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. It then forwards the View to onClick, which branches on the view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hotMove, "field 'hotMove' and method 'onClick'");
    target.hotMove = finder.castView(view, R.id.hotMove, "field 'hotMove'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tabArea_hot, "field 'tabAreaHot'");
    target.tabAreaHot = finder.castView(view, R.id.tabArea_hot, "field 'tabAreaHot'");
    view = finder.findRequiredView(source, R.id.hotProgress, "field 'hotProgress'");
    target.hotProgress = finder.castView(view, R.id.hotProgress, "field 'hotProgress'");
    view = finder.findRequiredView(source, R.id.sortHot, "field 'sortHot'");
    target.sortHot = finder.castView(view, R.id.sortHot, "field 'sortHot'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    // These three ids have no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.home_sou, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_sao, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.move, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are nulled here; the listeners set in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.homeGv = null;
    target.listNews = null;
    target.mPullRefreshScrollView = null;
    target.homeGv2 = null;
    target.homeGv3 = null;
    target.homeCity = null;
    target.hotMove = null;
    target.tabAreaHot = null;
    target.hotProgress = null;
    target.sortHot = null;
    target.banner = null;
  }
}
