package com.valvodor.remote.deviceroom.DeviceGroupBean;

import androidx.room.Entity;

/**
 * Room entity storing DeviceRoomBean rows in Device_Room_TABLE.
 */
@Entity(tableName = "Device_Room_TABLE")
public class RoomBean extends DeviceRoomBean {
}
