/*
 * Wires the back and directions buttons of the location screen to LocationActivity.onViewClicked,
 * and removes that wiring in unbind. Both listeners pass the clicked view, so onViewClicked tells
 * the two buttons apart by id.
 */
package com.mivivan.app.Activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.app.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * Kept so unbind can detach the listener; the activity itself has no field for these buttons.
   */
  private View viewBackbtn;

  private View viewGetdirectionbtn;

  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backbtn, "method 'onViewClicked'");
    viewBackbtn = view;
    // Uses Butter Knife's debouncing listener, which forwards a click to doClick and filters rapid
    // repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.getdirectionbtn, "method 'onViewClicked'");
    viewGetdirectionbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBackbtn.setOnClickListener(null);
    viewBackbtn = null;
    viewGetdirectionbtn.setOnClickListener(null);
    viewGetdirectionbtn = null;
  }
}
