package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the PJT match table.
 */
@Entity(tableName = DbConstance.Device_PJT_MATCH_TABLE)
public class PjtMatchTable extends BasicRemoteItem {
}
