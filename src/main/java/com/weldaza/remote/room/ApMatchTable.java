package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for AP match records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_AP_MATCH_TABLE)
public class ApMatchTable extends BasicRemoteItem {
}
