/*
 * Shows the app's entry screen, animates the logo and the bottom buttons into place, and signs the
 * user in through Facebook, Google or a phone number verified by Account Kit. Each button tap
 * passes through onComplete, which checks connectivity and starts the chosen provider. Results
 * come back through the Facebook callback manager, through onActivityResult or through the Account
 * Kit account lookup. The social flows copy profile data into shared fields and post it with
 * socialLogin, and the phone flow posts the number with registerByPhone. Both requests use this
 * activity as their Retrofit callback, so onResponse tells them apart by URL, stores the returned
 * profile in PreferenceHelper and opens either MainActivity or UserProfileActivity.
 */
package com.mivivan.app.Activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.accountkit.ui.SkinManager;
import com.facebook.accountkit.ui.UIManager;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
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
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.R;
import com.mivivan.app.preferences.PreferenceHelper;
import com.mivivan.app.api.ApiClient;
import com.mivivan.app.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the ripple completion listener for all three buttons, as the Google API client's
 * connection failure listener and as the single Retrofit callback for both login requests, which
 * is why onResponse must branch on the request URL.
 */
public class LaunchActivity extends AppCompatActivity implements RippleView.OnRippleCompleteListener,
        GoogleApiClient.OnConnectionFailedListener, Callback<JsonObject> {

    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;

    @BindView(R.id.bottomlayout)
    LinearLayout bottomlayout;

    @BindView(R.id.logolayout)
    LinearLayout logolayout;

    @BindView(R.id.facebookbtn)
    RippleView facebookbtn;

    @BindView(R.id.googlebtn)
    RippleView googlebtn;

    @BindView(R.id.loginsignbtn)
    RippleView loginsignbtn;

    @BindView(R.id.termconditiontxt)
    TextView termconditiontxt;

    ApiService apiService;
    Gson gson;
    /**
     * Receives Facebook login activity results forwarded from onActivityResult; the instance that
     * matters is the one created in registerFacebookCallback, since that is the one registered
     * with LoginManager.
     */
    CallbackManager callbackManager;
    private final String TAG = "LaunchActivity";
    /**
     * Display size in pixels, read once in onCreate and used by onWindowFocusChanged to center the
     * logo.
     */
    int screenHeight = 0, screenWidth = 0;
    /**
     * Guards onWindowFocusChanged so the logo is centered only on the first focus change; later
     * focus changes would otherwise put it back at the center after animateLogo has moved it.
     */
    boolean positioned = false;
    /**
     * Profile values shared by the Facebook and Google flows; each flow overwrites them before
     * building the socialLogin request, and gender is rewritten in place to "M" or "F" during that
     * build.
     */
    private String userName = "", socialId = "", gender = "", profilePicUrl = "", dateOfBirth = "";
    GoogleApiClient googleApiClient;
    GoogleSignInOptions googleSignInOptions;
    FirebaseAnalytics firebaseAnalytics;


    /**
     * Makes the view visible first, because a GONE view is not drawn and the fade would not show,
     * then animates alpha from 0 to 1 over the given number of milliseconds.
     */
    private void fadeIn(View view, int duration) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        anim.setDuration(duration);
        anim.start();

    }


    /**
     * Handles the Google sign-in result routed from onActivityResult. On success it fills the
     * shared profile fields and, if the device is online, posts them to socialLogin with this
     * activity as the callback; on failure it only logs the status.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        MyApplication.logEvent(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            // The birth date starts from a fixed value because the Google account supplies none;
            // it is therefore never empty, so the conversion below always runs.
            dateOfBirth = "01/20/1998";
            socialId = acct.getId();
            userName = acct.getDisplayName();
            if (acct.getPhotoUrl() != null && acct.getPhotoUrl().getPath() != null) {
                MyApplication.logEvent("user photo path", acct.getPhotoUrl().getPath());
                MyApplication.logEvent("user photo host", acct.getPhotoUrl().getHost());
                MyApplication.logEvent("user photo scheme", acct.getPhotoUrl().getScheme());
                // The picture URL is rebuilt from scheme, host and path only, so any query string
                // of the photo URI is left out; with no photo the field keeps its previous value.
                profilePicUrl = acct.getPhotoUrl().getScheme() + "://" + acct.getPhotoUrl().getHost() + "/" + acct.getPhotoUrl().getPath();
            }
            // When offline, the data stays in the fields and only a snackbar is shown; nothing is
            // sent and no loading indicator appears.
            if (!MyApplication.session.isConnected())
                MyApplication.showSnackbar(LaunchActivity.this, coordinatorlayout, getResources().getString(R.string.error_internet));
            else {
                // Signs out of the Google client once the account data has been copied; the
                // request below uses only the copied fields.
                Auth.GoogleSignInApi.signOut(googleApiClient);
                MyApplication.showLoading(LaunchActivity.this);
                if (!dateOfBirth.equalsIgnoreCase(""))
                    dateOfBirth = MyApplication.convertDateFormat(dateOfBirth);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("social_id", socialId);
                jsonObject.addProperty("user_name", userName);
                jsonObject.addProperty("app_version", MyApplication.appVersion);
                jsonObject.addProperty("device_id", MyApplication.deviceId);
                jsonObject.addProperty("device_version", MyApplication.osVersion);
                jsonObject.addProperty("device_type", MyApplication.platform);
                jsonObject.addProperty("device_token", PreferenceHelper.getString("devicetoken"));
                jsonObject.addProperty("profile_pic", profilePicUrl);
                // Maps gender text to one letter: "male" gives "M", "female" gives "F", and
                // anything else gives "M". The Google path never assigns gender, so the value here
                // is whatever the field already holds, which starts as the empty string and so
                // becomes "M".
                if (gender.equalsIgnoreCase("male"))
                    gender = "M";
                else if (gender.equalsIgnoreCase("female"))
                    gender = "F";
                else
                    gender = "M";
                jsonObject.addProperty("gender", gender);
                jsonObject.addProperty("date_of_birth", dateOfBirth);
                MyApplication.logEvent(TAG, "api calling USER_SOCIAL_LOGIN");
                // The request runs asynchronously; its result arrives in onResponse or onFailure
                // on this activity, and the loading indicator stays up until then.
                Call<JsonObject> call = apiService.socialLogin(jsonObject);
                call.enqueue(this);
            }
        } else MyApplication.logEvent(TAG, "handleSignInResult:" + result.getStatus());
    }


    /**
     * Computes a SHA digest of each signing certificate of the installed package and logs it
     * base64-encoded at error level. Every failure is caught and only logged, so this never stops
     * onCreate.
     */
    private void printKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    MyApplication.getInstance().getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("hash key", new String(Base64.encode(md.digest(), Base64.DEFAULT)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    /**
     * Account Kit builder prepared in onCreate for phone login; startAccountKitLogin builds a
     * fresh configuration from it on every call.
     */
    AccountKitConfiguration.AccountKitConfigurationBuilder accountKitConfig;
    UIManager themeManager;

    /**
     * Underlines two fixed character ranges of the terms string, colors them and makes them
     * clickable. The indices are hard-coded, so they must match the wording of
     * terms_of_use_privacy in every locale, or the spans land on the wrong characters.
     */
    private void setTermsText() {
        SpannableString str = new SpannableString(getString(R.string.terms_of_use_privacy));
        ClickableSpan termsClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };


        // Span ends are exclusive. The range 0 to 12 covers the first 12 characters, and 17 to 31
        // covers the 14 characters starting at index 17. A string shorter than 31 characters makes
        // setSpan throw.
        str.setSpan(termsClick, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorwhite)), 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        str.setSpan(privacyClick, 17, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorwhite)), 17, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termconditiontxt.setText(str);
        // LinkMovementMethod routes touches to the ClickableSpans; without it the spans are drawn
        // but taps do nothing.
        termconditiontxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Starts the Facebook login UI and asks for the public profile and birthday. The outcome
     * arrives through callbackManager from onActivityResult and is handled by the callback set in
     * registerFacebookCallback.
     */
    private void loginWithFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(
                "public_profile", "user_birthday"));
    }


    /**
     * Creates the callback manager and registers a login callback. On success it asks the Graph
     * API for the id, name, gender and birthday of the logged-in user. When that asynchronous
     * request completes, it fills the shared profile fields and posts them to socialLogin.
     */
    private void registerFacebookCallback() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // A null object, as on a failed Graph request, ends the flow
                                // silently with no request and no message.
                                if (object != null) {
                                    MyApplication.logEvent(TAG, "facebook response:" + object.toString());
                                    try {
                                        // Starts from a fixed birth date and replaces it only if a
                                        // birthday field is present; a missing id, name or gender
                                        // keeps whatever the field held before.
                                        dateOfBirth = "01/20/1998";
                                        if (object.has("id"))
                                            socialId = object.getString("id");
                                        if (object.has("name"))
                                            userName = object.getString("name");
                                        if (object.has("gender"))
                                            gender = object.getString("gender");
                                        if (object.has("birthday"))
                                            dateOfBirth = object.getString("birthday");
                                        // The picture URL is built from the social id, so it uses
                                        // the id just read or, when that is absent, the previous
                                        // one.
                                        profilePicUrl = "https://graph.facebook.com/" + socialId + "/picture?type=large";


                                        if (!MyApplication.session.isConnected())
                                            MyApplication.showSnackbar(LaunchActivity.this, coordinatorlayout, getResources().getString(R.string.error_internet));
                                        else {
                                            MyApplication.showLoading(LaunchActivity.this);
                                            // dateOfBirth is never empty here, so the conversion
                                            // always runs on either the default or the Facebook
                                            // birthday.
                                            if (!dateOfBirth.equalsIgnoreCase(""))
                                                dateOfBirth = MyApplication.convertDateFormat(dateOfBirth);
                                            JsonObject jsonObject = new JsonObject();
                                            jsonObject.addProperty("social_id", socialId);
                                            jsonObject.addProperty("user_name", userName);
                                            jsonObject.addProperty("app_version", MyApplication.appVersion);
                                            jsonObject.addProperty("device_id", MyApplication.deviceId);
                                            jsonObject.addProperty("device_version", MyApplication.osVersion);
                                            jsonObject.addProperty("device_type", MyApplication.platform);
                                            jsonObject.addProperty("device_token", PreferenceHelper.getString("devicetoken"));
                                            jsonObject.addProperty("profile_pic", profilePicUrl);
                                            if (gender.equalsIgnoreCase("male"))
                                                gender = "M";
                                            else if (gender.equalsIgnoreCase("female"))
                                                gender = "F";
                                            else
                                                gender = "M";
                                            jsonObject.addProperty("gender", gender);
                                            jsonObject.addProperty("date_of_birth", dateOfBirth);
                                            MyApplication.logEvent(TAG, "api calling USER_SOCIAL_LOGIN");
                                            Call<JsonObject> call = apiService.socialLogin(jsonObject);
                                            call.enqueue(LaunchActivity.this);
                                        }
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        });
                // The fields parameter limits the Graph response to these four keys, which are
                // exactly the ones read in onCompleted above.
                String fields = TextUtils.join(",", new String[]{"id", "name", "gender", "birthday"});
                Bundle parameters = new Bundle();
                parameters.putString("fields", fields);
                request.setParameters(parameters);
                request.executeAsync();

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    /**
     * Looks up the Account Kit account after a successful phone login and, when online, posts its
     * phone number with the device details to registerByPhone. Errors from the lookup are only
     * logged.
     */
    private void registerPhoneUser() {
        AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                String number = account.getPhoneNumber().toString();
                if (!MyApplication.session.isConnected())
                    MyApplication.showSnackbar(LaunchActivity.this, coordinatorlayout, getResources().getString(R.string.error_internet));
                else {
                    MyApplication.showLoading(LaunchActivity.this);
                    JsonObject jsonObject = new JsonObject();
                    // The plus sign is removed, so "+15550100" is sent as "15550100".
                    jsonObject.addProperty("phone_number", number.replace("+", ""));
                    jsonObject.addProperty("app_version", MyApplication.appVersion);
                    jsonObject.addProperty("device_id", MyApplication.deviceId);
                    jsonObject.addProperty("device_version", MyApplication.osVersion);
                    jsonObject.addProperty("device_type", MyApplication.platform);
                    jsonObject.addProperty("device_token", PreferenceHelper.getString("devicetoken"));
                    MyApplication.logEvent(TAG, "api calling USER_REGISTER_BY_PHONE");
                    Call<JsonObject> call = apiService.registerByPhone(jsonObject);
                    call.enqueue(LaunchActivity.this);
                }

            }

            @Override
            public void onError(AccountKitError accountKitError) {
                Log.e("AccountKit", accountKitError.toString());
            }
        });
    }

    /**
     * Requested at runtime on Android 6.0 and later before the phone login starts.
     */
    private final String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECEIVE_SMS
    };

    /**
     * Handles the three login buttons after their ripple animation finishes. Each one logs an
     * analytics event that uses its own name for category, action and label, then starts its flow
     * only when the session reports a connection.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        Bundle params = new Bundle();
        switch (rippleView.getId()) {
            case R.id.facebookbtn:
                params.putString("category", "FACEBOOK_LOGIN");
                params.putString("action", "FACEBOOK_LOGIN");
                params.putString("label", "FACEBOOK_LOGIN");
                firebaseAnalytics.logEvent("FACEBOOK_LOGIN", params);
                if (!MyApplication.session.isConnected())
                    MyApplication.showSnackbar(this, coordinatorlayout, getResources().getString(R.string.error_internet));
                else loginWithFacebook();
                break;
            case R.id.googlebtn:
                params.putString("category", "GOOGLE_LOGIN");
                params.putString("action", "GOOGLE_LOGIN");
                params.putString("label", "GOOGLE_LOGIN");
                firebaseAnalytics.logEvent("GOOGLE_LOGIN", params);
                if (!MyApplication.session.isConnected())
                    MyApplication.showSnackbar(this, coordinatorlayout, getResources().getString(R.string.error_internet));
                else startGoogleSignIn();
                break;
            case R.id.loginsignbtn:
                params.putString("category", "MOBILE_LOGIN");
                params.putString("action", "MOBILE_LOGIN");
                params.putString("label", "MOBILE_LOGIN");
                firebaseAnalytics.logEvent("MOBILE_LOGIN", params);
                if (!MyApplication.session.isConnected())
                    MyApplication.showSnackbar(this, coordinatorlayout, getResources().getString(R.string.error_internet));
                else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startAccountKitLogin();
                } else {
                    Dexter.withActivity(this).withPermissions(requiredPermissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // Account Kit starts once the check completes, whether the permissions
                            // were granted or denied.
                            startAccountKitLogin();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continues to the system permission dialog without showing a
                            // rationale of its own.
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                        }
                    }).check();
                }
                break;
        }
    }

    /**
     * Sets up the screen. ButterKnife.bind must run before any bound view is touched, and
     * FacebookSdk.sdkInitialize must run before registerFacebookCallback uses LoginManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();

        ButterKnife.bind(this);
        gson = new GsonBuilder().create();
        apiService = ApiClient.getClient().create(ApiService.class);
        FacebookSdk.sdkInitialize(this);
        // The buttons start hidden and appear through the fade after the delay below.
        bottomlayout.setVisibility(View.GONE);
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();


        // The centered logo stays alone on screen for 1.5 seconds; then it moves up and the bottom
        // buttons fade in over one second.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateLogo();
                fadeIn(bottomlayout, 1000);
            }
        }, 1500);
        // Phone login set to return an access token, which onActivityResult checks with
        // getAccessToken to decide success.
        accountKitConfig = new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);

        themeManager = new SkinManager(SkinManager.Skin.CONTEMPORARY,
                ContextCompat.getColor(LaunchActivity.this, R.color.colorPrimary));

        accountKitConfig.setUIManager(themeManager);

        // This instance is replaced at once by registerFacebookCallback, which creates and
        // registers its own.
        callbackManager = CallbackManager.Factory.create();
        registerFacebookCallback();
        setTermsText();
        loginsignbtn.setOnRippleCompleteListener(this);
        facebookbtn.setOnRippleCompleteListener(this);
        googlebtn.setOnRippleCompleteListener(this);
        printKeyHash();
    }

    /**
     * Positions the logo once, on the first focus change, because view sizes are known only after
     * layout. For example, on a 1080x1920 screen with a 400x200 logo, x = 540 - 200 = 340 and y =
     * 960 - 100 - dim_30, using integer division.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!positioned) {
            positioned = true;
            logolayout.setX(((screenWidth / 2)) - ((logolayout.getWidth() / 2)));
            logolayout.setY(((screenHeight / 2)) - ((logolayout.getHeight() / 2)) - getResources().getDimension(R.dimen.dim_30));
        }
    }


    /**
     * Animates translationY from the logo's current y to one twelfth of the display height over
     * 500 ms. With a height of 1920, endPosition is 480 and the target is 480 / 3 = 160, both by
     * integer division.
     */
    private void animateLogo() {
        int height = getWindowManager().getDefaultDisplay().getHeight();
        int endPosition = height / 4;
        ObjectAnimator animY = ObjectAnimator.ofFloat(logolayout, "translationY", logolayout.getY(), endPosition / 3);
        animY.setDuration(500);
        animY.start();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Request code that marks the Google sign-in result in onActivityResult; it must differ from
     * the Account Kit code 10011.
     */
    private static final int RC_SIGN_IN = 5433;

    private void startGoogleSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    /**
     * Opens the Account Kit screen with a configuration built from accountKitConfig; the result
     * returns to onActivityResult under request code 10011.
     */
    public void startAccountKitLogin() {
        final Intent intent = new Intent(LaunchActivity.this, AccountKitActivity.class);
        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                accountKitConfig.build());
        startActivityForResult(intent, 10011);
    }


    /**
     * Routes activity results by request code: Google sign-in, then Account Kit, and anything else
     * goes to the Facebook callback manager, which recognizes its own login requests.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else if (requestCode == 10011) { // confirm that this response matches your request

            AccountKitLoginResult loginResult = data.getParcelableExtra(AccountKitLoginResult.RESULT_KEY);
            String message;
            // An error takes priority over a cancellation. A success with an access token goes on
            // to registerPhoneUser and returns early, so no toast is shown, while a success
            // without a token shows a toast with an empty message.
            if (loginResult.getError() != null)
                message = loginResult.getError().getErrorType().getMessage();
            else if (loginResult.wasCancelled())
                message = "Login Cancelled";
            else {
                // Success
                if (loginResult.getAccessToken() != null) {
                    registerPhoneUser();
                    return;
                } else message = "";
            }
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        } else callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shared handler for both login requests. Loading is hidden first in every case, and a null
     * body leads to nothing further. The URL picks the branch, and both branches store the same
     * profile keys, mapping city to locality and state to adminarea.
     */
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        MyApplication.hideLoading();
        String url = response.raw().request().url().toString();
        if (response != null && response.body() != null) {

            if (url.contains("user/social_login")) {
                MyApplication.logEvent(TAG, response.body().toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                        // getString throws when a key is missing, so preferences written before
                        // that key stay saved, while the later ones and the navigation are
                        // skipped.
                        PreferenceHelper.putString("auth_key", (jsonObjectData.getString("auth_key")));
                        PreferenceHelper.putString("medium", (jsonObjectData.getString("medium")));
                        PreferenceHelper.putString("gender", (jsonObjectData.getString("gender")));
                        PreferenceHelper.putString("is_social", (jsonObjectData.getString("is_social")));
                        PreferenceHelper.putString("address", (jsonObjectData.getString("address")));
                        PreferenceHelper.putString("user_name", (jsonObjectData.getString("user_name")));
                        PreferenceHelper.putString("latitude", (jsonObjectData.getString("latitude")));
                        PreferenceHelper.putString("longitude", (jsonObjectData.getString("longitude")));
                        PreferenceHelper.putString("profile_pic", (jsonObjectData.getString("profile_pic")));
                        PreferenceHelper.putString("country", (jsonObjectData.getString("country")));
                        PreferenceHelper.putString("locality", (jsonObjectData.getString("city")));
                        PreferenceHelper.putString("adminarea", (jsonObjectData.getString("state")));
                        PreferenceHelper.putString("date_of_birth", jsonObjectData.getString("date_of_birth"));
                        PreferenceHelper.putString("edu_board", jsonObjectData.getString("edu_board"));
                        PreferenceHelper.putString("qualification", jsonObjectData.getString("qualification"));
                        PreferenceHelper.putString("is_login", "true");
                        // Joins subject names with commas; for example, entries Math and Physics
                        // give "Math,Physics", and an empty array stores the empty string.
                        JSONArray jsonSubArray = jsonObjectData.getJSONArray("subject");
                        StringBuilder subjectBuilder = new StringBuilder();
                        for (int j = 0; j < jsonSubArray.length(); j++) {
                            if (j == 0)
                                subjectBuilder.append(jsonSubArray.getJSONObject(j).getString("subject_name"));
                            else
                                subjectBuilder.append("," + jsonSubArray.getJSONObject(j).getString("subject_name"));
                        }
                        PreferenceHelper.putString("subject", subjectBuilder.toString());
                        // "NO" in any letter case opens MainActivity, and any other value opens
                        // UserProfileActivity; finish removes this screen from the back stack in
                        // both cases.
                        if (jsonObjectData.getString("is_new_user").equalsIgnoreCase("NO")) {
                            Intent intent = new Intent(this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(this, UserProfileActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        // When status is false, the server's message is shown in a snackbar and
                        // nothing is stored.
                        String message = jsonObject.getString("message");
                        MyApplication.showSnackbar(this, coordinatorlayout, message);
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }


            else if (url.contains("user/user_register_by_phno")) {
                // Phone registration response, handled the same way as the social login branch,
                // with the same stored keys and the same navigation rule.
                MyApplication.logEvent(TAG, response.body().toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                        PreferenceHelper.putString("auth_key", (jsonObjectData.getString("auth_key")));
                        PreferenceHelper.putString("medium", (jsonObjectData.getString("medium")));
                        PreferenceHelper.putString("gender", (jsonObjectData.getString("gender")));
                        PreferenceHelper.putString("is_social", (jsonObjectData.getString("is_social")));
                        PreferenceHelper.putString("address", (jsonObjectData.getString("address")));
                        PreferenceHelper.putString("user_name", (jsonObjectData.getString("user_name")));
                        PreferenceHelper.putString("latitude", (jsonObjectData.getString("latitude")));
                        PreferenceHelper.putString("longitude", (jsonObjectData.getString("longitude")));
                        PreferenceHelper.putString("profile_pic", (jsonObjectData.getString("profile_pic")));
                        PreferenceHelper.putString("country", (jsonObjectData.getString("country")));
                        PreferenceHelper.putString("locality", (jsonObjectData.getString("city")));
                        PreferenceHelper.putString("adminarea", (jsonObjectData.getString("state")));
                        PreferenceHelper.putString("date_of_birth", jsonObjectData.getString("date_of_birth"));
                        PreferenceHelper.putString("edu_board", jsonObjectData.getString("edu_board"));
                        PreferenceHelper.putString("qualification", jsonObjectData.getString("qualification"));
                        PreferenceHelper.putString("is_login", "true");
                        JSONArray jsonSubArray = jsonObjectData.getJSONArray("subject");
                        StringBuilder subjectBuilder = new StringBuilder();
                        for (int j = 0; j < jsonSubArray.length(); j++) {
                            if (j == 0)
                                subjectBuilder.append(jsonSubArray.getJSONObject(j).getString("subject_name"));
                            else
                                subjectBuilder.append("," + jsonSubArray.getJSONObject(j).getString("subject_name"));
                        }
                        PreferenceHelper.putString("subject", subjectBuilder.toString());
                        if (jsonObjectData.getString("is_new_user").equalsIgnoreCase("NO")) {
                            Intent intent = new Intent(this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(this, UserProfileActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        String message = jsonObject.getString("message");
                        MyApplication.showSnackbar(this, coordinatorlayout, message);
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

        }
    }

    /**
     * Called on a network or conversion failure of either request; it hides the loading indicator
     * and shows a generic error.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        MyApplication.hideLoading();
        MyApplication.showSnackbar(this, coordinatorlayout, getResources().getString(R.string.something_wrong));
    }
}
