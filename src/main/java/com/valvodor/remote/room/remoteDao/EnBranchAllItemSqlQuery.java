package com.valvodor.remote.room.remoteDao;

import androidx.annotation.NonNull;

public class EnBranchAllItemSqlQuery extends BasicSqlQuery {
    public EnBranchAllItemSqlQuery(@NonNull String tableName, @NonNull String branchEN) {
        // The brand name is bound as a parameter, and COLLATE NOCASE makes "Sony" match "SONY".
        super("SELECT * FROM " + tableName + " where BRAND_EN = ? COLLATE NOCASE", new Object[]{branchEN});
    }

    /**
     * Passes tableName through as the full SQL text, so the caller supplies the whole statement.
     */
    public EnBranchAllItemSqlQuery(@NonNull String tableName, @NonNull Object[] params) {
        super(tableName, params);
    }

}
