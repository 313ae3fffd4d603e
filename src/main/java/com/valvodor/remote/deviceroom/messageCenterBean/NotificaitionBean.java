package com.valvodor.remote.deviceroom.messageCenterBean;

import java.io.Serializable;

/**
 * In-memory notification model; its field defaults are placeholders that stay until the setters
 * overwrite them.
 */
public class NotificaitionBean implements Serializable {
    public final String TAG = "NotificaitionBean";
    public int eventType = 0;
    // 设备id
    public String deviceID = "deviceID";
    //消息id
    public String itemID = "itemID";
    //消息名字题目
    public String title  = "title";
    //消息时间
    public long timeStamp;
    //是否已读
    public boolean hasRead = false;
    /**
     * Default matches MessageCenterBean's placeholder text.
     */
    public String content = "default";
    //消息类型
    public String messageType = "default";

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public int getEventType() {
        return eventType;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getItemID() {
        return itemID;
    }

    public String getTitle() {
        return title;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public String getContent() {
        return content;
    }

    public String getMessageType() {
        return messageType;
    }
}
