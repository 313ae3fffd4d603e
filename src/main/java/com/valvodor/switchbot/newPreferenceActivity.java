package com.valvodor.switchbot;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.newMainUI.ui.developer.DeveloperActivity;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.Locale;

public class newPreferenceActivity extends BaseActivity {

    private static final int REQUEST_SELECT_DEVICE = 1;

    private final static String TAG = "newPreferenceActivity";
    /**
     * English is listed twice, so two neighboring indexes resolve to the same locale.
     */
    public static final Locale[] LOCALES = new Locale[]{
        Locale.ENGLISH,
        Locale.ENGLISH,
        Locale.JAPANESE,
        Locale.SIMPLIFIED_CHINESE,
        Locale.KOREAN,
        Locale.TRADITIONAL_CHINESE,
        Locale.FRENCH,
    };

    public Context mContext;
    String apkCode  = "5.0.9";
    int localWohandVer = 45;
    int localWoButtonVer = 34;
    int localWoLinkVer = 30;
    int localWoLinkWifiVer = 10;
    int localWoLinkPlusVer = 10;
    int localWoLinkPlusWifiVer =10;
    int localWoFanVer = 0;
    int localWoFanWifiVer = 0;
    int localLanguage = 0;
    int localWoHumidifierVer = 0;
    int localWoHumidiferWifiVer = 200;
    int localWoLinkMiniVer=10;
    int localWoLinkMiniWifiVer=10;


