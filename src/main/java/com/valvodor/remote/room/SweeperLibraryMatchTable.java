package com.valvodor.remote.room;

import androidx.room.Entity;
import androidx.room.Index;

/**
 * Library match table sharing the BasicRemoteItem columns, indexed for lookups by serial and by
 * brand.
 */
@Entity(tableName = "SWEEPER_MT_LIB_TABLE", indices = {
        @Index(value = {"SERIAL", "ID"}),
        @Index(value = {"BRAND_EN", "ID"})
})
public class SweeperLibraryMatchTable extends BasicRemoteItem {}
