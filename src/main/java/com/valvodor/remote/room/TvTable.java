package com.valvodor.remote.room;

import androidx.room.Entity;
import androidx.room.Index;

/**
 * The wide tv_search_inx covers every non-code column, so searches over those columns can be
 * answered from the index alone.
 */
@Entity(tableName = "TV_TABLE", indices = {
        @Index(value = {"SERIAL", "ID"}),
        @Index(value = {"BRAND_EN", "ID"}),
        @Index(value = {"SERIAL"}, name = "tv_serial_inx"),
        @Index(value = {"BRAND_CN", "SERIAL", "BRAND_EN", "MODEL", "PINYIN", "HXD_INDEX", "AC_TYPE", "CODE_TYPE", "KEY_MAP", "PRIORITY"}, name = "tv_search_inx")
})
public class TvTable  extends BasicRemoteItem{}
