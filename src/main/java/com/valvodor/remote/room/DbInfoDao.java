package com.valvodor.remote.room;

import androidx.room.Dao;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface DbInfoDao {
    //    可以直接添加 SQL 语句直接查询内容
    @RawQuery
    List<DbInfoItem> rawQuery(SupportSQLiteQuery query);

    /**
     * observedEntities makes the Flowable re-emit whenever the DbInfoItem table changes.
     */
    @RawQuery(observedEntities = DbInfoItem.class)
    Flowable<List<DbInfoItem>> rawRxQuery(SupportSQLiteQuery query);


}
