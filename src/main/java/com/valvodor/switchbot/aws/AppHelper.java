package com.valvodor.switchbot.aws;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.util.CognitoJWTParser;
import com.amazonaws.regions.Regions;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.BuildConfig;
import com.valvodor.switchbot.http.ApiException;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the Cognito user pool of the app and the signed-in user: the session, its ID token for the
 * cloud calls (getToken) and the user's sub id. Also keeps what the new-password screen of a first
 * sign-in shows and returns.
 */
public class AppHelper {
    /**
     * All state here is static and shared app-wide. The pool is built lazily by getPool and then
     * reused.
     */
    private static CognitoUserPool userPool;
    private static String user;
    private static CognitoUserSession currSession;
    private static CognitoDevice newDevice;

    /** Sign-up field labels shown to the user, mapped to the pool's attribute names. */
    private static final Map<String, String> signUpFieldsC2O = new HashMap<>();

    static {
        signUpFieldsC2O.put("Given name", "given_name");
        signUpFieldsC2O.put("Family name", "family_name");
        signUpFieldsC2O.put("Nick name", "nickname");
        signUpFieldsC2O.put("Phone number", "phone_number");
        signUpFieldsC2O.put("Phone number verified", "phone_number_verified");
        signUpFieldsC2O.put("Email verified", "email_verified");
        signUpFieldsC2O.put("Email", "email");
        signUpFieldsC2O.put("Middle name", "middle_name");
    }

    private static Map<String, String> firstTimeLogInUserAttributes;
    private static List<String> firstTimeLogInRequiredAttributes;
    private static Map<String, String> firstTimeLogInUpDatedAttributes;
    private static String firstTimeLoginNewPassword;

    /**
     * Synchronized so that concurrent first calls build only one pool.
     */
    public static synchronized CognitoUserPool getPool() {
        if (userPool == null) {
            // The pool id names the region: "cognito-idp.us-east-1.amazonaws.com/..." in BuildConfig.logInKey.
            userPool = new CognitoUserPool(BaseApplication.getContext(), BuildConfig.userPoolId, BuildConfig.clientId,
                    BuildConfig.clientSecret, Regions.US_EAST_1);
        }
        return userPool;
    }

    public static Map<String, String> getSignUpFieldsC2O() {
        return signUpFieldsC2O;
    }

    public static void setUser(String newUser) {
        user = newUser;
    }

    /**
     * The user name typed at sign-in, or else the last user that signed in on this device.
     */
    public static String getCurrUser() {
        if (user == null) {
            // Cached after the first lookup, and setUser replaces it. If the pool has no user
            // either, the lookup repeats on the next call.
            user = getPool().getCurrentUser().getUserId();
        }
        return user;
    }

    public static void setCurrSession(CognitoUserSession session) {
        currSession = session;
    }

    /**
     * The session of the last signed-in user, read from the pool's token cache and renewed there
     * when its tokens expired; null after a sign-out or when no one signed in. No password is
     * asked for here.
     */
    public static synchronized CognitoUserSession getCurrSession() {
        CognitoUser cognitoUser = getPool().getCurrentUser();
        // Cleared first, so a lookup that fails or does not answer returns null rather than an
        // older session.
        currSession = null;
        if (cognitoUser.getUserId() != null) {
            // currSession is returned right after getSession. Its value comes from onSuccess only
            // when onSuccess runs within this call.
            cognitoUser.getSession(new AuthenticationHandler() {
                @Override
                public void onSuccess(CognitoUserSession userSession, CognitoDevice device) {
                    currSession = userSession;
                }

                // No credentials, MFA code or challenge answer is supplied, so a lookup that needs
                // one leaves the session null.
                @Override
                public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) {
                }

                @Override
                public void getMFACode(MultiFactorAuthenticationContinuation continuation) {
                }

                @Override
                public void authenticationChallenge(ChallengeContinuation continuation) {
                }

                @Override
                public void onFailure(Exception exception) {
                }
            });
        }
        return currSession;
    }

    /**
     * The user's "sub" claim, which is also the IoT certificate id. Throws when no one is signed in.
     */
    public static String getUserSubID() {
        return CognitoJWTParser.getClaim(getCurrSession().getIdToken().getJWTToken(), "sub");
    }

    /**
     * Emits the ID token for the "authorization" header of a cloud call, or fails with code 401
     * when no one is signed in.
     */
    public static Observable<String> getToken() {
        // The session lookup runs at subscription, on the subscriber's thread, not when getToken
        // is called.
        return Observable.create(emitter -> {
            CognitoUserSession session = getCurrSession();
            if (session == null) {
                emitter.onError(new ApiException(401, "no signed-in user"));
                return;
            }
            emitter.onNext(session.getIdToken().getJWTToken());
            emitter.onComplete();
        });
    }

    public static void newDevice(CognitoDevice device) {
        newDevice = device;
    }

    /**
     * The service message without the "(Service: ...; Status Code: ...)" details.
     */
    public static String formatException(Exception exception) {
        // E.g. "User does not exist. (Service: ...; Status Code: 400)" gives "User does not
        // exist.". A null or empty message gives "Internal Error". A message that starts with "("
        // gives "".
        String formattedString = "Internal Error";
        String message = exception.getMessage();
        if (message != null && message.length() > 0) {
            formattedString = message.split("\\(")[0].trim();
        }
        return formattedString;
    }

    public static void setUserAttributeForDisplayFirstLogIn(Map<String, String> currAttributes, List<String> requiredAttributes) {
        // Starts a new first sign-in by clearing earlier edits and the new password. A null
        // required list becomes an empty list.
        firstTimeLogInUserAttributes = currAttributes;
        firstTimeLogInRequiredAttributes = requiredAttributes != null ? requiredAttributes : new ArrayList<>();
        firstTimeLogInUpDatedAttributes = new HashMap<>();
        firstTimeLoginNewPassword = null;
    }

    public static Map<String, String> getUserAttributesForDisplayFirstLogIn() {
        // Null until setUserAttributeForDisplayFirstLogIn has run.
        return firstTimeLogInUserAttributes;
    }

    public static List<String> getRequiredAttributesForFirstTimeLogin() {
        return firstTimeLogInRequiredAttributes;
    }

    public static void setUserAttributeForFirstTimeLogin(String attributeName, String attributeValue) {
        // Created on demand if called before setUserAttributeForDisplayFirstLogIn. A repeated name
        // overwrites the earlier value.
        if (firstTimeLogInUpDatedAttributes == null) {
            firstTimeLogInUpDatedAttributes = new HashMap<>();
        }
        firstTimeLogInUpDatedAttributes.put(attributeName, attributeValue);
    }

    public static Map<String, String> getUserAttributesForFirstTimeLogin() {
        // Null until the first-login state is set or an attribute is stored.
        return firstTimeLogInUpDatedAttributes;
    }

    public static void setPasswordForFirstTimeLogin(String password) {
        firstTimeLoginNewPassword = password;
    }

    public static String getPasswordForFirstTimeLogin() {
        return firstTimeLoginNewPassword;
    }
}
