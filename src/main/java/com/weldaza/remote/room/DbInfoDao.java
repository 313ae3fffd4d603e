package com.weldaza.remote.room;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.RawQuery;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface DbInfoDao {
    /**
     * Caller supplies the full SQL; Room checks nothing at compile time.
     */
    @RawQuery
    List<DbInfoItem> rawQuery(SupportSQLiteQuery query);

    /**
     * Re-emits when DbInfoItem's table changes; changes to other tables do not trigger it.
     */
    @RawQuery(observedEntities = DbInfoItem.class)
    Flowable<List<DbInfoItem>> rawRxQuery(SupportSQLiteQuery query);
}
