package com.weldaza.remote.utils;

public class RemoteUtils {

    /**
     * Type t and t + 14 give the same index, e.g. 3 and 17 both give 3 (IPTV). DIY (9) has no +14
     * alias, so 23 maps to index 9 (air cleaner), which belongs to type 10. Any other value,
     * including 0, falls back to index 1 (TV).
     */
    public static int getResInt(int type) {
        // Maps a device type (also offset by 14) to its index in
        // ETGlobal.mDeviceImages / ETGlobal.mDeviceName.
        int resInt;
        switch (type) {
            case 1:
            case 15:
                resInt = 0;
                break;
            case 2:
            case 16:
                resInt = 1;
                break;
            case 3:
            case 17:
                resInt = 3;
                break;
            case 4:
            case 18:
                resInt = 4;
                break;
            case 5:
            case 19:
                resInt = 5;
                break;
            case 6:
            case 20:
                resInt = 6;
                break;
            case 7:
            case 21:
                resInt = 7;
                break;
            case 8:
            case 22:
                resInt = 8;
                break;
            case 9:
                resInt = 13;
                break;
            case 10:
            case 23:
                resInt = 9;
                break;
            case 11:
            case 24:
                resInt = 10;
                break;
            case 12:
            case 25:
                resInt = 11;
                break;
            case 13:
            case 26:
                resInt = 12;
                break;
            case 14:
            case 27:
                resInt = 2;
                break;
            default:
                resInt = 1;
        }
        return resInt;
    }

}
