package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the FAN match table.
 */
@Entity(tableName = DbConstance.Device_FAN_MATCH_TABLE)
public class FanMatchTable extends BasicRemoteItem{
}
