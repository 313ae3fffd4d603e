package com.weldaza.remote.room.dao;

import android.support.annotation.Nullable;

public class EnBranchExistItemSqlQuery extends BasicSqlQuery {


    public EnBranchExistItemSqlQuery(String data, String enBranch) {
        // Returns the distinct BRAND_CN values of rows that have a real model, so rows marked
        // "no_model" are excluded.
        super("SELECT DISTINCT BRAND_CN FROM " + data + " where BRAND_EN = ? COLLATE NOCASE and MODEL != ?", new Object[]{enBranch, "no_model"});
    }

    /**
     * Passes raw SQL and arguments straight through; the arguments may be null when the SQL has no
     * placeholders.
     */
    public EnBranchExistItemSqlQuery(String data, @Nullable Object[] args) {
        super(data, args);
    }
}
