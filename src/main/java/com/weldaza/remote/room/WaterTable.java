package com.weldaza.remote.room;

import android.arch.persistence.room.Entity;

/**
 * Room table holding rows with the same columns as BasicRemoteItem; it adds no fields of its own.
 */
@Entity(tableName = "WATER_TABLE")
public class WaterTable extends BasicRemoteItem {

}
