package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for IPTV library records, same columns as BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_IPTV_LIBRARY_TABLE_NAME)
public class IptvLibraryMatchTable extends BasicRemoteItem {
}
