package com.valvodor.switchbot.newMainUI.ui.developer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.utils.SPUtils;

/**
 * Screen that fetches an API token, shows it, lets the user copy it and keeps it in SPUtils under
 * "SP_DEVELOP_TOKEN_KEY".
 */
public class DeveloperActivity extends AppCompatActivity {

    private TextView token_text, get_token_text, copy_text;
    private Button get_token_button, refresb_token_button;
    private LinearLayout ll_get_token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.developer_fragment);
        // The toolbar views must be looked up before initToolbar runs, since it uses both of them.
        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        refresb_token_button = findViewById(R.id.refresb_token_button);
        initToolbar(getResources().getString(R.string.open_api));
        get_token_button = (Button) findViewById(R.id.get_token_button);
        get_token_text = (TextView) findViewById(R.id.get_token_text);
        copy_text = (TextView) findViewById(R.id.copy_text);
        token_text = (TextView) findViewById(R.id.token_text);
        ll_get_token = (LinearLayout) findViewById(R.id.ll_get_token);
        // A stored non-empty token skips the "get" state and opens straight in the "refresh"
        // state; an empty default keeps the layout as inflated.
        String temp_token = (String) SPUtils.get(this, "SP_DEVELOP_TOKEN_KEY", "");
        if (!TextUtils.isEmpty(temp_token)) {
            ll_get_token.setVisibility(View.VISIBLE);
            token_text.setVisibility(View.GONE);
            get_token_text.setText(temp_token);
            refresb_token_button.setVisibility(View.VISIBLE);
            get_token_button.setVisibility(View.GONE);
        }
        copy_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                // The label is null; whatever text the token view holds is copied, which is empty
                // before any token is shown.
                cmb.setPrimaryClip(ClipData.newPlainText(null, get_token_text.getText()));
                ClipData clipData = cmb.getPrimaryClip();
                // The toast appears only when reading the clip back gives at least one item.
                if (clipData != null && clipData.getItemCount() > 0) {
                    Log.d("DeveloperActivity", "onClick: token copied");
                    Toast.makeText(DeveloperActivity.this, getString(R.string.copy_text_tip), Toast.LENGTH_LONG).show();
                }
            }
        });

        get_token_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog loadingDialog = new MaterialDialog.Builder(DeveloperActivity.this)
                        .content(R.string.text_loading)
                        .progress(true, 0)
                        .build();
                loadingDialog.show();
                // The last argument is false here and true on the refresh button; that flag is the
                // only difference between the two requests.
                HttpUtils.getAPIToken(DeveloperActivity.this, new HttpCallBack<String>() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success(String data) {
                        // The dialog is dismissed before the UI switch is posted, so it closes
                        // even if the posted runnable runs later.
                        loadingDialog.dismiss();
                        // Views are updated inside runOnUiThread because the callback is not
                        // assumed to run on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ll_get_token.setVisibility(View.VISIBLE);
                                token_text.setVisibility(View.GONE);
                                get_token_text.setText(data);
                                refresb_token_button.setVisibility(View.VISIBLE);
                                get_token_button.setVisibility(View.GONE);
                                // The token is saved only after a successful fetch, so the next
                                // onCreate shows it in the "refresh" state.
                                SPUtils.put(DeveloperActivity.this, "SP_DEVELOP_TOKEN_KEY", data);
                            }
                        });
                    }

                    @Override
                    public void fail(int statusCode, String description, Throwable throwable) {
                        loadingDialog.dismiss();
                        // The dialog is already dismissed when its content is set, so the failure
                        // description is not shown to the user.
                        runOnUiThread(() -> loadingDialog.setContent(description));
                    }
                }, false);
            }
        });
        // Refresh replaces the shown and stored token but leaves the visibility as it is, since
        // that button only shows once a token exists.
        refresb_token_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog loadingDialog = new MaterialDialog.Builder(DeveloperActivity.this)
                        .content(R.string.text_loading)
                        .progress(true, 0)
                        .build();
                loadingDialog.show();
                HttpUtils.getAPIToken(DeveloperActivity.this, new HttpCallBack<String>() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success(String data) {
                        loadingDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                get_token_text.setText(data);
                                SPUtils.put(DeveloperActivity.this, "SP_DEVELOP_TOKEN_KEY", data);
                            }
                        });
                    }

                    @Override
                    public void fail(int statusCode, String description, Throwable throwable) {
                        loadingDialog.dismiss();
                        // As on the first request, the description goes into a dialog that was
                        // already dismissed.
                        runOnUiThread(() -> loadingDialog.setContent(description));
                    }
                }, true);
            }
        });
    }

    Toolbar mToolbar;
    AppCompatTextView mToolbarTitle;

    /**
     * setSupportActionBar must come before getSupportActionBar, which would otherwise return null
     * here.
     */
    public void initToolbar(String titleResStr) {
        mToolbarTitle.setText(titleResStr);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }
}
