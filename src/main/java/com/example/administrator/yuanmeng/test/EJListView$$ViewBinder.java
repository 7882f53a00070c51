/*
 * Wires an EJListView to its layout: bind looks up cancel, ok, list1 and list2 by id in the
 * source, casts each into the matching field, and sends clicks on cancel and ok to the target's
 * onClick through a debouncing listener; unbind sets the four fields back to null. bind must run
 * after the layout holding these ids is inflated.
 */
package com.example.administrator.yuanmeng.test;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;
import com.lljjcoder.citypickerview.widget.wheel.WheelView;

public class EJListView$$ViewBinder<T extends EJListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing; the text names the field and method for that
    // error.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list1, "field 'list1'");
    target.list1 = finder.castView(view, R.id.list1, "field 'list1'");
    view = finder.findRequiredView(source, R.id.list2, "field 'list2'");
    target.list2 = finder.castView(view, R.id.list2, "field 'list2'");
  }

  @Override public void unbind(T target) {
    target.cancel = null;
    target.ok = null;
    target.list1 = null;
    target.list2 = null;
  }
}
