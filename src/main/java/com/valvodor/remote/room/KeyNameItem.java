package com.valvodor.remote.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Rows map key names and tags to a key type and index, queried by KEY_TYPE.
 */
@Entity(tableName = DbConstance.Device_Key_Name_Table)
public class KeyNameItem {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    public Integer id;
    @ColumnInfo(name = "KEY_NAME")
    public String keyName;
    @ColumnInfo(name = "KEY_TAG")
    public String keyTag;
    @ColumnInfo(name = "KEY_TYPE")
    public int keyType;
    @ColumnInfo(name = "KEY_INDEX")
    public int keyIndex;

    public Integer getId() {
        return id;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getKeyTag() {
        return keyTag;
    }

    public int getKeyType() {
        return keyType;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyTag(String keyTag) {
        this.keyTag = keyTag;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    @Override
    public String toString() {
        return "KeyNameItem{" +
                "id=" + id +
                ", keyName='" + keyName + '\'' +
                ", keyTag='" + keyTag + '\'' +
                ", keyType=" + keyType +
                ", keyIndex=" + keyIndex +
                '}';
    }
}
