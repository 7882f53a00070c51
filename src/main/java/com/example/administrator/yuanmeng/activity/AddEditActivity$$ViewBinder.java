/*
 * Connects an AddEditActivity instance to its layout. bind finds each view by id in source and
 * casts five of them into the target's fields. It then attaches debounced listeners that route the
 * city field, the addEd_btn view and the baocun view into the single target.onClick, which
 * dispatches on the view id. unbind nulls the five fields; the two listener-only views hold no
 * field and need no clearing.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class AddEditActivity$$ViewBinder<T extends AddEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addEd_shr, "field 'addEdShr'");
    target.addEdShr = finder.castView(view, R.id.addEd_shr, "field 'addEdShr'");
    view = finder.findRequiredView(source, R.id.addEd_tel, "field 'addEdTel'");
    target.addEdTel = finder.castView(view, R.id.addEd_tel, "field 'addEdTel'");
    view = finder.findRequiredView(source, R.id.addEd_city, "field 'addEdCity' and method 'onClick'");
    target.addEdCity = finder.castView(view, R.id.addEd_city, "field 'addEdCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addEd_add, "field 'addEdAdd'");
    target.addEdAdd = finder.castView(view, R.id.addEd_add, "field 'addEdAdd'");
    view = finder.findRequiredView(source, R.id.addEd_top_tv, "field 'addEdTopTv'");
    target.addEdTopTv = finder.castView(view, R.id.addEd_top_tv, "field 'addEdTopTv'");
    // Only a listener is attached here because the target declares no field for this id; the
    // description names just the method, so a missing view is reported against onClick.
    view = finder.findRequiredView(source, R.id.addEd_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baocun, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.addEdShr = null;
    target.addEdTel = null;
    target.addEdCity = null;
    target.addEdAdd = null;
    target.addEdTopTv = null;
  }
}
