package com.valvodor.switchbot.excutelog.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A device list reply of the cloud: {"statusCode":100,"message":"...","body":{"Items":[...]}}.
 * HttpUtils also wraps a bare device array in this shape before parsing it.
 */
public class ResponseBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<DeviceItemBean> Items = new ArrayList<>();

        public List<DeviceItemBean> getItems() {
            return Items;
        }
    }
}
