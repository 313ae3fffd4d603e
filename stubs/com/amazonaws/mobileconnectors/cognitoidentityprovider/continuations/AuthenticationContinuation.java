/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation
 * (AWS Android SDK 2.15): a sign-in waiting for the user's credentials. continueTask() goes on
 * with the details set; the stand-in CognitoUser supplies that next step.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import java.util.function.Consumer;

public class AuthenticationContinuation {
    private final Consumer<AuthenticationDetails> next;
    private AuthenticationDetails authenticationDetails;

    public AuthenticationContinuation(Consumer<AuthenticationDetails> next) {
        this.next = next;
    }

    public void setAuthenticationDetails(AuthenticationDetails authenticationDetails) {
        this.authenticationDetails = authenticationDetails;
    }

    public void continueTask() {
        next.accept(authenticationDetails);
    }
}
