package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for ARC library records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_ARC_LIBRARY_TABLE_NAME)
public class ArcLibraryMatchTable extends BasicRemoteItem {
}
