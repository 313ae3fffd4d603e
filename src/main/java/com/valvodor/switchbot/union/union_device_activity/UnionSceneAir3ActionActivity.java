package com.valvodor.switchbot.union.union_device_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvodor.remote.bean.AIR;
import com.valvodor.remote.bean.ETIR;
import com.valvodor.remote.face.IR;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionAction;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.lang3.ArrayUtils;

public class UnionSceneAir3ActionActivity extends UnionSceneBaseRemoteActivity {

    private static final String TAG = "SceneAir3ActionActivity";

    private static final String AUTO_WIND = "autowin";
    private static final String SPECIIAL_MODE_201 = "weak";
    private static final String SPECIIAL_MODE_202 = "standard";
    private static final String SPECIIAL_MODE_203 = "strong";

    private static final String AUTO_MODE = "auto";
    private static final String COOL_MODE = "cool";
    private static final String DRY_MODE = "dry";
    private static final String WIND_MODE = "wind";
    private static final String HEAT_MODE = "heat";
    private static final String POWER_OFF = "off";
    private static final String POWER_ON = "on";

    private static final String SMALL_WIND = "1";
    private static final String MIDDLE_WIND = "2";
    private static final String LARGE_WIND = "3";
    private static String[] staticModeList = new String[]{AUTO_MODE, COOL_MODE, DRY_MODE, WIND_MODE, HEAT_MODE};
    private static String[] staticWindList = new String[]{AUTO_WIND, SMALL_WIND, MIDDLE_WIND, LARGE_WIND};
    private int mIndex = 1;
    Unbinder unbinder;
    @BindView(R.id.mode_group)
    LinearLayout mModeGroup;
    @BindView(R.id.state_auto_tv)
    AppCompatTextView mStateAutoTv;
    @BindView(R.id.state_cool_tv)
    AppCompatTextView mStateCoolTv;
    @BindView(R.id.state_wind_tv)
    AppCompatTextView mStateWindTv;
    @BindView(R.id.state_hot_tv)
    AppCompatTextView mStateHotTv;
    @BindView(R.id.state_dry_tv)
    AppCompatTextView mStateDryTv;

    @BindView(R.id.center_tv)
    AppCompatTextView mCenterTv;
    @BindView(R.id.temp_tv)
    AppCompatTextView mTempTv;
    @BindView(R.id.wind_left_rihgt_tv)
    AppCompatTextView mWindLeftRihgtTv;
    @BindView(R.id.wind_up_down_tv)
    AppCompatTextView mWindUpDownTv;


    @BindView(R.id.guideline)
    Guideline mGuideline;
    @BindView(R.id.text_air_up)
    AppCompatImageView mTextAirUp;
    @BindView(R.id.text_air_down)
    AppCompatImageView mTextAirDown;

    @BindView(R.id.wind_group)
    LinearLayout mWindGroup;
    @BindView(R.id.rate_auto_tv)
    AppCompatTextView mRateAutoTv;
    @BindView(R.id.rate_small)
    AppCompatTextView mRateSmall;
    @BindView(R.id.rate_middle)
    AppCompatTextView mRateMiddle;
    @BindView(R.id.rate_large)
    AppCompatTextView mRateLarge;

    @BindView(R.id.power_on_tv)
    AppCompatTextView mPowerOnTv;
    @BindView(R.id.power_off_tv)
    AppCompatTextView mPowerOffTv;
    @BindView(R.id.power_iv)
    AppCompatImageView mPowerIv;


    @BindView(R.id.mode_click_tv)
    AppCompatTextView mModeClickTv;
    @BindView(R.id.rate_click_tv)
    AppCompatTextView mRateClickTv;
    private HashMap<String, ArrayList<SortedSet<String>>> codeMap;
    private boolean hasOff = false;
    private String offKey = null;
    protected IR mIR = null;
    private ArrayList<String> modeList;
    private ArrayList<String> windList;
    String power;
    String temp;
    String wind;
    int mode;

    private int mIndexOfUnit;
    private ArrayList<String> tempList;

    private AppCompatTextView[] modeShowText;
    private AppCompatTextView[] windSpeedShowText;

