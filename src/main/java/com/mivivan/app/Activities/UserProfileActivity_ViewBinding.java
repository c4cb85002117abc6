/*
 * Binds the views of UserProfileActivity's layout to its fields and routes clicks on four of them
 * to the activity, under ButterKnife's Unbinder contract. The constructor looks up each id in the
 * source view, casts it to the field's type and assigns it on the target. profilepicture,
 * dateofbirth, donebtn and backbtn each get a debounced listener that calls target.onViewClicked
 * with the clicked view, so the activity tells them apart by that view. The four View fields keep
 * those clickable views so that unbind can detach their listeners. unbind may run once, and it
 * leaves every bound field on the activity null.
 */
package com.mivivan.app.Activities;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nightonke.boommenu.BoomMenuButton;
import com.mivivan.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings were already
   * released.
   */
  private UserProfileActivity target;

  private View backbtnView;

  private View profilepictureView;

  private View donebtnView;

  private View dateofbirthView;

  /**
   * Every lookup is required: an id missing from source, or a view of another class, makes
   * ButterKnife throw during construction, so the layout and the field types must match.
   */
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.profilepicture, "field 'profilepicture' and method 'onViewClicked'");
    target.profilepicture = Utils.castView(view, R.id.profilepicture, "field 'profilepicture'", CircleImageView.class);
    profilepictureView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dateofbirth, "field 'dateofbirth' and method 'onViewClicked'");
    target.dateofbirth = Utils.castView(view, R.id.dateofbirth, "field 'dateofbirth'", TextView.class);
    dateofbirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.boardspinner = Utils.findRequiredViewAsType(source, R.id.boardspinner, "field 'boardspinner'", Spinner.class);
    target.qualificationspinner = Utils.findRequiredViewAsType(source, R.id.qualificationspinner, "field 'qualificationspinner'", Spinner.class);
    target.mediumspinner = Utils.findRequiredViewAsType(source, R.id.mediumspinner, "field 'mediumspinner'", Spinner.class);
    target.subjectspinner = Utils.findRequiredViewAsType(source, R.id.subjectspinner, "field 'subjectspinner'", Spinner.class);
    target.subjectlayout = Utils.findRequiredViewAsType(source, R.id.subjectlayout, "field 'subjectlayout'", LinearLayout.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.donebtn, "field 'donebtn' and method 'onViewClicked'");
    target.donebtn = Utils.castView(view, R.id.donebtn, "field 'donebtn'", TextView.class);
    donebtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectPic = Utils.findRequiredViewAsType(source, R.id.select_pic, "field 'selectPic'", BoomMenuButton.class);
    // backbtn has a click handler but no field on the activity, so this binding holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.backbtn, "method 'onViewClicked'");
    backbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilepicture = null;
    target.username = null;
    target.dateofbirth = null;
    target.boardspinner = null;
    target.qualificationspinner = null;
    target.mediumspinner = null;
    target.subjectspinner = null;
    target.subjectlayout = null;
    target.coordinatorlayout = null;
    target.title = null;
    target.donebtn = null;
    target.selectPic = null;

    // The anonymous listeners capture target, so detaching them here stops the views from keeping
    // the activity reachable after unbind.
    profilepictureView.setOnClickListener(null);
    profilepictureView = null;
    dateofbirthView.setOnClickListener(null);
    dateofbirthView = null;
    donebtnView.setOnClickListener(null);
    donebtnView = null;
    backbtnView.setOnClickListener(null);
    backbtnView = null;
  }
}
