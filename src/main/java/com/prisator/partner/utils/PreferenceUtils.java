/*
 * Stores and reads string values in the app's default SharedPreferences, resolved through a
 * Context captured once when the class loads; each call looks the preferences up again.
 */
package com.prisator.partner.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prisator.partner.application.PartnerApp;

/**
 * Reads and writes strings in the default SharedPreferences.
 */
public class PreferenceUtils {
    public static Context appContext = PartnerApp.getAppContext();

    public static String getString(String key, String defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getString already sees the value.
        sp.edit().putString(key, value).apply();
    }


}
