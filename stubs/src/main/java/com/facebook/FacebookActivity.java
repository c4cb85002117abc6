// Stand-in for the Facebook SDK's login screen (FacebookActivity). No real sign-in happens: the
// screen, when shown, finishes at once as cancelled. A run or test hands an account in as this
// screen's result: RESULT_OK with the account fields under the EXTRA_ keys below (birthday as
// "MM/dd/yyyy"), or EXTRA_ERROR with a message for a failed login.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    /**
     * Request code the login screen is started with.
     */
    public static final int REQUEST_CODE = 0xface;
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_GENDER = "gender";
    public static final String EXTRA_BIRTHDAY = "birthday";
    public static final String EXTRA_ERROR = "error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
