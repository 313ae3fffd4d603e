package com.valvodor.remote.deviceroom;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class WoBasicDeviceDao {

    /**
     * Lookups take the MAC exactly as stored, so the colon-separated upper-case form must be
     * passed.
     */
    @Query("SELECT * FROM WoBasicDevice WHERE mDeviceMac = :id")
    public abstract WoBasicDevice getWoBasicDevice(String id);

    @Query("SELECT * FROM WoBasicDevice WHERE mDeviceMac = :id")
    public abstract Flowable<WoBasicDevice> getWoBasicDeviceSubscribe(String id);

    @Query("SELECT isUpload from WoBasicDevice where mDeviceMac = :deviceMac")
    public abstract boolean getIsUploadByDeviceMac(String deviceMac);

    @Query("SELECT isPlugtip from WoBasicDevice where mDeviceMac = :deviceMac")
    public abstract int getIsPlugtip(String deviceMac);

    @Query("SELECT * FROM WoBasicDevice WHERE isUpload = :isUpload")
    public abstract List<WoBasicDevice> getWoBasicDeviceSingleThread(boolean isUpload);

    /**
     * Returns rows whose isUpload differs from the argument, the opposite of
     * getWoBasicDeviceSingleThread with the same flag.
     */
    @Query("SELECT * FROM WoBasicDevice WHERE not isUpload = :isUpload")
    public abstract Flowable<List<WoBasicDevice>> getWoBasicDevice(boolean isUpload);

    @RawQuery(observedEntities = {WoBasicDevice.class})
    public abstract Flowable<List<WoBasicDevice>> rawRxQuery(SupportSQLiteQuery updateSQL);

    @RawQuery(observedEntities = {WoBasicDevice.class})
    public abstract List<WoBasicDevice> rawQuery(SupportSQLiteQuery updateSQL);

    /**
     * The flag is negated as a whole: passing true matches no rows, passing false returns every
     * row of the type.
     */
    @Query("SELECT * FROM WoBasicDevice WHERE (not :isUpload) and mDeviceType = :deviceType")
    public abstract List<WoBasicDevice> getWoBasicDeviceByTypeSingleThread(String deviceType, boolean isUpload);

    /**
     * Same all-or-nothing flag as above; an empty deviceTypes list matches nothing.
     */
    @Query("SELECT * FROM WoBasicDevice WHERE (not :isUpload) AND mDeviceType in (:deviceTypes)")
    public abstract Flowable<List<WoBasicDevice>> getWoBasicDeviceByTypes(boolean isUpload, String... deviceTypes);

    @Query("SELECT * FROM WoBasicDevice WHERE (not :isUpload) AND user_name = :userName AND mDeviceType in (:deviceTypes)")
    public abstract Flowable<List<WoBasicDevice>> getWoBasicDeviceByTypesAndUsename(boolean isUpload, String userName, String... deviceTypes);

    @Query("SELECT * FROM WoBasicDevice WHERE user_name = :userName AND isPin = :isPin")
    public abstract List<WoBasicDevice> getWoBasicDeviceByIsPinSingleThread(String userName, boolean isPin);

    @Query("SELECT * FROM WoBasicDevice WHERE mDeviceMac in (:id)")
    public abstract List<WoBasicDevice> getWoBasicDevice(String... id);

    @Query("SELECT * FROM WoBasicDevice WHERE (not :isUpload) and mDeviceType = :deviceType")
    public abstract Flowable<List<WoBasicDevice>> getWoBasicDeviceByTypeAndIsUpload(String deviceType, boolean isUpload);

    /**
     * Returns the new row id, or -1 when a row with the same key already exists and the insert is
     * skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insertIgnore(WoBasicDevice item);

    /**
     * Throws on a key conflict instead of skipping, unlike insertIgnore.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract void insertOrFail(WoBasicDevice item);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertItems(List<WoBasicDevice> item);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertItems(WoBasicDevice... item);

    /**
     * A conflict on update leaves the row unchanged without an error.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    public abstract void update(WoBasicDevice item);

    // Updates all specified items
    @Update(onConflict = OnConflictStrategy.IGNORE)
    public abstract void updateItems(WoBasicDevice... items);

    @Delete()
    public abstract int deleteItem(WoBasicDevice... item);

    /**
     * Returns the number of rows removed; MACs that match no row are ignored.
     */
    @Query("DELETE FROM WoBasicDevice WHERE mDeviceMac in (:deviceMac)")
    public abstract int deleteItem(String... deviceMac);

    @Query("UPDATE WoBasicDevice set user_name = :name where mDeviceMac = :id")
    public abstract void updatebyMac(String id, String name);

    @Query("UPDATE WoBasicDevice set isUpload = :isUpload where mDeviceMac = :deviceMac")
    public abstract void updateIsUpload(String deviceMac, boolean isUpload);

    /**
     * Same statement as updateUploadStatus; both touch every row.
     */
    @Query("UPDATE WoBasicDevice set isUpload = :isUpload")
    public abstract void updateIsUploadAll(boolean isUpload);

    @Query("UPDATE WoBasicDevice set isPin=:isPin where mDeviceMac =:deviceMac")
    public abstract void updateIsPin(String deviceMac, boolean isPin);

    @Query("UPDATE WoBasicDevice set isLinkage=:isLinkage where mDeviceMac =:deviceMac")
    public abstract void updateIsLinkage(String deviceMac, boolean isLinkage);

    @Query("UPDATE WoBasicDevice set isPlugtip=:isPlugtip where mDeviceMac =:deviceMac")
    public abstract void updateIsPlugtip(String deviceMac, int isPlugtip);

    @Query("UPDATE WoBasicDevice set isUpload = :isUpload")
    public abstract void updateUploadStatus(boolean isUpload);

    @Query("UPDATE WoBasicDevice set deviceName =:deviceName where mDeviceMac =:deviceMac")
    public abstract void updateName(String deviceMac, String deviceName);

    @Query("UPDATE WoBasicDevice set model =:model where mDeviceMac =:deviceMac")
    public abstract void updateModel(String deviceMac, String model);

    /**
     * All four group and room columns are overwritten together, so passing null for one clears it.
     */
    @Query("UPDATE WoBasicDevice set deviceGroupID =:deviceGroupID, deviceRoomID =:deviceRoomID, groupName =:groupName, roomName =:roomName where mDeviceMac =:deviceMac")
    public abstract void updateGroupRoomInfo(String deviceMac, String deviceGroupID, String deviceRoomID, String groupName, String roomName);

}
