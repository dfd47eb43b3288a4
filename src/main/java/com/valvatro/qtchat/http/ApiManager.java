/*
 * Builds the app's single Retrofit client lazily. The first getApiService() call loads
 * SingletonHolder, whose initializer runs the private constructor. That constructor assembles an
 * OkHttpClient, wraps it in Retrofit with Gson and RxJava 2 support, and creates the ApiService
 * returned by every call.
 */
package com.valvatro.qtchat.http;

import okhttp3.logging.HttpLoggingInterceptor;
import com.valvatro.base.utils.LogBox;
import com.valvatro.qtchat.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    private OkHttpClient okHttpClient;
    private final ApiService service;
    private final Retrofit retrofit;
    private ApiManager() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> LogBox.i("Http:" + message));
        // Only a debug build logs full request and response bodies (tokens and personal data
        // included) through LogBox; a release build logs nothing.
        interceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // Interceptors run in the order added, so the logger sees each request as
        // SetHeadInterceptor passes it on.
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(ApiService.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(ApiService.DEFAULT_TIMEOUT,TimeUnit.MILLISECONDS)
                .addInterceptor(new SetHeadInterceptor())
                .addInterceptor(interceptor)
                .build();
        // RxJava2CallAdapterFactory.create() adds no scheduler, so each request runs synchronously
        // on the subscribing thread. Retrofit rejects a base URL whose path lacks a trailing "/".
        // The property is read only once, when the singleton is built.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("qtchat.baseUrl", "https://api.chatapp.example/"))
        .build();
        service = retrofit.create(ApiService.class);

    }
    public static ApiService getApiService() {
        return SingletonHolder.INSTANCE.service;
    }

    private static class SingletonHolder {
        /**
         * The JVM runs this initializer once, on first access; if the constructor throws, later
         * accesses fail with NoClassDefFoundError.
         */
        private static final ApiManager INSTANCE = new ApiManager();
    }
}
