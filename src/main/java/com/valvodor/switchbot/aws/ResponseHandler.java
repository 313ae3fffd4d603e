package com.valvodor.switchbot.aws;

/**
 * Wraps the status code and body into a Response without checking them.
 */
public class ResponseHandler {
    public Response handleResponse(int responseCode, String responseData) {
        return new Response(responseCode, responseData);

    }
}