    SettingsFragment settingsFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "Pre Oncreate");
        mContext = this.getApplicationContext();

        initVersion();
        initGUI();
        // Default result, replaced with RESULT_OK only after a language change.
        setResult(RESULT_CANCELED);
    }

    /**
     * Reads the stored language index and the per-device local versions, choosing values by the
     * debug-mode flag. These reads replace the field initializers.
     */
    private void initVersion()
    {
        boolean testRelease = LocalData.getInstance(this).retDebugMode();
        localLanguage = LocalData.getInstance(this).retLanguage();
        localWohandVer = LocalData.getInstance(this).retLocalVersion("WoHand", testRelease);
        localWoButtonVer = LocalData.getInstance(this).retLocalVersion("WoButton", testRelease);
        localWoLinkVer = LocalData.getInstance(this).retLocalVersion("WoLink", testRelease);
        localWoLinkWifiVer = LocalData.getInstance(this).retLocalVersion("WoLink_WiFi", testRelease);
        localWoLinkPlusVer = LocalData.getInstance(this).retLocalVersion("WoLinkPlus", testRelease);
        localWoLinkPlusWifiVer = LocalData.getInstance(this).retLocalVersion("WoLinkPlus_WiFI", testRelease);
        localWoLinkMiniVer = LocalData.getInstance(this).retLocalVersion("WoLinkMini", testRelease);
        localWoLinkMiniWifiVer = LocalData.getInstance(this).retLocalVersion("WoLinkMini_WiFi", testRelease);

        localWoFanVer = LocalData.getInstance(this).retLocalVersion("WoFan", testRelease);
        localWoFanWifiVer = LocalData.getInstance(this).retLocalVersion("WoFan_WiFi", testRelease);

        localWoHumidifierVer = LocalData.getInstance(this).retLocalVersion("WoHumi", testRelease);
        localWoHumidiferWifiVer = LocalData.getInstance(this).retLocalVersion("WoHumi_WiFi", testRelease);
    }


    private void initGUI()
    {
        setContentView(R.layout.preference1);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Toolbar navigation behaves like onBackPressed: it reopens the home screen with showMine
        // set, slides right, and finishes this activity.
        toolbar.setNavigationOnClickListener(v -> {
            Log.d(TAG,"onBackPressed");
            Intent intent = new Intent(newPreferenceActivity.this, HomeMainActivity.class);
            intent.putExtra("showMine", "true");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
    });

        if (getSupportFragmentManager().findFragmentById(R.id.FragmentContainer) instanceof SettingsFragment) {
            settingsFrag = (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
        } else {
            settingsFrag = new SettingsFragment();
        }
        settingsFrag.init(this);
        FrameLayout mainFrame = (FrameLayout) findViewById(R.id.FragmentContainer);
        // Below Lollipop the fragment container gets 16dp of horizontal padding.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            mainFrame.setPadding(WoUtils.dpToPixel(this, 16),0,WoUtils.dpToPixel(this, 16),0);
        }
        // The settings fragment is attached to the container through the support fragment manager.
        if (!settingsFrag.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.FragmentContainer, settingsFrag).commit();
        }
        getFragmentManager().executePendingTransactions();
        Logger.i(TAG,"executePendingTransactions");
    }

    /**
     * Back always goes to the home screen with showMine set, instead of popping the stack.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(newPreferenceActivity.this, HomeMainActivity.class);
        intent.putExtra("showMine", "true");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    public static class SettingsFragment extends Fragment{


        newPreferenceActivity parent;

        TextViewSettingItemView languagePref;
        private TextViewSettingItemView unit_of_temperature_pref;
        TextViewSettingItemView apkVersionPref;
        private CheckSettingItemView disable_alert_iot_preferences;
        private CheckSettingItemView disable_alert_bl_preferences;

        TextViewSettingItemView open_api_preferences;

        /**
         * Number of taps within DURATION that reveals the developer (open API) entry.
         */
        final static int COUNTS = 10;//点击次数
        final static long DURATION = 10 * 1000;//规定有效时间
        long[] mHits = new long[COUNTS];//记录要点击的次数


        /**
         * Should be called before the fragment's view is built; a fragment the system recreated
         * takes its activity as parent in onCreate.
         */
        public void init(newPreferenceActivity newParent)
        {
            parent = newParent;
        }

        @Override
        public  void onStop()
        {
            super.onStop();
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (parent == null && getActivity() instanceof newPreferenceActivity) {
                parent = (newPreferenceActivity) getActivity();
            }
            if(savedInstanceState != null)
            {
                Logger.t(TAG).d("restore save ");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Inflate the layout for this fragment
            View view =  inflater.inflate(R.layout.fragment_mine_setting, container, false);


            languagePref = view.findViewById(R.id.language_pref);
            languagePref.setmRightTextViewVisiblity(View.VISIBLE);
            String languageStr = "";
            if(getContext() != null) {
                if (parent != null) {
                    // localLanguage is used directly as an index into languageArray, so the saved
                    // language must stay inside that array's bounds. When parent was never set,
                    // entry 0 is shown.
                    languageStr = getContext().getResources().getStringArray(R.array.languageArray)[parent.localLanguage];
                } else {
                    languageStr = getContext().getResources().getStringArray(R.array.languageArray)[0];
                }
            }
            languagePref.setmRightTextView(languageStr);
            languagePref.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
                @Override
                public void onClick(View v) {
                    String[] languageArray = getActivity().getResources().getStringArray(R.array.languageArray);
                    showBottomLangDialog(languageArray,true);
                }
            });

            unit_of_temperature_pref = view.findViewById(R.id.unit_of_temperature_pref);
            int pos = (int)SPUtils.get(getActivity(), "unit_temperature", 0);
            Log.d("newPreferenceActivity", "onSelect -2: " + pos);

            unit_of_temperature_pref.setmRightTextViewVisiblity(View.VISIBLE);
            // The stored unit_temperature index must be a valid index into
            // R.array.unit_temperature. It defaults to 0 when nothing is saved.
            unit_of_temperature_pref.setmRightTextView(getResources().getStringArray(R.array.unit_temperature)[pos]);
            unit_of_temperature_pref.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
                @Override
                public void onClick(View v) {
                    String[] temperatureArray = getActivity().getResources().getStringArray(R.array.unit_temperature);
                    showBottomLangDialog(temperatureArray,false);
                }
            });

            apkVersionPref = view.findViewById(R.id.app_version_pref);


            disable_alert_bl_preferences = view.findViewById(R.id.disable_alert_bl_preferences);


            Boolean isBtClosed = (boolean)SPUtils.get(getActivity(), "SP_BLUETOOTH_DISABLE_KEY", false);

            disable_alert_bl_preferences.setBtCheck(isBtClosed);

            disable_alert_bl_preferences.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: " + disable_alert_bl_preferences.isChecked());

                    // A tap flips the switch by hand, then saves the new state. onButtonStateCheck
                    // saves the state again whenever the switch changes, so both paths write the
                    // same key.
                    if(disable_alert_bl_preferences.isChecked()){
                        disable_alert_bl_preferences.setBtCheck(false);
                    }else{
                        disable_alert_bl_preferences.setBtCheck(true);

                    }

                    boolean result = disable_alert_bl_preferences.isChecked();
                    SPUtils.put(getActivity(), "SP_BLUETOOTH_DISABLE_KEY", result);
                }

                @Override
                public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {

                    boolean result = disable_alert_bl_preferences.isChecked();
                    SPUtils.put(getActivity(), "SP_BLUETOOTH_DISABLE_KEY", result);

                }
            });


            disable_alert_iot_preferences = view.findViewById(R.id.disable_alert_iot_preferences);


            Boolean isIotClosed = (boolean)SPUtils.get(getActivity(), "SP_IOT_DISABLE_KEY", false);

            disable_alert_iot_preferences.setBtCheck(isIotClosed);

            disable_alert_iot_preferences.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: " + disable_alert_iot_preferences.isChecked());

                    // Same toggle-then-save pattern as the Bluetooth item, stored under
                    // SP_IOT_DISABLE_KEY.
                    if(disable_alert_iot_preferences.isChecked()){
                        disable_alert_iot_preferences.setBtCheck(false);
                    }else{
                        disable_alert_iot_preferences.setBtCheck(true);
                    }

                    boolean result = disable_alert_iot_preferences.isChecked();
                    SPUtils.put(getActivity(), "SP_IOT_DISABLE_KEY", result);
                }

                @Override
                public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {

                    boolean result = disable_alert_iot_preferences.isChecked();
                    SPUtils.put(getActivity(), "SP_IOT_DISABLE_KEY", result);

                }
            });


            open_api_preferences = view.findViewById(R.id.open_api_preferences);

            Boolean isDeveloperMode = (boolean)SPUtils.get(getActivity(), "SP_DEVELOP_SHOW_KEY", false);

            if(isDeveloperMode){
                open_api_preferences.setVisibility(View.VISIBLE);
            }else{
                open_api_preferences.setVisibility(View.GONE);
            }


            open_api_preferences.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent((getActivity()), DeveloperActivity.class);
                    startActivity(intent);
                }
            });


            apkVersionPref.setmRightTextViewVisiblity(View.VISIBLE);
            apkVersionPref.setmRightTextView("5.0.9");
            apkVersionPref.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {

                @Override
                public void onClick(View v) {
                    continuousClick(COUNTS, DURATION);
                }
            });

            return view;
        }

        /**
         * Sliding window of tap times: each call drops the oldest timestamp and appends the
         * newest, so mHits always holds the last COUNTS taps in order. The count and time
         * arguments are not read; COUNTS and DURATION are used directly.
         */
        private void continuousClick(int count, long time) {
            //每次点击时，数组向前移动一位
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            //为数组最后一位赋值
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            // Fires only when the oldest of the last COUNTS taps is still inside DURATION, i.e. 10
            // taps within 10 s. Before ten taps have happened mHits[0] is still 0, which passes
            // only if uptime itself is under 10 s.
            if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                // Resetting the array means another full run of 10 taps is needed to trigger
                // again, so extra taps after unlocking don't re-fire on every click.
                mHits = new long[COUNTS];//重新初始化数组
                open_api_preferences.setVisibility(View.VISIBLE);
                // Persisting the flag keeps the developer entry visible on later visits, since
                // onCreateView reads SP_DEVELOP_SHOW_KEY to choose VISIBLE or GONE.
                SPUtils.put(getActivity(), "SP_DEVELOP_SHOW_KEY", true);
            }
        }

        private void showBottomLangDialog(String[] languageArray, boolean isLanguageBt) {
            // The picker starts at position 0, not at the saved language or unit, and it lists
            // every entry of the given array.
            showBottomDialog("", "", true, languageArray, 0, false, null, 0, null, null, new WoBottomSheetCallback() {
                @Override
                public void success(int pos1, int pos2) {
                    // pos1 is the index into languageArray; for languages it is also passed to
                    // changeLanguage and saved as the language index. For units it is stored as
                    // unit_temperature.
                    String res = "";
                    if (isLanguageBt) {
                        res = languageArray[pos1];
                        WoUtils.changeLanguage(getActivity(), pos1);
                        LocalData.getInstance(parent).saveLanguage(pos1);

                        // After a language change the home screen is started fresh and this
                        // activity finishes with RESULT_OK, so the new language shows up on a
                        // rebuilt screen. Otherwise onCreate leaves the result as RESULT_CANCELED.
                        Intent intent = new Intent((getActivity()), HomeMainActivity.class);
                        intent.putExtra("showMine", "true");
                        startActivity(intent);
                        parent.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        parent.setResult(RESULT_OK);
                        parent.finish();
                    } else {
                        SPUtils.put(getActivity(), "unit_temperature", pos1);
                        unit_of_temperature_pref.setmRightTextView(getResources().getStringArray(R.array.unit_temperature)[pos1]);
                    }
                }

                @Override
                public void fail() {

                }
            });
        }


        interface WoBottomSheetCallback {
            void success(int pos1, int pos2);

            void fail();
        }

        /**
         * Bottom Sheet Dialog
         */
        private void showBottomDialog(String title, String prompting,
                                      boolean showNumberPicker1, String[] p1Strings, int p1defaultPos,
                                      boolean showNumberPicker2, String[] p2Strings, int p2defaultPos,
                                      NumberPicker.OnValueChangeListener p1OnValueChangeListener, NumberPicker.OnValueChangeListener p2OnValueChangeListener,
                                      WoBottomSheetCallback callback
        ) {
            BottomSheetDialog dialog = new BottomSheetDialog(getContext());
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_setting_picker_bottom, null);
            AppCompatTextView titleTv = dialogView.findViewById(R.id.dialog_title);
            AppCompatTextView cancelBtn = dialogView.findViewById(R.id.cancel_iv);
            AppCompatTextView saveBtn = dialogView.findViewById(R.id.dialog_button);
            NumberPicker numberPicker1 = dialogView.findViewById(R.id.number_picker_1);
            NumberPicker numberPicker2 = dialogView.findViewById(R.id.number_picker_2);
            AppCompatTextView promptingTv = dialogView.findViewById(R.id.dialog_prompting);
            promptingTv.setVisibility(View.VISIBLE);
            if (title != null) {
                titleTv.setText(title);
            }
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.fail();
                    }
                    dialog.dismiss();
                }
            });
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Both picker values are always reported, even for a hidden picker; a
                        // hidden or empty picker reports 0.
                        callback.success(numberPicker1.getValue(), numberPicker2.getValue());
                    }
                    dialog.dismiss();
                }
            });

            if (!showNumberPicker1) {
                numberPicker1.setVisibility(View.GONE);
            }
            if (!showNumberPicker2) {
                numberPicker2.setVisibility(View.GONE);
            }
            if (p1Strings == null) {
                p1Strings = new String[0];
            }
            if (p2Strings == null) {
                p2Strings = new String[0];
            }
            numberPicker1.setMinValue(0);
            // For an empty array the max stays 0 rather than -1, so the picker keeps a valid range
            // with a single value.
            numberPicker1.setMaxValue(p1Strings.length > 0 ? p1Strings.length - 1 : 0);

            numberPicker2.setMinValue(0);
            numberPicker2.setMaxValue(p2Strings.length > 0 ? p2Strings.length - 1 : 0);
            numberPicker1.setWrapSelectorWheel(false);
            numberPicker2.setWrapSelectorWheel(false);
            numberPicker1.setOnValueChangedListener(p1OnValueChangeListener);
            numberPicker2.setOnValueChangedListener(p2OnValueChangeListener);
            promptingTv.setText(prompting);

            // Displayed values are set only when there are strings, and after setMaxValue, so the
            // labels match the 0..length-1 range.
            if (p1Strings.length > 0) {
                numberPicker1.setDisplayedValues(p1Strings);
            }

            if (p2Strings.length > 0) {
                numberPicker2.setDisplayedValues(p2Strings);
            }

            // Select the default positions when they are within range
            if (p1defaultPos > 0 && p1defaultPos < p1Strings.length) {
                numberPicker1.setValue(p1defaultPos);
            }
            if (p2defaultPos > 0 && p2defaultPos < p2Strings.length) {
                numberPicker2.setValue(p2defaultPos);
            }

            dialog.setContentView(dialogView);
            dialog.show();
        }
    }

}
