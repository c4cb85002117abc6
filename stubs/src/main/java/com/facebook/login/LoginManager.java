// Stand-in for the Facebook SDK's LoginManager. Logging in starts the stand-in login screen
// (com.facebook.FacebookActivity) for result; its result reaches the registered callback through
// the CallbackManager: an account (RESULT_OK with FacebookActivity.EXTRA_ID) is a success, an
// error message (FacebookActivity.EXTRA_ERROR) an error, anything else a cancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null)
            instance = new LoginManager();
        return instance;
    }

    /**
     * Logs in with the given read permissions. The stand-in screen grants whatever fields it
     * returns, so the permissions are not passed on.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), FacebookActivity.REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(FacebookActivity.REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (data != null && data.hasExtra(FacebookActivity.EXTRA_ERROR))
                    callback.onError(new FacebookException(data.getStringExtra(FacebookActivity.EXTRA_ERROR)));
                else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(FacebookActivity.EXTRA_ID))
                    callback.onSuccess(new LoginResult(new AccessToken(data.getExtras())));
                else
                    callback.onCancel();
                return true;
            }
        });
    }

    /**
     * The stand-in keeps no signed-in session, so there is nothing to end.
     */
    public void logOut() {
    }
}
