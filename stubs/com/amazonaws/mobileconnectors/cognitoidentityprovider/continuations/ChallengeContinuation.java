/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation
 * (AWS Android SDK 2.15): a sign-in waiting for the answer to a named challenge.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

public abstract class ChallengeContinuation {
    private final String challengeName;

    protected ChallengeContinuation(String challengeName) {
        this.challengeName = challengeName;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public abstract void continueTask();
}
