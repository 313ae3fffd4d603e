package com.valvodor.switchbot.UI;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.alarm.base.OnListItemInteractionListener;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.utils.LocalData;

/**
 * List row showing a device's name, its Bluetooth address and its Wi-Fi address.
 */
public class LinkerViewHolder extends BaseListViewHolder {

  private static final String TAG = "ExpandedAlarmViewHolder";

  @BindView(R.id.actButton)
  ImageView mActButton;
  @BindView(R.id.imageLayout)
  RelativeLayout mImageLayout;
  @BindView(R.id.name)
  TextView mName;
  @BindView(R.id.ble_address)
  TextView mBleAddress;
  @BindView(R.id.wifi_address)
  TextView mWifiAddress;
  @BindView(R.id.ifttt_iv)
  ImageView mIftttIv;
  @BindView(R.id.google_home_iv)
  ImageView mGoogleHomeIv;
  @BindView(R.id.alexa_iv)
  ImageView mAlexaIv;
  @BindView(R.id.lock_iv)
  ImageView mLockIv;
  @BindView(R.id.topInfoLayout)
  RelativeLayout mTopInfoLayout;

  public LinkerViewHolder(ViewGroup parent, OnListItemInteractionListener<WoDevice> onListItemInteractionListener) {
    super(parent, R.layout.recycler_linker_element, onListItemInteractionListener);
  }

  @Override
  public void onBind(WoDevice device) {
    super.onBind(device);

    String address = device.mDeviceMac;
    // Falls back to the Bluetooth address when no Wi-Fi MAC is stored, so both address fields then
    // show the same value.
    String wifiVer=LocalData.getInstance(BaseApplication.Instance()).retWifiMac(address);
    if (wifiVer==null){
      wifiVer=address;
    }
    mName.setText(device.mDeviceName);
    mBleAddress.setText(address);
    mWifiAddress.setText(wifiVer);

  }

}
