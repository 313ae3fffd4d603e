package com.valvodor.switchbot.http;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) {
        return null;
    }

    private boolean isTokenExpired(Response response) {
        // Only HTTP 401 counts as an expired token. A 403 does not.
        return response.code() == 401;

    }

    private String getNewToken() {
        return "";

    }
}
