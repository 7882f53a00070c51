/*
 * Robolectric JUnit tests that drive the start screens, MainActivity's tabs, the home and category
 * fragments, search and the goods lists, each against StandInServer as Harness.fresh resets it in
 * setUp. Each test opens a screen, runs the main looper through Harness until the server's answers
 * have arrived, then reads adapters, views, toasts and the intents the app started. The private
 * helpers share one rule: started intents sit in the shadow application's queue, and next() takes
 * them oldest first, so a test must take them in the order the app started them. Failures are
 * forced by naming an endpoint in StandInServer.down or downAsText, and fresh() clears both for
 * the next test. Pull-to-refresh and AMap callbacks are reached through reflection on private
 * fields and anonymous classes, because these tests cannot make a finger's gesture or a real
 * location fix.
 */
package com.example.administrator.yuanmeng;

import static com.example.administrator.yuanmeng.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.example.administrator.yuanmeng.activity.DealActivity;
import com.example.administrator.yuanmeng.activity.MsgActivity;
import com.example.administrator.yuanmeng.activity.PhotoActivity;
import com.example.administrator.yuanmeng.activity.ShowActivity;
import com.example.administrator.yuanmeng.activity.ShowGoodActivity;
import com.example.administrator.yuanmeng.activity.SouActivity;
import com.example.administrator.yuanmeng.activity.WelcomeActivity;
import com.example.administrator.yuanmeng.sort.SellerInformationActivity;
import com.example.administrator.yuanmeng.sort.Seek3Activity;
import com.example.administrator.yuanmeng.activity.ShopActivity;
import com.example.administrator.yuanmeng.activity.RegisterActivity;
import com.example.administrator.yuanmeng.bean.FenleiBean;
import com.example.administrator.yuanmeng.bean.BannerModel;
import com.example.administrator.yuanmeng.bean.HomeCate;
import com.example.administrator.yuanmeng.bean.HotBean;
import com.example.administrator.yuanmeng.fragment.AixinFragment;
import com.example.administrator.yuanmeng.fragment.CarFragment;
import com.example.administrator.yuanmeng.fragment.CateFragment;
import com.example.administrator.yuanmeng.fragment.HomeFragment;
import com.example.administrator.yuanmeng.sort.SeekActivity;
import com.example.administrator.yuanmeng.test.EJListView;
import com.example.administrator.yuanmeng.view.Automatic2;
import com.example.administrator.yuanmeng.view.Automatic3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lljjcoder.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.citypickerview.widget.wheel.adapters.WheelViewAdapter;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** Start, tabs, home, category, search and goods lists (J1-J24, J80, J85, J86), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * SouActivity hands this path on unchanged as the "API" extra for a cash search; it ends at
     * "page=", and j18 and j21 compare against the whole string.
     */
    private static final String SEARCH = "/app.php?m=home&c=Goods&a=search&page=";
    /** Category 1's cash goods in the seed order, by sales up, by price up. */
    private static final String BY_ID = "[纯棉男士T恤, 女士针织开衫, 男士休闲裤, 真丝围巾]";
    /**
     * The exact reverse of BY_ID, so in j23 the second tap on the sales tab (sales down) gives
     * back BY_ID.
     */
    private static final String SALES_UP = "[真丝围巾, 男士休闲裤, 女士针织开衫, 纯棉男士T恤]";
    /**
     * The middle two of BY_ID swapped; reversed, it is the "price down" list that j23 spells out.
     */
    private static final String PRICE_UP = "[纯棉男士T恤, 男士休闲裤, 女士针织开衫, 真丝围巾]";
    /**
     * Chosen when the trade popup's second entry is picked; it differs from SEARCH in the case of
     * its m and c values as well as in its action.
     */
    private static final String EXCHANGE_SEARCH = "/app.php?m=Home&c=goods&a=exchange_search&page=";

    /**
     * Runs before every test, so each one starts from a reseeded store, no login and empty
     * preferences.
     */
    @Before
    public void setUp() throws Exception {
        Harness.fresh();
        // Clearing removes "first", "SOULIST" and any stored login, so WelcomeActivity takes the
        // first-start path and the search history starts empty unless a test writes them itself.
        prefs().edit().clear().commit();
        // Drains any intents already queued, so the first next() in a test returns a start made by
        // that test.
        while (next() != null) {
        }
    }

    /**
     * Removes and returns the oldest queued start, or null when none is left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * For starts that come after a delay, such as WelcomeActivity's: peeking leaves the intent
     * queued while Harness.until runs the looper (10 s at most), and next() then takes it.
     */
    private static Intent awaitStarted() {
        Harness.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /**
     * Checks for null first, so a missing start fails with "nothing started" instead of a
     * NullPointerException on getComponent.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * The tab index goes in as the "position" extra; settling 1.5 s lets the first page's requests
     * answer before a test reads any list.
     */
    private static MainActivity main(int tab) {
        MainActivity m = open(MainActivity.class, new Intent().putExtra("position", tab));
        Harness.settle();
        return m;
    }

    /**
     * Fragments that are hidden or detached are still listed by the manager, so only the visible
     * one counts as the tab on screen; returns null when no visible fragment has this type, which
     * tests assert on.
     */
    private static <T extends Fragment> T shown(MainActivity m, Class<T> type) {
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The text of a TextView inside row pos of an adapter view (the row is made by its adapter). */
    private static String cell(AdapterView<?> list, int pos, int id) {
        // Asks the adapter for a fresh row (no convert view), so this works even before the list
        // is laid out; pos is the adapter position, headers included, unlike Harness.row.
        View row = ((ListAdapter) list.getAdapter()).getView(pos, null, list);
        return text(row, id);
    }

    /**
     * The title's text colour is how the category list marks its selected row (main for selected,
     * dark_grey for the others in j16j86).
     */
    private static int color(ListView list, int pos) {
        return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(R.id.title)).getCurrentTextColor();
    }

    /**
     * Passes no row view and uses pos as the id too, so this reaches listeners that read position
     * or id.
     */
    private static void tapItem(AdapterView<?> list, int pos) {
        list.performItemClick(null, pos, pos);
    }

    /**
     * Every item is cast to HotBean, so this is only for grids whose adapter holds HotBean; the
     * result uses List.toString format, matching BY_ID and the other constants.
     */
    private static String titles(AdapterView<?> grid) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            l.add(((HotBean) grid.getAdapter().getItem(i)).getTitle());
        }
        return l.toString();
    }

    /** Taps a sort tab and gives the titles the grid then shows. */
    private static String sort(Activity a, int tab, AdapterView<?> grid) {
        // The settle gives the re-sorted request time to answer before the titles are read.
        tap(a.findViewById(tab));
        Harness.settle();
        return titles(grid);
    }

    /** What a finger's pull does: the pull-to-refresh view calls its listener. */
    @SuppressWarnings("unchecked")
    private static void pull(View ptr, boolean down) throws Exception {
        // Calls the private refresh listener directly instead of making a gesture; this does not
        // set the view's refreshing state, which is why tests that check isRefreshing call
        // setRefreshing(false) first.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<View> l = (PullToRefreshBase.OnRefreshListener2<View>) f.get(ptr);
        if (down) {
            l.onPullDownToRefresh((PullToRefreshBase<View>) ptr);
        } else {
            l.onPullUpToRefresh((PullToRefreshBase<View>) ptr);
        }
        // Lets the request started by the listener answer before the caller asserts.
        Harness.settle();
    }

    private static AdapterView<?> grid(Activity a, int id) {
        // The layout id belongs to the pull-to-refresh wrapper; the grid or list that holds the
        // adapter is its refreshable view.
        return (AdapterView<?>) ((PullToRefreshBase<?>) a.findViewById(id)).getRefreshableView();
    }

    private static List<Map<String, String>> table(String table) {
        // Tests change these rows in place (put, clear, get by index) and expect the server's next
        // answer to show the change.
        return StandInServer.store().table(table);
    }

    /**
     * Taps a button in the most recently shown dialog, such as the update or log-out confirmation.
     */
    private static void dialog(int button) {
        tap(ShadowDialog.getLatestDialog().findViewById(button));
    }

    /**
     * One test runs three starts in a row, because the preference written by the first start
     * decides where the third goes.
     */
    @Test
    public void j1FirstStartShowsTheGuideThenMainAndLaterStartsGoStraightToMain() {
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        assertOpens(ShowActivity.class, awaitStarted());
        // The welcome screen finishes itself once it has started the guide.
        assertTrue(welcome.isFinishing());
        assertFalse(prefs().getBoolean("first", true));

        ShowActivity guide = open(ShowActivity.class, null);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.show_vp);
        View go = guide.findViewById(R.id.show_go);
        // The "go" button is hidden until the last guide page; jumping to index count - 1 must
        // show it.
        assertEquals(View.GONE, go.getVisibility());
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, go.getVisibility());
        tap(go);
        assertOpens(MainActivity.class, next());
        assertTrue(guide.isFinishing());

        // "first" is now false in the preferences, so this start skips the guide and opens
        // MainActivity.
        open(WelcomeActivity.class, null);
        assertOpens(MainActivity.class, awaitStarted());
    }

    @Test
    public void j2NewVersionYesDownloadsTheApk() {
        // The device's download manager, whose enabled state the update checks.
        android.content.pm.PackageInfo downloads = new android.content.pm.PackageInfo();
        // Registers a package under the downloads provider's name, so the shadow package manager
        // has an entry for the update check to look at.
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app().getPackageManager()).installPackage(downloads);
        // The last versions row is treated as the newest; raising its version makes the start show
        // the update dialog.
        table("versions").get(table("versions").size() - 1).put("version", "9.9");
        open(WelcomeActivity.class, null);
        // The dialog appears only after the version request answers, so this waits instead of
        // settling for a fixed time.
        Harness.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("发现新版本，是否更新", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title));
        dialog(R.id.dialog_yes);
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // Yes queues exactly one DownloadManager request, whose URI is the apk address the server
        // gives.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("http://www.app-host.example/Public/App/app.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertEquals("已在后台下载，请注意查看", ShadowToast.getTextOfLatestToast());
        // After the download starts, the normal first-start path goes on to the guide, since
        // "first" was cleared in setUp.
        assertOpens(ShowActivity.class, next());
    }

    /**
     * The short settles suffice for tab switches, which swap fragments without waiting for any
     * request.
     */
    @Test
    public void j3TabsSwitchAndTheCartTabNeedsALogin() {
        MainActivity m = main(0);
        assertNotNull(shown(m, HomeFragment.class));
        tap(m.findViewById(R.id.cate));
        Harness.settle(300);
        assertNotNull(shown(m, CateFragment.class));
        assertEquals(m.getResources().getColor(R.color.orange), ((TextView) m.findViewById(R.id.cateTv)).getCurrentTextColor());

        tap(m.findViewById(R.id.shopping));
        Harness.settle(300);
        // Without a login the cart tab only toasts; the category tab stays current.
        assertEquals("您处于未登录状态", ShadowToast.getTextOfLatestToast());
        assertNotNull("the tab stays", shown(m, CateFragment.class));

        // Harness.login sets the statics and preferences that the tab checks, so the same tap now
        // opens the cart.
        Harness.login("zhangsan");
        tap(m.findViewById(R.id.shopping));
        Harness.settle();
        assertNotNull(shown(m, CarFragment.class));

        // After a recreation (rotation) the restored tabs are reused: one shows, and switching goes on.
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        tap(c.get().findViewById(R.id.cate));
        // Recreation destroys the activity and rebuilds it; the fragment manager restores the
        // fragments it held.
        c.recreate();
        Harness.settle();
        // Exactly one visible fragment shows that restored tabs are reused, not stacked on top of
        // new copies; the null filter is there because the support library's fragment list can
        // hold null entries.
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f != null && f.isVisible()).count());
        tap(c.get().findViewById(R.id.shopping));
        Harness.settle(300);
        assertNotNull(shown(c.get(), CarFragment.class));
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f != null && f.isVisible()).count());
    }

    /**
     * The two presses come back to back with no looper run between them, so the second falls
     * inside whatever exit window the activity keeps.
     */
    @Test
    public void j4BackTwiceExits() {
        MainActivity m = main(0);
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only warns with a toast; the activity stays open.
        assertEquals("再点击一次退出应用程序", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(m.isFinishing());
    }

    /**
     * A login written only to the preferences, as a previous session would leave it, is enough for
     * MainActivity to restore the statics.
     */
    @Test
    public void storedLoginIsRestoredOnResumeAndTheNextMainLoadsTheUser() {
        String id = user("zhangsan").get("user_id");
        prefs().edit().putString("user_id", id).putString("username", "zhangsan").putInt("iscompany", 0).commit();
        main(0);
        assertEquals(id, MyApplication.userId);
        assertTrue(MyApplication.isLogIn);
        // The first MainActivity restores the id and flag but does not fill MyApplication.users.
        assertNull(MyApplication.users);
        main(0);
        // The second MainActivity sees the restored login and asks the server for the user, which
        // fills MyApplication.users.
        Harness.until(() -> MyApplication.users != null);
        assertEquals("zhangsan", MyApplication.users.getUsers_name());
    }

    /**
     * Tab 4 holds the log-out button, which asks for confirmation in a dialog before it clears
     * anything.
     */
    @Test
    public void j5LogOutClearsTheSessionAndGoesHome() {
        Harness.login("zhangsan");
        MainActivity m = main(4);
        tap(m.findViewById(R.id.my_tuichu));
        dialog(R.id.dialog_yes);
        Harness.settle(300);
        // Logging out resets userId to the empty string, the same value Harness.fresh uses for "no
        // login".
        assertEquals("", MyApplication.userId);
        assertFalse(MyApplication.isLogIn);
        assertNull(prefs().getString("user_id", null));
        // After logging out the app switches back to the home tab.
        assertNotNull(shown(m, HomeFragment.class));
    }

    /**
     * No fix is delivered under Robolectric, so the client runs but the city label keeps the text
     * the home layout starts with.
     */
    @Test
    public void j6LocationStartsAndWithoutAFixTheDefaultCityStays() throws Exception {
        MainActivity m = main(0);
        HomeFragment home = shown(m, HomeFragment.class);
        Field f = HomeFragment.class.getDeclaredField("mLocationClient");
        f.setAccessible(true);
        assertTrue(((AMapLocationClient) f.get(home)).isStarted());
        assertEquals("济南", text(home.getView(), R.id.home_city));
    }

    /** AMap's answer: HomeFragment's location listener called with a fix in this city. */
    private static void located(HomeFragment home, String city) throws Exception {
        for (int i = 1; ; i++) {
            Class<?> c = Class.forName(HomeFragment.class.getName() + "$" + i);
            if (AMapLocationListener.class.isAssignableFrom(c)) {
                Constructor<?> k = c.getDeclaredConstructors()[0];
                k.setAccessible(true);
                AMapLocation fix = new AMapLocation("");
                fix.setErrorCode(0);
                fix.setCity(city);
                fix.setDistrict("");
                ((AMapLocationListener) k.newInstance(home)).onLocationChanged(fix);
                return;
            }
        }
    }

    /**
     * Checks that answers arriving while the home view is gone (hot goods, a location fix, a
     * failed refresh) are kept or dropped without crashing.
     */
    @Test
    public void j6j13j14LateAnswersAfterTheHomeViewIsGone() throws Exception {
        MainActivity m = main(0);
        HomeFragment home = shown(m, HomeFragment.class);
        Field f = HomeFragment.class.getDeclaredField("mLocationClient");
        f.setAccessible(true);
        AMapLocationClient first = (AMapLocationClient) f.get(home);
        // Starts a load-more request whose answer arrives only after the detach below.
        home.getView().findViewById(R.id.hotMove).performClick(); // answered after the view is gone
        m.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        // The fragment stops its location client once its view is gone; waiting for that keeps the
        // fix below from landing on a running client.
        Harness.until(() -> !first.isStarted());
        // The fix is delivered while the fragment is detached, so no city label exists yet.
        located(home, "青岛市");
        Harness.settle();
        // Reattaching builds a new view; it must show the city from the fix delivered while
        // detached, shortened as the assertion shows, and the full news list.
        m.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        MyApplication.city = "";
        View v = home.getView();
        assertEquals("青岛", text(v, R.id.home_city));
        assertEquals(table("news").size(), ((AdapterView<?>) v.findViewById(R.id.list_news)).getAdapter().getCount());
        // The field is read again because the reattached view has a new client, which must start
        // on its own.
        Harness.until(((AMapLocationClient) f.get(home))::isStarted);

        // Naming the nearby-merchants endpoint makes StandInServer fail it, so the pull ends in
        // the failure toast.
        StandInServer.down = "home/system/fujin";
        pull(v.findViewById(R.id.pull_refresh_scrollview), true);
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        m.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        // The view is kept from before the removal; the test passes as long as this late pull and
        // its answer throw nothing.
        pull(v.findViewById(R.id.pull_refresh_scrollview), true); // answered after the fragment has left
    }

    /**
     * The city picker is started for a result, so its intent is read from the result queue, not
     * with next().
     */
    @Test
    public void j7PickedCityReloadsTheMerchants() {
        MainActivity m = main(0);
        View home = shown(m, HomeFragment.class).getView();
        tap(home.findViewById(R.id.home_city));
        Intent pick = shadowOf(m).getNextStartedActivityForResult().intent;
        assertOpens(CityPickerActivity.class, pick);
        // Delivers the picker's answer as if the user chose this city; the merchants list then
        // reloads for it.
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picked_city", "青岛"));
        Harness.settle();
        assertEquals("青岛", text(home, R.id.home_city));
        AdapterView<?> stores = (AdapterView<?>) home.findViewById(R.id.home_gv2);
        // Only one seeded merchant is in the picked city, so the grid shrinks to one cell.
        assertEquals(1, stores.getAdapter().getCount());
        assertEquals("海滨生鲜", cell(stores, 0, R.id.merchants_name_tv));
    }

    /**
     * The merchants grid starts empty; the pull down is what fills it here.
     */
    @Test
    public void j8NearbyMerchantsOpenTheirPage() throws Exception {
        MainActivity m = main(0);
        View home = shown(m, HomeFragment.class).getView();
        AdapterView<?> stores = (AdapterView<?>) home.findViewById(R.id.home_gv2);
        assertEquals("asked for after a location fix, a refresh or a picked city", 0, stores.getAdapter().getCount());
        pull(home.findViewById(R.id.pull_refresh_scrollview), true);
        // Two seeded merchants match the default city.
        assertEquals(2, stores.getAdapter().getCount());
        assertEquals("泉城优品商行", cell(stores, 0, R.id.merchants_name_tv));
        assertEquals("联系人:李四", cell(stores, 0, R.id.merchants_number_tv));
        assertEquals("电话：13800000002", cell(stores, 0, R.id.merchants_phone_tv));
        tapItem(stores, 0);
        Intent i = next();
        assertOpens(SellerInformationActivity.class, i);
        // The merchant's id travels under an extra named after the target class.
        assertEquals("2", i.getStringExtra("SellerInformationActivity"));
    }

    /**
     * The banner holds one carousel view, with a page and a dot per banners row.
     */
    @Test
    public void j9j86BannerShowsEveryPictureAndAdvancesEveryThreeSeconds() {
        MainActivity m = main(0);
        ViewGroup banner = (ViewGroup) shown(m, HomeFragment.class).getView().findViewById(R.id.banner);
        assertEquals(1, banner.getChildCount());
        ViewPager pager = (ViewPager) banner.findViewById(R.id.whatsnew_viewpager);
        assertEquals(table("banners").size(), pager.getAdapter().getCount());
        assertEquals(table("banners").size(), ((ViewGroup) banner.findViewById(R.id.dot_linear_layout)).getChildCount());
        int before = pager.getCurrentItem();
        // 3.5 s covers one 3 s interval, so the pager moves by exactly one page.
        Harness.settle(3500);
        assertEquals(before + 1, pager.getCurrentItem());
        View carousel = banner.getChildAt(0);
        // Taking the carousel off the screen must stop its timer.
        banner.removeView(carousel);
        Harness.settle(3500);
        assertEquals("no paging off the screen", before + 1, pager.getCurrentItem());
        banner.addView(carousel);
        Harness.settle(3500);
        // Paging resumes and wraps: with three banners and before = 0 the item goes 0, 1, then 2 %
        // 3 = 2; with two, (0 + 2) % 2 = 0 returns to the first page.
        assertEquals((before + 2) % table("banners").size(), pager.getCurrentItem());
    }

    /**
     * A list holding a null entry and one picture: the null must be skipped, leaving a single
     * page.
     */
    @Test
    public void j86BannersShowTheirOwnEntriesAndSkipEmptyOnes() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BannerModel pic = new BannerModel();
        pic.setTu("http://www.shop.example//Uploads/banner/1.jpg");
        List<BannerModel> data = new ArrayList<>(Arrays.asList(null, pic));
        LinearLayout box = new LinearLayout(host);
        // Each carousel is placed in a real layout so that it has a window, as on the home screen.
        box.addView(new Automatic2(host, data, false, host, 1.0, 0.5).getView());
        box.addView(new Automatic3(host, data, false, host, 0.75, 0.35).getView());
        host.setContentView(box);
        Harness.settle(200);
        assertEquals(1, ((ViewPager) box.getChildAt(1).findViewById(R.id.whatsnew_viewpager)).getAdapter().getCount());
        // A null list must not throw in either constructor; the test only requires construction to
        // succeed.
        new Automatic2(host, null, false, host, 1.0, 0.5);
        new Automatic3(host, null, false, host, 0.75, 0.35);
        // The constructors skip the null entry without removing it from the caller's list.
        assertEquals("the caller's list stays as it was", 2, data.size());
    }

    /**
     * The home grid lists the seeded top categories plus a final "more" cell, five cells in all.
     */
    @Test
    public void j10CategoryGridOpensGoodsAndMoreOpensTheCategoryTab() {
        MainActivity m = main(0);
        AdapterView<?> grid = (AdapterView<?>) shown(m, HomeFragment.class).getView().findViewById(R.id.home_gv);
        int n = grid.getAdapter().getCount();
        assertEquals(5, n);
        assertEquals("服饰鞋包", cell(grid, 0, R.id.title));
        assertEquals("更多", cell(grid, n - 1, R.id.title));
        tapItem(grid, 0);
        Intent i = next();
        assertOpens(ShowGoodActivity.class, i);
        // The chosen category goes to ShowGoodActivity serialized as a HomeCate under the target
        // class's name.
        assertEquals("服饰鞋包", ((HomeCate) i.getSerializableExtra("ShowGoodActivity")).getCate_name());
        // The last cell is not a category: it switches MainActivity to the category tab instead of
        // starting a screen.
        tapItem(grid, n - 1);
        Harness.settle(300);
        assertNotNull(shown(m, CateFragment.class));
    }

    /**
     * A news row opens DealActivity, which shows the title and loads the article page in its
     * WebView.
     */
    @Test
    public void j11j12NewsOpensTheArticle() {
        MainActivity m = main(0);
        AdapterView<?> news = (AdapterView<?>) shown(m, HomeFragment.class).getView().findViewById(R.id.list_news);
        assertEquals(table("news").size(), news.getAdapter().getCount());
        assertEquals("商城正式上线", cell(news, 0, R.id.home_newsTv));
        tapItem(news, 0);
        Intent i = next();
        assertOpens(DealActivity.class, i);
        // The started intent is opened as a real activity so that its title view and WebView can
        // be checked.
        DealActivity deal = open(DealActivity.class, i);
        assertEquals("商城正式上线", text(deal, R.id.deal_tv));
        WebView web = (WebView) deal.findViewById(R.id.deal_web);
        assertEquals("http://www.shop.example/app.php?m=Home&c=News&a=news_deta&id=11", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * The hot grid shows 10 goods first; the load-more label then loads every cash good (exchange
     * 0) and changes its text.
     */
    @Test
    public void j13HotGoodsLoadMoreAndOpen() {
        MainActivity m = main(0);
        View home = shown(m, HomeFragment.class).getView();
        AdapterView<?> hot = (AdapterView<?>) home.findViewById(R.id.home_gv3);
        assertEquals(10, hot.getAdapter().getCount());
        assertEquals("点击加载更多", text(home, R.id.hotMove));
        // Hot goods show a cash price, starting with the yuan sign.
        assertTrue(cell(hot, 0, R.id.city_grid1_pic).startsWith("￥"));
        tap(home.findViewById(R.id.hotMove));
        Harness.settle();
        int cash = StandInServer.store().where("goods", "exchange", "0").size();
        assertEquals(cash, hot.getAdapter().getCount());
        assertEquals("已全部加载完成", text(home, R.id.hotMove));
        tapItem(hot, 0);
        Intent i = next();
        assertOpens(Seek3Activity.class, i);
        // The goods id goes to Seek3Activity under the extra "DATA11".
        assertEquals(((HotBean) hot.getAdapter().getItem(0)).getGoods_id(), i.getStringExtra("DATA11"));
    }

    /**
     * Changes the first news title in the store, so the reload can be told apart from the first
     * load.
     */
    @Test
    public void j14PullDownReloadsWithoutDuplicates() throws Exception {
        MainActivity m = main(0);
        View home = shown(m, HomeFragment.class).getView();
        AdapterView<?> news = (AdapterView<?>) home.findViewById(R.id.list_news);
        AdapterView<?> stores = (AdapterView<?>) home.findViewById(R.id.home_gv2);
        AdapterView<?> hot = (AdapterView<?>) home.findViewById(R.id.home_gv3);
        table("news").get(0).put("title", "商城周年庆");
        pull(home.findViewById(R.id.pull_refresh_scrollview), true);
        // The counts stay as on first load: a pull replaces the lists rather than appending to
        // them, and the hot grid falls back to its first page of 10.
        assertEquals(table("news").size(), news.getAdapter().getCount());
        assertEquals("商城周年庆", cell(news, 0, R.id.home_newsTv));
        assertEquals(2, stores.getAdapter().getCount());
        assertEquals(10, hot.getAdapter().getCount());
    }

    /**
     * Each shortcut starts its screen directly; none of them needs a login.
     */
    @Test
    public void j15ShortcutsOpenSearchScanAndMerchants() {
        MainActivity m = main(0);
        View home = shown(m, HomeFragment.class).getView();
        tap(home.findViewById(R.id.home_sou));
        assertOpens(SouActivity.class, next());
        tap(home.findViewById(R.id.home_sao));
        assertOpens(MsgActivity.class, next());
        tap(home.findViewById(R.id.move));
        assertOpens(ShopActivity.class, next());
    }

    /** The scan screen reads a QR code from a picture picked through PhotoActivity. */
    @Test
    public void j15ScanReadsAPickedPicture() throws Exception {
        // The pick button starts PhotoActivity for a result, and its answer carries a picture path
        // in "data".
        MsgActivity scan = open(MsgActivity.class, null);
        tap(scan.findViewById(R.id.msg_pick));
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertOpens(PhotoActivity.class, pick);
        // A blank picture holds no code, so the scan ends in the "not recognised" toast.
        shadowOf(scan).receiveResult(pick, 20, picture(null));
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());

        // Plain text such as a web address is only shown; the scan screen stays open.
        shadowOf(scan).receiveResult(pick, 20, picture("http://www.shop.example/"));
        assertEquals("http://www.shop.example/", text(scan, R.id.msg_tv));
        assertFalse(scan.isFinishing());

        // A referrer code opens registration with the name after the prefix as "OPTION1" and
        // closes the scan screen.
        shadowOf(scan).receiveResult(pick, 20, picture("yuanmeng:referrer:zhangsan"));
        Intent reg = next();
        assertOpens(RegisterActivity.class, reg);
        assertEquals("zhangsan", reg.getStringExtra("OPTION1"));
        assertTrue(scan.isFinishing());
    }

    /** PhotoActivity's answer: the path of a picture holding this QR code (none: a blank picture). */
    private static Intent picture(String code) throws Exception {
        // A null code leaves no matrix, so every pixel below is painted white.
        BitMatrix m = code == null ? null : new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // One bitmap pixel per matrix cell: black where the QR matrix is set, white
                // elsewhere.
                b.setPixel(x, y, m != null && m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File f = File.createTempFile("code", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().putExtra("data", f.getPath());
    }

    /**
     * With no categories the left list never gets an adapter at all, not even an empty one.
     */
    @Test
    public void j16NoCategoriesLeaveTheTabEmpty() {
        table("categories").clear();
        MainActivity m = main(1);
        assertNull(((ListView) shown(m, CateFragment.class).getView().findViewById(R.id.listview1)).getAdapter());
    }

    /**
     * The left list, the sub-category list and a banner pager stay in step: choosing by either the
     * list or the banner selects the same category.
     */
    @Test
    public void j16j86CategoriesSelectByListOrBanner() {
        MainActivity m = main(1);
        View cate = shown(m, CateFragment.class).getView();
        ListView left = (ListView) cate.findViewById(R.id.listview1);
        AdapterView<?> sons = (AdapterView<?>) cate.findViewById(R.id.listview2);
        // The seed holds four top categories; the first is selected at start.
        assertEquals(4, left.getAdapter().getCount());
        assertEquals(m.getResources().getColor(R.color.main), color(left, 0));
        assertEquals("男装", cell(sons, 0, R.id.title));

        tapItem(left, 1);
        sons = (AdapterView<?>) cate.findViewById(R.id.listview2);
        assertEquals("休闲零食", cell(sons, 0, R.id.title));
        assertEquals(m.getResources().getColor(R.color.main), color(left, 1));
        assertEquals(m.getResources().getColor(R.color.dark_grey), color(left, 0));
        ViewPager pager = (ViewPager) cate.findViewById(R.id.whatsnew_viewpager);
        // Tapping the second category also moves the banner pager to index 1.
        assertEquals(1, pager.getCurrentItem());

        // Paging the banner the other way selects the third category and shows its sub-categories.
        pager.setCurrentItem(2);
        assertEquals("厨房用品", cell(sons, 0, R.id.title));
    }

    /**
     * The points switch changes which list API the sub-category passes on; the all switch restores
     * the cash list.
     */
    @Test
    public void j17PointsSwitchOpensTheExchangeList() {
        MainActivity m = main(1);
        View cate = shown(m, CateFragment.class).getView();
        AdapterView<?> sons = (AdapterView<?>) cate.findViewById(R.id.listview2);
        tap(cate.findViewById(R.id.opInteger));
        tapItem(sons, 0);
        HomeCate c = (HomeCate) next().getSerializableExtra("ShowGoodActivity");
        assertEquals("男装", c.getCate_name());
        assertEquals("/app.php?m=home&c=Goods&a=exchange_goods_list", c.getApi());
        tap(cate.findViewById(R.id.opAll));
        tapItem(sons, 0);
        assertEquals("/app.php?m=home&c=Goods&a=goods_lists", ((HomeCate) next().getSerializableExtra("ShowGoodActivity")).getApi());
    }

    /**
     * Three searches trace the history rule: after the first tea search it is [tea]; after the pot
     * search [tea, pot]; the second tea search moves tea to the end instead of adding it twice,
     * giving ["锅","茶"].
     */
    @Test
    public void j18SearchKeepsAHistoryWithoutDuplicates() {
        SouActivity sou = open(SouActivity.class, null);
        TextView ev = (TextView) sou.findViewById(R.id.sou_ev);
        ev.setText("茶");
        tap(sou.findViewById(R.id.sou_sou));
        Intent i = next();
        assertOpens(ShowGoodActivity.class, i);
        assertEquals(SEARCH, i.getStringExtra("API"));
        assertEquals("茶", i.getStringExtra("KEY"));

        tap(sou.findViewById(R.id.op_trade));
        // The trade filter is a popup window whose list holds the trade types; entry 1 is points.
        ListView groups = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvGroup);
        assertEquals("积分", cell(groups, 1, R.id.title));
        tapItem(groups, 1);
        assertEquals("积分", text(sou, R.id.op_trade));
        ev.setText("锅");
        tap(sou.findViewById(R.id.sou_sou));
        // With points chosen, the search goes to the exchange search API.
        assertEquals(EXCHANGE_SEARCH, next().getStringExtra("API"));
        ev.setText("茶");
        tap(sou.findViewById(R.id.sou_sou));
        assertEquals("[\"锅\",\"茶\"]", prefs().getString("SOULIST", null));

        // Takes the last search's start, so the next() below returns the history tap's start.
        next();
        SouActivity again = open(SouActivity.class, null);
        AdapterView<?> history = (AdapterView<?>) again.findViewById(R.id.sou_list);
        // A new SouActivity reads the stored history, two entries, and shows the clear button.
        assertEquals(2, history.getAdapter().getCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.sou_btn).getVisibility());
        tapItem(history, 1);
        assertEquals("茶", next().getStringExtra("KEY"));
    }

    /**
     * The clear button removes the key from the preferences, empties the list and hides itself.
     */
    @Test
    public void j19ClearHistory() {
        prefs().edit().putString("SOULIST", "[\"茶\"]").commit();
        SouActivity sou = open(SouActivity.class, null);
        tap(sou.findViewById(R.id.sou_btn));
        assertNull(prefs().getString("SOULIST", null));
        assertEquals(0, ((AdapterView<?>) sou.findViewById(R.id.sou_list)).getAdapter().getCount());
        assertEquals(View.GONE, sou.findViewById(R.id.sou_btn).getVisibility());
    }

    /**
     * Goes through ShowGoodActivity's static starter with the application context and opens the
     * intent it queued, as a category tap would.
     */
    private static ShowGoodActivity category(String id, String name) {
        HomeCate c = new HomeCate();
        c.setCate_id(id);
        c.setCate_name(name);
        ShowGoodActivity.openShowGood(app(), c);
        ShowGoodActivity a = open(ShowGoodActivity.class, next());
        Harness.settle();
        return a;
    }

    @Test
    public void j20CategoryGoodsShowAndOpen() {
        ShowGoodActivity a = category("1", "服饰鞋包");
        assertEquals("服饰鞋包", text(a, R.id.good_tabTv));
        // Category 1's cash goods come in seed order at first, with prices formatted to two
        // decimals after the yuan sign.
        AdapterView<?> grid = grid(a, R.id.good_gv);
        assertEquals(BY_ID, titles(grid));
        assertEquals("￥59.00", cell(grid, 0, R.id.city_grid1_pic));
        tapItem(grid, 0);
        // The first good's id is "1", passed to the details screen as "DATA11".
        assertEquals("1", next().getStringExtra("DATA11"));
    }

    /**
     * The same search word gives cash prices on the cash API and "points + cash" prices on the
     * exchange API.
     */
    @Test
    public void j21SearchResultsShowCashOrPointsPrices() throws Exception {
        ShowGoodActivity.openShowSou(app(), SEARCH, "茶");
        ShowGoodActivity a = open(ShowGoodActivity.class, next());
        Harness.settle();
        AdapterView<?> grid = grid(a, R.id.good_gv);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("泉水绿茶礼盒", cell(grid, 0, R.id.city_grid1_title));
        assertEquals("￥168.00", cell(grid, 0, R.id.city_grid1_pic));

        ShowGoodActivity.openShowSou(app(), EXCHANGE_SEARCH, "茶");
        a = open(ShowGoodActivity.class, next());
        Harness.settle();
        grid = grid(a, R.id.good_gv);
        assertEquals(1, grid.getAdapter().getCount());
        // The exchange result shows points and cash together, here 200 points and no cash.
        assertEquals("积分200+￥0.00", cell(grid, 0, R.id.city_grid1_pic));

        PullToRefreshBase<?> p = (PullToRefreshBase<?>) a.findViewById(R.id.good_gv);
        StandInServer.down = "home/goods/exchange_search";
        p.setRefreshing(false); // as a finger's pull-down: refreshing, then the listener
        pull(p, true);
        // A failed refresh must still end the refreshing state and report the failure.
        assertFalse(p.isRefreshing());
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A merchant's goods load 10 per page: a pull up appends the next page, a pull down or a sort
     * starts again from page one.
     */
    @Test
    public void j22OneMerchantsGoodsPageByPage() throws Exception {
        ShowGoodActivity.openShowShop(app(), "2", "泉城优品商行");
        ShowGoodActivity a = open(ShowGoodActivity.class, next());
        Harness.settle();
        assertEquals("泉城优品商行", text(a, R.id.good_tabTv));
        AdapterView<?> grid = grid(a, R.id.good_gv);
        // Merchant 2's goods show points and cash together even when the points are 0.
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals("纯棉男士T恤", cell(grid, 0, R.id.city_grid1_title));
        assertEquals("积分0+￥59.00", cell(grid, 0, R.id.city_grid1_pic));
        pull(a.findViewById(R.id.good_gv), false);
        // One pull up reaches every good of merchant 2, so that merchant has more than 10 but no
        // more than 20.
        assertEquals(StandInServer.store().where("goods", "shop_id", "2").size(), grid.getAdapter().getCount());
        pull(a.findViewById(R.id.good_gv), true);
        assertEquals(10, grid.getAdapter().getCount());
        pull(a.findViewById(R.id.good_gv), false);
        tap(a.findViewById(R.id.bt2)); // a sort starts again from the first page
        Harness.settle();
        assertEquals(10, grid.getAdapter().getCount());
        pull(a.findViewById(R.id.good_gv), false);
        assertEquals(StandInServer.store().where("goods", "shop_id", "2").size(), grid.getAdapter().getCount());

        PullToRefreshBase<?> p = (PullToRefreshBase<?>) a.findViewById(R.id.good_gv);
        StandInServer.down = "home/goods/list_goods";
        p.setRefreshing(false);
        pull(p, true);
        // A failed pull down on this list must end the refreshing state as well.
        assertFalse(p.isRefreshing());
    }

    /**
     * The sales and price tabs each toggle between up and down on repeated taps, and the chosen
     * tab's label turns red.
     */
    @Test
    public void j23SortTabsSendSalesAndPriceOrdersAndToggle() {
        ShowGoodActivity a = category("1", "服饰鞋包");
        AdapterView<?> grid = grid(a, R.id.good_gv);
        assertEquals("first tap: sales up", SALES_UP, sort(a, R.id.bt2, grid));
        assertEquals(Color.RED, ((TextView) a.findViewById(R.id.bt2Tv)).getCurrentTextColor());
        assertEquals("second tap: sales down", BY_ID, sort(a, R.id.bt2, grid));
        assertEquals(PRICE_UP, sort(a, R.id.bt3, grid));
        assertEquals("price down", "[真丝围巾, 女士针织开衫, 男士休闲裤, 纯棉男士T恤]", sort(a, R.id.bt3, grid));
        // Returning to sales reuses its last order (down) instead of starting at up again.
        assertEquals("back to sales keeps its last order", BY_ID, sort(a, R.id.bt2, grid));
        // The first tab sends no sort and gives the seed order.
        assertEquals(BY_ID, sort(a, R.id.bt1, grid));
        assertEquals(Color.RED, ((TextView) a.findViewById(R.id.bt1Tv)).getCurrentTextColor());
    }

    /**
     * SeekActivity takes its category and the list API through extras and shows an empty panel
     * when a category has no goods.
     */
    @Test
    public void j24SeekGridSortsAndShowsTheEmptyPanel() {
        String api = "http://www.shop.example/app.php?m=Home&c=Goods&a=goods_lists&cate_id=";
        SeekActivity a = open(SeekActivity.class, new Intent().putExtra("cate_id", "1").putExtra("cate_name", "服饰鞋包").putExtra("api", api));
        Harness.settle();
        AdapterView<?> grid = grid(a, R.id.grid_photo);
        assertEquals(BY_ID, titles(grid));
        assertEquals(View.GONE, a.findViewById(R.id.wu_jg).getVisibility());
        assertEquals(SALES_UP, sort(a, R.id.bt2, grid));
        assertEquals(PRICE_UP, sort(a, R.id.bt3, grid));

        // Category 99 has no goods, so the empty panel shows; its button closes the screen.
        SeekActivity none = open(SeekActivity.class, new Intent().putExtra("cate_id", "99").putExtra("cate_name", "无").putExtra("api", api));
        Harness.settle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.wu_jg).getVisibility());
        tap(none.findViewById(R.id.wu_go));
        assertTrue(none.isFinishing());
    }

    /**
     * Eight copies of good 1, made without an id, raise category 1 to 12 cash goods: a first page
     * of 10 and a second of 2.
     */
    @Test
    public void j24FailedPullUpEndsTheSpinnerAndAsksForThatPageAgain() throws Exception {
        for (int i = 0; i < 8; i++) {
            Map<String, String> g = new java.util.LinkedHashMap<>(StandInServer.store().find("goods", "id", "1"));
            g.remove("id");
            StandInServer.store().insert("goods", g);
        }
        String api = "http://www.shop.example/app.php?m=Home&c=Goods&a=goods_lists&cate_id=";
        SeekActivity a = open(SeekActivity.class, new Intent().putExtra("cate_id", "1").putExtra("cate_name", "服饰鞋包").putExtra("api", api));
        Harness.settle();
        AdapterView<?> grid = grid(a, R.id.grid_photo);
        assertEquals(10, grid.getAdapter().getCount());
        PullToRefreshBase<?> ptr = (PullToRefreshBase<?>) a.findViewById(R.id.grid_photo);
        StandInServer.down = "home/goods/goods_lists";
        ptr.setRefreshing(false);
        // Failing the endpoint makes this pull up fail; the spinner must stop.
        pull(ptr, false);
        assertFalse(ptr.isRefreshing());
        StandInServer.down = null;
        // downAsText makes the endpoint fail in a second way; that pull must stop the spinner too.
        StandInServer.downAsText = "home/goods/goods_lists";
        ptr.setRefreshing(false);
        pull(ptr, false);
        assertFalse(ptr.isRefreshing());
        StandInServer.downAsText = null;
        pull(ptr, false);
        // 10 + 2 = 12 shows the failed pulls did not move the page on: had they advanced it, this
        // pull would ask for page 4, which is empty, and the grid would stay at 10.
        assertEquals(12, grid.getAdapter().getCount());
    }

    /**
     * The love tab shows member and merchant counts from the server; its member count equals the
     * users rows that are not companies.
     */
    @Test
    public void j80LoveTabShowsTheCounts() throws Exception {
        MainActivity m = main(0);
        tap(m.findViewById(R.id.merchants));
        Harness.settle();
        View love = shown(m, AixinFragment.class).getView();
        int members = StandInServer.store().where("users", "iscompany", "0").size();
        assertEquals(members + "个", text(love, R.id.tsNum));
        // Only the format of the merchant count is checked, digits followed by the unit.
        assertTrue(text(love, R.id.sjNum).matches("\\d+家"));
        assertFalse(text(love, R.id.aixinNum).isEmpty());

        StandInServer.down = "home/goods/love";
        PullToRefreshBase<?> ptr = (PullToRefreshBase<?>) love.findViewById(R.id.pull_refresh_scrollview);
        ptr.setRefreshing(false);
        pull(ptr, true);
        assertFalse(ptr.isRefreshing());
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        // The fragment leaves, and the pull below must neither crash nor toast on an answer that
        // arrives after it has gone.
        m.getSupportFragmentManager().beginTransaction().remove(shown(m, AixinFragment.class)).commitNow();
        pull(ptr, true); // answered after the fragment has left
    }

    /**
     * Two categories, the first with no sub-items, exercise both levels of the wheel and an empty
     * second choice.
     */
    @Test
    public void j85CategoryWheelListsBothLevelsDeliversTheChoiceAndCancels() throws Exception {
        List<FenleiBean> fen = new Gson().fromJson("[{\"cate_id\":\"1\",\"cate_name\":\"服饰鞋包\",\"son\":[]},"
                + "{\"cate_id\":\"2\",\"cate_name\":\"食品生鲜\",\"son\":[{\"cate_id\":\"7\",\"cate_name\":\"休闲零食\"}]}]",
                new TypeToken<List<FenleiBean>>() {
                }.getType());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EJListView ej = new EJListView(host, fen);
        host.setContentView(ej);
        WheelView list1 = (WheelView) ej.findViewById(R.id.list1);
        Field f = WheelView.class.getDeclaredField("viewAdapter");
        f.setAccessible(true);
        // The wheel's adapter is private, so it is read by reflection to count and draw its items.
        WheelViewAdapter names = (WheelViewAdapter) f.get(list1);
        assertEquals(2, names.getItemsCount());
        assertEquals("食品生鲜", ((TextView) names.getItem(1, null, null)).getText().toString());
        WheelViewAdapter sons = (WheelViewAdapter) f.get(ej.findViewById(R.id.list2));
        assertEquals("the first category has no sub-items", 0, sons.getItemsCount());
        list1.setCurrentItem(1);
        // Moving the first wheel to the second category refills the second wheel's adapter with
        // its sub-items.
        assertEquals("休闲零食", ((TextView) sons.getItem(0, null, null)).getText().toString());
        final List<String> chosen = new ArrayList<>();
        final boolean[] cancelled = {false};
        ej.setListener(new EJListView.EjTextListener() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }

            @Override
            public void optionText(String option1, String option2) {
                chosen.add(option1 + "/" + option2);
            }
        });
        tap(ej.findViewById(R.id.ok));
        list1.setCurrentItem(0);
        tap(ej.findViewById(R.id.ok));
        // The second choice comes back empty when the category has no sub-items, giving "服饰鞋包/".
        assertEquals("[食品生鲜/休闲零食, 服饰鞋包/]", chosen.toString());
        // Showing a category's sub-items must not change the caller's lists.
        assertEquals("the categories keep their sub-items", 1, fen.get(1).getSon().size());
        tap(ej.findViewById(R.id.cancel));
        assertTrue(cancelled[0]);
        // A list holding one category must construct without throwing.
        new EJListView(host, fen.subList(1, 2));
    }

    /**
     * "first" is false, so after No the start goes straight to MainActivity and nothing is queued
     * for download.
     */
    @Test
    public void updateDialogNoGoesOnWithoutDownloading() {
        prefs().edit().putBoolean("first", false).commit();
        table("versions").get(table("versions").size() - 1).put("version", "9.9");
        open(WelcomeActivity.class, null);
        Harness.until(() -> ShadowDialog.getLatestDialog() != null);
        dialog(R.id.dialog_no);
        assertOpens(MainActivity.class, next());
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(dm).getRequestCount());
    }

    /**
     * An 11-character title is cut to its first 6 characters followed by "..."; article "16" shows
     * a local picture and loads no URL into the hidden WebView.
     */
    @Test
    public void dealTitlesAreShortenedAndArticle16IsALocalPicture() {
        DealActivity.openDeal(app(), "爱心公益活动说明与细则", "16");
        DealActivity deal = open(DealActivity.class, next());
        assertEquals("爱心公益活动...", text(deal, R.id.deal_tv));
        assertEquals(View.GONE, deal.findViewById(R.id.deal_web).getVisibility());
        assertEquals(View.VISIBLE, deal.findViewById(R.id.showIv).getVisibility());
        assertNull(shadowOf((WebView) deal.findViewById(R.id.deal_web)).getLastLoadedUrl());
    }
}
