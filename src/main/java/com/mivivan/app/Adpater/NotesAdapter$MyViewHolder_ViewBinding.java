/*
 * Binds the chapter title and the clickable container of a notes row to a
 * NotesAdapter.MyViewHolder and clears them in unbind. Both lookups are required and typed, so a
 * missing id or a different widget class throws during binding. A second call to unbind throws
 * IllegalStateException.
 */
package com.mivivan.app.Adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivan.app.R;

public class NotesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NotesAdapter.MyViewHolder target;

  public NotesAdapter$MyViewHolder_ViewBinding(NotesAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.chaptername = Utils.findRequiredViewAsType(source, R.id.chaptername, "field 'chaptername'", TextView.class);
    target.maincontainer = Utils.findRequiredViewAsType(source, R.id.maincontainer, "field 'maincontainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotesAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chaptername = null;
    target.maincontainer = null;
  }
}
