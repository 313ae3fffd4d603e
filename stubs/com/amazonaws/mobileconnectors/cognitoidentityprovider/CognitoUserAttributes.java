/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes (AWS
 * Android SDK 2.15): the attributes (email, custom:locale, ...) sent with a sign-up.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import java.util.HashMap;
import java.util.Map;

public class CognitoUserAttributes {
    private final Map<String, String> userAttributes = new HashMap<>();

    public void addAttribute(String attributeName, String attributeValue) {
        userAttributes.put(attributeName, attributeValue);
    }

    public Map<String, String> getAttributes() {
        return userAttributes;
    }
}
