/*
 * Binds the shop fragment's views: bind looks up each required view in source by id, casts it into
 * the matching field of target, and wires three clickable rows to target.onClick through
 * debouncing listeners. unbind clears the five view fields so the target no longer refers to the
 * destroyed views.
 */
package com.example.administrator.yuanmeng.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

/**
 * A class calls methods to bind the fields with ids and values.
 *
 * @param <T> The fragment to inject.
 */
public class ShopFragment$$ViewBinder<T extends com.example.administrator.yuanmeng.fragment.ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids fails here during binding
    // instead of later with a null field.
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
    // The three clickable rows have their own ids, separate from the text fields above. All three
    // call the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.op_tradel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.op_sf1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.op_city1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay set on the views themselves.
    target.shopLv = null;
    target.opTrade = null;
    target.opSf = null;
    target.opCity = null;
    target.choosell = null;
  }
}
