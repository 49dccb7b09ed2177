package com.prisator.partner.net;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Form-encoded endpoints; every call returns the raw response body wrapped in the Rx type.
 */
public interface ApiService {

    /**
     * 登录
     *
     * @param common 公共参数
     * @param param  参数
     * @return 响应内容
     */
    @FormUrlEncoded
    @POST("mobile/login")
    Observable<ResponseBody> login(@Field("common") String common, @Field("param") String param);

    /**
     * 统一请求接口
     *
     * @param common 公共参数
     * @param token  登录返回的token
     * @param param  参数
     */
    @FormUrlEncoded
    @POST("mobile/invoke")
    Observable<ResponseBody> invoke(@Field("common") String common, @Field("token") String token, @Field("param") String param);

    /**
     * 携带应用信息的POST请求
     *
     * @param url           接口url
     * @param app_id        应用ID
     * @param version_code  应用版本号
     * @param platform      平台
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postWithAppInfo(@Url String url, @Field("app_id") String app_id, @Field("version_code") String version_code, @Field("platform") String platform);

    /**
     * 快速登录
     *
     * @param common 公共参数[String]
     * @param token  登录返回的token[String]
     * @return 响应内容
     */
    @FormUrlEncoded
    @POST("mobile/easyLogin")
    Observable<ResponseBody> easyLogin(@Field("common") String common, @Field("token") String token);


    /**
     * 退出登录
     *
     * @param common 【String】
     * @param token  登录返回的token【String】
     * @return 响应内容
     */
    @FormUrlEncoded
    @POST("mobile/logout")
    Observable<ResponseBody> logout(@Field("common") String common, @Field("token") String token);


    /**
     * 找回密码 => 发送验证码
     *
     * @param common 公共参数【String】
     * @param param  参数【String】
     * @return 响应内容
     */
    @FormUrlEncoded
    @POST("mobile/fpwd/send")
    Observable<ResponseBody> sendResetCode(@Field("common") String common, @Field("param") String param);

    /**
     * 找回密码 => 验证验证码
     *
     * @param common 公共参数【String】
     * @param param  参数【String】
     * @return 响应内容
     */
    @FormUrlEncoded
    @POST("mobile/fpwd/verify")
    Observable<ResponseBody> verifyResetCode(@Field("common") String common, @Field("param") String param);

    /**
     * 找回密码 => 重置密码
     *
     * @param common 公共参数
     * @param param  参数
     * @return 响应内容
     */
    @FormUrlEncoded
    @POST("mobile/fpwd/reset")
    Observable<ResponseBody> resetPassword(@Field("common") String common, @Field("param") String param);


    /**
     * 该注解标记表示请求的数据不缓存进内存，可以防止下载的数据过大影响到内寸
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadStream(@Url String url);
}
