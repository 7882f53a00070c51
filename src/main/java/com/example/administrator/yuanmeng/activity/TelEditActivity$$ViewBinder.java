/*
 * Connects a TelEditActivity to its phone field, code-request button and code field, and sends
 * clicks on the request button, the back view and the send view to the activity's onClick. The
 * back and send views get listeners but no field, so unbind clears only the three fields that bind
 * set.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class TelEditActivity$$ViewBinder<T extends com.example.administrator.yuanmeng.activity.TelEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.telNum, "field 'telNum'");
    target.telNum = finder.castView(view, R.id.telNum, "field 'telNum'");
    view = finder.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onClick'");
    target.getCode = finder.castView(view, R.id.getCode, "field 'getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vercode, "field 'vercode'");
    target.vercode = finder.castView(view, R.id.vercode, "field 'vercode'");
    // Binding a method alone still requires the view to exist; here the view only carries the
    // listener.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.telNum = null;
    target.getCode = null;
    target.vercode = null;
  }
}
