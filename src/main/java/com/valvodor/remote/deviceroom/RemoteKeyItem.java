package com.valvodor.remote.deviceroom;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.valvodor.remote.room.DbConstance;

/**
 * One learnt key of a remote: its code, the remote it belongs to (parentID) and where the key sits
 * on the panel.
 */
@Entity(tableName = DbConstance.Reomote_Device_Key_TABLE)
public class RemoteKeyItem {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    public long id;
    /**
     * Stored as a BLOB in column CODE. A primitive byte[] needs no type converter.
     */
    @ColumnInfo(name = "CODE", typeAffinity = ColumnInfo.BLOB)
    public byte[] code;
    public String parentID;
    public String createTime;
    public String keyName;
    /**
     * keyX and keyY place the key on the panel; resID is stored with them.
     */
    public int keyX;
    public int keyY;
    public int resID;
}
