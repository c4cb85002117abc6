/*
 * Wires InfoActivity's back button for ButterKnife. The constructor finds the button in the given
 * root view and sends its debounced clicks to onViewClicked. unbind, allowed only once, drops the
 * listener and both references so the activity is no longer held.
 */
package com.mivivan.app.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.app.R;

public class InfoActivity_ViewBinding implements Unbinder {
    private InfoActivity target;

    private View backbtnView;

    @UiThread
    public InfoActivity_ViewBinding(final InfoActivity target, View source) {
        this.target = target;

        View view;
        // This throws if the layout lacks a view with this id.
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
        InfoActivity target = this.target;
        // A repeated unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        backbtnView.setOnClickListener(null);
        backbtnView = null;
    }
}
