package com.valvodor.remote.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valvodor.remote.bean.AIR;
import com.valvodor.remote.bean.ETIR;
import com.valvodor.remote.deviceroom.RemoteAirItem;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.face.IR;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Holds one remote's key codes grouped by mode and keeps the current mode, wind, temperature and
 * power as strings from those keys. It also mirrors each change into the AIR state held in mIR.
 */
public class Air3Model {
    /**
     * The order of these entries is the order in which getNextMode cycles the modes.
     */
    public static String[] staticModeList = new String[]{"auto", "cool", "dry", "wind", "heat"};
    public static String[] staticWindList = new String[]{"autowin", "1", "2", "3"};
    private static final String POWER_ON = "on";
    private static final String POWER_OFF = "off";
    private static final String COOL_MODE = "cool";
    private static final String HEAT_MODE = "heat";
    private static final String DRY_MODE = "dry";
    private static final String AUTO_MODE = "auto";
    private static final String WIND_MODE = "wind";
    private static final String SMALL_WIND = "1";
    private static final String MIDDLE_WIND = "2";
    private static final String LARGE_WIND = "3";
    private static final String AUTO_WIND = "autowin";
    private static final String SPECIIAL_MODE_201 = "weak";
    private static final String SPECIIAL_MODE_202 = "standard";
    private static final String SPECIIAL_MODE_203 = "strong";

    private Context context;
    private RemoteDeviceItem mRemoteItem;
    private BasicRemoteItem remoteItem;
    private IR mIR = null;
    private ArrayList<String> modeList;
    private ArrayList<String> tempList;
    private ArrayList<String> windList;
    private int mode;
    private String wind;
    private String power;
    private String temp;

    private boolean hasOff = false;
    private String offKey = null;

    //[mode1,[tempTreeSet,windTreeSet],mode2,[tempTreeSet,windTreeSet]]
    private HashMap<String, ArrayList<SortedSet<String>>> codeMap;
    private int mIndexOfUnit;//选择的设备摄氏、华摄氏

    public Air3Model(Context context, RemoteDeviceItem remoteItem, int mIndexOfUnit) {
        this.context = context;
        this.mIndexOfUnit = mIndexOfUnit;
        mRemoteItem = remoteItem;
        codeMap = new HashMap<>();
        ArrayList<BasicRemoteItem.KeyMap> keys = new ArrayList<>(remoteItem.keyMap);
        getCodeMap(keys);
        modeList = getModeList();
        mIR = ETIR.Builder(1);
        updateStatus();
    }

    public Air3Model(Context context, BasicRemoteItem mRemoteItem, int mIndexOfUnit) {
        this.context = context;
        this.mIndexOfUnit = mIndexOfUnit;
        this.remoteItem = mRemoteItem;
        codeMap = new HashMap<>();
        ArrayList<BasicRemoteItem.KeyMap> keys = null;
        if (this.mRemoteItem != null) {
            keys = new ArrayList<>(this.mRemoteItem.keyMap);
        } else {
            keys = new ArrayList<>(mRemoteItem.keyMap);
        }
        getCodeMap(keys);
        modeList = getModeList();
        mIR = ETIR.Builder(1);
        updateStatus();

    }

    /**
     * Builds the current selection from the AIR state and then writes the normalized values back
     * into it. A mode missing from the list falls back to index 0. A wind or temperature that the
     * mode lacks falls back to that mode's first entry.
     */
    public void updateStatus() {
        mode = modeList.indexOf(generalMode2Air3Mode(((AIR) mIR).mMode));
        if (mode < 0) {
            mode = 0;
        }

        if (modeList != null) {
            Logger.d("why_updateStatus=" + modeList.size());
        } else {
            Logger.d("why_updateStatus=0");
        }

        // With no modes at all, temp and wind stay null. air3Temp2GeneralTemp(null) then logs an
        // error and gives -1, and the wind comes back as 1.
        if ( modeList != null && modeList.size() > 0) {
            tempList = getTempList(modeList.get(mode));
            windList = getWindList(modeList.get(mode));
            wind = generalWindSpeed2Air3WindSpeed(((AIR) mIR).mWindRate);
            temp = generalTemp2Air3Temp(((AIR) mIR).mTemperature);
        }

        power = (((AIR) mIR).mPower == 1 ? POWER_ON : POWER_OFF);

        ((AIR) mIR).mTemperature = air3Temp2GeneralTemp(temp);
        ((AIR) mIR).mWindRate = air3WindSpeed2GeneralWindSpeed(wind);
        if ( modeList != null && modeList.size() > 0) {
            ((AIR) mIR).mMode = air3Mode2GeneralMode(modeList.get(mode));
        }
    }

