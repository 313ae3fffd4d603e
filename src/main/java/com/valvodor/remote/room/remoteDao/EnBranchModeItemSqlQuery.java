package com.valvodor.remote.room.remoteDao;

import androidx.annotation.NonNull;

public class EnBranchModeItemSqlQuery extends BasicSqlQuery {

    public EnBranchModeItemSqlQuery(@NonNull String tableName, @NonNull String condition) {
        // Despite the parameter name, condition is bound as the English brand name.
        super("SELECT * FROM " + tableName + " where BRAND_EN = ? COLLATE NOCASE ",
                new Object[]{
                        condition
                }
        );
    }

    /**
     * tableName is taken as the whole SQL statement, bound with params.
     */
    public EnBranchModeItemSqlQuery(@NonNull String tableName, @NonNull Object[] params) {
        super(tableName, params);
    }


}
