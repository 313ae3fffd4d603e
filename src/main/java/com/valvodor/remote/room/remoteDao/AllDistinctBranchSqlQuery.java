package com.valvodor.remote.room.remoteDao;

import androidx.annotation.NonNull;

/**
 * Returns one row per brand, ignoring case; which row represents each brand is left to SQLite.
 */
public class AllDistinctBranchSqlQuery extends BasicSqlQuery {
    public AllDistinctBranchSqlQuery(@NonNull String tableName, @NonNull String orderRule) {
        // orderRule is pasted into the SQL unbound, so it must be a valid ORDER BY clause.
        super("SELECT * FROM " + tableName + " Group by lower(BRAND_EN) ORDER BY " + orderRule);
    }
}
