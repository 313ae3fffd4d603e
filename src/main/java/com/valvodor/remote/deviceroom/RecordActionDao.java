package com.valvodor.remote.deviceroom;

import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Access to queued upload records (Record_Action_TABLE). Each row holds a request payload and an
 * upload type.
 */
public interface RecordActionDao {

    void insertRecordAction(RecordActionItem... recordActionItems);

    void insertRecordAction(List<RecordActionItem> items);

    void deleteRecordAction(RecordActionItem... recordActionItems);

    void updateRecordAction(RecordActionItem... recordActionItems);

    List<RecordActionItem> loadAllRecordActionDesc();

    List<RecordActionItem> rawQuery(SupportSQLiteQuery query);

    /**
     * The Flowable emits again whenever Record_Action_TABLE changes.
     */
    Flowable<List<RecordActionItem>> rawRxQuery(SupportSQLiteQuery query);
}
