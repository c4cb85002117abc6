/*
 * Binds PhotoGalleryActivity's image pager and counter text from the inflated layout and forwards
 * debounced back-button clicks, with the clicked view, to OnclickBack. unbind nulls both fields
 * and detaches the listener; calling it twice throws IllegalStateException.
 */
package com.mivivan.app.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.app.R;
import com.mivivan.app.Utils.ExtendedViewPager;

public class PhotoGalleryActivity_ViewBinding implements Unbinder {
  private PhotoGalleryActivity target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View backbtnView;

  public PhotoGalleryActivity_ViewBinding(final PhotoGalleryActivity target, View source) {
    this.target = target;

    View view;
    target.imagepager = Utils.findRequiredViewAsType(source, R.id.imagepager, "field 'imagepager'", ExtendedViewPager.class);
    target.pagertxt = Utils.findRequiredViewAsType(source, R.id.pagertxt, "field 'pagertxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backbtn, "method 'OnclickBack'");
    backbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This handler takes the clicked view as a parameter, so it is passed through.
        target.OnclickBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagepager = null;
    target.pagertxt = null;

    backbtnView.setOnClickListener(null);
    backbtnView = null;
  }
}
