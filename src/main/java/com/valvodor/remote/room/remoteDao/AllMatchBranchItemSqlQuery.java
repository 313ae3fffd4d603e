package com.valvodor.remote.room.remoteDao;

import androidx.annotation.NonNull;

/**
 * Returns the brand rows whose MODEL is the "no_model" marker, matching the brand name without
 * regard to case.
 */
public class AllMatchBranchItemSqlQuery extends BasicSqlQuery {
    public AllMatchBranchItemSqlQuery(@NonNull String tableName, @NonNull String branchEN) {
        super("SELECT * FROM " + tableName + " where BRAND_EN = ? COLLATE NOCASE" + " and MODEL = ?",
                new Object[]{
                        branchEN,
                        "no_model",
                }
        );
    }
}
