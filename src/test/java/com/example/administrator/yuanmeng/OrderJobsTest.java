/*
 * Covers the purchase path under Robolectric against the shared store: confirming a cart, paying,
 * listing orders, buyer and merchant actions on an order, reviews, and the address book.
 * IndentActivity.openIndent takes cart ids and a status; j38 uses "10" for cash totals and "20"
 * for points totals. Submitting creates an order and hands its order_sn to LinePayActivity.
 * OrderDetailActivity is opened with an order id and either HUIYUAN or SHANGJIA, which decides the
 * buttons shown and their effect. Tests read order_state and balances back from the store, and
 * force failures through StandInServer.down, or downAsText for order_refuse.
 */
package com.example.administrator.yuanmeng;

import static com.example.administrator.yuanmeng.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.yuanmeng.activity.ActivityWritereviews;
import com.example.administrator.yuanmeng.activity.AddEditActivity;
import com.example.administrator.yuanmeng.activity.AddressActivity;
import com.example.administrator.yuanmeng.activity.CityListActivity;
import com.example.administrator.yuanmeng.activity.LinePayActivity;
import com.example.administrator.yuanmeng.activity.Login2Activity;
import com.example.administrator.yuanmeng.activity.OrderActivity;
import com.example.administrator.yuanmeng.activity.OrderDetailActivity;
import com.example.administrator.yuanmeng.activity.ReviewActivity;
import com.example.administrator.yuanmeng.activity.XSActivity;
import com.example.administrator.yuanmeng.sort.IndentActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** Order confirmation, payment, my orders, merchant orders, reviews and addresses (J38-J52, J66, XSActivity). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Endpoint passed in the api extra for a store review; after posting, the review screen hands
     * it on to ReviewActivity.
     */
    private static final String STORE_POST = "/app.php?m=home&c=Goods&a=shop_post";

    /**
     * Resets the harness state and the recorded toasts before each test.
     */
    @Before
    public void fresh() {
        Harness.fresh();
        ShadowToast.reset();
    }

    /**
     * Reads one orders row by id straight from the store. It returns null once the row is gone,
     * which j42 asserts after a delete.
     */
    static Map<String, String> order(String id) {
        return store().find("orders", "id", id);
    }

    /**
     * Inserts a cart row for the given user, goods and quantity and returns the stored row, whose
     * id then serves as the cart id to confirm.
     */
    static Map<String, String> cartRow(String user, String goods, String num) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("user_id", user);
        r.put("goods_id", goods);
        r.put("goods_num", num);
        return store().insert("cart", r);
    }

    /** IndentActivity as the cart's check-out opens it, once the goods have loaded. */
    static IndentActivity confirm(String cartIds, String status) {
        // order_money stays empty until the screen has loaded, so a non-empty total is the ready
        // signal.
        IndentActivity.openIndent(app(), cartIds, status);
        IndentActivity a = open(IndentActivity.class, started(IndentActivity.class));
        Harness.until(() -> text(a, R.id.order_money).length() > 0);
        return a;
    }

    /**
     * Opens an order's detail in the given role and waits until the order-number line has been
     * filled in.
     */
    static OrderDetailActivity detail(String id, int option) {
        OrderDetailActivity.openIndent(app(), id, option);
        OrderDetailActivity a = open(OrderDetailActivity.class, started(OrderDetailActivity.class));
        Harness.until(() -> text(a, R.id.tv_ddh).startsWith("订单号"));
        return a;
    }

    /**
     * Accepts either a plain ListView or a pull-to-refresh wrapper, so one helper serves both
     * kinds of list, then waits for the row count.
     */
    static ListView list(android.app.Activity a, int id, int count) {
        View v = a.findViewById(id);
        ListView list = v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
        Harness.until(() -> rows(list) == count);
        return list;
    }

    /** Types a tracking number into the SelfFeeDialog that wulNum or order_go opened, and confirms. */
    static void trackingNumber(String code) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_input)).setText(code);
        d.findViewById(R.id.dialog_yes).performClick();
    }

    @Test
    public void j38_confirmShowsAddressGoodsAndTotal() {
        Harness.login("zhangsan");
        // Cart ids 1 and 2 total ￥286.00. The first row is 2 items at 59.00, which is the 118.00
        // j40 pays for cart 1 alone, leaving 168.00 for cart 2.
        IndentActivity a = confirm("1,2", "10");
        Harness.until(() -> text(a, R.id.order_name).equals("收货人：张三"));
        assertEquals("地址：山东-济南-历下区泉城路100号", text(a, R.id.tv_dz));
        assertEquals("手机号：13800000001", text(a, R.id.order_tel));
        assertEquals("￥286.00", text(a, R.id.order_money));
        ListView goods = list(a, R.id.order_cartI, 2);
        assertEquals("数量：2", text(row(goods, 0), R.id.item_goodNum));
        assertEquals("价格：59.00", text(row(goods, 0), R.id.item_goodPic));

        // Cart 3 confirmed with status 20 shows both its total and its item price in points.
        IndentActivity points = confirm("3", "20");
        assertEquals("积分200", text(points, R.id.order_money));
        assertEquals("积分：200", text(row(list(points, R.id.order_cartI, 1), 0), R.id.item_goodPic));

        // With the shipping-address endpoint failing, confirmation shows the failure toast.
        StandInServer.down = "home/member/shipping_address";
        confirm("1", "10");
        Harness.until(() -> ShadowToast.showedToast("获取数据失败"));
    }

    @Test
    public void noAddressAsksForOne() {
        // shop4 has no address, so the confirm screen asks for one to be added.
        Harness.login("shop4");
        IndentActivity.openIndent(app(), "1", "10");
        open(IndentActivity.class, started(IndentActivity.class));
        Harness.until(() -> ShadowToast.showedToast("请添加地址"));
    }

    @Test
    public void j39_chooseAnotherAddress() {
        Harness.login("zhangsan");
        IndentActivity a = confirm("1", "10");
        // Tapping the address row starts the address book for result with request code 20. Picking
        // the second entry sets result 0x0F (15) and closes the book. Feeding that result back
        // replaces the shown address, and the order submitted next stores that street in adders.
        tap(a.findViewById(R.id.linlt));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(20, pick.requestCode);
        AddressActivity book = open(AddressActivity.class, pick.intent);
        row(list(book, R.id.address_list, 2), 1).performClick();
        assertEquals(0x0F, shadowOf(book).getResultCode());
        assertTrue(book.isFinishing());
        shadowOf(a).receiveResult(pick.intent, 0x0F, shadowOf(book).getResultIntent());
        assertEquals("地址：北京-北京市-东城区王府井大街1号", text(a, R.id.tv_dz));
        a.findViewById(R.id.order_go).performClick();
        Harness.until(() -> store().find("orders", "adders", "王府井大街1号") != null);
    }

    @Test
    public void j40_submitAndPayFromTheBalance() {
        Harness.login("zhangsan");
        // The note typed here must end up in the new order's message column.
        IndentActivity a = confirm("1", "10");
        ((EditText) a.findViewById(R.id.edt)).setText("周末送");
        // Submitting deletes cart row 1 and creates an order in state 10, whose order_sn is passed
        // to LinePayActivity.
        a.findViewById(R.id.order_go).performClick();
        Harness.until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent i = started(LinePayActivity.class);
        assertNull(store().find("cart", "id", "1"));
        List<Map<String, String>> made = store().where("orders", "order_sn", i.getStringExtra("order_sn"));
        assertEquals("10", made.get(0).get("order_state"));
        assertEquals("周末送", made.get(0).get("message"));

        // Cart 1 is 2 × 59.00, so 118.00 is due. Paying from 5000.00 leaves 4882.00, moves the
        // order to state 20 and returns to MainActivity on position 4.
        LinePayActivity pay = open(LinePayActivity.class, i);
        assertEquals("￥118.00", text(pay, R.id.pay_amount));
        assertEquals("纯棉男士T恤", text(pay, R.id.pay_title));
        assertEquals("支付成功", clickToast(pay.findViewById(R.id.pay_go)));
        assertEquals("4882.00", user("zhangsan").get("money"));
        assertEquals("20", made.get(0).get("order_state"));
        assertEquals(4, started(MainActivity.class).getIntExtra("position", -1));

        // With the account endpoint failing, submitting cart 2 shows the failure toast.
        StandInServer.down = "home/member/account";
        assertEquals("获取数据失败", clickToast(confirm("2", "10").findViewById(R.id.order_go)));
    }

    @Test
    public void submitCodes404And410() {
        Harness.login("shop1");
        // shop1 may not buy its own goods 1, and zhangsan may not buy three of goods 14. Both are
        // refused with the asserted messages, each ending in a space, and the orders table keeps
        // its 10 seeded rows.
        String own = cartRow("2", "1", "1").get("id");
        assertEquals("不能购买自己的商品 ", clickToast(confirm(own, "10").findViewById(R.id.order_go)));
        Harness.login("zhangsan");
        String many = cartRow("1", "14", "3").get("id");
        assertEquals("库存不足 ", clickToast(confirm(many, "10").findViewById(R.id.order_go)));
        assertEquals(10, store().table("orders").size());
    }

    @Test
    public void j41_listMyOrders() {
        Harness.login("zhangsan");
        // zhangsan's six orders are listed newest first. Tab 1 narrows to the one unpaid order.
        // orderIn switches to points orders, whose single row opens the detail with id 7 and the
        // HUIYUAN role.
        OrderActivity a = open(OrderActivity.class, new Intent(app(), OrderActivity.class));
        ListView list = list(a, R.id.list, 6);
        View newest = row(list, 0);
        assertEquals("YM1500100006", text(newest, R.id.hao));
        assertEquals("拒绝收货", text(newest, R.id.orderState));
        assertEquals("价格：79.00", text(newest, R.id.item_goodPic));
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        list(a, R.id.list, 1);
        assertEquals("未付款", text(row(list, 0), R.id.orderState));
        tap(a.findViewById(R.id.orderIn));
        Harness.until(() -> rows(list) == 1 && text(row(list, 0), R.id.hao).equals("YM1500100007"));
        View points = row(list, 0);
        assertEquals("积分：500", text(points, R.id.item_goodPic));
        points.findViewById(R.id.all).performClick();
        Intent i = started(OrderDetailActivity.class);
        assertEquals("7", i.getStringExtra("number"));
        assertEquals(OrderDetailActivity.HUIYUAN, i.getIntExtra("number1", -1));
    }

    @Test
    public void j41_tabsAndListsPageFromTheFirstAndAFailedLoadEnds() throws Exception {
        Harness.login("zhangsan");
        for (int i = 0; i < 12; i++) { // twelve more unpaid cash orders: 18 in all, 13 unpaid
            Map<String, String> o = new LinkedHashMap<>(order("2"));
            o.remove("id");
            store().insert("orders", o);
        }
        // The first page shows 10 of 18, and a pull-up fetches the other 8. The unpaid tab
        // likewise goes from 10 to 13. After the points list, orderAll returns to cash orders
        // under the still-selected unpaid tab, and paging starts again at 10 before reaching 13.
        OrderActivity a = open(OrderActivity.class, new Intent(app(), OrderActivity.class));
        ListView list = list(a, R.id.list, 10);
        MyJobsTest.pull(a, false);
        assertEquals(18, rows(list));
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        list(a, R.id.list, 10);
        MyJobsTest.pull(a, false);
        assertEquals(13, rows(list));
        tap(a.findViewById(R.id.orderIn));
        list(a, R.id.list, 1);
        tap(a.findViewById(R.id.orderAll));
        list(a, R.id.list, 10);
        MyJobsTest.pull(a, false);
        assertEquals(13, rows(list));

        // With orderlist failing, a pull-down must still end the refreshing state.
        PullToRefreshListView p = (PullToRefreshListView) a.findViewById(R.id.list);
        standin.StandInServer.down = "home/carshop/orderlist";
        p.setRefreshing(false); // as a finger's pull-down: refreshing, then the listener
        MyJobsTest.pull(a, true);
        assertTrue(!p.isRefreshing());
    }

    @Test
    public void j42_deleteOrderButNotAPaidOne() {
        Harness.login("zhangsan");
        OrderActivity a = open(OrderActivity.class, new Intent(app(), OrderActivity.class));
        // Newest first, row 3 is order 3, which is paid, so its delete is refused. Row 5 is order
        // 1: its delete first fails while goods/delete is down, then succeeds, leaving five rows
        // and no order 1.
        ListView list = list(a, R.id.list, 6);
        assertEquals("订单已付款无法删除", clickToast(row(list, 3).findViewById(R.id.del)));
        assertNotNull(order("3"));
        standin.StandInServer.down = "home/goods/delete";
        assertEquals("获取数据失败", clickToast(row(list, 5).findViewById(R.id.del)));
        standin.StandInServer.down = null;
        assertEquals("订单删除成功", clickToast(row(list, 5).findViewById(R.id.del)));
        assertEquals(5, rows(list));
        assertNull(order("1"));
    }

    @Test
    public void j43_orderDetail() {
        Harness.login("zhangsan");
        // Order 4 viewed as the buyer has a tracking number, so the main button confirms receipt
        // and the second button, the one j47 uses to refuse, is shown.
        OrderDetailActivity a = detail("4", OrderDetailActivity.HUIYUAN);
        assertEquals("订单号：YM1500100004", text(a, R.id.tv_ddh));
        assertEquals("四件套床品", text(a, R.id.item_goodName));
        assertEquals("X1", text(a, R.id.item_goodNum));
        assertEquals("￥199.00", text(a, R.id.order_money));
        assertEquals("SF1000000001", text(a, R.id.wulNum));
        assertEquals("收货人：张三", text(a, R.id.order_name));
        assertEquals("收  货", text(a, R.id.order_go));
        assertEquals(View.VISIBLE, a.findViewById(R.id.order_can).getVisibility());

        OrderDetailActivity.openIndent(app(), "99", OrderDetailActivity.HUIYUAN); // no such order: {"code":404}
        OrderDetailActivity none = open(OrderDetailActivity.class, started(OrderDetailActivity.class));
        // Uses settle instead of until because there is nothing to wait for: the order-number line
        // must stay unfilled.
        Harness.settle();
        assertTrue(!text(none, R.id.tv_ddh).startsWith("订单号"));
    }

    @Test
    public void j44_payAnUnpaidOrder() {
        Harness.login("zhangsan");
        // Order 2 is unpaid, so its main button goes to payment with its order_sn. The first
        // attempt, with balance_payment down, takes nothing. The second deducts 90.00 from
        // 5000.00, leaving 4910.00, and moves the order to state 20.
        detail("2", OrderDetailActivity.HUIYUAN).findViewById(R.id.order_go).performClick();
        Intent i = started(LinePayActivity.class);
        assertEquals("YM1500100002", i.getStringExtra("order_sn"));
        LinePayActivity pay = open(LinePayActivity.class, i);
        assertEquals("订单号：YM1500100002", text(pay, R.id.pay_sn));
        assertEquals("￥90.00", text(pay, R.id.pay_amount));
        StandInServer.down = "home/member/balance_payment";
        assertEquals("获取数据失败", clickToast(pay.findViewById(R.id.pay_go)));
        StandInServer.down = null;
        assertEquals("支付成功", clickToast(pay.findViewById(R.id.pay_go)));
        assertEquals("4910.00", user("zhangsan").get("money"));
        assertEquals("20", order("2").get("order_state"));
    }

    @Test
    public void tooLittleBalanceOrPoints() {
        Harness.login("zhangsan");
        // A 10.00 balance is below order 2's 90.00, and a gold_now of 100 is below order 7's 500
        // points. Both payments are refused and both orders stay in state 10.
        user("zhangsan").put("money", "10.00");
        user("zhangsan").put("gold_now", "100");
        detail("2", OrderDetailActivity.HUIYUAN).findViewById(R.id.order_go).performClick();
        assertEquals("余额不足", clickToast(open(LinePayActivity.class, started(LinePayActivity.class)).findViewById(R.id.pay_go)));
        detail("7", OrderDetailActivity.HUIYUAN).findViewById(R.id.order_go).performClick();
        LinePayActivity points = open(LinePayActivity.class, started(LinePayActivity.class));
        assertEquals("积分500", text(points, R.id.pay_amount));
        assertEquals("积分不足", clickToast(points.findViewById(R.id.pay_go)));
        assertEquals("10", order("2").get("order_state"));
        assertEquals("10", order("7").get("order_state"));
    }

    @Test
    public void j45_cancelAPaidOrder() {
        Harness.login("zhangsan");
        // Cancelling paid order 3 sets its state to 0 and refunds 89.00 onto 5000.00, giving
        // 5089.00, then returns to the my tab.
        assertEquals("取消订单成功", clickToast(detail("3", OrderDetailActivity.HUIYUAN).findViewById(R.id.order_can)));
        assertEquals("0", order("3").get("order_state"));
        assertEquals("5089.00", user("zhangsan").get("money"));
        assertEquals(4, started(MainActivity.class).getIntExtra("position", -1));
    }

    @Test
    public void j46_confirmReceipt() {
        Harness.login("zhangsan");
        OrderDetailActivity a = detail("4", OrderDetailActivity.HUIYUAN);
        // The failed delivergoods call leaves the order as it was. The second tap sets state 40
        // and closes the detail.
        standin.StandInServer.down = "home/member/delivergoods";
        assertEquals("获取数据失败", clickToast(a.findViewById(R.id.order_go)));
        standin.StandInServer.down = null;
        assertEquals("已确认收货", clickToast(a.findViewById(R.id.order_go)));
        assertEquals("40", order("4").get("order_state"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void j47_refuseDelivery() {
        Harness.login("zhangsan");
        OrderDetailActivity a = detail("4", OrderDetailActivity.HUIYUAN);
        assertEquals("拒绝收货", text(a, R.id.order_can));
        // This endpoint is failed through downAsText rather than down. The first tap shows the
        // failure toast and the second sets state 50.
        standin.StandInServer.downAsText = "home/member/order_refuse";
        assertEquals("获取数据失败", clickToast(a.findViewById(R.id.order_can)));
        standin.StandInServer.downAsText = null;
        assertEquals("拒绝收货成功", clickToast(a.findViewById(R.id.order_can)));
        assertEquals("50", order("4").get("order_state"));
    }

    @Test
    public void j48_reviewAReceivedGoods() {
        Harness.login("zhangsan");
        // Order 5 has been received, so the main button offers a review. The saved comment is the
        // second one for goods 4 and user 1, after a seeded one.
        OrderDetailActivity a = detail("5", OrderDetailActivity.HUIYUAN);
        assertEquals("去评价", text(a, R.id.order_go));
        a.findViewById(R.id.order_go).performClick();
        ActivityWritereviews w = open(ActivityWritereviews.class, started(ActivityWritereviews.class));
        ((EditText) w.findViewById(R.id.writer_tv)).setText("回购第二次了");
        standin.StandInServer.down = "home/member/add_goods_post";
        assertEquals("获取信息失败", clickToast(w.findViewById(R.id.write_review_tv)));
        standin.StandInServer.down = null;
        assertEquals("评论成功", clickToast(w.findViewById(R.id.write_review_tv)));
        assertEquals("回购第二次了", store().where("comments", "goods_id", "4", "user_id", "1").get(1).get("content"));
    }

    @Test
    public void j49_shipWithATrackingNumber() {
        Harness.login("shop1");
        // As the merchant, paid order 3 needs a tracking number before it can ship. Tapping wulNum
        // opens the input dialog, and shipping then sets state 30 and stores shipping_code.
        OrderDetailActivity a = detail("3", OrderDetailActivity.SHANGJIA);
        assertEquals("确认发货", text(a, R.id.order_can));
        assertEquals("请添加物流单号", clickToast(a.findViewById(R.id.order_can)));
        a.findViewById(R.id.wulNum).performClick();
        trackingNumber("YT2000000001");
        assertEquals("YT2000000001", text(a, R.id.wulNum));
        assertEquals("发货成功", clickToast(a.findViewById(R.id.order_can)));
        assertEquals("30", order("3").get("order_state"));
        assertEquals("YT2000000001", order("3").get("shipping_code"));
    }

    @Test
    public void j50_editTheTrackingNumber() {
        Harness.login("shop1");
        OrderDetailActivity a = detail("4", OrderDetailActivity.SHANGJIA);
        // On shipped order 4 the merchant's main button reopens the tracking-number dialog. Toasts
        // are reset first so only the edit's own toast can satisfy the wait.
        a.findViewById(R.id.order_go).performClick();
        ShadowToast.reset();
        trackingNumber("YT3000000001");
        Harness.until(() -> ShadowToast.showedToast("修改物流单号成功"));
        assertEquals("YT3000000001", order("4").get("shipping_code"));
    }

    @Test
    public void j51_confirmTheBuyersRefusal() {
        Harness.login("shop1");
        // zhangsan refused order 6, the 79.00 row in j41. Confirming the refusal sets state 0 and
        // refunds 79.00 onto 5000.00, giving 5079.00.
        OrderDetailActivity a = detail("6", OrderDetailActivity.SHANGJIA);
        assertEquals("确认拒收", text(a, R.id.order_go));
        assertEquals("确认拒收成功", clickToast(a.findViewById(R.id.order_go)));
        assertEquals("0", order("6").get("order_state"));
        assertEquals("5079.00", user("zhangsan").get("money"));
    }

    @Test
    public void j52_storeReviewNeedsLogin() {
        // The store review screen takes the store id in sto and the endpoint in api. When logged
        // out, posting sends the user to login.
        Intent write = new Intent(app(), ActivityWritereviews.class).putExtra("sto", "2").putExtra("api", STORE_POST);
        tap(open(ActivityWritereviews.class, write).findViewById(R.id.write_review_tv));
        assertNotNull(started(Login2Activity.class));

        Harness.login("lisi");
        ActivityWritereviews w = open(ActivityWritereviews.class, write);
        ((EditText) w.findViewById(R.id.writer_tv)).setText("老板很热情");
        standin.StandInServer.down = "home/member/add_shop_post";
        assertEquals("获取信息失败", clickToast(w.findViewById(R.id.write_review_tv)));
        standin.StandInServer.down = null;
        // After posting, ReviewActivity is started with the store id in fuJInBean and the same
        // api, and the writer screen closes.
        assertEquals("评论成功", clickToast(w.findViewById(R.id.write_review_tv)));
        assertEquals(1, store().where("comments", "store_id", "2", "content", "老板很热情").size());
        Intent back = started(ReviewActivity.class);
        assertEquals("2", back.getStringExtra("fuJInBean"));
        assertEquals(STORE_POST, back.getStringExtra("api"));
        assertTrue(w.isFinishing());
    }

    @Test
    public void j66_addAnAddressWithItsRegion() {
        Harness.login("lisi");
        // Adds an address to lisi's one-entry book. The region picker is started for result 12,
        // three taps walk province, city and district, and result 20 fills addEd_city with the
        // three names joined. The saved row holds the district in town and lisi's user id 5.
        AddressActivity book = open(AddressActivity.class, new Intent(app(), AddressActivity.class));
        list(book, R.id.address_list, 1);
        book.findViewById(R.id.address_add).performClick();
        AddEditActivity a = open(AddEditActivity.class, started(AddEditActivity.class));
        assertEquals("添加地址", text(a, R.id.addEd_top_tv));
        ((EditText) a.findViewById(R.id.addEd_shr)).setText("王小二");
        ((EditText) a.findViewById(R.id.addEd_tel)).setText("13900000000");
        ((EditText) a.findViewById(R.id.addEd_add)).setText("经四路9号");
        tap(a.findViewById(R.id.addEd_city));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(12, pick.requestCode);
        CityListActivity city = open(CityListActivity.class, pick.intent);
        ListView regions = list(city, R.id.city_list, 3);
        regions.performItemClick(row(regions, 0), 0, 0);
        // Each tap reloads the list and retitles the screen, so the wait checks both before the
        // next tap.
        Harness.until(() -> rows(regions) == 2 && text(city, R.id.city_title).equals("选择城市"));
        regions.performItemClick(row(regions, 0), 0, 0);
        Harness.until(() -> rows(regions) == 2 && text(city, R.id.city_title).equals("选择区县"));
        regions.performItemClick(row(regions, 1), 1, 1);
        assertEquals(20, shadowOf(city).getResultCode());
        shadowOf(a).receiveResult(pick.intent, 20, shadowOf(city).getResultIntent());
        assertEquals("山东-济南-市中区", text(a, R.id.addEd_city));
        assertEquals("保存成功", clickToast(a.findViewById(R.id.baocun)));
        Map<String, String> saved = store().find("address", "name", "王小二");
        assertEquals("市中区", saved.get("town"));
        assertEquals("5", saved.get("user_id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void addressEditAndTheBlankCheck() {
        Harness.login("lisi");
        AddressActivity book = open(AddressActivity.class, new Intent(app(), AddressActivity.class));
        // Editing lisi's address 3 shows its saved region. A street of only spaces is refused.
        // With updata_ress failing, no dialog is left showing. The retry saves the new street and
        // keeps the district.
        row(list(book, R.id.address_list, 1), 0).findViewById(R.id.address_edit).performClick();
        AddEditActivity a = open(AddEditActivity.class, started(AddEditActivity.class));
        assertEquals("编辑地址", text(a, R.id.addEd_top_tv));
        assertEquals("山东-青岛-市南区", text(a, R.id.addEd_city));
        ((EditText) a.findViewById(R.id.addEd_add)).setText("  ");
        assertEquals("请认真填写哟", clickToast(a.findViewById(R.id.baocun)));
        ((EditText) a.findViewById(R.id.addEd_add)).setText("香港中路88号");
        standin.StandInServer.down = "home/json/updata_ress";
        assertEquals("保存失败", clickToast(a.findViewById(R.id.baocun)));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        standin.StandInServer.down = null;
        tap(a.findViewById(R.id.baocun));
        Harness.until(() -> store().find("address", "id", "3").get("adders").equals("香港中路88号"));
        assertEquals("市南区", store().find("address", "id", "3").get("town"));
    }

    @Test
    public void addressBookDefaultAndDelete() {
        Harness.login("zhangsan");
        AddressActivity book = open(AddressActivity.class, new Intent(app(), AddressActivity.class));
        ListView list = list(book, R.id.address_list, 2);
        // The first row is the default. The failed default and delete calls change nothing. Making
        // row 1 the default moves its Beijing address to the top and marks address 2 as default;
        // deleting the new second row then removes address 1.
        assertEquals("默认地址", text(row(list, 0), R.id.address_default));
        StandInServer.down = "home/json/default_ress";
        assertEquals("设置失败", clickToast(row(list, 1).findViewById(R.id.address_default)));
        StandInServer.down = "home/json/del_flea";
        assertEquals("删除失败", clickToast(row(list, 1).findViewById(R.id.address_del)));
        StandInServer.down = null;
        assertEquals("设置成功", clickToast(row(list, 1).findViewById(R.id.address_default)));
        Harness.until(() -> text(row(list, 0), R.id.address_txt).equals("北京-北京市-东城区王府井大街1号"));
        assertEquals("1", store().find("address", "id", "2").get("is_default"));
        assertEquals("删除成功", clickToast(row(list, 1).findViewById(R.id.address_del)));
        list(book, R.id.address_list, 1);
        assertNull(store().find("address", "id", "1"));
    }

    @Test
    public void xsListsTheMerchantsSales() {
        Harness.login("shop1");
        XSActivity a = open(XSActivity.class, new Intent(app(), XSActivity.class));
        // shop1's eight sales are listed newest first. Sold orders have no delete button, and
        // tapping a row opens the detail in the SHANGJIA role.
        ListView list = list(a, R.id.xs_list, 8);
        View newest = row(list, 0);
        assertEquals("YM1500100010", text(newest, R.id.hao));
        assertEquals("已付款", text(newest, R.id.orderState));
        assertEquals(View.GONE, newest.findViewById(R.id.del).getVisibility());
        newest.findViewById(R.id.all).performClick();
        Intent i = started(OrderDetailActivity.class);
        assertEquals("10", i.getStringExtra("number"));
        assertEquals(OrderDetailActivity.SHANGJIA, i.getIntExtra("number1", -1));
    }
}
