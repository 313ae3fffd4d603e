package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing BasicRemoteItem rows; its table name string lacks the LIBRARY_MATCH form.
 */
@Entity(tableName = DbConstance.Device_ARC_LIBRARY_TABLE_NAME)
public class ArcLibraryMatchTable extends BasicRemoteItem {
}
