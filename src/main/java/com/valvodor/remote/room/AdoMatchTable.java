package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity that reuses every BasicRemoteItem column under the ADO match table name.
 */
@Entity(tableName = DbConstance.Device_ADO_MATCH_TABLE)
public class AdoMatchTable extends BasicRemoteItem {
}
