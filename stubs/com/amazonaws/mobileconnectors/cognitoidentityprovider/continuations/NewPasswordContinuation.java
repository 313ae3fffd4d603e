/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.NewPasswordContinuation
 * (AWS Android SDK 2.15): the NEW_PASSWORD_REQUIRED challenge of a first sign-in with a temporary
 * password. continueTask() sends the new password and the attributes set.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public class NewPasswordContinuation extends ChallengeContinuation {
    private final Map<String, String> currentUserAttributes;
    private final List<String> requiredAttributes;
    private final Map<String, String> userAttributes = new HashMap<>();
    private final BiConsumer<String, Map<String, String>> next;
    private String password;

    public NewPasswordContinuation(Map<String, String> currentUserAttributes, List<String> requiredAttributes,
                                   BiConsumer<String, Map<String, String>> next) {
        super("NEW_PASSWORD_REQUIRED");
        this.currentUserAttributes = currentUserAttributes;
        this.requiredAttributes = requiredAttributes;
        this.next = next;
    }

    public Map<String, String> getCurrentUserAttributes() {
        return currentUserAttributes;
    }

    public List<String> getRequiredAttributes() {
        return requiredAttributes;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserAttribute(String attributeName, String attributeValue) {
        userAttributes.put(attributeName, attributeValue);
    }

    @Override
    public void continueTask() {
        next.accept(password, userAttributes);
    }
}
