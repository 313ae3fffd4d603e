package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing KeyNameItem rows in the key name table.
 */
@Entity(tableName = DbConstance.Device_Key_Name_Table)
public class KeyNameTable extends KeyNameItem {
}
