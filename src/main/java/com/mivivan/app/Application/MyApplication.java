/*
 * Runs when the process starts and sets up app-wide static state: the SessionManager, the app
 * version, device id and OS version, a share link built from the package name, and the image
 * folder paths under the app's external files directory. Its static helpers give every screen one
 * shared progress dialog, snackbars, alert dialogs, log wrappers and two date reformatters. Every
 * static field keeps its default until onCreate runs, so code that reads these fields or calls
 * getInstance must run after the Application is created.
 */
package com.mivivan.app.Application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mivivan.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * The app's Application: holds the device details sent with sign-in, the image folders, the
 * session and the one progress dialog shared by every screen.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before that; ApiClient and PreferenceHelper
     * reach resources and preferences through it.
     */
    private static MyApplication instance;

    public static SessionManager session;

    /**
     * Only one dialog is tracked at a time: showLoading replaces it and hideLoading clears it.
     */
    private static SweetAlertDialog progressDialog;

    /**
     * These stay empty until onCreate fills them, and appVersion stays empty if the package lookup
     * fails.
     */
    public static String appVersion = "";
    public static String deviceId = "";
    public static String osVersion = "";
    public static String platform = "android";
    public static String shareLink = "";

    // Folders end with a separator, because callers append the file name directly.
    public static String bannerImageDir = "";
    public static String bannerTempDir = "";
    public static String galleryDir = "";
    public static String galleryTempDir = "";
    public static String achievementsDir = "";
    public static String achievementsTempDir = "";
    public static String staffDir = "";
    public static String staffTempDir = "";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, before anything else can call getInstance.
        instance = this;
        session = new SessionManager(this);

        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // ANDROID_ID is a per-device identifier read from system settings.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        osVersion = Build.VERSION.RELEASE;
        shareLink = "https://play.google.com/store/apps/details?id=" + getPackageName();

        // The folders themselves are created by MainActivity once storage permission is granted.
        String baseDir = getExternalFilesDir(null).getAbsolutePath();
        bannerImageDir = baseDir + "/Banner/";
        bannerTempDir = baseDir + "/Banner/.temp/";
        galleryDir = baseDir + "/Gallery/";
        galleryTempDir = baseDir + "/Gallery/.temp/";
        achievementsDir = baseDir + "/Achievements/";
        achievementsTempDir = baseDir + "/Achievements/.temp/";
        staffDir = baseDir + "/Staff/";
        staffTempDir = baseDir + "/Staff/.temp/";
    }

    /**
     * Shows the shared progress dialog; a dialog still showing from an earlier call is closed
     * first, so there is only ever one.
     */
    public static void showLoading(Activity activity) {
        hideLoading();
        // Built on the given activity, so the dialog belongs to that screen's window.
        progressDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        progressDialog.setTitleText("Loading");
        // Not cancelable, so the back key cannot close it; only hideLoading or a later showLoading
        // can.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog had stopped showing, so the next call starts with no dialog
        // and the old dialog, with its activity, is not held.
        progressDialog = null;
    }

    public static void showSnackbar(Activity activity, View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showAlert(String message, Activity activity) {
        new SweetAlertDialog(activity)
                .setTitleText(activity.getResources().getString(R.string.app_name))
                .setContentText(message)
                .setConfirmText(activity.getString(R.string.ok))
                .show();
    }

    public static void logEvent(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Turns a social birthday such as "01/20/1998" into "1998-01-20". Text that does not match
     * "MM/dd/yyyy" is returned unchanged.
     */
    public static String convertDateFormat(String date) {
        try {
            // New SimpleDateFormat objects are made on each call because that class is not
            // thread-safe and this helper is static. Example: "12/05/2001" is read as month 12,
            // day 5 and becomes "2001-12-05".
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("MM/dd/yyyy").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Turns a notification's created_on, "yyyy-MM-dd HH:mm:ss", into text such as "5 minutes
     * ago". Text that does not match is returned unchanged.
     */
    public String formatRelativeTime(Context context, String createdOn) {
        try {
            // Parsed in the device's default time zone, so the server's time is taken as local
            // time.
            long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createdOn).getTime();
            // The span is measured against the current clock, with minutes as the smallest unit
            // shown.
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            e.printStackTrace();
            return createdOn;
        }
    }
}
