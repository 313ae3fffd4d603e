/*
 * Stand-in for com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException (AWS Android SDK 2.15
 * cognitoidentityprovider): the service error raised when the user has not confirmed the sign-up code.
 */
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

public class UserNotConfirmedException extends AmazonServiceException {
    public UserNotConfirmedException(String message) {
        super(message);
    }
}
