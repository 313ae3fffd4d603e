package com.valvodor.remote.room.remoteDao;

import androidx.annotation.NonNull;

public class EnBranchModeItemNoModelSqlQuery extends BasicSqlQuery {
    public EnBranchModeItemNoModelSqlQuery(@NonNull String tableName, @NonNull String branchEN) {
        // Grouping by MODEL and brand gives one row per real model, and HAVING drops the
        // "no_model" rows.
        super("SELECT * FROM " + tableName + " GROUP BY MODEL,BRAND_EN having " + "BRAND_EN = ? COLLATE NOCASE and MODEL != ?",
                new Object[]{
                        branchEN,
                        "no_model",
                }
        );
    }


    /**
     * tableName is taken as the whole SQL statement, bound with params.
     */
    public EnBranchModeItemNoModelSqlQuery(@NonNull String tableName, @NonNull Object[] params) {
        super(tableName, params);
    }


}
