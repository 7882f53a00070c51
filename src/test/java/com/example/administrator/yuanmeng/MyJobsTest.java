/*
 * Drives the app's my page and the screens reached from it under Robolectric. Each test checks
 * what a screen shows and what the shared store holds after a user action. Tests log in one of the
 * seeded users with Harness.login, open screens with open or screen, and use Harness.until to wait
 * out asynchronous loads before asserting. Naming an endpoint path in StandInServer.down makes the
 * screen under test show its failure text. OrderJobsTest reuses the static helpers here, pull in
 * particular.
 */
package com.example.administrator.yuanmeng;

import static com.example.administrator.yuanmeng.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.administrator.yuanmeng.activity.AddressActivity;
import com.example.administrator.yuanmeng.activity.ChangeCaActivity;
import com.example.administrator.yuanmeng.activity.ChongActivity;
import com.example.administrator.yuanmeng.activity.CollectActivity;
import com.example.administrator.yuanmeng.activity.CreateCodeActivity;
import com.example.administrator.yuanmeng.activity.FundOrderActivity;
import com.example.administrator.yuanmeng.activity.FundsActivity;
import com.example.administrator.yuanmeng.activity.GyygActivity;
import com.example.administrator.yuanmeng.activity.InfoActivity;
import com.example.administrator.yuanmeng.activity.KitingActivity;
import com.example.administrator.yuanmeng.activity.Login2Activity;
import com.example.administrator.yuanmeng.activity.OffLineActivity;
import com.example.administrator.yuanmeng.activity.OffOderActivity;
import com.example.administrator.yuanmeng.activity.OrderActivity;
import com.example.administrator.yuanmeng.activity.PushActivity;
import com.example.administrator.yuanmeng.activity.RankActivity;
import com.example.administrator.yuanmeng.activity.RecyActivity;
import com.example.administrator.yuanmeng.activity.SettingActivity;
import com.example.administrator.yuanmeng.activity.TjspActivity;
import com.example.administrator.yuanmeng.activity.UserActivity;
import com.example.administrator.yuanmeng.activity.XSActivity;
import com.example.administrator.yuanmeng.bean.FundsBean;
import com.example.administrator.yuanmeng.fragment.MyFragment;
import com.example.administrator.yuanmeng.sort.Seek3Activity;
import com.example.administrator.yuanmeng.sort.SellerInformationActivity;
import com.example.administrator.yuanmeng.util.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/** My page, funds, top-up, withdrawal, bank card, favourites, settings (J59, J60, J75-J79, J81-J84). */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    /**
     * Runs before each test so that no login or store change from an earlier test carries over.
     * Clearing the recorded toasts means a toast check cannot match one left over from a previous
     * test.
     */
    @Before
    public void fresh() {
        Harness.fresh();
        ShadowToast.reset();
    }

    /** MainActivity on the my tab. */
    static MainActivity my() {
        // Position 4 in the intent selects the my tab. settle(300) lets the tab's first load run
        // before callers read its views.
        MainActivity m = open(MainActivity.class, new Intent().putExtra("position", 4));
        Harness.settle(300);
        return m;
    }

    /**
     * Opens an activity from an explicit intent on the application context, for screens that need
     * no extras.
     */
    static <T extends Activity> T screen(Class<T> type) {
        return open(type, new Intent(app(), type));
    }

    /**
     * Builds the grid item at pos straight from the adapter instead of reading a laid-out child,
     * so it works even if the grid was never measured. Positions 0 to 3 are the four counters that
     * j59 checks.
     */
    static String cell(MainActivity m, int pos) {
        GridView grid = (GridView) m.findViewById(R.id.my_gv_fund_record);
        return text(grid.getAdapter().getView(pos, null, grid), R.id.num);
    }

    /**
     * R.id.list is a PullToRefreshListView wrapper; the rows live in the inner ListView that
     * getRefreshableView returns.
     */
    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.list)).getRefreshableView();
    }

    /**
     * Blocks until the list holds exactly count rows, so callers never read rows before the load
     * that fills them has finished.
     */
    static ListView rowsOf(Activity a, int count) {
        ListView l = list(a);
        Harness.until(() -> rows(l) == count);
        return l;
    }

    /** What a finger's pull does: the pull-to-refresh view calls its listener. */
    @SuppressWarnings("unchecked")
    static void pull(Activity a, boolean down) throws Exception {
        PullToRefreshBase<ListView> p = (PullToRefreshListView) a.findViewById(R.id.list);
        // The library keeps its two-way listener in the private field mOnRefreshListener2, so it
        // is read by reflection. Calling it directly runs the same code a pull would, without a
        // touch gesture. down true calls onPullDownToRefresh and false calls onPullUpToRefresh;
        // settle then lets the resulting load complete.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(p);
        if (down) l.onPullDownToRefresh(p); else l.onPullUpToRefresh(p);
        Harness.settle();
    }

    /**
     * Sets the field's text, clicks the button and returns the toast text that clickToast reports,
     * so a validation message can be compared in one line.
     */
    static String type(Activity a, int field, String value, int button) {
        ((EditText) a.findViewById(field)).setText(value);
        return clickToast(a.findViewById(button));
    }

    /**
     * The until loop covers dialogs that appear only after an asynchronous answer. The title is
     * read through R.id.dialog_title on the dialog window's decor view.
     */
    static String dialogTitle() {
        Harness.until(() -> ShadowDialog.getLatestDialog() != null);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title);
    }

    // ---- K. my page ----

    @Test
    public void j59_headerAndCountersLoggedInAndOut() {
        // Logged out: the login prompt shows, the logged-in header is gone and all four counters
        // read 0.
        MainActivity out = my();
        assertEquals(View.VISIBLE, out.findViewById(R.id.my_login).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.logined).getVisibility());
        for (int i = 0; i < 4; i++) assertEquals("0", cell(out, i));

        Harness.login("zhangsan");
        MainActivity m = my();
        // Waits on the phone number and the first counter together, so neither the header nor the
        // grid is read before it has loaded.
        Harness.until(() -> text(m, R.id.iscom_tv).equals("13800000001") && cell(m, 0).equals("1200"));
        assertEquals(View.VISIBLE, m.findViewById(R.id.logined).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.my_login).getVisibility());
        assertEquals("zhangsan", text(m, R.id.my_name));
        assertEquals("800", cell(m, 1));
        assertEquals("3", cell(m, 2));
        // In grid order the counters are 1200, 800, 3 and 1560.00. j75 finds the same numbers on
        // the funds screen.
        assertEquals("1560.00", cell(m, 3));
        // A plain member does not see the merchant entry myXs. The shop1 login below sees it,
        // along with myXx, myAdd and myInfo.
        assertEquals(View.GONE, m.findViewById(R.id.myXs).getVisibility());

        Harness.login("shop1");
        MainActivity shop = my();
        for (int id : new int[]{R.id.myXs, R.id.myXx, R.id.myAdd, R.id.myInfo}) {
            assertEquals(View.VISIBLE, shop.findViewById(id).getVisibility());
        }
    }

    @Test
    public void j60_eachEntryOpensItsScreenBehindTheLoginGate() {
        // LinkedHashMap keeps insertion order, so the entries are tapped in the order listed and a
        // failure points at a known step.
        Map<Integer, Class<?>> gated = new LinkedHashMap<>();
        gated.put(R.id.my_userIcon, UserActivity.class);
        gated.put(R.id.myXx, OffOderActivity.class);
        gated.put(R.id.myInfo, InfoActivity.class);
        gated.put(R.id.myAdd, TjspActivity.class);
        gated.put(R.id.myXs, XSActivity.class);
        gated.put(R.id.my_topUp, FundsActivity.class);
        gated.put(R.id.my_kiting, CollectActivity.class);
        gated.put(R.id.my_offline, FundOrderActivity.class);
        gated.put(R.id.my_cart, KitingActivity.class);
        gated.put(R.id.my_own2, RankActivity.class);
        gated.put(R.id.user_erweima, PushActivity.class);
        gated.put(R.id.my_order, OrderActivity.class);
        gated.put(R.id.my_dizhi, AddressActivity.class);
        gated.put(R.id.my_share, CreateCodeActivity.class);

        MainActivity out = my();
        // Logged out, each gated entry starts Login2Activity instead of its own screen. The
        // assertion message is the view's resource entry name, so a failure names the entry.
        for (int id : gated.keySet()) {
            tap(out.findViewById(id));
            assertNotNull(out.getResources().getResourceEntryName(id), started(Login2Activity.class));
        }
        // Settings and the message entry both open SettingActivity without a login, and the login
        // prompt opens Login2Activity directly.
        tap(out.findViewById(R.id.my_setting));
        assertNotNull(started(SettingActivity.class));
        tap(out.findViewById(R.id.my_msg));
        assertNotNull(started(SettingActivity.class));
        tap(out.findViewById(R.id.my_login));
        assertNotNull(started(Login2Activity.class));

        Harness.login("shop1");
        MainActivity m = my();
        // Logged in as shop1, which also sees the merchant entries, each view now starts the
        // activity it is mapped to.
        for (Map.Entry<Integer, Class<?>> e : gated.entrySet()) {
            tap(m.findViewById(e.getKey()));
            assertNotNull(e.getValue().getSimpleName(), started(e.getValue()));
        }
        // The first grid cell is built from the adapter and its myGv item is clicked, which also
        // opens the funds screen.
        GridView grid = (GridView) m.findViewById(R.id.my_gv_fund_record);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.myGv).performClick();
        assertNotNull(started(FundsActivity.class));
    }

    // ---- M. funds ----

    @Test
    public void j75_fundsSummaryShowsTheLoadedFunds() {
        Harness.login("zhangsan");
        MainActivity m = my();
        Harness.until(() -> cell(m, 0).equals("1200"));
        tap(m.findViewById(R.id.my_topUp));
        // The funds screen is opened from the exact intent the my tab started, so it gets whatever
        // the tab passed. Its values match the my page counters (1200, 800, 3, 1560.00) plus the
        // 5000.00 balance and the 20 in fund_yd_num.
        FundsActivity f = open(FundsActivity.class, started(FundsActivity.class));
        assertEquals("5000.00", text(f, R.id.funds_num));
        assertEquals("1200", text(f, R.id.fund_addUp_num));
        assertEquals("20", text(f, R.id.fund_yd_num));
        assertEquals("3", text(f, R.id.fund_own_num));
        assertEquals("800", text(f, R.id.fund_shop_num));
        assertEquals("1560.00", text(f, R.id.fund_consume_num));

        // The null is passed through a typed variable so the call binds to the FundsBean
        // parameter. With no bean, the balance text stays empty.
        FundsBean none = null;
        FundsActivity.openFunds(app(), none);
        FundsActivity empty = open(FundsActivity.class, started(FundsActivity.class));
        assertEquals("", text(empty, R.id.funds_num));

        // Logs out through the exit dialog, logs lisi in, has the fragment re-check the login,
        // then opens funds again from the same MainActivity. The added-up total must no longer be
        // zhangsan's 1200, so the previous user's figures must not be reused.
        tap(m.findViewById(R.id.my_tuichu));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        Harness.login("lisi");
        for (android.support.v4.app.Fragment g : m.getSupportFragmentManager().getFragments()) {
            if (g instanceof MyFragment) ((MyFragment) g).isLogin(); // back on the my tab, before the gold answer
        }
        m.findViewById(R.id.my_topUp).performClick();
        FundsActivity next = open(FundsActivity.class, started(FundsActivity.class));
        assertFalse("1200".equals(text(next, R.id.fund_addUp_num)));
    }

    @Test
    public void j76_fourTabsOfFundRecords() {
        Harness.login("zhangsan");
        FundOrderActivity a = screen(FundOrderActivity.class);
        // Opens on the offline top-up tab, whose row views use the ids ending in 1, with the
        // newest row first. The expected time is formatted through DateUtils.timedate so it
        // matches the screen's own formatting.
        View top = row(rowsOf(a, 2), 0);
        assertEquals("线下充值", text(top, R.id.item_fundMs1));
        assertEquals("500.00", text(top, R.id.item_fundPic1));
        assertEquals("操作成功", text(top, R.id.item_fundStatus1));
        assertEquals(DateUtils.timedate("1500200002"), text(top, R.id.item_fundTime1));

        // The withdrawal tab uses the row ids without the 1 suffix: one refused row and one
        // approved. Its header label opFetchTv shows and the top-up label hides.
        tap(a.findViewById(R.id.opFetch));
        top = row(rowsOf(a, 2), 0);
        assertEquals("提现申请", text(top, R.id.item_fundMs));
        assertEquals("100.00", text(top, R.id.item_fundPic));
        assertEquals("已拒绝", text(top, R.id.item_fundStatus));
        assertEquals("已通过", text(row(list(a), 1), R.id.item_fundStatus));
        assertEquals(View.VISIBLE, a.findViewById(R.id.opFetchTv).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.opRechargeTv).getVisibility());

        // The part and order tabs each load their own list. The row-count wait confirms that each
        // switch replaced the previous rows.
        tap(a.findViewById(R.id.opPart));
        assertEquals("8.50", text(row(rowsOf(a, 2), 0), R.id.item_fundPic));
        tap(a.findViewById(R.id.opOrder));
        assertEquals("订单补贴", text(row(rowsOf(a, 1), 0), R.id.item_fundMs));

        // an order the merchant was paid for shows on its 补贴 tab
        Harness.login("shop1");
        // shop1's order tab shows an income row carrying the order number of the order it was paid
        // for.
        FundOrderActivity shop = screen(FundOrderActivity.class);
        tap(shop.findViewById(R.id.opOrder));
        assertEquals("订单收入 YM1500100005", text(row(rowsOf(shop, 1), 0), R.id.item_fundMs));
    }

    @Test
    public void j77_topUpTypeDialogOnlineAndOffline() {
        Harness.login("zhangsan");
        MainActivity m = my();
        // my_addGood opens a two-item list dialog: item 0 starts ChongActivity for online top-up
        // and item 1 starts OffLineActivity for offline top-up.
        tap(m.findViewById(R.id.my_addGood));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, d.getListView().getCount());
        assertEquals("在线充值", d.getListView().getAdapter().getItem(0));
        d.getListView().performItemClick(null, 0, 0);
        assertNotNull(started(ChongActivity.class));
        tap(m.findViewById(R.id.my_addGood));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertNotNull(started(OffLineActivity.class));

        ChongActivity chong = screen(ChongActivity.class);
        ((EditText) chong.findViewById(R.id.chong_num)).setText("100");
        tap(chong.findViewById(R.id.chong_ok));
        // Submitting 100 online adds recharge row 3 with ordstatus 0 and shows its ordid with the
        // unpaid label. The balance stays at 5000.00 because nothing has been paid yet.
        Harness.until(() -> chong.findViewById(R.id.chong_order).getVisibility() == View.VISIBLE);
        Map<String, String> unpaid = store().find("recharge", "id", "3");
        assertEquals("0", unpaid.get("ordstatus"));
        assertTrue(text(chong, R.id.chong_order).contains(unpaid.get("ordid")));
        assertTrue(text(chong, R.id.chong_order).endsWith("待支付"));
        assertEquals("5000.00", user("zhangsan").get("money"));

        OffLineActivity off = screen(OffLineActivity.class);
        // An offline top-up of 50 gets the awaiting-review toast and closes the screen.
        assertEquals("提交成功，等待审核", type(off, R.id.off_num, "50", R.id.off_ok));
        assertTrue(off.isFinishing());

        // The two seeded rows plus the online and offline requests made above give 4 rows, with
        // the 50.00 offline request on top.
        FundOrderActivity records = screen(FundOrderActivity.class);
        View top = row(rowsOf(records, 4), 0);
        assertEquals("线下充值", text(top, R.id.item_fundMs1));
        assertEquals("50.00", text(top, R.id.item_fundPic1));
    }

    @Test
    public void kiting_withdrawalShowsUnderTiXian() {
        Harness.login("zhangsan");
        KitingActivity k = screen(KitingActivity.class);
        // Waits until both the balance and the bound-card line have been filled in before
        // submitting.
        Harness.until(() -> text(k, R.id.kit_money).equals("5000.00") && text(k, R.id.kit_rank).length() > 0);
        assertEquals("中国工商银行 6222020000000000000", text(k, R.id.kit_rank));
        // Withdrawing 200.5 from 5000.00 leaves 4799.50 in the store. The request then shows as
        // the newest of three withdrawal rows (the two seeded ones seen in j76 plus this one), at
        // 200.50 with the in-review status.
        assertEquals("提现申请成功", type(k, R.id.kit_num, "200.5", R.id.kit_ok));
        assertTrue(k.isFinishing());
        assertEquals("4799.50", user("zhangsan").get("money"));

        FundOrderActivity a = screen(FundOrderActivity.class);
        tap(a.findViewById(R.id.opFetch));
        View top = row(rowsOf(a, 3), 0);
        assertEquals("200.50", text(top, R.id.item_fundPic));
        assertEquals("审核中", text(top, R.id.item_fundStatus));
    }

    // ---- N. bank card ----

    @Test
    public void j78_bankCardRowOnceAndTheAddRowWithoutACard() {
        Harness.login("zhangsan");
        // Built through an ActivityController instead of open so the test can drive the lifecycle
        // later; setup takes the screen through create, start and resume.
        ActivityController<RankActivity> c = Robolectric.buildActivity(RankActivity.class).setup();
        RankActivity a = c.get();
        ListView l = (ListView) a.findViewById(R.id.rankList);
        Harness.until(() -> rows(l) == 1);
        assertEquals("我的银行卡", text(a, R.id.tabTv));
        assertEquals("6222020000000000000", text(row(l, 0), R.id.rank_num));
        assertEquals("张三", text(row(l, 0), R.id.ranker));
        assertEquals("中国工商银行", text(row(l, 0), R.id.rankName));
        assertEquals(View.GONE, a.findViewById(R.id.rankAdd).getVisibility());
        // Stopping and restarting the screen must not add the card a second time: the list still
        // holds exactly one row.
        c.pause().stop().restart().start().resume();
        Harness.settle();
        assertEquals(1, rows(l));

        // lisi has no card, so the add row shows, the list is hidden, and tapping add opens
        // ChangeCaActivity.
        Harness.login("lisi");
        RankActivity none = screen(RankActivity.class);
        Harness.until(() -> none.findViewById(R.id.rankAdd).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.rankList).getVisibility());
        tap(none.findViewById(R.id.rankAdd));
        assertNotNull(started(ChangeCaActivity.class));
    }

    @Test
    public void j79_bindACardAndItShows() {
        Harness.login("lisi");
        // The card screen stays alive in the background while the card is bound, and is restarted
        // afterwards to show it.
        ActivityController<RankActivity> rank = Robolectric.buildActivity(RankActivity.class).setup();
        Harness.until(() -> rank.get().findViewById(R.id.rankAdd).getVisibility() == View.VISIBLE);

        ChangeCaActivity a = screen(ChangeCaActivity.class);
        fill(a, "李小四", "6222021234567890128", "中国银行", "青岛香港中路支行");
        // A successful bind shows a dialog, and confirming it closes the form. The ranks table
        // then holds the number and the branch address under lisi's user id.
        tap(a.findViewById(R.id.ca_Ok));
        assertEquals("绑定银行卡成功", dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertTrue(a.isFinishing());
        Map<String, String> card = store().find("ranks", "user_id", user("lisi").get("user_id"));
        assertEquals("6222021234567890128", card.get("rank_num"));
        assertEquals("青岛香港中路支行", card.get("rank_add"));

        // Restarting the screen that had no card must pick up the new one: the add row hides, the
        // list shows, and it holds the new bank's row.
        rank.pause().stop().restart().start().resume();
        ListView l = (ListView) rank.get().findViewById(R.id.rankList);
        Harness.until(() -> rank.get().findViewById(R.id.rankAdd).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, l.getVisibility());
        assertEquals(1, rows(l));
        assertEquals("中国银行", text(row(l, 0), R.id.rankName));
    }

    /**
     * Fills the four bank-card fields in form order: holder name, card number, bank name and
     * branch address. Any of them may be empty, which is how bankCardChecks drives each rule.
     */
    static void fill(ChangeCaActivity a, String name, String num, String bank, String address) {
        ((EditText) a.findViewById(R.id.ca_name)).setText(name);
        ((EditText) a.findViewById(R.id.ca_num)).setText(num);
        ((EditText) a.findViewById(R.id.ca_hname)).setText(bank);
        ((EditText) a.findViewById(R.id.ca_address)).setText(address);
    }

    // ---- P. favourites ----

    @Test
    public void j81_favouriteGoodsListOpenAndRemove() {
        Harness.login("zhangsan");
        CollectActivity a = screen(CollectActivity.class);
        // zhangsan has two seeded favourite goods. The points item shows its price in points; the
        // cash item shows the yuan sign and its collNum value.
        ListView l = rowsOf(a, 2);
        assertEquals("积分兑换充电宝", text(row(l, 0), R.id.collName));
        assertEquals("积分500", text(row(l, 0), R.id.collPic));
        View knit = row(l, 1);
        assertEquals("女士针织开衫", text(knit, R.id.collName));
        assertEquals("￥128.00", text(knit, R.id.collPic));
        assertEquals("8", text(knit, R.id.collNum));
        // Tapping the row body starts Seek3Activity with goods id 2 in the DATA11 extra.
        knit.findViewById(R.id.lint).performClick();
        assertEquals("2", started(Seek3Activity.class).getStringExtra("DATA11"));

        // Removing the favourite drops the row at once and deletes the collect row for user 1 and
        // goods 2.
        assertEquals("取消关注成功", clickToast(knit.findViewById(R.id.collDel)));
        assertEquals(1, rows(l));
        assertTrue(store().where("collect", "user_id", "1", "goods_id", "2").isEmpty());
    }

    @Test
    public void j82_followedStoresUnfollowAndTheirOwnRefresh() throws Exception {
        Harness.login("zhangsan");
        CollectActivity a = screen(CollectActivity.class);
        // Waits for the goods tab's two rows before switching to the followed-store tab, which
        // holds one store.
        rowsOf(a, 2);
        tap(a.findViewById(R.id.op_evaluate));
        ListView l = rowsOf(a, 1);
        View shop = row(l, 0);
        assertEquals("泉城优品商行", text(shop, R.id.merchants_name_tv));
        assertEquals("联系人:李四", text(shop, R.id.merchants_number_tv));
        assertEquals("电话：13800000002", text(shop, R.id.merchants_phone_tv));
        shop.findViewById(R.id.merchantItem).performClick();
        assertNotNull(started(SellerInformationActivity.class));

        // A follow row for store 3 is inserted straight into the store, so only a reload can show
        // it. A pull-down brings it in as the first row; a pull-up then adds nothing and the list
        // stays at two.
        Map<String, String> follow = new LinkedHashMap<>();
        follow.put("user_id", "1");
        follow.put("store_id", "3");
        store().insert("follow", follow);
        pull(a, true);
        assertEquals(2, rows(l));
        assertEquals("明湖茶庄", text(row(l, 0), R.id.merchants_name_tv));
        pull(a, false);
        assertEquals(2, rows(l));

        // Unfollowing the top store removes its row and deletes the follow row for user 1 and
        // store 3.
        assertEquals("取消关注成功", clickToast(row(l, 0).findViewById(R.id.collDel)));
        assertEquals(1, rows(l));
        assertTrue(store().where("follow", "user_id", "1", "store_id", "3").isEmpty());
    }

    @Test
    public void favouritesPageFromTheFirstAfterATabSwitchAndAFailedLoadEnds() throws Exception {
        Harness.login("zhangsan");
        for (int g = 3; g <= 14; g++) { // twelve more favourite goods: 14
            Map<String, String> c = new LinkedHashMap<>();
            c.put("user_id", "1");
            c.put("goods_id", "" + g);
            store().insert("collect", c);
        }
        // Two seeded favourites plus the twelve inserted give 14. The first load shows 10 and one
        // pull-up brings the other 4.
        CollectActivity a = screen(CollectActivity.class);
        ListView l = rowsOf(a, 10);
        pull(a, false);
        assertEquals(14, rows(l));
        // Switching to the stores tab and back must start the goods list again from its first
        // page: 10 rows, then 14 after one pull-up, not a continuation from the old page.
        tap(a.findViewById(R.id.op_evaluate));
        rowsOf(a, 1);
        tap(a.findViewById(R.id.op_all));
        rowsOf(a, 10);
        pull(a, false);
        assertEquals(14, rows(l));

        PullToRefreshListView p = (PullToRefreshListView) a.findViewById(R.id.list);
        // With the goods endpoint failing, a pull-down must still end the refreshing state. The
        // same is then checked on the stores tab with its own endpoint failing.
        standin.StandInServer.down = "home/member/collect";
        p.setRefreshing(false); // as a finger's pull-down: refreshing, then the listener
        pull(a, true);
        assertFalse(p.isRefreshing());
        tap(a.findViewById(R.id.op_evaluate));
        rowsOf(a, 1);
        standin.StandInServer.down = "home/member/store_collect";
        p.setRefreshing(false);
        pull(a, true);
        assertFalse(p.isRefreshing());
    }

    // ---- Q. settings, about, share, returns ----

    @Test
    public void j83_settingOpensAboutWhichChecksTheVersion() {
        SettingActivity s = screen(SettingActivity.class);
        s.findViewById(R.id.set_about).performClick();
        GyygActivity g = open(GyygActivity.class, started(GyygActivity.class));
        // About shows version 1.0. Checking against the unchanged versions row gives the
        // up-to-date toast; raising that row to 1.1 makes the same button show the update dialog
        // instead.
        assertEquals("Version  1.0", text(g, R.id.version));
        assertEquals("已经是最新版本了。", clickToast(g.findViewById(R.id.tb_gx)));

        store().table("versions").get(0).put("version", "1.1");
        g.findViewById(R.id.tb_gx).performClick();
        assertEquals("发现新版本，是否更新", dialogTitle());
    }

    @Test
    public void pushAndCreateCode_qrCodesAndTheShareIntent() {
        Harness.login("zhangsan");
        // PushActivity must have drawn a bitmap into push_code, and CreateCodeActivity's bitmap
        // must be 400 pixels wide.
        PushActivity p = screen(PushActivity.class);
        assertNotNull(((BitmapDrawable) ((ImageView) p.findViewById(R.id.push_code)).getDrawable()).getBitmap());

        CreateCodeActivity c = screen(CreateCodeActivity.class);
        assertEquals(400, ((BitmapDrawable) ((ImageView) c.findViewById(R.id.code_iv)).getDrawable()).getBitmap().getWidth());
        // Sharing starts a chooser that wraps an ACTION_SEND intent whose plain-text body is the
        // app package's download address.
        c.findViewById(R.id.code_share).performClick();
        Intent chooser = org.robolectric.Shadows.shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://www.app-host.example/Public/App/app.apk", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void j84_returnsListOpensAndCloses() {
        // With no returns the list is empty, and the back button finishes the screen.
        RecyActivity r = screen(RecyActivity.class);
        assertEquals(0, rows(list(r)));
        tap(r.findViewById(R.id.dingdan_back));
        assertTrue(r.isFinishing());
    }

    // ---- rules ----

    @Test
    public void withdrawalRules_emptyNoCardTooMuch() {
        Harness.login("zhangsan");
        KitingActivity k = screen(KitingActivity.class);
        // Validation toasts: first an empty amount, then an amount one cent above the 5000.00
        // balance.
        assertEquals("请填写提现金额", type(k, R.id.kit_num, "", R.id.kit_ok));
        assertEquals("余额不足", type(k, R.id.kit_num, "5000.01", R.id.kit_ok));
        // The amount field filters input as it changes. Appending one character at a time
        // exercises the leading-dot rule, the leading-zero rule and the two-decimal cap. A single
        // append containing two dots is rejected whole. Replacing a selected range behaves like
        // typing over it.
        EditText num = (EditText) k.findViewById(R.id.kit_num);
        num.setText("");
        for (char c : ".01.234".toCharArray()) num.append(String.valueOf(c));
        assertEquals("no leading dot, no 01, two decimals", "0.23", text(k, R.id.kit_num));
        num.setText("");
        num.append("1.2.3");
        assertEquals("a pasted second dot is refused", "", text(k, R.id.kit_num));
        num.setText("12");
        num.getText().replace(0, 2, "5");
        assertEquals("typing over a selection replaces it", "5", text(k, R.id.kit_num));

        // lisi has no card, so the card line shows the unbound text and a withdrawal asks for a
        // card first. With the voucher endpoint failing, the failure toast shows, lisi's 100.00
        // balance is unchanged and the voucher table keeps its two rows.
        Harness.login("lisi");
        KitingActivity noCard = screen(KitingActivity.class);
        Harness.until(() -> text(noCard, R.id.kit_rank).equals("未绑定银行卡"));
        assertEquals("请先绑定银行卡", type(noCard, R.id.kit_num, "10", R.id.kit_ok));
        standin.StandInServer.down = "home/member/voucher";
        assertEquals("获取数据失败", type(noCard, R.id.kit_num, "10", R.id.kit_ok));
        assertEquals("100.00", user("lisi").get("money"));
        assertEquals(2, store().table("voucher").size());
    }

    @Test
    public void bankCardChecks_inOrderThenTheCardNumberThenTheServerCode() {
        Harness.login("lisi");
        ChangeCaActivity a = screen(ChangeCaActivity.class);
        // Each case is name, number, bank, address and the expected toast. The first empty field
        // in form order decides the message. The last two cases are bad numbers: one differs from
        // the valid number only in its last digit, the other has 11 digits.
        String[][] cases = {
                {"", "6222021234567890128", "中国银行", "支行", "请填写持卡人姓名"},
                {"李小四", "", "", "", "请填写银行卡卡号"},
                {"李小四", "6222021234567890128", "", "", "请填写开户行名称"},
                {"李小四", "6222021234567890128", "中国银行", "", "请填写开户行地址"},
                {"李小四", "6222021234567890123", "中国银行", "支行", "银行卡号错误"},
                {"李小四", "62220212345", "中国银行", "支行", "银行卡号错误"},
        };
        for (String[] c : cases) {
            fill(a, c[0], c[1], c[2], c[3]);
            assertEquals(c[4], clickToast(a.findViewById(R.id.ca_Ok)));
        }
        // None of the cases stored a card for lisi.
        assertNull(store().find("ranks", "user_id", user("lisi").get("user_id")));

        // With MyApplication.userId blanked, the valid fields pass the local checks but the bind
        // gets the failure dialog. Choosing no leaves the form open.
        MyApplication.userId = "";
        fill(a, "李小四", "6222021234567890128", "中国银行", "支行");
        tap(a.findViewById(R.id.ca_Ok));
        assertEquals("绑定银行卡失败", dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_no).performClick();
        assertFalse(a.isFinishing());
    }

    @Test
    public void topUpRules_emptyAmountsAndARefusedOfflineTopUp() {
        // An empty amount is refused on both top-up screens. An offline amount of 0 gets the
        // submit-failed toast, keeps the screen open and adds no recharge row, so the two seeded
        // rows remain. With pay_xxcz or doalipay failing, the offline and online submits each show
        // the failure toast.
        Harness.login("zhangsan");
        assertEquals("请填写充值金额", type(screen(ChongActivity.class), R.id.chong_num, "", R.id.chong_ok));
        OffLineActivity off = screen(OffLineActivity.class);
        assertEquals("请填写充值金额", type(off, R.id.off_num, "", R.id.off_ok));
        assertEquals("提交失败", type(off, R.id.off_num, "0", R.id.off_ok));
        assertFalse(off.isFinishing());
        assertEquals(2, store().table("recharge").size());
        standin.StandInServer.down = "home/member/pay_xxcz";
        assertEquals("获取数据失败", type(off, R.id.off_num, "50", R.id.off_ok));
        standin.StandInServer.down = "home/pay/doalipay";
        assertEquals("获取数据失败", type(screen(ChongActivity.class), R.id.chong_num, "100", R.id.chong_ok));
    }
}
