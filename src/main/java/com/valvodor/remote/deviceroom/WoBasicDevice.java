package com.valvodor.remote.deviceroom;

import com.valvodor.switchbot.alarm.base.ObjectWithId;
import com.valvodor.switchbot.excutelog.bean.DeviceItemBean;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WoBasicDevice extends ObjectWithId {
    public String deviceGroupID = "";
    public String deviceRoomID = "";
    public String groupName = "";
    public String roomName = "";
    public String useName;
    public String useID;
    public String mDeviceMac = "FF:FF:FF:FF:FF:FF", mDeviceWifiMac = "FF:FF:FF:FF:FF:FF", mDeviceType;
    public boolean isDualStateMode = false;
    public String mDeviceName;
    public String mParentMac;
    public String mSubTopic;
    public String mPubTopic;
    public boolean isBonded = false;
    public boolean isEncrypted = false;
    public boolean isUploaded = false;
    public byte[] keyArray = null;
    public ArrayList<String> platforms = new ArrayList<>();
    public boolean cloudServiceAble;//云服务能力
    public boolean isLinkage = true;
    public boolean isMainDevice;
    public boolean inGroup;
    public int openMode;//curtain左右推
    public ArrayList<String> deviceLinks = new ArrayList<>();
    public boolean netConfigAble;//网络配置能力
    public String lastStatus;
    public int targetBleVersion = 0, targetWifiVersion = 0, bleVersion = 0, wifiVersion = 0, hardWareVersion = 0;
    public String netAddress = "192.168.2.1";
    public String model = "0";
    public int index = 0;
    public int isPlugtip = 0;
    public String hubInfo = "";
    public boolean isCalibration;

    public WoBasicDevice() {
    }
    /**
     * A null source leaves every field at its declared default. keyArray, platforms and
     * deviceLinks are shared with the source, not copied, so mutating one device's list changes
     * the other's. isCalibration and hubInfo are not carried over.
     */
    public WoBasicDevice(WoBasicDevice item) {
        if (item == null) {
            return;
        }
        this.useName = item.useName;
        this.useID = item.useID;
        this.mDeviceMac = item.mDeviceMac;
        this.mDeviceWifiMac = item.mDeviceWifiMac;
        this.mDeviceType = item.mDeviceType;
        this.isDualStateMode = item.isDualStateMode;
        this.mDeviceName = item.mDeviceName;
        this.mParentMac = item.mParentMac;
        this.mSubTopic = item.mSubTopic;
        this.mPubTopic = item.mPubTopic;
        this.isBonded = item.isBonded;
        this.isEncrypted = item.isEncrypted;
        this.isUploaded = item.isUploaded;
        this.keyArray = item.keyArray;
        this.platforms = item.platforms;
        this.targetBleVersion = item.targetBleVersion;
        this.targetWifiVersion = item.targetWifiVersion;
        this.bleVersion = item.bleVersion;
        this.wifiVersion = item.wifiVersion;
        this.hardWareVersion = item.hardWareVersion;
        this.netAddress = item.netAddress;
        this.model = item.model;
        this.index = item.index;
        this.cloudServiceAble = item.cloudServiceAble;
        this.isLinkage = item.isLinkage;
        this.isMainDevice = item.isMainDevice;
        this.inGroup = item.inGroup;
        this.openMode = item.openMode;
        this.deviceLinks = item.deviceLinks;
        this.netConfigAble = item.netConfigAble;
        this.lastStatus = item.lastStatus;
        this.isPlugtip = item.isPlugtip;
        this.deviceGroupID = item.deviceGroupID;
        this.deviceRoomID = item.deviceRoomID;
        this.groupName = item.groupName;
        this.roomName = item.roomName;
    }

    public WoBasicDevice(DeviceItemBean deviceItemBean) {
        deviceGroupID = deviceItemBean.getDeviceGroupID();
        deviceRoomID = deviceItemBean.getDeviceRoomID();
        groupName = deviceItemBean.getGroupName();
        roomName = deviceItemBean.getRoomName();
        this.useID = deviceItemBean.getUserID();
        this.useName = deviceItemBean.getUser_name();
        // Inserts a colon after every two characters except the last pair, then upper-cases:
        // "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6". An odd-length input leaves a single trailing
        // character.
        this.mDeviceMac = deviceItemBean.getDevice_mac().replaceAll("..(?!$)", "$0:").toUpperCase();
        this.mDeviceWifiMac = deviceItemBean.getDevice_detail().getWifi_mac().replaceAll("..(?!$)", "$0:").toUpperCase();
        this.mDeviceType = deviceItemBean.getDevice_detail().getDevice_type();
        // More than one supported command marks the device as dual-state; zero or one leaves the
        // default false.
        if (deviceItemBean.getDevice_detail().getSupport_cmd().size() > 1) {
            this.isDualStateMode = true;
        }
        this.mDeviceName = deviceItemBean.getDevice_name();
        // A device built from a server record is treated as already uploaded.
        this.isUploaded = true;
        this.mParentMac = deviceItemBean.getDevice_detail().getParent_device();
        this.mSubTopic = deviceItemBean.getDevice_detail().getSubtopic();
        this.mPubTopic = deviceItemBean.getDevice_detail().getPubtopic();
        platforms = new ArrayList<>(Arrays.asList(deviceItemBean.getPlatforms()));

        // Only these device types get target firmware versions; any other type keeps 0 for both
        // targets. mDeviceType must be non-null here or equals throws.
        if (mDeviceType.equals("WoLinkPlus")) {
            targetBleVersion = deviceItemBean.getTargetVersion().getHubPlusBleVersion();
            targetWifiVersion = deviceItemBean.getTargetVersion().getHubPlusWifiVersion();
        } else if (mDeviceType.equals("WoLink")) {
            targetBleVersion = deviceItemBean.getTargetVersion().getHubBleVersion();
            targetWifiVersion = deviceItemBean.getTargetVersion().getHubWifiVersion();
        } else if (mDeviceType.equals("WoLinkMini")) {
            targetBleVersion = deviceItemBean.getTargetVersion().getWoLinkMiniBleVersion();
            targetWifiVersion = deviceItemBean.getTargetVersion().getWoLinkMiniWifiVersion();
        } else if (mDeviceType.equals("WoHand")) {
            targetBleVersion = deviceItemBean.getTargetVersion().getWoHandBleVersion();
        } else if (mDeviceType.equals("WoFan")) {
            targetBleVersion = deviceItemBean.getTargetVersion().getWoFanBleVersion();
            targetWifiVersion = deviceItemBean.getTargetVersion().getWoFanWifiVersion();
        } else if (mDeviceType.equals("WoPlug")) {
            targetWifiVersion = deviceItemBean.getTargetVersion().getWoPlugWifiVersion();
            this.netConfigAble = deviceItemBean.getNetConfigAble();
        } else if (mDeviceType.equals("WoMeter")) {
            targetBleVersion = deviceItemBean.getTargetVersion().getWoMeterBleVersion();
        } else if (mDeviceType.equals("WoHumi")) {
            targetWifiVersion = deviceItemBean.getTargetVersion().getWoHumiWifiVersion();
        } else if (mDeviceType.equals("WoButton")) {
            targetBleVersion = deviceItemBean.getTargetVersion().getWoButtonBleVersion();
        } else if (mDeviceType.equals("WoCurtain")) {
            targetBleVersion = deviceItemBean.getTargetVersion().getWoCurtainBleVersion();
            this.inGroup = deviceItemBean.isGroup();
            this.isMainDevice = deviceItemBean.isMaster();
            this.isCalibration = deviceItemBean.isCalibrate();
            // Any direction other than "left" (case-insensitive) maps to 1, so 0 means left and 1
            // means everything else.
            this.openMode = deviceItemBean.getOpenDirection().equalsIgnoreCase("left") ? 0 : 1;
            this.deviceLinks = new ArrayList<>(Arrays.asList(deviceItemBean.getDeviceLinks()));
            this.isLinkage = deviceItemBean.isLinkage();
        }
        this.bleVersion = deviceItemBean.getBle_version();
        this.wifiVersion = deviceItemBean.getWifi_version();
        this.hardWareVersion = deviceItemBean.getHardware_version();
        this.netAddress = deviceItemBean.getDevice_detail().getIp();
        this.model = deviceItemBean.getDevice_detail().getModel();
        this.cloudServiceAble = deviceItemBean.isCloudServiceAble();
        // Runs for every type, so the curtain branch's isLinkage assignment above is always
        // overwritten with the same value.
        this.isLinkage = deviceItemBean.isLinkage();
    }

    @Override
    public String toString() {
        return "WoBasicDevice{" +
                "deviceGroupID='" + deviceGroupID + '\'' +
                ",deviceRoomID='" + deviceRoomID + '\'' +
                ",groupName='" + groupName + '\'' +
                ",roomName='" + roomName + '\'' +
                ", useName='" + useName + '\'' +
                ", useID='" + useID + '\'' +
                ", mDeviceMac='" + mDeviceMac + '\'' +
                ", mDeviceWifiMac='" + mDeviceWifiMac + '\'' +
                ", mDeviceType='" + mDeviceType + '\'' +
                ", isDualStateMode=" + isDualStateMode +
                ", mDeviceName='" + mDeviceName + '\'' +
                ", mParentMac='" + mParentMac + '\'' +
                ", mSubTopic='" + mSubTopic + '\'' +
                ", mPubTopic='" + mPubTopic + '\'' +
                ", isBonded=" + isBonded +
                ", isEncrypted=" + isEncrypted +
                ", isUploaded=" + isUploaded +
                ", keyArray=" + Arrays.toString(keyArray) +
                ", platforms=" + platforms +
                ", targetBleVersion=" + targetBleVersion +
                ", targetWifiVersion=" + targetWifiVersion +
                ", bleVersion=" + bleVersion +
                ", wifiVersion=" + wifiVersion +
                ", hardWareVersion=" + hardWareVersion +
                ", netAddress='" + netAddress + '\'' +
                ", model='" + model + '\'' +
                ", index=" + index +
                '}';
    }

    /**
     * Never returns an empty list: when unset or empty, the list is replaced by one holding this
     * device's own MAC without colons, and that replacement is stored on the object.
     */
    public ArrayList<String> getDeviceLinks() {
        if ((deviceLinks == null) || (deviceLinks.size() < 1)) {
            deviceLinks = new ArrayList<>();
            deviceLinks.add(mDeviceMac.replace(":", ""));
        }
        return deviceLinks;
    }

    /**
     * Builds a one-item command payload, shaped as {"items":[{...}]}, for the widget platform.
     */
    public JSONObject getWidgetDeviceJSON(String deviceCmd) throws JSONException {
        JSONObject result = new JSONObject();
        JSONArray itemsArray = new JSONArray();
        JSONObject tmp = new JSONObject();

        // deviceID is the MAC with colons removed, matching the form used by getDeviceLinks.
        tmp.put("deviceID", this.mDeviceMac.replace(":", ""));
        tmp.put("deviceType", this.mDeviceType);
        tmp.put("cmdType", UnionUtils.UNION_CMD_TYPE_COMMAND);
        tmp.put("parameter", UnionUtils.UNION_DEFAULT_COMMAND_PARAM);
        tmp.put("deviceCmd", deviceCmd);
        tmp.put("version", 1);
        tmp.put("platform", "widget");
        itemsArray.put(tmp);
        result.put("items", itemsArray);
        return result;
    }

    /**
     * Identity is the device MAC alone, compared case-sensitively; a null mDeviceMac on this
     * object throws. hashCode is derived from the MAC to match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof WoBasicDevice)) {
            return false;
        }
        WoBasicDevice tmp = (WoBasicDevice) obj;
        return this.mDeviceMac.equals(tmp.mDeviceMac);
    }

    @Override
    public int hashCode() {
        return mDeviceMac == null ? 0 : mDeviceMac.hashCode();
    }
}
