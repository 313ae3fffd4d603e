package com.valvodor.switchbot.wodevice.fan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.MatchPopupWindow;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FanControlActivity extends SettingBasicActivity {

    private final static String TAG = "FanControlActivity";
    public static final String BLE_MESSAGE_COMMAND_BCD = "WONDERBLE.BLE_MESSAGE_BCD";
    public static final String READ_FAN_ALL_STATUS_HEAD = "018101";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(getString(R.string.text_control_fan));
        mItem.isIotConnect = getIntent().getBooleanExtra("INTENT.SETTING_IS_IOT_CONNECT", false);
        // 0: direct BLE, 2: through the IoT connection
        mCommunicationType = (!mItem.isIotConnect) && mItem.mIsBleScanned ? 0 : 2;
        // Fills the five timer slots with fresh items on every create, so later code can index
        // 0..4 without null checks.
        for (int i = 0; i < 5; i++) {
            mItem.mFanTimers[i] = new WoDevice.FanTimerItem();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Receives BLE status broadcasts sent in-process. The matching unregister is in onStop.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BLE_MESSAGE_COMMAND_BCD);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }


    @Override
    protected void onIotServiceConnect(WonderIoTService wonderIoTService) {
        super.onIotServiceConnect(wonderIoTService);
        // Reuses a fragment already tagged "basic", e.g. after recreation, so a second copy is not
        // stacked.
        settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("basic");
        if (settingFragment == null) {
            settingFragment = FanBasicControlFragment.newInstance(mItem);
        }

        // The "basic" tag is what onBackPressed, handleBCDMessage and the receiver look up.
        replaceFragment(settingFragment, "basic");
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            ((AppCompatTextView) findViewById(R.id.toolbar_title)).setText(R.string.text_control_fan);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed:");
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The current fragment gets the first chance to consume Back. Returning true stops any
        // further handling.
        boolean isBack = fragment instanceof IOnBackPressed;
        if (isBack) {
            if (((IOnBackPressed) fragment).onBackPressed()) {
                return;
            }
        }
        // Back from the main control screen leaves the activity rather than popping a fragment.
        if (fragment instanceof FanBasicControlFragment) {
            finish();
            return;
        }

        // A fragment that declined above is asked again. A true answer this time closes the
        // activity.
        if (isBack && ((IOnBackPressed) fragment).onBackPressed()) {
            finish();
        } else {
            // The title goes back to the device name before the fragment stack is popped.
            initToolbar(mItem.mDeviceName);
            super.onBackPressed();
        }
    }

    /**
     * Routes fragment requests by index. Most cases send a fixed command on a new thread and
     * forward the result to callback when one is given. Indices 1, 44 and 47 open a screen or
     * dialog instead, and unknown indices do nothing.
     */
    @Override
    public void onFragmentInteraction(int xIndex, final String xPayload, final WoDevice xItem, final OnSettingFragmentListener.ResultCallback callback) {
        Logger.i(TAG, "xIndex:" + xIndex + ";payload:" + xPayload);
        FragmentManager manager = getSupportFragmentManager();

        switch (xIndex) {

            case 1:
                // Reuses the "timer" fragment if the manager still holds it.
                settingFragment = (SettingBasicFragment) manager.findFragmentByTag("timer");
                if (settingFragment == null) {
                    settingFragment = FanTimerFragment.newInstance(xItem);
                }
                replaceFragment(settingFragment, "timer");
                break;
            case 37: {
                // This case addresses the device by mItem's MAC and reports the result through
                // toasts, not through callback.
                int[] command = {0x1C, 0x4A, 0x1E};
                new Thread(new WriteThread(command, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        showMessage(R.string.Success);
                    }

                    @Override
                    public void fail(int error, int err) {
                        showMessage(R.string.error_try_again);
                    }
                })).start();
                break;
            }
            case 11: {
                int[] command = {0x1C, 0x4A, 0x5B};
                int[] command_iot = {0x1C, 0x5D};
                // Over the IoT connection (type 2) the shorter two-byte command replaces the BLE
                // one.
                command = mCommunicationType == 2 ? command_iot : command;
                new Thread(new WriteThread(command, xItem, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        if (callback != null) {
                            Logger.i(TAG, "timernew0callback : " + xItem.mTimerNumber);
                            callback.success(rawData, xItem);
                        }
                    }

                    @Override
                    public void fail(int error, int err) {
                        if (callback != null) {
                            callback.fail(error, err);
                        }
                    }
                })).start();
                break;
            }
            case 12: {
                int[] command = {0x1C, 0x5A};
                // mItem takes the caller's timer array itself, so both objects share one array
                // from here on.
                mItem.mFanTimers = xItem.mFanTimers;
                int[] command_iot = {0x1C, 0x5C};
                // Same BLE/IoT command split as case 11.
                command = mCommunicationType == 2 ? command_iot : command;
                new Thread(new WriteThread(command, xItem, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        if (callback != null) {
                            // Success reports mItem, which now carries the timers copied above,
                            // not xItem.
                            callback.success(rawData, mItem);
                        }
                    }

                    @Override
                    public void fail(int error, int err) {
                        if (callback != null) {
                            callback.fail(error, err);
                        }
                    }
                })).start();
                break;
            }
            case 43: {
                int[] command = {0x1C, 0x58};
                new Thread(new WriteThread(command, xItem, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        if (callback != null) {
                            callback.success(rawData, mItem);
                        }
                    }

                    @Override
                    public void fail(int error, int err) {
                        if (callback != null) {
                            callback.fail(error, err);
                        }
                    }
                })).start();
                break;
            }
            case 44:
                showBottomSheetDialog(this, xItem, callback);
                break;
            case 45: {
                int[] command = {0x1C, 0x59};
                new Thread(new WriteThread(command, xItem, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        if (callback != null) {
                            callback.success(rawData, mItem);
                        }
                    }

                    @Override
                    public void fail(int error, int err) {
                        if (callback != null) {
                            callback.fail(error, err);
                        }
                    }
                })).start();
                break;
            }
            case 46: {
                int[] command = {0x1C, 0x56};
                new Thread(new WriteThread(command, xItem, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        if (callback != null) {
                            callback.success(rawData, mItem);
                        }
                    }

                    @Override
                    public void fail(int error, int err) {
                        if (callback != null) {
                            callback.fail(error, err);
                        }
                    }
                })).start();
                break;
            }
            case 47:
                showDelayDialog(this, xItem, callback);
                break;
            case 48: {
                int[] command = {0x1C, 0x4E};
                new Thread(new WriteThread(command, xItem, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        if (callback != null) {
                            callback.success(rawData, mItem);
                        }
                    }

                    @Override
                    public void fail(int error, int err) {
                        if (callback != null) {
                            callback.fail(error, err);
                        }
                    }
                })).start();
                break;
            }
            case 49: {
                int[] command = {0x1C, 0x55};
                new Thread(new WriteThread(command, xItem, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        if (callback != null) {
                            callback.success(rawData, mItem);
                        }
                    }

                    @Override
                    public void fail(int error, int err) {
                        if (callback != null) {
                            callback.fail(error, err);
                        }
                    }
                })).start();
                break;
            }
            case 50: {
                // Only the exact payload "left" selects the first command. null or any other text
                // selects the second.
                int[] command = xPayload != null && xPayload.equals("left") ? new int[]{0x1C, 0x5E} : new int[]{0x1C, 0x5F};
                new Thread(new WriteThread(command, xItem, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        if (callback != null) {
                            callback.success(rawData, mItem);
                        }
                    }

                    @Override
                    public void fail(int error, int err) {
                        if (callback != null) {
                            callback.fail(error, err);
                        }
                    }
                })).start();
                break;
            }
            case 51: {
                int[] command = {0x1C, 0x60};
                new Thread(new WriteThread(command, xItem, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        if (callback != null) {
                            callback.success(rawData, mItem);
                        }
                    }

                    @Override
                    public void fail(int error, int err) {
                        if (callback != null) {
                            callback.fail(error, err);
                        }
                    }
                })).start();
                break;
            }
            default:
                break;
        }

    }

    /**
     * Shows the delay-off picker, preselected from mItem's delay hour and minute. Confirm sends
     * the delay command and cancel sends the cancel command; the close icon only dismisses.
     */
    private void showDelayDialog(final Context context, final WoDevice data, final OnSettingFragmentListener.ResultCallback callback) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_fan_interval_time_setting, null);
        String[] intervalHourData = BaseApplication.getContext().getResources().getStringArray(R.array.intervalHourData);
        String[] intervalMinuteData = BaseApplication.getContext().getResources().getStringArray(R.array.intervalMinuteData);
        final List<String> hourList = Arrays.asList(intervalHourData);
        final List<String> minuteList = Arrays.asList(intervalMinuteData);
        // Zero-padded to two digits to match the picker entries, e.g. 5 becomes "05". A value not
        // in the array makes indexOf return -1.
        String h = String.format(Locale.US, "%02d", mItem.delayHour);
        String m = String.format(Locale.US, "%02d", mItem.delayMinute);
        final WheelPicker wheelPickerHour = v.findViewById(R.id.wheel_hour);
        wheelPickerHour.setSelectedItemPosition(hourList.indexOf(h), false);
        final WheelPicker wheelPickerMinute = v.findViewById(R.id.wheel_minute);
        wheelPickerMinute.setSelectedItemPosition(minuteList.indexOf(m), false);
        ImageView cancelIv = v.findViewById(R.id.cancel_iv);

        final MatchPopupWindow popupWindow = new MatchPopupWindow(context, v);
        AppCompatButton cancelButton = v.findViewById(R.id.cancel_button);
        AppCompatButton confirmButton = v.findViewById(R.id.confirm_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] ble_delay_off_cancel = {0x1C, 0x4A, 0x54};
                int[] wifi_delay_off_cancel = {0x1C, 0x54};
                // Here only type 0 (direct BLE) gets the three-byte form. Every other type gets
                // the two-byte form.
                int[] temp = mCommunicationType == 0 ? ble_delay_off_cancel : wifi_delay_off_cancel;
                new Thread(new WriteThread(temp, data, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        if (callback != null) {
                            callback.success(rawData, mItem);
                        }
                    }

                    @Override
                    public void fail(int error, int err) {
                        if (callback != null) {
                            callback.fail(error, err);
                        }
                    }
                })).start();
                popupWindow.dismiss();
            }
        });
        // The close icon sends nothing, unlike the cancel button.
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] ble_delay_off_cmd = {0x1C, 0x4A, 0x52};
                int[] wifi_delay_off_cmd = {0x1C, 0x52};
                // Same BLE/IoT split as the cancel button: type 0 sends three bytes, otherwise
                // two.
                int[] temp = mCommunicationType == 0 ? ble_delay_off_cmd : wifi_delay_off_cmd;
                // Reads the picker's own data at the selected position, so the strings match the
                // resource arrays.
                String hour_value = (String) wheelPickerHour.getData().get(wheelPickerHour.getCurrentItemPosition());
                String min_value = (String) wheelPickerMinute.getData().get(wheelPickerMinute.getCurrentItemPosition());
                // Absolute end time in epoch seconds: (hours * 60 + minutes) * 60 + now. For
                // example, "01" and "30" give 5400 s added to the current time. The 60L keeps the
                // sum in long arithmetic.
                long times = (Integer.valueOf(hour_value, 10) * 60L + Integer.valueOf(min_value, 10)) * 60 + System.currentTimeMillis() / 1000;
                // mItem holds the deadline before the write starts, so it is stored even if the
                // write then fails.
                mItem.mDelayTimeStamp = times;
                new Thread(new WriteThread(temp, data, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        if (callback != null) {
                            callback.success(rawData, mItem);
                        }
                    }

                    @Override
                    public void fail(int error, int err) {
                        if (callback != null) {
                            callback.fail(error, err);
                        }
                    }
                })).start();
                popupWindow.dismiss();
            }
        });

        popupWindow.showOnAnchor(mRootLl, 0, 0);
    }

    /**
     * Offers three brightness levels, 0, 40 and 100. Each one sets mItem's brightness and then
     * sends the same command.
     */
    private void showBottomSheetDialog(final Context context, final WoDevice device, final OnSettingFragmentListener.ResultCallback callback) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View root = getLayoutInflater().inflate(R.layout.dialog_fan_lighter_bottom_sheet, null);
        AppCompatTextView no_lighter = root.findViewById(R.id.no_lighter);
        no_lighter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brightness is stored on mItem before the command starts, so it stays changed
                // even if the write fails.
                mItem.mLightBrightness = 0;
                int[] level = {0x1C, 0x57};
                new Thread(new WriteThread(level, device, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        if (callback != null) {
                            callback.success(rawData, mItem);
                        }
                    }

                    @Override
                    public void fail(int error, int err) {
                        if (callback != null) {
                            callback.fail(error, err);
                        }
                    }
                })).start();
                dialog.dismiss();
            }
        });
        AppCompatTextView max_lighter = root.findViewById(R.id.max_lighter);
        max_lighter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItem.mLightBrightness = 100;
                int[] level = {0x1C, 0x57};
                new Thread(new WriteThread(level, device, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        if (callback != null) {
                            callback.success(rawData, mItem);
                        }
                    }

                    @Override
                    public void fail(int error, int err) {
                        if (callback != null) {
                            callback.fail(error, err);
                        }
                    }
                })).start();
                dialog.dismiss();
            }
        });
        AppCompatTextView mid_lighter = root.findViewById(R.id.mid_lighter);
        mid_lighter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItem.mLightBrightness = 40;
                int[] level = {0x1C, 0x57};
                new Thread(new WriteThread(level, device, new CommunicateCallback() {
                    @Override
                    public void success(String rawData) {
                        if (callback != null) {
                            callback.success(rawData, mItem);
                        }
                    }

                    @Override
                    public void fail(int error, int err) {
                        if (callback != null) {
                            callback.fail(error, err);
                        }
                    }
                })).start();
                dialog.dismiss();
            }
        });

        // The arrow marks the current level. Exactly 0 and exactly 100 have their own rows, and
        // any other value marks the middle row.
        int light_level = device.mLightBrightness;
        if (light_level == 0) {
            root.findViewById(R.id.no_lighter_arrow).setVisibility(View.VISIBLE);
            root.findViewById(R.id.mid_lighter_arrow).setVisibility(View.INVISIBLE);
            root.findViewById(R.id.max_lighter_arrow).setVisibility(View.INVISIBLE);
        } else if (light_level == 100) {
            root.findViewById(R.id.no_lighter_arrow).setVisibility(View.INVISIBLE);
            root.findViewById(R.id.mid_lighter_arrow).setVisibility(View.INVISIBLE);
            root.findViewById(R.id.max_lighter_arrow).setVisibility(View.VISIBLE);
        } else {
            root.findViewById(R.id.no_lighter_arrow).setVisibility(View.INVISIBLE);
            root.findViewById(R.id.mid_lighter_arrow).setVisibility(View.VISIBLE);
            root.findViewById(R.id.max_lighter_arrow).setVisibility(View.INVISIBLE);
        }
        dialog.setContentView(root);
        dialog.show();
    }


    @Override
    protected void handleBCDMessage(final String deviceMac, String msgs, String topic) {
        // Only shadow-topic messages for this device's MAC are handled, and the parent handler
        // runs only after this filter passes.
        if (!deviceMac.equals(mItem.mDeviceMac) || !topic.contains("shadow")) {
            return;
        }

        super.handleBCDMessage(deviceMac, msgs, topic);
        Logger.d(TAG, "Iot Handle BCD message : " + deviceMac + " " + msgs);

        // Shorter messages cannot hold the 2-character skip and the 12-character operation number.
        if(msgs == null || msgs.length() < 14) {
            Logger.e(TAG, "ioTPubMessage res length wrong:" + msgs);
            return;
        }

        // Layout of msgs: the first 2 characters are skipped, the next 12 are the operation
        // number, and the rest is the device response. At exactly 14 characters the response is
        // empty, so the prefix substring below throws and the generic catch handles it.
        String opNum = msgs.substring(2, 2 + 12);
        String response = msgs.substring(2 + 12);
        WoDevice item = mItem;
        try {
            // Only responses starting with the full-status header are parsed. Others leave mItem
            // unchanged, but the view refresh below still runs.
            if ((response.substring(0, READ_FAN_ALL_STATUS_HEAD.length()).equalsIgnoreCase(READ_FAN_ALL_STATUS_HEAD))) {
                item.parseFanAllStatus(WoUtils.hexStringToByteArray(response));
            }
        } catch (WoBleRespondException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.v(TAG + e.getMessage());
        }
        FanBasicControlFragment tmpFragment = (FanBasicControlFragment) getSupportFragmentManager().findFragmentByTag("basic");
        // If no fragment is tagged "basic", a new one is made here. It is not added to the
        // manager.
        final FanBasicControlFragment fragment = tmpFragment == null ? FanBasicControlFragment.newInstance(item) : tmpFragment;

        final String childFragmentTag = settingFragment != null ? settingFragment.getTag() : null;
        // The refresh runs only while the current settings fragment is the "basic" one, and it
        // also marks the fan as available.
        if (settingFragment != null && settingFragment.getTag() != null && settingFragment.getTag().equals("basic")) {
            mItem.mFanAvailable = true;
            fragment.initViewDatas();
        }
    }

    /**
     * Parses full-status broadcasts into mItem and refreshes the main control view when it is
     * current.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BLE_MESSAGE_COMMAND_BCD:
                    String string = intent.getStringExtra("WONDERBLE.EXTRA_DATA");
                    WoDevice item = mItem;
                    try {
                        // A missing extra gives a null string. The resulting exception is caught
                        // by the generic handler, and the view refresh still follows.
                        if ((string.substring(0, READ_FAN_ALL_STATUS_HEAD.length()).equalsIgnoreCase(READ_FAN_ALL_STATUS_HEAD))) {
                            item.parseFanAllStatus(WoUtils.hexStringToByteArray(string));
                        }
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        Logger.v(TAG + e.getMessage());
                    }

                    FanBasicControlFragment tmpFragment = (FanBasicControlFragment) getSupportFragmentManager().findFragmentByTag("basic");
                    final FanBasicControlFragment fragment = tmpFragment == null ? FanBasicControlFragment.newInstance(item) : tmpFragment;

                    // Same rule as the IoT path: refresh only while the "basic" fragment is
                    // current.
                    if (settingFragment != null && settingFragment.getTag() != null && settingFragment.getTag().equals("basic")) {
                        mItem.mFanAvailable = true;
                        fragment.initViewDatas();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the registration in onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
