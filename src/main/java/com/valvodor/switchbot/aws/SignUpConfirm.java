package com.valvodor.switchbot.aws;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;

import java.util.Locale;

/**
 * Takes the confirmation code mailed after a sign-up. Extras: "name" (the user), "destination" and
 * "deliveryMed" (where the code went), "source" (who asked). A confirmed account returns
 * RESULT_OK with "name"; the code can also be sent again.
 */
public class SignUpConfirm extends BaseActivity {
    private AppCompatEditText username;
    private AppCompatEditText confCode;
    private AlertDialog userDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_confirm);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.confirm_toolbar_title)).setText(R.string.Confirm);

        init();
    }

    private void init() {
        username = findViewById(R.id.editTextConfirmUserId);
        confCode = findViewById(R.id.editTextConfirmCode);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With the name known, focus goes to the code, the only field left to fill.
            if (extras.containsKey("name")) {
                username.setText(extras.getString("name"));
                confCode.requestFocus();
            }
            // Only "destination" is tested. The medium is read from "deliveryMed" as it is.
            if (extras.containsKey("destination")) {
                showDelivery(extras.getString("deliveryMed"), extras.getString("destination"));
            }
        }

        Button confirm = findViewById(R.id.confirm_button);
        confirm.setOnClickListener(v -> sendConfCode());
        AppCompatTextView resend = findViewById(R.id.resend_confirm_req);
        resend.setOnClickListener(v -> reqConfCode());
    }

    private void showDelivery(String medium, String destination) {
        AppCompatTextView subText = findViewById(R.id.textViewConfirmSubtext);
        // The string resource takes two arguments, medium first and destination second.
        subText.setText(String.format(Locale.getDefault(), getString(R.string.text_confirm_code_sent), medium, destination));
    }

    private void sendConfCode() {
        // Both values are trimmed, so spaces around a pasted name or code are dropped before the
        // checks and before sending.
        String name = username.getText().toString().trim();
        String code = confCode.getText().toString().trim();
        AppCompatTextView message = findViewById(R.id.textViewConfirmCodeMessage);
        // The name is checked before the code. Only the first empty field is flagged on each tap.
        if (TextUtils.isEmpty(name)) {
            message.setText(username.getHint() + " " + getString(R.string.text_alert_empty_name));
            username.setBackgroundResource(R.drawable.text_border_error);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            message.setText(confCode.getHint() + " " + getString(R.string.text_alert_empty_name));
            confCode.setBackgroundResource(R.drawable.text_border_error);
            return;
        }
        // Clears an earlier message, but a red border set before stays until the layout changes
        // it.
        message.setText("");
        // Passing true as forcedAliasCreation lets confirmation go ahead even when another user
        // already holds the same alias.
        AppHelper.getPool().getUser(name).confirmSignUpInBackground(code, true, new GenericHandler() {
            @Override
            public void onSuccess() {
                // Only success passes exit=true, so the screen closes only once the user dismisses
                // this dialog.
                showDialogMessage(getString(R.string.sign_up_successful), name + getString(R.string.text_has_confirmed), true);
            }

            @Override
            public void onFailure(Exception exception) {
                confCode.setBackgroundResource(R.drawable.text_border_error);
                showDialogMessage(getString(R.string.sign_up_failed), AppHelper.formatException(exception), false);
            }
        });
    }

    /**
     * A resend needs only the user name. The code field is not checked.
     */
    private void reqConfCode() {
        String name = username.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AppCompatTextView message = findViewById(R.id.textViewConfirmCodeMessage);
            message.setText(username.getHint() + " " + getString(R.string.text_alert_empty_name));
            username.setBackgroundResource(R.drawable.text_border_error);
            return;
        }
        AppHelper.getPool().getUser(name).resendConfirmationCodeInBackground(new VerificationHandler() {
            @Override
            public void onSuccess(CognitoUserCodeDeliveryDetails details) {
                // Shows where the new code went and empties the old code, so a stale one is not
                // sent by mistake.
                showDelivery(details.getDeliveryMedium(), details.getDestination());
                confCode.setText("");
                confCode.requestFocus();
            }

            @Override
            public void onFailure(Exception exception) {
                showDialogMessage(getString(R.string.error_try_again), AppHelper.formatException(exception), false);
            }
        });
    }

    private void showDialogMessage(String title, String body, final boolean exit) {
        // The callback can arrive after the activity is destroyed. Showing a dialog on a destroyed
        // activity throws, so the message is dropped.
        if (isDestroyed()) {
            return;
        }
        userDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(body)
                .setNeutralButton(R.string.str_ok, (dialog, which) -> {
                    userDialog.dismiss();
                    if (exit) {
                        // The name handed back is read from the field when OK is tapped.
                        exit(username.getText().toString().trim());
                    }
                }).create();
        userDialog.show();
    }

    private void exit(String name) {
        Intent intent = new Intent();
        // The caller reads the confirmed user under "name".
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }
}
