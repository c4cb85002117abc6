// Stand-in for the AutoViewPager library's AutoViewPager: a ViewPager that, while on screen, moves
// to the next page by itself every few seconds, going back to the first after the last.
package com.santalu.autoviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoViewPager extends ViewPager {

    /**
     * Fixed here, and no XML attributes are read, unlike the library's view, which takes its
     * paging interval from attributes.
     */
    private static final int PAGE_DURATION = 3000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1)
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            postDelayed(this, PAGE_DURATION);
        }
    };

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(nextPage, PAGE_DURATION);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
