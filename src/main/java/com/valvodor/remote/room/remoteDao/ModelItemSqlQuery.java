package com.valvodor.remote.room.remoteDao;

import androidx.annotation.NonNull;

public class ModelItemSqlQuery extends BasicSqlQuery {

    public ModelItemSqlQuery(@NonNull String tableName, @NonNull String condition) {
        // condition is used as a LIKE pattern, so the caller adds any % or _ wildcards.
        super("SELECT * FROM " + tableName + " WHERE BRAND_CN LIKE ?",
                new Object[]{
                        condition
                }
        );
    }


    /**
     * tableName is taken as the whole SQL statement, bound with params.
     */
    public ModelItemSqlQuery(@NonNull String tableName, @NonNull Object[] params) {
        super(tableName, params);
    }
}
