package com.dl.common.net;

import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dl.common.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL and the response's code, and sends the signed-in user's
 * token in the header "token".
 */
public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserInfoUtils.getToken();
        if (!token.isEmpty()) {
            request = request.newBuilder().header("token", token).build();
        }
        LogUtil.d(request.method() + " " + request.url());
        Response response = chain.proceed(request);
        LogUtil.d(response.code() + " " + request.url());
        return response;
    }
}
