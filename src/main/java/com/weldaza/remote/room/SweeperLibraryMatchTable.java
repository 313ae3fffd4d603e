package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for sweeper library records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_Sweeper_LIBRARY_TABLE_NAME)
public class SweeperLibraryMatchTable extends BasicRemoteItem {
}
