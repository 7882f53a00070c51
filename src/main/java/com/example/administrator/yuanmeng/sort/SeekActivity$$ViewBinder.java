/*
 * Binds the views of a SeekActivity screen to its fields, wires one click handler, and clears
 * those fields again on unbind. bind looks up each id through the Finder as a required view, casts
 * it to the field's declared type, and stores it on the target. The wu_go view gets a debouncing
 * listener that calls target.onClick(). unbind nulls the same fields so the activity no longer
 * holds its views.
 */
package com.example.administrator.yuanmeng.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class SeekActivity$$ViewBinder<T extends SeekActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seek_tabTv, "field 'seekTabTv'");
    target.seekTabTv = finder.castView(view, R.id.seek_tabTv, "field 'seekTabTv'");
    view = finder.findRequiredView(source, R.id.wu_jg, "field 'wuJg'");
    target.wuJg = finder.castView(view, R.id.wu_jg, "field 'wuJg'");
    view = finder.findRequiredView(source, R.id.bt2Tv, "field 'bt2Tv'");
    target.bt2Tv = finder.castView(view, R.id.bt2Tv, "field 'bt2Tv'");
    view = finder.findRequiredView(source, R.id.bt2Iv, "field 'bt2Iv'");
    target.bt2Iv = finder.castView(view, R.id.bt2Iv, "field 'bt2Iv'");
    view = finder.findRequiredView(source, R.id.bt1Tv, "field 'bt1Tv'");
    target.bt1Tv = finder.castView(view, R.id.bt1Tv, "field 'bt1Tv'");
    view = finder.findRequiredView(source, R.id.bt3Tv, "field 'bt3Tv'");
    target.bt3Tv = finder.castView(view, R.id.bt3Tv, "field 'bt3Tv'");
    view = finder.findRequiredView(source, R.id.bt3Iv, "field 'bt3Iv'");
    target.bt3Iv = finder.castView(view, R.id.bt3Iv, "field 'bt3Iv'");
    // The description names a method, not a field, so no field is stored for wu_go and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.wu_go, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls only the seven fields that bind assigned; the click listener set on wu_go stays on that
   * view.
   */
  @Override public void unbind(T target) {
    target.seekTabTv = null;
    target.wuJg = null;
    target.bt2Tv = null;
    target.bt2Iv = null;
    target.bt1Tv = null;
    target.bt3Tv = null;
    target.bt3Iv = null;
  }
}
