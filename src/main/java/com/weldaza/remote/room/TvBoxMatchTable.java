package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for TV box match records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_TVB_MATCH_TABLE)
public class TvBoxMatchTable extends BasicRemoteItem {
}
