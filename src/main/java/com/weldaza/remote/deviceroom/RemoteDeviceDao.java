package com.weldaza.remote.deviceroom;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.RawQuery;
import android.arch.persistence.room.Update;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface RemoteDeviceDao {
    /**
     * REPLACE overwrites any existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRemoteDevice(RemoteDeviceItem... remoteDeviceItem);

    @Delete
    void deleteRemoteDevice(RemoteDeviceItem... remoteDeviceItem);

    @Update
    void updateRemoteDevice(RemoteDeviceItem... remoteDeviceItem);

    /**
     * Removes every row in the table; there is no filter.
     */
    @Query("DELETE FROM Remote_Device_TABLE")
    void clearRemoteTable();

    @Query("SELECT * FROM Remote_Device_TABLE")
    List<RemoteDeviceItem> loadAllRemoteDevice();

    /**
     * Despite the name, this sorts by createTime ascending, and as text if createTime is stored
     * that way.
     */
    @Query("SELECT * FROM Remote_Device_TABLE order by createTime ")
    List<RemoteDeviceItem> loadAllRemoteDeviceDesc();

    @Query("SELECT * FROM Remote_Device_TABLE where parentHubMac = :parentHubMac")
    List<RemoteDeviceItem> getItemsByHubMac(String parentHubMac);

    /**
     * Gives the first match or null; when several rows share remoteID the rest are ignored.
     */
    @Query("SELECT * FROM Remote_Device_TABLE where remoteID = :remoteID")
    RemoteDeviceItem getSingleItemByID(String remoteID);

    /**
     * Both conditions must hold; a null deviceName never matches because "= NULL" is never true.
     */
    @Query("SELECT * FROM Remote_Device_TABLE where deviceType = :deviceType and deviceName = :deviceName")
    List<RemoteDeviceItem> getItemsByNameAndRemoteType(int deviceType, String deviceName);

    @RawQuery
    List<RemoteDeviceItem> rawQuery(SupportSQLiteQuery query);

    /**
     * observedEntities ties the flowable to this table, so it emits again after any write to it.
     */
    @RawQuery(observedEntities = RemoteDeviceItem.class)
    Flowable<List<RemoteDeviceItem>> rawRxQuery(SupportSQLiteQuery query);
}
