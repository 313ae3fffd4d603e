/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoRefreshToken
 * (AWS Android SDK 2.15): the refresh token that renews a user pool session.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;

public class CognitoRefreshToken {
    private final String token;

    public CognitoRefreshToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
