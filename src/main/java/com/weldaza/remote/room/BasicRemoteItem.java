package com.weldaza.remote.room;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared column set and Parcelable form for every device table entity; subclasses add only a table
 * name.
 */
public class BasicRemoteItem implements Parcelable {

    /**
     * Boxed so the parcel can carry null; getId unboxes and throws on a null id.
     */
    @ColumnInfo(name = "ID")
    @PrimaryKey
    public Integer id;

    @ColumnInfo(name = "SERIAL")
    public Integer serial;

    @ColumnInfo(name = "BRAND_CN")
    public String brandCn;

    @ColumnInfo(name = "BRAND_EN")
    public String brandEn;

    @ColumnInfo(name = "MODEL")
    public String model;

    @ColumnInfo(name = "PINYIN")
    public String pinyin;

    /**
     * Stored as a BLOB; toString prints it in full, so large codes make long logs.
     */
    @ColumnInfo(name = "CODE", typeAffinity = ColumnInfo.BLOB)
    private byte[] code;

    @ColumnInfo(name = "HXD_INDEX")
    public String hxdIndex = "0";

    @ColumnInfo(name = "AC_TYPE")
    public String acType = "0";

    @ColumnInfo(name = "CODE_TYPE")
    public String codeType = "1";

    /**
     * Persisted as "key:start:length" text by KeyMapConvert; the per-key code bytes are not
     * stored.
     */
    @ColumnInfo(name="KEY_MAP")
    @TypeConverters(KeyMapConvert.class)
    public List<KeyMap> keyMap = new ArrayList<>();

    @ColumnInfo(name = "PRIORITY")
    public String priority = "0";

    /**
     * Kept only in memory for sorting, yet it still travels through the parcel.
     */
    @Ignore
    private double smartSortValue;

    public BasicRemoteItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change must be mirrored
     * there or later fields shift.
     */
    protected BasicRemoteItem(Parcel in) {
        // A leading 0 byte marks a null Integer, 1 means an int follows.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            serial = null;
        } else {
            serial = in.readInt();
        }
        brandCn = in.readString();
        brandEn = in.readString();
        model = in.readString();
        pinyin = in.readString();
        code = in.createByteArray();
        hxdIndex = in.readString();
        acType = in.readString();
        codeType = in.readString();
        priority = in.readString();
        smartSortValue = in.readDouble();
        // Appends into the field-initialised empty list rather than replacing it.
        in.readTypedList(keyMap, KeyMap.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a presence byte before each nullable Integer so the reader can restore null.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (serial == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(serial);
        }
        dest.writeString(brandCn);
        dest.writeString(brandEn);
        dest.writeString(model);
        dest.writeString(pinyin);
        dest.writeByteArray(code);
        dest.writeString(hxdIndex);
        dest.writeString(acType);
        dest.writeString(codeType);
        dest.writeString(priority);
        dest.writeDouble(smartSortValue);
        // Written last, matching the final read in the parcel constructor.
        dest.writeTypedList(keyMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BasicRemoteItem> CREATOR = new Creator<BasicRemoteItem>() {
        @Override
        public BasicRemoteItem createFromParcel(Parcel in) {
            return new BasicRemoteItem(in);
        }

        @Override
        public BasicRemoteItem[] newArray(int size) {
            return new BasicRemoteItem[size];
        }
    };

    public void setSerial(Integer serial) {
        this.serial = serial;
    }

    public String getHxdIndex() {
        return hxdIndex;
    }

    public void setHxdIndex(String hxdIndex) {
        this.hxdIndex = hxdIndex;
    }

    public String getAcType() {
        return acType;
    }

    public void setAcType(String acType) {
        this.acType = acType;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public List<KeyMap> getKeyMap() {
        return keyMap;
    }

    public void setKeyMap(List<KeyMap> keyMap) {
        this.keyMap = keyMap;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * Unboxes id, so a null id throws NullPointerException.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Unboxes serial, so a null serial throws NullPointerException.
     */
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
        return "BasicItem{" +
                "id=" + id +
                ", serial=" + serial +
                ", brandCn='" + brandCn + '\'' +
                ", brandEn='" + brandEn + '\'' +
                ", model='" + model + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", code=" + Arrays.toString(code) +
                '}';
    }

    /** 排序辅助的smartSortValue值，只存在内存中，不入库 */
    public double getSmartSortValue() {
        return smartSortValue;
    }

    public void setSmartSortValue(double smartSortValue) {
        this.smartSortValue = smartSortValue;
    }

    /**
     * One key's slice of the full code: key number plus its start and length within that code.
     */
    public static class KeyMap implements Parcelable{
        /**
         * key: 自0x00起始的各种按键，启动、关机等等
         * startIndex / keyLength: 该按键在完整编码中的起始位置与长度
         */
        public int key = 0;
        public int startIndex = 0;
        public int keyLength = 0;
        public byte[] code = new byte[0];

        /**
         * Field order here must match writeToParcel below.
         */
        protected KeyMap(Parcel in) {
            key = in.readInt();
            startIndex = in.readInt();
            keyLength = in.readInt();
            code = in.createByteArray();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(key);
            dest.writeInt(startIndex);
            dest.writeInt(keyLength);
            dest.writeByteArray(code);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<KeyMap> CREATOR = new Creator<KeyMap>() {
            @Override
            public KeyMap createFromParcel(Parcel in) {
                return new KeyMap(in);
            }

            @Override
            public KeyMap[] newArray(int size) {
                return new KeyMap[size];
            }
        };

        public KeyMap() {
        }

        @Override
        public String toString() {
            return "KeyMap{" +
                    "key=" + key +
                    ", startIndex=" + startIndex +
                    ", keyLength=" + keyLength +
                    ", code=" + Arrays.toString(code) +
                    '}';
        }
    }
}
