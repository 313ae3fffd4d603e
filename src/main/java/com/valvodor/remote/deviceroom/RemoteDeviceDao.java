package com.valvodor.remote.deviceroom;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 所有设备表
 */
@Dao
public interface RemoteDeviceDao {

    /**
     * REPLACE removes any row that conflicts on a unique key before inserting, so an existing row
     * is overwritten in full rather than merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRemoteDevice(RemoteDeviceItem... remoteDeviceItems);

    @Delete
    void deleteRemoteDevice(RemoteDeviceItem... remoteDeviceItems);

    /**
     * Room expands the varargs into one placeholder per id, so every given id is deleted.
     */
    @Query("DELETE FROM Remote_Device_TABLE WHERE remoteDeviceId IN (:id) ")
    void deleteRemoteDevice(String... id);

    @Update
    void updateRemoteDevice(RemoteDeviceItem... remoteRemoteDeviceItems);

    @Query("SELECT * FROM Remote_Device_TABLE order by ID desc ")
    List<RemoteDeviceItem> loadAllRemoteDeviceDesc();

    @Query("SELECT * FROM Remote_Device_TABLE order by ID ")
    List<RemoteDeviceItem> loadAllRemoteDevice();


    @Query("SELECT * FROM Remote_Device_TABLE where deviceType = :deviceType ")
    Flowable<List<RemoteDeviceItem>> loadRemoteDeviceByDeviceType(int deviceType);

    /**
     * parentMac is compared against roomName, not hubMac.
     */
    @Query("SELECT * FROM Remote_Device_TABLE where deviceType = :deviceType and roomName = :parentMac order by rate ")
    List<RemoteDeviceItem> loadRemoteDeviceByDeviceTypeAndParentMac(int deviceType, String parentMac);

    /**
     * Parameter order is deviceType then deviceName, the reverse of their order in the SQL, and
     * binding is by name.
     */
    @Query("SELECT * FROM Remote_Device_TABLE where name = :deviceName  and deviceType = :deviceType")
    List<RemoteDeviceItem> getItemsByNameAndRemoteType(int deviceType, String deviceName);

    @Query("SELECT * FROM Remote_Device_TABLE where remoteDeviceId = :id ")
    RemoteDeviceItem getSingleItemByID(String id);

    /**
     * Flowable re-emits whenever the table changes. Emitting nothing when no row matches is
     * standard Room behaviour for a Flowable of a single entity.
     */
    @Query("SELECT * FROM Remote_Device_TABLE where remoteDeviceId = :id ")
    Flowable<RemoteDeviceItem> getSingleItemObservedByID(String id);

    @Query("SELECT * FROM Remote_Device_TABLE where hubMac = :hubMac ")
    Flowable<List<RemoteDeviceItem>> getItems(String hubMac);

    @Query("SELECT * FROM Remote_Device_TABLE where hubMac = :hubMac ")
    List<RemoteDeviceItem> getItemsSingleThread(String hubMac);

    @Query("SELECT * FROM Remote_Device_TABLE where hubMac = :hubMac ")
    List<RemoteDeviceItem> getItemsByHubMac(String hubMac);

    @Query("SELECT * FROM Remote_Device_TABLE where hubMac = :hubMac and userId = :userId")
    List<RemoteDeviceItem> getItemsByHubMacUser(String hubMac, String userId);

    @Query("UPDATE Remote_Device_TABLE SET roomId =:roomId, roomName =:roomName, groupId=:groupId, groupName=:groupName WHERE remoteDeviceId = :remoteDeviceId ")
    void updateRemoteroupRoomInfo(String roomId, String roomName, String groupId, String groupName, String remoteDeviceId);

    /**
     * Removes every row with no filter on user or hub.
     */
    @Query("delete from Remote_Device_TABLE")
    void clearRemoteTable();

    /**
     * 原生查询(Raw Queries ）允许应用程序使用 SQLite 查询但不提供编译时验证。生成的代码会执行查询并通过 Source Query 参数返回结果。
     */
    @RawQuery
    List<RemoteDeviceItem> rawQuery(SupportSQLiteQuery query);

    /**
     * 和  List<RemoteDeviceItem> rawQuery(SupportSQLiteQuery query);有个细节的区别，是不能用于DELETE和UPDATE操作，必须是select 操作
     */
    @RawQuery(observedEntities = {RemoteDeviceItem.class})
    Flowable<List<RemoteDeviceItem>> rawRxQuery(SupportSQLiteQuery query);
}
