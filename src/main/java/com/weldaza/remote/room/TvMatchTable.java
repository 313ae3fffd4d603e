package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for TV match records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_TV_MATCH_TABLE)
public class TvMatchTable extends BasicRemoteItem {
}
