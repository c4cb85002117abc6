/*
 * Fills NotesActivity's coordinator and list view fields from the layout and sends clicks on the
 * back button to its onViewClicked. unbind clears the fields and detaches the listener. The back
 * button is held only here, since the activity has no field for it.
 */
package com.mivivan.app.Activities;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.app.R;

public class NotesActivity_ViewBinding implements Unbinder {
  private NotesActivity target;

  private View viewBackbtn;

  public NotesActivity_ViewBinding(final NotesActivity target, View source) {
    this.target = target;

    View view;
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.lstview = Utils.findRequiredViewAsType(source, R.id.lstview, "field 'lstview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.backbtn, "method 'onViewClicked'");
    viewBackbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NotesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so calling unbind again throws instead of clearing twice.
    this.target = null;

    target.coordinatorlayout = null;
    target.lstview = null;

    viewBackbtn.setOnClickListener(null);
    viewBackbtn = null;
  }
}
