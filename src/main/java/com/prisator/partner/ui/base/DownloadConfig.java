/*
 * Shared download folder path, the down folder under external storage, fixed at class load.
 */
package com.prisator.partner.ui.base;

import android.os.Environment;

public class DownloadConfig  {
    public static String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/down/";
}
