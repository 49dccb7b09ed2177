package com.prisator.partner.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.prisator.partner.application.PartnerApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File path of a picked image, or null when it cannot be resolved.
 */
public class UriUtils {

    public static String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = PartnerApp.getAppContext().getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return copyToCache(uri);
        }
        try {
            int column = cursor.getColumnIndex(projection[0]);
            return column >= 0 && cursor.moveToFirst() && !cursor.isNull(column) ? cursor.getString(column) : copyToCache(uri);
        } finally {
            cursor.close();
        }
    }

    /**
     * A picked image that has no file of its own (a cloud or document provider's) is copied into
     * the cache; the copy's path, or null when the image cannot be read.
     */
    public static String copyToCache(Uri uri) {
        Context context = PartnerApp.getAppContext();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            File copy = File.createTempFile("picked", ".jpg", context.getCacheDir());
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
