package com.prisator.partner.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.prisator.partner.application.PartnerApp;

/**
 * File path of a picked image, or null when it cannot be resolved.
 */
public class UriUtils {

    public static String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI carries its own path; any other scheme is looked up in the media DATA column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = PartnerApp.getAppContext().getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null; the finally closes the cursor even if the column lookup
            // throws.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }
}
