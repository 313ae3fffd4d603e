package com.weldaza.remote.utils;

import android.support.annotation.IntDef;

import com.weldaza.remote.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ETGlobal {

    /**
     * Device types in list order; the final 0xFF000000 entry is not a device type, so code reading
     * this array must handle it before treating an entry as a type.
     */
    public static int[] mDeviceTypes =
            {ETGlobal.COMMAND_DEVICE_TYPE_AIR,
                    ETGlobal.COMMAND_DEVICE_TYPE_TV,
                    ETGlobal.COMMAND_DEVICE_TYPE_LIGHT,
                    ETGlobal.COMMAND_DEVICE_TYPE_FAN,
                    ETGlobal.COMMAND_DEVICE_TYPE_PJT,
                    ETGlobal.COMMAND_DEVICE_TYPE_DVD,
                    ETGlobal.COMMAND_DEVICE_TYPE_STB,
                    ETGlobal.COMMAND_DEVICE_TYPE_IPTV,
                    ETGlobal.COMMAND_DEVICE_TYPE_ADO,
                    ETGlobal.COMMAND_DEVICE_TYPE_CAMERA,
                    ETGlobal.COMMAND_DEVICE_TYPE_AP,
                    ETGlobal.COMMAND_DEVICE_TYPE_HW,
                    ETGlobal.COMMAND_DEVICE_TYPE_ROBOT,
                    ETGlobal.COMMAND_DEVICE_TYPE_DIY,
                    0xFF000000}; // marker for the add-device entry

    /**
     * Indexed by RemoteUtils.getResInt, not by the position of a type in mDeviceTypes; the orders
     * differ, so reordering either array breaks the pairing. The extra last entry (index 14) has
     * no name in mDeviceName.
     */
    public static int[] mDeviceImages =
            {R.drawable.device_type_air_conditioner,
                    R.drawable.device_type_tv,
                    R.drawable.device_type_light,
                    R.drawable.device_type_iptv,
                    R.drawable.device_type_stb,
                    R.drawable.device_type_dvd,
                    R.drawable.device_type_fan,
                    R.drawable.device_type_projector,
                    R.drawable.device_type_camera,
                    R.drawable.device_type_air_cleaner,
                    R.drawable.device_type_speaker,
                    R.drawable.device_type_water_heater,
                    R.drawable.device_type_sweeping_robot,
                    R.drawable.device_type_diy,
                    R.drawable.ic_all_add};

    /**
     * Parallel to mDeviceImages for indices 0 to 13; it is one entry shorter, so index 14 is valid
     * for images only.
     */
    public static int[] mDeviceName =
            {R.string.text_type_AirCondition,
                    R.string.text_type_TV,
                    R.string.text_type_light,
                    R.string.text_type_IPTV,
                    R.string.text_type_Set_Top_Box,
                    R.string.text_type_DVD,
                    R.string.text_type_Fan,
                    R.string.text_type_Projector,
                    R.string.text_type_Camera,
                    R.string.text_type_Airpurifier,
                    R.string.text_type_Speaker,
                    R.string.text_type_Waterheater,
                    R.string.text_type_Robot,
                    R.string.text_type_Customize};

    /**
     * Source-only annotation limiting command ints to the listed values; COMMAND_CMD_MODE_GET is
     * not listed, so annotated parameters flag it.
     */
    @IntDef({COMMAND_CMD_NONE,
            COMMAND_CMD_OK,
            COMMAND_CMD_VER,
            COMMAND_CMD_STATUS,
            COMMAND_CMD_ACTH,
            COMMAND_CMD_SCAN,
            COMMAND_CMD_SETL,
            COMMAND_CMD_OTA_PROC,
            COMMAND_CMD_SCAN_WIFI,
            COMMAND_CMD_ISR_LEARN,
            COMMAND_CMD_ISR_SEND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommandType {
    }

    public static final int COMMAND_CMD_NONE = 0;
    public static final int COMMAND_CMD_OK = 1;
    public static final int COMMAND_CMD_VER = 2;
    public static final int COMMAND_CMD_STATUS = 3;
    public static final int COMMAND_CMD_ACTH = 4;
    public static final int COMMAND_CMD_SCAN = 5;
    public static final int COMMAND_CMD_SETL = 6;
    public static final int COMMAND_CMD_OTA_PROC = 7;
    public static final int COMMAND_CMD_SCAN_WIFI = 8;
    public static final int COMMAND_CMD_ISR_LEARN = 9;
    public static final int COMMAND_CMD_ISR_SEND = 10;
    public static final int COMMAND_CMD_MODE_GET = 11;

    /**
     * COMMAND_DEVICE_TYPE_UNKOWN (0) is accepted by this annotation but appears in neither
     * mDeviceTypes nor getResInt.
     */
    @IntDef({COMMAND_DEVICE_TYPE_UNKOWN,
            COMMAND_DEVICE_TYPE_AIR,
            COMMAND_DEVICE_TYPE_TV,
            COMMAND_DEVICE_TYPE_IPTV,
            COMMAND_DEVICE_TYPE_STB,
            COMMAND_DEVICE_TYPE_DVD,
            COMMAND_DEVICE_TYPE_FAN,
            COMMAND_DEVICE_TYPE_PJT,
            COMMAND_DEVICE_TYPE_CAMERA,
            COMMAND_DEVICE_TYPE_AP,
            COMMAND_DEVICE_TYPE_ADO,
            COMMAND_DEVICE_TYPE_HW,
            COMMAND_DEVICE_TYPE_ROBOT,
            COMMAND_DEVICE_TYPE_DIY,
            COMMAND_DEVICE_TYPE_LIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommandDeviceType {
    }

    /**
     * Numeric values are matched directly by the cases in RemoteUtils.getResInt, including the
     * same value plus 14; changing one here requires changing it there.
     */
    public static final int COMMAND_DEVICE_TYPE_UNKOWN = 0x00;
    public static final int COMMAND_DEVICE_TYPE_AIR = 0x01;
    public static final int COMMAND_DEVICE_TYPE_TV = 0x02;
    public static final int COMMAND_DEVICE_TYPE_IPTV = 0x03;
    public static final int COMMAND_DEVICE_TYPE_STB = 0x04;
    public static final int COMMAND_DEVICE_TYPE_DVD = 0x05;
    public static final int COMMAND_DEVICE_TYPE_FAN = 0x06;
    public static final int COMMAND_DEVICE_TYPE_PJT = 0x07;
    public static final int COMMAND_DEVICE_TYPE_CAMERA = 0x08;
    public static final int COMMAND_DEVICE_TYPE_DIY = 0x09;
    public static final int COMMAND_DEVICE_TYPE_AP = 0x0a;            //空气净化器
    public static final int COMMAND_DEVICE_TYPE_ADO = 0x0b;
    public static final int COMMAND_DEVICE_TYPE_HW = 0x0c;
    public static final int COMMAND_DEVICE_TYPE_ROBOT = 0x0d;
    public static final int COMMAND_DEVICE_TYPE_LIGHT = 0x0e;         // 灯

    /**
     * Result error codes; values jump from 3 to 20, so they cannot be used as contiguous array
     * indices.
     */
    @IntDef({ CMD_RESULT_ERROR_TIMER_OUT,
            CMD_RESULT_ERROR_BASE64_DECODE,
            CMD_RESULT_ERROR_PAYLOAD_ERROR,
            CMD_RESULT_ERROR_UNKOWN_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CmdResultError {
    }

    public static final int CMD_RESULT_ERROR_TIMER_OUT = 1;

    public static final int CMD_RESULT_ERROR_BASE64_DECODE = 2;

    public static final int CMD_RESULT_ERROR_PAYLOAD_ERROR = 3;

    public static final int CMD_RESULT_ERROR_UNKOWN_ERROR = 20;


}
