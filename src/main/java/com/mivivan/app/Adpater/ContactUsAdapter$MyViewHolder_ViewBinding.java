/*
 * Looks up the four views of one contact row and assigns them to a ContactUsAdapter.MyViewHolder;
 * unbind nulls them again. Each lookup is required and cast to the field's type, so a missing id
 * or a different widget class fails at bind time. A second call to unbind throws
 * IllegalStateException.
 */
package com.mivivan.app.Adpater;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivan.app.R;

public class ContactUsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ContactUsAdapter.MyViewHolder target;

  public ContactUsAdapter$MyViewHolder_ViewBinding(ContactUsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.callbtn = Utils.findRequiredViewAsType(source, R.id.callbtn, "field 'callbtn'", Button.class);
    target.emailidbtn = Utils.findRequiredViewAsType(source, R.id.emailidbtn, "field 'emailidbtn'", Button.class);
  }

  @Override
  public void unbind() {
    ContactUsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.position = null;
    target.name = null;
    target.callbtn = null;
    target.emailidbtn = null;
  }
}
