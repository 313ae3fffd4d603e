/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.util.CognitoJWTParser (AWS
 * Android SDK 2.15): reads a claim from the payload of a JWT.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class CognitoJWTParser {

    /** The claim as text, or null when the payload has no such claim. */
    public static String getClaim(String jwt, String claim) {
        String[] parts = jwt.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("not a JSON Web Token");
        }
        String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        JsonElement value = JsonParser.parseString(payload).getAsJsonObject().get(claim);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
