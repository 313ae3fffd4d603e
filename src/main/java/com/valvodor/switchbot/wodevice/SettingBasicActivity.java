package com.valvodor.switchbot.wodevice;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.BaseBleScanAndIotActivity;
import com.valvodor.switchbot.bean.WoDevice;
import java.util.concurrent.ExecutorService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.afollestad.materialdialogs.GravityEnum;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.BleCallback;
import com.valvodor.switchbot.excutelog.https.GetQuestJson;
import com.valvodor.switchbot.excutelog.https.HttpClient;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;
import java.nio.ByteBuffer;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;
import org.json.JSONObject;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelUuid;
import com.google.gson.Gson;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.dfu.DfuService;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;
import java.io.File;
import java.util.ArrayList;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import org.apache.commons.lang3.StringUtils;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;
import org.json.JSONException;
import com.valvodor.switchbot.exception.WoBleRespondException;
import java.math.BigInteger;
import org.apache.commons.lang3.ArrayUtils;
import com.valvodor.switchbot.wodevice.humidifier.WoHumidifierDevice;
import org.json.JSONArray;
import com.valvodor.switchbot.wodevice.curtain.CurtainLightSensitive;
import com.valvodor.switchbot.wodevice.wobutton.WoButtonActionObject;
import com.valvodor.switchbot.wodevice.wobutton.WoButtonDevice;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Base screen for device settings. The int constants below are request and command codes.
 * Fragments report ON_FRAG_* codes back through OnSettingFragmentListener, and RUN_* codes name
 * device operations. They are plain ints compared by value, so each code is only as distinct as
 * its number.
 */
