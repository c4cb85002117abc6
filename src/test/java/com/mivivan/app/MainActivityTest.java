/*
 * Exercises the home screen after a signed-in start: banners from cache and server, profile
 * refresh, storage folders, the app-update dialog, the drawer actions and logout. Setup resets
 * process state, grants storage and signs in through the stub server, keeping the auth key for
 * later server calls. Tests that change server data edit a copy of stubs/server/data.json and pass
 * it through the stubserver.data property, which clearData removes. Drawer items are triggered by
 * calling onComplete on their ripple views.
 */
package com.mivivan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.mivivan.app.Activities.LaunchActivity;
import com.mivivan.app.Activities.MainActivity;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.preferences.PreferenceHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private String authKey;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        authKey = TestSupport.signIn("Home User", "10th", "Maths");
    }

    @After
    public void clearData() {
        System.clearProperty("stubserver.data");
    }

    /**
     * Loads the default data, sets the latest version, the "mendatory" flag and an update message
     * that includes the version, then serves that data; "9.0" gives the message "Update 9.0".
     */
    private static void useAppSettings(String version, int mandatory) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        data.getJSONObject("app_settings").put("current_app_version", version).put("mendatory", mandatory)
                .put("update_message", "Update " + version);
        TestSupport.withData(data.toString());
    }

    /**
     * Waits for a showing dialog that is not previous: null accepts the first one, and passing the
     * last dialog waits for a new one.
     */
    private static Dialog awaitDialog(Dialog previous) {
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * 300 ms of looper time lets the drawer action run its posted work before the test reads
     * started intents.
     */
    private static void tap(MainActivity activity, int rippleId) {
        activity.onComplete((RippleView) activity.findViewById(rippleId));
        TestSupport.idleFor(300);
    }

    @Test
    public void homeShowsCachedBannerThenRefreshesBannerAndUserDetails() throws Exception {
        // The server profile gets a new name and picture, and a cached banner reply with one image
        // is stored before the screen opens.
        String picture = TestSupport.SERVER + "files/staff_1.png";
        TestSupport.post("user/update_profile", new JSONObject().put("auth_key", authKey)
                .put("user_name", "Server Name").put("profile_pic", picture));
        PreferenceHelper.putString("banner_response",
                "{\"status\":true,\"data\":[{\"image_url\":\"" + TestSupport.SERVER + "files/cached.png\"}]}");

        // Only create runs first, so the pager shows the single cached banner before the rest of
        // the lifecycle triggers the refresh.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        controller.start().postCreate(null).resume().visible();

        // The server list has three banners; the refresh also stores the new picture and name and
        // creates both temp folders.
        TestSupport.idleUntil(() -> pager.getAdapter().getCount() == 3 && picture.equals(PreferenceHelper.getString("profile_pic")));
        assertTrue(PreferenceHelper.getString("banner_response").contains("banner_3.png"));
        assertEquals("Server Name", PreferenceHelper.getString("user_name"));
        assertTrue(new File(MyApplication.staffTempDir).isDirectory());
        assertTrue(new File(MyApplication.bannerTempDir).isDirectory());

        // Pause then resume redraws the header from stored data, now showing the server name.
        controller.pause().resume();
        MainActivity activity = controller.get();
        assertEquals("Server Name", ((TextView) activity.findViewById(R.id.username)).getText().toString());
        ImageView profilePicture = activity.findViewById(R.id.profilepicture);
        // Each check first advances 250 ms so the image can load; the wait ends when the view
        // holds a PicassoDrawable.
        TestSupport.idleUntil(() -> {
            TestSupport.idleFor(250);
            return profilePicture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
    }

    @Test
    public void onApi23StorageIsAskedForBeforeTheFoldersAreMade() {
        // With storage denied on API 23, the banner folder is made only after the runtime request
        // is granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.onApiLevel(23, () -> {
            MainActivity activity = TestSupport.open(MainActivity.class).get();
            assertFalse(new File(MyApplication.bannerTempDir).exists());
            TestSupport.grantOnRequest(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            assertTrue(new File(MyApplication.bannerTempDir).isDirectory());
        });
    }

    @Test
    public void updateCheckNoneWhenCurrentOptionalDialogLaterDismisses() throws Exception {
        // Version "1.0" with the flag off shows no dialog; the test waits for pie_lat to be stored
        // to know the settings reply was handled.
        useAppSettings("1.0", 0);
        TestSupport.open(MainActivity.class);
        TestSupport.idleUntil(() -> !PreferenceHelper.getString("pie_lat").isEmpty());
        assertNull(ShadowDialog.getLatestDialog());

        // A higher version with the flag off shows a dialog with the update message, and cancel
        // closes it.
        useAppSettings("9.0", 0);
        TestSupport.open(MainActivity.class);
        Dialog dialog = awaitDialog(null);
        assertEquals("Update 9.0", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        TestSupport.idleFor(1000);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mandatoryUpdateDialogCannotBeCancelledAndReturnsOnEachResume() throws Exception {
        // With the flag on, back does not close the dialog and cancel is hidden; after pause and
        // resume a new dialog appears.
        useAppSettings("9.0", 1);
        ActivityController<MainActivity> controller = TestSupport.open(MainActivity.class);
        Dialog dialog = awaitDialog(null);
        dialog.onBackPressed();
        TestSupport.idleFor(1000);
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).getVisibility());

        controller.pause().resume();
        awaitDialog(dialog);
    }

    @Test
    public void drawerRateFeedbackAndShare() {
        // Registers one app that handles text/plain ACTION_SEND, so the share chooser gets an
        // extra initial intent for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), chatApp());
        MainActivity activity = TestSupport.open(MainActivity.class).get();
        String shareText = activity.getString(R.string.share_text_without_link);

        tap(activity, R.id.rateusbtnrippleview);
        Intent rate = TestSupport.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the market details page for this package.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());

        tap(activity, R.id.feedbackbtnrippleview);
        // Feedback is wrapped in a chooser; the inner SEND intent carries the address as its first
        // EXTRA_EMAIL entry.
        Intent feedback = TestSupport.nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertEquals("feedback@mail.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        tap(activity, R.id.sharebtnrippleview);
        Intent chooser = TestSupport.nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The generic share text is compared trimmed, while the entry for the registered app
        // carries the text, a newline and shareLink.
        assertEquals(shareText.trim(), share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim());
        Intent chat = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(shareText + "\n" + MyApplication.shareLink, chat.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Gives the package manager one activity to resolve ACTION_SEND to, with a package, class name
     * and label.
     */
    private static ResolveInfo chatApp() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.chat";
        info.activityInfo.name = "org.example.chat.ShareActivity";
        info.nonLocalizedLabel = "Chat";
        return info;
    }

    @Test
    public void logoutKeepsDeviceTokenAndOpensLaunchInNewTask() {
        // The device token is set before opening; waiting for is_social shows the startup profile
        // load has finished.
        PreferenceHelper.putString("devicetoken", "token-1");
        MainActivity activity = TestSupport.open(MainActivity.class).get();
        TestSupport.idleUntil(() -> !PreferenceHelper.getString("is_social").isEmpty());

        tap(activity, R.id.logoutbtnrippleview);
        Dialog dialog = awaitDialog(null);
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        Intent launch = TestSupport.awaitStarted(activity, LaunchActivity.class);
        // Both NEW_TASK and CLEAR_TASK must be set. Logout keeps the device token while clearing
        // auth_key and is_login.
        assertTrue((launch.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK))
                == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(activity.isFinishing());
        assertEquals("token-1", PreferenceHelper.getString("devicetoken"));
        assertEquals("", PreferenceHelper.getString("auth_key"));
        assertEquals("", PreferenceHelper.getString("is_login"));
    }
}
