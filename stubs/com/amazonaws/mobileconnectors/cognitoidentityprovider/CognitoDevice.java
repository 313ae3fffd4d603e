/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice (AWS Android
 * SDK 2.15): a remembered device. The stand-in pool does not track devices, so a sign-in reports
 * none (null), as the real pool does when device tracking is off.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoDevice {
}
