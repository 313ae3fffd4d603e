package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for SLR records; all columns come from BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_SLR_TABLE)
public class SlrTable extends BasicRemoteItem {
}
