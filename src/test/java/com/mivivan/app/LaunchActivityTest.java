/*
 * Tests the launch screen's sign-in paths: Google, Facebook and phone login, each started by a
 * button and completed by a faked result from the sign-in activity. Setup starts the stub server,
 * opens the screen and advances 1.6 seconds of looper time before any button is used. A successful
 * result makes the app store the reply in preferences and open profile setup for a new user or
 * home for a known one. A cancelled phone login only shows a toast.
 */
package com.mivivan.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.andexert.library.RippleView;
import com.facebook.FacebookActivity;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.mivivan.app.Activities.LaunchActivity;
import com.mivivan.app.Activities.MainActivity;
import com.mivivan.app.Activities.UserProfileActivity;
import com.mivivan.app.preferences.PreferenceHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private LaunchActivity activity;

    @Before
    public void openLaunch() {
        TestSupport.startServer();
        activity = TestSupport.open(LaunchActivity.class).get();
        TestSupport.idleFor(1600);
    }

    /**
     * Calls the ripple completion callback directly instead of clicking, then returns the intent
     * the app started for the given sign-in screen so a result can be sent back against it.
     */
    private Intent tap(int buttonId, Class<? extends Activity> signInScreen) {
        activity.onComplete((RippleView) activity.findViewById(buttonId));
        return TestSupport.awaitStarted(activity, signInScreen);
    }

    /**
     * Both permissions are granted first so the phone sign-in screen starts without a permission
     * request.
     */
    private Intent tapPhoneLogin() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS);
        return tap(R.id.loginsignbtn, AccountKitActivity.class);
    }

    /**
     * Sends RESULT_OK against the matching request, then waits until the app starts the expected
     * next screen.
     */
    private void signInFinishesAt(Intent request, Intent result, Class<? extends Activity> next) {
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        TestSupport.awaitStarted(activity, next);
    }

    @Test
    public void googleSignInOfNewUserOpensProfileSetupWithReplyStored() {
        Intent request = tap(R.id.googlebtn, SignInHubActivity.class);
        // A nanoTime-based id means a new account on every run, so the user counts as new and
        // profile setup opens.
        signInFinishesAt(request, new Intent().putExtra(SignInHubActivity.EXTRA_ID, "g-" + System.nanoTime())
                .putExtra(SignInHubActivity.EXTRA_DISPLAY_NAME, "Asha Rao"), UserProfileActivity.class);

        assertEquals("Asha Rao", PreferenceHelper.getString("user_name"));
        // The result carries no birthday, yet a date of birth is stored, so it comes from the
        // server reply the app saves.
        assertEquals("1998-01-20", PreferenceHelper.getString("date_of_birth"));
        assertEquals("true", PreferenceHelper.getString("is_login"));
    }

    @Test
    public void facebookSignInSendsBirthdayConverted() {
        Intent request = tap(R.id.facebookbtn, FacebookActivity.class);
        signInFinishesAt(request, new Intent().putExtra(FacebookActivity.EXTRA_ID, "f-" + System.nanoTime())
                .putExtra(FacebookActivity.EXTRA_NAME, "Meera Shah").putExtra(FacebookActivity.EXTRA_GENDER, "female")
                .putExtra(FacebookActivity.EXTRA_BIRTHDAY, "03/15/1999"), UserProfileActivity.class);

        assertEquals("Meera Shah", PreferenceHelper.getString("user_name"));
        assertEquals("1999-03-15", PreferenceHelper.getString("date_of_birth"));
        assertEquals("F", PreferenceHelper.getString("gender"));
    }

    @Test
    public void phoneSignInOfKnownUserOpensHomeWithStoredProfile() throws Exception {
        // "91" plus up to ten digits from nanoTime gives a fresh number each run. The user is
        // registered and named through the server first, so the login finds a known user and goes
        // home.
        String number = "91" + (System.nanoTime() % 10000000000L);
        String authKey = TestSupport.post("user/user_register_by_phno", new JSONObject().put("phone_number", number))
                .getJSONObject("data").getString("auth_key");
        TestSupport.post("user/update_profile", new JSONObject().put("auth_key", authKey)
                .put("user_name", "Ravi Kumar").put("subject", "Maths,Physics"));

        Intent request = tapPhoneLogin();
        signInFinishesAt(request, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY,
                AccountKitLoginResult.success("ak-" + number, "+" + number)), MainActivity.class);

        assertEquals("Ravi Kumar", PreferenceHelper.getString("user_name"));
        assertEquals("Maths,Physics", PreferenceHelper.getString("subject"));
    }

    @Test
    public void cancelledPhoneLoginShowsToast() {
        Intent request = tapPhoneLogin();
        // A cancelled result makes the app show a "Login Cancelled" toast.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED,
                new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, AccountKitLoginResult.cancelled()));

        assertEquals("Login Cancelled", ShadowToast.getTextOfLatestToast());
    }
}
