package com.valvodor.remote.room;

import androidx.room.Entity;
import androidx.room.Index;

/**
 * Table sharing the BasicRemoteItem columns, indexed on SERIAL and on BRAND_EN with ID.
 */
@Entity(tableName = "TVBOX_TABLE", indices = {
        @Index(value = {"SERIAL", "ID"}),
        @Index(value = {"BRAND_EN", "ID"})
})
public class TvBoxTable extends BasicRemoteItem{}
