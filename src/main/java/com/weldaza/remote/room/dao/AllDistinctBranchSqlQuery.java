package com.weldaza.remote.room.dao;

public class AllDistinctBranchSqlQuery extends BasicSqlQuery {

    public AllDistinctBranchSqlQuery(String tableName, String order) {
        // Table name and order are joined into the SQL text unbound, so they must be valid SQL;
        // grouping by lower(BRAND_EN) yields one row per brand regardless of case.
        super("SELECT * FROM " + tableName + " Group by lower(BRAND_EN)" + " ORDER BY " + order);
    }
}
