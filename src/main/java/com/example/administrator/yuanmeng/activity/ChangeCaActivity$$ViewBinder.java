/*
 * Wires the views of the card-details form into the activity's fields and sends clicks on its back
 * image and confirm button to the activity's onClick. bind looks up each required view by id,
 * casts it to the field's type and assigns it. unbind later clears only the four fields; the click
 * listeners stay on their views.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class ChangeCaActivity$$ViewBinder<T extends ChangeCaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, so a missing view fails at
    // bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.ca_name, "field 'caName'");
    target.caName = finder.castView(view, R.id.ca_name, "field 'caName'");
    view = finder.findRequiredView(source, R.id.ca_num, "field 'caNum'");
    target.caNum = finder.castView(view, R.id.ca_num, "field 'caNum'");
    view = finder.findRequiredView(source, R.id.ca_hname, "field 'caHname'");
    target.caHname = finder.castView(view, R.id.ca_hname, "field 'caHname'");
    view = finder.findRequiredView(source, R.id.ca_address, "field 'caAddress'");
    target.caAddress = finder.castView(view, R.id.ca_address, "field 'caAddress'");
    view = finder.findRequiredView(source, R.id.ca_topIv, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ca_Ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the two click listeners are not removed.
   */
  @Override
  public void unbind(T target) {
    target.caName = null;
    target.caNum = null;
    target.caHname = null;
    target.caAddress = null;
  }
}
