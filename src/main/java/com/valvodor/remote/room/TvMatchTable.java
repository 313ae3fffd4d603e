package com.valvodor.remote.room;

import androidx.room.Entity;
import androidx.room.Index;

/**
 * Match table sharing the BasicRemoteItem columns; the named SERIAL index is kept alongside the
 * composite ones.
 */
@Entity(tableName = "TV_MATCH_TABLE", indices = {
        @Index(value = {"SERIAL", "ID"}),
        @Index(value = {"BRAND_EN", "ID"}),
        @Index(value = {"SERIAL"}, name = "tvmt_serial_inx")
})
public class TvMatchTable extends BasicRemoteItem  {}
