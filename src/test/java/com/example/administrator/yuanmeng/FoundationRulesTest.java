/*
 * Pins down, under Robolectric, the helper rules the screens rely on: the bank card and e-mail
 * checks, seconds-based time formatting, the adapter working on the caller's list, and WheelView's
 * index arithmetic. The time test changes the JVM default zone and always restores it.
 */
package com.example.administrator.yuanmeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.util.DateUtils;
import com.example.administrator.yuanmeng.util.Utils;
import com.example.administrator.yuanmeng.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The rules in the shared helpers that the screens' jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class FoundationRulesTest {

    /** ChangeCaActivity binds a card only when Utils.checkBankCard passes; ChangeActivity saves an e-mail only when isEmail does. */
    @Test
    public void bankCardAndEmailChecks() {
        assertTrue(Utils.checkBankCard("6222021234567890128"));
        assertTrue(Utils.checkBankCard("4111111111111111"));
        // Each rejected number fails on one point only: the check digit, the digit order, the
        // length or a non-digit character.
        assertFalse("wrong check digit", Utils.checkBankCard("6222021234567890123"));
        assertFalse("two digits swapped", Utils.checkBankCard("4111111111111121"));
        assertFalse("too short", Utils.checkBankCard("79927398713"));
        assertFalse("not digits", Utils.checkBankCard("4111 1111 1111 1111"));

        assertTrue(Utils.isEmail("li.ming@mail.example.com"));
        // These are rejected for having no @, having no dot after the @, and containing a space.
        assertFalse(Utils.isEmail("li.ming"));
        assertFalse(Utils.isEmail("li@ming"));
        assertFalse(Utils.isEmail("li ming@mail.example"));
    }

    /** Server times and the refresh label are unix seconds given as text. */
    @Test
    public void timedateReadsSeconds() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            // The value is read as seconds; taken as milliseconds, it would give a different day.
            assertEquals("2017-07-14 10:40", DateUtils.timedate("1500000000"));
        } finally {
            // Restored in finally, so later tests see the original zone even when the assertion
            // fails.
            TimeZone.setDefault(zone);
        }
    }

    /** ShowGoodActivity and SeekActivity index their own list after addAll; MyFragment edits its list and notifies. */
    @Test
    public void adapterWorksOnTheCallersList() {
        List<String> own = new ArrayList<>();
        // Layout 0 is never inflated, since getView is not called.
        CommonBaseAdapter<String> adapter = new CommonBaseAdapter<String>(RuntimeEnvironment.getApplication(), own, 0) {
            @Override
            protected void convert(CommonViewHolder viewHolder, String item) {
            }
        };
        adapter.addAll(Arrays.asList("a", "b", "c"));
        // The list passed in is written to directly, and an add made on it is seen by getCount.
        assertEquals(Arrays.asList("a", "b", "c"), own);
        adapter.subData("b");
        assertEquals(Arrays.asList("a", "c"), own);
        own.add("d");
        assertEquals(3, adapter.getCount());
        assertSame(own, adapter.getmData());
        adapter.setNull();
        assertTrue(own.isEmpty());
    }

    /** ShopFragment/ShopActivity read index 0 as their header item and k as provinceIds.get(k - 1); InfoActivity as ls.get(k). */
    @Test
    public void wheelIndexCountsFromTheFirstItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View outer = LayoutInflater.from(activity).inflate(R.layout.wheel_view, null);
        WheelView wv = (WheelView) outer.findViewById(R.id.wheel_view_wv);
        // Offset 2 gives 2·2+1 = 5 visible rows; the setSeletion scroll is posted, so it runs only
        // when the looper idles after setContentView.
        wv.setOffset(2);
        wv.setItems(Arrays.asList("省份", "山东", "江苏", "浙江"));
        wv.setSeletion(0);
        activity.setContentView(outer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, wv.getSeletedIndex());
        assertEquals("省份", wv.getSeletedItem());

        // The height is exactly five rows, so a fifth of it is the row height.
        int row = wv.getHeight() / 5;
        // scrollTo calls onScrollChanged at once, so the index is current on the next line.
        wv.scrollTo(0, row * 2);
        assertEquals(2, wv.getSeletedIndex());
        assertEquals("江苏", wv.getSeletedItem());
        // Four items plus four blank rows make 8 rows against 5 visible, so the scroll stops at 3
        // rows and the last item is selected.
        wv.scrollTo(0, row * 10);
        assertEquals("浙江", wv.getSeletedItem());

        wv.setSeletion(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("山东", wv.getSeletedItem());
    }
}
