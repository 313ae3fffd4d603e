package com.valvodor.remote.deviceroom.DeviceGroupBean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Room entity for one row of Device_Group_TABLE, keyed by groupID; Serializable so it can be
 * passed whole between components.
 */
@Entity(tableName = "Device_Group_TABLE")
public class DeviceGroup implements Serializable {
	/**
	 * TAG is an instance field, but Room does not map it to a column here: the generated SQL lists
	 * only the eight columns below.
	 */
	public final String TAG = "DeviceGroup";
	@NonNull
	public String location = "default";
	@NonNull
	public String groupUseID = "default";
	@NonNull
	public String groupUserName = "default";
	@NonNull
	public String identity = "default";
	/**
	 * Primary key: inserting another group with the same groupID replaces the stored row rather
	 * than adding a second one.
	 */
	@NonNull
	@PrimaryKey
	public String groupID = "default";
	@NonNull
	public String groupName = "default";
	/**
	 * Stored as a column but has no getter; readers use the field directly.
	 */
	public long groupCreateTime;
	public String roomIdListString;

	public DeviceGroup() {
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setUserID(String id) {
		this.groupUseID = id;
	}

	public void setUserName(String name) {
		this.groupUserName = name;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setCreateTime(long time) {
		this.groupCreateTime = time;
	}

	public void setRoomIdListString(String listString) {
		this.roomIdListString = listString;
	}

	public String getLocation() {
		return location;
	}

	public String getUserID() {
		return groupUseID;
	}

	public String getUserName() {
		return groupUserName;
	}

	public String getIdentity() {
		return identity;
	}

	public String getGroupID() {
		return groupID;
	}

	public String getGroupName() {
		return groupName;
	}
}
