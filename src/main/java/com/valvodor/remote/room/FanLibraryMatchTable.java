package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the FAN library match table.
 */
@Entity(tableName = DbConstance.Device_FAN_LIBRARY_TABLE_NAME)
public class FanLibraryMatchTable extends BasicRemoteItem {

}
