package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for PJT match records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_PJT_MATCH_TABLE)
public class PjtMatchTable extends BasicRemoteItem {
}
