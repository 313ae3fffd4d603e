package com.valvodor.remote.deviceroom.meterDb;

import androidx.room.TypeConverter;

import com.valvodor.remote.deviceroom.meterDb.MeterDataBean.DataType;

/**
 * Room type converter between DataType and the integer code stored in the dataType column.
 */
public class DataTypeConverter {
    @TypeConverter
    public static DataType toStatus(int status) {
        if (status == DataType.BleType.getCode()) {
            return DataType.BleType;
        } else if (status == DataType.NetType.getCode()) {
            return DataType.NetType;
        } else if (status == DataType.COMPLETED.getCode()) {
            return DataType.COMPLETED;
        } else {
            // Any code that matches no known DataType is read back as BleType, so an unknown
            // stored value is indistinguishable from BleType.
            return DataType.BleType;
        }
    }

    /**
     * The code written here is what the WHERE dataType=? filters in MeterDataDao compare against.
     */
    @TypeConverter
    public static Integer toInteger(DataType status) {
        return status.getCode();
    }
}
