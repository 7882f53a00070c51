/*
 * Connects SellerInformationActivity's layout to its view fields and its click handler. bind looks
 * up each view id in the given source, casts the view to the field's declared type and stores it
 * on the target. Nine of the ids also get a listener that forwards the tapped view to
 * target.onViewClicked, which tells the views apart by id. unbind clears the sixteen fields that
 * bind set, so bind must run before any field is read, and unbind runs once the layout is no
 * longer used.
 */
package com.example.administrator.yuanmeng.sort;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.yuanmeng.R;

public class SellerInformationActivity$$ViewBinder<T extends SellerInformationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is stored in its field or given its
        // listener before the next lookup overwrites it.
        View view;
        // findRequiredView fails during bind when the id is not in the layout, and the quoted text
        // names the field and method in that failure message. castView fails the same way if the
        // view is not of the field's declared type, such as ImageButton for sellerTop.
        view = finder.findRequiredView(source, R.id.seller_topIv1, "field 'sellerTop' and method 'onViewClicked'");
        target.sellerTop = finder.castView(view, R.id.seller_topIv1, "field 'sellerTop'");
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // been handled, so a quick double tap does not call onViewClicked twice. The target is
        // captured as final, so every listener keeps calling the same activity instance.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seller_collection, "field 'sellerCollection' and method 'onViewClicked'");
        target.sellerCollection = finder.castView(view, R.id.seller_collection, "field 'sellerCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are only written to by the activity and never clicked, so each gets a field
        // and no listener.
        view = finder.findRequiredView(source, R.id.seller_store, "field 'sellerStore'");
        target.sellerStore = finder.castView(view, R.id.seller_store, "field 'sellerStore'");
        view = finder.findRequiredView(source, R.id.seller_name, "field 'sellerName'");
        target.sellerName = finder.castView(view, R.id.seller_name, "field 'sellerName'");
        view = finder.findRequiredView(source, R.id.seller_title, "field 'sellerTitle'");
        target.sellerTitle = finder.castView(view, R.id.seller_title, "field 'sellerTitle'");
        view = finder.findRequiredView(source, R.id.businesses_locate_tv, "field 'busLocate'");
        target.busLocate = finder.castView(view, R.id.businesses_locate_tv, "field 'busLocate'");
        view = finder.findRequiredView(source, R.id.seller_duanxin_tv1, "field 'sellerDuanxin'");
        target.sellerDuanxin = finder.castView(view, R.id.seller_duanxin_tv1, "field 'sellerDuanxin'");
        view = finder.findRequiredView(source, R.id.seller_service_tv, "field 'sellerService'");
        target.sellerService = finder.castView(view, R.id.seller_service_tv, "field 'sellerService'");
        view = finder.findRequiredView(source, R.id.seller_scope_tv1, "field 'sellerScope'");
        target.sellerScope = finder.castView(view, R.id.seller_scope_tv1, "field 'sellerScope'");
        // This icon and the two after it get both a field and a listener, so the activity can
        // change them and also react to taps on them.
        view = finder.findRequiredView(source, R.id.businesses_locate_iv1, "field 'businLocate1' and method 'onViewClicked'");
        target.businLocate1 = finder.castView(view, R.id.businesses_locate_iv1, "field 'businLocate1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seller_duanxin_iv, "field 'sellerDuanxin1' and method 'onViewClicked'");
        target.sellerDuanxin1 = finder.castView(view, R.id.seller_duanxin_iv, "field 'sellerDuanxin1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seller_service_iv, "field 'sellerService1' and method 'onViewClicked'");
        target.sellerService1 = finder.castView(view, R.id.seller_service_iv, "field 'sellerService1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seller_Introduction_iv, "field 'sellerIntr'");
        target.sellerIntr = finder.castView(view, R.id.seller_Introduction_iv, "field 'sellerIntr'");
        view = finder.findRequiredView(source, R.id.seller_home_page, "field 'sellerHome' and method 'onViewClicked'");
        target.sellerHome = finder.castView(view, R.id.seller_home_page, "field 'sellerHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seller_goods, "field 'sellerGoods' and method 'onViewClicked'");
        target.sellerGoods = finder.castView(view, R.id.seller_goods, "field 'sellerGoods'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seller_shop_iv, "field 'sellerShop'");
        target.sellerShop = finder.castView(view, R.id.seller_shop_iv, "field 'sellerShop'");
        // The comments and introduction rows have no field. Only a listener is attached, and
        // onViewClicked separates them from the other views by their ids.
        view = finder.findRequiredView(source, R.id.seller_comments, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seller_Introduction_rl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned, so the activity no longer holds its views. The
     * listeners stay attached to the views themselves, and any field read after this returns null.
     */
    @Override
    public void unbind(T target) {
        target.sellerTop = null;
        target.sellerCollection = null;
        target.sellerStore = null;
        target.sellerName = null;
        target.sellerTitle = null;
        target.busLocate = null;
        target.sellerDuanxin = null;
        target.sellerService = null;
        target.sellerScope = null;
        target.businLocate1 = null;
        target.sellerDuanxin1 = null;
        target.sellerService1 = null;
        target.sellerIntr = null;
        target.sellerHome = null;
        target.sellerGoods = null;
        target.sellerShop = null;
    }
}
