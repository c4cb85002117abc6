// Stand-in for the InfiniteCycleViewPager library's HorizontalInfiniteCycleViewPager: a ViewPager
// whose pages are scaled by their distance from the centre (the centre page at the max scale, the
// pages beside it at the min scale, in between at a medium scale when mediumScaled, else switching
// half way) and pulled towards the centre by the scale offsets, and whose page changes take the
// scroll duration. It pages from the first page to the last, without cycling round.
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class HorizontalInfiniteCycleViewPager extends ViewPager {

    private boolean mediumScaled = true;
    private float maxPageScale = 1f;
    private float minPageScale = 1f;
    private float centerPageScaleOffset;
    private float minPageScaleOffset;

    /**
     * Only the XML constructor exists here; the real view can also be built from a Context alone.
     */
    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float distance = Math.min(Math.abs(position), 1f);
                float scale;
                if (mediumScaled)
                    scale = maxPageScale + (minPageScale - maxPageScale) * distance;
                else
                    scale = distance < 0.5f ? maxPageScale : minPageScale;
                page.setScaleX(scale);
                page.setScaleY(scale);
                // Side pages are pulled towards the centre, further once at the min scale
                float pull = centerPageScaleOffset * distance + (distance == 1f ? minPageScaleOffset : 0f);
                page.setTranslationX(position < 0 ? pull : -pull);
            }
        });
    }

    /**
     * How long a page change takes, in milliseconds.
     */
    public void setScrollDuration(final int scrollDuration) {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scrollerField.set(this, new Scroller(getContext(), (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, scrollDuration);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setMediumScaled(boolean mediumScaled) {
        this.mediumScaled = mediumScaled;
    }

    public void setMaxPageScale(float maxPageScale) {
        this.maxPageScale = maxPageScale;
    }

    public void setMinPageScale(float minPageScale) {
        this.minPageScale = minPageScale;
    }

    /**
     * How far, in pixels, the pages beside the centre page are pulled towards it.
     */
    public void setCenterPageScaleOffset(float centerPageScaleOffset) {
        this.centerPageScaleOffset = centerPageScaleOffset;
    }

    /**
     * How much further, in pixels, the pages at the min scale are pulled towards the centre.
     */
    public void setMinPageScaleOffset(float minPageScaleOffset) {
        this.minPageScaleOffset = minPageScaleOffset;
    }
}
