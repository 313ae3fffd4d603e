/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession (AWS
 * Android SDK 2.15): the ID, access and refresh tokens of a signed-in user.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoAccessToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoRefreshToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.util.CognitoJWTParser;

public class CognitoUserSession {
    private final CognitoIdToken idToken;
    private final CognitoAccessToken accessToken;
    private final CognitoRefreshToken refreshToken;

    public CognitoUserSession(CognitoIdToken idToken, CognitoAccessToken accessToken, CognitoRefreshToken refreshToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public CognitoIdToken getIdToken() {
        return idToken;
    }

    public CognitoAccessToken getAccessToken() {
        return accessToken;
    }

    public CognitoRefreshToken getRefreshToken() {
        return refreshToken;
    }

    public String getUsername() {
        return CognitoJWTParser.getClaim(accessToken.getJWTToken(), "username");
    }

    /** Valid while both the ID and the access token are unexpired. */
    public boolean isValid() {
        long now = System.currentTimeMillis();
        return idToken.getExpiration().getTime() > now && accessToken.getExpiration().getTime() > now;
    }
}
