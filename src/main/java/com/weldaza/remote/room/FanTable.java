package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for fan records; all columns come from BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_FAN_TABLE)
public class FanTable extends BasicRemoteItem {
}
