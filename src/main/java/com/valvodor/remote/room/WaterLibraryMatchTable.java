package com.valvodor.remote.room;

import androidx.room.Entity;
import androidx.room.Index;

/**
 * Library match table sharing the BasicRemoteItem columns, indexed on SERIAL and on BRAND_EN with
 * ID.
 */
@Entity(tableName = "WATER_MT_LIB_TABLE", indices = {
        @Index(value = {"SERIAL", "ID"}),
        @Index(value = {"BRAND_EN", "ID"})
})
public class WaterLibraryMatchTable extends BasicRemoteItem {}
