/*
 * Wires the show-goods screen's views into its activity for ButterKnife. bind looks up each view
 * by id inside source, casts it into the matching field of target, and attaches click handlers.
 * unbind clears the same fields. ButterKnife.bind(this) in the activity drives bind, so the fields
 * can be used only after that call.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class ShowGoodActivity$$ViewBinder<T extends com.example.administrator.yuanmeng.activity.ShowGoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that quotes this description if the layout lacks the
    // id, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.good_topIv, "field 'goodTopIv' and method 'onClick'");
    target.goodTopIv = finder.castView(view, R.id.good_topIv, "field 'goodTopIv'");
    // Clicks on the back button reach onClick with no argument. The debouncing listener drops
    // repeat clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.good_tabTv, "field 'goodTabTv'");
    target.goodTabTv = finder.castView(view, R.id.good_tabTv, "field 'goodTabTv'");
    view = finder.findRequiredView(source, R.id.good_gv, "field 'goodGv'");
    target.goodGv = finder.castView(view, R.id.good_gv, "field 'goodGv'");
    view = finder.findRequiredView(source, R.id.bt1, "field 'bt1' and method 'onViewClicked'");
    target.bt1 = finder.castView(view, R.id.bt1, "field 'bt1'");
    // All three sort tabs share onViewClicked and pass the clicked view, which that method tells
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt2, "field 'bt2' and method 'onViewClicked'");
    target.bt2 = finder.castView(view, R.id.bt2, "field 'bt2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt3, "field 'bt3' and method 'onViewClicked'");
    target.bt3 = finder.castView(view, R.id.bt3, "field 'bt3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt2Tv, "field 'bt2Tv'");
    target.bt2Tv = finder.castView(view, R.id.bt2Tv, "field 'bt2Tv'");
    view = finder.findRequiredView(source, R.id.bt2Iv, "field 'bt2Iv'");
    target.bt2Iv = finder.castView(view, R.id.bt2Iv, "field 'bt2Iv'");
    view = finder.findRequiredView(source, R.id.bt1Tv, "field 'bt1Tv'");
    target.bt1Tv = finder.castView(view, R.id.bt1Tv, "field 'bt1Tv'");
    view = finder.findRequiredView(source, R.id.bt3Tv, "field 'bt3Tv'");
    target.bt3Tv = finder.castView(view, R.id.bt3Tv, "field 'bt3Tv'");
    view = finder.findRequiredView(source, R.id.bt3Iv, "field 'bt3Iv'");
    target.bt3Iv = finder.castView(view, R.id.bt3Iv, "field 'bt3Iv'");
  }

  /**
   * Nulls the same eleven fields that bind sets. The click listeners attached in bind are left on
   * the views.
   */
  @Override public void unbind(T target) {
    target.goodTopIv = null;
    target.goodTabTv = null;
    target.goodGv = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
    target.bt2Tv = null;
    target.bt2Iv = null;
    target.bt1Tv = null;
    target.bt3Tv = null;
    target.bt3Iv = null;
  }
}
