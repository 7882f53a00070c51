/*
 * Connects the screen's views to Graphicctivity: bind looks up the back button and the title text
 * by id, stores them in the target's fields and sends back-button taps through a debouncing
 * listener to onViewClicked; unbind clears both fields so the target no longer references those
 * views.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class Graphicctivity$$ViewBinder<T extends Graphicctivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same back_gp view fills the bgp field and is the click source.
    view = finder.findRequiredView(source, R.id.back_gp, "field 'bgp' and method 'onViewClicked'");
    target.bgp = finder.castView(view, R.id.back_gp, "field 'bgp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
  }

  @Override public void unbind(T target) {
    target.bgp = null;
    target.textView4 = null;
  }
}