    public void updateIRStatus(RemoteAirItem remoteDeviceItem) {
        ((AIR) mIR).setStatus(remoteDeviceItem);
    }

    /**
     * Each key string is split on commas as temp,mode,wind,power. A key whose temp field is "off"
     * is only remembered as offKey and adds no mode. If several such keys exist, the last one
     * wins.
     */
    private void getCodeMap(ArrayList<BasicRemoteItem.KeyMap> keyMaps) {
        for (int i = 0; i < keyMaps.size(); i++) {
            BasicRemoteItem.KeyMap keyMap = keyMaps.get(i);
            if (getTempFromKeyMapString(keyMap.key).equals("off")) {
                hasOff = true;
                offKey = keyMap.key;
            } else {
                String mode = getModeFromKeyMapString(keyMap.key);
                ArrayList<SortedSet<String>> modeList = codeMap.get(mode);
                // The first key seen for a mode creates two sets: index 0 holds temperatures and
                // index 1 holds wind speeds. Later keys for the same mode add to these sets, and
                // duplicates are dropped.
                if (modeList == null || modeList.size() < 1) {
                    modeList = new ArrayList<>();
                    modeList.add(new TreeSet<String>(air3TempAndWindComparator));
                    modeList.add(new TreeSet<String>(air3TempAndWindComparator));
                }
                modeList.get(0).add(getTempFromKeyMapString(keyMap.key));
                modeList.get(1).add(getWindFromKeyMapString(keyMap.key));
                if (codeMap.containsKey(mode)) {
                    codeMap.remove(mode);
                }
                codeMap.put(mode, modeList);
            }
        }
    }

    /**
     * Numeric strings sort by their value, so "9" comes before "18". A value that is not a number
     * sorts before any number, so "autowin" comes ahead of "1", "2" and "3". Two different
     * non-numeric values always return -1, so their order depends on which one is being compared.
     */
    private Comparator<String> air3TempAndWindComparator = new Comparator<String>() {
        @Override
        public int compare(String lhs, String rhs) {
            if (lhs.equals(rhs)) {
                return 0;
            }
            int i1, i2;
            try {
                i1 = Integer.valueOf(lhs);
            } catch (Exception e) {
                return -1;
            }
            try {
                i2 = Integer.valueOf(rhs);
            } catch (Exception e) {
                return 1;
            }

            return Integer.compare(i1, i2);
        }
    };

    private ArrayList<String> getTempList(String modeString) {
        ArrayList<String> tempList = new ArrayList<>();
        if (codeMap.containsKey(modeString)) {
            Set<String> tempSet = codeMap.get(modeString).get(0);
            for (Object obj : tempSet) {
                tempList.add(obj.toString());
            }
        }
        return tempList;
    }

    private ArrayList<String> getWindList(String modeString) {
        ArrayList<String> windList = new ArrayList<>();
        if (codeMap.containsKey(modeString)) {
            Set<String> windSet = codeMap.get(modeString).get(1);
            for (Object obj : windSet) {
                windList.add(obj.toString());
            }
        }
        return windList;
    }

    /**
     * The order comes from HashMap key order, not from staticModeList. The field mode is an index
     * into this list.
     */
    private ArrayList<String> getModeList() {
        ArrayList<String> modeList = new ArrayList<>();
        for (Object obj : codeMap.keySet()) {
            modeList.add(obj.toString());
        }
        return modeList;
    }

    /**
     * These four helpers throw if the key string has fewer comma-separated fields than the index
     * they read.
     */
    private String getModeFromKeyMapString(String keyMapString) {
        return keyMapString.split(",")[1];
    }

    private String getPowerFromKeyMapString(String keyMapString) {
        return keyMapString.split(",")[3];
    }

    private String getTempFromKeyMapString(String keyMapString) {
        return keyMapString.split(",")[0];
    }

    private String getWindFromKeyMapString(String keyMapString) {
        return keyMapString.split(",")[2];
    }

