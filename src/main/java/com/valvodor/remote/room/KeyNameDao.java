package com.valvodor.remote.room;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface KeyNameDao {

    @Query("SELECT * FROM KeyMap_TABLE where KEY_TYPE = :keyType")
    List<KeyNameItem> loadKeyNameByDeviceType(int keyType);

//    可以直接添加 SQL 语句直接查询内容
    @RawQuery
    List<KeyNameItem> rawQuery(SupportSQLiteQuery query);

    /**
     * Re-emits whenever KeyMap_TABLE changes.
     */
    @RawQuery(observedEntities = KeyNameItem.class)
    Flowable<List<KeyNameItem>> rawRxQuery(SupportSQLiteQuery query);


}
