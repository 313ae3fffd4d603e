package com.valvodor.switchbot.union;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionAction;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;
import com.valvodor.switchbot.wodevice.humidifier.WoHumidifierDevice;

import java.util.Locale;

/**
 * Screen for editing one humidifier action in a scene. It reads the event from the intent extra
 * and returns it, with its method replaced, as result code 200.
 */
public class UnionSceneHumidifierActionActivity extends BaseActivity {
    @BindView(R.id.device_name_tv)
    AppCompatTextView mDeviceNameTv;
    @BindView(R.id.status_tv)
    AppCompatTextView mStatusTv;
    @BindView(R.id.power_on_off_tv)
    AppCompatTextView mPowerOnOffTv;
    @BindView(R.id.auto_mode_tv)
    AppCompatTextView mAutoModeTv;
    @BindView(R.id.gear_position_tv)
    AppCompatTextView mGearPositionTv;
    @BindView(R.id.wind_speed_text)
    TextView mWindSpeedText;
    @BindView(R.id.control_seekbar)
    SeekBar mControlSeekbar;
    @BindView(R.id.seekbar_min_value)
    AppCompatTextView mSeekbarMinValue;
    @BindView(R.id.seekbar_max_value)
    AppCompatTextView mSeekbarMaxValue;
    private String deviceName;
    /**
     * The edited state is kept in these fields and redrawn by initView after every tap or drag.
     * The action is built from them only when a menu item is chosen.
     */
    private boolean power;
    /**
     * The low 7 bits (gearPosition & 0x7f) hold the manual level. Bit 0x80 is set by the auto-mode
     * and power taps. Mode checks always go through WoHumidifierDevice.retIsModeAuto.
     */
    private int gearPosition;
    /**
     * Target humidity for auto mode. The seek bar gives it values 40..100.
     */
    private int humidityHigh;
    private int seekBarValue;

