package com.prisator.partner.utils;

import android.app.Application;

/**
 * Holds the Application for code that has no context of its own.
 */
public class ApplicationUtils {

    private static Application application;

    /**
     * Until this runs the field is null; a later call replaces it.
     */
    public static void init(Application app) {
        application = app;
    }
}