    /**
     * Orders temperature and wind strings. Numeric strings compare by value, so "9" comes before
     * "16". A non-numeric string such as "autowin" sorts before every number. Equal strings return
     * 0, so a TreeSet using this comparator keeps only one copy of each value.
     */
    private Comparator<String> air3TempAndWindComparator = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            if (o1.equals(o2)) {
                return 0;
            }
            int firstValue;
            int secondValue;
            try {
                firstValue = Integer.valueOf(o1);
            } catch (Exception e) {
                return -1;
            }
            try {
                secondValue = Integer.valueOf(o2);
            } catch (Exception e) {
                return 1;
            }
            return Integer.compare(firstValue, secondValue);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_air3_action);
        // Unit index read from preferences. It defaults to 0 and is passed on to format the
        // temperature.
        mIndexOfUnit = (int) SPUtils.get(this, "unit_temperature", 0);
        ButterKnife.bind(this);
        initData();
        initToolbar();
    }
    void initToolbar() {
        Toolbar tool = findViewById(R.id.toolbar);
        AppCompatTextView view = findViewById(R.id.toolbar_title);

        setSupportActionBar(tool);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // set name
        view.setText(event.getObject().getName());

        if (tool != null) {
            tool.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    private void initData() {
        mIR = ETIR.Builder(mRemoteItem.getDeviceType());
        codeMap = new HashMap<>();
        getCodeMap(new ArrayList<>(mRemoteItem.keyMap));
        modeList = getModeList();
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.activity_union_basic_toolbar_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_right_top) {
            //空调状态
            byte mode_air = ((AIR) mIR).GetMode();
            //温度
            int temp_air = ((AIR) mIR).mTemperature;
            //风速
            int wind = ((AIR) mIR).GetWindRate();
            //空调开关
            int power_air = ((AIR) mIR).GetPower();
            // The value is "temp,mode,wind,power", for example "26,2,1,on" for 26 in cool mode
            // with auto wind.
            String powerString = power_air == 1 ? "on" : "off";
            String powerS = temp_air + "," + mode_air + "," + wind + "," + powerString;
            UnionAction action = new UnionAction();
            action.setValue(event.getObject().getId(), "remote", "setAll", UnionUtils.UNION_CMD_TYPE_COMMAND, powerS);
            action.setType("remoteAction_arc");
            action.setName(event.getMethod().getName());
            action.setIndex(((UnionAction) event.getMethod()).getIndex());
            action.setId(action.generateActionId());
            event.setMethod(action);
        }
        // Every menu item returns the event with result code 200 and closes the screen. Only the
        // right-top item replaces the event's method with the current AC state.
        Intent intent = new Intent();
        //设置返回数据
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
        setResult(200, intent);
        //关闭Activity
        UnionSceneAir3ActionActivity.this.finish();
        return super.onOptionsItemSelected(item);

    }

    /**
     * Rebuilt after every click. The temperature and wind lists for the current mode are built
     * first because the general-to-Air3 conversions below pick from them. The converted values are
     * then written back into the AIR object, so it only holds a temperature, wind and mode this
     * remote has a code for.
     */
    private void initView() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        mode = modeList.indexOf(generalMode2Air3Mode(((AIR) mIR).mMode));
        if (mode < 0) {
            mode = 0;
        }
        tempList = getTempList(modeList.get(mode));
        windList = getWindList(modeList.get(mode));

        wind = generalWindSpeed2Air3WindSpeed(((AIR) mIR).mWindRate);
        temp = generalTemp2Air3Temp(((AIR) mIR).mTemperature);
        power = ((AIR) mIR).mPower == 1 ? POWER_ON : POWER_OFF;

        ((AIR) mIR).mTemperature = air3Temp2GeneralTemp(temp);
        ((AIR) mIR).mWindRate = air3WindSpeed2GeneralWindSpeed(wind);
        ((AIR) mIR).mMode = air3Mode2GeneralMode(modeList.get(mode));
        // The order of these views must match staticModeList and staticWindList, because
        // refreshView indexes both arrays with the same i.
        modeShowText = new AppCompatTextView[]{mStateAutoTv, mStateCoolTv,mStateDryTv , mStateWindTv, mStateHotTv};
        windSpeedShowText = new AppCompatTextView[] {mRateAutoTv, mRateSmall,mRateMiddle , mRateLarge};

        mPowerOnTv.setActivated(true);
        mPowerOffTv.setActivated(true);
        mModeClickTv.setActivated(true);
        mRateClickTv.setActivated(true);
        mTextAirUp.setActivated(true);
        mTextAirDown.setActivated(true);
        refreshView();
    }

    /**
     * Each key is split on commas as "temp,mode,wind,power". A key whose temperature field is
     * "off" is kept as offKey and is not added to any mode. Other keys add their temperature to
     * slot 0 and their wind to slot 1 of that mode's entry. Repeated values collapse in the sorted
     * sets, so "26,cool,1,on" and "26,cool,2,on" give cool the temps {26} and the winds {1,2}.
     */
    private void getCodeMap(ArrayList<BasicRemoteItem.KeyMap> keyMaps) {
        for (int i = 0; i < keyMaps.size(); i++) {
            BasicRemoteItem.KeyMap keyMap = keyMaps.get(i);
            if (getTempFromKeyMapString(keyMap.key).equals("off")) {
                hasOff = true;
                offKey = keyMap.key;
            } else {
                String mode = getModeFromKeyMapString(keyMap.key);
                ArrayList<SortedSet<String>> value = codeMap.get(mode);
                if (value == null || value.size() < 1) {
                    value = new ArrayList<>();
                    value.add(new TreeSet<String>(air3TempAndWindComparator));
                    value.add(new TreeSet<String>(air3TempAndWindComparator));
                }
                value.get(0).add(getTempFromKeyMapString(keyMap.key));
                value.get(1).add(getWindFromKeyMapString(keyMap.key));
                if (codeMap.containsKey(mode)) {
                    codeMap.remove(mode);
                }
                codeMap.put(mode, value);
            }
        }
    }

    private ArrayList<String> getTempList(String mode) {
        ArrayList<String> list = new ArrayList<>();
        if (codeMap.containsKey(mode)) {
            Iterator<String> iterator = codeMap.get(mode).get(0).iterator();
            while (iterator.hasNext()) {
                list.add(iterator.next().toString());
            }
        }
        return list;
    }

    private ArrayList<String> getWindList(String mode) {
        ArrayList<String> list = new ArrayList<>();
        if (codeMap.containsKey(mode)) {
            Iterator<String> iterator = codeMap.get(mode).get(1).iterator();
            while (iterator.hasNext()) {
                list.add(iterator.next().toString());
            }
        }

        return list;
    }

    private ArrayList<String> getModeList() {
        ArrayList<String> list = new ArrayList<>();
        Iterator<String> iterator = codeMap.keySet().iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().toString());
        }
        return list;
    }

    private String getModeFromKeyMapString(String keyMapString) {
        String[] s = keyMapString.split(",");
        return s[1];
    }

    private String getPowerFromKeyMapString(String keyMapString) {
        String[] s = keyMapString.split(",");
        return s[3];
    }

    private String getTempFromKeyMapString(String keyMapString) {
        String[] s = keyMapString.split(",");
        return s[0];
    }

    private String getWindFromKeyMapString(String keyMapString) {
        String[] s = keyMapString.split(",");
        return s[2];
    }

    /**
     * Unlike wind, temperature stops at the ends instead of wrapping. With [16,17,18], pressing up
     * at 18 stays at 18 and pressing down at 16 stays at 16.
     */
    private String getNextTemp(int add) {
        if (add == 1) {
            if (tempList.indexOf(temp) >= tempList.size() - 1) {
                return tempList.get(tempList.size() - 1) ;
            }
            return tempList.get((tempList.indexOf(temp) + 1) % tempList.size());
        } else {
            if (tempList.indexOf(temp) < 1 && tempList.size() > 0) {
                return tempList.get(0);
            }
            return tempList.get((tempList.indexOf(temp) + tempList.size() -1) % tempList.size());
        }
    }

    /**
     * Steps through the fixed order auto, cool, dry, wind, heat and skips modes this remote has no
     * codes for. The current mode is always in modeList, so when it is the only supported mode the
     * loop comes back to it.
     */
    private String getNextMode() {
        String currentString = staticModeList[(ArrayUtils.indexOf(staticModeList, modeList.get(mode)) + 1) % staticModeList.length];
        while (!modeList.contains(currentString)) {
            currentString = staticModeList[(ArrayUtils.indexOf(staticModeList, currentString) + 1) % staticModeList.length];
        }
        return currentString;
    }

    /**
     * Wraps around: with ["autowin","1","2","3"], the step after "3" is "autowin".
     */
    private String getNextWind() {
        return windList.get((windList.indexOf(wind) + 1) % windList.size());
    }

    private void refreshView() {
        // 模式
        for (int i = 0; i < staticModeList.length; i++) {
            // The enabled state is set before the colour because setAir3TextActivate does nothing
            // on a disabled view.
            modeShowText[i].setEnabled(modeList.contains(staticModeList[i]));
            setAir3TextActivate(modeShowText[i], 2);
        }
        // 风速
        for (int i = 0; i < staticWindList.length; i++) {
            setAir3TextActivate(windSpeedShowText[i], 2);
            if (windList.contains(staticWindList[i])) {
                windSpeedShowText[i].setEnabled(true);
                windSpeedShowText[i].setTextColor(getResources().getColor(R.color.main_device_name_text_color));
            } else {
                windSpeedShowText[i].setEnabled(false);
                windSpeedShowText[i].setTextColor(getResources().getColor(R.color.text_disable_color));
            }
        }

        if (!power.equals(POWER_OFF)) {
            //选择模式后，选中该模式
            updateModeStatus(air3Mode2GeneralMode(modeList.get(mode)));
            //选择风速后， 选中该风速
            updateWindStatus(air3WindSpeed2GeneralWindSpeed(wind));
        }

        mTempTv.setText(getTempTextByMode());

    }

    /**
     * Temperature ranges: -20 to 80 shows a temperature in the saved unit. 100 to 199 shows a
     * percentage, so 150 gives "50%". 201 to 203 show a named level. Other values from 200 to 300
     * show empty text. Anything else shows "--", and the power being off also shows empty text.
     */
    private String getTempTextByMode() {
        String text = "";
        int tempInt = ((AIR) mIR).mTemperature;
        // 开关关闭
        if (power.equals(POWER_OFF)) {
            return text;
        }
        // 温度
        if (tempInt >= -20 && tempInt <=80) {
            text = ((AIR) mIR).showTempByTemperatrue(this, mIndexOfUnit);
        } else if (tempInt >= 100 && tempInt < 200) {
            // 百分比
            text = tempInt - 100 + "%";
        } else if (tempInt >= 200 && tempInt <= 300) {
            if (201 == tempInt) {
                return SPECIIAL_MODE_201;
            } else if (202 == tempInt) {
                return SPECIIAL_MODE_202;
            } else if (203 == tempInt) {
                return SPECIIAL_MODE_203;
            }
        } else {
            text = "--";
        }
        return text;
    }




    /**
     * 风速“1”，“2”，“3”，“autowin”分别对应 2，3，4，1，其他值为 1
     */
    private int air3WindSpeed2GeneralWindSpeed(String wind) {
        switch(wind) {
            case SMALL_WIND:
                return 2;
            case MIDDLE_WIND:
                return 3;
            case LARGE_WIND:
                return 4;
            case AUTO_WIND:
            default:
                return 1;
        }
    }

    /**
     * The values 1 to 5 follow air3Mode2GeneralMode. Any other value highlights nothing.
     */
    private void updateModeStatus(int mode) {
        switch(mode) {
            case 1:
                setAir3TextActivate(mStateAutoTv,1);
                break;
            case 2:
                setAir3TextActivate(mStateCoolTv,1);
                break;
            case 3:
                setAir3TextActivate(mStateDryTv ,1);
                break;
            case 4:
                setAir3TextActivate(mStateWindTv,1);
                break;
            case 5:
                setAir3TextActivate(mStateHotTv ,1);
                break;
            default:
                break;
        }
    }

    /**
     * The values 1 to 4 follow air3WindSpeed2GeneralWindSpeed. Any other value highlights nothing.
     */
    private void updateWindStatus(int wind) {
        switch(wind) {
            case 1:
                setAir3TextActivate(mRateAutoTv,1);
                break;
            case 2:
                setAir3TextActivate(mRateSmall,1);
                break;
            case 3:
                setAir3TextActivate(mRateMiddle ,1);
                break;
            case 4:
                setAir3TextActivate(mRateLarge,1);
                break;
            default:
                break;
        }
    }

    /**
     *   设置Activate状态
     * @param view 文本
     * @param active 1 为选中
     */
    private void setAir3TextActivate(AppCompatTextView view, int active) {
        if (!view.isEnabled()) {
            return;
        }
        if (active == 1) {
            view.setTextColor(getResources().getColor(R.color.default_blue_light));
        } else {
            view.setTextColor(getResources().getColor(R.color.color_result_view));
        }
    }

    /**
     * An unknown mode string maps to 1, the same as auto.
     */
    private int air3Mode2GeneralMode(String mode) {
        switch(mode) {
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
            default:
                return 1;
        }
    }

    /**
     * A non-numeric temperature such as "autowin" is logged and returns -1, which
     * getTempTextByMode shows as "--".
     */
    private int air3Temp2GeneralTemp(String temp) {
        try {
            return Integer.valueOf(temp);
        } catch (Exception e) {
            e.printStackTrace();
            String error = "Remote codeType3 Temperature Error: " + temp;
            WoUtils.logInstalBugAndFirebase(error);
            return -1;
        }
    }

    /**
     * 温度不在可用列表中时取第一个可用温度
     */
    private String generalTemp2Air3Temp(int temp) {
        if (tempList.contains(temp + "")) {
            return temp + "";
        }
        return tempList.get(0);
    }

    /**
     * 通用风速 1，2，3，4 分别转换为 Air3 风速 “autowin”，“1”，“2”，“3”
     * @param windnum  1 2 3 4
     * @return 可用的 Air3 风速
     */
    private String generalWindSpeed2Air3WindSpeed(int windnum) {
        String air3windspeed = "";
        switch (windnum) {
            case 1:
                air3windspeed = AUTO_WIND;
                break;
            case 2:
                air3windspeed = SMALL_WIND;
                break;
            case 3:
                air3windspeed = MIDDLE_WIND;
                break;
            case 4:
                air3windspeed = LARGE_WIND;
                break;
            default:
                break;
        }

        // 不支持该风速时取第一个可用风速
        if (!windList.contains(air3windspeed)) {
            return windList.get(0);
        }
        return air3windspeed;
    }

    /**
     * The temperature, wind and mode keys do nothing while the power is off. Power keys only
     * change the power flag. Each branch ends by re-rendering, so the screen always matches the
     * AIR object.
     */
    @OnClick({R.id.text_air_up, R.id.text_air_down, R.id.power_off_tv, R.id.power_on_tv, R.id.mode_click_tv, R.id.rate_click_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_air_up:
                // 电源未关闭时才调整温度
                if (!power.equals(POWER_OFF)) {
                    ((AIR) mIR).mTemperature = air3Temp2GeneralTemp(getNextTemp(1));
                    // The next value is read again here, and temp is still the old value, so this
                    // gives the same step that was just stored in the AIR object.
                    temp = getNextTemp(1);
                }
                //刷新温度码
                initView();
                break;
            case R.id.text_air_down:
                if (!power.equals(POWER_OFF)) {
                    ((AIR) mIR).mTemperature = air3Temp2GeneralTemp(getNextTemp(-1));
                    temp = getNextTemp(-1);
                }
                //刷新温度码
                initView();
                break;
            case R.id.rate_click_tv:
                if (!power.equals(POWER_OFF)) {
                    ((AIR) mIR).mWindRate = air3WindSpeed2GeneralWindSpeed(getNextWind());
                    wind = getNextWind();
                }
                //刷新风速码
                initView();
                break;
            case R.id.power_on_tv:
                ((AIR) mIR).mPower = 1;
                power = POWER_ON;
                break;
            case R.id.power_off_tv:
                ((AIR) mIR).mPower = 0;
                power = POWER_OFF;
                break;
            case R.id.mode_click_tv:
                if (!power.equals(POWER_OFF)) {
                    ((AIR) mIR).mMode = air3Mode2GeneralMode(getNextMode());
                    // Index into modeList, not into staticModeList, because mode is used with
                    // modeList.get elsewhere.
                    mode = modeList.indexOf(getNextMode());
                }
                //刷新模式码
                initView();
                break;
            default:
                break;
        }
        initView();
    }



    @Override
    protected void addAllViewToList() {

    }


    /**
     * 通用模式 1，2，3，4，5 分别转换为 Air3 模式 “auto”，“cool”，“dry”，“wind”，“heat”，其他值为空串
     * @param mode 1 2 3 4 5
     * @return auto cool dry wind heat
     */
    private String generalMode2Air3Mode(int mode) {
        String mode_air = "";
        switch (mode) {
            case 1:
                mode_air = AUTO_MODE;
                break;
            case 2:
                mode_air = COOL_MODE;
                break;
            case 3:
                mode_air = DRY_MODE;
                break;
            case 4:
                mode_air = WIND_MODE;
                break;
            case 5:
                mode_air = HEAT_MODE;
                break;
        }
        return mode_air;
    }
}
