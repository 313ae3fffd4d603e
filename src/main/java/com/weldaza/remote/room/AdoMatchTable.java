package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for ADO match records; all columns come from BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_ADO_MATCH_TABLE)
public class AdoMatchTable extends BasicRemoteItem {
}
