package com.valvodor.switchbot.http.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.utils.SimpleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base device record, used both as a JSON bean and as a Parcelable; only some fields cross the
 * parcel boundary.
 */
public class DeviceItemBean implements Cloneable, Parcelable {
    private String device_name;
    private DeviceDetailBean device_detail;
    private String userID;
    private String device_mac;
    private String user_name;
    private String []platforms;
    private String[] deviceLinks;
    /**
     * Excluded from serialization by Expose, and never written to a parcel, so a device read from
     * a parcel gets a fresh TargetVersionBean with every version at 0.
     */
    @Expose(serialize = false)
    public TargetVersionBean targetVersion = new TargetVersionBean();
    /**
     * Version defaults: json 1, ble and wifi 0, hardware -1. None of these, nor the flags below,
     * are parcelled, so unparcelled objects always fall back to them.
     */
    private int json_version = 1;
    private int ble_version = 0;
    private int wifi_version = 0;
    private int hardware_version  = -1;
    private boolean isMaster = false;
    private boolean isGroup = false;
    private boolean isCalibrate = false;
    private String openDirection = "left";
    private boolean cloudServiceAble = false;

    public TargetVersionBean getTargetVersion() {
        return targetVersion;
    }

    public boolean isCloudServiceAble() {
        return cloudServiceAble;
    }

    public void setCloudServiceAble(boolean cloudServiceAble) {
        this.cloudServiceAble = cloudServiceAble;
    }

    public void setTargetVersion(TargetVersionBean targetVersion) {
        this.targetVersion = targetVersion;
    }

    public int getJson_version() {
        return json_version;
    }

    public void setJson_version(int json_version) {
        this.json_version = json_version;
    }

    public int getHardware_version() {
        return hardware_version;
    }

    public void setHardware_version(int hardware_version) {
        this.hardware_version = hardware_version;
    }

    public int getBle_version() {
        return ble_version;
    }

    public void setBle_version(int ble_version) {
        this.ble_version = ble_version;
    }

    public int getWifi_version() {
        return wifi_version;
    }

    public void setWifi_version(int wifi_version) {
        this.wifi_version = wifi_version;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; add, remove or reorder a
     * field in one place only and every later field is misread.
     */
    protected DeviceItemBean(Parcel in) {
        device_name = in.readString();
        device_detail = in.readParcelable(DeviceDetailBean.class.getClassLoader());
        userID = in.readString();
        device_mac = in.readString();
        user_name = in.readString();
        platforms = in.createStringArray();
    }

    public String[] getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String[] platforms) {
        this.platforms = platforms;
    }

