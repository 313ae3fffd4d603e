package com.valvodor.switchbot.wodevice.wobutton.remote;

import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.wobutton.WoButtonActionObject;
import com.valvodor.switchbot.wodevice.wobutton.WoButtonDevice;
import com.valvodor.switchbot.wodevice.wobutton.add.AddWoButtonStepActivity;
import com.valvodor.switchbot.wodevice.wobutton.control_ui.WoButtonControlWoCurtainActivity;
import com.valvodor.switchbot.wodevice.wobutton.control_ui.WoButtonControlWoFanActivity;
import com.valvodor.switchbot.wodevice.wobutton.control_ui.WoButtonControlWoHandActivity;
import com.valvodor.switchbot.wodevice.wobutton.control_ui.WoButtonControlWoHumidifierActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;

/**
 * Screen that scans for nearby WoButtons already stored in the local database, picks one and shows
 * what each of its two buttons is set to do.
 */
public class WoButtonPairRemoteActivity extends SettingBasicActivity {

    private static final String TAG = "WoButtonPairRemoteActivity";

    @BindView(R.id.remote_key_map_ll)
    LinearLayoutCompat mRemoteKeyMapLl;
    @BindView(R.id.add_device_add_tv)
    AppCompatTextView mAddDeviceAddTv;
    @BindView(R.id.add_device_cl)
    ConstraintLayout mAddDeviceAddCl;

    @BindView(R.id.button_1_edit_tv)
    AppCompatImageView mButton1EditTv;
    @BindView(R.id.button_2_edit_tv)
    AppCompatImageView mButton2EditTv;

    @BindView(R.id.remote_name_tv)
    AppCompatTextView mRemoteNameTv;
    @BindView(R.id.remote_name_iv)
    AppCompatImageView mRemoteNameIv;
    @BindView(R.id.remote_name_cv)
    CardView mRemoteNameCv;
    @BindViews({R.id.button_1_action_tv, R.id.button_2_action_tv})
    AppCompatTextView[] mButtonActionTv;

    private static final int BLE_SCAN_PERIOD = 2500;
    private static final int REQUEST_ADD_WOBUTTON = 1001;
    private static final int ACTIVITY_CONTROL_DEVICE = 1000;

    private ArrayList<WoBasicDevice> inDbDevices = new ArrayList<>();
    private final ArrayList<WoBasicDevice> showDevices = new ArrayList<>();

    private WoButtonDevice woButtonDevice = null;

