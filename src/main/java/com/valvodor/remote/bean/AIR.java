package com.valvodor.remote.bean;

import android.content.Context;
import android.util.Log;

import com.valvodor.remote.deviceroom.RemoteAirItem;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.face.IR;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.R;

import java.util.Arrays;
import java.util.Locale;

/**
 * Holds one air-conditioner state and turns it into IR frames; fields are kept as ints but sent as
 * single bytes.
 */
public final class AIR implements IR {

    //电源开关 1打开 0关闭
    public int mPower = 1;

    //（16-30）
    public int mTemperature = 25;

    //风速 1低 2中 3高 4自动
    public int mWindRate = 1;

    //风向（1-3）
    public int mWindDirection = 2;

    //1开启自动风向，0关闭
    public int mAutomaticWindDirection = 1;

    //运行模式（1制冷 2送风 3加热 4自动温度 5除湿）
    public int mMode = 2;

    //按键类型 1电源 2模式 3风量 4风向 5自动风向 6温度加 7温度减
    public int mKey = 1;

    public int mState = 0;

    private boolean isSpecialMode = false;

    public boolean isSpecialMode() {
        return isSpecialMode;
    }

    public void setSpecialMode(boolean specialMode) {
        isSpecialMode = specialMode;
    }

    /**
     * Keycodes 3, 5, 7, 9, 11 and 13 step one setting and record which key type was pressed in
     * mKey; any other value changes nothing.
     */
    public void SetKey(int keyvalue) {
        //切换运行模式
        if (keyvalue == 3) {
            // Normal cycle runs 1 to 5 and wraps to 1, e.g. mode 5 becomes 1.
            if (!isSpecialMode) {
                if (mMode == 5) {
                    mMode = 1;
                } else {
                    mMode++;
                }
            } else {
                // Special mode never lands on 1: from 5 or 1 it jumps to 2, so the cycle is 2, 3,
                // 4, 5, 2.
                if (mMode == 5 || mMode == 1) {
                    mMode = 2;
                } else {
                    mMode++;
                }
            }
            mKey = 2;
        }

        //温度加
        if (keyvalue == 11) {
            // Temperature only moves in modes 1, 2 and 5; in other modes the key type is still
            // recorded.
            if (mMode == 1 || mMode == 2 || mMode == 5) {
                // Clamps at 30, so 30 stays 30; a value set above 30 through SetTemp is pulled
                // back to 30.
                if (mTemperature < 30) {
                    mTemperature++;
                } else {
                    mTemperature = 30;
                }
            }
            mKey = 6;
        }
        //温度减
        if (keyvalue == 13) {
            if (mMode == 1 || mMode == 2 || mMode == 5) {
                // Clamps at 16; a value set below 16 through SetTemp is pulled back to 16.
                if (mTemperature > 16) {
                    mTemperature--;
                } else {
                    mTemperature = 16;
                }
            }
            mKey = 7;
        }

        //自动风向开关
        if (keyvalue == 9) {
            if (mAutomaticWindDirection == 1) {
                mAutomaticWindDirection = 0;
            } else {
                mAutomaticWindDirection = 1;
            }
            mKey = 5;
        }

        if (keyvalue == 5) {
            // Cycles 1 to 4, e.g. 4 becomes 1; any value of 4 or more wraps to 1.
            if (mWindRate >= 4) {
                mWindRate = 1;
            } else {
                mWindRate++;
            }
            mKey = 3;
        }
        if (keyvalue == 7) {
            // Cycles 1 to 3; choosing a fixed direction also turns automatic direction off.
            if (mWindDirection >= 3) {
                mWindDirection = 1;
            } else {
                mWindDirection++;
            }
            mAutomaticWindDirection = 0;
            mKey = 4;
        }
    }

    public void setPowerOn() {
        mPower = 1;
        mKey = 1;
    }

    public void setPowerOff() {
        mPower = 0;
        mKey = 1;
    }

    public byte GetTemp() {
        return (byte) mTemperature;
    }

    //获取根据不同单位说显示的字符串
    public String showTempByTemperatrue(Context context, int tempUnit) {
       return getDifTem(context, tempUnit, GetTemp());
    }

    /**
     * Unit 0 shows Celsius; any other value converts to Fahrenheit before formatting.
     */
    public static String getDifTem(Context context,int tempUnit,int temperatrue){
        String temp;
        if (tempUnit == 0) { //0:c   1:f
            temp = context.getResources().getString(R.string.str_temp_c);
            temp = String.format(Locale.getDefault(),temp, temperatrue);
        } else {
            temp = context.getResources().getString(R.string.str_temp_f);
            temp = String.format(Locale.getDefault(),temp, Utils.celsiusToFahrenheit(temperatrue));
        }
        return temp;
    }

    public void SetTemp(byte temp) {
        mTemperature = temp;
    }

    public byte GetWindRate() {
        return (byte) mWindRate;
    }

    public void SetWindRate(byte windrate) {
        mWindRate = windrate;
    }

    public byte GetWindDir() {
        return (byte) mWindDirection;
    }

    public void SetWindDir(byte winddir) {
        mWindDirection = winddir;
    }

    public byte GetAutoWindDir() {
        return (byte) mAutomaticWindDirection;
    }

    public void SetAutoWindDir(byte autowinddir) {
        mAutomaticWindDirection = autowinddir;
    }

