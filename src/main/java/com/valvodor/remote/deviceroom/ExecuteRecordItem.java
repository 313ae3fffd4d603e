package com.valvodor.remote.deviceroom;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * One entry in the execution log. The same class also carries display-only state (the title, top,
 * bottom and expanded flags and titleDate) for list rendering.
 */
public class ExecuteRecordItem {
    private int actionCount;
    /**
     * A status code equal to this value means success. Every other code is treated as a failure.
     */
    public static final int SUCCESS_STATUS_CODE = 100;

    private String itemID;
    private String deviceID;  //设备ID
    private String deviceType;  //设备类型
    private String deviceName;  //设备名称
    private String parentDevice; //所属设备类型
    private String parentID;    //所属设备ID
    private String sceneID;  //操作场景ID
    private String sceneType;  //操作场景类型
    private String sceneName; //场景名称
    private String platform;  //操作平台
    public String userID;
    /**
     * Only 100 is success. The other known codes are given text in generateStatusDescription.
     */
    private int statusCode;   //执行结果。 100&成功，其他失败
    private long timeStamp; //设备操作时间
    private String cmdType; //设备操作指令集
    private String deviceCmd;  //具体操作指令
    private String parameter;  //带的参数
    private boolean IsTitle = false;
    private boolean IsScene = false;
    private int deviceMode;

    private String conditionRelation;
    private ArrayList<String> conditions;

    public boolean isIsScene() {
        return IsScene;
    }

    public void setIsScene(boolean isScene) {
        IsScene = isScene;
    }


    public boolean isIsTitle() {
        return IsTitle;
    }

    public void setIsTitle(boolean isTitle) {
        IsTitle = isTitle;
    }

    public String getLogType() {
        return mLogType;
    }

    public void setLogType(String mLogType) {
        this.mLogType = mLogType;
    }

    private String mLogType; // 日志类型

    public int getActionCount() {
        return actionCount;
    }

    public void setActionCount(int actionCount) {
        this.actionCount = actionCount;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        this.isTitle = title;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        this.isTop = top;
    }

    public boolean isBot() {
        return isBot;
    }

    public void setBot(boolean bot) {
        this.isBot = bot;
    }

    public Date getTitleDate() {
        return titleDate;
    }

    public void setTitleDate(Date titleDate) {
        this.titleDate = titleDate;
    }

    public boolean isScene() {
        return isScene;
    }

    public void setScene(boolean scene) {
        this.isScene = scene;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
    }

    /**
     * These lower-case flags are separate fields from IsTitle and IsScene above.
     * isTitle()/setTitle() and isIsTitle()/setIsTitle() each work on their own field.
     */
    private boolean isTitle = false;
    private boolean isTop = false;
    private boolean isBot = false;
    private Date titleDate;
    private boolean isScene = false;
    private boolean isExpanded = false;

    public ExecuteRecordItem() {

    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(int deviceMode) {
        this.deviceMode = deviceMode;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }


    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getParentDevice() {
        return parentDevice;
    }

    public void setParentDevice(String parentDevice) {
        this.parentDevice = parentDevice;
    }

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public String getDeviceCmd() {
        return deviceCmd;
    }

    public void setDeviceCmd(String deviceCmd) {
        this.deviceCmd = deviceCmd;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getSceneID() {
        return sceneID;
    }

    public void setSceneID(String sceneID) {
        this.sceneID = sceneID;
    }


    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getConditionRelation() {
        return conditionRelation;
    }

    public void setConditionRelation(String conditionRelation) {
        this.conditionRelation = conditionRelation;
    }

    public ArrayList<String> getConditions() {
        return conditions;
    }

    public void setConditions(ArrayList<String> conditions) {
        this.conditions = conditions;
    }

    /**
     * Builds a list-header label from titleDate. titleDate must be set before this is called,
     * because Calendar.setTime needs a date.
     */
    public String generateTimeDescription() {
        StringBuilder builder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        Calendar tmpCalendar = Calendar.getInstance();
        calendar.setTime(titleDate);
        tmpCalendar.setTimeInMillis(System.currentTimeMillis());
        // A year prefix is added only when the date falls in an earlier calendar year than now.
        // Dates in the current year show no year.
        if (calendar.get(Calendar.YEAR) < tmpCalendar.get(Calendar.YEAR)) {
            int year = calendar.get(Calendar.YEAR);
            builder.append(year + ".");
        }
        // Calendar.MONTH is zero-based
        switch (calendar.get(Calendar.MONTH) + 1) {
            case 1:
                builder.append("January");
                break;
            case 2:
                builder.append("February");
                break;
            case 3:
                builder.append("March");
                break;
            case 4:
                builder.append("April");
                break;
            case 5:
                builder.append("May");
                break;
            case 6:
                builder.append("June");
                break;
            case 7:
                builder.append("July");
                break;
            case 8:
                builder.append("August");
                break;
            case 9:
                builder.append("September");
                break;
            case 10:
                builder.append("October");
                break;
            case 11:
                builder.append("November");
                break;
            case 12:
                builder.append("December");
                break;
        }

        // The day of the week is appended as Calendar's number, where 1 is Sunday and 7 is
        // Saturday. For example, Sunday the 5th of March in the current year gives "March5(1)".
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        builder.append(day + "(").append(calendar.get(Calendar.DAY_OF_WEEK) + ")");
        String dateString = builder.toString();
        return dateString;
    }

    /**
     * Maps statusCode to user-facing text. Some codes share a message: 163 and 165 give the same
     * text, and so do 169 and 172. Any code not listed, including 0 from an unset record, falls to
     * the generic retry message.
     */
    public String generateStatusDescription() {
        String description;
        switch (statusCode) {
            case 100:
                description = "执行成功";
                break;
            case 165:
                description = "未知错误，请重置设备";
                break;
            case 164:
                description = "设备电量低，请充电";
                break;
            case 169:
                description = "红外遥控错误，不支持该指令";
                break;
            case 171:
                description = "设备离线，请重新联网";
                break;
            case 166:
                description = "设备忙碌，请重试";
                break;
            case 170:
                description = "红外遥控错误，超出了设备工作的温度范围";
                break;
            case 168:
                description = "未知错误，请升级设备固件";
                break;
            case 161:
                description = "无法连接设备，请靠近设备重试";
                break;
            case 162:
                description = "密码错误，请先输入设备密码解锁";
                break;
            case 152:
                description = "设备已删除";
                break;
            case 172:
                description = "红外遥控错误，不支持该指令";
                break;
            case 163:
                description = "未知错误，请重置设备";
                break;
            default:
                description = "未知错误，请重试";
                break;
        }
        return description;
    }

}
