package com.valvodor.remote.room.remoteDao;

import androidx.annotation.NonNull;

public class SingleItemBySerialqlQuery extends BasicSqlQuery {
    /**
     * Binds the serial number as an integer parameter, for example 12 gives WHERE SERIAL = 12.
     */
    public SingleItemBySerialqlQuery(@NonNull String tableName, int serialNum) {
        super("SELECT * FROM " + tableName + " where SERIAL = ?",
                new Object[]{
                        serialNum
                }
        );
    }

    /**
     * tableName is taken as the whole SQL statement, bound with params.
     */
    public SingleItemBySerialqlQuery(@NonNull String tableName, @NonNull Object[] params) {
        super(tableName, params);
    }

}
