/*
 * A plain ViewPager subclass with only the constructor used for XML inflation, so it can be
 * declared in layouts but not built directly in code.
 */
package com.mivivan.app.Utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo gallery's pager, declared in its layout.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
