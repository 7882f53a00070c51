/*
 * Wires a CarFragment to its inflated layout. bind looks up each required view by id and casts it
 * into the matching field. For checkboxq, meCart, integer and cart_ok it also attaches a
 * debouncing listener that forwards the click to the fragment's single onClick. unbind nulls the
 * six view fields, and the fragment's network callbacks test cartList for null to tell whether its
 * views are still live.
 */
package com.example.administrator.yuanmeng.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CarFragment$$ViewBinder<T extends CarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_funds, "field 'cartFunds'");
    target.cartFunds = finder.castView(view, R.id.cart_funds, "field 'cartFunds'");
    view = finder.findRequiredView(source, R.id.cart_num, "field 'cartNum'");
    target.cartNum = finder.castView(view, R.id.cart_num, "field 'cartNum'");
    view = finder.findRequiredView(source, R.id.cart_list, "field 'cartList'");
    target.cartList = finder.castView(view, R.id.cart_list, "field 'cartList'");
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = finder.findRequiredView(source, R.id.checkboxq, "field 'checkboxq' and method 'onClick'");
    target.checkboxq = finder.castView(view, R.id.checkboxq, "field 'checkboxq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.meCart, "field 'meCart' and method 'onClick'");
    target.meCart = finder.castView(view, R.id.meCart, "field 'meCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.integer, "field 'integer' and method 'onClick'");
    target.integer = finder.castView(view, R.id.integer, "field 'integer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cart_ok has no field. It is looked up only to receive the click listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.cart_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cartFunds = null;
    target.cartNum = null;
    target.cartList = null;
    target.checkboxq = null;
    target.meCart = null;
    target.integer = null;
  }
}
