package com.valvodor.remote.room.remoteDao;

import androidx.annotation.NonNull;

public class SingleItemBySerialqlAndBranchNameQuery extends BasicSqlQuery {
    /**
     * Finds the "no_model" row for a given serial and brand, matching the brand without regard to
     * case.
     */
    public SingleItemBySerialqlAndBranchNameQuery(@NonNull String tableName, int serial, @NonNull String branchEN) {
        super("SELECT * FROM " + tableName + " where SERIAL = ? and BRAND_EN = ? COLLATE NOCASE" + " and MODEL = ?",
                new Object[]{
                        serial,
                        branchEN,
                        "no_model",
                }
        );
    }

    /**
     * tableName is taken as the whole SQL statement, bound with params.
     */
    public SingleItemBySerialqlAndBranchNameQuery(@NonNull String tableName, @NonNull Object[] params) {
        super(tableName, params);
    }


}
