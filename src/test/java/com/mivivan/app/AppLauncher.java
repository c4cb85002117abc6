/*
 * Drives the app screen by screen. Each loop step builds the activity named by the last captured
 * intent, lets the main looper run three seconds of simulated time, draws the window's decor view
 * into a bitmap and saves it, then picks up the next started activity. The loop ends when nothing
 * was started, when the intent has no component, or after ten screens.
 */
package com.mivivan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mivivan.app.Activities.StartUpActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubApiServer;

/**
 * The README's start command, not a test: Robolectric is the app's host here. It starts the stub
 * API server, launches StartUpActivity, follows each activity that a screen starts, and writes a
 * PNG of every screen that opens to target/screens/. Surefire leaves it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The stub server has to be listening before the first screen opens, since screens may
        // call the API straight away.
        StubApiServer.start(18765);
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent next = new Intent(RuntimeEnvironment.getApplication(), StartUpActivity.class);
        // The cap of ten steps stops two screens that start each other from looping forever.
        for (int step = 1; next != null && next.getComponent() != null && step <= 10; step++) {
            // Resolved by class name so that any activity the app starts can be built; a class
            // that is not an Activity makes asSubclass throw.
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Giving the window focus is the host's part, as a device does when a screen shows.
            Activity activity = Robolectric.buildActivity(type, next).setup().windowFocusChanged(true).get();
            // Idling the paused main looper runs posted tasks and any delayed ones due within the
            // three seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            View decor = activity.getWindow().getDecorView();
            // A decor view that is not laid out yet has zero size, and createBitmap rejects zero
            // dimensions, so such screens are skipped.
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                // Names start with the step number so the files sort in visit order, for example
                // 1-StartUpActivity.png.
                File png = new File(screens, step + "-" + type.getSimpleName() + ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    // PNG is lossless, so the quality value of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screen: " + png.getPath());
            }
            // Returns null when the screen started nothing, which ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }
}
