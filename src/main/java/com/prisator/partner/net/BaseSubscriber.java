/*
 * Turns a raw response body into a typed result or a failure callback. onNext passes each body to
 * handleResponse, which checks the common envelope, lets the subclass's parseData choose the JSON
 * to decode, and decodes it into the concrete subclass's type argument. Errors, thrown or
 * received, reach onFailure through showError, and onStart reports a failure and cancels the
 * request when no network is available.
 */
package com.prisator.partner.net;

import com.google.gson.Gson;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.utils.AppUtils;
import com.prisator.partner.utils.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;

public abstract class BaseSubscriber<T> extends rx.Subscriber {

    /**
     * 开始请求数据
     */
    @Override
    public void onStart() {
        super.onStart();
        //判断有无可用网络
        if (!NetworkUtils.isNetworkAvailable(AppUtils.getAppContext())) {
            //无可用网络，走失败流程
            ExceptionHandle.ResponeThrowable responeThrowable = new ExceptionHandle.ResponeThrowable(new Exception(), 1002);
            responeThrowable.message = "无可用网络";
            showError(responeThrowable);
            //取消请求
            onCompleted();
            if (!isUnsubscribed()) {
                unsubscribe();
            }
        }
    }

    /**
     * 获取泛型参数T的实际类型
     */
    private Type getResponseType() {
        // Reads the type argument from the direct superclass of the runtime class; for example, an
        // anonymous new DataSubscriber<User>(){} yields User, while a subclass whose superclass is
        // not parameterized gets a plain Class here and is rejected.
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class<?>) {
            LogUtils.logError("Missing type parameter.");
            throw new RuntimeException("须传入指定类型");
        }
        ParameterizedType parameterized = (ParameterizedType) superClass;
        return parameterized.getActualTypeArguments()[0];
    }

    /**
     * 描述传出数据格式
     */
    abstract String parseData(String jsonStr) throws JSONException;

    public abstract void onSuccess(T t);

    public void showError(ExceptionHandle.ResponeThrowable throwable) {
        if (throwable != null) {
            onFailure(throwable.message, throwable.code + "");
        } else {
            onFailure("未知错误", 1000 + "");
        }
    }

    public abstract void onFailure(String errMsgString, String errCode);

    /**
     * 处理异常捕获
     */
    @Override
    public void onError(Throwable e) {
        ExceptionHandle.ResponeThrowable ex;
        // Errors already mapped by the error transformer pass through unchanged; anything else is
        // converted here.
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            ex = (ExceptionHandle.ResponeThrowable) e;
        } else {
            ex = ExceptionHandle.handleException(e);
        }
        showError(ex);
    }

    public void handleResponse(ResponseBody body) {
        try {
            String strResult = body.string();
            BResponse response = JsonUtils.fromJson(strResult, BResponse.class);
            if (response != null) {
                if (response.isOk()) {
                    Type type = getResponseType();
                    String parseResult = parseData(strResult);
                    Gson gson = new Gson();
                    Object adapterResult = gson.fromJson(parseResult, type);
                    if (adapterResult != null) {
                        onSuccess((T) adapterResult);
                    } else {
                        throw new RuntimeException("数据解析异常");
                    }
                } else {
                    onFailure(response.getRet_msg(), response.getRet_code());
                    // Called after onFailure, so the subscriber is notified before SessionHandler
                    // may start the login screen and clear the session.
                    SessionHandler.handleErrorCode(response.getRet_msg(), response.getRet_code());
                }
            } else {
                throw new JSONException("解析异常");
            }
            onCompleted();
            if (!isUnsubscribed()) {
                unsubscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        } finally {
            body.close();
        }
    }

    /**
     * 处理结果
     */
    @Override
    public void onNext(Object e) {
        handleResponse((ResponseBody) e);
    }

    @Override
    public void onCompleted() {
    }

}
