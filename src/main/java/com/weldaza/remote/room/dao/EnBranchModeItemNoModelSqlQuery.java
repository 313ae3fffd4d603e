package com.weldaza.remote.room.dao;

import android.support.annotation.Nullable;

public class EnBranchModeItemNoModelSqlQuery extends BasicSqlQuery {
    public EnBranchModeItemNoModelSqlQuery(String data, String enBranch) {
        // Returns full rows for the brand but leaves out those marked "no_model", matching the
        // brand case-insensitively.
        super("SELECT * FROM " + data + " where BRAND_EN = ? COLLATE NOCASE and MODEL != ?", new Object[]{enBranch, "no_model"});
    }

    /**
     * Passes raw SQL and arguments straight through; the arguments may be null when the SQL has no
     * placeholders.
     */
    public EnBranchModeItemNoModelSqlQuery(String data, @Nullable Object[] args) {
        super(data, args);
    }
}