    /**
     * Steps forward through staticModeList, wrapping around, until it reaches a mode this remote
     * has. The current mode is reached again after a full cycle, so the loop ends. For example,
     * with modes {cool, heat} and current cool, it moves to dry, wind and heat, and heat is
     * returned.
     */
    private String getNextMode() {
        String mode = staticModeList[(ArrayUtils.indexOf(staticModeList, modeList.get(this.mode)) + 1) % staticModeList.length];
        while (!modeList.contains(mode)) {
            mode = staticModeList[(ArrayUtils.indexOf(staticModeList, mode) + 1) % staticModeList.length];
        }
        return mode;
    }

    /**
     * Wraps around: the last wind speed is followed by the first one. If the current wind is not
     * in the list, indexOf gives -1 and the result is the first entry.
     */
    private String getNextWind() {
        return windList.get((windList.indexOf(wind) + 1) % windList.size());
    }

    /**
     * Unlike mode and wind, temperature stops at the ends instead of wrapping. For example, with
     * temperatures [16..30], pressing up at 30 stays at 30 and pressing down at 16 stays at 16. An
     * empty list throws in either direction.
     */
    private String getNextTemp(int delta) {
        if (delta == 1) {
            if (tempList.indexOf(temp) >= tempList.size() - 1) {
                return tempList.get(tempList.size() - 1);
            }
            return tempList.get((tempList.indexOf(temp) + 1) % tempList.size());
        } else {
            if (tempList.indexOf(temp) < 1 && tempList.size() > 0) {
                return tempList.get(0);
            }
            return tempList.get((tempList.indexOf(temp) + tempList.size() - 1) % tempList.size());
        }
    }

    public boolean containsMode(String mode) {
        if (modeList != null) {
            return modeList.contains(mode);
        } else {
            return false;
        }
    }

    public boolean containsWind(String wind) {
        if (windList != null) {
            return windList.contains(wind);
        } else {
            return false;
        }
    }

    private String generalMode2Air3Mode(int generalMode) {
        switch (generalMode) {
            case 1:
                return AUTO_MODE;
            case 2:
                return COOL_MODE;
            case 3:
                return DRY_MODE;
            case 5:
                return HEAT_MODE;
            case 4:
                return WIND_MODE;
            default:
                return AUTO_MODE;
        }
    }

    private int air3Mode2GeneralMode(String air3Mode) {
        switch (air3Mode) {
            case AUTO_MODE:
                return 1;
            case COOL_MODE:
                return 2;
            case DRY_MODE:
                return 3;
            case HEAT_MODE:
                return 5;
            case WIND_MODE:
                return 4;
            default:
                return 1;
        }

    }

    /**
     * If the mapped speed is not offered by the current mode, the mode's first speed is used. This
     * throws if the mode has no wind entries.
     */
    private String generalWindSpeed2Air3WindSpeed(int generalWindSpeed) {
        String air3WindSpeed;
        switch (generalWindSpeed) {
            case 4:
                air3WindSpeed = LARGE_WIND;
                break;
            case 3:
                air3WindSpeed = MIDDLE_WIND;
                break;
            case 1:
                air3WindSpeed = AUTO_WIND;
                break;
            case 2:
                air3WindSpeed = SMALL_WIND;
                break;
            default:
                air3WindSpeed = AUTO_WIND;
                break;
        }

        if (!windList.contains(air3WindSpeed)) {
            air3WindSpeed = windList.get(0);
        }
        return air3WindSpeed;
    }

    /**
     * Empty or unknown strings map to 1, the same value as auto.
     */
    private int air3WindSpeed2GeneralWindSpeed(String air3WindSpeed) {
        if (!TextUtils.isEmpty(air3WindSpeed)) {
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
        }
        return 1;
    }

    public boolean isPowerOn() {
        return power.equals(POWER_ON);
    }

    /**
     * If mode is past the end of the list, the mode is reported as auto.
     */
    public int getGeneralMode() {
        int result;
        if (mode < modeList.size()) {
            result = air3Mode2GeneralMode(modeList.get(mode));
        } else {
            result = air3Mode2GeneralMode(AUTO_MODE);
        }
        return result;
    }

    public int getGeneralWind() {
        return air3WindSpeed2GeneralWindSpeed(wind);

    }

