package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the DVD match table.
 */
@Entity(tableName = DbConstance.Device_DVD_MATCH_TABLE)
public class DvdMatchTable extends BasicRemoteItem {
}
