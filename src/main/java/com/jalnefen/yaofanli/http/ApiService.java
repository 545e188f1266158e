/*
 * Retrofit declaration of the server endpoints. Each method hits a PHP script with a fixed type
 * parameter and returns an Observable of String with the response body, which callers parse
 * themselves. No request is sent until the Observable is subscribed.
 */
package com.jalnefen.yaofanli.http;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * Paths that start with a slash resolve from the host root of the base URL, dropping any path
     * it has. The share path has no slash, so it resolves relative to the base URL.
     */
    @GET("/urlapi/app.php?type=8")
    Observable<String> getKeyWords();

    /**
     * The account travels under the query key "accout", spelled as here in several methods;
     * renaming the key changes the request sent.
     */
    @GET("/urlapi/app.php?type=2")
    Observable<String> checkRegister(@Query("accout") String account);

    @FormUrlEncoded
    @POST("/urlapi/app.php?type=1")
    Observable<String> login(@Query("accout") String account, @Field("password") String password);

    /**
     * Same split as login, with the account in the query and the password in the body.
     */
    @FormUrlEncoded
    @POST("/urlapi/app.php?type=3")
    Observable<String> register(@Query("accout") String account, @Field("password") String password);


    /**
     * 解析吱口令
     */
    @GET("/urlapi/app.php?type=4")
    Observable<String> process(@Query("msg") String msg);

    /**
     * 将解析过的吱口令发给服务器，以获得推广链接
     */
    @GET("/urlapi/app.php?type=5")
    Observable<String> reqServer(@Query("accout") String account, @Query("url") String url, @Query("tstype") String tstype);

    /**
     * 获取版本信息
     */
    @GET("/urlapi/app.php?type=10")
    Observable<String> getUpdate(@Query("sversion") String sversion,
                                 @Query("imei") String imei,
                                 @Query("appversion") String appversion,
                                 @Query("username") String username,
                                 @Query("phonename") String phonename);

    /**
     * 添加账户数量
     */
    @GET("/urlapi/app.php?type=7")
    Observable<String> getAccount(@Query("userinfo") String account,
                                  @Query("sversion") String sversion,
                                  @Query("imei") String imei,
                                  @Query("appversion") String appversion,
                                  @Query("phonename") String phonename);

    /**
     * 上传用户信息
     */
    @GET("/urlapi/app.php?type=18")
    Observable<String> uploadUserInfo(
            @Query("username") String username,
            @Query("sversion") String sversion,
            @Query("appversion") String appversion,
            @Query("phonename") String phonename,
            @Query("imei") String imei);

    /**
     * 吱口令摇
     */
    @GET("/urlapi/appsk.php?type=34")
    Observable<String> shake(@Query("accout") String account);

    /**
     * 分享数据统计
     */
    @GET("urlapi/appsk.php?type=35")
    Observable<String> share(@Query("fxtype") String fxtype,
                             @Query("result") String result,
                             @Query("accout") String accout,
                             @Query("fxurl") String fxurl);
}
