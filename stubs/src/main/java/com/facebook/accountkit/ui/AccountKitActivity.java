// Stand-in for Account Kit's phone-number login screen (AccountKitActivity). No real sign-in
// happens: the screen, when shown, finishes at once with a cancelled result. A run or test hands an
// account in as this screen's result: an Intent holding an AccountKitLoginResult (success,
// cancelled or error) under AccountKitLoginResult.RESULT_KEY.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends Activity {

    /**
     * Extra key of the AccountKitConfiguration the screen is started with.
     */
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitActivity.AccountKitConfiguration";

    /**
     * Only TOKEN here; the real enum also has AUTHORIZATION_CODE.
     */
    public enum ResponseType {
        TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, AccountKitLoginResult.cancelled()));
        finish();
    }
}
