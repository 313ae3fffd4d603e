/*
 * Stand-in for com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException (AWS Android SDK 2.15
 * cognitoidentityprovider): the service error raised when the user does not exist.
 */
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

public class UserNotFoundException extends AmazonServiceException {
    public UserNotFoundException(String message) {
        super(message);
    }
}