    /**
     * Throws NullPointerException on a null list; an empty list yields an empty array, not null.
     */
    public void setPlatforms(List<String> platforms) {
        this.platforms = platforms.toArray(new String[platforms.size()]);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public DeviceDetailBean getDevice_detail() {
        return device_detail;
    }

    public void setDevice_detail(DeviceDetailBean device_detail) {
        this.device_detail = device_detail;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public DeviceItemBean() {
    }

    public boolean isMaster() {
        return isMaster;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isCalibrate() {
        return isCalibrate;
    }

    public void setCalibrate(boolean calibrate) {
        isCalibrate = calibrate;
    }

    public String getOpenDirection() {
        return openDirection;
    }

    public void setOpenDirection(String openDirection) {
        this.openDirection = openDirection;
    }

    public String[] getDeviceLinks() {
        return deviceLinks;
    }

    public void setDeviceLinks(String[] deviceLinks) {
        this.deviceLinks = deviceLinks;
    }

    @Override
    public String toString() {
        return "DeviceItemBean{" +
                "device_name='" + device_name + '\'' +
                ", device_detail=" + device_detail +
                ", userID='" + userID + '\'' +
                ", device_mac='" + device_mac + '\'' +
                ", user_name='" + user_name + '\'' +
                ", platforms=" + Arrays.toString(platforms) +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        // Accepts any subclass, so a CurtainDeviceItemBean can equal a plain DeviceItemBean with
        // the same MAC, and equality runs both ways.
        if (!(DeviceItemBean.class.isAssignableFrom(obj.getClass()))) return false;

        final DeviceItemBean other = (DeviceItemBean) obj;

        // devices are equal when their MAC addresses match, ignoring case
        if (device_mac != null && other.device_mac != null
                && device_mac.toLowerCase().equals(other.device_mac.toLowerCase())) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the lower-cased MAC, matching equals, which ignores case; "AA:BB" and "aa:bb"
        // are equal and hash alike.
        return 159 + (this.device_mac != null ? this.device_mac.toLowerCase().hashCode() : 0);
    }

    /**
     * Writes only name, detail, userID, MAC, user name and platforms; versions, flags, deviceLinks
     * and targetVersion are lost in transfer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device_name);
        dest.writeParcelable(device_detail, flags);
        dest.writeString(userID);
        dest.writeString(device_mac);
        dest.writeString(user_name);
        dest.writeStringArray(platforms);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: device_detail, platforms, deviceLinks and targetVersion stay shared with
        // the clone.
        return super.clone();
    }

    public static final Parcelable.Creator<DeviceItemBean> CREATOR = new Parcelable.Creator<DeviceItemBean>() {
        @Override
        public DeviceItemBean createFromParcel(Parcel in) {
            return new DeviceItemBean(in);
        }

        @Override
        public DeviceItemBean[] newArray(int size) {
            return new DeviceItemBean[size];
        }
    };

    /**
     * Device detail block; several setters substitute defaults, so a field's value can differ from
     * what the JSON held.
     */
    public static class DeviceDetailBean implements Cloneable, Parcelable {
        private String update_time;
        private String wifi_mac;
        private String device_type;
        private String pubtopic;
        private String remote;
        private String version;
        private String subtopic;
        private String parent_device;
        private String ip;
        /**
         * Defaults to "1", and setModel keeps this whenever the incoming value is null or empty.
         */
        private String model = "1";
        private boolean isEncrypted = false;
        private List<SupportCmdBean> support_cmd = new ArrayList<>();

        public boolean isEncrypted() {
            return isEncrypted;
        }

        public void setEncrypted(boolean encrypted) {
            isEncrypted = encrypted;
        }

        public String getParent_device() {
            return parent_device;
        }

        public void setParent_device(String parent_device) {
            // A null parent becomes the all-zero MAC string, so getParent_device returns null only
            // if the field was never set or came from a parcel.
            if (parent_device == null) {
                this.parent_device = "00:00:00:00:00:00";
            } else {
                this.parent_device = parent_device;
            }
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getWifi_mac() {
            return wifi_mac;
        }

        public void setWifi_mac(String wifi_mac) {
            this.wifi_mac = wifi_mac;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public String getPubtopic() {
            return pubtopic;
        }

        public void setPubtopic(String pubtopic) {
            this.pubtopic = pubtopic;
        }

        public String getRemote() {
            return remote;
        }

        public void setRemote(String remote) {
            this.remote = remote;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getSubtopic() {
            return subtopic;
        }

        public void setSubtopic(String subtopic) {
            this.subtopic = subtopic;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            // A null or empty ip is replaced with the fixed string shown, so callers cannot tell a
            // missing ip from a real one.
            this.ip = TextUtils.isEmpty(ip) ? "196:168:6:1" : ip;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            //没有该字段时，保留默认值1
            if (!TextUtils.isEmpty(model)) {
                this.model = model;
            }
        }

        public List<SupportCmdBean> getSupport_cmd() {
            return support_cmd;
        }

        public void setSupport_cmd(List<SupportCmdBean> support_cmd) {
            this.support_cmd = support_cmd;
        }

        public DeviceDetailBean() {
        }

        /**
         * Appends to support_cmd without clearing it first, so calling this twice for the same
         * device leaves duplicate entries.
         */
        public void setSupport_cmd(WoDevice woDevice) {
            String value = "";
            // Only devices whose type is WoHand, in any case, get commands; any other type returns
            // with the list untouched. A null type throws NullPointerException.
            if (!woDevice.mDeviceType.equalsIgnoreCase("WoHand")) return;
            // Colons are removed, so "AA:BB:CC:DD:EE:FF" goes in as "AABBCCDDEEFF" after the "ACTH
            // SY " prefix.
            String mac = woDevice.mDeviceMac.replace(":", "");
            // A single-state device gets one "press" command; a dual-state device gets "turnOn"
            // from argument 1 and "turnOff" from argument 2 instead.
            if (!woDevice.isDualStateMode) {
                value = "ACTH SY " + mac + SimpleUtils.cmdToHex(woDevice.newActionREQPacket());
                SupportCmdBean supportCmdBean = new SupportCmdBean();
                supportCmdBean.setKey("press");
                supportCmdBean.setValue(value);
                support_cmd.add(supportCmdBean);
            } else {
                value = "ACTH SY " + mac + SimpleUtils.cmdToHex(woDevice.newOnOffActionREQPacket(1));
                SupportCmdBean supportCmdBeanOn = new SupportCmdBean();
                supportCmdBeanOn.setKey("turnOn");
                supportCmdBeanOn.setValue(value);
                support_cmd.add(supportCmdBeanOn);

                value = "ACTH SY " + mac + SimpleUtils.cmdToHex(woDevice.newOnOffActionREQPacket(2));
                SupportCmdBean supportCmdBeanOff = new SupportCmdBean();
                supportCmdBeanOff.setKey("turnOff");
                supportCmdBeanOff.setValue(value);
                support_cmd.add(supportCmdBeanOff);
            }

        }

        /**
         * The read order must mirror writeToParcel field for field; isEncrypted travels as one
         * byte, 0 meaning false.
         */
        protected DeviceDetailBean(Parcel in) {
            update_time = in.readString();
            wifi_mac = in.readString();
            device_type = in.readString();
            pubtopic = in.readString();
            remote = in.readString();
            version = in.readString();
            subtopic = in.readString();
            parent_device = in.readString();
            ip = in.readString();
            model = in.readString();
            isEncrypted = in.readByte() != 0;
            // Returns null when a null list was written, so support_cmd can be null after
            // unparcelling even though it defaults to an empty list.
            support_cmd = in.createTypedArrayList(SupportCmdBean.CREATOR);
        }

        public static final Creator<DeviceDetailBean> CREATOR = new Creator<DeviceDetailBean>() {
            @Override
            public DeviceDetailBean createFromParcel(Parcel in) {
                return new DeviceDetailBean(in);
            }

            @Override
            public DeviceDetailBean[] newArray(int size) {
                return new DeviceDetailBean[size];
            }
        };

        @Override
        public String toString() {
            return "DeviceDetailBean{" +
                    "update_time='" + update_time + '\'' +
                    ", wifi_mac='" + wifi_mac + '\'' +
                    ", device_type='" + device_type + '\'' +
                    ", pubtopic='" + pubtopic + '\'' +
                    ", remote='" + remote + '\'' +
                    ", version='" + version + '\'' +
                    ", subtopic='" + subtopic + '\'' +
                    ", parent_device='" + parent_device + '\'' +
                    ", ip='" + ip + '\'' +
                    ", model='" + model + '\'' +
                    ", isEncrypted=" + isEncrypted +
                    ", support_cmd=" + support_cmd +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(update_time);
            dest.writeString(wifi_mac);
            dest.writeString(device_type);
            dest.writeString(pubtopic);
            dest.writeString(remote);
            dest.writeString(version);
            dest.writeString(subtopic);
            dest.writeString(parent_device);
            dest.writeString(ip);
            dest.writeString(model);
            dest.writeByte((byte) (isEncrypted ? 1 : 0));
            dest.writeTypedList(support_cmd);
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * A command as a key/value pair, where key names the action and value holds the command
         * string.
         */
        public static class SupportCmdBean implements Cloneable, Parcelable {

            public SupportCmdBean() {
            }

            private String key;
            private String value;

            protected SupportCmdBean(Parcel in) {
                key = in.readString();
                value = in.readString();
            }

            public static final Creator<SupportCmdBean> CREATOR = new Creator<SupportCmdBean>() {
                @Override
                public SupportCmdBean createFromParcel(Parcel in) {
                    return new SupportCmdBean(in);
                }

                @Override
                public SupportCmdBean[] newArray(int size) {
                    return new SupportCmdBean[size];
                }
            };

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(key);
                dest.writeString(value);
            }

            @Override
            public String toString() {
                return "SupportCmdBean{" +
                        "key='" + key + '\'' +
                        ", value='" + value + '\'' +
                        '}';
            }
        }
    }
    /**
     * Per-model target firmware versions, all 0 by default; capitalisation differs between fields,
     * and JSON keys must match those names exactly.
     */
    public static class TargetVersionBean {
        public int hubPlusBleVersion = 0;
        public int hubPlusWifiVersion = 0;
        public int hubBleVersion = 0;
        public int hubWifiVersion = 0;
        public int WoLinkMiniBleVersion = 0;
        public int WoLinkMiniWifiVersion = 0;
        public int WoHandBleVersion = 0;
        public int WoHumiWifiVersion = 0;
        public int WoCurtainBleVersion = 0;
        public int WoButtonBleVersion = 0;
        public int WoMeterBleVersion = 0;
        public int WoFanBleVersion = 0;
        public int WoFanWifiVersion = 0;
        public int WoPlugWifiVersion = 0;

        public int getWoButtonBleVersion() {
            return WoButtonBleVersion;
        }

        public void setWoButtonBleVersion(int woButtonBleVersion) {
            WoButtonBleVersion = woButtonBleVersion;
        }

        public int getWoCurtainBleVersion() {
            return WoCurtainBleVersion;
        }

        public void setWoCurtainBleVersion(int woCurtainBleVersion) {
            WoCurtainBleVersion = woCurtainBleVersion;
        }

        public void setWoLinkMiniBleVersion(int woLinkMiniBleVersion) {
            WoLinkMiniBleVersion = woLinkMiniBleVersion;
        }

        public void setWoLinkMiniWifiVersion(int woLinkMiniWifiVersion) {
            WoLinkMiniWifiVersion = woLinkMiniWifiVersion;
        }

        public void setWoHandBleVersion(int woHandBleVersion) {
            WoHandBleVersion = woHandBleVersion;
        }


        public void setWoMeterBleVersion(int woMeterBleVersion) {
            WoMeterBleVersion = woMeterBleVersion;
        }

        public void setWoFanBleVersion(int woFanBleVersion) {
            WoFanBleVersion = woFanBleVersion;
        }

        public void setWoFanWifiVersion(int woFanWifiVersion) {
            WoFanWifiVersion = woFanWifiVersion;
        }

        public void setWoPlugWifiVersion(int woPlugWifiVersion) {
            WoPlugWifiVersion = woPlugWifiVersion;
        }

        public int getWoHumiWifiVersion() {
            return WoHumiWifiVersion;
        }

        public void setWoHumiWifiVersion(int woHumiWifiVersion) {
            WoHumiWifiVersion = woHumiWifiVersion;
        }

        public int getWoMeterBleVersion() {
            return WoMeterBleVersion;
        }

        public int getWoFanBleVersion() {
            return WoFanBleVersion;
        }

        public int getWoFanWifiVersion() {
            return WoFanWifiVersion;
        }

        public int getWoPlugWifiVersion() {
            return WoPlugWifiVersion;
        }

        public int getWoHandBleVersion() {
            return WoHandBleVersion;
        }

        public int getHubPlusBleVersion() {
            return hubPlusBleVersion;
        }

        public void setHubPlusBleVersion(int hubPlusBleVersion) {
            this.hubPlusBleVersion = hubPlusBleVersion;
        }

        public int getHubPlusWifiVersion() {
            return hubPlusWifiVersion;
        }

        public void setHubPlusWifiVersion(int hubPlusWifiVersion) {
            this.hubPlusWifiVersion = hubPlusWifiVersion;
        }

        public int getWoLinkMiniBleVersion() {
            return WoLinkMiniBleVersion;
        }

        public int getWoLinkMiniWifiVersion() {
            return WoLinkMiniWifiVersion;
        }

        public int getHubBleVersion() {
            return hubBleVersion;
        }

        public void setHubBleVersion(int hubBleVersion) {
            this.hubBleVersion = hubBleVersion;
        }

        public int getHubWifiVersion() {
            return hubWifiVersion;
        }

        public void setHubWifiVersion(int hubWifiVersion) {
            this.hubWifiVersion = hubWifiVersion;
        }
    }
}
