/*
 * Assigns the date text, message text and topheight layout of a notification row to a
 * NotificationAdapter.MyViewHolder, and nulls all three in unbind. Each lookup is required and
 * checked against its declared class, so a layout missing one of these ids fails when the holder
 * is created. unbind may run only once; a second call throws IllegalStateException.
 */
package com.mivivan.app.Adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivan.app.R;

public class NotificationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.MyViewHolder target;

  public NotificationAdapter$MyViewHolder_ViewBinding(NotificationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.notificationdate = Utils.findRequiredViewAsType(source, R.id.notificationdate, "field 'notificationdate'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", TextView.class);
    target.topheight = Utils.findRequiredViewAsType(source, R.id.topheight, "field 'topheight'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationdate = null;
    target.notification = null;
    target.topheight = null;
  }
}
