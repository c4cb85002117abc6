/*
 * Shows a two-column grid of gallery images from a server reply cached in preferences under
 * "gallery_response", and opens PhotoGalleryActivity at the tapped image. loadGallery displays the
 * cached reply and, when online, posts the stored auth_key with page 1 to the gallery endpoint,
 * with this activity as the callback. onResponse stores the body and reparses it through
 * showGallery. showGallery sets the adapter and keeps the image list in images for the click
 * handler.
 */
package com.mivivan.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.mivivan.app.Adpater.GalleryAdapter;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.api.ApiClient;
import com.mivivan.app.api.ApiService;
import com.mivivan.app.preferences.PreferenceHelper;
import com.mivivan.app.R;
import com.mivivan.app.Utils.GridSpacingItemDecoration;
import com.mivivan.app.Wrapper.BannerWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends AppCompatActivity implements GalleryAdapter.OnGalleryItemClickListener, Callback<JsonObject> {
    private final String tag = "GalleryActivity";
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.recyclerview_grid)
    RecyclerView recyclerviewGrid;

    GridLayoutManager layoutManager;
    GalleryAdapter adapter;

    /**
     * The same span count feeds both the layout manager and the spacing decoration, so the two
     * always agree on the column count.
     */
    int spanCount = 2;
    int spacing = 0;
    boolean includeEdge = true;
    List<BannerWrapper.DataBean> images;

    Gson gson;
    ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        gson = new GsonBuilder().create();
        // getDimension returns pixels as a float, and the cast truncates any fraction before the
        // value is used as grid spacing.
        spacing = (int) getResources().getDimension(R.dimen.dim_5);
        apiService = ApiClient.getClient().create(ApiService.class);
        layoutManager = new GridLayoutManager(this, spanCount);
        recyclerviewGrid.setHasFixedSize(true);
        recyclerviewGrid.setLayoutManager(layoutManager);
        recyclerviewGrid.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        loadGallery();
    }

    // Shows the cached response first, then refreshes it from the server when online.
    private void loadGallery() {
        if (!MyApplication.session.isConnected()) {
            // When offline with an empty cache, the grid stays empty and no request is made.
            if (!PreferenceHelper.getString("gallery_response").equalsIgnoreCase("")) {
                showGallery();
            }
        } else {
            if (!PreferenceHelper.getString("gallery_response").equalsIgnoreCase("")) {
                showGallery();
            } else {
                // The spinner appears only when nothing cached is shown, and both onResponse and
                // onFailure hide it.
                MyApplication.showLoading(this);
            }
            JsonObject map = new JsonObject();
            map.addProperty("auth_key", PreferenceHelper.getString("auth_key"));
            // Only the first page is ever requested, and the page number is sent as a string.
            map.addProperty("page_number", "1");
            apiService.getGallery(map).enqueue(this);
        }
    }

    private void showGallery() {
        BannerWrapper wrapper = gson.fromJson(PreferenceHelper.getString("gallery_response"), BannerWrapper.class);
        if (wrapper.isStatus()) {
            adapter = new GalleryAdapter(this, wrapper.getData(), this);
            images = new ArrayList<>();
            // images points at the very list the adapter displays, so a tapped position selects
            // the matching image. The ArrayList made on the line above is replaced immediately.
            images = wrapper.getData();
            recyclerviewGrid.setAdapter(adapter);
        } else {
            MyApplication.showSnackbar(this, coordinatorlayout, wrapper.getMessage());
        }
    }

    @OnClick(R.id.backbtn)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onItemClicked(int position) {
        // Sends the tapped index as "position" and the whole list as "imagelist", so the next
        // screen receives every image together with the starting point.
        startActivity(new Intent(GalleryActivity.this, PhotoGalleryActivity.class).putExtra("position", position).putExtra("imagelist", (Serializable) images));
    }


    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        MyApplication.hideLoading();
        try {
            final String Url = response.raw().request().url().toString();
            // The reply is cached under the gallery key only when it came from the gallery
            // endpoint and has a body.
            if (response != null && response.body() != null && Url.contains("batches/get_gallery")) {
                MyApplication.logEvent(tag, response.body().toString());
                PreferenceHelper.putString("gallery_response", response.body().toString());
                showGallery();
            }
        } catch (Exception e) {
            // A parse or view error is only printed, and the grid keeps what it already showed.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        MyApplication.hideLoading();
        MyApplication.logEvent(tag, t.getMessage());
        // Any cached grid stays on screen, and the failure is reported only through the snackbar.
        MyApplication.showSnackbar(this, coordinatorlayout, getResources().getString(R.string.something_wrong));
    }
}
