/*
 * Binds twenty-five views of the main screen to fields of a MainActivity. These include the
 * drawer, the toolbar, a pager with its indicator, the profile header and a set of ripple views.
 * The edit-profile view is the only one that gets a click listener here, and it calls the
 * activity's no-argument onViewClicked. The ripple views are only stored and get no listener from
 * this class. unbind clears every field it set, detaches that one listener, and throws if the
 * binding was already cleared.
 */
package com.mivivan.app.Activities;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.mivivan.app.R;
import com.santalu.autoviewpager.AutoViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The edit-profile view is kept here as a plain View so unbind can still remove its listener
   * after the activity's field has been nulled.
   */
  private View viewEditprofilebtn;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Used only for the edit-profile lookup, which needs the untyped view before the cast.
    View view;
    // Every lookup is required: a missing id or a mismatched type fails in this constructor, and
    // the quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutoViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.infobtnrippleview = Utils.findRequiredViewAsType(source, R.id.infobtnrippleview, "field 'infobtnrippleview'", RippleView.class);
    target.runningbatchesbtnrippleview = Utils.findRequiredViewAsType(source, R.id.runningbatchesbtnrippleview, "field 'runningbatchesbtnrippleview'", RippleView.class);
    target.notesbtnrippleview = Utils.findRequiredViewAsType(source, R.id.notesbtnrippleview, "field 'notesbtnrippleview'", RippleView.class);
    target.gallerybtnrippleview = Utils.findRequiredViewAsType(source, R.id.gallerybtnrippleview, "field 'gallerybtnrippleview'", RippleView.class);
    target.locationbtn = Utils.findRequiredViewAsType(source, R.id.locationbtn, "field 'locationbtn'", CardView.class);
    target.locationbtnrippleview = Utils.findRequiredViewAsType(source, R.id.locationbtnrippleview, "field 'locationbtnrippleview'", RippleView.class);
    target.careerbtnrippleview = Utils.findRequiredViewAsType(source, R.id.careerbtnrippleview, "field 'careerbtnrippleview'", RippleView.class);
    target.ourachivementsbtnrippleview = Utils.findRequiredViewAsType(source, R.id.ourachivementsbtnrippleview, "field 'ourachivementsbtnrippleview'", RippleView.class);
    target.ourstaffbtnrippleview = Utils.findRequiredViewAsType(source, R.id.ourstaffbtnrippleview, "field 'ourstaffbtnrippleview'", RippleView.class);
    target.developerinfobtnrippleview = Utils.findRequiredViewAsType(source, R.id.developerinfobtnrippleview, "field 'developerinfobtnrippleview'", RippleView.class);
    target.contactusbtnrippleview = Utils.findRequiredViewAsType(source, R.id.contactusbtnrippleview, "field 'contactusbtnrippleview'", RippleView.class);
    target.contentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'contentMain'", LinearLayout.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.profilepicture = Utils.findRequiredViewAsType(source, R.id.profilepicture, "field 'profilepicture'", CircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    // The description names both the field and the method because this one view serves both, so an
    // error for a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.editprofilebtn, "field 'editprofilebtn' and method 'onViewClicked'");
    // castView checks the type of the view already found, so the field and the listener share a
    // single lookup.
    target.editprofilebtn = Utils.castView(view, R.id.editprofilebtn, "field 'editprofilebtn'", TextView.class);
    viewEditprofilebtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the activity method takes no arguments.
        target.onViewClicked();
      }
    });
    target.rateusbtnrippleview = Utils.findRequiredViewAsType(source, R.id.rateusbtnrippleview, "field 'rateusbtnrippleview'", RippleView.class);
    target.sharebtnrippleview = Utils.findRequiredViewAsType(source, R.id.sharebtnrippleview, "field 'sharebtnrippleview'", RippleView.class);
    target.feedbackbtnrippleview = Utils.findRequiredViewAsType(source, R.id.feedbackbtnrippleview, "field 'feedbackbtnrippleview'", RippleView.class);
    target.logoutbtnrippleview = Utils.findRequiredViewAsType(source, R.id.logoutbtnrippleview, "field 'logoutbtnrippleview'", RippleView.class);
    target.notificationbtnrippleview = Utils.findRequiredViewAsType(source, R.id.notificationbtnrippleview, "field 'notificationbtnrippleview'", RippleView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind throws instead of running twice.
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.infobtnrippleview = null;
    target.runningbatchesbtnrippleview = null;
    target.notesbtnrippleview = null;
    target.gallerybtnrippleview = null;
    target.locationbtn = null;
    target.locationbtnrippleview = null;
    target.careerbtnrippleview = null;
    target.ourachivementsbtnrippleview = null;
    target.ourstaffbtnrippleview = null;
    target.developerinfobtnrippleview = null;
    target.contactusbtnrippleview = null;
    target.contentMain = null;
    target.coordinatorlayout = null;
    target.profilepicture = null;
    target.username = null;
    target.editprofilebtn = null;
    target.rateusbtnrippleview = null;
    target.sharebtnrippleview = null;
    target.feedbackbtnrippleview = null;
    target.logoutbtnrippleview = null;
    target.notificationbtnrippleview = null;

    // Done after the fields are nulled, through the copy kept in this binding, because
    // target.editprofilebtn is already null by now.
    viewEditprofilebtn.setOnClickListener(null);
    viewEditprofilebtn = null;
  }
}
