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

/**
 * Data access for Remote_Key_TABLE rows, grouped under a device through parentID.
 */
@Dao
public interface RemoteKeyDao {
    @Query("SELECT * FROM Remote_Key_TABLE")
    List<RemoteKeyItem> loadAllKey();

    @Query("SELECT * FROM Remote_Key_TABLE where parentID = :parentID")
    List<RemoteKeyItem> loadAllRemoteKeyByParentId(String parentID);

    /**
     * Several keys can share a parentID, and Room then returns only the first row. The order of
     * that row is not defined, since the query has no ORDER BY.
     */
    @Query("SELECT * FROM Remote_Key_TABLE where parentID = :parentID")
    RemoteKeyItem getSingleItemByParentId(String parentID);


    //ON CONFLIC 当insert数组时，遇到重复的 就按照如下的处理方式
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRemoteKey(RemoteKeyItem... remoteKeyItems);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRemoteKey(List<RemoteKeyItem> remoteKeyItems);

    /**
     * Update and Delete match rows by the entity's primary key ID, so items that were never stored
     * with an ID affect no row.
     */
    @Update
    void updateRemoteKey(RemoteKeyItem... remoteKeyItems);

    @Delete
    void deleteRemoteKey(RemoteKeyItem... remoteKeyItems);

    /**
     * The caller builds the SQL, so it is not checked at compile time. The selected columns must
     * map onto RemoteKeyItem.
     */
    @RawQuery
    List<RemoteKeyItem> rawQuery(SupportSQLiteQuery query);

    /**
     * The Flowable emits again whenever Remote_Key_TABLE changes, because RemoteKeyItem is listed
     * as an observed entity.
     */
    @RawQuery(observedEntities = RemoteKeyItem.class)
    Flowable<List<RemoteKeyItem>> rawRxQuery(SupportSQLiteQuery query);

    //清空整张表
    @Query("DELETE FROM Remote_Key_TABLE")
    void clearKeyTable();
}
