package com.valvodor.switchbot.http.bean;

import java.util.List;

/**
 * Response wrapper whose body holds per-device, per-month usage records; statusCode and message
 * are passed through unchecked.
 */
public class DeviceDataRespondBean {

    private int statusCode;
    private BodyBean body;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Field names are capitalised, so a reflection-based JSON mapper expects keys "Count",
     * "ScannedCount" and "Items" with that casing.
     */
    public static class BodyBean {

        /**
         * Count and ScannedCount default to 0 and Items to null when the keys are absent; callers
         * must null-check Items before iterating.
         */
        private int Count;
        private int ScannedCount;
        private List<ItemsBean> Items;

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public int getScannedCount() {
            return ScannedCount;
        }

        public void setScannedCount(int ScannedCount) {
            this.ScannedCount = ScannedCount;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        /**
         * One device's usage for the month named by yyyymm, with sumValue as the total and
         * dataCollect holding the daily entries.
         */
        public static class ItemsBean {

            private int sumValue;
            private String deviceID;
            /**
             * Kept as a string, so no date parsing or range check happens here.
             */
            private String yyyymm;
            private String deviceType;
            private List<DataCollectBean> dataCollect;

            public int getSumValue() {
                return sumValue;
            }

            public void setSumValue(int sumValue) {
                this.sumValue = sumValue;
            }

            public String getDeviceID() {
                return deviceID;
            }

            public void setDeviceID(String deviceID) {
                this.deviceID = deviceID;
            }

            public String getYyyymm() {
                return yyyymm;
            }

            public void setYyyymm(String yyyymm) {
                this.yyyymm = yyyymm;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public List<DataCollectBean> getDataCollect() {
                return dataCollect;
            }

            public void setDataCollect(List<DataCollectBean> dataCollect) {
                this.dataCollect = dataCollect;
            }

            /**
             * A single day's usage, where dd is the day within the parent item's month; missing
             * values read as 0.
             */
            public static class DataCollectBean {

                private int dd;
                private int usage;

                public int getDd() {
                    return dd;
                }

                public void setDd(int dd) {
                    this.dd = dd;
                }

                public int getUsage() {
                    return usage;
                }

                public void setUsage(int usage) {
                    this.usage = usage;
                }
            }
        }
    }
}
