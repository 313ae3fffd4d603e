package com.valvodor.remote.deviceroom;

import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Access to air-conditioner remote entries. Entries are linked to a parent device through a parent
 * ID.
 */
public interface RemoteAirDao {

    void insertRemoteAir(RemoteAirItem... remoteAirItems);

    void insertRemoteAir(List<RemoteAirItem> bluetoothLogItems);

    void deleteRemoteAir(RemoteAirItem... remoteAirItems);

    void updateRemoteAir(RemoteAirItem... remoteAirItems);

    List<RemoteAirItem> loadAllRemoteAirDesc();

    /**
     * This method takes the parent ID as an int, while getSingleItemByParentId takes a String.
     * Callers must pass the type each method declares.
     */
    List<RemoteAirItem> loadAllRemoteAirByParentId(int parentId);

    RemoteAirItem getSingleItemByParentId(String parentId);

    List<RemoteAirItem> rawQuery(SupportSQLiteQuery query);

    Flowable<List<RemoteAirItem>> rawRxQuery(SupportSQLiteQuery query);
}
