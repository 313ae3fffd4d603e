package com.valvodor.switchbot.wodevice.curtain.control;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.CurtainTimer;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.Arrays;
import java.util.Calendar;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Curtain control screen: hosts CurtainControlFragment and the schedule, delay and light rule
 * pages it opens, and runs the BLE (or cloud) sequences their codes ask for.
 */
public class CurtainControlActivity extends SettingBasicActivity {

    private static final String TAG = "CurtainControlActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wrapped before the extras below are read, so they are set on the curtain object that
        // every page receives.
        mItem = new WoCurtainDevice(mItem);
        // Each extra falls back to the value the item already has.
        mItem.isIotConnect = getIntent().getBooleanExtra("INTENT.SETTING_IS_IOT_CONNECT", mItem.isIotConnect);
        mItem.isLinkage = getIntent().getBooleanExtra("isLinkage", mItem.isLinkage);
        initToolbar(mItem.mDeviceName);
        // 0: direct BLE while the curtain is in range, 2: through its hub
        mCommunicationType = mItem.mIsBleScanned ? 0 : 2;
        // The home list reloads the positions this screen stores.
        setResult(RESULT_OK);
    }

    @Override
    protected void onIotServiceConnect(WonderIoTService wonderIoTService) {
        super.onIotServiceConnect(wonderIoTService);
        // A page the fragment manager kept under "basic" is reused, so a service reconnect does
        // not stack a second one.
        settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("basic");
        if (settingFragment == null) {
            settingFragment = CurtainControlFragment.newInstance(mItem);
        }
        replaceFragment(settingFragment, "basic");
    }

    @Override
    public void onFragmentInteraction(int xIndex, String payload, WoDevice xItem, OnSettingFragmentListener.ResultCallback callback) {
        Logger.i(TAG, "xIndex:" + xIndex + ";payload:" + payload);
        WoCurtainDevice device = (WoCurtainDevice) xItem;
        // Page codes open a page, and run codes start a BLE sequence. Every sequence begins with
        // state 28 and ends with 30, so keep that frame when adding one.
        switch (xIndex) {
            case -1:
                onBackPressed();
                break;
            case 1:
                page("timer", CurtainScheduleListFragment.newInstance(device));
                break;
            case 44:
                page("light", CurtainLightSensitiveFragmentV2.newInstance(device, null));
                break;
            case 52:
                page("delay", CurtainDelayFragment.newInstance(device));
                break;
            case 57:
                page("light_period", CurtainLightSensitiveValidPeriodFragment.newInstance(device, payload));
                break;
            case 1005:
                page("light_if", CurtainLightSensitiveIfFragment.newInstance(device, payload));
                break;
            case 1006:
                page("light_action", CurtainLightSensitiveActionFragmentV2.newInstance(device, payload));
                break;
            case 43: // all status, with the delay when one is set
                run(new int[]{28, 129, 30}, payload, device, callback);
                break;
            case 60: // move to the positions in payload
                run(new int[]{28, 130, 30}, payload, device, callback);
                break;
            case 61: // stop
                run(new int[]{28, 132, 30}, payload, device, callback);
                break;
            case 62: // motor mode
                run(new int[]{28, 135, 30}, payload, device, callback);
                break;
            case 53:
                run(new int[]{28, 131, 30}, payload, device, callback);
                break;
            case 47:
                run(new int[]{28, 74, 133, 30}, payload, device, callback);
                break;
            case 84:
                run(new int[]{28, 134, 30}, payload, device, callback);
                break;
            case 11:
                run(new int[]{28, 136, 30}, payload, device, callback);
                break;
            case 12:
                run(new int[]{28, 74, 137, 145, 30}, payload, device, callback);
                break;
            // payload is a schedule id. An id for which getTimerIndexById gives a negative index
            // adds a new schedule.
            case 54:
                showTimerDialog(device, payload);
                break;
            case 1001: // light rules and their source
                run(new int[]{28, 138, 139, 30}, payload, device, callback);
                break;
            case 1002: // light levels for the chart
                run(new int[]{28, 140, 30}, payload, device, callback);
                break;
            case 1003: // source, then the rules written again from scratch
                run(new int[]{28, 141, 152, 142, 30}, payload, device, callback);
                break;
            case 1004:
                showChoiceDialog(payload, device, callback);
                break;
            case 1153:
                showModeDialog(device, callback);
                break;
            case 1154:
                showLinkageDialog(device, callback);
                break;
            default:
                break;
        }
    }

    /**
     * An existing page with this tag is shown again with its state, and the new instance goes
     * unused.
     */
    private void page(String tag, SettingBasicFragment fragment) {
        Fragment shown = getSupportFragmentManager().findFragmentByTag(tag);
        showFragment(shown != null ? shown : fragment, tag);
    }

    private void run(int[] states, String payload, WoCurtainDevice device, OnSettingFragmentListener.ResultCallback callback) {
        // A null payload sends no arguments at all, not a null one.
        String[] args = payload == null ? new String[0] : new String[]{payload};
        // Each request gets its own thread. With a null callback the outcome is dropped.
        new Thread(new WriteThread<>(states, device, args, new CommunicateCallback() {
            @Override
            public void success(String msg) {
                if (callback != null) {
                    callback.success(msg, device);
                }
            }

            @Override
            public void fail(int state, int errorCode) {
                if (callback != null) {
                    callback.fail(state, errorCode);
                }
            }
        })).start();
    }

    /**
     * payload: the current choice, then the options, all joined by the separator; answers the
     * chosen place as text.
     */
    private void showChoiceDialog(String payload, WoCurtainDevice device, OnSettingFragmentListener.ResultCallback callback) {
        // split reads the separator as a regular expression. With "1", "A", "B" joined, the
        // options are A and B, B is preselected, and choosing A answers "0".
        String[] parts = payload.split("bf1FKlcN3;PdBx");
        new MaterialDialog.Builder(this)
                .items(Arrays.asList(parts).subList(1, parts.length))
                .itemsCallbackSingleChoice(Integer.parseInt(parts[0]), (dialog, view, which, text) -> {
                    callback.success(String.valueOf(which), device);
                    return true;
                })
                .positiveText(R.string.Confirm)
                .show();
    }

    /**
     * Silent (1) or performance (0) motor mode, set on the device the caller passed.
     */
    private void showModeDialog(WoCurtainDevice device, OnSettingFragmentListener.ResultCallback callback) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_curtain_control_mode_bottom, null);
        ConstraintLayout silentCl = contentView.findViewById(R.id.silent_cl);
        // Only mode 1 counts as silent. Any other value shows performance.
        boolean silent = device.getMode() == 1;
        ((AppCompatTextView) contentView.findViewById(R.id.silent_tv)).setActivated(silent);
        ((AppCompatTextView) contentView.findViewById(R.id.emergency_tv)).setActivated(!silent);
        ((AppCompatImageView) contentView.findViewById(R.id.silent_iv)).setVisibility(silent ? View.VISIBLE : View.GONE);
        ((AppCompatImageView) contentView.findViewById(R.id.emergency_iv)).setVisibility(silent ? View.GONE : View.VISIBLE);
        View.OnClickListener listener = v -> {
            // Both rows share one listener and are told apart by identity with silentCl.
            device.setMode(v == silentCl ? 1 : 0);
            dialog.dismiss();
            // Only the device object is changed here. The caller receives it with a null message.
            callback.success(null, device);
        };
        silentCl.setOnClickListener(listener);
        contentView.findViewById(R.id.emergency_cl).setOnClickListener(listener);
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Whether the two curtains of a group move together; set on every member.
     */
    private void showLinkageDialog(WoCurtainDevice device, OnSettingFragmentListener.ResultCallback callback) {
        new MaterialDialog.Builder(this)
                .items(getString(R.string.curtain_slide_linkage), getString(R.string.curtain_slide_single))
                .itemsCallbackSingleChoice(device.isLinkage() ? 0 : 1, (dialog, view, which, text) -> {
                    device.setIsLinkage(which == 0);
                    // Every group member gets the same value as the device, so the pair agree
                    // after a choice.
                    for (WoCurtainDevice member : device.getCurtainGroup()) {
                        member.setIsLinkage(which == 0);
                    }
                    callback.success(null, device);
                    return true;
                })
                .positiveText(R.string.Confirm)
                .show();
    }

    /**
     * Adds a schedule, or edits the one with id: its local time, the week days it repeats on (none:
     * once; Sunday first, as the list shows them), then the position to move to. The list is read
     * back from the curtain after saving.
     */
    private void showTimerDialog(WoCurtainDevice device, String id) {
        // A device with no schedules is handled as an empty list.
        CurtainTimer[] timers = device.getTimers() == null ? new CurtainTimer[0] : device.getTimers();
        int index = device.getTimerIndexById(id);
        CurtainTimer old = index < 0 ? null : timers[index];
        int offset = WoUtils.getTimeZoneOffSecond();
        Calendar now = Calendar.getInstance();
        // Stored times are UTC seconds of the day. With offset 3600, 82800 shows as (82800 + 3600
        // + 86400) % 86400 = 0, which is 00:00. Adding 86400 keeps negative offsets from going
        // below zero.
        long local = old == null ? now.get(Calendar.HOUR_OF_DAY) * 3600L + now.get(Calendar.MINUTE) * 60L
                : (old.getTimeStamp() + offset + 86400L) % 86400L;
        // Repeat days are held against the UTC time and converted to local days for display.
        boolean[] days = old == null ? new boolean[7] : WoUtils.getRepeatFromUtc0(old.getRepeat(), old.getTimeStamp());
        new TimePickerDialog(this, (view, hour, minute) -> new MaterialDialog.Builder(this)
                .title(R.string.string_schedule)
                .items(R.array.repeatLongType)
                .itemsCallbackMultiChoice(ArrayUtils.toObject(java.util.stream.IntStream.range(0, 7).filter(i -> days[i]).toArray()), (daysDialog, which, texts) -> {
                    boolean[] chosen = new boolean[7];
                    for (int i : which) {
                        chosen[i] = true;
                    }
                    // The local time of day is passed along so the chosen days can be converted
                    // back the other way.
                    showTimerPositionDialog(device, timers, index, old, hour, minute, WoUtils.getRepeatFromCurrentRegion(chosen, hour * 3600L + minute * 60L));
                    return true;
                })
                .positiveText(R.string.Confirm)
                .show(), (int) (local / 3600), (int) (local % 3600 / 60), true).show();
    }

    private void showTimerPositionDialog(WoCurtainDevice device, CurtainTimer[] timers, int index, CurtainTimer old, int hour, int minute, boolean[] repeat) {
        int offset = WoUtils.getTimeZoneOffSecond();
        new MaterialDialog.Builder(this)
                .title(R.string.string_schedule)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .inputRange(1, 3)
                .input(null, String.valueOf(device.getPercent()), (dialog, input) -> {
                    // Input is one to three digits and is clamped to 0..100, so 250 becomes 100.
                    int percent = Math.max(0, Math.min(100, Integer.parseInt(input.toString())));
                    // Converts local time to UTC. 00:30 with offset 3600 gives (1800 - 3600 +
                    // 86400) % 86400 = 84600, which is 23:30.
                    long utc = (hour * 3600L + minute * 60L - offset + 86400L) % 86400L;
                    CurtainTimer timer = new CurtainTimer(utc, repeat, true,
                            WoCurtainDevice.positionAction(percent), old == null ? device.getMode() : old.getMode());
                    // Edits go to a clone, so timers stays intact for the rollback below.
                    CurtainTimer[] saved = ArrayUtils.clone(timers);
                    if (index < 0) {
                        saved = ArrayUtils.add(saved, timer);
                    } else {
                        saved[index] = timer;
                    }
                    device.setTimers(saved);
                    // The count is kept equal to the array length.
                    device.mTimerNumber = saved.length;
                    // Writes the whole list through sequence 12. On success the schedule list's
                    // onHiddenChanged(false) is run.
                    onFragmentInteraction(12, null, device, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String msg, WoDevice item) {
                            Fragment list = getSupportFragmentManager().findFragmentByTag("timer");
                            if (list != null) {
                                list.onHiddenChanged(false);
                            }
                        }

                        @Override
                        public void fail(int state, int errorCode) {
                            // On failure the previous list and count are put back before the error
                            // is shown.
                            device.setTimers(timers);
                            device.mTimerNumber = timers.length;
                            runOnUiThread(() -> showBleError(state));
                        }
                    });
                }).show();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof IOnBackPressed && ((IOnBackPressed) fragment).onBackPressed()) {
            return;
        }
        // Back from the main page, or with no page at all, closes the screen. Other pages take the
        // default handling.
        if (fragment == null || fragment instanceof CurtainControlFragment) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    /** 110: the curtain was deleted in its settings, so this screen closes too. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 110) {
            setResult(110);
            finish();
        }
    }
}
