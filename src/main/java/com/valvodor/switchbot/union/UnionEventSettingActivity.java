package com.valvodor.switchbot.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionCondition;
import com.valvodor.switchbot.union.UnionBean.UnionDelayObject;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionObject;
import com.valvodor.switchbot.union.UnionBean.UnionScene;
import com.valvodor.switchbot.union.UnionBean.UnionTimerObject;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.TempUtils;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Screen for picking the object of a scene event. The event arrives in the intent, one object is
 * chosen from a general list and a device list, and the event goes back to the caller with result
 * code 200.
 */
public class UnionEventSettingActivity extends BaseActivity {

    private static final String TAG = "UnionEventSettingActivity";
    String mode;
    Boolean isShowTimer = false;
    Boolean isShowManual = false;
    UnionObjectSettingAdapter deviceAdapter;
    UnionObjectSettingAdapter generalAdapter;
    UnionEvent event;


    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.view3)
    View mView3;
    @BindView(R.id.union_general_condition_recycler_view)
    RecyclerView mUnionGeneralConditionRecyclerView;
    @BindView(R.id.textView4)
    TextView mTextView4;
    @BindView(R.id.view5)
    View mView5;
    @BindView(R.id.union_device_condition_recycler_view)
    RecyclerView mUnionDeviceConditionRecyclerView;
    @BindView(R.id.union_general_card_view)
    CardView mUnionGeneralCardView;
    @BindView(R.id.union_device_card_view)
    CardView mUnionDeviceCardView;
    @BindView(R.id.empty_linear_layout)
    LinearLayout mEmptyLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_event_setting);
        ButterKnife.bind(this);
        // The same extra key is used to return the event in onClick and onActivityResult, so a
        // rename must change all three places together.
        event = (UnionEvent) getIntent().getSerializableExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event");
        isShowManual = getIntent().getBooleanExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_is_manual_type",false);
        isShowTimer =getIntent().getBooleanExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_is_timer_type",false);

        initView();
        initToolbar();
    }

    /**
     * Both adapters hold the same ArrayList instances that are filled below, so rows are added to
     * the list and then announced with notifyDataSetChanged instead of being handed to the
     * adapter.
     */
    void initView() {
        mode = event.getType();
        ArrayList<String[]> deviceList = new ArrayList<>();
        ArrayList<String[]> generalList = new ArrayList<>();

        generalAdapter = new UnionObjectSettingAdapter(generalList);
        mUnionGeneralConditionRecyclerView.setAdapter(generalAdapter);
        mUnionGeneralConditionRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        deviceAdapter = new UnionObjectSettingAdapter(deviceList);
        mUnionDeviceConditionRecyclerView.setAdapter(deviceAdapter);
        mUnionDeviceConditionRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Only the two known modes fill the lists. Any other type leaves both empty, so updateView
        // hides both cards and shows the empty layout.
        switch (mode) {
            case "union_action_type":
                ArrayList<String> remotelist = new ArrayList<>();
                for (String type : UnionUtils.getActionDeviceType()) {
                    List<WoBasicDevice> devices = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this).useWoDeviceDataDao().getWoBasicDeviceByTypeSingleThread(type, true);

                    // The hub MACs are collected again for each device type, so getRemoteDevice
                    // only receives the hubs of the type just read. The remotes of those hubs are
                    // added to deviceList right after each type.
                    remotelist.clear();

                    for (WoBasicDevice device : devices) {
                        // Hubs are not shown as rows themselves. Their MACs only serve as parent
                        // keys for the remote lookup.
                        if (device.mDeviceType.equals("WoLinkPlus") || device.mDeviceType.equals("WoLink") || device.mDeviceType.equals("WoLinkMini")) {
                            remotelist.add(remotelist.size(), device.mDeviceMac);
                        } else if (device.mDeviceType.equalsIgnoreCase("WoHand") && !TempUtils.getInstance().isWoHandCloudService(device)) {
                            // bots without cloud service are not listed
                        } else {
                            String[] details = {device.mDeviceName, device.mDeviceType, device.mDeviceMac};
                            if (device.mDeviceType.equals("WoCurtain")) {
                                // A curtain is listed only when it has meter cloud service and is
                                // the main device. A main device that is in a group is shown with
                                // the "WoCurtainGroup" type, so the group icon and object type are
                                // used.
                                if (LocalData.getInstance(this).isMeterCloudService(device.mDeviceMac) && WoCurtainDevice.checkIsMainDeviceByModel(device)) {
                                    if (WoCurtainDevice.checkIsInGroupByModel(device)) {
                                        details[1] = "WoCurtainGroup";
                                    }
                                } else {
                                    continue;
                                }
                            }
                            deviceList.add(deviceList.size(), details);
                        }

                    }
                    getRemoteDevice(deviceList, remotelist);
                    updateView();
                    deviceAdapter.notifyDataSetChanged();
                }

                for (int i = 0; i < UnionUtils.getGeneralActionType().length; i++) {
                    // General rows carry "FFFFFFFFFFF F".replace(" ", "") as their id, the same
                    // fixed id that the manual branch of onClick writes.
                    String[] details = {UnionUtils.getGeneralActionName()[i], UnionUtils.getGeneralActionType()[i], "FFFFFFFFFFFF"};
                    generalList.add(generalList.size(), details);
                }
                updateView();
                deviceAdapter.notifyDataSetChanged();
                break;

            case "union_condition_type":

                for (String type : UnionUtils.getConditionDeviceType()) {
                    List<WoBasicDevice> devices = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this).useWoDeviceDataDao().getWoBasicDeviceByTypeSingleThread(type, true);
                    for (WoBasicDevice device : devices) {
                        if (device.mDeviceType.equalsIgnoreCase("WoMeter") && !LocalData.getInstance(this).isMeterCloudService(device.mDeviceMac)) {
                            // meters without cloud service are not listed
                        } else {
                            String[] details = {device.mDeviceName, device.mDeviceType, device.mDeviceMac};
                            deviceList.add(deviceList.size(), details);
                        }
                    }
                    deviceAdapter.notifyDataSetChanged();
                    updateView();
                }

                for (int i = 0; i < UnionUtils.getGeneralConditionType().length; i++) {
                    // The manual and timer conditions are offered only when the caller asked for
                    // them through the intent flags. Both flags default to false.
                    if (!isShowManual && UnionUtils.getGeneralConditionType()[i].equals("manual")) {
                        // manual condition hidden
                    } else if (!isShowTimer && UnionUtils.getGeneralConditionType()[i].equals("timer")) {
                        // timer condition hidden
                    } else {
                        String[] details = {UnionUtils.getGeneralConditionName()[i], UnionUtils.getGeneralConditionType()[i], "FFFFFFFFFFFF"};
                        generalList.add(generalList.size(), details);
                        generalAdapter.notifyDataSetChanged();
                    }
                }

                break;
        }
        updateView();


    }

    /**
     * Adds a row for each remote stored under each hub MAC and each general remote type. The row's
     * type is the numeric remote type as text and its id is the remote ID, not a MAC.
     */
    void getRemoteDevice(ArrayList<String[]> deviceList, ArrayList<String> remotelist) {
        for (String parendMac : remotelist) {
            for (String type : UnionUtils.getGeneralRemoteType()) {
                // Integer.valueOf throws NumberFormatException if a general remote type is not
                // numeric.
                List<RemoteDeviceItem> remoteList = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getApplication()).useRemoteDeviceDao().loadRemoteDeviceByDeviceTypeAndParentMac(Integer.valueOf(type), parendMac);
                for (RemoteDeviceItem remote : remoteList) {
                    String[] details = {remote.getDeviceName(), remote.getDeviceType() + "", remote.getRemoteID()};
                    deviceList.add(deviceList.size(), details);
                }
                deviceAdapter.notifyDataSetChanged();
                updateView();
            }
        }
    }


    /**
     * A card is hidden whenever its list is empty. The empty layout depends only on the device
     * list, so it appears even when general rows exist.
     */
    void updateView() {
        if (generalAdapter.getItemCount() < 1) {
            mUnionGeneralCardView.setVisibility(View.GONE);
        } else {
            mUnionGeneralCardView.setVisibility(View.VISIBLE);
        }

        if (deviceAdapter.getItemCount() < 1) {
            mUnionDeviceCardView.setVisibility(View.GONE);
            mEmptyLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mUnionDeviceCardView.setVisibility(View.VISIBLE);
            mEmptyLinearLayout.setVisibility(View.GONE);
        }

    }

    void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AppCompatTextView title = findViewById(R.id.toolbar_title);
        // mode is set in initView, so this must run after initView, as it does in onCreate.
        if (mode.equals("union_condition_type")) {
            title.setText(getResources().getString(R.string.title_condition_setting));
        } else if (mode.equals("union_action_type")) {
            title.setText(getResources().getString(R.string.title_action_setting));
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 103 is the child screen opened from onClick. Only result 200 passes the edited
        // event back up and closes this screen. Any other result keeps this screen open with the
        // event unchanged.
        if (requestCode == 103) {
            if (resultCode == 200) {
                event = (UnionEvent) data.getSerializableExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event");
                setResult(200, data);
                finish();
            }
        }
    }

    /**
     * Each row is a String array of name, type and id, in that order. onBindViewHolder and onClick
     * depend on this order.
     */
    class UnionObjectSettingAdapter extends RecyclerView.Adapter<UnionObjectSettingAdapter.ViewHolder> {

        ArrayList<String[]> list;

        public UnionObjectSettingAdapter(ArrayList<String[]> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public UnionObjectSettingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_union_object_setting_activity, parent, false);
            return new UnionObjectSettingAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull UnionObjectSettingAdapter.ViewHolder holder, int position) {
            holder.textView.setText(list.get(position)[0]);
            holder.iconView.setImageDrawable(UnionObject.getIcon(BaseApplication.getContext(), list.get(position)[1]));
            // The separator line is hidden only for the last row and is never made visible again.
            // A recycled holder that once showed the last row can therefore keep its line hidden.
            if (position >= list.size() - 1) {
                holder.mSeparateLine.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            AppCompatImageView iconView;
            AppCompatTextView textView;
            View mSeparateLine;

            ViewHolder(View view) {
                super(view);
                iconView = view.findViewById(R.id.recycler_item_icon);
                textView = view.findViewById(R.id.recycler_item_text_view);
                mSeparateLine = view.findViewById(R.id.recycler_separate_line);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                UnionObject object;
                // Types found in the general remote type list are wrapped as a "remote" object,
                // and the row type is passed as the sub-type. Every other row type builds its
                // object directly from that type.
                if (!ArrayUtils.contains(UnionUtils.getGeneralRemoteType(), list.get(getLayoutPosition())[1])) {
                    object = UnionScene.getMyObject(new UnionObject(list.get(getLayoutPosition())[1]), null);
                    event.setObject(object);
                } else {
                    object = UnionScene.getMyObject(new UnionObject("remote"), list.get(getLayoutPosition())[1]);
                    event.setObject(object);
                }

                object.setName(list.get(getLayoutPosition())[0]);
                object.setId(list.get(getLayoutPosition())[2]);
                event.getMethod().setName(list.get(getLayoutPosition())[0]);

                if (event.getType().equals("union_action_type")) {
                    // For actions the method type is taken from the chosen object, so it has to
                    // follow setObject.
                    event.getMethod().setType(event.getObject().getActionType());
                }
                // Meters open the value screen with request 103 and wait for its result before
                // returning.
                if (object.getType().equals("WoMeter")) {
                    Intent intent = new Intent(UnionEventSettingActivity.this, UnionEventValueSettingActivity.class);
                    intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
                    UnionEventSettingActivity.this.startActivityForResult(intent, 103);
                } else if (object.getType().equals("manual")) {
                    Intent intent = new Intent(UnionEventSettingActivity.this, UnionEventValueSettingActivity.class);
                    event.getObject().setName(list.get(getLayoutPosition())[0]);
                    event.getObject().setId("FFFFFFFFFFFF");
                    event.getObject().setType("manual");
                    event.getMethod().setType("manual");
                    event.getMethod().setId("manual");
                    event.getMethod().setName(((UnionCondition) event.getMethod()).generateDescript(UnionEventSettingActivity.this, event.getObject()));
                    intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
                    UnionEventSettingActivity.this.setResult(200, intent);
                    UnionEventSettingActivity.this.finish();
                } else if (object.getType().equals("delay")) {
                    // Delay and timer swap in their own object classes. The name, type and id set
                    // above belong to the object that is replaced, so they are copied again onto
                    // the new object.
                    event.setObject(new UnionDelayObject());
                    event.getObject().setName(list.get(getLayoutPosition())[0]);
                    event.getMethod().setName(list.get(getLayoutPosition())[0]);
                    event.getObject().setType(list.get(getLayoutPosition())[1]);
                    event.getObject().setId(list.get(getLayoutPosition())[2]);
                    event.getMethod().setType("delay");
                    event.getObject().onActionSelected(UnionEventSettingActivity.this, event, 103);
                } else if (object.getType().equals("timer")) {
                    event.setObject(new UnionTimerObject());
                    event.getObject().setName(list.get(getLayoutPosition())[0]);
                    event.getMethod().setName(list.get(getLayoutPosition())[0]);
                    event.getObject().setType(list.get(getLayoutPosition())[1]);
                    event.getObject().setId(list.get(getLayoutPosition())[2]);
                    event.getMethod().setType("timer");
                    event.getObject().onConditionSelected(UnionEventSettingActivity.this, event, 103);
                } else {
                    event.getObject().onActionSelected(UnionEventSettingActivity.this, event, 103);
                }

            }
        }
    }
}
