package com.valvodor.remote.deviceroom.meterDb;

import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.valvodor.remote.room.DbConstance;

/**
 * Room entity storing MeterDataBean rows in the meter data table.
 */
@Entity(tableName = DbConstance.APP_METER_TABLE, primaryKeys = {"deviceMac", "timeStamp", "dataType"})
@TypeConverters(DataTypeConverter.class)
public class MeterDataItem extends MeterDataBean {
}
