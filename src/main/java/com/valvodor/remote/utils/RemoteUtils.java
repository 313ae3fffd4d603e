package com.valvodor.remote.utils;

import android.content.Context;

import androidx.annotation.NonNull;

public class RemoteUtils {

    //获取主题名称
    @NonNull
    public static String getRemoteTypeName(Context context, int remoteType) {
        // Relies on getResInt returning an index that is valid for mDeviceName.
        return context.getResources().getString(ETGlobal.mDeviceName[getResInt(remoteType)]);
    }

    /**
     * Maps a remote type code to an index into ETGlobal.mDeviceName and the parallel arrays. Codes
     * 0x0F to 0x1B are a second range that maps to the same index as the matching low code, except
     * 0x09, which has no pair. Any unknown code falls back to index 1, so the result is always in
     * range.
     */
    public static int getResInt(int remoteType) {
        switch (remoteType) {
            case 0x01:
            case 0x0f:
                return  0;
            case 0x03:
            case 0x11:
                return 3;
            case 0x04:
            case 0x12:
                return 4;
            case 0x05:
            case 0x13:
                return 5;
            case 0x06:
            case 0x14:
                return 6;
            case 0x07:
            case 0x15:
                return 7;
            case 0x08:
            case 0x16:
                return 8;
            case 0x09:
                return 13;
            case 0x0A:
            case 0x17:
                return 9;
            case 0x0B:
            case 0x18:
                return 10;
            case 0x0C:
            case 0x19:
                return 11;
            case 0x0D:
            case 0x1A:
                return 12;
            case 0x0E:
            case 0x1B:
                return 2;
            case 0x00:
            case 0x02:
            // 0x0A0 is 160. It and 0x00 and 0x02 give the same result as default, listed only for
            // clarity.
            case 0x0A0:
            default:
                return 1;
        }
    }


}
