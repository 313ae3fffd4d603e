package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for TV box records; all columns come from BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_TVB_TABLE)
public class TvBoxTable extends BasicRemoteItem {
}
