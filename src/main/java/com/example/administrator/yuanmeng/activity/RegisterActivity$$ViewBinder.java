/*
 * Wires the register screen's views to the activity. bind looks up each view by its resource id in
 * the source, casts it to the field's declared type and stores it on the target. For eight of
 * those views it also installs a click listener that forwards to the target's single onClick
 * method, which then switches on the view id. unbind clears every field that bind set, so bind
 * must run after the layout is in place and unbind only after bind. The field names passed as
 * strings appear only in the error raised when a lookup or cast fails.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity$$ViewBinder<T extends com.example.administrator.yuanmeng.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reg_tabTv, "field 'regTabTv'");
    target.regTabTv = finder.castView(view, R.id.reg_tabTv, "field 'regTabTv'");
    // The description names both the field and the method because this view also receives a click
    // listener just below.
    view = finder.findRequiredView(source, R.id.reg_topIv, "field 'regTopIv' and method 'onClick'");
    target.regTopIv = finder.castView(view, R.id.reg_topIv, "field 'regTopIv'");
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap calls onClick once. The view is passed through so onClick
    // can tell which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ev_name, "field 'evName'");
    target.evName = finder.castView(view, R.id.ev_name, "field 'evName'");
    view = finder.findRequiredView(source, R.id.ev_pw, "field 'evPw'");
    target.evPw = finder.castView(view, R.id.ev_pw, "field 'evPw'");
    view = finder.findRequiredView(source, R.id.ev_pw2, "field 'evPw2'");
    target.evPw2 = finder.castView(view, R.id.ev_pw2, "field 'evPw2'");
    view = finder.findRequiredView(source, R.id.ev_upwd, "field 'evUpwd'");
    target.evUpwd = finder.castView(view, R.id.ev_upwd, "field 'evUpwd'");
    view = finder.findRequiredView(source, R.id.ev_referrer, "field 'evReferrer'");
    target.evReferrer = finder.castView(view, R.id.ev_referrer, "field 'evReferrer'");
    view = finder.findRequiredView(source, R.id.ev_tel, "field 'evTel'");
    target.evTel = finder.castView(view, R.id.ev_tel, "field 'evTel'");
    view = finder.findRequiredView(source, R.id.ev_code, "field 'evCode'");
    target.evCode = finder.castView(view, R.id.ev_code, "field 'evCode'");
    view = finder.findRequiredView(source, R.id.reg_sevTv, "field 'regSevTv' and method 'onClick'");
    target.regSevTv = finder.castView(view, R.id.reg_sevTv, "field 'regSevTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.referrer, "field 'referrer'");
    target.referrer = finder.castView(view, R.id.referrer, "field 'referrer'");
    view = finder.findRequiredView(source, R.id.activity_register, "field 'activityRegister'");
    target.activityRegister = finder.castView(view, R.id.activity_register, "field 'activityRegister'");
    // getCode forwards the same way; onClick then checks the activity's own flag, so a tap during
    // the countdown reaches the activity but starts nothing.
    view = finder.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onClick'");
    target.getCode = finder.castView(view, R.id.getCode, "field 'getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_fuwu, "field 'linFuwu'");
    target.linFuwu = finder.castView(view, R.id.lin_fuwu, "field 'linFuwu'");
    view = finder.findRequiredView(source, R.id.reg_btn, "field 'regBtn' and method 'onClick'");
    target.regBtn = finder.castView(view, R.id.reg_btn, "field 'regBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_er, "field 'linEr'");
    target.linEr = finder.castView(view, R.id.lin_er, "field 'linEr'");
    view = finder.findRequiredView(source, R.id.disPlay, "field 'disPlay'");
    target.disPlay = finder.castView(view, R.id.disPlay, "field 'disPlay'");
    view = finder.findRequiredView(source, R.id.rCateTv, "field 'rCateTv'");
    target.rCateTv = finder.castView(view, R.id.rCateTv, "field 'rCateTv'");
    view = finder.findRequiredView(source, R.id.sCateTv, "field 'sCateTv'");
    target.sCateTv = finder.castView(view, R.id.sCateTv, "field 'sCateTv'");
    view = finder.findRequiredView(source, R.id.ev_money, "field 'evMoney'");
    target.evMoney = finder.castView(view, R.id.ev_money, "field 'evMoney'");
    view = finder.findRequiredView(source, R.id.proofIv, "field 'proofIv'");
    target.proofIv = finder.castView(view, R.id.proofIv, "field 'proofIv'");
    // rCate, sCate, proof and zcjj each open a picker through the same onClick, so any new
    // clickable view needs both an entry here and a case in that switch.
    view = finder.findRequiredView(source, R.id.rCate, "field 'rCate' and method 'onClick'");
    target.rCate = finder.castView(view, R.id.rCate, "field 'rCate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sCate, "field 'sCate' and method 'onClick'");
    target.sCate = finder.castView(view, R.id.sCate, "field 'sCate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.proof, "field 'proof' and method 'onClick'");
    target.proof = finder.castView(view, R.id.proof, "field 'proof'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zcjj, "field 'zcjj' and method 'onClick'");
    target.zcjj = finder.castView(view, R.id.zcjj, "field 'zcjj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.regTabTv = null;
    target.regTopIv = null;
    target.evName = null;
    target.evPw = null;
    target.evPw2 = null;
    target.evUpwd = null;
    target.evReferrer = null;
    target.evTel = null;
    target.evCode = null;
    target.regSevTv = null;
    target.referrer = null;
    target.activityRegister = null;
    target.getCode = null;
    target.linFuwu = null;
    target.regBtn = null;
    target.linEr = null;
    target.disPlay = null;
    target.rCateTv = null;
    target.sCateTv = null;
    target.evMoney = null;
    target.proofIv = null;
    target.rCate = null;
    target.sCate = null;
    target.proof = null;
    target.zcjj = null;
  }
}
