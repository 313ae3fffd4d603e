package com.valvodor.switchbot.wodevice.meter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

/**
 * Lists temperature and humidity calibration entries, each opening MeterCalibrationDetailActivity
 * for the device passed in.
 */
public class MeterCalibrationFragmentV2 extends SettingBasicFragment {
  @BindView(R.id.calibration_desc_tv)
  AppCompatTextView mCalibrationDescTv;
  @BindView(R.id.calibration_temperature_tv)
  TextViewSettingItemView mCalibrationTemperatureTv;
  @BindView(R.id.calibration_humidity_tv)
  TextViewSettingItemView mCalibrationHumidityTv;
  Unbinder unbinder;

  @Override
  public void updateFragment(int action, String mac, WoDevice woDevice) {
    super.updateFragment(action, mac, woDevice);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_meter_calibration_1, container, false);
    // The Unbinder is kept for unbinding the views later; it is not used in this class.
    unbinder = ButterKnife.bind(this, view);
    initView();
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // The device comes only from arguments, so a fragment not made through newInstance has no
      // device to pass on.
      mWoDevice = getArguments().getParcelable("param1");
    }
  }

  /**
   * Use this factory so the device survives fragment re-creation through the arguments Bundle.
   */
  public static MeterCalibrationFragmentV2 newInstance(WoDevice device) {
    MeterCalibrationFragmentV2 fragment = new MeterCalibrationFragmentV2();
    Bundle args = new Bundle();
    args.putParcelable("param1", device);
    fragment.setArguments(args);
    return fragment;
  }

  private void initView() {
    mCalibrationHumidityTv.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
      @Override
      public void onClick(View view) {
        // Request code 100 is used for both entries, so a result cannot tell which one was opened.
        Intent intent = new Intent(getActivity(), MeterCalibrationDetailActivity.class);
        // The type extra selects what the detail screen calibrates; a missing one reads as -1
        // there and closes the screen.
        intent.putExtra("type", MeterCalibrationDetailActivity.CALIBRATION_HUMIDITY);
        intent.putExtra("device", mWoDevice);
        startActivityForResult(intent, 100);
      }
    });
    mCalibrationTemperatureTv.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getActivity(), MeterCalibrationDetailActivity.class);
        intent.putExtra("type", MeterCalibrationDetailActivity.CALIBRATION_TEMPERATURE);
        intent.putExtra("device", mWoDevice);
        startActivityForResult(intent, 100);
      }
    });
  }

}
