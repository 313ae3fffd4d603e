package com.weldaza.remote.room.dao;

import android.support.annotation.Nullable;

public class ModelItemSqlQuery extends BasicSqlQuery {
    public ModelItemSqlQuery(String data, String branch) {
        // LIKE matches exactly unless the caller puts % or _ wildcards into the branch argument.
        super("SELECT * FROM " + data + " WHERE BRAND_CN LIKE ?", new Object[]{branch});
    }

    /**
     * Passes raw SQL and arguments straight through; the arguments may be null when the SQL has no
     * placeholders.
     */
    public ModelItemSqlQuery(String data, @Nullable Object[] args) {
        super(data, args);
    }
}
