package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the ARC table.
 */
@Entity(tableName = DbConstance.Device_ARC_TABLE)
public class ArcTable extends BasicRemoteItem {
}
