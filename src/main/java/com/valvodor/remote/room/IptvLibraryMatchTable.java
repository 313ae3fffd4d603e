package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the IPTV library match table.
 */
@Entity(tableName = DbConstance.Device_IPTV_LIBRARY_TABLE_NAME)
public class IptvLibraryMatchTable extends BasicRemoteItem {
}
