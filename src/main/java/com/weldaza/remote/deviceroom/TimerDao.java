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
 * Data access for WeldaZa_Timer_TABLE, keyed by timerID.
 */
@Dao
public interface TimerDao {
    @Query("SELECT * FROM WeldaZa_Timer_TABLE")
    List<WoTimerItem> loadAll();

    /**
     * Rows whose hubMac is NULL never match this query, because comparing a value with NULL by =
     * is not true in SQL.
     */
    @Query("SELECT * FROM WeldaZa_Timer_TABLE where hubMac = :hubMac")
    List<WoTimerItem> loadAllByHubMac(String hubMac);

    //ON CONFLIC 当insert数组时，遇到重复的 就按照如下的处理方式
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTimer(WoTimerItem... woTimerItems);

    /**
     * REPLACE deletes and reinserts any row whose timerID is already present, so the list insert
     * also works as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTimer(List<WoTimerItem> woTimerItems);

    @Update
    void updateTimer(WoTimerItem... woTimerItems);

    @Delete
    void deleteTimer(WoTimerItem... woTimerItems);

    @RawQuery
    List<WoTimerItem> rawQuery(SupportSQLiteQuery query);

    /**
     * The Flowable re-emits on every change to WeldaZa_Timer_TABLE because WoTimerItem is
     * observed.
     */
    @RawQuery(observedEntities = WoTimerItem.class)
    Flowable<List<WoTimerItem>> rawRxQuery(SupportSQLiteQuery query);

    //清空整张表
    @Query("DELETE FROM WeldaZa_Timer_TABLE")
    void clearKeyTable();
}
