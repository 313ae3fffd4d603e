package com.weldaza.remote.deviceroom;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.weldaza.remote.bean.HttpGetRespondBean;
import com.weldaza.remote.room.BasicRemoteItem;
import com.weldaza.remote.room.KeyMapConvert;
import com.weldaza.remote.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Entity(tableName = "Remote_Device_TABLE")
public class RemoteDeviceItem implements Parcelable {

    @ColumnInfo
    public int dbVersion = 12;

    @ColumnInfo(name = "SERIAL")
    public int serial;

    @NonNull
    @ColumnInfo(name = "remoteID")
    @PrimaryKey
    public String remoteID;

    @ColumnInfo(name = "BRAND_CN")
    public String brandCn = "no_brandCn";

    @ColumnInfo(name = "BRAND_EN")
    public String brandEn = "no_brandEn";

    @ColumnInfo(name = "MODEL")
    public String model = "no_model";

    @ColumnInfo(name = "PINYIN")
    public String pinyin = "no_pinin";

    @ColumnInfo(name = "CODE", typeAffinity = ColumnInfo.BLOB)
    private byte[] code;

    @ColumnInfo
    private String parentHubMac;

    @ColumnInfo
    private String userName;

    @ColumnInfo
    private String createTime;

    @ColumnInfo
    private int matchMethod = -1;

    @ColumnInfo
    private int deviceType;

    @ColumnInfo
    private String deviceName;

    @ColumnInfo(name = "PRIORITY")
    public String priority = "0";
    @ColumnInfo(name = "AC_TYPE")
    public String acType = "0";
    @ColumnInfo(name = "HXD_INDEX")
    public String hxdIndex = "0";
    @ColumnInfo(name = "CODE_TYPE")
    public String codeType = "1";
    @Ignore
    private String sn = "no_sn";
    @ColumnInfo
    @TypeConverters(KeyDetailConvert.class)
    public List<KeyDetail> keyDetail = new ArrayList<>();

    @ColumnInfo(name = "KEY_MAP")
    @TypeConverters(KeyMapConvert.class)
    public List<BasicRemoteItem.KeyMap> keyMap = new ArrayList<>();

    public RemoteDeviceItem() {
    }


    /**
     * Fields are read in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field here without the same change there shifts every later value. keyDetail is
     * not parcelled, so a parcelled copy always comes back with an empty keyDetail list.
     */
    protected RemoteDeviceItem(Parcel in) {
        serial = in.readInt();
        remoteID = in.readString();
        brandCn = in.readString();
        brandEn = in.readString();
        model = in.readString();
        pinyin = in.readString();
        code = in.createByteArray();
        parentHubMac = in.readString();
        userName = in.readString();
        createTime = in.readString();
        matchMethod = in.readInt();
        deviceType = in.readInt();
        deviceName = in.readString();
        sn = in.readString();
        hxdIndex = in.readString();
        acType = in.readString();
        codeType = in.readString();
        // Reads the list written by writeTypedList; createTypedArrayList gives null when a null
        // list was written.
        keyMap = in.createTypedArrayList(BasicRemoteItem.KeyMap.CREATOR);
        priority = in.readString();
        dbVersion = in.readInt();
    }

    public static final Creator<RemoteDeviceItem> CREATOR = new Creator<RemoteDeviceItem>() {
        @Override
        public RemoteDeviceItem createFromParcel(Parcel in) {
            return new RemoteDeviceItem(in);
        }

        @Override
        public RemoteDeviceItem[] newArray(int size) {
            return new RemoteDeviceItem[size];
        }
    };


