/*
 * Binds the collect screen's views into a CollectActivity: five views are looked up by id and cast
 * into the activity's fields, and three clickable views (back, goods tab, store tab) all forward
 * to the single onClick(View), which tells them apart by id. bind has to run after the activity's
 * layout is set so that every id can be found; unbind clears only the five fields.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id listed
    // here has to exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.op_allTxt, "field 'opAllTxt'");
    target.opAllTxt = finder.castView(view, R.id.op_allTxt, "field 'opAllTxt'");
    view = finder.findRequiredView(source, R.id.op_allTv, "field 'opAllTv'");
    target.opAllTv = finder.castView(view, R.id.op_allTv, "field 'opAllTv'");
    view = finder.findRequiredView(source, R.id.op_emailTxt, "field 'opEmailTxt'");
    target.opEmailTxt = finder.castView(view, R.id.op_emailTxt, "field 'opEmailTxt'");
    view = finder.findRequiredView(source, R.id.op_emailTv, "field 'opEmailTv'");
    target.opEmailTv = finder.castView(view, R.id.op_emailTv, "field 'opEmailTv'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.coll_back, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on back or a tab
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.op_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.op_evaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.opAllTxt = null;
    target.opAllTv = null;
    target.opEmailTxt = null;
    target.opEmailTv = null;
    target.list = null;
  }
}
