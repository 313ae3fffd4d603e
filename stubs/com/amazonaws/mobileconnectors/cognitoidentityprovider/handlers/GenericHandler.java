/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler (AWS
 * Android SDK 2.15): success or failure of a call such as confirming a sign-up.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

public interface GenericHandler {
    void onSuccess();

    void onFailure(Exception exception);
}
