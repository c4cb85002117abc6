package com.mivivan.app.Activities;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.mivivan.app.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class AchievementsActivity_ViewBinding implements Unbinder {
  private AchievementsActivity target;

  private View backButtonView;

  /**
   * Every listed id must exist in the bound layout. The back button gets no field; only its click
   * is routed to onViewClicked.
   */
  public AchievementsActivity_ViewBinding(final AchievementsActivity target, View source) {
    this.target = target;

    View view;
    target.coordinatorlayout = b_2.a(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.ultraViewPager = b_2.a(source, R.id.viewpager, "field 'ultraViewPager'", UltraViewPager.class);
    view = b_2.a(source, R.id.backbtn, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked();
      }
    });
  }
}
