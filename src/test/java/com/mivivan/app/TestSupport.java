/*
 * Tests first set up state: they call signIn, which starts the server and stores a login, or they
 * call startServer and set preferences directly. This has to happen before open, because
 * activities read that state when they are created. open resets static library state and then
 * builds the activity through its lifecycle. The app's server calls finish on other threads and
 * post their results to the main looper, so tests pump it with idle or idleUntil before checking
 * outcomes. Started activities, dialogs and permissions are read and answered through
 * Robolectric's shadows. getNextStartedActivity consumes each intent it returns, so helpers that
 * call it must run in the order the app starts screens.
 */
package com.mivivan.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.mivivan.app.preferences.PreferenceHelper;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubApiServer;

/** Shared by the tests: the stub server, the main looper, started activities and a signed-in user. */
public final class TestSupport {

    /**
     * The port here must match the one passed to StubApiServer.start below; the app's URLs and the
     * tests' expected URLs are built on this string.
     */
    public static final String SERVER = "http://127.0.0.1:18765/";

    private TestSupport() {
    }

    public static void startServer() {
        StubApiServer.start(18765);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by the given time (delayed posts, animations). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds: server replies land there from OkHttp's threads. */
    public static void idleUntil(BooleanSupplier condition) {
        // The wall-clock deadline is 15 seconds, and the condition is checked after each idle. A
        // condition that first holds after the last idle still passes, because the deadline is
        // tested only after the check.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                // Sleeping gives real time to the background threads that post replies to the
                // looper; idling alone would not wait for them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting it go on with the condition
                // unmet.
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        // Robolectric's shadow removes the intent it returns, so a second call gives the next
        // started activity, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the activity starts another one and checks that it is of the given class. */
    public static Intent awaitStarted(Activity activity, Class<? extends Activity> type) {
        // The one-element array lets the lambda keep the intent it polled; since each poll
        // consumes an intent, the first non-null one must be held here.
        final Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextStarted(activity)) != null);
        // Only the first activity started is checked; if it is of another class the test fails,
        // with that component in the message, and does not look further.
        assertTrue("started " + started[0].getComponent(),
                started[0].getComponent() != null && type.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // The reset comes before building, so the activity's create and resume already see fresh
        // Dexter and ButterKnife statics; setup runs the activity through create, start, resume
        // and becoming visible.
        freshProcess();
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type) {
        freshProcess();
        return Robolectric.buildActivity(type).setup();
    }

    /**
     * Resets the library state that a new app process would start with and that Robolectric keeps
     * between tests: Dexter's pending request and ButterKnife's click debounce, whose re-enabling
     * post is dropped with the main looper at the end of a test.
     */
    public static void freshProcess() {
        try {
            // The private static fields are found by name, so a rename in either library turns
            // into an AssertionError here.
            Field dexter = Dexter.class.getDeclaredField("instance");
            dexter.setAccessible(true);
            dexter.set(null, null);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            // Without this, a click from an earlier test could leave the flag false, and the first
            // ButterKnife click of this test would be dropped as a bounce.
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void withData(String json) throws Exception {
        // The temp file is removed only when the JVM exits, so the path in the property stays
        // valid for the whole run; a later call points the property at a new file.
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("stubserver.data", file.getAbsolutePath());
    }

    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, ConnectivityManager.getActiveNetworkInfo returns null,
        // which is how the device looks offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Runs the body as on a device of the given API level (Build.VERSION.SDK_INT), then restores it. */
    public static void onApiLevel(int level, Runnable body) {
        // The real level is restored in finally, so later code and tests see it again even when
        // the body fails an assertion.
        int actual = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
        try {
            body.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", actual);
        }
    }

    /** Waits for the activity to open Dexter's permission screen, grants the permissions and lets the screen answer. */
    public static void grantOnRequest(Activity activity, String... permissions) {
        // awaitStarted consumes Dexter's request intent. Permissions are granted before
        // DexterActivity is built with that intent, so its check finds them granted, and idle then
        // delivers its answer to the waiting activity.
        Intent request = awaitStarted(activity, DexterActivity.class);
        grant(permissions);
        Robolectric.buildActivity(DexterActivity.class, request).setup();
        idle();
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    public static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case, and
        // searches only this activity's window, not dialogs.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" when there is no dialog or the latest is not showing, so callers can wait on
        // a non-empty result. A showing dialog is expected to be a SweetAlertDialog with a
        // content_text view.
        return dialog == null || !dialog.isShowing() ? ""
                : ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    public static void confirmDialog() {
        // Acts on the latest dialog, so a SweetAlertDialog must be showing when this is called.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /**
     * Opens the activity's boom menu (select_pic), picks the sub-button at index (0 camera, 1
     * gallery), lets Dexter's permission screen run and returns the picker intent that follows.
     */
    public static Intent pickFromBoomMenu(Activity activity, int index) {
        // The click adds the boom menu as the decor view's last child. The menu's first child
        // holds the sub-buttons in order, so index picks one of them.
        activity.findViewById(R.id.select_pic).performClick();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup menu = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(index).performClick();
        // The first nextStarted consumes Dexter's permission intent, and building DexterActivity
        // with it answers the request. The second nextStarted then returns whatever the activity
        // started after permission was given.
        Robolectric.buildActivity(DexterActivity.class, nextStarted(activity)).setup();
        idle();
        return nextStarted(activity);
    }

    /** Calls the stub server directly (outside the app) with a JSON body and returns its reply. */
    public static JSONObject post(String path, JSONObject body) throws Exception {
        // The request runs synchronously on the test thread with plain HttpURLConnection, so it
        // needs no looper pumping.
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an HTTP error status, so a rejected call fails the caller
        // instead of returning a JSON error.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Registers a user on the stub server and stores what a sign-in stores, with the given
     * profile: the state in which the app opens its home screen.
     */
    public static String signIn(String name, String qualification, String subject) throws Exception {
        startServer();
        JSONObject data = post("user/social_login", new JSONObject()
                .put("social_id", "test-" + System.nanoTime()).put("user_name", name)).getJSONObject("data");
        String authKey = data.getString("auth_key");
        assertNotNull(authKey);
        // The reply is not read; the profile is sent with the key just issued, so the server's
        // copy matches the preferences stored below.
        post("user/update_profile", new JSONObject().put("auth_key", authKey).put("user_name", name)
                .put("qualification", qualification).put("subject", subject));
        PreferenceHelper.putString("auth_key", authKey);
        PreferenceHelper.putString("user_name", name);
        PreferenceHelper.putString("qualification", qualification);
        PreferenceHelper.putString("subject", subject);
        // With is_login "true", StartUpActivity routes to MainActivity, as StartUpActivityTest
        // shows.
        PreferenceHelper.putString("is_login", "true");
        return authKey;
    }
}
