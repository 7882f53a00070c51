/*
 * Wires OrderActivity's layout to its fields and click handler: bind looks up each required view
 * in source, casts it into the matching field on target, and sends clicks on orderAll, orderIn and
 * back to target.onClick through debouncing listeners. unbind later clears the four view fields.
 * bind must run after the layout is set, since every lookup here is required.
 */
package com.example.administrator.yuanmeng.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OrderActivity$$ViewBinder<T extends com.example.administrator.yuanmeng.activity.OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted description if the id is absent from the layout, so
    // renaming a view id breaks binding here.
    view = finder.findRequiredView(source, R.id.orderAll, "field 'orderAll' and method 'onClick'");
    target.orderAll = finder.castView(view, R.id.orderAll, "field 'orderAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderIn, "field 'orderIn' and method 'onClick'");
    target.orderIn = finder.castView(view, R.id.orderIn, "field 'orderIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    // back is only clickable and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.orderAll = null;
    target.orderIn = null;
    target.list = null;
    target.tabLayout = null;
  }
}
