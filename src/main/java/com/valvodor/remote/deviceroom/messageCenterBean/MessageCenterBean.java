package com.valvodor.remote.deviceroom.messageCenterBean;

import java.io.Serializable;

/**
 * Row model for Message_Center_TABLE; the DAO stores thirteen of these fields, while check,
 * isShowAll, hasEllipsis, mGroupName and mRoomName exist only in memory and come back at their
 * defaults after a read.
 */
public class MessageCenterBean implements Serializable {
    public final String TAG = "MessageCenterBean";
    public String userID = "default";
    public String itemID = "default";
    public String userName = "default";
    public String content = "default";
    //消息类型
    public String messageType = "default";
    //消息展示的name
    public String title = "default";
    /**
     * Rows are selected by timeStamp greater than a bound, so this value decides which messages
     * getItems returns.
     */
    public long timeStamp;
    public String deviceID = "default";
    public String deviceName = "default";
    public String deviceType = "default";
    public boolean hasRead = false;
    /**
     * Kept private with isCheck/setCheck, and never written to the table.
     */
    private boolean check = false;
    public int eventType;
    public boolean isShowAll;
    public long level;
    public String mGroupName = "default";
    public String mRoomName = "default";
    /**
     * Boxed and left null until setHasEllipsis runs; ishasEllipsis reports null as false.
     */
    public Boolean hasEllipsis ;

    public void setmGroupName(String groupName){
        mGroupName = groupName;
    }

    public void setmRoomName(String roomName){
        mRoomName = roomName;
    }

    /**
     * The argument is ignored; the stored group name is returned.
     */
    public String getmGroupName(String groupName){
        return this.mGroupName;
    }

    /**
     * The argument is ignored; the stored room name is returned.
     */
    public String getmRoomName(String groupName){
        return this.mRoomName;
    }



    public void setUserID(String uid) {
        this.userID = uid;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getUserID() {
        return userID;
    }

    public String getItemID() {
        return itemID;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getMessageType() {
        return messageType;
    }

    /**
     * Widens the int field to long, which fits the bindLong call in the DAO.
     */
    public long getEventType() {
        return eventType;
    }

    public long getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public boolean getHasRead() {
        return hasRead;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public boolean ishasEllipsis() {
        return hasEllipsis != null && hasEllipsis;
    }

    public void setHasEllipsis( boolean ellipsis) {
        this.hasEllipsis = ellipsis;
    }
}
