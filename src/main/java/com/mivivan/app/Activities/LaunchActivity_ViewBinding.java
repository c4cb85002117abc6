/*
 * Copies seven views from the launch screen's layout into fields of a LaunchActivity, and later
 * clears them. The constructor finds each id inside the given root view and casts it to the
 * expected widget type. unbind then nulls the same fields so the activity no longer holds the
 * views. unbind works once per binding; a second call finds target already null and throws.
 */
package com.mivivan.app.Activities;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.mivivan.app.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as cleared.
   */
  private LaunchActivity target;

  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.logolayout = Utils.findRequiredViewAsType(source, R.id.logolayout, "field 'logolayout'", LinearLayout.class);
    target.bottomlayout = Utils.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", LinearLayout.class);
    target.termconditiontxt = Utils.findRequiredViewAsType(source, R.id.termconditiontxt, "field 'termconditiontxt'", TextView.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.loginsignbtn = Utils.findRequiredViewAsType(source, R.id.loginsignbtn, "field 'loginsignbtn'", RippleView.class);
    target.facebookbtn = Utils.findRequiredViewAsType(source, R.id.facebookbtn, "field 'facebookbtn'", RippleView.class);
    target.googlebtn = Utils.findRequiredViewAsType(source, R.id.googlebtn, "field 'googlebtn'", RippleView.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call throw instead of
    // running again.
    this.target = null;

    target.logolayout = null;
    target.bottomlayout = null;
    target.termconditiontxt = null;
    target.coordinatorlayout = null;
    target.loginsignbtn = null;
    target.facebookbtn = null;
    target.googlebtn = null;
  }
}
