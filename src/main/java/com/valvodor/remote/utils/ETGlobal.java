package com.valvodor.remote.utils;

import android.graphics.Color;

import androidx.annotation.IntDef;

import com.valvodor.remote.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds the protocol codes for command results, command kinds and device kinds, plus the parallel
 * resource tables used to show each device kind.
 */
public final class ETGlobal {
    // error type
    public static final int CMD_RESULT_ERROR_TIMER_OUT = 0x01;
    public static final int CMD_RESULT_ERROR_BASE64_DECODE = 0x02;
    public static final int CMD_RESULT_ERROR_PAYLOAD_ERROR = 0x03;
    public static final int CMD_RESULT_ERROR_UNKOWN_ERROR = 0x14;

    // command type
    public static final int COMMAND_CMD_NONE = 0x00;
    public static final int COMMAND_CMD_OK = 0x01;
    public static final int COMMAND_CMD_VER = 0x02;
    public static final int COMMAND_CMD_STATUS = 0x03;
    public static final int COMMAND_CMD_ACTH = 0x04;
    public static final int COMMAND_CMD_SCAN = 0x05;
    public static final int COMMAND_CMD_SETL = 0x06;
    public static final int COMMAND_CMD_OTA_PROC = 0x07;
    public static final int COMMAND_CMD_SCAN_WIFI = 0x08;
    public static final int COMMAND_CMD_ISR_LEARN = 0x09;
    public static final int COMMAND_CMD_ISR_SEND = 0x0A;
    public static final int COMMAND_CMD_MODE_GET = 0x0B;

    // command device type
    public static final int COMMAND_DEVICE_TYPE_UNKOWN = 0x0000;
    public static final int COMMAND_DEVICE_TYPE_AIR = 0x0001;
    public static final int COMMAND_DEVICE_TYPE_TV = 0x0002;
    public static final int COMMAND_DEVICE_TYPE_IPTV = 0x0003;
    public static final int COMMAND_DEVICE_TYPE_STB = 0x0004;
    public static final int COMMAND_DEVICE_TYPE_DVD = 0x0005;
    public static final int COMMAND_DEVICE_TYPE_FAN = 0x0006;
    public static final int COMMAND_DEVICE_TYPE_PJT = 0x0007;
    public static final int COMMAND_DEVICE_TYPE_CAMERA = 0x0008;
    /**
     * Codes are not listed in numeric order here or in mDeviceTypes. 0x0009 (DIY) and 0x000A (AP)
     * come after the others, so position in an array never equals the code.
     */
    public static final int COMMAND_DEVICE_TYPE_ADO = 0x000B;
    public static final int COMMAND_DEVICE_TYPE_AP = 0x000A;
    public static final int COMMAND_DEVICE_TYPE_HW = 0x000C;
    public static final int COMMAND_DEVICE_TYPE_ROBOT = 0x000D;
    public static final int COMMAND_DEVICE_TYPE_DIY = 0x0009;
    public static final int COMMAND_DEVICE_TYPE_LIGHT = 0x000E;


