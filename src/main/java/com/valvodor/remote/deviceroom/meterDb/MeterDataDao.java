package com.valvodor.remote.deviceroom.meterDb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.valvodor.remote.deviceroom.meterDb.MeterDataBean.DataType;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

/**
 * Room DAO for the WoMeterDataTb table. Every read query except the raw ones is scoped to one
 * deviceMac.
 */
@Dao
public interface MeterDataDao {

    /**
     * REPLACE deletes any row that conflicts on a unique key and inserts the new one, so
     * re-inserting a reading overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMeterData(MeterDataBean... sensors);

    /**
     * Returns one row id per bean, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertMeterData(List<MeterDataBean> meterDataBeans);


    /**
     * Nothing is written until the Completable is subscribed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertRxMeterData(List<MeterDataBean> meterDataBeans);

    @Query("DELETE FROM WoMeterDataTb where deviceMac = :deviceMac")
    void clearMeterData(String deviceMac);


    /**
     * number is the OFFSET and limit the page size, with rows ascending by timeStamp. For example,
     * number=20 and limit=10 returns the 21st to 30th oldest rows.
     */
    @Query("SELECT * FROM WoMeterDataTb where dataType=:type AND deviceMac = :deviceMac order by timeStamp LIMIT :limit OFFSET :number ")
    List<MeterDataBean> getMeterData(DataType type,String deviceMac, int number, int limit);


    /**
     * Same paging as getMeterData but across every dataType. The Flowable emits again whenever the
     * table changes.
     */
    @Query("SELECT * FROM WoMeterDataTb where deviceMac = :deviceMac order by timeStamp LIMIT :limit OFFSET :number ")
    Flowable<List<MeterDataBean>> getRxMeterData(String deviceMac, int number, int limit);

    @Query("SELECT COUNT(*) FROM WoMeterDataTb where dataType=:type AND  deviceMac = :deviceMac")
    int getMeterDataNumber(DataType type,String deviceMac);

    /**
     * Returns the newest row, or null when the device has no rows of this type.
     */
    @Query("SELECT * FROM WoMeterDataTb where dataType=:type AND deviceMac = :deviceMac order by timeStamp DESC LIMIT 1 ")
    MeterDataBean getLastMeterData(DataType type,String deviceMac);

    /**
     * Returns the oldest row, or null when none match.
     */
    @Query("SELECT * FROM WoMeterDataTb where dataType=:type AND deviceMac = :deviceMac order by timeStamp LIMIT 1 ")
    MeterDataBean getFirstMeterData(DataType type,String deviceMac);

    @RawQuery
    List<MeterDataBean> rawQuery(SupportSQLiteQuery query);

    /**
     * observedEntities lets the Flowable re-run when WoMeterDataTb changes. Without it, a raw
     * query has no table to observe.
     */
    @RawQuery(observedEntities = MeterDataBean.class)
    Flowable<List<MeterDataBean>> rawRxQuery(SupportSQLiteQuery query);
}
