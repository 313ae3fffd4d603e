package com.weldaza.remote.room.dao;

import android.support.annotation.Nullable;

public class SingleItemBySerialqlAndBranchNameQuery extends BasicSqlQuery {

    public SingleItemBySerialqlAndBranchNameQuery(String data, int serial, String branchName) {
        // Matches one serial and one brand, ignoring case, and only the row marked "no_model".
        super("SELECT * FROM " + data + " where SERIAL = ? and BRAND_EN = ? COLLATE NOCASE and MODEL = ?", new Object[]{serial, branchName, "no_model"});
    }

    /**
     * Passes raw SQL and arguments straight through; the arguments may be null when the SQL has no
     * placeholders.
     */
    public SingleItemBySerialqlAndBranchNameQuery(String data, @Nullable Object[] args) {
        super(data, args);
    }
}
