package com.valvodor.remote.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of DB_INFO_TABLE: a titled value describing the library file, e.g. TITLE "DB" with the
 * library's data VERSION.
 */
@Entity(tableName = DbConstance.Device_Db_Info_TABLE)
public class DbInfoItem {
    /**
     * A boxed Integer, so the id can be null until one is given.
     */
    @PrimaryKey
    @ColumnInfo(name = "ID")
    public Integer id;
    @ColumnInfo(name = "TITLE")
    public String title;
    /**
     * Stored as text. Parse it before comparing versions, because "10" sorts before "9" as text.
     */
    @ColumnInfo(name = "VERSION")
    public String version;
}
