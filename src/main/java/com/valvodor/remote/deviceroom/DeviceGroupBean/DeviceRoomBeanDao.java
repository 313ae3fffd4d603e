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
public interface DeviceRoomBeanDao {
	/**
	 * REPLACE keyed on roomID overwrites an existing room with the same ID.
	 */
	@Insert(onConflict = REPLACE)
	void insertDeviceRooms(ArrayList<DeviceRoomBean> DeviceRoomBeans);

	@Insert(onConflict = REPLACE)
	void insertDeviceRoom(DeviceRoomBean... DeviceRoomBeans);

	@Query("SELECT * FROM Device_Room_TABLE where groupID = :groupID")
	Flowable<List<DeviceRoomBean>> getItems(String groupID);
	

	/**
	 * Filters by user rather than group, so it returns rooms across all of that user's groups.
	 */
	@Query("SELECT * FROM Device_Room_TABLE where groupUseID = :userID")
	Flowable<List<DeviceRoomBean>> getAllItems(String userID);
	
	/**
	 * Both groupID and roomID must match; a room stored under another group is not returned.
	 */
	@Query("SELECT * FROM Device_Room_TABLE where groupID = :groupID and roomID = :roomID")
	Flowable<DeviceRoomBean> queryItem(String groupID, String roomID);

	@Delete
	void deleteDeviceRoom(DeviceRoomBean... teamNews);

	@Update
	void updateDeviceRoom(DeviceRoomBean... teamNews);
	
	@Query("DELETE FROM Device_Room_TABLE")
	public void clearDeviceRoom();

	/**
	 * Deletes by key; IDs with no matching row are ignored.
	 */
	@Query("DELETE FROM Device_Room_TABLE WHERE roomID IN (:roomIDs)")
	void deleteDeviceRoom(String... roomIDs);
}
