/*
 * Lets the user pick an air-conditioner state (power, mode, fan speed, temperature) for a timed
 * action, limited to the combinations found in the remote's stored key map, and passes the
 * matching encoded command to TimerDelayActivity. On create, each key-map string is read as
 * comma-separated temperature, mode, wind and power fields, and the strings are grouped by mode
 * into sorted sets of temperatures and fan speeds. The AIR object held in mIR is the shared state.
 * Each click writes a general numeric code into it, then initView re-reads those codes, snaps them
 * to values the current mode supports, and refreshView recolors the labels. Confirming composes
 * the key string, looks up its control data and starts the timer screen.
 */
package com.valvodor.switchbot.timerFragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvodor.remote.bean.AIR;
import com.valvodor.remote.deviceroom.RemoteAirItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.TimerDelayActivity;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.lang3.ArrayUtils;

public class FragmentTimerAIR3 extends BaseRemoteTimerFragment {
    private static final String TAG = FragmentTimerAIR3.class.getSimpleName();
    /*模式*/
    private static final String AUTO_MODE = "auto";//自动
    private static final String COOL_MODE = "cool";//制冷
    private static final String DRY_MODE = "dry";//除湿
    private static final String HEAT_MODE = "heat";//制热
    private static final String WIND_MODE = "wind";//送风

    /*风速*/
    private static final String AUTO_WIND = "autowin";//自动风
    /**
     * Fan speed values from the third field. In the sorted sets, numeric speeds compare by value
     * and "autowin" sorts ahead of them.
     */
    private static final String LARGE_WIND = "3";//高风
    private static final String MIDDLE_WIND = "2";//中风
    private static final String SMALL_WIND = "1";//低风


    /**
     * Fourth field of a composed key. When power is "off", formatAndEnter can fall back to offKey.
     */
    private static final String POWER_OFF = "off";
    private static final String POWER_ON = "on";

    /**
     * Texts shown for general temperature codes 201, 202 and 203 in getTempTextByMode.
     */
    private static final String SPECIIAL_MODE_201 = "weak";//低功率
    private static final String SPECIIAL_MODE_202 = "standard";//标准功率
    private static final String SPECIIAL_MODE_203 = "strong";//强力功率
    /**
     * Index order must match modeShowText in initView, so label i always belongs to
     * staticModeList[i]; getNextMode also cycles in this order.
     */
    private static String[] staticModeList = new String[]{AUTO_MODE, COOL_MODE, DRY_MODE, WIND_MODE, HEAT_MODE};

    /**
     * Index order must match windSpeedShowText: auto, low, middle, high.
     */
    private static String[] staticWindList = new String[]{AUTO_WIND, SMALL_WIND, MIDDLE_WIND, LARGE_WIND};
    private AppCompatTextView[] modeShowText;
    private AppCompatTextView[] windSpeedShowText;

