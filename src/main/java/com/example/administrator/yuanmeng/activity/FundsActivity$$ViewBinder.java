/*
 * Links FundsActivity's six number TextViews to the layout and wires the back icon. bind finds
 * each required view in source by resource id, casts it to the field type and assigns it. It then
 * sets a debouncing listener on fund_topIv that calls the target's no-argument onClick. unbind
 * nulls the six fields and leaves the listener in place.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class FundsActivity$$ViewBinder<T extends FundsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail, naming the field in its message, so each of
        // these six ids must be in the bound layout.
        view = finder.findRequiredView(source, R.id.funds_num, "field 'fundsNum'");
        target.fundsNum = finder.castView(view, R.id.funds_num, "field 'fundsNum'");
        view = finder.findRequiredView(source, R.id.fund_addUp_num, "field 'fundAddUpNum'");
        target.fundAddUpNum = finder.castView(view, R.id.fund_addUp_num, "field 'fundAddUpNum'");
        view = finder.findRequiredView(source, R.id.fund_yd_num, "field 'fundYdNum'");
        target.fundYdNum = finder.castView(view, R.id.fund_yd_num, "field 'fundYdNum'");
        view = finder.findRequiredView(source, R.id.fund_own_num, "field 'fundOwnNum'");
        target.fundOwnNum = finder.castView(view, R.id.fund_own_num, "field 'fundOwnNum'");
        view = finder.findRequiredView(source, R.id.fund_shop_num, "field 'fundShopNum'");
        target.fundShopNum = finder.castView(view, R.id.fund_shop_num, "field 'fundShopNum'");
        view = finder.findRequiredView(source, R.id.fund_consume_num, "field 'fundConsumeNum'");
        target.fundConsumeNum = finder.castView(view, R.id.fund_consume_num, "field 'fundConsumeNum'");
        view = finder.findRequiredView(source, R.id.fund_topIv, "method 'onClick'");
        // Debouncing drops clicks that follow a handled one too closely, so a double tap calls
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // The clicked view is not passed on, because the target's handler takes no arguments.
            target.onClick();
          }
        });
      }

  @Override public void unbind(T target) {
    target.fundsNum = null;
    target.fundAddUpNum = null;
    target.fundYdNum = null;
    target.fundOwnNum = null;
    target.fundShopNum = null;
    target.fundConsumeNum = null;
  }
}
