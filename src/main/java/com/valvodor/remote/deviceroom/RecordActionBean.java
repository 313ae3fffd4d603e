package com.valvodor.remote.deviceroom;

import androidx.room.Entity;

import com.valvodor.remote.room.DbConstance;

/**
 * Room entity storing RecordActionItem rows in the action upload queue table.
 */
@Entity(tableName = DbConstance.Record_Action_TABLE)
public class RecordActionBean extends RecordActionItem {
}
