package com.valvodor.remote.deviceroom.DeviceGroupBean;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface DeviceGroupBeanDao {
	/**
	 * REPLACE means a row with an existing groupID is deleted and written again, not merged.
	 */
	@Insert(onConflict = REPLACE)
	void insertDeviceGroups(ArrayList<DeviceGroup> DeviceGroupBeans);

	@Insert(onConflict = REPLACE)
	void insertDeviceGroup(DeviceGroup... DeviceGroupBeans);

	/**
	 * Emits again whenever Device_Group_TABLE changes, not only when matching rows change.
	 */
	@Query("SELECT * FROM Device_Group_TABLE where groupUseID = :groupUseID")
	Flowable<List<DeviceGroup>> getItems(String groupUseID);
	
	@Query("SELECT * FROM Device_Group_TABLE where groupID = :groupID")
	Flowable<DeviceGroup> queryItem(String groupID);
	
	/**
	 * Blocking query; returns null when no row matches.
	 */
	@Query("SELECT * FROM Device_Group_TABLE where groupID = :groupID")
	DeviceGroup queryCurGroup(String groupID);
	
	/**
	 * Matches rows by groupID only; other fields of the passed objects are ignored.
	 */
	@Delete
	void deleteDeviceGroup(DeviceGroup... teamNews);

	@Update
	void updateDeviceGroup(DeviceGroup... teamNews);
	
	@Query("DELETE FROM Device_Group_TABLE")
	public void clearDeviceGroup();

	/**
	 * Deletes by key without first loading the entities.
	 */
	@Query("DELETE FROM Device_Group_TABLE WHERE groupID IN (:groupIDs)")
	void deleteDeviceGroup(String... groupIDs);
}
