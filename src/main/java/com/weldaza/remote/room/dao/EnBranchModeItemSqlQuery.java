package com.weldaza.remote.room.dao;

import android.support.annotation.Nullable;

public class EnBranchModeItemSqlQuery extends BasicSqlQuery {


    public EnBranchModeItemSqlQuery(String data, String enBranch) {
        // Returns every row of the brand, ignoring case, including those marked "no_model".
        super("SELECT * FROM " + data + " where BRAND_EN = ? COLLATE NOCASE ", new Object[]{enBranch});
    }

    /**
     * Passes raw SQL and arguments straight through; the arguments may be null when the SQL has no
     * placeholders.
     */
    public EnBranchModeItemSqlQuery(String data, @Nullable Object[] args) {
        super(data, args);
    }
}
