/*
 * Home screen of the app. It binds its views, sets up a drawer opened from a custom toolbar icon,
 * sizes a banner pager and fills it from a cached JSON response, and sends each ripple-button tap
 * to another screen or action. Three API calls (banner, user details, app settings) share one
 * Retrofit callback, onResponse, which tells them apart by a substring of the request URL and
 * stores their results through PreferenceHelper. The settings call runs in onResume as long as
 * updateMandatory is true. That flag starts true and is cleared only when the server reports no
 * mandatory update. On API M and above, the storage directories are created only after the
 * permission is granted.
 */
package com.mivivan.app.Activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andexert.library.RippleView;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mivivan.app.Adpater.BannerAdapter;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.R;
import com.mivivan.app.Utils.FixedDurationScroller;
import com.mivivan.app.Wrapper.BannerWrapper;
import com.mivivan.app.api.ApiClient;
import com.mivivan.app.api.ApiService;
import com.mivivan.app.preferences.PreferenceHelper;
import com.santalu.autoviewpager.AutoViewPager;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the ripple listener for every RippleView registered in onCreate and as the Retrofit
 * callback for all three enqueued calls, so onComplete and onResponse must tell their sources
 * apart themselves.
 */
public class MainActivity extends AppCompatActivity implements RippleView.OnRippleCompleteListener, Callback<JsonObject> {
    /**
     * ButterKnife fills these view fields in onCreate. They are null before ButterKnife.bind runs,
     * so no method that touches them may be called earlier.
     */
    @BindView(R.id.content_main)
    LinearLayout contentMain;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.editprofilebtn)
    TextView editprofilebtn;
    @BindView(R.id.profilepicture)
    CircleImageView profilepicture;
    @BindView(R.id.view_pager)
    AutoViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.runningbatchesbtnrippleview)
    RippleView runningbatchesbtnrippleview;
    @BindView(R.id.notificationbtnrippleview)
    RippleView      notificationbtnrippleview;
    @BindView(R.id.locationbtn)
    CardView locationbtn;
    @BindView(R.id.careerbtnrippleview)
    RippleView careerbtnrippleview;
    @BindView(R.id.locationbtnrippleview)
    RippleView locationbtnrippleview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rateusbtnrippleview)
    RippleView rateusbtnrippleview;
    @BindView(R.id.feedbackbtnrippleview)
    RippleView feedbackbtnrippleview;
    @BindView(R.id.logoutbtnrippleview)
    RippleView logoutbtnrippleview;
    @BindView(R.id.gallerybtnrippleview)
    RippleView gallerybtnrippleview;
    @BindView(R.id.contactusbtnrippleview)
    RippleView contactusbtnrippleview;
    @BindView(R.id.notesbtnrippleview)
    RippleView notesbtnrippleview;
    @BindView(R.id.developerinfobtnrippleview)
    RippleView developerinfobtnrippleview;
    @BindView(R.id.ourachivementsbtnrippleview)
    RippleView ourachivementsbtnrippleview;
    @BindView(R.id.infobtnrippleview)
    RippleView infobtnrippleview;
    @BindView(R.id.sharebtnrippleview)
    RippleView sharebtnrippleview;
    @BindView(R.id.ourstaffbtnrippleview)
    RippleView ourstaffbtnrippleview;

    /**
     * Tag passed to MyApplication.logEvent and logError for responses and failures from this
     * screen.
     */
    private final String logTag = "MainActivity";
    /**
     * Replaced by a new adapter on each successful setupBanner, so the pager always shows the most
     * recently cached banner list.
     */
    BannerAdapter bannerAdapter;
    /**
     * Built in onCreate before any fetch method runs. The fetch methods dereference it without a
     * check.
     */
    ApiService apiService;
    /**
     * Used only by setupBanner to turn the cached banner JSON into a BannerWrapper. onCreate
     * creates it before the first setupBanner call.
     */
    Gson gson;
    /**
     * Decides whether onResume asks the server for app settings again. It stays true after a
     * mandatory update or a failed status, so the check repeats on every resume.
     */
    boolean updateMandatory;
    /**
     * Pager height in pixels, derived from the display width in onCreate.
     */
    int viewPagerHeight = 0;
    /**
     * Reflective handle on ViewPager's private scroller field, set once in onCreate.
     */
    Field scrollerField;

    /**
     * Permission list handed to Dexter. Directory creation waits for all of it to be granted.
     */
    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Starting with true makes the first onResume fetch app settings, because onResume reads this
     * flag.
     */
    public MainActivity() {
        updateMandatory = true;
    }

    /**
     * Shows a dialog with no cancel button that cannot be dismissed by the back key or by an
     * outside touch. The only way out is the confirm button, which goes to the store listing. The
     * isFinishing guard skips the dialog when the response arrives after the activity has started
     * finishing.
     */
    private void showMandatoryUpdateDialog(String message) {

        if (!isFinishing()) {
            SweetAlertDialog updateDialog = new SweetAlertDialog(MainActivity.this)
                    .setTitleText(getResources().getString(R.string.app_name))
                    .setContentText(message)
                    .showCancelButton(false)
                    .setConfirmText(getString(R.string.update_app))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            sDialog.dismissWithAnimation();
                            // Builds a market URI from this app's own package name. If no
                            // installed app handles it, the exception is caught and the user is
                            // just left with the dialog already dismissed.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    });
            // Together with the missing cancel button, these two calls make confirm the only way
            // to close the dialog.
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.show();
        }
    }

    /**
     * Same store link as the mandatory dialog, but with a "later" button that only dismisses. The
     * caller clears updateMandatory, so this instance won't ask again on later resumes.
     */
    private void showOptionalUpdateDialog(String message) {
        if (!isFinishing()) {
            new SweetAlertDialog(MainActivity.this)
                    .setTitleText(getResources().getString(R.string.app_name))
                    .setContentText(message)
                    .showCancelButton(true)
                    .setConfirmText(getString(R.string.update_app))
                    .setCancelText(getString(R.string.later))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {

                            }
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
    }

    /**
     * Makes a main and a temp directory for each of the four image groups whose paths
     * MyApplication holds. Each mkdirs runs only when the path is missing, so repeat calls change
     * nothing, and the mkdirs result is not checked.
     */
    private void createAppDirectories() {

        File bannerImageDir = new File(MyApplication.bannerImageDir);
        File bannerImageTempDir = new File(MyApplication.bannerTempDir);
        if (!bannerImageDir.exists())
            bannerImageDir.mkdirs();
        if (!bannerImageTempDir.exists())
            bannerImageTempDir.mkdirs();

        File galleryImageDir = new File(MyApplication.galleryDir);
        File galleryImageTempDir = new File(MyApplication.galleryTempDir);
        if (!galleryImageDir.exists())
            galleryImageDir.mkdirs();
        if (!galleryImageTempDir.exists())
            galleryImageTempDir.mkdirs();

        File achievementsImageDir = new File(MyApplication.achievementsDir);
        File achievementsImageTempDir = new File(MyApplication.achievementsTempDir);
        if (!achievementsImageDir.exists())
            achievementsImageDir.mkdirs();
        if (!achievementsImageTempDir.exists())
            achievementsImageTempDir.mkdirs();

        File ourstaffImageDir = new File(MyApplication.staffDir);
        File ourstaffImageTempDir = new File(MyApplication.staffTempDir);
        if (!ourstaffImageDir.exists())
            ourstaffImageDir.mkdirs();
        if (!ourstaffImageTempDir.exists())
            ourstaffImageTempDir.mkdirs();
    }

    /**
     * When the session reports no connection, no request is sent and the pager keeps whatever
     * cached banner onCreate already showed.
     */
    private void fetchBannerImages() {
        if (MyApplication.session.isConnected()) {
            apiService.getBannerImageData().enqueue(this);
        }
    }

    /**
     * Sends the stored auth_key in a JSON body. The reply is handled in onResponse's
     * get_userdetailbyauth branch, which overwrites the stored profile keys, auth_key among them.
     */
    private void fetchUserDetails() {
        if (MyApplication.session.isConnected()) {
            JsonObject _body = new JsonObject();
            _body.addProperty("auth_key", PreferenceHelper.getString("auth_key"));
            apiService.getUserDetailByAuth(_body).enqueue(this);
        }
    }

    /**
     * Sends the app version and a fixed device type so the server can decide the update flags that
     * onResponse reads.
     */
    private void fetchAppSettings() {
        if (MyApplication.session.isConnected()) {
            JsonObject _body = new JsonObject();
            _body.addProperty("app_version", MyApplication.appVersion);
            _body.addProperty("device_type", "ANDROID");
            apiService.getApplicationData(_body).enqueue(this);
        }
    }

    /**
     * Parses the banner_response string from preferences rather than a live response, so it can
     * run both at startup on cached data and right after onResponse stores fresh data. When status
     * is false, the server's message is shown in a snackbar and the current adapter stays.
     */
    private void setupBanner() {
        BannerWrapper banner = gson.fromJson(PreferenceHelper.getString("banner_response"), BannerWrapper.class);
        if (banner.isStatus()) {
            bannerAdapter = new BannerAdapter(MainActivity.this, banner.getData());
            viewPager.setAdapter(bannerAdapter);
            indicator.setViewPager(viewPager);
        } else {
            MyApplication.showSnackbar(MainActivity.this, coordinatorlayout, banner.getMessage());
        }
    }

    /**
     * With the toggle's own indicator turned off, the toolbar shows the menu drawable and hands
     * its taps to the listener below, which opens or closes the start drawer itself.
     */
    private void setupNavigationDrawer() {


        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        ) {
            public void onDrawerClosed(View view) {
            }

            public void onDrawerOpened(View drawerView) {
            }
        };

        // Registers the toggle so it receives the drawer's open and close events. The overridden
        // callbacks do nothing extra.
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        // Once the drawer indicator is disabled, the toggle no longer handles the navigation icon
        // itself, which is why setToolbarNavigationClickListener is required for the icon to do
        // anything.
        toggle.setDrawerIndicatorEnabled(false);

        Drawable up = ResourcesCompat.getDrawable(getResources(), R.mipmap.menu, getTheme());
        toggle.setHomeAsUpIndicator(up);
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // isDrawerVisible is also true while the drawer is partly open, so a tap during
                // the slide closes it instead of reopening it.
                if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    /**
     * Same store link as the update dialogs. A missing handler is caught and nothing else happens.
     */
    private void openStoreListing() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Builds a send intent tied to one mail package, with the feedback recipient, the app name as
     * subject and a fixed body prefix. It is wrapped in a chooser titled with the share string.
     */
    private void sendFeedbackEmail() {
        Intent email = null;
        try {
            email = new Intent(Intent.ACTION_CHOOSER);

            email.setAction(android.content.Intent.ACTION_SEND);
            email.setPackage("com.google.android.gm");
            email.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[]{"feedback@mail.example"});
            email.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            email.putExtra(android.content.Intent.EXTRA_TEXT, "Feedback-");

            email.setType("text/html");
            startActivity(Intent.createChooser(email, getResources().getString(R.string.sharethisgamevia)));

        } catch (Exception e) {
            // Reuses the same intent with every extra already set, changing only the target
            // package, and tries the chooser again.
            email.setPackage("com.google.android.email");
            startActivity(Intent.createChooser(email, getResources().getString(R.string.sharethisgamevia)));
        }
    }

    /**
     * Asks for confirmation before logging out. Only the confirm path clears stored data.
     */
    private void showLogoutDialog() {
        new SweetAlertDialog(MainActivity.this)
                .setTitleText(getResources().getString(R.string.app_name))
                .setContentText(getString(R.string.logout_msg))
                .showCancelButton(true)
                .setConfirmText(getString(R.string.yes))
                .setCancelText(getString(R.string.no))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        sDialog.dismissWithAnimation();
                        // The device token is read before PreferenceHelper.clear wipes everything,
                        // then written back, so it is kept across logout.
                        String deviceToken = PreferenceHelper.getString("devicetoken");
                        LoginManager.getInstance().logOut(); // logout current user
                        PreferenceHelper.clear();
                        // These keys are written after the clear, so the next launch sees
                        // introduction as 1 and tokenupdatestatus as "false" instead of missing
                        // values.
                        PreferenceHelper.putInt("introduction", 1);
                        PreferenceHelper.putString("tokenupdatestatus", "false");
                        PreferenceHelper.putString("devicetoken", deviceToken);
                        // The clear-task flags make LaunchActivity the root of a new task, so back
                        // cannot return to this screen. finish also ends this instance.
                        startActivity(new Intent(MainActivity.this, LaunchActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * On API M and above, onCreate calls this instead of createAppDirectories. A denial or a
     * Dexter error leaves the directories uncreated without telling the user.
     */
    public void requestStoragePermissions() {

        Dexter.withActivity(MainActivity.this)
                .withPermissions(storagePermissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            createAppDirectories();// permission is granted
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing any rationale
                        // first.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {

                    }
                })
                .check();


    }


    @Override
    public void onComplete(RippleView rippleView) {
        // Ripple clicks are routed by view id, and an id not listed here does nothing. Some cases
        // call drawerLayout.closeDrawer first and run their action 300 ms later on the main thread.
        switch (rippleView.getId()) {
            case R.id.careerbtnrippleview:
                startActivity(new Intent(MainActivity.this, CareerActivity.class));
                break;
            case R.id.infobtnrippleview:
                startActivity(new Intent(MainActivity.this, InfoActivity.class));
                break;
            case R.id.rateusbtnrippleview:
                // The drawer starts closing, and the store listing opens 300 ms later through a
                // Handler created on the main thread.
                drawerLayout.closeDrawer(GravityCompat.START);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openStoreListing();
                    }
                }, 300);

                break;
            case R.id.feedbackbtnrippleview:
                // Same delayed pattern. The feedback chooser opens 300 ms after the drawer starts
                // closing.
                drawerLayout.closeDrawer(GravityCompat.START);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendFeedbackEmail();
                    }
                }, 300);

                break;
            case R.id.logoutbtnrippleview:
                // The logout confirmation appears 300 ms later, once the drawer close has begun.
                drawerLayout.closeDrawer(GravityCompat.START);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLogoutDialog();
                    }
                }, 300);

                break;
            case R.id.locationbtnrippleview:
                startActivity(new Intent(MainActivity.this, LocationActivity.class));
                break;
            case R.id.contactusbtnrippleview:
                startActivity(new Intent(MainActivity.this, ContactUsActivity.class));
                break;
            case R.id.runningbatchesbtnrippleview:
                startActivity(new Intent(MainActivity.this, RunningBatchesActivity.class));
                break;
            case R.id.gallerybtnrippleview:
                startActivity(new Intent(MainActivity.this, GalleryActivity.class));
                break;
            case R.id.ourachivementsbtnrippleview:
                startActivity(new Intent(MainActivity.this, AchievementsActivity.class));
                break;
            case R.id.developerinfobtnrippleview:
                startActivity(new Intent(MainActivity.this, DeveloperInfoActivity.class));
                break;
            case R.id.notesbtnrippleview:
                startActivity(new Intent(MainActivity.this, NotesActivity.class));
                break;
            case R.id.ourstaffbtnrippleview:
                startActivity(new Intent(MainActivity.this, OurStaffActivity.class));
                break;
            case R.id.notificationbtnrippleview:
                // Unlike the plain startActivity cases above, the notification screen also waits
                // 300 ms after the drawer close.
                drawerLayout.closeDrawer(GravityCompat.START);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(MainActivity.this, NotificationActivity.class));
                    }
                }, 300);

                break;
            case R.id.sharebtnrippleview:
                // shareApp builds its chooser only after the 300 ms delay.
                drawerLayout.closeDrawer(GravityCompat.START);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shareApp();
                    }
                }, 300);

                break;
        }

    }


    /**
     * Shared handler for all three calls. It picks a branch by checking whether the request URL
     * contains an endpoint path, and ignores a response whose body is null. A JSONException from a
     * missing key is caught and printed. Any preference writes made before that key stay stored.
     */
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            // The URL comes from the raw request behind the response, and it alone decides the
            // branch. Any exception here falls to the outer catch.
            final String url = response.raw().request().url().toString();
            if (response != null) {
                if (response.body() != null) {
                    try {
                        if (url.contains("user/get_bannerimage_data")) {
                            MyApplication.logEvent(logTag, response.body().toString());
                            // Caches the whole body before setupBanner runs, because setupBanner
                            // reads the banner data back from preferences.
                            PreferenceHelper.putString("banner_response", response.body().toString());
                            setupBanner();
                        } else if (url.contains("user/get_appication_data")) {
                            MyApplication.logEvent(logTag, response.body().toString());
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // When status is false, nothing is stored and updateMandatory keeps
                            // its value, so the next onResume asks again.
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                JSONObject appData = jsonObject.getJSONObject("data");

                                // Coordinates are stored as strings before the update flags are
                                // read. If a later key is missing, they remain saved.
                                PreferenceHelper.putString("pie_lat", appData.getString("latitude"));
                                PreferenceHelper.putString("pie_lng", appData.getString("longitude"));
                                int mendatory = appData.getInt("mendatory");
                                int update_required = appData.getInt("update_required");
                                String update_message = appData.getString("update_message");

                                // Example: update_required 1 with mendatory 1 shows the blocking
                                // dialog and keeps the flag true, so every resume refetches and
                                // shows it again. update_required 1 with mendatory 0 shows the
                                // optional dialog once. update_required 0 only clears the flag.
                                if (update_required == 1 && mendatory == 1) {
                                    showMandatoryUpdateDialog(update_message);
                                    updateMandatory = true;
                                } else if (update_required == 1) {
                                    showOptionalUpdateDialog(update_message);
                                    updateMandatory = false;
                                } else {
                                    updateMandatory = false;
                                }
                            }

                        } else if (url.contains("user/get_userdetailbyauth")) {
                            MyApplication.logEvent(logTag, response.body().toString());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                boolean status = jsonObject.getBoolean("status");
                                if (status) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // Overwrites the stored profile with the server's copy. The
                                    // city value is stored as "locality" and the state value as
                                    // "adminarea". The views read these keys only in onResume, so
                                    // new values show on the next resume.
                                    PreferenceHelper.putString("auth_key", data.getString("auth_key"));
                                    PreferenceHelper.putString("medium", data.getString("medium"));
                                    PreferenceHelper.putString("gender", data.getString("gender"));
                                    PreferenceHelper.putString("is_social", data.getString("is_social"));
                                    PreferenceHelper.putString("address", data.getString("address"));
                                    PreferenceHelper.putString("user_name", data.getString("user_name"));
                                    PreferenceHelper.putString("latitude", data.getString("latitude"));
                                    PreferenceHelper.putString("longitude", data.getString("longitude"));
                                    PreferenceHelper.putString("profile_pic", data.getString("profile_pic"));
                                    PreferenceHelper.putString("country", data.getString("country"));
                                    PreferenceHelper.putString("locality", data.getString("city"));
                                    PreferenceHelper.putString("adminarea", data.getString("state"));
                                    PreferenceHelper.putString("date_of_birth", data.getString("date_of_birth"));
                                    PreferenceHelper.putString("edu_board", data.getString("edu_board"));
                                    PreferenceHelper.putString("qualification", data.getString("qualification"));
                                    PreferenceHelper.putString("is_login", "true");
                                    // Joins the subject names with commas and no spaces. For
                                    // example, two entries with names A and B give "A,B", and an
                                    // empty array stores "".
                                    JSONArray selectedSubject = data.getJSONArray("subject");
                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < selectedSubject.length(); i++) {
                                        if (i == 0) {
                                            sb.append(selectedSubject.getJSONObject(i).getString("subject_name"));
                                        } else {
                                            sb.append("," + selectedSubject.getJSONObject(i).getString("subject_name"));
                                        }
                                    }

                                    PreferenceHelper.putString("subject", sb.toString());

                                } else {
                                    // On a false status, no profile keys change and the server's
                                    // message is shown in a snackbar.
                                    MyApplication.showSnackbar(MainActivity.this, coordinatorlayout, jsonObject.getString("message"));

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs for a failure of any of the three calls, so each failed request hides the shared
     * loading indicator and shows its own snackbar on drawerLayout.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {

        MyApplication.hideLoading();
        MyApplication.logError(logTag, t.getMessage());
        MyApplication.showSnackbar(MainActivity.this, drawerLayout, getResources().getString(R.string.something_wrong));
    }

    /**
     * Opens a chooser whose main intent is the message/rfc822 emailIntent. Next to it, as initial
     * intents, are one LabeledIntent for each activity that accepts a plain-text ACTION_SEND. Each
     * gets text chosen by substrings of its package name.
     */
    public void shareApp() {
        Resources resources = getResources();
        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(resources.getString(R.string.share_text_without_link)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name));
        emailIntent.setType("message/rfc822");
        PackageManager pm = getPackageManager();
        // Used only as a query for share targets and never started itself.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        Intent openInChooser = Intent.createChooser(emailIntent, resources.getString(R.string.sharethisgamevia));
        // Share text followed by the link, with a URLSpan over the link only. For example, text of
        // length 20 and a link of length 30 give a span from 20 to 50. Only the "android.gm"
        // branch sends this spanned text.
        SpannableStringBuilder contentUrl = new SpannableStringBuilder();
        contentUrl.append(getResources().getString(R.string.share_text_without_link));
        int start = contentUrl.length();
        contentUrl.append(MyApplication.shareLink);
        int end = contentUrl.length();
        contentUrl.setSpan(new URLSpan(MyApplication.shareLink), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();
        for (int i = 0; i < resInfo.size(); i++) {
            // Wrap each share target in a LabeledIntent with its own text
            ResolveInfo ri = resInfo.get(i);
            // The checks run in order, so a package name that matches more than one substring gets
            // only the first matching branch.
            String packageName = ri.activityInfo.packageName;

            // Matching packages get no LabeledIntent. Instead they become the target of
            // emailIntent, and if several match, the last one seen wins, because setPackage
            // overwrites the earlier one.
            if (packageName.contains("android.email")) {
                emailIntent.setPackage(packageName);
            } else if (packageName.contains("twitter") || packageName.contains("facebook") || packageName.contains("mms") || packageName.contains("android.gm")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");

                if (packageName.contains("twitter")) {
                    // For names containing "twitter", the text and the link are joined with no
                    // separator, while the "mms" branch and the default branch put a newline
                    // between them.
                    intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.share_text_without_link) + Html.fromHtml(MyApplication.shareLink));
                } else if (packageName.contains("facebook")) {

                    // Sends only the link. The intent is then queried again and tied to the first
                    // resolved package whose lowercased name starts with the prefix in the check.
                    // If none does, the intent keeps its explicit component.
                    intent.putExtra(Intent.EXTRA_TEXT, MyApplication.shareLink);
                    List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, 0);
                    for (ResolveInfo resolveInfo : resolveInfoList) {
                        String resolvedPackage = resolveInfo.activityInfo.packageName;
                        if (resolvedPackage.toLowerCase().startsWith("com.facebook.katana")) {
                            intent.setPackage(resolvedPackage);
                            break;
                        }
                    }
                } else if (packageName.contains("mms")) {
                    intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.share_text_without_link) + "\n" + Html.fromHtml(MyApplication.shareLink));
                } else if (packageName.contains("android.gm")) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name));
                    // Mail-type branch: adds a subject, sends the spanned text and switches the
                    // type to message/rfc822.
                    intent.putExtra(Intent.EXTRA_TEXT, contentUrl);
                    intent.setType("message/rfc822");
                }
                // Each entry keeps the target's own label and icon resource, with its package name
                // as the source package.
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            } else {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");

                intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.share_text_without_link) + "\n" + Html.fromHtml(MyApplication.shareLink));
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }
        }

        // convert intentList to array
        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
        // The labeled intents appear in the chooser as extra targets beside the ones resolved for
        // emailIntent.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openInChooser);
    }


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. It leaves the screen only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters here. The layout is set before ButterKnife binds, and apiService and gson
     * exist before the fetches and setupBanner that use them. fetchAppSettings is not called here,
     * because onResume always follows and runs it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(MainActivity.this);
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Integer division happens before the scaling. For example, a width of 1080 gives 360 ×
        // 1.8 = 648, and a width of 1000 gives 333 × 1.8 = 599.4, cut to 599.
        viewPagerHeight = (int) ((width / 3) * 1.8);
        // Stores "action_home" under lastaction each time this screen is created.
        PreferenceHelper.putString("lastaction", "action_home");


        viewPager.getLayoutParams().height = viewPagerHeight;
        viewPager.requestLayout();

        apiService = ApiClient.getClient().create(ApiService.class);
        setupNavigationDrawer();
        gson = new GsonBuilder().create();

        // Swap the pager's scroller through reflection to control the slide speed
        try {
            // If the field lookup or the set fails, the exception is ignored and the pager keeps
            // its default scroller.
            scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(viewPager.getContext(), null);
            scrollerField.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }

        // Every ripple view that onComplete handles is registered here. A new ripple button needs
        // both a line here and a case there.
        careerbtnrippleview.setOnRippleCompleteListener(this);
        infobtnrippleview.setOnRippleCompleteListener(this);
        rateusbtnrippleview.setOnRippleCompleteListener(this);
        feedbackbtnrippleview.setOnRippleCompleteListener(this);
        logoutbtnrippleview.setOnRippleCompleteListener(this);
        locationbtnrippleview.setOnRippleCompleteListener(this);
        contactusbtnrippleview.setOnRippleCompleteListener(this);
        runningbatchesbtnrippleview.setOnRippleCompleteListener(this);
        gallerybtnrippleview.setOnRippleCompleteListener(this);
        ourachivementsbtnrippleview.setOnRippleCompleteListener(this);
        developerinfobtnrippleview.setOnRippleCompleteListener(this);
        notesbtnrippleview.setOnRippleCompleteListener(this);
        ourstaffbtnrippleview.setOnRippleCompleteListener(this);
        notificationbtnrippleview.setOnRippleCompleteListener(this);
        sharebtnrippleview.setOnRippleCompleteListener(this);

        // A non-empty cached banner is shown at once, before the network reply comes in.
        // fetchBannerImages then replaces it if the call succeeds.
        if (!PreferenceHelper.getString("banner_response").equalsIgnoreCase("")) {
            setupBanner();

        }
        // Both requests go out together, and their replies can reach onResponse in either order.
        fetchBannerImages();
        fetchUserDetails();

        // From API level M on, the directories are created only after Dexter reports every storage
        // permission granted. Below that, they are created directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        } else {
            createAppDirectories();
        }
    }

    /**
     * While updateMandatory is true, each resume fetches the settings again, so a blocking update
     * dialog comes back after leaving and returning. The profile picture and name are then loaded
     * from preferences.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (updateMandatory) {
            if (MyApplication.session.isConnected()) {
                fetchAppSettings();
            }
        }
        if (!PreferenceHelper.getString("profile_pic").equalsIgnoreCase("")) {
            // Loads the stored picture resized to the dim_73 dimension on both sides and
            // center-cropped. The same menu_user image serves as placeholder and as error image.
            Picasso.with(MainActivity.this)
                    .load(PreferenceHelper.getString("profile_pic")).resize((int) getResources().getDimension(R.dimen.dim_73), (int) getResources().getDimension(R.dimen.dim_73))
                    .centerCrop().placeholder(R.mipmap.menu_user).error(R.mipmap.menu_user).into(profilepicture);
        }
        username.setText(PreferenceHelper.getString("user_name"));
    }

    /**
     * ButterKnife wires this to the edit-profile text. It closes the drawer and opens the profile
     * screen in edit mode after a delay.
     */
    @OnClick(R.id.editprofilebtn)
    public void onViewClicked() {
        drawerLayout.closeDrawer(GravityCompat.START);
        // UserProfileActivity opens 300 ms after drawerLayout.closeDrawer, with "isedit" set to true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(MainActivity.this, UserProfileActivity.class)
                        .putExtra("isedit", true));
            }
        }, 300);

    }


}
