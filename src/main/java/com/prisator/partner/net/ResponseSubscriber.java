package com.prisator.partner.net;

import android.content.Context;

import com.prisator.partner.bean.BResponse;

/**
 * Used when T is the whole response envelope; the JSON is passed on unchanged.
 */
public abstract class ResponseSubscriber<T extends BResponse> extends LoadingSubscriber<T> {

    public ResponseSubscriber() {
        super();
    }

    public ResponseSubscriber(Context context) {
        super(context);
    }

    @Override
    String parseData(String jsonStr) {
        return jsonStr;
    }
}
