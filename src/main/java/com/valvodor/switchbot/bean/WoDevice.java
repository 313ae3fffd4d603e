/*
 * Models one device of the app's BLE and Wi‑Fi device family. WoDevice objects are built from scan
 * advertisement bytes, cloud list items, database rows or a Parcel, and they keep their live
 * status, version and settings in public fields. Every constructor that knows the type ends in
 * updateLastVersion, which loads current, latest and target firmware versions from LocalData so
 * the upgrade methods further down can decide whether an upgrade exists. Fan control works in
 * pairs: builders return request byte arrays, and matching parse methods validate the response
 * status byte with checkRespondOk before copying response bytes into the fan fields. writeToParcel
 * and the Parcel constructor must list the same fields in the same order.
 */
package com.valvodor.switchbot.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.excutelog.bean.DeviceItemBean;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.bot.BotCustomizeAction;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Instances are mutable and their state is mostly public fields, written directly by the
 * constructors, updateScannedInfo and the parse methods. Outside code that reads a field therefore
 * sees whatever the last parse stored.
 */
public class WoDevice extends WoCommand implements Parcelable, Comparable<WoDevice>, WoDeviceVersionInterface, WoMainSortedElement {

    private static final String TAG = "WoDevice";
    /**
     * Type strings stored in mDeviceType. The _WiFi variants name the Wi‑Fi side of the same
     * device and serve as LocalData keys in updateLastVersion.
     */
    public static final String WOHAND_TYPE = "WoHand";
    public static final String WOBUTTON_TYPE = "WoButton";
    public static final String WOFAN_TYPE = "WoFan";
    public static final String WOLINK_TYPE = "WoLink";
    public static final String WOPLUG_TYPE = "WoPlug";
    public static final String WOFAN_WIFI_TYPE = "WoFan_WiFi";
    public static final String WOLINK_WIFI_TYPE = "WoLink_WiFi";
    /**
     * Display names handed out by getDefaultName. Only six device types map to one of them.
     */
    public static final String WOLINKPLUS_DISPLAY_NAME = "Hub Plus";
    public static final String WOLINK_DISPLAY_NAME = "Hub";
    public static final String WOLINK_MINI_DISPLAY_NAME = "Hub Mini";
    public static final String WOFAN_DISPLAY_NAME = "Fan";
    public static final String WOHAND_DISPLAY_NAME = "Bot";
    public static final String WOBUTTON_DISPLAY_NAME = "Remote";
    public static final String WOPLUG_DISPLAY_NAME = "Plug";
    public static final String WOCURTAIN_DISPLAY_NAME = "Curtain";
    public static final String WOSENSOR_DISPLAY_NAME = "Meter";
    /**
     * Also tested, together with WOMETER_TYPE, before meter advertisement data is parsed in the
     * second scan constructor.
     */
    public static final String WOSENSOR_ADD_TYPE = "WoMeter_T";
    public static final String DISPLAY_NAME = "Fan";


    public static final String WOHUMIDIFIER_TYPE = "WoHumi";
    public static final String WOHUMIDIFIER_WIFI_TYPE = "WoHumi_WiFi";
    public static final String WOHUMIDIFIER_DISPLAY_NAME = "Humidifier";
    /**
     * Per-type version constants. The first switch in updateLastVersion copies them into
     * lastBleVersion.
     */
    public static final int wohumidifierVersion = 0;
    public static final int wohumidifierWifiVersion = 200;

    public static final String WOCURTAIN_TYPE = "WoCurtain";
    /**
     * Also the fallback target BLE version for curtains when LocalData holds no target version at
     * all.
     */
    public static final int wocurtainBleVersion = 22;

    public static final String WOMETER_TYPE = "WoMeter";
    public static final int wometerVersion = 23;

    public static final String WOLINK_PLUS_TYPE = "WoLinkPlus";
    public static final String WOLINK_PLUS_WIFI_TYPE = "WoLinkPlus_WiFI";
    public static final String WOLINK_MINI_TYPE = "WoLinkMini";
    public static final String WOLINK_MINI_WIFI_TYPE = "WoLinkMini_WiFi";

    /**
     * Floors used in updateLastVersion: a stored WOLINK_PLUS_TYPE BLE or Wi‑Fi version below 10 is
     * raised to 10.
     */
    public static final int wolinkPlusDefaultCode = 10;
    public static final int wolinkPlusWifiDefaultCode = 10;
    public static final int wolinkWifiDefaultCode = 10;


    public static final int wofanVersion = 10;
    public static final int wofanWifiVersion = 17;
    /**
     * For WOLINK_TYPE a stored BLE version below 30 is raised to 30 in updateLastVersion.
     */
    public static final int wolinkDefaultCode = 30;
    public static final int wolinkMiniDefaultCode = 10;
    public static final int wolinkMiniWifiDefaultCode = 10;
    public static final int woplugVersion = 16;
    public static final int wohandDefaultCode = 45;
    public static final int wobuttonDefaultCode = 34;
    public static final int WOHAND_ADVANCE_SETTING_CUSTOMIZE_SUPPORT_VERSION = 60;

    /**
     * Both lists come from Arrays.asList, so they are fixed-size views over the arrays. contains
     * works, but add and remove throw UnsupportedOperationException.
     */
    public static final String[] WODEVICE_ARRAY = {WOHAND_TYPE, "WoButton", "WoLink", "WoLinkPlus", "WoLinkMini"};
    public static final String[] DFU_ARRAY = {"WoHand_D", "WoBtn_D", "WoLink_D"};
    public static final List<String> WODEVICE_LIST = Arrays.asList(WODEVICE_ARRAY);
    public static final List<String> DFU_LIST = Arrays.asList(DFU_ARRAY);

    /**
     * Names used while a device is in firmware-update mode. Only three of them appear in DFU_LIST.
     */
    public static final String WOHAND_DFU_TYPE = "WoHand_D";
    public static final String WOBUTTON_DFU_TYPE = "WoBtn_D";
    public static final String WOCURTAIN_DFU_TYPE = "WoCtn_D";
    public static final String WOHUMIDIFIER_DFU_TYPE = "WoHumi_D";
    public static final String WOLINK_DFU_TYPE = "WoLink_D";
    /**
     * The first advertisement byte, with bit 7 masked off, is compared against these values. Most
     * devices have a normal and an add variant, chosen by getWoDeviceBleTypeByWoDeviceType from
     * the bonded flag. Some constants share a value, for example WO_BLE_TYPE_NORMAL and
     * WO_BLE_TYPE_FAN_ADD, so no single switch can list both.
     */
    public static final byte WO_BLE_TYPE_NORMAL = 0x46;
    public static final byte WO_BLE_TYPE_ADD = 0x66;
    public static final byte WO_BLE_TYPE_FAN_NORMAL = 0x66;
    public static final byte WO_BLE_TYPE_FAN_ADD = 0x46;
    public static final byte WO_BLE_TYPE_BUTTON = 0x62;
    public static final byte WO_BLE_TYPE_BUTTON_ADD = 0x42;
    public static final byte WO_BLE_TYPE_HAND = 0x48;
    public static final byte WO_BLE_TYPE_CURTAIN = 0x63;
    public static final byte WO_BLE_TYPE_CURTAIN_ADD = 0x43;
    public static final byte WO_BLE_TYPE_LINK = 0x4C;
    public static final byte WO_BLE_TYPE_LINK_NORMAL = 0x6C;
    public static final byte WO_BLE_TYPE_LINK_MINI = 0x6D;
    public static final byte WO_BLE_TYPE_LINK_MINI_ADD = 0x4D;
    public static final byte WO_BLE_TYPE_LINK_PLUS = 0x50;
    public static final byte WO_BLE_TYPE_LINK_PLUS_NORMAL = 0x70;
    public static final byte WO_BLE_TYPE_HUMIDIFIER = 0x65;
    public static final byte WO_BLE_TYPE_HUMIDIFIER_ADD = 0x45;
    public static final byte WO_BLE_TYPE_METER_ADD = 0x74;
    public static final byte WO_BLE_TYPE_METER_NORMAL = 0x54;

    public static final int LOW_BATTERY_NUMBER = 10;
    public static final String TYPE_NAME = "WoFan";

    /**
     * Values stored in mWindMode.
     */
    public static final int FAN_WIND_MODE_STRAIGHT = 1;
    public static final int FAN_WIND_MODE_NATURE = 2;

    /**
     * Fan function codes form the first byte of a funParamArray payload; the matching _EXTRA_
     * constants go in the second byte, as a sub-code or a direct value. For example, power on
     * gives [1, 1]. Codes of 0x80 and above become negative Java bytes when cast, but their bits
     * are sent unchanged.
     */
    public static final int WOCODE_FUN_CODE_POWER = 1;
    public static final int WOCODE_FUN_CODE_POWER_EXTRA_ON = 1;
    public static final int WOCODE_FUN_CODE_POWER_EXTRA_OFF = 2;
    public static final int WOCODE_FUN_CODE_SHAKE = 2;
    public static final int WOCODE_FUN_CODE_SHAKE_EXTRA_POWER = 1;
    public static final int WOCODE_FUN_CODE_SHAKE_EXTRA_RANGE = 2;
    public static final int WOCODE_FUN_CODE_SHAKE_EXTRA_STOP_ANGLE = 3;
    public static final int WOCODE_FUN_CODE_SHAKE_EXTRA_TRIMMING = 4;
    public static final int WOCODE_FUN_CODE_SHAKE_EXTRA_PARAM = 0x11;
    public static final int WOCODE_FUN_CODE_WIND = 3;
    public static final int WOCODE_FUN_CODE_WIND_EXTRA_MODE = 1;
    public static final int WOCODE_FUN_CODE_WIND_EXTRA_SPEED = 2;
    public static final int WOCODE_FUN_CODE_DELAY = 4;
    public static final int WOCODE_FUN_CODE_DELAY_EXTRA_OFF = 1;
    public static final int WOCODE_FUN_CODE_DELAY_EXTRA_ACTION = 2;
    public static final int WOCODE_FUN_CODE_DELAY_EXTRA_CLEAR = 0x80;
    public static final int WOCODE_FUN_CODE_LIGHT = 5;
    public static final int WOCODE_FUN_CODE_LIGHT_EXTRA_POWER = 1;
    public static final int WOCODE_FUN_CODE_LIGHT_EXTRA_MOST_BRIGHTNESS = 2;
    public static final int WOCODE_FUN_CODE_RING = 6;
    public static final int WOCODE_FUN_CODE_RING_EXTRA_PERCENT = 1;
    public static final int WOCODE_FUN_CODE_CHILD_LOCK = 7;
    public static final int WOCODE_FUN_CODE_CHILD_LOCK_EXTRA_ON = 1;
    public static final int WOCODE_FUN_CODE_CHILD_LOCK_EXTRA_OFF = 2;
    /**
     * setFanPowerOffReturn sends this value as a sub-code under WOCODE_FUN_CODE_SHAKE, not as a
     * function code of its own.
     */
    public static final int WOCODE_FUN_CODE_POWER_OFF_RETURN = 5;
    public static final int WOCODE_FUN_CODE_SET_ALL_STATUS = 0x81;
    public static final int WOCODE_FUN_CODE_SET_ALL_STATUS_EXTRA_NORMAL = 1;

