package com.valvodor.switchbot.excutelog.https;

import com.valvodor.remote.deviceroom.ExecuteRecordItem;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;

/**
 * Entry point for sending a record string of a given type to the server.
 */
public interface LogModel {
    /**
     * 发送记录到服务器
     */
    void postDataToServerImpl(String s, String type, BaseLoadListener<ExecuteRecordItem> loadListener);
}
