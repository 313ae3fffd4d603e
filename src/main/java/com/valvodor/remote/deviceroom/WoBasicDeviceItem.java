package com.valvodor.remote.deviceroom;

import androidx.room.Entity;

import com.valvodor.remote.room.DbConstance;

/**
 * Room entity storing WoBasicDevice rows in the device info table.
 */
@Entity(tableName = DbConstance.WO_DEVICE_TABLE, primaryKeys = {"deviceMac"})
public class WoBasicDeviceItem extends WoBasicDevice {
}
