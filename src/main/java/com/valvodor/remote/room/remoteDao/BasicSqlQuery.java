package com.valvodor.remote.room.remoteDao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Base of the raw library queries handed to RawRoomDao: the SQL text plus the values bound to its
 * '?' placeholders, in order.
 */
public class BasicSqlQuery implements SupportSQLiteQuery {
    private final String mSql;
    @Nullable
    private final Object[] mBindArgs;

    public BasicSqlQuery(@NonNull String sql) {
        // For SQL with no '?' placeholders; getArgCount reports 0.
        this(sql, null);
    }

    public BasicSqlQuery(@NonNull String sql, @Nullable Object[] bindArgs) {
        mSql = sql;
        // The array is kept as given, so later changes to it change what is bound.
        mBindArgs = bindArgs;
    }

    @Override
    public String getSql() {
        return mSql;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        // Binds the values to placeholders 1, 2, … in array order. A null array binds nothing.
        SimpleSQLiteQuery.bind(statement, mBindArgs);
    }

    @Override
    public int getArgCount() {
        return mBindArgs == null ? 0 : mBindArgs.length;
    }
}
