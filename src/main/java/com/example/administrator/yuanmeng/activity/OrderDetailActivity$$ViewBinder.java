/*
 * Binds the detail screen's views into the fields of an OrderDetailActivity and routes its two
 * clickable views to the activity's onClick. bind looks up each view by resource id inside the
 * source, casts it to the field's declared type and stores it on the target. It also attaches
 * listeners to linlt and fl_back. unbind clears the same fields afterwards. bind must run after
 * the layout is set, because every lookup expects the view to exist already.
 */
package com.example.administrator.yuanmeng.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

/**
 * The type parameter lets this binder fill any OrderDetailActivity, including a subclass, since it
 * only touches fields declared there.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is handled in two steps: findRequiredView fails with the quoted description if the
   * id is missing from source, and castView fails with the same description if the view is not of
   * the field's type. As a result, one missing or mistyped view stops binding at that point, and
   * the later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reused local view only carries each lookup result to the next castView or
    // setOnClickListener call, and the quoted string only labels the error message.
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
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
    // This description names the onClick method as well, because the same looked-up view receives
    // a click listener just below, after the field is set.
    view = finder.findRequiredView(source, R.id.linlt, "field 'linlt' and method 'onClick'");
    target.linlt = finder.castView(view, R.id.linlt, "field 'linlt'");
    // A DebouncingOnClickListener turns its listeners off after a click until a re-enable posted
    // to the main looper runs. A second tap on linlt or fl_back before then is dropped rather than
    // calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on unchanged, so the activity's onClick can tell linlt and
        // fl_back apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt, "field 'edt'");
    target.edt = finder.castView(view, R.id.edt, "field 'edt'");
    view = finder.findRequiredView(source, R.id.order_money, "field 'orderMoney'");
    target.orderMoney = finder.castView(view, R.id.order_money, "field 'orderMoney'");
    view = finder.findRequiredView(source, R.id.activity_indent, "field 'activityIndent'");
    target.activityIndent = finder.castView(view, R.id.activity_indent, "field 'activityIndent'");
    view = finder.findRequiredView(source, R.id.in_zhifu, "field 'inZhifu'");
    target.inZhifu = finder.castView(view, R.id.in_zhifu, "field 'inZhifu'");
    view = finder.findRequiredView(source, R.id.xi_money, "field 'xiMoney'");
    target.xiMoney = finder.castView(view, R.id.xi_money, "field 'xiMoney'");
    view = finder.findRequiredView(source, R.id.xi_time, "field 'xiTime'");
    target.xiTime = finder.castView(view, R.id.xi_time, "field 'xiTime'");
    view = finder.findRequiredView(source, R.id.xi_pay, "field 'xiPay'");
    target.xiPay = finder.castView(view, R.id.xi_pay, "field 'xiPay'");
    view = finder.findRequiredView(source, R.id.in_xiq, "field 'inXiq'");
    target.inXiq = finder.castView(view, R.id.in_xiq, "field 'inXiq'");
    // fl_back is wired the same way as linlt and sends its clicks to the same onClick method.
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.c_add, "field 'cAdd'");
    target.cAdd = finder.castView(view, R.id.c_add, "field 'cAdd'");
    view = finder.findRequiredView(source, R.id.img_gwc2, "field 'imgGwc2'");
    target.imgGwc2 = finder.castView(view, R.id.img_gwc2, "field 'imgGwc2'");
    view = finder.findRequiredView(source, R.id.item_goodName, "field 'itemGoodName'");
    target.itemGoodName = finder.castView(view, R.id.item_goodName, "field 'itemGoodName'");
    view = finder.findRequiredView(source, R.id.item_goodPic, "field 'itemGoodPic'");
    target.itemGoodPic = finder.castView(view, R.id.item_goodPic, "field 'itemGoodPic'");
    view = finder.findRequiredView(source, R.id.item_goodNum, "field 'itemGoodNum'");
    target.itemGoodNum = finder.castView(view, R.id.item_goodNum, "field 'itemGoodNum'");
    view = finder.findRequiredView(source, R.id.yuFee, "field 'yuFee'");
    target.yuFee = finder.castView(view, R.id.yuFee, "field 'yuFee'");
    view = finder.findRequiredView(source, R.id.orderTime, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.orderTime, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.wulNum, "field 'wulNum'");
    target.wulNum = finder.castView(view, R.id.wulNum, "field 'wulNum'");
    view = finder.findRequiredView(source, R.id.order_go, "field 'orderGo'");
    target.orderGo = finder.castView(view, R.id.order_go, "field 'orderGo'");
    view = finder.findRequiredView(source, R.id.order_can, "field 'orderCan'");
    target.orderCan = finder.castView(view, R.id.order_can, "field 'orderCan'");
  }

  /**
   * unbind nulls every field that bind set, so the activity stops referring to the views. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.l1 = null;
    target.tvDdh = null;
    target.orderName = null;
    target.ima = null;
    target.orderTel = null;
    target.tvDz = null;
    target.linlt = null;
    target.edt = null;
    target.orderMoney = null;
    target.activityIndent = null;
    target.inZhifu = null;
    target.xiMoney = null;
    target.xiTime = null;
    target.xiPay = null;
    target.inXiq = null;
    target.flBack = null;
    target.cAdd = null;
    target.imgGwc2 = null;
    target.itemGoodName = null;
    target.itemGoodPic = null;
    target.itemGoodNum = null;
    target.yuFee = null;
    target.orderTime = null;
    target.wulNum = null;
    target.orderGo = null;
    target.orderCan = null;
  }
}
