/*
 * Maps a document Uri to a filesystem path by its scheme. Content Uris are queried through the
 * ContentResolver for the "_data" column, and file Uris return their own path. Any other scheme,
 * an empty result or a failed query gives null.
 */
package com.mivivan.app.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.net.URISyntaxException;

/**
 * Finds the file path behind a chosen document's Uri.
 */
public class FilePathUtils {

    /**
     * A file Uri gives its path; a content Uri gives the provider's "_data" column. Returns null
     * when no path is known.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // getColumnIndexOrThrow throws when the provider has no such column, and the catch
                // below turns that into a null result.
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally, which runs even after the early return inside the try.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
