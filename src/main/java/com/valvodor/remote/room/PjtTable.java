package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the PJT table.
 */
@Entity(tableName = DbConstance.Device_PJT_TABLE)
public class PjtTable extends BasicRemoteItem {
}
