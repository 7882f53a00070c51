package com.example.administrator.yuanmeng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import standin.StandInServer;
import standin.Store;

import static java.nio.file.StandardOpenOption.CREATE;
import static java.nio.file.StandardOpenOption.WRITE;

/** Test harness: the stand-in server, the main looper, and a logged-in user. */
public final class Harness {
    /**
     * Kept for the life of the JVM and never released, so the port-80 lock lasts until the process
     * ends; being static, later calls in this class loader skip the open.
     */
    private static FileLock port;

    private Harness() {
    }

    /**
     * Starts the stand-in server on port 80 (a test JVM elsewhere on the machine that holds it is waited for),
     * reseeds its store and clears the login that an earlier test left in the app's statics.
     */
    public static void fresh() {
        try {
            if (port == null) {
                // lock() blocks while another process holds the file, so test JVMs that both want
                // port 80 take turns. Inside this JVM, a second channel on the same file throws
                // OverlappingFileLockException instead.
                port = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "yuanmeng-port80.lock"), CREATE, WRITE).lock();
            }
            // ButterKnife turns clicks off until the looper runs again; a test that ended right after a click
            // would leave them off for the next one.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            // The field is private and static, hence setAccessible and the null target.
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (OverlappingFileLockException e) {
            // another Robolectric sandbox of this JVM holds it already
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Runs only after the lock is held, so only one JVM starts a server on port 80.
        StandInServer.start();
        StandInServer.reset();
        // Tests set these to make requests fail; cleared so a failure an earlier test asked for
        // does not carry over.
        StandInServer.down = null;
        StandInServer.downAsText = null;
        // "" rather than null, the same value a logout leaves.
        MyApplication.userId = "";
        MyApplication.userName = null;
        MyApplication.agemtsId = null;
        MyApplication.isLogIn = false;
        MyApplication.isCompany = 0;
        MyApplication.users = null;
    }

    /** Runs the main looper, in step with the clock, until done holds (10 s at most). */
    public static void until(BooleanSupplier done) {
        // Wall clock: each step advances the looper clock and real time by 20 ms each, so 10 s is
        // about 500 steps.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            step();
        }
        // One more step after the condition holds, so work queued by the call that satisfied it
        // also runs.
        step();
    }

    /** Runs the main looper, in step with the clock, for the given time, so that the app's requests finish. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Runs the main looper for 1.5 s. */
    public static void settle() {
        settle(1500);
    }

    private static void step() {
        // Runs what falls due on the paused looper. The sleep gives background request threads
        // real time to answer, keeping both clocks roughly in step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the seeded user in as Login2Activity leaves it (statics and preferences); returns the user's id. */
    public static String login(String name) {
        // A name not in the seed gives no row, and the next line then throws.
        Map<String, String> user = StandInServer.store().find("users", "users_name", name);
        String id = user.get("user_id");
        int company = Integer.parseInt(user.get("iscompany"));
        MyApplication.setUserId(id);
        MyApplication.setUserName(name);
        MyApplication.setIsLogIn(true);
        MyApplication.setIsCompany(company);
        // commit, not apply, so the preferences are written before the app reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("yuanmeng", Context.MODE_PRIVATE).edit()
                .putString("user_id", id).putString("username", name).putInt("iscompany", company).commit();
        return id;
    }

    /** The app under test. */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's preferences ("yuanmeng"). */
    public static SharedPreferences prefs() {
        return app().getSharedPreferences("yuanmeng", Context.MODE_PRIVATE);
    }

    /** The stand-in server's store. */
    public static Store store() {
        return StandInServer.store();
    }

    /** The seeded user's row. */
    public static Map<String, String> user(String name) {
        return store().find("users", "users_name", name);
    }

    /** The screen, built and set up with the intent. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The last intent the app started for the given screen (the others are dropped). */
    public static Intent started(Class<?> screen) {
        Intent found = null;
        // Each call removes an intent, so this consumes everything started so far; later calls see
        // only new starts.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        return found;
    }

    /** The text of the TextView id in the activity. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id under the view. */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks a view bound by ButterKnife, whose debounce lets the next click through once the looper runs. */
    public static void tap(View v) {
        // The debounce re-enables clicks from a posted task, which runs only when the looper
        // idles; without idle() the next tap in the same test would be dropped.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and waits for the toast it leads to. */
    public static String clickToast(View v) {
        // Cleared so a toast from an earlier action cannot satisfy the wait at once.
        ShadowToast.reset();
        v.performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Row pos of a list as the adapter draws it (its listeners bound). */
    public static View row(ListView list, int pos) {
        // getView takes adapter positions, which count headers; with one header, row 0 is adapter
        // position 1.
        return list.getAdapter().getView(pos + list.getHeaderViewsCount(), null, list);
    }

    /** The list's rows without headers and footers (0 before it has an adapter). */
    public static int rows(ListView list) {
        // For example, 12 adapter items with one header and one footer give 10 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
