/*
 * Connects FundOrderActivity's view fields and click handler to an inflated layout. bind looks up
 * each required view in source by resource id, casts it to the field's type and stores it on
 * target. It then attaches a debouncing click listener to five clickable views, all of which route
 * to target.onClick with the clicked view. unbind clears the nine view fields again and leaves the
 * listeners on the views.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FundOrderActivity$$ViewBinder<T extends FundOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field in its message, if the layout lacks the
        // id, so each of these ids must exist in the layout being bound.
        view = finder.findRequiredView(source, R.id.opRechargeTv, "field 'opRechargeTv'");
        // castView converts the found View to the declared type of the field, so a mismatched
        // widget type in the layout is reported here rather than at first use.
        target.opRechargeTv = finder.castView(view, R.id.opRechargeTv, "field 'opRechargeTv'");
        view = finder.findRequiredView(source, R.id.opFetchTv, "field 'opFetchTv'");
        target.opFetchTv = finder.castView(view, R.id.opFetchTv, "field 'opFetchTv'");
        view = finder.findRequiredView(source, R.id.opPartTv, "field 'opPartTv'");
        target.opPartTv = finder.castView(view, R.id.opPartTv, "field 'opPartTv'");
        view = finder.findRequiredView(source, R.id.opOrderTv, "field 'opOrderTv'");
        target.opOrderTv = finder.castView(view, R.id.opOrderTv, "field 'opOrderTv'");
        // The list id must resolve to a PullToRefreshListView, because the target field has that
        // type.
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.opRechargeTv1, "field 'opRechargeTv1'");
        target.opRechargeTv1 = finder.castView(view, R.id.opRechargeTv1, "field 'opRechargeTv1'");
        view = finder.findRequiredView(source, R.id.opFetchTv1, "field 'opFetchTv1'");
        target.opFetchTv1 = finder.castView(view, R.id.opFetchTv1, "field 'opFetchTv1'");
        view = finder.findRequiredView(source, R.id.opPartTv1, "field 'opPartTv1'");
        target.opPartTv1 = finder.castView(view, R.id.opPartTv1, "field 'opPartTv1'");
        view = finder.findRequiredView(source, R.id.opOrderTv1, "field 'opOrderTv1'");
        target.opOrderTv1 = finder.castView(view, R.id.opOrderTv1, "field 'opOrderTv1'");
        // The click targets are separate ids from the label fields above. Each gets its own
        // listener, and onClick tells them apart by the View passed in.
        view = finder.findRequiredView(source, R.id.topIv, "method 'onClick'");
        // DebouncingOnClickListener drops further clicks that arrive right after one it has
        // handled, so a double tap produces a single onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.opRecharge, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.opFetch, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.opPart, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.opOrder, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.opRechargeTv = null;
    target.opFetchTv = null;
    target.opPartTv = null;
    target.opOrderTv = null;
    target.list = null;
    target.opRechargeTv1 = null;
    target.opFetchTv1 = null;
    target.opPartTv1 = null;
    target.opOrderTv1 = null;
  }
}
