/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser (AWS Android SDK
 * 2.15): one user of the pool. A session comes from the token cache while it is valid, is renewed
 * with the refresh token when it has expired, and otherwise the handler is asked for credentials,
 * which the local user pool stand-in checks (answering MFA and new-password challenges in turn).
 * The *InBackground calls post their callbacks to the main thread; getSession() calls back on the
 * calling thread.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.SharedPreferences;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.NewPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoAccessToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoRefreshToken;
import com.valvodor.standin.signin.UserPoolStandIn;

public class CognitoUser {
    private final CognitoUserPool pool;
    private final String userId;

    CognitoUser(CognitoUserPool pool, String userId) {
        this.pool = pool;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The cache check and token refresh run on the calling thread in this stub, and only the
     * callbacks are posted to the main thread; the SDK does this work on a background thread.
     */
    public void getSessionInBackground(AuthenticationHandler callback) {
        getSession(callback, true);
    }

    public void getSession(AuthenticationHandler callback) {
        getSession(callback, false);
    }

    /** Drops this user's cached tokens; the next session needs the password again. */
    public void signOut() {
        pool.prefs().edit()
                .remove(pool.key(userId + ".idToken"))
                .remove(pool.key(userId + ".accessToken"))
                .remove(pool.key(userId + ".refreshToken"))
                .apply();
    }

    /**
     * As in getSessionInBackground, the request runs on the calling thread here, while the SDK
     * runs it in the background.
     */
    public void forgotPasswordInBackground(ForgotPasswordHandler callback) {
        try {
            UserPoolStandIn.Delivery delivery = UserPoolStandIn.forgotPassword(userId);
            ForgotPasswordContinuation continuation = new ForgotPasswordContinuation(details(delivery), (code, password) -> {
                try {
                    UserPoolStandIn.confirmForgotPassword(userId, code, password);
                    pool.post(callback::onSuccess);
                } catch (Exception e) {
                    pool.post(() -> callback.onFailure(e));
                }
            });
            pool.post(() -> callback.getResetCode(continuation));
        } catch (Exception e) {
            pool.post(() -> callback.onFailure(e));
        }
    }

    /**
     * forcedAliasCreation is ignored here; the SDK passes it to the pool.
     */
    public void confirmSignUpInBackground(String confirmationCode, boolean forcedAliasCreation, GenericHandler callback) {
        try {
            UserPoolStandIn.confirmSignUp(userId, confirmationCode);
            pool.post(callback::onSuccess);
        } catch (Exception e) {
            pool.post(() -> callback.onFailure(e));
        }
    }

    public void resendConfirmationCodeInBackground(VerificationHandler callback) {
        try {
            CognitoUserCodeDeliveryDetails details = details(UserPoolStandIn.resendConfirmationCode(userId));
            pool.post(() -> callback.onSuccess(details));
        } catch (Exception e) {
            pool.post(() -> callback.onFailure(e));
        }
    }

    private void getSession(AuthenticationHandler callback, boolean background) {
        CognitoUserSession session = cachedSession();
        if (session != null && !session.isValid()) {
            try {
                session = cache(userId, UserPoolStandIn.refresh(session.getRefreshToken().getToken()));
            } catch (Exception e) {
                // A refresh token the pool no longer accepts: sign in with the password again.
                signOut();
                session = null;
            }
        }
        if (session != null) {
            CognitoUserSession valid = session;
            deliver(background, () -> callback.onSuccess(valid, null));
            return;
        }
        AuthenticationContinuation continuation = new AuthenticationContinuation(
                details -> authenticate(details.getUserId(), details.getPassword(), callback, background));
        deliver(background, () -> callback.getAuthenticationDetails(continuation, userId));
    }

    private void authenticate(String user, String password, AuthenticationHandler callback, boolean background) {
        try {
            UserPoolStandIn.AuthResult result = UserPoolStandIn.initiateAuth(user, password);
            if (UserPoolStandIn.NEW_PASSWORD_REQUIRED.equals(result.challenge)) {
                NewPasswordContinuation continuation = new NewPasswordContinuation(result.attributes, result.requiredAttributes,
                        (newPassword, attributes) -> finish(user, callback, background,
                                () -> UserPoolStandIn.respondToNewPassword(user, result.session, newPassword, attributes)));
                deliver(background, () -> callback.authenticationChallenge(continuation));
            } else if (UserPoolStandIn.SMS_MFA.equals(result.challenge)) {
                MultiFactorAuthenticationContinuation continuation = new MultiFactorAuthenticationContinuation(details(result.delivery),
                        code -> finish(user, callback, background, () -> UserPoolStandIn.respondToMfa(user, result.session, code)));
                deliver(background, () -> callback.getMFACode(continuation));
            } else {
                finish(user, callback, background, () -> result);
            }
        } catch (Exception e) {
            deliver(background, () -> callback.onFailure(e));
        }
    }

    private interface Step {
        UserPoolStandIn.AuthResult run();
    }

    private void finish(String user, AuthenticationHandler callback, boolean background, Step step) {
        try {
            CognitoUserSession session = cache(user, step.run());
            deliver(background, () -> callback.onSuccess(session, null));
        } catch (Exception e) {
            deliver(background, () -> callback.onFailure(e));
        }
    }

    private CognitoUserSession cachedSession() {
        SharedPreferences prefs = pool.prefs();
        String id = prefs.getString(pool.key(userId + ".idToken"), null);
        String access = prefs.getString(pool.key(userId + ".accessToken"), null);
        String refresh = prefs.getString(pool.key(userId + ".refreshToken"), null);
        if (userId == null || id == null || access == null || refresh == null) {
            return null;
        }
        return new CognitoUserSession(new CognitoIdToken(id), new CognitoAccessToken(access), new CognitoRefreshToken(refresh));
    }

    private CognitoUserSession cache(String user, UserPoolStandIn.AuthResult result) {
        pool.prefs().edit()
                .putString(pool.key("LastAuthUser"), user)
                .putString(pool.key(user + ".idToken"), result.idToken)
                .putString(pool.key(user + ".accessToken"), result.accessToken)
                .putString(pool.key(user + ".refreshToken"), result.refreshToken)
                .commit();
        return new CognitoUserSession(new CognitoIdToken(result.idToken), new CognitoAccessToken(result.accessToken),
                new CognitoRefreshToken(result.refreshToken));
    }

    private static CognitoUserCodeDeliveryDetails details(UserPoolStandIn.Delivery delivery) {
        return new CognitoUserCodeDeliveryDetails(delivery.destination, delivery.medium, delivery.attribute);
    }

    private void deliver(boolean background, Runnable callback) {
        if (background) {
            pool.post(callback);
        } else {
            callback.run();
        }
    }
}
