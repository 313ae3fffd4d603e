package com.valvodor.remote.room;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared column set and Parcelable form for every remote library entity; subclasses only choose a
 * table name.
 */
public class BasicRemoteItem implements Parcelable, Cloneable {

    /**
     * Boxed so a new row can carry null and let Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public Integer serial;
    public String brandCn;
    public String brandEn;
    public String model;
    public String pinyin;
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB)
    private byte[] code;

    public String hxdIndex = "0";
    public String acType = "0";
    public String codeType = "1";
    /**
     * Room needs a type converter for this list; KeyMapConvert holds the string form.
     */
    public java.util.List<KeyMap> keyMap = new ArrayList<>();
    public String priority = "0";
    private double smartSortValue;

    /**
     * Not parcelled, so a copy sent through a Parcel starts at language 0.
     */
    private int curLanguage = 0;
    /**
     * Not parcelled either; unparcelled items never report as popular.
     */
    public boolean popularTitle = false;

    public BasicRemoteItem() {
    }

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

    public java.util.List<KeyMap> getKeyMap() {
        return keyMap;
    }

    public void setKeyMap(java.util.List<KeyMap> keyMap) {
        this.keyMap = keyMap;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * Unboxes id, so this throws NullPointerException on a row not yet inserted.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Unboxes serial, so this throws NullPointerException when serial is null.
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

    /**
     * Throws NullPointerException when model is null.
     */
    public String getModelNewLine() {
        return model.replace("、", "\n");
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

    /**
     * Read order must match writeToParcel exactly; any field added there must be added here at the
     * same position.
     */
    protected BasicRemoteItem(Parcel in) {
        // A leading flag byte of 0 marks a null Integer, since readInt cannot carry null.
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
        // Appends to the already initialised empty list rather than replacing it.
        in.readTypedList(keyMap, KeyMap.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag byte first, so the reader knows whether an int follows.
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
        // Kept last to match the constructor, which reads keyMap after smartSortValue.
        dest.writeTypedList(keyMap);
    }

    public static final Creator<BasicRemoteItem> CREATOR = new Creator<BasicRemoteItem>() {
        @Override
        public BasicRemoteItem createFromParcel(Parcel source) {
            return new BasicRemoteItem(source);
        }

        @Override
        public BasicRemoteItem[] newArray(int size) {
            return new BasicRemoteItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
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

    public double getSmartSortValue() {
        return smartSortValue;
    }

    public void setSmartSortValue(double smartSortValue) {
        this.smartSortValue = smartSortValue;
    }

    public int getCurLanguageValue() {
        return curLanguage;
    }

    public void setCurLanguageValue(int curLanguage) {
        this.curLanguage = curLanguage;
    }

    /**
     * Returns the index letter: "*" for a popular entry, an upper-case A to Z initial, otherwise
     * "#".
     */
    public String getLetterValue() {
        // language 3 sorts by pinyin, all others by the English brand name
        String sortKey = this.curLanguage == 3 ? this.pinyin : this.brandEn;

        if (!TextUtils.isEmpty(sortKey)) {
            // Popular entries group under "*" only when they also have a non-empty sort key.
            if (popularTitle) {
                return "*";
            } else {
                String firstWord = sortKey.substring(0, 1).toUpperCase();
                // Letters outside A to Z, such as digits or Chinese characters, fall to "#".
                if (firstWord.matches("[A-Z]")) {
                    return firstWord.toUpperCase();
                }
            }
        }
        return "#";
    }

    /**
     * Same grouping as getLetterValue, but popular entries show a localized header string instead
     * of "*".
     */
    public String getTitleLetterValue() {
        String sortKey = this.curLanguage == 3 ? this.pinyin : this.brandEn;

        if (!TextUtils.isEmpty(sortKey)) {
            if (popularTitle) {
                return BaseApplication.getContext().getString(R.string.populate_brand);
            } else {
                String firstWord = sortKey.substring(0, 1).toUpperCase();
                if (firstWord.matches("[A-Z]")) {
                    return firstWord.toUpperCase();
                }
            }
        }
        return "#";
    }

    /**
     * Shallow copy: the code array and keyMap list stay shared with the original.
     */
    @Override
    public Object clone() {
        BasicRemoteItem o = null;
        try {
            o = (BasicRemoteItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * One key's slice of a code: startIndex and keyLength locate it, code holds its bytes.
     */
    public static class KeyMap implements Parcelable {
        public String key = "0";
        public int startIndex = 0;
        public int keyLength = 0;
        public byte[] code = new byte[0];

        public KeyMap() {
        }

        /**
         * Field order must match writeToParcel below.
         */
        protected KeyMap(Parcel in) {
            key = in.readString();
            startIndex = in.readInt();
            keyLength = in.readInt();
            code = in.createByteArray();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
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
