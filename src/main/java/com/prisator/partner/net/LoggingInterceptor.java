package com.prisator.partner.net;

import java.io.IOException;
import java.net.URLDecoder;

import com.prisator.partner.utils.LogUtils;

import okhttp3.ab;
import okhttp3.r;
import okhttp3.u;
import okhttp3.z;

class LoggingInterceptor implements u {

    @Override
    public ab intercept(u.a chain) throws IOException {
        z request = chain.request();

        String message;
        long t1 = System.nanoTime();
        // Form parameters are logged for POST only when the body is form-encoded. Other POST
        // bodies are not logged at all.
        if ("POST".equals(request.b())) {//处理POST请求打印问题
            StringBuilder params = new StringBuilder();
            if (request.d() instanceof r) {
                r body = (r) request.d();
                for (int i = 0; i < body.a(); i++) {
                    params.append(body.a(i) + "=" + body.b(i) + ",");
                }
                // Removes the trailing comma. With zero fields it deletes from -1, which throws.
                params.delete(params.length() - 1, params.length());
                message = String.format("发送post请求 %s on %s %n%s %nRequestParams:\n{%s}",
                        request.a(), chain.connection(), request.c(), URLDecoder.decode(params.toString
                                (), "utf-8"));
                LogUtils.logInfo(message);
            }
        } else {
            message = String.format("发送请求 %s on %s%n%s", request.a(),
                    chain.connection(), request.c());
            LogUtils.logInfo(message);
        }

        ab response = chain.proceed(request);

        long t2 = System.nanoTime();
        // Reads a copy of up to 1 MiB (1024 * 1024 bytes) of the body for logging. The returned
        // response still holds its full body for the caller.
        String responseBody = response.a(1024 * 1024).string();
        LogUtils.logInfo(String.format("接收响应: %s %n" +
                        "返回json:\n%s\n %.1fms %n%s",
                response.a().a(),
                responseBody,
                (t2 - t1) / 1e6d,
                response.g()));
        return response;
    }
}
