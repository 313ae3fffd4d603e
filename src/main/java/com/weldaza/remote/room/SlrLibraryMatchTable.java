package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for SLR library records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_SLR_LIBRARY_TABLE_NAME)
public class SlrLibraryMatchTable extends BasicRemoteItem {
}
