/*
 * Stand-in for the Amazon Cognito user pool service: the server side that the Cognito Identity
 * Provider SDK (itself replaced by the stand-ins in com.amazonaws.mobileconnectors.
 * cognitoidentityprovider) talks to. Accounts live in this process. Sign up issues a confirmation
 * code, confirming marks the account confirmed, sign in checks the password and issues JWT-shaped
 * tokens (HMAC-SHA256 signed with a per-process secret, or the "standin.userpool.secret" setting),
 * forgot password issues a reset code. A code is "delivered" by printing it; tests and the start
 * command read it with lastCode(). The cloud stand-in checks request tokens with verify().
 */
package com.valvodor.standin.signin;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class UserPoolStandIn {
    public static final String NEW_PASSWORD_REQUIRED = "NEW_PASSWORD_REQUIRED";
    public static final String SMS_MFA = "SMS_MFA";
    private static final long TOKEN_SECONDS = 3600;
    private static final long REFRESH_SECONDS = 30L * 24 * 3600;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] SECRET = secret();
    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static final Map<String, String> LAST_CODES = new HashMap<>();

    private UserPoolStandIn() {
    }

    private static final class Account {
        final String username;
        final String sub = UUID.randomUUID().toString();
        final Map<String, String> attributes = new LinkedHashMap<>();
        String password;
        String status;
        String confirmCode;
        String resetCode;
        String mfaCode;
        String challengeSession;
        boolean mfa;

        Account(String username) {
            this.username = username;
        }
    }

    /** Where a code went: destination (masked), medium and attribute name. */
    public static final class Delivery {
        public final String destination;
        public final String medium;
        public final String attribute;

        Delivery(String destination, String medium, String attribute) {
            this.destination = destination;
            this.medium = medium;
            this.attribute = attribute;
        }
    }

    /** Tokens of a signed-in user, or the challenge that must be answered first. */
    public static final class AuthResult {
        public String idToken;
        public String accessToken;
        public String refreshToken;
        public String challenge;
        public String session;
        public Delivery delivery;
        public Map<String, String> attributes;
        public List<String> requiredAttributes;
    }

    public static synchronized Delivery signUp(String username, String password, Map<String, String> attributes) {
        if (username == null || username.trim().isEmpty()) {
            throw error("InvalidParameterException", "Username cannot be empty");
        }
        if (ACCOUNTS.containsKey(username)) {
            throw error("UsernameExistsException", "User already exists");
        }
        checkPassword(password);
        Account account = new Account(username);
        account.password = password;
        account.status = "UNCONFIRMED";
        if (attributes != null) {
            account.attributes.putAll(attributes);
        }
        ACCOUNTS.put(username, account);
        account.confirmCode = issueCode(username, "confirmation");
        return emailDelivery(account);
    }

    public static synchronized void confirmSignUp(String username, String code) {
        Account account = find(username);
        if (!"UNCONFIRMED".equals(account.status)) {
            throw withCode(new NotAuthorizedException("User cannot be confirmed. Current status is " + account.status));
        }
        if (code == null || !code.equals(account.confirmCode)) {
            throw error("CodeMismatchException", "Invalid verification code provided, please try again.");
        }
        account.status = "CONFIRMED";
        account.confirmCode = null;
    }

    public static synchronized Delivery resendConfirmationCode(String username) {
        Account account = find(username);
        if (!"UNCONFIRMED".equals(account.status)) {
            throw error("InvalidParameterException", "User is already confirmed.");
        }
        account.confirmCode = issueCode(username, "confirmation");
        return emailDelivery(account);
    }

    public static synchronized AuthResult initiateAuth(String username, String password) {
        Account account = find(username);
        if (password == null || !password.equals(account.password)) {
            throw withCode(new NotAuthorizedException("Incorrect username or password."));
        }
        if ("UNCONFIRMED".equals(account.status)) {
            throw withCode(new UserNotConfirmedException("User is not confirmed."));
        }
        AuthResult result = new AuthResult();
        if ("FORCE_CHANGE_PASSWORD".equals(account.status)) {
            result.challenge = NEW_PASSWORD_REQUIRED;
            // This session stays valid until the challenge is answered; Cognito challenge sessions
            // expire after a few minutes.
            result.session = account.challengeSession = UUID.randomUUID().toString();
            result.attributes = new LinkedHashMap<>(account.attributes);
            result.requiredAttributes = new ArrayList<>();
            if (!account.attributes.containsKey("email")) {
                result.requiredAttributes.add("email");
            }
            return result;
        }
        if (account.mfa) {
            result.challenge = SMS_MFA;
            result.session = account.challengeSession = UUID.randomUUID().toString();
            account.mfaCode = issueCode(username, "sign-in (MFA)");
            String phone = account.attributes.getOrDefault("phone_number", "+0000000000");
            result.delivery = new Delivery("+*******" + phone.substring(Math.max(0, phone.length() - 4)), "SMS", "phone_number");
            return result;
        }
        return tokens(account);
    }

    public static synchronized AuthResult respondToNewPassword(String username, String session, String newPassword, Map<String, String> attributes) {
        Account account = find(username);
        checkSession(account, session);
        checkPassword(newPassword);
        if (attributes != null) {
            account.attributes.putAll(attributes);
        }
        account.password = newPassword;
        account.status = "CONFIRMED";
        account.challengeSession = null;
        return tokens(account);
    }

    public static synchronized AuthResult respondToMfa(String username, String session, String code) {
        Account account = find(username);
        checkSession(account, session);
        if (code == null || !code.equals(account.mfaCode)) {
            throw error("CodeMismatchException", "Invalid code or auth state for the user.");
        }
        account.mfaCode = null;
        account.challengeSession = null;
        return tokens(account);
    }

    public static synchronized Delivery forgotPassword(String username) {
        Account account = find(username);
        if ("UNCONFIRMED".equals(account.status)) {
            throw error("InvalidParameterException", "Cannot reset password for the user as there is no registered/verified email or phone_number");
        }
        account.resetCode = issueCode(username, "password reset");
        return emailDelivery(account);
    }

    public static synchronized void confirmForgotPassword(String username, String code, String newPassword) {
        Account account = find(username);
        if (account.resetCode == null || !account.resetCode.equals(code)) {
            throw error("CodeMismatchException", "Invalid verification code provided, please try again.");
        }
        checkPassword(newPassword);
        account.password = newPassword;
        account.resetCode = null;
        account.status = "CONFIRMED";
    }

    /** New id and access tokens for a refresh token this pool issued to an existing account. */
    public static synchronized AuthResult refresh(String refreshToken) {
        JsonObject claims = verify(refreshToken);
        Account account = claims == null || !"refresh".equals(claims.get("token_use").getAsString())
                ? null : ACCOUNTS.get(claims.get("username").getAsString());
        if (account == null || !account.sub.equals(claims.get("sub").getAsString())) {
            throw withCode(new NotAuthorizedException("Invalid Refresh Token"));
        }
        AuthResult result = tokens(account);
        result.refreshToken = refreshToken;
        return result;
    }

    /** The claims of a token this pool signed and that has not expired; null otherwise. */
    public static JsonObject verify(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.trim().split("\\.");
        if (parts.length != 3 || !MessageDigest.isEqual(parts[2].getBytes(StandardCharsets.US_ASCII),
                sign(parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII))) {
            return null;
        }
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return claims.get("exp").getAsLong() > System.currentTimeMillis() / 1000 ? claims : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The last code issued to a user (confirmation, reset or MFA), as a mail or SMS would show it. */
    public static synchronized String lastCode(String username) {
        return LAST_CODES.get(username);
    }

    public static synchronized void reset() {
        ACCOUNTS.clear();
        LAST_CODES.clear();
    }

    private static Account find(String username) {
        Account account = username == null ? null : ACCOUNTS.get(username);
        if (account == null) {
            throw withCode(new UserNotFoundException("User does not exist."));
        }
        return account;
    }

    private static void checkSession(Account account, String session) {
        if (session == null || !session.equals(account.challengeSession)) {
            throw withCode(new NotAuthorizedException("Invalid session for the user."));
        }
    }

    /** The pool's policy is the one the registration screen checks: 8 characters or more, a digit. */
    private static void checkPassword(String password) {
        if (password == null || password.length() < 8 || !password.matches(".*\\d.*")) {
            throw error("InvalidPasswordException", "Password did not conform with policy: Password not long enough or has no number");
        }
    }

    /**
     * Codes here never expire and stay valid until used or replaced; Cognito codes expire after a
     * set time.
     */
    private static String issueCode(String username, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        LAST_CODES.put(username, code);
        System.out.println("[sign-in stand-in] " + purpose + " code for " + username + ": " + code);
        return code;
    }

    private static Delivery emailDelivery(Account account) {
        String email = account.attributes.getOrDefault("email", account.username);
        int at = email.indexOf('@');
        int dot = email.lastIndexOf('.');
        String masked = at > 0 && dot > at + 1
                ? email.charAt(0) + "***@" + email.charAt(at + 1) + "***" + email.substring(dot)
                : email.charAt(0) + "***";
        return new Delivery(masked, "EMAIL", "email");
    }

    private static AuthResult tokens(Account account) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject id = claims(account, "id", now, TOKEN_SECONDS);
        id.addProperty("cognito:username", account.username);
        if (account.attributes.containsKey("email")) {
            id.addProperty("email", account.attributes.get("email"));
            id.addProperty("email_verified", true);
        }
        AuthResult result = new AuthResult();
        result.idToken = jwt(id);
        result.accessToken = jwt(claims(account, "access", now, TOKEN_SECONDS));
        // Cognito issues an encrypted, opaque refresh token; here it is a signed JWT that verify()
        // can read.
        result.refreshToken = jwt(claims(account, "refresh", now, REFRESH_SECONDS));
        return result;
    }

    private static JsonObject claims(Account account, String use, long now, long lifetime) {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", account.sub);
        claims.addProperty("username", account.username);
        claims.addProperty("token_use", use);
        claims.addProperty("iss", "standin-user-pool");
        claims.addProperty("jti", UUID.randomUUID().toString());
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + lifetime);
        return claims;
    }

    private static String jwt(JsonObject claims) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        // Tokens are signed with HS256 under a shared secret, unlike Cognito, which signs with
        // RS256 keys published in the pool's JWKS.
        String content = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return content + "." + sign(content);
    }

    private static String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] secret() {
        String configured = System.getProperty("standin.userpool.secret");
        if (configured != null) {
            return configured.getBytes(StandardCharsets.UTF_8);
        }
        byte[] secret = new byte[32];
        RANDOM.nextBytes(secret);
        return secret;
    }

    private static AmazonServiceException error(String code, String message) {
        return withCode(new AmazonServiceException(message), code);
    }

    private static AmazonServiceException withCode(AmazonServiceException e) {
        return withCode(e, e.getClass().getSimpleName());
    }

    private static AmazonServiceException withCode(AmazonServiceException e, String code) {
        e.setErrorCode(code);
        e.setServiceName("AmazonCognitoIdentityProvider");
        e.setStatusCode(400);
        e.setRequestId(UUID.randomUUID().toString());
        return e;
    }
}
