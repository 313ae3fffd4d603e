package com.valvodor.switchbot.newMainUI.ui.notifications;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.aws.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationsViewModel extends ViewModel {

    private static final String TAG = "NotificationsViewModel";
    private MutableLiveData<String> mText;
    private final Context mContext;
    private String[] arr ;
    private List<String> data;
    private List<Integer> icData;

    /**
     * Takes the activity as a plain constructor argument, so this instance is not managed by a
     * ViewModelProvider and lives only as long as the fragment holds it.
     */
    public NotificationsViewModel(FragmentActivity activity) {
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");

        mContext = activity;
    }



    public LiveData<String> getText() {
        return mText;
    }

    public List<String> getDataList(Boolean isLogin){

        //获取资源数组
       arr  = mContext.getResources().getStringArray(R.array.per_names);
        Log.d(TAG, "getDataList: "+arr.length);
        try{
            if(isLogin){
                // When logged in the first entry is replaced by the current user; any exception
                // here leaves the resource value in place.
                arr[0] = AppHelper.getCurrUser();
            }
            Log.d(TAG, "getDataList -1: "+arr.length);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Arrays.asList gives a fixed-size list backed by arr, so callers cannot add or remove
        // entries.
        data = Arrays.asList(arr);
        // 返回List类型数据
        return data;
    }


    // 删除数组中最后一个元素
    private static String[] deleteElement(String arr[]){
        // 新建一个数组
        String[] arrNew = new String[arr.length];
        // 创建List集合
        List<String> list = new ArrayList<String>();
        // 遍历旧的数组，然后加到list集合当中。
        for(int i=0; i<arr.length; i++){
            list.add(arr[i]);
        }
        // 删除最后一个位置
        list.remove(arr.length-1);
        // 直接把list集合转换成数组
        return list.toArray(new String[list.size()]);
    }

    public String getVersion(){
        return getVersionCode(mContext);
    }

    /**
     * Returns the versionName, not the numeric version code, and null if the package lookup fails.
     */
    public synchronized static String getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            String  v = packageInfo.versionName;

            return v;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;

    }

    public int getStringResByName(int position) {
        // Reads entry position of per_names as a resource id; a plain string entry or out-of-range
        // position yields 0.
        TypedArray ta = mContext.getResources().obtainTypedArray(R.array.per_names);
        //定义ID值
        int ids = 0;
        String[] arr = mContext.getResources().getStringArray(R.array.per_names);
        if ( arr != null){

            ids = ta.getResourceId(position, 0);
        }
        Log.d(TAG, "getStringResByName: ");
        return ids;
    }
}
