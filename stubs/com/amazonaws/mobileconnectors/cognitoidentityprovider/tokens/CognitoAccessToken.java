/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoAccessToken (AWS
 * Android SDK 2.15): the access token of a user pool session, a JWT.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.util.CognitoJWTParser;

import java.util.Date;

public class CognitoAccessToken {
    private final String token;

    public CognitoAccessToken(String jwtToken) {
        this.token = jwtToken;
    }

    public String getJWTToken() {
        return token;
    }

    public Date getExpiration() {
        return new Date(Long.parseLong(CognitoJWTParser.getClaim(token, "exp")) * 1000);
    }
}
