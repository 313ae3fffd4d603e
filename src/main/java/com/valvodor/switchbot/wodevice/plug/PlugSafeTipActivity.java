package com.valvodor.switchbot.wodevice.plug;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;

/**
 * Safety information shown before a plug is added; Next goes on to AddPlugStepActivity, and a
 * plug added there closes this screen with the same result.
 */
public class PlugSafeTipActivity extends BaseActivity {
    /**
     * Must match the check in onActivityResult.
     */
    private static final int REQUEST_ADD_PLUG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plug_safe_tip);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.safety_information);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        findViewById(R.id.next_btn).setOnClickListener(v ->
                startActivityForResult(new Intent(this, AddPlugStepActivity.class), REQUEST_ADD_PLUG));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add closes this screen and passes RESULT_OK on. Cancelling the add
        // returns here.
        if (requestCode == REQUEST_ADD_PLUG && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
