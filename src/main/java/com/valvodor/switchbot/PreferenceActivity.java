package com.valvodor.switchbot;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newMainUI.ui.developer.DeveloperActivity;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.Locale;

/**
 * 系统设置界面
 */

public class PreferenceActivity extends BaseActivity {
    private static final String TAG = "PreferenceActivity";

    private static final int REQUEST_SELECT_DEVICE = 1;

    /**
     * The first two entries are both English, so two index values map to the same locale.
     */
    public static final Locale[] LOCALES = {
            Locale.ENGLISH,//en
            Locale.ENGLISH,
            Locale.JAPANESE,//ja
            Locale.SIMPLIFIED_CHINESE,//zh
            Locale.KOREAN,//ko
            Locale.TRADITIONAL_CHINESE,//zh_tw
            Locale.FRENCH//fr
    };

    public Context mContext;

    String apkCode = "5.0.9";
    //版本控制
    int localWohandVer = 45;
    int localWoButtonVer = 34;
    int localWoLinkVer = 30;
    int localWoLinkWifiVer = 10;
    int localWoLinkPlusVer = 10;
    int localWoLinkPlusWifiVer = 10;


    int localWoFanVer = 0;
    int localWoFanWifiVer = 0;
    int localLanguage;
    int localWoHumidifierVer = 0;
    int localWoHumidiferWifiVer = 200 ;

    SettingsFragment settingsFrag;

