package com.valvodor.switchbot.newMainUI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;

import butterknife.ButterKnife;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.web.CustomTabActivityHelper;
import com.valvodor.switchbot.web.WebviewFallback;

/**
 * Screen listing the legal documents: terms of use and privacy policy open in a Custom Tab, safety
 * information opens a separate activity.
 */
public class LegaclInfoAcitvity extends AppCompatActivity {

    Toolbar mToolbar;
    AppCompatTextView mToolbarTitle;
    private TextViewSettingItemView terms_of_use;
    private TextViewSettingItemView privacy_policy;
    private TextViewSettingItemView safety_information;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_info);
        // ButterKnife binding finds no annotated fields here; every view is looked up by hand with
        // findViewById below.
        ButterKnife.bind(this);
        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        terms_of_use=findViewById(R.id.terms_of_use);
        privacy_policy=findViewById(R.id.privacy_policy);
        safety_information=findViewById(R.id.safety_information);
        // The toolbar must be set up after mToolbar and mToolbarTitle are assigned, since
        // initToolbar dereferences both.
        initToolbar(getResources().getString(R.string.title_legal_info));
        initView();
    }

    private void initView(){
        terms_of_use.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                // The string resource holds host and path without a scheme; "https://" is put
                // before it. Any reserved characters in it are passed through unescaped.
                Uri uri = Uri.parse("https://" + getString(R.string.terms_of_use_url));
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                // WebviewFallback is passed so the page can still be shown when no Custom Tabs
                // provider handles the intent.
                CustomTabActivityHelper.openCustomTab(LegaclInfoAcitvity.this, customTabsIntent, uri, new WebviewFallback());            }
        });
        privacy_policy.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(getString(R.string.privacy_policy));
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                CustomTabActivityHelper.openCustomTab(LegaclInfoAcitvity.this, customTabsIntent, uri, new WebviewFallback());            }
        });
        safety_information.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LegaclInfoAcitvity.this, SafeStatementAcitvity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Shows the title in the custom toolbar TextView and hides the action bar's own title so it is
     * not drawn twice. setSupportActionBar must run before getSupportActionBar, which would
     * otherwise return null here.
     */
    public void initToolbar(String title) {
        mToolbarTitle.setText(title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The null check comes after mToolbar has already been passed to setSupportActionBar, so
        // it only guards the listener assignment.
        if (mToolbar != null) {
            //左边按钮
            mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
