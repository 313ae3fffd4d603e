package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for PJT records; all columns come from BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_PJT_TABLE)
public class PjtTable extends BasicRemoteItem {
}
