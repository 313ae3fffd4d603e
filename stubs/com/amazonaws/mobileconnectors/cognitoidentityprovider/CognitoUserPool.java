/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool (AWS Android
 * SDK 2.15): the app's entry to the user pool. Requests go to the local user pool stand-in
 * (com.valvodor.standin.signin.UserPoolStandIn) instead of the network. The last signed-in user
 * and each user's tokens are cached in the "CognitoIdentityProviderCache" preferences, and the
 * callbacks of the *InBackground calls are posted to the main thread, as the SDK does.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.regions.Regions;
import com.valvodor.standin.signin.UserPoolStandIn;

import java.util.Map;

public class CognitoUserPool {
    private final Context context;
    private final String clientId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret, Regions region) {
        // userPoolId, clientSecret and region go unused here; the SDK uses them.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.clientId = clientId;
    }

    /** The last user that signed in on this device; its user id is null when there was none. */
    public CognitoUser getCurrentUser() {
        return new CognitoUser(this, prefs().getString(key("LastAuthUser"), null));
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(this, userId);
    }

    public void signUpInBackground(String userId, String password, CognitoUserAttributes userAttributes,
                                   Map<String, String> validationData, SignUpHandler callback) {
        try {
            UserPoolStandIn.Delivery delivery = UserPoolStandIn.signUp(userId, password, userAttributes.getAttributes());
            CognitoUserCodeDeliveryDetails details = new CognitoUserCodeDeliveryDetails(delivery.destination, delivery.medium, delivery.attribute);
            CognitoUser user = getUser(userId);
            // The user is always unconfirmed here; the SDK reports whether the pool confirmed the
            // user.
            post(() -> callback.onSuccess(user, false, details));
        } catch (Exception e) {
            post(() -> callback.onFailure(e));
        }
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences("CognitoIdentityProviderCache", Context.MODE_PRIVATE);
    }

    String key(String name) {
        return "CognitoIdentityProvider." + clientId + "." + name;
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
