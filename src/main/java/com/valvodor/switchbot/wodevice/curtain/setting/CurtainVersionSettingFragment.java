package com.valvodor.switchbot.wodevice.curtain.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingVersionBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Shows battery, charge status, firmware version and upgrade for the curtain and each member of
 * its group, one list row per device.
 */
public class CurtainVersionSettingFragment extends SettingVersionBasicFragment {
  RecyclerView mRecyclerView;
    private static final String TAG = "CurtainVersion";
    private WoCurtainDevice woCurtainDevice;
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";

    public static CurtainVersionSettingFragment newInstance(WoDevice woDevice) {
        CurtainVersionSettingFragment fragment = new CurtainVersionSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, woDevice);
        fragment.setArguments(args);
        return fragment;
    }

    public CurtainVersionSettingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        if (getArguments() != null) {
            try {
                // Copies the passed device; a ClassCastException from a non-curtain device is
                // logged and leaves the field null.
                woCurtainDevice = new WoCurtainDevice((WoCurtainDevice) getArguments().getParcelable(ARG_PARAM1));
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_curtain_version, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.text_firmware_battery);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Action 13 asks the host for data; the list stays empty until updateFragment delivers a
        // device.
        mActivity.onFragmentInteraction(13,"",mWoDevice,null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AppCompatTextView textView = getActivity().findViewById(R.id.toolbar_title);
            textView.setText(R.string.text_firmware_battery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateFragment(int action, String result, WoDevice woDevice) {
        // The given device must be a WoCurtainDevice, otherwise the cast throws.
        woCurtainDevice = (WoCurtainDevice) woDevice;
        initData();
    }

    private void initData(){
        ArrayList<WoCurtainDevice> list = new ArrayList<>();
        // An empty group falls back to a one-item list holding the device itself.
        Collections.addAll(list,woCurtainDevice.getCurtainGroup());
        if (list.size()<1){
            list.add(woCurtainDevice);
        }
        CurtainVersionListAdapter adapter = new CurtainVersionListAdapter(list);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private class CurtainVersionListAdapter extends RecyclerView.Adapter<ViewHolder>{
        private ArrayList<WoCurtainDevice> list;

        public CurtainVersionListAdapter(ArrayList<WoCurtainDevice> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_curtain_version_item,parent,false);
            return new ViewHolder(itemView);
        }

        /**
         * Binding is done in the payload overload below; this one is left empty.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            final WoCurtainDevice device = list.get(position);
            holder.batteryView.setmRightTextViewVisiblity(View.VISIBLE);
            // Exactly 100 shows the "full" text; anything else shows a percentage, e.g. 57 gives
            // "57%".
            if (device.getBattery()==100)
                holder.batteryView.setmRightTextView(getResources().getString(R.string.text_battery_full));
            else
                holder.batteryView.setmRightTextView(device.getBattery()+"%");
            holder.versionView.setmRightTextViewVisiblity(View.VISIBLE);
            // The version is stored as a two-digit integer: 23 shows as "V2.3".
            holder.versionView.setValue("V"+device.bleVersion/10+"."+device.bleVersion%10);
            holder.chargeStatusView.setmRightTextViewVisiblity(View.VISIBLE);
            holder.itemTitle.setText(device.mDeviceName);
            // The device name is shown only when several curtains are listed.
            if (list.size()>1){
                holder.itemTitle.setVisibility(View.VISIBLE);
            }else {
                holder.itemTitle.setVisibility(View.GONE);
            }
            String statusStr = null;
            // Charge status 0 splits on battery: 10 or below shows the low-power text. Codes 3 and
            // 4 both show full; 5 shows solar-connected at any level; unknown codes show a fixed
            // English text.
            switch (device.getChargeStatus()) {
                case 0:
                    if (device.getBattery() <= 10) {
                        statusStr = getString(R.string.text_lower_power);
                    } else {
                        statusStr = getString(R.string.text_battery_normal);
                    }
                    break;
                case 1:
                    statusStr = getString(R.string.text_adapter_charging);
                    break;
                case 2:
                    statusStr = getString(R.string.text_solar_charging);
                    break;
                case 3:
                    statusStr = getString(R.string.text_battery_full);
                    break;
                case 4:
                    statusStr = getString(R.string.text_battery_full);
                    break;
                case 5:
                    if (device.getBattery() > 10) {
                        statusStr = getString(R.string.text_solar_connect);
                    } else {
                        statusStr = getString(R.string.text_solar_connect);
                    }
                    break;
                default:
                    statusStr = "charging error";
                    break;
            }
            // statusStr is never null after the switch, so this row is always shown.
            holder.chargeStatusView.setVisibility(statusStr == null ? View.GONE : View.VISIBLE);
            holder.chargeStatusView.setmRightTextView(statusStr);
            holder.upgradeView.setVisibility(device.canDeviceUpgrade() ? View.VISIBLE : View.GONE);
            // Same two-digit encoding as the version: 31 gives "V3.1".
            final int version = device.getUpgradeVersion(0);
            holder.upgradeView.setText(String.format(Locale.getDefault(), "%s:V%d.%d", getString(R.string.text_firmware_upgrade),
                    (version / 10), (version % 10)));
            WoUtils.logInstalBugAndFirebase("SettingVersionBasicFragment----updateFragment--" + getUpgradeStatus(device));
            Logger.d("CurtainVersion","SettingVersionBasicFragment----updateFragment--" + getUpgradeStatus(device));
            holder.upgradeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upgradeFirmware(device);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list==null?0:list.size();
        }
    }

  @Override
  protected void upgradeFirmware(WoDevice woDevice) {
      // Outside debug mode, an upgrade needs a bundled firmware package for this device.
      if (!mIsDebugMode && !isPackExist(woDevice)) {
          Toast.makeText(getContext(), "Please Update your application", Toast.LENGTH_SHORT).show();
          return;
      }
      // Below 20% battery the upgrade is refused with a warning.
      if (woDevice.battery < 20) {
          Toast.makeText(getContext(), getString(R.string.text_curtain_low_battery_warning), Toast.LENGTH_SHORT).show();
          return;
      }
      // Action 17 starts the upgrade; the result callbacks do nothing here.
      mActivity.onFragmentInteraction(17
              , "", woDevice, new OnSettingFragmentListener.ResultCallback() {
                  @Override
                  public void success(String result, WoDevice woDevice) {
                  }

                  @Override
                  public void fail(int errorCode, int subCode) {

                  }
              });
  }

  @Override
  public boolean canDeviceUpgrade(WoDevice woDevice) {
        // Only devices whose upgrade type is 0 may upgrade from this screen.
        return super.canDeviceUpgrade(woDevice) && woDevice.getDeviceUpgradeType() == 0;
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        AppCompatTextView itemTitle;
        TextViewSettingItemView batteryView;
        TextViewSettingItemView versionView;
        TextViewSettingItemView chargeStatusView;
        AppCompatCheckedTextView upgradeView;

        public ViewHolder(View itemView) {
            super(itemView);
            batteryView = itemView.findViewById(R.id.battery_view);
            versionView = itemView.findViewById(R.id.version_view);
            chargeStatusView = itemView.findViewById(R.id.charge_status_view);
            upgradeView = itemView.findViewById(R.id.firmware_upgrade_tv);
            itemTitle = itemView.findViewById(R.id.item_title);
        }
    }
}
