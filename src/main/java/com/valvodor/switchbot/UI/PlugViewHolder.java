package com.valvodor.switchbot.UI;

import android.view.View;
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
 * Row holder for a plug device; shows its name and a colon-separated MAC address.
 */
public class PlugViewHolder extends BaseListViewHolder {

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

  public PlugViewHolder(ViewGroup parent, OnListItemInteractionListener<WoDevice> listener) {
    super(parent, R.layout.recycler_linker_element, listener);
  }

  @Override
  public void onBind(WoDevice item) {
    super.onBind(item);

    String ble_mac = item.mDeviceMac;
    // 获取mac并且加:
    String wifi_mac = LocalData.getInstance(BaseApplication.getContext()).retWifiMac(ble_mac);
    // wifi mac为了显示
    if (wifi_mac == null) {
      // With no stored Wi-Fi MAC, the BLE MAC is shown instead.
      wifi_mac = ble_mac;
    }
    wifi_mac = wifi_mac.replace(":", "");
    // Strips colons and then adds one after every two chars except the last pair, e.g.
    // "AABBCCDDEEFF" or "AA:BB:CC:DD:EE:FF" gives "AA:BB:CC:DD:EE:FF".
    wifi_mac = wifi_mac.replaceAll("..(?!$)", "$0:");
    // 绑定
    mName.setText(item.mDeviceName);
    mBleAddress.setText(ble_mac);
    // INVISIBLE keeps the view's layout space, unlike GONE.
    mBleAddress.setVisibility(View.INVISIBLE);
    mWifiAddress.setText(wifi_mac);
    mActButton.setBackgroundResource(R.drawable.plug_device);
  }
}
