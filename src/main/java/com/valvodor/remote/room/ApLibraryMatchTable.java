package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the AIR library match table.
 */
@Entity(tableName = DbConstance.Device_AP_LIBRARY_TABLE_NAME)
public class ApLibraryMatchTable extends BasicRemoteItem {

}
