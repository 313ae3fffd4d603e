package com.weldaza.remote.room.dao;

public class SerialItemSqlQuery extends BasicSqlQuery {
    public SerialItemSqlQuery(String dataTable, String serialcode) {
        // LIKE lets the caller pass % or _ in serialcode for partial matches; without them the
        // match is exact.
        super("SELECT * FROM " + dataTable + " WHERE SERIAL LIKE ?", new Object[]{serialcode});
    }
}
