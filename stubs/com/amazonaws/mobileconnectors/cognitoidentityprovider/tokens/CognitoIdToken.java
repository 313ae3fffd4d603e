/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken (AWS
 * Android SDK 2.15): the ID token of a user pool session, a JWT.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.util.CognitoJWTParser;

import java.util.Date;

public class CognitoIdToken {
    private final String token;

    public CognitoIdToken(String jwtToken) {
        this.token = jwtToken;
    }

    public String getJWTToken() {
        return token;
    }

    public Date getExpiration() {
        return new Date(Long.parseLong(CognitoJWTParser.getClaim(token, "exp")) * 1000);
    }
}
