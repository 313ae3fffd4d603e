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
 * List row for a WoDevice showing its name, address, platform badges and lock state.
 */
public class WoHandViewHolder extends BaseListViewHolder {
    @BindView(R.id.imageLayout)
    RelativeLayout mImageLayout;
    @BindView(R.id.topInfoLayout)
    RelativeLayout mTopInfoLayout;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.lock_iv)
    ImageView mLockIv;
    @BindView(R.id.actButton)
    ImageView mActButton;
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

    public WoHandViewHolder(ViewGroup parent, OnListItemInteractionListener<WoDevice> onListItemInteractionListener) {
        super(parent, R.layout.recycler_wohand_element, onListItemInteractionListener);
    }

    @Override
    public void onBind(WoDevice device) {
        super.onBind(device);
        mName.setText(device.mDeviceName);
        mBleAddress.setText(device.mDeviceMac);
        mWifiAddress.setText(device.mDeviceWifiMac);
        // Holders are recycled, so every badge is first reset to hidden; otherwise icons from the
        // previously bound device would stay visible.
        mWifiAddress.setVisibility(View.INVISIBLE);
        mIftttIv.setVisibility(View.INVISIBLE);
        mAlexaIv.setVisibility(View.INVISIBLE);
        mGoogleHomeIv.setVisibility(View.INVISIBLE);
        // A null platforms list throws here and is caught, which leaves all three badges hidden. A
        // badge shown before the throw stays visible.
        try {
            if (device.platforms.contains("Alexa")) {
                mAlexaIv.setVisibility(View.VISIBLE);
            }
            if (device.platforms.contains("IFTTT")) {
                mIftttIv.setVisibility(View.VISIBLE);
            }
            if (device.platforms.contains("GoogleHome")) {
                mGoogleHomeIv.setVisibility(View.VISIBLE);
            }
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
        if (device.isEncrypted) {
            mLockIv.setVisibility(View.VISIBLE);
            if (!LocalData.getInstance(BaseApplication.getContext()).isPasswordExisted(device.mDeviceMac)) {
                mLockIv.setBackground(mLockIv.getContext().getResources().getDrawable(R.drawable.lock));
            } else {
                mLockIv.setBackground(mLockIv.getContext().getResources().getDrawable(R.drawable.lock));
            }
        } else {
            // GONE rather than INVISIBLE lets the row reclaim the lock icon's space for
            // unencrypted devices.
            mLockIv.setVisibility(View.GONE);
        }

        // The action button icon follows the device's mode and is set on every bind, so a recycled
        // row never keeps the other mode's icon.
        if (device.isDualStateMode) {
            mActButton.setBackground(mLockIv.getContext().getResources().getDrawable(R.drawable.switchbot_add_on));
        } else {
            mActButton.setBackground(mLockIv.getContext().getResources().getDrawable(R.drawable.switchbot_icon));
        }
    }
}