    /**
     * Source-only retention: the check applies at compile time, and the annotation is gone at
     * runtime.
     */
    @IntDef({CMD_RESULT_ERROR_TIMER_OUT,
            CMD_RESULT_ERROR_BASE64_DECODE,
            CMD_RESULT_ERROR_PAYLOAD_ERROR,
            CMD_RESULT_ERROR_UNKOWN_ERROR
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CmdResultError {
    }

    @IntDef({COMMAND_CMD_NONE,
            COMMAND_CMD_OK,
            COMMAND_CMD_VER,
            COMMAND_CMD_STATUS,
            COMMAND_CMD_ACTH,
            COMMAND_CMD_OTA_PROC,
            COMMAND_CMD_SCAN,
            COMMAND_CMD_SETL,
            COMMAND_CMD_SCAN_WIFI,
            COMMAND_CMD_ISR_LEARN,
            COMMAND_CMD_ISR_SEND,
            COMMAND_CMD_MODE_GET
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommandType {
    }

    @IntDef({COMMAND_DEVICE_TYPE_AIR,
            COMMAND_DEVICE_TYPE_AP,
            COMMAND_DEVICE_TYPE_TV,
            COMMAND_DEVICE_TYPE_IPTV,
            COMMAND_DEVICE_TYPE_STB,
            COMMAND_DEVICE_TYPE_DVD,
            COMMAND_DEVICE_TYPE_FAN,
            COMMAND_DEVICE_TYPE_PJT,
            COMMAND_DEVICE_TYPE_CAMERA,
            COMMAND_DEVICE_TYPE_ADO,
            COMMAND_DEVICE_TYPE_HW,
            COMMAND_DEVICE_TYPE_ROBOT,
            COMMAND_DEVICE_TYPE_DIY,
            COMMAND_DEVICE_TYPE_LIGHT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommandDeviceType {
    }

    /**
     * Parallel to mDeviceImages, mDeviceControlImages, mAddIrImageRes and mDeviceName: the same
     * index picks the same device kind in every array. The trailing Color.BLACK gives this array
     * one entry more than the others, so its length must not be used to loop over them.
     */
    public static int [] mDeviceTypes = {
            COMMAND_DEVICE_TYPE_AIR,
            COMMAND_DEVICE_TYPE_TV,
            COMMAND_DEVICE_TYPE_LIGHT,
            COMMAND_DEVICE_TYPE_FAN,
            COMMAND_DEVICE_TYPE_PJT,
            COMMAND_DEVICE_TYPE_DVD,
            COMMAND_DEVICE_TYPE_STB,
            COMMAND_DEVICE_TYPE_IPTV,
            COMMAND_DEVICE_TYPE_ADO,
            COMMAND_DEVICE_TYPE_CAMERA,
            COMMAND_DEVICE_TYPE_AP,
            COMMAND_DEVICE_TYPE_HW,
            COMMAND_DEVICE_TYPE_ROBOT,
            COMMAND_DEVICE_TYPE_DIY,
            Color.BLACK
    };

    /**
     * Indexed by the position a type holds in mDeviceTypes, not by the type code. Reordering one
     * array without the others mismatches icons and names.
     */
    public static int[] mDeviceImages = {R.drawable.ic_air_2,
            R.drawable.ic_tv_2,
            R.drawable.ic_light_2,
            R.drawable.ic_fan_2,
            R.drawable.ic_pjt_2,
            R.drawable.ic_dvd_2,
            R.drawable.ic_stb_2,
            R.drawable.ic_iptv_2,
            R.drawable.ic_ado_2,
            R.drawable.ic_camera_2,
            R.drawable.ic_ap_2,
            R.drawable.ic_hw_2,
            R.drawable.ic_rob_2,
            R.drawable.ic_diy_2,
    };

    public static int[] mDeviceControlImages = {
            R.drawable.ic_air_1,
            R.drawable.ic_tv_1,
            R.drawable.ic_light_1,
            R.drawable.ic_fan_1,
            R.drawable.ic_pjt_1,
            R.drawable.ic_dvd_1,
            R.drawable.ic_stb_1,
            R.drawable.ic_iptv_1,
            R.drawable.ic_ado_1,
            R.drawable.ic_camera_1,
            R.drawable.ic_ap_1,
            R.drawable.ic_hw_1,
            R.drawable.ic_rob_1,
            R.drawable.ic_diy_1,
    };

    public static int[] mAddIrImageRes = {R.drawable.ic_airold,
            R.drawable.ic_tvold,
            R.drawable.ic_lightold,
            R.drawable.ic_fanold,
            R.drawable.ic_pjtold,
            R.drawable.ic_dvdold,
            R.drawable.ic_stbold,
            R.drawable.ic_iptvold,
            R.drawable.ic_adoold,
            R.drawable.ic_cameraold,
            R.drawable.ic_apold,
            R.drawable.ic_hwold,
            R.drawable.ic_rbold,
            R.drawable.ic_diyold,
    };

    /**
     * Name resources follow mDeviceTypes order. RemoteUtils.getResInt returns indexes into this
     * array, so its range 0 to 13 must match the length here.
     */
    public static int[] mDeviceName = {
            R.string.theme_00,
            R.string.theme_10,
            R.string.theme_12,
            R.string.theme_05,
            R.string.theme_08,
            R.string.theme_03,
            R.string.theme_04,
            R.string.theme_06,
            R.string.theme_01,
            R.string.theme_11,
            R.string.theme_09,
            R.string.theme_13,
            R.string.theme_07,
            R.string.theme_02,
    };

}
