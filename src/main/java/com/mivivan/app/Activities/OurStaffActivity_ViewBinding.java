/*
 * Binds OurStaffActivity's coordinator layout and cycling view pager from the inflated layout and
 * routes debounced back-button clicks to onViewClicked. unbind nulls those fields, detaches the
 * listener and throws IllegalStateException on a second call.
 */
package com.mivivan.app.Activities;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.mivivan.app.R;

public class OurStaffActivity_ViewBinding implements Unbinder {
  private OurStaffActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View backbtnView;

  public OurStaffActivity_ViewBinding(final OurStaffActivity target, View source) {
    this.target = target;

    View view;
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    // The layout id is viewpager while the field is infiniteCycleViewPager; the view must be a
    // HorizontalInfiniteCycleViewPager or the typed lookup fails.
    target.infiniteCycleViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'infiniteCycleViewPager'", HorizontalInfiniteCycleViewPager.class);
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
    OurStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorlayout = null;
    target.infiniteCycleViewPager = null;

    backbtnView.setOnClickListener(null);
    backbtnView = null;
  }
}
