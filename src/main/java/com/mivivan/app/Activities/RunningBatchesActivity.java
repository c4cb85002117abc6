/*
 * Lists the running batches for the user's subject in an expandable list whose group headers
 * toggle open and closed. The subject from preferences, with spaces removed, is appended to the
 * cache key, so each subject keeps its own cached response. requestBatches shows any cached list
 * at once and, when connected, also posts auth key, subject and class to the server; onResponse
 * overwrites the cache and loadBatches re-reads it, so cached and fresh data render through one
 * path. Offline with no cache, the screen stays empty with no message.
 */
package com.mivivan.app.Activities;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.mivivan.app.Adpater.BatchesAdapter;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.R;
import com.mivivan.app.Wrapper.RunningBatchesWrapper;
import com.mivivan.app.api.ApiClient;
import com.mivivan.app.api.ApiService;
import com.mivivan.app.preferences.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RunningBatchesActivity extends AppCompatActivity implements BatchesAdapter.GroupClickListener, Callback<JsonObject> {

    private final String tag = "RunningBatchesActivity";

    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.expandablelstview)
    ExpandableListView expandablelstview;

    BatchesAdapter adapter;
    ApiService apiService;
    Gson gson;
    /**
     * Subject with spaces stripped, e.g. "Applied Maths" becomes "AppliedMaths", giving the cache
     * key "runningbatch_responseAppliedMaths".
     */
    String subject="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runningbatches);
        ButterKnife.bind(this);
        gson=new GsonBuilder().create();
        apiService= ApiClient.getClient().create(ApiService.class);
        subject=PreferenceHelper.getString("subject").replaceAll(" ","");
        requestBatches();

    }

    /**
     * Parses only the cached JSON for this subject, so a response must be stored under the key
     * before it is called; a false status shows the server's message in a snackbar.
     */
    private void loadBatches() {

        RunningBatchesWrapper wrapper=gson.fromJson(PreferenceHelper.getString("runningbatch_response"+subject), RunningBatchesWrapper.class);

        if(wrapper.isStatus())
        {
            adapter=new BatchesAdapter(this,wrapper.getData(),this);
            expandablelstview.setAdapter(adapter);

        }
        else
        {
            MyApplication.showSnackbar(this,coordinatorlayout,wrapper.getMessage());
        }
    }

    private void requestBatches() {

        if(MyApplication.session.isConnected())
        {
            // show the cached list right away and refresh it from the server
            if(!PreferenceHelper.getString("runningbatch_response"+subject).equalsIgnoreCase(""))
            {
                loadBatches();

            }
            else
            {
                // The spinner appears only when there is nothing cached to show; hideLoading runs
                // in both callbacks either way.
                MyApplication.showLoading(this);
            }
            JsonObject params=new JsonObject();
            params.addProperty("auth_key",PreferenceHelper.getString("auth_key"));
            // Sends the same space-stripped subject that keys the cache.
            params.addProperty("subject",PreferenceHelper.getString("subject").replaceAll(" ",""));
            params.addProperty("class",PreferenceHelper.getString("qualification"));
            apiService.getRunningBatches(params).enqueue(this);

        }
        else
        {
            if(!PreferenceHelper.getString("runningbatch_response"+subject).equalsIgnoreCase(""))
            {
                loadBatches();
            }

        }

    }

    /**
     * Called by BatchesAdapter when a group header is tapped; flips that group between expanded
     * and collapsed.
     */
    @Override
    public void onGroupClick(int groupPosition) {
        if (expandablelstview.isGroupExpanded(groupPosition)) {
            expandablelstview.collapseGroup(groupPosition);
        } else {
            expandablelstview.expandGroup(groupPosition);
        }
    }

    @OnClick(R.id.backbtn)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        MyApplication.hideLoading();

        try {

            String url=response.raw().request().url().toString();

            if(response!=null && response.body()!=null && url.contains("batches/get_running_batch")) {

                MyApplication.logEvent(tag,""+response.body().toString());
                // Stored before loadBatches because loadBatches reads from preferences, not from
                // the response.
                PreferenceHelper.putString("runningbatch_response"+subject,response.body().toString());
                loadBatches();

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
}
