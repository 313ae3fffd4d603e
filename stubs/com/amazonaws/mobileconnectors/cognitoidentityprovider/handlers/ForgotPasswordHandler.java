/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler
 * (AWS Android SDK 2.15): the callbacks of a password reset.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;

public interface ForgotPasswordHandler {
    void onSuccess();

    void getResetCode(ForgotPasswordContinuation continuation);

    void onFailure(Exception exception);
}
