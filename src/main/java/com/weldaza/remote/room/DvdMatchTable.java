package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for DVD match records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_DVD_MATCH_TABLE)
public class DvdMatchTable extends BasicRemoteItem {
}