public class SettingBasicActivity extends BaseBleScanAndIotActivity implements
        OnSettingFragmentListener {
    private static final String TAG = "SettingBasicActivity";
    // 返回
    public static final int ON_FRAG_CALL_BACK = -1;
    // 计时器
    public static final int ON_FRAG_CALL_TIMER_CODE = 1;
    // 配对集线器
    public static final int ON_FRAG_CALL_PAIR_HUB_CODE = 2;
    // 配对遥控器
    public static final int ON_FRAG_CALL_PAIR_REMOTE_CODE = 3;
    // 串口信息
    public static final int ON_FRAG_CALL_PIN_LIST_CODE = 4;
    // 版本
    public static final int ON_FRAG_CALL_VERSION_CODE = 5;
    // 高级模式
    public static final int ON_FRAG_CALL_ADVANCED_CODE = 0;
    // 设置延迟时间
    public static final int ON_FRAG_CALL_DELAY_CODE = 52;
    // Light Sensitive Valid Period
    public static final int ON_FRAG_CALL_LIGHT_SENSITIVE_VALID_PERIOD_CODE = 57;
    // Light Sensitive Index Bottom Dialog
    public static final int ON_FRAG_CALL_LIGHT_SENSITIVE_BOTTOM_DIALOG = 59;
    // 获取高级模式
    public static final int ON_FRAG_CALL_GET_ADVANCED_CODE = 6;
    // 移除密码
    public static final int ON_FRAG_CALL_REMOVE_PW = 7;
    // 添加密码
    public static final int ON_FRAG_CALL_ADD_PW = 8;
    // 反向
    public static final int ON_FRAG_CALL_INVERSE_DIRECTION = 9;
    // 长按设置
    public static final int ON_FRAG_CALL_PRESS_LONG_SET = 10;
    // 读定时器
    public static final int ON_FRAG_CALL_READ_TIMER = 11;
    // 设置定时器
    public static final int ON_FRAG_CALL_SET_TIMER = 12;
    // 获取版本号
    public static final int ON_FRAG_CALL_GET_VERSION = 13;
    // 更改命名
    public static final int ON_FRAG_UPDATE_NAME = 14;
    /**
     * Adds an item.
     */
    public static final int ON_FRAG_POST_ITEM = 15;
    // 删除条目
    public static final int ON_FRAG_DELETE_ITEM = 16;
    /**
     * Starts a device firmware upgrade, kept separate from the WiFi module upgrade code below.
     */
    public static final int ON_FRAG_UPGRADE_FIRMWARE = 17;
    // wifi模块更新
    public static final int ON_FRAG_UPGRADE_WIFI_FIRMWARE = 18;
    // wifi编辑SSID
    public static final int ON_FRAG_EDIT_SSID = 19;
    // Plug timer
    public static final int ON_FRAG_PLUG_TIMER = 20;
    // Plug Delay action
    public static final int ON_FRAG_PLUG_DELAY = 21;
    // Plug usage history
    public static final int ON_FRAG_PLUG_USAGE = 22;
    // Get SSID
    public static final int ON_FRAG_CALL_GET_SSID_CODE = 23;
    // Get Alert Value
    public static final int ON_FRAG_CALL_GET_ALERT_VALUE = 24;
    // 阈值设置
    public static final int ON_FRAG_CALL_SETTING_ALERT_TEMPERATURE = 25;
    /**
     * Humidity alert threshold, the counterpart of the temperature threshold code above.
     */
    public static final int ON_FRAG_CALL_SETTING_ALERT_HUMIDITY = 26;
    // 温度单位显示
    public static final int ON_FRAG_CALL_SETTING_TEMPERATURE_UNIT = 27;
    // 历史数据间隔
    public static final int ON_FRAG_CALL_SETTING_HISTORY_INTERVAL = 28;
    // 告警间隔
    public static final int ON_FRAG_CALL_SETTING_ALERT_INTERVAL = 29;
    // 清除告警数据
    public static final int ON_FRAG_CALL_SETTING_CLEAR_HISTORY = 30;
    // Reset
    public static final int ON_FRAG_CALL_SETTING_RESET = 31;
    // get read Interval
    public static final int ON_FRAG_CALL_READ_DATA_INTERVAL = 32;
    // 温度校准
    public static final int ON_FRAG_CALL_SET_CALIBRATION_TEMP = 33;
    // 湿度校准
    public static final int ON_FRAG_CALL_SET_CALIBRATION_HUMIDITY = 34;
    // 上报幅度
    public static final int ON_FRAG_CALL_SETTING_REPORT_AMP = 35;
    // Get Report AMP
    public static final int ON_FRAG_CALL_GET_REPORT_AMP = 36;
    // sync time
    public static final int ON_FRAG_SYNC_BOT_TIME = 37;
    // set cloud flag
    public static final int ON_FRAG_CALL_SET_CLOUD_FLAG = 38;
    // pair meter
    public static final int ON_FRAG_CALL_PAIR_METER_CODE = 40;
    // meter export data
    public static final int ON_FRAG_CALL_METER_EXPORT_DATA = 39;
    // get Calibrate
    public static final int ON_FRAG_CALL_GET_CALIBRATION = 41;
    // HighLevel Advanced Setting Fan Code
    public static final int ON_FRAG_CALL_ADVANCED_SETTING_FAN_CODE = 42;
    // Return to factory code
    public static final int ON_FRAG_CALL_RETURN_FACTORY_CODE = 43;
    // 成功Wifi固件升级
    public static final int ON_FRAG_CALL_WIFIOTA_SUCCESS = 44;
    // 大float灯开关
    public static final int ON_FRAG_CALL_SET_LIGHT_CODE = 44;
    // 获取所有属性
    public static final int ON_FRAG_CALL_GET_ALL_STATUS = 43;
    // 设置属性
    public static final int ON_FRAG_CALL_SET_ALL_STATUS = 45;
    // 显示进入BOT CUSTOMIZE MODE的 button
    public static final int ON_FRAG_CALL_ENTER_BOT_CUSTOMIZE = 45;
    // get current action
    public static final int ON_FRAG_CALL_GET_CURRENT_ACTION = 47;
    // set customize action
    public static final int ON_FRAG_CALL_SET_CUSTOMIZE_ACTION = 48;
    // set ring on
    public static final int ON_FRAG_CALL_SET_RING_ON = 49;
    // set delay time
    public static final int ON_FRAG_CALL_SET_DELAY_TIME = 47;
    /**
     * Starts the bot customize test run.
     */
    public static final int ON_FRAG_CALL_START_BOT_CUSTOMIZE_TEST = 49;
    // stop save bot customize mode
    public static final int ON_FRAG_CALL_STOP_BOT_CUSTOMIZE_TEST = 50;
    // save bot step
    public static final int ON_FRAG_CALL_SAVE_BOT_STEP = 51;
    // 恢复出厂设置
    public static final int ON_FRAG_CALL_DELETE_BOT = 52;
    // get Delay code
    public static final int ON_FRAG_CALL_GET_DELAY = 53;
    // clear current action
    public static final int ON_FRAG_CALL_CLEAR_CURRENT_ACTION = 46;
    // 风扇移除倾倒复位
    public static final int ON_FRAG_CALL_FAN_SET_POWER_OFF_RETURN = 51;
    // 风扇晃头修整
    public static final int ON_FRAG_CALL_FAN_SET_SHAKE_TRIMMING = 50;

    /**
     * Fan power-off angle setting.
     */
    public static final int ON_FRAG_CALL_FAN_SET_POWEROFF_ANGLE = 48;

    /**
     * Opens the detail view of a timer.
     */
    public static final int ON_FRAG_CALL_ENTER_TIMER_DETAIL = 54;
    // upgrade success
    public static final int ON_FRAG_CALL_UPGRADE_SUCCESS = 56;
    // exit timer list
    public static final int ON_FRAG_CALL_EXIT_TIMER_LIST = 55;
    /**
     * 0xa2 is 162, which places it among the curtain and button RUN_* codes (155 to 161).
     */
    public static final int ON_FRAG_PLUG_LIGHT = 0xa2;
    /**
     * 0x3e is 62 and 0x3f is 63. Keep these in mind when picking new decimal codes near 60.
     */
    public static final int ON_FRAG_CALL_SET_MODE = 0x3e;
    //刷新
    public static final int ON_FRAG_CALL_REFRESH_ALL_STATUS = 0x3f;
    // 发送获取温湿度事件
    public static final int RUN_DEVICE_GET_TEMPERATURE_HUMIDITY = 62;
    // 设置温度单位
    public static final int RUN_DEVICE_SET_TEMPERATURE_UNIT = 63;
    // 读data interval
    public static final int RUN_DEVICE_GET_DATA_INTERVAL = 65;
    // sync time stone
    public static final int RUN_COMMON_SET_TIME_STONE = 74;
    // set history interval
    public static final int RUN_DEVICE_SET_HISTORY_INTERVAL = 66;
    // clear history
    public static final int RUN_DEVICE_SET_ClEAR_HISTORY = 67;
    // reset
    public static final int RUN_DEVICE_RESET = 68;
    // read calibration
    public static final int RUN_SENSOR_READ_CALIBRATION = 70;
    // set calibration
    public static final int RUN_SENSOR_SET_CALIBRATION = 71;
    // set Amp
    public static final int RUN_SENSOR_SET_AMP = 72;
    // get Amp
    public static final int RUN_SENSOR_GET_AMP = 73;
    // 发送获取报警阈值的事件
    public static final int RUN_DEVICE_READ_ALERT_VALUE = 59;
    // 发送设置报警阈值的事件
    public static final int RUN_DEVICE_SETTING_ALERT_VALUE = 61;
    // curtain part
    public static final int RUN_CURTAIN_READ_DEVICE_INFO = 147;
    // set direction
    public static final int RUN_CURTAIN_SET_DEVICE_STATUS_DIRECTION = 148;
    // set touch and go
    public static final int RUN_CURTAIN_SET_DEVICE_STATUS_TOUCH_AND_GO = 149;
    // set light
    public static final int RUN_CURTAIN_SET_DEVICE_STATUS_LIGHT = 150;
    // set sound
    public static final int RUN_CURTAIN_SET_DEVICE_STATUS_VOICE = 151;
    // set sensor clear
    public static final int RUN_CURTAIN_SET_LIGHT_SENSITIVE_CLEAR = 152;
    // insert source list
    public static final int RUN_CRUTAIN_SET_DEVICE_LINKED_LIST_INSERT_RARE = 153;
    // clear source list
    public static final int RUN_CRUTAIN_SET_DEVICE_LINKED_LIST_CLEAR = 154;
    /**
     * WoButton operations occupy 155 to 158.
     */
    public static final int RUN_WOBUTTON_READ_ALL_STATUS = 155;
    public static final int RUN_WOBUTTON_SET_ACTION = 156;
    // 铃声或喇叭开始
    public static final int RUN_WOBUTTON_RING_OR_LIGHT_START = 157;
    // 设置WoButton status
    public static final int RUN_WOBUTTON_SET_STATUS = 158;
    /**
     * Curtain shake operation.
     */
    public static final int RUN_CURTAIN_SHAKE = 159;
    /**
     * Opens the log view.
     */
    public static final int ON_FRAG_CALL_VIEW_LOG = 160;
    /**
     * Sets the plug light status.
     */
    public static final int SET_PLUG_LIGHT_STATUS = 161;
    // curtain motion info
    public static final int RUN_CURTAIN_READ_MOTION_STATUS = 144;
    // set direction
    public static final int RUN_CURTAIN_SET_MOTION_DIRECT = 146;
    // set channel
    public static final int RUN_CURTAIN_SET_TIMER_INDEX = 145;
    // set caration mode
    public static final int RUN_CURTAIN_SET_CALIBRATION_MODE = 143;
    /**
     * Curtain light-sensitive reads and settings are numbered 138 to 142. Timer, delay and mode
     * codes fill 129 to 137.
     */
    public static final int RUN_CURTAIN_SET_LIGHT_SENSITIVE_ACTION = 142;
    public static final int RUN_CURTAIN_SET_LIGHT_SENSITIVE_SOURCE = 141;
    public static final int RUN_CURTAIN_READ_LIGHT_STRENGTH_INFO = 140;
    public static final int RUN_CURTAIN_READ_LIGHT_SENSITIVE_SOURCE_INFO = 139;
    public static final int RUN_CURTAIN_READ_LIGHT_SENSITIVE_INFO = 138;
    public static final int RUN_CURTAIN_READ_TIMER = 136;
    public static final int RUN_CURTAIN_SET_TIMER = 137;
    public static final int RUN_CURTAIN_SET_ACTION_MODE = 135;
    public static final int RUN_CURTAIN_CLEAR_DELAY = 134;
    public static final int RUN_CURTAIN_SET_DELAY = 133;
    public static final int RUN_CURTAIN_READ_DELAY = 131;
    public static final int RUN_CURTAIN_READ_ALL_STATUS = 129;
    /**
     * Consecutive connection and basic operation codes, running from 28 (connect) to 33 (setset).
     */
    public static final int RUN_DEVICE_SETSET = 33;
    public static final int RUN_DEVICE_GETINFO = 32;
    public static final int RUN_DEVICE_ACTION = 31;
    public static final int RUN_DEVICE_NULL = 30;
    public static final int RUN_DEVICE_DISCONNECT = 29;
    public static final int RUN_DEVICE_CONNECT = 28;
    // OTA
    public static final int RUN_DEVICE_OTA = 36;
    /**
     * Reads the SSID the device is currently using.
     */
    public static final int RUN_DEVICE_READ_CURRENT_SSID = 53;

    public static final int RUN_DEVICE_SET_SSID_PW = 43;
    public static final int RUN_DEVICE_SETNET = 44;
    public static final int RUN_DEVICE_SETKEY = 45;
    public static final int RUN_DEVICE_GETNETKEY = 46;
    public static final int RUN_DEVICE_SETLONGPRESS = 47;
    public static final int RUN_DEVICE_SETPAIRPW = 48;
    public static final int RUN_DEVICE_WIFIOTA = 50;
    public static final int RUN_DEVICE_WIFI_OTA_STA = 51;
    public static final int RUN_DEVICE_SETREGION = 49;
    public static final int RUN_DEVICE_SETGROUP = 52;
    /**
     * The SSID scan sequence uses start (54), status (55), count (56) and info (58).
     */
    public static final int RUN_DEVICE_READ_START_SCAN_SSID = 54;
    public static final int RUN_DEVICE_GETNET = 41;
    public static final int RUN_DEVICE_READ_SCAN_SSID_STATUS = 55;
    public static final int RUN_DEVICE_READ_SCAN_SSID_NUMBER = 56;
    public static final int RUN_DEVICE_READ_SCAN_SSID_INFRO = 58;

    public static final int RUN_DEVICE_SETSSID = 42;
    public static final int RUN_DEVICE_GETPAIR = 34;
    public static final int RUN_DEVICE_SETPAIR = 35;

    public static final int RUN_DEVICE_SETTIME = 37;
    public static final int RUN_DEVICE_GETTIME = 38;
    public static final int RUN_DEVICE_SETTIMER = 39;
    public static final int RUN_DEVICE_GETTIMER = 40;
    public static final int RUN_CURTAIN_SET_ACTION_CALIBRATION = 127;
    public static final int RUN_CURTAIN_SET_OPEN_MODE = 128;
    // run the curtain action
    public static final int RUN_CURTAIN_RUN_PERCENT_ACTION = 130;
    // stop the curtain action
    public static final int RUN_CURTAIN_STOP_ACTION = 132;
    /**
     * Curtain calibration steps are numbered 122 to 126 in the order start, stop, pause, test,
     * trifle.
     */
    public static final int RUN_CURTAIN_SET_START_CALIBRATION = 122;
    public static final int RUN_CURTAIN_SET_STOP_CALIBRATION = 123;
    public static final int RUN_CURTAIN_SET_PAUSE_CALIBRATION = 124;
    public static final int RUN_CURTAIN_SET_TEST_CALIBRATION = 125;
    public static final int RUN_CURTAIN_SET_TRIFLE_CALIBRATION = 126;

    /**
     * Reads the curtain firmware version.
     */
    public static final int RUN_READ_CURTAIN_VERSION = 120;

    public static final int RUN_BOT_ACTION = 119;

    /**
     * Bot customize mode codes run from 115 (set parameters) to 118 (save parameters).
     */
    public static final int RUN_BOT_SAVE_CUSTOMIZE_MODE_PARAM = 118;

    public static final int RUN_BOT_STOP_CUSTOMIZE_MODE_ACTION = 117;
    public static final int RUN_BOT_READ_CUSTOMIZE_MODE_PARAM = 116;
    public static final int RUN_BOT_SET_CUSTOMIZE_MODE_PARAM = 115;

    /**
     * Humidifier WiFi OTA status.
     */
    public static final int RUN_HUMIDIFIER_WIFI_OTA_STA = 114;
    public static final int RUN_DEVICE_UPGRADE_GETNET = 113;
    // Sync time and timezone
    public static final int RUN_HUMIDIFIER_SYNC_TIME_AND_TIME_ZONE = 112;

    /**
     * Humidifier codes run from 97 (read all status) to 114.
     */
    public static final int RUN_HUMIDIFIER_GET_INFO = 111;
    public static final int RUN_HUMIDIFIER_SET_TIMER = 110;
    public static final int RUN_HUMIDIFIER_READ_TIMER = 109;
    public static final int RUN_HUMIDIFIER_READ_DELAY = 108;

    /**
     * Turns the child lock on or off.
     */
    public static final int ON_FRAG_CALL_SET_CHILD_LOCK = 46;
    public static final int RUN_HUMIDIFIER_SET_LOCK = 105;
    public static final int RUN_HUMIDIFIER_SET_WATER_LEVEL_ALARM = 106;
    public static final int RUN_HUMIDIFIER_SET_MALFUNCTION = 107;
    public static final int RUN_HUMIDIFIER_SET_LIGHTER = 102;
    public static final int RUN_HUMIDIFIER_SET_RING = 103;
    public static final int RUN_HUMIDIFIER_SET_THRESHOLD = 104;

    public static final int RUN_HUMIDIFIER_SET_POWER = 99;
    public static final int RUN_HUMIDIFIER_SET_GEAR = 100;
    public static final int RUN_HUMIDIFIER_SET_DELAY = 101;
    // Set all status
    public static final int RUN_HUMIDIFIER_SET_ALL_STATUS = 98;

    public static final int RUN_HUMIDIFIER_READ_ALL_STATUS = 97;
    /**
     * Hex fan codes in decimal: 0x60 is 96, 0x56 is 86, 0x57 is 87, 0x55 is 85, 0x52 is 82, 0x54
     * is 84 and 0x53 is 83. Together with the decimal fan codes, 75 to 96 is the fan block.
     */
    public static final int RUN_FAN_SET_POWER_OFF_RETURN = 0x60;
    public static final int RUN_FAN_SET_CHILD_LOCK = 0x56;
    public static final int RUN_FAN_SET_LIGHT_BRIGHTNESS = 0x57;
    public static final int RUN_FAN_SET_RING_PERCENT = 0x55;
    public static final int RUN_FAN_SET_DELAY_CLOSE = 0x52;
    public static final int RUN_FAN_SET_DELAY_CLEAR = 0x54;
    // set delay action
    public static final int RUN_FAN_SET_DELAY_ACTION = 0x53;
    // 读fan的timer指令
    public static final int RUN_FAN_READ_TIMER_BLE = 91;
    // read fan timer iot
    public static final int RUN_FAN_READ_TIMER_IOT = 93;

    public static final int RUN_FAN_READ_ALL_STATUS = 88;
    // 设置fan的all status
    public static final int RUN_FAN_SET_ALL_STATUS = 89;
    // 写fan的定时器
    public static final int RUN_FAN_SET_TIMER_BLE = 90;
    // 写fan的IOT定时器
    public static final int RUN_FAN_SET_TIMER_IOT = 92;
    // 设置fan的叶片角度
    public static final int RUN_FAN_SET_SHAKE_PARAMETER = 79;
    public static final int RUN_FAN_SET_SHAKE_STOP_RANGE = 78;
    public static final int RUN_FAN_SET_SHAKE_RANGE = 77;
    public static final int RUN_FAN_SET_SHAKE_ON = 76;
    public static final int RUN_FAN_SET_SHAKE_TRIMMING_LEFT = 94;
    public static final int RUN_FAN_SET_SHAKE_TRIMMING_RIGHT = 95;

    // 设置fan的电源
    private static final int RUN_FAN_SET_POWER = 75;
    // 设置fan的风向
    public static final int RUN_FAN_SET_WIND_MODE = 80;
    public static final int RUN_FAN_SET_WIND_SPEED = 81;


    /**
     * Timer payload length, in bytes, that the name ties to older firmware timer formats.
     */
    public static final int old_timer_version_length = 8;


    /**
     * 0x481 is 1153 and 0x482 is 1154. Both sit above every other code in this class, the highest
     * of which is 0xa2 (162).
     */
    public static final int ON_FRAG_CALL_MODE_BOTTOM_DIALOG = 0x481;
    public static final int ON_FRAG_CALL_SLIDER_BOTTOM_DIALOG = 0x482;
    /**
     * Literal separator for joining and splitting parameters. The same text must be used on both
     * the joining and the splitting side, or the parts will not come apart.
     */
    public static final String SPLIT_STRING_BETWEEN_PARAM_SUBCLASS = "bf1FKlcN3;PdBx";
    // 子类中协议分割符
    public static final String SPLIT_STRING_BETWEEN_PARAMS = "y4utOEhJf6FWza";
    /**
     * 0x3c is 60 and 0x3d is 61. Both fall inside the decimal range used by the other
     * ON_FRAG_CALL_* codes.
     */
    public static final int ON_FRAG_CALL_START_ACTION_PERCENT = 0x3c;
    public static final int ON_FRAG_CALL_STOP_ACTION = 0x3d;
    // 设置BLE连接状态
    static boolean[] BLEStatus = new boolean[]{false, false, false, false};
    /**
     * Key bytes for the device. Subclasses can read and set it because it is protected.
     */
    protected byte[] deviceKey;
    protected FrameLayout mRootLl;
    protected MaterialDialog mDialog;
    protected MaterialDialog mProgressDialog;
    protected Handler mHandler;
    private ExecutorService mExecutorService;
    /**
     * Named after GATT status 133, the generic error Android commonly reports when a BLE
     * connection attempt fails. It starts false.
     */
    private boolean mBleGattStatus133 = false;
    // 读的事件
    private static final int DataReadPos = 1;
    // 写完的事件
    private static final int WriteDonePos = 0;
    // 连接断开
    private static final int DisConnectPos = 3;
    // 扫描到
    private static final int DiscoveredPos = 2;
    /**
     * Fixed 22-byte receive buffer. Data longer than 22 bytes does not fit without a new array.
     */
    byte[] RevBytes = new byte[22];
    /**
     * Guards the BLE worker loop. It starts false, so no worker is considered running until one
     * sets it.
     */
    private boolean BLEThreadRunning = false;
    /**
     * Starts false until the target device has been found by a scan.
     */
    private boolean isDeviceScanned = false;

    // 配置的fragement
    protected SettingBasicFragment settingFragment = null;
    /**
     * Holds the last status text set by updateWifiStatus.
     */
    protected String extraMsg = "";
    /**
     * Starts at 0 until an upgrade kind is chosen.
     */
    private int mUpgradeType = 0;
    // 连接以后的设备
    private BluetoothDevice mSelectedDevice;
    Toolbar mToolbar;
    AppCompatTextView mToolbarTitle;
    /**
     * The device this settings screen is for. It is public, so other classes can read and replace
     * it directly.
     */
    public WoDevice mItem;


    /**
     * Communication paths: 0 is BLE, 1 and 2 are the two IOT variants, and 3 is ACT.
     */
    public static final int CommunicationType_BLE = 0x0;
    public static final int CommunicationType_IOT_V1 = 0x1;
    public static final int CommunicationType_IOT_V2 = 0x2;
    public static final int CommunicationType_ACT = 0x3;
    /**
     * Defaults to BLE, so a screen that never sets the type talks to the device over Bluetooth.
     */
    // 0: BLE, 1: Wi-Fi
    protected @CommunicationType int mCommunicationType = 0;
    private boolean notNeedDisconnectBle = false;
    private WoDevice tmpDev = null;
    String zipFileName = "";
    /**
     * Public flag, so callers outside this class can switch debug behaviour on.
     */
    public boolean mIsDebugMode;
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            Logger.i("SettingBasicActivity", "onDeviceConnecting");
            showProgressDialog(0);
            showProgressDialogContent(R.string.dfu_connecting);
            WoUtils.logInstalBugAndFirebase("On Dfu Connecting");
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            Logger.i("SettingBasicActivity", "onDfuProcessStarting");
            WoUtils.logInstalBugAndFirebase("onDfuProcessStarting");
            showProgressDialog(0);
            showProgressDialogContent(R.string.dfu_starting);
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            Logger.i("SettingBasicActivity", "onEnablingDfuMode");
            WoUtils.logInstalBugAndFirebase("onEnablingDfuMode");
            showProgressDialogContent(R.string.dfu_switching_to_dfu);
        }


        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            WoUtils.logInstalBugAndFirebase("onFirmwareValidating");
            Logger.i("SettingBasicActivity", "onFirmwareValidating");
            showProgressDialogContent(R.string.dfu_validating);
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            WoUtils.logInstalBugAndFirebase("onDeviceDisconnecting");
            Logger.i("SettingBasicActivity", "onDeviceDisconnecting");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {

            WoUtils.logInstalBugAndFirebase("onDfuCompleted");
            Logger.i("SettingBasicActivity", "onDfuCompleted");
            backCommandDeviceToInit();
            setResult(RESULT_OK);
            // The result is set right away, but completion handling and cancelling notification
            // 283 wait 200 ms.
            new Handler().postDelayed(() -> {
                onTransferCompleted();
                // Dismiss the DFU notification
                final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(283);
            }, 200);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Logger.i("SettingBasicActivity", "onDfuAborted");
            WoUtils.logInstalBugAndFirebase("onDfuAborted");
            backCommandDeviceToInit();
            // Abort follows the same 200 ms delay as completion before notification 283 is
            // cancelled.
            new Handler().postDelayed(() -> {
                onUploadCanceled();
                // Dismiss the DFU notification
                final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(283);
            }, 200);
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed,
                                      float avgSpeed, int currentPart, int partsTotal) {
            showProgressDialogContent(R.string.dfu_uploading);
            WoUtils.logInstalBugAndFirebase("onDfuProgressChanged: " + percent + ", speed: " + speed + ", avgSpeed: " +
                    avgSpeed + ", currentPart: " +
                    currentPart + ", partsTotal: " + partsTotal);
            showProgressDialog(percent);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            showErrorMessage(message);
            WoUtils.logInstalBugAndFirebase("onError: " + message + ", " + error
                    + ", " + errorType + ", " + deviceAddress);
            Logger.i("SettingBasicActivity", "onError: " + message + ", " + error
                    + ", " + errorType + ", " + deviceAddress);
            dismissProgressDialog();
            backCommandDeviceToInit();
            // Failures while building or sending the error report are only printed, so the dialog
            // and device reset above always run first.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("deivceMac", deviceAddress);
                jsonObject.put("errorType", errorType);
                jsonObject.put("error", error);
                jsonObject.put("message", message);
                jsonObject.put("DFUName", zipFileName);//压缩包文件名字
                mIoTService.sendIotLog(WoUtils.createIotLogJson("DFUError", jsonObject.toString()), AppHelper.getUserSubID());
            } catch (Exception e) {

                e.printStackTrace();
            }
            // The error path cancels notification 283 after the same 200 ms delay.
            new Handler().postDelayed(() -> {
                final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(283);
            }, 200);
        }
    };

    protected void showProgressDialog() {
        // This assumes mProgressDialog was built in onCreate. Showing is skipped once the activity
        // is destroyed or while the dialog is already up.
        if (!isDestroyed() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showProgressDialog(int progress) {
        mProgressDialog.setProgress(progress);
        showProgressDialog();
    }

    public void showProgressDialogContent(@StringRes int id) {
        mProgressDialog.setContent(id);
        showProgressDialog();
    }

    public void showLoadingDialog(@StringRes int id) {
        mDialog.setContent(id);
        showDialog();
    }

    protected void showDialog() {
        // The loading dialog is only shown while the activity is visible and not finishing or
        // destroyed. Otherwise the request is dropped.
        if (!isFinishing() && isVisible && !isDestroyed() && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void showLoadingDialog(String content) {
        mDialog.setContent(content);
        showDialog();
    }

    public void dismissDialog() {
        if (mDialog != null && !isDestroyed()) {
            mDialog.dismiss();
        }
    }

    /**
     * Codes without a case of their own fall back to the generic try-again text. Every code is
     * also logged.
     */
    protected void showBleError(int error) {
        String name;
        if (error == 28) {
            name = getResources().getString(R.string.error_unable_connect);
        }  else if(error == 37) {
            name = "Unable to set time";
        } else if(error == 32) {
            name = getResources().getString(R.string.error_unable_get_setting);
        } else if(error == 33) {
            name = getResources().getString(R.string.error_unable_set_setting);
        } else if (error == 34) {
            name = getResources().getString(R.string.error_unable_get_pair);
        } else if (error == 35) {
            name = getResources().getString(R.string.error_unable_set_pair);
        } else {
            name = getResources().getString(R.string.error_try_again);
        }
        showMessage(name);
        WoUtils.logInstalBugAndFirebase("error: " + error);
    }

    private void showWiFiOTAStart() {
        runOnUiThread(() -> {
            showProgressDialog();
            dismissDialog();
            showMessage(getString(R.string.start_wifi_ota));
        });
    }

    private void showHumidifierOTAStart() {
        runOnUiThread(() -> {
            showProgressDialog();
            dismissDialog();
            showMessage(getString(R.string.start_wifi_ota));
        });
    }

    private void popNetStatus(boolean b) {
        runOnUiThread(() -> {
            if (b) {
                showMessage(getResources().getString(R.string.net_configured_ok));
            } else {
                showMessage(getResources().getString(R.string.net_configured_error));
            }
        });
    }
    private void showNetSetDone() {
        runOnUiThread(() -> {
            showMessage(getString(R.string.net_update_done));
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The BLE link is dropped on every stop unless setNotNeedDisconnectBle(true) was called
        // before.
        if(!notNeedDisconnectBle ) {
            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
        }
    }
    public void setNotNeedDisconnectBle(boolean notNeedDisconnectBle) {
        this.notNeedDisconnectBle = notNeedDisconnectBle;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_bot_setting);
        mRootLl = findViewById(R.id.fragment_container);

        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        initIoTService();

        mDialog = new MaterialDialog.Builder(this)
                .content(R.string.text_loading)
                .progress(true, 0).cancelable(false)
                .build();


        mProgressDialog = new MaterialDialog.Builder(this)
                .content(R.string.upgrade)
                .contentGravity(GravityEnum.CENTER)
                .cancelable(false)
                .dismissListener(dialog -> {
                    // Progress goes back to 0 once the dialog is dismissed, so the next transfer
                    // starts its bar from empty.
                    if (!isDestroyed() && !mProgressDialog.isShowing()) {
                        mProgressDialog.setProgress(0);
                    }
                })
                .progressIndeterminateStyle(true)
                .progress(false, 100, false)
                .build();


        mExecutorService = Executors.newSingleThreadExecutor();
        mHandler = new Handler();
        mIsDebugMode = LocalData.getInstance(this)
                .retDebugMode();
        mItem = getIntent().getParcelableExtra("item");
    }
    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("SettingBasicActivity", "onResume");
        // The DFU listener is registered only between onResume and onPause, so progress events
        // sent while the activity is paused do not reach these dialogs.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
    }

    public void initToolbar(String toolbarTitle) {
        mToolbarTitle.setText(toolbarTitle);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        dismissProgressDialog();
    }

    /**
     * Sends one request over the transport chosen by mCommunicationType: 0 is BLE, 1 is IoT V1, 2
     * is IoT V2 and 3 is IoT action. Any other value sends nothing. Results arrive later through
     * BLEStatus and RevBytes.
     */
    public void setWoSingleCommunication(byte[] req) {
        Logger.i("SettingBasicActivity", "Setting req length:" + (req == null ? 0 : req.length));
        WoUtils.logInstalBugAndFirebase("Setting req length:" + (req == null ? 0 : req.length));
        clearFlag();
        switch (mCommunicationType) {
            case 0: // BLE
                communicateByBle(req);
                break;
            case 1: // IoT V1
                communicateByIotV1(req);
                break;
            case 2: // IoT V2, request prefixed with a length byte
                // A null request is passed on unframed so the V2 path can flag completion without
                // sending anything.
                if (req == null) {
                    communicateByIotV2(null);
                } else {
                    // IoT V2 frames carry a leading byte equal to twice the payload length, masked
                    // to 8 bits, so a 5-byte request gets a prefix of 10; payloads of 128 bytes or
                    // more wrap, because 256 masks to 0.
                    byte[] request = new byte[req.length + 1];
                    request[0] = (byte) ((req.length * 2) & 0xFF);
                    System.arraycopy(req, 0, request, 1, req.length);
                    communicateByIotV2(request);
                }

                break;
            case 3: // IoT action
                communicateByAct(req);
                break;
        }
    }

    private void communicateByAct(byte[] req) {
        if (req != null) {
            WoUtils.logInstalBugAndFirebase("OnCommunicateByActH: " + mItem.mPubTopic + "; " + WoUtils.bytesToHexStringWithoutBlank(req));
            Logger.d("SettingBasicActivity", "OnCommunicateByActH: " + mItem.mPubTopic + "; " + WoUtils.bytesToHexStringWithoutBlank(req));
            mIoTService.IoTPubAction(mItem.mPubTopic, mItem.mDeviceMac.replace(":", ""), WoUtils.bytesToHexStringWithoutBlank(req));
        } else {
            BLEStatus[2] = true;
        }
    }

    @Override
    protected void IoTActionUpdate(String result) {

        WoUtils.logInstalBugAndFirebase("OnCommunicateByActH response: " + result);
        Logger.d("SettingBasicActivity", "OnCommunicateByActH response: " + result);
        // An action reply starts with a 12-character hex MAC and the rest is the payload. Replies
        // shorter than that are dropped without setting any flag.
        if (result.length() < 12) {
            Logger.e("SettingBasicActivity", "ioTPubMessage res length wrong:" + result);
            return;
        }
        String mac = result.substring(0, 12);
        result = result.substring(12);
        RevBytes = WoUtils.hexStringToByteArray(result);
        Logger.i("SettingBasicActivity", "mac:" + mac);
        BLEStatus[2] = true;
        BLEStatus[1] = true;

    }


    /**
     * Always uses IoT V2 and sends req without the length prefix that setWoSingleCommunication
     * adds.
     */
    public void setWoIotMulCommunication(byte[] req) {
        Logger.i("SettingBasicActivity", "Setting req:" + WoUtils.bytesToHexStringWithoutBlank(req));
        clearFlag();
        communicateByIotV2(req);
    }


    private void communicateByIotV2(byte[] req) {
        if (req == null) {
            BLEStatus[2] = true;
            return;
        }
        try {
            String token = SimpleUtils.getRandomBase62Bytes();
            String command = WoUtils.formatBcdCommand(mIoTService.getSessionID(), token, mItem.mDeviceMac, mItem.mDeviceType, true, req);
            Logger.i("SettingBasicActivity", "onCommunicateByIotV2 : " + command + ";" + mItem.mPubTopic);
            WoUtils.logInstalBugAndFirebase("OnCommunicateByIotV2 : onCommunicateByIotV2 : " + command + ";" + mItem.mPubTopic);
            // Each V2 publish gets a fresh random token and a 12 second timeout. A timeout only
            // sets flag 2, leaving flag 1 false so the caller can tell it apart from success.
            mIoTService.ioTPubMessage(command, mItem.mPubTopic, token, 12 * 1000, new WonderIoTService.IotListener() {
                @Override
                public void success(String res, String topic) {
                    Logger.i("SettingBasicActivity", "onCommunicateByIotV2 response:" + res);
                    WoUtils.logInstalBugAndFirebase("OnCommunicateByIotV2 response: " + res);
                    // A V2 reply carries 2 leading characters before the 12-character MAC, so the
                    // payload begins at index 14. Shorter replies are ignored and no flag is set,
                    // so the caller only gets an answer through the timeout.
                    if (res.length() < 14) {
                        Logger.e("SettingBasicActivity", "ioTPubMessage res length wrong:" + res);
                        return;
                    }
                    String mac = res.substring(2, 14);

                    res = res.substring(14);
                    RevBytes = WoUtils.hexStringToByteArray(res);

                    Logger.i("SettingBasicActivity", "mac:" + mac);

                    BLEStatus[2] = true;
                    BLEStatus[1] = true;
                }

                @Override
                public void success(byte[] res, String topic) {
                    success(new String(res), topic);
                }

                @Override
                public void timeOut() {
                    Logger.i("SettingBasicActivity", "ioTPubMessage timeOut");
                    BLEStatus[2] = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            BLEStatus[3] = true;
            Logger.iAndInstal("SettingBasicActivity", "fail:" + e.getMessage());

        }
    }

    private void communicateByIotV1(byte[] req) {
        if (req == null) {
            BLEStatus[2] = true;
            return;
        }
        try {
            String stringPayload = WoUtils.bytesToHexStringWithoutBlank(req);
            String message = "ACTM " + mIoTService.getSessionID() + " " + mItem.mDeviceMac.
                    replace(":", "") + (stringPayload == null ? "" : stringPayload);

            // When the request bytes read as the text "ACTD", the message is sent as an ACTD
            // command with no payload instead of an ACTM carrying the hex payload.
            if(!TextUtils.isEmpty(stringPayload)&&  "ACTD".equals(new String(req))) {
                message = "ACTD " + mIoTService.getSessionID() + " " + mItem.mDeviceMac.
                        replace(":", "");
            }
            WoUtils.logInstalBugAndFirebase("OnCommunicateByIotV1: " + message);
            Logger.i("SettingBasicActivity", "OnCommunicateByIotV1: " + message);
            // The V1 publish passes no token and waits 10 seconds for a reply.
            mIoTService.ioTPubMessage(message, mItem.mPubTopic, null, 10 * 1000, new WonderIoTService.IotListener() {
                @Override
                public void success(String res, String topic) {
                    Logger.i("SettingBasicActivity", "ioTPubMessage req:" + res);
                    WoUtils.logInstalBugAndFirebase("OnCommunicateByIotV1 response: " + res);
                    Logger.i("SettingBasicActivity", "OnCommunicateByIotV1 response: " + res);
                    // A V1 reply is a 12-character MAC followed by the payload. Shorter replies
                    // return quietly without setting a flag.
                    if (res.length() < 12) {
                        return;
                    }
                    String mac = res.substring(0, 12);
                    res = res.substring(12);
                    RevBytes = WoUtils.hexStringToByteArray(res);


                    Logger.i("SettingBasicActivity", "mac:" + mac);

                    BLEStatus[2] = true;
                    BLEStatus[1] = true;

                }

                @Override
                public void success(byte[] res, String topic) {
                    success(new String(res), topic);
                }

                @Override
                public void timeOut() {
                    Logger.i("SettingBasicActivity", "ioTPubMessage timeOut");
                    BLEStatus[2] = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            BLEStatus[3] = true;
            Logger.i("SettingBasicActivity", "fail");

        }
    }


    private void communicateByBle(byte[] req) {
        Logger.d("SettingBasicActivity", "OnCommunicateByBle : " + WoUtils.bytesToHexStringWithoutBlank(req));
        WoUtils.logInstalBugAndFirebase("OnCommunicateByBle : " + WoUtils.bytesToHexStringWithoutBlank(req));
        // The BLE connection is started on the UI thread. Its callbacks fill RevBytes and set the
        // status flags.
        runOnUiThread(() -> {
            WoBleManager.getInstance(getApplicationContext()).connectAndSetCallback(mItem.mDeviceMac, new BleCallback() {
                @Override
                public void success(int code, int type, byte[] received) {
                    // Received bytes are stored on the activity for later reading.
                    RevBytes = received;
                    Logger.d("SettingBasicActivity", "OnCommunicateByBle Received: " + WoUtils.bytesToHexStringWithoutBlank(received));
                    WoUtils.logInstalBugAndFirebase("OnCommunicateByBle Received: " + type + " " + WoUtils.bytesToHexStringWithoutBlank(received));
                    BLEStatus[1] = true;
                    String parentMac = mItem.parentDev != null ? mItem.parentDev.mDeviceMac : null;
                    String payloadHex = WoUtils.bytesToHexStringWithoutBlank(req);
                    // Only curtain devices with a payload longer than 12 hex characters (over 6 bytes) are
                    // logged to the server.
                    if (mItem.mDeviceType.equals("WoCurtain") && payloadHex != null && payloadHex.length() > 12) {
                        String requestJson = GetQuestJson.RequestControlCurtainString(mItem.mDeviceName, mItem.mDeviceType, mItem.mDeviceMac, 100, payloadHex, parentMac).replace("\\", "");
                        HttpClient.postDataToServer(requestJson, "LOG_TYPE", new BaseLoadListener() {
                            public void loadFailed(String message, String type, long code) {
                            }

                            public void loadSuccess(String message, String type, String result) {
                            }
                        });
                    }
                }

                @Override
                public void disConnected() {
                    BLEStatus[3] = true;
                }

                @Override
                public void fail(int reason, int type) {
                    // Failure and disconnect set the same flag, so BLEStatus[3] cannot tell them apart.
                    BLEStatus[3] = true;
                    Logger.i("SettingBasicActivity", "fail");
                    String parentMac = mItem.parentDev != null ? mItem.parentDev.mDeviceMac : null;
                    String payloadHex = WoUtils.bytesToHexStringWithoutBlank(req);
                    if (mItem.mDeviceType.equals("WoCurtain") && payloadHex != null && payloadHex.length() > 12) {
                        // On failure the reason code is sent as the status.
                        String requestJson = GetQuestJson.RequestControlCurtainString(mItem.mDeviceName, mItem.mDeviceType, mItem.mDeviceMac, reason, payloadHex, parentMac).replace("\\", "");
                        HttpClient.postDataToServer(requestJson, "deviceType", new BaseLoadListener() {
                            public void loadFailed(String message, String type, long code) {
                            }

                            public void loadSuccess(String message, String type, String result) {
                            }
                        });
                    }
                }

                @Override
                public void notifiedReady() {
                    BLEStatus[2] = true;
                    // The payload is written only after notifications are ready, so the reply is not missed; a
                    // null or empty payload sends nothing.
                    if (req != null && req.length > 0) {
                        WoBleManager.getInstance(getApplicationContext()).writeCommand(0, req);
                    }
                }

                @Override
                public void connected() {
                }
            });
        });
    }

    public void backToMain(boolean needRefresh) {
        Intent intent = new Intent();
        if(needRefresh) {
            setResult(RESULT_OK, intent);
        }
        finish();

    }

    public void replaceFragment(Fragment newFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace whatever is in the fragment_container view with this fragment
        // and add the transaction to the back stack
        transaction.replace(R.id.fragment_container, newFragment, tag);
        transaction.addToBackStack(tag);
        // Commits allowing state loss, so a transaction made after state is saved can be lost
        // rather than throwing.
        transaction.commitAllowingStateLoss();
    }

    public void showFragment(Fragment newFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
         // A fragment is added only the first time its tag is seen. After that the given instance
         // is shown, which assumes it is the same object that was added.
         if (fragmentManager.findFragmentByTag(tag)==null) {
                transaction.add(R.id.fragment_container, newFragment, tag);
        } else {
            transaction.show(newFragment);
        }
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A transaction is begun even for a null fragment, but it is never committed.
        if (fragment == null) {
            return;
        }
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    public void hideFragment(Fragment currentFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Nothing happens unless a fragment with this tag is registered. The fragment hidden is
        // the currentFragment argument, not the one found by tag.
        if (fragmentManager.findFragmentByTag(tag) == null) return;
        transaction.hide(currentFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onFragmentInteraction(int action) {
        onFragmentInteraction(action, null, null, null);
    }

    @Override
    public void onFragmentInteraction(int action, String bindSwitchBotMac) {
        onFragmentInteraction(action, bindSwitchBotMac, null, null);
    }

    @Override
    public void onFragmentInteraction(int action, String bindSwitchBotMac, WoDevice device) {
        onFragmentInteraction(action, bindSwitchBotMac, device, null);
    }

    @Override
    public void onFragmentInteraction(int action, OnSettingFragmentListener.ResultCallback resultCallback) {
        onFragmentInteraction(action, null, null, resultCallback);
    }

    /**
     * Resets the per-request flags and RevBytes before each send, so a reader never sees the
     * previous reply. Index 0 is left as it is.
     */
    private void clearFlag() {
        BLEStatus[1] = false;
        BLEStatus[2] = false;
        BLEStatus[3] = false;
        mBleGattStatus133 = false;
        RevBytes = null;
    }

    public int getTimeZone() {
        // Whole hours of the standard offset with daylight saving ignored. Integer division
        // truncates, so +5:30 gives 5 and -3:30 gives -3.
        return TimeZone.getDefault().getRawOffset() / (3600 * 1000);
    }

    public byte[] getCurrentLocalTimestamp() {
        long timestamp = System.currentTimeMillis();
        int offset = TimeZone.getDefault().getOffset(timestamp);
        // Local wall-clock seconds: at UTC 1000 s with a +8 h offset (28,800,000 ms) the result is
        // 29800. The offset includes daylight saving at this instant.
        long correctTimestamp = (timestamp + offset) / 1000;
        Logger.i("SettingBasicActivity","offSet:" + offset);
        // An 8-byte big-endian long, as written by ByteBuffer's default order.
        return ByteBuffer.allocate(8).putLong(correctTimestamp).array();
    }

    public byte[] getCurrentUtcTimestamp() {
        long timestamp = System.currentTimeMillis();
        // Seconds since the epoch in UTC, truncated from milliseconds.
        long correctTimestamp = timestamp / 1000;
        return ByteBuffer.allocate(8).putLong(correctTimestamp).array();
    }
    @Override
    protected void onDeviceDiscovered(DiscoveredBluetoothDevice device) {
        mExecutorService.submit(() -> {
            final BluetoothDevice oldDevice = device.getDevice();
            // The device type is checked first, so a null type throws here. For other types a null
            // or empty MAC makes getDFUAddr return null, and calling equals on that null throws.
            // Two fixed addresses are also accepted as bootloader matches alongside the derived
            // one.
            if(getDFUAddr(mItem.mDeviceType,mItem.mDeviceMac).equals(oldDevice.getAddress())
                    ||"FF:77:6F:63:61:6F".equals(oldDevice.getAddress()) || "FF:77:6F:63:61:70".equals(oldDevice.getAddress())
            ) {
                Logger.i("SettingBasicActivity", "Found DFU device again!");
                WoUtils.logInstalBugAndFirebase("DFU Mac: "+oldDevice.getAddress());
                mSelectedDevice = oldDevice;
                // UpgradeThread.waitScanDone polls this flag from another thread. Setting it here
                // is what lets the upgrade continue past the scan step.
                isDeviceScanned = true;
                stopBleScan();
                ScanResult nowDevice = device.getScanResult();
                nowDevice.getDevice().getAddress();
                // getServiceUuids may return null when the advertisement carries no service UUIDs.
                // The loop only logs and does not affect selection.
                for (ParcelUuid puuid : nowDevice.getScanRecord().getServiceUuids()) {
                    Logger.i("uuid",puuid.getUuid().toString());
                }
            }
        });
    }

    /**
     * Swaps in another device as the command target and keeps the previous one so
     * backCommandDeviceToInit can restore it. A second call before restoring overwrites the saved
     * device, so only one level of nesting is kept.
     */
    public void setCurrentCommandDevice(WoDevice item){
        if(item==null){
            return;
        }
        tmpDev=mItem;
        mItem=item;
    }
    public void backCommandDeviceToInit(){
        if(tmpDev==null){
            return;
        }
        mItem=tmpDev;
        tmpDev=null;
    }

    /**
     * Looks up a raw resource named "<fileName>_v<version>", for example "wohand_app_v12". It
     * falls back to the plain "<fileName>" when the versioned one is missing. A return of 0 means
     * neither exists.
     */
    public int getRawResource(String fileName, int version) {
        Logger.dAndInstal("SettingBasicActivity", "raw name:"+fileName+";"+version);
        Logger.i("SettingBasicActivity", fileName + "_v" + version);
        int identifier=  getResources().getIdentifier(fileName + "_v" + version, "raw", getPackageName());
        Logger.i("SettingBasicActivity", "第一个:"+identifier);
        if(identifier==0){
            identifier=getResources().getIdentifier(fileName, "raw", getPackageName());
            Logger.i("SettingBasicActivity", "第er个:"+identifier);

        }
        return identifier;
    }

    /**
     * Runs after a completed firmware transfer. The 3.5 s delay gives the device time to reboot
     * out of the bootloader before commands are written to it again.
     */
    private void onTransferCompleted() {
        mUpgradeType = 1;
        WoUtils.logInstalBugAndFirebase("onTransferCompleted");
        runOnUiThread(() -> showMessage(getResources().getString(R.string.dfu_success)));

        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            dismissProgressDialog();
            // This command sequence is the default for types not matched below. WoHand, WoButton
            // and WoCurtain each replace it with their own sequence, and the type comparison
            // ignores case.
            int[] data = {28, 32, 30};
            if("WoHand".toLowerCase().equals(mItem.mDeviceType.toLowerCase())){
                LocalData.getInstance(this).readBotTimer(mItem.mDeviceMac);
                data = new int[]{28, 37, 39, 32, 30};
            }else if("WoButton".toLowerCase().equals(mItem.mDeviceType.toLowerCase())){
                data = new int[]{28, 155, 30};
            }else if("WoCurtain".toLowerCase().equals(mItem.mDeviceType.toLowerCase())){
                data = new int[]{28, 120, 30};
            }
            new Thread(
                    new WriteThread<WoBasicDevice>(data, mItem, new SettingBasicActivity.CommunicateCallback() {
                        @Override
                        public void success(String mac) {
                            mHandler.post(() -> settingFragment.updateFragment(13, mac, mItem));
                        }
                        @Override
                        public void fail(int Count, int msg) {
                            // If the post-upgrade write fails, the user is offered a recovery.
                            // Choosing OK runs onSettingRecorvery and then closes this screen.
                            runOnUiThread(()->new AlertDialog.Builder(SettingBasicActivity.this)
                                    .setTitle(R.string.text_recovery)
                                    .setMessage(R.string.text_recovery_msg)
                                    .setNegativeButton(R.string.cancel,(dialog, which)->{dialog.dismiss();})
                                    .setPositiveButton(R.string.ok, (dialog, which)->{
                                        onSettingRecorvery();
                                        dialog.dismiss();
                                        finish();
                                    })
                                    .show());
                        }
                    })).start();
        }, 3500);
    }

    /**
     * Recovery after a failed post-upgrade write: connects again and writes the settings the app
     * holds for the device back to it (33), then ends (30).
     */
    private void onSettingRecorvery() {
        new Thread(new WriteThread<WoBasicDevice>(new int[]{28, 33, 30}, mItem, new SettingBasicActivity.CommunicateCallback() {
            @Override
            public void success(String mac) {
                runOnUiThread(() -> showMessage(getResources().getString(R.string.dfu_success)));
            }

            @Override
            public void fail(int Count, int msg) {
                runOnUiThread(() -> showBleError(msg));
            }
        })).start();
    }

    private void onUploadCanceled() {
        runOnUiThread(() -> showMessage(getResources().getString(R.string.dfu_aborted)));
    }

    public void showErrorMessage(final String message) {
        showMessage(getString(R.string.dfu_error) + " " + message);
    }

    /**
     * Returns the address the device advertises in bootloader mode. For "WoBtn_D" and "WoHand_D"
     * it is the stored MAC unchanged. For every other type it is the stored MAC with the last
     * octet raised by one.
     */
    private String getDFUAddr(String mDeviceType, String mDeviceMac) {
        if (mDeviceType.equals("WoBtn_D") || mDeviceType.equals("WoHand_D")) {
            return mDeviceMac;
        }
        if (mDeviceMac == null || mDeviceMac.length() <= 0) {
            return null;
        }

        // Only the last two characters are changed. A stored "AA:BB:CC:DD:EE:0F" becomes
        // "AA:BB:CC:DD:EE:10".
        String prefixMac = mDeviceMac.substring(0, mDeviceMac.length() - 2);
        String suffix = mDeviceMac.substring(mDeviceMac.length() - 2).toUpperCase();
        // "FF" wraps to 0 instead of 256, so "…:FF" becomes "…:00". The carry never goes into the
        // previous octet.
        int suffixInt = "FF".equals(suffix) ? 0 : Integer.parseInt(suffix, 16) + 1;
        String newSuffix = Integer.toHexString(suffixInt).toUpperCase();
        // Pads the result back to two hex digits. Without it, an increment to 0x00–0x0F would give
        // a one-character suffix, and the address would never match.
        newSuffix = StringUtils.leftPad(newSuffix, 2, "0");
        return (prefixMac + newSuffix);
    }

    /**
     * Pushes the device JSON to the cloud with a progress dialog. A success sets the result to -1,
     * which is Activity.RESULT_OK, so the caller knows data changed.
     */
    protected void updateDevice(String item, OnSettingFragmentListener.ResultCallback callback) {
        HttpUtils.updateDevice(item, new HttpCallBack<Integer>() {
            @Override
            public void start() {
                runOnUiThread(() -> SettingBasicActivity.this.showDialog());
            }

            @Override
            public void success(Integer integer) {
                SettingBasicActivity.this.dismissDialog();
                SettingBasicActivity.this.setResult(-1);
                if (callback != null) {
                    callback.success("", mItem);
                }
            }

            @Override
            public void fail(int errorCode, String errorMsg, Throwable e) {
                SettingBasicActivity.this.dismissDialog();
                String defMsg = getString(R.string.text_upload_fail);
                if (e != null) {
                    showMessage(defMsg + e.getMessage());
                } else if (errorCode != 120) {
                    defMsg = getString(R.string.text_upload_fail);
                    showMessage(defMsg + ":" + errorMsg);
                }
                if (callback != null) {
                    // The error code is passed in both arguments.
                    callback.fail(errorCode, errorCode);
                }
            }
        });
    }

    /**
     * Fire-and-forget variant of updateDevice. Failures are ignored, and only a success marks the
     * activity result OK.
     */
    protected void updateDeviceNoDialog(String item) {
        Logger.d("SettingBasicActivity", "updateDeviceNoDialog: " + item);
        HttpUtils.updateDevice(item, new HttpCallBack<Integer>() {
            @Override
            public void start() {

            }

            @Override
            public void success(Integer integer) {
                SettingBasicActivity.this.setResult(-1);
            }

            @Override
            public void fail(int errorCode, String errorMsg, Throwable e) {

            }
        });
    }

    protected void updateDeviceNoDialogV3(String item) {
        Logger.d("SettingBasicActivity", "updateDeviceNoDialog: " + item);
        HttpUtils.updateDeviceV3(item, new HttpCallBack<Integer>() {
            @Override
            public void start() {

            }

            @Override
            public void success(Integer integer) {
                SettingBasicActivity.this.setResult(-1);
            }

            @Override
            public void fail(int errorCode, String errorMsg, Throwable e) {

            }
        });
    }

    /**
     * Uploading adds the three platform names to the existing list. Uploading more than once
     * without resetting appends duplicates. Turning the upload off replaces the list with an empty
     * one.
     */
    protected void postDevice2Cloud(boolean isUpload, OnSettingFragmentListener.ResultCallback<WoDevice> callBack) {
        Logger.i("SettingBasicActivity", "mItem.mDeviceName:" + mItem.mDeviceName);
        if (isUpload) {
            mItem.platforms.add("IFTTT");
            mItem.platforms.add("GoogleHome");
            mItem.platforms.add("Alexa");
            mItem.cloudServiceAble = true;
        } else {
            mItem.cloudServiceAble = false;
            mItem.platforms = new ArrayList<>();
        }
        HttpUtils.postDevice(mItem, new HttpCallBack<Integer>() {
            @Override
            public void start() {
                showDialog();
            }

            @Override
            public void success(Integer item) {
                dismissDialog();
                LocalData.getInstance(SettingBasicActivity.this).addDeviceUpload(mItem.mDeviceMac);
                LocalData.getInstance(SettingBasicActivity.this).saveDeviceParentMac(mItem.mDeviceMac, mItem.mParentMac);
                mItem.isUploaded = true;
                // When the user lookup throws, the rest still runs: the device is saved locally as
                // uploaded, with whatever useID and useName it already had.
                try {
                    mItem.useID = AppHelper.getUserSubID();
                    mItem.useName = AppHelper.getCurrUser();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(SettingBasicActivity.this).useWoDeviceDataDao().updateItems(mItem);
                showMessage(getString(R.string.text_update));
                if (callBack != null) {
                    callBack.success(null, mItem);
                }

            }

            @Override
            public void fail(int errorCode, String errorMsg, Throwable e) {
                dismissDialog();
                String defMsg = getString(R.string.text_upload_fail);
                if (callBack != null) {
                    // The callback is notified before the message is shown, with -1 as its first
                    // argument.
                    callBack.fail(-1, errorCode);
                }
                if (e != null) {
                    showMessage(defMsg + e.getMessage());
                } else if (errorCode == 120) {
                    showMessage(R.string.text_name_existed);
                } else {
                    defMsg = getString(R.string.text_upload_fail);
                    showMessage(defMsg + ":" + errorMsg);
                }
            }
        });
    }

    /**
     * Deletes the device from the cloud. Hub types also remove the hub from the IoT account. Every
     * type sets result 110.
     */
    protected void deleteDeviceFromCloud(OnSettingFragmentListener.ResultCallback<WoDevice> callBack) {
        HttpUtils.deleteDevice(mItem.mDeviceMac, new HttpCallBack<Integer>() {
            @Override
            public void start() {
                showDialog();
            }

            @Override
            public void success(Integer item) {
                dismissDialog();
                if (mItem.mDeviceType.equals("WoLinkPlus")
                        || mItem.mDeviceType.equals("WoLink")
                        || mItem.mDeviceType.equals("WoLinkMini")) {
                    mIoTService.accountDeleteHub(mItem.mDeviceMac);
                }
                setResult(110);
                // Non-WoHand devices close the screen after deletion. WoHand stays open and is
                // only marked as not uploaded, both locally and in the database.
                if (!mItem.mDeviceType.equals("WoHand")) {
                    if(callBack!=null) callBack.success(null, mItem);
                    finish();
                } else {
                    mItem.isUploaded = false;
                    LocalData.getInstance(SettingBasicActivity.this).deleteDeviceUpLoad(mItem.mDeviceMac);
                    RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(SettingBasicActivity.this).useWoDeviceDataDao().updateItems(mItem);
                    if(callBack!=null) callBack.success(null, mItem);
                }
            }

            @Override
            public void fail(int errorCode, String errorMsg, Throwable e) {
                dismissDialog();
                showMessage(R.string.text_delete_cloud_fail);
            }
        });
    }

    @Override
    public void onFragmentInteraction(int who, String data, WoDevice item, OnSettingFragmentListener.ResultCallback callback) {
    }
    public interface CommunicateCallback {
        void success(String mac);

        void fail(int count, int errCode);
    }
    /**
     * Result codes for doAction. Each tells the caller whether the action succeeded and whether
     * the sequence should go on.
     */
    public interface DoSomething {
        int SUCCESS_AND_CONTINUE = 0;

        int SUCCESS_AND_STOP = 1;

        int FAIL_AND_CONTINUE = 2;

        int FAIL_AND_STOP = 3;

        /**
         * 具体操作
         *
         * @param data
         * @return SUCCESS_AND_CONTINUE
         * SUCCESS_AND_STOP
         * FAIL_AND_CONTINUE
         * FAIL_AND_STOP
         */
        int doAction(byte[] data);
    }
    /**
     * Runs a firmware upgrade off the UI thread. It saves the bot timers, scans for the device in
     * bootloader mode, and then starts Nordic DFU from either a downloaded zip or a bundled raw
     * resource.
     */
    private class UpgradeThread implements Runnable {
        /**
         * Time budget in seconds. It is used for both the poll limit and the scan duration, in
         * milliseconds, further down.
         */
        final int WaitTime = 120;  // 2 minutes
        /**
         * Polls once per second until onDeviceDiscovered sets isDeviceScanned. It returns false
         * after about WaitTime + 2 polls. Interrupts are swallowed, and the loop keeps waiting.
         */
        boolean waitScanDone() {
            int counter = 0;
            while (isDeviceScanned == false) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (counter++ > WaitTime)
                    return false;
            }
            return true;
        }

        public void run() {
            try {
                Gson gson = new Gson();
                // The timers are saved before the upgrade so they can be read back in
                // onTransferCompleted (readBotTimer) after the firmware is replaced.
                String timerJson = gson.toJson(mItem.botTimers);
                Logger.i("SettingBasicActivity", "Timer json:" + timerJson);
                LocalData.getInstance(SettingBasicActivity.this).saveBotTimer(mItem.mDeviceMac, timerJson, mItem.mTimerNumber);
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mHandler.post(()->startBleScan(WaitTime * 1000));
            if (!waitScanDone()) {
                runOnUiThread(() -> {
                    // The flag is cleared so that a later upgrade attempt waits for a fresh
                    // discovery.
                    isDeviceScanned = false;
                    dismissProgressDialog();
                    stopBleScan();
                    showMessage(getResources().getString(R.string.error_unable_find_boot));
                });
                return;
            }
            if(mSelectedDevice == null) return;

            int upgradeHardwoodVersion =  mItem.getUpgradeVersion(0);

            //硬件判断
            if (upgradeHardwoodVersion < 1) {
                showErrorMessage("can't upgrade firmware");
                return;
            }
            Logger.i("SettingBasicActivity", "DfuServiceInitiator");
            // The flag is reset before DFU starts, so a retry must rediscover the device.
            isDeviceScanned = false;
            final DfuServiceInitiator starter = new DfuServiceInitiator(mSelectedDevice.getAddress())
                    .setDeviceName(mSelectedDevice.getName())
                    .setKeepBond(false)
                    .setPrepareDataObjectDelay(300L)
                    .setNumberOfRetries(2)
                    .setPacketsReceiptNotificationsEnabled(true)
                    .setPacketsReceiptNotificationsValue(12);

            // From API 26 on, the DFU service's foreground notification needs its channel to exist
            // before start.
            if (Build.VERSION.SDK_INT >= 26) DfuServiceInitiator.createDfuNotificationChannel(getApplicationContext());

            //硬件升级
            final int WOBUTTON_DFU_TYPE = 0;
            final int WOLINK_PLUS_TYPE = 2;
            final int WOLINK_MINI_TYPE = 3;
            final int WOLINK_DFU_TYPE = 4;
            final int WOHAND_DFU_TYPE = 6;
            final int WOMETER_TYPE = 8;
            final int WOFAN_TYPE = 9;
            final int WOCURTAIN_TYPE = 10;
            WoUtils.logInstalBugAndFirebase("DfuServiceInitiator mItem mDeviceType："+mItem.mDeviceType);
            // Maps the device type string to a DFU type. The "_D" variants share firmware with
            // their base type. Any unlisted type yields -1, which falls to the default branch.
            final int type = mItem.mDeviceType.equals("WoLinkPlus") ? WOLINK_PLUS_TYPE
                    : mItem.mDeviceType.equals("WoButton")||mItem.mDeviceType.equals("WoBtn_D")? WOBUTTON_DFU_TYPE
                        : mItem.mDeviceType.equals("WoHand")||mItem.mDeviceType.equals("WoHand_D")? WOHAND_DFU_TYPE
                            : mItem.mDeviceType.equals("WoLinkMini") ? WOLINK_MINI_TYPE
                                : mItem.mDeviceType.equals("WoLink")||mItem.mDeviceType.equals("WoLink_D") ? WOLINK_DFU_TYPE
                                    : mItem.mDeviceType.equals("WoMeter") ? WOMETER_TYPE
                                        : mItem.mDeviceType.equals("WoFan") ? WOFAN_TYPE
                                            : mItem.mDeviceType.equals("WoCurtain") ? WOCURTAIN_TYPE
                                            : -1;
            int resId;
            File file;

            switch (type) {
                case WOBUTTON_DFU_TYPE: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOBUTTON_DFU_TYPE："  );
                    resId = getRawResource("wobutton_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wobutton_firmware, mItem.getUpgradeVersion(0)));
                    break;
                }
                case WOLINK_PLUS_TYPE: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOLINK_PLUS_TYPE："  );
                    resId = getRawResource("wolinkplus_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wolinkplus_firmware, mItem.getUpgradeVersion(0)));
                    break;
                }
                case WOLINK_MINI_TYPE: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOLINK_MINI_TYPE："  );
                    resId = getRawResource("wolinkmini_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wolinkmini_firmware, mItem.getUpgradeVersion(0)));
                    break;
                }
                case WOLINK_DFU_TYPE: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOLINK_DFU_TYPE："  );
                    resId = getRawResource("wolink_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wolink_firmware, mItem.getUpgradeVersion(0)));
                    break;
                }
                case WOHAND_DFU_TYPE: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOLINK_DFU_TYPE："  );
                    resId = getRawResource("wohand_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wohand_firmware, mItem.getUpgradeVersion(0)));
                    break;
                }
                case WOMETER_TYPE: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOMETER_TYPE："  );
                    resId = getRawResource("wometer_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wometer_firmware, mItem.getUpgradeVersion(0)));
                    break;
                }
                case WOFAN_TYPE: {
                    resId = getRawResource("wofan_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wofan_firmware, mItem.getUpgradeVersion(0)));
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOFAN_TYPE："  );
                    break;
                }
                case WOCURTAIN_TYPE: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator WOCURTAIN_TYPE："  );
                    resId = getRawResource("wocurtain_app", mItem.getUpgradeVersion(0));
                    file = new File(getFilesDir(), getResources().getString(R.string.wocurtain_firmware, mItem.getUpgradeVersion(0)));
                    break;
                }
                default: {
                    WoUtils.logInstalBugAndFirebase("DfuServiceInitiator default："  );
                    runOnUiThread(() -> {
                        showMessage(getResources().getString(R.string.error_unable_find_boot));
                    });
                    return;
                }
            }
            // Both branches do the same thing. A downloaded zip in the files directory takes
            // priority over the bundled resource, whatever mIsDebugMode is.
            if (file.exists() && mIsDebugMode) {
                starter.setZip(Uri.fromFile(file));
                Logger.i("SettingBasicActivity", "DfuServiceInitiator start:" + file.getName() + ";" + file.exists());
                zipFileName = file.getName();
                WoUtils.logInstalBugAndFirebase("DfuServiceInitiator start"+file.getName() + ";" + file.exists() );
            }else if (file.exists()) {
                starter.setZip(Uri.fromFile(file));
                Logger.i("SettingBasicActivity", "DfuServiceInitiator start:" + file.getName() + ";" + file.exists());
                zipFileName = file.getName();
                WoUtils.logInstalBugAndFirebase("DfuServiceInitiator start"+file.getName() + ";" + file.exists() );
            } else {
                // resId can be 0 when getRawResource found no resource.
                starter.setZip(resId);
                Logger.i("SettingBasicActivity", "DfuServiceInitiator start rawFileRes: " + resId);
                // Keeps a record of the source that was used.
                zipFileName = "rawFileRes:" + resId;
                WoUtils.logInstalBugAndFirebase("DfuServiceInitiator start rawFileRes: " + resId  );
            }
            starter.start(SettingBasicActivity.this, DfuService.class);
        }
    }


    /**
     * Runs a device sequence as a small state machine: localStates lists the state codes in order,
     * current_pos points at the active one, and 30 is the end state. 28 is the connect state and
     * is also the default before a constructor runs.
     */
    public class WriteThread<T extends WoBasicDevice> implements Runnable {
        private final int DELAY_BETWEEN_FOR_NOTIFICATION = 150;
        /**
         * With 0, retry_times < MAX_RETRY_TIMES is never true after the increment, so errorHandler
         * always takes the final-error branch.
         */
        private final int MAX_RETRY_TIMES = 0;
        private byte[] mValue;
        private int currentState = 28;
        private int errroState = 28;
        private int current_pos = 0;
        private int retry_times = 0;
        private int errorCode = 0;
        private String[] payload;
        private int[] localStates;
        private String localAddress;
        private CommunicateCallback bleCallback;
        private T mWoDevice;
        /**
         * Passed as waitTimes to waitStatusChange. Each loop iteration sleeps at least 10 ms, so
         * 2000 iterations is roughly 20 s or more, not 2000 ms.
         */
        final int connectTime = 2000, actionTime = 2000;
        /**
         * This flag is set only by readFanTimerBle, when a timer read times out or fails to parse.
         */
        private boolean doNeedFinish = false;
        private boolean actionisNeedBack = false;
        /**
         * Counts polls or retries of the current step. It is reset when a step that polls succeeds
         * or starts over.
         */
        private int checkProgressCount = 0;
        private boolean localLoopMode = false;
        private long timeStamp = 0;
        private boolean isSsidReset = false;
        private boolean hasDialog = true;

       /**
        * Every constructor reads states[0] right away, so states must hold at least one entry, or
        * an ArrayIndexOutOfBoundsException is thrown. A null states array gives a
        * NullPointerException.
        */
       public WriteThread(int[] states, T woDevice, String[] playload, CommunicateCallback callback) {
            this.localStates = states;
            current_pos = 0;
            this.mWoDevice = woDevice;
            this.payload = playload;
            localAddress = woDevice.mDeviceMac;
            currentState = localStates[current_pos];
            timeStamp = System.currentTimeMillis();
            bleCallback = callback;
        }

        public WriteThread(int[] states, T woDevice, String[] playload, CommunicateCallback callback, boolean hasDialog) {
            this(states, woDevice, playload, callback);
            this.hasDialog = hasDialog;
        }

        /**
         * Unlike the first constructor, this one leaves payload null, so writeGetSetting would put
         * a null "response" into its log JSON.
         */
        public WriteThread(int[] states, T woDevice, CommunicateCallback callback) {
            this.localStates = states;
            current_pos = 0;
            this.mWoDevice = woDevice;
            this.localAddress = woDevice.mDeviceMac;
            currentState = localStates[current_pos];
            timeStamp = System.currentTimeMillis();
            bleCallback = callback;
        }

        public WriteThread(int[] states, T woDevice, CommunicateCallback callback, boolean hasDialog) {
            this.localStates = states;
            current_pos = 0;
            this.mWoDevice = woDevice;
            this.localAddress = woDevice.mDeviceMac;
            currentState = localStates[current_pos];
            timeStamp = System.currentTimeMillis();
            bleCallback = callback;
            this.hasDialog = hasDialog;
        }

        /**
         * No device is kept here; mWoDevice stays null and only the MAC address is stored.
         */
        public WriteThread(int[] states, String macAddress, CommunicateCallback callback) {
            this.localStates = states;
            current_pos = 0;
            this.localAddress = macAddress;
            currentState = localStates[current_pos];
            timeStamp = System.currentTimeMillis();
            bleCallback = callback;
        }

        public WriteThread(int[] states, String macAddress, CommunicateCallback callback, boolean hasDialog) {
            this.localStates = states;
            current_pos = 0;
            this.localAddress = macAddress;
            currentState = localStates[current_pos];
            timeStamp = System.currentTimeMillis();
            bleCallback = callback;
            this.hasDialog = hasDialog;
        }

        public WriteThread(int[] states, String macAddress, String[] playload, CommunicateCallback callback) {
            this.localStates = states;
            current_pos = 0;
            this.localAddress = macAddress;
            currentState = localStates[current_pos];
            timeStamp = System.currentTimeMillis();
            bleCallback = callback;
            this.payload = playload;
        }

        /**
         * doTheEnd jumps straight to 30. Otherwise the next listed state is taken, and 30 is used
         * once the list runs out. For example, with states {28, 32}, two advances give 32 and then
         * 30.
         */
        private void popNextState(boolean doTheEnd) {
            if (doTheEnd) {
                currentState = 30;
            } else {
                current_pos++;
                if (current_pos < localStates.length)
                    currentState = localStates[current_pos];
                else
                    currentState = 30;
            }
            Logger.iAndInstal("SettingBasicActivity", this.localStates.length + ";currentState:" + currentState);
        }

        /**
         * Drops the link, reports the error, then puts the machine back at 28. This overrides the
         * 30 that errorHandler sets on its final-error path.
         */
        private void connectionLostHandler() {
            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
            errorHandler();
            currentState = 28;
        }

        /**
         * Every branch returns true, so callers cannot tell a retry from a final failure by the
         * return value. The state is copied into temp before currentState is changed, so the UI
         * message names the step that failed.
         */
        private boolean errorHandler() {
            retry_times++;
            doNeedFinish = true;
            final int temp = currentState;
            errroState = currentState;
            if (retry_times < MAX_RETRY_TIMES) {
                Logger.iAndInstal("SettingBasicActivity", "setting Error, try again");
                return true;
            } else {

                // The message is built and shown on the UI thread, after this method may already
                // have moved currentState to 30.
                runOnUiThread(() -> {
                    String errorString;
                    switch (temp) {
                        case 28:
                            errorString = getResources().
                                    getString(R.string.error_unable_connect);
                            break;
                        case 32:
                            errorString = getResources().
                                    getString(R.string.error_unable_get_setting);
                            break;
                        case 33:
                            errorString = getResources().
                                    getString(R.string.error_unable_set_setting);
                            break;
                        case 34:
                            errorString = getResources().
                                    getString(R.string.error_unable_get_pair);
                            break;
                        case 35:
                            errorString = getResources().
                                    getString(R.string.error_unable_set_pair);
                            break;
                        default:
                            errorString = "error";
                            break;
                    }
                    Logger.iAndInstal(
                            "SettingBasicActivity", errorString + retry_times + ";" + temp);

                    showMessage(errorString);
                });

                currentState = 30;
                return true;
            }
        }

        /**
         * Polls BLEStatus[BLEStatusPosition] every 10 ms. It returns true as soon as the flag is
         * set and false on timeout or when a disconnect is flagged (index 3) while waiting on
         * another index. The flag is only read here, never cleared.
         */
        private boolean waitStatusChange(int BLEStatusPosition, int waitTimes) {
            int i = 0;
            while (!SettingBasicActivity.BLEStatus[BLEStatusPosition]) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (mBleGattStatus133) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mBleGattStatus133 = false;
                    Logger.t("SettingBasicActivity").d("mBleGattStatus133");
                    return SettingBasicActivity.BLEStatus[BLEStatusPosition];
                }

                // A disconnect flag cancels a wait for any other status, so a dropped link does
                // not sit out the full timeout.
                if (BLEStatusPosition != 3 && SettingBasicActivity.BLEStatus[3]) {
                    Logger.t("SettingBasicActivity").d("BLE connect timeout");
                    return false;
                }

                if (i > waitTimes) {
                    Logger.t("SettingBasicActivity").d("wait BLE status timeout");
                    return false;
                }
                i++;
            }
            return true;
        }

        /**
         * A null payload asks for a connection only. On failure the error is reported first and
         * then a disconnect is attempted. That disconnect path calls backToMain on success.
         */
        private void connectDevice() {
            Logger.i("SettingBasicActivity", "连接连接Mac:" + localAddress);
            setWoSingleCommunication(null);
            if (!waitStatusChange(2, connectTime)) {
                Logger.i("SettingBasicActivity", "Unable to connect");
                errorHandler();
                disconnectDevice();
            } else {
                popNextState(false);
            }
        }

        private void disconnectDevice() {
            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();

            if (!waitStatusChange(3, connectTime)) {
                errorHandler();
            } else {
                popNextState(true);
                backToMain(true);
            }
        }

        /**
         * Same as disconnectDevice but ends the sequence without calling backToMain, so the
         * current page stays open.
         */
        private void disconnectDeviceThisPage() {
            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
            SettingBasicActivity.BLEStatus[3] = true; // disConnectDevice drops the link without a callback
            if (!waitStatusChange(3, connectTime)) {
                errorHandler();
            } else {
                popNextState(true);
            }
        }

        /**
         * Requests the settings packet, parses it into mItem according to device type, syncs
         * version info with local storage and the server, and for WoHand may branch to timer
         * states 39 or 40 instead of advancing.
         */
        private void writeGetSetting() {
            mValue = mItem.newGetSettingREQPacket();
            String hexString = SimpleUtils.bytes2HexString(mValue);
            Logger.i("SettingBasicActivity", "writeGetSetting command:" + hexString);
            try {
                setWoSingleCommunication(mValue);
            } catch (Exception e) {
                // A throw during the write is treated as a lost link: disconnect, report, and
                // return to 28 without advancing.
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, actionTime)) {
                errorHandler();
                doNeedFinish = true;
                return;
            } else {
                if (RevBytes == null)
                    RevBytes = new byte[22];
                // Cloned so that a later response overwriting RevBytes cannot change the packet
                // while it is being parsed.
                byte[] resp_packet = RevBytes.clone();
                Logger.i("SettingBasicActivity", "Setting resp_packet:" + WoUtils.bytesToHexStringWithoutBlank(resp_packet));
                if (WoCommand.isRESPPacketOK(resp_packet)) {
                    // A response of 3 bytes or fewer carries no settings, so nothing is parsed and
                    // the sequence is only marked to finish.
                    if (resp_packet.length <= 3) {
                        doNeedFinish = true;
                    } else {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mItem.battery = WoCommand.parseBatPer(resp_packet);
                        mItem.bleVersion = WoCommand.parseFWVersion(resp_packet);
                        // Stored versions default to 0 for a MAC never saved, so a device seen for
                        // the first time always differs and triggers an upload.
                        int lastBleVersion = LocalData.getInstance(BaseApplication.getContext()).getDeviceBleVersion(mItem.mDeviceMac, 0);
                        int lastWifiVersion = LocalData.getInstance(BaseApplication.getContext()).getDeviceWifiVersion(mItem.mDeviceMac, 0);
                        // Device type names that are not listed keep -1, and the parsing switch
                        // below skips them.
                        int type = -1;
                        switch (mItem.mDeviceType) {
                            case "WoLinkMini":
                                type = 4;
                                break;
                            case "WoLinkPlus":
                                type = 1;
                                break;
                            case "WoHand":
                                type = 0;
                                break;
                            case "WoLink":
                                type = 2;
                                break;
                            case "WoFan":
                                type = 3;
                                break;
                            case "WoCurtain":
                                type = 5;
                                break;
                        }
                        switch (type) {
                            case 0:
                                mItem.mTimerNumber = WoCommand.parseTimerNum(resp_packet);
                                mItem.isDualStateMode = WoCommand.parseDualStateMode(resp_packet);
                                mItem.inverseDirection = WoCommand.parseInverseStateMode(resp_packet);
                                mItem.longPressTime = WoCommand.parseHoldSeconds(resp_packet);
                                if (lastBleVersion >= 60 && resp_packet.length > 9)
                                    mItem.deviceMode = (resp_packet[9] & 240) >> 4;
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                mItem.region = WoCommand.parseRegion(resp_packet);
                                Logger.i("SettingBasicActivity", "Region:" + mItem.region);
                                mItem.wifiVersion = WoCommand.parseWifiFirmwareVersion(resp_packet);
                                Logger.i("SettingBasicActivity", "mItem.bleVersion:" + mItem.bleVersion);
                                Logger.i("SettingBasicActivity", "mItem.wifiVersion:" + mItem.wifiVersion);
                                break;
                            case 5:
                                // Fixed byte offsets 3, 4 and 5 are read without a length check;
                                // an out-of-range index or a failed cast is caught here so the
                                // remaining steps still run.
                                try {
                                    ((WoCurtainDevice) (mItem)).setBattery(WoCommand.parseBatPer(resp_packet));
                                    ((WoCurtainDevice) (mItem)).setInGroup(resp_packet[3] > 1);
                                    ((WoCurtainDevice) (mItem)).setDirection((resp_packet[4] & 0x80) > 0 ? 1 : 0);
                                    ((WoCurtainDevice) (mItem)).setTouchAndGo((resp_packet[4] & 0x40) > 0);
                                    ((WoCurtainDevice) (mItem)).setOpenLight((resp_packet[4] & 0x20) > 0);
                                    ((WoCurtainDevice) (mItem)).setVoice((resp_packet[4] & 0x10) > 0);
                                    ((WoCurtainDevice) (mItem)).setErrorCode((resp_packet[4] & 0x08) > 0 ? 1 : 0);
                                    ((WoCurtainDevice) (mItem)).setCalibration((resp_packet[5] & 0x04) > 0);
                                    ((WoCurtainDevice) (mItem)).setHasSolar((resp_packet[5] & 0x08) > 0);
                                    Logger.i("SettingBasicActivity", "mItem.isCalibration:" + ((WoCurtainDevice) (mItem)).isCalibration);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }

                        // Every type except WoHand gets a second request for the hardware version.
                        // A failed or timed-out reply leaves hardWareVersion unchanged and does
                        // not stop the sequence.
                        if (!mItem.mDeviceType.equals("WoHand")) {
                            byte[] hwr_cmd = mItem.newGetHardWareVREQPacket();
                            setWoSingleCommunication(hwr_cmd);
                            if (waitStatusChange(1, actionTime)) {
                                if (RevBytes == null) {
                                    RevBytes = new byte[22];
                                }
                                resp_packet = RevBytes.clone();
                                if (WoCommand.isRESPPacketOK(resp_packet) && resp_packet.length > 2) {
                                    mItem.hardWareVersion = resp_packet[2];
                                }
                            }

                        }
                        if (mItem.mDeviceType.equalsIgnoreCase("WoMeter") && (mItem.bleVersion >= 30)) {
                            try {
                                JSONObject object = new JSONObject();
                                object.put("deviceMac", mItem.mDeviceMac);
                                object.put("bleVersion", mItem.bleVersion);
                                object.put("response", payload);
                                mIoTService.sendIotLog(WoUtils.createIotLogJson("VersionError", object.toString()), AppHelper.getUserSubID());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (mItem.wifiVersion != 0) {
                            // Local versions are saved and the server is updated only on a forced
                            // upgrade type or a version change. This avoids a server update on
                            // every settings read.
                            if (mUpgradeType == 1 || mUpgradeType == 2 || lastBleVersion != mItem.bleVersion || lastWifiVersion != mItem.wifiVersion) {
                                JSONObject mJsonObject = new JSONObject();
                                Logger.i("SettingBasicActivity", "mItem.mDeviceMac:" + mItem.mDeviceMac + ";" + mItem.bleVersion + ";" + mItem.wifiVersion);
                                LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(mItem.mDeviceMac, mItem.bleVersion);
                                LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiVersion(mItem.mDeviceMac, mItem.wifiVersion);
                                try {
                                    mJsonObject.put("device_mac", mItem.mDeviceMac.replace(":", ""));
                                    mJsonObject.put("ble_version", mItem.bleVersion);
                                    mJsonObject.put("wifi_version", mItem.wifiVersion);
                                    updateDeviceNoDialog(mJsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Without a wifi firmware only the BLE version is saved and sent, but
                            // the condition still compares the wifi version as well.
                            if (mUpgradeType == 1 || mUpgradeType == 2 || lastBleVersion != mItem.bleVersion || lastWifiVersion != mItem.wifiVersion) {
                                JSONObject mJsonObject = new JSONObject();
                                Logger.i("SettingBasicActivity", "mItem.mDeviceMac:" + mItem.mDeviceMac + ";" + mItem.bleVersion + ";" + mItem.wifiVersion);
                                LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(mItem.mDeviceMac, mItem.bleVersion);
                                try {
                                    mJsonObject.put("device_mac", mItem.mDeviceMac.replace(":", ""));
                                    mJsonObject.put("ble_version", mItem.bleVersion);
                                    updateDeviceNoDialog(mJsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mUpgradeType = 0;
                        if (mItem.mDeviceType.equalsIgnoreCase("WoHand")) {
                            // 255 is excluded along with 0. For any other count the device's
                            // timers take priority: the local copy is deleted and the machine
                            // jumps to state 40 without advancing.
                            if (mItem.mTimerNumber > 0 && mItem.mTimerNumber != 255) {
                                currentState = 40;
                                LocalData.getInstance(SettingBasicActivity.this).deleteBotTimer(mItem.mDeviceMac);//删除本地
                                return;
                            } else if (mItem.mTimerNumber == 0) {
                                String tempJsonStr = LocalData.getInstance(SettingBasicActivity.this).readBotTimer(mItem.mDeviceMac);
                                Logger.i("SettingBasicActivity", "dd Timer json:" + tempJsonStr);
                                if (!TextUtils.isEmpty(tempJsonStr)) {
                                    mItem.mTimerNumber = LocalData.getInstance(SettingBasicActivity.this).readBotTimerNumber(mItem.mDeviceMac);
                                    Logger.i("SettingBasicActivity", "dd Timer json:" + mItem.mTimerNumber);
                                    if (mItem.mTimerNumber > 0) {
                                        mItem.botTimers = new Gson().fromJson(tempJsonStr, WoDevice.BotTimerItem[].class);
                                        currentState = 39;
                                        LocalData.getInstance(SettingBasicActivity.this).deleteBotTimer(mItem.mDeviceMac);//删除本地
                                        return;
                                    }
                                }
                                LocalData.getInstance(SettingBasicActivity.this).deleteBotTimer(mItem.mDeviceMac);//删除本地
                            }
                        }
                        retry_times = 0;
                    }
                } else {
                    doNeedFinish = true;
                }
            }
            // Reached also after a rejected or short packet, so the sequence advances with
            // doNeedFinish set rather than stopping here.
            popNextState(false);
        }

        private void writeSetSetting() {
            // Before BLE version 60, the mode comes only from isDualStateMode (1 dual, 0 single).
            // From 60 on, the stored deviceMode replaces it.
            int deviceMode = 1;
            if (!mItem.isDualStateMode) {
                deviceMode = 0;
            }
            if (mItem.bleVersion >= 60) {
                deviceMode = mItem.deviceMode;
            }
            byte[] buffer = mItem.newSetWoHandSettingREQPacket(deviceMode, mItem.inverseDirection);
            try {
                setWoSingleCommunication(buffer);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }

            // RevBytes is replaced by the receive path and can be null. Using a 22-byte blank
            // buffer keeps clone() from throwing, and that reply then goes through isRESPPacketOK
            // like any other.
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            // Cloning takes a snapshot, so a late notification that overwrites RevBytes cannot
            // change the bytes being checked.
            byte[] resp_packet = RevBytes.clone();

            if (WoCommand.isRESPPacketOK(resp_packet)) {
                runOnUiThread(() -> {

                });
            }

            popNextState(false);
        }

        private void writeOTA() {
            // The OTA flag in BLEStatus is cleared before the request, so a status left over from
            // an earlier command is not taken as this reply.
            BLEStatus[1] = false;
            try {
                Logger.i("SettingBasicActivity", "newOTAREQPacket:" + SimpleUtils.bytes2HexString(mItem.newOTAREQPacket()));
                setWoSingleCommunication(mItem.newOTAREQPacket());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            runOnUiThread(() -> showProgressDialogContent(R.string.dfu_connecting));
            try {
                // This pause gives the device time to act on the OTA request before the BLE link
                // is dropped. UpgradeThread then takes over the transfer.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            WoBleManager.getInstance(getApplicationContext()).disConnectOTATESTDevice();
            popNextState(true);
            new Thread(new UpgradeThread()).start();
        }

        private void writeDeviceKey() {
            byte[] buffer;
            // Encrypted devices get the new simple key. Otherwise a packet clearing the key is
            // sent.
            if (mItem.isAddEncryptedFlag) {
                buffer = mItem.newSetSimpleKeyREQPacket(deviceKey);
            } else {
                buffer = mItem.newSetNoKeyREQPacket();
            }

            try {
                setWoSingleCommunication(buffer);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }

            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] resp_packet = RevBytes.clone();

            if (WoCommand.isRESPPacketOK(resp_packet)) {
                boolean isChanged = mItem.isEncrypted;
                // The locally stored password for this address is dropped once the device accepts
                // the new key, so a stale password is not reused.
                LocalData.getInstance(SettingBasicActivity.this).removeDevicePassword(localAddress);

                runOnUiThread(() -> {
                    showMessage(getString(R.string.password_updated));
                });
            }

            popNextState(false);
        }

        private void writeReadTimestamp() {
            byte[] buffer = mItem.newGetTimestampREQPacket();
            try {
                setWoSingleCommunication(buffer);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            // The reply's result is ignored, so a rejected timestamp read still advances to the
            // next state.
            WoCommand.isRESPPacketOK(RevBytes.clone());

            popNextState(false);
        }

        private void writeWriteTimestamp() {
            try {
                byte[] buffer = mItem.newSetTimestampREQPacket(getCurrentLocalTimestamp());
                setWoSingleCommunication(buffer);
                Logger.i("SettingBasicActivity", "writeWriteTimestamp:" + WoUtils.bytesToHexStringWithoutBlank(buffer));
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "writeWriteTimestamp resp_packet:" + WoUtils.bytesToHexStringWithoutBlank(resp_packet));

            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "well, set timestamp ready");
            }

            popNextState(false);
        }

        private void readTimer() {

            // Only the first mTimerNumber slots are read back. A non-OK reply flags the thread to
            // finish but still continues with the next slot.
            for (int i = 0; i < mItem.mTimerNumber; ++i) {
                byte[] buffer = mItem.newGetTimerREQPacket(i);
                try {
                    setWoSingleCommunication(buffer);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }

                if (!waitStatusChange(1, 2000)) {
                    doNeedFinish = true;
                    errorHandler();
                    return;
                }
                if (RevBytes == null) {
                    RevBytes = new byte[22];
                }
                byte[] resp_packet = RevBytes.clone();

                if (WoCommand.isRESPPacketOK(resp_packet)) {
                    // Short replies are only logged. Parsing still goes ahead on them below.
                    if (resp_packet.length < 7) {
                        WoUtils.logInstalBugAndFirebase("parseTimerHourError!" + WoUtils.bytesToHexStringWithoutBlank(resp_packet));
                    }
                    int hour = WoCommand.parseTimerHour(resp_packet);
                    int minute = WoCommand.parseTimerMinute(resp_packet);
                    byte repeat = WoCommand.parseTimerType(resp_packet);
                    int action = WoCommand.parseTimerActionType(resp_packet);
                    int intervalmode = WoCommand.parseTimerInterValMode(resp_packet);
                    // Interval fields exist only in replies longer than 8 bytes. Shorter replies
                    // keep whatever interval values the timer already held.
                    if (resp_packet.length > 8) {
                        Logger.i("SettingBasicActivity", "parseTimerInterValHh:" + WoCommand.parseTimerInterValMm(resp_packet));
                        mItem.botTimers[i].intervalHh = WoCommand.parseTimerInterValHh(resp_packet);
                        mItem.botTimers[i].intervalMm = WoCommand.parseTimerInterValMm(resp_packet);
                        mItem.botTimers[i].intervalSs = WoCommand.parseTimerInterValSs(resp_packet);
                        mItem.botTimers[i].intervalTimerSum = WoCommand.parseTimerInterValSum(resp_packet);
                    }
                    mItem.botTimers[i].loadSetting(hour, minute, repeat, action, intervalmode);
                } else {
                    doNeedFinish = true;
                }
            }

            popNextState(false);
        }

        private void writeTimer() {
            Logger.i("SettingBasicActivity", "writeTimer:" + mItem.mTimerNumber);
            boolean result = true;

            // All 5 timer slots are always written, whatever mTimerNumber is. The count itself
            // goes in each packet, so the device knows how many slots are active. botTimers must
            // therefore hold at least 5 entries.
            for (int i = 0; i < 5; i++) {
                byte[] buffer = mItem.newSetTimerREQPacket(
                        i,
                        mItem.mTimerNumber,
                        mItem.botTimers[i].hour,
                        mItem.botTimers[i].minute,
                        mItem.botTimers[i].repeat,
                        mItem.botTimers[i].action,
                        mItem.botTimers[i].intervalHh,
                        mItem.botTimers[i].intervalMm,
                        mItem.botTimers[i].intervalSs,
                        mItem.botTimers[i].intervalTimerSum,
                        mItem.botTimers[i].intervalMode,
                        mItem.botTimers[i].enabled
                );

                Logger.d("SettingBasicActivity", "发送的数据：" + buffer.length + ";" + SimpleUtils.bytes2HexString(buffer));

                try {
                    setWoSingleCommunication(buffer);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }

                if (!waitStatusChange(1, 2000)) {
                    errorHandler();
                    return;
                }
                if (RevBytes == null) {
                    RevBytes = new byte[22];
                }
                byte[] resp_packet = RevBytes.clone();

                // A single rejected slot marks the whole write as failed, but the remaining slots
                // are still sent.
                if (!WoCommand.isRESPPacketOK(resp_packet)) {
                    result = false;
                }
            }

            boolean succeeded = result;
            runOnUiThread(() -> {
                if (!succeeded) {
                    showMessage(getString(R.string.set_timer_fail));
                }
            });

            popNextState(false);
        }

        private void writeGetNetStatus() {
            byte[] buffer = mItem.newGetNetStatusREQPacket();
            try {
                setWoSingleCommunication(buffer);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] resp_packet = RevBytes.clone();
            boolean isOk = updateWifiStatus(resp_packet);

            if (localLoopMode) {
                if (isOk) {
                    localLoopMode = false;
                } else {
                    // Each pass sleeps 500 ms and then returns without advancing the state, so
                    // this state repeats. With a limit of 236 the polling runs about 237 times,
                    // roughly two minutes plus the round-trip time, before popNetStatus(false)
                    // reports failure.
                    if (checkProgressCount <= 236) {
                        long currentTime = System.currentTimeMillis();
                        // Resend the SSID once if the device hasn't connected after 30 s
                        if (mItem.getWifiStatus() != 53
                                && !isSsidReset
                                && currentTime - timeStamp > 30 * 1000) {
                            Logger.i("SettingBasicActivity", "reset Ssid");
                            // State 42 resends the SSID. current_pos is reset to 0 and isSsidReset
                            // is set, so the resend happens at most once per run.
                            currentState = 42;
                            isSsidReset = true;
                            current_pos = 0;
                            return;
                        }

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        checkProgressCount++;
                        return;
                    } else {
                        popNetStatus(false);
                        localLoopMode = false;
                    }
                }
            }
            popNextState(false);
        }

        private void writeSetNetOver() {
            byte[] buffer = mItem.newSetNetOverREQPacket();
            try {
                setWoSingleCommunication(buffer);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "writeSetNetOver resp status : " + resp_packet[0]);

            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "well, network set over");
                // After an SSID resend the done message has already been shown, so it is skipped
                // here to avoid showing it twice.
                if (!isSsidReset)
                    showNetSetDone();

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Setting currentState to 41 turns the loop back to network-status polling.
                // localLoopMode makes writeGetNetStatus repeat itself instead of advancing.
                // popNextState is deliberately not called on this path.
                localLoopMode = true;
                checkProgressCount = 0;
                currentState = 41;

                try {
                    // This 3 s pause before polling lets the device start joining the network.
                    Thread.sleep(3 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.i("SettingBasicActivity", "well, network set error");
                popNextState(false);
            }
        }

        private void writeSetNetSSID(String ssid) {
            Logger.t("SettingBasicActivity").d("写入SSID:" + ssid);
            // getBytes() uses the platform default charset, so non-ASCII SSIDs may encode as
            // several bytes each.
            byte[] ssidBytes = ssid.getBytes();
            // For example, "My Net" is sent as 4D 79 FF 4E 65 74 to WoLink and WoLinkPlus.
            if (ssid.contains(" ")) {
                // WoLink devices take 0xFF in place of spaces
                if (mItem.mDeviceType.equals("WoLinkPlus")
                        || mItem.mDeviceType.equals("WoLink")
                ) {
                    for (int i = 0; i < ssidBytes.length; i++) {
                        if (ssidBytes[i] == 0x20) {
                            ssidBytes[i] = (byte) 0xff;
                        }
                    }
                }
            }

            // The SSID may be split across several packets. Each one is sent and acknowledged in
            // turn, and clearFlag() resets the reply flag first so the previous packet's status is
            // not reused.
            ArrayList<byte[]> packets = mItem.newSetNetSSIDREQPacket(ssidBytes);
            for (byte[] buffer : packets) {
                clearFlag();
                try {
                    setWoSingleCommunication(buffer);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }

                if (!waitStatusChange(1, 2000)) {
                    errorHandler();
                    return;
                }
                if (RevBytes == null) {
                    RevBytes = new byte[22];
                }
                byte[] resp_packet = RevBytes.clone();
                Logger.i("SettingBasicActivity", "resp status : " + resp_packet[0]);

                if (WoCommand.isRESPPacketOK(resp_packet)) {
                    Logger.i("SettingBasicActivity", "well, set ssid over");
                } else {
                    Logger.i("SettingBasicActivity", "well, device unsupport");
                    doNeedFinish = true;
                }

            }

            popNextState(false);
        }

        private void writeSetNetPassword() {
            // If no password was given in payload, an empty password is sent.
            byte[] password = new byte[0];
            if (payload.length >= 2) {
                password = payload[1].getBytes();
            }

            // WoLink devices take 0xFF in place of spaces
            if (mItem.mDeviceType.equals("WoLinkPlus")
                    || mItem.mDeviceType.equals("WoLink")
            ) {
                for (int i = 0; i < password.length; i++) {
                    if (password[i] == 0x20) {
                        password[i] = (byte) 0xff;
                    }
                }
            }

            ArrayList<byte[]> packets = mItem.newSetNetPasswordREQPacket(password);
            for (byte[] buffer : packets) {
                clearFlag();
                try {
                    setWoSingleCommunication(buffer);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }

                if (!waitStatusChange(1, 2000)) {
                    errorHandler();
                    return;
                }
                if (RevBytes == null) {
                    RevBytes = new byte[22];
                }
                byte[] resp_packet = RevBytes.clone();
                Logger.i("SettingBasicActivity", "resp status : " + resp_packet[0]);

                if (WoCommand.isRESPPacketOK(resp_packet)) {
                    Logger.i("SettingBasicActivity", "well, set password over");
                    try {
                        // After each accepted password packet, 3 s is allowed for the device to
                        // apply it.
                        Thread.sleep(3 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    doNeedFinish = true;
                    Logger.i("SettingBasicActivity", "well, device unsupport");
                }

            }

            popNextState(false);
        }

        private void writeSetLongPress() {
            byte[] buffer = mItem.newSetHoldTimeREQPacket(mItem.longPressTime);
            try {
                setWoSingleCommunication(buffer);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }

            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp status : " + resp_packet[0]);

            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "well, long press time set over");

            } else {
                Logger.i("SettingBasicActivity", "long press time set error");
            }

            popNextState(false);
        }

        private void writeStartWifiOTA() {
            // A version below 1 means no upgrade target, so nothing is sent and the sequence ends
            // as a failure.
            if (mItem.getUpgradeVersion(1) < 1) {
                showErrorMessage("can't upgrade firmware");
                doNeedFinish = true;
                popNextState(true);
                return;
            }

            // The first argument is 1 in normal mode and 0 in debug mode.
            byte[] ota = mItem.newStartWifiOTA(!mIsDebugMode ? 1 : 0, mItem.getUpgradeVersion(1));

            try {
                setWoSingleCommunication(ota);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }

            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp status : " + resp_packet[0]);

            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "well, started");

                showWiFiOTAStart();
                checkProgressCount = 0;
                localLoopMode = true;
                // State 51 is the Wi-Fi OTA status poll. checkProgressCount is reset so the
                // 300-poll budget starts fresh.
                currentState = 51;

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.i("SettingBasicActivity", "region set error");
                popNextState(false);
            }
        }

        private void writeGetWifiOTAStatus() {
            byte[] buffer = mItem.newGetWifiOTAStatus();

            try {
                setWoSingleCommunication(buffer);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] resp_packet = RevBytes.clone();

            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "writeGetWifiOTAStatus");
                boolean isFinished = updateWifiOTAStatus(resp_packet);
                if (isFinished) {
                    Logger.i("SettingBasicActivity", "Upgrade over");
                    // On a finished Wi-Fi upgrade, control goes to the net-status poll (state 41).
                    // isSsidReset is set so that path never resends the SSID or shows the
                    // network-done message again.
                    isSsidReset = true;
                    currentState = 41;

                    mUpgradeType = 2;

                    mHandler.post(SettingBasicActivity.this::dismissProgressDialog);
                    return;
                } else {
                    // The limit of 300, with 1 s between polls, gives the Wi-Fi OTA about five
                    // minutes. After that a WifiOTAFailed log is sent to IoT and the thread is
                    // marked to finish.
                    if (checkProgressCount <= 300) {
                        checkProgressCount++;
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Returning without popNextState keeps currentState at this polling state,
                        // so the status request is sent again on the next pass.
                        return;
                    } else {
                        Logger.i("SettingBasicActivity", "Upgrade timeout");
                        try {
                            JSONObject varsJSONObject = new JSONObject();
                            varsJSONObject.put("deivceMac", mWoDevice.mDeviceMac);
                            varsJSONObject.put("wifi_version", mWoDevice.wifiVersion);
                            varsJSONObject.put("target_wifi_version", mWoDevice.targetWifiVersion);
                            varsJSONObject.put("deviceType", mWoDevice.mDeviceType);
                            varsJSONObject.put("errorMessage", mWoDevice.toString());
                            mIoTService.sendIotLog(WoUtils.createIotLogJson("WifiOTAFailed", varsJSONObject.toString()), AppHelper.getUserSubID());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        doNeedFinish = true;
                        mHandler.post(SettingBasicActivity.this::dismissProgressDialog);
                    }
                }
            } else {
                Logger.i("SettingBasicActivity", "wifi ota error");
                showErrorMessage("wifi ota error");
                mHandler.post(SettingBasicActivity.this::dismissProgressDialog);
                doNeedFinish = true;
            }

            popNextState(false);
        }

    /**
     * Each method runs one request and reply exchange over the single-command channel and then
     * calls popNextState to move on. Because every method blocks in waitStatusChange, they must
     * run on this worker thread and never on the UI thread.
     */

        private void readCurrentSSID() {
            Logger.i("SettingBasicActivity", "readCurrentSSID");
            int section = 1;
            byte[] ssidAll = new byte[20];
            // section starts at 1 so that exactly one request goes out. That first response then
            // sets the real count, and the loop keeps reading with an increasing index until every
            // 16-byte chunk has arrived.
            for (int i = 0; i < section; i++) {
                byte[] bytes = mItem.newGetCurrentSsidREQPacket(i);
                try {
                    setWoSingleCommunication(bytes);
                } catch (Exception e) {
                    connectionLostHandler();

                    e.printStackTrace();
                    return;
                }
                // This waits up to 2000 (presumably milliseconds) for the status to change to 1.
                // On timeout errorHandler runs and this step does not advance the state.
                if (!waitStatusChange(1, 2000)) {
                    errorHandler();
                    return;
                }
                // Each step reads the reply from the shared RevBytes after waitStatusChange, then
                // clones it. Parsing then works on a snapshot that later writes to RevBytes cannot
                // change.
                if (RevBytes == null) RevBytes = new byte[22];
                byte[] resp_packet6 = RevBytes.clone();
                Logger.i("SettingBasicActivity", "readCurrentSSID resp: " + WoUtils.bytesToHexStringWithoutBlank(resp_packet6));
                if (WoCommand.isRESPPacketOK(resp_packet6)) {
                    // Every 0xFF byte in the response, including the header, becomes an ASCII
                    // space (32) before the length is read or the name is copied. An SSID that
                    // uses 0xFF as padding therefore ends in spaces instead of raw 0xFF bytes.
                    for (int j = 0; j < resp_packet6.length; j++) {
                        if (resp_packet6[j] == -1) resp_packet6[j] = 32;
                    }
                    // SSID 按每段16字节分段读取
                    int length = resp_packet6[1];
                    // Only the first response sets the buffer size and the number of reads.
                    // Because section is the loop bound, raising it here adds more iterations to
                    // the for loop.
                    if (i == 0) {
                        ssidAll = new byte[length];
                        if (length % 16 == 0) {
                            section = length / 16;
                        } else {
                            section = length / 16 + 1;

                        }
                        Logger.i("SettingBasicActivity", "readCurrentSSID section: " + section);
                    }
                    if (resp_packet6.length > 3) {
                        int startIndex = i * 16;
                        int srcLength = length - startIndex;
                        // Example for the last chunk of a 20-byte SSID: i = 1 gives startIndex 16,
                        // srcLength 4, so 4 bytes are copied. Earlier chunks copy the full 16.
                        int copyLength = Math.min(16, srcLength);
                        try {
                            // If the length byte is larger than the response holds, or is
                            // negative, arraycopy or the earlier array allocation fails. This
                            // copy's failure ends the loop early, and currentSSid is then left
                            // unchanged.
                            System.arraycopy(resp_packet6, 3, ssidAll, startIndex, copyLength);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.iAndInstal("SettingBasicActivity", e.getMessage());
                            break;
                        }
                    }
                    // The SSID is published only after the last chunk is copied, so a partial read
                    // never overwrites currentSSid.
                    if (i == section - 1) {
                        mItem.currentSSid = new String(ssidAll);
                    }

                    Logger.i("SettingBasicActivity", "ssid:" + i + ";" + section + ";" + length);
                } else {
                    Logger.i("SettingBasicActivity", "readCurrentSSID something wrong");
                }


            }
            // popNextState runs even when the response was not OK, so the state sequence keeps
            // going. The earlier returns skip it because connectionLostHandler or errorHandler
            // takes over.
            popNextState(false);
        }


        private void readDataInterval() {
            Logger.i("SettingBasicActivity", "readDataInterval");
            byte[] bytes = mItem.newGetDataIntervalREQPacket();
            try {
                setWoSingleCommunication(bytes);
            } catch (Exception e) {
                connectionLostHandler();

                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp status : " + WoUtils.bytesToHexStringWithoutBlank(resp_packet));
            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "resp length : " + resp_packet.length);
                // Bytes 1 and 2 are read as a signed big-endian 16-bit value. Example: 0x01 0x2C
                // gives 300. A first byte of 0x80 or more gives a negative interval.
                byte[] smart_packet = ArrayUtils.subarray(resp_packet, 1, 3);
                mItem.historyInterval = new BigInteger(smart_packet).intValue();

                Logger.i("SettingBasicActivity", "historyInterval:" + new BigInteger(smart_packet).intValue());
            } else {
                Logger.i("SettingBasicActivity", "readDataInterval something wrong");

            }
            popNextState(false);
        }

        private void readTemperatureHumidityValue() {
            byte[] bytes = mItem.newGetTemperatureHumidityREQPacket();
            Logger.i("SettingBasicActivity", "readTemperatureHumidityValue:" + WoUtils.bytesToHexStringWithoutBlank(bytes));
            try {
                setWoSingleCommunication(bytes);
            } catch (Exception e) {
                connectionLostHandler();

                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp status : " + resp_packet5[0]);
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                // Byte 3 carries two values: the top bit is the Fahrenheit flag and the low 7 bits
                // are humidity.
                mItem.isTemperatureUnitF = (resp_packet5[3] & 0x80) == 0x80;
                // The low nibble of byte 1 is the tenths digit of the temperature.
                int first = resp_packet5[1] & 0xF;
                // 最高位为1表示正温度
                boolean sign = (resp_packet5[2] & 0x80) == 0x80;
                // The integer part comes from the low 7 bits of byte 2 and its top bit is the
                // sign. Example: byte1 = 0x05, byte2 = 0x96 gives +22.5, and byte2 = 0x16 gives
                // -22.5.
                mItem.temperature = (resp_packet5[2] & 0x7F) + first / 10.0;
                mItem.temperature = sign ? mItem.temperature : -mItem.temperature;
                mItem.humidity = resp_packet5[3] & 0x7F;
                Logger.i("SettingBasicActivity", ";" + resp_packet5.length);
            } else {
                Logger.i("SettingBasicActivity", "readCurrentSSID something wrong");
            }
            popNextState(false);
        }

        private void readAlertValue() {
            Logger.i("SettingBasicActivity", "readAlertValue");
            byte[] bytes = mItem.newGetAlertValueREQPacket();
            try {
                setWoSingleCommunication(bytes);
                Logger.i("SettingBasicActivity", ";readAlertValue req_packet:" + WoUtils.bytesToHexStringWithoutBlank(bytes));
            } catch (Exception e) {
                connectionLostHandler();

                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet4 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet4)) {
                Logger.i("SettingBasicActivity", ";readAlertValue rev:" + WoUtils.bytesToHexStringWithoutBlank(resp_packet4));
                // A response shorter than 7 bytes throws here. That is logged, alert fields
                // already assigned keep their new values, and the state still advances.
                try {
                    // Bit 0x04 means a temperature range alert, so it turns on both the high and
                    // the low temperature alerts. Bits 0x02 and 0x01 turn on high-only and
                    // low-only.
                    mItem.isTemperatureAlertHighAble = ((resp_packet4[1] & 0x02) == 0x02) || ((resp_packet4[1] & 0x04) == 0x04);
                    mItem.isTemperatureAlertLowAble = ((resp_packet4[1] & 0x01) == 0x01) || ((resp_packet4[1] & 0x04) == 0x04);
                    // The humidity flags mirror the temperature ones in the upper nibble: 0x40 is
                    // the range alert, 0x20 is high and 0x10 is low.
                    mItem.isHumidityAlertHighAble = ((resp_packet4[1] & 0x20) == 0x20) || ((resp_packet4[1] & 0x40) == 0x40);
                    mItem.isHumidityAlertLowAble = ((resp_packet4[1] & 0x10) == 0x10) || ((resp_packet4[1] & 0x40) == 0x40);
                    mItem.isTemperatureBetweenAble = (resp_packet4[1] & 0x04) == 0x04;
                    mItem.isHumidityBetweenAble = (resp_packet4[1] & 0x40) == 0x40;

                    // Byte 4 holds both tenths digits: the high nibble belongs to the high alert
                    // and the low nibble to the low alert. The integer parts mask only 6 bits
                    // (0x3F), unlike the 7-bit reading in readTemperatureHumidityValue.
                    int first = (resp_packet4[4] >> 4) & 0xF;
                    boolean sign = (resp_packet4[2] & 0x80) == 0x80;
                    // Example: byte2 = 0x9E with a high nibble of 3 in byte 4 gives +30.3. Without
                    // the 0x80 sign bit the value becomes -30.3.
                    float temp = ((resp_packet4[2] & 0x3F) + first / 10.0f);
                    mItem.temperatureAlertHigh = sign ? temp : -temp;
                    mItem.humidityAlertHigh = resp_packet4[3] & 0x7F;
                    Logger.i("SettingBasicActivity", "resp_packet[2] & 0x3F:" + (resp_packet4[2] & 0x3F));
                    Logger.i("SettingBasicActivity", "temperatureAlertHigh:" + mItem.temperatureAlertHigh);

                    first = resp_packet4[4] & 0xF;
                    sign = (resp_packet4[5] & 0x80) == 0x80;
                    temp = ((resp_packet4[5] & 0x3F) + first / 10.0f);
                    mItem.temperatureAlertLow = sign ? temp : -temp;
                    mItem.humidityAlertLow = resp_packet4[6] & 0x7F;
                } catch (Exception e) {
                    e.printStackTrace();
                    WoUtils.logInstalBugAndFirebase("meter读取数据readAlertValue：" + e);
                    if (resp_packet4 != null) {
                        WoUtils.logInstalBugAndFirebase("meter读取数据resp_packet：" + resp_packet4.length);
                    }
                }

            } else {
                Logger.i("SettingBasicActivity", "readCurrentSSID something wrong");
            }
            popNextState(false);
        }


        private void clearHistory() {
            byte[] bytes = mItem.newClearHistoryREQPacket();
            Logger.i("SettingBasicActivity", ";clearHistory:" + WoUtils.bytesToHexStringWithoutBlank(bytes));
            try {
                setWoSingleCommunication(bytes);
            } catch (Exception e) {
                connectionLostHandler();

                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp status : " + resp_packet[0]);

            // The log text here reuses the temperature-unit wording, but this step only checks the
            // reply to the clear-history request.
            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "well, setTemperatureUnit over");
            } else {
                Logger.i("SettingBasicActivity", "setTemperatureUnit error");
            }

            popNextState(false);
        }

        private void getSensorAmp() {
            byte[] bytes = mItem.newReadAmpValueREQPacket();
            Logger.i("SettingBasicActivity", "readSensorCalibration:" + WoUtils.bytesToHexStringWithoutBlank(bytes));
            try {
                setWoSingleCommunication(bytes);
            } catch (Exception e) {
                connectionLostHandler();

                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }

            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                // The temperature and humidity amp values are stored as signed bytes. The interval
                // is bytes 3 and 4 read as a signed big-endian 16-bit number, the same way as the
                // history interval.
                mItem.updateTemperatureAmp = resp_packet5[1];
                mItem.updateHumidityAmp = resp_packet5[2];

                byte[] smart_packet = ArrayUtils.subarray(resp_packet5, 3, 5);
                mItem.updateIntervalAmp = new BigInteger(smart_packet).intValue();
                Logger.i("SettingBasicActivity", "well, setTemperatureUnit over");

            } else {
                Logger.i("SettingBasicActivity", "setTemperatureUnit error");
            }
            popNextState(false);
        }

        private void setCommonTimeAndStone() {
            // The time zone is sent shifted by 12. If getTimeZone returns an hour offset from -12
            // to +14, the value sent is 0 to 26.
            byte[] bytes5 = mItem.newSetCommonTimeAndStoneREQPacket(getCurrentUtcTimestamp(), getTimeZone() + 12);
            Logger.i("SettingBasicActivity", "setCommonTimeAndStone:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setCommonTimeAndStone over");
            } else {
                Logger.i("SettingBasicActivity", "setCommonTimeAndStone error");
            }
            popNextState(false);
        }

        private void setFanPower() {
            byte[] bytes5 = mItem.setFanPower(mItem.mIsStatusOff);
            Logger.i("SettingBasicActivity", "setFanPower:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setFanPower over");
            } else {
                Logger.i("SettingBasicActivity", "setFanPower error");
            }
            popNextState(false);
        }

        private void setFanShankPower() {
            byte[] bytes5 = mItem.setFanShakeOn(mItem.mIsShakeOn);
            Logger.i("SettingBasicActivity", "setFanShankPower:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }

            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setFanShankPower over");
            } else {
                Logger.i("SettingBasicActivity", "setFanShankPower error");
            }
            popNextState(false);
        }

        private void setFanShankRange() {
            byte[] bytes5 = mItem.setFanShakeRange(mItem.mShakeCenterAngle, mItem.mShakeRange);
            Logger.i("SettingBasicActivity", "setCommonTimeAndStone:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setFanPower over");
            } else {
                Logger.i("SettingBasicActivity", "setFanPower error");
            }
            popNextState(false);
        }

        private void setFanShankStopAngle(WoDevice device) {
            byte[] bytes5 = device.setFanShakeStopAngle(device.mShakePowerOffAngle);
            Logger.i("SettingBasicActivity", "setFanShankStopAngle:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet)) {
                try {
                    // The stop-angle reply is parsed as a full fan status into the device that was
                    // passed in, which may differ from mItem. A parse failure is only logged, and
                    // the state still advances.
                    device.parseFanAllStatus(resp_packet);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setFanShankStopAngle over");
            } else {
                Logger.i("SettingBasicActivity", "setFanShankStopAngle error");
            }
            popNextState(false);
        }

        private void setFanShankParameter() {
            byte[] bytes5 = mItem.setFanShakePara(mItem.mIsShakeOn, mItem.mShakeCenterAngle, mItem.mShakeRange, mItem.mShakePowerOffAngle);
            Logger.i("SettingBasicActivity", "setFanShankParameter:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setFanShankParameter over");
            } else {
                Logger.i("SettingBasicActivity", "setFanShankParameter error");
            }
            popNextState(false);
        }

        private void setFanWindMode() {
            // Only wind mode 1 sends true. Every other mode value is sent as false.
            byte[] bytes5 = mItem.setFanWindMode(mItem.mWindMode==1);
            Logger.i("SettingBasicActivity", "setFanWindMode:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setFanWindMode over");
            } else {
                Logger.i("SettingBasicActivity", "setFanWindMode error");
            }
            popNextState(false);
        }

        private void setFanWindSpeed() {
            byte[] bytes5 = mItem.setFanWindSpeed(mItem.mWindSpeed);
            Logger.i("SettingBasicActivity", "setFanWindSpeed:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setFanWindSpeed over");
            } else {
                Logger.i("SettingBasicActivity", "setFanWindSpeed error");
            }
            popNextState(false);
        }

        private void setFanDelayClose() {
            byte[] bytes5 = mItem.setFanDelayClose(mItem.mDelayTimeStamp);
            Logger.i("SettingBasicActivity", "setFanDelayClose:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setFanDelayClose over");
            } else {
                Logger.i("SettingBasicActivity", "setFanDelayClose error");
            }
            popNextState(false);
        }

        private void setFanDelayClear(WoDevice device) {
            byte[] bytes5 = device.setFanDelayClear();
            Logger.i("SettingBasicActivity", "setFanDelayClear:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                try {
                    // After the delay is cleared, the fan status in the reply refreshes the device
                    // that was passed in, as setFanShankStopAngle does.
                    device.parseFanAllStatus(resp_packet5);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setFanDelayClear over");
            } else {
                Logger.i("SettingBasicActivity", "setFanDelayClear error");
            }
            popNextState(false);
        }

    /**
     * Each handler follows the same pattern: build the command, send it, wait up to 2000 ms for a
     * status change, then check and parse a copy of RevBytes. On a send exception it calls
     * connectionLostHandler and returns. On a timeout it calls errorHandler and returns. In both
     * of those cases it skips popNextState, so the state sequence only advances after a response
     * is received.
     */
        //判断设备,推送指定动作
        private void setFanRingPercent(final WoDevice item) {
            byte[] bytesCmd = item.setFanRing(item.mRingPercent);

            Logger.i("SettingBasicActivity", "setFanRingPercent:");
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            // If the buffer was cleared, it is replaced with a zeroed 22-byte array so the clone
            // and the index reads below never see null.
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            // The response is copied once so that the check and the parse both work on the same
            // bytes.
            byte[] revBytes = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(revBytes)) {
                try {
                    item.parseFanAllStatus(revBytes);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setFanRingPercent over");
            } else {
                Logger.i("SettingBasicActivity", "setFanRingPercent error");
            }

            // The next queued state is run after any response, whether it was OK or rejected, so
            // one refused setting does not stall the sequence.
            popNextState(false);
        }
        //判断设备,推送指定动作
        private void setFanChildLock(final WoDevice item) {
            byte[] bytesCmd = item.setFanChildLock(item.mChildLockOn);

            Logger.i("SettingBasicActivity", "setFanChildLock:");
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(revBytes)) {
                try {
                    item.parseFanAllStatus(revBytes);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setFanChildLock over");
            } else {
                Logger.i("SettingBasicActivity", "setFanChildLock error");
            }

            popNextState(false);
        }
        //判断设备,推送指定动作
        private void setFanLightBrightness(final WoDevice item) {
            byte[] bytesCmd = item.setFanLightBrightness(item.mLightBrightness);

            Logger.i("SettingBasicActivity", "setFanLightBrightness:");
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(revBytes)) {
                try {
                    item.parseFanAllStatus(revBytes);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setFanLightBrightness over");
            } else {
                Logger.i("SettingBasicActivity", "setFanLightBrightness error");
            }

            popNextState(false);
        }
        //判断设备,推送指定动作
        private void readFanAllStatus(final WoDevice item) {
            // A null device returns at once without advancing the state.
            if(item == null){
                return;
            }
            byte[] bytesCmd = item.readFanAllStatus();

            Logger.i("SettingBasicActivity", "readFanAllStatus:");
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(revBytes)) {
                try {
                    item.parseFanAllStatus(revBytes);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, readFanAllStatus over");
            } else {
                Logger.i("SettingBasicActivity", "readFanAllStatus error");
            }

            popNextState(false);
        }
        //判断设备,推送指定动作
        private void setFanAllStatus(WoDevice item) {
            // A null device returns at once without advancing the state.
            if (item == null) {
                return;
            }
            byte[] bytesCmd = item.setFanAllStatus();

            Logger.i("SettingBasicActivity", "setFanAllStatus:");
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(revBytes)) {
                try {
                    item.parseFanAllStatus(revBytes);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "setFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setFanAllStatus over");
            } else {
                Logger.i("SettingBasicActivity", "setFanAllStatus error");
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void readFanTimerBle() {
            byte[] bytesCmd;

            // Timers are read one index at a time, from 0 up to mTimerNumber - 1. Each request
            // waits for its own response before the next one is sent.
            for(int i = 0;i < mItem.mTimerNumber;i++){
                bytesCmd = mItem.newGetFanTimerREQPacket(i);
                //发送指令
                try {
                    setWoSingleCommunication(bytesCmd);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }
                //获取设备返回的状态,正确或假错
                if (!waitStatusChange(1, 2000)) {
                    // A timeout marks the write as needing to finish before the error handler
                    // runs. No later indices are read.
                    doNeedFinish = true;
                    errorHandler();
                    return;
                }
                if (RevBytes == null) {
                    RevBytes = new byte[22];
                }
                byte[] revBytes = RevBytes.clone();
                try {
                    mItem.parseTimerBle(revBytes,i);
                } catch (WoBleRespondException e) {
                    // A parse failure stops reading further timers. The ones already parsed stay
                    // on mItem, and the flow still moves to the next state.
                    doNeedFinish = true;
                    e.printStackTrace();
                    break;
                }
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void setFanTimerBle() {
            boolean succeeded = true;
            byte[] bytesCmd;

            Logger.i("SettingBasicActivity", "setFanTimerBle:" + mItem.mTimerNumber);

            for(int i = 0;i < mItem.mTimerNumber;i ++) {
                // This assumes mFanTimers holds at least mTimerNumber entries.
                bytesCmd = mItem.setFanTimerIndexReq(i, mItem.mFanTimers[i]);
                //发送指令
                try {
                    setWoSingleCommunication(bytesCmd);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }
                //获取设备返回的状态,正确或假错
                if (!waitStatusChange(1, 2000)) {
                    errorHandler();
                    return;
                }
                if (RevBytes == null) {
                    RevBytes = new byte[22];
                }
                byte[] revBytes = RevBytes.clone();
                // A rejected response does not stop the loop. The remaining indices are still
                // sent, and the failure is reported once at the end.
                if (!WoCommand.isRESPPacketOK(revBytes)) {
                    succeeded = false;
                }
            }

            // The count is written only when every per-index write was acknowledged. A partial
            // failure leaves the device's count unchanged and only shows the failure message.
            if (succeeded) {
                bytesCmd = mItem.setFanTimerNumberReq();
                //发送指令
                try {
                    setWoSingleCommunication(bytesCmd);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }
                //获取设备返回的状态,正确或假错
                if (!waitStatusChange(1, 2000)) {
                    errorHandler();
                    return;
                }
                if (RevBytes == null) {
                    RevBytes = new byte[22];
                }
                byte[] revBytes = RevBytes.clone();
                if (!WoCommand.isRESPPacketOK(revBytes)) {
                    succeeded = false;
                }
            }

            boolean finalSucceeded = succeeded;
            // The failure message is posted to the UI thread because this runnable performs
            // blocking waits off the main thread. A copy is made into an effectively final local
            // so the lambda can capture it.
            runOnUiThread(() -> {
                if (!finalSucceeded) {
                    showMessage(getString(R.string.set_timer_fail));
                }
            });

            popNextState(false);
        }

        //判断设备,推送指定动作

        private void setFanTimerIot(final WoDevice item){
            byte[] bytesCmd;
            // The buffer starts empty and grows as each length-prefixed command is added.
            byte[] ByteCmd = {};

            Logger.i("SettingBasicActivity","setFanTimerIot:"+item.mTimerNumber);

            for (int i = 0; i < item.mTimerNumber; i++) {
                // This assumes mFanTimers holds at least mTimerNumber entries.
                bytesCmd = item.setFanTimerIndexReq(i, item.mFanTimers[i]);
                // A null command for an index is skipped, so the batch can hold fewer entries than
                // mTimerNumber. The count command still goes out.
                if(bytesCmd != null){
                    byte b[] = new byte[bytesCmd.length + 1];
                    // Each sub-command is prefixed with one length byte equal to twice its byte
                    // count, masked to 8 bits. A 7-byte command gets the prefix 14. Commands
                    // longer than 127 bytes would wrap this prefix.
                    b[0] = (byte)((bytesCmd.length * 2) & 0xff);
                    System.arraycopy(bytesCmd, 0, b, 1, bytesCmd.length);

                    // The length-prefixed timer commands are appended in index order into one
                    // buffer, so all of them go out in a single IoT send rather than one round
                    // trip each.
                    ByteCmd = ArrayUtils.addAll(ByteCmd, b);
                }
            }
            try{
                // The timer-number command is always appended last, after every per-index timer
                // command. This matches the BLE path, where the count is written only after the
                // individual timers.
                bytesCmd = item.setFanTimerNumberReq();

                byte b[] = new byte[bytesCmd.length + 1];
                b[0] = (byte)((bytesCmd.length * 2) & 0xff);
                System.arraycopy(bytesCmd, 0, b, 1, bytesCmd.length);

                ByteCmd = ArrayUtils.addAll(ByteCmd, b);
                // The whole batch is sent once and answered by a single response below. Only that
                // one response decides success for every timer.
                setWoIotMulCommunication(ByteCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if(!waitStatusChange(1,2000)) {
                errorHandler();
                return;
            }
            if(RevBytes == null){
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            boolean succeeded;
            if(WoCommand.isRESPPacketOK(revBytes)){
                succeeded = true;
            }else{
                succeeded = false;
            }

            runOnUiThread(() -> {
                if (!succeeded) {
                    showMessage(getString(R.string.set_timer_fail));
                }
            });

            popNextState(false);
        }

        private void readFanTimerIot(final WoDevice item) {
            byte[] bytesCmd = item.readFanTimerIotReq();

            Logger.i("SettingBasicActivity", "readFanTimerIot:");
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(revBytes)) {
                try {
                    item.parseTimerIot(revBytes);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "setFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setFanAllStatus over");
            } else {
                Logger.i("SettingBasicActivity", "setFanAllStatus error");
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void readSensorCalibration(){
            byte[] bytesCmd;
            bytesCmd = mItem.newReadCalibrationREQPacket();

            Logger.i("SettingBasicActivity","readSensorCalibration:"+WoUtils.bytesToHexStringWithoutBlank(bytesCmd));
            //发送指令
            try{
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if(!waitStatusChange(1,2000)) {
                errorHandler();
                return;
            }
            if(RevBytes == null){
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            if(WoCommand.isRESPPacketOK(revBytes)){
                // Byte 2 holds the humidity offset: the low 7 bits are the magnitude and bit 7 is
                // the sign, where set means positive. For example, 0x85 gives +5 and 0x05 gives
                // -5.
                mItem.calibrationHumidity = revBytes[2] & 0x7f;
                mItem.calibrationHumidity = ((revBytes[2] & 0x80) == 0x80) ? mItem.calibrationHumidity:-mItem.calibrationHumidity;

                int temp_r = revBytes[3] & 0xf;
                boolean isAdd = (revBytes[1] & 0x80) == 0x80;
                // Byte 1 carries the whole degrees in its low 6 bits, and bit 7 marks the sign.
                // The low nibble of byte 3 is added as tenths. For example, byte 1 = 0x82 and byte
                // 3 = 0x03 give +2.3; with byte 1 = 0x02 the result is -2.3. Bit 6 of byte 1 is
                // not read.
                mItem.calibrationTemp = (revBytes[1] & 0x3f) + temp_r / 10.0f;
                mItem.calibrationTemp = isAdd ? mItem.calibrationTemp:-mItem.calibrationTemp;
                Logger.i("SettingBasicActivity","well, setTemperatureUnit over");
            }else{
                Logger.i("SettingBasicActivity","setTemperatureUnit error");
            }

            popNextState(false);
        }



        //判断设备,推送指定动作
        private void reset(){
            byte[] bytesCmd;
            bytesCmd = mItem.newResetREQPacket();

            Logger.i("SettingBasicActivity",";reset:"+ WoUtils.bytesToHexStringWithoutBlank(bytesCmd));
            //发送指令
            try{
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if(!waitStatusChange(1,2000)) {
                errorHandler();
                return;
            }
            if(RevBytes == null){
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            // Byte 0 of the response is logged as the status byte.
            Logger.i("SettingBasicActivity","resp status : "+revBytes[0]);
            if(WoCommand.isRESPPacketOK(revBytes)){
                Logger.i("SettingBasicActivity","well, setTemperatureUnit over");
            }else{
                Logger.i("SettingBasicActivity","setTemperatureUnit error");
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void setSensorAmp(){
            byte[] bytesCmd;
            bytesCmd = mItem.newSetAmpREQPacket(mItem.updateTemperatureAmp,mItem.updateHumidityAmp,mItem.updateIntervalAmp);

            Logger.i("SettingBasicActivity",mItem.calibrationTemp + ";setSensorCalibration:"+ WoUtils.bytesToHexStringWithoutBlank(bytesCmd));
            //发送指令
            try{
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if(!waitStatusChange(1,2000)) {
                errorHandler();
                return;
            }
            if(RevBytes == null){
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            Logger.i("SettingBasicActivity","resp status : "+revBytes[0]);
            if(WoCommand.isRESPPacketOK(revBytes)){
                Logger.i("SettingBasicActivity","well, setTemperatureUnit over");
            }else{
                Logger.i("SettingBasicActivity","setTemperatureUnit error");
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void setSensorCalibration(){
            byte[] bytesCmd;
            bytesCmd = mItem.newSetCalibrationREQPacket(mItem.calibrationTemp,mItem.calibrationHumidity);

            Logger.i("SettingBasicActivity",mItem.calibrationTemp + ";"+mItem.calibrationHumidity + ";setSensorCalibration:"+WoUtils.bytesToHexStringWithoutBlank(bytesCmd));
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if(!waitStatusChange(1,2000)) {
                errorHandler();
                return;
            }
            if(RevBytes == null){
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            Logger.i("SettingBasicActivity","resp status : "+revBytes[0]);
            if(WoCommand.isRESPPacketOK(revBytes)){
                Logger.i("SettingBasicActivity","well, setTemperatureUnit over");
            }else{
                Logger.i("SettingBasicActivity","setTemperatureUnit error");
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void setHistoryInterval(){
            byte[] bytesCmd;
            bytesCmd = mItem.newSetHistoryIntervalREQPacket(mItem.historyInterval);

            Logger.i("SettingBasicActivity",mItem.historyInterval + ";setHistoryInterval:"+WoUtils.bytesToHexStringWithoutBlank(bytesCmd));
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if(!waitStatusChange(1,2000)) {
                errorHandler();
                return;
            }
            if(RevBytes == null){
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            Logger.i("SettingBasicActivity","resp status : "+revBytes[0]);
            if(WoCommand.isRESPPacketOK(revBytes)){
                Logger.i("SettingBasicActivity","well, setTemperatureUnit over");
            }else{
                Logger.i("SettingBasicActivity","setTemperatureUnit error");
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void setTemperatureUnit(){
            byte[] bytesCmd;
            bytesCmd = mItem.newSetTemperatureUnitREQPacket(mItem.isTemperatureUnitF);
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if(!waitStatusChange(1,2000)) {
                errorHandler();
                return;
            }
            if(RevBytes == null){
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            Logger.i("SettingBasicActivity","resp status : "+revBytes[0]);
            if(WoCommand.isRESPPacketOK(revBytes)){
                Logger.i("SettingBasicActivity","well, setTemperatureUnit over");
            }else{
                Logger.i("SettingBasicActivity","setTemperatureUnit error");
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void setFanShakeTrimming(final WoDevice item, boolean shakeTrimming) {
            byte[] bytesCmd;
            // The command is built by a static method from the flag alone. The device argument is
            // used only to parse the reply.
            bytesCmd = WoDevice.setFanShakeTrimming(shakeTrimming);
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp status : " + revBytes[0]);
            if (WoCommand.isRESPPacketOK(revBytes)) {
                try {
                    item.parseFanAllStatus(revBytes);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "setFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setTemperatureUnit over");
            } else {
                Logger.i("SettingBasicActivity", "setTemperatureUnit error");
            }

            popNextState(false);
        }

    /**
     * Runs the BLE command steps one at a time. Every step sends a request, waits for the reply
     * and then advances with popNextState(false). A step that returns early leaves the state
     * unchanged, and one that sets currentState picks the next step directly.
     */


        /**
         * Sends the power-off-return flag and refreshes all fan fields from the reply. A failed
         * parse is only logged, and the step still advances.
         */
        private void setFanPowerOffReturn(WoDevice woDevice) {
            byte[] order = WoDevice.setFanPowerOffReturn(woDevice.isPowerOffReturn);
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            // A send exception counts as a lost connection. A missing reply goes to errorHandler
            // instead. In both cases the step ends without advancing.
            boolean isSuccess = waitStatusChange(1, 2000);

            if (!isSuccess) {
                errorHandler();
                return;
            }

            // Fall back to a zeroed 22-byte packet so clone() and respPacket[0] never hit null.
            if (RevBytes == null)
                RevBytes = new byte[22];

            byte[] respPacket = RevBytes.clone();

            Logger.i("SettingBasicActivity", "resp status : " + respPacket[0]);
            if (WoCommand.isRESPPacketOK(respPacket)) {
                try {
                    woDevice.parseFanAllStatus(respPacket);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "setFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setTemperatureUnit over");
            } else {
                Logger.i("SettingBasicActivity", "setTemperatureUnit error");
            }
            popNextState(false);
        }

        /**
         * Writes all ten alert fields of mItem in one request. The reply is only checked for OK,
         * and the step advances either way.
         */
        private void setAlertValue() {
            byte[] order = mItem.newSetAlertREQPacket(mItem.isTemperatureBetweenAble,
                    mItem.isTemperatureAlertHighAble,
                    mItem.temperatureAlertHigh,
                    mItem.isTemperatureAlertLowAble,
                    mItem.temperatureAlertLow,
                    mItem.isHumidityBetweenAble,
                    mItem.isHumidityAlertHighAble,
                    mItem.humidityAlertHigh,
                    mItem.isHumidityAlertLowAble,
                    mItem.humidityAlertLow);
            Logger.i("SettingBasicActivity", "setAlertValue:" + WoUtils.bytesToHexStringWithoutBlank(order));

            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }

            boolean isSuccess = waitStatusChange(1, 2000);

            if (!isSuccess) {
                errorHandler();
                return;
            }

            if (RevBytes == null)
                RevBytes = new byte[22];

            byte[] respPacket = RevBytes.clone();

            Logger.i("SettingBasicActivity", "resp status : " + respPacket[0]);
            if (WoCommand.isRESPPacketOK(respPacket)) {
                Logger.i("SettingBasicActivity", "well, setAlertValue over");
            } else {
                Logger.i("SettingBasicActivity", "setAlertValue error");
            }
            popNextState(false);
        }

        private void readHumidifierStatus(WoHumidifierDevice woHumidifierDevice) {

            // A null device returns without popNextState, so currentState does not advance.
            if (woHumidifierDevice == null)
                return;
            byte[] order = woHumidifierDevice.readAllStatus();
            Logger.i("SettingBasicActivity", "readHumidifierAllStatus:");

            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket)) {
                try {
                    woHumidifierDevice.parseAllStatus(respPacket);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readAllStatus error:" + e.getMessage());
                }
                // While a delay is active, jump directly to state 108 instead of the normal next
                // state. Returning here skips popNextState so that state is not overwritten.
                if (woHumidifierDevice.hasDelay) {
                    currentState = 108;
                    return;
                }

                Logger.i("SettingBasicActivity", "well, readAllStatus over");
            } else {
                Logger.i("SettingBasicActivity", "readAllStatus error");
            }
            popNextState(false);
        }

        private void setHumidifierStatus(WoHumidifierDevice woHumidifierDevice) {
            // Same as above: null returns early and the state is not popped.
            if (woHumidifierDevice == null)
                return;
            byte[] order = woHumidifierDevice.setHumidifierAllStatus();
            Logger.i("SettingBasicActivity", "setAllStatus:");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket)) {
                try {
                    woHumidifierDevice.parseAllStatus(respPacket);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "setAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setAllStatus over");
            } else {
                Logger.i("SettingBasicActivity", "setAllStatus error");
            }
            popNextState(false);
        }

        private void setHumidifierPower(WoHumidifierDevice woHumidifierDevice) {
            // No null check here, so the device must be non-null when this step is reached.
            byte[] order = woHumidifierDevice.setPower(woHumidifierDevice.mIsStatusOff);
            Logger.i("SettingBasicActivity", "setPower:");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            // Both the generic reply check and the device's own set-result check must pass. A
            // failure is only logged here and does not set doNeedFinish.
            if (WoCommand.isRESPPacketOK(respPacket) && woHumidifierDevice.isSetRespSuccess(respPacket)) {
                Logger.i("SettingBasicActivity", "well, setPower over");
            } else {
                Logger.i("SettingBasicActivity", "setPower error");
            }
            popNextState(false);
        }

        private void setHumidifierGear(WoHumidifierDevice woHumidifierDevice) {
            byte[] order = woHumidifierDevice.setGearPosition(woHumidifierDevice.gearPosition);
            Logger.i("SettingBasicActivity", "setGearPosition:");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket)) {
                Logger.i("SettingBasicActivity", "well, GearPosition over");
            } else {
                Logger.i("SettingBasicActivity", "GearPosition error");
            }
            popNextState(false);
        }

        private void setHumidifierDelay(WoHumidifierDevice woHumidifierDevice, String delayAction) {
            byte[] order;
            // A null action sends setDelay(0L, null), which clears the delay. Otherwise the action
            // string must be a decimal integer, or Integer.parseInt throws NumberFormatException
            // before anything is sent.
            if (delayAction == null) {
                order = woHumidifierDevice.setDelay(0L, null);
            } else {
                order = woHumidifierDevice.setDelay(woHumidifierDevice.delayUtc, woHumidifierDevice.action2Payload(Integer.parseInt(delayAction)));
            }
            Logger.i("SettingBasicActivity", "setFanDelayClear:");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket)) {
                try {
                    woHumidifierDevice.parseDelayStatus(respPacket);
                    Logger.i("SettingBasicActivity", "well, setDelay over");
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "setDelay error:" + e.getMessage());
                }
            } else {
                Logger.i("SettingBasicActivity", "setDelay error");
            }
            popNextState(false);
        }

        private void setHumidifierLighter(WoHumidifierDevice woHumidifierDevice) {
            byte[] order = woHumidifierDevice.setLightBrightness(woHumidifierDevice.mLightBrightness);
            Logger.i("SettingBasicActivity", "setLighter:");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket) && woHumidifierDevice.isSetRespSuccess(respPacket)) {
                Logger.i("SettingBasicActivity", "well, setFanLightBrightness over");
            } else {
                Logger.i("SettingBasicActivity", "setFanLightBrightness error");
                // Rejected brightness, ring and lock writes mark the thread to finish, but the
                // state is still popped below.
                doNeedFinish = true;
            }
            popNextState(false);
        }

        private void setHumidifierRing(WoHumidifierDevice woHumidifierDevice) {
            byte[] order = woHumidifierDevice.setRing(woHumidifierDevice.mRingOn);
            Logger.i("SettingBasicActivity", "setFanRingPercent:");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket) && woHumidifierDevice.isSetRespSuccess(respPacket)) {
                Logger.i("SettingBasicActivity", "well, setFanRingPercent over");
            } else {
                Logger.i("SettingBasicActivity", "setFanRingPercent error");
                doNeedFinish = true;
            }
            popNextState(false);
        }

        private void setHumidifierLock(WoHumidifierDevice woHumidifierDevice) {
            // The lock command takes 1 for child lock on and 2 for off.
            byte[] order = woHumidifierDevice.setLock(woHumidifierDevice.mChildLockOn ? 1 : 2);
            Logger.i("SettingBasicActivity", "setFanRingPercent:");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket) && woHumidifierDevice.isSetRespSuccess(respPacket)) {
                Logger.i("SettingBasicActivity", "well, setFanRingPercent over");
            } else {
                Logger.i("SettingBasicActivity", "setFanRingPercent error");
                doNeedFinish = true;
            }
            popNextState(false);
        }

        private void readHumidifierDelay(WoHumidifierDevice woHumidifierDevice) {
            byte[] order = woHumidifierDevice.getDelay();
            Logger.i("SettingBasicActivity", "setreadDelay");
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket)) {
                try {
                    woHumidifierDevice.parseDelayStatus(respPacket);
                    Logger.i("SettingBasicActivity", "well, readDelay over");
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readAllStatus error:" + e.getMessage());
                }
            } else {
                Logger.i("SettingBasicActivity", "readDelay error");
            }
            popNextState(false);
        }


        private void readHumidifierTimer(WoHumidifierDevice woHumidifierDevice) {

            // One request per timer slot, using indices 0 to mTimerNumber - 1. With zero timers
            // nothing is sent and the step just advances. A bad reply for one slot is logged, and
            // the loop moves on to the next slot.
            for (int i = 0; i < woHumidifierDevice.mTimerNumber; i++) {
                byte[] order = woHumidifierDevice.getTimer(i);
                Logger.i("SettingBasicActivity", "set read Timer");
                try {
                    setWoSingleCommunication(order);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }
                boolean isSuccess = waitStatusChange(1, 2000);
                if (!isSuccess) {
                    errorHandler();
                    return;
                }
                if (RevBytes == null)
                    RevBytes = new byte[22];
                byte[] respPacket = RevBytes.clone();
                if (WoCommand.isRESPPacketOK(respPacket)) {
                    try {
                        woHumidifierDevice.parseTimerStatus(respPacket, i);
                        Logger.i("SettingBasicActivity", "well, read Timer over");
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        Logger.i("SettingBasicActivity", "read Timer error:" + e.getMessage());
                    }
                } else {
                    Logger.i("SettingBasicActivity", "read Timer error");
                }
            }
            popNextState(false);

        }

        private void setHumidifierTimer(WoHumidifierDevice woHumidifierDevice) {
            Logger.i("SettingBasicActivity", "setHumidifierTimerBle:" + woHumidifierDevice.mTimerNumber);
            // The timer count is written first. The individual timers are sent only if that reply
            // is OK.
            byte[] order = woHumidifierDevice.setFanTimerNumberReq();
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isGetTimerNumberSuccess = waitStatusChange(1, 2000);
            if (!isGetTimerNumberSuccess) {
                errorHandler();
                return;
            }
            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] respPacket = RevBytes.clone();
            boolean isSuccess = WoCommand.isRESPPacketOK(respPacket);
            if (isSuccess) {
                try {
                    // timer must hold at least mTimerNumber entries. Any other exception in this
                    // loop is reported and marks the whole set as failed.
                    for (int i = 0; i < woHumidifierDevice.mTimerNumber; i++) {
                        order = woHumidifierDevice.setTimer(i, woHumidifierDevice.timer[i]);
                        try {
                            setWoSingleCommunication(order);
                        } catch (Exception e) {
                            connectionLostHandler();
                            e.printStackTrace();
                            return;
                        }
                        boolean isSetSuccess = waitStatusChange(1, 2000);
                        if (!isSetSuccess) {
                            errorHandler();
                            return;
                        }
                        if (RevBytes == null)
                            RevBytes = new byte[22];
                        byte[] resp_packet = RevBytes.clone();
                        // One rejected slot marks the whole set as failed, but the remaining slots
                        // are still sent.
                        if (!WoCommand.isRESPPacketOK(resp_packet)) {
                            isSuccess = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    WoUtils.logInstalBugAndFirebase("setHumidifierTimer Error! " + e.getLocalizedMessage());
                    isSuccess = false;
                }
            }
            final boolean finalIsSuccess = isSuccess;
            // The failure message is shown on the UI thread. The step advances whether or not the
            // timers were set.
            runOnUiThread(() -> {

                if (!finalIsSuccess) {
                    showMessage(getString(R.string.set_timer_fail));
                }

            });
            popNextState(false);
        }


        void readHumidifierInfo(WoHumidifierDevice woHumidifierDevice) {
            byte[] order = woHumidifierDevice.newGetSettingREQPacket();
            // Keep the last request in mValue.
            mValue = order;
            try {
                setWoSingleCommunication(order);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                // Unlike the other steps, a missing settings reply also marks the thread to
                // finish.
                doNeedFinish = true;
                return;
            }

            if (RevBytes == null)
                RevBytes = new byte[22];

            byte[] respPacket = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(respPacket)) {
                try {
                    // Short pause between the settings reply and the hardware-version request.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int oldWifiVersion = LocalData.getInstance(BaseApplication.getContext()).getDeviceWifiVersion(woHumidifierDevice.mDeviceMac, 0);
                // Byte 2 of the settings reply is taken as the Wi-Fi version.
                woHumidifierDevice.wifiVersion = respPacket[2];
                byte[] versionCommand = woHumidifierDevice.newGetHardWareVREQPacket();
                // This send is outside any try block, so an exception here escapes the step
                // instead of going to connectionLostHandler. If there is no reply, hardWareVersion
                // keeps its old value and the step goes on.
                setWoSingleCommunication(versionCommand);

                boolean isGetHardWareVerisonSuccess = waitStatusChange(1, 2000);

                if (isGetHardWareVerisonSuccess) {
                    if (RevBytes == null)
                        RevBytes = new byte[22];
                    respPacket = RevBytes.clone();
                    if (WoCommand.isRESPPacketOK(respPacket)) {
                        woHumidifierDevice.hardWareVersion = respPacket[2];
                    }
                }

                // Upload the versions when mUpgradeType is 1 or 2, or when the Wi-Fi version
                // differs from the stored one. The stored value defaults to 0 for a device seen
                // for the first time. The new version is saved locally before the upload.
                if (mUpgradeType == 1 || mUpgradeType == 2 || oldWifiVersion != woHumidifierDevice.wifiVersion) {
                    JSONObject params = new JSONObject();

                    Logger.i("SettingBasicActivity", "woDevice.mDeviceMac:" + woHumidifierDevice.mDeviceMac + ";" + woHumidifierDevice.wifiVersion);
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiVersion(woHumidifierDevice.mDeviceMac, woHumidifierDevice.wifiVersion);
                    try {
                        // The MAC is sent without colons, so "AA:BB:CC" becomes "AABBCC".
                        params.put("device_mac", woHumidifierDevice.mDeviceMac.replace(":", ""));
                        params.put("ble_version", woHumidifierDevice.bleVersion);
                        params.put("wifi_version", woHumidifierDevice.wifiVersion);
                        updateDeviceNoDialog(params.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Logger.i("SettingBasicActivity", "get Version error");
            }
            popNextState(false);
        }

        void setHumidifierTimeSync(WoHumidifierDevice woHumidifierDevice) {
            byte[] order;
            try {
                // Building the sync packet and sending it share one try block, so a failure in
                // either is treated as a lost connection.
                order = woHumidifierDevice.syncTimer(getCurrentUtcTimestamp());
                setWoSingleCommunication(order);
                Logger.i("SettingBasicActivity", "writeWriteTimestamp:" + WoUtils.bytesToHexStringWithoutBlank(order));
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }

            if (RevBytes == null)
                RevBytes = new byte[22];
            byte[] publicResp = RevBytes.clone();

            Logger.i("SettingBasicActivity", "writeWriteTimestamp resp_packet:" + WoUtils.bytesToHexStringWithoutBlank(publicResp));
            // A bad reply is not treated as an error. The step advances anyway.
            if (WoCommand.isRESPPacketOK(publicResp)) {
                Logger.i("SettingBasicActivity", "well, set timestamp ready");
            }
            popNextState(false);
        }

        void getNetAfterUpgrade() {
            try {
                // Fixed wait before the first network-status query. An interrupt or any other
                // exception only cuts the wait short.
                Thread.sleep(15000);
            } catch (Exception e) {

            }
            byte[] order = mItem.newGetNetStatusREQPacket();
            try {
                setWoSingleCommunication(order);

            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            boolean isSuccess = waitStatusChange(1, 2000);
            if (!isSuccess) {
                errorHandler();
                return;
            }

            if (RevBytes == null)
                RevBytes = new byte[22];

            byte[] respPacket = RevBytes.clone();

            boolean bWifiReady = updateWifiStatus(respPacket);

            // In loop mode the state is polled again until Wi-Fi is ready or the retry count runs out
            if (localLoopMode) {
                if (bWifiReady) {
                    localLoopMode = false;

                } else {
                    // Without loop mode the result of updateWifiStatus is not checked, and the
                    // step advances right away.
                    if (checkProgressCount > 236) {

                        // Retries are used up, so report the failed network status and leave loop
                        // mode. The popNextState below still runs.
                        popNetStatus(false);

                        localLoopMode = false;

                    } else {
                        long currTime = System.currentTimeMillis();
                        // The SSID reset happens at most once per loop, because isSsidReset blocks
                        // a second reset. It needs at least 30000 since timeStamp. current_pos is
                        // zeroed so the step chosen by state 42 starts from its beginning.
                        if (mItem.getWifiStatus() != 0x35 && !isSsidReset && currTime - timeStamp > 30000) {
                            Logger.i("SettingBasicActivity", "reset Ssid");
                            currentState = 42;
                            isSsidReset = true;
                            current_pos = 0;
                            return;
                        }

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        checkProgressCount++;
                        return;
                    }
                }
            }

            popNextState(false);
        }


        /**
         * Sends every customize action in both groups, 0 and 1. botCustomizeActionNum needs at
         * least two entries, and a count of zero skips that group.
         */
        void setAllBotCustomizeParam(WoDevice woDevice) {
            int startPos = current_pos;
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < woDevice.botCustomizeActionNum[i]; j++) {
                    current_pos = startPos;
                    setBotCustomizeParam(woDevice, i, j);
                    if (current_pos == startPos) {
                        return;
                    }
                }
            }
            if (current_pos == startPos) {
                popNextState(false);
            }
        }

    /**
     * Runs a queue of device steps over BLE. The step list is held in localStates, current_pos
     * indexes the current step, and payload is consumed from the front by the steps that take
     * arguments. A failure that sets doNeedFinish ends the run.
     */

        void setBotCustomizeParam(WoDevice device, int type, int action) {
            byte[] req = device.newSetBotCustomizeParamREQPacket(device, type, action);
            ResultCallback<WoDevice> cb = new ResultCallback<WoDevice>() {

                @Override
                public void success(String resultHex, WoDevice woDevice) {
                }

                @Override
                public void fail(int code, int subCode) {
                    doNeedFinish = true;
                    if (bleCallback != null) {
                        bleCallback.fail(code, subCode);
                    }
                }
            };
            sendReqPackAndSolve(req, device, cb);
        }

        /**
         * Reads both parameter groups, 0 and then 1. Entry 0 of each group is read first because
         * parsing it fills botCustomizeActionNum[group]. Entries 1 up to count-1 are read from
         * inside that success callback. For example, a count of 3 reads entries 1 and 2. A count
         * of 0 or 1 reads nothing more.
         */
        void readBotCustomizeParam(WoDevice device) {
            ResultCallback<WoDevice> cb = new ResultCallback<WoDevice>() {
                @Override
                public void success(String resultHex, WoDevice woDevice) {
                    woDevice.parseBotCustomizeParam(WoUtils.hexStringToByteArray(resultHex), 0, 0);
                    for (int i = 1; i < woDevice.botCustomizeActionNum[0]; i++) {
                        int index = i;
                        ResultCallback<WoDevice> cb0 = new ResultCallback<WoDevice>() {
                            @Override
                            public void success(String resultHex, WoDevice woDevice) {
                                woDevice.parseBotCustomizeParam(WoUtils.hexStringToByteArray(resultHex), 0, index);
                            }

                            @Override
                            public void fail(int code, int subCode) {
                                doNeedFinish = true;
                                if (bleCallback != null) {
                                    bleCallback.fail(code, subCode);
                                }
                            }
                        };
                        byte[] req = woDevice.newReadBotCustomizeParamREQPacket(0, i);
                        // Each nested send blocks inside the outer callback, so entries are read
                        // in order before group 1 starts.
                        sendReqPackAndSolve(req, woDevice, cb0);
                    }
                }

                @Override
                public void fail(int code, int subCode) {
                    doNeedFinish = true;
                    if (bleCallback != null) {
                        bleCallback.fail(code, subCode);
                    }
                }
            };
            byte[] req0 = device.newReadBotCustomizeParamREQPacket(0, 0);
            sendReqPackAndSolve(req0, device, cb);

            cb = new ResultCallback<WoDevice>() {
                @Override
                public void success(String resultHex, WoDevice woDevice) {
                    woDevice.parseBotCustomizeParam(WoUtils.hexStringToByteArray(resultHex), 1, 0);
                    for (int i = 1; i < woDevice.botCustomizeActionNum[1]; i++) {
                        int index = i;
                        ResultCallback<WoDevice> cb0 = new ResultCallback<WoDevice>() {
                            @Override
                            public void success(String resultHex, WoDevice woDevice) {
                                woDevice.parseBotCustomizeParam(WoUtils.hexStringToByteArray(resultHex), 1, index);
                            }

                            @Override
                            public void fail(int code, int subCode) {
                                doNeedFinish = true;
                                if (bleCallback != null) {
                                    bleCallback.fail(code, subCode);
                                }
                            }
                        };
                        byte[] req = woDevice.newReadBotCustomizeParamREQPacket(1, i);
                        sendReqPackAndSolve(req, woDevice, cb0);
                    }
                }

                @Override
                public void fail(int code, int subCode) {
                    doNeedFinish = true;
                    if (bleCallback != null) {
                        bleCallback.fail(code, subCode);
                    }
                }
            };
            byte[] req1 = device.newReadBotCustomizeParamREQPacket(1, 0);
            sendReqPackAndSolve(req1, device, cb);
        }

        void stopBotCustomizeAction(WoDevice device) {
            byte[] req = device.newStopBotCustomizeAction();
            ResultCallback<WoDevice> cb = new ResultCallback<WoDevice>() {

                @Override
                public void success(String resultHex, WoDevice woDevice) {
                }

                @Override
                public void fail(int code, int subCode) {
                    if (bleCallback != null) {
                        bleCallback.fail(code, subCode);
                    }
                    doNeedFinish = true;
                }
            };
            sendReqPackAndSolve(req, device, cb);
        }

        void saveBotCustomizeParam(WoDevice device) {
            byte[] req = device.newSaveBotCustomizeAction();
            ResultCallback<WoDevice> cb = new ResultCallback<WoDevice>() {

                @Override
                public void success(String resultHex, WoDevice woDevice) {
                }

                @Override
                public void fail(int code, int subCode) {
                    if (bleCallback != null) {
                        bleCallback.fail(code, subCode);
                    }
                    doNeedFinish = true;
                }
            };
            sendReqPackAndSolve(req, device, cb);
        }

        /**
         * A mode that is not a number falls back to 1. For example, "2" sends mode 2 and "x" sends
         * mode 1.
         */
        void runBotActionMode(String mode) {
            int tmode = 1;
            try {
                tmode = Integer.valueOf(mode);
            } catch (NumberFormatException e) {
                // not a number: keep the default mode 1
            }
            byte[] req = mItem.newOnOffActionREQPacket(tmode);
            ResultCallback<WoDevice> cb = new ResultCallback<WoDevice>() {

                @Override
                public void success(String resultHex, WoDevice woDevice) {
                }

                @Override
                public void fail(int code, int subCode) {
                    if (bleCallback != null) {
                        bleCallback.fail(code, subCode);
                    }
                    doNeedFinish = true;
                }
            };
            sendReqPackAndSolve(req, mItem, cb);
        }

        /**
         * On success the device is read back, so local parameters match the reset state. A failed
         * reset is not reported to bleCallback.
         */
        void resetBotCustomizeParam(WoDevice device) {
            byte[] req = device.newResetBotCustomizeAction();
            ResultCallback<WoDevice> cb = new ResultCallback<WoDevice>() {

                @Override
                public void success(String resultHex, WoDevice woDevice) {
                    readBotCustomizeParam(woDevice);
                }

                @Override
                public void fail(int code, int subCode) {
                }
            };
            sendReqPackAndSolve(req, device, cb);
        }

        /**
         * Sends one request and blocks until the status changes to 1, waiting up to 2000 ms. On a
         * send exception or a timeout it returns before popNextState, so the error handlers decide
         * what happens next.
         */
        private void sendReqPackAndSolve(byte[] req_packet, WoDevice iCloseDevice, ResultCallback<WoDevice> cb) {
            try {
                Logger.i("SettingBasicActivity", "writeWriteTimestamp:" + WoUtils.bytesToHexStringWithoutBlank(req_packet));
                setWoSingleCommunication(req_packet);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            byte[] resp_packet;
            // Makes sure there is always a buffer to clone, even if nothing has been received.
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            // Takes a snapshot so callbacks are unaffected if a later response overwrites
            // RevBytes.
            resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp_packet:" + WoUtils.bytesToHexStringWithoutBlank(resp_packet));
            //check code
            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "执行成功");
                if (cb != null) {
                    cb.success(WoUtils.bytesToHexStringWithoutBlank(resp_packet), iCloseDevice);
                }
            } else {
                Logger.i("SettingBasicActivity", "执行失败");
                if (cb != null) {
                    // The code passed on is the response's first byte and the subcode is the
                    // current state. This lets the listener tell which step failed.
                    cb.fail(resp_packet[0], currentState);
                }
            }
            // Runs after both success and failure. A failing callback must set doNeedFinish if the
            // queue is to stop.
            popNextState(false);
        }

        /**
         * Takes each group member's BLE version before parsing, so that a change can be detected.
         * The server is updated only when at least one member's version differs. MACs are sent
         * without colons.
         */
        private void readCurtainVersionInfo(final WoCurtainDevice device) {
            final int[] bleVersions = new int[device.getCurtainGroup().length];
            for (int i = 0; i < bleVersions.length; i++) {
                bleVersions[i] = device.getCurtainGroup()[i].bleVersion;
            }
            sendCommandAndSolve(device.readDeviceVersionInfoCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    try {
                        device.parseDeviceVersionInfo(respBytes);
                        boolean needUpdate = false;
                        for (int i = 0; i < device.getCurtainGroup().length; i++) {
                            // Stops at the first member whose version changed, so one change is
                            // enough to upload the whole group.
                            needUpdate = bleVersions[i] != device.getCurtainGroup()[i].bleVersion;
                            if (needUpdate) {
                                break;
                            }
                        }
                        if (needUpdate) {
                            try {
                                JSONArray jsonArray = new JSONArray();
                                for (WoCurtainDevice childDevice : device.getCurtainGroup()) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("device_mac", childDevice.mDeviceMac.replace(":", ""));
                                    jsonObject.put("ble_version", childDevice.bleVersion);
                                    jsonArray.put(jsonObject);
                                }
                                updateDeviceNoDialogV3(jsonArray.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        return FAIL_AND_STOP;
                    }
                    return SUCCESS_AND_CONTINUE;
                }
            });
        }

        /**
         * Reads one linked-list entry fewer than the group length. For example, a group of 3 reads
         * indices 0 and 1.
         */
        private void readCurtainGroupInfo(final WoCurtainDevice device) {
            for (int i = 0; i < device.getGroupLength() - 1; i++) {
                int index = i;
                sendCommandAndSolve(device.readDeviceLinkedListInfoCommand(index), new DoSomething() {
                    @Override
                    public int doAction(byte[] respBytes) {
                        try {
                            device.parseDeviceLinkedListInfoStatus(index, respBytes);
                        } catch (WoBleRespondException e) {
                            e.printStackTrace();
                            return FAIL_AND_STOP;
                        }
                        return SUCCESS_AND_CONTINUE;
                    }
                });
            }
            // A group below 2 sends no command, so the queue is advanced here. Otherwise nothing
            // would pop the next state.
            if (device.getGroupLength() < 2) {
                popNextState(false);
            }
        }

        private void setCurtainStartCalibration(WoCurtainDevice device) {
            sendCommandAndSolve(device.setCurtainCalibrationStartCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

        private void setCurtainStopCalibration(WoCurtainDevice device) {
            sendCommandAndSolve(device.setCurtainCalibrationStopCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

        private void setCurtainTestCalibration(WoCurtainDevice device) {
            // Each argument-taking step consumes payload[0], whose fields are split on the fixed
            // separator. The first field is the direction.
            String[] calibrationDir = payload[0].split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            sendCommandAndSolve(device.setCurtainCalibrationTestCommand(Integer.parseInt(calibrationDir[0])), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    if (WoCommand.isRESPPacketOK(respBytes)) {
                        retry_times = 0;
                        checkProgressCount = 0;
                        readCurtainPositionAndMotionStatus(device, 0);
                        return SUCCESS_AND_CONTINUE;
                    } else {
                        return FAIL_AND_STOP;
                    }
                }
            });
        }

        /**
         * Polls the motion status of group member index every 500 ms while it is moving. The limit
         * of 240 polls covers about 120 s in total for the whole test, since the counter is shared
         * across members. When a member stops, the next member is polled, until the last index of
         * the group.
         */
        private void readCurtainPositionAndMotionStatus(WoCurtainDevice device, int index) {
            sendCommandAndSolve(device.readDeviceMotionStatusCommand((byte) index), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    try {
                        checkProgressCount++;
                        device.parseDeviceMotionStatus(respBytes);
                        if (device.getMotionStatus() != 0) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            int times = 240;
                            if (checkProgressCount > times) {
                                return FAIL_AND_STOP;
                            } else {
                                // The recursion runs the next send before this handler returns, so
                                // stack depth grows with the number of polls.
                                readCurtainPositionAndMotionStatus(device, index);
                            }
                        } else {
                            if (device.getCurtainGroup() != null && index < device.getCurtainGroup().length - 1) {
                                readCurtainPositionAndMotionStatus(device, index + 1);
                            }
                        }
                    } catch (Exception e) {
                        // A parse error is retried; the fourth consecutive exception stops the
                        // queue. retry_times is reset only when a test calibration succeeds.
                        e.printStackTrace();
                        retry_times++;
                        if (retry_times > 3) {
                            return FAIL_AND_STOP;
                        } else {
                            return FAIL_AND_CONTINUE;
                        }
                    }
                    return SUCCESS_AND_CONTINUE;
                }
            });
        }

        private void setCurtainPauseCalibration(WoCurtainDevice device) {
            String[] calibrationDir = payload[0].split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            sendCommandAndSolve(device.setCurtainCalibrationPauseCommand(Integer.parseInt(calibrationDir[0])), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

        private void setCurtainTrifleCalibration(WoCurtainDevice device) {
            String[] calibrationDir = payload[0].split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            sendCommandAndSolve(device.setCurtainCalibrationTrifleCommand(Integer.parseInt(calibrationDir[0]), Integer.parseInt(calibrationDir[1]), Integer.parseInt(calibrationDir[2])), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

        private void setCurtainActionCalibration(WoCurtainDevice device) {
            String[] calibrationDir = payload[0].split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            sendCommandAndSolve(device.setCurtainCalibrationActionCommand(Integer.parseInt(calibrationDir[0]), Integer.parseInt(calibrationDir[1])), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

        /**
         * The first field is the mode; the remaining fields are signed bytes from -128 to 127, one
         * per position. A field that does not parse reports subcode -0x301B and ends the run
         * without sending.
         */
        private void setCurtainCalibrationMode(WoCurtainDevice device) {
            String[] calibrationDir = payload[0].split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            int index = 0;
            int mode = Integer.parseInt(calibrationDir[index]);
            calibrationDir = ArrayUtils.subarray(calibrationDir, 1, calibrationDir.length);
            byte[] relatedPosition = new byte[calibrationDir.length];
            try {
                for (int i = 0; i < calibrationDir.length; i++) {
                    relatedPosition[i] = Byte.parseByte(calibrationDir[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -0x301B);
                }
                doNeedFinish = true;
                return;
            }
            sendCommandAndSolve(device.setCurtainCalibrationModeCommand((byte) mode, relatedPosition), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

        /**
         * Unlike the other setters, payload[0] is dropped only after success. This way a repeated
         * attempt parses the same arguments. The first field is the open mode and the rest are
         * directions, one per group member. That means there must be at least as many directions
         * as members.
         */
        private void setCurtainOpenMode(WoCurtainDevice device) {
            String[] calibrationUpDir = payload[0].split("bf1FKlcN3;PdBx");
            int osUpDir = Integer.parseInt(calibrationUpDir[0]);
            calibrationUpDir = ArrayUtils.subarray(calibrationUpDir, 1, calibrationUpDir.length);
            byte[] mDirection = new byte[calibrationUpDir.length];
            try {
                for (int i = 0; i < mDirection.length; i++) {
                    mDirection[i] = Byte.parseByte(calibrationUpDir[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -0x301B);
                }
                doNeedFinish = true;
                return;
            }
            final byte[] buff = mDirection;
            sendCommandAndSolve(device.setDeviceStatusOpenModeCommand((byte) osUpDir, mDirection), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    int status_code = 14;
                    int maxCheckCount = 20;
                    int status = waitDeviceReturnOk(respBytes, status_code, maxCheckCount);
                    Logger.d("SettingBasicActivity", "重试，次数：" + checkProgressCount);
                    if (status == SUCCESS_AND_CONTINUE) {
                        // A device without a group is treated as a group of one, itself.
                        if (device.getCurtainGroup() == null) {
                            device.setCurtainGroup(new WoCurtainDevice[]{device});
                        }
                        for (int i = 0; i < device.getCurtainGroup().length; i++) {
                            device.getCurtainGroup()[i].setOpenMode(buff[i]);
                        }
                        payload = ArrayUtils.subarray(payload, 1, payload.length);
                    }
                    return status;
                }
            });
        }

        // While the device answers with status_code, waits and asks for the same step again, up to maxCheckCount times.
        private int waitDeviceReturnOk(byte[] respBytes, int status_code, int maxCheckCount) {
            checkProgressCount++;
            if (WoCommand.isRESPPacketOK(respBytes)) {
                checkProgressCount = 0;
                return DoSomething.SUCCESS_AND_CONTINUE;
            } else {
                if (respBytes[0] == status_code) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (checkProgressCount > maxCheckCount) {
                        return DoSomething.FAIL_AND_STOP;
                    } else {
                        // Stepping back makes the queue run this same step again on the next pop.
                        current_pos--;
                        return DoSomething.FAIL_AND_CONTINUE;
                    }
                } else {
                    return DoSomething.FAIL_AND_STOP;
                }
            }
        }

        private void readCurtainAllStatus(WoCurtainDevice device) {
            sendCommandAndSolve(device.readAllStatusCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    int status_code = 14;
                    int maxCheckCount = 20;
                    int status = waitDeviceReturnOk(respBytes, status_code, maxCheckCount);
                    Logger.d("SettingBasicActivity", "重试，次数：" + checkProgressCount);
                    if (status == SUCCESS_AND_CONTINUE) {
                        try {
                            device.parseAllStatus(respBytes);
                            // When the device reports a delay, the current slot is rewritten to
                            // state 131 and the position is stepped back. State 131 then runs
                            // next, unless the following step already is 131, so it is not
                            // inserted twice.
                            if (device.isHasDelay() && localStates[current_pos + 1] != 131) {
                                currentState = 131;
                                localStates[current_pos] = 131;
                                current_pos--;
                            }
                            // For a group, the position is stepped back again and the linked-list
                            // entries are read before the group-dependent part of the status is
                            // parsed.
                            if (device.getGroupLength() > 1) {
                                current_pos--;
                                readCurtainGroupInfo(device);
                                device.parseAllStatusAfter(respBytes);
                            }
                            boolean needsRead = device.getCurtainGroup().length != device.deviceLinks.size();
                            if (!needsRead) {
                                for (int i = 0; i < device.getCurtainGroup().length; i++) {
                                    String mac = device.getCurtainGroup()[i].mDeviceMac.replace(":", "");
                                    if (!mac.equals(device.deviceLinks.get(i))) {
                                        break;
                                    }
                                }
                            }
                            // Rebuilds each member's link list from the current group so every
                            // member sees the same order.
                            for (WoCurtainDevice woCurtainDevice : device.getCurtainGroup()) {
                                woCurtainDevice.deviceLinks = woCurtainDevice.curtainGroupToDeviceLinks();
                            }
                        } catch (WoBleRespondException e) {
                            return FAIL_AND_STOP;
                        }
                    }
                    return status;
                }
            });
        }

        private void runCurtainActionPercent(WoCurtainDevice device) {
            // The first field is the operation and the rest are positions, one per byte. Values
            // wrap to a byte, so 300 becomes 44 and 255 becomes -1.
            String[] calibrationDir = payload[0].split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            byte operation = (byte) Integer.parseInt(calibrationDir[0]);
            final byte[] buff = new byte[calibrationDir.length - 1];
            for (int i = 1; i < calibrationDir.length; i++) {
                buff[i - 1] = (byte) Integer.parseInt(calibrationDir[i]);
            }
            sendCommandAndSolve(device.setMotionPositionPercentCommand(operation, buff), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    try {
                        device.parseMotionPositionPercentCommand(respBytes);
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        return FAIL_AND_STOP;
                    }
                    return SUCCESS_AND_CONTINUE;
                }
            });
        }

        private void runCurtainReadDelay(WoCurtainDevice device) {
            sendCommandAndSolve(device.readDelayCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    try {
                        // The parser decides the result code, so a read delay can end or continue
                        // the queue by itself.
                        return device.parseDelay(respBytes);
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        return FAIL_AND_STOP;
                    }
                }
            });
        }

        private void runCurtainActionStop(WoCurtainDevice device) {
            // The whole of payload[0] is the stop type, truncated to a byte.
            byte type = (byte) Integer.parseInt(payload[0]);
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            sendCommandAndSolve(device.setStopActionCommand(type), new DoSomething() {

                @Override
                public int doAction(byte[] respBytes) {
                    try {
                        device.parseMotionPositionPercentCommand(respBytes);
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        return FAIL_AND_STOP;
                    }
                    return SUCCESS_AND_CONTINUE;
                }
            });
        }

        private void runCurtainSetDelay(final WoCurtainDevice device) {
            sendCommandAndSolve(device.setDelayActionCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

        private void runCurtainClearDelay(final WoCurtainDevice device) {
            sendCommandAndSolve(device.setDelayClearCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

    /**
     * Runs a queue of BLE steps against one device. Text arguments are taken from the front of
     * payload, one entry per step that needs one.
     */

        private void runCurtainSetActionMode(final WoCurtainDevice device) {
            // Input format: the first field is the action number and the rest are signed byte
            // values, all joined by the fixed separator. Example: "3<sep>1<sep>-2" gives NUMBER 3
            // and bytes {1, -2}.
            String s = payload[0];
            String tmp[] = s.split("bf1FKlcN3;PdBx");
            // The entry is removed from payload before parsing, so a malformed entry is still used
            // up and the next step reads the next entry.
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            // A non-numeric first field throws here, outside the try block, so it does not go
            // through the -12315 failure path.
            int NUMBER = Integer.parseInt(tmp[0]);
            String[] temp2 = ArrayUtils.subarray(tmp, 1, tmp.length);
            byte[] array = new byte[temp2.length];
            try {
                for (int i = 0; i < temp2.length; ++i) {
                    // Each value must fit in -128..127. Any other value goes to the catch below,
                    // which reports -12315 and marks the run to finish without sending anything.
                    array[i] = Byte.parseByte(temp2[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -12315);
                }
                doNeedFinish = true;
                return;
            }

            // The cast keeps only the low 8 bits, so an action number of 300 is sent as 44.
            byte[] command = device.setDeviceStatusActionModeCommand((byte) NUMBER, array);
            sendCommandAndSolve(command, new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runCurtainReadTimer(final WoCurtainDevice device) {
            sendCommandAndSolve(device.readTimerNumberCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        device.parseTimerNumber(command);

                        // One indexed read is queued for each timer the device reports. If
                        // mTimerNumber is 0, no reads are queued.
                        for (int i = 0; i < device.mTimerNumber; i++) {
                            runCurtainReadTimerByIndex(device, i);
                        }
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        return 3;
                    }
                    // If an earlier step set doNeedFinish, the reply is still parsed but the step
                    // ends with fail and stop.
                    if (doNeedFinish) {
                        return 3;
                    }
                    return 0;
                }
            });
        }

        private void runCurtainSetTimer(final WoCurtainDevice device) {
            sendCommandAndSolve(device.setTimerNumberCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runCurtainSetTimerIndex(final WoCurtainDevice device) {
            for (int i = 0; i < device.mTimerNumber; i++) {
                sendCommandAndSolve(device.setTimerIndexCommand(i), new DoSomething() {
                    @Override
                    public int doAction(byte[] command) {
                        if (WoCommand.isRESPPacketOK(command)) {
                            return 0;
                        }
                        return 3;
                    }
                });
            }
            // If there are no timers to send, no command is sent to advance the sequence, so it is
            // moved on here.
            if (device.mTimerNumber < 1) {
                popNextState(false);
            }
        }

        private void runCurtainReadTimerByIndex(final WoCurtainDevice device, final int index) {
            sendCommandAndSolve(device.readTimerByIndexCommand(index), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        device.parseTimerByIndex(index, command);
                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                    }
                    return 3;
                }
            });
        }

        private void runCurtainReadLightSensitiveInfoSummary(final WoCurtainDevice device) {
            sendCommandAndSolve(device.readLightSensitiveStatusSummaryCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        device.parseLightSensitiveStatusSummary(command);
                        runCurtainReadLightSensitiveInfo(device);
                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        return 3;
                    }
                }
            });
        }

        private void runCurtainReadLightSensitiveInfo(final WoCurtainDevice device) {

            // A null or empty list is replaced with an empty array so later steps can read its
            // length safely; in that case no reads are sent.
            if (device.getLightSensitive() == null || device.getLightSensitive().length < 1) {
                device.setLightSensitive(new CurtainLightSensitive[0]);
            } else {

                // the position never drops below the one at the start of the loop
                int locked_current_pos = current_pos;
                for (int i = 0; i < device.getLightSensitive().length; i++) {
                    final int index = i;
                    // Each further index steps current_pos back by one, but never below the value
                    // it had before the loop started, so every queued read stays within the range
                    // the loop began with.
                    current_pos = Math.max(current_pos - (index > 0 ? 1 : 0), locked_current_pos);
                    sendCommandAndSolve(device.readSensitiveActionStatusCommand((byte) i), new DoSomething() {
                        @Override
                        public int doAction(byte[] command) {
                            try {
                                device.parseSensitiveActionStatus(command);
                                return 0;
                            } catch (WoBleRespondException e) {
                                e.printStackTrace();
                                return 3;
                            }
                        }
                    });
                }
            }
        }

        private void runCurtainReadLightSensitiveSourceInfo(final WoCurtainDevice device) {

            sendCommandAndSolve(device.readSensitiveSourceCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        device.parseSensitiveSource(command);
                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        // Parse errors on the source info still return 0, so a bad reply is
                        // ignored and the sequence goes on.
                        return 0;
                    }
                }
            });
        }

        private void runCurtainReadLightStrengthInfo(final WoCurtainDevice device) {

            // Reads two light-data pages, index 0 and index 1. The second read moves current_pos
            // back by one so both reads come right after the current step.
            for (int i = 0; i < 2; i++) {
                current_pos -= i > 0 ? 1 : 0;
                sendCommandAndSolve(device.readLightSensitiveDataCommand(i), new DoSomething() {
                    @Override
                    public int doAction(byte[] command) {
                        try {
                            device.parseLightSensitiveData(command);
                            return 0;
                        } catch (WoBleRespondException e) {
                            e.printStackTrace();
                            // A failed parse returns 2 (fail and continue), so one bad light-data
                            // page does not stop the sequence.
                            return 2;
                        }
                    }
                });
            }
        }

        private void runCurtainSetLightSensitiveSource(final WoCurtainDevice device) {

            sendCommandAndSolve(device.setLightSensitiveSourceCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runCurtainClearLightSensitive(final WoCurtainDevice device) {
            sendCommandAndSolve(device.setLightSensitiveClear(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runCurtainSetLightSensitiveAction(final WoCurtainDevice device) {

            for (int i = 0; i < device.getLightSensitive().length; i++) {
                final int index = i;
                sendCommandAndSolve(device.setLightSensitiveCommand(index, true), new DoSomething() {
                    @Override
                    public int doAction(byte[] command) {
                        if (WoCommand.isRESPPacketOK(command)) {
                            // Stepping current_pos back before queueing the follow-up command
                            // means the disable command for this index is handled right after its
                            // enable, before the next queued item runs.
                            current_pos--;
                            Logger.d("SettingBasicActivity", "setLightSensitiveCommand=" + SimpleUtils.bytes2HexString(device.setLightSensitiveCommand(index, false)));
                            // For each index the enable command (true) must be acknowledged first;
                            // only then is the matching disable command (false) queued from inside
                            // this callback.
                            sendCommandAndSolve(device.setLightSensitiveCommand(index, false), new DoSomething() {
                                @Override
                                public int doAction(byte[] command) {
                                    if (WoCommand.isRESPPacketOK(command)) {
                                        return 0;
                                    }
                                    return 3;
                                }
                            });

                            return 0;
                        }
                        return 3;
                    }
                });
            }
            // With an empty light-sensitive list no command is sent, so the next state is popped
            // directly to keep the sequence moving.
            if (device.getLightSensitive().length < 1) {
                popNextState(false);
            }
        }

        private void runCurtainSetMotionDirect(final WoCurtainDevice device) {
            // Same separator format and same error handling as the action-mode step: the first
            // field is the number and the rest are bytes.
            String s = payload[0];
            String tmp[] = s.split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            int NUMBER = Integer.parseInt(tmp[0]);
            String[] temp2 = ArrayUtils.subarray(tmp, 1, tmp.length);
            byte[] array = new byte[temp2.length];
            try {

                for (int i = 0; i < temp2.length; ++i) {
                    array[i] = Byte.parseByte(temp2[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -12315);
                }
                doNeedFinish = true;
                return;
            }

            byte[] command = device.setDeviceStatusActionDirectionCommand((byte) NUMBER, array);
            sendCommandAndSolve(command, new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runCurtainReadDeviceInfo(final WoCurtainDevice device) {
            sendCommandAndSolve(device.readDeviceInfoCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        try {
                            Logger.d("SettingBasicActivity", "doAction: " + new String(command, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        device.parseDeviceInfo(command);

                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        return 3;
                    }
                }
            });
        }

        private void runCurtainSetDeviceStatusDirection(final WoCurtainDevice device) {
            String s = payload[0];
            String tmp[] = s.split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            int NUMBER = Integer.parseInt(tmp[0]);
            String[] temp2 = ArrayUtils.subarray(tmp, 1, tmp.length);
            byte[] array = new byte[temp2.length];
            try {
                for (int i = 0; i < temp2.length; ++i) {
                    array[i] = Byte.parseByte(temp2[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -12315);
                }
                doNeedFinish = true;
                return;
            }

            byte[] command = device.setDeviceStatusActionDirectionCommand((byte) NUMBER, array);
            sendCommandAndSolve(command, new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    // The reply is parsed as device info rather than checked with isRESPPacketOK;
                    // a parse error means fail and stop.
                    try {
                        device.parseDeviceInfo(command);
                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                    }
                    return 3;
                }
            });
        }

        private void runCurtainSetDeviceStatusTouchAndGo(final WoCurtainDevice device) {
            String s = payload[0];
            String tmp[] = s.split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            int NUMBER = Integer.parseInt(tmp[0]);
            String[] temp2 = ArrayUtils.subarray(tmp, 1, tmp.length);
            byte[] array = new byte[temp2.length];
            try {
                for (int i = 0; i < temp2.length; ++i) {
                    array[i] = Byte.parseByte(temp2[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -12315);
                }
                doNeedFinish = true;
                return;
            }

            byte[] command = device.setDeviceStatusActionTouchAndGoCommand((byte) NUMBER, array);
            sendCommandAndSolve(command, new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        device.parseDeviceInfo(command);
                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                    }
                    return 3;
                }
            });
        }

        private void runCurtainSetDeviceStatusLight(final WoCurtainDevice device) {
            String s = payload[0];
            String tmp[] = s.split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            int NUMBER = Integer.parseInt(tmp[0]);
            String[] temp2 = ArrayUtils.subarray(tmp, 1, tmp.length);
            byte[] array = new byte[temp2.length];
            try {
                for (int i = 0; i < temp2.length; ++i) {
                    array[i] = Byte.parseByte(temp2[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -12315);
                }
                doNeedFinish = true;
                return;
            }

            byte[] command = device.setDeviceStatusLightCommand((byte) NUMBER, array);
            sendCommandAndSolve(command, new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        device.parseDeviceInfo(command);
                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                    }
                    return 3;
                }
            });
        }

        private void runCurtainSetDeviceStatusVoice(final WoCurtainDevice device) {
            String s = payload[0];
            String tmp[] = s.split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            int NUMBER = Integer.parseInt(tmp[0]);
            String[] temp2 = ArrayUtils.subarray(tmp, 1, tmp.length);
            byte[] array = new byte[temp2.length];
            try {
                for (int i = 0; i < temp2.length; ++i) {
                    array[i] = Byte.parseByte(temp2[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -12315);
                }
                doNeedFinish = true;
                return;
            }

            byte[] command = device.setDeviceStatusVoiceCommand((byte) NUMBER, array);
            sendCommandAndSolve(command, new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        device.parseDeviceInfo(command);
                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                    }
                    return 3;
                }
            });
        }

        private void runCurtainAddDeviceToLinkedListRare(final WoCurtainDevice device) {
            String s = payload[0];
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            // Colons are removed from the MAC string before the command is built, so "AA:BB"
            // becomes "AABB".
            sendCommandAndSolve(device.setDeviceLinkedListLastInsertCommand(s.replace(":", "")), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        // When bleVersion is below 27, an OK reply is followed by dropping the BLE
                        // link and waiting 6.5 seconds before clearing the single-device channel;
                        // if the wait is interrupted the step fails and stops.
                        if (device.bleVersion < 27) {
                            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
                            try {
                                Thread.sleep(6500);
                                setWoSingleCommunication(null);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                return 3;
                            }
                        }
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runCurtainClearDeviceLinkedList(final WoCurtainDevice device) {

            sendCommandAndSolve(device.setDeviceLinkedListClearCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        // When the device clears its linked list, every member of the local
                        // curtain group is marked as standalone and as its own main device.
                        for (WoCurtainDevice item : device.getCurtainGroup()) {
                            item.setInGroup(false);
                            item.setMainDevice(true);
                        }
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runCurtainShake(final WoCurtainDevice device) {
            sendCommandAndSolve(device.setDeviceShake(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    // The reply is never checked, so this step always reports success and
                    // continue.
                    return 0;
                }
            });
        }

        private void runButtonReadAllStatus(final WoButtonDevice device) {

            final int bleVersion = device.bleVersion;

            sendCommandAndSolve(device.readStatusCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        try {

                            device.parseAllStatus(command);

                            // A change in bleVersion after parsing is reported to the server as a
                            // one-element JSON array holding the colon-free MAC and the new
                            // version; a JSON error is only logged.
                            if (bleVersion != device.bleVersion) {

                                try {
                                    JSONArray jsonArray = new JSONArray();
                                    JSONObject object = new JSONObject();
                                    object.put("device_mac", device.mDeviceMac.replace(":", ""));
                                    object.put("ble_version", device.bleVersion);
                                    jsonArray.put(object);
                                    updateDeviceNoDialogV3(jsonArray.toString());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            for (int i = 0; i < device.getActionNumber(); i++) {

                                // packNum is reset to 1 for every action, so this inner loop runs
                                // exactly once per action index, with j always 0.
                                device.packNum = 1;
                                for (int j = 0; j < device.packNum; j++) {
                                    // Each queued paired-info read first moves current_pos back by
                                    // one, so the reads run right after this status reply and in
                                    // index order.
                                    current_pos--;
                                    final int indexI = i;
                                    final int indexJ = j;
                                    sendCommandAndSolve(device.readPairedInfoCommand(i, j), new DoSomething() {
                                        @Override
                                        public int doAction(byte[] command) {
                                            if (WoCommand.isRESPPacketOK(command)) {
                                                try {

                                                    device.parsePairedInfoCommand(indexI, indexJ, command);
                                                    return 0;
                                                } catch (WoBleRespondException e) {
                                                    e.printStackTrace();
                                                    return 3;
                                                }
                                            }
                                            // A reply that is not an OK RESP packet counts as fail
                                            // and continue, while an OK reply that does not parse
                                            // counts as fail and stop.
                                            return 2;
                                        }
                                    });
                                }


                            }
                            return 0;
                        } catch (WoBleRespondException e) {
                            e.printStackTrace();
                            return 3;
                        }
                    } else {
                        return 3;
                    }
                }
            });

        }

        private void runWoButtonSetAction(final WoButtonDevice device) {
            // A missing array is replaced by two empty slots. Indexes up to getActionNumber() are
            // read from it, and null slots are skipped.
            if (device.getActionObjects() == null) {
                device.setActionObjects(new WoButtonActionObject[2]);
            }
            for (int i = 0; i < device.getActionNumber(); i++) {

                if (device.getActionObjects()[i] == null) {
                    continue;
                }
                // Incrementing here and decrementing once per packet in the inner loop leaves the
                // position one step lower than where it started for each action with more than one
                // packet, and unchanged for an action with exactly one packet.
                current_pos++;
                WoButtonActionObject waao = device.getActionObjects()[i];
                byte[][] sendCommands = device.setPairedInfoCommand(i, waao.getType(), waao.getId().replace(":", ""), waao.getActions());
                for (int j = 0; j < sendCommands.length; j++) {
                    current_pos--;
                    sendCommandAndSolve(sendCommands[j], new DoSomething() {
                        @Override
                        public int doAction(byte[] command) {
                            if (WoCommand.isRESPPacketOK(command)) {
                                return 0;
                            }
                            return 3;
                        }
                    });
                }
            }
        }

        private void runWoButtonRingOrLight(final WoButtonDevice device) {
            // The payload entry is parsed as an int and cast to a byte, so only the low 8 bits are
            // sent.
            byte ring = (byte) Integer.parseInt(payload[0]);
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            sendCommandAndSolve(device.sendDeviceRingOrLightCommand(ring), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runWoButtonSetStatus(final WoButtonDevice device) {
            sendCommandAndSolve(device.setWoButtonStatusCommand(device.mRingOn, device.mLightOn), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        try {
                            device.parseSetStatus(command);
                            return 0;
                        } catch (WoBleRespondException e) {
                            e.printStackTrace();
                        }
                    }
                    return 3;
                }
            });
        }

    /**
     * Runs a sequence of device commands as a state machine. Each step is chosen by currentState
     * and moves the state on, until a step sets it to 30. The device-specific steps cast
     * mWoDevice, so currentState must only name steps for the device type held in mWoDevice, or
     * the cast throws ClassCastException.
     */



        /**
         * Sends one packet and waits for its reply. The DoSomething verdict on the reply decides
         * the next state. On a write exception or a timeout, it hands control to the
         * connection-lost or error handler and returns without calling popNextState.
         */
        private void sendCommandAndSolve(byte[] packet, DoSomething doSomething) {
            try {
                Logger.i("SettingBasicActivity", "writeWriteTimestamp:" + WoUtils.bytesToHexStringWithoutBlank(packet));
                SettingBasicActivity.this.setWoSingleCommunication(packet);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            // Waits up to 2000 ms for status 1, which marks a reply as received. A timeout is
            // treated like a failed step.
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            // Refills RevBytes with a zeroed 22-byte buffer if it is null. The callback then
            // always gets an array and never null.
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            // The callback gets a copy. A later notification that writes into RevBytes cannot
            // change the packet while it is being parsed.
            byte[] resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp_packet:" + WoUtils.bytesToHexStringWithoutBlank(resp_packet));

            // Any return value outside the four DoSomething constants falls through to the default
            // branch and is handled like SUCCESS_AND_CONTINUE.
            switch (doSomething.doAction(resp_packet)){
                case DoSomething.SUCCESS_AND_CONTINUE:
                    Logger.i("SettingBasicActivity", "执行成功，继续");
                    popNextState(false);
                    break;
                case DoSomething.SUCCESS_AND_STOP:
                    Logger.i("SettingBasicActivity", "执行成功，停止");
                    // State 30 ends the loop in run. Clearing doNeedFinish makes run report
                    // success.
                    currentState = 30;
                    doNeedFinish = false;
                    break;
                case DoSomething.FAIL_AND_CONTINUE:
                    // On failure the first reply byte is kept as the error code that run later
                    // passes to bleCallback.fail.
                    errorCode = resp_packet[0];
                    Logger.i("SettingBasicActivity", "执行失败，继续，错误码：" + errorCode);
                    popNextState(false);
                    break;
                case DoSomething.FAIL_AND_STOP:
                    errorCode = resp_packet[0];
                    Logger.i("SettingBasicActivity", "执行失败，停止");
                    errorHandler();
                    break;
                default:
                    popNextState(false);
                    break;
            }
        }


        /**
         * Runs on a worker thread. UI work is posted with runOnUiThread, and the result callback
         * is posted to mHandler.
         */
        public void run() {
            if (BLEThreadRunning) {
                runOnUiThread(() -> showMessage("wait wait..."));
                return;
            }
            // Set before any UI work, so a run started while the loading dialog is coming up is
            // still turned away.
            BLEThreadRunning = true;
            runOnUiThread(() -> {
                dismissProgressDialog();
                if (hasDialog) {
                    showLoadingDialog(R.string.communicating);
                }
            });

            // Cleared once before the loop, so after the loop a true value means some executed
            // step flagged a failure.
            doNeedFinish = false;
            // 30 ends the state loop
            do {
                switch (currentState) {
                    case 28:
                        connectDevice();
                        break;

                    case 29:
                        disconnectDeviceThisPage();
                        break;

                    case 32:
                        writeGetSetting();
                        break;
                    case 33:
                        writeSetSetting();
                        break;
                    case 34:
                        writeGetPair();
                        break;
                    case 35:
                        writeSetPair();
                        break;
                    case 36:
                        writeOTA();
                        break;
                    case 37:
                        writeWriteTimestamp();
                        break;
                    case 38:
                        writeReadTimestamp();
                        break;
                    case 39:
                        writeTimer();
                        break;
                    case 40:
                        readTimer();
                        break;
                    case 41:
                        writeGetNetStatus();
                        break;
                    case 42:
                        // States 42, 101 and 119 read payload[0]. payload must hold at least one
                        // element before entering them.
                        writeSetNetSSID(payload[0]);
                        break;
                    case 43:
                        writeSetNetPassword();
                        break;
                    case 44:
                        writeSetNetOver();
                        break;
                    case 45:
                        writeDeviceKey();
                        break;
                    case 46:
                        writeGetNetKey();
                        break;
                    case 47:
                        writeSetLongPress();
                        break;
                    case 48:
                        writeSetPairPassword();
                        break;
                    case 49:
                        writeSetRegion();
                        break;
                    case 50:
                        writeStartWifiOTA();
                        break;
                    case 51:
                        writeGetWifiOTAStatus();
                        break;
                    case 52:
                        writeSetGroup();
                        break;
                    case 53:
                        readCurrentSSID();
                        break;
                    case 59:
                        readAlertValue();
                        break;
                    case 61:
                        setAlertValue();
                        break;
                    case 62:
                        readTemperatureHumidityValue();
                        break;
                    case 63:
                        setTemperatureUnit();
                        break;
                    case 65:
                        readDataInterval();
                        break;
                    case 66:
                        setHistoryInterval();
                        break;
                    case 67:
                        clearHistory();
                        break;
                    case 68:
                        reset();
                        break;
                    case 70:
                        readSensorCalibration();
                        break;
                    case 71:
                        setSensorCalibration();
                        break;
                    case 72:
                        setSensorAmp();
                        break;
                    case 73:
                        getSensorAmp();
                        break;
                    case 74:
                        setCommonTimeAndStone();
                        break;
                    case 75:
                        setFanPower();
                        break;
                    case 76:
                        setFanShankPower();
                        break;
                    case 77:
                        setFanShankRange();
                        break;
                    case 78:
                        setFanShankStopAngle((WoDevice) mWoDevice);
                        break;
                    case 79:
                        setFanShankParameter();
                        break;
                    case 80:
                        setFanWindMode();
                        break;
                    case 81:
                        setFanWindSpeed();
                        break;
                    case 82:
                        setFanDelayClose();
                        break;
                    case 83:
                        setFanDelayAction();
                        break;
                    case 84:
                        setFanDelayClear((WoDevice) mWoDevice);
                        break;
                    case 85:
                        setFanRingPercent((WoDevice) mWoDevice);
                        break;
                    case 86:
                        setFanChildLock((WoDevice) mWoDevice);
                        break;
                    case 87:
                        setFanLightBrightness((WoDevice) mWoDevice);
                        break;
                    case 88:
                        readFanAllStatus((WoDevice) mWoDevice);
                        break;
                    case 89:
                        setFanAllStatus((WoDevice) mWoDevice);
                        break;
                    case 90:
                        setFanTimerBle();
                        break;
                    case 91:
                        readFanTimerBle();
                        break;
                    case 92:
                        setFanTimerIot((WoDevice) mWoDevice);
                        break;
                    case 93:
                        readFanTimerIot((WoDevice) mWoDevice);
                        break;
                    case 94:
                        setFanShakeTrimming((WoDevice) mWoDevice, true);
                        break;
                    case 95:
                        setFanShakeTrimming((WoDevice) mWoDevice, false);
                        break;
                    case 96:
                        setFanPowerOffReturn((WoDevice) mWoDevice);
                        break;
                    case 97:
                        readHumidifierStatus((WoHumidifierDevice) mWoDevice);
                        break;
                    case 98:
                        setHumidifierStatus((WoHumidifierDevice) mWoDevice);
                        break;
                    case 99:
                        setHumidifierPower((WoHumidifierDevice) mWoDevice);
                        break;
                    case 100:
                        setHumidifierGear((WoHumidifierDevice) mWoDevice);
                        break;
                    case 101:
                        setHumidifierDelay((WoHumidifierDevice) mWoDevice, payload[0]);
                        break;
                    case 102:
                        setHumidifierLighter((WoHumidifierDevice) mWoDevice);
                        break;
                    case 103:
                        setHumidifierRing((WoHumidifierDevice) mWoDevice);
                        break;
                    case 105:
                        setHumidifierLock((WoHumidifierDevice) mWoDevice);
                        break;
                    case 108:
                        readHumidifierDelay((WoHumidifierDevice) mWoDevice);
                        break;
                    case 109:
                        readHumidifierTimer((WoHumidifierDevice) mWoDevice);
                        break;
                    case 110:
                        setHumidifierTimer((WoHumidifierDevice) mWoDevice);
                        break;
                    case 111:
                        readHumidifierInfo((WoHumidifierDevice) mWoDevice);
                        break;
                    case 112:
                        setHumidifierTimeSync((WoHumidifierDevice) mWoDevice);
                        break;
                    case 113:
                        getNetAfterUpgrade();
                        break;

                    case 115:
                        // This step uses the activity's mItem, not mWoDevice.
                        setAllBotCustomizeParam(SettingBasicActivity.this.mItem);
                        break;
                    case 116:
                        readBotCustomizeParam((WoDevice)mWoDevice);
                        break;
                    case 117:
                        stopBotCustomizeAction((WoDevice) mWoDevice);
                        break;
                    case 118:
                        saveBotCustomizeParam((WoDevice)mWoDevice);
                        break;
                    case 119:
                        runBotActionMode(payload[0]);
                        break;



                    case 120:
                        readCurtainVersionInfo((WoCurtainDevice) mWoDevice);
                        break;
                    case 122:
                        setCurtainStartCalibration((WoCurtainDevice) mWoDevice);
                        break;
                    case 123:
                        setCurtainStopCalibration((WoCurtainDevice) mWoDevice);
                        break;
                    case 124:
                        setCurtainPauseCalibration((WoCurtainDevice) mWoDevice);
                        break;
                    case 125:
                        setCurtainTestCalibration((WoCurtainDevice) mWoDevice);
                        break;
                    case 126:
                        setCurtainTrifleCalibration((WoCurtainDevice) mWoDevice);
                        break;
                    case 127:
                        setCurtainActionCalibration((WoCurtainDevice) mWoDevice);
                        break;
                    case 128:
                        setCurtainOpenMode((WoCurtainDevice) mWoDevice);
                        break;
                    case 129:
                        readCurtainAllStatus((WoCurtainDevice) mWoDevice);
                        break;
                    case 130:
                        runCurtainActionPercent((WoCurtainDevice) mWoDevice);
                        break;
                    case 131:
                        runCurtainReadDelay((WoCurtainDevice) mWoDevice);
                        break;
                    case 132:
                        runCurtainActionStop((WoCurtainDevice) mWoDevice);
                        break;
                    case 133:
                        runCurtainSetDelay((WoCurtainDevice) mWoDevice);
                        break;
                    case 134:
                        runCurtainClearDelay((WoCurtainDevice) mWoDevice);
                        break;
                    case 135:
                        runCurtainSetActionMode((WoCurtainDevice) mWoDevice);
                        break;
                    case 136:
                        runCurtainReadTimer((WoCurtainDevice) mWoDevice);
                        break;
                    case 137:
                        runCurtainSetTimer((WoCurtainDevice) mWoDevice);
                        break;
                    case 138:
                        runCurtainReadLightSensitiveInfoSummary((WoCurtainDevice) mWoDevice);
                        break;
                    case 139:
                        runCurtainReadLightSensitiveSourceInfo((WoCurtainDevice) mWoDevice);
                        break;
                    case 140:
                        runCurtainReadLightStrengthInfo((WoCurtainDevice) mWoDevice);
                        break;
                    case 141:
                        runCurtainSetLightSensitiveSource((WoCurtainDevice) mWoDevice);
                        break;
                    case 142:
                        runCurtainSetLightSensitiveAction((WoCurtainDevice) mWoDevice);
                        break;
                    case 143:
                        setCurtainCalibrationMode((WoCurtainDevice) mWoDevice);
                        break;
                    case 144:
                        readCurtainPositionAndMotionStatus((WoCurtainDevice) mWoDevice, 0);
                        break;
                    case 145:
                        runCurtainSetTimerIndex((WoCurtainDevice) mWoDevice);
                        break;
                    case 146:
                        runCurtainSetMotionDirect((WoCurtainDevice) mWoDevice);
                        break;
                    case 147:
                        runCurtainReadDeviceInfo((WoCurtainDevice) mWoDevice);
                        break;
                    case 148:
                        runCurtainSetDeviceStatusDirection((WoCurtainDevice) mWoDevice);
                        break;
                    case 149:
                        runCurtainSetDeviceStatusTouchAndGo((WoCurtainDevice) mWoDevice);
                        break;
                    case 150:
                        runCurtainSetDeviceStatusLight((WoCurtainDevice) mWoDevice);
                        break;
                    case 151:
                        runCurtainSetDeviceStatusVoice((WoCurtainDevice) mWoDevice);
                        break;
                    case 152:
                        runCurtainClearLightSensitive((WoCurtainDevice) mWoDevice);
                        break;
                    case 153:
                        runCurtainAddDeviceToLinkedListRare((WoCurtainDevice) mWoDevice);
                        break;

                    case 154:
                        runCurtainClearDeviceLinkedList((WoCurtainDevice) mWoDevice);
                        break;

                    case 155:
                        runButtonReadAllStatus((WoButtonDevice) mWoDevice);
                        break;
                    case 156:
                        runWoButtonSetAction((WoButtonDevice)mWoDevice);
                        break;

                    case 157:
                        runWoButtonRingOrLight((WoButtonDevice) mWoDevice);
                        break;

                    case 158:
                        runWoButtonSetStatus((WoButtonDevice) mWoDevice);
                        break;

                    case 159:
                        runCurtainShake((WoCurtainDevice) mWoDevice);
                        break;
                    default:
                        Logger.e("SettingBasicActivity", "Stupid, unknown state!");
                        break;
                }
            } while (currentState != 30);

            // The dialog is dismissed before the callback is posted, so the callback runs with no
            // loading dialog showing.
            runOnUiThread(SettingBasicActivity.this::dismissDialog);
            Logger.i("SettingBasicActivity", "Thread over:" + errroState);
            // The callback gets errroState together with the first byte of the failing reply,
            // stored in errorCode.
            if (doNeedFinish) {
                SettingBasicActivity.this.mHandler.post(() -> bleCallback.fail(errroState, errorCode));
            } else {
                SettingBasicActivity.this.mHandler.post(() -> bleCallback.success(""));
            }
            // In Wi-Fi mode, "ACTD" is sent after every sequence, whatever the result.
            if (mCommunicationType == 1) {
                setWoSingleCommunication("ACTD".getBytes());
            }
            // Cleared only after the callback is posted, so a new sequence cannot start until this
            // one has reported.
            BLEThreadRunning = false;
            // Leaves the page only when the sequence failed and this thread was set up with
            // actionisNeedBack.
            if (doNeedFinish && actionisNeedBack) {
                backToMain(false);
            }
        }

        /**
         * Shows the Wi-Fi OTA progress. Returns true only once the reported percent is above 99,
         * for example 100, which tells the caller polling can stop.
         */
        private boolean updateWifiOTAStatus(byte[] packetsBytes) {
            int percent = WoCommand.parseWifiOTAPercent(packetsBytes);
            Logger.i("SettingBasicActivity", "Update 进度条:" + percent);
            runOnUiThread(() -> {
                SettingBasicActivity.this.showProgressDialog(percent);
                if (percent > 99) {
                    SettingBasicActivity.this.showMessage(getString(R.string.wifi_ota_is_done));
                }
            });
            return percent > 99;
        }
        /**
         * Handles two kinds of reply. A packet longer than one byte is a full network status.
         * Anything shorter is a plain result code. The meaning of the return value differs between
         * the two. For a full status it is true when polling should stop and a message was popped
         * up. For a result code it is true when the result was OK.
         */
        private boolean updateWifiStatus(byte[] packetsBytes) {
            // Both statuses are reset to 0x30 (idle) first. A short reply then leaves mItem
            // showing idle.
            mItem.setWifiStatus(0x30);
            mItem.setAwsStatus(0x30);
            if (packetsBytes.length > 1) {
                // mWoDevice may be null here, so only mItem is updated in every case.
                if (mWoDevice != null) {
                    ((WoDevice)mWoDevice).setAwsStatus(WoCommand.returnAWSStatus(packetsBytes));
                    ((WoDevice)mWoDevice).setWifiStatus(WoCommand.returnWifiStatus(packetsBytes));
                }

                mItem.setWifiStatus(WoCommand.returnWifiStatus(packetsBytes));
                mItem.setAwsStatus(WoCommand.returnAWSStatus(packetsBytes));
                final String mWifiMac = SimpleUtils.macToHex(WoCommand.parseWifiMAC(packetsBytes));

                // The Wi-Fi MAC is stored only the first time for this device MAC. An existing
                // entry is never overwritten.
                if (!LocalData.getInstance(SettingBasicActivity.this).isWifiMacExisted(mItem.mDeviceMac)) {
                    LocalData.getInstance(SettingBasicActivity.this).saveWifiMac(mItem.mDeviceMac, mWifiMac);
                }
                String mstr;
                // true for the states that end the polling and pop up a message
                boolean isError = false;
                // Wi-Fi statuses 0x30 to 0x35 map to message strings. Only wrong password (0x32)
                // and no AP found (0x33) stop polling. Any unknown value reads as idle.
                switch (mItem.getWifiStatus()) {
                    case 0x30:
                        mstr = getResources().getString(R.string.WIFI_STATUS_STATION_IDLE);
                        break;
                    case 0x31:
                        mstr = getResources().getString(R.string.WIFI_STATUS_STATION_CONNECTING);
                        break;
                    case 0x32:
                        mstr = getResources().getString(R.string.WIFI_STATUS_STATION_WRONG_PASSWORD);
                        isError = true;
                        break;
                    case 0x33:
                        mstr = getResources().getString(R.string.WIFI_STATUS_STATION_NO_AP_FOUND);
                        isError = true;
                        break;
                    case 0x34:
                        mstr = getResources().getString(R.string.WIFI_STATUS_STATION_CONNECT_FAIL);
                        break;
                    // 0x35 defers to the AWS status. A successful IoT connection (0x31) is also
                    // marked isError, since it is the final state that ends polling and shows the
                    // message. Other AWS values keep polling.
                    case 0x35:
                        switch (mItem.getAwsStatus()) {
                            case 0x30:
                                mstr = getResources().getString(R.string.AWS_STATUS_IOT_IDLE);
                                break;
                            case 0x31:
                                mstr = getResources().getString(R.string.AWS_STATUS_IOT_OK);
                                isError = true;
                                break;
                            case 0x32:
                                mstr = getResources().getString(R.string.AWS_STATUS_IOT_CONNECT_FAIL);
                                break;
                            case 0x33:
                                mstr = getResources().getString(R.string.AWS_STATUS_IOT_PSUB_FAIL);
                                break;
                            case 0x34:
                                mstr = getResources().getString(R.string.AWS_STATUS_IOT_SEND_FAIL);
                                break;
                            default:
                                mstr = getResources().getString(R.string.AWS_STATUS_IOT_IDLE);
                                break;
                        }
                        break;
                    default:
                        mstr = getResources().getString(R.string.WIFI_STATUS_STATION_IDLE);
                        break;
                }
                // Copied into final locals so the UI lambda can capture them.
                final boolean isPopUp = isError;
                final String statusMsg = mstr;
                // Shows the status text in the loading dialog and stores the Wi-Fi MAC and the
                // message on the UI thread.
                runOnUiThread(() -> {
                    try {
                        SettingBasicActivity.this.showLoadingDialog(statusMsg);
                        mItem.mDeviceWifiMac = mWifiMac;
                        extraMsg = statusMsg;
                        if (isPopUp) {
                            SettingBasicActivity.this.showMessage(statusMsg);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                });
                return isError;
            } else {
                // A one-byte reply is checked as a plain response code. Its message is stored in
                // extraMsg without a dialog.
                final boolean isError = !WoCommand.isRESPPacketOK(packetsBytes);
                final String statusMsg;
                if (!isError) {
                    statusMsg = getResources().getString(R.string.net_ok);
                } else {
                    statusMsg = getResources().getString(R.string.net_configured_error);
                }
                runOnUiThread(() -> extraMsg = statusMsg);
                return !isError;
            }
        }

        private void writeGetPair() {
        }

        private void writeSetPair() {
        }

        private void setFanDelayAction() {

        }

        private void writeGetNetKey() {

        }

        private void writeSetGroup() {

        }

        private void writeSetPairPassword() {

        }

        private void writeSetRegion() {

        }

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CommunicationType {}
}
