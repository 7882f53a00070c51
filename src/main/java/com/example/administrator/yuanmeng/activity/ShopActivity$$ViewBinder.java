/*
 * Wires a ShopActivity to its layout. bind looks up each required view by id, casts it into the
 * matching field, and hooks the clickable views to the activity's onClick. unbind clears those
 * fields again. The op_tradel, op_sf1, op_city1 and back views only get listeners and are not
 * stored on the target.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ShopActivity$$ViewBinder<T extends com.example.administrator.yuanmeng.activity.ShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed here goes into the error message that findRequiredView raises
    // when the id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.shop_gv, "field 'shopLv'");
    target.shopLv = finder.castView(view, R.id.shop_gv, "field 'shopLv'");
    view = finder.findRequiredView(source, R.id.op_trade, "field 'opTrade'");
    target.opTrade = finder.castView(view, R.id.op_trade, "field 'opTrade'");
    view = finder.findRequiredView(source, R.id.op_sf, "field 'opSf'");
    target.opSf = finder.castView(view, R.id.op_sf, "field 'opSf'");
    view = finder.findRequiredView(source, R.id.op_city, "field 'opCity'");
    target.opCity = finder.castView(view, R.id.op_city, "field 'opCity'");
    view = finder.findRequiredView(source, R.id.choosell, "field 'choosell'");
    target.choosell = finder.castView(view, R.id.choosell, "field 'choosell'");
    view = finder.findRequiredView(source, R.id.op_tradel, "method 'onClick'");
    // Each DebouncingOnClickListener hands the click to doClick. All four listeners call the same
    // target.onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.op_sf1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.op_city1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five stored fields are nulled. The click listeners stay attached to their views.
    target.shopLv = null;
    target.opTrade = null;
    target.opSf = null;
    target.opCity = null;
    target.choosell = null;
  }
}
