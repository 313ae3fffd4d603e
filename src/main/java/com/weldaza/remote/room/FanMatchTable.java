package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for fan match records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_FAN_MATCH_TABLE)
public class FanMatchTable extends BasicRemoteItem {
}
