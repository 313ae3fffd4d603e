package com.weldaza.remote.room.dao;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.RawQuery;

import com.weldaza.remote.room.BasicRemoteItem;
import com.weldaza.remote.room.TvTable;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface RawRoomDao {

    @RawQuery
    List<BasicRemoteItem> rawQuery(SupportSQLiteQuery query);

    /**
     * Only TV_TABLE changes re-emit; queries against other tables get their first result and no
     * later updates.
     */
    @RawQuery(observedEntities = TvTable.class)
    Flowable<List<BasicRemoteItem>> rawRxQuery(SupportSQLiteQuery query);

    /**
     * Reads only the first column of each row, so the query must select the wanted string column
     * first.
     */
    @RawQuery
    List<String> getBranch(SupportSQLiteQuery query);

    /**
     * Yields 0 when no DB row exists, so 0 cannot be told apart from a stored version of 0.
     */
    @Query("SELECT VERSION FROM DB_INFO_TABLE where TITLE = 'DB'")
    int getDbVersion();


}
