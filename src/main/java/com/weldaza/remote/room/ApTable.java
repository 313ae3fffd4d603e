package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for AP records; all columns come from BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_AP_TABLE)
public class ApTable extends BasicRemoteItem {
}
