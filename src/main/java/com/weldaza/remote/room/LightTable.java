package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for light records; all columns come from BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_Light_TABLE)
public class LightTable extends BasicRemoteItem {
}
