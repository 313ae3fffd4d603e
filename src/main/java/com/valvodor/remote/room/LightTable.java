package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the Light table.
 */
@Entity(tableName = DbConstance.Device_Light_TABLE)
public class LightTable extends BasicRemoteItem {
}
