package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for PJT library records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_PJT_LIBRARY_TABLE_NAME)
public class PjtLibraryMatchTable extends BasicRemoteItem {
}