    public int getGeneralTemp() {
        return air3Temp2GeneralTemp(temp);
    }

    /**
     * The current state is sent as temp,mode,wind,power, the same layout as the key strings. When
     * power is off and no key matches that combination, the remembered "off" key is used instead.
     */
    public byte[] getAirCommand() {
        byte[] result = null;
        if (mRemoteItem != null) {
            result = ((AIR) mIR).getFormatData(mRemoteItem, temp + "," + modeList.get(mode) + "," + wind + "," + power);
            if (result == null && power.equals(POWER_OFF) && hasOff) {
                result = ((AIR) mIR).getFormatData(mRemoteItem, offKey);
            }
        } else {
            result = ((AIR) mIR).getFormatData(remoteItem, temp + "," + modeList.get(mode) + "," + wind + "," + power);
            if (result == null && power.equals(POWER_OFF) && hasOff) {
                result = ((AIR) mIR).getFormatData(remoteItem, offKey);
            }
        }
        return result;
    }

    /**
     * When the unit is on, temperatures between -20 and 80 use the normal temperature display.
     * Values from 100 to 199 are shown as a percentage, for example 145 becomes "45%". The values
     * 201, 202 and 203 show a strength label. Other values from 200 to 300 show an empty string,
     * and anything else shows "--".
     */
    public String getTempTextByMode() {

        int temperatrue = ((AIR) mIR).mTemperature;
        String tmpStr = "";
        boolean isOff = power.equals(POWER_OFF);
        if (isOff) {
            tmpStr = "";
        } else {

            if (temperatrue < -20 || temperatrue > 80) {
                if (temperatrue >= 100 && temperatrue < 200) {
                    tmpStr = (temperatrue - 100) + "%";
                } else if (temperatrue >= 200 && temperatrue <= 300) {
                    if (201 == temperatrue) {
                        tmpStr = SPECIIAL_MODE_201;
                    } else if (202 == temperatrue) {
                        tmpStr = SPECIIAL_MODE_202;
                    } else if (203 == temperatrue) {
                        tmpStr = SPECIIAL_MODE_203;
                    }
                } else {
                    tmpStr = "--";
                }
            } else {
                tmpStr = ((AIR) mIR).showTempByTemperatrue(context, mIndexOfUnit);
            }
        }

        return tmpStr;
    }

    /**
     * Mode, wind and temperature buttons do nothing while the power is off. Each branch computes
     * the next value twice, once for the AIR state and once for the local field. Both calls give
     * the same result because the field is only assigned after the second call.
     */
    public void viewClick(View view) {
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
                if (!power.equals(POWER_OFF)) {
                    ((AIR) mIR).mMode = air3Mode2GeneralMode(getNextMode());
                    mode = modeList.indexOf(getNextMode());
                }
                break;
            case R.id.rate_click_tv:
                if (!power.equals(POWER_OFF)) {
                    ((AIR) mIR).mWindRate = air3WindSpeed2GeneralWindSpeed(getNextWind());
                    wind = getNextWind();
                }
                break;
            case R.id.text_air_up:
                if (!power.equals(POWER_OFF)) {
                    ((AIR) mIR).mTemperature = air3Temp2GeneralTemp(getNextTemp(1));
                    temp = getNextTemp(1);
                }
                break;
            case R.id.text_air_down:
                if (!power.equals(POWER_OFF)) {
                    ((AIR) mIR).mTemperature = air3Temp2GeneralTemp(getNextTemp(-1));
                    temp = getNextTemp(-1);
                }
                break;
        }
    }

    /**
     * A temperature that is not a number is logged and gives -1.
     */
    private int air3Temp2GeneralTemp(String air3Temp) {
        int result = -1;
        try {
            result = Integer.valueOf(air3Temp);
        } catch (Exception e) {
            e.printStackTrace();
            WoUtils.logInstalBugAndFirebase("Remote codeType3 Temperature Error: " + air3Temp);
        }
        return result;
    }

    /**
     * If the mode does not offer the requested temperature, the lowest temperature in sort order
     * is used. This throws when the mode has no temperatures.
     */
    private String generalTemp2Air3Temp(int generalTemp) {
        if (tempList.contains("" + generalTemp)) {
            return "" + generalTemp;
        } else {
            return tempList.get(0);
        }

    }
}