    /**
     * Action codes. ACTION_NULL (-1) matches the default of runActionType.
     */
    public static final int ACTION_PRESS = 0x00;
    public static final int ACTION_TURN_ON = 0x01;
    public static final int ACTION_TURN_OFF = 0x02;
    public static final int ACTION_NULL = -1;
    public boolean IS_WOHAND_ON_OR_OFF_CLICKED = false;
    public String mSn;
    public String netMask = "";
    public boolean mIsBleScanned = false;
    /**
     * True means the device is off. The scan constructors and updateScannedInfo set it from bit 6
     * of advertisement byte 1, the fan parsers set it from responses, and setFanAllStatus sends
     * its inverse as the power byte.
     */
    public boolean mIsStatusOff = false;
    /**
     * Held in memory only. setParent also copies the parent's MAC into mParentMac, and only
     * mParentMac is written to the Parcel.
     */
    public WoDevice parentDev = null;
    public boolean isHold = false;
    /**
     * Copy of the last advertisement bytes. The 8-byte zero default is replaced by the scan
     * constructors, and parseMeterServiceData reads the meter battery from this field rather than
     * from its argument.
     */
    public byte[] serviceData = new byte[8];
    /**
     * Low nibble of advertisement byte 1, or of byte 4 for curtains, so the value is always 0 to
     * 15 when it comes from a scan.
     */
    public int groupID = 0;
    /**
     * Stays at 100 until an advertisement supplies a value. batteryShow turns true only when the
     * battery was read from advertisement data.
     */
    public int battery = 100;
    public boolean batteryShow = false;
    public boolean isIotConnect = false;
    public boolean isProgressBarOn = false;
    public int mBleRssi = 0;
    public int progress = 0;
    public int progressTime = 0;
    public int runActionType = -1;
    public int mTimerNumber = 0;
    public int longPressTime = 0;
    public int region = 0;
    public boolean inverseDirection = false;
    /**
     * Five fixed slots. Neither this array nor mFanTimers is written to the Parcel.
     */
    public BotTimerItem[] botTimers = new BotTimerItem[5];
    public String currentSSid = "";
    public String wifiTypeName = "";
    public int delayAction = 2;
    public int delayNumber = 0;
    public int delayHour = 0;
    public int delayMinute = 10;
    public long delayUtc = 0l;
    public int humidity = 0;
    public double temperature = 0;
    public boolean isTemperatureUnitF = false;
    public float temperatureAlertHigh = 0;
    public float temperatureAlertLow = 0;
    public boolean isTemperatureAlertLowAble = false;
    public boolean isTemperatureAlertHighAble = false;
    public boolean isTemperatureBetweenAble = false;
    public boolean isTemperatureHighAlert = false;
    public boolean isTemperatureLowAlert = false;
    public int humidityAlertHigh = 0;
    public int humidityAlertLow = 0;
    public boolean isHumidityAlertHighAble = false;
    public boolean isHumidityAlertLowAble = false;
    public boolean isHumidityBetweenAble = false;
    public boolean isHumidityHighAlert = false;
    public boolean isHumidityLowAlert = false;
    public int historyNumber = 0;
    public int historyInterval = 0;
    public int alertInterval = 0;
    public float calibrationTemp = 0;
    public int calibrationHumidity = 0;
    public int updateTemperatureAmp = 0;
    public int updateHumidityAmp = 0;
    public int updateIntervalAmp = 0;

    /**
     * Latest locally known firmware versions, filled in by updateLastVersion and used in debug
     * mode by getUpgradeVersion.
     */
    public int lastBleVersion = 0;

    public int lastWifiVersion = 0;


    //用户目标升级版本
    private int userTargetBleVersion = 0;
    private int userTargetWifiVersion = 0;

    /**
     * Holds a single character code, either stored by parseFanAllStatus or given through
     * setWifiStatus. isWifiStatusConnect compares against this stored code.
     */
    protected int mWifiStatus = 0;
    private int mAwsStatus = 0;
    /**
     * Humidifier values, each 0 or 1, set by updateScannedInfo.
     */
    public int errorCode = 0;
    public int needSyncUtf = 0;
    public int deviceMode = 0;

    public HashMap<String, String> hublist = new HashMap<>();
    /**
     * Of the plug fields, only plugLight and plugOverloadStatus are written to the Parcel.
     */
    public String plugLight = "R_B";
    public String overloadTime = "0";
    public String plugPower = "0W";
    public String plugOverloadStatus = "0";
    public boolean mIsNeedSynTimeStamp = false;
    public boolean isAddEncryptedFlag = false;


    // fan的设置
    public boolean mFanAvailable = false;
    public boolean mIsShakeOn = false;
    /**
     * Angles are masked to 7 bits when parsed from the all-status response, but taken as the full
     * unsigned byte from the shake response.
     */
    public int mShakeCenterAngle = 0;
    public int mShakeRange = 0;
    public int mShakePowerOffAngle = 0;
    public int mShakeBiggestAngel = 0;
    public int mWindMode = FAN_WIND_MODE_STRAIGHT;
    public int mWindSpeed = 1;
    public int mLightBrightness = 0;
    public boolean mChildLockOn = false;
    public boolean mRingOn = false;
    public int mRingPercent = 0;
    public boolean mLightOn = false;
    public long mDelayTimeStamp = 0;
    public boolean isPowerOffReturn = false;
    /**
     * Five slots; parseTimerIot rejects a timer count larger than this length.
     */
    public FanTimerItem[] mFanTimers = new FanTimerItem[5];

    /**
     * Two groups of actions. parseBotCustomizeParam allocates each inner array lazily, sized by
     * the count in the first response it parses for that group.
     */
    public BotCustomizeAction[][] botCustomizeActions = new BotCustomizeAction[2][];
    public int[] botCustomizeActionNum = {0, 0};

    /**
     * Stays -1 until setMainElementPower is called. getMainElementPower may overwrite it with
     * 9000.
     */
    private int index = -1;

    private int mainMode = 0;

    /**
     * Leaves mDeviceType null and skips updateLastVersion, so the version fields stay 0 until a
     * caller sets the type and calls updateLastVersion.
     */
    public WoDevice() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field has to be added at
     * the same position in both methods.
     */
    protected WoDevice(Parcel in) {
        mDeviceMac = in.readString();
        mDeviceType = in.readString();

        mBleRssi = in.readInt();
        groupID = in.readInt();
        mDeviceName = in.readString();
        mPubTopic = in.readString();
        mSubTopic = in.readString();
        isUploaded = in.readByte() != 0;
        isDualStateMode = in.readByte() != 0;
        isEncrypted = in.readByte() != 0;
        // The length is written before the bytes so the array can be allocated at the right size
        // before readByteArray fills it.
        serviceData = new byte[in.readInt()];
        in.readByteArray(serviceData);
        mParentMac = in.readString();
        mIsBleScanned = in.readByte() != 0;
        isIotConnect = in.readByte() != 0;
        battery = in.readInt();
        mDeviceWifiMac = in.readString();
        netAddress = in.readString();
        humidity = in.readInt();
        temperature = in.readDouble();

        // mDeviceType must not be null here, because a switch on a null String throws
        // NullPointerException. Hub types get the same wifiTypeName that the scan constructors
        // assign.
        switch (mDeviceType) {
            case WoDevice.WOLINK_TYPE:
                wifiTypeName = WoDevice.WOLINK_WIFI_TYPE;
                break;
            case WoDevice.WOLINK_PLUS_TYPE:
                wifiTypeName = WoDevice.WOLINK_PLUS_WIFI_TYPE;
                break;
            case WOMETER_TYPE:
                // A meter that arrives without a pub topic gets both topics rebuilt from its
                // parent's serial stored in LocalData; parent "X1" gives
                // "switchlink/X1/app_to_link" and "switchlink/X1/link_to_app". mParentMac is
                // replaced from LocalData even when no parent serial is found.
                if (TextUtils.isEmpty(mPubTopic)) {
                    String parentHub = LocalData.getInstance(BaseApplication.getContext()).getDeviceParentSn(mDeviceMac);
                    if (!TextUtils.isEmpty(parentHub)) {
                        mPubTopic = "switchlink/" + parentHub + "/app_to_link";
                        mSubTopic = "switchlink/" + parentHub + "/link_to_app";
                    }

                    mParentMac = LocalData.getInstance(BaseApplication.getContext()).getDeviceParentMac(mDeviceMac);
                    Logger.i("WoDevice", "已上传Meter");
                }
                break;
            // This case has no break and falls into default, which only breaks, so nothing else
            // runs.
            case WoDevice.WOLINK_MINI_TYPE:
                wifiTypeName = WoDevice.WOLINK_MINI_WIFI_TYPE;

            default:
                break;
        }


        // The switch above reads nothing from the Parcel, so reading simply continues here in
        // writeToParcel order.
        in.readStringList(platforms);
        inGroup = in.readByte() != 0;
        isMainDevice = in.readByte() != 0;
        isCalibration = in.readByte() != 0;
        openMode = in.readInt();
        in.readStringList(deviceLinks);
        netConfigAble = in.readByte() != 0;
        isLinkage = in.readByte() != 0;

        isPlugtip = in.readInt();

        plugLight = in.readString();

        // The value read here is overwritten by updateLastVersion below, with the LocalData value
        // for this MAC, whenever mDeviceType is non-null.
        wifiVersion = in.readInt();

        plugOverloadStatus = in.readString();


        updateLastVersion();

    }


    @Override
    public String toString() {
        return "WoDevice{" +
                "" +
                ", mDeviceMac='" + mDeviceMac + '\'' +
                ", mDeviceName='" + mDeviceName + '\'' +
                "mIsBleScanned=" + mIsBleScanned +
                ", isIotConnect=" + isIotConnect +
                ", lastBleVersion=" + lastBleVersion +
                ", lastWifiVersion=" + lastWifiVersion +
                ", mDeviceType='" + mDeviceType + '\'' +
                ", targetBleVersion='" + targetBleVersion + '\'' +
                ", targetWifiVersion='" + targetWifiVersion + '\'' +
                ", wifiVersion='" + wifiVersion + '\'' +
                ", mPubTopic='" + mPubTopic + '\'' +
                '}';
    }

