package com.valvodor.switchbot.wodevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.utils.LocalData;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud service page of a device (Bot, Fan): the switch asks the host to upload the device with
 * cloud service on or off (38 "true"/"false"); it also names the hub the device is reached
 * through and lists the account's hubs.
 */
public class CloudServiceSettingFragment extends SettingBasicFragment {

    AppCompatTextView mHubIdTv;
    SwitchCompat mCloudServiceSwitch;
    RecyclerView mCloudServiceRecyclerView;
    AppCompatTextView mHubPlusIdText;
    View mView1;
    AppCompatImageView show_hub_dialog;
    private Unbinder unbinder;
    private CompoundButton.OnCheckedChangeListener mSwitchListener;

    public static SettingBasicFragment newInstance(WoDevice woDevice) {
        CloudServiceSettingFragment fragment = new CloudServiceSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, woDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud_service_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The hub row is filled only when the device has a parent MAC; otherwise the layout's own
        // text stays. The alias lookup uses the device's type but the parent's MAC.
        if (!TextUtils.isEmpty(mWoDevice.mParentMac)) {
            String type = LocalData.getInstance(getActivity()).retDeviceType(mWoDevice.mDeviceMac);
            mHubIdTv.setText(LocalData.getInstance(getActivity()).retAlias(mWoDevice.mParentMac, type));
        }
        List<String> hubs = new ArrayList<>();
        // This order sets the list order: all WoLinkPlus hubs, then WoLink, then WoLinkMini. The
        // database is read on the thread running onCreateView.
        for (String type : new String[]{"WoLinkPlus", "WoLink", "WoLinkMini"}) {
            for (WoBasicDevice hub : RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getActivity()).useWoDeviceDataDao().getWoBasicDeviceByTypeSingleThread(type, true)) {
                // Each row is the hub's name, two spaces, then its MAC.
                hubs.add(hub.mDeviceName + "  " + hub.mDeviceMac);
            }
        }
        mCloudServiceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCloudServiceRecyclerView.setAdapter(new HubAdapter(hubs));
        // Each tap on the icon shows the hub list if it is hidden and hides it if it is shown.
        show_hub_dialog.setOnClickListener(v -> mCloudServiceRecyclerView.setVisibility(
                mCloudServiceRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // On only when the device is both uploaded and has cloud service enabled. This is set
        // before the listener is attached, so the initial state does not send 38 to the host.
        mCloudServiceSwitch.setChecked(mWoDevice.isUploaded && mWoDevice.cloudServiceAble);
        mSwitchListener = (buttonView, isChecked) -> mActivity.onFragmentInteraction(38,
                String.valueOf(isChecked), mWoDevice, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                    @Override
                    public void success(String msg, WoDevice woDevice) {
                        // On success the local flags follow the switch. Any success also marks the
                        // device as uploaded.
                        mWoDevice.cloudServiceAble = isChecked;
                        mWoDevice.isUploaded = true;
                    }

                    @Override
                    public void fail(int errCode, int uuid) {
                        // The switch goes back without asking again.
                        mCloudServiceSwitch.post(() -> {
                            // The listener is off while the switch reverts, so the revert sends no
                            // second 38. It is attached again afterwards so later taps still reach
                            // the host.
                            mCloudServiceSwitch.setOnCheckedChangeListener(null);
                            mCloudServiceSwitch.setChecked(!isChecked);
                            mCloudServiceSwitch.setOnCheckedChangeListener(mSwitchListener);
                        });
                    }
                });
        mCloudServiceSwitch.setOnCheckedChangeListener(mSwitchListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.text_cloud_service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Plain text rows, one per hub string. It keeps the caller's list as given.
     */
    static class HubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> hubs;

        HubAdapter(List<String> hubs) {
            this.hubs = hubs;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Padding is in pixels, not dp.
            textView.setPadding(32, 24, 32, 24);
            // Anonymous subclass because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(hubs.get(position));
        }

        @Override
        public int getItemCount() {
            return hubs.size();
        }
    }
}
