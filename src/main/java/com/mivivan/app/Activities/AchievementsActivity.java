/*
 * Shows achievements in a paged carousel and renders them from a server response cached in
 * preferences. onCreate binds the views, installs an empty adapter and starts the request. If a
 * cached response already exists, it renders that straight away so the screen is not blank while
 * waiting. A successful reply from the achievements endpoint is saved under the same preference
 * key and then rendered through loadCachedAchievements, so every render reads from the cache.
 * Failures hide the loading indicator and show a generic snackbar message.
 */
package com.mivivan.app.Activities;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.mivivan.app.Adpater.AchievementsPagerAdapter;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.R;
import com.mivivan.app.Wrapper.AchivementsWrapper;
import com.mivivan.app.api.ApiClient;
import com.mivivan.app.api.ApiService;
import com.mivivan.app.preferences.PreferenceHelper;
import com.tmall.ultraviewpager.UltraViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class AchievementsActivity extends AppCompatActivity implements Callback<JsonObject> {

    private final String TAG = "AchievementsActivity";
    Gson gson;
    ApiService apiService;
    AchievementsPagerAdapter adapter;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.viewpager)
    UltraViewPager ultraViewPager;


    /**
     * Parses the JSON stored under "achivements_response" into an AchivementsWrapper. When its
     * status flag is true, a new adapter built from its data replaces the current one; otherwise
     * the server's message is shown in a snackbar.
     */
    private void loadCachedAchievements() {
        AchivementsWrapper achievements = gson.fromJson(PreferenceHelper.getString("achivements_response"), AchivementsWrapper.class);
        if (achievements.isStatus()) {
            adapter = new AchievementsPagerAdapter(AchievementsActivity.this, achievements.getData());
            ultraViewPager.setAdapter(adapter);

        } else {
            MyApplication.showSnackbar(this, coordinatorlayout, achievements.getMessage());
        }
    }

    /**
     * Nothing is requested for a logged-out session, so no loading indicator is shown in that case
     * either. The request body carries only the stored auth_key, and this activity is the
     * callback, so onResponse or onFailure is what hides the indicator.
     */
    private void fetchAchievements() {
        if (MyApplication.session.isLoggedIn()) {
            MyApplication.showLoading(AchievementsActivity.this);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("auth_key", PreferenceHelper.getString("auth_key"));
            Call<JsonObject> call = apiService.getAchievements(jsonObject);
            call.enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        MyApplication.hideLoading();
        try {
            // Only the achievements endpoint's response is cached and shown
            String currentRequest = response.raw().request().url().toString();
            if (response != null && response.body() != null && currentRequest.contains("batches/get_achivements")) {
                MyApplication.logEvent(TAG, response.body().toString());
                // The cache is written before rendering because loadCachedAchievements reads from
                // preferences, not from the response object.
                PreferenceHelper.putString("achivements_response", response.body().toString());
                loadCachedAchievements();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        MyApplication.hideLoading();
        MyApplication.logEvent(TAG, t.getMessage());
        MyApplication.showSnackbar(this, coordinatorlayout, getResources().getString(R.string.something_wrong));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ourachivements);
        ButterKnife.bind(this);
        gson = new GsonBuilder()
                .create();
        apiService = ApiClient.getClient().create(ApiService.class);
        // An empty list lets the pager have an adapter before any data arrives;
        // loadCachedAchievements swaps in a new adapter once data is available.
        ArrayList<AchivementsWrapper.DataBean> mData = new ArrayList<>();
        adapter = new AchievementsPagerAdapter(AchievementsActivity.this, mData);
        ultraViewPager.setAdapter(adapter);
        ultraViewPager.setMultiScreen(0.8f);
        ultraViewPager.setItemRatio(0.5d);
        ultraViewPager.setInfiniteLoop(true);
        ultraViewPager.a(false, new com.tmall.ultraviewpager.a.a_2());
        // The request is started first, but its reply is handled asynchronously, so the cached
        // copy below appears immediately and the reply re-renders it when it arrives.
        fetchAchievements();
        if (!PreferenceHelper.getString("achivements_response").equalsIgnoreCase("")) {
            loadCachedAchievements();
        }
    }

    @OnClick(R.id.backbtn)
    public void onViewClicked() {
        onBackPressed();
    }
}
