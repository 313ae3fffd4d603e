package com.valvodor.switchbot.excutelog.bean;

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
 * Device record shared by lists and screens. Only six fields go through Parcel, so every other
 * field comes back at its default after parceling.
 */
public class DeviceItemBean implements Cloneable, Parcelable {

    /**
     * 目标升级版本
     */
    @Expose(serialize = false)
    public TargetVersionBean targetVersion  = new TargetVersionBean();
    private String device_name;
    private DeviceDetailBean device_detail;
    private String  userID;
    private String  device_mac;
    private String  user_name;
    private String[] platforms;
    /**
     * Defaults stand for values not yet reported: hardware_version -1, BLE and Wi-Fi versions 0.
     */
    private int json_version     = 1;
    private int ble_version      = 0;
    private int wifi_version     = 0;
    private int hardware_version = -1;
    private String lastStatus;
    /**
     * 是否有连接权限
     */
    private boolean cloudServiceAble          = false;
    private boolean netConfigAble             = false;
    private boolean isMaster                  = false;
    private boolean isGroup                   = false;
    private boolean isLinkage                 = true;
    private boolean isCalibrate               = false;
    private String  openDirection             = "left";
    private String  deviceRoomID              = "";
    private String  deviceGroupID             = "";
    private String[] deviceLinks;
    /**
     * 本地记录用于主页区分分组
     */
    private String                  groupName                 = "";
    private String                  roomName                 = "";


    public DeviceItemBean() {
    }

    /**
     * Must read fields in the same order writeToParcel writes them.
     */
    protected DeviceItemBean(Parcel in) {
        device_name = in.readString();
        device_detail = in.readParcelable(DeviceDetailBean.class.getClassLoader());
        userID = in.readString();
        device_mac = in.readString();
        user_name = in.readString();
        platforms = in.createStringArray();
    }

    public String getDeviceGroupID() {
        return deviceGroupID;
    }

