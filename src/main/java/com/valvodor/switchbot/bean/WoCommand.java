package com.valvodor.switchbot.bean;

import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.wodevice.bot.BotCustomizeAction;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public abstract class WoCommand extends WoBasicDevice {
    private static final String TAG = "WoCommand";
    protected byte[] EncKey = new byte[4];
    public static final int WOCODE_VERSION = 0;

    public static final double WOCODE_PROTOCL_VERSION = 0.1;

    public static final int WOCODE_MAGIC_POS = 0;
    public static final int WOCODE_MAGIC_WORD = 87;//'W'
    public static final int WOCODE_REQ_HEADER_POS = 1;
    public static final int WOCODE_REQ_KEY_POS = 2;
    public static final int WOCODE_REQ_KEY_LEN = 4;

    public static final int WOCODE_REQ_NOKEY_PAYLOAD_POS = 2;
    public static final int WOCODE_REQ_WITHKEY_PAYLOAD_POS = 6;

    public static final int WOCODE_REQ_ACT_INVERSE_POS = 0;
    public static final int WOCODE_REQ_ACT_MODE_POS = 4;

    public static final int WOCODE_REQ_HD_VER_BITS_POS = 6;
    public static final int WOCODE_REQ_HD_VER_BITS_LEN = 2;

    public static final int WOCODE_REQ_HD_ENMODE_BITS_POS = 4;
    public static final int WOCODE_REQ_HD_ENMODE_BITS_LEN = 2;

    public static final int WOCODE_REQ_HD_COM_BITS_POS = 0;
    public static final int WOCODE_REQ_HD_COM_BITS_LEN = 4;

    public static final int WOCODE_REQ_EXTCMD_POS = 2;

    public static final byte WOCODE_REQ_COMMON_CMD = 0;
    public static final byte WOCODE_REQ_CMD_ACTION = 1;
    public static final byte WOCODE_REQ_GET_SETTING = 2;
    public static final byte WOCODE_REQ_SET_SETTING = 3;
    public static final byte WOCODE_REQ_OTA = 4;
    public static final byte WOCODE_REQ_GET_PAIR = 5;
    public static final byte WOCODE_REQ_SET_PAIR = 6;
    public static final byte WOCODE_REQ_SET_KEY = 7;
    public static final byte WOCODE_REQ_GET_TIME = 8;
    public static final byte WOCODE_REQ_SET_TIME = 9;
    public static final byte WOCODE_REQ_BUILD_LINK = 10;
    public static final byte WOCODE_REQ_GET_WIFIOTA_STA = 11;
    public static final byte WOCODE_REQ_START_WIFI_OTA = 10;
    public static final byte WOCODE_REQ_SET_REGION = 12;
    public static final byte WOCODE_REQ_SET_GROUP = 13;

    public static final byte WOCODE_REQ_SET_AMP = 56;
    public static final byte WOCODE_REQ_GET_AMP = 57;

    public static final byte WOCODE_REQ_SER_CALIBRATION_HUMIDITY = 59;
    public static final byte WOCODE_REQ_READ_SENSOR_DATA = 60;

    public static final byte WOCODE_REQ_CLEAR_HISTORY = 61;
    public static final byte WOCODE_REQ_SET_NET_SSID = 1;
    public static final byte WOCODE_REQ_SET_NET_PW = 2;
    public static final byte WOCODE_REQ_SET_NET_OVER = 3;

    public static final byte WOCODE_REQ_GET_NET_STATUS = 4;
    public static final byte WOCODE_REQ_GET_BROAD_MODE = 5;
    public static final byte WOCODE_REQ_SET_BROAD_MODE = 6;
    public static final byte WOCODE_REQ_GET_NET_KEY = 9;
    public static final byte WOCODE_REQ_READ_HARD_WARE_V = 20;
    public static final byte WOCODE_REQ_NO_KEY = 0;
    public static final byte WOCODE_REQ_SIMPLE_ENC = 1;
    public static final byte WOCODE_REQ_CRC_ENC = 2;

    public static final byte WOCODE_REQ_SET_ALERT = 52;
    public static final byte WOCODE_REQ_SET_ALERT_TEMPERATURE = 54;
    public static final byte WOCODE_REQ_SET_SCAN = 11;
    public static final byte WOCODE_REQ_SET_HISTORY_INTEERVAL = 50;



    public static final byte WOCODE_REQ_READ_TEMPERATURE_HUMIDITY_VALUE = 49;
    public static final byte WOCODE_REQ_SET_TEMPERATURE_UNIT = 48;
    public static final byte WOCODE_REQ_READ_ALERT_VALUE = 53;
    public static final byte WOCODE_REQ_READ_CALIBRATION = 55;
    public static final byte WOCODE_REQ_SER_CALIBRATION = 54;
    public static final byte WOCODE_REQ_READ_CURRENT_SSID = 0x0f;
    public static final byte WOCODE_REQ_READ_DATA_INTERVAL = 51;
    public static final byte WOCODE_REQ_READ_SCAN_SSID = 0x10;
    public static final byte WOCODE_REQ_READ_SCAN_SSID_INFOR = 0x11;
    public static final byte WOCODE_REQ_SET_BUTTON_PW = 0x07;
    public static final byte WOCODE_REQ_SET_HOLD_TIME = 0x08;
    public static final byte WOCODE_REQ_GET_DOUBLE_PAIR_FLAG = 16;
    public static final byte WOCODE_REQ_RESET = 63;



    public static final byte WOCODE_REQ_EXT_CMD = 15;



    public static final byte WOCODE_TIME_SC_CURRENT_TIME = 1;
    public static final byte WOCODE_TIME_SC_ALARM_NUM = 2;
    public static final byte WOCODE_TIME_SC_INDEX_BASE = 3;
    public static final byte WOCODE_TIME_SC_INDEX_TIMER_BASE = 5;

    public static final byte WOCODE_COMMON_SET_TIME_CODE = 5;

    public static final int WOCODE_TIMESTAMP_LEN = 8;


    public static final byte WOCODE_REQ_PL_GETTIME_SC_POS = 0;
    public static final byte WOCODE_REQ_PL_SETTIME_SC_POS = 0;
    public static final byte WOCODE_REQ_PK_SETTIME_SC_POS = 1;
    public static final byte WOCODE_REQ_PK_GETTIME_SC_POS = 1;


    public static final byte WOCODE_REQ_PL_GETPAIR_NUM_POS = 0;
    public static final byte WOCODE_REQ_PL_SETPAIR_TNUM_POS = 0;
    public static final byte WOCODE_REQ_PL_SETPAIR_MET_POS = 1;
    public static final byte WOCODE_REQ_PL_SETPAIR_IND_POS = 2;
    public static final byte WOCODE_REQ_PL_SETPAIR_ATTR_POS = 3;
    public static final byte WOCODE_REQ_PL_SETPAIR_MAC_POS = 4;

    public static final int WOCODE_REQ_PL_BLINK_ADDR_POS = 0;
    public static final int WOCODE_REQ_PL_BLINK_MXHP_POS = 6;
    public static final int WOCODE_REQ_PL_BLINK_LEN_POS = 7;
    public static final int WOCODE_REQ_PL_BLINK_MSG_POS = 8;



    public static final byte WOCODE_REQ_PL_SETPAIRPW_ID_POS = 0;
    public static final byte WOCODE_REQ_PL_SETPAIRPW_MD_POS = 1;
    public static final byte WOCODE_REQ_PL_SETPAIRPW_LE_POS = 2;
    public static final byte WOCODE_REQ_PL_SETPAIRPW_PW_POS = 3;


    public static final int WOCODE_RESP_STATUS_POS = 0;
    public static final byte WOCODE_RESP_GETTIME_TS_POS = 1;
    public static final byte WOCODE_RESP_GETPAIR_NUM_POS = 1;
    public static final byte WOCODE_RESP_GETPAIR_1IND_POS = 2;
    public static final byte WOCODE_RESP_GETPAIR_1ATTR_POS = 3;
    public static final byte WOCODE_RESP_GETPAIR_1MAC_POS = 4;
    public static final byte WOCODE_RESP_GETPAIR_2IND_POS = 10;
    public static final byte WOCODE_RESP_GETPAIR_2ATTR_POS = 11;
    public static final byte WOCODE_RESP_GETPAIR_2MAC_POS = 12;

    public static final int WOCODE_RESP_STATUS_NULL = 0;
    public static final int WOCODE_RESP_STATUS_OK = 1;
    public static final int WOCODE_RESP_STATUS_ERROR = 2;
    public static final int WOCODE_RESP_STATUS_BUSY = 3;
    public static final int WOCODE_RESP_STATUS_VERSION_ERR = 4;
    public static final int WOCODE_RESP_STATUS_UNSUPPORT_CMD = 5;
    public static final int WOCODE_RESP_STATUS_LOWPOWER = 6;

    public static final int WOCODE_RESP_STATUS_ENCRYPTED = 7;
    public static final int WOCODE_RESP_STATUS_UNENCRYPTED = 8;
    public static final int WOCODE_RESP_STATUS_KEY_ERROR = 9;
    public static final int WOCODE_RESP_STATUS_UNSUPPORT_ENC = 10;
    public static final int WOCODE_RESP_STATUS_UNREACHABLE  = 11;
    public static final int WOCODE_RESP_STATUS_NO_NET  = 12;


    public static final int WOCODE_RESP_BAT_POS = 1;
    public static final int WOCODE_RESP_FW_POS = 2;
    public static final int WOCODE_RESP_SENSE_POS = 4;
    public static final int WOCODE_RESP_FORCE_POS = 3;
    public static final int WOCODE_RESP_CALI_POS = 6;
    public static final int WOCODE_RESP_METHOD_POS = 4;
    public static final int WOCODE_RESP_PAIR_NUM_POS = 3;
    public static final int WOCODE_RESP_TIMER_NUM_POS = 8;
    public static final int WOCODE_RESP_TIMER_HOUR_POS = 4;
    public static final int WOCODE_RESP_TIMER_MINUTE_POS = 5;
    public static final int WOCODE_RESP_TIMER_ACTTP_POS = 7;
    public static final int WOCODE_RESP_TIMER_TYPE_POS = 3;
    public static final int WOCODE_RESP_TIMER_MODE_POS = 6;
    public static final int WOCODE_RESP_TIMER_INTERVAL_SUM_POS = 8;
    public static final int WOCODE_RESP_TIMER_INTERVAL_HH_POS = 9;
    public static final int WOCODE_RESP_TIMER_INTERVAL_MM_POS = 10;
    public static final int WOCODE_RESP_TIMER_INTERVAL_SS_POS = 11;
    public static final int WOCODE_RESP_DUALMODE_POS = 9;
    public static final int WOCODE_RESP_REGION_POS = 12;
    public static final int WOCODE_RESP_WIFIOTA_PER = 1;
    public static final int WOCODE_RESP_WIFIVER_POS = 11;

    public static final int WOCODE_RESP_HOLDTIME_POS = 10;
    public static final int WOCODE_RESP_WIFI_MAC_POS = 3;
    public static final int WOCODE_RESP_WIFI_STATUS_POS = 1;
    public static final int WOCODE_RESP_AWS_STATUS_POS = 2;
    public static final int WOCODE_RESP_GROUP_POS = 3;
    public static final int WOCODE_RESP_PAYLOAD_POS = 1;

    public static final int WIFI_STATUS_STATION_IDLE = 0x30;
    public static final int WIFI_STATUS_STATION_CONNECTING = 0x31;
    public static final int WIFI_STATUS_STATION_WRONG_PASSWORD = 0x32;
    public static final int WIFI_STATUS_STATION_NO_AP_FOUND = 0x33;
    public static final int WIFI_STATUS_STATION_CONNECT_FAIL = 0x34;
    public static final int WIFI_STATUS_STATION_GOT_IP = 0x35;


    public static final int AWS_STATUS_IOT_IDLE = 0x30;
    public static final int AWS_STATUS_IOT_OK = 0x31;
    public static final int AWS_STATUS_IOT_CONNECT_FAIL = 0x32;
    public static final int AWS_STATUS_IOT_PSUB_FAIL = 0x33;
    public static final int AWS_STATUS_IOT_SEND_FAIL = 0x34;


    public static final int FINAL_STATUS_UNABLE_RESP = 0xfe;
    public static final int FINAL_STATUS_UNABLE_CONNECT = 0xff;


    public static final int WOCODE_ACTION_TYPE_PUSHPULL = 0;
    public static final int WOCODE_ACTION_TYPE_ON = 1;
    public static final int WOCODE_ACTION_TYPE_OFF = 2;

    public WoCommand() {
    }

    public WoCommand(WoBasicDevice device) {
        super(device);
    }

    /**
     * key must hold at least 4 bytes; only the first 4 are sent. Payload: mode, key length, key
     * bytes, and 2 bytes left as newReqPacket filled them.
     */
    public byte[] newSetSimpleKeyREQPacket(byte key[]) {
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_SET_KEY, 8);
        resPacket[resPacket.length - 8] = WoCommand.WOCODE_REQ_SIMPLE_ENC;
        resPacket[resPacket.length - 7] = 4;

        for (int i = 0; i < 4; i++) {
            // Key bytes start 6 from the end, so the last two of the 8 payload bytes are not
            // written here.
            resPacket[resPacket.length - 6 + i] = key[i];
        }

        return resPacket;
    }

    public byte[] newSetNoKeyREQPacket() {
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_SET_KEY, 8);
        // Same 8-byte layout as the simple-key packet, with mode and key bytes set to zero.
        resPacket[resPacket.length - 8] = WoCommand.WOCODE_REQ_NO_KEY;
        resPacket[resPacket.length - 7] = 0;
        for (int i = 0; i < 4; i++) {
            resPacket[resPacket.length - 6 + i] = 0;
        }

        return resPacket;
    }

    /**
     * Ext commands prefix the payload with a subcommand byte, so the outer payload is len + 1
     * bytes and cmd sits just ahead of the last len bytes.
     */
    private byte[] newExtCmdPacket(byte cmd, int len) {
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_EXT_CMD, len + 1);
        resPacket[resPacket.length - len - 1] = cmd;

        return resPacket;
    }

    public byte[] newActionREQPacket() {
        return newReqPacket(WoCommand.WOCODE_REQ_CMD_ACTION, 0);
    }


    public byte[] newOnOffActionREQPacket(int action) {
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_CMD_ACTION, 1);
        resPacket[resPacket.length - 1] = (byte) (action & 0xff);

        return resPacket;
    }

    public byte[] newGetSettingREQPacket() {
        return newReqPacket(WoCommand.WOCODE_REQ_GET_SETTING, 0);
    }

    public byte[] newSetWoHandSettingREQPacket(int strength, boolean holdTimeReverse) {
        // Strength goes in the high nibble and the hold-time-reverse flag in bit 0; for example,
        // strength 3 with reverse gives 0x31.
        byte value = (byte) ((strength << 4) | 0);
        value |= holdTimeReverse ? 1 : 0;

        return newSetSettingREQPacket(STRENGHTOFWOHAND, value);
    }

    public byte[] newSetSettingREQPacket(int key, int value) {
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_SET_SETTING, 2);
        resPacket[resPacket.length - 2] = (byte) (key & 0xff);
        resPacket[resPacket.length - 1] = (byte) (value & 0xff);

        return resPacket;
    }

    public byte[] newOTAREQPacket() {
        return newReqPacket(WoCommand.WOCODE_REQ_OTA, 0);
    }

    public byte[] newGetPairREQPacket(int index) {
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_GET_PAIR, 1);
        resPacket[resPacket.length - 1] = (byte) (index & 0xff);
        return resPacket;
    }

    // The method byte is always sent as 0; the type argument is not written into the packet.
    public byte[] newSetPairREQPacket(int index, int method, int type, byte[] mac) {
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_SET_PAIR, 10);
        // 10-byte payload: index, method 0, method, attribute 0, then the MAC from offset 4, so at
        // most 6 MAC bytes fit.
        resPacket[resPacket.length - 10 + WOCODE_REQ_PL_SETPAIR_TNUM_POS] = (byte) (index & 0xff);
        resPacket[resPacket.length - 10 + WOCODE_REQ_PL_SETPAIR_MET_POS] = 0;
        resPacket[resPacket.length - 10 + WOCODE_REQ_PL_SETPAIR_IND_POS] = (byte) (method & 0xff);
        resPacket[resPacket.length - 10 + WOCODE_REQ_PL_SETPAIR_ATTR_POS] = (byte) (0 & 0xff);

        for (int i = 0; i < mac.length; i++) {
            resPacket[resPacket.length - 10 + WOCODE_REQ_PL_SETPAIR_MAC_POS + i] = mac[i];
        }

        return resPacket;
    }

    public byte[] newSetPairPWREQPacket(int id, byte[] password) {
        // 7-byte payload: id, mode, length 4, then the 4 password bytes; password must hold at
        // least 4 bytes.
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_SET_BUTTON_PW, 7);
        resPacket[resPacket.length - 7 + WOCODE_REQ_PL_SETPAIRPW_ID_POS] = (byte) (id & 0xff);
        // Mode 1 means a password follows; the overload without a password sends mode 0 with zero
        // bytes.
        resPacket[resPacket.length - 7 + WOCODE_REQ_PL_SETPAIRPW_MD_POS] = 1;
        resPacket[resPacket.length - 7 + WOCODE_REQ_PL_SETPAIRPW_LE_POS] = 4;

        for (int i = 0; i < 4; i++) {
            resPacket[resPacket.length - 7 + WOCODE_REQ_PL_SETPAIRPW_PW_POS + i] = password[i];
        }

        return resPacket;
    }

    public byte[] newSetPairPWREQPacket(int id) {
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_SET_BUTTON_PW, 7);
        resPacket[resPacket.length - 7 + WOCODE_REQ_PL_SETPAIRPW_ID_POS] = (byte) (id & 0xff);
        resPacket[resPacket.length - 7 + WOCODE_REQ_PL_SETPAIRPW_MD_POS] = 0;
        resPacket[resPacket.length - 7 + WOCODE_REQ_PL_SETPAIRPW_LE_POS] = 4;

        for (int i = 0; i < 4; i++) {
            resPacket[resPacket.length - 7 + WOCODE_REQ_PL_SETPAIRPW_PW_POS + i] = 0;
        }

        return resPacket;
    }




    public byte[] newGetTimestampREQPacket() {
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_GET_TIME, 1);
        resPacket[resPacket.length - 1] = WoCommand.WOCODE_TIME_SC_CURRENT_TIME;
        return resPacket;
    }

    public byte[] newSetTimestampREQPacket(byte[] timestamp) {
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_SET_TIME, 9);
        resPacket[resPacket.length - 9] = WoCommand.WOCODE_TIME_SC_CURRENT_TIME;
        // timestamp must hold at least 8 bytes; they follow the current-time subcommand byte.
        for (int i = 0; i < WOCODE_TIMESTAMP_LEN; i++) {
            resPacket[resPacket.length - 9 + 1 + i] = timestamp[i];
        }
        Logger.i(TAG, "set time packet: " + resPacket[0] + " " + resPacket[1] + " " + resPacket[2]);
        return resPacket;
    }

    public byte[] newGetTimerREQPacket(int timerId) {
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_GET_TIME, 1);
        // Same timer/subcommand packing as the set-timer packets: for timer 1 this gives 0x13.
        resPacket[resPacket.length - 1] = (byte) ((timerId & 0xff) << 4 | WoCommand.WOCODE_TIME_SC_INDEX_BASE);
        return resPacket;
    }

    public byte[] newGetFanTimerREQPacket(int timerId) {
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_GET_TIME, 1);
        // 5 equals WOCODE_TIME_SC_INDEX_TIMER_BASE, which selects fan timers instead of
        // WOCODE_TIME_SC_INDEX_BASE.
        resPacket[resPacket.length - 1] = (byte) ((timerId & 0xff) << 4 | 5);
        return resPacket;
    }

    public byte[] newSetTimerREQPacketFor40(int timerId, int hour, int minute, int second, int level, int actionId) {
        // 8-byte layout: packed timer byte, hour, 0, level, minute, second, 0, actionId.
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_SET_TIME, 8);
        // Only the low nibble is free for the subcommand, so timerId must fit in 4 bits.
        resPacket[resPacket.length - 8] = (byte) ((timerId & 0xff) << 4 | WoCommand.WOCODE_TIME_SC_INDEX_BASE);
        resPacket[resPacket.length - 8 + 1] = (byte) (hour & 0xff);
        resPacket[resPacket.length - 8 + 2] = 0;
        resPacket[resPacket.length - 8 + 3] = (byte) (level & 0xff);
        resPacket[resPacket.length - 8 + 4] = (byte) (minute & 0xff);
        resPacket[resPacket.length - 8 + 5] = (byte) (second & 0xff);
        resPacket[resPacket.length - 8 + 6] = 0;
        resPacket[resPacket.length - 8 + 7] = (byte) (actionId & 0xff);

        Logger.i(TAG, "set time packet: " + resPacket[0] + " " + resPacket[1] + " " + resPacket[2]);
        return resPacket;
    }


    public byte[] newSetTimerREQPacket(int timerId, int week, int hour, int minute, byte actionType, int actionId, int holdSeconds, int userTime,
                                       int dimSeconds, int brightSeconds, int dualPair, boolean isAdvanceCmd) {
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_SET_TIME, 12);
        // High nibble is the timer index and low nibble the index-base subcommand, so only timer
        // ids 0..15 fit; for example, id 2 gives 0x23.
        resPacket[resPacket.length - 12] = (byte) ((timerId & 0xff) << 4 | WoCommand.WOCODE_TIME_SC_INDEX_BASE);
        resPacket[resPacket.length - 12 + 1] = (byte) (week & 0xff);
        resPacket[resPacket.length - 12 + 2] = 0;
        resPacket[resPacket.length - 12 + 3] = actionType;
        resPacket[resPacket.length - 12 + 4] = (byte) (hour & 0xff);
        resPacket[resPacket.length - 12 + 5] = (byte) (minute & 0xff);
        resPacket[resPacket.length - 12 + 6] = (byte) (dualPair & 0xff);
        resPacket[resPacket.length - 12 + 7] = (byte) (actionId & 0xff);
        resPacket[resPacket.length - 12 + 8] = (byte) (brightSeconds & 0xff);
        resPacket[resPacket.length - 12 + 9] = (byte) (holdSeconds & 0xff);
        resPacket[resPacket.length - 12 + 10] = (byte) (userTime & 0xff);
        resPacket[resPacket.length - 12 + 11] = (byte) (dimSeconds & 0xff);
        if (!isAdvanceCmd) {
            // Legacy layout: the action type is split into the high nibbles of bytes 6 and 7.
            resPacket[resPacket.length - 12 + 6] |= (actionType & 0xf0);
            resPacket[resPacket.length - 12 + 7] |= ((actionType & 0xf) << 4);
            // Clearing byte 3 must follow the nibble copies above, which read actionType from the
            // argument and not from the packet.
            resPacket[resPacket.length - 12 + 3] = 0;
        }

        return resPacket;

    }


    public byte[] newBuildLinkREQPacket(byte[] macAddrr, byte[] linkedDeviceEncKey) {
        // Payload: 6-byte MAC, a constant 8, the key length and then the key; macAddrr must hold
        // at least 6 bytes.
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_BUILD_LINK, 8 + linkedDeviceEncKey.length);
        for (int i = 0; i < 6; i++) {
            resPacket[resPacket.length - 8 - linkedDeviceEncKey.length + i] = macAddrr[i];
        }

        resPacket[resPacket.length - 8 - linkedDeviceEncKey.length + 6] = 8;
        resPacket[resPacket.length - 8 - linkedDeviceEncKey.length + 7] = (byte) (linkedDeviceEncKey.length & 0xff);

        for (int i = 0; i < linkedDeviceEncKey.length; i++) {
            resPacket[resPacket.length - 8 - linkedDeviceEncKey.length + 8 + i] = linkedDeviceEncKey[i];
        }

        return resPacket;

    }

    public byte[] newGetNetStatusREQPacket() {
        return newExtCmdPacket(WoCommand.WOCODE_REQ_GET_NET_STATUS, 0);
    }

    public byte[] newGetNetKeyREQPacket() {
        return newExtCmdPacket(WoCommand.WOCODE_REQ_GET_NET_KEY, 0);
    }

    public byte[] newGetHardWareVREQPacket() {
        return newCommonCmdPacket((byte) 2, 0);
    }

    public byte[] newGetScanSsidInfoREQPacket(int requestType, int index) {
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_READ_SCAN_SSID_INFOR, 2);
        resPacket[resPacket.length - 2] = (byte) (requestType & 0xff);
        resPacket[resPacket.length - 1] = (byte) (index & 0xff);
        return resPacket;
    }
    public byte[] newGetScanSsidREQPacket(int index) {
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_READ_SCAN_SSID, 1);
        resPacket[resPacket.length - 1] = (byte) (index & 0xff);
        return resPacket;
    }
    public  byte[] newSetNetOverREQPacket()
    {
        return  newExtCmdPacket(WoCommand.WOCODE_REQ_SET_NET_OVER, 0);
    }
    public  byte[] newSetHoldTimeREQPacket(int holdTime)
    {
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_SET_HOLD_TIME, 1);
        resPacket[resPacket.length - 1] = (byte) (holdTime & 0xff);
        return resPacket;
    }



    public byte[] newSetRegionREQPacket(int region) {
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_SET_REGION, 1);
        resPacket[resPacket.length - 1] = (byte) (region & 0xff);
        return resPacket;
    }
    public byte[] newStartWifiOTA(int mode, int len) {
        byte[] rePacket = newExtCmdPacket(WOCODE_REQ_START_WIFI_OTA, 2);
        rePacket[rePacket.length - 2] = (byte) (mode & 0xff);
        rePacket[rePacket.length - 1] = (byte) (len & 0xff);
        return rePacket;
    }
    public byte[] newGetWifiOTAStatus() {
        return  newExtCmdPacket(WOCODE_REQ_GET_WIFIOTA_STA, 0);
    }
    public byte[] newSetGroup(int state) {
        // 13-byte payload, but only the first byte is set; the other 12 are left as newReqPacket
        // filled them.
        byte[] resPacket = newExtCmdPacket(WOCODE_REQ_SET_GROUP, 13);
        resPacket[resPacket.length - 13] = (byte) (state & 0xff);
        return resPacket;
    }
    private static final int STRENGHTOFWOHAND = 100;

    // Splits the SSID into chunks of up to 11 bytes, each prefixed with the total length and the chunk index.
    public ArrayList<byte[]> newSetNetSSIDREQPacket(byte[] ssidName) {
        ArrayList<byte[]> reqPacketArray = new ArrayList<byte[]>();
        int len = ssidName.length;
        int pkLen = 0;
        int pkIndex = 0;
        int copyLen = 0;

        while (pkLen < len) {
            // pkLen moves ahead 11 before the test, so pkLen - 11 is the start of this chunk. A
            // 25-byte SSID gives chunks of 11, 11 and 3 bytes, with indexes 0, 1 and 2.
            if ((pkLen = pkLen + 11) < len) {
                copyLen = 11;
            } else {
                // For the last chunk this is what remains: with len 25 and pkLen 33, copyLen is 25
                // - 22 = 3.
                copyLen = len - (pkLen - 11);
            }

            byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_SET_NET_SSID, copyLen + 2);
            // Every chunk carries the full length, not the chunk length, so the receiver can tell
            // when it has every piece. Only the low 8 bits are sent.
            resPacket[resPacket.length - copyLen - 2] = (byte) (len & 0xff);
            resPacket[resPacket.length - copyLen - 1] = (byte) (pkIndex++ & 0xff);

            for (int i = 0; i < copyLen; i++) {
                resPacket[resPacket.length - copyLen - 2 + 2 + i] = ssidName[pkLen - 11 + i];
            }

            reqPacketArray.add(resPacket);
        }


        return reqPacketArray;
    }

    public ArrayList<byte[]> newSetNetPasswordREQPacket(byte[] password) {
        ArrayList<byte[]> reqPacketArray = new ArrayList<byte[]>();
        int len = password.length;
        int pkLen = 0;
        int pkIndex = 0;
        int copyLen = 0;

        // An empty password still sends one packet (length 0, index 0, one zero byte), so the
        // device gets told explicitly that there is no password.
        if (len == 0) {
            // Payload is 3 bytes: total length, chunk index and a single zero byte in place of
            // password data.
            byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_SET_NET_PW, len + 2 + 1);
            // len - 1 - 2 points at the first of the 3 payload bytes; this byte is then written
            // again as 0 just below.
            resPacket[resPacket.length - 1 - 2] = 1;
            resPacket[resPacket.length - 1 - 2 + 1] = (byte) 0;
            resPacket[resPacket.length - 1 - 2 + 2] = 0;
            Logger.d(TAG, "setPassword len: 0=" + SimpleUtils.bytes2HexString(resPacket));
            reqPacketArray.add(resPacket);
            return reqPacketArray;
        }

        while (pkLen < len) {
            if ((pkLen = pkLen + 11) < len) {
                copyLen = 11;
            } else {
                copyLen = len - (pkLen - 11);
            }

            byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_SET_NET_PW, copyLen + 2);
            resPacket[resPacket.length - copyLen - 2] = (byte) (len & 0xff);
            resPacket[resPacket.length - copyLen - 1] = (byte) (pkIndex++ & 0xff);

            for (int i = 0; i < copyLen; i++) {
                resPacket[resPacket.length - copyLen - 2 + 2 + i] = password[pkLen - 11 + i];
            }
            Logger.d(TAG, "setPassword len>0, packet size=" + resPacket.length);
            reqPacketArray.add(resPacket);
        }


        return reqPacketArray;
    }

    /**
     * Must return a packet whose last payloadSize bytes are the payload; every builder here
     * indexes from the end of the array.
     */
    abstract public byte[] newReqPacket(byte cmd, int payloadSize);

    abstract public void setEncryption();

    abstract public boolean isEncrypted();

    /**
     * packet must not be empty; only status byte 1 counts as OK.
     */
    public static boolean isRESPPacketOK(byte[] packet) {
        return packet[WOCODE_RESP_STATUS_POS] == WOCODE_RESP_STATUS_OK;
    }

    public static int parseBatPer(byte[] packet) {
        // The value is signed, so bytes above 0x7f come out negative.
        return packet[WOCODE_RESP_BAT_POS];
    }
    public static int parseFWVersion(byte[] packet) { return packet[WOCODE_RESP_FW_POS]; }

    public static int parseTimerHour(byte[] packet) {
        return (int) packet[WOCODE_RESP_TIMER_HOUR_POS] & 0xff;
    }

    public static int parseTimerMinute(byte[] packet) {
        return (int) packet[WOCODE_RESP_TIMER_MINUTE_POS] & 0xff;
    }

    public static byte parseTimerType(byte[] packet) {
        return (byte) ((int) packet[WOCODE_RESP_TIMER_TYPE_POS] & 0xff);
    }

    public static int parseTimerNum(byte[] packet) {
        // Packets shorter than 9 bytes come from firmware without timers; 0xff is returned as a
        // sentinel.
        if (packet.length < 9) {
            Logger.i(TAG, "the firmware does not support timer " + packet.length);
            return 0xff;
        }

        Logger.i(TAG, "parseTimerNum num: " + packet[WOCODE_RESP_TIMER_NUM_POS]);
        return (int) packet[WOCODE_RESP_TIMER_NUM_POS] & 0xff;
    }

    public static int parsePairNum(byte[] packet) {
        return packet[WOCODE_RESP_PAIR_NUM_POS];
    }
    public static byte[] parseTimestamp(byte[] packet) {
        // Pair 2's MAC stays all zeros unless the pair count byte is 2; the list always holds two
        // 6-byte entries, pair 1 first.
        byte[] ts = new byte[WOCODE_TIMESTAMP_LEN];
        System.arraycopy(packet, WOCODE_RESP_GETTIME_TS_POS, ts, 0, WOCODE_TIMESTAMP_LEN);
        return ts;
    }

    public static ArrayList<byte[]> parsePairInfo(byte[] packet) {
        byte[] pair1MacAddress = new byte[6];
        byte[] pair2MacAddress = new byte[6];
        ArrayList<byte[]> rPair = new ArrayList<byte[]>();

        System.arraycopy(packet, WOCODE_RESP_GETPAIR_1MAC_POS, pair1MacAddress, 0, 6);
        rPair.add(pair1MacAddress);

        // Only a count of exactly 2 copies the second MAC; any other count leaves that entry
        // zeroed.
        if (packet[WOCODE_RESP_GETPAIR_NUM_POS] == 2) {
            System.arraycopy(packet, WOCODE_RESP_GETPAIR_2MAC_POS, pair2MacAddress, 0, 6);
        }

        rPair.add(pair2MacAddress);

        return rPair;
    }

    public static boolean parseDualStateMode(byte[] packet) {
        if(packet.length > WOCODE_RESP_DUALMODE_POS) {
            // Any bit set in the high nibble of byte 9 means dual-state mode; a short packet
            // counts as off.
            return (packet[WOCODE_RESP_DUALMODE_POS] & 0xf0) > 0;
        }

        return false;
    }

    public static boolean parseInverseStateMode(byte[] packet) {
        if (packet.length > WOCODE_RESP_DUALMODE_POS) {
            return (packet[WOCODE_RESP_DUALMODE_POS] & 0x01) == 1;
        }

        return false;
    }

    public static int parseHoldSeconds(byte[] packet) {
        if (packet.length > WOCODE_RESP_HOLDTIME_POS) {
            // The value is not masked, so hold times above 127 come out negative.
            return packet[WOCODE_RESP_HOLDTIME_POS];
        }
        return 0;
    }

    public static String parseNetKey(byte[] packet) {
        // Drops the status byte; the remaining bytes are decoded with the platform default
        // charset.
        byte[] netKey = Arrays.copyOfRange(packet, 1, packet.length);
        return new String(netKey);
    }

    public static boolean parseWifiStatus(byte[] packet) {
        // A packet holding only a status byte counts as not connected.
        if (packet.length <= WOCODE_RESP_WIFI_STATUS_POS) {
            return false;
        }

        return ((int) packet[WOCODE_RESP_WIFI_STATUS_POS] & 0xff) == WIFI_STATUS_STATION_GOT_IP;
    }

    public static int returnWifiStatus(byte[] packet) {
        if (packet.length <= WOCODE_RESP_WIFI_STATUS_POS) {
            return WIFI_STATUS_STATION_IDLE;
        }

        return (int) packet[WOCODE_RESP_WIFI_STATUS_POS] & 0xff;
    }

    public static boolean parseAWSStatus(byte[] packet) {
        if (packet.length <= WOCODE_RESP_AWS_STATUS_POS) {
            return false;
        }

        return ((int) packet[WOCODE_RESP_AWS_STATUS_POS] & 0xff) == AWS_STATUS_IOT_OK;
    }

    public static int returnAWSStatus(byte[] packet) {
        if (packet.length <= WOCODE_RESP_AWS_STATUS_POS) {
            return AWS_STATUS_IOT_IDLE;
        }

        return (int) packet[WOCODE_RESP_AWS_STATUS_POS] & 0xff;
    }

    public static byte[] parseWifiMAC(byte[] packet) {
        byte[] macAddress = new byte[6];

        // A short packet gives an all-zero MAC. A packet longer than 3 but shorter than 9 still
        // makes arraycopy throw.
        if (packet.length <= WOCODE_RESP_WIFI_MAC_POS) {
            return macAddress;
        }

        System.arraycopy(packet, WOCODE_RESP_WIFI_MAC_POS, macAddress, 0, 6);

        return macAddress;
    }

    public static int parseTimerActionType(byte[] packet) {
        return (int) packet[WOCODE_RESP_TIMER_ACTTP_POS] & 0xff;
    }
    public static int parseTimerInterValSum(byte[] packet) {
        return (int) packet[WOCODE_RESP_TIMER_INTERVAL_SUM_POS] & 0xff;
    }
    public static int parseTimerInterValHh(byte[] packet) {
        return (int) packet[WOCODE_RESP_TIMER_INTERVAL_HH_POS] & 0xff;
    }
    public static int parseTimerInterValMm(byte[] packet) {
        return (int) packet[WOCODE_RESP_TIMER_INTERVAL_MM_POS] & 0xff;
    }
    public static int parseTimerInterValSs(byte[] packet) {
        return (int) packet[WOCODE_RESP_TIMER_INTERVAL_SS_POS] & 0xff;
    }
    public static int parseTimerInterValMode(byte[] packet) {
        return (int) packet[WOCODE_RESP_TIMER_MODE_POS] & 0xff;
    }
    public static int parseRegion(byte[] packet) {
        return (int) packet[WOCODE_RESP_REGION_POS] & 0xff;
    }

    public static int parseWifiFirmwareVersion(byte[] packet) {
        return (int) packet[WOCODE_RESP_WIFIVER_POS] & 0xff;
    }
    public static int parseWifiOTAPercent(byte[] resPacket) {
        return resPacket[WOCODE_RESP_WIFIOTA_PER] & 0xff;
    }
    public static int parseGroup(byte[] resPacket) {
        return resPacket[WOCODE_RESP_GROUP_POS] & 0xff;
    }

    public byte[] newGetCurrentSsidREQPacket(int payload) {
        byte[] resPacket = newExtCmdPacket(WOCODE_REQ_READ_CURRENT_SSID, 1);
        resPacket[resPacket.length - 1] = (byte) payload;
        return resPacket;
    }
    public byte[] newGetAlertValueREQPacket() {
        return  newExtCmdPacket(WOCODE_REQ_READ_ALERT_VALUE, 0);
    }
    public byte[] newGetTemperatureHumidityREQPacket() {
        return  newExtCmdPacket(WOCODE_REQ_READ_TEMPERATURE_HUMIDITY_VALUE, 0);
    }
    public byte[] newGetDataIntervalREQPacket() {
        return  newExtCmdPacket(WOCODE_REQ_READ_DATA_INTERVAL, 0);
    }
    public byte[] newSetAlertREQPacket(boolean tempHigh, boolean tempLow, float tempHighValue, boolean tempHighPos, float tempLowValue, boolean tempLowPos, boolean humHigh, int humHighValue,
                                       boolean humLow, int humLowValue) {
        Logger.i(TAG, tempHigh + ";" + tempLow + ";" + tempHighValue + ":" + tempHighPos + ";" + tempLowValue);
        Logger.i(TAG, tempLowPos + ";" + humHigh + ";" + humHighValue + ";" + humLow + ":" + humLowValue);
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_SET_ALERT, 6);
        resPacket[resPacket.length - 6] |= (tempHigh ? 4 : 0);
        resPacket[resPacket.length - 6] |= (tempLow ? 2 : 0);
        resPacket[resPacket.length - 6] |= (tempHighPos ? 1 : 0);
        resPacket[resPacket.length - 6] |= (tempLowPos ? 64 : 0);
        resPacket[resPacket.length - 6] |= (humHigh ? 32 : 0);
        resPacket[resPacket.length - 6] |= (humLow ? 16 : 0);
        int tempHigh_R = (int) Math.abs(tempHighValue);
        // The tenth digit is truncated, not rounded; float error can shift it, for example 25.3
        // can become 2.
        int tempHighSub = (int) ((Math.abs(tempHighValue) - tempHigh_R) * 10);
        int tempLow_R = (int) Math.abs(tempLowValue);
        int tempLowSub = (int) ((Math.abs(tempLowValue) - tempLow_R) * 10);
        Logger.i(TAG, "tempHighSub:" + tempHighSub + ";tempLowSub:" + tempLowSub);
        // Sign bit is set only for strictly positive values, so 0.0 is sent like a negative value;
        // the magnitude is kept to 6 bits (0..63).
        resPacket[resPacket.length - 5] |= (tempHighValue > 0 ? 0x80 : 0);
        resPacket[resPacket.length - 5] |= (tempHigh_R & 0x3F);
        resPacket[resPacket.length - 4] |= (humHighValue & 0x7F);
        // Both tenth digits share one byte: high temperature in the high nibble, low temperature
        // in the low nibble.
        resPacket[resPacket.length - 3] |= ((tempHighSub & 0x0F) << 4);
        resPacket[resPacket.length - 3] |= (tempLowSub & 0x0F);
        resPacket[resPacket.length - 2] |= (tempLowValue > 0 ? 0x80 : 0);
        resPacket[resPacket.length - 2] |= (tempLow_R & 0x3F);
        resPacket[resPacket.length - 1] |= (humLowValue & 0x7F);
        return resPacket;

    }
    public byte[] newSetTemperatureUnitREQPacket(boolean temp) {
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_SET_TEMPERATURE_UNIT, 1);
        resPacket[resPacket.length - 1] = (byte) (temp ? 2 : 1);
        return resPacket;
    }
    public byte[] newSetHistoryIntervalREQPacket(int historyIntarval) {
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_SET_HISTORY_INTEERVAL, 2);
        Logger.i(TAG, historyIntarval + ";" + "historyIntarval:" + (historyIntarval & 15) + ";" + (historyIntarval & 240));
        // Big-endian 16-bit interval; only the low 16 bits of the argument are sent.
        resPacket[resPacket.length - 2] = (byte) ((historyIntarval & 0xff00) >> 8);
        resPacket[resPacket.length - 1] = (byte) (historyIntarval & 0x00ff);
        return resPacket;
    }

    public byte[] newSetCalibrationREQPacket(float temp, int hum) {
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_SER_CALIBRATION, 3);
        int temp_Intarval = (int) Math.abs(temp);
        // Rounding here sidesteps the float truncation used in the alert builder: 1.25 gives
        // round(12.5)=13, minus 10, which is 3.
        int temp_sub = Math.round(Math.abs(temp) * 10) - temp_Intarval * 10;
        // Bit 7 holds the sign (set only when temp > 0) and the low 7 bits hold the whole degrees.
        resPacket[resPacket.length - 3] |= ((temp > 0 ? 128 : 0) | (temp_Intarval & 127));
        // Humidity uses the same layout: sign in bit 7 and magnitude in 7 bits.
        resPacket[resPacket.length - 2] |= (hum > 0 ? 128 : 0);
        resPacket[resPacket.length - 2] |= (Math.abs(hum) & 127);
        resPacket[resPacket.length - 1] |= temp_sub & 0x0F;
        return resPacket;
    }
    public byte[] newSetAmpREQPacket(int one, int two, int three)
    {
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_SET_AMP,4);
        // one and two are OR-ed without masking, so only their low 8 bits reach the byte.
        resPacket[resPacket.length - 4] |= one;
        resPacket[resPacket.length - 3] |= two;
        // Only 12 bits of the third value are sent: the high 4 bits go here and the low 8 bits
        // follow.
        resPacket[resPacket.length - 2] |= (three >> 8)& 0x0f;
        resPacket[resPacket.length - 1] |=(three & 0xff) ;

        return resPacket;
    }

    public byte[] newClearHistoryREQPacket() {
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_CLEAR_HISTORY, 0);
        return resPacket;
    }
    public byte[] newResetREQPacket() {
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_RESET, 0);
        return resPacket;
    }
    public byte[] newReadCalibrationREQPacket() {
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_READ_CALIBRATION, 0);
        return resPacket;
    }
    public byte[] newReadAmpValueREQPacket() {
        byte[] resPacket = newExtCmdPacket(WoCommand.WOCODE_REQ_GET_AMP, 0);
        return resPacket;
    }
    /**
     * Same layout as ext commands, but under WOCODE_REQ_COMMON_CMD.
     */
    private byte[] newCommonCmdPacket(byte cmd, int len) {
        byte[] resPacket = newReqPacket(WoCommand.WOCODE_REQ_COMMON_CMD, len + 1);
        resPacket[resPacket.length - len - 1] = cmd;

        return resPacket;
    }
    /**
     * Payload: common subcommand, then 3, the stone byte and the 8 timestamp bytes.
     */
    public byte[] newSetCommonTimeAndStoneREQPacket(byte[] timestamp, int stone) {
        byte[] resPacket = newCommonCmdPacket(WOCODE_COMMON_SET_TIME_CODE, 10);
        resPacket[resPacket.length - 10] = 3;
        resPacket[resPacket.length - 9] = (byte) stone;
        for (int i = 0; i < 8; i++) {
            resPacket[resPacket.length - 8 + i] = timestamp[i];
        }
        return resPacket;
    }
    public byte[] readDataSectionInfo() {
        return  newExtCmdPacket((byte) 58, 0);
    }
    public byte[] readDataSingleSectionInfo(int section) {
        byte[] resPacket = newExtCmdPacket(WOCODE_REQ_SER_CALIBRATION_HUMIDITY, 1);
        resPacket[resPacket.length - 1] = (byte) section;
        return resPacket;
    }
    public byte[] newReadSensorDataREQPacket(int ds, int addr, int len, int reserved) {
        byte[] resPacket = newExtCmdPacket(WOCODE_REQ_READ_SENSOR_DATA, 4);
        resPacket[resPacket.length - 4] = (byte) (ds & 0xff);
        // Address is sent big-endian in two bytes, so values above 0xffff are cut off.
        resPacket[resPacket.length - 3] = (byte) ((addr >> 8) & 0xff);
        resPacket[resPacket.length - 2] = (byte) (addr & 0xff);
        resPacket[resPacket.length - 1] = (byte) (len & 0xff);
        return resPacket;
    }

    /**
     * The 10 parameter bytes are appended after an empty ext packet. Hold time, interval and delay
     * are each sent big-endian in 2 bytes.
     */
    public byte[] newSetBotCustomizeParamREQPacket(WoDevice device, int index, int count) {
        byte[] setParam = new byte[10];
        // index and count must be inside device.botCustomizeActions, or this throws.
        BotCustomizeAction action = device.botCustomizeActions[index][count];
        setParam[0] = (byte) (index & 0xff);
        setParam[1] = (byte) (device.botCustomizeActionNum[index] & 0xff);
        setParam[2] = (byte) (count & 0xff);
        setParam[3] = (byte) (action.getRepeatTimes() & 0xff);
        setParam[4] = (byte) ((action.getHoldTime() >> 8) & 0xff);
        setParam[5] = (byte) (action.getHoldTime() & 0xff);
        setParam[6] = (byte) ((action.getInterval() >> 8) & 0xff);
        setParam[7] = (byte) (action.getInterval() & 0xff);
        setParam[8] = (byte) ((action.getDelay() >> 8) & 0xff);
        setParam[9] = (byte) (action.getDelay() & 0xff);
        byte[] resPacket = newExtCmdPacket((byte) 0x20, 0);
        // The result is a new array, so newReqPacket's sizing does not include these bytes.
        resPacket = ArrayUtils.addAll(resPacket, setParam);
        return resPacket;
    }

    public byte[] newReadBotCustomizeParamREQPacket(int index, int count) {
        byte[] readParam = {
                (byte) (index & 0xff),
                (byte) (count & 0xff)
        };
        byte []resPacket = newExtCmdPacket((byte) 0x21, 0);
        resPacket = ArrayUtils.addAll(resPacket, readParam);
        return resPacket;
    }

    public byte[] newStopBotCustomizeAction() {
        return newExtCmdPacket((byte) 0x22, 0);
    }

    public byte[] newSaveBotCustomizeAction() {
        return newExtCmdPacket((byte) 0x23, 0);
    }

    public byte[] newResetBotCustomizeAction() {
        return newExtCmdPacket((byte) 0x24, 0);
    }

    /**
     * Built without the request header: a fixed 0x01 followed by the low byte of keyId.
     */
    public static byte[] newBuildLinkActionMessage(int keyId) {
        return new byte[]{0x01, (byte) (keyId & 0xff)};
    }
}
