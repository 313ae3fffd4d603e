/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler (AWS
 * Android SDK 2.15 form, before 2.16 changed onSuccess): the callbacks of a sign-up.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;

public interface SignUpHandler {
    void onSuccess(CognitoUser user, boolean signUpConfirmationState, CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails);

    void onFailure(Exception exception);
}
