/*
 * Stand-in for com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException (AWS Android SDK 2.15
 * cognitoidentityprovider): the service error raised when a request is not authorized, e.g. a wrong password.
 */
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

public class NotAuthorizedException extends AmazonServiceException {
    public NotAuthorizedException(String message) {
        super(message);
    }
}
