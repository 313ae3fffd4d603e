package com.valvodor.switchbot.aws;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;

import java.util.List;
import java.util.Map;

/**
 * First sign-in of an account made with a temporary password: takes the new password and any
 * attribute the pool still requires (one field each, filled with the current value). The answers
 * go to AppHelper; RESULT_OK with "continueSignIn" true lets SignInActivity resume the challenge.
 */
public class NewPassword extends BaseActivity {
    /**
     * Holds the new password exactly as typed. Unlike the attribute fields, it is never trimmed.
     */
    private AppCompatEditText newPassword;
    private LinearLayout attributeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.new_password_toolbar_title)).setText(R.string.text_set_new_password);

        newPassword = findViewById(R.id.editTextNewPassPass);
        attributeLayout = findViewById(R.id.new_password_attributes);
        // A null list adds no fields, so only the new password is asked for. A null map just
        // leaves every field empty.
        List<String> required = AppHelper.getRequiredAttributesForFirstTimeLogin();
        Map<String, String> current = AppHelper.getUserAttributesForDisplayFirstLogIn();
        if (required != null) {
            for (String attribute : required) {
                AppCompatEditText field = new AppCompatEditText(this);
                // The tag carries the attribute name back to continueSignIn, which stores the
                // answer under it.
                field.setTag(attribute);
                field.setHint(attribute);
                field.setBackgroundResource(R.drawable.key_text_view_selector);
                // Pre-fill only when the pool holds a value for this attribute.
                if (current != null && current.get(attribute) != null) {
                    field.setText(current.get(attribute));
                }
                attributeLayout.addView(field);
            }
        }
        Button next = findViewById(R.id.buttonNewPass);
        next.setOnClickListener(v -> continueSignIn());
    }

    private void continueSignIn() {
        AppCompatTextView message = findViewById(R.id.textViewNewPassPassMessage);
        String password = newPassword.getText().toString();
        // Only an empty field is refused. Spaces count as characters, since the password is not
        // trimmed.
        if (TextUtils.isEmpty(password)) {
            message.setText(getString(R.string.password_blank));
            newPassword.setBackgroundResource(R.drawable.text_border_error);
            return;
        }
        // Every child is cast to AppCompatEditText, so this layout must hold only the fields added
        // in onCreate. The first empty field stops the loop; values stored for earlier fields stay
        // stored.
        for (int i = 0; i < attributeLayout.getChildCount(); i++) {
            AppCompatEditText field = (AppCompatEditText) attributeLayout.getChildAt(i);
            String value = field.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                message.setText(field.getHint() + " " + getString(R.string.text_alert_empty_name));
                field.setBackgroundResource(R.drawable.text_border_error);
                return;
            }
            AppHelper.setUserAttributeForFirstTimeLogin((String) field.getTag(), value);
        }
        // Set only after every attribute passed, so a refused form never stores a password.
        AppHelper.setPasswordForFirstTimeLogin(password);
        Intent intent = new Intent();
        intent.putExtra("continueSignIn", true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
