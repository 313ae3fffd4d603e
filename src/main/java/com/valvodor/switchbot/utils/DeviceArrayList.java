package com.valvodor.switchbot.utils;

import android.content.Context;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :设备显示的数组类
 */
public class DeviceArrayList extends ArrayList<WoDevice> {

    /**
     * Row order: paired title, linkers, paired devices, then the unpaired title followed by
     * unpaired devices. Insert indices are sums of the counters for the sections before, so each
     * counter must match its section.
     */
    private static final String TAG = "DeviceArrayList";
    private final Context mContext;
    //连接器数量
    private int mLinkerNumber = 0;
    //允许配置的设备数量
    private int mPairedNumber = 0;
    //不允许配置的设备数量
    private int mUnPairedNumber = 0;
    //未连接标题数量
    private int mUnPairedTitleNumber = 0;
    //已连接标题数量
    private int mPairedTitleNumber = 0;

    //设备连接器列表
    private List<WoDevice> mLinkerList = new ArrayList<>();
    //允许配置设备列表
    private List<WoDevice> mPairedList = new ArrayList<>();
    //未允许配置的设备列表
    private List<WoDevice> mUnPaireList = new ArrayList<>();

    private WoDevice mUnPaireDevice = null;

    private WoDevice mPairedDevice = null;

    public DeviceArrayList(Context context) {
        super();
        mContext = context;
    }

    /**
     * 添加连接器
     *
     * @param linker 连接器
     */
    public synchronized void addLinker(WoDevice linker) {
        // The paired title is created lazily, when the first linker or paired device arrives.
        if (mPairedList.isEmpty() && mLinkerList.isEmpty()) {
            addPairedDevice();
        }
        // Linkers go straight after the paired title, in arrival order.
        super.add(mPairedTitleNumber + mLinkerNumber, linker);
        mLinkerList.add(linker);
        mLinkerNumber++;
    }

    /**
     * 添加可配网的设备
     *
     * @param device 设备
     */
    public synchronized void addPairedItem(WoDevice device) {
        if (mPairedTitleNumber == 0) {//如果先添加连接器，其次添加非连接器设备
            addPairedDevice();
        }
        // Paired devices follow all linkers.
        super.add(mPairedTitleNumber + mLinkerNumber + mPairedNumber, device);
        mPairedList.add(device);
        mPairedNumber++;
    }

    /**
     * 添加 已配网标题
     */
    private synchronized void addPairedDevice() {
        mPairedDevice = new WoDevice();
        mPairedDevice.mDeviceMac = "Paired";
        mPairedDevice.mDeviceName = mContext.getText(R.string.text_paired_device).toString();
        mPairedDevice.mDeviceType = "Title";
        // Inserted at index mPairedTitleNumber, ahead of everything already in the list.
        super.add(mPairedTitleNumber, mPairedDevice);
        mPairedTitleNumber++;
    }

    /**
     * 添加不可配网的设备
     *
     * @param device 设备
     */
    public synchronized void addUnPairedItem(WoDevice device) {
        // Devices already in the paired list are ignored. Repeats within the unpaired list are not
        // checked.
        if (mPairedList.contains(device))
            return;
        if (mUnPaireList.isEmpty()) {
            addUnPairedTitleDevice();//添加不可联网标题
        }
        //不可配网标题 index =mPairedTitleNumber+ mLinkerNumber + mPairedNumber ,不可配网设备 index>不可配网标题index;
        super.add(mPairedTitleNumber + mLinkerNumber + mPairedNumber + mUnPairedNumber, device);
        mUnPaireList.add(device);
        mUnPairedNumber++;
    }

    /**
     * 添加 不可配网标题
     */
    private synchronized void addUnPairedTitleDevice() {
        WoDevice tmpDevice = new WoDevice();
        tmpDevice.mDeviceName = mContext.getText(R.string.text_unpair_device).toString();
        tmpDevice.mDeviceMac = "unPaired";
        tmpDevice.mDeviceType = "Title";
        // The unpaired title is kept in mUnPaireList and counted in mUnPairedNumber, so it is the
        // first entry of that section. mUnPaireDevice stays null here.
        mUnPaireList.add(tmpDevice);
        super.add(mPairedTitleNumber + mLinkerNumber + mPairedNumber, tmpDevice);
        mUnPairedNumber++;
    }

