package com.valvodor.switchbot.db.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvodor.switchbot.alarm.base.ObjectWithId;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.bean.DeviceItemBean;

import java.util.Arrays;

@SuppressWarnings("unused")
public class DeviceInfo extends ObjectWithId implements Parcelable {
    /**
     * stateMode, encryptedState and uploadState hold the strings "0" or "1".
     */
    public String useName, useID, deviceMac, wifiMac, deviceName, stateMode, pubTopic, subTopic, deviceType,
            encryptedState, password, uploadState, platforms, parentDevice;
    public boolean synFlag;

    public String getParentDevice() {
        return parentDevice;
    }

    public void setParentDevice(String parentDevice) {
        this.parentDevice = parentDevice;
    }

    public boolean isSynFlag() {
        return synFlag;
    }

    public void setSynFlag(boolean synFlag) {
        this.synFlag = synFlag;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }


    public String getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String platforms) {
        this.platforms = platforms;
    }

    public static DeviceInfo CreateFromDevice(WoDevice device, String password) {
        return new DeviceInfo(device, password);
    }

    public DeviceInfo(WoDevice device, String password) {
        // useName and useID are fixed values here, not taken from the device. deviceMac and
        // wifiMac both come from device.mDeviceMac.
        this.useName = "useName";
        this.useID = "test";
        this.deviceMac = device.mDeviceMac;
        this.wifiMac = device.mDeviceMac;
        this.deviceName = device.mDeviceName;
        this.stateMode = device.isDualStateMode ? "1" : "0";
        this.subTopic = device.mSubTopic;
        this.pubTopic = device.mPubTopic;
        this.deviceType = device.mDeviceType;
        this.encryptedState = device.isEncrypted ? "1" : "0";
        this.password = password;
        this.uploadState = "0";
        // With no parent device this field is a single space, not null or empty.
        this.parentDevice = device.parentDev == null ? " " : device.parentDev.mDeviceMac;
        // The id is the hash of the fields at construction. Later setter calls do not change it,
        // and the password is part of the hash.
        setId(fieldsHash());
    }

    /**
     * Copies identity, mode and topics only. password, uploadState, platforms, parentDevice,
     * synFlag and the id are left unchanged, and useName and useID are reset to the fixed values.
     */
    public void setDeviceInfo(DeviceInfo info) {
        this.useName = "useName";
        this.useID = "test";
        this.deviceMac = info.getDeviceMac();
        this.wifiMac = info.getWifiMac();
        this.deviceName = info.getDeviceName();
        this.stateMode = info.getStateMode();
        this.subTopic = info.getSubTopic();
        this.pubTopic = info.getPubTopic();
        this.deviceType = info.getType();
        this.encryptedState = info.getEncryptedState();
    }

    public DeviceInfo() {
        super();
        // With every field null and synFlag false, fieldsHash() is 0, so the id starts as 0.
        setId(fieldsHash());
    }

    public String getUploadState() {
        return uploadState;
    }

    public void setUploadState(String uploadState) {
        this.uploadState = uploadState;
    }

    public String getSubTopic() {
        return subTopic;
    }

    public void setSubTopic(String subTopic) {
        this.subTopic = subTopic;
    }

    public String getPubTopic() {
        return pubTopic;
    }

    public void setPubTopic(String pubTopic) {
        this.pubTopic = pubTopic;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public String getUseID() {
        return useID;
    }

    public void setUseID(String useID) {
        this.useID = useID;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getStateMode() {
        return stateMode;
    }

    public void setStateMode(String stateMode) {
        this.stateMode = stateMode;
    }

    public String getType() {
        return deviceType;
    }

    public void setType(String type) {
        this.deviceType = type;
    }

    public String getEncryptedState() {
        return encryptedState;
    }

    public void setEncryptedState(String encryptedState) {
        this.encryptedState = encryptedState;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "useName='" + useName + '\'' +
                ", useID='" + useID + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", stateMode='" + stateMode + '\'' +
                ", subTopic='" + subTopic + '\'' +
                ", pubTopic='" + pubTopic + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", encryptedState='" + encryptedState + '\'' +
                ", password='" + password + '\'' +
                ", uploadState='" + uploadState + '\'' +
                ", platforms='" + platforms + '\'' +
                ", parentDevice='" + parentDevice + '\'' +
                ", synFlag=" + synFlag +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceInfo)) return false;

        DeviceInfo that = (DeviceInfo) o;

        // Equality depends on deviceMac alone. This object's deviceMac must be non-null.
        return (this.getDeviceMac().equals(that.getDeviceMac()));
    }


    @Override
    public int hashCode() {
        return getDeviceMac() != null ? getDeviceMac().hashCode() : 0;
    }

    private int fieldsHash() {
        // Every field takes part, combined with multiplier 31. The int arithmetic wraps on
        // overflow.
        int result = getUseName() != null ? getUseName().hashCode() : 0;
        result = 31 * result + (getUseID() != null ? getUseID().hashCode() : 0);
        result = 31 * result + (getDeviceMac() != null ? getDeviceMac().hashCode() : 0);
        result = 31 * result + (getWifiMac() != null ? getWifiMac().hashCode() : 0);
        result = 31 * result + (getDeviceName() != null ? getDeviceName().hashCode() : 0);
        result = 31 * result + (getStateMode() != null ? getStateMode().hashCode() : 0);
        result = 31 * result + (getSubTopic() != null ? getSubTopic().hashCode() : 0);
        result = 31 * result + (getPubTopic() != null ? getPubTopic().hashCode() : 0);
        result = 31 * result + (getDeviceType() != null ? getDeviceType().hashCode() : 0);
        result = 31 * result + (getEncryptedState() != null ? getEncryptedState().hashCode() : 0);
        result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
        result = 31 * result + (getUploadState() != null ? getUploadState().hashCode() : 0);
        result = 31 * result + (getPlatforms() != null ? getPlatforms().hashCode() : 0);
        result = 31 * result + (getParentDevice() != null ? getParentDevice().hashCode() : 0);
        result = 31 * result + (isSynFlag() ? 1 : 0);
        return result;
    }

    public DeviceInfo(DeviceItemBean device) {
        this.useName = device.getUser_name();
        this.useID = device.getUserID();
        // Inserts ':' after every pair except the last and uppercases the result: "a1b2c3d4e5f6"
        // becomes "A1:B2:C3:D4:E5:F6", and an odd length such as "abc" becomes "AB:C".
        this.deviceMac = device.getDevice_mac().replaceAll("..(?!$)", "$0:").toUpperCase();
        this.wifiMac = device.getDevice_detail().getWifi_mac().replaceAll("..(?!$)", "$0:").toUpperCase();
        this.deviceType = device.getDevice_detail().getDevice_type();
        this.deviceName = device.getDevice_name();
        // Exactly one supported command gives single mode "0". Any other count, including zero,
        // gives "1".
        this.stateMode = device.getDevice_detail().getSupport_cmd().size() == 1 ? "0" : "1";
        this.subTopic = device.getDevice_detail().getSubtopic();
        this.pubTopic = device.getDevice_detail().getPubtopic();
        this.encryptedState = device.getDevice_detail().isEncrypted() ? "1" : "0";
        this.password = "";
        // Strips the brackets from Arrays.toString: {"a","b"} gives "a, b", an empty array gives
        // "", and a null array gives "null".
        this.platforms = Arrays.toString(device.getPlatforms()).replace("[", "").replace("]", "");
        this.parentDevice = device.getDevice_detail().getParent_device();
        setId(fieldsHash());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in DeviceInfo(Parcel). The id is not written.
        dest.writeString(this.useName);
        dest.writeString(this.useID);
        dest.writeString(this.deviceMac);
        dest.writeString(this.wifiMac);
        dest.writeString(this.deviceName);
        dest.writeString(this.stateMode);
        dest.writeString(this.subTopic);
        dest.writeString(this.pubTopic);
        dest.writeString(this.deviceType);
        dest.writeString(this.encryptedState);
        dest.writeString(this.password);
        dest.writeString(this.uploadState);
        dest.writeString(this.platforms);
        dest.writeString(this.parentDevice);
        // synFlag is written as a byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.synFlag ? (byte) 1 : (byte) 0);
    }

    /**
     * No setId call here, so an unparceled object does not get the id it had before.
     */
    protected DeviceInfo(Parcel in) {
        this.useName = in.readString();
        this.useID = in.readString();
        this.deviceMac = in.readString();
        this.wifiMac = in.readString();
        this.deviceName = in.readString();
        this.stateMode = in.readString();
        this.subTopic = in.readString();
        this.pubTopic = in.readString();
        this.deviceType = in.readString();
        this.encryptedState = in.readString();
        this.password = in.readString();
        this.uploadState = in.readString();
        this.platforms = in.readString();
        this.parentDevice = in.readString();
        this.synFlag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
