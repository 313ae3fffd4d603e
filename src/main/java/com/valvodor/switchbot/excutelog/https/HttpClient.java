package com.valvodor.switchbot.excutelog.https;

import android.util.Log;

import com.valvodor.remote.deviceroom.ExecuteRecordItem;
import com.valvodor.remote.deviceroom.RecordActionItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;
import com.valvodor.switchbot.http.AppClient;
import com.valvodor.switchbot.http.RetryWithDelay;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpClient {
    private static final String TAG = "HttpClient";

    public static void postDataToServer(String s, String type, BaseLoadListener<ExecuteRecordItem> listener) {
        // The "netStatus" preference defaults to true, so with no stored value the request is
        // attempted.
        boolean isNetOpened = (boolean) SPUtils.get(BaseApplication.getContext(), "netStatus", true);
        if (isNetOpened) {
            // An unknown type maps to null and the method returns without calling the listener at
            // all.
            String url = getTypeUrl(type);
            if (null != url) postDataToSevrerCMD(url, s, type, listener, type);
        } else {
            // Offline, only upload and device records are kept in the local database for later;
            // scene and remote requests are dropped.
            if (type.equals(LogContants.UPLOAD_TYPE) || type.equals(LogContants.DEVICE_TYPE)) {
                // 将数据加入本地数据库
                RecordActionItem recordActionItem = new RecordActionItem();
                recordActionItem.setData(s, type);
                RemoteDeviceRoomDatabase remoteDeviceRoomDatabase = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext());
                remoteDeviceRoomDatabase.useRecordActionDao().insertRecordAction(recordActionItem);
            }
            // Every offline call reports failure, stamped with the current time, even when the
            // record was stored.
            listener.loadFailed(type, "network error", System.currentTimeMillis());
        }
    }

    //根据类型获取对应url
    private static String getTypeUrl(String type) {
        String url = null;
        switch (type) {
            case LogContants.DEVICE_TYPE://设备记录
                url = LogContants.url_get_device_execute;
                break;
            case LogContants.SENCE_TYPE://情景
                url = LogContants.url_charge_sence_execute;
                break;
            case LogContants.UPLOAD_TYPE://上传的
                url = LogContants.url_upload_execute;
                break;
            case LogContants.REMOTE_TYPE:
                url = LogContants.url_remote;
                break;
        }
        return url;
    }


    /**
     * The type is passed twice, so the listener receives it both as the first and third argument
     * of loadSuccess.
     */
    private static void postDataToSevrerCMD(String url, String s, String type, BaseLoadListener<ExecuteRecordItem> loadListener, String type1) {
        // Captured before the request so a failure reports when the attempt began, not when
        // retries ran out.
        long currentTimeMillis = System.currentTimeMillis();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        Log.d(TAG, "postDataToSevrerCMD: " + s);
        // Fetches a token first and then posts with it; a token failure goes to the same error
        // handler.
        Observable<String> observable = AppHelper.getToken().flatMap(token -> AppClient.getDefault().postDataToSevrer(token,requestBody, url));
        Log.d(TAG, "postDataToSevrerUrl: " + url);
        observable
                .retryWhen(new RetryWithDelay(2, 1000L))//请求失败后的重试次数
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    Logger.i(TAG, "report:" + response);
                    loadListener.loadSuccess(type, response, type1);
                }, (throwable) -> {
                    loadListener.loadFailed(type, throwable.getMessage(), currentTimeMillis);
                    Logger.t(TAG).d("error:" + throwable.getMessage());
                }, () -> {
                });
    }

}
