package com.valvodor.remote.deviceroom;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Transaction;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Remote Key 按键
 *
 */
@Dao
public interface RemoteKeyDao {
    @Query("SELECT * FROM Remote_Key_TABLE" +
            " ORDER BY ID DESC")
    List<RemoteKeyItem> loadAllKey();

    /**
     * LIKE compares case-insensitively for ASCII, and '%' or '_' in the id act as wildcards. An
     * exact id normally matches only its own rows.
     */
    @Transaction
    @Query("SELECT * FROM Remote_Key_TABLE" +
            " WHERE parentID LIKE :id" +
            " ORDER BY ID DESC")
    List<RemoteKeyItem> loadAllRemoteKeyByParentId(String id);

    /**
     * Returns the key with the highest ID for that parent, that is the one inserted last. It
     * returns null when the parent has none.
     */
    @Transaction
    @Query("SELECT * FROM Remote_Key_TABLE" +
            " WHERE parentID LIKE :id" +
            " ORDER BY ID DESC LIMIT 1")
    RemoteKeyItem getSingleItemByParentId(String id);

    @Insert
    void insertRemoteKey(RemoteKeyItem... items);

    @Insert
    void insertRemoteKey(List<RemoteKeyItem> items);

    @Update
    void updateRemoteKey(RemoteKeyItem... items);

    @Query("DELETE FROM Remote_Key_TABLE")
    void clearKeyTable();

    @Delete
    void deleteRemoteKey(RemoteKeyItem... items);

    /**
     * RawQuery 要求以 SupportSQLiteQuery 作为参数传递进来。
     */
    @RawQuery
    List<RemoteKeyItem> rawQuery (SupportSQLiteQuery query);

    /**
     * The Flowable re-runs the query whenever Remote_Key_TABLE changes. The query must only read
     * that table for updates to be seen.
     */
    @RawQuery(observedEntities = {RemoteKeyItem.class})
    Flowable<List<RemoteKeyItem>> rawRxQuery(SupportSQLiteQuery query);
}
