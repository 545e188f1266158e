/*
 * Lazily creates one shared ApiClient and, on first use, one Retrofit aimed at BASE_URL. The
 * scalars converter keeps response bodies as raw strings, and service methods can return RxJava
 * Observables.
 */
package com.jalnefen.yaofanli.http;

import com.jalnefen.yaofanli.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Description：服务端的Retrofit
 */
public class ApiClient {
    private static ApiClient sInstance;
    private Retrofit mRetrofit;

    public static synchronized ApiClient getInstance() {
        if (sInstance == null) {
            sInstance = new ApiClient();
        }
        return sInstance;
    }

    public Retrofit retrofit() {
        if (mRetrofit == null) {
            // Retrofit requires a base URL ending in a slash, and relative paths such as
            // api/user/info then resolve beneath it.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL + "/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
