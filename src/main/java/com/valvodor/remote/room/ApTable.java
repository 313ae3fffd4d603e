package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the AIR table.
 */
@Entity(tableName = DbConstance.Device_AP_TABLE)
public class ApTable extends BasicRemoteItem {

}
