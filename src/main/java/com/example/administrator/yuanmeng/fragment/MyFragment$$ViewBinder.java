/*
 * Connects MyFragment's layout to its fields and its single click handler. bind finds each
 * required view in source by resource ID and casts it into the matching field on target; for
 * clickable views it installs a listener that forwards to target.onClick. unbind clears the eleven
 * fields that bind assigned, so the fragment stops holding views from a destroyed hierarchy. bind
 * must run on an inflated layout that contains every ID used here, and unbind only after the
 * fragment is done with those views.
 */
package com.example.administrator.yuanmeng.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

/**
 * The type parameter lets the same binder fill any MyFragment subclass, since it only touches
 * fields and onClick inherited from MyFragment.
 */
public class MyFragment$$ViewBinder<T extends com.example.administrator.yuanmeng.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call applies to the view
    // found just before it.
    View view;
    // The text argument only names the field and method for the error ButterKnife raises when the
    // ID is missing from the layout.
    view = finder.findRequiredView(source, R.id.my_userIcon, "field 'myUserIcon' and method 'onClick'");
    // castView converts the found view to the field's declared type, so a layout element of
    // another type fails here rather than at first use.
    target.myUserIcon = finder.castView(view, R.id.my_userIcon, "field 'myUserIcon'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method calls the same onClick, which tells the views apart by
        // getId.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_name, "field 'myName' and method 'onClick'");
    target.myName = finder.castView(view, R.id.my_name, "field 'myName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iscomTv and logined are only bound, not clickable; MyFragment changes their text and
    // visibility from code.
    view = finder.findRequiredView(source, R.id.iscom_tv, "field 'iscomTv'");
    target.iscomTv = finder.castView(view, R.id.iscom_tv, "field 'iscomTv'");
    view = finder.findRequiredView(source, R.id.logined, "field 'logined'");
    target.logined = finder.castView(view, R.id.logined, "field 'logined'");
    view = finder.findRequiredView(source, R.id.my_login, "field 'myLogin' and method 'onClick'");
    target.myLogin = finder.castView(view, R.id.my_login, "field 'myLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid gets no listener here; MyFragment attaches click handlers to each grid cell through
    // its adapter instead.
    view = finder.findRequiredView(source, R.id.my_gv_fund_record, "field 'myGvFundRecord'");
    target.myGvFundRecord = finder.castView(view, R.id.my_gv_fund_record, "field 'myGvFundRecord'");
    view = finder.findRequiredView(source, R.id.comIcon, "field 'comIcon'");
    target.comIcon = finder.castView(view, R.id.comIcon, "field 'comIcon'");
    view = finder.findRequiredView(source, R.id.myXx, "field 'myXx' and method 'onClick'");
    target.myXx = finder.castView(view, R.id.myXx, "field 'myXx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myInfo, "field 'myInfo' and method 'onClick'");
    target.myInfo = finder.castView(view, R.id.myInfo, "field 'myInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myXs, "field 'myXs' and method 'onClick'");
    target.myXs = finder.castView(view, R.id.myXs, "field 'myXs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myAdd, "field 'myAdd' and method 'onClick'");
    target.myAdd = finder.castView(view, R.id.myAdd, "field 'myAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only given a click handler and no field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.my_tuichu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_offline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_erweima, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_dizhi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_topUp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_kiting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_addGood, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_own2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called from MyFragment.onDestroyView; once the fields are null, any asynchronous callback that
   * touches them must check for null first.
   */
  @Override
  public void unbind(T target) {
    target.myUserIcon = null;
    target.myName = null;
    target.iscomTv = null;
    target.logined = null;
    target.myLogin = null;
    target.myGvFundRecord = null;
    target.comIcon = null;
    target.myXx = null;
    target.myInfo = null;
    target.myXs = null;
    target.myAdd = null;
  }
}
