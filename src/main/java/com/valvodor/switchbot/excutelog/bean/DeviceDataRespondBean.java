package com.valvodor.switchbot.excutelog.bean;

import java.util.List;

/**
 * Response wrapper for device usage data, matching the statusCode, body and message layout in the
 * sample below.
 */
public class DeviceDataRespondBean {

    /**
     * statusCode : 100
     * body : {"Count":173,"ScannedCount":23,"Items":[{"sumValue":2,"Yyyymm":"2016-12","deviceType":"phoneUsage","dataCollect":[{"dd":"10","usage":1},{"dd":"13","usage":1}]},{"sumValue":21,"Yyyymm":"2017-04","deviceType":"phoneUsage","dataCollect":[{"dd":"3","usage":1}]},{"sumValue":1,"Yyyymm":"2017-05","deviceType":"phoneUsage","dataCollect":[{"dd":"24","usage":1}]}]}
     * message : success
     */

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
     * Paged result: Count and ScannedCount come from the response as they are, and Items holds one
     * entry per month.
     */
    public static class BodyBean {
        /**
         * Count : 173
         * ScannedCount : 23
         * Items : [{"sumValue":2,"Yyyymm":"2016-12","deviceType":"phoneUsage","dataCollect":[{"dd":"10","usage":1},{"dd":"13","usage":1}]},{"sumValue":21,"Yyyymm":"2017-04","deviceType":"phoneUsage","dataCollect":[{"dd":"3","usage":1}]},{"sumValue":1,"Yyyymm":"2017-05","deviceType":"phoneUsage","dataCollect":[{"dd":"24","usage":1}]}]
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

        public static class ItemsBean {
            /**
             * sumValue : 2
             * Yyyymm : 2016-12
             * deviceType : phoneUsage
             * dataCollect : [{"dd":"10","usage":1},{"dd":"13","usage":1}]
             */

            private int sumValue;
            private String deviceID;
            /**
             * The sample JSON key is "Yyyymm", and this field name matches it in case, as a
             * case-sensitive mapper needs.
             */
            private String Yyyymm;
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
                return Yyyymm;
            }

            public void setYyyymm(String yyyymm) {
                this.Yyyymm = yyyymm;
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
             * One day's usage in a month: dd is the day, which the sample sends as a string such
             * as "10" while it is stored as an int.
             */
            public static class DataCollectBean {
                /**
                 * dd : 10
                 * usage : 1
                 */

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
