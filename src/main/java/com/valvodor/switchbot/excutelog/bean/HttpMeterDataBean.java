package com.valvodor.switchbot.excutelog.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of developStage/devicedata/v1/getmeterdata: the meter readings the cloud holds for one
 * device, {"statusCode":100,"body":{"deviceID":"...","Items":[{"timeStamp":..,"temperature":..,
 * "humidity":..}]}}.
 */
public class HttpMeterDataBean {
    /**
     * Null when the reply carries no body.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String deviceID;
        /**
         * Field names match the reply keys, including the capital I. Renaming one drops that value
         * from the parsed bean.
         */
        private List<ItemsBean> Items = new ArrayList<>();

        public String getDeviceID() {
            return deviceID;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }
    }

    public static class ItemsBean {
        /**
         * Values are taken as the reply gives them; no unit conversion happens here.
         */
        private long timeStamp;
        private float temperature;
        private int humidity;

        public long getTimeStamp() {
            return timeStamp;
        }

        public float getTemperature() {
            return temperature;
        }

        public int getHumidity() {
            return humidity;
        }
    }
}