    /**
     * The first argument is the one removed and the second the one added. If the first is paired,
     * the move is paired to unpaired; otherwise it is the reverse.
     */
    public synchronized void changeItemStatus(WoDevice paidDevice, WoDevice unPaidDevice) {
        if (mPairedList.indexOf(paidDevice) != -1) {
            removeFromPaired(paidDevice);
            addUnPairedItem(unPaidDevice);
        } else {
            removeFromUnPaired(paidDevice);
            addPairedItem(unPaidDevice);
        }
    }

    /**
     * 移除配网列表中的设备
     *
     * @param device 设备
     */
    private synchronized void removeFromPaired(WoDevice device) {
        //todo 如果全部被删除
        if (mPairedList.size() == 1 && mLinkerList.size() == 0) {
            // Removing the last paired device when there are no linkers also removes the paired
            // title.
            super.remove(mPairedDevice);
            mPairedTitleNumber--;
        }
        super.remove(device);
        mPairedList.remove(device);
        mPairedNumber--;
    }


    /**
     * 移除所有连接器设备
     */
    public synchronized void removeAllLinker() {
        // removeAll matches by equals, so any equal entry elsewhere in the list is dropped too.
        super.removeAll(mLinkerList);
        mLinkerList.clear();
        mLinkerNumber = 0;
        //todo 如果全部被删除
        if (mPairedList.isEmpty() && mPairedDevice != null) {
            super.remove(mPairedDevice);
            mPairedTitleNumber--;
        }
        if (mPairedList.isEmpty()) {
            if (mPairedDevice != null) {
                super.remove(mPairedDevice);
                mPairedTitleNumber = 0;
                mPairedDevice = null;
            }
        }
    }

    /**
     * 移除所有配网设备
     */
    public synchronized void removeAllPaired() {
        super.removeAll(mPairedList);
        mPairedList.clear();
        mPairedNumber = 0;
        //todo 如果全部被删除
        if (mPairedList.size() == 1 && mLinkerList.size() == 0) {
            super.remove(mPairedDevice);
            mPairedTitleNumber--;
        }
        if (mLinkerList.isEmpty()) {
            if (mPairedDevice != null) {
                super.remove(mPairedDevice);
                mPairedTitleNumber = 0;
                mPairedDevice = null;
            }
        }
    }

    /**
     * 移除所有未配网设备
     */
    public synchronized void removeAllUnPaired() {
        // The unpaired title is held in mUnPaireList, so it is removed here together with the
        // devices.
        super.removeAll(mUnPaireList);
        mUnPaireList.clear();
        mUnPairedNumber = 0;
        if (mUnPaireDevice != null) {
            super.remove(mUnPaireDevice);
            mUnPairedTitleNumber = 0;
            mUnPaireDevice = null;
        }
    }

    /**
     * 移除未配对列表中的设备
     *
     * @param device 设备
     */
    private synchronized void removeFromUnPaired(WoDevice device) {
        if (mUnPaireList.size() == 1) {
            super.remove(mUnPaireList.remove(0));
            mUnPairedTitleNumber--;
        }
        super.remove(device);
        mUnPaireList.remove(device);
        mUnPairedNumber--;
    }

    /**
     * 适用于只适配配网Title,未适配MeshTitle 的按钮显示，交换位置事所用
     */
    public synchronized void clearDeviceNumber() {
        // Titles are removed only if they are in these lists. The paired title and linkers stay,
        // and their counters are kept, so later adds still insert after them.
        boolean ok=super.removeAll(mPairedList);
        boolean ok1= super.removeAll(mUnPaireList);
        Logger.t(TAG).d("clearDeviceNumber："+ok+";"+mPairedList.size()+";"+ok1);
        mPairedList.clear();
        mUnPaireList.clear();
        mPairedNumber = 0;
        mUnPairedNumber = 0;
    }

    /**
     * 清空所有的设备标题和设备数据
     */
    public synchronized void clearAll() {
        mPairedDevice = null;
        // Clears titles too, which is why every counter below is reset to 0.
        super.clear();
        mLinkerList.clear();
        mPairedList.clear();
        mUnPaireList.clear();
        mLinkerNumber = 0;
        mPairedNumber = 0;
        mUnPairedNumber = 0;
        mPairedTitleNumber = 0;
        mUnPairedTitleNumber = 0;
    }
}
