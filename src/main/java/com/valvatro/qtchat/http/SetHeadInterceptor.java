package com.valvatro.qtchat.http;

import com.valvatro.qtchat.login.LoginUserInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the logged-in user's Sa-Token to every request (header TOKEN_HEADER; empty when logged out).
 */
public class SetHeadInterceptor implements Interceptor {
    public static final String TOKEN_HEADER = "satoken";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any satoken already on the request instead of adding a second one. The
        // token is read again for every call, so a login or logout takes effect from the next
        // request.
        Request request = chain.request().newBuilder()
                .header(TOKEN_HEADER, LoginUserInfo.getLoginUserToken())
                .build();
        return chain.proceed(request);
    }
}
