package com.valvodor.switchbot.aws;

import java.net.HttpURLConnection;

/**
 * Result of a token request: the identity id, identity pool id and token, or an error status.
 */
public class GetTokenResponse extends Response {
    private final String identityId;
    private final String identityPoolId;
    private final String token;

    public GetTokenResponse(String identityId, String identityPoolId, String token) {
        // Success always carries HTTP_OK (200) and a null error message.
        super(HttpURLConnection.HTTP_OK, null);
        this.identityId = identityId;
        this.identityPoolId = identityPoolId;
        this.token = token;
    }

    public GetTokenResponse(int statusCode, String errorMessage) {
        super(statusCode, errorMessage);
        // Error responses carry no identity or token, so callers must check the status before
        // using them.
        this.identityId = null;
        this.identityPoolId = null;
        this.token = null;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getIdentityPoolId() {
        return identityPoolId;
    }

    public String getToken() {
        return token;
    }
}
