/*
 * Keeps a two-column grid of device and remote rows in step with HomeViewModel and turns taps into
 * control commands. The view model emits single Device rows, which updateDevice merges into mList
 * by MAC or remote ID, and arrange orders by the saved sort list; remote lists only redraw rows
 * already present. Sort mode swaps the toolbar, attaches the drag helper and collects picked rows
 * in noAddList; leaving it always goes through handleExitSortMode, which posts the order and
 * reloads. Device actions mark the device busy, send through CommandManager or
 * DialogSendCommandUtli, and redraw the row from the callback through refreshRow on the UI thread.
 */
package com.valvodor.switchbot.newMainUI.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.command_manager.CommandManager;
import com.valvodor.switchbot.excutelog.https.GetQuestJson;
import com.valvodor.switchbot.excutelog.https.HttpClient;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.interfaces.ResultCallback;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.valvodor.switchbot.newMainUI.ui.Bean.EventBusMessage;
import com.valvodor.switchbot.newMainUI.ui.Bean.PlugAlertMessage;
import com.valvodor.switchbot.newMainUI.ui.Bean.PlugUpdateMessage;
import com.valvodor.switchbot.newMainUI.ui.Utils.ItemTouchHelperCallback;
import com.valvodor.switchbot.newMainUI.ui.adapter.ICoustomAdapter;
import com.valvodor.switchbot.newMainUI.ui.adapter.MultiTypeAdapter;
import com.valvodor.switchbot.newMainUI.ui.command.CommandCallback;
import com.valvodor.switchbot.newMainUI.ui.command.DialogSendCommandUtli;
import com.valvodor.switchbot.newMainUI.ui.controldialog.BotControlDialog;
import com.valvodor.switchbot.newMainUI.ui.controldialog.ControlBaseDialog;
import com.valvodor.switchbot.newMainUI.ui.controldialog.CurtainControlDialog;
import com.valvodor.switchbot.newMainUI.ui.controldialog.HumiControlDialog;
import com.valvodor.switchbot.newMainUI.ui.controldialog.MeterControlDialog;
import com.valvodor.switchbot.newMainUI.ui.controldialog.OnFragmentInteractionListener;
import com.valvodor.switchbot.newMainUI.ui.controldialog.OnWoDeviceListener;
import com.valvodor.switchbot.newMainUI.ui.controldialog.PlugControlDialog;
import com.valvodor.switchbot.newMainUI.ui.notifications.PlugAlertManager;
import com.valvodor.switchbot.newMainUI.ui.view.MainDividerViewHolder;
import com.valvodor.switchbot.newMainUI.ui.view.MainViewHolder;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.NetUtils;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;
import com.valvodor.switchbot.wodevice.WoDeviceUtil;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;
import com.valvodor.switchbot.wodevice.humidifier.WoHumidifierDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab: the user's devices and IR remotes from the local database, refreshed by BLE scans and
 * IoT reports through HomeViewModel. Added devices come first in the saved sort order; devices only
 * seen nearby follow under a "not added" divider. A long press on an added device enters sort
 * mode: rows can be dragged, tapped to pick them for deletion, and leaving the mode saves and
 * uploads the order. A tap opens the device's control dialog or screen; control actions from the
 * rows and dialogs arrive here as OnWoDeviceListener calls.
 */
