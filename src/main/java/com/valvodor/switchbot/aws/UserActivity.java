package com.valvodor.switchbot.aws;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.util.CognitoJWTParser;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;

/**
 * The signed-in user (extra "name") with a sign-out button. Signing out returns RESULT_OK so the
 * sign-in screen clears its fields; leaving otherwise returns RESULT_OK with TODO "exit", which
 * closes the sign-in screen as well.
 */
public class UserActivity extends BaseActivity {
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.user_toolbar_title)).setText(R.string.Username);

        // The same name is used to look up the pool user on sign out.
        username = getIntent().getStringExtra("name");
        ((AppCompatTextView) findViewById(R.id.textViewUserName)).setText(username);
        CognitoUserSession session = AppHelper.getCurrSession();
        // With no current session, the email view keeps its text from the layout.
        if (session != null) {
            ((AppCompatTextView) findViewById(R.id.textViewUserEmail))
                    .setText(CognitoJWTParser.getClaim(session.getIdToken().getJWTToken(), "email"));
        }
        Button signOut = findViewById(R.id.sign_out_button);
        signOut.setOnClickListener(v -> signOut());
    }

    private void signOut() {
        // Signing out clears the pool's cached tokens for this user. The session held in AppHelper
        // is cleared as well, so nothing keeps using it.
        AppHelper.getPool().getUser(username).signOut();
        AppHelper.setCurrSession(null);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("TODO", "exit");
        setResult(RESULT_OK, intent);
        finish();
    }
}
