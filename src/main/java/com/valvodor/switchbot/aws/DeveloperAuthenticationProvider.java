package com.valvodor.switchbot.aws;

import android.content.Context;
import android.util.Log;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;

/**
 * Provider for retrieving OpenID token from our sample app.
 */
public class DeveloperAuthenticationProvider extends AWSAbstractCognitoDeveloperIdentityProvider {
    /**
     * getProviderName returns this constant, so the loginsMap checks in refresh and getIdentityId
     * are keyed by it.
     */
    private static final String developerProvider = "";
    private static final String cognitoSampleDeveloperAuthenticationAppName = "AWSCognitoDeveloperAuthenticationSample";
    private static final String cognitoSampleDeveloperAuthenticationAppEndpoint = "";
    /**
     * Static, so every provider instance shares one client; getDevAuthClientInstance throws while
     * it is null.
     */
    private static AmazonCognitoSampleDeveloperAuthenticationClient devAuthClient;

    /**
     * Initializes the provider with an Amazon Cognito accountId, identityPoolId
     * and a region. Since no developer provider name is configured, construction
     * always fails with a {@link RuntimeException}.
     *
     * @param accountId the AWS account id.
     * @param identityPoolId the identity pool is retrieved by the provider.
     * @param applicationContext the application context.
     * @param region the AWS region.
     */
    public DeveloperAuthenticationProvider(String accountId, String identityPoolId,
                                            Context applicationContext, Regions region) {
        super(accountId, identityPoolId, region);
        Log.e("DeveloperAuthentication", "Error: developerProvider name not set!");
        // Java requires the super call to run before this throw, so no instance is ever returned
        // to a caller.
        throw new RuntimeException("DeveloperAuthenticatedApp not configured.");
    }

    /**
     * Retrieves the OpenID token using the Amazon Cognito
     * sample developer authentication client.
     */
    @Override
    public String refresh() {
        // Override the existing token
        setToken(null);

        // Get the identityId and token by making a call to your backend
        // (Call to your backend)

        if (this.getProviderName() != null && !loginsMap.isEmpty() && loginsMap.containsKey(this.getProviderName())) {
            // Reached only when loginsMap holds an entry under the provider name; the client
            // result is cast to GetTokenResponse.
            final GetTokenResponse response = (GetTokenResponse) devAuthClient.getToken(loginsMap, identityId);

            // Call the update Method to update the identityId and token in the provider
            update(response.getIdentityId(), response.getToken());

            return response.getToken();
        } else {
            // If there is no existing Cognito identity ID stored in the provider, get
            // a new identity ID and a token for the user. Call the getIdentityId method in the base class.
            this.getIdentityId();
        }
        // On the else path the token stays null because of setToken(null) above, even if
        // getIdentityId obtained an identity.
        return null;
    }

    /**
     * If there is a stored Cognito identity ID, return it. Otherwise, get a new identity from
     * the developer backend.
     *
     * @return Cognito identity ID of the end-user.
     */
    @Override
    public String getIdentityId() {
        // Load the identityId from the cache
        identityId = CognitoSyncClientManager.credentialsProvider.getCachedIdentityId();

        // The backend is asked only when no identity id is cached; otherwise the cached one is
        // returned unchanged.
        if (identityId == null) {
            // Call to your backend
            // Call the refresh method in the AWSAbstractCognitoDeveloperIdentityProvider class
            if (this.getProviderName() != null && !loginsMap.isEmpty() && loginsMap.containsKey(this.getProviderName())) {
                // identityId is always null here, so the client receives a null identity id.
                final GetTokenResponse response = (GetTokenResponse) devAuthClient.getToken(loginsMap, identityId);

                // Call the update Method to update the identityId and token in the provider
                update(response.getIdentityId(), response.getToken());

                return response.getIdentityId();
            }
            // Without a matching login entry, the base class resolves the identity.
            return super.getIdentityId();
        }
        return identityId;
    }

    /**
     * Login the end-user using the provided username and password.
     *
     * @param username the username of the end-user.
     * @param password the password of the end-user.
     */
    public void login(String username, String password, Context applicationContext) {
        // Each call creates a new task for the given credentials.
        new DeveloperAuthenticationTask(applicationContext)
                .execute(new LoginCredentials(username, password));
    }

    /**
     * @return an instance of the Amazon Cognito Sample Developer Authentication Client. A
     *         {@link IllegalStateException} is raised if
     *         the instance of the Amazon Cognito Sample Developer Authentication Client is
     *         null.
     */
    public static AmazonCognitoSampleDeveloperAuthenticationClient getDevAuthClientInstance() {
        // Fails loudly instead of handing out a null client.
        if (devAuthClient == null) {
            throw new IllegalStateException(
                    "Dev Auth Client not initialized yet");
        }

        return devAuthClient;
    }

    /**
     * Also used as the key looked up in loginsMap.
     */
    @Override
    public String getProviderName() {
        return developerProvider;
    }
}
