package com.valvodor.remote.room.remoteDao;

import androidx.annotation.NonNull;

public class AllItemSqlQuery extends BasicSqlQuery {
    public AllItemSqlQuery(@NonNull String tableName) {
        super("SELECT * FROM " + tableName);
    }

    /**
     * excludedCodeType is inserted literally, so a text value must already carry its own SQL
     * quotes.
     */
    public AllItemSqlQuery(@NonNull String tableName, @NonNull String excludedCodeType) {
        super("SELECT * FROM " + tableName + " where CODE_TYPE <> " + excludedCodeType);
    }
}
