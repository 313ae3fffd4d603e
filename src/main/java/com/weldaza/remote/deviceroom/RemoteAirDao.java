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
public interface RemoteAirDao {
    /**
     * REPLACE means inserting a row whose ID already exists deletes the old row and writes the new
     * one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRemoteAir(RemoteAirItem... remoteAirItem);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRemoteAir(List<RemoteAirItem> remoteAirItem);

    @Delete
    void deleteRemoteAir(RemoteAirItem... remoteAirItem);

    @Update
    void updateRemoteAir(RemoteAirItem... remoteAirItem);

    /**
     * Newest first only if IDs grow with insertion order, which the auto-assigned key gives.
     */
    @Query("SELECT * FROM Remote_Air_TABLE order by ID desc ")
    List<RemoteAirItem> loadAllRemoteAirDesc();

    /**
     * parentID is bound as an integer here but as text in getSingleItemByParentId, so matching
     * depends on SQLite type affinity of the column.
     */
    @Query("SELECT * FROM Remote_Air_TABLE where parentID = :parentID")
    List<RemoteAirItem> loadAllRemoteAirByParentId(int parentID);

    /**
     * Returns only the first matching row, or null when none match.
     */
    @Query("SELECT * FROM Remote_Air_TABLE where parentID = :parentID")
    RemoteAirItem getSingleItemByParentId(String parentID);

    /**
     * Results are not observed; use rawRxQuery to be notified of table changes.
     */
    @RawQuery
    List<RemoteAirItem> rawQuery(SupportSQLiteQuery query);

    @RawQuery(observedEntities = RemoteAirItem.class)
    Flowable<List<RemoteAirItem>> rawRxQuery(SupportSQLiteQuery query);
}
