package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for fan library records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_FAN_LIBRARY_TABLE_NAME)
public class FanLibraryMatchTable extends BasicRemoteItem {
}
