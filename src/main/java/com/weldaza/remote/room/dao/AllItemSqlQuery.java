package com.weldaza.remote.room.dao;

public class AllItemSqlQuery extends BasicSqlQuery {
    public AllItemSqlQuery(String tableName) {
        // Table name is joined into the SQL text as is, so it must name an existing table.
        super("SELECT * FROM " + tableName);
    }
}
