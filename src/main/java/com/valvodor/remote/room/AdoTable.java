package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity holding BasicRemoteItem rows under the ADO table name.
 */
@Entity(tableName = DbConstance.Device_ADO_TABLE)
public class AdoTable extends BasicRemoteItem {


}
