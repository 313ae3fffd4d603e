package com.valvodor.switchbot.mainUI;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.OnWoDeviceListener;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SPUtils;

import java.util.List;

/**
 * Adapter for the main list; each element's type code picks its row holder.
 */
public class WoMainListRvAdapter extends RecyclerView.Adapter<BaseMainListViewHolder> {
    private static final int TYPE_MAX_COUNT=2;
    private List<WoMainSortedElement> devices;// 数据源
    private Activity mContex;

    private OnWoDeviceListener<WoMainSortedElement> mListener;

    private static final String TAG = "WoMainListRvAdapter";
    private boolean shake = false;
    private LocalData localData;
    /**
     * The list is kept by reference, so outside changes show here and moves made here change the
     * caller's list.
     */
    public  WoMainListRvAdapter(List<WoMainSortedElement> devices,OnWoDeviceListener<WoMainSortedElement> aListener) {
        this.devices = devices;
        this.mListener=aListener;
    }

    // 由 getItemViewType 记录
    private WoMainSortedElement myElement=null;
    // 创建新View，被LayoutManager所用
    @Override
    public BaseMainListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Codes 2001 to 2014 share the remote row, and unknown codes fall back to the hand row.
        switch (viewType) {
            case 1:
                return new MainWoHandViewHolder(viewGroup, mListener);
            case 2:
                return new MainWoSensorViewHolder(viewGroup, mListener);
            case 3:
                return new MainPlugViewHolder(viewGroup, mListener);
            case 4:
                return new MainWoHubViewHolder(viewGroup, mListener);
            case 5:
                return new MainWoHubPlusViewHolder(viewGroup, mListener);
            case 6:
                return new MainWoHubPlusMiniViewHolder(viewGroup, mListener);
            case 7:
                return new MainWoFanViewHolder(viewGroup, mListener);
            case 8:
                return new MainWoHumidifierViewHolder(viewGroup, mListener);
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2006:
            case 2007:
            case 2008:
            case 2009:
            case 2010:
            case 2011:
            case 2012:
            case 2013:
            case 2014:
                return new MainRemoteViewHolder(viewGroup, mListener);
            case 1001:
                return new MainSceneViewHolder(viewGroup, mListener);
            case 9:
                return new MainWoCurtainViewHolder(viewGroup, mListener);
            case 10:
                return new MainWoButtonViewHolder(viewGroup, mListener);
            default:
                return new MainWoHandViewHolder(viewGroup, mListener);
            case 2015:
                return new MainDividerViewHolder(viewGroup,mListener);
        }
    }

    // 使用新数据，替换原数据
    @Override
    public void onBindViewHolder(BaseMainListViewHolder holder, int position) {
      // Binds the element at position.
      holder.onBind(devices.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end return type 1 without touching myElement.
        if(position>devices.size()-1){
            return 1;
        }
        myElement=devices.get(position);
        return myElement.getMainElementType();
    }
    // 返回View的总数
    @Override
    public int getItemCount() {
        // A null list counts as empty, but the other methods would throw on null.
        return devices == null ? 0 : devices.size();
    }

    public void swapItem(int fromPosition, int toPosition) {
        Logger.d(TAG, "item swap: " + fromPosition + "-->" + toPosition);
        // Removing by object removes the first equal element, which may not be the one at
        // fromPosition if the list holds duplicates.
        WoMainSortedElement temp = devices.get(fromPosition);
        devices.remove(temp);
        devices.add(toPosition, temp);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 长按重排结束, 更新长按排序缓存数据
     * @param isNowLoginUser 用户是否有登录
     */
    public boolean onResortItemOver(boolean isNowLoginUser) {
        Logger.d(TAG, "重排结束");
        // The current user is fetched even when not logged in, so the pool must still have a
        // current user.
        String userName = AppHelper.getPool().getCurrentUser().getUserId();
        if (!isNowLoginUser) {
            // Logged-out sort data is stored under the bare keys "sortArray" and "sortTimeStamp".
            userName = "";
        }

        String sortArrayStr = (String) SPUtils.get(BaseApplication.getContext(), "sortArray" + userName, "");
        Logger.d(TAG, "devicesize: " + devices.size());
        String curStr = "";
        // Only the leading run of sortable elements is renumbered and saved; the first unsortable
        // element ends the loop. Example: ids a,b,c give "a,b,c" with powers 0,1,2.
        for (int i = 0; i < devices.size(); i++) {

            if (!devices.get(i).canMainElementSorted()) {
                break;
            }
            devices.get(i).setMainElementStatus(0);
            devices.get(i).setMainElementPower(i);
            if (i > 0) {
                curStr += ",";
            }
            curStr += devices.get(i).getMainElementId() ;
        }
    // An unchanged order writes nothing and returns false.
    if(sortArrayStr.equals(curStr)){
        //排序一致
        return false;
    }
            SPUtils.put(BaseApplication.getContext(), "sortArray" + userName, curStr);
            SPUtils.put(BaseApplication.getContext(), "sortTimeStamp" + userName, System.currentTimeMillis());
        // Returns true only when the order changed and the user is logged in.
        return isNowLoginUser;
    }

    public List<WoMainSortedElement> getDevices() {
        return devices;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when items move.
        return position;
    }
}
