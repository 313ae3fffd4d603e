package com.valvodor.switchbot.excutelog.https;

import com.valvodor.remote.deviceroom.ExecuteRecordItem;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;

import java.util.ArrayList;

public class LogModelImpl implements LogModel {
    private static final String TAG = "LogModelImpl";
    /**
     * This list is never read or filled here.
     */
    ArrayList<ExecuteRecordItem> ExecuteRecordItemBeanList = new ArrayList<ExecuteRecordItem>();

    /**
     * Delegates directly to HttpClient, so the offline storage and retry behaviour there apply
     * unchanged.
     */
    @Override
    public void postDataToServerImpl(String s, String type, BaseLoadListener<ExecuteRecordItem> loadListener) {
        HttpClient.postDataToServer(s, type, loadListener);
    }


}
