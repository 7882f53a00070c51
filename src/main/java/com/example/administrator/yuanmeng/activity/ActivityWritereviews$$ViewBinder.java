/*
 * Wires the write-review screen's views to an ActivityWritereviews instance. bind looks up each
 * view by id in source and casts it into the matching target field. For the back button and the
 * submit text it also attaches a debounced listener that forwards the click to
 * target.onViewClicked. unbind clears the three fields afterward so the target no longer holds the
 * views.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class ActivityWritereviews$$ViewBinder<T extends ActivityWritereviews> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so every
    // id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.write_review_topIv1, "field 'writeReviewTopIv1' and method 'onViewClicked'");
    target.writeReviewTopIv1 = finder.castView(view, R.id.write_review_topIv1, "field 'writeReviewTopIv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.write_review_tv, "field 'writeReviewTv' and method 'onViewClicked'");
    target.writeReviewTv = finder.castView(view, R.id.write_review_tv, "field 'writeReviewTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.writer_tv, "field 'writerTv'");
    target.writerTv = finder.castView(view, R.id.writer_tv, "field 'writerTv'");
  }

  @Override public void unbind(T target) {
    target.writeReviewTopIv1 = null;
    target.writeReviewTv = null;
    target.writerTv = null;
  }
}
