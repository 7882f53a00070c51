/*
 * Binds the RetrieveActivity's layout views to its fields, hooks three of them to the activity's
 * single click handler, and clears those fields again on unbind. ButterKnife calls bind with a
 * Finder that looks up each id in source and fails with the quoted description when a required
 * view is absent, and castView converts the view to the field's type. The back button, the code
 * button and textView5 each get a DebouncingOnClickListener that forwards to onViewClicked, where
 * the view id picks the action. unbind nulls every field that bind set, so the activity keeps no
 * view references afterwards.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class RetrieveActivity$$ViewBinder<T extends RetrieveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView result is reused by the following castView and, for the clickable views,
   * by setOnClickListener, so view must be reassigned before each lookup pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.retrieve_back, "field 'retrieveBack' and method 'onViewClicked'");
    target.retrieveBack = finder.castView(view, R.id.retrieve_back, "field 'retrieveBack'");
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retrieve_user_name, "field 'retrieveUserName'");
    target.retrieveUserName = finder.castView(view, R.id.retrieve_user_name, "field 'retrieveUserName'");
    view = finder.findRequiredView(source, R.id.retrieve_name, "field 'retrieveName'");
    target.retrieveName = finder.castView(view, R.id.retrieve_name, "field 'retrieveName'");
    view = finder.findRequiredView(source, R.id.retrieve_password1, "field 'retrievePassword1'");
    target.retrievePassword1 = finder.castView(view, R.id.retrieve_password1, "field 'retrievePassword1'");
    view = finder.findRequiredView(source, R.id.retrieve_password2, "field 'retrievePassword2'");
    target.retrievePassword2 = finder.castView(view, R.id.retrieve_password2, "field 'retrievePassword2'");
    view = finder.findRequiredView(source, R.id.retrieve_tow_password, "field 'retrieveTowPassword'");
    target.retrieveTowPassword = finder.castView(view, R.id.retrieve_tow_password, "field 'retrieveTowPassword'");
    view = finder.findRequiredView(source, R.id.retrieve_yanzhegnma, "field 'retrieveYanzhegnma'");
    target.retrieveYanzhegnma = finder.castView(view, R.id.retrieve_yanzhegnma, "field 'retrieveYanzhegnma'");
    view = finder.findRequiredView(source, R.id.retrieve_yanzhengbutton, "field 'codeGain' and method 'onViewClicked'");
    target.codeGain = finder.castView(view, R.id.retrieve_yanzhengbutton, "field 'codeGain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retrieve_check_tow, "field 'check'");
    target.check = finder.castView(view, R.id.retrieve_check_tow, "field 'check'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5' and method 'onViewClicked'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same ten fields that bind set; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.retrieveBack = null;
    target.retrieveUserName = null;
    target.retrieveName = null;
    target.retrievePassword1 = null;
    target.retrievePassword2 = null;
    target.retrieveTowPassword = null;
    target.retrieveYanzhegnma = null;
    target.codeGain = null;
    target.check = null;
    target.textView5 = null;
  }
}
