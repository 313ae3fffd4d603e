package com.valvodor.remote.room;

import androidx.room.Entity;
import androidx.room.Index;

/**
 * Room table with the same row shape as BasicRemoteItem; the extra named index on SERIAL speeds up
 * serial lookups.
 */
@Entity(tableName = "SLR_TABLE", indices = {
        @Index(value = {"SERIAL", "ID"}),
        @Index(value = {"BRAND_EN", "ID"}),
        @Index(value = {"SERIAL"}, name = "slr_serial_inx")
})
public class SlrTable  extends BasicRemoteItem{}
