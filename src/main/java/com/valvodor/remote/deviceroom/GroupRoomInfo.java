package com.valvodor.remote.deviceroom;

/**
 * Links a device group to its room by ID and name.
 */
public class GroupRoomInfo {
    public GroupRoomInfo() {
    }

    //一旦定义了自己的构造函数，需要手动加上null的构造函数

    public GroupRoomInfo(String deviceGroupID, String deviceRoomID, String groupName, String RoomName) {
        this.deviceGroupID = deviceGroupID;
        this.deviceRoomID = deviceRoomID;
        this.groupName = groupName;
        this.roomName = RoomName;
    }

    public String getDeviceGroupID() {
        return deviceGroupID;
    }

    public void setDeviceGroupID(String deviceGroupID) {
        this.deviceGroupID = deviceGroupID;
    }

    public String getDeviceRoomID() {
        return deviceRoomID;
    }

    public void setDeviceRoomID(String deviceRoomID) {
        this.deviceRoomID = deviceRoomID;
    }


    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }


    /**
     * These fields start as empty strings rather than null, so an object built with the
     * no-argument constructor returns "" from its getters.
     */
    public String deviceGroupID = ""; //设备组ID
    public String groupName = ""; //组名
    public String deviceRoomID = ""; //房间ID
    public String roomName = "";  //房间名称


}
