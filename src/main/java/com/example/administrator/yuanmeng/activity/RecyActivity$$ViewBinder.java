/*
 * Binds RecyActivity's back button and list into target's fields, routes debounced clicks on the
 * back button to the no-argument target.onClick, and clears both fields on unbind.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RecyActivity$$ViewBinder<T extends com.example.administrator.yuanmeng.activity.RecyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is required; if the layout lacks dingdan_back the lookup fails with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.dingdan_back, "field 'dingdanBack' and method 'onClick'");
    target.dingdanBack = finder.castView(view, R.id.dingdan_back, "field 'dingdanBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    target.dingdanBack = null;
    target.list = null;
  }
}
