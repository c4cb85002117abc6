// Stand-in for Google Play services' sign-in screen (SignInHubActivity). No real sign-in happens:
// the screen, when shown, finishes at once as cancelled. A run or test hands an account in as this
// screen's result: an Intent with the account under the EXTRA_ keys below (EXTRA_ID is required
// for a successful sign-in; EXTRA_PHOTO_URL is optional).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_DISPLAY_NAME = "display_name";
    public static final String EXTRA_PHOTO_URL = "photo_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
