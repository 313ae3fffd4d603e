package com.valvodor.switchbot.http;

/**
 * Callback for one request: start before it is sent, then success or fail.
 */
public interface HttpCallBack<T> {
    void start();

    void success(T bean);

    void fail(int code, String s, Throwable throwable);
}
