/*
 * Drives the merchant screens under Robolectric: the merchant list in ShopActivity and in a hosted
 * ShopFragment, the merchant page SellerInformationActivity with its follow, call, intro and
 * review links, and the merchant tools InfoActivity, OffOderActivity and TjspActivity. Each test
 * starts from Harness.fresh(). It seeds or edits rows through store() and user(), opens a screen,
 * and waits with Harness.until or settle for asynchronous answers. It then checks views, toasts,
 * started intents and the rows that requests left in the store. Shared helpers pick wheel entries,
 * pull the refresh list and fill the offline-order form. Setting StandInServer.down to an endpoint
 * path drives the failure branches, and it is set back to null before a later step needs that
 * endpoint.
 */
package com.example.administrator.yuanmeng;

import static com.example.administrator.yuanmeng.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.administrator.yuanmeng.activity.Graphicctivity;
import com.example.administrator.yuanmeng.activity.InfoActivity;
import com.example.administrator.yuanmeng.activity.OffOderActivity;
import com.example.administrator.yuanmeng.activity.ReviewActivity;
import com.example.administrator.yuanmeng.activity.ShopActivity;
import com.example.administrator.yuanmeng.activity.ShowGoodActivity;
import com.example.administrator.yuanmeng.activity.TjspActivity;
import com.example.administrator.yuanmeng.bean.MerchatBean;
import com.example.administrator.yuanmeng.fragment.ShopFragment;
import com.example.administrator.yuanmeng.sort.SellerInformationActivity;
import com.example.administrator.yuanmeng.view.WheelView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/** Merchant pages and merchant tools (J67-J74, TjspActivity, ShopFragment) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobsTest {

    /**
     * Runs before every test so rows, login state and toasts from an earlier test cannot leak in;
     * the toast reset matters because expected toast texts are compared against what the clicks
     * produce.
     */
    @Before
    public void fresh() {
        Harness.fresh();
        ShadowToast.reset();
    }

    /** Waits for the wheel dialog that a click opens, picks index i and confirms. */
    static void pick(View opener, int i) {
        // Keeps the dialog already on record so the wait below ends only once the click has
        // produced a new one; waiting for non-null alone would pass on an older dialog.
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        tap(opener);
        Harness.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) d.findViewById(R.id.wheel_view_wv)).setSeletion(i);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the confirm click posted to the main looper, so label text and follow-up
        // requests are under way before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The latest SelfDialog's title once it is shown. */
    static String selfDialog() {
        // Also requires a dialog_title view, so a latest dialog that is a plain AlertDialog
        // without that view does not end the wait.
        Harness.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title);
    }

    // ---- merchant list ----

    static ListView list(View root) {
        // The pull-to-refresh view wraps the real ListView; rows and item clicks go through
        // getRefreshableView, whose header views shift item positions, hence the
        // getHeaderViewsCount offsets below.
        return ((PullToRefreshListView) root.findViewById(R.id.shop_gv)).getRefreshableView();
    }

    static String rowName(ListView l, int i) {
        return text(row(l, i), R.id.merchants_name_tv);
    }

    /** Pulls the list as a finger would end it: the real refresh listener runs. */
    static void pull(View root, boolean up) throws Exception {
        // Reads the listener the screen registered from the library's private field and calls it
        // directly, as the end of a real gesture would; renaming that field in the library makes
        // this throw NoSuchFieldException.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshListView p = (PullToRefreshListView) root.findViewById(R.id.shop_gv);
        PullToRefreshBase.OnRefreshListener2 l = (PullToRefreshBase.OnRefreshListener2) f.get(p);
        // up=true asks for the next page and up=false reloads the first page: in j67, 10 rows grow
        // to 15 on a pull-up and drop back to 10 on a pull-down.
        if (up) l.onPullUpToRefresh(p); else l.onPullDownToRefresh(p);
    }

    /** Twelve more approved merchants in 北京, so that the list has two pages. */
    static void twelveMore() {
        // Dropping user_id leaves the id to the insert, and each copy gets its own users_name and
        // company_name so rows can be told apart; with the three merchants listed in
        // shopFragmentLoadsAndFilters this makes 15.
        for (int i = 0; i < 12; i++) {
            Map<String, String> u = new LinkedHashMap<>(user("shop3"));
            u.remove("user_id");
            u.put("users_name", "bj" + i);
            u.put("company_name", "北京店" + i);
            u.put("pro", "北京");
            u.put("city", "北京市");
            u.put("company_cate", "4");
            store().insert("users", u);
        }
    }

    @Test
    public void j67_merchantListPagesAndOpensAMerchant() throws Exception {
        // Fifteen merchants against pages of ten: the first load shows 10 and a pull-up appends
        // the other 5; a pull-down replaces the list rather than adding to it, and the settle then
        // checks that no late page lands.
        twelveMore();
        ShopActivity a = open(ShopActivity.class, new Intent());
        ListView l = list(a.getWindow().getDecorView());
        Harness.until(() -> rows(l) == 10);
        assertEquals("泉城优品商行", rowName(l, 0));
        pull(a.getWindow().getDecorView(), true);
        Harness.until(() -> rows(l) == 15);
        pull(a.getWindow().getDecorView(), false);
        Harness.until(() -> rows(l) == 10);
        Harness.settle(500);
        assertEquals(10, rows(l));

        // The position is row 1 after the headers, the second merchant, whose id must reach
        // SellerInformationActivity as its string extra.
        l.performItemClick(null, 1 + l.getHeaderViewsCount(), 0);
        assertEquals("3", started(SellerInformationActivity.class).getStringExtra("SellerInformationActivity"));

        PullToRefreshListView p = (PullToRefreshListView) a.findViewById(R.id.shop_gv);
        // With the list endpoint down the reload fails, and the final assertion requires the
        // refreshing state to end anyway.
        standin.StandInServer.down = "home/goods/merchant_list";
        p.setRefreshing(false); // as a finger's pull-down: refreshing, then the listener
        pull(a.getWindow().getDecorView(), false);
        Harness.settle();
        assertTrue(!p.isRefreshing());
    }

    @Test
    public void j67_filtersNarrowAndTheFirstEntryClearsThem() throws Exception {
        twelveMore();
        ShopActivity a = open(ShopActivity.class, new Intent());
        ListView l = list(a.getWindow().getDecorView());
        Harness.until(() -> rows(l) == 10);
        pull(a.getWindow().getDecorView(), true);
        Harness.until(() -> rows(l) == 15);

        pick(a.findViewById(R.id.op_tradel), 2); // 行业, 零售百货, 餐饮茶饮 ...
        assertEquals("餐饮茶饮", text(a.getWindow().getDecorView(), R.id.op_trade));
        Harness.until(() -> rows(l) == 1);
        assertEquals("明湖茶庄", rowName(l, 0));
        pick(a.findViewById(R.id.op_tradel), 0); // cached names, placeholder clears the filter
        assertEquals("行业", text(a.getWindow().getDecorView(), R.id.op_trade));
        Harness.until(() -> rows(l) == 10);

        pick(a.findViewById(R.id.op_sf1), 1); // 山东: one reload, no row twice
        // Settle rather than until: the exact count of three holds only if no second reload
        // arrives afterwards.
        Harness.settle();
        assertEquals(3, rows(l));
        pick(a.findViewById(R.id.op_city1), 2); // 城市, 济南, 青岛
        Harness.until(() -> rows(l) == 1);
        assertEquals("海滨生鲜", rowName(l, 0));
        pick(a.findViewById(R.id.op_city1), 0);
        Harness.until(() -> rows(l) == 3);
        pick(a.findViewById(R.id.op_sf1), 2); // 北京: twelve, the next page after the first ten
        Harness.until(() -> rows(l) == 10);
        pull(a.getWindow().getDecorView(), true);
        Harness.until(() -> rows(l) == 12);

        // With the industry table emptied, a new activity, which has not loaded the industry list
        // yet, must toast the no-data message instead of opening a picker.
        store().table("hangye").clear();
        ShopActivity b = open(ShopActivity.class, new Intent());
        assertEquals("没有数据", clickToast(b.findViewById(R.id.op_tradel)));
    }

    /** Nothing in the app creates ShopFragment: hosted here, it loads and filters like ShopActivity. */
    @Test
    public void shopFragmentLoadsAndFilters() {
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopFragment f = new ShopFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ListView l = list(f.getView());
        // Without twelveMore only three merchants qualify, so the whole list fits on one page.
        Harness.until(() -> rows(l) == 3);
        pick(f.getView().findViewById(R.id.op_tradel), 3); // 生鲜水产
        Harness.until(() -> rows(l) == 1);
        assertEquals("海滨生鲜", rowName(l, 0));
        // After filtering, the single row sits right after the headers; its merchant id is 4.
        l.performItemClick(null, l.getHeaderViewsCount(), 0);
        assertEquals("4", started(SellerInformationActivity.class).getStringExtra("SellerInformationActivity"));
        pick(f.getView().findViewById(R.id.op_sf1), 1); // 山东: one reload, no row twice
        Harness.settle();
        assertEquals(1, rows(l));

        f.getView().findViewById(R.id.op_sf1).performClick(); // the user leaves before the provinces answer
        // The fragment is removed while the province request is still open; the settle lets that
        // answer arrive at a detached fragment, and the test passes only if nothing throws.
        host.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        Harness.settle();
    }

    // ---- merchant page ----

    /** SellerInformationActivity as openShowShop starts it, once the merchant has loaded. */
    static SellerInformationActivity merchant(String id) {
        // The intent that openShowShop starts is fed to open, so the activity sees exactly the
        // extras that openShowShop puts in.
        SellerInformationActivity.openShowShop(app(), id);
        SellerInformationActivity a = open(SellerInformationActivity.class, started(SellerInformationActivity.class));
        // seller_store begins with the five-character label 公司名称：, so a length above five means
        // the company name has arrived.
        Harness.until(() -> text(a.getWindow().getDecorView(), R.id.seller_store).length() > 5);
        return a;
    }

    static int icon(Activity a) {
        // Compares the resource the drawable was created from, so tests can tell the followed icon
        // R.mipmap.c from any other.
        return shadowOf(((ImageView) a.findViewById(R.id.seller_collection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void j68_merchantPageShowsTheStoreAndItsGoods() {
        // Logged in as an account that already follows merchant 2, so the page must show the
        // followed icon.
        Harness.login("zhangsan");
        SellerInformationActivity a = merchant("2");
        View v = a.getWindow().getDecorView();
        assertEquals("公司名称：泉城优品商行", text(v, R.id.seller_store));
        assertEquals("联系人：李四", text(v, R.id.seller_name));
        assertEquals("电话：13800000002", text(v, R.id.seller_title));
        assertEquals("联系电话：13800000002", text(v, R.id.seller_duanxin_tv1));
        assertEquals("济南市历下区泉城路1号", text(v, R.id.businesses_locate_tv));
        assertEquals(R.mipmap.c, icon(a)); // already followed
        tap(a.findViewById(R.id.seller_goods));
        Intent goods = started(ShowGoodActivity.class);
        assertEquals("2", goods.getStringExtra("openShowShop"));
        assertEquals("泉城优品商行", goods.getStringExtra("openShowShop1"));

        // The bean overload, given only user_id, must load the same merchant as the string
        // overload.
        SellerInformationActivity.openShowShop(app(), new Gson().fromJson("{\"user_id\":\"2\"}", MerchatBean.StoreBean.class));
        SellerInformationActivity byBean = open(SellerInformationActivity.class, started(SellerInformationActivity.class));
        Harness.until(() -> text(byBean.getWindow().getDecorView(), R.id.seller_store).equals("公司名称：泉城优品商行"));
        SellerInformationActivity.openShowShop(app(), "99"); // no such merchant: no data
        open(SellerInformationActivity.class, started(SellerInformationActivity.class));
        // No assertion follows: an unknown merchant id passes as long as the page loads nothing
        // and does not throw.
        Harness.settle();
    }

    @Test
    public void j69_followAMerchant() {
        String me = Harness.login("zhangsan");
        SellerInformationActivity a = merchant("3");
        assertTrue(icon(a) != R.mipmap.c);
        assertEquals("关注成功", clickToast(a.findViewById(R.id.seller_collection)));
        assertEquals(R.mipmap.c, icon(a));
        // Exactly one follow row is stored, and a newly opened page reads the followed state back
        // and shows the icon.
        assertEquals(1, store().where("follow", "user_id", me, "store_id", "3").size());
        assertEquals(R.mipmap.c, icon(merchant("3")));
    }

    @Test
    public void followNeedsALoginAndHappensOnce() {
        // Without a login the click toasts the login prompt and the icon stays unfollowed.
        SellerInformationActivity a = merchant("3");
        assertEquals("请先登录", clickToast(a.findViewById(R.id.seller_collection)));
        assertTrue(icon(a) != R.mipmap.c);
        Harness.login("zhangsan");
        SellerInformationActivity b = merchant("3");
        assertEquals("关注成功", clickToast(b.findViewById(R.id.seller_collection)));
        // Lets the first follow finish before the second click, which must then be refused because
        // the follow already exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("关注失败", clickToast(b.findViewById(R.id.seller_collection)));
    }

    @Test
    public void j70_callDialsTheMerchantsNumber() {
        SellerInformationActivity a = merchant("2");
        tap(a.findViewById(R.id.seller_duanxin_iv));
        assertEquals("是否拨打电话", selfDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        Intent asked = shadowOf(a).getNextStartedActivity(); // no CALL_PHONE grant: it is asked for, no call
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // After the grant, the same dialog path starts ACTION_CALL with a tel: URI built from the
        // merchant's phone, the number shown in seller_title.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(a.findViewById(R.id.seller_duanxin_iv));
        selfDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getData().toString());
    }

    @Test
    public void j71_introPageLoadsTheMerchantsUrl() {
        SellerInformationActivity a = merchant("2");
        tap(a.findViewById(R.id.seller_Introduction_rl));
        // Graphicctivity is built from the intent that the intro row started; the URL its WebView
        // loads carries the merchant id as user_id.
        Graphicctivity g = open(Graphicctivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("商家详情", text(g.getWindow().getDecorView(), R.id.textView4));
        assertEquals("http://www.app-host.example/app.php?m=home&c=Member&a=merchant_intro&user_id=2",
                shadowOf((android.webkit.WebView) g.findViewById(R.id.wb1)).getLastLoadedUrl());
    }

    @Test
    public void j72_commentsOpenTheStoresReviewList() {
        SellerInformationActivity a = merchant("3");
        tap(a.findViewById(R.id.seller_comments));
        Intent i = shadowOf(a).getNextStartedActivity();
        // The review list gets the store id under the fuJInBean key and the shop_post endpoint
        // path as api.
        assertEquals(ReviewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("fuJInBean"));
        assertEquals("/app.php?m=home&c=Goods&a=shop_post", i.getStringExtra("api"));
    }

    // ---- merchant tools ----

    static void type(Activity a, int id, String t) {
        ((EditText) a.findViewById(id)).setText(t);
    }

    /**
     * InfoActivity fills its fields only after its request answers; a non-empty name field marks
     * the load as done.
     */
    static InfoActivity info() {
        InfoActivity a = open(InfoActivity.class, new Intent());
        Harness.until(() -> text(a.getWindow().getDecorView(), R.id.nameEt).length() > 0);
        return a;
    }

    @Test
    public void j73_editMyMerchantInfo() {
        Harness.login("shop1");
        InfoActivity a = info();
        View v = a.getWindow().getDecorView();
        assertEquals("泉城优品商行", text(v, R.id.nameEt));
        assertEquals("13800000002", text(v, R.id.telEt));
        assertEquals("济南市历下区泉城路1号", text(v, R.id.addEt));
        assertEquals("李四", text(v, R.id.perEt));
        assertEquals("服饰鞋包", text(v, R.id.cateTv));
        type(a, R.id.nameEt, "泉城优品");
        // Wheel index 1 is the second category; saving must write its id 2 to company_cate
        // alongside the edited company_name.
        pick(a.findViewById(R.id.cate), 1);
        assertEquals("食品生鲜", text(v, R.id.cateTv));
        assertEquals("修改信息成功", clickToast(a.findViewById(R.id.infoOk)));
        assertEquals("泉城优品", user("shop1").get("company_name"));
        assertEquals("2", user("shop1").get("company_cate"));
        // With the update endpoint down, the same save must toast the failure text.
        standin.StandInServer.down = "home/member/update_merchant_info";
        assertEquals("修改信息失败", clickToast(a.findViewById(R.id.infoOk)));
    }

    @Test
    public void merchantInfoWithoutACategoryAndBeforeTheCategoryList() {
        Harness.login("shop1");
        user("shop1").put("company_cate", ""); // none saved: the server sends null
        assertEquals("泉城优品商行", text(info().getWindow().getDecorView(), R.id.nameEt));
        // With the category endpoint down the list never loads. No AlertDialog was opened earlier
        // in this test, so a null latest dialog means the tap opened none.
        standin.StandInServer.down = "home/goods/fen";
        InfoActivity a = open(InfoActivity.class, new Intent());
        Harness.settle(500);
        tap(a.findViewById(R.id.cate));
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // no picker over a list that has not loaded
    }

    @Test
    public void merchantInfoChecksEachField() {
        Harness.login("shop1");
        user("shop1").put("company_cate", "99"); // matches no category: nothing chosen
        InfoActivity a = info();
        assertEquals("请填写经营范围", clickToast(a.findViewById(R.id.infoOk)));
        // Fields are blanked in reverse of the order the save checks them (name, phone, address,
        // contact, then category), so each new blank becomes the first check to fail.
        int[] ids = {R.id.perEt, R.id.addEt, R.id.telEt, R.id.nameEt};
        String[] msgs = {"请填写联系人", "请填写店铺地址", "请填写联系电话", "请填写店铺名称"};
        for (int i = 0; i < ids.length; i++) {
            // A single space must count as not filled.
            type(a, ids[i], " ");
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(msgs[i], clickToast(a.findViewById(R.id.infoOk)));
        }
        // None of the rejected saves reached the store, so the name is unchanged.
        assertEquals("泉城优品商行", user("shop1").get("company_name"));
    }

    /** OffOderActivity as myXx opens it, the buyer typed and looked up. */
    static OffOderActivity offOrder(String shop, String buyer) {
        Harness.login(shop);
        // The merchant's balance is passed in and shown as canMomey, for example 30000.00 as
        // 30000.00元.
        OffOderActivity.openMain(app(), user(shop).get("money"));
        OffOderActivity a = open(OffOderActivity.class, started(OffOderActivity.class));
        if (buyer != null) {
            type(a, R.id.accountEt, buyer);
            // The buyer lookup is asynchronous; the label prefix marks its answer.
            Harness.until(() -> text(a.getWindow().getDecorView(), R.id.accountTv).startsWith("会员Id:"));
        }
        return a;
    }

    static String order(OffOderActivity a, String money, String upwd) {
        type(a, R.id.moneyEt, money);
        type(a, R.id.upwd, upwd);
        // Records the current dialog so the wait ends on the one opened by this submit, whose
        // title is the server's message.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(a.findViewById(R.id.infoOk));
        Harness.until(() -> ShadowDialog.getLatestDialog() != before);
        return selfDialog();
    }

    @Test
    public void j74_offlineOrder() {
        OffOderActivity a = offOrder("shop1", "zhangsan");
        View v = a.getWindow().getDecorView();
        assertEquals("30000.00元", text(v, R.id.canMomey));
        assertEquals("会员Id:1—— 手机号：13800000001", text(v, R.id.accountTv));
        pick(a.findViewById(R.id.offLi), 1);
        assertEquals("30%", text(v, R.id.offLiTv));
        assertEquals("做单成功 ", order(a, "100", "654321"));
        // 100 at the 30% rate picked above takes 30 from 30000.00, leaving 29970.00.
        assertEquals("29970.00", user("shop1").get("money"));
        assertEquals(1, store().where("sceneorders", "store_id", "2", "user_id", "1").size());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        // Confirming the result dialog starts MainActivity at position 4 and finishes this screen.
        assertEquals(4, started(MainActivity.class).getIntExtra("position", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void offlineOrderChecksAndServerCodes() {
        // The local checks run in order (amount, buyer account, secondary password, a looked-up
        // buyer), and each fill moves the failure to the next check.
        OffOderActivity a = offOrder("shop1", null);
        assertEquals("请填写做单金额", clickToast(a.findViewById(R.id.infoOk)));
        type(a, R.id.moneyEt, "100");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请填写买家会员账户", clickToast(a.findViewById(R.id.infoOk)));
        type(a, R.id.accountEt, "nobody");
        // No member matches this account, so the lookup never sets a buyer and the last check
        // fails.
        Harness.settle(500);
        assertEquals("请输入二级密码", clickToast(a.findViewById(R.id.infoOk)));
        type(a, R.id.upwd, "654321");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请获取会员信息", clickToast(a.findViewById(R.id.infoOk)));

        OffOderActivity b = offOrder("shop1", "zhangsan");
        assertEquals("二级密码错误 ", order(b, "100", "000000"));
        // 20001 is just above the daily limit of 20000 named in the message.
        assertEquals("最多一天做单2万 ", order(b, "20001", "654321"));
        assertEquals("商家不能给自己做单 ", order(offOrder("shop1", "shop1"), "100", "654321"));
        // The order is refused because shop3's balance does not cover 15000.
        assertEquals("余额不足  ", order(offOrder("shop3", "zhangsan"), "15000", "654321"));
        OffOderActivity c = offOrder("shop1", "lisi");
        // The buyer is deleted after a successful lookup, so only the server can reject this
        // order.
        store().delete("users", user("lisi"));
        assertEquals("被做单人不存在", order(c, "100", "654321"));
        // No rejected order changed the merchant's balance.
        assertEquals("30000.00", user("shop1").get("money"));
    }

    @Test
    public void offlineOrderKeepsNoStaleBuyerAndEndsAFailedOrder() throws Exception {
        OffOderActivity a = offOrder("shop1", null);
        type(a, R.id.accountEt, "lisi"); // answered now, but handled only after the next name is typed
        Thread.sleep(300);
        // From here the lookup for zhangsan fails, so the late answer for lisi must not be kept as
        // the buyer of the new account text.
        standin.StandInServer.down = "home/member/get_user";
        type(a, R.id.accountEt, "zhangsan");
        type(a, R.id.moneyEt, "100");
        type(a, R.id.upwd, "654321");
        Harness.settle(500);
        assertEquals("请获取会员信息", clickToast(a.findViewById(R.id.infoOk)));

        standin.StandInServer.down = null;
        OffOderActivity b = offOrder("shop1", "lisi");
        standin.StandInServer.down = "home/member/get_user";
        type(b, R.id.accountEt, "zhangsan"); // its lookup fails: lisi is not kept as the buyer
        type(b, R.id.moneyEt, "100");
        type(b, R.id.upwd, "654321");
        Harness.settle(500);
        assertEquals("请获取会员信息", clickToast(b.findViewById(R.id.infoOk)));

        standin.StandInServer.down = null;
        OffOderActivity c = offOrder("shop1", "zhangsan");
        type(c, R.id.moneyEt, "100");
        type(c, R.id.upwd, "654321");
        // With the order endpoint down, the click toasts the failure and the latest dialog must
        // not be left showing.
        standin.StandInServer.down = "home/member/sceneorder";
        assertEquals("获取数据失败", clickToast(c.findViewById(R.id.infoOk)));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tjspListsMyGoodsAndAddsOne() {
        Harness.login("shop3");
        TjspActivity a = open(TjspActivity.class, new Intent());
        ListView l = (ListView) a.findViewById(R.id.tjspList);
        // shop3 starts with one goods row.
        Harness.until(() -> l.getAdapter().getCount() == 1);
        assertEquals("即食海苔  ￥15.00", text(l.getAdapter().getView(0, null, l), android.R.id.text1));
        // An empty form is refused with the add-failure toast.
        assertEquals("添加失败", clickToast(a.findViewById(R.id.tjspOk)));
        type(a, R.id.titleEt, "蒜蓉扇贝");
        type(a, R.id.priceEt, "68");
        type(a, R.id.numEt, "30");
        type(a, R.id.guigeEt, "500g");
        type(a, R.id.introEt, "鲜活扇贝");
        pick(a.findViewById(R.id.tjspCate), 2); // 男装, 女装, 休闲零食 ...
        assertEquals("休闲零食", text(a.getWindow().getDecorView(), R.id.cateTv));
        assertEquals("添加成功", clickToast(a.findViewById(R.id.tjspOk)));
        Harness.until(() -> l.getAdapter().getCount() == 2);
        assertEquals("蒜蓉扇贝  ￥68.00", text(l.getAdapter().getView(1, null, l), android.R.id.text1));
        // Wheel index 2 saves cate_id 7, so wheel positions are not category ids.
        assertEquals("7", store().find("goods", "title", "蒜蓉扇贝").get("cate_id"));
    }
}
