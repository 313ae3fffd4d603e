/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler
 * (AWS Android SDK 2.15): the result of sending a code again.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;

public interface VerificationHandler {
    void onSuccess(CognitoUserCodeDeliveryDetails verificationCodeDeliveryMedium);

    void onFailure(Exception exception);
}
