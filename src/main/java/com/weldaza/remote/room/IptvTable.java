package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for IPTV records; all columns come from BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_IPTV_TABLE)
public class IptvTable extends BasicRemoteItem {
}
