package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for sweeper match records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_Sweeper_MATCH_TABLE)
public class SweeperMatchTable extends BasicRemoteItem {
}
