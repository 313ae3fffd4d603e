package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the SLR library match table.
 */
@Entity(tableName = DbConstance.Device_SLR_LIBRARY_TABLE_NAME)
public class SlrLibraryMatchTable extends BasicRemoteItem {
}
