/*
 * Connects RankActivity's views: bind looks up tabTv, rankList and rankAdd into target's fields,
 * and sends clicks on rankAdd and topIv through debouncing listeners to target.onClick, which
 * tells them apart by id. unbind clears the three fields.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.view.MyListView;

public class RankActivity$$ViewBinder<T extends com.example.administrator.yuanmeng.activity.RankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabTv, "field 'tabTv'");
    target.tabTv = finder.castView(view, R.id.tabTv, "field 'tabTv'");
    view = finder.findRequiredView(source, R.id.rankList, "field 'rankList'");
    target.rankList = finder.castView(view, R.id.rankList, "field 'rankList'");
    // rankAdd is both stored and clickable, so the same view object gets the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.rankAdd, "field 'rankAdd' and method 'onClick'");
    target.rankAdd = finder.castView(view, R.id.rankAdd, "field 'rankAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // topIv gets a click handler but no field, so unbind leaves it alone; a missing id makes the
    // required lookup fail with the quoted description.
    view = finder.findRequiredView(source, R.id.topIv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabTv = null;
    target.rankList = null;
    target.rankAdd = null;
  }
}
