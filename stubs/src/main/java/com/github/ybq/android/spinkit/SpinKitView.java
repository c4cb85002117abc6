// Stand-in for the SpinKit library's SpinKitView: an indeterminate ProgressBar whose spinner is
// the drawable the app sets (c.b_2).
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the real view, it builds no spinner from its style attributes.
        setIndeterminate(true);
    }
}
