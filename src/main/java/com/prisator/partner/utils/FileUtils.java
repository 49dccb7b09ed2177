/*
 * File helpers: recursive delete, directory creation, bitmap decoding, Base64 encoding of a whole
 * file, and extension extraction. Failures surface as return values ("" or `false`), with I/O
 * errors logged through `LogUtils` rather than thrown.
 */
package com.prisator.partner.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils {
    /**
     * 递归删除文件
     */
    public static void deleteRecursively(File f) {
        // Children are removed first because `File.delete` fails on a non-empty directory;
        // `listFiles` can return null, which skips the loop.
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
        } else {
            // A missing plain file returns early; directories always reach the final delete.
            if (!f.exists()) {
                return;
            }
        }
        f.delete();
    }

    /**
     * Returns `true` when the path already exists, otherwise the result of `mkdirs`, which is
     * `false` if creation failed.
     */
    public static boolean makeDirs(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }

    public static Bitmap decodeBitmap(String path){
        return BitmapFactory.decodeFile(path);
    }
    /**
     * file To Base64
     */
    public static String fileToBase64(String path) {
		if (TextUtils.isEmpty(path)) {
            return "";
        }

		File file = new File(path);
		if (!file.exists()) {
			return "";
		}

        String base64 = "";
        // The whole file is read into one buffer sized by the file length, so memory use grows
        // with file size.
        int size = Long.valueOf(file.length()).intValue();

        byte[] buffer = new byte[size];

        FileInputStream    inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            inputStream.read(buffer);

            // `NO_WRAP` keeps the Base64 output on a single line with no line breaks.
            base64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            LogUtils.logInfo(e.toString());
        } catch (IOException e) {
            LogUtils.logInfo(e.toString());
        } finally {
            if (inputStream!= null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtils.logInfo(e.toString());
                }
            }
            System.gc();
        }
        // Still "" if the path was empty, the file was missing, or opening or reading failed.
        return base64;
    }

	/**
	 * 获取文件后缀
	 */
	public static String getFileExtension(String fileName) {
		// Splits on dots and takes the last piece. For example, "a.tar.gz" gives "gz", a name with
		// no dot returns the whole name, and null or empty input returns null.
		if (!TextUtils.isEmpty(fileName)) {
			String[] split = fileName.split("\\.");
			if (split != null && split.length > 0) {
				return split[split.length-1];
			}
		}
		return null;
	}
}
