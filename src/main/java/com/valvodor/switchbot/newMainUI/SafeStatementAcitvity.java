package com.valvodor.switchbot.newMainUI;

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
 * Lists per-device safety documents; each row opens an https link built from a string resource in
 * a Custom Tab.
 */
public class SafeStatementAcitvity extends AppCompatActivity {

    Toolbar mToolbar;
    AppCompatTextView mToolbarTitle;
    private TextViewSettingItemView device_safe;
    private TextViewSettingItemView bot_safe;
    private TextViewSettingItemView plus_safe;
    private TextViewSettingItemView mini_safe;
    private TextViewSettingItemView meter_safe;
    private TextViewSettingItemView plug_safe;
    private TextViewSettingItemView humi_safe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_statement);
        // ButterKnife binding finds no annotated fields here; every view is looked up by hand with
        // findViewById below.
        ButterKnife.bind(this);
        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        device_safe=findViewById(R.id.device_safe);
        bot_safe=findViewById(R.id.bot_safe);
        plus_safe=findViewById(R.id.plus_safe);
        mini_safe=findViewById(R.id.mini_safe);
        meter_safe=findViewById(R.id.meter_safe);
        plug_safe=findViewById(R.id.plug_safe);
        humi_safe=findViewById(R.id.humi_safe);
        // The toolbar must be set up after mToolbar and mToolbarTitle are assigned. The title
        // reuses the R.string.safety_information label from the legal info screen.
        initToolbar(getResources().getString(R.string.safety_information));
        initView();
    }

    private void initView(){
        // Every listener below follows the same pattern, and each string resource must hold a host
        // and path without a scheme, since "https://" is put before it.
        device_safe.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://" + getString(R.string.switchbot_devices));
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                // WebviewFallback shows the page when no Custom Tabs provider can handle the
                // intent.
                CustomTabActivityHelper.openCustomTab(SafeStatementAcitvity.this, customTabsIntent, uri, new WebviewFallback());}
        });
        bot_safe.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://" + getString(R.string.switchbot_bot));
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                CustomTabActivityHelper.openCustomTab(SafeStatementAcitvity.this, customTabsIntent, uri, new WebviewFallback());}
        });
        // Listeners are attached in the order device, bot, mini, plus, which differs from the
        // field order; the order has no effect on behaviour.
        mini_safe.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://" + getString(R.string.switchbot_mini));
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                CustomTabActivityHelper.openCustomTab(SafeStatementAcitvity.this, customTabsIntent, uri, new WebviewFallback());}
        });

        plus_safe.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://" + getString(R.string.switchbot_plus));
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                CustomTabActivityHelper.openCustomTab(SafeStatementAcitvity.this, customTabsIntent, uri, new WebviewFallback());}
        });
        meter_safe.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://" + getString(R.string.switchbot_meter));
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                CustomTabActivityHelper.openCustomTab(SafeStatementAcitvity.this, customTabsIntent, uri, new WebviewFallback());}
        });
        plug_safe.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://" + getString(R.string.switchbot_plug));
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                CustomTabActivityHelper.openCustomTab(SafeStatementAcitvity.this, customTabsIntent, uri, new WebviewFallback());}
        });
        humi_safe.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://" + getString(R.string.switchbot_humi));
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                CustomTabActivityHelper.openCustomTab(SafeStatementAcitvity.this, customTabsIntent, uri, new WebviewFallback());}
        });

    }


    /**
     * Shows the title in the custom toolbar TextView and hides the action bar's own title so it is
     * not drawn twice. setSupportActionBar must run before getSupportActionBar, which would
     * otherwise return null.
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
