/*
 * Attaches the activity's six view fields to the views of its layout and sends taps on three views
 * to the activity's one onClick method. bind must run after the layout is set. unbind clears the
 * fields again.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class OffOderActivity$$ViewBinder<T extends com.example.administrator.yuanmeng.activity.OffOderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is not in the inflated layout. The quoted text
   * names the field or method that needed the view, so the error points at it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.moneyEt, "field 'moneyEt'");
    target.moneyEt = finder.castView(view, R.id.moneyEt, "field 'moneyEt'");
    view = finder.findRequiredView(source, R.id.accountEt, "field 'accountEt'");
    target.accountEt = finder.castView(view, R.id.accountEt, "field 'accountEt'");
    view = finder.findRequiredView(source, R.id.accountTv, "field 'accountTv'");
    target.accountTv = finder.castView(view, R.id.accountTv, "field 'accountTv'");
    view = finder.findRequiredView(source, R.id.offLiTv, "field 'offLiTv'");
    target.offLiTv = finder.castView(view, R.id.offLiTv, "field 'offLiTv'");
    // The view with id canMomey is stored in the field named balance, and the error text says
    // 'balance' to match.
    view = finder.findRequiredView(source, R.id.canMomey, "field 'balance'");
    target.balance = finder.castView(view, R.id.canMomey, "field 'balance'");
    view = finder.findRequiredView(source, R.id.upwd, "field 'upwd'");
    target.upwd = finder.castView(view, R.id.upwd, "field 'upwd'");
    view = finder.findRequiredView(source, R.id.topIv, "method 'onClick'");
    // The debouncing listener drops repeat taps that come in quickly, so one fast double tap on
    // confirm does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.offLi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.infoOk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six fields are set back to null. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.moneyEt = null;
    target.accountEt = null;
    target.accountTv = null;
    target.offLiTv = null;
    target.balance = null;
    target.upwd = null;
  }
}