    /**
     * Options for the selected mode, rebuilt from codeMap on every initView call.
     */
    private ArrayList<String> windList;
    private ArrayList<String> modeList;
    private ArrayList<String> tempList;
    Unbinder unbinder;
    String power;//电源
    String wind;//风速
    /**
     * Index into modeList, not a general mode code. modeList comes from HashMap keys, so its order
     * is not the staticModeList order.
     */
    int mode;//模式
    String temp;//温度
    private String mBranchName;
    private String mHubAddress;
    private String mHubType;
    private int mIndexOfUnit;
    private int mItemType;
    private int mRemoteType;
    private String userName;
    private int mIndex = 1;
    private String title = "";
    @BindView(R.id.center_tv)
    AppCompatTextView mCenterTv;
    @BindView(R.id.guideline)
    Guideline mGuideline;
    @BindView(R.id.mode_click_tv)
    AppCompatTextView mModeClickTv;
    @BindView(R.id.mode_group)
    LinearLayout mModeGroup;
    @BindView(R.id.power_iv)
    AppCompatImageView mPowerIv;
    @BindView(R.id.power_off_tv)
    AppCompatTextView mPowerOffTv;
    @BindView(R.id.power_on_tv)
    AppCompatTextView mPowerOnTv;
    @BindView(R.id.rate_auto_tv)
    AppCompatTextView mRateAutoTv;
    @BindView(R.id.rate_click_tv)
    AppCompatTextView mRateClickTv;
    @BindView(R.id.rate_group)
    LinearLayout mRateGroup;
    @BindView(R.id.rate_large)
    AppCompatTextView mRateLarge;
    @BindView(R.id.rate_middle)
    AppCompatTextView mRateMiddle;
    @BindView(R.id.rate_small)
    AppCompatTextView mRateSmall;
    @BindView(R.id.state_auto_tv)
    AppCompatTextView mStateAutoTv;
    @BindView(R.id.state_cool_tv)
    AppCompatTextView mStateCoolTv;
    @BindView(R.id.state_dry_tv)
    AppCompatTextView mStateDryTv;
    @BindView(R.id.state_hot_tv)
    AppCompatTextView mStateHotTv;
    @BindView(R.id.state_wind_tv)
    AppCompatTextView mStateWindTv;
    @BindView(R.id.temp_tv)
    AppCompatTextView mTempTv;
    @BindView(R.id.text_air_up)
    AppCompatImageView mTextAirUp;
    @BindView(R.id.text_air_down)
    AppCompatImageView mTextAirDown;
    @BindView(R.id.wind_auto_tv)
    AppCompatTextView mWindAutoTv;
    @BindView(R.id.wind_group)
    LinearLayout mWindGroup;
    @BindView(R.id.wind_left_rihgt_tv)
    AppCompatTextView mWindLeftRihgtTv;
    @BindView(R.id.wind_up_down_tv)
    AppCompatTextView mWindUpDownTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the first initView, so getTempTextByMode formats with the stored temperature
        // unit index (default 0).
        mIndexOfUnit = (int) SPUtils.get(getActivity(), "unit_temperature", 0);
        initData();
    }

    private void initData() {
        mRemoteType = getArguments().getInt("type");
        // Must run before onCreateView, because initView indexes modeList at once. modeList is
        // taken only after getCodeMap has grouped every key.
        codeMap = new HashMap<>();
        getCodeMap(new ArrayList<>(mRemoteItem.keyMap));
        modeList = getModeList();
    }


    /**
     * Key is a mode string. The value holds two sorted sets: index 0 has the temperatures and
     * index 1 the fan speeds seen with that mode in any key.
     */
    private HashMap<String, ArrayList<SortedSet<String>>> codeMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_air3_timer, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Skips all work when the fragment can no longer show views; every click path ends in this
        // method.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || isDetached() || isHidden() || isRemoving()) {
            return;
        }
        // An unknown general mode maps to an empty string, so indexOf gives -1 and the first entry
        // of modeList is used.
        mode = modeList.indexOf(generalMode2Air3Mode(((AIR) mIR).mMode));
        if (mode < 0) {
            mode = 0;
        }
        // The lists are rebuilt for the selected mode before converting, because the converters
        // below fall back to the first list entry when the stored value is not offered. Example:
        // mTemperature 30 with temperatures 16 to 28 becomes "16".
        tempList = getTempList(modeList.get(mode));
        windList = getWindList(modeList.get(mode));
        wind = generalWindSpeed2Air3WindSpeed(((AIR) mIR).mWindRate);
        temp = generalTemp2Air3Temp(((AIR) mIR).mTemperature);
        // The snapped values are written back into mIR right after this, so the AIR object and the
        // string fields agree. Click handlers depend on this: they change mIR and then let this
        // method re-derive temp, wind and mode.
        power = ((AIR) mIR).mPower == 1 ? POWER_ON : POWER_OFF;
        ((AIR) mIR).mTemperature = air3Temp2GeneralTemp(temp);
        ((AIR) mIR).mWindRate = air3WindSpeed2GeneralWindSpeed(wind);
        ((AIR) mIR).mMode = air3Mode2GeneralMode(modeList.get(mode));

        modeShowText = new AppCompatTextView[]{mStateAutoTv, mStateCoolTv, mStateDryTv, mStateWindTv, mStateHotTv};
        windSpeedShowText = new AppCompatTextView[]{mRateAutoTv, mRateSmall, mRateMiddle, mRateLarge};
        // Control buttons are always drawn activated; refreshView decides which mode and speed
        // labels are enabled.
        mPowerOnTv.setActivated(true);
        mPowerOffTv.setActivated(true);
        mModeClickTv.setActivated(true);
        mRateClickTv.setActivated(true);
        mTextAirUp.setActivated(true);
        mTextAirDown.setActivated(true);
        refreshView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any existing entries before inflating the confirm menu, then forces every item
        // into the bar with its text.
        menu.clear();
        inflater.inflate(R.menu.activity_timer_delay_setting_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_confirm) {
            // The timer entry is built with index -1 and a text description instead of a fixed key
            // index.
            int confirmIndex = -1;
            String function = "";
            Log.i("test", "click:" + confirmIndex);
            // Description format: power on gives "on/<mode>/<temperature text>", e.g. mode 2 at 24
            // degrees gives "on/cool/" plus the formatted 24. Any mode code outside 1 to 4 is
            // described as "hot". Power off gives just "off".
            if (((AIR) mIR).GetPower() == 1) {
                switch (((AIR) mIR).GetMode()) {
                    case 1:
                        function = "on/auto";
                        break;
                    case 2:
                        function = "on/cool";
                        break;
                    case 3:
                        function = "on/dry";
                        break;
                    case 4:
                        function = "on/wind";
                        break;
                    default:
                        function = "on/hot";
                        break;
                }
                function = function + "/" + getTempTextByMode();
            } else {
                function = "off";
            }
            formatAndEnter(confirmIndex, function);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set by getCodeMap when the key map has an entry whose first field is "off"; offKey keeps
     * that whole string for formatAndEnter.
     */
    private boolean hasOff = false;
    private String offKey = null;

    private void getCodeMap(ArrayList<BasicRemoteItem.KeyMap> codes) {
        for (int i = 0; i < codes.size(); i++) {
            String key = codes.get(i).key;
            // An off key carries "off" in the temperature field, so it is kept apart and never
            // adds a mode to codeMap.
            if (getTempFromKeyMapString(key).equals(POWER_OFF)) {
                hasOff = true;
                offKey = codes.get(i).key;
            } else {
                String mode = getModeFromKeyMapString(key);
                ArrayList<SortedSet<String>> temp = codeMap.get(mode);

                // The first key seen for a mode creates both sets with the numeric comparator.
                // TreeSet drops duplicates, so each temperature or speed appears once.
                if (temp == null || temp.size() < 1) {
                    temp = new ArrayList<>();
                    // 0: 温度集合, 1: 风速集合
                    temp.add(new TreeSet<>(air3TempAndWindComparator));
                    temp.add(new TreeSet<>(air3TempAndWindComparator));
                }
                temp.get(0).add(getTempFromKeyMapString(key));
                temp.get(1).add(getWindFromKeyMapString(key));
                if (codeMap.containsKey(mode)) {
                    codeMap.remove(mode);
                }
                codeMap.put(mode, temp);
            }
        }
    }

    /**
     * Copies the mode's temperature set in ascending order; an unknown mode gives an empty list.
     */
    private ArrayList<String> getTempList(String mode) {
        ArrayList<String> temp = new ArrayList<>();
        if (codeMap.containsKey(mode)) {
            for (String s : codeMap.get(mode).get(0)) {
                temp.add(s);
            }
        }
        return temp;
    }


    /**
     * Same as getTempList but for fan speeds, e.g. a set built from "2", "autowin" and "1" gives
     * autowin, 1, 2.
     */
    private ArrayList<String> getWindList(String mode) {
        ArrayList<String> temp = new ArrayList<>();
        if (codeMap.containsKey(mode)) {
            for (String s : codeMap.get(mode).get(1)) {
                temp.add(s);
            }
        }
        return temp;
    }

    /**
     * Order follows HashMap iteration, not staticModeList; only membership and indices within this
     * list are meaningful.
     */
    private ArrayList<String> getModeList() {
        ArrayList<String> temp = new ArrayList<>();
        for (String s : codeMap.keySet()) {
            temp.add(s);
        }

        return temp;
    }

    /**
     * Key-map field positions are 0 temperature, 1 mode, 2 fan speed and 3 power, matching the
     * string formatAndEnter composes.
     */
    private String getModeFromKeyMapString(String keymap) {
        return keymap.split(",")[1];
    }

    private String getPowerFromKeyMapString(String keymap) {
        return keymap.split(",")[3];
    }

    /**
     * 从keyMap字符串中取出温度
     */
    private String getTempFromKeyMapString(String keymap) {
        return keymap.split(",")[0];
    }

    private String getWindFromKeyMapString(String keymap) {
        return keymap.split(",")[2];
    }

    /**
     * Steps the temperature without wrapping. Status 1 goes up and stops at the last entry; any
     * other status goes down and stops at the first. With [16,17,18]: up from "18" stays "18";
     * down from "17" gives (1+3-1)%3 = 0, "16"; down from "16" stays "16". A value missing from
     * the list (indexOf -1) goes to the first entry either way.
     */
    private String getNextTemp(int status) {
        if (status == 1 && tempList.indexOf(temp) >= tempList.size() - 1) {
            return tempList.get(tempList.size() - 1);
        }
        if (status == 1) {
            return tempList.get((tempList.indexOf(temp) + 1) % tempList.size());
        }
        return (tempList.indexOf(temp) < 1 && tempList.size() > 0) ? tempList.get(0) : tempList.get((tempList.indexOf(temp) + tempList.size() - 1) % tempList.size());
    }


    /**
     * Walks staticModeList cyclically from the current mode, skipping modes this remote has no
     * keys for. With auto, cool and heat present: from cool it passes dry and wind and returns
     * heat; from heat it wraps to auto.
     */
    private String getNextMode() {
        String nextMode = staticModeList[(ArrayUtils.indexOf(staticModeList, modeList.get(mode)) + 1) % staticModeList.length];
        while (!modeList.contains(nextMode)) {
            nextMode = staticModeList[(ArrayUtils.indexOf(staticModeList, nextMode) + 1) % staticModeList.length];
        }
        return nextMode;
    }

    /**
     * Unlike temperature, fan speed wraps: with [autowin,1,2,3], "3" gives index 4 % 4 = 0, which
     * is "autowin".
     */
    private String getNextWind() {
        return windList.get((windList.indexOf(wind) + 1) % windList.size());
    }


    private void refreshView() {
        // Mode labels are enabled only for modes present in codeMap, then reset to the normal
        // color; setAir3TextActivate leaves disabled labels untouched.
        for (int i = 0; i < staticModeList.length; i++) {
            modeShowText[i].setEnabled(modeList.contains(staticModeList[i]));
            setAir3TextActivate(modeShowText[i], 2);
        }
        for (int i = 0; i < staticWindList.length; i++) {
            // Here the reset runs before the enabled state is set, and the explicit color that
            // follows overrides it either way.
            setAir3TextActivate(windSpeedShowText[i], 2);
            if (windList.contains(staticWindList[i])) {
                windSpeedShowText[i].setEnabled(true);
                windSpeedShowText[i].setTextColor(getResources().getColor(R.color.main_device_name_text_color));
            } else {
                windSpeedShowText[i].setEnabled(false);
                windSpeedShowText[i].setTextColor(getResources().getColor(R.color.text_disable_color));
            }
        }
        // Highlights the current mode and speed only while power is on; with power off every label
        // keeps its normal or disabled color.
        if (!power.equals(POWER_OFF)) {
            updateModeStatus(air3Mode2GeneralMode(modeList.get(mode)));
            updateWindStatus(air3WindSpeed2GeneralWindSpeed(wind));
        }
        mTempTv.setText(getTempTextByMode());
    }

    /**
     * Turns mIR's general temperature code into display text; the text is empty while power is
     * off.
     */
    private String getTempTextByMode() {
        String onText = "";
        int temp = ((AIR) mIR).mTemperature;
        boolean boolPower = power.equals(POWER_OFF);
        if (!boolPower) {
            // Ranges: -20 to 80 is a real temperature formatted with the unit index; 100 to 199 is
            // a percentage, e.g. 155 shows "55%"; 201 to 203 are the power levels; other values
            // from 200 to 300 give empty text; anything else shows "--".
            if (temp >= -20 && temp <= 80) {
                onText = ((AIR) mIR).showTempByTemperatrue(getContext(), mIndexOfUnit);
            } else if (temp >= 100 && temp < 200) {
                onText = (temp - 100) + "%";
            } else if (temp >= 200 && temp <= 300) {
                if (201 == temp) {
                    onText = SPECIIAL_MODE_201;
                } else if (202 == temp) {
                    onText = SPECIIAL_MODE_202;
                } else if (203 == temp) {
                    onText = SPECIIAL_MODE_203;
                }
            } else {
                onText = "--";
            }
        }
        return onText;
    }

    /**
     * Orders numeric strings by value, so "10" follows "9" rather than "1". A non-numeric string
     * such as "autowin" sorts before a numeric one.
     */
    private Comparator<String> air3TempAndWindComparator = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            if (o1.equals(o2)) {
                return 0;
            }
            int o11, o21;
            try {
                o11 = Integer.valueOf(o1);
            } catch (Exception e) {
                return -1;
            }
            try {
                o21 = Integer.valueOf(o2);
            } catch (Exception e) {
                return 1;
            }
            return Integer.compare(o11, o21);
        }
    };

    /**
     * Maps fan strings to general codes: autowin to 1, "1" to 2, "2" to 3, "3" to 4. Anything else
     * counts as auto, 1.
     */
    private int air3WindSpeed2GeneralWindSpeed(String air3WindSpeed) {
        switch (air3WindSpeed) {
            case AUTO_WIND:
                return 1;
            case SMALL_WIND:
                return 2;
            case MIDDLE_WIND:
                return 3;
            case LARGE_WIND:
                return 4;
        }
        return 1;
    }

    /**
     * Takes a general mode code (1 auto to 5 heat) and highlights only that label; other codes
     * highlight nothing.
     */
    private void updateModeStatus(int mode) {
        switch (mode) {
            case 1:
                setAir3TextActivate(mStateAutoTv, 1);
                break;
            case 2:
                setAir3TextActivate(mStateCoolTv, 1);
                break;
            case 3:
                setAir3TextActivate(mStateDryTv, 1);
                break;
            case 4:
                setAir3TextActivate(mStateWindTv, 1);
                break;
            case 5:
                setAir3TextActivate(mStateHotTv, 1);
                break;
        }
    }


    private void updateWindStatus(int windStatus) {
        switch (windStatus) {
            case 1:
                setAir3TextActivate(mRateAutoTv, 1);
                break;
            case 2:
                setAir3TextActivate(mRateSmall, 1);
                break;
            case 3:
                setAir3TextActivate(mRateMiddle, 1);
                break;
            case 4:
                setAir3TextActivate(mRateLarge, 1);
                break;
        }
    }


    /**
     * s equal to 1 paints the selected color and any other value the normal color. Disabled labels
     * are skipped, so they keep their disabled look.
     */
    private void setAir3TextActivate(AppCompatTextView textView, int s) {
        if (!textView.isEnabled()) {
            return;
        }

        if (s == 1) {
            textView.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        } else {
            textView.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        }
    }


    /**
     * Inverse of generalMode2Air3Mode; unknown strings become 1, auto.
     */
    private int air3Mode2GeneralMode(String air3Mode) {
        switch (air3Mode) {
            case AUTO_MODE:
                return 1;
            case COOL_MODE:
                return 2;
            case DRY_MODE:
                return 3;
            case WIND_MODE:
                return 4;
            case HEAT_MODE:
                return 5;
        }
        return 1;
    }


    /**
     * A non-numeric temperature entry logs the value and gives -1, which then falls in the -20 to
     * 80 display range.
     */
    private int air3Temp2GeneralTemp(String air3Temp) {
        try {
            return Integer.valueOf(air3Temp);
        } catch (Exception e) {
            e.printStackTrace();
            WoUtils.logInstalBugAndFirebase("Remote codeType3 Temperature Error: " + air3Temp);
            return -1;
        }
    }

    /**
     * Snaps a general temperature to the current mode's list, using the lowest entry when the
     * value is not offered.
     */
    private String generalTemp2Air3Temp(int temp) {
        return tempList.contains("" + temp) ? "" + temp : tempList.get(0);
    }

    private String generalWindSpeed2Air3WindSpeed(int windSpeed) {
        String windspeed232 = "";
        switch (windSpeed) {
            case 1:
                windspeed232 = AUTO_WIND;
                break;
            case 2:
                windspeed232 = SMALL_WIND;
                break;
            case 3:
                windspeed232 = MIDDLE_WIND;
                break;
            case 4:
                windspeed232 = LARGE_WIND;
                break;
        }
        // An unknown code leaves an empty string, which is never in windList, so the first
        // (lowest-sorted) speed is used.
        windspeed232 = windList.contains(windspeed232) ? windspeed232 : windList.get(0);
        return windspeed232;
    }


    /**
     * Unknown codes return an empty string, which initView treats as not found.
     */
    private String generalMode2Air3Mode(int mode) {
        String generalMode = "";
        switch (mode) {
            case 1:
                generalMode = AUTO_MODE;
                break;
            case 2:
                generalMode = COOL_MODE;
                break;
            case 3:
                generalMode = DRY_MODE;
                break;
            case 4:
                generalMode = WIND_MODE;
                break;
            case 5:
                generalMode = HEAT_MODE;
                break;
        }
        return generalMode;
    }

    private RemoteAirItem remoteAirItem;

    @Override
    public void onStop() {
        super.onStop();
        // Stores the current AIR state for this remote ID in the Room database, but only when
        // remoteAirItem has been set.
        if (remoteAirItem != null) {
            remoteAirItem.setData((AIR) mIR, mRemoteItem.getRemoteID());
            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteAirDao().insertRemoteAir(remoteAirItem);
        }
    }

    @Override
    protected void addAllViewToList() {

    }

    @OnClick({R.id.power_on_tv, R.id.power_off_tv, R.id.mode_click_tv, R.id.rate_click_tv, R.id.text_air_up, R.id.text_air_down})
    public void onViewClicked(View view) {
        // Each case changes only mIR and the matching string field; initView then re-derives the
        // lists and values from mIR and redraws. While power is off, mode, speed and temperature
        // clicks change nothing but still refresh the view.
        switch (view.getId()) {
            case R.id.power_on_tv:
                ((AIR) mIR).mPower = 1;
                power = POWER_ON;
                break;
            case R.id.power_off_tv:
                ((AIR) mIR).mPower = 0;
                power = POWER_OFF;
                break;
            case R.id.mode_click_tv:
                // A new mode can make the stored temperature or speed unavailable; initView then
                // snaps them to the new mode's first entries.
                if (!power.equals(POWER_OFF)) {
                    ((AIR) mIR).mMode = air3Mode2GeneralMode(getNextMode());
                    mode = modeList.indexOf(getNextMode());
                }
                initView();
                break;
            case R.id.rate_click_tv:
                if (!power.equals(POWER_OFF)) {
                    ((AIR) mIR).mWindRate = air3WindSpeed2GeneralWindSpeed(getNextWind());
                    wind = getNextWind();
                }
                initView();
                break;
            case R.id.text_air_up:
                if (!power.equals(POWER_OFF)) {
                    ((AIR) mIR).mTemperature = air3Temp2GeneralTemp(getNextTemp(1));
                    temp = getNextTemp(1);
                }
                initView();
                break;
            case R.id.text_air_down:
                if (!power.equals(POWER_OFF)) {
                    ((AIR) mIR).mTemperature = air3Temp2GeneralTemp(getNextTemp(-1));
                    temp = getNextTemp(-1);
                }
                initView();
                break;
        }
        initView();
    }


    @Override
    protected void formatAndEnter(int confirmIndex, String function) {
        // Looks up control data for the exact key "temp,mode,wind,power", e.g. "24,cool,2,on". If
        // nothing matches while power is off, the separate off key is tried. If neither gives
        // data, a toast is shown and nothing starts.
        byte[] controlData = ((AIR) mIR).getFormatData(mRemoteItem, temp + "," + modeList.get(mode) + "," + wind + "," + power);
        if (controlData == null) {
            if (power.equals(POWER_OFF)) {
                if (hasOff) {
                    controlData = ((AIR) mIR).getFormatData(mRemoteItem, offKey);
                }
            }
            if (controlData == null) {
                Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Two fresh random strings go into the payload with the control data, the value 10 and
        // mType. The result is passed to TimerDelayActivity with request code 100.
        String password1 = SimpleUtils.getRandomBase62Bytes();
        String password2 = SimpleUtils.getRandomBase62Bytes();
        String command = WoUtils.formatPayload(controlData, password1, 10, mType, password2);
        Intent it = new Intent(getActivity(), TimerDelayActivity.class);
        it.putExtra("command", command);
        it.putExtra("remoteType", mType);
        it.putExtra("remoteID", mRemoteID);
        it.putExtra("keyDes", function);
        it.putExtra("keyIndex", confirmIndex);
        startActivityForResult(it, 100);
    }

}
