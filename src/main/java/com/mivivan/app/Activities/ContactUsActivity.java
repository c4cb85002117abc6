/*
 * Shows a list of contacts that the user can call or e-mail, built from a server reply cached in
 * preferences under "contactus_response". onCreate binds the views and builds Gson and the API
 * service, then loadContactUs shows any cached reply and, when online, requests a fresh one with
 * this activity as the Retrofit callback. onResponse stores the reply body and reparses it through
 * showContactUs. showContactUs keeps the parsed result in wrapper for the click handlers. A call
 * click passes through a runtime permission check on Android 6.0 and later before dialNumber
 * starts the call, and an e-mail click opens a chooser for a send intent.
 */
package com.mivivan.app.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.mivivan.app.Adpater.ContactUsAdapter;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.api.ApiClient;
import com.mivivan.app.api.ApiService;
import com.mivivan.app.preferences.PreferenceHelper;
import com.mivivan.app.R;
import com.mivivan.app.Wrapper.ContactUsWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class ContactUsActivity extends AppCompatActivity implements ContactUsAdapter.OnContactActionListener, Callback<JsonObject> {

    /**
     * Passed to Dexter as the whole set of permissions to request before a call is placed.
     */
    private static final String[] callPermissions = {Manifest.permission.CALL_PHONE};
    private final String tag = "RunningBatchesActivity";

    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.lstview)
    ListView lstview;

    ApiService apiService;
    Gson gson;

    /**
     * Holds the last reply that had a true status and stays null until one arrives, so click
     * positions read from the same list the adapter was built on.
     */
    ContactUsWrapper wrapper;

    ContactUsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        // Binding must follow setContentView, because it looks up the coordinator layout, the list
        // and the back button in that layout.
        ButterKnife.bind(this);
        gson = new GsonBuilder().create();
        apiService = ApiClient.getClient().create(ApiService.class);
        loadContactUs();
    }

    // Shows the cached response first, then refreshes it from the server when online.
    private void loadContactUs() {
        // When offline with an empty cache, nothing is shown and no request is made, so the list
        // stays empty.
        if (!MyApplication.session.isConnected()) {
            if (!PreferenceHelper.getString("contactus_response").equalsIgnoreCase("")) {
                showContactUs();
            }
        } else {
            if (!PreferenceHelper.getString("contactus_response").equalsIgnoreCase("")) {
                showContactUs();
            } else {
                // The loading indicator appears only when nothing cached is on screen, and both
                // onResponse and onFailure hide it.
                MyApplication.showLoading(this);
            }
            // The request is sent even when a cached copy is already shown, so the list is rebuilt
            // when the reply arrives.
            apiService.getContactUs().enqueue(this);
        }
    }

    private void showContactUs() {
        // Always parses the stored string rather than the live reply, so cached and fresh data
        // take one path. A listed result is kept in wrapper because click positions index into it;
        // a false status leaves the list on screen and wrapper with it.
        ContactUsWrapper parsed = gson.fromJson(PreferenceHelper.getString("contactus_response"), ContactUsWrapper.class);
        if (parsed.isStatus()) {
            wrapper = parsed;
            adapter = new ContactUsAdapter(this, this, wrapper.getData());
            lstview.setAdapter(adapter);
        } else {
            MyApplication.showSnackbar(this, coordinatorlayout, parsed.getMessage());
        }
    }

    @OnClick(R.id.backbtn)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onCallClicked(int position) {
        // The position indexes wrapper's data, which is the same list handed to the adapter, so
        // the tapped row and the dialled contact match.
        makeCall(wrapper.getData().get(position).getPhonenumber());
    }

    private void makeCall(String phonenumber) {
        // Runtime permissions start at API 23 (M), so older versions go straight to dialNumber.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkCallPermission(phonenumber);
        } else {
            dialNumber(phonenumber);
        }
    }

    @Override
    public void onEmailClicked(int position) {
        sendEmail(wrapper.getData().get(position).getEmail());
    }


    private void sendEmail(String email) {
        Intent intent = null;
        try {
            // The next line replaces this action with ACTION_SEND, and createChooser wraps the
            // finished intent in its own chooser.
            intent = new Intent(Intent.ACTION_CHOOSER);
            intent.setAction(Intent.ACTION_SEND);
            // Pinning one package limits the target to that app, and if starting it throws, the
            // catch retries with a different package.
            intent.setPackage("com.google.android.gm");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});//recipients
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "Contact Us-");
            intent.setType("text/html");
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.sharethisgamevia)));
        } catch (Exception e) {
            // Fall back to the stock e-mail app
            intent.setPackage("com.google.android.email");
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.sharethisgamevia)));
        }
    }


    private void dialNumber(String phonenumber) {
        // A call is attempted only while CALL_PHONE is granted, and otherwise the method does
        // nothing. If no app handles ACTION_CALL, it falls back to ACTION_DIAL with the same
        // number, and shows a toast if that also finds no app.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phonenumber));
        if (ActivityCompat.checkSelfPermission(ContactUsActivity.this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            try {
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException ex) {
                try {
                    intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phonenumber));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException ex2) {
                    Toast.makeText(ContactUsActivity.this, "No dialer Application Found to make call", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        MyApplication.hideLoading();
        try {
            // This is the URL of the request behind this reply, and the check below stores the
            // body under the contact-us key only when it came from the contact-us endpoint.
            final String Url = response.raw().request().url().toString();
            if (response != null && response.body() != null && Url.contains("user/get_contactus")) {
                MyApplication.logEvent(tag, response.body().toString());
                // The cache is overwritten before reparsing, so the fresh body is shown now and is
                // also what appears the next time the screen opens offline.
                PreferenceHelper.putString("contactus_response", response.body().toString());
                showContactUs();
            }
        } catch (Exception e) {
            // Any exception from reading the reply or rebuilding the list is only printed, and
            // whatever list is on screen stays there.
            e.printStackTrace();
        }
    }


    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        MyApplication.hideLoading();
        // Any cached list already shown stays visible, and the failure is reported only through
        // the snackbar.
        MyApplication.logEvent(tag, t.getMessage());
        MyApplication.showSnackbar(this, coordinatorlayout, getResources().getString(R.string.something_wrong));
    }

    public void checkCallPermission(String phone) {
        Dexter.withActivity(this).withPermissions(callPermissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                // Only one permission is requested, so all granted means CALL_PHONE was granted. A
                // denial ends here with no message.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    dialNumber(phone);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // The request continues without any explanation of its own, so the system
                // permission dialog appears directly.
                permissionToken.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                // Errors are ignored
            }
        }).check();
    }
}
