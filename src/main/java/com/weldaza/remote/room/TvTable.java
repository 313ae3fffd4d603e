package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for TV records; all columns come from BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_TV_TABLE)
public class TvTable extends BasicRemoteItem {
}
