package com.weldaza.remote.room.dao;

import android.support.annotation.Nullable;

public class EnBranchAllItemSqlQuery extends BasicSqlQuery {

    public EnBranchAllItemSqlQuery(String data, String enBranch) {
        // Returns every row of the brand, with or without a model, matching the brand
        // case-insensitively.
        super("SELECT * FROM " + data + " where BRAND_EN = ? COLLATE NOCASE", new Object[]{enBranch});
    }

    /**
     * Passes raw SQL and arguments straight through; the arguments may be null when the SQL has no
     * placeholders.
     */
    public EnBranchAllItemSqlQuery(String data, @Nullable Object[] args) {
        super(data, args);
    }
}
