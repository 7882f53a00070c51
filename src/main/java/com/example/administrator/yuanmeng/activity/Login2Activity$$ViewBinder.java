/*
 * Connects Login2Activity's view fields to the views in its layout and sends clicks on four of
 * them to the activity's onClick. ButterKnife.bind in the activity's onCreate reaches bind. For
 * each id, bind finds the view in source, casts it to the field's type and stores it on target.
 * unbind later sets the same eight fields back to null. The activity must have set a layout
 * containing all eight ids before bind runs, because every lookup is required.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class Login2Activity$$ViewBinder<T extends com.example.administrator.yuanmeng.activity.Login2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each description string names the field, and the
    // method where there is one, so a missing view produces an error that names them.
    View view;
    view = finder.findRequiredView(source, R.id.login_topIv, "field 'loginTopIv' and method 'onClick'");
    target.loginTopIv = finder.castView(view, R.id.login_topIv, "field 'loginTopIv'");
    // The debouncing listener ignores repeat taps that arrive before the main thread re-enables
    // clicks, so one press reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // longTopBar, username, passwrod and longTopTv are bound without listeners; only the four
    // clickable ids get one.
    view = finder.findRequiredView(source, R.id.long_topBar, "field 'longTopBar'");
    target.longTopBar = finder.castView(view, R.id.long_topBar, "field 'longTopBar'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_reg, "field 'loginReg' and method 'onClick'");
    target.loginReg = finder.castView(view, R.id.login_reg, "field 'loginReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pw, "field 'forgetPw' and method 'onClick'");
    target.forgetPw = finder.castView(view, R.id.forget_pw, "field 'forgetPw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.passw, "field 'passwrod'");
    target.passwrod = finder.castView(view, R.id.passw, "field 'passwrod'");
    view = finder.findRequiredView(source, R.id.long_topTv, "field 'longTopTv'");
    target.longTopTv = finder.castView(view, R.id.long_topTv, "field 'longTopTv'");
  }

  /**
   * Clears every bound field so the activity no longer holds its views.
   */
  @Override
  public void unbind(T target) {
    target.loginTopIv = null;
    target.longTopBar = null;
    target.loginBtn = null;
    target.loginReg = null;
    target.forgetPw = null;
    target.username = null;
    target.passwrod = null;
    target.longTopTv = null;
  }
}
