package com.valvodor.remote.room.remoteDao;

import androidx.annotation.NonNull;

public class EnBranchExistItemSqlQuery extends BasicSqlQuery {
    public EnBranchExistItemSqlQuery(@NonNull String tableName, @NonNull String branchEN) {
        // Lists the distinct BRAND_CN values of a brand, leaving out rows marked "no_model".
        super("SELECT DISTINCT BRAND_CN FROM " + tableName + " where BRAND_EN = ? COLLATE NOCASE and MODEL != ?",
                new Object[]{
                        branchEN,
                        "no_model",
                }
        );
    }


    /**
     * tableName is taken as the whole SQL statement, bound with params.
     */
    public EnBranchExistItemSqlQuery(@NonNull String tableName, @NonNull Object[] params) {
        super(tableName, params);
    }


}
