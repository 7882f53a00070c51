/*
 * Binds DealActivity's back button, web view, title text and image into its fields; the back
 * button is both a field and the click source that calls the no-argument onClick. bind must follow
 * setContentView so that every required id is found, and unbind clears the four fields.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class DealActivity$$ViewBinder<T extends DealActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deal_topIv, "field 'dealTopIv' and method 'onClick'");
    target.dealTopIv = finder.castView(view, R.id.deal_topIv, "field 'dealTopIv'");
    // Debounced, so a quick double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.deal_web, "field 'dealWeb'");
    target.dealWeb = finder.castView(view, R.id.deal_web, "field 'dealWeb'");
    view = finder.findRequiredView(source, R.id.deal_tv, "field 'dealTv'");
    target.dealTv = finder.castView(view, R.id.deal_tv, "field 'dealTv'");
    view = finder.findRequiredView(source, R.id.showIv, "field 'showIv'");
    target.showIv = finder.castView(view, R.id.showIv, "field 'showIv'");
  }

  @Override public void unbind(T target) {
    target.dealTopIv = null;
    target.dealWeb = null;
    target.dealTv = null;
    target.showIv = null;
  }
}
