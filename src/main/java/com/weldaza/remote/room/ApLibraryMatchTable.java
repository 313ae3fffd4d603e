package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for AP library match records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_AP_LIBRARY_TABLE_NAME)
public class ApLibraryMatchTable extends BasicRemoteItem {
}
