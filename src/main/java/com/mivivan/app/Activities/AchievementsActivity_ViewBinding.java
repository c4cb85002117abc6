/*
 * ButterKnife binding that fills the activity's annotated view fields, routes back-button clicks
 * to onViewClicked and clears both again in unbind. The constructor needs the layout to be set
 * already, since each lookup requires its view to exist in the source.
 */
package com.mivivan.app.Activities;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.app.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class AchievementsActivity_ViewBinding implements Unbinder {
  private AchievementsActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View backButtonView;

  public AchievementsActivity_ViewBinding(final AchievementsActivity target, View source) {
    this.target = target;

    View view;
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'ultraViewPager'", UltraViewPager.class);
    view = Utils.findRequiredView(source, R.id.backbtn, "method 'onViewClicked'");
    backButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AchievementsActivity target = this.target;
    // A second unbind throws, because the first one nulls the target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorlayout = null;
    target.ultraViewPager = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