    public void setDeviceGroupID(String deviceGroupID) {
        this.deviceGroupID = deviceGroupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDeviceRoomID() {
        return deviceRoomID;
    }

    public void setDeviceRoomID(String deviceRoomID) {
        this.deviceRoomID = deviceRoomID;
    }

    public String getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(String lastStatus) {
        this.lastStatus = lastStatus;
    }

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

    public void setNetConfigAble(boolean netConfigAble) {
        this.netConfigAble = netConfigAble;
    }

    public boolean getNetConfigAble() {
        return netConfigAble;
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

    public String[] getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String[] platforms) {
        this.platforms = platforms;
    }

    public void setPlatforms(List<String> platforms) {
        // Throws NullPointerException on a null list.
        this.platforms = platforms.toArray(new String[platforms.size()]);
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

    public boolean isLinkage() {
        return isLinkage;
    }

    public void setLinkage(boolean linkage) {
        isLinkage = linkage;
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
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        // Any subclass such as CurtainDeviceItemBean can equal a plain DeviceItemBean with the
        // same MAC.
        if (!DeviceItemBean.class.isAssignableFrom(o.getClass())) {
            return false;
        }

        DeviceItemBean bean = (DeviceItemBean) o;
        // Two beans match only if both MACs are non-null and equal ignoring case, so beans without
        // a MAC never equal anything, not even themselves.
        return null != device_mac && null != bean.device_mac
                && device_mac.toLowerCase().equals(bean.device_mac.toLowerCase());
    }

    @Override
    public int hashCode() {
        // Hashes the lower-cased MAC, matching equals, which ignores case; "AA:BB" and "aa:bb"
        // are equal and hash alike.
        return 159 + (null == device_mac ? 0 : device_mac.toLowerCase().hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor. Versions, flags, room, group and targetVersion are
     * not written.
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
        // Shallow copy: device_detail, the arrays and targetVersion are shared with the clone.
        return super.clone();
    }

    public static final Creator<DeviceItemBean> CREATOR = new Creator<DeviceItemBean>() {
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
     * Newest firmware versions per device type; 0 means none known.
     */
    public static class TargetVersionBean {
        public int hubPlusBleVersion     = 0;
        public int hubPlusWifiVersion    = 0;
        public int hubBleVersion         = 0;
        public int hubWifiVersion        = 0;
        public int WoLinkMiniBleVersion  = 0;
        public int WoLinkMiniWifiVersion = 0;
        public int WoHandBleVersion      = 0;
        public int WoHumiWifiVersion     = 0;
        public int WoCurtainBleVersion   = 0;
        public int WoButtonBleVersion    = 0;
        public int WoMeterBleVersion     = 0;
        public int WoFanBleVersion       = 0;
        public int WoFanWifiVersion      = 0;
        public int WoPlugWifiVersion     = 0;

        public TargetVersionBean() {
        }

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




    public static class DeviceDetailBean implements Cloneable, Parcelable {

        private String                update_time;
        private String                wifi_mac;
        private String                device_type;
        private String                pubtopic;
        private String                remote;
        private String                version;
        private String                subtopic;
        private String                parent_device;
        private String                ip;
        private String                model = "1";
        private boolean               isEncrypted;
        private List<SupportCmdBean> support_cmd;


        public DeviceDetailBean() {
            support_cmd = new ArrayList<>();
            isEncrypted = false;
        }

        /**
         * Read order must match writeToParcel below, including isEncrypted as one byte and
         * support_cmd last.
         */
        protected DeviceDetailBean(Parcel in) {
            support_cmd = new ArrayList<>();
            isEncrypted = false;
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
            support_cmd = in.createTypedArrayList(SupportCmdBean.CREATOR);
        }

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
            // Null is stored as the all-zero MAC, so the getter only returns null if this setter
            // was never called.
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
            // An empty or null ip is replaced by a fixed placeholder.
            if (TextUtils.isEmpty(ip)) {
                ip = "196:168:6:1";
            }

            this.ip = ip;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            // An empty or null model is ignored, so the field keeps "1" or the last real value.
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

        /**
         * 根据WoHand的控制命令生成support_cmd的item
         *
         * @param device 对应WoHand控制命令
         */
        public void setSupport_cmd(WoDevice device) {
            //不是WoHand不需要添加CMD
            if (!device.mDeviceType.equalsIgnoreCase("WoHand")){
                return;
            }
            //对应字符串根据WoHand控制命令由原始数据添加信息

            String deviceMac = device.mDeviceMac.replace(":", "");

            boolean isDualState = device.isDualStateMode;
            // A normal device gets one "press" command, while dual-state mode gets "turnOn"
            // (packet arg 1) and "turnOff" (packet arg 2).
            if (!isDualState) {
                SupportCmdBean cmdBean = new SupportCmdBean();
                cmdBean.setKey("press");
                String cmdValue = "ACTH SY " + deviceMac + SimpleUtils.cmdToHex(device.newActionREQPacket());
                cmdBean.setValue(cmdValue);
                support_cmd.add(cmdBean);
            } else {
                SupportCmdBean cmdOnBean = new SupportCmdBean();
                cmdOnBean.setKey("turnOn");
                cmdOnBean.setValue("ACTH SY " + deviceMac + SimpleUtils.cmdToHex(device.newOnOffActionREQPacket(1)));
                support_cmd.add(cmdOnBean);

                SupportCmdBean cmdOffBean = new SupportCmdBean();
                cmdOffBean.setKey("turnOff");
                cmdOffBean.setValue("ACTH SY " + deviceMac + SimpleUtils.cmdToHex(device.newOnOffActionREQPacket(2)));
                support_cmd.add(cmdOffBean);
            }
        }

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

        public static class SupportCmdBean implements Cloneable, Parcelable {
            public static final Parcelable.Creator<SupportCmdBean> CREATOR = new Parcelable.Creator<SupportCmdBean>() {
                public DeviceDetailBean.SupportCmdBean createFromParcel(Parcel source) {
                    return new DeviceDetailBean.SupportCmdBean(source);
                }

                public DeviceDetailBean.SupportCmdBean[] newArray(int size) {
                    return new DeviceDetailBean.SupportCmdBean[size];
                }
            };
            private String key;
            private String value;

            public SupportCmdBean() {
            }

            protected SupportCmdBean(Parcel in) {
                this.key = in.readString();
                this.value = in.readString();
            }

            public String getKey() {
                return this.key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return this.value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.key);
                dest.writeString(this.value);
            }

            public int describeContents() {
                return 0;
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
}
