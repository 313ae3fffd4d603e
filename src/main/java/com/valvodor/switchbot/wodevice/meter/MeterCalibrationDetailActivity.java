package com.valvodor.switchbot.wodevice.meter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows one meter reading and its calibration offset, and sends offset changes and reading
 * requests to the device over BLE.
 */
public class MeterCalibrationDetailActivity extends SettingBasicActivity {
  private static final String TAG = "MeterCalibrationDetailActivity";
  /**
   * Values of the "type" extra; anything other than 0 is treated as humidity by the display code.
   */
  public static final int CALIBRATION_TEMPERATURE = 0;
  public static final int CALIBRATION_HUMIDITY = 1;
  AppCompatImageView mSubIv;
  AppCompatImageView mAddIv;
  AppCompatTextView mRangeValueTv;
  AppCompatTextView mCurrentValueTv;
  Button mNextBtn;
  AppCompatTextView mShadowDescTv;
  ConstraintLayout mShadowView;

  private int type = 0;
  private int currentValue = 0;
  /**
   * Temperature offset is held in tenths of a degree Celsius, humidity offset in whole percent.
   */
  private int currentCalibration = 0;
  private ExecutorService mExecutorService;
  private int unit = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_meter_calibration_detail);
    // A single thread keeps BLE writes in submission order, so reads and offset writes never
    // overlap.
    mExecutorService = Executors.newSingleThreadExecutor();
    Intent intent = getIntent();
    // -1 marks a missing extra; initData rejects it before the first reading is shown.
    type = intent.getIntExtra("type", -1);
    mItem = intent.getParcelableExtra("device");
    // onBackPressed does not return early, so initShadow still runs with a null device.
    if (mItem == null) {
      onBackPressed();
    }
    initShadow();
  }

  private void initShadow() {
    initToolbar();
    mSubIv = findViewById(R.id.sub_iv);
    mAddIv = findViewById(R.id.add_iv);
    mRangeValueTv = findViewById(R.id.range_value_tv);
    mCurrentValueTv = findViewById(R.id.current_value_tv);
    mNextBtn = findViewById(R.id.next_btn);
    mShadowDescTv = findViewById(R.id.shadow_desc_tv);
    mShadowView = findViewById(R.id.shadow_view);
    mShadowDescTv.setText(getString(type == 0 ?
        R.string.text_meter_calibrate_temperature_guide : R.string.text_meter_calibrate_humidity_guide));
    mNextBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mShadowView.setVisibility(View.GONE);
        // The first read starts only after the guide overlay is dismissed; its success starts the
        // polling loop.
        sendBleCommand(41, true);
      }
    });
  }

  private void initData() {
    // After onBackPressed execution continues, so values are still read from mItem below.
    if (type < 0) {
      showErrorMessage(getResources().getString(R.string.error_try_again));
      onBackPressed();
    }
    unit = (int) SPUtils.get(this, "unit_temperature", 0);
    // Temperature is stored in tenths so it stays an int: 23.46 °C becomes 235, shown later as
    // "23.5°C".
    currentValue = (int) (type == 0 ? Math.round(mItem.temperature * 10.0) : Math.round(mItem.humidity));
    // Example: calibrationTemp 0.3 gives 3, shown as "+0.3°C"; humidity offset 2 gives 2, shown as
    // "+2%".
    currentCalibration = Math.round(type == 0 ? mItem.calibrationTemp * 10 : mItem.calibrationHumidity);
    initView();
  }

  /**
   * 初始化toolbar
   */
  void initToolbar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    final AppCompatTextView mToolbarTitle = findViewById(R.id.toolbar_title);
    mToolbarTitle.setText(getString(type == 0 ? R.string.text_meter_calibrate_temperature : R.string.text_meter_calibrate_humidity));
    if (toolbar != null) {
      toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
  }

  @Override
  protected void onDeviceDiscovered(DiscoveredBluetoothDevice device) {

  }

  private void initView() {
    // Percent formats are the defaults and are kept only for humidity; temperature replaces them
    // below.
    String currentValueText = String.format(Locale.getDefault(), "%d%%", currentValue);
    String calibrateText = String.format(Locale.getDefault(), "%+d%%", currentCalibration);
    if (type == 0) {
      // Unit 0 is Celsius; any other stored value shows Fahrenheit.
      if (unit == 0) {
        currentValueText = String.format(Locale.getDefault(), "%.1f°C", currentValue * 1.0/10);
        calibrateText = String.format(Locale.getDefault(), "%+.1f°C", currentCalibration * 1.0/10);
      } else {
        currentValueText = String.format(Locale.getDefault(), "%.1f°F", Utils.celsiusToFahrenheit(currentValue * 1.0 / 10));
        // The offset is a difference, so it is only scaled and not shifted: a +1.0 °C offset is
        // shown as +1.8 °F.
        calibrateText = String.format(Locale.getDefault(), "%+.1f°F", currentCalibration * 1.8 / 10);
      }
    }
    Logger.d(TAG, "currentValueText: " + currentValueText);
    mCurrentValueTv.setText(currentValueText);
    mRangeValueTv.setText(calibrateText);
    mAddIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (isVisible && mRangeValueTv != null) {
          mRangeValueTv.setTextColor(getResources().getColor(R.color.main_device_name_text_color));
        }
        if (type == 0) {
          // Each tap changes the local offset by 0.1 °C or 1 % before the write; the display
          // updates only with the next polled read.
          mItem.calibrationTemp = mItem.calibrationTemp + (float)0.1;
        } else {
          mItem.calibrationHumidity = mItem.calibrationHumidity + 1;
        }
        sendBleCommand(71, true);
      }
    });
    mSubIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (isVisible && mRangeValueTv != null) {
          mRangeValueTv.setTextColor(getResources().getColor(R.color.main_device_name_text_color));
        }
        if (type == 0) {
          mItem.calibrationTemp = mItem.calibrationTemp - (float)0.1;
        } else {
          mItem.calibrationHumidity = mItem.calibrationHumidity - 1;
        }
        sendBleCommand(71, true);
      }
    });
  }

  /**
   * Blocks the +/- buttons for one second so taps do not pile up writes; this file never calls it.
   */
  private void setDisabled() {
    mAddIv.setEnabled(false);
    mSubIv.setEnabled(false);

    new Handler().postDelayed(() -> {
      // The activity may have gone or be hidden by the time this runs, so the buttons are
      // re-enabled only when they still exist and the activity is visible.
      if (mAddIv != null && mSubIv != null && isVisible) {
        mAddIv.setEnabled(true);
        mSubIv.setEnabled(true);
      }
    },1000);
  }

  @Override
  public void onDestroy() {
    mExecutorService.shutdown();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Shutting down the executor ends the polling loop: later submits throw, and that exception is
    // swallowed in the poll.
    mExecutorService.shutdown();
    WoBleManager.getInstance(this).disConnectDevice();
    super.onBackPressed();
  }

  private void sendBleCommand(int action, boolean isReading) {
    int[] commands = null;
    switch (action) {
      case 71:
        // Action 71 writes the offset; its success and failure results are ignored.
        commands = new int[]{0x1C, 0x47, 0x46, 0x3E, 0x1E};
        mExecutorService.submit(new WriteThread(commands, mItem.mDeviceMac, new CommunicateCallback() {
          @Override
          public void success(String mac) {
          }

          @Override
          public void fail(int errorCode, int type) {

          }
        }));
        break;
      case 41:
        commands = new int[]{0x1C, 0x46, 0x3E, 0x1E};
        if (isReading) {
          // The first read (isReading true) uses a different command from the polling reads.
          commands = new int[]{0x1C,0x4A, 0x46, 0x3E, 0x1E};
        }
        mExecutorService.submit(new WriteThread(commands, mItem.mDeviceMac, new CommunicateCallback() {
          @Override
          public void success(String mac) {
            // The UI is refreshed on the main thread from each successful read.
            runOnUiThread(()-> {
              initData();
            });
            // keep polling the current reading every 2 seconds
            new Handler().postDelayed(() -> {
              try {
                mExecutorService.submit(() -> {
                  sendBleCommand(41, false);
                });
              } catch (Exception e) {}
            }, 2000);
          }

          @Override
          public void fail(int errorCode, int type) {
            // Any failed read leaves the screen and disconnects the device.
            onBackPressed();
          }
        }, isReading));
        break;
      default:
        break;
    }
  }
}
