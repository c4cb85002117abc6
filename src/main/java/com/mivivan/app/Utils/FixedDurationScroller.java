/*
 * Overrides startScroll to ignore the duration the caller passes and always use scrollDuration,
 * 1000 ms, so a pager using it takes one second for every page change.
 */
package com.mivivan.app.Utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls always take the same time, so the banner pager slides at a steady
 * speed.
 */
public class FixedDurationScroller extends Scroller {

    private int scrollDuration = 1000;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The incoming duration is dropped: a scroll asked to take 300 ms still takes 1000 ms.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
