package com.weldaza.remote.room.dao;

public class AllMatchBranchItemSqlQuery extends BasicSqlQuery {
    public AllMatchBranchItemSqlQuery(String tableName, String branch) {
        // Only the row whose MODEL is the "no_model" marker is matched; the brand comparison
        // ignores case.
        super("SELECT * FROM " + tableName + " where BRAND_EN = ? COLLATE NOCASE and MODEL = ?", new Object[]{branch, "no_model"});
    }
}
