package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows in the IPTV match table.
 */
@Entity(tableName = DbConstance.Device_IPTV_MATCH_TABLE)
public class IptvMatchTable extends BasicRemoteItem {
}
