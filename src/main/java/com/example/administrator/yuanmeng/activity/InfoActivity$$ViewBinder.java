/*
 * Connects InfoActivity to its layout: bind finds five required views by id and casts them into
 * the target's four edit fields and its category label, and gives the back image, category row and
 * confirm button one debouncing listener each that forwards the tapped view to target.onClick,
 * which switches on its id. unbind nulls only the five fields; the listeners stay on the views.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class InfoActivity$$ViewBinder<T extends InfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nameEt, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.nameEt, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.telEt, "field 'telEt'");
    target.telEt = finder.castView(view, R.id.telEt, "field 'telEt'");
    view = finder.findRequiredView(source, R.id.addEt, "field 'addEt'");
    target.addEt = finder.castView(view, R.id.addEt, "field 'addEt'");
    view = finder.findRequiredView(source, R.id.cateTv, "field 'cateTv'");
    target.cateTv = finder.castView(view, R.id.cateTv, "field 'cateTv'");
    view = finder.findRequiredView(source, R.id.perEt, "field 'perEt'");
    target.perEt = finder.castView(view, R.id.perEt, "field 'perEt'");
    // Views used only for clicks are looked up but not stored, which is why unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.topIv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.infoOk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.nameEt = null;
    target.telEt = null;
    target.addEt = null;
    target.cateTv = null;
    target.perEt = null;
  }
}
