package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for DVD records; all columns come from BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_DVD_TABLE)
public class DvdTable extends BasicRemoteItem {
}
