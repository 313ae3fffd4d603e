package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for ARC match records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_ARC_MATCH_TABLE)
public class ArcMatchTable extends BasicRemoteItem {
}