    /**
     * Scan constructor for devices listed directly. Only Hand, Link, LinkPlus and the LinkMini add
     * type complete; other known types set mDeviceType and then throw, and unknown types throw
     * with the MAC and type byte in the message, so callers must catch the exception.
     */
    public WoDevice(byte[] scanedData, String macString, int rssi, boolean bonded) throws Exception {

        // Bit 7 carries the encryption flag, so it is masked off before the type is matched. For
        // example, 0xC8 gives 0x48, which is WO_BLE_TYPE_HAND, and isEncrypted becomes true below.
        int typeByte = (scanedData[0] & 0x7f);

        // The copy is made before any parsing so that later reads of this.serviceData see this
        // advertisement and not the caller's buffer.
        serviceData = new byte[scanedData.length];
        System.arraycopy(scanedData, 0, serviceData, 0, scanedData.length);
        switch (typeByte) {
            case WO_BLE_TYPE_HAND:
                this.mDeviceType = WOHAND_TYPE;
                break;
            case WO_BLE_TYPE_BUTTON:
                this.mDeviceType = WOBUTTON_TYPE;
                throw new Exception(WOBUTTON_TYPE + "不直接显示");
            case WO_BLE_TYPE_FAN_NORMAL:
            case WO_BLE_TYPE_FAN_ADD:
                this.mDeviceType = WOFAN_TYPE;
                throw new Exception(WOFAN_TYPE + "不能直接显示");
            case WO_BLE_TYPE_LINK:
                this.mDeviceType = WOLINK_TYPE;
                wifiTypeName = WOLINK_WIFI_TYPE;
                break;
            case WO_BLE_TYPE_LINK_PLUS:
                this.mDeviceType = WOLINK_PLUS_TYPE;
                wifiTypeName = WOLINK_PLUS_WIFI_TYPE;
                break;
            case WO_BLE_TYPE_LINK_MINI_ADD:
                this.mDeviceType = WOLINK_MINI_TYPE;
                wifiTypeName = WOLINK_MINI_WIFI_TYPE;
                break;
            case WO_BLE_TYPE_CURTAIN:
            case WO_BLE_TYPE_CURTAIN_ADD:
                throw new Exception(WOCURTAIN_TYPE + "不直接显示");
            case WO_BLE_TYPE_HUMIDIFIER:
            case WO_BLE_TYPE_HUMIDIFIER_ADD:
                this.mDeviceType = WOHUMIDIFIER_TYPE;
                throw new Exception("WoHumidifier不能直接显示");
            case WO_BLE_TYPE_METER_ADD:
            case WO_BLE_TYPE_METER_NORMAL:
                this.mDeviceType = WOMETER_TYPE;
                throw new Exception("Sensor不能直接显示");
            default:
                throw new Exception("No this item:" + macString + ";" + typeByte);
        }


        // Byte 1 packs three values: bit 7 is dual-state mode, bit 6 is status off, and the low
        // nibble is the group. For example, 0xC3 gives dual-state, off, group 3. Byte 0 must
        // exist, and byte 1 too, or an ArrayIndexOutOfBoundsException escapes.
        isEncrypted = (scanedData[0] & 0x80) == 0x80;
        isDualStateMode = (scanedData[1] & 0x80) == 0x80;
        mIsStatusOff = (scanedData[1] & 0x40) == 0x40;

        groupID = (scanedData[1] & 0x0f);
        mDeviceMac = macString;
        mBleRssi = rssi;
        isBonded = bonded;
        // The name is the user alias stored in LocalData for this MAC and type.
        mDeviceName = LocalData.getInstance(BaseApplication.getContext()).retAlias(mDeviceMac, mDeviceType);


        // Battery is the low 7 bits of byte 2. A shorter advertisement throws inside the try and
        // is only logged, leaving battery at 100 and batteryShow false.
        if (mDeviceType.equals(WOHAND_TYPE)) {
            try {
                battery = serviceData[2] & 0x7F;
                batteryShow = true;
            } catch (Exception e) {
                Logger.d(TAG, mDeviceType + ";" + macString + "电量Exception:" + e.getMessage());
            }
        }

        if (mDeviceType.equals(WOCURTAIN_TYPE)) {
            progress = scanedData[3];
            groupID = (scanedData[4] & 0x0f);
        }

        // Runs last because it needs mDeviceType and mDeviceMac to be set.
        updateLastVersion();

    }

    /**
     * Wider scan constructor. It accepts every known type, but the fan only as WO_BLE_TYPE_FAN_ADD
     * and the mini hub only as WO_BLE_TYPE_LINK_MINI. Unlike the first scan constructor, it leaves
     * mBleRssi and isBonded untouched.
     */
    public WoDevice(byte[] scanedData, String macString, boolean flag) throws Exception {

        int typeByte = (scanedData[0] & 0x7f);

        serviceData = new byte[scanedData.length];
        System.arraycopy(scanedData, 0, serviceData, 0, scanedData.length);
        switch (typeByte) {
            case WO_BLE_TYPE_BUTTON:
            case WO_BLE_TYPE_BUTTON_ADD:
                this.mDeviceType = WOBUTTON_TYPE;
                break;
            case WO_BLE_TYPE_CURTAIN:
            case WO_BLE_TYPE_CURTAIN_ADD:
                this.mDeviceType = WOCURTAIN_TYPE;
                break;
            case WO_BLE_TYPE_HUMIDIFIER:
            case WO_BLE_TYPE_HUMIDIFIER_ADD:
                this.mDeviceType = WOHUMIDIFIER_TYPE;
                break;
            case WO_BLE_TYPE_FAN_ADD:
                this.mDeviceType = WOFAN_TYPE;
                break;
            case WO_BLE_TYPE_HAND:
                this.mDeviceType = WOHAND_TYPE;
                break;
            case WO_BLE_TYPE_LINK:
                this.mDeviceType = WOLINK_TYPE;
                wifiTypeName = WOLINK_WIFI_TYPE;
                break;
            case WO_BLE_TYPE_LINK_PLUS:
                this.mDeviceType = WOLINK_PLUS_TYPE;
                wifiTypeName = WOLINK_PLUS_WIFI_TYPE;
                break;
            case WO_BLE_TYPE_LINK_MINI:
                this.mDeviceType = WOLINK_MINI_TYPE;
                wifiTypeName = WOLINK_MINI_WIFI_TYPE;
                break;
            case WO_BLE_TYPE_METER_ADD:
            case WO_BLE_TYPE_METER_NORMAL:
                this.mDeviceType = WOMETER_TYPE;
                break;
            default:
                throw new Exception("No this item:" + macString + ";" + typeByte);
        }

        isEncrypted = (scanedData[0] & 0x80) == 0x80;
        isDualStateMode = (scanedData[1] & 0x80) == 0x80;
        // A fan is never treated as dual-state, whatever bit 7 of byte 1 says.
        if (mDeviceType.equals(WOFAN_TYPE)) {
            isDualStateMode = false;
        }
        mIsStatusOff = (scanedData[1] & 0x40) == 0x40;

        groupID = (scanedData[1] & 0x0f);
        mDeviceMac = macString;
        mDeviceName = LocalData.getInstance(BaseApplication.getContext()).retAlias(mDeviceMac, mDeviceType);

        // Same battery rule as above, but a short advertisement is ignored without logging.
        if (mDeviceType.equals(WOHAND_TYPE)) {
            try {
                battery = serviceData[2] & 0x7F;
                batteryShow = true;
            } catch (Exception e) {
            }
        }

        // The meter parser reads the battery from the serviceData copy made above and reads the
        // argument up to index 5, so it needs at least six bytes.
        if (mDeviceType.equals(WOMETER_TYPE) || mDeviceType.equals(WOSENSOR_ADD_TYPE)) {
            parseMeterServiceData(scanedData);
        }

        mDeviceType.equals(WOFAN_TYPE);

        // Curtains reuse bits 7 and 6 of byte 1 as the main-device and calibration flags; the
        // lines above have already turned them into dual-state and status-off. The group from byte
        // 4 overrides the earlier groupID; for example, 0x02 gives groupID 2 and inGroup true.
        // progress is byte 3 taken as a signed byte.
        if (mDeviceType.equals(WOCURTAIN_TYPE)) {
            progress = scanedData[3];
            groupID = (scanedData[4] & 0x0f);
            isMainDevice = (scanedData[1] & 0x80) == 0x80;
            isCalibration = (scanedData[1] & 0x40) == 0x40;
            inGroup = (scanedData[4] & 0x0f) > 1;
        }

        updateLastVersion();
    }

    /**
     * Builds a device from a known type string. No advertisement is parsed, so serviceData keeps
     * its 8-byte zero default.
     */
    public WoDevice(String type, String address, int rssi, boolean bonded) {
        mDeviceType = type;
        mDeviceMac = address;
        mBleRssi = rssi;
        isBonded = bonded;
        mDeviceName = LocalData.getInstance(BaseApplication.getContext()).retAlias(mDeviceMac, mDeviceType);
        updateLastVersion();

    }

    public WoDevice(String type, String address, boolean bonded) {
        mDeviceType = type;
        mDeviceMac = address;
        isBonded = bonded;
        mDeviceName = LocalData.getInstance(BaseApplication.getContext()).retAlias(mDeviceMac, mDeviceType);
        updateLastVersion();

    }


    /**
     * Builds a device from a list item. Does not call updateLastVersion, so the version fields
     * stay 0.
     */
    public WoDevice(DeviceItemBean deviceItemBean) {
        // The regex inserts a colon after every two characters except at the end: "a1b2c3d4e5f6"
        // becomes "A1:B2:C3:D4:E5:F6".
        mDeviceMac = deviceItemBean.getDevice_mac().replaceAll("..(?!$)", "$0:").toUpperCase();
        mDeviceWifiMac = deviceItemBean.getDevice_detail().getWifi_mac().replaceAll("..(?!$)", "$0:").toUpperCase();
        mDeviceType = deviceItemBean.getDevice_detail().getDevice_type();
        mDeviceName = deviceItemBean.getDevice_name();
        // Dual-state unless the supported-command list has exactly one entry.
        isDualStateMode = deviceItemBean.getDevice_detail().getSupport_cmd().size() != 1;
        mSubTopic = deviceItemBean.getDevice_detail().getSubtopic();
        mPubTopic = deviceItemBean.getDevice_detail().getPubtopic();
        isEncrypted = deviceItemBean.getDevice_detail().isEncrypted();
        platforms=new ArrayList<>( Arrays.asList(deviceItemBean.getPlatforms()));
        mParentMac = deviceItemBean.getDevice_detail().getParent_device();
        // The id derives from hashCode, which depends only on mDeviceMac, so two items with the
        // same MAC get the same id.
        setId(hashCode());

    }

    /**
     * WoCommand copies the stored fields; only the version fields are recomputed here.
     */
    public WoDevice(WoBasicDevice basicDevice) {
        super(basicDevice);
        updateLastVersion();
    }

    /**
     * Request layout: byte 1 is the action with bit 4 set when encrypted, then the four EncKey
     * bytes when encrypted, then `length` zero bytes left for the caller. Action 9 with length 2
     * gives [0x57, 0x09, 0, 0] unencrypted and [0x57, 0x19, k0, k1, k2, k3, 0, 0] encrypted.
     * Callers therefore write their payload from data.length minus the payload length.
     */
    @Override
    public byte[] newReqPacket(byte action, int length) {
        // Refreshes EncKey first so the key bytes copied below match the current password.
        setEncryption();
        byte[] mBytes;
        if (!isEncrypted)
            mBytes = new byte[length + 2];
        else
            mBytes = new byte[length + 6];
        mBytes[0] = (byte) 0x57;
        byte tempByte = 0x00;
        tempByte = (byte) (tempByte | (byte) (isEncrypted ? 1 : 0) << 4);
        mBytes[1] = (byte) (action | tempByte);
        if (isEncrypted) {
            mBytes[2] = EncKey[0];
            mBytes[3] = EncKey[1];
            mBytes[4] = EncKey[2];
            mBytes[5] = EncKey[3];
        }
        return mBytes;
    }

    /**
     * Both checks compare against character codes stored by parseFanAllStatus or by the setters.
     */
    public boolean isAwsStatusConnect() {
        return mAwsStatus == 0x31;
    }

