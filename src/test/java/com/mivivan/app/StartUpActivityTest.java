/*
 * Checks where StartUpActivity sends the user, judged by the class of the first activity it
 * starts. Preferences persist within the test, so each step adds to the state of the one before.
 * With nothing stored it goes to LaunchActivity. With is_login "true" it goes to MainActivity.
 * With lastaction "action_setup_profile" stored as well, it goes to UserProfileActivity.
 */
package com.mivivan.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.mivivan.app.Activities.LaunchActivity;
import com.mivivan.app.Activities.MainActivity;
import com.mivivan.app.Activities.StartUpActivity;
import com.mivivan.app.Activities.UserProfileActivity;
import com.mivivan.app.preferences.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {

    /**
     * Builds the activity directly, not through TestSupport.open, so no library reset happens; if
     * the activity started nothing, nextStarted gives null and reading its component throws.
     */
    private String route() {
        StartUpActivity activity = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        Intent next = TestSupport.nextStarted(activity);
        return next.getComponent().getClassName();
    }

    @Test
    public void routesByStoredLoginState() {
        assertEquals(LaunchActivity.class.getName(), route());

        PreferenceHelper.putString("is_login", "true");
        assertEquals(MainActivity.class.getName(), route());

        // is_login is still "true" here, so this stored last action takes precedence over the home
        // screen.
        PreferenceHelper.putString("lastaction", "action_setup_profile");
        assertEquals(UserProfileActivity.class.getName(), route());
    }
}
