package com.valvodor.switchbot.excutelog.https;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valvodor.remote.deviceroom.ExecuteRecordItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newMainUI.ui.Utils.SingleLiveEvent;
import com.valvodor.switchbot.union.UnionBean.UnionScene;
import com.valvodor.switchbot.utils.LocalData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * View model for the execution-log screen; it keeps one accumulated list, LogList, that is filled
 * from server responses and the local database and is published through getCurrentName.
 * mFragmentFlag ("deviceType" or "senceType") decides which queries and filters apply.
 */
public class PageViewModel implements BaseLoadListener<ExecuteRecordItem> {


    public static final String TAG = "PageViewModel";


    private String mFragmentFlag;
    private long endTime = 0;
    private SingleLiveEvent<ArrayList<UnionScene>> mManualScenes;
    private SingleLiveEvent<ArrayList<UnionScene>> mAutoScenes;
    private String deviceId;
    private String deviceType;


    private LogModel mLogModel;

    private ArrayList<ExecuteRecordItem> LogList = new ArrayList<>();

    /**
     * Created lazily, but loadSuccess, loadFailed and getLocalData call setValue on it directly.
     * getCurrentName must be called before any load finishes, or those calls throw on null.
     */
    private SingleLiveEvent<ArrayList<ExecuteRecordItem>> mCurrentName;
    public MutableLiveData<ArrayList<ExecuteRecordItem>> getCurrentName() {
        if(mCurrentName == null ){
            mCurrentName  = new SingleLiveEvent<>();
        }
        return mCurrentName;
    }



    public MutableLiveData<ArrayList<UnionScene>> getmanualScenes() {
        if(mManualScenes == null){
            mManualScenes = new SingleLiveEvent<>();
        }
        return mManualScenes;
    }

    public MutableLiveData<ArrayList<UnionScene>> getautoScenes() {
        if(mAutoScenes == null){
            mAutoScenes = new SingleLiveEvent<>();
        }
        return mAutoScenes;
    }


    public PageViewModel() {
        mLogModel = new LogModelImpl();
    }
    /**
     * Returns the field without creating it, so this is null until getCurrentName has been called.
     */
    public LiveData<ArrayList<ExecuteRecordItem>> getText() {
       return mCurrentName;
    }

    public void getSceneLog(String type){
        ArrayList<ExecuteRecordItem> arrayList = new ArrayList<>();
        mFragmentFlag = "senceType";

        String RequestJSON = GetQuestJson.RequestStringToJsonString(null,null);
        //此时查询的是场景的数据
        mLogModel.postDataToServerImpl(RequestJSON, "senceType",this);



    }

    /**
     * tag picks the parser ("deviceType" or "senceType"). An unknown tag parses to an empty list,
     * so only the current LogList is republished.
     */
    @Override
    public void loadSuccess(String tag,String RequestList, String mode) {

        ArrayList<ExecuteRecordItem> list = new ArrayList<>();
        Log.d(TAG, "list.length: "+RequestList.length());
        list = makeSureExecutionTypeLog(tag,RequestList);
        if(list.size() >0){

            //从服务器请求到数据成功  排序 存入数据库 处理数据,界面显示

            sortList(list);
            // Sorting ascending and then reversing leaves the newest record first. savetoDB stores
            // the first item's timestamp as the final time, so this order matters.
            Collections.reverse(list);
            savetoDB(list);

            // Reads back from the oldest downloaded timestamp minus 1 ms, so that oldest record
            // falls inside the range. For example, an oldest record at 1000 queries from 999 up to
            // now.
            getLocalData((list.get(list.size()-1).getTimeStamp()-1),"refresh");


        }else{

            mCurrentName.setValue(LogList);

        }

    }



