/*
 * Shows the notes for one subject, passed in as the "subject" extra, in an expandable list and
 * opens a chosen note as a PDF. requestNotes renders any cached response for the subject at once
 * and, when connected, asks the server for fresh notes; onResponse stores the body under a
 * per-subject key and loadNotes re-reads it, so cached and fresh data share one rendering path.
 * When the server reports no notes, a blocking dialog explains this and closes the screen on
 * confirm. NotesAdapter2 calls back into onGroupClick and openPdf.
 */
package com.mivivan.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.mivivan.app.Adpater.NotesAdapter2;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.R;
import com.mivivan.app.Wrapper.NotesWrapper;
import com.mivivan.app.api.ApiClient;
import com.mivivan.app.api.ApiService;
import com.mivivan.app.preferences.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectNotesActivity extends AppCompatActivity implements NotesAdapter2.NotesClickListener, Callback<JsonObject> {

    private final String tag = "SubjectNotesActivity";

    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.expandablelstview)
    ExpandableListView expandablelstview;
    @BindView(R.id.title)
    TextView title;

    NotesAdapter2 adapter;

    ApiService apiService;
    Gson gson;
    SweetAlertDialog dialog;
    /**
     * Taken from the intent unchanged, spaces included, and used in the title, the cache key
     * "notessubject_response"+subject and the request.
     */
    String subject="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjectnotes);
        ButterKnife.bind(this);

        gson=new GsonBuilder().create();
        apiService= ApiClient.getClient().create(ApiService.class);
        subject=getIntent().getStringExtra("subject");
        title.setText(subject);

        requestNotes();

    }

    /**
     * Reads only the cached JSON, so the response must be stored before calling; a false status
     * opens the dialog, which finishes the activity when confirmed.
     */
    private void loadNotes() {
        NotesWrapper wrapper=gson.fromJson(PreferenceHelper.getString("notessubject_response"+subject), NotesWrapper.class);
        if(wrapper.isStatus())
        {
            adapter=new NotesAdapter2(this,wrapper.getData(),this);
            expandablelstview.setAdapter(adapter);
        }
        else
        {
            showMessage("No notes available for "+subject+". We will soon add notes for this subject. Thanks for your patience!");
        }

    }

    private void requestNotes() {

        if(MyApplication.session.isConnected())
        {
            // show the cached notes right away and refresh them from the server
            if(!PreferenceHelper.getString("notessubject_response"+subject).equalsIgnoreCase(""))
            {
                loadNotes();
            }
            else
            {
                // The spinner shows only when there is no cached copy to display; both callbacks
                // hide it.
                MyApplication.showLoading(this);
            }
            JsonObject params=new JsonObject();
            params.addProperty("auth_key",PreferenceHelper.getString("auth_key"));
            // The subject is sent exactly as received in the intent.
            params.addProperty("subject",subject);
            params.addProperty("class",PreferenceHelper.getString("qualification"));
            apiService.getNotes(params).enqueue(this);
        }
        else
        {
            // Offline with no cache, nothing is shown and no message appears.
            if(!PreferenceHelper.getString("notessubject_response"+subject).equalsIgnoreCase(""))
            {
                loadNotes();
            }

        }



    }

    /**
     * Invoked by NotesAdapter2 when a group header is tapped; toggles expansion of that group.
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

            // Matching the notes endpoint path keeps other responses from being cached under this
            // key.
            if(response!=null && response.body()!=null && url.contains("batches/get_notes")) {

                MyApplication.logEvent(tag,""+response.body().toString());
                // Must precede loadNotes, which parses from preferences rather than from the
                // response.
                PreferenceHelper.putString("notessubject_response"+subject,response.body().toString());
                loadNotes();

            }

        }catch (Exception ex)
        {
            // Parse and view errors are printed and dropped, leaving any cached notes on screen.
            ex.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        MyApplication.hideLoading();
        MyApplication.logEvent(tag,t.getMessage());
        MyApplication.showSnackbar(this,coordinatorlayout,getResources().getString(R.string.something_wrong));
    }

    /**
     * Shows an error dialog whose only way out is confirm, which dismisses it and leaves the
     * activity via onBackPressed.
     */
    public void showMessage(String message)
    {
        dialog=new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(getResources().getString(R.string.app_name))
                .setContentText(message)
                .setConfirmText(getString(R.string.ok))
                .showCancelButton(false)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        dialog=null;
                        onBackPressed();
                    }
                });
        dialog.show();
        // Applied after show, so only the confirm button can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    /**
     * Called by NotesAdapter2 for a chosen note; passes its title and url plus the current subject
     * to NotesPdfActivity.
     */
    @Override
    public void openPdf(String title, String url) {
        startActivity(new Intent(this,NotesPdfActivity.class).putExtra("title",title).putExtra("url",url).putExtra("subject",subject));
    }
}
