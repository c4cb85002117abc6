/*
 * Wires ContactUsActivity's views for ButterKnife. The constructor finds the coordinator layout,
 * the list and the back button in the given root view, assigns the first two to the activity's
 * fields, and routes back-button clicks to onViewClicked. unbind reverses this exactly once,
 * clearing those fields and the click listener so the binding no longer refers to the activity.
 */
package com.mivivan.app.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.app.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;

    private View backbtnView;

    @UiThread
    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or holds a view of another type, and
        // the quoted text names the field in that error.
        target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
        target.lstview = Utils.findRequiredViewAsType(source, R.id.lstview, "field 'lstview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.backbtn, "method 'onViewClicked'");
        backbtnView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap calls onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactUsActivity target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coordinatorlayout = null;
        target.lstview = null;

        backbtnView.setOnClickListener(null);
        backbtnView = null;
    }
}
