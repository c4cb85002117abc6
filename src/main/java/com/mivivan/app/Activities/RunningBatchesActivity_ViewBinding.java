/*
 * Binds RunningBatchesActivity's coordinator layout and expandable list from the inflated layout
 * and sends debounced back-button clicks to onViewClicked. unbind nulls both fields and removes
 * the listener; a second unbind throws IllegalStateException.
 */
package com.mivivan.app.Activities;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.app.R;

public class RunningBatchesActivity_ViewBinding implements Unbinder {
  private RunningBatchesActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View backbtnView;

  public RunningBatchesActivity_ViewBinding(final RunningBatchesActivity target, View source) {
    this.target = target;

    View view;
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.expandablelstview = Utils.findRequiredViewAsType(source, R.id.expandablelstview, "field 'expandablelstview'", ExpandableListView.class);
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
  public void unbind() {
    RunningBatchesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast at the check above.
    this.target = null;

    target.coordinatorlayout = null;
    target.expandablelstview = null;

    backbtnView.setOnClickListener(null);
    backbtnView = null;
  }
}
