package com.valvodor.remote.room.remoteDao;

import androidx.annotation.NonNull;

public class SerialItemSqlQuery extends BasicSqlQuery {

    /**
     * condition is a LIKE pattern on SERIAL; without wildcards it works as an exact text match.
     */
    public SerialItemSqlQuery(@NonNull String tableName, @NonNull String condition) {
        super("SELECT * FROM " + tableName + " WHERE SERIAL LIKE ?",
                new Object[]{
                        condition
                }
        );
    }

}
