/*
 * Wires GalleryActivity's views for ButterKnife. The constructor finds the coordinator layout, the
 * grid and the back button in the given root view, assigns the first two to the activity's fields,
 * and routes debounced back-button clicks to onViewClicked. unbind, allowed only once, clears
 * those fields and the listener so the binding no longer refers to the activity.
 */
package com.mivivan.app.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.app.R;

public class GalleryActivity_ViewBinding implements Unbinder {
    private GalleryActivity target;

    private View backbtnView;

    @UiThread
    public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
        this.target = target;

        View view;
        target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
        // This throws if the id is missing or is not a RecyclerView, so a layout change must keep
        // this id and type.
        target.recyclerviewGrid = Utils.findRequiredViewAsType(source, R.id.recyclerview_grid, "field 'recyclerviewGrid'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.backbtn, "method 'onViewClicked'");
        backbtnView = view;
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
        GalleryActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coordinatorlayout = null;
        target.recyclerviewGrid = null;

        backbtnView.setOnClickListener(null);
        backbtnView = null;
    }
}