    /**
     * Merges database rows into LogList, then re-sorts it newest first, sets the day-title flags
     * and publishes it. In "refresh" mode the range runs from timeStamp to now; otherwise it runs
     * from 0 to timeStamp. All exceptions are swallowed, and nothing is published when one occurs.
     */
    public void getLocalData(long timeStamp,String mode) {
        ArrayList<ExecuteRecordItem> LocalLogList = new ArrayList<>();
        List<ExecuteRecordItem> itemList =new ArrayList<>();
        try {

            String userID = AppHelper.getUserSubID();

            endTime = timeStamp;
            // mFragmentFlag must already be set, and for the device tab so must deviceType and
            // deviceId. Otherwise equals throws, the catch below swallows it, and nothing is
            // published.
            if(mFragmentFlag.equals("deviceType")  ){


                if(mode.equals("refresh")){
                    //onrefresh的时候是从现在的时间去请求的数据库
                    if(deviceType.equals("WoLinkMini") || deviceType.equals("WoLinkPlus")){
                        // For hub types, refresh queries from 0 rather than endTime, so every
                        // stored hub record up to now is scanned. Rows are later filtered by
                        // parent device.
                        itemList = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useExecRecordDao().getDeviceByHubIdAndTimestamp(userID,0,System.currentTimeMillis());

                    }else{
                        itemList = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useExecRecordDao().getDeviceByIdAndTimestamp(userID, endTime, System.currentTimeMillis(), GetQuestJson.getDeviceId(deviceId));

                    }

                }else {

                    if (deviceType.equals("WoLinkMini") || deviceType.equals("WoLinkPlus")) {

                        itemList = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useExecRecordDao().getDeviceByHubIdAndTimestamp(userID, 0, endTime);

                        for (int i = 0; i < itemList.size(); i++) {

                        }



                    } else {

                        itemList = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useExecRecordDao().getDeviceByIdAndTimestamp(userID, 0, endTime, GetQuestJson.getDeviceId(deviceId));

                    }
                }



            }else if(mFragmentFlag.equals("senceType") ) {

                if(mode.equals("refresh")){
                    //onrefresh的时候是从现在的时间去请求的数据库
                    itemList = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useExecRecordDao().getScenesByEndTimestamp(userID, endTime,System.currentTimeMillis());
                }else {
                    itemList = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useExecRecordDao().getScenesByEndTimestamp(userID, 0,endTime);
                }

            }




            if(mFragmentFlag.equals("deviceType")){


                Log.d(TAG, "deviceId: " + GetQuestJson.getDeviceId(deviceId));
                // Only the first 100 rows are examined for non-hub devices. Hub rows below are not
                // capped.
                int count = itemList.size() > 100 ? 100 : itemList.size();

                if( deviceType.equals("WoLinkMini") || deviceType.equals("WoLinkPlus")){

                    if(itemList != null && itemList.size() > 0){
                        for(int i = 0; i< itemList.size(); i++) {
                            if (itemList.get(i).getParentDevice() != null && itemList.get(i).getParentDevice().equals(GetQuestJson.getDeviceId(deviceId))) {
                                boolean finded = false;
                                for (int k = 0; k < LogList.size(); k++) {
                                    // Duplicates are detected by equal timestamp alone, so two
                                    // different records with the same millisecond timestamp keep
                                    // only the first.
                                    if (itemList.get(i).getTimeStamp() == (LogList.get(k).getTimeStamp())) {
                                        finded = true;
                                    }

                                }
                                if (!finded) {
                                    LogList.add(itemList.get(i));
                                }

                            }

                        }

                    }


                }else {
                    if(itemList != null && itemList.size() > 0){
                        for(int i =0; i< count; i++){
                            if(itemList.get(i).getDeviceID().equals(GetQuestJson.getDeviceId(deviceId))){
                                // Unlike the other branches, this removes duplicates with
                                // contains, which depends on how ExecuteRecordItem defines equals.
                                if(!LogList.contains(itemList.get(i))){
                                    LogList.add(itemList.get(i));
                                }
                            }

                        }
                    }
                }




            }else{
                //代表当前的状态是在场景中的tab
                int lastSize = LogList.size();
                for(int i =0; i<itemList.size(); i++) {

                    if(itemList.get(i).getLogType().equals("senceType")){


                        boolean isBeExist = false;
                        for(int j=0; j < LogList.size(); j++) {  //去重
                            if (itemList.get(i).getTimeStamp() == (LogList.get(j).getTimeStamp())) {
                                isBeExist = true;
                            }

                        }
                        if (!isBeExist) {
                            LogList.add(itemList.get(i));
                        }


                        // isfind is never reset inside the loop, so once one child is found to be
                        // already listed, the later children of that scene are not added.
                        boolean isfind = false;
                        for(int s = 0; s< itemList.size(); s++){

                            // Adds a scene's child records, matched by parentID equal to the
                            // scene's itemID, right after the scene. Only children whose log type
                            // is "senceType" are added.
                            if(itemList.get(s).getParentID() != null && itemList.get(i).getItemID().equals(itemList.get(s).getParentID())){

                                 for(int n =0; n< LogList.size(); n++){
                                     if(itemList.get(s).getTimeStamp() == (LogList.get(n).getTimeStamp())){
                                         isfind = true;
                                     }

                                 }

                                 if(!isfind){

                                     if(itemList.get(s).getLogType().equals("senceType")){

                                         LogList.add(itemList.get(s));
                                     }

                                 }

                            }

                        }


                    }
                }

                // If the database added nothing new to a non-empty list, more data is requested
                // from the server starting at the oldest shown timestamp. That response then comes
                // back through loadSuccess.
                if(lastSize ==LogList.size() && LogList.size()>0){
                    //本次上拉加载更多数据 最后数据库读出来的数据还是刚刚显示的数据 要去找服务器取更多的数据

                    String RequestJSON = GetQuestJson.RequestStringToJsonString(null,LogList.get(LogList.size()-1).getTimeStamp());
                    //此时查询的是场景的数据
                    mLogModel.postDataToServerImpl(RequestJSON,"senceType",PageViewModel.this);

                }

            }
            Log.d(TAG, "deviceId: " +deviceId);
            Log.d(TAG, "deviceType: " +deviceType);

            sortList(LogList);
            Collections.reverse(LogList);

            if(mFragmentFlag.equals("deviceType")){
                setTime();

            }else{

                setSenceTime();

            }


            mCurrentName.setValue(LogList);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }



    private void setSenceTime() {
        int nowDate = 0;
        for (int i = 0; i < LogList.size(); i++) {
            // Computes the local day number by adding the default timezone offset before dividing.
            // For example, 90,000,000 ms / 86,400,000 gives day 1 when the offset is zero.
            long stamp = LogList.get(i).getTimeStamp();
            String days = String.valueOf((stamp + TimeZone.getDefault().getOffset(stamp)) / 24 / 3600 / 1000);
            int time= Integer.parseInt(days);
            // Only scene rows can be titles, and child rows do not change nowDate. The first scene
            // of each new day gets the header.
            if(LogList.get(i).isIsScene()){
                if ( time != nowDate){
                    LogList.get(i).setIsTitle(true);
                }else{
                    LogList.get(i).setIsTitle(false);

                }
                nowDate = time;
            }else{
                LogList.get(i).setIsTitle(false);

            }
        }
        Log.d(TAG, "sortList: "+LogList);
        for (int j = 0;j< LogList.size();j++){
            Log.d(TAG, "j: "+j);
            Log.d(TAG, "isIsScene: "+LogList.get(j).isIsScene());
            Log.d(TAG, "istitle: "+LogList.get(j).isIsTitle());


        }
    }
    @SuppressLint("SimpleDateFormat")
    private void setTime() {
        int nowDate = 0;
        for (int i = 0; i < LogList.size(); i++) {
            Date date = new Date();
            date.setTime(LogList.get(i).getTimeStamp());
            SimpleDateFormat format = new SimpleDateFormat(" HH:mm");
            SimpleDateFormat format1 = new SimpleDateFormat("MM dd'th' E", Locale.JAPAN);
            String action_time_string = format.format(date);
            Log.d("timeStamp", "dealforSenceLogJSON: timeStamp" + LogList.get(i).getTimeStamp());
            Log.d("timeStamp", "dealforSenceLogJSON: " + action_time_string);
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTime(date);
            Log.d("timeStamp", "nowCalendar: " + nowCalendar.get(Calendar.DAY_OF_MONTH));
            // This compares the day of month only. Records exactly one or more months apart on the
            // same day number, with no record in between, would not get a new header.
            if ( nowDate != nowCalendar.get(Calendar.DAY_OF_MONTH)){

                LogList.get(i).setIsTitle(true);
            }else{
                LogList.get(i).setIsTitle(false);

            }
            Log.d(TAG, "i: "+i);
            Log.d(TAG, "nowDate: "+nowDate);
            Log.d(TAG, "date: "+date);
            Log.d(TAG, "istitle: "+LogList.get(i).isIsTitle());

            nowDate = nowCalendar.get(Calendar.DAY_OF_MONTH);
        }
    }


    private void sortList(ArrayList<ExecuteRecordItem> list) {
        Collections.sort(list, new Comparator<ExecuteRecordItem>() {
            @Override
            public int compare(ExecuteRecordItem o1, ExecuteRecordItem o2) {

                // The comparison is explicit rather than a subtraction, so large timestamp
                // differences cannot overflow the int result.
                if(o1.getTimeStamp()>o2.getTimeStamp()){
                    return 1;
                }
                if(o1.getTimeStamp()==o2.getTimeStamp()){
                    return 0;
                }
                return -1;
            }
        });
    }




    @Override
    public void loadFailed(String tag,String RequestList, long code) {

        //在原来的数据显示到界面
        mCurrentName.setValue(LogList);



    }


    private void savetoDB(ArrayList<ExecuteRecordItem> list) {

        // Expects a non-empty list that is sorted newest first, so index 0 holds the latest
        // timestamp that is saved per user.
        String userID = list.get(0).getUserID();

        long finaltime = list.get(0).getTimeStamp();
        saveLogsToDb(list);
        LocalData.getInstance(BaseApplication.getContext()).saveExecSceneFinalTime(userID,finaltime);
        Log.d(TAG, "savetoDB userId:" +userID);



    }

    //根据日志类型解析服务器返回的数据
    private ArrayList<ExecuteRecordItem> makeSureExecutionTypeLog(String deviceType, String RequestList) {
        ArrayList<ExecuteRecordItem> list = new ArrayList<>();
        switch (deviceType) {
            case "deviceType":
                list = DealWithJSONUtil.dealforDeviceLogJSON(RequestList);
                break;
            case "senceType":
                list = DealWithJSONUtil.dealforSenceLogJSON(RequestList);
                break;
            default:
                break;
        }
        return list;
    }
    private static void saveLogsToDb(ArrayList<ExecuteRecordItem> logLists) {
        for (ExecuteRecordItem logList : logLists) {

            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useExecRecordDao().insertExecuteRecord(logList);
        }
    }



    public void getDeviceLog(String deviceId,String deviceType) {

//        当前的状态处于哪一个tab  场景或者是设备
        mFragmentFlag = "deviceType";
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        HashMap<String, String> builder = new HashMap<>();
        builder.put("deviceType", deviceType);
        builder.put("deviceID", GetQuestJson.getDeviceId(deviceId));
        String RequestJSON = GetQuestJson.RequestStringToJsonString(builder, null);
        //刚进来界面做的都是从服务器请求数据
        mLogModel.postDataToServerImpl(RequestJSON,"deviceType", this);
    }

    /**
     * With entries present, paging starts from the oldest shown timestamp in local storage. With
     * an empty list, it falls back to an unfiltered server request.
     */
    public void loadMoreSceneLog() {

        mFragmentFlag = "senceType";
        if(LogList != null && LogList.size() >0){
            endTime = LogList.get(LogList.size()-1).getTimeStamp();
            getLocalData(endTime,"loadmore");
        }else{
            //说明显示的LogList一个数据都没有
            String RequestJSON = GetQuestJson.RequestStringToJsonString(null,null);

            //此时查询的是场景的数据
            mLogModel.postDataToServerImpl(RequestJSON, "senceType",this);
        }



    }

    public void loadMoreDeviceLog(String deviceId,String deviceType) {
        mFragmentFlag = "deviceType";
        if(LogList != null && LogList.size() >0){
            //说明显示的LogList当中有数据  只是需要把lastItem的timeStamp拿出来去查数据的库 然后加在后面
            endTime = LogList.get(LogList.size()-1).getTimeStamp();
            getLocalData(endTime,"loadmore");
        }else{
            //说明显示的LogList一个数据都没有
            this.deviceType = deviceType;
            this.deviceId = deviceId;
            HashMap<String, String> builder = new HashMap<>();
            builder.put("deviceType", deviceType);
            builder.put("deviceID", GetQuestJson.getDeviceId(deviceId));
            String RequestJSON = GetQuestJson.RequestStringToJsonString(builder, null);
            //代表当前deviceList没有数据  去服务器请求数据
            mLogModel.postDataToServerImpl(RequestJSON,"deviceType", this);
        }


    }


    /**
     * Refresh with entries present reads from the newest shown timestamp to now. It is served from
     * the local database only and does not contact the server.
     */
    public void RefreshDeviceLog(String deviceId,String deviceType) {

        mFragmentFlag = "deviceType";
        if(LogList != null && LogList.size() >0){
            //说明显示的LogList当中有数据  只是需要把第一个item的timeStamp拿出来去查数据的库
            endTime = LogList.get(0).getTimeStamp();
            getLocalData(endTime,"refresh");
        }else{
            //说明显示的LogList一个数据都没有
            this.deviceType = deviceType;
            this.deviceId = deviceId;
            HashMap<String, String> builder = new HashMap<>();
            builder.put("deviceType", deviceType);
            builder.put("deviceID", GetQuestJson.getDeviceId(deviceId));
            String RequestJSON = GetQuestJson.RequestStringToJsonString(builder, null);
            //代表当前deviceList没有数据  去服务器请求数据
            mLogModel.postDataToServerImpl(RequestJSON,"deviceType", this);
        }

    }

    /**
     * Always goes to the server with no time bound. The response is merged into the existing
     * LogList, which is never cleared.
     */
    public void RefreshSceneLog() {


        mFragmentFlag = "senceType";
        String RequestJSON = GetQuestJson.RequestStringToJsonString(null,null);

        mLogModel.postDataToServerImpl(RequestJSON, "senceType",this);

    }


    public void getScenesList() {

        HttpUtils.getSceneStatus(new HttpCallBack<ArrayList>() {
            @Override
            public void start() {

            }

            @Override
            public void success(ArrayList sceneBeans) {
                Logger.i(TAG, "GetSceneHttpRequestSuccess");
                ArrayList<UnionScene> manaultunscenelist = new ArrayList<>();
                ArrayList<UnionScene> autoscenelist = new ArrayList<>();
                for (int i = 0; i < sceneBeans.size(); i++) {
                    // Any type other than "manual" counts as automatic. Both LiveData must already
                    // exist via their getters, or postValue throws on null.
                    if (((UnionScene) sceneBeans.get(i)).getType().equals("manual")) {
                        manaultunscenelist.add(manaultunscenelist.size(), (UnionScene) sceneBeans.get(i));
                    } else
                        autoscenelist.add(autoscenelist.size(), (UnionScene) sceneBeans.get(i));
                }


                mManualScenes.postValue(manaultunscenelist);
                mAutoScenes.postValue(autoscenelist);

            }

            @Override
            public void fail(int code, String msg, Throwable t) {

            }
        });

    }

}
