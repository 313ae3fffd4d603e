package com.valvodor.switchbot.aws;

/**
 * Subclasses supply the URL their request is sent to.
 */
public abstract class Request {
    public abstract String buildRequestUrl();
}
