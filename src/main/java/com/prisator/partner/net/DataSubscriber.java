package com.prisator.partner.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes T from the "data" member. When "data" is missing or null, "{}" is parsed instead, so T
 * comes back as an empty object rather than null.
 */
public abstract class DataSubscriber<T> extends LoadingSubscriber<T> {

    public DataSubscriber() {
        super();
    }

    public DataSubscriber(Context context) {
        super(context);
    }

    @Override
    String parseData(String jsonStr) throws JSONException {
        JSONObject responseObj = new JSONObject(jsonStr);
        if (!responseObj.isNull("data")) {
            return responseObj.get("data").toString();
        } else {
            return "{}";
        }
    }
}
