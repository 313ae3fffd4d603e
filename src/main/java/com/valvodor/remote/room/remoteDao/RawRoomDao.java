package com.valvodor.remote.room.remoteDao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.remote.room.TvTable;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface RawRoomDao {


    /**
     * Results are mapped to BasicRemoteItem whatever table the query reads from.
     */
    @RawQuery
    List<BasicRemoteItem> rawQuery(SupportSQLiteQuery sql);

    //rxJava
    @RawQuery(observedEntities = TvTable.class)
    Flowable<List<BasicRemoteItem>> rawRxQuery(SupportSQLiteQuery sql);

    /**
     * Change tracking watches only TvTable, whatever table the query actually reads.
     */
    @RawQuery(observedEntities = TvTable.class)
    List<String> getBranch(SupportSQLiteQuery sql);


    /**
     * VERSION is a TEXT column read as int; a non-numeric value comes back as 0.
     */
    @Query("SELECT VERSION FROM DB_INFO_TABLE where TITLE = 'DB'")
    int getDbVersion();


}
