package com.valvodor.switchbot.mainUI;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valvodor.switchbot.OnWoDeviceListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;

/**
 * Main-list row for a scene; it reuses the curtain layout but hides the status and signal views.
 */
public class MainSceneViewHolder extends BaseMainListViewHolder {

    private static final String TAG = "MainWoFanViewHolder";

    @BindView(R.id.signal_iv)
    AppCompatImageView mSignalIv;
    @BindView(R.id.on_line_status_name)
    AppCompatTextView mOnLineStatusName;
    @BindView(R.id.device_icon_iv)
    ProgressDesView mDeviceIconIv;

    public MainSceneViewHolder(ViewGroup parent, OnWoDeviceListener<WoMainSortedElement> listener) {
        super(parent, R.layout.recycler_main_curtain_element, listener);
    }

    @Override
    public void onBind(WoMainSortedElement element) {
        super.onBind(element);
        // Unlike the device holders there is no type check, so every element is bound as a scene.
        onBindView(element);
    }

    /**
     * 必须是场景
     */
    private void onBindView(WoMainSortedElement device) {
        // Always shown selected with a fixed icon; no device state is read.
        mDeviceIconIv.setViewSelect(true);
        mDeviceIconIv.setSrc(R.drawable.manual);
        // GONE rather than INVISIBLE, so the hidden views take no space in the row.
        mOnLineStatusName.setVisibility(View.GONE);
        mSignalIv.setVisibility(View.GONE);
    }

}
