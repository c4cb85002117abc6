// Stand-in for the BoomMenu library's utility class: converts dp to pixels.
package com.nightonke.boommenu;

import android.content.res.Resources;

public class j {

    private static j instance;

    public static j a() {
        if (instance == null)
            instance = new j();
        return instance;
    }

    /**
     * The size in pixels of the given dp on this device's screen.
     */
    public int a(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
