package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the DVD table.
 */
@Entity(tableName = DbConstance.Device_DVD_TABLE)
public class DvdTable extends BasicRemoteItem {
}
