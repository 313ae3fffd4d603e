package com.valvodor.switchbot.excutelog.https;

public class LogContants {
    public static final String CMD_TAG_TYPE = "tag";
    public static final String CMD_CUSTOMIZE_TYPE = "customize";
    public static final String CMD_COMMAND_TYPE = "command";
    public static final String TEXT_CMD_TAG_TYP = "cmdType";
    public static final String TEXT_DEFAULT = "default";
    public static final String TEXT_SETCHANNEL = "SetChannel";
    public static final String TEXT_LOAD_MORE = "loadmore";
    public static final String TEXT_REFRESH = "refresh";
    public static final String TEXT_TURN_ON = "turnOn";
    public static final String TEXT_TURN_OFF = "turnOff";
    public static final String TEXT_SETPOSITION = "setPosition";
    public static final String AIR_CMD = "setAll";
    public static final String TEXT_SET_ALL_STATUS = "setAllStatus";
    public static final String TEXT_PRESS = "press";
    public static final String TEXT_REMOTE = "remote";


    //upload Datas
    public static final String REQUEST_DEVICE_NAME = "deviceName";
    public static final String REQUEST_DEVICE_TYPE = "deviceType";
    public static final String REQUEST_PARENT_DECVICE = "parentDevice";
    public static final String REQUEST_DEVICE_MODE = "deviceMode";
    public static final String REQUEST_CMD_PARAMETER = "parameter";
    public static final String REQUEST_CMD_TYPE = "cmdType";
    public static final String REQUEST_CMD_DEVICE_CMD = "deviceCmd";
    public static final String REQUEST_STATUS_CODE = "statusCode";
    public static final String REQUEST_TIME = "endTime";
    public static final String REQUEST_DEVICE_ID = "deviceID";
    /**
     * Shares the "endTime" key with REQUEST_TIME, so both write the same JSON field.
     */
    public static final String REQUEST_uploadDeviceLog = "endTime";
    public static final String REQUEST_UPLOAD_TIME = "timeStamp";
    //charge type scene Datas
    public static final String REQUEST_LOG_TYPE = "logType";
    public static final String LOG_WODEVICE_TYPE = "woDevice";


    //execute
    public static final String SENCE_TYPE = "senceType";
    /**
     * Same string as REQUEST_DEVICE_TYPE; the two are told apart only by where they are used.
     */
    public static final String DEVICE_TYPE = "deviceType";
    public static final String REMOTE_TYPE = "remoteType";
    /**
     * The upload type's value is "LOG_TYPE", not a name like the other types; getTypeUrl and the
     * offline check compare against this exact string.
     */
    public static final String UPLOAD_TYPE = "LOG_TYPE";
    public static final String REQUEST_COMMAND = "command";
    public static final String REQUEST_IR = "ir";







    // 获得设备执行记录
    public static final String url_get_device_execute = "developStage/executeRecord/getDeviceRecords";
    // 获得场景执行记录
    public static final String url_charge_sence_execute = "developStage/executeRecord/getSceneRecords";
    // 上传单条命令
    public static final String url_upload_execute = "developStage/executeRecord/createDeviceRecord";

    /**
     * Used for REMOTE_TYPE requests; unlike the other paths it is not under executeRecord.
     */
    public static final String url_remote = "developStage/remote/v2/querymodel";



}