    public byte GetMode() {
        return (byte) mMode;
    }

    public void SetMode(byte mode) {
        mMode = mode;
    }

    public byte GetPower() {
        return (byte) mPower;
    }

    public void SetPower(byte power) {
        mPower = power;
    }

    public void SetState(int state) {
        mState = state;
    }

    public byte GetState() {
        return (byte) mState;
    }

    private static final String TAG = "AIR";

    public byte[] getFormatData(BasicRemoteItem item, String keyName) {
        return getFormatData(new RemoteDeviceItem(item), keyName);
    }

    /**
     * Finds the first key map entry whose key matches keyName and returns its slice of the stored
     * code plus a trailing sum byte; returns null if nothing matches or the code is too short.
     */
    public byte[] getFormatData(RemoteDeviceItem item, String keyName) {
        Log.d(TAG, "getFormatData: " + item.codeType);
        Log.d(TAG, "getFormatData: " + keyName);
        Log.d(TAG, "getFormatData: " + keyName);
        Log.d(TAG, "getFormatData code: " + Arrays.toString(item.getCode()));
        byte[] key = item.getCode();
        Log.d(TAG, "getFormatData:keyMap " + item.keyMap);
        for(BasicRemoteItem.KeyMap keyMap : item.keyMap) {
            Log.d(TAG, "getFormatData key: " + keyMap.key);
            boolean statusKey;
            // When keyName is shorter than the map key a substring match is enough, otherwise the
            // keys must be equal.
            statusKey = (keyName.length() < keyMap.key.length() ? keyMap.key.contains(keyName) : keyMap.key.equals(keyName));
            if(statusKey) {
                Log.d(TAG, "getFormatData: statusKey");
                Log.d(TAG, "getFormatData:key " + key.length);
                Log.d(TAG, "getFormatData:keyItem.startIndex： " + keyMap.startIndex);
                // Needs at least startIndex + keyLength bytes, so a slice ending exactly at the
                // end of the code is accepted.
                if(key.length >= keyMap.startIndex + keyMap.keyLength) {
                    byte[] frame = new byte[keyMap.keyLength + 1];
                    System.arraycopy(key, keyMap.startIndex, frame, 0, keyMap.keyLength);
                    for(int i = 0; i < frame.length - 1; ++i) {
                        // The last byte is the low 8 bits of the unsigned byte sum, e.g. 0x80 +
                        // 0x90 gives 0x10.
                        frame[keyMap.keyLength] += frame[i] & 0xFF;
                    }
                    return frame;
                }
                // Only the first matching entry is tried; a failed length check returns null
                // without looking at later entries.
                break;
            }
        }
        return null;
    }

    @Override
    public byte[] getFormatData(RemoteDeviceItem item, int keyName) {
        byte[] key = item.getCode();
        int i, count = 0;
        // OR with 1 makes every even keycode odd, e.g. 10 becomes 11 for temperature up.
        SetKey(1 | keyName);
        // Frame is 2 header bytes, the code, and 1 checksum byte; bytes 4 to 10 are overwritten
        // with the state, so the code must be at least 9 bytes long or indexing fails.
        byte[] frame = new byte[key.length + 3];
        System.arraycopy(key, 0, frame, 2, key.length);
        frame[0] = 0x30;
        frame[1] = 0x01;
        frame[4] = GetTemp();
        frame[5] = GetWindRate();
        frame[6] = GetWindDir();
        frame[7] = GetAutoWindDir();
        frame[8] = GetPower();
        frame[9] = (byte) mKey;
        frame[10] = GetMode();
        // Checksum is the low byte of the sum of all earlier bytes taken as unsigned.
        for (i = 0; i < frame.length - 1; i++) {
            count += frame[i] & 0xFF;
        }
        frame[frame.length - 1] = (byte) count;
        return frame;
    }

    @Override
    public byte[] getFormatData(BasicRemoteItem item, int keyName) {
        byte[] key = item.getCode();
        int i, count = 0;
        // Same frame layout as the RemoteDeviceItem overload above.
        SetKey(1 | keyName);
        byte[] frame = new byte[key.length + 3];
        System.arraycopy(key, 0, frame, 2, key.length);
        frame[0] = 0x30;
        frame[1] = 0x01;
        frame[4] = GetTemp();
        frame[5] = GetWindRate();
        frame[6] = GetWindDir();
        frame[7] = GetAutoWindDir();
        frame[8] = GetPower();
        frame[9] = (byte) mKey;
        frame[10] = GetMode();
        for (i = 0; i < frame.length - 1; i++) {
            count += frame[i] & 0xFF;
        }
        frame[frame.length - 1] = (byte) count;
        return frame;
    }


    public void changeState(int keyName) {
        SetKey(1 | keyName);
    }

    /**
     * Odd-length input drops its final character; non-hex pairs throw NumberFormatException.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            int start = i * 2;
            data[i] = (byte) Integer.parseInt(s.substring(start, start + 2), 16);
        }
        return data;
    }

    /**
     * Copies the stored state without range checks; values are narrowed to bytes.
     */
    public void setStatus(RemoteAirItem item) {
        SetAutoWindDir((byte) item.getDiretionAuto());
        SetMode((byte) item.getMode());
        SetPower((byte) item.getPower());
        SetTemp((byte) item.getTemperature());
        SetWindDir((byte) item.getDiretion());
        SetWindRate((byte) item.getRate());

    }
}
