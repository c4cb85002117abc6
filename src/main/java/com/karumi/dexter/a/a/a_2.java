package com.karumi.dexter.a.a;

import com.karumi.dexter.a.e_2;
import com.karumi.dexter.i;
import com.karumi.dexter.k;

import java.util.List;

/**
 * Implements both b_2 callbacks as no-ops, for callers that need a b_2 but ignore its events.
 */
public class a_2 implements b_2 {
  @Override public void a(i report) {
    // no-op
  }
  @Override
  public void a(List<e_2> permissions, k token) {
    // no-op
  }
}
