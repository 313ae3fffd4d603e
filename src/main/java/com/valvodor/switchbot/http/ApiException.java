package com.valvodor.switchbot.http;

/**
 * An error with a numeric code: an HTTP status such as 401 when no token can be had, or a server
 * status code. RetryWithDelay and RefreshAndRetryWithDelay read the code to decide on a retry.
 */
public class ApiException extends RuntimeException {
    /**
     * One number for both kinds of code. The thrower decides which kind it holds.
     */
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
