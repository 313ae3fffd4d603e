package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for ARC records; all columns come from BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_ARC_TABLE)
public class ArcTable extends BasicRemoteItem {
}
