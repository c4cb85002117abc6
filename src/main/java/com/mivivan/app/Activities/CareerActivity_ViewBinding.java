/*
 * Connects CareerActivity to its layout. The constructor finds each required view by id, casts it
 * to the field's type and stores it in the activity. It also makes the back, upload-resume and
 * apply views forward clicks to onViewClicked. Those three views are kept in fields here so unbind
 * can detach their listeners. unbind may be called only once; it nulls every bound field of the
 * activity and every kept view.
 */
package com.mivivan.app.Activities;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nightonke.boommenu.BoomMenuButton;
import com.mivivan.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CareerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as cleared.
   */
  private CareerActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view, like the two fields below.
   */
  private View backbtnView;

  private View uploadresumebtnView;

  private View applynowbtnView;

  public CareerActivity_ViewBinding(final CareerActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws with the description string naming the field when the id
    // is absent from source or the view has another type.
    target.profilepicture = Utils.findRequiredViewAsType(source, R.id.profilepicture, "field 'profilepicture'", CircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.selectPic = Utils.findRequiredViewAsType(source, R.id.select_pic, "field 'selectPic'", BoomMenuButton.class);
    // Looked up untyped first, because the same view is both cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
    target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    backbtnView = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the main thread has
    // processed the click already accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imagelayout = Utils.findRequiredViewAsType(source, R.id.imagelayout, "field 'imagelayout'", RelativeLayout.class);
    target.qualification = Utils.findRequiredViewAsType(source, R.id.qualification, "field 'qualification'", EditText.class);
    target.emailaddress = Utils.findRequiredViewAsType(source, R.id.emailaddress, "field 'emailaddress'", EditText.class);
    target.mobilenumber = Utils.findRequiredViewAsType(source, R.id.mobilenumber, "field 'mobilenumber'", EditText.class);
    target.genderspinner = Utils.findRequiredViewAsType(source, R.id.genderspinner, "field 'genderspinner'", Spinner.class);
    target.jobspinner = Utils.findRequiredViewAsType(source, R.id.jobspinner, "field 'jobspinner'", Spinner.class);
    target.uploadresumetxt = Utils.findRequiredViewAsType(source, R.id.uploadresumetxt, "field 'uploadresumetxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.uploadresumebtn, "field 'uploadresumebtn' and method 'onViewClicked'");
    target.uploadresumebtn = Utils.castView(view, R.id.uploadresumebtn, "field 'uploadresumebtn'", TextView.class);
    uploadresumebtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.applynowbtn, "field 'applynowbtn' and method 'onViewClicked'");
    target.applynowbtn = Utils.castView(view, R.id.applynowbtn, "field 'applynowbtn'", TextView.class);
    applynowbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CareerActivity target = this.target;
    // The target is read and cleared before anything else, so a second call hits this guard and
    // throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilepicture = null;
    target.username = null;
    target.coordinatorlayout = null;
    target.selectPic = null;
    target.backbtn = null;
    target.title = null;
    target.imagelayout = null;
    target.qualification = null;
    target.emailaddress = null;
    target.mobilenumber = null;
    target.genderspinner = null;
    target.jobspinner = null;
    target.uploadresumetxt = null;
    target.uploadresumebtn = null;
    target.applynowbtn = null;

    // Removing the listeners drops the views' references to the activity through target.
    backbtnView.setOnClickListener(null);
    backbtnView = null;
    uploadresumebtnView.setOnClickListener(null);
    uploadresumebtnView = null;
    applynowbtnView.setOnClickListener(null);
    applynowbtnView = null;
  }
}
