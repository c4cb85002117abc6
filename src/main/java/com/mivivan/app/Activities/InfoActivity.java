/*
 * Shows the info layout and goes back when its back button is tapped, with the click wired through
 * ButterKnife after setContentView.
 */
package com.mivivan.app.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivivan.app.R;

public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
    }
    @OnClick(R.id.backbtn)
    public void onViewClicked() {
        onBackPressed();
    }
}
