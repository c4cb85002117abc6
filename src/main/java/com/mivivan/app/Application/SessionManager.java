/*
 * Answers two checks that other code makes before calling the server. isConnected asks
 * ConnectivityManager for the active network, and isLoggedIn reads the stored sign-in flag through
 * PreferenceHelper.
 */
package com.mivivan.app.Application;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivivan.app.preferences.PreferenceHelper;

/**
 * Answers whether the device is online and whether a user is signed in.
 */
public class SessionManager {

    private Context context;

    public SessionManager(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network the result is null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Sign-in stores "is_login" as "true"; logout clears it.
     */
    public boolean isLoggedIn() {
        // An unset key reads as "", so a fresh install counts as signed out; the comparison
        // ignores case.
        return PreferenceHelper.getString("is_login").equalsIgnoreCase("true");
    }
}