    /**
     * Builds an entity from a server item. A code of "no_data" in any case, or an empty code,
     * leaves code null; a string that fails Base64 decoding is only logged and also leaves code
     * null.
     */
    public RemoteDeviceItem(HttpGetRespondBean.BodyBean.ItemsBean itemsBean) {
        this.serial = itemsBean.getSerial();
        this.remoteID = itemsBean.getRemoteID();
        this.brandEn = itemsBean.getBrandEn();
        // The lower-case comparison means "NO_DATA" and "No_Data" count as absent as well.
        if (!TextUtils.isEmpty(itemsBean.getCode()) && !itemsBean.getCode().toLowerCase().equals("no_data")) {
            try {
                this.code = Base64.decode(itemsBean.getCode().getBytes("UTF-8"), Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.dbVersion = itemsBean.getDbVersion();
        this.parentHubMac = itemsBean.getParentHubMac();
        this.userName = itemsBean.getUserName();
        this.createTime = itemsBean.getCreateTime();
        this.deviceType = itemsBean.getType();
        this.deviceName = itemsBean.getRemoteName();
        this.acType = itemsBean.acType;
        this.codeType = itemsBean.codeType;
        this.priority = itemsBean.priority;
        this.keyDetail = itemsBean.getKeyDetail();

        // keyMap text is a ';'-separated list of "key:startIndex:keyLength" triples, e.g.
        // "0x10:0:4;0x11:4:4" gives two entries with keys 16 and 17. Empty text or "nokeymap" in
        // any case yields an empty list.
        if (TextUtils.isEmpty(itemsBean.keyMap) || "nokeymap".equals(itemsBean.keyMap.toLowerCase())) {
            this.keyMap = new ArrayList<>();
        } else {
            this.keyMap = new ArrayList<>();
            String[] temp = itemsBean.keyMap.split(";");
            for (String s : temp) {
                // An entry with fewer than three ':'-separated parts throws
                // ArrayIndexOutOfBoundsException, and non-numeric parts throw
                // NumberFormatException; neither is caught, so one bad entry fails the whole
                // constructor.
                String[] split = s.split(":");
                BasicRemoteItem.KeyMap keyMap = new BasicRemoteItem.KeyMap();
                // Integer.decode accepts hex ("0x1F", "#1F"), octal ("017") and decimal, unlike
                // the two parseInt calls below, which accept decimal only.
                keyMap.key = Integer.decode(split[0]);
                keyMap.startIndex = Integer.parseInt(split[1]);
                keyMap.keyLength = Integer.parseInt(split[2]);
                this.keyMap.add(keyMap);
            }
        }

    }

    /**
     * Room ignores this constructor. Each call gets a new remoteID from Utils.getFormatRemoteID
     * rather than one taken from remoteItem, and brand, model and pinyin fall back to their "no_"
     * defaults when isEmpty holds.
     */
    @Ignore
    public RemoteDeviceItem(BasicRemoteItem remoteItem) {
        setBrandCn(isEmpty(remoteItem.getBrandCn()) ? "no_brandCn" : remoteItem.getBrandCn());
        setBrandEn(isEmpty(remoteItem.getBrandEn()) ? "no_brandEn" : remoteItem.getBrandEn());
        setCode(remoteItem.getCode());
        setModel(isEmpty(remoteItem.getModel()) ? "no_model" : remoteItem.getModel());
        setPinyin(isEmpty(remoteItem.getPinyin()) ? "no_pinin" : remoteItem.getPinyin());
        setSerial(remoteItem.getSerial());
        setRemoteID(Utils.getFormatRemoteID());
        this.acType = remoteItem.acType;
        this.codeType = remoteItem.codeType;
        this.priority = remoteItem.priority;
        this.keyMap = remoteItem.getKeyMap();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serial);
        dest.writeString(remoteID);
        dest.writeString(brandCn);
        dest.writeString(brandEn);
        dest.writeString(model);
        dest.writeString(pinyin);
        dest.writeByteArray(code);
        dest.writeString(parentHubMac);
        dest.writeString(userName);
        dest.writeString(createTime);
        dest.writeInt(matchMethod);
        dest.writeInt(deviceType);
        dest.writeString(deviceName);
        dest.writeString(sn);
        dest.writeString(hxdIndex);
        dest.writeString(acType);
        dest.writeString(codeType);
        // writeTypedList accepts a null list, and the reader then restores it as null, not as an
        // empty list.
        dest.writeTypedList(keyMap);
        dest.writeString(priority);
        dest.writeInt(dbVersion);
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public static class KeyDetail {
        public String code = "";
        public String keyName = "";
        @Ignore
        private boolean mStudy;

        public boolean isStudy() {
            return mStudy;
        }

        /**
         * An empty code decodes to an empty array; text that is not valid Base64 makes
         * Base64.decode throw IllegalArgumentException.
         */
        public byte[] getByteCode() {
            byte[] bytes = {};
            try {
                bytes = code.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return Base64.decode(bytes, Base64.DEFAULT);
        }

        public void setCode(byte[] bytes) {
            // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the stored
            // string.
            byte[] encode = Base64.encode(bytes, Base64.NO_WRAP);
            code = new String(encode);
        }

        public void setStudy(boolean study) {
            mStudy = study;
        }

        @Override
        public String toString() {
            return "KeyDetail{" +
                    "code='" + code + '\'' +
                    ", keyName='" + keyName + '\'' +
                    ", mStudy=" + mStudy +
                    '}';
        }
    }


    public String getRemoteID() {
        return remoteID;
    }

    public void setRemoteID(String mRemoteID) {
        this.remoteID = mRemoteID;
    }


    /**
     * True for null, "" or the literal text "null" in any letter case, so a source that sends the
     * word null is treated as having no value.
     */
    public static boolean isEmpty(String key) {
        return TextUtils.isEmpty(key) || "NULL".equals(key.toUpperCase());
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getParentHubMac() {
        return parentHubMac;
    }

    public void setParentHubMac(String parentHubMac) {
        this.parentHubMac = parentHubMac;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMatchMethod() {
        return matchMethod;
    }

    public void setMatchMethod(int matchMethod) {
        this.matchMethod = matchMethod;
    }


    public int getDeviceType() {
        return deviceType;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public String getBrandCn() {
        return brandCn;
    }

    public void setBrandCn(String brandCn) {
        this.brandCn = brandCn;
    }

    public String getBrandEn() {
        return brandEn;
    }

    public void setBrandEn(String brandEn) {
        this.brandEn = brandEn;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public byte[] getCode() {
        return code;
    }

    public void setCode(byte[] code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "RemoteDeviceItem{" +
                "serial=" + serial +
                ", remoteID='" + remoteID + '\'' +
                ", brandCn='" + brandCn + '\'' +
                ", brandEn='" + brandEn + '\'' +
                ", model='" + model + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", code=" + Arrays.toString(code) +
                ", parentHubMac='" + parentHubMac + '\'' +
                ", userName='" + userName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", matchMethod=" + matchMethod +
                ", deviceType=" + deviceType +
                ", deviceName='" + deviceName + '\'' +
                ", sn='" + sn + '\'' +
                ", hxdIndex='" + hxdIndex + '\'' +
                ", acType='" + acType + '\'' +
                ", codeType='" + codeType + '\'' +
                ", keyDetail=" + keyDetail +
                ", keyMap=" + keyMap +
                ", priority='" + priority + '\'' +
                '}';
    }
}
