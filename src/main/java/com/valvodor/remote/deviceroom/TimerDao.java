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
 * Rows are keyed by timerID, so inserting a timer with an existing timerID aborts with a
 * constraint error.
 */
@Dao
public interface TimerDao {
    // order by utcTime desc
    @Query("SELECT * FROM WeldaZa_Timer_TABLE ORDER BY utcTime DESC")
    List<WoTimerItem> loadAll();

    /**
     * LIKE is case-insensitive for ASCII, so a hubMac differing only in letter case still matches.
     * '%' and '_' in the id act as wildcards.
     */
    @Transaction
    @Query("SELECT * FROM WeldaZa_Timer_TABLE" +
            " WHERE hubMac LIKE :id ORDER BY utcTime DESC")
    List<WoTimerItem> loadAllByHubMac(String id);

    @Insert
    void insertTimer(WoTimerItem... items);

    @Insert
    void insertTimer(List<WoTimerItem> data);

    /**
     * This clears the timer table despite its name.
     */
    @Query("DELETE FROM WeldaZa_Timer_TABLE")
    void clearKeyTable();

    @Delete
    void deleteTimer(WoTimerItem... items);

    @Update
    void updateTimer(WoTimerItem... items);

    @RawQuery
    List<WoTimerItem> rawQuery (SupportSQLiteQuery query);

    /**
     * The Flowable emits again whenever WeldaZa_Timer_TABLE changes.
     */
    @RawQuery(observedEntities = {WoTimerItem.class})
    Flowable<List<WoTimerItem>> rawRxQuery(SupportSQLiteQuery query);
}
