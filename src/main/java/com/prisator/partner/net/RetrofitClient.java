/*
 * Builds the app's single Retrofit client and wraps each ApiService call with the request envelope
 * and threading it needs. Most calls send a freshly built common JSON block (device and version
 * info, a timestamp and a hash ticket), some add the session token, and invoke adds a command ID
 * to the parameter JSON. Every request method's Observable subscribes on the IO scheduler,
 * delivers on the main thread, and has its errors converted by ExceptionHandle before they reach a
 * subscriber such as BaseSubscriber.
 */
package com.prisator.partner.net;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.prisator.partner.config.AppConfig;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.utils.AppUtils;
import com.prisator.partner.utils.PasswordHasher;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RetrofitClient {

    /**
     * Read once when the singleton is built; changing it afterwards does not affect the existing
     * Retrofit instance.
     */
    public static String baseUrl = AppConfig.agentUrl;
    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;
    private ApiService apiService;

    private RetrofitClient() {
        okHttpClient = new OkHttpClient.Builder()
                // 设置超时时间
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor())  // 添加拦截器
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Must be built before the createService call below, which uses this static retrofit.
        retrofit = new Retrofit.Builder()
                // 添加Gson转换器
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())// 添加Rx适配器
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .build();

        apiService = createService(ApiService.class); // 创建网路请求接口的实例
    }

    /**
     * The holder class defers construction to the first call and relies on class initialisation
     * for thread safety.
     */
    public static RetrofitClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private String buildParams(String serviceId, String params) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null or empty params start from an empty object: serviceId "X" with params {"a":1}
            // gives {"a":1,"command_id":"X"}, and with null params gives {"command_id":"X"}; if
            // params is not valid JSON, the exception skips the put and "{}" is returned.
            if (!TextUtils.isEmpty(params)) {
                jsonObject = new JSONObject(params);
            }
            jsonObject.put("command_id", serviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private String getToken() {
        return UserSession.getInstance().getToken();
    }

    private String buildCommonParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SeqID", "1");
            jsonObject.put("NodeType", "0");
            jsonObject.put("NodeID", "android");
            // The same device ID feeds both the deviceId field and the ticket, falling back to a
            // fixed value when AppUtils returns none.
            String deviceId = !TextUtils.isEmpty(AppUtils.getDeviceId()) ? AppUtils.getDeviceId() : "456464654";
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("BuildVersion", AppUtils.getVersionCode());
            jsonObject.put("Version", AppUtils.getVersionName());
            jsonObject.put("SysNum", Build.VERSION.RELEASE);

            // A new timestamp per call means each request carries a different ticket, hashed from
            // the time, a fixed string and the device ID.
            long time = System.currentTimeMillis();
            jsonObject.put("time", time);
            jsonObject.put("ticket", PasswordHasher.hash(time + "TICKET_SALT_PLACEHOLDER" + deviceId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public <T> T createService(Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }

    // ================== 该项目具体的网络请求方法 ===========================
    public Observable login(String params) {
        return apiService.login(buildCommonParams(), params)
                .compose(getIoTransformer())
                .compose(getErrorHandler());
    }

    public Observable invoke(String serviceId, String params) {
        String param = buildParams(serviceId, params);
        // The token is read at call time, so a request built after login or logout uses the
        // current session's token.
        return apiService.invoke(buildCommonParams(), getToken(), param)
                .compose(getIoTransformer())
                .compose(getErrorHandler());
    }

    /**
     * 携带应用信息的POST请求
     *
     * @param url          接口url
     * @param app_id       app_id
     * @param version_code versionCode版本号
     * @param platform     platform字符串
     */
    public Observable postWithAppInfo(String url, String app_id, String version_code, String platform) {
        // Sends to the URL given by the caller, with no common parameters or token.
        return apiService.postWithAppInfo(url, app_id, version_code, platform)
                .compose(getIoTransformer())
                .compose(getErrorHandler());
    }

    public Observable easyLogin() {
        return apiService.easyLogin(buildCommonParams(), getToken())
                .compose(getIoTransformer())
                .compose(getErrorHandler());
    }

    public Observable sendResetCode(String params) {
        return apiService.sendResetCode(buildCommonParams(), params)
                .compose(getIoTransformer())
                .compose(getErrorHandler());
    }

    public Observable logout() {
        return apiService.logout(buildCommonParams(), UserSession.getInstance().getToken())
                .compose(getIoTransformer())
                .compose(getErrorHandler());
    }

    public Observable verifyResetCode(String params) {
        return apiService.verifyResetCode(buildCommonParams(), params)
                .compose(getIoTransformer())
                .compose(getErrorHandler());
    }

    public Observable.Transformer getIoTransformer() {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((Observable) observable).subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    public Observable resetPassword(String param) {
        return apiService.resetPassword(buildCommonParams(), param)
                .compose(getIoTransformer())
                .compose(getErrorHandler());
    }

    public Observable.Transformer getErrorHandler() {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                // Replaces any upstream error with the ExceptionHandle result, so
                // BaseSubscriber.onError receives a ResponeThrowable and takes its pass-through
                // branch.
                return ((Observable) observable).onErrorResumeNext(new ErrorFunc());
            }
        };
    }

    public Observable download(String downloadApkUrl) {
        // Uses the streaming endpoint so a large download is not buffered in memory by Retrofit.
        return apiService.downloadStream(downloadApkUrl)
                .compose(getIoTransformer())
                .compose(getErrorHandler());
    }

    private static class ErrorFunc implements rx.functions.Func1 {

        public Observable toErrorResult(Throwable throwable) {
            return Observable.error(ExceptionHandle.handleException(throwable));
        }

        @Override
        public Object call(Object throwable) {
            return toErrorResult((Throwable) throwable);
        }
    }

    /**
     * 单个参数的方法，指定serviceId
     */
    public Observable invokeCommand(String serviceId) {
        // Same as invoke with null params, so the parameter JSON holds only command_id.
        return invoke(serviceId, null);
    }

    private static class InstanceHolder {

        private static RetrofitClient INSTANCE = new RetrofitClient();
    }
}
