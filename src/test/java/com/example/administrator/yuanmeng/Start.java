package com.example.administrator.yuanmeng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the manifest's launcher activity as Android would, follows the screens that
 * it starts until one settles, prints that screen's visible texts and saves its screenshot to target/start.png.
 * A first start ends in the first-run guide; the app is then started a second time, as a user would, and that run
 * reaches the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        standin.StandInServer.start();
        Activity screen = run();
        // The first launch can settle on a screen other than MainActivity, such as the first-run
        // guide. Its texts are printed, and then the app is launched a second time.
        if (!(screen instanceof MainActivity)) {
            print(screen.getWindow().getDecorView());
            screen = run();
        }
        View root = screen.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size. Under the class's NATIVE graphics mode,
        // draw paints real pixels into it.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static Activity run() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = null;
        long quiet = 0;
        // Keeps following screens while a start is pending, or until 4000 ms have passed since the
        // latest screen was built. A screen that starts another one after a delay is therefore
        // still followed.
        while (intent != null || System.currentTimeMillis() < quiet) {
            if (intent != null) {
                // The launch intent names the activity class. It is loaded by name and built
                // through Robolectric instead of being started by the system.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, intent).setup().get();
                quiet = System.currentTimeMillis() + 4000;
            }
            Harness.settle(100);
            intent = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        return screen;
    }

    private static void print(View view) {
        // Hidden views are skipped together with their whole subtree, so only visible texts print.
        // Empty texts are also skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
