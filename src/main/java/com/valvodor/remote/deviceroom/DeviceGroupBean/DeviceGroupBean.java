package com.valvodor.remote.deviceroom.DeviceGroupBean;

import androidx.room.Entity;

/**
 * Room entity storing DeviceGroup rows in Device_Group_TABLE.
 */
@Entity(tableName = "Device_Group_TABLE")
public class DeviceGroupBean extends DeviceGroup {
}
