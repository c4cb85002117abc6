/*
 * Lists the subjects stored in preferences and opens a notes screen for the one chosen. onCreate
 * splits the stored comma-separated string into the array the adapter shows. The adapter reports
 * taps back through onChapterClicked with a position into that same array.
 */
package com.mivivan.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivivan.app.Adpater.NotesAdapter;
import com.mivivan.app.R;
import com.mivivan.app.preferences.PreferenceHelper;

public class NotesActivity extends AppCompatActivity implements NotesAdapter.OnChapterClickListener {
    private final String TAG = "NotesActivity";
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.lstview)
    ListView lstview;
    NotesAdapter adapter;
    String subjects[];
    Gson gson;

    @Override
    public void onChapterClicked(int layout_position) {
        // The position indexes subjects, so it must come from the adapter that was built on this
        // array.
        startActivity(new Intent(NotesActivity.this, SubjectNotesActivity.class)
                .putExtra("subject",subjects[layout_position]));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        ButterKnife.bind(this);

        gson = new GsonBuilder().create();
        // Spaces are removed before splitting, so "Maths, Physical Science" gives ["Maths",
        // "PhysicalScience"]. An empty stored string gives one empty entry.
        subjects = PreferenceHelper.getString("subject").replaceAll(" ", "").split(",");
        adapter = new NotesAdapter(this,NotesActivity.this,subjects);
        lstview.setAdapter(adapter);
    }

    @OnClick(R.id.backbtn)
    public void onViewClicked() {
        onBackPressed();
    }
}
