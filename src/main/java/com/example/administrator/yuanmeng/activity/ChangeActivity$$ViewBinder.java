/*
 * Attaches a ChangeActivity instance to its layout. bind looks up each view by id in source and
 * casts six of them into the target's fields. It gives the back button, change_OK, cha_1 and cha_2
 * a debounced listener that calls target.onClick, where the view id selects the action. unbind
 * clears the six fields so the target stops referencing the views.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class ChangeActivity$$ViewBinder<T extends ChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is both a bound field and a click source, so its one lookup serves the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.change_topIv, "field 'changeTopIv' and method 'onClick'");
    target.changeTopIv = finder.castView(view, R.id.change_topIv, "field 'changeTopIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_tabTv, "field 'changeTabTv'");
    target.changeTabTv = finder.castView(view, R.id.change_tabTv, "field 'changeTabTv'");
    view = finder.findRequiredView(source, R.id.change_ev, "field 'changeEv'");
    target.changeEv = finder.castView(view, R.id.change_ev, "field 'changeEv'");
    view = finder.findRequiredView(source, R.id.cha_tv, "field 'chaTv'");
    target.chaTv = finder.castView(view, R.id.cha_tv, "field 'chaTv'");
    view = finder.findRequiredView(source, R.id.cha_pw, "field 'chaPw'");
    target.chaPw = finder.castView(view, R.id.cha_pw, "field 'chaPw'");
    view = finder.findRequiredView(source, R.id.msg, "field 'msg'");
    target.msg = finder.castView(view, R.id.msg, "field 'msg'");
    // The three views from here on get a listener only. The target keeps no field for them, so
    // unbind has nothing to clear for them and the description string names only the method.
    view = finder.findRequiredView(source, R.id.change_OK, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cha_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cha_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.changeTopIv = null;
    target.changeTabTv = null;
    target.changeEv = null;
    target.chaTv = null;
    target.chaPw = null;
    target.msg = null;
  }
}
