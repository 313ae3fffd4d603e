package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for SLR match records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_SLR_MATCH_TABLE)
public class SlrMatchTable extends BasicRemoteItem {
}
