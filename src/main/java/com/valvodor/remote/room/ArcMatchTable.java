package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the ARC match table.
 */
@Entity(tableName = DbConstance.Device_ARC_MATCH_TABLE)
public class ArcMatchTable extends BasicRemoteItem {
}
