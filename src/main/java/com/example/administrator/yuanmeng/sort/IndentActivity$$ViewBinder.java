/*
 * Binds the views of the order-confirmation layout into the matching fields of an IndentActivity,
 * looking each one up by resource id in source. It also gives the linlt and fl_back views click
 * listeners that both forward to the target's onClick. bind must run before the activity touches
 * any of these fields, and unbind sets the same fields back to null, so they are only usable
 * between the two calls.
 */
package com.example.administrator.yuanmeng.sort;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class IndentActivity$$ViewBinder<T extends IndentActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each findRequiredView call fails at bind time if the id is missing from source, and castView
   * converts the view to the field's declared type, so a layout without one of these ids stops
   * binding instead of leaving a null field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
    view = finder.findRequiredView(source, R.id.tv_ddh, "field 'tvDdh'");
    target.tvDdh = finder.castView(view, R.id.tv_ddh, "field 'tvDdh'");
    view = finder.findRequiredView(source, R.id.order_name, "field 'orderName'");
    target.orderName = finder.castView(view, R.id.order_name, "field 'orderName'");
    view = finder.findRequiredView(source, R.id.ima, "field 'ima'");
    target.ima = finder.castView(view, R.id.ima, "field 'ima'");
    view = finder.findRequiredView(source, R.id.order_tel, "field 'orderTel'");
    target.orderTel = finder.castView(view, R.id.order_tel, "field 'orderTel'");
    view = finder.findRequiredView(source, R.id.tv_dz, "field 'tvDz'");
    target.tvDz = finder.castView(view, R.id.tv_dz, "field 'tvDz'");
    // linlt is both a field and a click source, so its lookup description names both, and the
    // listener is attached to the same view that was just stored in the field.
    view = finder.findRequiredView(source, R.id.linlt, "field 'linlt' and method 'onClick'");
    target.linlt = finder.castView(view, R.id.linlt, "field 'linlt'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_cartI, "field 'orderCartI'");
    target.orderCartI = finder.castView(view, R.id.order_cartI, "field 'orderCartI'");
    view = finder.findRequiredView(source, R.id.edt, "field 'edt'");
    target.edt = finder.castView(view, R.id.edt, "field 'edt'");
    view = finder.findRequiredView(source, R.id.order_money, "field 'orderMoney'");
    target.orderMoney = finder.castView(view, R.id.order_money, "field 'orderMoney'");
    view = finder.findRequiredView(source, R.id.order_go, "field 'orderGo'");
    target.orderGo = finder.castView(view, R.id.order_go, "field 'orderGo'");
    view = finder.findRequiredView(source, R.id.activity_indent, "field 'activityIndent'");
    target.activityIndent = finder.castView(view, R.id.activity_indent, "field 'activityIndent'");
    view = finder.findRequiredView(source, R.id.in_zhifu, "field 'inZhifu'");
    target.inZhifu = finder.castView(view, R.id.in_zhifu, "field 'inZhifu'");
    view = finder.findRequiredView(source, R.id.xi_money, "field 'xiMoney'");
    target.xiMoney = finder.castView(view, R.id.xi_money, "field 'xiMoney'");
    view = finder.findRequiredView(source, R.id.xi_pay, "field 'xiPay'");
    target.xiPay = finder.castView(view, R.id.xi_pay, "field 'xiPay'");
    view = finder.findRequiredView(source, R.id.in_xiq, "field 'inXiq'");
    target.inXiq = finder.castView(view, R.id.in_xiq, "field 'inXiq'");
    ((View)finder.findRequiredView(source, R.id.fl_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // Both debounced listeners call the same target.onClick, which tells the two views apart by
      // their id; fl_back is looked up only for its listener and has no field.
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the bound fields are cleared here, and the listeners stay on their views; fl_back has no
   * field, so there is nothing to clear for it.
   */
  @Override
  public void unbind(T target)
  {
    target.l1 = null;
    target.tvDdh = null;
    target.orderName = null;
    target.ima = null;
    target.orderTel = null;
    target.tvDz = null;
    target.linlt = null;
    target.orderCartI = null;
    target.edt = null;
    target.orderMoney = null;
    target.orderGo = null;
    target.activityIndent = null;
    target.inZhifu = null;
    target.xiMoney = null;
    target.xiPay = null;
    target.inXiq = null;
  }
}
