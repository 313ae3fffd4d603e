package com.valvodor.switchbot.excutelog.https;

/**
 * Callback contract for an HTTP request: start, then either success or fail with a code, message
 * and cause.
 */
public interface HttpCallBack<T> {
    void fail(int code, String msg, Throwable throwable);
    void success();
    void start();
}
