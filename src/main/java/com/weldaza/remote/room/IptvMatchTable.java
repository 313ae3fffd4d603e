package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for IPTV match records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_IPTV_MATCH_TABLE)
public class IptvMatchTable extends BasicRemoteItem {
}