public class HomeFragment extends Fragment implements ICoustomAdapter, OnWoDeviceListener<WoDevice>,
        OnFragmentInteractionListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "HomeFragment";
    /** Row type of the "not added device" divider. */
    private static final int TYPE_DIVIDER = 3;
    /**
     * Device types allowed into the grid; updateDevice drops any WoDevice whose mDeviceType is not
     * in this list, so a new type needs adding here as well as in the click switches below.
     */
    private static final List<String> SHOWN_TYPES = Arrays.asList("WoHand", "WoPlug", "WoButton", "WoCurtain",
            "WoFan", "WoLink", "WoLinkMini", "WoLinkPlus", "WoHumi", "WoMeter");

    Context mContext;
    /** Rows picked in sort mode; the delete button removes them. */
    List<Device> noAddList = new ArrayList<>();

    private HomeMainActivity mActivity;
    private HomeViewModel homeViewModel;
    /**
     * Backing list shared with MultiTypeAdapter, so every change here must be followed by a notify
     * call on mAdapter or the grid shows stale rows.
     */
    private final List<Device> mList = new ArrayList<>();
    /**
     * One divider instance, found and removed by reference; it carries no data, so it must never
     * reach idOf or rank.
     */
    private final Device mDivider = new Device();
    private MultiTypeAdapter mAdapter;
    private ItemTouchHelper mTouchHelper;
    private boolean sortMode = false;
    /**
     * Saved order of added devices as IDs without colons, compared case-insensitively in rank;
     * empty until onRefresh loads it.
     */
    private String[] sortedList = new String[0];

    private Toolbar toolbar;
    private AppCompatTextView toolbarTitle;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private AppCompatTextView emptyTv;
    private AppCompatTextView deleteTv;

    /**
     * Held in fields so that onDestroyView can remove exactly the observers that onCreateView
     * added with observeForever.
     */
    private final Observer<Device> deviceObserver = this::updateDevice;
    private final Observer<ArrayList<RemoteDeviceItem>> remoteObserver = this::updateRemotes;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be a HomeMainActivity; any other host makes this cast throw when the
        // fragment attaches.
        mActivity = (HomeMainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        toolbar = root.findViewById(R.id.toolbar);
        toolbarTitle = root.findViewById(R.id.toolbar_title);
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyTv = root.findViewById(R.id.home_empty_tv);
        deleteTv = root.findViewById(R.id.main_delete_tv);

        // The plus item opens the add-device flow, and the confirm item exists only in sort mode,
        // where it leaves that mode through exitSortMode.
        toolbar.inflateMenu(R.menu.activity_real_union_basic_toolbar_menu);
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_right_top) {
                mActivity.popUpAddDevice();
            } else if (item.getItemId() == R.id.menu_confirm) {
                exitSortMode();
            }
            return true;
        });
        emptyTv.setText(R.string.nodevice_notice);
        deleteTv.setOnClickListener(new HomeFragmentDeleteClickListener(this));
        swipeRefreshLayout.setOnRefreshListener(this);

        mDivider.setType(TYPE_DIVIDER);
        MainViewHolder mainViewHolder = new MainViewHolder(this);
        // The divider is asked last, so only the divider row reaches it.
        mainViewHolder.addChildeItemView(new MainDividerViewHolder() {
            @Override
            public boolean isForViewType(Device data, int position) {
                return data.getType() == TYPE_DIVIDER;
            }
        });
        mAdapter = new MultiTypeAdapter(mList, this);
        mAdapter.register(Device.class, mainViewHolder);
        // The adapter gets the same list instance that onItemClick fills, so picked rows can be
        // drawn as selected.
        mAdapter.setSelectedList(noAddList);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        // The divider fills both columns so that the rows of devices not yet added start on a
        // fresh line.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mList.get(position).getType() == TYPE_DIVIDER ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // No item animator, so notifyItemChanged redraws a row in place on every progress or
        // status change.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(mAdapter);
        // Built once here but attached only while sort mode is on; setSortMode attaches and
        // detaches it.
        mTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(mAdapter));

        // The factory hands the host activity to HomeViewModel; the provider is scoped to this
        // fragment, so a recreated view gets the same view model.
        homeViewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new HomeViewModel(mActivity);
            }
        }).get(HomeViewModel.class);
        // Every emitted row must reach the list, also while the fragment is not started.
        homeViewModel.getText().observeForever(deviceObserver);
        homeViewModel.getRemoteItem().observeForever(remoteObserver);

        // Bound now, so the first control from a row finds the IoT service (controlBot needs it).
        BaseApplication.Instance().getCommandManager();
        // A recreated view runs this again, and EventBus throws on a second registration, so the
        // check is required.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        updateTitle();
        // Runs last because onRefresh returns early while homeViewModel is still null.
        onRefresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers added with observeForever are never removed by the lifecycle, so without these
        // calls they would keep feeding rows into a dead view.
        homeViewModel.getText().removeObserver(deviceObserver);
        homeViewModel.getRemoteItem().removeObserver(remoteObserver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reloads the list from the database and asks the hubs for a new report.
     */
    @Override
    public void onRefresh() {
        // The spinner is hidden at once; the reload itself arrives later through the observers,
        // one row at a time.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // In sort mode a reload would wipe the order the user is dragging, so refresh is skipped
        // until the mode ends.
        if (homeViewModel == null || sortMode) {
            return;
        }
        // The list is emptied before the view model is asked to emit again, so updateDevice
        // rebuilds it from scratch rather than merging into old rows.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        homeViewModel.clearList();
        try {
            sortedList = homeViewModel.getSortList();
        } catch (Exception e) {
            WoUtils.logInstalBugAndFirebase(TAG + " getSortList:" + e.getMessage());
            sortedList = new String[0];
        }
        homeViewModel.initWoListWoDevice();
        mActivity.resetDeviceList();
        updateEmpty();
    }

    public boolean getsortmode() {
        return sortMode;
    }

    /**
     * Called by the activity; all three update methods do nothing until the view model exists,
     * that is before onCreateView has run.
     */
    public void updateItemview(String mac, String data) {
        if (homeViewModel != null) {
            homeViewModel.updateItemview(mac, data);
            homeViewModel.saveHubList();
        }
    }

    public void updatePlugItemview(String mac, String data) {
        if (homeViewModel != null) {
            homeViewModel.updatePlugItemview(mac, data);
        }
    }

    public void updateHumiItemview(String id, String address) {
        if (homeViewModel != null) {
            homeViewModel.updateHumiItemview(id, address);
        }
    }

    /**
     * Leaves sort mode; with needPost the order on screen is saved and uploaded, otherwise the
     * saved order is shown again.
     */
    public void handleExitSortMode(boolean needPost) {
        // The copy is taken before setSortMode and onRefresh clear and redraw the list, and only
        // the divider is removed, so every other row goes to postSortArray in on-screen order.
        List<Device> order = new ArrayList<>(mList);
        order.remove(mDivider);
        setSortMode(false);
        if (needPost) {
            homeViewModel.postSortArray(order);
        }
        // Restarts the BLE scan that setSortMode stopped when sort mode was entered.
        mActivity.startActivityBleScan();
        onRefresh();
    }

    private void exitSortMode() {
        // Online, the order is posted straight away; offline, the user chooses between posting
        // anyway and dropping the new order, and the dialog cannot be dismissed without choosing.
        if (NetUtils.isNetworkAvailable(mContext)) {
            handleExitSortMode(true);
            return;
        }
        new MaterialDialog.Builder(mContext)
                .content(R.string.text_alert_exit_sort_mode_offline)
                .positiveText(R.string.ok)
                .onPositive((dialog, which) -> handleExitSortMode(true))
                .negativeText(R.string.str_cancel)
                .onNegative((dialog, which) -> handleExitSortMode(false))
                .cancelable(false)
                .show();
    }

    private void setSortMode(boolean mode) {
        sortMode = mode;
        // Picks never outlast a mode switch, in either direction.
        noAddList.clear();
        mTouchHelper.attachToRecyclerView(mode ? recyclerView : null);
        // Pull-to-refresh is off in sort mode, though onRefresh would ignore it anyway.
        swipeRefreshLayout.setEnabled(!mode);
        deleteTv.setVisibility(mode ? View.VISIBLE : View.GONE);
        toolbar.getMenu().clear();
        toolbar.inflateMenu(mode ? R.menu.confirm_blue_menu : R.menu.activity_real_union_basic_toolbar_menu);
        mActivity.setbottomVisiable(!mode);
        if (mode) {
            // The scan stops only on entry; handleExitSortMode restarts it, so onDeviceDiscovered
            // adds nothing while rows are being dragged.
            mActivity.stopActivityBleScan();
        }
        updateTitle();
        mAdapter.notifyDataSetChanged();
    }

    private void updateTitle() {
        if (sortMode) {
            // Shows the number of picked rows, for example 2 after two added rows have been
            // tapped.
            toolbarTitle.setText(String.format(Locale.getDefault(), getString(R.string.text_main_n_devices_selecteded),
                    noAddList.size()));
        } else {
            toolbarTitle.setText(R.string.title_home);
        }
        // Delete is enabled only while at least one row is picked.
        deleteTv.setEnabled(!noAddList.isEmpty());
    }

    private void updateEmpty() {
        emptyTv.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static String idOf(Device device) {
        // Type 1 rows are keyed by MAC with colons, all others by remote ID;
        // SimpleUtils.returnExistedList is handed the same key.
        return device.getType() == 1 ? ((WoDevice) device.getData()).mDeviceMac
                : ((RemoteDeviceItem) device.getData()).getRemoteID();
    }

    /**
     * Sort key: the index in sortedList for added rows that are found there, Integer.MAX_VALUE - 1
     * for added rows that are not, and Integer.MAX_VALUE for rows not added. For example, with
     * sortedList ["AABBCCDDEEFF", "112233445566"], the MAC "11:22:33:44:55:66" becomes
     * "112233445566" and ranks 1.
     */
    private int rank(Device device) {
        if (!device.getUpload()) {
            return Integer.MAX_VALUE;
        }
        String id = idOf(device).replace(":", "");
        for (int i = 0; i < sortedList.length; i++) {
            if (id.equalsIgnoreCase(sortedList[i])) {
                return i;
            }
        }
        return Integer.MAX_VALUE - 1;
    }

    /**
     * Added rows in the saved order (unknown ones after them, as they came), then the divider and
     * the rows of devices not added yet.
     */
    private void arrange() {
        // The divider is taken out first so that rank never sees it, then put back in front of the
        // first row that is not added; with no such row there is no divider.
        mList.remove(mDivider);
        // Collections.sort is stable, so rows of equal rank, such as unknown added devices, keep
        // their arrival order.
        Collections.sort(mList, (a, b) -> Integer.compare(rank(a), rank(b)));
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).getUpload()) {
                mList.add(i, mDivider);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        updateEmpty();
    }

    private void updateDevice(Device device) {
        if (device == null || mAdapter == null) {
            return;
        }
        if (device.getType() == 1) {
            WoDevice woDevice = (WoDevice) device.getData();
            // Unlisted device types never enter the list, so they have no row and cannot be
            // tapped.
            if (!SHOWN_TYPES.contains(woDevice.mDeviceType)) {
                return;
            }
            // Rows of curtains, humidifiers and buttons are drawn from their own device classes.
            if (woDevice.getClass() == WoDevice.class) {
                device.setData(WoDeviceUtil.deviceToDevices(woDevice));
            }
        } else if (device.getType() != 2) {
            return;
        }
        // Matched by ID, so a device reported by both the scan and the database fills one row.
        Device old = SimpleUtils.returnExistedList(mList, idOf(device));
        if (old == null) {
            mList.add(device);
        } else {
            old.setData(device.getData());
            // A data-only update redraws the one row in place; the list is rearranged only when a
            // row that was not added now arrives as added, which moves it above the divider.
            if (sortMode || old.getUpload() || !device.getUpload()) {
                mAdapter.notifyItemChanged(mList.indexOf(old));
                return;
            }
            // Marks the existing row as added, so arrange moves it from below the divider into the
            // saved order.
            old.setUpload(true);
        }
        // In sort mode a new row goes to the end without sorting, so the order being dragged is
        // kept.
        if (sortMode) {
            mAdapter.notifyItemInserted(mList.size() - 1);
        } else {
            arrange();
        }
    }

    private void updateRemotes(ArrayList<RemoteDeviceItem> items) {
        if (items == null || mAdapter == null) {
            return;
        }
        for (RemoteDeviceItem item : items) {
            // The remote list only triggers redraws; remote rows themselves enter mList through
            // updateDevice.
            refreshRow(item.getRemoteID());
        }
    }

    private void refreshRow(String id) {
        if (getActivity() == null) {
            return;
        }
        // Callbacks arrive on other threads, and the row and its index are looked up when the
        // runnable runs, so a row that moved or was removed meanwhile is still handled correctly.
        getActivity().runOnUiThread(() -> {
            Device row = SimpleUtils.returnExistedList(mList, id);
            if (row != null && mAdapter != null) {
                mAdapter.notifyItemChanged(mList.indexOf(row));
            }
        });
    }

    private void showMessage(String message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> mActivity.showMessage(message));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(Integer code) {
        // Any other integer posted on the bus is ignored here.
        if (code == 12) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        switch (message.getCode()) {
            // Codes 300 and 301 carry plug messages that PlugAlertManager shows as dialogs; the
            // message object is cast to the matching type.
            case 300:
                PlugAlertManager.getInstance(mActivity).showPlugAlertDialog((PlugAlertMessage) message.getMessage());
                break;
            case 301:
                PlugAlertManager.getInstance(mActivity).showPlugUpdateDialog((PlugUpdateMessage) message.getMessage());
                break;
            case 215:
                // The picked rows are gone from the cloud and the database.
                mList.removeAll(noAddList);
                noAddList.clear();
                if (sortMode) {
                    handleExitSortMode(true);
                } else {
                    onRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Nearby devices found by the BLE scan of the host activity.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDeviceDiscovered(DiscoveredBluetoothDevice device) {
        if (homeViewModel != null && !sortMode) {
            homeViewModel.addDevice(device);
        }
    }

    @Override
    public boolean onListItemLongClick(Device device, int position, boolean type) {
        // Sort mode starts only from an added row and only while the activity reports IoT status;
        // returning true consumes the long press.
        if (sortMode || !device.getUpload() || !mActivity.getIotStatus()) {
            return false;
        }
        setSortMode(true);
        return true;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder, int position) {
        // The listener is reattached on every attach and reads the adapter position at click time,
        // because dragging moves rows; the bounds check skips the -1 that a row being removed
        // reports.
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (p >= 0 && p < mList.size()) {
                onItemClick(v, mList.get(p), p);
            }
        });
    }

    private void onItemClick(View view, Device device, int position) {
        if (device.getType() == TYPE_DIVIDER) {
            return;
        }
        if (sortMode) {
            // In sort mode only added rows can be picked; tapping a picked row again unpicks it,
            // because remove returns false only when the row was not picked yet.
            if (device.getUpload()) {
                if (!noAddList.remove(device)) {
                    noAddList.add(device);
                }
                mAdapter.notifyItemChanged(position);
                updateTitle();
            }
            return;
        }
        // A row not yet added always leads to the add flow, whatever its type.
        if (!device.getUpload()) {
            mActivity.startAddActivitiy();
        } else if (device.getType() == 2) {
            mActivity.startRemoteAcitvity((RemoteDeviceItem) device.getData());
        } else {
            onListItemClick(view, (WoDevice) device.getData(), position);
        }
    }

    private void showControlDialog(ControlBaseDialog dialog, WoDevice woDevice) {
        Bundle args = new Bundle();
        // The device goes to the dialog in its arguments under the key param1.
        args.putParcelable("param1", woDevice);
        dialog.setArguments(args);
        // The child fragment manager ties the dialog to this fragment, which receives its
        // callbacks as listener and interaction target.
        dialog.show(getChildFragmentManager(), TAG);
    }

    @Override
    public boolean onListItemLongClick(WoDevice device, int position, boolean isFromSensor) {
        return false;
    }

    @Override
    public boolean onListItemClick(View view, WoDevice device, int position) {
        // Five types get a quick control dialog; the rest, such as hubs, fans and buttons, open
        // their full screen through onViewClick. It always returns true.
        switch (device.mDeviceType) {
            case "WoHand":
                showControlDialog(new BotControlDialog(this, this), device);
                break;
            case "WoPlug":
                showControlDialog(new PlugControlDialog(this, this), device);
                break;
            case "WoCurtain":
                showControlDialog(new CurtainControlDialog(this, this), device);
                break;
            case "WoHumi":
                showControlDialog(new HumiControlDialog(this, this), device);
                break;
            case "WoMeter":
                showControlDialog(new MeterControlDialog(this, this), device);
                break;
            default:
                onViewClick(device);
                break;
        }
        return true;
    }

    @Override
    public boolean onSettingClick(WoDevice device) {
        // Curtains have their own settings screen; every other type opens the same screen as a
        // view click.
        if ("WoCurtain".equals(device.mDeviceType)) {
            mActivity.startCurtainSettingAcitvity(device);
            return true;
        }
        return onViewClick(device);
    }

    /**
     * Opens the full screen of the device.
     */
    @Override
    public boolean onViewClick(WoDevice device) {
        switch (device.mDeviceType) {
            case "WoHand":
                mActivity.startWohandSetting(device);
                break;
            case "WoPlug":
                mActivity.startPlugSetting(device);
                break;
            case "WoCurtain":
                mActivity.startCurtainControl(device);
                break;
            case "WoHumi":
                mActivity.startHumiControl(device);
                break;
            case "WoMeter":
                mActivity.startMeterControl(device);
                break;
            case "WoFan":
                mActivity.startFanControl(device);
                break;
            case "WoButton":
                mActivity.startButtonControl(device);
                break;
            case "WoLink":
                mActivity.starthubControl(device);
                break;
            case "WoLinkMini":
                mActivity.startMiniControl(device);
                break;
            case "WoLinkPlus":
                mActivity.startPlusControl(device);
                break;
            default:
                // Unlisted types open nothing and report false.
                return false;
        }
        return true;
    }

    /**
     * typeAction: Bot 0 press, 1 on, 2 off; Plug 1 on, 2 off; Curtain 0 stop, 1 open, 2 close;
     * Humidifier 0 auto mode, 1 power, 2 next gear.
     */
    @Override
    public boolean onActionClick(WoDevice device, int typeAction) {
        // Row buttons do nothing while rows are being sorted.
        if (sortMode) {
            return false;
        }
        switch (device.mDeviceType) {
            case "WoHand":
                // An encrypted bot without a stored password asks for one first; the action runs
                // only after a valid entry.
                if (device.isEncrypted && !LocalData.getInstance(mContext).isPasswordExisted(device.mDeviceMac)) {
                    handlePasswordInput(device, typeAction);
                } else {
                    triggerBotAction(device, typeAction);
                }
                return true;
            case "WoPlug":
                triggerPlugAction(device, typeAction);
                return true;
            case "WoCurtain":
                // Rows built from a plain WoDevice are wrapped in the curtain or humidifier class,
                // so the trigger methods can use their extra fields.
                triggerCurtainAction(device instanceof WoCurtainDevice ? (WoCurtainDevice) device
                        : new WoCurtainDevice(device), typeAction);
                return true;
            case "WoHumi":
                triggerHumiAction(device instanceof WoHumidifierDevice ? (WoHumidifierDevice) device
                        : new WoHumidifierDevice(device), typeAction);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onListItemUpdate(WoDevice woDevice, int position) {
        refreshRow(woDevice.mDeviceMac);
        return true;
    }

    @Override
    public boolean onListItemDeleted(WoDevice woDevice) {
        // Deleting a device reloads the whole list instead of removing a single row.
        onRefresh();
        return true;
    }

    @Override
    public void updateDeiceInfoview(WoDevice woDevice) {
        if (woDevice != null) {
            refreshRow(woDevice.mDeviceMac);
        }
    }

    @Override
    public void updateCurtainDeviceInfoview(WoCurtainDevice woDevice) {
        updateDeiceInfoview(woDevice);
    }

    @Override
    public void onDialogDismiss() {
        if (mAdapter != null) {
            // A closing dialog may have changed any device, so every row is redrawn.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void handlePasswordInput(WoDevice bot, int action) {
        new MaterialDialog.Builder(mContext).title(R.string.enter_password)
                .content(R.string.enter_password_message)
                .autoDismiss(false)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .input("", "", (dialog, input) -> {
                    String passwd = input.toString();
                    // At least four characters; the key derived from the password is stored on the
                    // bot before the action is sent.
                    if (passwd.length() < 4) {
                        mActivity.showMessage(getString(R.string.password_too_short));
                    } else {
                        bot.keyArray = SimpleUtils.generateKey(passwd);
                        dialog.dismiss();
                        triggerBotAction(bot, action);
                    }
                })
                .onNegative((dialog, which) -> dialog.dismiss())
                .positiveText(R.string.str_ok)
                .negativeText(R.string.str_cancel)
                .show();
    }

    private void restartScanLater() {
        // Removing first leaves at most one pending restart, so the scan restarts 15 seconds after
        // the latest reply.
        recyclerView.removeCallbacks(mActivity.startScanRunnable);
        recyclerView.postDelayed(mActivity.startScanRunnable, 15000);
    }

    /**
     * Shared by all control logs; upload results are ignored.
     */
    private static final BaseLoadListener<com.valvodor.remote.deviceroom.ExecuteRecordItem> LOG_LISTENER =
            new BaseLoadListener<com.valvodor.remote.deviceroom.ExecuteRecordItem>() {
                @Override
                public void loadSuccess(String s, String o, String s1) {
                }

                @Override
                public void loadFailed(String s, String s1, long count) {
                }
            };

    private void triggerBotAction(WoDevice bot, int action) {
        // The busy flags and action type are set before the row is redrawn, so the row shows its
        // progress state at once.
        bot.runActionType = action;
        bot.isHold = true;
        bot.isProgressBarOn = true;
        refreshRow(bot.mDeviceMac);
        // Only a bot without a parent hub stops the activity's BLE scan; restartScanLater brings
        // it back after the reply in both callbacks.
        if (bot.parentDev == null) {
            mActivity.stopActivityBleScan();
        }
        WoUtils.addActionFirebaseEvent(true, action, false, bot.mDeviceType);
        // The same raw packet is sent, as hex, to controlBot and written into the control log.
        byte[] rawData = bot.newOnOffActionREQPacket(action);
        BaseApplication.Instance().getCommandManager().controlBot(bot, SimpleUtils.cmdToHex(rawData), new ResultCallback() {
            @Override
            public void onSuccess(int status, String response) {
                // The reply starts with the MAC when it came through a hub.
                int res = response.toLowerCase().contains(bot.mDeviceMac.replace(":", "").toLowerCase())
                        ? Integer.parseInt(response.substring(12, 14)) : Integer.parseInt(response.substring(0, 2));
                // Status 1 keeps the entered password for later use, and status 9 drops the stored
                // one, so the next action asks for it again.
                if (res == 1) {
                    bot.savePassword();
                } else if (res == 9) {
                    LocalData.getInstance(BaseApplication.getContext()).removeDevicePassword(bot.mDeviceMac);
                }
                bot.isHold = false;
                bot.isProgressBarOn = false;
                // Only a bot in dual-state mode tracks on or off; action 2 marks it off, actions 0
                // and 1 mark it on.
                if (bot.isDualStateMode && res == 1) {
                    bot.mIsStatusOff = action == 2;
                }
                showMessage(mActivity.statusMessage(res, bot.mDeviceMac));
                refreshRow(bot.mDeviceMac);
                restartScanLater();
                // Status is reported only for devices the database marks as uploaded; any action
                // other than 1, including a press, is reported as "off".
                if (LocalData.getInstance(BaseApplication.getContext()).isDeviceUpLoad(bot.mDeviceMac)) {
                    HttpUtils.reportStatus(bot.mDeviceMac.replace(":", ""), "WoHand", bot.isDualStateMode ? "1" : "0",
                            bot.runActionType == 1 ? "on" : "off", new String[]{"Alexa"});
                }
                String parentHubMac = bot.parentDev != null ? bot.parentDev.mDeviceMac : null;
                // The log code is 162 after status 9 and 100 otherwise; parentHubMac stays null
                // for a bot controlled directly.
                HttpClient.postDataToServer(GetQuestJson.RequestControlBotString(bot.mDeviceName, bot.mDeviceType,
                        bot.mDeviceMac, res == 9 ? 162 : 100, SimpleUtils.cmdToHex(rawData), parentHubMac)
                        .replace("\\", ""), "LOG_TYPE", LOG_LISTENER);
            }

            @Override
            public void onFail(int status, String errorMessage) {
                // A failure clears the busy flags without changing the on or off state, and the
                // status code picks the message.
                bot.isHold = false;
                bot.isProgressBarOn = false;
                showMessage(mActivity.statusMessage(status, bot.mDeviceMac));
                refreshRow(bot.mDeviceMac);
                restartScanLater();
            }
        });
    }

    private void triggerPlugAction(WoDevice plug, int action) {
        // Plugs are controlled only over IoT; when the plug is not connected nothing is sent, and
        // a message shows only if netConfigAble is false.
        if (!plug.isIotConnect) {
            if (!plug.netConfigAble) {
                mActivity.showMessage(getString(R.string.plug_net_error));
            }
            return;
        }
        plug.isProgressBarOn = true;
        plug.runActionType = action;
        refreshRow(plug.mDeviceMac);
        // The random ID goes both into the TCP command and to sendCommand, so the reply can be
        // matched to this request.
        String id = SimpleUtils.getRandomBase62Bytes();
        CommandManager commandManager = BaseApplication.Instance().getCommandManager();
        // Action 1 sends "1 on", any other action sends "1 off".
        String cmd = WoUtils.formatTcpCommand(commandManager.getIotSessionId(), id, "set", action == 1 ? "1 on" : "1 off");
        commandManager.sendCommand(plug, cmd, id, new ResultCallback() {
            @Override
            public void onSuccess(int status, String response) {
                String[] buf = response.split(" ");
                // The last space-separated word of the reply is the new state; for example a reply
                // ending in "1 on" gives "on", which sets mIsStatusOff to true.
                String state = buf[buf.length - 1];
                // For a plug, mIsStatusOff true means switched on.
                plug.mIsStatusOff = state.equals("on");
                plug.isProgressBarOn = false;
                HttpUtils.reportStatus(plug.mDeviceMac.replace(":", ""), "WoPlug", "0", state, new String[]{"Alexa"});
                HttpClient.postDataToServer(GetQuestJson.RequestControlPulgString(plug.mDeviceName, plug.mDeviceType,
                        plug.mDeviceMac, 100, state).replace("\\", ""), "LOG_TYPE", LOG_LISTENER);
                refreshRow(plug.mDeviceMac);
                showMessage(BaseApplication.getContext().getString(R.string.Success));
            }

            @Override
            public void onFail(int status, String response) {
                plug.isProgressBarOn = false;
                refreshRow(plug.mDeviceMac);
                showMessage(BaseApplication.getContext().getString(R.string.time_out));
                // String.valueOf turns a null response into the word "null", so the split and the
                // last word always exist for the failure log with code 190.
                String[] buf = String.valueOf(response).split(" ");
                HttpClient.postDataToServer(GetQuestJson.RequestControlPulgString(plug.mDeviceName, plug.mDeviceType,
                        plug.mDeviceMac, 190, buf[buf.length - 1]).replace("\\", ""), "LOG_TYPE", LOG_LISTENER);
            }
        });
    }

    private void triggerCurtainAction(WoCurtainDevice curtain, int action) {
        // The curtain row shows progress until either callback clears it; only a failure shows a
        // message, picked by commandId.
        curtain.isProgressBarOn = true;
        curtain.runActionType = action;
        refreshRow(curtain.mDeviceMac);
        CommandCallback callback = new CommandCallback() {
            @Override
            public void onSuccess(int commandId, String mac) {
                curtain.isProgressBarOn = false;
                refreshRow(curtain.mDeviceMac);
            }

            @Override
            public void onFail(int commandId, String error) {
                curtain.isProgressBarOn = false;
                refreshRow(curtain.mDeviceMac);
                showMessage(mActivity.statusMessage(commandId, curtain.mDeviceMac));
            }
        };
        if (action == 0) {
            // Stop type: 3 for a curtain group, 1 for a single curtain, as for the position command.
            DialogSendCommandUtli.getControlCurtainStop(curtain.isInGroup() ? 3 : 1, curtain, callback);
        } else {
            // Open and close both send a position command with the current percent; the boolean is
            // true for open.
            DialogSendCommandUtli.getControlCurtainSetData(mContext, curtain.getPercent(), curtain, action == 1, callback);
        }
    }

    private void triggerHumiAction(WoHumidifierDevice humi, int action) {
        // Progress and power state are captured before any change, so the callbacks can compare
        // against or restore them.
        int current = humi.progress;
        boolean wasOff = humi.mIsStatusOff;
        humi.isProgressBarOn = true;
        humi.runActionType = action;
        CommandCallback callback = new CommandCallback() {
            @Override
            public void onSuccess(int commandId, String mac) {
                humi.isProgressBarOn = false;
                // On success the row takes the gear value that was sent as its new progress.
                humi.progress = humi.gearPosition;
                refreshRow(humi.mDeviceMac);
            }

            @Override
            public void onFail(int commandId, String error) {
                humi.isProgressBarOn = false;
                // On failure only the power state is restored; the row then redraws with the old
                // on or off state.
                humi.mIsStatusOff = wasOff;
                refreshRow(humi.mDeviceMac);
                showMessage(mActivity.statusMessage(commandId, humi.mDeviceMac));
            }
        };
        if (action == 0) {
            // Auto mode: the 0x80 bit, with the high humidity as the target.
            humi.gearPosition = 0x81;
            if (humi.highHumidity <= 0) {
                humi.highHumidity = WoHumidifierDevice.HUMIDIFIER_AUTO_DEFAULT_VALUE;
            }
            refreshRow(humi.mDeviceMac);
            DialogSendCommandUtli.getControlHumidifierAutoMode(humi, callback);
        } else if (action == 1) {
            // Power flips the captured state at once, so the row shows it before the reply
            // arrives; the gear value keeps the low byte of the current progress.
            humi.mIsStatusOff = !wasOff;
            humi.gearPosition = current & 0xff;
            refreshRow(humi.mDeviceMac);
            DialogSendCommandUtli.getControlHumidifierPower(humi, callback);
        } else {
            // From auto mode back to the gear of the level; in manual mode on to the next gear.
            int gear = WoHumidifierDevice.value2Gear(current & 0x7f);
            // The mask 0x7f removes the auto bit before value2Gear. When retIsModeAuto returns 1
            // the same gear is sent again; otherwise the gear steps on and wraps, for example gear
            // 3 gives 3 % 3 + 1 = 1 and gear 1 gives 2.
            humi.gearPosition = WoHumidifierDevice.gear2Value(WoHumidifierDevice.retIsModeAuto(current) == 1 ? gear : gear % 3 + 1);
            refreshRow(humi.mDeviceMac);
            DialogSendCommandUtli.getControlHumidifierLever(humi, callback);
        }
    }
}
