/*
 * Binds the password screen's title text, three password inputs and show-password checkbox into
 * the activity's fields. It also sends clicks on the checkbox, the back image and the submit
 * button to the activity's onClick. unbind later clears the five fields but leaves the listeners
 * attached.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class ChangePwActivity$$ViewBinder<T extends ChangePwActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pw_tabTv, "field 'pwTabTv'");
    target.pwTabTv = finder.castView(view, R.id.pw_tabTv, "field 'pwTabTv'");
    view = finder.findRequiredView(source, R.id.pw_odl, "field 'pwOdl'");
    target.pwOdl = finder.castView(view, R.id.pw_odl, "field 'pwOdl'");
    view = finder.findRequiredView(source, R.id.pw_new, "field 'pwNew'");
    target.pwNew = finder.castView(view, R.id.pw_new, "field 'pwNew'");
    view = finder.findRequiredView(source, R.id.pw_ok, "field 'pwOk'");
    target.pwOk = finder.castView(view, R.id.pw_ok, "field 'pwOk'");
    // disPlay is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.disPlay, "field 'disPlay' and method 'onClick'");
    target.disPlay = finder.castView(view, R.id.disPlay, "field 'disPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This forwards checkbox clicks to onClick, which has no case for this id. Toggling is
        // done by the change listener the activity sets.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pw_topIv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pw_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the three click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.pwTabTv = null;
    target.pwOdl = null;
    target.pwNew = null;
    target.pwOk = null;
    target.disPlay = null;
  }
}
