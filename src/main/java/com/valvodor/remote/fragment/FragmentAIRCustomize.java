package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvodor.remote.bean.AIR;
import com.valvodor.remote.bean.ETIR;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.ui.AirCustomizeHintDialogFragment;
import com.valvodor.remote.ui.AirCustomizePanelDialogFragment;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.utils.SPUtils;

import java.util.Iterator;

/**
 * Learns or shows a customised air conditioner "ON" key plus a plain "OFF" key; the IR state
 * object is created in onCreateView.
 */
public class FragmentAIRCustomize extends BaseRemoteFragment {
    private static final String TAG = "FragmentAIR";
    @BindView(R.id.des_iv)
    AppCompatImageView mDesIv;
    private AIR mIR;
    private int mIndexOfUnit;
    @BindView(R.id.mode_des_tv)
    AppCompatTextView mModeDesTv;
    @BindView(R.id.rate_des_tv)
    AppCompatTextView mRateDesTv;
    @BindView(R.id.study_alert_tv)
    AppCompatTextView mStudyAlertTv;
    @BindView(R.id.study_des_tv)
    AppCompatTextView mStudyDesTv;
    @BindView(R.id.study_off_tv)
    AppCompatTextView mStudyOffTv;
    @BindView(R.id.study_on_tv)
    AppCompatTextView mStudyOnTv;
    @BindView(R.id.tem_des_tv)
    AppCompatTextView mTemDesTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved temperature unit index defaults to 0 when it has not been stored, and it is
        // read once per fragment creation.
        this.mIndexOfUnit = ((Integer) SPUtils.get(getActivity(), "unit_temperature", 0)).intValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh IR object is built on every view creation, so the temperature, mode and rate
        // shown always come from the parsed key or its defaults.
        this.mIR = (AIR) ETIR.Builder(15);
        View view = onBindView(inflater, container, R.layout.fragment_air_customize);
        // This must run after binding, because it reads and hides the bound views.
        onLearningStateChange();
        if (this.mLearningFlag) {
            showHintDialog();
        }
        return view;
    }

    @Override
    protected void addAllViewToList() {
        // Only the two learnable keys take part in the shared view list; it is cleared first so
        // repeated calls do not add duplicates.
        this.mViewList.clear();
        this.mViewList.add(this.mStudyOnTv);
        this.mViewList.add(this.mStudyOffTv);
    }

    @Override
    protected void onLearningStateChange() {
        if (!this.mLearningFlag) {
            this.mStudyAlertTv.setVisibility(4);
            this.mStudyDesTv.setVisibility(4);
            this.mDesIv.setVisibility(4);
            // With no remote item there is nothing to show, so the three description views stay in
            // whatever state they already had.
            if (this.mRemoteItem == null) {
                return;
            }
            Iterator<RemoteDeviceItem.KeyDetail> it = this.mRemoteItem.keyDetail.iterator();
            while (it.hasNext()) {
                RemoteDeviceItem.KeyDetail keyItem = it.next();
                String keyName = keyItem.keyName;
                if (keyName.contains("ON")) {
                    // Only the first "ON" key is shown; its name has the form "ON,temperature,mode,windRate"
                    String[] keyNames = keyName.split(",");
                    Log.i(TAG, "keyName:" + keyName);
                    // A key with fewer than four comma fields shows nothing, but the loop still
                    // stops at it. For example, "ON,26,1,2" gives temperature 26, mode 1 and rate
                    // 2.
                    if (keyNames.length >= 4) {
                        this.mIR.mTemperature = Integer.parseInt(keyNames[1]);
                        this.mIR.mMode = Integer.parseInt(keyNames[2]);
                        this.mIR.SetWindRate((byte) Integer.parseInt(keyNames[3]));
                        this.mTemDesTv.setVisibility(0);
                        AppCompatTextView appCompatTextView = this.mTemDesTv;
                        appCompatTextView.setText(getString(R.string.str_other_temp) + ": " + this.mIR.showTempByTemperatrue(getActivity(), this.mIndexOfUnit));
                        String[] modeTypes = getActivity().getResources().getStringArray(R.array.air_mode_type);
                        this.mModeDesTv.setVisibility(0);
                        AppCompatTextView appCompatTextView2 = this.mModeDesTv;
                        // The parsed mode and rate are used directly as array indexes, so they
                        // must lie within the air_mode_type and air_rate_type arrays.
                        appCompatTextView2.setText(getString(R.string.str_other_mode) + ": " + modeTypes[this.mIR.mMode]);
                        String[] rateTypes = getActivity().getResources().getStringArray(R.array.air_rate_type);
                        this.mRateDesTv.setVisibility(0);
                        AppCompatTextView appCompatTextView3 = this.mRateDesTv;
                        appCompatTextView3.setText(getString(R.string.str_other_mode) + ": " + rateTypes[this.mIR.mWindRate]);
                    }
                    // Only the first key whose name contains "ON" is considered; later matching
                    // keys are ignored.
                    return;
                }
            }
            return;
        }
        // In learning mode the study hints are shown and the parsed description is hidden.
        this.mStudyAlertTv.setVisibility(0);
        this.mStudyDesTv.setVisibility(0);
        this.mDesIv.setVisibility(0);
        this.mTemDesTv.setVisibility(4);
        this.mModeDesTv.setVisibility(4);
        this.mRateDesTv.setVisibility(4);
    }

    @OnClick({R.id.des_iv})
    void onMDesIvClicked(View view) {
        showHintDialog();
    }

    @OnClick({R.id.study_on_tv})
    public void onMStudyOnTvClicked(View view) {
        // Once an "ON" key exists it is handled as an ordinary key, and the settings dialog is
        // skipped even while learning.
        for (RemoteDeviceItem.KeyDetail keyItem : this.mRemoteItem.keyDetail) {
            Log.i(TAG, "keyItem:" + keyItem.keyName);
            if (keyItem.keyName.contains("ON")) {
                viewClickEvent(view);
                return;
            }
        }
        if (this.mLearningFlag) {
            showAirDialog();
        } else {
            viewClickEvent(view);
        }
    }

    @OnClick({R.id.study_off_tv})
    public void onMStudyOffTvClicked(View view) {
        viewClickEvent(view);
    }

    private void showHintDialog() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        final AirCustomizeHintDialogFragment renameDialogFragment = AirCustomizeHintDialogFragment.newInstance();
        renameDialogFragment.show(ft, "fragment_edit_name");
        renameDialogFragment.setDialogCallBack(new AirCustomizeHintDialogFragment.DialogCallBack() {
            @Override
            public void cancel() {
                renameDialogFragment.dismiss();
            }

            @Override
            public void confirm(String newName) {
                renameDialogFragment.dismiss();
            }
        });
    }

    private void showAirDialog() {
        // Builds the key name in the same "ON,temperature,mode,rate" form that
        // onLearningStateChange parses back.
        String name = "ON," + this.mIR.mTemperature + "," + ((int) this.mIR.GetMode()) + "," + ((int) this.mIR.GetWindRate());
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        final AirCustomizePanelDialogFragment renameDialogFragment = AirCustomizePanelDialogFragment.newInstance(name);
        renameDialogFragment.show(ft, "fragment_edit_name");
        renameDialogFragment.setDialogCallBack(new AirCustomizePanelDialogFragment.DialogCallBack() {
            @Override
            public void cancel() {
                renameDialogFragment.dismiss();
            }

            @Override
            public void confirm(String newName) {
                Log.i(FragmentAIRCustomize.TAG, "name:" + newName);
                renameDialogFragment.dismiss();
                // The chosen name travels on the view's tag so the shared click handling can read
                // it.
                FragmentAIRCustomize.this.mStudyOnTv.setTag(newName);
                FragmentAIRCustomize fragmentAIRCustomize = FragmentAIRCustomize.this;
                fragmentAIRCustomize.viewClickEvent(fragmentAIRCustomize.mStudyOnTv);
            }
        });
    }

    @Override
    protected void retryAgain(String keyName, String originalFormatKeyName, String irCode) {
        if (keyName.equals("OFF")) {
            sendStudyKey(keyName, originalFormatKeyName, irCode);
        } else {
            showAirDialog();
        }
    }
}
