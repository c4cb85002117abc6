/*
 * Assigns the image view and spinner of a gallery cell to a GalleryAdapter.GalleryViewHolders and
 * nulls them again in unbind. Both ids are required and cast to their declared types, so a missing
 * or different view throws while the holder is being built. Unbinding twice throws
 * IllegalStateException.
 */
package com.mivivan.app.Adpater;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mivivan.app.R;

public class GalleryAdapter$GalleryViewHolders_ViewBinding implements Unbinder {
  private GalleryAdapter.GalleryViewHolders target;

  public GalleryAdapter$GalleryViewHolders_ViewBinding(GalleryAdapter.GalleryViewHolders target,
      View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.spin_kit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spin_kit'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    GalleryAdapter.GalleryViewHolders target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.spin_kit = null;
  }
}
