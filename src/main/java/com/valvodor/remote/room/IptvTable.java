package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the IPTV table.
 */
@Entity(tableName = DbConstance.Device_IPTV_TABLE)
public class IptvTable extends BasicRemoteItem {
}
