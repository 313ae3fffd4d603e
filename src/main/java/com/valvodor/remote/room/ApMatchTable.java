package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the AIR match table.
 */
@Entity(tableName = DbConstance.Device_AP_MATCH_TABLE)
public class ApMatchTable extends BasicRemoteItem{
}
