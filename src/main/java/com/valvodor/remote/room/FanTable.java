package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the FAN table.
 */
@Entity(tableName = DbConstance.Device_FAN_TABLE)
public class FanTable extends BasicRemoteItem {
}
