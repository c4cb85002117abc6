/*
 * Binds NotificationActivity's coordinator layout and list view from the inflated layout and
 * forwards debounced back-button clicks to onViewClicked. unbind clears those fields and the
 * listener, and throws IllegalStateException if called a second time.
 */
package com.mivivan.app.Activities;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.app.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * Held so unbind can detach the back button's listener.
   */
  private View backbtnView;

  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.lstview = Utils.findRequiredViewAsType(source, R.id.lstview, "field 'lstview'", ListView.class);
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
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above.
    this.target = null;

    target.coordinatorlayout = null;
    target.lstview = null;

    backbtnView.setOnClickListener(null);
    backbtnView = null;
  }
}
