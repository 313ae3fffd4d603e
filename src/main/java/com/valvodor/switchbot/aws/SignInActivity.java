package com.valvodor.switchbot.aws;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.NewPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.BaseIotActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SignInActivity extends BaseIotActivity {

    private final String TAG = "SignIn";
    private AppCompatEditText inPassword;
    private AppCompatEditText inUsername;
    protected MaterialDialog mDialog;
    private String username;
    private String password;
    private Handler mHandler;
    private ForgotPasswordContinuation forgotPasswordContinuation;
    private NewPasswordContinuation newPasswordContinuation;
    private MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation;
    private TextView sign_policy_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View view = findViewById(R.id.sign_layout);
        sign_policy_text = (TextView) view.findViewById(R.id.sign_policy_text);

        setPolicytext();
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            String todo = extras.getString("TODO");
            if(todo != null && todo.equals("exit"))
            {
                this.onBackPressed();
            }
        }
        ImageView backView = findViewById(R.id.back);
        AppCompatTextView forgotPassword = findViewById(R.id.textViewUserForgotPassword);
        forgotPassword.setText(getResources().getString(R.string.forgot_password)+"?");
        backView.setOnClickListener(view1 -> onBackPressed());
        mHandler = new Handler();
        // initApp must run before the restore below, because it assigns inPassword.
        initApp();
        // Restores the value stored under "password" by a successful sign-in. A
        // NullPointerException from the lookup is printed, and the box keeps its prefilled state.
        try {
            String pwd = WoUtils.getDeryptData("password", this);
            inPassword.setText(pwd);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Builds "<policy><middle><terms>" with two clickable ranges, each underlined and colored red.
     * The middle text, spaces included, gets no span. With a 14-character policy string and a
     * 5-character middle, the second range runs from 19 to 19 plus the terms length.
     */
    private void setPolicytext() {
        String policy_start = getResources().getString(R.string.policy_text);
        String policy_mid = " "+getResources().getString(R.string.and_text)+" ";
        String policy_end = getResources().getString(R.string.terms_of_use_text);
        SpannableStringBuilder builder = new SpannableStringBuilder(policy_start + policy_mid + policy_end);
        ClickableSpan clickSpan1 = new Clickable(clickListener);
        builder.setSpan(clickSpan1, 0, policy_start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.NORMAL), 0, policy_start.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //字体设置
        builder.setSpan(new UnderlineSpan(), 0, policy_start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 下划线
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, policy_start.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 颜色

        ClickableSpan clickSpan2  = new Clickable(TermsClickListener);
        builder.setSpan(clickSpan2, (policy_start.length()+policy_mid.length()),
                (policy_start.length()+policy_mid.length()+policy_end.length()),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.NORMAL), (policy_start.length()+policy_mid.length()),
                (policy_start.length()+policy_mid.length()+policy_end.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //字体设置
        builder.setSpan(new UnderlineSpan(), (policy_start.length()+policy_mid.length()),
                (policy_start.length()+policy_mid.length()+policy_end.length()),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 下划线
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), (policy_start.length()+policy_mid.length()),
                (policy_start.length()+policy_mid.length()+policy_end.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 颜色

        sign_policy_text.setText(builder);
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        sign_policy_text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Replaces the whole activity content with a WebView that loads the privacy policy URL from
     * resources. The sign-in layout is not put back by this listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(TAG, "clickListener: "+v.getId());
            WebView webView=new WebView(SignInActivity.this);
            Resources resources = SignInActivity.this.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight=resources.getDimensionPixelSize(resourceId);
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // A top margin equal to the status bar height keeps the page below the status bar.
            layoutParams.setMargins(0,statusBarHeight,0,0);
            webView.setLayoutParams(layoutParams);
            WebSettings settings=webView.getSettings();
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            // Page scripts reach JSHook under the name androidCallbackAction. Each of its methods
            // only logs, and getThisInfoData returns a fixed string.
            webView.addJavascriptInterface(new JSHook(), "androidCallbackAction");
            webView.loadUrl(getResources().getString(R.string.privacy_policy));
            SignInActivity.this.setContentView(webView);

        }
        class JSHook{
            @JavascriptInterface
            public void startToCallActivity() {
                Log.d("@@@","JavaScript调用当前此方法.....");
            }

            @JavascriptInterface
            public void updateListData() {
                Log.d("@@@","JavaScript调用当前此方法.....");
            }

            @JavascriptInterface
            public void requestByID(int id,String url) {
                Log.d("@@@","JavaScript调用当前此方法.....");
            }

            @JavascriptInterface
            public String getThisInfoData(){
                Log.d("@@@","JavaScript调用当前此方法.....");
                return "ljfr4sfdsfs";
            }

            @JavascriptInterface
            public void javaScriptToJava1(){
                Log.d("test","JavaScript调用当前此方法.....");
            }

        }
    };
    /**
     * Forwards span taps to a View.OnClickListener. updateDrawState is left empty, so
     * ClickableSpan's default link color and underline are not applied. The look comes only from
     * the spans set in setPolicytext.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * The WebView setup is the same as in clickListener, but the URL is picked by locale instead
     * of read from resources.
     */
    private View.OnClickListener TermsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WebView webView=new WebView(SignInActivity.this);
            Resources resources = SignInActivity.this.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight=resources.getDimensionPixelSize(resourceId);
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(0,statusBarHeight,0,0);
            webView.setLayoutParams(layoutParams);
            WebSettings settings=webView.getSettings();
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.addJavascriptInterface(new JSHook(), "androidCallbackAction");
            // This is a substring match on the whole locale string. "ja_JP" gets the Japanese page
            // and "ko_KR" the Korean one. Anything matching neither, such as "en_GB" or "zh_CN",
            // gets the en-us page.
            if(Locale.getDefault().toString().contains("ja")) {
                Log.d(TAG, "TermsClickListener: ja");
                webView.loadUrl("https://help.vendor.example/hc/ja/articles/360046272354");
            }else if(Locale.getDefault().toString().contains("ko")) {
                Log.d(TAG, "TermsClickListener: ko");
                webView.loadUrl("https://help.vendor.example/hc/ko-kr/articles/360046272354");
            }else {
                Log.d(TAG, "TermsClickListener: en");
                webView.loadUrl("https://help.vendor.example/hc/en-us/articles/360046272354");
            }
            SignInActivity.this.setContentView(webView);
        }
        class JSHook{
            @JavascriptInterface
            public void startToCallActivity() {
                Log.d("@@@","JavaScript调用当前此方法.....");
            }

            @JavascriptInterface
            public void updateListData() {
                Log.d("@@@","JavaScript调用当前此方法.....");
            }

            @JavascriptInterface
            public void requestByID(int id,String url) {
                Log.d("@@@","JavaScript调用当前此方法.....");
            }

            @JavascriptInterface
            public String getThisInfoData(){
                Log.d("@@@","JavaScript调用当前此方法.....");
                return "ljfr4sfdsfs";
            }

            @JavascriptInterface
            public void javaScriptToJava1(){
                Log.d("test","JavaScript调用当前此方法.....");
            }

        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result from RegisterUser. A returned name fills the username box and clears the
            // password. When both name and password come back non-empty, a session request starts
            // at once with them, bypassing signInUser's empty checks and sign-out.
            case 1:
                if (resultCode == RESULT_OK) {
                    String name = data.getStringExtra("name");
                    if (!name.isEmpty()) {
                        inUsername.setText(name);
                        inPassword.setText("");
                        inPassword.requestFocus();
                    }
                    String password = data.getStringExtra("password");
                    if (!password.isEmpty()) {
                        inPassword.setText(password);
                    }

                    if (!name.isEmpty() && !password.isEmpty()) {
                        username = name;
                        this.password = password;
                        AppHelper.getPool().getUser(username).getSessionInBackground(authenticationHandler);
                    }
                }

                break;

            // Result from the screen opened by confirmUser. It only refills the username.
            case 2:
                if (resultCode == RESULT_OK) {
                    String name = data.getStringExtra("name");
                    if (!name.isEmpty()) {
                        inUsername.setText(name);
                        inPassword.setText("");
                        inPassword.requestFocus();
                    }
                }
                break;

            // Both the new password and the code must be non-null and non-empty. The continuation
            // is the one kept by getForgotPasswordCode. A NullPointerException when none was
            // stored is caught and printed.
            case 3:
                if (resultCode == RESULT_OK) {
                    String newPass = data.getStringExtra("newPass");
                    String code = data.getStringExtra("code");
                    if (newPass != null && code != null) {
                        if (!newPass.isEmpty() && !code.isEmpty()) {
                            try {
                                showWaitDialog(getString(R.string.text_set_new_password));
                                forgotPasswordContinuation.setPassword(newPass);
                                forgotPasswordContinuation.setVerificationCode(code);
                                forgotPasswordContinuation.continueTask();
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;

            case 4:
                if (resultCode == RESULT_OK) {
                    clearInput();
                    String todo = data.getStringExtra("TODO");
                    if(todo != null && !todo.isEmpty() && todo.equals("exit"))
                    {
                        this.onBackPressed();
                        return;
                    }
                }
                break;

            // The wait dialog is closed whatever the result. A non-empty code resumes the stored
            // MFA continuation. An empty code clears the password instead. A null code or a cancel
            // does nothing more.
            case 5:
                Logger.d(TAG, "MFA closeWaitDialog");
                closeWaitDialog();
                if (resultCode == RESULT_OK) {
                    String mfaCode = data.getStringExtra("mfacode");
                    if (mfaCode != null) {
                        if (mfaCode.length() > 0) {
                            showWaitDialog(getString(R.string.Signing_in));
                            multiFactorAuthenticationContinuation.setMfaCode(mfaCode);
                            multiFactorAuthenticationContinuation.continueTask();
                        } else {
                            inPassword.setText("");
                            inPassword.requestFocus();
                        }
                    }
                }
                break;

            // proceed stays false for a cancel or a missing extra, so the new-password challenge
            // is resumed only on an explicit true.
            case 6:
                Logger.d(TAG, "New password closeWaitDialog");
                closeWaitDialog();
                Boolean proceed = false;
                if (resultCode == RESULT_OK) {
                    proceed = data.getBooleanExtra("continueSignIn", false);
                }
                if (proceed) {
                    continueWithFirstTimeSignIn();
                }
                // falls through
            case 7:
                // Request 7 reaches this block, and request 6 falls through into it. So a
                // NewPassword result whose intent carries "username" also starts the
                // forgot-password flow. A null data, as from a cancelled screen, skips the block.
                // An empty name marks the username field and returns without showing a dialog.
                if(data != null && data.hasExtra("username")){
                    String userName = data.getStringExtra("username");
                    if (userName != null) {
                        if (userName.isEmpty()) {
                            AppCompatTextView pii = findViewById(R.id.textViewUserIdMessage);
                            pii.setText(inUsername.getHint() + " " + getString(R.string.text_alert_empty_name));
                            inUsername.setBackgroundResource(R.drawable.text_border_error);
                            return;
                        }
                        showWaitDialog("");
                        AppHelper.getPool().getUser(userName).forgotPasswordInBackground(forgotPasswordHandler);
                    }
                }

                break;
        }


    }

    /**
     * 注册
     *
     * @param view
     */
    public void signUp(final View view) {
        signUpNewUser();
    }

    /**
     * 登录
     *
     * @param view
     */
    public void logIn(final View view) {
        // Sign-in is blocked only when an IoT service exists and reports offline. With no service
        // bound, the attempt goes ahead. When SP_IOT_DISABLE_KEY is true the toast is suppressed,
        // but the attempt is still blocked.
        if(mIoTService != null && !mIoTService.isOnline()) {
            boolean stop = (boolean) SPUtils.get(getApplicationContext(), "SP_IOT_DISABLE_KEY", false);
            if (!stop) {
                WoUtils.logInstalBugAndFirebase("请求位置权限");
                Toast.makeText(this, R.string.text_internet_not_available, Toast.LENGTH_LONG).show();
            }
            return;
        }
        signInUser();
    }

    /**
     * 忘记密码
     *
     * @param view
     */
    public void forgotPassword(final View view) {
        forgotpasswordUser();
    }

    /**
     * Start the Registration Activity
     */
    private void signUpNewUser() {
        startActivityForResult(new Intent(this, RegisterUser.class), 1);
    }

    private void signInUser() {
        // Sign in the user
        username = inUsername.getText().toString().trim();
        if(TextUtils.isEmpty(username)){
            AppCompatTextView pin = findViewById(R.id.textViewUserIdMessage);
            pin.setText(inUsername.getHint() + " " + getString(R.string.text_alert_empty_name));
            inUsername.setBackgroundResource(R.drawable.text_border_error);
            return;
        }
        String userT = AppHelper.getCurrUser();
        // Signing in as a different user than the one AppHelper holds disconnects the IoT link
        // before the new name is recorded.
        if(userT != null && !userT.equals(username)){
            if(mIoTService != null) {
                mIoTService.setIotDisconnected();
            }
        }
        // The name is recorded before the password is checked, so an empty password still leaves
        // AppHelper set to this user.
        AppHelper.setUser(username);
        password = inPassword.getText().toString().trim();
        if(TextUtils.isEmpty(password)){
            AppCompatTextView pin = findViewById(R.id.textViewUserPasswordMessage);
            pin.setText(inPassword.getHint() + " " + getString(R.string.text_alert_empty_name));
            inPassword.setBackgroundResource(R.drawable.text_border_error);
            return;
        }
        try {
            showWaitDialog(getString(R.string.Signing_in));
            // Signing out first drops this user's cached tokens. getSessionInBackground then asks
            // for credentials through getAuthenticationDetails instead of returning a cached
            // session.
            AppHelper.getPool().getUser(username).signOut();
            AppHelper.getPool().getUser(username).getSessionInBackground(authenticationHandler);

        } catch (NullPointerException e) {
            e.printStackTrace();

        }
    }

    /**
     * 忘记密码
     */
    private void forgotpasswordUser() {
        Intent intent = new Intent(this, ForgotPassEditEmailActivity.class);
        startActivityForResult(intent, 7);
    }

    ForgotPasswordHandler forgotPasswordHandler = new ForgotPasswordHandler() {
        @Override
        public void onSuccess() {
            Logger.d(TAG, "forgotPasswordHandler onSuccess closeWaitDialog");
            closeWaitDialog();
            showDialogMessage(getString(R.string.Password_successfully_changed), "");
            inPassword.setText("");
            inPassword.requestFocus();
        }

        @Override
        public void getResetCode(final ForgotPasswordContinuation continuation) {
            Logger.d(TAG, "forgotPasswordHandler getResetCode closeWaitDialog");
            closeWaitDialog();
            getForgotPasswordCode(continuation);
        }

        @Override
        public void onFailure(final Exception e) {
            Logger.d(TAG, "forgotPasswordHandler onFailure closeWaitDialog");
            closeWaitDialog();
            showDialogMessage(getString(R.string.Forgot_password_failed), AppHelper.formatException(e));
        }
    };

    /**
     * Keeps the continuation so request 3 can apply the new password and the code to it.
     */
    private void getForgotPasswordCode(final ForgotPasswordContinuation forgotPasswordContinuation) {
        this.forgotPasswordContinuation = forgotPasswordContinuation;
        Intent ForgotPasswordActivity = new Intent(this, com.valvodor.switchbot.aws.ForgotPasswordActivity.class);
        ForgotPasswordActivity.putExtra("destination", forgotPasswordContinuation.getParameters().getDestination());
        ForgotPasswordActivity.putExtra("deliveryMed", forgotPasswordContinuation.getParameters().getDeliveryMedium());
        startActivityForResult(ForgotPasswordActivity, 3);
    }

    /**
     * Keeps the continuation for request 5. The delivery medium is passed under the extra name
     * "repeatDay".
     */
    private void mfaAuth(final MultiFactorAuthenticationContinuation continuation) {
        this.multiFactorAuthenticationContinuation = continuation;
        Intent mfaActivity = new Intent(this, com.valvodor.switchbot.aws.MFAActivity.class);
        mfaActivity.putExtra("repeatDay", this.multiFactorAuthenticationContinuation.getParameters().getDeliveryMedium());
        startActivityForResult(mfaActivity, 5);
    }


    /**
     * Launch 1st Time Sign In Activity
     */
    private void firstTimeSignIn() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        Intent newPasswordActivity = new Intent(this, com.valvodor.switchbot.aws.NewPassword.class);
        startActivityForResult(newPasswordActivity, 6);
    }

    /**
     * Continue with First Time Sign In
     */
    private void continueWithFirstTimeSignIn() {

        // The password and attributes come from AppHelper, not from this screen's boxes. A null
        // attribute map adds nothing. If continueTask throws, the wait dialog is closed and both
        // boxes are marked as errors.
        newPasswordContinuation.setPassword(AppHelper.getPasswordForFirstTimeLogin());
        final Map<String, String> newAttributes = AppHelper.getUserAttributesForFirstTimeLogin();
        if (newAttributes != null) {
            for (Map.Entry<String, String> attr : newAttributes.entrySet()) {
                Log.e(TAG, String.format("Adding attribute: %s, %s", attr.getKey(), attr.getValue()));
                newPasswordContinuation.setUserAttribute(attr.getKey(), attr.getValue());
            }
        }
        try {
            newPasswordContinuation.continueTask();
        } catch (Exception e) {
            Logger.d(TAG, "continueWithFirstTimeSignIn closeWaitDialog");
            closeWaitDialog();
            AppCompatTextView pii = findViewById(R.id.textViewUserIdMessage);
            pii.setText(getString(R.string.sign_in_failed));
            inPassword.setBackgroundResource(R.drawable.text_border_error);
            pii = findViewById(R.id.textViewUserIdMessage);
            pii.setText(getString(R.string.sign_in_failed));
            inUsername.setBackgroundResource(R.drawable.text_border_error);
            showDialogMessage(getString(R.string.sign_in_failed), AppHelper.formatException(e));
        }
    }

    /**
     * 授权
     */
    AuthenticationHandler authenticationHandler = new AuthenticationHandler() {
        @Override
        public void onSuccess(final CognitoUserSession userSession, final CognitoDevice newDevice) {
            Logger.e(TAG, "Auth Success");
            // The logout flag is cleared and the session and device are recorded before the
            // certificate id and the permission request.
            LocalData mLocalData = LocalData.getInstance(BaseApplication.getContext());
            mLocalData.setLogoutStatus(false);
            AppHelper.setCurrSession(userSession);
            AppHelper.newDevice(newDevice);
            try {
                String certificateId = AppHelper.getUserSubID();
                // The id is persisted only when non-empty, and it is logged either way. Any
                // exception here is logged and does not stop the permission request below.
                if (!TextUtils.isEmpty(certificateId)) {
                    SPUtils.put(BaseApplication.getContext(), "CERTIFICATEID", certificateId);
                    WoUtils.logInstalBugAndFirebase("SignInActivity:CERTIFICATEID:" + certificateId);
                    Logger.d(TAG, "SignInActivity：CERTIFICATEID= " + certificateId);
                } else {
                    WoUtils.logInstalBugAndFirebase("SignInActivity:CERTIFICATEID:" + certificateId);
                    Logger.d(TAG, "SignInActivity：CERTIFICATEID= " + certificateId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                WoUtils.logInstalBugAndFirebase("SignInActivity:An error occurred keystore:" + e.getMessage());
                Logger.d(TAG, "SignInActivity:An error occurred keystore:" + e.getMessage());
            }
            HttpUtils.getAllSortDevicesPermissions(new HttpCallBack<Boolean>() {
                @Override
                public void start() {

                }

                @Override
                public void success(Boolean success) {
                    if (success) {
                        if (mIoTService != null) {
                            mIoTService.notifyLoggedIn(username);
                        }
                        // Stores the untrimmed box contents under "password", the key onCreate
                        // reads back on the next launch.
                        WoUtils.putEncryptData("password", inPassword.getText().toString(), SignInActivity.this);
                        if (mIoTService != null) {
                            mIoTService.setIoTConnected(0);
                            mIoTService.connectIot();
                            HttpUtils.getAllSortDevices(mIoTService.userName);
                        }
                    }
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    finish();
                }

                @Override
                public void fail(int subCode, String OnFailureMsg, Throwable e) {

                }
            });
        }

        @Override
        public void getAuthenticationDetails(final AuthenticationContinuation authenticationContinuation, final String userId) {
            Logger.d(TAG, "getAuthenticationDetails closeWaitDialog");
            // This sets the process-wide default locale to en_US whenever credentials are
            // requested. Every later Locale.getDefault() call in the process sees "en_US",
            // including the check that picks the terms page.
            Locale.setDefault(Locale.US);
            getUserAuthentication(authenticationContinuation, userId);
        }

        // The wait dialog is closed before MFAActivity opens. Request 5 shows a new one when a
        // code comes back.
        @Override
        public void getMFACode(final MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
            Logger.d(TAG, "getMFACode closeWaitDialog");
            closeWaitDialog();
            mfaAuth(multiFactorAuthenticationContinuation);
        }

        @Override
        public void onFailure(final Exception e1) {
            Logger.d(TAG, "authenticationHandler onFailure closeWaitDialog");
            e1.printStackTrace();
            closeWaitDialog();
            // The try keeps a null mIoTService or a JSON error from stopping the error display
            // below.
            try {
                JSONObject msgData = new JSONObject();
                msgData.put("userName", username);
                msgData.put("message", e1.getLocalizedMessage());
                msgData.put("errorSituation","SignFailed");
                mIoTService.sendIotLog(WoUtils.createIotLogJson("LoginFailed", msgData.toString()),"SignFailed");
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppCompatTextView pii = findViewById(R.id.textViewUserIdMessage);
            pii.setText(getString(R.string.sign_in_failed));
            inPassword.setBackgroundResource(R.drawable.text_border_error);
            pii = findViewById(R.id.textViewUserIdMessage);
            pii.setText(getString(R.string.sign_in_failed));
            inUsername.setBackgroundResource(R.drawable.text_border_error);
            WoUtils.logInstalBugAndFirebase("user "+ username +" Login Failed: "+e1.getLocalizedMessage());
            // An unconfirmed user is sent to the confirmation screen. User-not-found and
            // not-authorized get the same message, so the dialog does not tell an unknown name
            // from a wrong password.
            if(e1 instanceof UserNotConfirmedException){
                Logger.e(TAG, "Got UserNotConfirmedException + " + e1.getMessage());
                confirmSignUp();
            }else if(e1 instanceof UserNotFoundException){
                showDialogMessage(getString(R.string.sign_in_failed), getString(R.string.text_sername_or_password_incorrect));
            }else if(e1 instanceof NotAuthorizedException){
                showDialogMessage(getString(R.string.sign_in_failed), getString(R.string.text_sername_or_password_incorrect));
            }else {
                showDialogMessage(getString(R.string.sign_in_failed), AppHelper.formatException(e1));
            }
        }

        @Override
        public void authenticationChallenge(final ChallengeContinuation continuation) {
            // Only NEW_PASSWORD_REQUIRED is answered. The continuation is kept so
            // continueWithFirstTimeSignIn can resume it after NewPassword returns under request 6.
            if ("NEW_PASSWORD_REQUIRED".equals(continuation.getChallengeName())) {
                // This is the first sign-in attempt for an admin created user
                newPasswordContinuation = (NewPasswordContinuation) continuation;
                AppHelper.setUserAttributeForDisplayFirstLogIn(newPasswordContinuation.getCurrentUserAttributes(),
                        newPasswordContinuation.getRequiredAttributes());
                Logger.d(TAG, "authenticationHandler authenticationChallenge closeWaitDialog");
                closeWaitDialog();
                firstTimeSignIn();
            }
        }
    };

    /**
     * The username also serves as the delivery destination, with EMAIL as the medium, under
     * request code 10.
     */
    private void confirmSignUp() {
        Intent confirmActivity = new Intent(this, SignUpConfirm.class);
        confirmActivity.putExtra("source", "signin");
        confirmActivity.putExtra("name", username);
        confirmActivity.putExtra("destination", username);
        confirmActivity.putExtra("deliveryMed", "EMAIL");
        startActivityForResult(confirmActivity, 10);
    }

    /**
     * Launch User Activity
     */
    private void launchUser() {
        Intent userActivity = new Intent(this, UserActivity.class);
        userActivity.putExtra("name", username);
        startActivityForResult(userActivity, 4);
    }

    /**
     * Set the previously signed id user as the current user in the UI
     */
    private void findCurrent() {
        // Get the user name of the current signed-in or last signed-in user
        CognitoUser user = AppHelper.getPool().getCurrentUser();
        // A null id does nothing. Because this path leaves password untouched, a null password
        // makes getUserAuthentication read the password box.
        username = user.getUserId();
        if (username != null) {
            AppHelper.setUser(username);
            inUsername.setText(user.getUserId());
            user.getSessionInBackground(authenticationHandler);
        }
    }

    private void getUserAuthentication(final AuthenticationContinuation continuation, String userId) {
        if (userId != null) {
            this.username = userId;
            AppHelper.setUser(username);
        }
        // A non-null password came from signInUser or the registration result and is used as is.
        // Only when none is held yet, as after findCurrent, is the password box read, and that
        // value is not trimmed as it is in signInUser.
        if (this.password == null) {
            inUsername.setText(userId);
            password = inPassword.getText().toString();
            if (password.isEmpty()) {
                AppCompatTextView pii = findViewById(R.id.textViewUserPasswordMessage);
                pii.setText(inPassword.getHint() + " " + getString(R.string.enter_password));
                inPassword.setBackgroundResource(R.drawable.text_border_error);
                return;
            }
            if (password.length() < 1) {
                AppCompatTextView pii = findViewById(R.id.textViewUserPasswordMessage);
                pii.setText(inPassword.getHint() + " " + getString(R.string.enter_password));
                inPassword.setBackgroundResource(R.drawable.text_border_error);
                return;
            }
        }

        // The third argument is null, so no validation data is sent.
        AuthenticationDetails authenticationDetails = new AuthenticationDetails(this.username, this.password, null);
        continuation.setAuthenticationDetails(authenticationDetails);
        continuation.continueTask();
    }

    /**
     * Initialize the UI
     */
    private void initApp() {
        inUsername = findViewById(R.id.editTextUserId);
        AppCompatTextView pin = findViewById(R.id.textViewUserIdLabel);

        String usernameStr = getString(R.string.Username);
        SpannableString account = new SpannableString(usernameStr + getString(R.string.text_case_sensitive));
        // Shrinks only the appended case-sensitivity note to 60% of the label size. The username
        // part keeps full size.
        account.setSpan(new RelativeSizeSpan(0.6f), usernameStr.length(), account.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        pin.setText(account);
        inUsername.setBackgroundResource(R.drawable.key_text_view_selector);
        inUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });

        inPassword = findViewById(R.id.editTextUserPassword);
        inPassword.setBackgroundResource(R.drawable.key_text_view_selector);
        inPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
        String currUser = null;

        // A NullPointerException while getting the current user is caught and printed. The
        // username box is filled only for a non-null, non-empty id.
        try {

            CognitoUser user = AppHelper.getPool().getCurrentUser();
            currUser = user.getUserId();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (currUser != null) {
            if(!currUser.equals("")) {
                inUsername.setText(currUser);
            }
        }

    }


    private void confirmUser() {
        Intent confirmActivity = new Intent(this, SignUpConfirm.class);
        confirmActivity.putExtra("source", "main");
        startActivityForResult(confirmActivity, 2);
    }

    /**
     * Clear the text input boxes
     */
    private void clearInput() {
        // Looks the boxes up again if they are still null, so clearing works even before initApp
        // has assigned them.
        if (inUsername == null) {
            inUsername = findViewById(R.id.editTextUserId);
        }
        if (inPassword == null) {
            inPassword = findViewById(R.id.editTextUserPassword);
        }
        inUsername.setText("");
        inUsername.requestFocus();
        inUsername.setBackgroundResource(R.drawable.key_text_view_selector);
        inPassword.setText("");
        inPassword.setBackgroundResource(R.drawable.key_text_view_selector);
    }

    /**
     * Any earlier wait dialog is closed first, so mDialog tracks only one. The user cannot cancel
     * it. Once the activity is destroyed it is built but never shown.
     */
    private void showWaitDialog(final String message) {
        closeWaitDialog();
        mDialog = new MaterialDialog.Builder(this)
                .content(message)
                .progress(true, 0)
                .cancelable(false)
                .build();
        if (!isDestroyed()) {
            mDialog.show();
        }
    }

    /**
     * Skipped once the activity is destroyed. Errors from dismissing are swallowed.
     */
    private void showDialogMessage(final String title, final String message) {
        if (isDestroyed()) {
            return;
        }
        new MaterialDialog.Builder(this).title(title).content(message)
                .positiveText(R.string.str_ok).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull final MaterialDialog materialDialog, @NonNull final DialogAction dialogAction) {
                try {
                    materialDialog.dismiss();
                } catch (Exception e) {

                }
            }
        }).show();

    }

    /**
     * Swallows every exception, including the one from a null mDialog before any wait dialog
     * exists. Does nothing once the activity is destroyed.
     */
    private void closeWaitDialog() {
        try {
            if (isDestroyed()) {
                return;
            }
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