    public boolean isWifiStatusConnect() {
        return mWifiStatus == 0x35;
    }

    public int getWifiStatus() {
        return mWifiStatus;
    }

    public void setWifiStatus(int mWifiStatus) {
        this.mWifiStatus = mWifiStatus;
    }

    public int getAwsStatus() {
        return mAwsStatus;
    }

    public void setAwsStatus(int mAwsStatus) {
        this.mAwsStatus = mAwsStatus;
    }

    /**
     * keyArray is cleared whether or not anything was saved, so a second call saves nothing.
     */
    public void savePassword() {
        if (isEncrypted) {
            if (keyArray != null) {
                LocalData.getInstance(BaseApplication.getContext()).saveDevicePassword(this.mDeviceMac, this.keyArray);
            }
        }
        keyArray = null;
    }

    @Override
    public boolean isEncrypted() {
        return isEncrypted;
    }

    /**
     * Fan frames use a fixed three-byte head, [0x57, 0x0f, method], followed by the command;
     * method 0x41 with [3, 2, 1] gives [0x57, 0x0f, 0x41, 3, 2, 1]. They do not go through
     * newReqPacket, so no key bytes are added.
     */
    private static byte[] fanBasicSettingCommandHeadWithMethod(int method, byte[] command) {
        byte[] addHead = new byte[3 + command.length];
        addHead[0] = 0x57;
        addHead[1] = 0x0f;
        addHead[2] = (byte) method;
        System.arraycopy(command, 0, addHead, 3, command.length);
        return addHead;
    }

    /**
     * Method 0x41 is used for setting commands and 0x42 for reads.
     */
    private static byte[] fanBasicSettingCommandHead(byte[] command) {
        return fanBasicSettingCommandHeadWithMethod(0x41, command);
    }

    private static byte[] fanBasicReadCommandHead(byte[] command) {
        return fanBasicSettingCommandHeadWithMethod(0x42, command);
    }

    /**
     * A param of 0 or more gives [method, param] followed by redundentLen zero bytes for the
     * caller to fill; a negative param gives [method] alone, used by reads that have no sub-code.
     * For example, (2, 2, 2) gives [2, 2, 0, 0] and (1, -1, 0) gives [1]. The casts keep only the
     * low 8 bits.
     */
    public static byte[] funParamArray(int method, int param, int redundentLen) {
        byte[] temp;
        if (param >= 0) {
            temp = new byte[2 + redundentLen];
            temp[1] = (byte) param;
        } else {
            temp = new byte[1];
        }
        temp[0] = (byte) method;
        return temp;

    }

    public static void checkSettingRespond(byte[] respondData) throws WoBleRespondException {
        checkRespondOk(respondData);
    }


    /**
     * Produces [0x57, 0x0f, 0x42, 1].
     */
    public static byte[] readFanPowerStatus() {
        return fanBasicReadCommandHead(funParamArray(1, -1, 0));
    }

    /**
     * Needs at least three bytes. A value of 2 in byte 2 means off; any other value means on.
     */
    public void parseFanPowerStatus(byte[] respondData) throws WoBleRespondException {
        checkRespondOk(respondData);
        Preconditions.checkElementIndex(2, respondData.length);
        int typeByte = respondData[2] & 0xff;
        mIsStatusOff = typeByte == 2;
    }

    public static byte[] readFanShakeStatus() {
        return fanBasicReadCommandHead(funParamArray(2, -1, 0));
    }

    /**
     * Needs at least nine bytes. Bytes 4 to 8 are read as unsigned values; bytes 1 to 3 are not
     * used.
     */
    public void parseFanShakeStatus(byte[] respondData) throws WoBleRespondException {
        checkRespondOk(respondData);
        Preconditions.checkElementIndex(8, respondData.length);

        mIsShakeOn = (respondData[4] & 0xff) == 1;
        mShakeCenterAngle = respondData[5] & 0xff;
        mShakeRange = respondData[6] & 0xff;
        mShakePowerOffAngle = respondData[7] & 0xff;
        mShakeBiggestAngel = respondData[8] & 0xff;
    }

    public static byte[] readFanSpeedStatus() {
        return fanBasicReadCommandHead(funParamArray(3, -1, 0));
    }

    /**
     * Requires at least five bytes, although only bytes 2 and 3 are read.
     */
    public void parseFanSpeedStatus(byte[] respondData) throws WoBleRespondException {
        checkRespondOk(respondData);
        Preconditions.checkElementIndex(4, respondData.length);

        mWindMode = respondData[2] & 0xff;
        mWindSpeed = respondData[3] & 0xff;
    }

    /**
     * Produces [0x57, 0x0f, 0x42, 0x81, 0x01].
     */
    public byte[] readFanAllStatus() {
        return fanBasicReadCommandHead(funParamArray(0x81, 1, 0));
    }

    /**
     * Every failure, whether a bad status, a null array or an index error, is rethrown as
     * WoBleRespondException carrying only the message. The check here guards only up to index 4
     * while bytes up to index 14 are read, so a shorter response fails on array access. Fields
     * assigned before the failure keep their new values.
     */
    public void parseFanAllStatus(byte[] respondData) throws WoBleRespondException {
        try {
            checkRespondOk(respondData);
            Preconditions.checkElementIndex(4, respondData.length);

            // Byte 3 is a bit map. For example, 0x19 means on, no child lock, no ring, shake on,
            // light on, brightness present (bit 5 clear) and no power-off return.
            mIsStatusOff = (respondData[3] & 1) == 0;
            mChildLockOn = (respondData[3] & 2) == 2;
            mRingOn = (respondData[3] & 4) == 4;
            mIsShakeOn = (respondData[3] & 8) == 8;
            mLightOn = (respondData[3] & 0x10) == 0x10;
            boolean lightBrightnessBit = (respondData[3] & 0x20) != 0x20;
            isPowerOffReturn = (respondData[3] & 0x40) == 0x40;

            // Byte 4: 0x32 gives wind mode 2 and 3 timers. The mask after the shift drops
            // sign-extension bits, so a negative byte still yields 0 to 15.
            mWindMode = respondData[4] & 0xf;
            mTimerNumber = (respondData[4] >> 0x4) & 0xf;

            mWindSpeed = respondData[5] & 0x7f;
            mShakeRange = respondData[6] & 0x7f;
            mShakeCenterAngle = respondData[7] & 0x7f;
            mShakePowerOffAngle = respondData[8] & 0x7f;

            // Brightness is read from byte 9 only when bit 5 of byte 3 is clear; otherwise it is
            // forced to 0.
            mLightBrightness = 0;
            if (lightBrightnessBit) {
                mLightBrightness = respondData[9] & 0x7f;
            }

            // Bytes 10 to 13 are converted by WoUtils.bytesToInt.
            mDelayTimeStamp = WoUtils.bytesToInt(Arrays.copyOfRange(respondData, 10, 14));

            // "%02x" on a Byte always yields two lowercase hex digits, even for negative bytes
            // (0xA5 gives "a5"), so both indices exist. For example, 0x2A stores the codes of '2'
            // in mWifiStatus and 'a' in mAwsStatus.
            char[] wifiStatus =  String.format("%02x", respondData[14]).toCharArray();

            mWifiStatus = wifiStatus[0];
            mAwsStatus = wifiStatus[1];

        } catch (Exception e) {
            throw new WoBleRespondException(e.getMessage());
        }
    }

    /**
     * After the newReqPacket head for action 9, the payload is [0x05 | index << 4, power, days,
     * hour, minute, commands...]. Index must be 0 to 15 to fit the high nibble; index 2 gives
     * 0x25. The payload starts at offset 2, or at 6 when encrypted.
     */
    public byte[] setFanIndexTimer(int index, boolean powerOn, byte days, int hour,
                                   int minute, byte[] timercommands) {
        byte[] data = newReqPacket((byte) 9, 5 + timercommands.length);
        int offset = data.length - (5 + timercommands.length);
        data[offset] = (byte) ((5 & 0xf) | ((index << 4) & 0xf0));
        data[offset + 1] = powerOn ? (byte) 1 : (byte) 0;
        data[offset + 2] = days;
        data[offset + 3] = (byte) (hour & 0xff);
        data[offset + 4] = (byte) (minute & 0xff);
        System.arraycopy(timercommands, 0, data, offset + 5, timercommands.length);
        return data;
    }


