// Stand-in for the UltraViewPager library's scale transformer: the centre page at full size, the
// pages beside it shrunk. It measures page positions from the pager's padded centre, so it works
// with UltraViewPager's multi-screen padding.
package com.tmall.ultraviewpager.a;

import android.support.v4.view.ViewPager;
import android.view.View;

public class a_2 implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        View pager = (View) page.getParent();
        int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        if (clientWidth > 0)
            position -= (float) pager.getPaddingLeft() / clientWidth;
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
