package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for ADO records; all columns come from BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_ADO_TABLE)
public class AdoTable extends BasicRemoteItem {
}
