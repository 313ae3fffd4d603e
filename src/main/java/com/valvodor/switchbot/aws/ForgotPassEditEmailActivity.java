package com.valvodor.switchbot.aws;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;

import java.util.Locale;

/**
 * Prompts for the username whose password should be reset.
 */
public class ForgotPassEditEmailActivity extends BaseActivity {
    private AppCompatEditText codeInput;
    private AppCompatEditText usernameInput;
    private Button setPassword;
    private boolean isAllow = false;
    private AlertDialog userDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_edit_email);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Set toolbar title
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setPassword = (Button) findViewById(R.id.get_reset_code);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Leaving through navigation still reports RESULT_OK, with a null username.
        toolbar.setNavigationOnClickListener(v -> {
            exit(null);
        });
        TextView toolBarText = (TextView) findViewById(R.id.forgot_password_toolbar_title);
        toolBarText.setText("");

        init();
    }

    private void init() {
        Bundle extras = this.getIntent().getExtras();
        // The destination extra is optional; without it the message keeps its layout text.
        if (extras != null && extras.containsKey("destination")) {
            String destination = extras.getString("destination");
            extras.getString("deliveryMed");
            AppCompatTextView message = (AppCompatTextView) findViewById(R.id.textViewForgotPasswordMessage);
            message.setText(String.format(Locale.getDefault(), this.getString(R.string.Code_to_set_a_new_password), destination));
        }

        // The click handler reads usernameInput when clicked, after init has assigned it below, so
        // registering here first is fine.
        setPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit(String.valueOf(usernameInput.getText()));
            }
        });
        usernameInput = (AppCompatEditText) findViewById(R.id.editTextForgotPasswordPass);
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // An empty sequence before a change means the first character is being typed, so
                // the hint moves into the label.
                if(charSequence.length() == 0) {
                    ((AppCompatTextView)findViewById(R.id.textViewForgotPasswordUserIdLabel)).setText(usernameInput.getHint());
                    usernameInput.setBackgroundResource(R.drawable.key_text_view_selector);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                ((AppCompatTextView)findViewById(R.id.textViewForgotPasswordUserIdMessage)).setText(" ");
                // The reset button is enabled only while the field holds at least one character.
                if(charSequence.length() > 0){
                    isAllow = true;
                } else {
                    isAllow = false;
                }
                if (isAllow) {
                    setPassword.setEnabled(true);
                } else {
                    setPassword.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field clears the label that beforeTextChanged filled in.
                if(editable.length() == 0){
                    ((AppCompatTextView)findViewById(R.id.textViewForgotPasswordUserIdLabel)).setText("");
                }
            }
        });
    }

    private void exit(String username) {
        // Callers cannot tell cancel from submit by result code; a null username marks cancel.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("username", username);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
