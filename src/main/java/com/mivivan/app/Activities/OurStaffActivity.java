/*
 * Shows staff members in an infinite horizontal pager, caching the server response in preferences.
 * onCreate installs an empty StaffPagerAdapter so the pager has an adapter before any data
 * arrives, tunes scaling and scroll animation, starts a network request when connected, and then
 * renders any previously cached response right away. When the request returns, onResponse stores
 * the body under "staff_response" and loadStaff rebuilds the adapter from that stored text, so
 * cached and fresh data go through the same parsing.
 */
package com.mivivan.app.Activities;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.mivivan.app.Adpater.StaffPagerAdapter;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.R;
import com.mivivan.app.Wrapper.OurStaffWrapper;
import com.mivivan.app.api.ApiClient;
import com.mivivan.app.api.ApiService;
import com.mivivan.app.preferences.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class OurStaffActivity extends AppCompatActivity implements Callback<JsonObject> {


    /**
     * Label passed to MyApplication.logEvent for this screen's logs.
     */
    private final String tag = "AchievementsActivity";
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.viewpager)
    HorizontalInfiniteCycleViewPager infiniteCycleViewPager;

    StaffPagerAdapter adapter;

    ApiService apiService;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ourstaff);
        ButterKnife.bind(this);
        gson=new GsonBuilder().create();
        apiService= ApiClient.getClient().create(ApiService.class);
        // An empty list gives the pager a valid adapter until data arrives.
        ArrayList<OurStaffWrapper.DataBean> list=new ArrayList<>();
        adapter=new StaffPagerAdapter(this,list);
        infiniteCycleViewPager.setAdapter(adapter);

        // A scroll takes 2000 ms; pages scale between 0.5 and 0.8 of full size with the given
        // offsets.
        infiniteCycleViewPager.setScrollDuration(2000);
        infiniteCycleViewPager.setMediumScaled(true);
        infiniteCycleViewPager.setMaxPageScale(0.8F);
        infiniteCycleViewPager.setMinPageScale(0.5F);
        infiniteCycleViewPager.setCenterPageScaleOffset(30F);
        infiniteCycleViewPager.setMinPageScaleOffset(5F);
        requestStaff();
        // Cached data, if any, shows at once while the request runs; an empty string means nothing
        // has been cached yet.
        if(!PreferenceHelper.getString("staff_response").equalsIgnoreCase(""))
        {
            loadStaff();
        }

    }

    /**
     * Reads the cached JSON rather than taking a parameter, so callers must store the response
     * under "staff_response" first; a false status shows the server's message in a snackbar and
     * leaves the pager unchanged.
     */
    private void loadStaff() {
        OurStaffWrapper wrapper=gson.fromJson(PreferenceHelper.getString("staff_response"),OurStaffWrapper.class);
        if(wrapper.isStatus())
        {
            adapter=new StaffPagerAdapter(this,wrapper.getData());
            infiniteCycleViewPager.setAdapter(adapter);
        }
        else
        {
            MyApplication.showSnackbar(this,coordinatorlayout,wrapper.getMessage());
        }
    }

    private void requestStaff() {
        if(MyApplication.session.isConnected())
        {
            MyApplication.showLoading(this);
            apiService.getOurStaff().enqueue(this);
        }
    }


    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        MyApplication.hideLoading();

        try {

            String url=response.raw().request().url().toString();

            if(response!=null && response.body()!=null && url.contains("user/get_our_staff")) {

                MyApplication.logEvent(tag,""+response.body().toString());
                // Saving must come before loadStaff because loadStaff reads only from preferences.
                PreferenceHelper.putString("staff_response",response.body().toString());
                loadStaff();
            }

        }catch (Exception ex)
        {
            // Parse and view errors are printed and dropped, leaving whatever the cache already
            // showed.
            ex.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        MyApplication.hideLoading();
        MyApplication.logEvent(tag,t.getMessage());
        MyApplication.showSnackbar(this,coordinatorlayout,getResources().getString(R.string.something_wrong));
    }

    @OnClick(R.id.backbtn)
    public void onViewClicked() {
        onBackPressed();
    }

}
