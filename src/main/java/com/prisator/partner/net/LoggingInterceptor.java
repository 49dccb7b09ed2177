/*
 * OkHttp interceptor that logs each outgoing request and its response together with the elapsed
 * time. Form-encoded POST bodies are logged field by field and URL-decoded for reading; POST
 * requests with any other body produce no request log line.
 */
package com.prisator.partner.net;

import java.io.IOException;
import java.net.URLDecoder;

import com.prisator.partner.utils.LogUtils;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        String message;
        // Taken before the request is logged, so the reported time includes formatting and logging
        // the request as well as the network round trip.
        long t1 = System.nanoTime();
        if ("POST".equals(request.method())) {//处理POST请求打印问题
            StringBuilder params = new StringBuilder();
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    params.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                }
                // Removes the trailing comma when at least one field was appended.
                if (params.length() > 0) {
                    params.delete(params.length() - 1, params.length());
                }
                message = String.format("发送post请求 %s on %s %n%s %nRequestParams:\n{%s}",
                        request.url(), chain.connection(), request.headers(), URLDecoder.decode(params.toString
                                (), "utf-8"));
                LogUtils.logInfo(message);
            }
        } else {
            message = String.format("发送请求 %s on %s%n%s", request.url(),
                    chain.connection(), request.headers());
            LogUtils.logInfo(message);
        }

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        // peekBody copies up to 1 MiB without consuming the body, so the caller can still read the
        // full response.
        String responseBody = response.peekBody(1024 * 1024).string();
        // Nanoseconds are divided by 1e6 to give milliseconds, so 25,300,000 ns is logged as
        // 25.3ms.
        LogUtils.logInfo(String.format("接收响应: %s %n" +
                        "返回json:\n%s\n %.1fms %n%s",
                response.request().url(),
                responseBody,
                (t2 - t1) / 1e6d,
                response.headers()));
        return response;
    }
}
