package com.valvodor.remote.deviceroom;

import androidx.room.Entity;

import com.valvodor.remote.room.DbConstance;

/**
 * Room entity storing ExecuteRecordItem rows in the execution log table.
 */
@Entity(tableName = DbConstance.Execute_Record_TABLE, primaryKeys = {"itemID"})
public class ExecuteRecordBean extends ExecuteRecordItem {
}
