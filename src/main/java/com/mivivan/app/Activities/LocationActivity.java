/*
 * Shows a map with one marker at a location read from stored preferences, and hands directions to
 * that point to an external viewer. onCreate reads the coordinates. On API 23 and above it runs a
 * Dexter permission request whose every outcome asks the map fragment for its map; below API 23 it
 * asks directly. onMapReady stores the map and calls setupMap, which places the marker and
 * schedules its info window only when coarse location is granted. The handler shared by setupMap
 * and onDestroy lets pending marker work be dropped when the screen goes away.
 */
package com.mivivan.app.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mivivan.app.R;
import com.mivivan.app.preferences.PreferenceHelper;

import java.util.List;

public class LocationActivity extends AppCompatActivity implements OnMapReadyCallback {
    private final String TAG = "MapTrackerActivity";
    private GoogleMap googleMap;
    private MapFragment mapFragment;
    /**
     * Both location permissions are requested together, but setupMap checks only the coarse one.
     */
    private static final String[] permissions = new String[]{
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };
    LatLng pieLocation;
    /**
     * These stay at 0.0 when the stored values can't be parsed, and the marker and directions then
     * point to 0,0.
     */
    double latitude=0.0;
    double longitude=0.0;
    private final Handler handler = new Handler();

    /**
     * Runs only after onMapReady has set googleMap. If coarse location is denied, the map shows
     * with no marker and no camera change.
     */
    private void setupMap() {
        googleMap.getUiSettings().a(false);
        // The my-location layer needs a location permission, so everything below waits on this
        // check.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().b(true);
            googleMap.getUiSettings().a(true);
            googleMap.getUiSettings().c(true);
            googleMap.a(false);


            // Built from the coordinates read in onCreate; for example, stored "pie_lat" "28.61"
            // and "pie_lng" "77.20" put the marker at 28.61, 77.20.
            pieLocation = new LatLng(latitude, longitude);

            final Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(pieLocation)
                    .title("PI Education"));
            // The camera update is centred on the marker at zoom level 16.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(pieLocation, 16);//LatLng is the destination location of the camera.
            googleMap.a(cameraUpdate);

            // onMapReady runs on the main thread, so this Handler posts back to it. The marker
            // call runs one second after setup, unless the screen is destroyed first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    marker.showInfoWindow();
                }
            },1000);

        }
    }

    /**
     * Every path of the listener (checked, rationale or error) ends by asking for the map. The map
     * therefore appears even without permission, and only setupMap's check decides whether the
     * marker is added.
     */
    public void requestLocationPermission() {
        Dexter
                .withActivity(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        mapFragment.getMapAsync(LocationActivity.this);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt instead of showing an
                        // explanation first.
                        token.continuePermissionRequest();
                        mapFragment.getMapAsync(LocationActivity.this);
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        mapFragment.getMapAsync(LocationActivity.this);
                    }
                })
                .check();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        setupMap();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised before the layout is inflated.
        FacebookSdk.sdkInitialize(this);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        // Must be found before either branch below calls getMapAsync on it.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // A missing or non-numeric value is logged and leaves the earlier value in place. If
        // latitude parses but longitude fails, only latitude changes.
        try {
            latitude = Double.parseDouble(PreferenceHelper.getString("pie_lat"));
            longitude = Double.parseDouble(PreferenceHelper.getString("pie_lng"));
        }catch (Exception e){
            e.printStackTrace();
        }
        // From API level 23 on, location goes through the runtime request. Lower levels load the
        // map directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestLocationPermission();
        } else {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null drops every pending post, so the delayed marker call can't run after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.backbtn, R.id.getdirectionbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                finish();
                break;
            case R.id.getdirectionbtn:
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https")
                        .authority("www.google.com")
                        .appendPath("maps")
                        .appendPath("dir")
                        .appendPath("")
                        .appendQueryParameter("api", "1")
                        .appendQueryParameter("destination", latitude + "," + longitude);
                String url = builder.build().toString();
                // Hands the URL to whichever app handles a view intent for it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                break;
        }
    }
}
