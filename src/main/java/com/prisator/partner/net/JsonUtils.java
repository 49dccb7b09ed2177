/*
 * Parses JSON into the given class with Gson, returning null instead of throwing when parsing
 * fails.
 */
package com.prisator.partner.net;

import com.google.gson.Gson;

public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return new Gson().fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
