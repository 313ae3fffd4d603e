package com.weldaza.remote.room.dao;

import android.support.annotation.Nullable;

public class SingleItemBySerialqlQuery extends BasicSqlQuery {
    public SingleItemBySerialqlQuery(String data, int serial) {
        // The serial is bound as an integer, so rows are compared by numeric value.
        super("SELECT * FROM " + data + " where SERIAL = ?", new Object[]{serial});
    }

    /**
     * Passes raw SQL and arguments straight through; the arguments may be null when the SQL has no
     * placeholders.
     */
    public SingleItemBySerialqlQuery(String data, @Nullable Object[] args) {
        super(data, args);
    }
}
