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
    protected int mCommunicationType = CommunicationType_BLE;
    private boolean notNeedDisconnectBle = false;
    private WoDevice tmpDev = null;
    String zipFileName = "";
    /**
     * Public flag, so callers outside this class can switch debug behaviour on.
     */
    public boolean mIsDebugMode;

}
