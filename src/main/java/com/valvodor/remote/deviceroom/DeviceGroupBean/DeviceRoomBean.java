package com.valvodor.remote.deviceroom.DeviceGroupBean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Room entity for Device_Room_TABLE, keyed by roomID; groupID ties the room to a DeviceGroup row.
 */
@Entity(tableName = "Device_Room_TABLE")
public class DeviceRoomBean implements Serializable, Cloneable{
	@PrimaryKey
	@NonNull
	public String roomID = "default_room_id";
	@NonNull
	public String groupUseID = "default";
	@NonNull
	public String groupID;
	public String roomName;
	public long timeStamp;
	/**
	 * Array field; how Room stores it depends on a type converter not shown here, while
	 * sortArraydata holds a string form.
	 */
	public String[] sortArray;
	public String sortArraydata;

	public DeviceRoomBean() {
	}

	public String getGroupID() {
		return groupID;
	}

	public String getRoomID() {
		return roomID;
	}

	public String getRoomName() {
		return roomName;
	}

	public long getTimeStamp() {
		return timeStamp;
	}
	public String[] getSortArray() {
		return sortArray;
	}

	public String getSortArrayData() {
		return sortArraydata;
	}

	public void setRoomID(String roomID) {
		this.roomID = roomID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	/**
	 * Takes a boxed Long; passing null throws NullPointerException when it is unboxed into the
	 * primitive field.
	 */
	public void setTimeStamp(Long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setSortArray(String[] _sortArray) {
		this.sortArray = _sortArray;
	}

	public void setSortArrayData(String data) {
		this.sortArraydata = data;
	}

	/**
	 * Shallow copy: sortArray is shared between the original and the clone. Returns null only if
	 * cloning throws, which Cloneable rules out here.
	 */
	@Override
	public Object clone() {
		DeviceRoomBean clone = null;
		try {
			clone = (DeviceRoomBean) super.clone();

		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return clone;
	}
}