    /**
     * Produces [0x57, 0x0f, 0x41, 1, 1] for on and [0x57, 0x0f, 0x41, 1, 2] for off.
     */
    public byte[] setFanPower(boolean isOn) {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_POWER, isOn ? WOCODE_FUN_CODE_POWER_EXTRA_ON : WOCODE_FUN_CODE_POWER_EXTRA_OFF, 0);
        return fanBasicSettingCommandHead(temp);
    }

    /**
     * On is sent as 1 and off as 2 after the sub-code; the other shake and trimming toggles use
     * the same 1/2 scheme.
     */
    public byte[] setFanShakeOn(boolean ison) {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_SHAKE, WOCODE_FUN_CODE_SHAKE_EXTRA_POWER, 1);
        temp[2] = ison ? (byte) 1 : (byte) 2;
        return fanBasicSettingCommandHead(temp);
    }

    /**
     * Only the low byte of each angle is sent.
     */
    public byte[] setFanShakeRange(int begin, int end) {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_SHAKE, WOCODE_FUN_CODE_SHAKE_EXTRA_RANGE, 2);
        temp[2] = (byte) (begin & 0xff);
        temp[3] = (byte) (end & 0xff);
        return fanBasicSettingCommandHead(temp);
    }

    public byte[] setFanShakeStopAngle(int angle) {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_SHAKE, WOCODE_FUN_CODE_SHAKE_EXTRA_STOP_ANGLE, 1);
        temp[2] = (byte) (angle & 0xff);
        return fanBasicSettingCommandHead(temp);
    }

    /**
     * Static because it reads no instance state; setFanPowerOffReturn below is static for the same
     * reason.
     */
    public static byte[] setFanShakeTrimming(boolean on) {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_SHAKE, WOCODE_FUN_CODE_SHAKE_EXTRA_TRIMMING, 1);
        temp[2] = on ? (byte) 1 : (byte) 2;
        return fanBasicSettingCommandHead(temp);
    }

    /**
     * Produces the payload [2, 5, 1] for on or [2, 5, 2] for off.
     */
    public static byte[] setFanPowerOffReturn(boolean on) {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_SHAKE, WOCODE_FUN_CODE_POWER_OFF_RETURN, 1);
        temp[2] = on ? (byte) 1 : (byte) 2;
        return fanBasicSettingCommandHead(temp);
    }

    /**
     * Payload [2, 0x11, flag, centerAngle, right, left], where flag is 1 when i is true and 2
     * otherwise.
     */
    public byte[] setFanShakePara(boolean i, int centerAngle, int right, int left) {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_SHAKE, WOCODE_FUN_CODE_SHAKE_EXTRA_PARAM, 4);
        temp[2] = i ? (byte) 1 : (byte) 2;
        temp[3] = (byte) (centerAngle & 0xff);
        temp[4] = (byte) (right & 0xff);
        temp[5] = (byte) (left & 0xff);
        return fanBasicSettingCommandHead(temp);
    }

    /**
     * moreNatural is sent as 1, anything else as 2.
     */
    public byte[] setFanWindMode(boolean moreNatural) {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_WIND, WOCODE_FUN_CODE_WIND_EXTRA_MODE, 1);
        temp[2] = moreNatural ? (byte) 1 : (byte) 2;
        return fanBasicSettingCommandHead(temp);
    }

    public byte[] setFanWindSpeed(int speed) {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_WIND, WOCODE_FUN_CODE_WIND_EXTRA_SPEED, 1);
        temp[2] = (byte) (speed & 0xff);
        return fanBasicSettingCommandHead(temp);
    }

    /**
     * Payload [4, 1, then four bytes]: the bytes at indices 4 to 7 of
     * WoUtils.longToBytes(utcEndTimeStamp), so that result must be at least eight bytes long.
     */
    public byte[] setFanDelayClose(long utcEndTimeStamp) {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_DELAY, WOCODE_FUN_CODE_DELAY_EXTRA_OFF, 4);
        System.arraycopy(WoUtils.longToBytes(utcEndTimeStamp), 4, temp, 2, 4);

        return fanBasicSettingCommandHead(temp);
    }

    /**
     * Embeds another fan setting frame after the timestamp. addCommandSetting must be a full frame
     * with its three-byte head. With setFanPower(true), [0x57, 0x0f, 0x41, 1, 1], temp is 11 bytes
     * long: [4, 2, four timestamp bytes, 1, 1, 0, 0, 0]. The last three bytes stay zero because
     * temp is sized for the full frame.
     */
    public static byte[] setFanDelayAction(long utcEndTimeStamp, byte[] addCommandSetting) {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_DELAY, WOCODE_FUN_CODE_DELAY_EXTRA_ACTION, addCommandSetting.length + 4);
        System.arraycopy(WoUtils.longToBytes(utcEndTimeStamp), 4, temp, 2, 4);
        // skip the 3-byte command head of the added setting
        System.arraycopy(addCommandSetting, 3, temp, 6, addCommandSetting.length - 3);
        return fanBasicSettingCommandHead(temp);
    }

    /**
     * Payload [4, 0x80]; the clear code becomes a negative byte with the same bits.
     */
    public byte[] setFanDelayClear() {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_DELAY, WOCODE_FUN_CODE_DELAY_EXTRA_CLEAR, 0);
        return fanBasicSettingCommandHead(temp);
    }

    /**
     * Payload [5, 2, 0, 9, brightness].
     */
    public byte[] setFanLightBrightness(int brightness) {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_LIGHT, WOCODE_FUN_CODE_LIGHT_EXTRA_MOST_BRIGHTNESS, 3);
        temp[2] = 0;
        temp[3] = 9;
        temp[4] = (byte) (brightness & 0xff);
        return fanBasicSettingCommandHead(temp);
    }

    public byte[] setFanRing(int ring) {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_RING, WOCODE_FUN_CODE_RING_EXTRA_PERCENT, 1);
        temp[2] = (byte) (ring & 0xff);
        return fanBasicSettingCommandHead(temp);
    }

    public byte[] setFanChildLock(boolean isOn) {
        byte[] temp = funParamArray(WOCODE_FUN_CODE_CHILD_LOCK, isOn ? WOCODE_FUN_CODE_CHILD_LOCK_EXTRA_ON : WOCODE_FUN_CODE_CHILD_LOCK_EXTRA_OFF, 0);
        return fanBasicSettingCommandHead(temp);
    }

    /**
     * Snapshot of the current fields, so mIsStatusOff, mWindMode, mWindSpeed and mShakeRange must
     * be set before the call. On, mode 2, speed 40 and range 60 give [0x57, 0x0f, 0x41, 0x81, 1,
     * 1, 2, 40, 60, 0].
     */
    public byte[] setFanAllStatus() {
        byte[] command = funParamArray(WOCODE_FUN_CODE_SET_ALL_STATUS, WOCODE_FUN_CODE_SET_ALL_STATUS_EXTRA_NORMAL, 5);
        command[2] = (byte) (mIsStatusOff ? 0 : 1);
        command[3] = (byte) (mWindMode & 0xf);
        command[4] = (byte) (mWindSpeed & 0x7f);
        command[5] = (byte) (mShakeRange & 0x7f);
        command[6] = 0;
        return fanBasicSettingCommandHead(command);
    }

    /**
     * A null timerItem throws NullPointerException, and so does an item with no mTimeAction. The
     * payload is the index byte, 0x05 | index << 4, followed by the item's command bytes, placed
     * at the end of the packet.
     */
    public byte[] setFanTimerIndexReq(int index, FanTimerItem timerItem) throws NullPointerException {
        Preconditions.checkNotNull(timerItem);
        byte[] subcommand = timerItem.toCommandArray();
        byte[] data = newReqPacket((byte) 9, 1 + subcommand.length);
        data[data.length - (1 + subcommand.length)] = (byte) ((5 & 0xf) | ((index << 4) & 0xf0));
        System.arraycopy(subcommand, 0, data, data.length - subcommand.length, subcommand.length);
        return data;
    }

    /**
     * The payload is [0x02, mTimerNumber], with only the low 8 bits of the count sent.
     */
    public byte[] setFanTimerNumberReq() {
        byte[] data = newReqPacket((byte) 9, 1 + 1);
        data[data.length - 2] = 0x02;
        data[data.length - 1] = (byte) mTimerNumber;
        return data;
    }

    public byte[] setTimeStampReq() {
        byte[] data = newReqPacket((byte) 9, 1 + 1);
        data[data.length - 2] = 0x02;
        data[data.length - 1] = (byte) mTimerNumber;
        return data;
    }

    /**
     * Parses a single timer over BLE. index must be 0 to 4 and the response at least seven bytes
     * long.
     */
    public void parseTimerBle(byte[] respondData, int index) throws WoBleRespondException {
        Preconditions.checkNotNull(respondData);
        Preconditions.checkElementIndex(0, respondData.length);

        if (respondData[0] != 0x1) {
            throw new WoBleRespondException(respondData[0]);
        }

        Preconditions.checkElementIndex(6, respondData.length);
        // The low nibble of byte 1 is the timer count; bit 7 of the same byte is this timer's
        // enabled flag.
        mTimerNumber = respondData[1] & 0xf;

        // The slot is replaced before the method check, so a response rejected below leaves this
        // slot with a null mTimeAction.
        mFanTimers[index] = new FanTimerItem();

        mFanTimers[index].enabled = (respondData[1] & 0x80) == 0x80;
        // Repeat is on when bit 7 is clear, and bits 0 to 6 mark the days; for example, 0x1F means
        // repeat on days 0 to 4.
        mFanTimers[index].isRepeat = (respondData[2] & 0x80) == 0x0;
        for (int i = 0; i < 7; i++) {
            mFanTimers[index].repeatDay[i] = ((respondData[2] >> (i)) & 1) == 1;
        }
        mFanTimers[index].hour = (byte) (respondData[3] & 0xff);
        mFanTimers[index].minute = (byte) (respondData[4] & 0xff);

        byte method = (byte) (respondData[5] & 0xff);

        // Only the power action (method 1) is understood; anything else is rejected with code
        // -100.
        if (method != 1) {
            throw new WoBleRespondException(-100);
        }

        FanPowerTimer timerAction = new FanPowerTimer();
        timerAction.mIsPowerOn = (respondData[6] & 0x1) == 0x1;
        mFanTimers[index].mTimeAction = timerAction;

    }


    /**
     * Produces [0x57, 0x0f, 0x42, 0x82]; 130 becomes a negative byte with the same bits.
     */
    public byte[] readFanTimerIotReq() {
        return fanBasicReadCommandHead(funParamArray(130, -1, 0));
    }

    /**
     * Seconds since the epoch, cast to int (keeping the low 32 bits) and written as four bytes in
     * ByteBuffer's default big-endian order.
     */
    public byte[] getCurrentUtcTimestamp() {
        long timeStamp = System.currentTimeMillis() / 1000;
        final ByteBuffer bb = ByteBuffer.allocate(4);
        bb.putInt((int) timeStamp);
        return bb.array();
    }

    /**
     * Parses the timer list from the IoT path: byte 0 is the status, byte 2 the timer count, and
     * from index 3 each timer is a length byte followed by its data.
     */
    public void parseTimerIot(byte[] respondData) throws WoBleRespondException {
        Preconditions.checkNotNull(respondData);
        Preconditions.checkElementIndex(0, respondData.length);
        if (respondData[0] != 0x1) {
            throw new WoBleRespondException(respondData[0]);
        }


        Preconditions.checkElementIndex(2, respondData.length);

        Logger.i(TAG, "timer test : " + (respondData[2] & 0xff));
        // The count is stored before the limit check, so a count above 5 leaves mTimerNumber
        // larger than the array even though the method throws.
        mTimerNumber = respondData[2] & 0xff;
        if (mTimerNumber > mFanTimers.length) {
            throw new WoBleRespondException(-100);
        }

        // Example: [1, x, 1, 12, d0..d5] holds one timer. The length byte 12 is halved to 6, the
        // six bytes at indices 4 to 9 are read, and pos moves to 10. A count of 0 leaves every
        // slot untouched.
        int pos = 3;
        if (mTimerNumber > 0) {
            for (int index = 0; index < mTimerNumber; index++) {
                if (pos >= respondData.length) {
                    throw new WoBleRespondException(-100);
                }
                int nextReadLen = (respondData[pos] & 0xff) / 2 ;
                pos += 1;
                // ArrayUtils.subarray clamps the end to the array length, so a truncated entry
                // comes back short and is rejected by the length check rather than raising an
                // index error.
                byte[] data = ArrayUtils.subarray(respondData, pos, pos + nextReadLen);
                if (data.length < 6) {
                    throw new WoBleRespondException(-100);
                }

                pos += nextReadLen ;
                // Timers parsed before a failing entry stay stored, and slots beyond the count
                // keep their old items.
                mFanTimers[index] = new FanTimerItem();

                // Same layout as parseTimerBle shifted one byte earlier, except that byte 0
                // carries only the enabled bit and no count nibble.
                mFanTimers[index].enabled = (data[0] & 0x80) == 0x80;
                mFanTimers[index].isRepeat = (data[1] & 0x80) == 0x0;
                for (int i = 0; i < 7; i++) {
                    mFanTimers[index].repeatDay[i] = ((data[1] >> (i)) & 1) == 1;
                }
                mFanTimers[index].hour = (byte) (data[2] & 0xff);
                mFanTimers[index].minute = (byte) (data[3] & 0xff);

                byte method = (byte) (data[4] & 0xff);

                if (method != 1) {
                    throw new WoBleRespondException(-100);
                }

                FanPowerTimer timerAction = new FanPowerTimer();
                timerAction.mIsPowerOn = (data[5] & 0x1) == 0x1;
                mFanTimers[index].mTimeAction = timerAction;
            }
        }
        Logger.i(TAG, "timerparse : " + mTimerNumber);
    }


    /**
     * Layout: byte 2 is the number of actions in the group, byte 3 the action, byte 4 the
     * long-press time, and bytes 5 to 10 three big-endian unsigned 16-bit params; for example,
     * 0x01 0x2C gives 300. group must be 0 or 1.
     */
    public void parseBotCustomizeParam(byte[] respondData, int group, int num) {
        //返回数据长度需要判断
        if (botCustomizeActionNum == null)
            botCustomizeActionNum = new int[2];
        // The count is stored as a signed byte, so values above 127 become negative.
        botCustomizeActionNum[group] = respondData[2];
        byte action = respondData[3];
        byte long_press_time = respondData[4];
        int param1 = ((respondData[5] & 0xff) << 8) | (respondData[6] & 0xff);
        int param2 = ((respondData[7] & 0xff) << 8) | (respondData[8] & 0xff);
        int param3 = ((respondData[9] & 0xff) << 8) | (respondData[10] & 0xff);
        BotCustomizeAction botCustomizeAction = new BotCustomizeAction(action, long_press_time, param1, param2, param3);
        if (botCustomizeActions == null)
            botCustomizeActions = new BotCustomizeAction[2][];
        // The inner array is sized only once, from the first response for the group. Later counts
        // do not resize it, so num must stay below that first count.
        if (botCustomizeActions[group] == null)
            botCustomizeActions[group] = new BotCustomizeAction[botCustomizeActionNum[group]];
        botCustomizeActions[group][num] = botCustomizeAction;
    }

    /**
     * A null array throws NullPointerException, an empty one IndexOutOfBoundsException, and any
     * status byte other than 1 a WoBleRespondException carrying that byte.
     */
    public static void checkRespondOk(byte[] respondData) throws NullPointerException, IndexOutOfBoundsException, WoBleRespondException {
        Preconditions.checkNotNull(respondData);
        Preconditions.checkElementIndex(0, respondData.length);

        if (respondData[0] != 0x1) {
            throw new WoBleRespondException(respondData[0]);
        }
    }

    /**
     * The stored password takes priority over keyArray. A key that is missing or not exactly 4
     * bytes long leaves EncKey with its previous contents. An unencrypted device gets an all-zero
     * key.
     */
    @Override
    public void setEncryption() {
        if (isEncrypted) {
            byte[] pshArray = LocalData.getInstance(BaseApplication.getContext()).retDevicePassword(mDeviceMac);
            if (pshArray == null) {
                pshArray = this.keyArray;
            }
            if (pshArray != null && pshArray.length == 4) {
                EncKey[0] = pshArray[0];
                EncKey[1] = pshArray[1];
                EncKey[2] = pshArray[2];
                EncKey[3] = pshArray[3];
            }
        } else {
            EncKey[0] = 0;
            EncKey[1] = 0;
            EncKey[2] = 0;
            EncKey[3] = 0;
        }
    }

    /**
     * The LocalData mapping takes priority over the field, and colons are removed:
     * "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
     */
    public String getDeviceWifiMac() {
        String temp = LocalData.getInstance(BaseApplication.getContext()).retWifiMac(mDeviceMac);
        if (temp == null) {
            temp = mDeviceWifiMac;
        }
        return temp.replace(":", "");
    }

    /**
     * Recomputes the current, latest and target versions from LocalData on every call. A null type
     * returns with every version field unchanged.
     */
    public void updateLastVersion() {
        if (mDeviceType == null)
            return;
        // Current versions are looked up by MAC, with 0 when nothing is stored.
        bleVersion = LocalData.getInstance(BaseApplication.getContext()).getDeviceBleVersion(mDeviceMac, 0);
        wifiVersion = LocalData.getInstance(BaseApplication.getContext()).getDeviceWifiVersion(mDeviceMac, 0);


        // Floors for hubs: a stored 0 becomes BLE 10 and Wi‑Fi 10 for WOLINK_PLUS_TYPE, and BLE 30
        // and Wi‑Fi 8 for WOLINK_TYPE. Higher stored values, such as BLE 35, are kept.
        if (mDeviceType.equals(WOLINK_PLUS_TYPE)) {
            if (bleVersion < wolinkPlusDefaultCode) {
                bleVersion = wolinkPlusDefaultCode;
            }
            if (wifiVersion < wolinkPlusWifiDefaultCode) {
                wifiVersion = wolinkPlusWifiDefaultCode;
            }
        }

        if (mDeviceType.equals(WOLINK_TYPE)) {
            if (bleVersion < wolinkDefaultCode) {
                bleVersion = wolinkDefaultCode;
            }
            if (wifiVersion < 8) {
                wifiVersion = 8;
            }
        }


        // debugMode selects which version list retLocalVersion reads, here and below.
        boolean debugMode = LocalData.getInstance(BaseApplication.getContext()).retDebugMode();

        // Sets lastWifiVersion from LocalData under the Wi‑Fi type key; humidifiers use
        // WOHUMIDIFIER_TYPE as the key. Types without a case keep their previous lastWifiVersion.
        switch (mDeviceType) {
            case WoDevice.WOHAND_TYPE: {
                lastBleVersion = WoDevice.wohandDefaultCode;
                break;
            }

            case WoDevice.WOBUTTON_TYPE: {
                lastBleVersion = WoDevice.wobuttonDefaultCode;
                break;
            }

            case WoDevice.WOLINK_TYPE:
            case WoDevice.WOLINK_WIFI_TYPE: {
                lastBleVersion = WoDevice.wolinkDefaultCode;
                lastWifiVersion = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion(WoDevice.WOLINK_WIFI_TYPE, debugMode);
                break;
            }

            case WoDevice.WOLINK_PLUS_TYPE:
            case WoDevice.WOLINK_PLUS_WIFI_TYPE: {
                lastBleVersion = WoDevice.wolinkPlusDefaultCode;
                lastWifiVersion = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion(WoDevice.WOLINK_PLUS_WIFI_TYPE, debugMode);
                break;
            }

            case WoDevice.WOLINK_MINI_TYPE:
            case WoDevice.WOLINK_MINI_WIFI_TYPE: {
                lastBleVersion = WoDevice.wolinkMiniDefaultCode;
                lastWifiVersion = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion(WoDevice.WOLINK_MINI_WIFI_TYPE, debugMode);
                break;
            }


            case WoDevice.WOPLUG_TYPE: {
                lastBleVersion = WoDevice.woplugVersion;
                lastWifiVersion = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion(WoDevice.WOPLUG_TYPE, debugMode);
                break;
            }

            case WoDevice.WOMETER_TYPE: {

                lastBleVersion = WoDevice.wometerVersion;
                break;
            }

            case WoDevice.WOFAN_TYPE:
            case WoDevice.WOFAN_WIFI_TYPE: {
                lastBleVersion = WoDevice.wofanVersion;
                lastWifiVersion = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion(WoDevice.WOFAN_WIFI_TYPE, debugMode);
                break;
            }
            case WoDevice.WOHUMIDIFIER_TYPE:
            case WoDevice.WOHUMIDIFIER_WIFI_TYPE: {
                lastBleVersion = WoDevice.wohumidifierVersion;
                lastWifiVersion = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion(WoDevice.WOHUMIDIFIER_TYPE, debugMode);
                break;
            }

            case WoDevice.WOCURTAIN_TYPE: {

                lastBleVersion = WoDevice.wocurtainBleVersion;
                break;
            }


            default:
                break;
        }

        // Whatever the switch assigned, lastBleVersion ends up as the LocalData version stored
        // under mDeviceType.
        lastBleVersion = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion(mDeviceType, debugMode);

        // Most types read their user target Wi‑Fi version under the Wi‑Fi type name; WOHAND_TYPE
        // reads it under WOBUTTON_TYPE. Types without a case keep their previous value.
        switch (mDeviceType) {
            case WoDevice.WOLINK_TYPE:
            case WoDevice.WOLINK_WIFI_TYPE: {
                userTargetWifiVersion = LocalData.getInstance(BaseApplication.getContext()).getUserTargetVersion(WoDevice.WOLINK_WIFI_TYPE, 0);
                break;
            }
            case WoDevice.WOLINK_PLUS_TYPE:
            case WoDevice.WOLINK_PLUS_WIFI_TYPE: {
                userTargetWifiVersion = LocalData.getInstance(BaseApplication.getContext()).getUserTargetVersion(WoDevice.WOLINK_PLUS_WIFI_TYPE, 0);
                break;
            }
            case WoDevice.WOLINK_MINI_TYPE:
            case WoDevice.WOLINK_MINI_WIFI_TYPE: {
                userTargetWifiVersion = LocalData.getInstance(BaseApplication.getContext()).getUserTargetVersion(WoDevice.WOLINK_MINI_WIFI_TYPE, 0);
                break;
            }
            case WoDevice.WOPLUG_TYPE: {
                userTargetWifiVersion = LocalData.getInstance(BaseApplication.getContext()).getUserTargetVersion(WoDevice.WOPLUG_TYPE, 0);
                break;
            }
            case WoDevice.WOFAN_TYPE: {
                userTargetWifiVersion = LocalData.getInstance(BaseApplication.getContext()).getUserTargetVersion(WoDevice.WOFAN_WIFI_TYPE, 0);
                break;
            }
            case WoDevice.WOHUMIDIFIER_TYPE: {
                userTargetWifiVersion = LocalData.getInstance(BaseApplication.getContext()).getUserTargetVersion(WoDevice.WOHUMIDIFIER_WIFI_TYPE, 0);
                break;
            }
            case WoDevice.WOHAND_TYPE: {
                userTargetWifiVersion = LocalData.getInstance(BaseApplication.getContext()).getUserTargetVersion(WoDevice.WOBUTTON_TYPE, 0);
                break;
            }

            default:
                break;
        }
        // The user target is keyed by type and the per-device targets by MAC; getTargetVersion
        // prefers the per-device value when it is above 0.
        userTargetBleVersion = LocalData.getInstance(BaseApplication.getContext()).getUserTargetVersion(mDeviceType, 0);
        targetBleVersion = LocalData.getInstance(BaseApplication.getContext()).getDeviceBleTargetVersion(mDeviceMac, 0);
        targetWifiVersion = LocalData.getInstance(BaseApplication.getContext()).getDeviceWifiTargetVersion(mDeviceMac, 0);

        // Curtains fall back to wocurtainBleVersion when neither target is stored.
        if (mDeviceType.equals(WOCURTAIN_TYPE) && targetBleVersion == 0 && userTargetBleVersion == 0) {
            targetBleVersion = WoDevice.wocurtainBleVersion;
        }
    }

    /**
     * After setEncryption, keyArray refers to the same array as EncKey, so later writes to EncKey
     * also show through keyArray. Insert failures are printed and logged, never rethrown.
     */
    public void updateToDb() {
        setEncryption();
        keyArray = EncKey;
        try {
            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().insertIgnore(this);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(TAG, toString());

        }


    }

    public String returnAddress() {
        return mDeviceMac;
    }

    /**
     * parent must be non-null.
     */
    public void setParent(WoDevice parent) {
        parentDev = parent;
        mParentMac = parent.mDeviceMac;
    }

    /**
     * Stores the signal strength, then applies the same parsing as the single-argument overload.
     */
    public void updateScannedInfo(byte[] serviceData, int strong) {
        mBleRssi = strong;
        updateScannedInfo(serviceData);
    }

    /**
     * The parameter shadows the field, so this.serviceData is not updated here; the meter battery
     * still comes from the bytes stored at construction. At least two bytes are needed, three for
     * Hand and four for humidifiers.
     */
    public void updateScannedInfo(byte[] serviceData) {
        isEncrypted = (serviceData[0] & 0x80) == 0x80;
        isDualStateMode = (serviceData[1] & 0x80) == 0x80;
        if (mDeviceType.equals(WOFAN_TYPE)) {
            isDualStateMode = false;
        }
        // For humidifiers, bit 6 of byte 1 is not used as the power state.
        if (!mDeviceType.equals(WOHUMIDIFIER_TYPE)) {
            mIsStatusOff = (serviceData[1] & 0x40) == 0x40;
        }

        if (mDeviceType.equals(WOFAN_TYPE)) {
            Logger.i(TAG, mDeviceMac + " + " + mIsStatusOff);
        }
        if (mDeviceType.equals(WOHAND_TYPE)) {
            try {
                battery = serviceData[2] & 0x7F;
                batteryShow = true;
                // When a Hand reports a battery below 10 on a BLE version above 45, the raw
                // advertisement in hex and the MAC are logged through WoUtils.
                if (battery < 10 && bleVersion > 45) {
                    WoUtils.logInstalBugAndFirebase("广播包内容: " + WoUtils.bytesToHexStringWithoutBlank(serviceData) + " mac地址:" + mDeviceMac);
                }
            } catch (Exception e) {
                Logger.d(TAG, mDeviceType + ";" + mDeviceMac + "电量update Exception:" + e.getMessage());
            }
        }

        // errorCode is bit 0 of byte 3, and needSyncUtf is bit 7 of byte 2, stored as 0 or 1.
        if (mDeviceType.equals(WOHUMIDIFIER_TYPE)) {
            errorCode = serviceData[3] & 1;
            needSyncUtf = (serviceData[2] & 0x80) != 0 ? 1 : 0;
        }

        if (mDeviceType.equals(WOMETER_TYPE)) {
            // Advertisements shorter than three bytes are skipped, but the parser reads up to
            // index 5.
            if (serviceData.length < 3) {
                return;
            }
            parseMeterServiceData(serviceData);
        }
    }

    /**
     * Byte 4 gives the whole degrees in its low 7 bits and the sign in bit 7 (set means positive);
     * byte 3's low nibble gives the tenths. Byte 3 = 0x05 with byte 4 = 0x97 gives 23.5, and byte
     * 4 = 0x17 gives -23.5. Humidity is the low 7 bits of byte 5; bit 7 of byte 5 flags
     * Fahrenheit, and bits 7 to 4 of byte 3 are the four alert flags.
     */
    private void parseMeterServiceData(byte[] serviceData) {
        // battery is taken from the stored service data
        battery = (this.serviceData[2] & 0x7f);
        double tempFlag = 1;
        isTemperatureUnitF = (serviceData[5] & 0x80) == 0x80;
        int partialNum = (serviceData[3] & 0xf);
        tempFlag = (serviceData[4] & 0x80) == 0x80 ? 1 : -1;
        temperature = ((double) (serviceData[4] & 0x7f)) + (double) partialNum / 10;
        temperature *= tempFlag;
        humidity = serviceData[5] & 0x7f;
        isTemperatureHighAlert = (serviceData[3] & 0x80) == 0x80;
        isTemperatureLowAlert = (serviceData[3] & 0x40) == 0x40;
        isHumidityHighAlert = (serviceData[3] & 0x20) == 0x20;
        isHumidityLowAlert = (serviceData[3] & 0x10) == 0x10;
    }

    /**
     * Only six types have display names; any other type returns "Unknown", and a null type throws
     * NullPointerException.
     */
    public static String getDefaultName(String type) {
        switch (type) {
            case WoDevice.WOHAND_TYPE:
                return WOHAND_DISPLAY_NAME;
            case WoDevice.WOMETER_TYPE:
                return WOSENSOR_DISPLAY_NAME;
            case WoDevice.WOLINK_TYPE:
                return WOLINK_DISPLAY_NAME;
            case WoDevice.WOLINK_PLUS_TYPE:
                return WOLINKPLUS_DISPLAY_NAME;
            case WoDevice.WOBUTTON_TYPE:
                return WOBUTTON_DISPLAY_NAME;
            case WoDevice.WOLINK_MINI_TYPE:
                return WOLINK_MINI_DISPLAY_NAME;
            default:
                return "Unknown";
        }
    }

    /**
     * The hash depends only on mDeviceMac.
     */
    @Override
    public int hashCode() {
        return ArrayUtils.hashCode(mDeviceMac);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in the same order as the Parcel constructor. Fields not written here, such as
     * timers, fan settings, target versions and isBonded, do not travel; the receiving side
     * recomputes versions through updateLastVersion.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDeviceMac);
        dest.writeString(mDeviceType);

        dest.writeInt(mBleRssi);
        dest.writeInt(groupID);
        dest.writeString(mDeviceName);
        dest.writeString(mPubTopic);
        dest.writeString(mSubTopic);
        dest.writeByte((byte) (isUploaded ? 1 : 0));
        dest.writeByte((byte) (isDualStateMode ? 1 : 0));
        dest.writeByte((byte) (isEncrypted ? 1 : 0));
        dest.writeInt(serviceData.length);
        dest.writeByteArray(serviceData);
        dest.writeString(mParentMac);
        dest.writeByte((byte) (mIsBleScanned ? 1 : 0));
        dest.writeByte((byte) (isIotConnect ? 1 : 0));
        dest.writeInt(battery);
        dest.writeString(mDeviceWifiMac);
        dest.writeString(netAddress);
        dest.writeInt(humidity);
        dest.writeDouble(temperature);
        dest.writeStringList(platforms);
        dest.writeByte((byte) (inGroup ? 1 : 0));
        dest.writeByte((byte) (isMainDevice ? 1 : 0));
        dest.writeByte((byte) (isCalibration ? 1 : 0));
        dest.writeInt(openMode);
        dest.writeStringList(deviceLinks);
        dest.writeByte((byte) (netConfigAble ? 1 : 0));
        dest.writeByte((byte) (isLinkage ? 1 : 0));
        dest.writeInt(isPlugtip);
        dest.writeString(plugLight);
        dest.writeInt(wifiVersion);
        dest.writeString(plugOverloadStatus);

    }

    public static final Creator<WoDevice> CREATOR = new Creator<WoDevice>() {
        @Override
        public WoDevice createFromParcel(Parcel in) {
            return new WoDevice(in);
        }

        @Override
        public WoDevice[] newArray(int size) {
            return new WoDevice[size];
        }
    };


    /**
     * Only fans, WOLINK_PLUS_TYPE and humidifiers count as Wi‑Fi types here.
     */
    public boolean isWifiType() {
        return mDeviceType.equals(WoDevice.WOFAN_TYPE) ||
                mDeviceType.equals(WoDevice.WOLINK_PLUS_TYPE) ||
                mDeviceType.equals(WoDevice.WOHUMIDIFIER_TYPE) ;
    }

    /**
     * Compares the other device's power against this one's, so a sort puts higher power first; for
     * example, a Hand (90) comes before a Link (0). Any exception, such as a null type, yields -1.
     */
    @Override
    public int compareTo(WoDevice device) {
        try {
            int thisPower = getDeviceSortPower(device);
            int thatPower = getDeviceSortPower(this);
            return Integer.compare(thisPower, thatPower);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Power is the type's position times 10, or 9000 for an unlisted type, plus 2 when bonded and
     * minus 1 when uploaded. A bonded, uploaded curtain gets 30 + 2 - 1 = 31.
     */
    private static int getDeviceSortPower(WoDevice woDevice) {
        String[] sortedTypes = {WOLINK_TYPE, WOLINK_MINI_TYPE, WOLINK_PLUS_TYPE, WOCURTAIN_TYPE, WOBUTTON_TYPE,
                WOPLUG_TYPE, WOFAN_TYPE, WOHUMIDIFIER_TYPE, WOMETER_TYPE, WOHAND_TYPE};
        int power = 9000;
        for (int i = 0; i < 10; i++) {
            String type = sortedTypes[i];
            if (woDevice.mDeviceType.equals(type)) {
                power = i * 10;
                break;
            }
        }

        if (woDevice.isBonded) {
            power = power + 2;
        }
        if (woDevice.isUploaded) {
            power = power - 1;
        }
        return power;
    }

    public int getLastBleVersion() {
        return lastBleVersion;
    }

    public int getLastWifiVersion() {
        return lastWifiVersion;
    }

    /**
     * Type 0 means BLE and 1 means Wi‑Fi; any other value falls back to BLE. The version getters
     * below use the same convention.
     */
    @Override
    public int getUserTargetVersion(int type) {
        switch (type) {
            case 0:
                return userTargetBleVersion;
            case 1:
                return userTargetWifiVersion;
        }
        return userTargetBleVersion;
    }

    public void setUserTargetBleVersion(int userTargetBleVersion) {
        this.userTargetBleVersion = userTargetBleVersion;
    }


    public void setUserTargetWifiVersion(int userTargetWifiVersion) {
        this.userTargetWifiVersion = userTargetWifiVersion;
    }

    @Override
    public int getDeviceTargetVersion(int type) {
        switch (type) {
            case 0:
                return targetBleVersion;
            case 1:
                return targetWifiVersion;
        }
        return targetBleVersion;
    }

    @Override
    public int getLastVersion(int type) {
        switch (type) {
            case 0:
                return lastBleVersion;
            case 1:
                return lastWifiVersion;
        }
        return lastBleVersion;
    }

    /**
     * A per-device target above 0 wins; otherwise the user target is used.
     */
    @Override
    public int getTargetVersion(int type) {
        if (getDeviceTargetVersion(type) > 0) {
            return getDeviceTargetVersion(type);
        }
        return getUserTargetVersion(type);
    }

    /**
     * Returns the version to upgrade to, or 0 when there is none. Outside debug mode, current 45
     * with target 50 gives 50, and target 40 gives 0. Debug mode compares the latest version
     * instead of the target.
     */
    @Override
    public int getUpgradeVersion(int type) {
        if (LocalData.getInstance(BaseApplication.getContext()).retDebugMode()) {
            return getLastVersion(type) > getCurrentVersion(type) ? getLastVersion(type) : 0;
        } else {
            return getTargetVersion(type) > getCurrentVersion(type) ? getTargetVersion(type) : 0;
        }
    }

    @Override
    public int getCurrentVersion(int type) {
        switch (type) {
            case 0:
                return bleVersion;
            case 1:
                return wifiVersion;
        }
        return bleVersion;

    }

    @Override
    public boolean canDeviceUpgrade() {
        return getUpgradeVersion(0) > 0 || getUpgradeVersion(1) > 0;
    }


    /**
     * Returns -1 when no upgrade exists, and 1 whenever a Wi‑Fi upgrade exists, even if a BLE
     * upgrade is also pending; otherwise 0.
     */
    @Override
    public int getDeviceUpgradeType() {
        if (!canDeviceUpgrade()) {
            return -1;
        }
        if (getUpgradeVersion(1) > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * An unsortable device has index overwritten with 9000, and the value persists until
     * setMainElementPower is called again.
     */
    @Override
    public int getMainElementPower() {
        if (!canMainElementSorted()) {
            index = 9000;
        }
        return index;
    }

    @Override
    public int setMainElementPower(int position) {
        index = position;
        return 0;
    }

    /**
     * Maps each type to a fixed numeric code from 1 to 10; any other type gives 0.
     */
    @Override
    public int getMainElementType() {
        int type;
        switch (mDeviceType) {
            case WoDevice.WOHAND_TYPE:
                type = 1;
                break;
            case WoDevice.WOMETER_TYPE:
                type = 2;
                break;
            case WoDevice.WOPLUG_TYPE:
                type = 3;
                break;
            case WoDevice.WOLINK_TYPE:
                type = 4;
                break;
            case WoDevice.WOLINK_PLUS_TYPE:
                type = 5;
                break;
            case WoDevice.WOLINK_MINI_TYPE:
                type = 6;
                break;
            case WOFAN_TYPE:
                type = 7;
                break;
            case WoDevice.WOHUMIDIFIER_TYPE:
                type = 8;
                break;
            case WoDevice.WOCURTAIN_TYPE:
                type = 9;
                break;
            case WoDevice.WOBUTTON_TYPE:
                type = 10;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    /**
     * False only for a Hand that is neither uploaded nor bonded.
     */
    @Override
    public boolean canMainElementSorted() {
        return !(mDeviceType.equals(WoDevice.WOHAND_TYPE) && !isUploaded && !isBonded);
    }

    @Override
    public String getMainElementId() {
        return mDeviceMac;
    }

    @Override
    public String getMainElementName() {
        return mDeviceName;
    }

    @Override
    public int getMainElementStatus() {
        return mainMode;
    }

    @Override
    public void setMainElementStatus(int status) {
        mainMode = status;
    }

    /**
     * All the byte constants are below 0x80. A raw byte with bit 7 set, passed without masking,
     * becomes a negative int and falls through to "noDevice", so callers should apply & 0x7f
     * first. WO_BLE_TYPE_BUTTON_ADD has no case here.
     */
    public static String getWoDeviceTypeByBleType(int bleType) {
        String type = "noDevice";
        switch (bleType) {
            case WoDevice.WO_BLE_TYPE_FAN_NORMAL:
            case WoDevice.WO_BLE_TYPE_FAN_ADD:
                type = WoDevice.WOFAN_TYPE;
                break;
            case WoDevice.WO_BLE_TYPE_LINK_NORMAL:
            case WoDevice.WO_BLE_TYPE_LINK:
                type = WoDevice.WOLINK_TYPE;
                break;
            case WoDevice.WO_BLE_TYPE_LINK_PLUS:
            case WoDevice.WO_BLE_TYPE_LINK_PLUS_NORMAL:
                type = WoDevice.WOLINK_PLUS_TYPE;
                break;
            case WoDevice.WO_BLE_TYPE_BUTTON:
                type = WoDevice.WOBUTTON_TYPE;
                break;
            case WO_BLE_TYPE_LINK_MINI:
            case WO_BLE_TYPE_LINK_MINI_ADD:
                type = WoDevice.WOLINK_MINI_TYPE;
                break;
            case WoDevice.WO_BLE_TYPE_HAND:
                type = WOHAND_TYPE;
                break;
            case WoDevice.WO_BLE_TYPE_CURTAIN:
            case WoDevice.WO_BLE_TYPE_CURTAIN_ADD:
                type = WoDevice.WOCURTAIN_TYPE;
                break;
            case WoDevice.WO_BLE_TYPE_HUMIDIFIER:
            case WoDevice.WO_BLE_TYPE_HUMIDIFIER_ADD:
                type = WoDevice.WOHUMIDIFIER_TYPE;
                break;
            case WoDevice.WO_BLE_TYPE_METER_ADD:
            case WO_BLE_TYPE_METER_NORMAL:
                type = WoDevice.WOMETER_TYPE;
                break;
        }

        return type;
    }

    /**
     * isNotBonded selects the add variant. Link, LinkPlus and Hand return the same value either
     * way, an unknown type returns 0, and a null type throws NullPointerException.
     */
    public static int getWoDeviceBleTypeByWoDeviceType(String mDeviceType, boolean isNotBonded) {
        int type = 0;
        switch (mDeviceType) {
            case WOFAN_TYPE:
            case WOFAN_WIFI_TYPE:
                type = isNotBonded ? WO_BLE_TYPE_FAN_ADD : WO_BLE_TYPE_FAN_NORMAL;
                break;
            case WOLINK_TYPE:
            case WOLINK_WIFI_TYPE:
                type = WO_BLE_TYPE_LINK;
                break;
            case WOLINK_PLUS_TYPE:
            case WOLINK_PLUS_WIFI_TYPE:
                type = WO_BLE_TYPE_LINK_PLUS;
                break;
            case WOBUTTON_TYPE:
                type = isNotBonded ? WO_BLE_TYPE_BUTTON_ADD : WO_BLE_TYPE_BUTTON;
                break;
            case WOLINK_MINI_TYPE:
            case WOLINK_MINI_WIFI_TYPE:
                type = isNotBonded ? WO_BLE_TYPE_LINK_MINI_ADD : WO_BLE_TYPE_LINK_MINI;
                break;
            case WOHAND_TYPE:
                type = WO_BLE_TYPE_HAND;
                break;
            case WOCURTAIN_TYPE:
                type = isNotBonded ? WO_BLE_TYPE_CURTAIN_ADD : WO_BLE_TYPE_CURTAIN;
                break;
            case WOHUMIDIFIER_TYPE:
            case WOHUMIDIFIER_WIFI_TYPE:
                type = isNotBonded ? WO_BLE_TYPE_HUMIDIFIER_ADD : WO_BLE_TYPE_HUMIDIFIER;
                break;
            case WOMETER_TYPE:
                type = isNotBonded ? WO_BLE_TYPE_METER_ADD : WO_BLE_TYPE_METER_NORMAL;
                break;
        }
        return type;
    }

    /**
     * Each timer action turns itself into a funParamArray payload that FanTimerItem appends after
     * its schedule bytes.
     */
    public abstract static class FanAbstractTimer {
        public abstract byte[] toCommandArray();
    }


    /**
     * Produces [1, 1] when mIsPowerOn is true and [1, 2] otherwise.
     */
    public static class FanPowerTimer extends FanAbstractTimer {
        public boolean mIsPowerOn = true;

        public FanPowerTimer() {
            super();
        }

        @Override
        public byte[] toCommandArray() {
            return funParamArray(WOCODE_FUN_CODE_POWER, mIsPowerOn ? WOCODE_FUN_CODE_POWER_EXTRA_ON : WOCODE_FUN_CODE_POWER_EXTRA_OFF, 0);
        }
    }

    /**
     * hour and minute go on the wire as single bytes, so only their low 8 bits are kept.
     */
    public static class FanTimerItem {
        public FanAbstractTimer mTimeAction;

        public int hour = 0;
        public int minute = 0;
        public boolean isRepeat = true;
        public boolean[] repeatDay = new boolean[7];
        public boolean enabled = true;

        public FanTimerItem() {
        }


        /**
         * Layout: [enabled flag, repeat byte, hour, minute, action bytes]. An enabled timer
         * repeating on days 0 and 2 at 7:30 with power on gives [0x80, 0x05, 7, 30, 1, 1]. When
         * isRepeat is false the repeat byte is 0x80 and the day flags are ignored.
         */
        public byte[] toCommandArray() {
            Preconditions.checkNotNull(mTimeAction);
            byte[] temp = mTimeAction.toCommandArray();
            byte[] command = new byte[4 + temp.length];
            int pos = 0;
            command[pos] = (byte) (enabled ? 0x80 : 0x0);
            command[pos + 1] = (byte) (isRepeat ? 0x0 : 0x80);

            if (isRepeat) {
                for (int i = 0; i < repeatDay.length; i++) {
                    if (repeatDay[i]) {
                        command[pos + 1] |= (1 << i);
                    }
                }
            }
            command[pos + 2] = (byte) (hour & 0xff);
            command[pos + 3] = (byte) (minute & 0xff);

            System.arraycopy(temp, 0, command, 4, temp.length);

            return command;
        }
    }

    /**
     * Returns 1000 for every WoDevice.
     */
    @Override
    public int getWoMainDeviceType() {
        return 1000;
    }

    public static class BotTimerItem implements Parcelable {

        public int hour = 0;
        public int minute = 0;
        public byte repeat = 0;
        public int action = 0;
        public int intervalMode = 0;
        public int intervalHh = 0;
        public int intervalMm = 0;
        public int intervalSs = 0;
        public int intervalTimerSum = 0;
        public boolean enabled = true;
        public boolean isAddOnMode = false;


        public BotTimerItem() {

        }


        public BotTimerItem(int hour, int minute, byte repeat, int action, int intervalMode, int intervalHh,
                            int intervalMm, int intervalSs, int intervalTimerSum) {
            this.hour = hour;
            this.minute = minute;
            this.repeat = repeat;
            this.action = action;
            this.intervalMode = intervalMode;
            this.intervalHh = intervalHh;
            this.intervalMm = intervalMm;
            this.intervalSs = intervalSs;
            this.intervalTimerSum = intervalTimerSum;
        }

        /**
         * Resets only hour, minute, repeat and action; the interval fields and enabled are left as
         * they were.
         */
        void timerSetting() {
            hour = 0;
            minute = 0;
            repeat = 0;
            action = 0;
        }

        /**
         * Only the low nibbles of action and intervalModeTemp are kept as values. When repeat is
         * 0, the timer is disabled and repeat is rebuilt from the high nibbles: action 0x31 with
         * intervalModeTemp 0x22 gives action 1, intervalMode 2 and repeat 0x23.
         */
        public void loadSetting(int hour, int minute, byte repeat, int action, int intervalModeTemp) {
            this.hour = hour;
            this.minute = minute;
            this.repeat = repeat;
            this.action = (action & 0xf);
            this.intervalMode = (intervalModeTemp & 0xf);
            if (repeat == 0) {
                enabled = false;
                int dayRepeat = (action & 0xf0) >> 4;
                int timerSumRepeat = (intervalModeTemp & 0xf0);
                this.repeat = (byte) (dayRepeat | timerSumRepeat);
            }

        }

        /**
         * Reads in exactly the order writeToParcel below writes.
         */
        BotTimerItem(Parcel source) {
            hour = source.readInt();
            minute = source.readInt();
            repeat = source.readByte();
            action = source.readInt();
            intervalMode = source.readInt();
            intervalHh = source.readInt();
            intervalMm = source.readInt();
            intervalSs = source.readInt();
            intervalTimerSum = source.readInt();
            enabled = source.readByte() != 0;
            isAddOnMode = source.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(hour);
            dest.writeInt(minute);
            dest.writeByte(repeat);
            dest.writeInt(action);
            dest.writeInt(intervalMode);
            dest.writeInt(intervalHh);
            dest.writeInt(intervalMm);
            dest.writeInt(intervalSs);
            dest.writeInt(intervalTimerSum);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeByte((byte) (isAddOnMode ? 1 : 0));
        }


        public static final Creator<BotTimerItem> CREATOR = new Creator<BotTimerItem>() {
            @Override
            public BotTimerItem createFromParcel(Parcel source) {
                return new BotTimerItem(source);
            }

            @Override
            public BotTimerItem[] newArray(int size) {
                return new BotTimerItem[size];
            }
        };
    }

}
