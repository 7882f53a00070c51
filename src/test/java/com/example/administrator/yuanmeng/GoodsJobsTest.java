/*
 * Drives the goods detail screen (Seek3Activity), its cart and buy popups, the cart tab of
 * MainActivity and ReviewActivity under Robolectric. The tests assert on views, started intents,
 * toasts and rows left in store(). The helpers open a screen and wait with Harness.until for its
 * asynchronous load, so later assertions see loaded data. Failures are forced by setting
 * StandInServer.down to a route, and the cases after a second Harness.fresh() run with no login.
 */
package com.example.administrator.yuanmeng;

import static com.example.administrator.yuanmeng.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.administrator.yuanmeng.activity.ActivityWritereviews;
import com.example.administrator.yuanmeng.activity.Graphicctivity;
import com.example.administrator.yuanmeng.activity.Login2Activity;
import com.example.administrator.yuanmeng.activity.ReviewActivity;
import com.example.administrator.yuanmeng.bean.BuyBean;
import com.example.administrator.yuanmeng.sort.IndentActivity;
import com.example.administrator.yuanmeng.fragment.CarFragment;
import com.example.administrator.yuanmeng.sort.Seek3Activity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;

/** Goods detail, favourites, cart and comments (J25-J37, ReviewActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * One of these paths is passed in the "api" extra, and the tests check that it is handed on
     * unchanged.
     */
    private static final String GOODS_POST = "/app.php?m=home&c=Goods&a=goods_post";
    private static final String STORE_POST = "/app.php?m=home&c=Goods&a=shop_post";

    @Before
    public void fresh() {
        // Clearing the toasts kept from an earlier test means the latest-toast checks see only
        // this test's toasts.
        Harness.fresh();
        ShadowToast.reset();
    }

    /** Seek3Activity as openSeek3 starts it, once the goods has loaded. */
    static Seek3Activity detail(String goodsId) {
        // The recorded start intent is fetched with started() and built by open(); the label
        // prefix on tv1 marks that the goods answer has arrived.
        Seek3Activity.openSeek3(app(), goodsId);
        Seek3Activity a = open(Seek3Activity.class, started(Seek3Activity.class));
        Harness.until(() -> a.findViewById(R.id.tv1) != null && text(a, R.id.tv1).startsWith("商品名称"));
        return a;
    }

    static View popup() {
        // The cart and buy panels are popup windows; the latest one is taken and must still be
        // showing.
        PopupWindow w = shadowOf(app()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        return w.getContentView();
    }

    @Test
    public void j25_detailShowsTheGoods() {
        Harness.login("zhangsan");
        Seek3Activity a = detail("2");
        assertEquals("商品名称：女士针织开衫", text(a, R.id.tv1));
        assertEquals("￥128.00", text(a, R.id.tv2));
        assertEquals("规格:S/M/L", text(a, R.id.tv3));
        assertEquals("简介:柔软亲肤的春秋开衫。", text(a, R.id.tv4));
        assertEquals("8", text(a, R.id.textView2));
        Seek3Activity points = detail("15");
        // Goods 15 shows its points and its cash amount on one line.
        assertEquals("积分500 +￥0.00", text(points, R.id.tv2));

        Seek3Activity.openSeek3(app(), "999"); // goods that are gone: {"code":404}
        open(Seek3Activity.class, started(Seek3Activity.class));
        Harness.until(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting here keeps the next wait from being satisfied by the toast already shown.
        ShadowToast.reset();
        // A failing detail route must give the same toast as a missing goods.
        StandInServer.down = "home/goods/goods_detail";
        Seek3Activity.openSeek3(app(), "2");
        open(Seek3Activity.class, started(Seek3Activity.class));
        Harness.until(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j26_commentsAndTheWholeList() {
        Seek3Activity a = detail("1");
        ListView comments = (ListView) a.findViewById(R.id.comment);
        // The comment rows are awaited on their own rather than assumed loaded once the goods text
        // is in.
        Harness.until(() -> rows(comments) == 2);
        assertEquals(View.GONE, a.findViewById(R.id.noCom).getVisibility());
        assertEquals("性价比高，会回购。", text(row(comments, 0), R.id.tv_pl));
        a.findViewById(R.id.comMove).performClick();
        Intent i = started(ReviewActivity.class);
        // The full review list gets the goods id and the goods review path.
        assertEquals("1", i.getStringExtra("fuJInBean"));
        assertEquals(GOODS_POST, i.getStringExtra("api"));

        Seek3Activity none = detail("3");
        // Goods 3 has no comments, so the empty marker becomes visible instead.
        Harness.until(() -> none.findViewById(R.id.noCom).getVisibility() == View.VISIBLE);
    }

    @Test
    public void j27_pictureDetail() {
        detail("1").findViewById(R.id.iv5).performClick();
        Intent i = started(Graphicctivity.class);
        assertEquals("1", i.getStringExtra("good_id"));
        assertEquals("/app.php?m=home&c=Goods&a=detail_photo&id=", i.getStringExtra("api"));
        assertEquals("商品详情", i.getStringExtra("titel"));
    }

    @Test
    public void j28_favouriteGoods() {
        Harness.login("zhangsan");
        assertEquals("收藏成功", clickToast(detail("1").findViewById(R.id.ly1)));
        // Besides the toast, exactly one favourite row for user 1 and goods 1 must exist.
        assertEquals(1, store().where("collect", "user_id", "1", "goods_id", "1").size());
    }

    @Test
    public void favouriteCodes405And407() {
        Harness.login("zhangsan");
        assertEquals("已收藏", clickToast(detail("2").findViewById(R.id.ly1)));
        Harness.fresh();
        // Without a login the favourite is refused and no collect row is written.
        assertEquals("您处于未登录状态", clickToast(detail("1").findViewById(R.id.ly1)));
        assertEquals(0, store().where("collect", "goods_id", "1").size());
    }

    @Test
    public void j29_addToCart() {
        Harness.login("zhangsan");
        detail("5").findViewById(R.id.ly3).performClick();
        View p = popup();
        assertEquals("不锈钢炒锅", text(p, R.id.text_bt));
        assertEquals("￥89.00", text(p, R.id.text_jg));
        // One press of bt_j raises the quantity from 1 to 2, which is the goods_num then stored.
        p.findViewById(R.id.bt_j).performClick();
        assertEquals("2", text(p, R.id.tv_sl));
        assertEquals("添加成功", clickToast(p.findViewById(R.id.bt_qd)));
        assertEquals("2", store().where("cart", "user_id", "1", "goods_id", "5").get(0).get("goods_num"));
        StandInServer.down = "home/member/add_cart";
        // The panel stays open, so a second submit while add_cart fails shows the failure toast.
        assertEquals("获取信息失败", clickToast(p.findViewById(R.id.bt_qd)));
    }

    @Test
    public void quantityStaysAtLeastOneAndCartNeedsLogin() {
        Harness.login("zhangsan");
        Seek3Activity a = detail("5");
        a.findViewById(R.id.ly3).performClick();
        View cart = popup();
        // The quantity never goes below 1: a decrement from 1 keeps 1, and in the buy panel +1
        // followed by two decrements lands on 1 again.
        cart.findViewById(R.id.bt_s).performClick();
        assertEquals("1", text(cart, R.id.tv_sl));
        a.findViewById(R.id.ly4).performClick();
        View buy = popup();
        buy.findViewById(R.id.bt_jj).performClick();
        buy.findViewById(R.id.bt_ss).performClick();
        buy.findViewById(R.id.bt_ss).performClick();
        assertEquals("1", text(buy, R.id.tv_sll));

        Harness.fresh();
        Seek3Activity out = detail("5");
        // Logged out, adding to the cart sends the user to Login2Activity and finishes the detail
        // screen.
        out.findViewById(R.id.ly3).performClick();
        assertNotNull(started(Login2Activity.class));
        assertTrue(out.isFinishing());
    }

    @Test
    public void j30_buyNowGoesToTheOrder() {
        Harness.login("zhangsan");
        detail("2").findViewById(R.id.ly4).performClick();
        View p = popup();
        p.findViewById(R.id.bt_jj).performClick();
        p.findViewById(R.id.bt_gm).performClick();
        // The order screen starts only after buy_now answers, so a started activity is awaited
        // first.
        Harness.until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent i = started(IndentActivity.class);
        assertEquals("10", i.getStringExtra("STATUS"));
        BuyBean buy = (BuyBean) i.getSerializableExtra("buy");
        assertEquals("2", buy.getData().getBuy_num());
        IndentActivity indent = open(IndentActivity.class, i);
        // Quantity 2 of goods 2 at 128.00 gives 2 × 128 = 256.0.
        assertEquals("￥256.0", text(indent, R.id.order_money));

        detail("16").findViewById(R.id.ly4).performClick();
        popup().findViewById(R.id.bt_gm).performClick();
        Harness.until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // Goods 16 is expected to give STATUS "20", against the "10" seen for goods 2.
        assertEquals("20", started(IndentActivity.class).getStringExtra("STATUS"));

        detail("3").findViewById(R.id.ly4).performClick();
        store().delete("goods", store().find("goods", "id", "3")); // gone meanwhile: {"code":400}
        // The goods disappears after the panel opened, so buying fails with a toast and no order
        // screen starts.
        assertEquals("购买失败", clickToast(popup().findViewById(R.id.bt_gm)));
        assertNull(started(IndentActivity.class));
        StandInServer.down = "home/member/buy_now";
        assertEquals("获取信息失败", clickToast(popup().findViewById(R.id.bt_gm)));
    }

    @Test
    public void j31_customerServiceHandsOffToQq() {
        Seek3Activity a = detail("1");
        // Without the package installed, the tap only toasts; once the package is registered with
        // the shadow package manager, the tap starts an ACTION_VIEW intent instead.
        assertEquals("本机未安装QQ应用", clickToast(a.findViewById(R.id.l_kefu)));
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app().getPackageManager()).installPackage(qq);
        a.findViewById(R.id.l_kefu).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000000&version=1", i.getDataString());
    }

    @Test
    public void j32_goToCart() {
        Harness.login("zhangsan");
        detail("1").findViewById(R.id.ly2).performClick();
        // Logged in, ly2 opens MainActivity at position 3; logged out, it toasts and starts
        // nothing.
        assertEquals(3, started(MainActivity.class).getIntExtra("position", -1));
        Harness.fresh();
        assertEquals("您处于未登录状态", clickToast(detail("1").findViewById(R.id.ly2)));
        assertNull(started(MainActivity.class));
    }

    /** The cart tab as Seek3Activity's ly2 opens it (MainActivity on tab 3), with its rows loaded. */
    static ListView cart(MainActivity[] main) {
        // main is a one-element array, so the caller also gets back the activity that the tab taps
        // need.
        Harness.login("zhangsan");
        MainActivity.openMain(app(), 3);
        main[0] = open(MainActivity.class, started(MainActivity.class));
        PullToRefreshListView list = (PullToRefreshListView) main[0].findViewById(R.id.cart_list);
        Harness.until(() -> rows(list.getRefreshableView()) > 0);
        return list.getRefreshableView();
    }

    @Test
    public void j33_viewBothCarts() {
        MainActivity[] main = new MainActivity[1];
        ListView list = cart(main);
        assertEquals(2, rows(list));
        View first = row(list, 0);
        assertEquals("纯棉男士T恤", text(first, R.id.tv_title));
        assertEquals("泉城优品商行", text(first, R.id.storeName));
        assertEquals("￥59.00", text(first, R.id.tv_jiage));
        assertEquals("2", text(first, R.id.tv_sl));
        // integer switches to the points cart, which has a single row priced in points; meCart
        // switches back to the two normal rows.
        tap(main[0].findViewById(R.id.integer));
        Harness.until(() -> rows(list) == 1);
        assertEquals("积分 200", text(row(list, 0), R.id.tv_jiage));
        tap(main[0].findViewById(R.id.meCart));
        Harness.until(() -> rows(list) == 2);
        row(list, 0).findViewById(R.id.img_gwc2).performClick();
        // The row image opens the detail screen with that row's goods id in DATA11.
        assertEquals("1", started(Seek3Activity.class).getStringExtra("DATA11"));

        StandInServer.down = "home/member/cart";
        PullToRefreshListView ptr = (PullToRefreshListView) main[0].findViewById(R.id.cart_list);
        // This puts the list into the refreshing state, and the wait shows that a failed reload
        // must still end it.
        ptr.setRefreshing(false);
        pullDown(ptr);
        Harness.until(() -> !ptr.isRefreshing());
    }

    @Test
    public void j33_aLateAnswerOfTheOtherCartIsDropped() {
        MainActivity[] main = new MainActivity[1];
        ListView list = cart(main);
        pullDown((PullToRefreshListView) main[0].findViewById(R.id.cart_list)); // the normal cart is asked again
        main[0].findViewById(R.id.integer).performClick(); // and the user switches before it answers
        Harness.settle();
        // After settling, the late normal-cart answer must not have replaced the points cart's
        // single row.
        assertEquals(1, rows(list));
        assertEquals("积分 200", text(row(list, 0), R.id.tv_jiage));
    }

    /** What a finger's pull-down does: the pull-to-refresh view calls its listener. */
    @SuppressWarnings("unchecked")
    static void pullDown(PullToRefreshListView p) {
        try {
            // The listener the screen registered is read from the library's private field and
            // called as a pull would call it; a missing field or denied access becomes an
            // IllegalStateException, so the test fails.
            java.lang.reflect.Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            f.setAccessible(true);
            ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(p)).onPullDownToRefresh(p);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void j34_changeQuantity() {
        MainActivity[] main = new MainActivity[1];
        ListView list = cart(main);
        View r = row(list, 0);
        // Row 0 changes from 2 to 3 on screen at once, then the store is awaited until it also
        // reads 3.
        r.findViewById(R.id.bt_sljj).performClick();
        assertEquals("3", text(r, R.id.tv_sl));
        Harness.until(() -> store().find("cart", "id", "1").get("goods_num").equals("3"));
        View one = row(list, 1);
        // Row 1 is at 1, so the minus press keeps it at 1, and after 500 ms the store still holds
        // 1.
        one.findViewById(R.id.bt_slj).performClick();
        assertEquals("1", text(one, R.id.tv_sl));
        Harness.settle(500);
        assertEquals("1", store().find("cart", "id", "2").get("goods_num"));
    }

    @Test
    public void j35_deleteCartRow() {
        MainActivity[] main = new MainActivity[1];
        ListView list = cart(main);
        assertEquals("删除成功", clickToast(row(list, 0).findViewById(R.id.cart_del)));
        // A delete removes the row from both the list and the store.
        assertEquals(1, rows(list));
        assertNull(store().find("cart", "id", "1"));
        StandInServer.down = "home/member/delect_gwc";
        assertEquals("删除失败", clickToast(row(list, 0).findViewById(R.id.cart_del)));

        StandInServer.down = null;
        row(list, 0).findViewById(R.id.cart_del).performClick(); // and the user leaves before the answer
        for (android.support.v4.app.Fragment f : main[0].getSupportFragmentManager().getFragments()) {
            // The answer arrives after CarFragment was removed with commitNow; settling must
            // finish, and the delete of cart row 2 must still take effect.
            if (f instanceof CarFragment) main[0].getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        }
        Harness.settle();
        assertNull(store().find("cart", "id", "2"));
    }

    @Test
    public void j36_selectionTotals() {
        MainActivity[] main = new MainActivity[1];
        ListView list = cart(main);
        row(list, 0).findViewById(R.id.checkbox1).performClick();
        // With only row 0 selected, 2 × 59.00 = 118.0 and the count is 2; one more unit gives 3 ×
        // 59.00 = 177.0.
        assertEquals("118.0", text(main[0], R.id.cart_funds));
        assertEquals("2", text(main[0], R.id.cart_num));
        row(list, 0).findViewById(R.id.bt_sljj).performClick();
        assertEquals("177.0", text(main[0], R.id.cart_funds));
        tap(main[0].findViewById(R.id.checkboxq));
        // Selecting all adds row 1: 345.0 − 177.0 = 168.0 and a count of 4 − 3 = 1.
        assertEquals("345.0", text(main[0], R.id.cart_funds));
        assertEquals("4", text(main[0], R.id.cart_num));
        tap(main[0].findViewById(R.id.checkboxq));
        // A second tap on select-all clears both the selection and the total.
        assertEquals("0.0", text(main[0], R.id.cart_funds));
    }

    @Test
    public void j37_checkOutNeedsASelection() {
        MainActivity[] main = new MainActivity[1];
        ListView list = cart(main);
        assertEquals("请选择商品", clickToast(main[0].findViewById(R.id.cart_ok)));
        tap(main[0].findViewById(R.id.checkboxq));
        tap(main[0].findViewById(R.id.cart_ok));
        Intent i = started(IndentActivity.class);
        // The selected cart ids reach the order screen joined by a comma, with STATUS "10".
        assertEquals("1,2", i.getStringExtra("number"));
        assertEquals("10", i.getStringExtra("STATUS"));
    }

    @Test
    public void reviewListAndWriting() {
        Intent store = new Intent(app(), ReviewActivity.class).putExtra("fuJInBean", "2").putExtra("api", STORE_POST);
        ReviewActivity a = open(ReviewActivity.class, store);
        ListView list = (ListView) a.findViewById(R.id.review_list);
        Harness.until(() -> rows(list) == 2);
        assertEquals("lisi", text(row(list, 0), R.id.tv_photo));
        assertEquals("店铺商品种类齐全。", text(row(list, 0), R.id.tv_pl));
        a.findViewById(R.id.review_write).performClick();
        Intent write = started(ActivityWritereviews.class);
        // From a store list the writer gets the id under "sto"; from a goods list it gets the id
        // under "goodId", and the api path is passed along in both cases.
        assertEquals("2", write.getStringExtra("sto"));
        assertEquals(STORE_POST, write.getStringExtra("api"));

        Intent goods = new Intent(app(), ReviewActivity.class).putExtra("fuJInBean", "3").putExtra("api", GOODS_POST);
        ReviewActivity empty = open(ReviewActivity.class, goods);
        // Goods 3 has no reviews, so review_none is shown, yet writing a review is still offered.
        Harness.until(() -> empty.findViewById(R.id.review_none).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.review_write).performClick();
        assertEquals("3", started(ActivityWritereviews.class).getStringExtra("goodId"));
    }
}
