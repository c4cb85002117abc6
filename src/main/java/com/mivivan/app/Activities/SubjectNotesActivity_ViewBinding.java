/*
 * Binds views from a SubjectNotesActivity layout to the activity's fields and routes back-button
 * clicks to onViewClicked. The constructor looks up each required view by id and keeps the
 * activity and the back button, so that unbind can clear the fields and detach the listener.
 * Unbind can succeed only once.
 */
package com.mivivan.app.Activities;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.app.R;

public class SubjectNotesActivity_ViewBinding implements Unbinder {
    private SubjectNotesActivity activity;
    private View backButton;

    public SubjectNotesActivity_ViewBinding(SubjectNotesActivity activity, View view) {
        this.activity = activity;
        activity.coordinatorlayout = Utils.findRequiredViewAsType(view, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
        activity.expandablelstview = Utils.findRequiredViewAsType(view, R.id.expandablelstview, "field 'expandablelstview'", ExpandableListView.class);
        activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        // The back button is not stored on the activity; it is kept here only so unbind can remove
        // its listener.
        View backButtonView = Utils.findRequiredView(view, R.id.backbtn, "method 'onViewClicked'");
        backButton = backButtonView;
        // The debouncing listener drops repeat clicks that arrive while an earlier click is still
        // being handled.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked();
            }
        });
    }

    public void unbind() {
        SubjectNotesActivity target = this.activity;
        // A null activity means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target != null) {
            this.activity = null;
            target.coordinatorlayout = null;
            target.expandablelstview = null;
            target.title = null;
            this.backButton.setOnClickListener(null);
            this.backButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
