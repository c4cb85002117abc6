/*
 * Returns a CacheLocation constant for the multipicker library: the app's external files folder is
 * preferred, and internal storage is used when getExternalFilesDir returns null, as it does when
 * external storage is unavailable.
 */
package com.mivivan.app.Utils;

import android.content.Context;

import com.kbeanie.multipicker.api.CacheLocation;

/**
 * Picks where the image picker keeps its copies of picked images.
 */
public class CacheSizeUtils {

    /**
     * The app's folder on external storage when there is one, otherwise the app's internal
     * folder.
     */
    public static int getCacheSize(Context context) {
        if (context.getExternalFilesDir(null) != null) {
            return CacheLocation.EXTERNAL_STORAGE_APP_DIR;
        }
        return CacheLocation.INTERNAL_APP_DIR;
    }
}
