package com.valvodor.switchbot.aws;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;

import java.util.Locale;

/**
 * Takes the sign-in code sent for multi-factor authentication. The extra "repeatDay" carries the
 * delivery medium. Returns RESULT_OK with "mfacode"; leaving without a code returns it empty.
 */
public class MFAActivity extends BaseActivity {
    private AppCompatEditText mfaInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfa);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Up and back both return RESULT_OK with an empty code, never RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(v -> exit(""));
        ((TextView) findViewById(R.id.mfa_toolbar_title)).setText(R.string.title_sign_in);

        // The medium arrives under the "repeatDay" key. When it is absent, the layout's default
        // text stays.
        String medium = getIntent().getStringExtra("repeatDay");
        if (medium != null) {
            AppCompatTextView subText = findViewById(R.id.textViewMFASubtext);
            subText.setText(String.format(Locale.getDefault(), getString(R.string.text_mfa_code_sent), medium));
        }
        mfaInput = findViewById(R.id.editTextMFACode);
        Button signIn = findViewById(R.id.mfa_sign_in_button);
        // The code is trimmed; an empty field is returned as it is, without a check.
        signIn.setOnClickListener(v -> exit(mfaInput.getText().toString().trim()));
    }

    @Override
    public void onBackPressed() {
        exit("");
    }

    private void exit(String code) {
        Intent intent = new Intent();
        intent.putExtra("mfacode", code);
        setResult(RESULT_OK, intent);
        finish();
    }
}
