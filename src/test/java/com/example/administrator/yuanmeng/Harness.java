package com.example.administrator.yuanmeng;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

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

import static java.nio.file.StandardOpenOption.CREATE;
import static java.nio.file.StandardOpenOption.WRITE;

/** Test harness: the stand-in server, the main looper, and a logged-in user. */
public final class Harness {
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
                port = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "yuanmeng-port80.lock"), CREATE, WRITE).lock();
            }
            // ButterKnife turns clicks off until the looper runs again; a test that ended right after a click
            // would leave them off for the next one.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (OverlappingFileLockException e) {
            // another Robolectric sandbox of this JVM holds it already
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        StandInServer.start();
        StandInServer.reset();
        MyApplication.userId = "";
        MyApplication.userName = null;
        MyApplication.agemtsId = null;
        MyApplication.isLogIn = false;
        MyApplication.isCompany = 0;
        MyApplication.users = null;
    }

    /** Runs the main looper, in step with the clock, until done holds (10 s at most). */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            step();
        }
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the seeded user in as Login2Activity leaves it (statics and preferences); returns the user's id. */
    public static String login(String name) {
        Map<String, String> user = StandInServer.store().find("users", "users_name", name);
        String id = user.get("user_id");
        int company = Integer.parseInt(user.get("iscompany"));
        MyApplication.setUserId(id);
        MyApplication.setUserName(name);
        MyApplication.setIsLogIn(true);
        MyApplication.setIsCompany(company);
        RuntimeEnvironment.getApplication().getSharedPreferences("yuanmeng", Context.MODE_PRIVATE).edit()
                .putString("user_id", id).putString("username", name).putInt("iscompany", company).commit();
        return id;
    }
}
