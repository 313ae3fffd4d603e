package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the SLR match table.
 */
@Entity(tableName = DbConstance.Device_SLR_MATCH_TABLE)
public class SlrMatchTable extends BasicRemoteItem {

}