    Disposable d = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_button_pair_remote);
        ButterKnife.bind(this);
        initDbData();
        initToolbar();
    }

    void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppCompatTextView titleTv = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        titleTv.setText(getResources().getString(R.string.pair_remote));

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * 获取添加的wobutton列表
     */
    private void initDbData() {
        inDbDevices.clear();
        // Loads the stored WoButtons, then starts a BLE scan from the result callback, so the scan
        // only runs once the list it filters against is filled.
        d = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao()
                .getWoBasicDeviceByTypes(true, "WoButton")
                .subscribeOn(Schedulers.io())
                .subscribe(woBasicDevices -> {
                    inDbDevices.addAll(woBasicDevices);
                    startScan();

                    // The disposable is released in every terminal callback, so a reload from
                    // onActivityResult starts a fresh query instead of stacking subscriptions.
                    if (d != null && !d.isDisposed()) {
                        d.dispose();
                    }
                }, throwable -> {
                    Logger.i(TAG, throwable.toString());

                    if (d != null && !d.isDisposed()) {
                        d.dispose();
                    }
                }, () -> {
                    Logger.i(TAG, "finish");

                    if (d != null && !d.isDisposed()) {
                        d.dispose();
                    }
                });
    }

    private void startScan() {
        // Resets the selection before each scan, so initView shows "not found" until initData
        // picks a device again from the new results.
        showDevices.clear();
        woButtonDevice = null;
        runOnUiThread(() -> initView());

        // 扫描期间隐藏刷新图标
        startBleScan(BLE_SCAN_PERIOD);
        runOnUiThread(() -> {
            refreshAvailable = false;
            invalidateOptionsMenu();
        });
        // The refresh item stays hidden for 3.5 s past the scan period (6000 ms in total), which
        // stops a second scan being started while results are still being handled.
        mHandler.postDelayed(() -> runOnUiThread(() -> {
            refreshAvailable = true;
            invalidateOptionsMenu();
        }), BLE_SCAN_PERIOD + 3500);
    }

    private void initView() {
        mRemoteKeyMapLl.setVisibility(woButtonDevice == null ? View.GONE : View.VISIBLE);

        if (woButtonDevice != null && woButtonDevice.mDeviceName != null) {
            mRemoteNameTv.setText(woButtonDevice.mDeviceName);
            mRemoteNameTv.setTextColor(0xFF333844);
        } else {
            mRemoteNameTv.setText(getString(R.string.text_remote_not_found));
            mRemoteNameTv.setTextColor(0xFFBABABA);
        }

        // The switch icon only shows when at least two devices were found, since with one device
        // there is nothing to pick in the dialog.
        mRemoteNameIv.setVisibility(showDevices.size() >= 2 ? View.VISIBLE : View.INVISIBLE);

        if(woButtonDevice!=null){
            // The views are built for exactly two buttons; an empty array of length 2 lets the
            // loop clear both labels when no actions are known yet.
            if (woButtonDevice.getActionObjects() == null)
                woButtonDevice.setActionObjects(new WoButtonActionObject[2]);
            for (int i = 0; i < woButtonDevice.getActionObjects().length; i++) {
                if (woButtonDevice.getActionObjects()[i] == null)
                    mButtonActionTv[i].setText("");
                else
                    mButtonActionTv[i].setText(woButtonDevice.getActionObjects()[i].generateDescText(BaseApplication.getContext()));
            }
        }

        initListener();
    }

    /**
     * Runs after a scan stops. It prefers the device whose MAC matches the saved WoButton and
     * falls back to the first device found; with no devices it does nothing.
     */
    private void initData() {
        // 选择已绑定的woButtonDevice
        if (showDevices.size() > 0) {
            String addedWoButton = LocalData.getInstance(this).retAddedWoButton();
            if (!TextUtils.isEmpty(addedWoButton)) {
                for (WoBasicDevice woBasicDevice : showDevices) {
                    if (woBasicDevice.mDeviceMac.equals(addedWoButton)) {
                        woButtonDevice = new WoButtonDevice(new WoDevice(woBasicDevice));
                        break;
                    }
                }
                if (woButtonDevice == null) {
                    woButtonDevice = new WoButtonDevice(new WoDevice(showDevices.get(0)));
                }
            } else {
                woButtonDevice = new WoButtonDevice(new WoDevice(showDevices.get(0)));
            }
            getWoButtonDeviceInfo(woButtonDevice, true);
        }
    }

    private void getWoButtonDeviceInfo(WoButtonDevice devItem, boolean full) {
        if (devItem == null)
            return;

        // mItem is switched to the WoButton only while the read runs and is put back in both
        // callbacks, so the rest of the activity sees its earlier value again.
        WoDevice d = mItem;
        this.mItem = devItem;

        // The full read sends one more command than the short one. The short one is used after
        // returning from a control page, where only the button actions need refreshing.
        final int[] cmd = {28, 157, 155, 29};

        final int[] cmd1 = {28, 155, 29};

        Thread t = new Thread(new WriteThread(full ? cmd : cmd1, devItem, new String[]{"3"}, new CommunicateCallback() {
            @Override
            public void success(String replyData) {
                mItem = d;
                runOnUiThread(() -> initView());
            }

            @Override
            public void fail(int errorCode, int backDay) {
                mItem = d;
                runOnUiThread(() -> initView());
            }
        }));
        t.start();
    }

    private void initListener() {
        mButton1EditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionSetting("down_button", 0);
            }
        });

        mButton2EditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionSetting("up_button", 1);
            }
        });

        mRemoteNameCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (woButtonDevice != null && woButtonDevice.mDeviceName != null)
                    showButtonDialog(new OnSettingFragmentListener.ResultCallback<WoButtonDevice>() {
                        @Override
                        public void success(String replyData, WoButtonDevice entity) {
                            woButtonDevice = entity;
                            getWoButtonDeviceInfo(woButtonDevice, true);
                        }

                        @Override
                        public void fail(int errorCode, int backDay) {

                        }
                    });
            }
        });

        mAddDeviceAddCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WoButtonPairRemoteActivity.this, AddWoButtonStepActivity.class);
                intent.putExtra("addStatus", 1);
                startActivityForResult(intent, REQUEST_ADD_WOBUTTON);
            }
        });
    }

    private void showButtonDialog(final OnSettingFragmentListener.ResultCallback<WoButtonDevice> callback) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_curtain_control_bottom, null);
        AppCompatTextView titleTv = inflate.findViewById(R.id.title_tv);
        titleTv.setText(getString(R.string.text_select_paired_wobutton));

        RecyclerView recyclerView = inflate.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        WoButtonPairRemoteBottomDialogRecyclerAdapter adapter = new WoButtonPairRemoteBottomDialogRecyclerAdapter(showDevices, -1, new OnSettingFragmentListener.ResultCallback<WoButtonDevice>() {
            @Override
            public void success(String replyData, WoButtonDevice entity) {
                callback.success(replyData, entity);
                dialog.dismiss();
            }

            @Override
            public void fail(int errorCode, int backDay) {

            }
        });
        recyclerView.setAdapter(adapter);

        dialog.setContentView(inflate);
        dialog.show();
    }

    private void enterDeviceControlPage(String whichButton) {
        // Only these four types open a control page; any other type leaves the intent null and the
        // tap does nothing.
        int vIndex = -1;
        switch (mItem.mDeviceType) {
            case "WoHand":
                vIndex = 0;
                break;
            case "WoFan":
                vIndex = 1;
                break;
            case "WoCurtain":
                vIndex = 2;
                break;
            case "WoHumi":
                vIndex = 3;
                break;
        }
        Intent intent = null;
        switch (vIndex) {
            case 0:
                intent = new Intent(this, WoButtonControlWoHandActivity.class);
                break;
            case 1:
                intent = new Intent(this, WoButtonControlWoFanActivity.class);
                break;
            case 2:
                intent = new Intent(this, WoButtonControlWoCurtainActivity.class);
                break;
            case 3:
                intent = new Intent(this, WoButtonControlWoHumidifierActivity.class);
                break;
        }
        if (intent != null) {
            // "mItem" carries the WoButton and "control_device" carries the device being
            // controlled, because mItem in this activity holds the controlled device here.
            intent.putExtra("mItem", woButtonDevice);
            intent.putExtra("control_device", mItem);
            intent.putExtra("which_button", whichButton);
            startActivityForResult(intent, ACTIVITY_CONTROL_DEVICE);
        }
    }

    private boolean refreshAvailable = true;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            if (item.getItemId() == R.id.menu_refresh)
                item.setVisible(refreshAvailable);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including home, starts a rescan before default handling.
        startScan();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDeviceDiscovered(DiscoveredBluetoothDevice device) {
        Logger.d(TAG, "woButtonDeviceDiscover: " + device.getAddress());
        ScanRecord scanRecord = device.getScanResult().getScanRecord();
        // may return null
        if (scanRecord == null) return;
        List<ParcelUuid> serviceUuids = scanRecord.getServiceUuids();
        if (serviceUuids == null) return;
        // 筛选serviceUuid
        if (!serviceUuids.contains(WoBleManager.WOFINGER_SERVICE_PARCEL_UUID)) return;
        byte[] serviceData = scanRecord.getServiceData(WoBleManager.WOFINGER_SERDATA_UUID);
        // may return null
        if (serviceData == null) return;
        // At least two bytes are required before reading the type byte; the top bit of byte 0 is
        // masked off so only the low 7 bits select the device type.
        if (serviceData.length < 2) return;
        // 筛选WoButton
        String woDeviceType = WoDevice.getWoDeviceTypeByBleType((byte) (serviceData[0] & 0x7F));
        if (woDeviceType != null && woDeviceType.equals("WoButton"))
            insertToScannedDevice(device.getAddress());
    }

    private void insertToScannedDevice(String address) {
        // A device is compared by MAC only, so a bare object holding just the address is enough
        // for contains/indexOf, as long as WoBasicDevice's equals compares MACs.
        WoBasicDevice basic = new WoBasicDevice();
        basic.mDeviceMac = address;
        // Locked because scan callbacks can add entries while other code reads the list; a device
        // not stored in the database is never shown.
        synchronized (showDevices) {
            if (!showDevices.contains(basic)) {
                // 判断是否该设备是否添加
                if (inDbDevices.contains(basic)) {
                    int index = inDbDevices.indexOf(basic);
                    WoBasicDevice sd = inDbDevices.get(index);
                    showDevices.add(sd);
                }
            }
        }
    }

    @Override
    protected void onBleScanStart() {
        super.onBleScanStart();
        runOnUiThread(() -> mDialog.show());
    }

    @Override
    protected void onBleScanStop() {
        super.onBleScanStop();
        runOnUiThread(() -> {
            // Picks a device only if the progress dialog was still showing and the screen is
            // visible, so a scan that ends in the background does not start a device read.
            if (mDialog.isShowing() && isVisible) {
                mDialog.dismiss();
                initData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTIVITY_CONTROL_DEVICE:
                // 从控制页返回后重新获取数据
                if (resultCode == RESULT_OK) {
                    getWoButtonDeviceInfo(woButtonDevice, false);
                }
                break;
            case REQUEST_ADD_WOBUTTON:
                if (resultCode == RESULT_OK) {
                    initDbData();
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a database query still in flight when the screen leaves the foreground; its
        // callback would otherwise start a scan.
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    private void onActionSetting(String whichButton, int which) {
        // Assumes a device is selected; both edit buttons are only reachable once the key map row
        // is visible.
        if (woButtonDevice.getActionObjects()[which] == null)
            enterDeviceControlPage(whichButton);
        else if (!LocalData.getInstance(this).isSaveAlias(SimpleUtils.macAddColon(woButtonDevice.getActionObjects()[which].getId()))) {
            new MaterialDialog.Builder(this)
                    .content(getString(R.string.text_other_user_alart))
                    .positiveText(getString(R.string.str_ok))
                    .negativeText(getString(R.string.str_cancel))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            enterDeviceControlPage(whichButton);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        } else
            enterDeviceControlPage(whichButton);
    }


    private class WoButtonPairRemoteBottomDialogRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

        List<WoBasicDevice> list;
        int select;
        OnSettingFragmentListener.ResultCallback<WoButtonDevice> callback;

        public WoButtonPairRemoteBottomDialogRecyclerAdapter(List<WoBasicDevice> list, int select, OnSettingFragmentListener.ResultCallback<WoButtonDevice> callback) {
            this.list = list;
            this.select = select;
            this.callback = callback;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(WoButtonPairRemoteActivity.this)
                    .inflate(R.layout.recycler_item_dialog_curtain_control_bottom, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            WoBasicDevice basicDevice = list.get(position);
            holder.titleTv.setText(basicDevice.mDeviceName);
            holder.selectIv.setVisibility(select == position ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new WoButtonDevice from the stored record; the chosen
                    // device's button actions are then read again over BLE.
                    callback.success(null, new WoButtonDevice(new WoDevice(basicDevice)));
                }
            });
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView titleTv;
        AppCompatImageView selectIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            selectIv = itemView.findViewById(R.id.select_iv);
        }
    }
}