    UnionEvent event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_humidifier_action);
        ButterKnife.bind(this);
        // The extra key must match the one used by UnionSceneSettingActivity and in
        // onOptionsItemSelected, or event is null and initData fails.
        event = (UnionEvent) getIntent().getSerializableExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event");
        initData();
        initToolbar();

    }

    private void initData() {
        // A null command, turn-on, or an unknown command all give the same defaults: power on,
        // gearPosition 129 (0x81) and humidity 55.
        String cmd = ((UnionAction) event.getMethod()).getFirstValueCmd();
        if (cmd == null) {
            power = true;
            gearPosition = 129;
            humidityHigh = 55;
        } else if (cmd.equals(UnionUtils.UNION_TURN_OFF_CMD)) {
            power = false;
            gearPosition = 129;
            humidityHigh = 55;
        } else if (cmd.equals(UnionUtils.UNION_TURN_ON_CMD)) {
            power = true;
            gearPosition = 129;
            humidityHigh = 55;
        } else if (cmd.equals(UnionUtils.UNION_HUMIDIFIER_AUTO_CMD)) {
            power = true;
            gearPosition = 129;
            // Integer.valueOf throws NumberFormatException if the stored parameter is not numeric.
            humidityHigh = Integer.valueOf(((UnionAction) event.getMethod()).getFirstValueParam());
        } else if (cmd.equals(UnionUtils.UNION_HUMIDIFIER_MANUAL_CMD)) {
            power = true;
            gearPosition = Integer.valueOf(((UnionAction) event.getMethod()).getFirstValueParam());
            humidityHigh = 55;
        } else {
            power = true;
            gearPosition = 129;
            humidityHigh = 55;
        }
        deviceName = event.getObject().getName();
        initView();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        menu.clear();
        getMenuInflater().inflate(R.menu.activity_union_basic_toolbar_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The switch is empty, so every menu item saves the action.
        switch (item.getItemId()) {
        }
        UnionAction action = new UnionAction();
        // A new action id is generated each time. The index is copied so the action keeps its slot
        // in the scene.
        action.setId(action.generateActionId());
        action.setName(event.getMethod().getName());
        action.setIndex(((UnionAction) event.getMethod()).getIndex());
        action.setType(event.getMethod().getType());
        // Power off always saves turn-off, whatever the mode. Otherwise the mode picks the
        // command: auto sends humidityHigh, manual sends the raw gearPosition.
        if (!power) {
            action.setValue(event.getObject().getId(), event.getObject().getType(), UnionUtils.UNION_TURN_OFF_CMD, UnionUtils.UNION_CMD_TYPE_COMMAND, UnionUtils.UNION_DEFAULT_COMMAND_PARAM);
        } else {
            if (WoHumidifierDevice.retIsModeAuto(gearPosition) == 1) {
                action.setValue(event.getObject().getId(), event.getObject().getType(), UnionUtils.UNION_HUMIDIFIER_AUTO_CMD, UnionUtils.UNION_CMD_TYPE_COMMAND, humidityHigh + "");
            } else {
                action.setValue(event.getObject().getId(), event.getObject().getType(), UnionUtils.UNION_HUMIDIFIER_MANUAL_CMD, UnionUtils.UNION_CMD_TYPE_COMMAND, gearPosition + "");
            }
        }
        event.setMethod(action);
        Intent intent = new Intent();
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
        // The caller checks for result code 200. The event is then read back from the same extra
        // key.
        setResult(200, intent);
        finish();


        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // Auto example: humidityHigh 55 gives progress 15 on a 0..60 bar, shown as 55%. Any value
        // below 40 is shown as progress 20, which is 60%.
        if (WoHumidifierDevice.retIsModeAuto(gearPosition) == 1) {
            seekBarValue = humidityHigh < 40 ? 20 : humidityHigh - 40;
        } else {
            seekBarValue = gearPosition & 0x7f;
        }
        mControlSeekbar.setMax(WoHumidifierDevice.retIsModeAuto(gearPosition) == 1 ? 60 : 99);
        if (WoHumidifierDevice.retIsModeAuto(gearPosition) == 1) {
            mSeekbarMinValue.setText("40%");
            mSeekbarMaxValue.setText("100%");
        } else {
            mSeekbarMinValue.setText("1%");
            mSeekbarMaxValue.setText("100%");
        }
        // The listener is removed first so setProgress does not fire onProgressChanged. That
        // callback would apply the +40/+1 offset again, and initView runs again on every redraw.
        mControlSeekbar.setOnSeekBarChangeListener(null);
        mControlSeekbar.setProgress(WoHumidifierDevice.retIsModeAuto(gearPosition) == 1 ? seekBarValue : seekBarValue - 1);
        changeProgress(WoHumidifierDevice.retIsModeAuto(gearPosition) == 1 ? seekBarValue + 40 : seekBarValue);
        mControlSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is mapped to a percentage: auto shows 40..100, manual shows 1..100.
                changeProgress(WoHumidifierDevice.retIsModeAuto(gearPosition) == 1 ? progress + 40 : progress + 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                changeProgress(WoHumidifierDevice.retIsModeAuto(gearPosition) == 1 ? seekBar.getProgress() + 40 : seekBar.getProgress() + 1);
                // In manual mode the stored value is progress+1 masked to 7 bits. This drops bit
                // 0x80, so dragging always leaves the gear in manual form.
                setSeekBarValue(gearPosition, WoHumidifierDevice.retIsModeAuto(gearPosition) == 1 ? seekBar.getProgress() + 40 : seekBar.getProgress() + 1);
                initView();
            }
        });
        // The label shows the opposite state, because it names what a tap will do.
        mPowerOnOffTv.setText(!power ? getResources().getString(R.string.str_fan_power_on) : getResources().getString(R.string.str_fan_power_off));
        mPowerOnOffTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                power = !power;
                // Toggling power also sets bit 0x80.
                gearPosition |= 0x80;
                initView();
            }
        });
        mGearPositionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WoHumidifierDevice.retIsModeAuto(gearPosition) == 1) {
                    // In auto mode, masking off bit 0x80 and taking the gear of the level turns
                    // the state back into a manual gear value.
                    gearPosition = WoHumidifierDevice.gear2Value(WoHumidifierDevice.value2Gear(gearPosition & 0x7f));
                } else {
                    // In manual mode a tap moves to the next gear, based on the current seek bar
                    // value.
                    gearPosition = nextGearValue(WoHumidifierDevice.value2Gear(seekBarValue));
                }
                initView();
            }
        });
        mAutoModeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gearPosition |= 0x80;
                initView();
            }
        });

        if (!TextUtils.isEmpty(deviceName)) {
            mDeviceNameTv.setText(deviceName);
        }
        if (WoHumidifierDevice.retIsModeAuto(gearPosition) == 1) {
            mAutoModeTv.setActivated(true);
            mGearPositionTv.setActivated(false);
        } else {
            mAutoModeTv.setActivated(false);
            mGearPositionTv.setActivated(true);
        }
        updateModeIv(gearPosition & 0x7f);
        mStatusTv.setTextColor(getResources().getColor(R.color.toolbar_text_color));
        if (!power) {
            mStatusTv.setText("----");
        } else {
            if (WoHumidifierDevice.retIsModeAuto(gearPosition) == 1) {
                mStatusTv.setText(getResources().getString(R.string.humidifier_auto_mode_describe));
            } else {
                int gear = WoHumidifierDevice.value2Gear(gearPosition);
                String status = "";
                switch (gear) {
                    default:
                        status = " " + getResources().getString(R.string.humidifier_high_mist);
                        break;
                    case 2:
                        status = " " + getResources().getString(R.string.humidifier_mid_mist);
                        break;
                    case 1:
                        status = " " + getResources().getString(R.string.humidifier_low_mist);
                        break;
                }
                mStatusTv.setText(status);
            }
        }
        // The controls other than power are usable only while power is on.
        updateEnableStatus(power, true, true);

    }

    /**
     * Power stays clickable whenever isEnable is true, so the device can still be switched back
     * on.
     */
    private void updateEnableStatus(boolean power, boolean isEnable, boolean isFromUnionAction) {
        mAutoModeTv.setEnabled(power && isEnable && isFromUnionAction);
        mGearPositionTv.setEnabled(power && isEnable && isFromUnionAction);
        mWindSpeedText.setEnabled(power && isEnable && isFromUnionAction);
        mControlSeekbar.setEnabled(power && isEnable && isFromUnionAction);
        mPowerOnOffTv.setEnabled(isEnable);
    }

    private void changeProgress(int progress) {
        if (WoHumidifierDevice.retIsModeAuto(gearPosition) == 1) {
            String status = String.format(Locale.getDefault(), "%s %d%%", getResources().getString(R.string.humidifier_wind_speed_auto_text), progress);
            mWindSpeedText.setText(status);
        } else {
            String status = String.format(Locale.getDefault(), "%s %d%%", getResources().getString(R.string.humidifier_wind_speed_gear_text), progress);
            mWindSpeedText.setText(status);
            updateModeIv(progress);
        }
    }

    /**
     * Updates both the status text and the gear icon. In manual mode the status text set here
     * replaces the one set earlier in initView.
     */
    private void updateModeIv(int progress) {
        int gear = WoHumidifierDevice.value2Gear(progress);
        Drawable drawable = null;
        String status = "";
        switch (gear) {
            default:
                status = " " + getResources().getString(R.string.humidifier_high_mist);
                drawable = getResources().getDrawable(R.drawable.humidifier_gear3_selector);
                break;
            case 2:
                status = " " + getResources().getString(R.string.humidifier_mid_mist);
                drawable = getResources().getDrawable(R.drawable.humidifier_gear2_selector);
                break;
            case 1:
                status = " " + getResources().getString(R.string.humidifier_low_mist);
                drawable = getResources().getDrawable(R.drawable.humidifier_gear1_selector);
                break;

        }
        mStatusTv.setText(status);
        mGearPositionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * In auto mode only humidityHigh changes, which keeps the auto bit. In manual mode
     * gearPosition is overwritten.
     */
    private void setSeekBarValue(int gear, int progress) {
        if (WoHumidifierDevice.retIsModeAuto(gear) == 1) {
            humidityHigh = progress;
        } else {
            gearPosition = progress & 0x7f;
        }
    }

    /**
     * Cycles through the gears 1→2→3→1. For example, 3 % 3 + 1 = 1.
     */
    private int nextGearValue(int gear) {
        gear = gear % 3 + 1;
        return WoHumidifierDevice.gear2Value(gear);
    }

    private void initToolbar() {

        Toolbar mToolbar = findViewById(com.valvodor.switchbot.R.id.toolbar);
        AppCompatTextView mTextView = findViewById(com.valvodor.switchbot.R.id.toolbar_title);


        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Only sets the device name when the event, its object and its name are all non-null.
        if (event != null && event.getObject() != null && event.getObject().getName() != null) {
            mTextView.setText(event.getObject().getName());
        }
        mTextView.setText(getResources().getString(R.string.humidifier_title));
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }

    }
}
