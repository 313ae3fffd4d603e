package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the PJT library match table.
 */
@Entity(tableName = DbConstance.Device_PJT_LIBRARY_TABLE_NAME)
public class PjtLibraryMatchTable extends BasicRemoteItem {
}
