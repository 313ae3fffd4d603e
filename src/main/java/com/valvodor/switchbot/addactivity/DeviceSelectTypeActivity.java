package com.valvodor.switchbot.addactivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.remote.utils.ETGlobal;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.BaseBleScanAndIotActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;
import com.valvodor.switchbot.wodevice.bot.add.AddBotNewActivity;
import com.valvodor.switchbot.wodevice.curtain.add_page.AddCurtainStepActivity;
import com.valvodor.switchbot.wodevice.humidifier.add_page.AddHumidifierStepActivity;
import com.valvodor.switchbot.wodevice.plug.PlugSafeTipActivity;
import com.valvodor.switchbot.wodevice.wobutton.add.AddWoButtonStepActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;

import org.apache.commons.lang3.ArrayUtils;

import q.rorbin.badgeview.QBadgeView;
import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class DeviceSelectTypeActivity extends BaseBleScanAndIotActivity {
    private final static String TAG = "DeviceSelectTypeActivity";

    @BindView(R.id.device_type_recycler_view)
    RecyclerView mDeviceTypeRecyclerView;
    @BindView(R.id.vertical_tab)
    VerticalTabLayout mVerticalTab;

    @BindView(R.id.scan_recycler_cl)
    ConstraintLayout mScanRecyclerCl;
    @BindView(R.id.scan_recycler_arrow)
    AppCompatImageView mScanRecyclerArrow;
    @BindView(R.id.scan_device_recycler_view)
    RecyclerView mScanDeviceRecyclerView;
    @BindView(R.id.rescan_iv)
    AppCompatImageView mRescanIv;

    private String[] devicesTypeArr = {};
    private String[] deviceGroupArr = {};
    private int[] deviceResArr = {};
    private String[] deviceNameArr = {};
    private ArrayList<WoBasicDevice> dbDeviceList = new ArrayList<>();
    private int[] titlePosition = {};
    private ArrayList<AddDeviceTypeBean> deviceTypeBeans = new ArrayList<>();
    private HashMap<String, Integer> scannedDeviceTypeMap = new HashMap<>();
    private ArrayList<Integer> scannedTypeNums = new ArrayList<>();
    private ArrayList<String> scannedTypes = new ArrayList<>();
    Disposable deviceDisposable = null;

    /**
     * The scan period is 30 minutes (30 × 60 × 1000 ms). In practice the scan ends when the screen
     * stops, through onStop.
     */
    private final static long SCAN_PERIOD = 30 * 60 * 1000;
    private ArrayList<String> existDevice = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_select_type);
        ButterKnife.bind(this);
        initData();
        initToolbar();
    }

    private void initData() {
        dbDeviceList.clear();
        // This loads already bound devices off the main thread. initView runs only after they
        // arrive, so the BLE scan started there can filter out bound devices from the first
        // result.
        deviceDisposable = RemoteDeviceRoomDatabase.
                getRemoteDeviceDatabase(this).
                useWoDeviceDataDao().getWoBasicDevice(true)
                .subscribeOn(Schedulers.io())
                .subscribe(woBasicDeviceList -> {
                    dbDeviceList.addAll(woBasicDeviceList);
                    runOnUiThread(this::initView);
                    // The subscription is disposed after the first emission, so later database
                    // changes do not reload the list or rebuild the view.
                    if (null != deviceDisposable && !deviceDisposable.isDisposed()) {
                        deviceDisposable.dispose();
                    }
                }, throwable -> {
                    Logger.i(TAG, throwable.toString());
                    if (null != deviceDisposable && !deviceDisposable.isDisposed()) {
                        deviceDisposable.dispose();
                    }
                }, () -> {
                    Logger.i(TAG, "finish");
                    if (null != deviceDisposable && !deviceDisposable.isDisposed()) {
                        deviceDisposable.dispose();
                    }
                });
        // The arrays are built synchronously while the database query may still be running, so
        // deviceTypeBeans is complete before initView builds the adapter from it.
        initWoDeviceArr();
        initWoIrArr();
        // The modulo is a no-op here because every array has the same length as devicesTypeArr.
        for (int i = 0; i < devicesTypeArr.length; i++) {
            deviceTypeBeans.add(new AddDeviceTypeBean(
                    devicesTypeArr[i % devicesTypeArr.length],
                    deviceGroupArr[i % devicesTypeArr.length],
                    deviceResArr[i % devicesTypeArr.length],
                    deviceNameArr[i % devicesTypeArr.length]));
        }
    }

    /**
     * 获取全部红外列表
     */
    private void initWoIrArr() {
        String[] value = getResources().getStringArray(R.array.strs_device);
        String[] ir_name = new String[value.length];
        int[] ir_res = new int[value.length];
        String[] ir_type = new String[value.length];
        String[] ir_group = new String[value.length];
        // The value array is indexed through RemoteUtils.getResInt, not by i, so string order in
        // R.array.strs_device need not match ETGlobal.mDeviceTypes. The last entry of mDeviceTypes
        // is not copied, which leaves the final slot of each ir_ array null.
        for (int i = 0; i < ETGlobal.mDeviceTypes.length - 1; i++) {
            ir_name[i] = value[RemoteUtils.getResInt(ETGlobal.mDeviceTypes[i])];
            ir_type[i] = ETGlobal.mDeviceTypes[i] + "";
            ir_res[i] = ETGlobal.mAddIrImageRes[RemoteUtils.getResInt(ETGlobal.mDeviceTypes[i])];
            ir_group[i] = AddDeviceTypeBean.REMOTE_TITLE;
        }
        // The IR section title lands right after the last product row. Its index becomes
        // titlePosition[1], which tab 1 scrolls to.
        titlePosition = ArrayUtils.add(titlePosition, devicesTypeArr.length);
        devicesTypeArr = ArrayUtils.add(devicesTypeArr, AddDeviceTypeBean.TYPE_TITLE);
        devicesTypeArr = ArrayUtils.addAll(devicesTypeArr, ir_type);
        deviceNameArr = ArrayUtils.add(deviceNameArr, getWoString(R.string.text_ir_appliances));
        deviceNameArr = ArrayUtils.addAll(deviceNameArr, ir_name);
        // This keeps the image array the same length as the type and name arrays by filling the
        // title slot, the same way as the products section.
        deviceResArr = ArrayUtils.addAll(deviceResArr, deviceResArr.length);
        deviceResArr = ArrayUtils.addAll(deviceResArr, ir_res);
        // A null group marks a title row. enterAddDeviceActivity is never reached for titles
        // because their rows get no click listener.
        deviceGroupArr = ArrayUtils.add(deviceGroupArr, null);
        deviceGroupArr = ArrayUtils.addAll(deviceGroupArr, ir_group);
    }

    private void initWoDeviceArr() {
        int[] deviceResArr = {};
        TypedArray deviceResArray = getResources().obtainTypedArray(R.array.switchbot_product_res_array);
        String[] woDeviceNames = getResources().getStringArray(R.array.switchbot_product_type_name_array);
        String[] types = new String[]{"WoLink", "WoLinkMini", "WoCurtain", "WoButton", "WoPlug","WoMeter","WoHumi","WoFan", "WoHand"};
        int[] deviceRes = new int[deviceResArray.length()];
        String[] deviceGroup = new String[deviceResArray.length()];
        for (int i = 0; i < deviceResArray.length(); i++) {
            deviceRes[i] = deviceResArray.getResourceId(i, 0);
            deviceGroup[i] = AddDeviceTypeBean.WODEVICE_TITLE;
        }
        deviceResArray.recycle();
        deviceResArr = ArrayUtils.addAll(deviceResArr, deviceRes);
        // The title index is taken before the title is appended, so it equals the adapter position
        // of the section header. This products section is built first, so it lands at position 0
        // and matches tab 0.
        titlePosition = ArrayUtils.add(titlePosition, devicesTypeArr.length);
        devicesTypeArr = ArrayUtils.add(devicesTypeArr, AddDeviceTypeBean.TYPE_TITLE);
        devicesTypeArr = ArrayUtils.addAll(devicesTypeArr, types);
        deviceNameArr = ArrayUtils.add(deviceNameArr, getWoString(R.string.text_switchbot_products));
        deviceNameArr = ArrayUtils.addAll(deviceNameArr, woDeviceNames);
        // Each section appends one entry to all four parallel arrays for its title row, so index i
        // means the same row in the type, name, image and group arrays; the title row's image slot
        // holds the array's current length and is never drawn.
        this.deviceResArr =ArrayUtils.addAll(this.deviceResArr, this.deviceResArr.length);
        // The local deviceResArr shadows the field, so the product images are copied from the
        // local into the field here, after the title slot.
        this.deviceResArr =ArrayUtils.addAll(this.deviceResArr, deviceResArr);
        deviceGroupArr = ArrayUtils.add(deviceGroupArr, null);
        deviceGroupArr = ArrayUtils.addAll(deviceGroupArr, deviceGroup);
    }

    void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AppCompatTextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.text_add_a_device));
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> {
                onBackPressed();
            });
        }
    }

    private void initView() {
        mDeviceTypeRecyclerView.setAdapter(new AddDeviceSelectTypeAdapter(deviceTypeBeans));
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows fill all 3 grid columns, and device rows take one column each.
                return deviceTypeBeans.get(position).isTitleType() ? 3 : 1;
            }
        });
        mDeviceTypeRecyclerView.setLayoutManager(mLayoutManager);
        mVerticalTab.setNestedScrollingEnabled(true);
        mDeviceTypeRecyclerView.setNestedScrollingEnabled(true);

        mVerticalTab.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                return new ITabView.TabTitle.Builder().setContent(getWoString(position == 0 ? R.string.text_switchbot_products : R.string.text_ir_appliances)).setTextColor(BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color), BaseApplication.getContext().getResources().getColor(R.color.main_device_name_text_color)).setTextSize(16).build();
            }

            @Override
            public int getBackground(int position) {
                return R.drawable.selector_add_device_group_bg;
            }
        });

        mVerticalTab.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Tab positions index titlePosition directly, so the tab count of 2 must match the
                // number of sections built in initData.
                scrollToPosition(titlePosition[position]);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
        final GestureDetector detector = new GestureDetector(new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                RecyclerView.LayoutManager mLayoutManager = mDeviceTypeRecyclerView.getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager) {
                    // Tab i owns the rows from titlePosition[i] up to the next title. The first
                    // title that lies past the top visible row gives i, and i - 1 is the section
                    // on screen. When no later title exists, the last tab is selected.
                    int firstPosition = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                    for (int i = 0; i < titlePosition.length; i++) {
                        if (firstPosition < titlePosition[i]) {
                            // With the products title at position 0, firstPosition is never below
                            // titlePosition[0], so i - 1 is never negative.
                            mVerticalTab.setTabSelected(i - 1, false);
                            return false;
                        }
                    }
                }
                mVerticalTab.setTabSelected(titlePosition.length - 1, false);
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                RecyclerView.LayoutManager mLayoutManager = mDeviceTypeRecyclerView.getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager) {
                    int firstPosition = ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
                    for (int i = 0; i < titlePosition.length; i++) {
                        if (firstPosition < titlePosition[i]) {
                            mVerticalTab.setTabSelected(i - 1);
                            return false;
                        }
                    }
                }
                return false;
            }

        });
        mDeviceTypeRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch listener only watches gestures to keep the tab bar in sync. Each
                // gesture callback returns false, so scrolling itself still goes to the
                // RecyclerView.
                return detector.onTouchEvent(event);
            }
        });
        mScanRecyclerArrow.setOnClickListener(v -> {
            runOnUiThread(() -> {
                // Each arrow tap scrolls the scanned list 90dp to the right.
                mScanDeviceRecyclerView.smoothScrollBy(WoUtils.dpToPixel(BaseApplication.getContext(), 90), 0);
            });
        });

        mScanDeviceRecyclerView.setAdapter(new ScannedDeviceTypeAdapter(DeviceSelectTypeActivity.this, scannedTypes, scannedTypeNums));
        mScanDeviceRecyclerView.setLayoutManager( new LinearLayoutManager(DeviceSelectTypeActivity.this, RecyclerView.HORIZONTAL, false));
        // The scan begins only once the list and adapters exist, since discovered devices update
        // the scan adapter.
        startBleScan(SCAN_PERIOD);
    }

    void scrollToPosition(int position) {
        try {
            RecyclerView.LayoutManager mLayoutManager = mDeviceTypeRecyclerView.getLayoutManager();
            if (mLayoutManager == null) {
                return;
            }
            if (mLayoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(position, 0);
            } else {
                mLayoutManager.scrollToPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getWoString(int id) {
        return BaseApplication.getContext().getString(id);
    }

    @Override
    protected void onDeviceDiscovered(DiscoveredBluetoothDevice discoveredDevice) {
        addDevices(discoveredDevice);
    }

    private void addDevices(DiscoveredBluetoothDevice discoveredDevice) {
        Logger.d(TAG, "woButtonDeviceDiscover: " + discoveredDevice.getAddress());

        final ScanRecord scanRecord = discoveredDevice.getScanResult().getScanRecord();
        if (scanRecord == null) {
            return;
        }

        List<ParcelUuid> serviceUuids;
        serviceUuids = scanRecord.getServiceUuids();
        if (null == serviceUuids) {
            return;
        }

        if (!serviceUuids.contains(WoBleManager.WOFINGER_SERVICE_PARCEL_UUID)) {
            return;
        }

        // The address is recorded before the service data checks. An advertiser that is rejected
        // below is therefore never examined again during this scan.
        if (existDevice.indexOf(discoveredDevice.getAddress()) >= 0) {  // 过滤掉重复的item
            return;
        }
        existDevice.add(discoveredDevice.getAddress());

        byte[] peripheralSIGNConfigs = scanRecord.getServiceData(WoBleManager.WOFINGER_SERDATA_UUID);
        if (null == peripheralSIGNConfigs) {
            return;
        }

        if (peripheralSIGNConfigs.length < 2) {
            return;
        }
        WoBasicDevice woBasicDevice = new WoBasicDevice();
        woBasicDevice.mDeviceMac = discoveredDevice.getAddress();

        // 首先判断是否已经绑定
        if (dbDeviceList.indexOf(woBasicDevice) >= 0 ) {
            return;
        }

        // 第一个字节区分不同的设备
        byte deviceType = (byte) (peripheralSIGNConfigs[0] & 0x7F);

        String woDeviceType = WoDevice.getWoDeviceTypeByBleType(deviceType);
        if (woDeviceType.equals("noDevice")) {
            return;
        }
        // scannedDeviceTypeMap maps a device type to its index in scannedTypes and
        // scannedTypeNums. Those two lists grow together so the same index refers to the same type
        // in both.
        Integer scanDeviceNum = scannedDeviceTypeMap.get(woDeviceType);
        // The scan strip is shown when the first matching device arrives and stays visible
        // afterwards.
        if (scannedTypes.size() < 1) {
            mScanRecyclerCl.setVisibility(View.VISIBLE);
        }
        if (scanDeviceNum == null || scanDeviceNum < 0) {
            scannedDeviceTypeMap.put(woDeviceType, scannedTypes.size());
            scannedTypeNums.add(scannedTypes.size(), 1);
            scannedTypes.add(scannedTypes.size(), woDeviceType);
        } else {
            // A further device of an already listed type only raises its count. The badge appears
            // once the count exceeds 1.
            scannedTypeNums.set(scanDeviceNum, scannedTypeNums.get(scanDeviceNum) + 1);
        }
        if (null != mScanDeviceRecyclerView.getAdapter()) {
            mScanDeviceRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }


    private void enterAddDeviceActivity(String type) {
        enterAddDeviceActivity(new AddDeviceTypeBean(type, AddDeviceTypeBean.WODEVICE_TITLE, 0, ""));
    }

    private void enterAddDeviceActivity(AddDeviceTypeBean bean) {
        Intent intent;
        // The hub and hub plus types share one flow. Any other type opens a flow only if it
        // belongs to the IR group, which passes its type and name on.
        switch (bean.type) {
            case "WoLinkPlus":
            case "WoLink":
                intent = new Intent(this, AddHubStepActivity.class);
                break;
            case "WoPlug":
                intent = new Intent(this, PlugSafeTipActivity.class);
                break;
            case "WoMeter":
                intent = new Intent(this, AddMeterStepActivity.class);
                break;
            case "WoFan":
                intent = new Intent(this, AddFanStepActivity.class);
                break;
            case "WoLinkMini":
                intent = new Intent(this, AddHubMiniStepActivity.class);
                break;
            case "WoHumi":
                intent = new Intent(this, AddHumidifierStepActivity.class);
                break;
            case "WoCurtain":
                intent = new Intent(this, AddCurtainStepActivity.class);
                break;
            case "WoButton":
                intent = new Intent(this, AddWoButtonStepActivity.class);
                break;
            case "WoHand":
                intent = new Intent(this, AddBotNewActivity.class);
                break;
            default:
                if (bean.group.equals(AddDeviceTypeBean.REMOTE_TITLE)) {
                    intent = new Intent(this, AddDeviceSelectHubActivity.class);
                    intent.putExtra("type", bean.type);
                    intent.putExtra("name", bean.name);
                } else {
                    return;
                }
                break;
        }
        // The request code is not checked in onActivityResult. Any child returning RESULT_OK
        // finishes this screen with RESULT_OK.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The scan is stopped whenever the screen leaves the foreground. It is started again only
        // from initView, which runs once per data load.
        stopBleScan();
    }

    /**
     * This describes one grid row: a section title, a SwitchBot product, or an IR appliance. param
     * holds the image resource id, and group says which section the row belongs to.
     */
    class AddDeviceTypeBean {
        String type;
        String name;
        String group;
        int param;

        final static String TYPE_TITLE = "titleType";
        final static String REMOTE_TITLE = "remoteType";
        final static String WODEVICE_TITLE = "woDeviceType";

        AddDeviceTypeBean(String type, String group, int param, String name) {
            this.type = type;
            this.group = group;
            this.param = param;
            this.name = name;
        }

        boolean isTitleType() {
            // Title rows are recognised by their type string alone, so no device type may equal
            // TYPE_TITLE.
            return type.equals(TYPE_TITLE);
        }
    }

    /**
     * This adapter shares its lists with the activity, so addDevices changes them directly and
     * then calls notifyDataSetChanged.
     */
    class ScannedDeviceTypeAdapter extends RecyclerView.Adapter<ScannedDeviceTypeAdapter.ViewHolder > {
        ArrayList<String> types;
        Context context;
        ArrayList<Integer> nums;

        public ScannedDeviceTypeAdapter(Context context, ArrayList<String> list, ArrayList<Integer> nums) {
            this.context = context;
            this.types = list;
            this.nums = nums;
        }

        @NonNull
        @Override
        public ScannedDeviceTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_add_scaned_device_type_item, parent, false);
            return new ScannedDeviceTypeAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            // The scanned type is looked up in the combined type array to reuse its name and
            // image. An unknown type falls back to index 1, the first product row after the
            // products title.
            int pos = ArrayUtils.indexOf(devicesTypeArr, types.get(position));
            if (pos < 0) {
                pos = 1;
            }
            viewHolder.iconTv.setText(deviceNameArr[pos]);
            viewHolder.iconIv.setImageResource(deviceResArr[pos]);
            // A new badge view is created on every bind, including for recycled holders.
            QBadgeView qBadgeView = new QBadgeView(context);
            qBadgeView.bindTarget(viewHolder.iconIv);
            qBadgeView.setBadgeBackgroundColor(Color.RED);
            qBadgeView.setBadgeNumber(nums.get(position));
            qBadgeView.setVisibility(nums.get(position) > 1 ? View.VISIBLE : View.GONE);
            qBadgeView.setShowShadow(false);

            viewHolder.iconTv.setVisibility(View.VISIBLE);
            viewHolder.iconIv.setVisibility(View.VISIBLE);
            // 设置单击事件
            viewHolder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Scanned types are routed with the WoDevice group, so a type with no
                    // dedicated case in the switch does nothing.
                    enterAddDeviceActivity(types.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return types == null ? 0 : types.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView iconTv;
            AppCompatImageView iconIv;

            ViewHolder(View view) {
                super(view);
                iconTv = view.findViewById(R.id.icon_tv);
                iconIv = view.findViewById(R.id.icon_iv);
            }
        }
    }
    class AddDeviceSelectTypeAdapter extends RecyclerView.Adapter<AddDeviceSelectTypeAdapter.ViewHolder> {
        ArrayList<AddDeviceTypeBean> list;

        public AddDeviceSelectTypeAdapter(ArrayList<AddDeviceTypeBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public AddDeviceSelectTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_add_select_device_type_item, parent, false);
            return new AddDeviceSelectTypeAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AddDeviceSelectTypeAdapter.ViewHolder holder, int position) {
            AddDeviceTypeBean bean = list.get(position);
            // Every bind sets the visibility of all four views, so a recycled holder does not keep
            // the layout of its previous row. Title rows get no click listener.
            if (bean.isTitleType()) {
                holder.titleTv.setText(bean.name);
                holder.iconTv.setVisibility(View.GONE);
                holder.iconIv.setVisibility(View.GONE);
                holder.titleTv.setVisibility(View.VISIBLE);
                holder.titleCl.setVisibility(View.VISIBLE);
            } else {
                holder.iconTv.setText(bean.name);
                holder.iconIv.setImageResource(bean.param);
                holder.iconTv.setVisibility(View.VISIBLE);
                holder.iconIv.setVisibility(View.VISIBLE);
                holder.titleTv.setVisibility(View.GONE);
                holder.titleCl.setVisibility(View.GONE);

                // 设置单击事件
                holder.itemView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        enterAddDeviceActivity(bean);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout titleCl;
            AppCompatTextView iconTv;
            AppCompatImageView iconIv;
            AppCompatTextView titleTv;

            ViewHolder(View view) {
                super(view);
                iconTv = view.findViewById(R.id.icon_tv);
                iconIv = view.findViewById(R.id.icon_iv);
                titleTv = view.findViewById(R.id.title_tv);
                titleCl = view.findViewById(R.id.title_cl);
            }
        }
    }
}
