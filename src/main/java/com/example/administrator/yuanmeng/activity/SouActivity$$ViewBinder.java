/*
 * Wires the search screen's views to the fields of a SouActivity and routes their clicks to its
 * onClick. bind looks up each view by resource id in the given source and casts it to the field's
 * type. For the back button, the search trigger, the category label and the clear button, it also
 * attaches a listener that forwards the clicked view to target.onClick, which switches on the
 * view's id. unbind clears the same eight fields.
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
import com.example.administrator.yuanmeng.view.MyListView;

public class SouActivity$$ViewBinder<T extends com.example.administrator.yuanmeng.activity.SouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so every view
    // listed here must exist in the inflated layout. The quoted text only names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.sou_topIv, "field 'souTopIv' and method 'onClick'");
    target.souTopIv = finder.castView(view, R.id.sou_topIv, "field 'souTopIv'");
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sou_ev, "field 'souEv'");
    target.souEv = finder.castView(view, R.id.sou_ev, "field 'souEv'");
    view = finder.findRequiredView(source, R.id.sou_sou, "field 'souSou' and method 'onClick'");
    target.souSou = finder.castView(view, R.id.sou_sou, "field 'souSou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.op_trade, "field 'op_trade' and method 'onClick'");
    target.op_trade = finder.castView(view, R.id.op_trade, "field 'op_trade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sou_topBar, "field 'souTopBar'");
    target.souTopBar = finder.castView(view, R.id.sou_topBar, "field 'souTopBar'");
    // souList is cast to the MyListView type that the field declares, so a layout view of another
    // type fails at this cast.
    view = finder.findRequiredView(source, R.id.sou_list, "field 'souList'");
    target.souList = finder.castView(view, R.id.sou_list, "field 'souList'");
    view = finder.findRequiredView(source, R.id.sou_btn, "field 'souBtn' and method 'onClick'");
    target.souBtn = finder.castView(view, R.id.sou_btn, "field 'souBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_sou, "field 'activitySou'");
    target.activitySou = finder.castView(view, R.id.activity_sou, "field 'activitySou'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields that bind set are cleared here; the listeners bind attached stay on the
    // views.
    target.souTopIv = null;
    target.souEv = null;
    target.souSou = null;
    target.op_trade = null;
    target.souTopBar = null;
    target.souList = null;
    target.souBtn = null;
    target.activitySou = null;
  }
}
