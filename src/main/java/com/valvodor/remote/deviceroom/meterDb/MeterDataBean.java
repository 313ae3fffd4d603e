package com.valvodor.remote.deviceroom.meterDb;

/**
 * One meter reading of a device (deviceMac) at timeStamp, with where it came from (dataType).
 */
public class MeterDataBean {
    public String deviceMac;
    public long timeStamp;
    public long humidity;
    public double temperature;
    /**
     * Defaults to BleType. Because it is part of the primary key, one device and timestamp can
     * hold one reading per source.
     */
    public DataType dataType = DataType.BleType;

    public MeterDataBean() {
    }

    /**
     * Source of a reading, stored as its code: read from the device over BLE, fetched from the
     * cloud, or a completed marker. Rows written before the column existed hold 0, i.e. BleType.
     */
    public enum DataType {
        BleType(0),
        NetType(1),
        COMPLETED(2);

        /**
         * The stored code: 0, 1 or 2.
         */
        private final Integer code;

        DataType(Integer code) {
            this.code = code;
        }

        public Integer getCode() {
            return code;
        }
    }
}
