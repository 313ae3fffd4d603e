package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table for sweeper records; all columns come from BasicRemoteItem.
 */
@Entity(tableName = DbConstance.Device_Sweeper_TABLE)

public class SweeperTable extends BasicRemoteItem {

}
