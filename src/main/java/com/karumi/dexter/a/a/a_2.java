package com.karumi.dexter.a.a;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Implements both MultiplePermissionsListener callbacks as no-ops, for callers that need a listener but ignore its events.
 */
public class a_2 implements MultiplePermissionsListener {
  @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
    // no-op
  }
  @Override
  public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
    // no-op
  }
}
