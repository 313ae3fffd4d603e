package com.valvodor.remote.room;

import androidx.room.Entity;

/**
 * Room entity storing DbInfoItem rows in the library info table.
 */
@Entity(tableName = DbConstance.Device_Db_Info_TABLE)
public class DbInfoTable extends DbInfoItem {
}
