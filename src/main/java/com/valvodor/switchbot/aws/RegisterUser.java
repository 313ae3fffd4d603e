package com.valvodor.switchbot.aws;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterUser extends BaseActivity implements CheckBox.OnCheckedChangeListener {

    private final String TAG = "SignUp";

    private String userPasswd;
    private String usernameInput;


    private AppCompatEditText username;
    private AppCompatEditText password;

    private ProgressDialog waitDialog;

    /**
     * Its listener is this activity; onCheckedChanged toggles whether signUp is clickable and
     * which background it shows.
     */
    private CheckBox agree_policy_check;
    private EditText familyName;
    private Button signUp;
    private AlertDialog userDialog;
    private AppCompatTextView agree_policy;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_user);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            String todoStr = b.getString("TODO");
            if (todoStr != null && todoStr.equals("exit")) {
                onBackPressed();
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar_Register);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        ((TextView) findViewById(R.id.signUp_toolbar_title)).setText("");
        // set back button listener
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        init();


    }

    public static boolean isEmail(String email) {
        if ((email == null) || "".equals(email)) return false;
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher m = p.matcher(email.trim());
        return m.matches();
    }


    // Initialize this activity
    private void init() {

        /**
         * 邮箱输入框
         */
        username = findViewById(R.id.editTextRegUserId);
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Checks the email only when the field loses focus, so no error appears while the
                // user is still typing.
                if (b == false) {
                    int flag = WoUtils.checkEmailAvailableNew(((EditText) view).getText().toString());
                    AppCompatTextView alert_email_format_error = findViewById(R.id.alert_email_format_error);
                    AppCompatTextView alert_email_white_list = findViewById(R.id.alert_email_white_list);
                    // Bit 0x1 of the flag from checkEmailAvailableNew means the format is valid.
                    // If it is clear, the format error is shown.
                    if ((flag & 0x1) == 0) {
                        alert_email_format_error.setVisibility(View.VISIBLE);
                    } else {
                        alert_email_format_error.setVisibility(View.GONE);
                    }

                    // Bit 0x2 shows the whitelist alert, but only when that alert has text of its
                    // own; an empty label stays GONE.
                    if ((flag & 0x2) == 0x2 && alert_email_white_list.getText().length() > 0) {
                        alert_email_white_list.setVisibility(View.VISIBLE);
                    } else {
                        alert_email_white_list.setVisibility(View.GONE);
                    }

                }
            }
        });

        /**
         * 协议复选
         */
        agree_policy = findViewById(R.id.agree_policy);
        agree_policy_check = findViewById(R.id.agree_policy_check);
        agree_policy_check.setOnCheckedChangeListener(this);

        // Opens the privacy policy page and replaces the whole activity layout with a WebView. The
        // form views are then no longer shown in this activity.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d(TAG, "clickListener: " + view.getId());

                WebView webView = new WebView(RegisterUser.this);



                Resources resources = RegisterUser.this.getResources();

                // Looks up the system status bar height so the WebView's top margin keeps the page
                // below it.
                int stateBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                lp.setMargins(0, stateBarHeight, 0, 0);

                webView.setLayoutParams(lp);

                WebSettings settings = webView.getSettings();
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                // 如果访问的页面中有JavaScript，则webView必须设置支持JavaScript。
                settings.setJavaScriptEnabled(true);

                webView.setWebViewClient(new WebViewClient());
                //第一个参数是 给JavaScript提供的原生类,也就是可以暴露本地的那个类的指针
                //第二个参数 暴露给JavaScript用的类的名字
                webView.addJavascriptInterface(new JSHook(), "androidCallbackAction");
                webView.loadUrl(getResources().getString(R.string.privacy_policy));

                setContentView(webView);

            }

            // @Keep keeps the shrinker from renaming or removing these methods, which script
            // reaches only by name through reflection.
            @androidx.annotation.Keep  // for ProGuard
            class JSHook {

                @android.webkit.JavascriptInterface
                // 名称不能改,必须与JavaScript一致
                public void javaScriptToJava1() {
                    Log.d("test", "JavaScript调用当前此方法.....");
                }

                @android.webkit.JavascriptInterface
                // 名称不能改,必须与JavaScript一致
                public void startToCallActivity() {
                    Log.d("@@@", "JavaScript调用当前此方法.....");
                }

                @android.webkit.JavascriptInterface
                // 名称不能改,必须与JavaScript一致
                public void updateListData() {
                    Log.d("@@@", "JavaScript调用当前此方法.....");
                }

                @android.webkit.JavascriptInterface
                // 名称不能改,必须与JavaScript一致
                public void requestByID(int rq,String dataid) {
                    Log.d("@@@", "JavaScript调用当前此方法.....");
                }


                @android.webkit.JavascriptInterface
                // 名称不能改,必须与JavaScript一致
                public String getThisInfoData() {
                    Log.d("@@@", "JavaScript调用当前此方法.....");
                    return ("ljfr4sfdsfs");
                }
            }

        };

        // Same as the policy listener, but loads a terms page picked by locale.
        View.OnClickListener TermsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                WebView webView = new WebView(RegisterUser.this);



                Resources resources = RegisterUser.this.getResources();

                int stateBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                lp.setMargins(0, stateBarHeight, 0, 0);
                webView.setLayoutParams(lp);

                WebSettings settings = webView.getSettings();
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                // 如果访问的页面中有JavaScript，则webView必须设置支持JavaScript。
                settings.setJavaScriptEnabled(true);

                webView.setWebViewClient(new WebViewClient());
                //第一个参数是 给JavaScript提供的原生类,也就是可以暴露本地的那个类的指针
                //第二个参数 暴露给JavaScript用的类的名字
                webView.addJavascriptInterface(new JSHook(), "androidCallbackAction");

                // Matching uses contains() on the locale string, so "ja_JP" and "ja" both pick the
                // Japanese page. Korean is checked second; anything else falls back to en-us.
                if (Locale.getDefault().toString().contains("ja")) {
                    Log.d(TAG, "TermsClickListener: ja");
                    webView.loadUrl("https://help.vendor.example/hc/ja/articles/360046272354");
                } else if (Locale.getDefault().toString().contains("ko")) {
                    Log.d(TAG, "TermsClickListener: ko");
                    webView.loadUrl("https://help.vendor.example/hc/ko-kr/articles/360046272354");
                } else {
                    Log.d(TAG, "TermsClickListener: en");
                    webView.loadUrl("https://help.vendor.example/hc/en-us/articles/360046272354");
                }

                setContentView(webView);
            }

            @androidx.annotation.Keep  // for ProGuard
            class JSHook {

                @android.webkit.JavascriptInterface
                // 名称不能改,必须与JavaScript一致
                public void javaScriptToJava1() {
                    Log.d("test", "JavaScript调用当前此方法.....");
                }

                @android.webkit.JavascriptInterface
                // 名称不能改,必须与JavaScript一致
                public void startToCallActivity() {
                    Log.d("@@@", "JavaScript调用当前此方法.....");
                }

                @android.webkit.JavascriptInterface
                // 名称不能改,必须与JavaScript一致
                public void updateListData() {
                    Log.d("@@@", "JavaScript调用当前此方法.....");
                }

                @android.webkit.JavascriptInterface
                // 名称不能改,必须与JavaScript一致
                public void requestByID(int rq,String dataid) {
                    Log.d("@@@", "JavaScript调用当前此方法.....");
                }


                @android.webkit.JavascriptInterface
                // 名称不能改,必须与JavaScript一致
                public String getThisInfoData() {
                    Log.d("@@@", "JavaScript调用当前此方法.....");
                    return ("ljfr4sfdsfs");
                }
            }
        };

        Log.d(TAG, "init: " + Locale.getDefault());
        Log.d(TAG, "init: " + Locale.getDefault().toString().equals("ko"));
        Log.d(TAG, "init: " + Locale.getDefault().toString().equals("ja"));

        String beforeText = getResources().getString(R.string.agree_text) + " ";
        String policyText = getResources().getString(R.string.policy_text);
        String andText = " " + getResources().getString(R.string.and_text) + " ";
        String termsText = getResources().getString(R.string.terms_of_use_text);

        String orderText;

        // Japanese and Korean put the agree phrase after the links. Every span offset below must
        // follow the same piece order as orderText, or the links land on the wrong text.
        if (Locale.getDefault().toString().contains("ja") || Locale.getDefault().toString().contains("ko")) {
            orderText = policyText + andText + termsText + beforeText;

            // Start index says where should the span starts;
            // End index says where should this span end;
            // Flag says how hard should this span stick with the marked item; SPAN_EXCLUSIVE_EXCLUSIVE can
            // refuse to mark character inserted in an inconvenient situation.
            SpannableStringBuilder spannable = new SpannableStringBuilder(orderText);
            Log.d(TAG, "init: " + orderText);
            // The policy link covers [0, policyText.length()). For example, with policyText of 6
            // chars and andText of 3, it covers 0..6 and the terms link starts at 9.
            spannable.setSpan(
                    new Clickable(clickListener),
                    0,
                    policyText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new StyleSpan(Typeface.NORMAL),
                    0,
                    policyText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            UnderlineSpan mUnderlineSpan = new UnderlineSpan();
            spannable.setSpan(
                    mUnderlineSpan,
                    0,
                    policyText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red));
            spannable.setSpan(
                    mForegroundColorSpan,
                    0,
                    policyText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // Terms starts after policy plus the " and " text, which is padded with spaces on both
            // sides.
            spannable.setSpan(
                    new Clickable(TermsClickListener),
                    policyText.length() + andText.length(),
                    policyText.length() + andText.length() + termsText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new StyleSpan(Typeface.NORMAL),
                    policyText.length() + andText.length(),
                    policyText.length() + andText.length() + termsText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            UnderlineSpan mUnderlineSpan1 = new UnderlineSpan();
            spannable.setSpan(
                    mUnderlineSpan1,
                    policyText.length() + andText.length(),
                    policyText.length() + andText.length() + termsText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan mForegroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.red));
            spannable.setSpan(
                    mForegroundColorSpan1,
                    policyText.length() + andText.length(),
                    policyText.length() + andText.length() + termsText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            agree_policy.setText(spannable);


        } else {
            // Here the order is agree phrase, policy, and, terms. source holds the same text, so
            // SsContent.length() equals the full length and serves as the end of the terms span.
            orderText = beforeText + policyText + andText + termsText;
            String source = beforeText + policyText + andText + termsText;

            SpannableStringBuilder spannable = new SpannableStringBuilder(orderText);
            SpannableString SsContent = new SpannableString(source);

            spannable.setSpan(
                    new Clickable(clickListener),
                    beforeText.length(),
                    beforeText.length() + policyText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new StyleSpan(Typeface.NORMAL),
                    beforeText.length(),
                    beforeText.length() + policyText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            UnderlineSpan mUnderlineSpan = new UnderlineSpan();
            spannable.setSpan(
                    mUnderlineSpan,
                    beforeText.length(),
                    beforeText.length() + policyText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red));
            spannable.setSpan(
                    mForegroundColorSpan,
                    beforeText.length(),
                    beforeText.length() + policyText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            spannable.setSpan(
                    new Clickable(TermsClickListener),
                    beforeText.length() + policyText.length() + andText.length(),
                    SsContent.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new StyleSpan(Typeface.NORMAL),
                    beforeText.length() + policyText.length() + andText.length(),
                    SsContent.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            UnderlineSpan mUnderlineSpan1 = new UnderlineSpan();
            spannable.setSpan(
                    mUnderlineSpan1,
                    beforeText.length() + policyText.length() + andText.length(),
                    SsContent.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan mForegroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.red));
            spannable.setSpan(
                    mForegroundColorSpan1,
                    beforeText.length() + policyText.length() + andText.length(),
                    SsContent.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            agree_policy.setText(spannable);
        }


        // LinkMovementMethod is needed for the ClickableSpan spans to receive taps.
        agree_policy.setMovementMethod(LinkMovementMethod.getInstance());

        // A tap on the text outside the links toggles the checkbox, which in turn fires
        // onCheckedChanged.
        agree_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (agree_policy_check.isChecked()) {
                    agree_policy_check.setChecked(false);
                } else {
                    agree_policy_check.setChecked(true);
                }

            }
        });

        /**
         * 密码输入框
         */
        password = findViewById(R.id.editTextRegUserPassword);

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every keystroke. Bit 0x1 means the length is acceptable and bit 0x2
                // means the format is acceptable; a clear bit shows that bit's alert.
                int flag = WoUtils.checkPswAvailable(charSequence.toString());
                AppCompatTextView alert_psw_length_error = findViewById(R.id.alert_psw_length_error);
                AppCompatTextView alert_psw_format_error = findViewById(R.id.alert_psw_format_error);
                if ((flag & 0x1) == 0) {
                    // show alert_psw_length_error
                    alert_psw_length_error.setVisibility(View.VISIBLE);
                } else {
                    // get rid of it
                    alert_psw_length_error.setVisibility(View.GONE);
                }

                if ((flag & 0x2) == 0) {
                    // show alert_psw_format_error;
                    alert_psw_format_error.setVisibility(View.VISIBLE);
                } else {
                    alert_psw_format_error.setVisibility(View.GONE);
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 输入框提示
        AppCompatTextView passwordLabel = findViewById(R.id.textViewRegUserPasswordLabel);
        String userPasswordLabelS = getString(R.string.password);
        SpannableString ss = new SpannableString(userPasswordLabelS + " " + getString(R.string.text_register_password_hint));
        // Shrinks only the hint after the label to 60% size; the label itself keeps full size.
        ss.setSpan(new RelativeSizeSpan(0.6f), userPasswordLabelS.length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        passwordLabel.setText(ss);
        password.setBackgroundResource(R.drawable.key_text_view_selector);

        // 邮箱输入框提示
        AppCompatTextView userIdLabel = findViewById(R.id.textViewRegUserIdLabel);
        String userIdLabelS = getString(R.string.Email);
        SpannableString s = new SpannableString(userIdLabelS + " " + getString(R.string.text_case_sensitive));
        s.setSpan(new RelativeSizeSpan(0.6f), userIdLabelS.length(), s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        userIdLabel.setText(s);
        username.setBackgroundResource(R.drawable.key_text_view_selector);


        signUp = findViewById(R.id.signUp);
        // Checks the email format again on tap, because the focus check may never have run. An
        // invalid format stops the sign-up before any request is made.
        signUp.setOnClickListener(view -> {
            CognitoUserAttributes userAttributes = new CognitoUserAttributes();
            /**
             * Email or user name
             */
            usernameInput = username.getText().toString().trim();
            AppCompatTextView alert_email_format_error = findViewById(R.id.alert_email_format_error);

            // only support email
            int flag = WoUtils.checkEmailAvailableNew(usernameInput);
            if ((flag & 0x1) == 0) {
                alert_email_format_error.setVisibility(View.VISIBLE);
                return;
            } else {
                alert_email_format_error.setVisibility(View.GONE);
            }

            if (usernameInput.length() > 0) {
                try {
                    // If the Email field mapping is missing, the NullPointerException is caught
                    // and sign-up goes ahead without that attribute.
                    userAttributes.addAttribute(AppHelper.getSignUpFieldsC2O().get("Email"), usernameInput);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // 国家
            userAttributes.addAttribute(
                    "custom:locale",
                    String.format(Locale.getDefault(), "%s;%s",
                            WoUtils.localeNum2LocaleName(this, LocalData.getInstance(this).retLanguage()),
                            WoUtils.getCountry(this))
            );
            /**
             * Password
             */
            userPasswd = password.getText().toString().trim();
            showWaitDialog(getString(R.string.Signing_up));
            // Both fields are trimmed, so leading or trailing spaces in a password are dropped
            // before sending. The result arrives on signUpHandler.
            AppHelper.getPool().signUpInBackground(usernameInput.trim(), userPasswd.trim(), userAttributes, null, signUpHandler);

        });

        // Sets the initial button state to match the checkbox, since the listener only fires on
        // later changes.
        if (agree_policy_check.isChecked()) {
            signUp.setBackground(getResources().getDrawable(R.drawable.button_red_white_bg_selector));
            signUp.setClickable(true);
        } else {
            signUp.setBackground(getResources().getDrawable(R.drawable.unenble_sign_up));
            signUp.setClickable(false);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (agree_policy_check == compoundButton) {
            if (b) {
                signUp.setBackground(getResources().getDrawable(R.drawable.button_red_white_bg_selector));
                signUp.setClickable(true);
            } else {
                signUp.setBackground(getResources().getDrawable(R.drawable.unenble_sign_up));
                signUp.setClickable(false);
            }
        }
    }

    // Sign up the user and perform sign up
    SignUpHandler signUpHandler = new SignUpHandler() {
        // A confirmed user gets a dialog whose OK button closes this screen. An unconfirmed user
        // goes on to enter the confirmation code.
        @Override
        public void onSuccess(CognitoUser user, boolean signUpConfirmationState,
                              CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails) {
            // Sign-up was successful
            closeWaitDialog();
            // Check if this user (cognitoUser) needs to be confirmed
            Boolean regState = signUpConfirmationState;
            if (regState) {
                // The user has already been confirmed
                String hasConfimed=getString(R.string.text_has_confirmed);
                showDialogMessage(getString(R.string.sign_up_successful), usernameInput+hasConfimed, true);
            } else {
                // This user must be confirmed and a confirmation code was sent to the user
                // cognitoUserCodeDeliveryDetails will indicate where the confirmation code was sent
                // Get the confirmation code from user
                confirmSignUp(cognitoUserCodeDeliveryDetails);
            }
        }

        @Override
        public void onFailure(Exception exception) {
            closeWaitDialog();

            String errorMsg1;
            String errorMsg2;
            // Sorts errors by substring of the message. Lambda validation is treated the same as
            // an existing user. Any exception with a null message throws here.
            if (exception.getMessage().contains("InvalidPasswordException") ||
                    exception.getMessage().contains("InvalidParameterException")) {
                errorMsg1 = getString(R.string.error_invalid_info);
                errorMsg2 = getString(R.string.error_invalid_info_body);
            } else if (exception.getMessage().contains("CodeDeliveryFailureException")) {
                errorMsg1 = getString(R.string.error_send_verify_code_fail);
                errorMsg2 = getString(R.string.error_send_verify_code_fail_body);
            } else if (exception.getMessage().contains("UserLambdaValidationException")) {
                errorMsg1 = getString(R.string.error_user_existed);
                errorMsg2 = getString(R.string.error_user_existed_body);
            } else if (exception.getMessage().contains("UsernameExistsException")) {
                errorMsg1 = getString(R.string.error_user_existed);
                errorMsg2 = getString(R.string.error_user_existed_body);
            } else {
                errorMsg1 = getString(R.string.error_service_error);
                errorMsg2 = getString(R.string.error_service_error_body);
            }


            AppCompatTextView id_errorMsg = findViewById(R.id.textViewRegUserIdMessage);
            id_errorMsg.setText(getString(R.string.sign_up_failed));
            username.setBackgroundResource(R.drawable.text_border_error);
            // Sign-up failed, check exception for the cause
            showDialogMessage(errorMsg1, errorMsg2, false);
        }
    };

    // Open the screen where the user enters the confirmation code
    private void confirmSignUp(CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails) {
        // "destination" gets the typed email rather than the delivery destination reported by the
        // service.
        Intent intent = new Intent(this, SignUpConfirm.class);
        Logger.t(TAG).d("register dest email:" + cognitoUserCodeDeliveryDetails.getDestination());
        intent.putExtra("source", "signup");
        intent.putExtra("name", usernameInput.trim());
        intent.putExtra("destination", usernameInput.trim());
        intent.putExtra("deliveryMed", cognitoUserCodeDeliveryDetails.getDeliveryMedium());
        intent.putExtra("attribute", cognitoUserCodeDeliveryDetails.getAttributeName());
        // Request code 10 must match the check in onActivityResult.
        startActivityForResult(intent, 10);
    }

    // 注册用户验证码验证
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a confirmed sign-up, returns the name and the password typed earlier to the caller.
        // If the result carries no "name" extra, the name comes back as "".
        if (requestCode == 10 && resultCode == RESULT_OK) {

            String name = null;
            if (data.hasExtra("name")) {
                name = data.getStringExtra("name");
            }

            // The sign-up was a success, exit with the username to log in
            exit(name, userPasswd);
        }
    }

    // signIn button onClick
    public void signIn(View view) {
        onBackPressed();
    }


    // Launch dialog to show confirm success and exit or failure message
    // 注册界面的提示
    private void showDialogMessage(String title, String body, final boolean exit) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(body).setNeutralButton("OK", (dialogInterface, which) -> {
            try {
                // The dialog is dismissed only while the activity is visible, but exit runs either
                // way, even if dismiss throws.
                if (userDialog != null && isVisible && userDialog.isShowing()) {
                    userDialog.dismiss();
                }
                if (exit) {
                    exit(usernameInput);
                }
            } catch (Exception e) {
                if (exit) {
                    exit(usernameInput);
                }
            }
        });
        // Skips showing the dialog when the activity is hidden or destroyed, so its OK button and
        // exit never run.
        if (!isVisible || isDestroyed()) {
            return;
        } else {
            userDialog = builder.create();
            userDialog.show();
        }

    }

    private void showWaitDialog(String message) {
        // Closes any earlier dialog first, so only one progress dialog is held at a time.
        closeWaitDialog();
        waitDialog = new ProgressDialog(this);
        waitDialog.setTitle(message);
        // When hidden, the dialog is created but not shown; closeWaitDialog later dismisses it
        // anyway.
        if (!isVisible || isDestroyed()) {
            return;
        }
        waitDialog.show();
    }

    private void closeWaitDialog() {
        // Catches the NullPointerException thrown when no wait dialog was ever created.
        try {
            waitDialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void exit(String username) {
        exit(username, null);
    }

    /**
     * Turns a null name or password into "", so the caller always receives both extras as strings.
     */
    private void exit(String username, String password) {
        Intent intent = new Intent();
        password = password == null ? "" : password;
        username = username == null ? "" : username;
        intent.putExtra("name", username);
        intent.putExtra("password", password);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Forwards span taps to a View.OnClickListener. The empty updateDrawState skips the default
     * link styling, so the spans set beside it control the look.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        /***
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /***
         * 重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

}