    int localWoLinkMiniVer = 10;
    int localWoLinkMiniWifiVer = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG,"Pre Oncreate");
        mContext = getApplicationContext();

        // Versions and language are loaded before the GUI is built, because the fragment reads
        // them from this activity while it inflates.
        initVersion();
        initGUI();
        // The default result is cancelled; only a language change sets RESULT_OK.
        setResult(RESULT_CANCELED);
    }


    private void initVersion()
    {
        boolean debugMode = LocalData.getInstance(this).retDebugMode();
        localLanguage = LocalData.getInstance(this).retLanguage();

        localWohandVer = LocalData.getInstance(this).retLocalVersion("WoHand",debugMode);
        localWoButtonVer = LocalData.getInstance(this).retLocalVersion("WoButton",debugMode);
        localWoLinkVer = LocalData.getInstance(this).retLocalVersion("WoLink",debugMode);
        localWoLinkWifiVer = LocalData.getInstance(this).retLocalVersion("WoLink_WiFi",debugMode);
        localWoLinkPlusVer = LocalData.getInstance(this).retLocalVersion("WoLinkPlus",debugMode);
        localWoLinkPlusWifiVer = LocalData.getInstance(this).retLocalVersion("WoLinkPlus_WiFI",debugMode);
        localWoLinkMiniVer = LocalData.getInstance(this).retLocalVersion("WoLinkMini",debugMode);
        localWoLinkMiniWifiVer = LocalData.getInstance(this).retLocalVersion("WoLinkMini_WiFi",debugMode);
        localWoFanVer = LocalData.getInstance(this).retLocalVersion("WoFan",debugMode);
        localWoFanWifiVer = LocalData.getInstance(this).retLocalVersion("WoFan_WiFi",debugMode);
        localWoHumidifierVer = LocalData.getInstance(this).retLocalVersion("WoHumi",debugMode);
        localWoHumidiferWifiVer = LocalData.getInstance(this).retLocalVersion("WoHumi_WiFi",debugMode);
    }


    private void initGUI() {

        setContentView(R.layout.preference1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> {
            Log.d(TAG,"onBackPressed");
            onBackPressed();
        });

        if (getSupportFragmentManager().findFragmentById(R.id.FragmentContainer) instanceof SettingsFragment) {
            settingsFrag = (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
        } else {
            settingsFrag = new SettingsFragment();
        }
        // The fragment keeps a reference to this activity for its version and language fields; a
        // fragment recreated by the system gets init() only after it has already inflated.
        settingsFrag.init(this);
        FrameLayout frameLayout = findViewById(R.id.FragmentContainer);
        // Side padding is added only below Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            frameLayout.setPadding(WoUtils.dpToPixel(this, 16), 0, WoUtils.dpToPixel(this, 16), 0);
        }
        if (!settingsFrag.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.FragmentContainer, settingsFrag).commit();
        }
        // The pending transaction is flushed right away rather than waiting for the next frame.
        getFragmentManager().executePendingTransactions();
        Logger.i(TAG,"executePendingTransactions");
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        Logger.d(TAG,"onDestroy()");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i(TAG,"onResume");


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public static class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

        ListPreference languagePref;
        private ListPreference unit_of_temperature_pref;
        Preference apkVersionPref;
        Preference wohandVersionPref;
        Preference wobuttonVersionPref;
        Preference wolinkVersionPref;
        Preference wolinkPlusVersionPref;
        private CheckBoxPreference disable_alert_bl_preferences;
        private CheckBoxPreference disable_alert_iot_preferences;
        Preference open_api_preferences;
        PreferenceActivity parent;


        public void init(PreferenceActivity parent) {
            this.parent = parent;
        }

        private void initPref() {

            languagePref = findPreference("language_pref");
            unit_of_temperature_pref = findPreference("unit_of_temperature_pref");
            apkVersionPref = findPreference("app_version_pref");
            wohandVersionPref = findPreference("wohand_version_pref");
            wobuttonVersionPref = findPreference("wobutton_version_pref");
            wolinkVersionPref = findPreference("wolink_version_pref");
            wolinkPlusVersionPref = findPreference("wolinkplus_version_pref");


            disable_alert_bl_preferences = findPreference("disable_alert_bl_preferences");
            disable_alert_iot_preferences = findPreference("disable_alert_iot_preferences");


            open_api_preferences = findPreference("open_api_preferences");
            open_api_preferences.setOnPreferenceClickListener(this);

            PreferenceCategory preferenceCategory = findPreference("infor_pre");

            //wo-button wo--hand 隐藏呢
            preferenceCategory.removePreference(wohandVersionPref);
            preferenceCategory.removePreference(wobuttonVersionPref);

            preferenceCategory.removePreference(wolinkVersionPref);
            preferenceCategory.removePreference(wolinkPlusVersionPref);

            try {
                // The stored language value is used directly as an index into
                // R.array.languageArray, so it must stay within that array's bounds; only a
                // NullPointerException is caught here, so an out-of-range index still throws.
                languagePref.setValue(getResources().getStringArray(R.array.languageArray)[parent.localLanguage]);
                languagePref.setSummary(getResources().getStringArray(R.array.languageArray)[parent.localLanguage]);
            }catch (NullPointerException e)
            {
                e.printStackTrace();
                WoUtils.logInstalBugAndFirebase("PreferenceActivity"+"languagePref:"+e.getMessage());
            }

            languagePref.setOnPreferenceChangeListener((preference, newValue) -> {
                String newLanguage = newValue.toString();


                // The index of the chosen entry, not its text, is what gets saved, so the order of
                // the language array must match the indices that retLanguage returns and that
                // changeLanguage expects.
                int index = languagePref.findIndexOfValue(newValue.toString());

                WoUtils.changeLanguage(getActivity(), index);

                LocalData.getInstance(getActivity()).saveLanguage(index);

                // RESULT_OK replaces the RESULT_CANCELED set in onCreate, so the caller can tell
                // that the language changed; the activity finishes at once so the new locale can
                // be applied.
                getActivity().setResult(RESULT_OK);
                getActivity().finish();

                return true;
            });
            // The temperature unit is saved as an index into R.array.unit_temperature, with a
            // default of 0; reordering that array changes what stored values mean.
            int unit_temperature = (int) SPUtils.get(getActivity(), "unit_temperature", 0);
            unit_of_temperature_pref.setValue(getResources().getStringArray(R.array.unit_temperature)[unit_temperature]);
            unit_of_temperature_pref.setSummary(getResources().getStringArray(R.array.unit_temperature)[unit_temperature]);

            unit_of_temperature_pref.setOnPreferenceChangeListener((preference, newValue) -> {
                String unitTemperature = newValue.toString();

                // findIndexOfValue returns -1 for an unknown value, and that -1 would be saved and
                // would break the array lookup above on the next open.
                int temperature = unit_of_temperature_pref.findIndexOfValue(newValue.toString());
                SPUtils.put(getActivity(), "unit_temperature", temperature);

                preference.setSummary(unitTemperature);
                return true;

            });
            // Version summaries depend on parent, which is set only through init(); a fragment
            // built without init() skips this block, but parent.localLanguage above has already
            // been read by then.
            if (parent != null) {
                apkVersionPref.setSummary("V" + parent.apkCode);

                // Versions are stored as integers holding one decimal digit, shown as major.minor:
                // 45 becomes "V4.5", and 10 becomes "V1.0".
                wohandVersionPref.setSummary("V" + parent.localWohandVer / 10 + "."
                        + (parent.localWohandVer % 10));
                wobuttonVersionPref.setSummary("V" + parent.localWoButtonVer / 10 + "."
                        + (parent.localWoButtonVer % 10));
                // The BLE and Wi-Fi versions are joined with a dash, for example 30 and 10 give
                // "V3.0-1.0".
                wolinkVersionPref.setSummary("V" + parent.localWoLinkVer / 10 + "."
                        + (parent.localWoLinkVer % 10) + "-" +
                        parent.localWoLinkWifiVer / 10 + "." +
                        (parent.localWoLinkWifiVer % 10));

                wolinkPlusVersionPref.setSummary("V" + parent.localWoLinkPlusVer / 10 + "."
                        + (parent.localWoLinkPlusVer % 10) + "-" +
                        parent.localWoLinkPlusWifiVer / 10 + "." +
                        (parent.localWoLinkPlusWifiVer % 10));

            }

            // BOT 蓝牙禁用
            boolean disable_bl_enabled = (boolean) SPUtils.get(getActivity(), "SP_BLUETOOTH_DISABLE_KEY", false);
            disable_alert_bl_preferences.setChecked(disable_bl_enabled);
            disable_alert_bl_preferences.setOnPreferenceChangeListener((preference, newValue) -> {
                Boolean disable_bl_enabled1 = (Boolean) newValue;
                SPUtils.put(getActivity(), "SP_BLUETOOTH_DISABLE_KEY", disable_bl_enabled1);
                return true;
            });

            //iot禁用
            boolean disable_iot_enabled = (boolean) SPUtils.get(getActivity(), "SP_IOT_DISABLE_KEY", false);
            disable_alert_iot_preferences.setChecked(disable_iot_enabled);
            disable_alert_iot_preferences.setOnPreferenceChangeListener((preference, newValue) -> {
                Boolean disable_iot_enabled1 = (Boolean) newValue;
                SPUtils.put(getActivity(), "SP_IOT_DISABLE_KEY", disable_iot_enabled1);
                return true;
            });


        }

        @Override
        public void setPreferenceScreen(PreferenceScreen preferenceScreen) {
            // Clearing the reserved icon space on the top-level entries keeps text aligned to the
            // left edge when there are no icons; nested children inside categories are not
            // changed.
            super.setPreferenceScreen(preferenceScreen);
            if (preferenceScreen != null) {
                final int preferenceCount = preferenceScreen.getPreferenceCount();
                for (int i = 0; i < preferenceCount; ++i) {
                    Preference preference = preferenceScreen.getPreference(i);
                    preference.setIconSpaceReserved(false);
                }
            }
        }


        public SettingsFragment() {
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // initPref must run after the XML is inflated, because every findPreference call
            // depends on these keys being present.
            setPreferencesFromResource(R.xml.main_pref, rootKey);

            initPref();
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            Log.i(TAG,"onPreferenceClick----->"+preference.getKey());
            // Only the developer entry has this listener, so the check on its key is what guards
            // the launch.
            if(preference.getKey().equals("open_api_preferences"))
            {
                Intent intent = new Intent(getActivity(), DeveloperActivity.class);
                startActivity(intent);
            }
            // Returning false tells the framework the click was not consumed, so default handling
            // still runs.
            return false;
        }
    }

}
