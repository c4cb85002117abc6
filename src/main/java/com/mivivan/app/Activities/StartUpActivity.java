/*
 * Routes app launch without a screen of its own: a logged-in user goes to UserProfileActivity when
 * the last recorded action was profile setup, otherwise to MainActivity, and anyone else to
 * LaunchActivity. Each branch finishes this activity so back does not return here.
 */
package com.mivivan.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mivivan.app.preferences.PreferenceHelper;

public class StartUpActivity extends AppCompatActivity {

    private final String tag = "StartUpActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing "is_login" value defaults to "false", so it counts as logged out.
        if(PreferenceHelper.getString("is_login","false").equalsIgnoreCase("true"))
        {
            if(PreferenceHelper.getString("lastaction").equalsIgnoreCase("action_setup_profile"))
            {
                startActivity(new Intent(this,UserProfileActivity.class));
                finish();
            }
            else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }

        }
        else
        {
            startActivity(new Intent(this,LaunchActivity.class));
            finish();
        }

    }
}
