package com.valvodor.switchbot.aws;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;

import java.util.Locale;

/**
 * Takes the reset code mailed by a forgot-password request and the new password. Extras:
 * "destination" and "deliveryMed" (where the code went). Returns RESULT_OK with "code" and
 * "newPass", which SignInActivity hands to the waiting ForgotPasswordContinuation.
 */
public class ForgotPasswordActivity extends BaseActivity {
    private AppCompatEditText passwordInput;
    private AppCompatEditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Up navigation also returns RESULT_OK, with both extras empty.
        toolbar.setNavigationOnClickListener(v -> exit(null, null));
        ((TextView) findViewById(R.id.forgot_password_toolbar_title)).setText(R.string.forgot_password);

        init();
    }

    private void init() {
        Bundle extras = getIntent().getExtras();
        // Without a destination, the layout's default message stays.
        if (extras != null && extras.containsKey("destination")) {
            AppCompatTextView message = findViewById(R.id.textViewForgotPasswordMessage);
            message.setText(String.format(Locale.getDefault(), getString(R.string.Code_to_set_a_new_password), extras.getString("destination")));
        }
        passwordInput = findViewById(R.id.editTextForgotPasswordNewPass);
        codeInput = findViewById(R.id.editTextForgotPasswordCode);
        Button setPassword = findViewById(R.id.ForgotPassword_button);
        setPassword.setOnClickListener(v -> getCode());
    }

    private void getCode() {
        String newPassword = passwordInput.getText().toString();
        // Only the code is trimmed; the password keeps any leading or trailing spaces.
        String code = codeInput.getText().toString().trim();
        AppCompatTextView message = findViewById(R.id.textViewForgotPasswordCodeMessage);
        // The code is checked before the password, so only the first missing field is marked and
        // reported.
        if (TextUtils.isEmpty(code)) {
            message.setText(codeInput.getHint() + " " + getString(R.string.text_alert_empty_name));
            codeInput.setBackgroundResource(R.drawable.text_border_error);
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            message.setText(getString(R.string.password_blank));
            passwordInput.setBackgroundResource(R.drawable.text_border_error);
            return;
        }
        exit(newPassword, code);
    }

    private void exit(String newPass, String code) {
        Intent intent = new Intent();
        // Nulls become empty strings, so the caller always receives both extras.
        intent.putExtra("newPass", newPass == null ? "" : newPass);
        intent.putExtra("code", code == null ? "" : code);
        setResult(RESULT_OK, intent);
        finish();
    }
}
