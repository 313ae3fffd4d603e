package com.valvodor.switchbot.union;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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

/**
 * Editor for a fan "setAllStatus" scene action. It reads the event passed by
 * UnionSceneSettingActivity, lets the user pick power, wind mode, speed and swing angle, and
 * returns the event with a rebuilt action.
 */
public class UnionSceneFanActionActivity extends BaseActivity {

    @BindView(R.id.power_on_off_tv)
    AppCompatTextView mPowerOnOffTv;
    @BindView(R.id.wind_mode_straight)
    AppCompatTextView mWindModeStraight;
    @BindView(R.id.wind_mode_nature)
    AppCompatTextView mWindModeNature;
    @BindView(R.id.fan_control_seekbar_level_iv)
    AppCompatTextView mFanControlSeekbarLevelIv;
    @BindView(R.id.fan_wind_speed_text)
    TextView mFanWindSpeedText;
    @BindView(R.id.fan_control_seekbar)
    SeekBar mFanControlSeekbar;
    @BindView(R.id.fan_control_angle_off)
    Button mFanControlAngleOff;
    @BindView(R.id.fan_control_angle_30)
    Button mFanControlAngle30;
    @BindView(R.id.fan_control_angle_60)
    Button mFanControlAngle60;
    @BindView(R.id.fan_control_angle_90)
    Button mFanControlAngle90;
    @BindView(R.id.fan_control_angle_120)
    Button mFanControlAngle120;

    UnionEvent event;

    //control params
    boolean isPowerOff;
    /**
     * Wind mode is 1 or 2. Any parsed value other than "2" becomes 1.
     */
    int windMode;
    /**
     * Raw seek bar progress. The listener keeps it at 1 or above, so 0 never reaches the command
     * string.
     */
    int windSpeed;
    int shakeAngle;
    /**
     * Derived bucket 1..4 of windSpeed. It picks the gear icon and drives the gear-cycling click.
     */
    int fanWindSpeedLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_fan_action);
        ButterKnife.bind(this);
        // The extra key must match the key used when the result is returned. A missing extra
        // leaves event null, and the next line then throws.
        event = (UnionEvent) getIntent().getSerializableExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event");
        // The stored parameter has the form "power,mode,speed,angle". For example, "on,2,45,60"
        // gives power on, nature mode, speed 45 (level 2) and a 60 degree swing.
        String strParam = ((UnionAction)event.getMethod()).getFirstValueParam();
        if (strParam != null) {
            String[] paramList = strParam.split(",");
            // A missing field or an unparsable number falls back to its default instead of
            // throwing.
            isPowerOff = paramList.length > 0 && paramList[0].equals("off");
            windMode = paramList.length > 1 && paramList[1].equals("2") ? 2 : 1;
            windSpeed = paramList.length > 2 ? parseIntOrDefault(paramList[2], 1) : 1;
            // This is derived from the parsed speed so that the icon and level match the restored
            // progress. For example, speed 45 gives level 2.
            fanWindSpeedLevel = seekBarProgress2WindSpeedLevel(windSpeed);
            shakeAngle = paramList.length > 3 ? parseIntOrDefault(paramList[3], 0) : 0;
        } else {
            isPowerOff = false;
            windMode = 1;
            windSpeed = 1;
            fanWindSpeedLevel = 1;
            shakeAngle = 0;
        }
        initToolbar();
        initView();
    }

    /**
     * Only NumberFormatException is caught, so a null value would still throw. split never yields
     * null elements.
     */
    private static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }


    void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppCompatTextView title = (AppCompatTextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        title.setText(getResources().getString(R.string.scene_fan_title));
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    private void initView() {
        // Called before the listener is attached, so restoring the saved speed does not run the
        // listener path.
        seekBarProgressChange(windSpeed);
        mFanControlSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is clamped to 1, so speed stays within 1..max and level 1 is the
                // floor.
                if (progress < 1)
                    progress = 1;
                seekBarProgressChange(progress);
                refreshWidgetState();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mPowerOnOffTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPowerOff = !isPowerOff;
                refreshWidgetState();
            }
        });

        mWindModeStraight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                windMode = 1;
                refreshWidgetState();
            }
        });

        mWindModeNature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                windMode = 2;
                refreshWidgetState();
            }
        });

        mFanControlAngleOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shakeAngle = 0;
                refreshWidgetState();
            }
        });

        mFanControlAngle30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shakeAngle = 30;
                refreshWidgetState();
            }
        });

        mFanControlAngle60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shakeAngle = 60;
                refreshWidgetState();
            }
        });

        mFanControlAngle90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shakeAngle = 90;
                refreshWidgetState();
            }
        });

        mFanControlAngle120.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shakeAngle = 120;
                refreshWidgetState();
            }
        });

        mFanControlSeekbarLevelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This cycles the gear. Level 4 wraps to 1 because 4 % 4 + 1 = 1. The speed then
                // jumps to that level's preset progress, for example level 2 goes to 72 (level 3).
                windSpeed = windSpeedLevel2SeekBarProgress(fanWindSpeedLevel % 4 + 1);
                seekBarProgressChange(windSpeed);
                refreshWidgetState();
            }
        });
        // The initial refresh makes the widgets reflect the restored state before any interaction.
        refreshWidgetState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.activity_union_basic_toolbar_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            //将icon设置于toolbar上
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // id is never checked, so selecting any menu item saves and closes.
        int id = item.getItemId();
        UnionAction action = new UnionAction();
        // A new action with a fresh id replaces the old method. Name, index and type are copied
        // over so that the scene slot stays the same.
        action.setId(action.generateActionId());
        action.setName(event.getMethod().getName());
        action.setIndex(((UnionAction)event.getMethod()).getIndex());
        action.setType(event.getMethod().getType());
        // The output uses the same comma order that onCreate parses, so saved actions round-trip.
        // Changing the order breaks both sides.
        action.setValue(event.getObject().getId(), event.getObject().getType(),
                "setAllStatus", UnionUtils.UNION_CMD_TYPE_COMMAND,
                (isPowerOff ? "off" : "on")+ ","
                        + windMode+ ","
                        + windSpeed+ ","
                        + shakeAngle);
        event.setMethod(action);
        Intent intent = new Intent();
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
        // Result code 200 is what the caller receives with the updated event. Changing it must be
        // matched there.
        setResult(200, intent);
        finish();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Levels 1-3 map to their own icons. Any other value, including 4, shows the gear-4 icon.
     */
    void changeFanWindSpeedLevel(int fanWindSpeedLevel) {
        Drawable imgDrawable;
        switch (fanWindSpeedLevel) {
            case 1: {
                imgDrawable = getResources().getDrawable(R.drawable.fan_gear1_selector);
            } break;
            case 2: {
                imgDrawable = getResources().getDrawable(R.drawable.fan_gear2_selector);
            } break;
            case 3: {
                imgDrawable = getResources().getDrawable(R.drawable.fan_gear3_selector);
            } break;
            default: {
                imgDrawable = getResources().getDrawable(R.drawable.fan_gear4_selector);
            } break;
        }
        mFanControlSeekbarLevelIv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, imgDrawable, null, null);
    }


    /**
     * Rebuilds every widget's state from the fields. Each handler calls it after changing one
     * field, so this is the only place the UI is synced.
     */
    public void refreshWidgetState(){
        changeFanWindSpeedLevel(fanWindSpeedLevel);

        // The label shows the action the button would take, which is the opposite of the current
        // state.
        mPowerOnOffTv.setText(isPowerOff ? R.string.str_fan_power_on : R.string.str_fan_power_off);
        mPowerOnOffTv.setActivated(isPowerOff);
        mPowerOnOffTv.setEnabled(true);

        mFanControlSeekbar.setEnabled(!isPowerOff);
        mFanControlSeekbar.setEnabled(!isPowerOff);

        mWindModeNature.setEnabled(!isPowerOff);
        mWindModeStraight.setEnabled(!isPowerOff);

        mFanControlAngle30.setEnabled(!isPowerOff);
        mFanControlAngle60.setEnabled(!isPowerOff);
        mFanControlAngle90.setEnabled(!isPowerOff);
        mFanControlAngle120.setEnabled(!isPowerOff);
        mFanControlAngleOff.setEnabled(!isPowerOff);

        // All angle buttons are cleared first so that exactly one ends up activated by the switch
        // below.
        mFanControlAngleOff.setActivated(false);
        mFanControlAngle30.setActivated(false);
        mFanControlAngle60.setActivated(false);
        mFanControlAngle90.setActivated(false);
        mFanControlAngle120.setActivated(false);

        // Only modes 1 and 2 set activation. Other values leave the previous activation states
        // unchanged.
        switch (windMode) {
            case 1: {
                mWindModeStraight.setActivated(true);
                mWindModeNature.setActivated(false);
            } break;
            case 2: {
                mWindModeNature.setActivated(true);
                mWindModeStraight.setActivated(false);
            } break;
        }
        switch (shakeAngle) {
            case 0:
                mFanControlAngleOff.setActivated(true);
                break;
            case 30:
                mFanControlAngle30.setActivated(true);
                break;
            case 60:
                mFanControlAngle60.setActivated(true);
                break;
            case 90:
                mFanControlAngle90.setActivated(true);
                break;
            case 120:
                mFanControlAngle120.setActivated(true);
                break;
            // An angle outside 0/30/60/90/120 shows as "off" but is still sent unchanged.
            default:
                mFanControlAngleOff.setActivated(true);
                break;
        }
    }


    /**
     * Updates the level, label, field and bar together. setProgress fires the listener again, but
     * that re-entry sets the same value, so it settles.
     */
    void seekBarProgressChange(int windSpeed) {
        fanWindSpeedLevel = seekBarProgress2WindSpeedLevel(windSpeed);
        String windChange = getResources().getString(R.string.fan_unlimited_speed_change);
        this.windSpeed = windSpeed;
        String str = windChange + " " + windSpeed;
        mFanWindSpeedText.setText(str);
        mFanControlSeekbar.setProgress(windSpeed);
    }

    int seekBarProgress2WindSpeedLevel(int windSpeed){
        // The boundaries are 1-30 for level 1, 31-60 for level 2, 61-80 for level 3 and 81 or more
        // for level 4.
        return (windSpeed < 31) ? 1 : ((windSpeed < 61) ? 2 : ((windSpeed < 81) ? 3 : 4 ));
    }

    /**
     * Each preset lands inside the next level's range as used by the gear click. 1 is level 1, 34
     * is level 2, 72 is level 3 and 100 is level 4, so cycling always advances one level.
     */
    int windSpeedLevel2SeekBarProgress(int windLevel) {
        switch (windLevel) {
            case 1:
                return 1;
            case 2:
                return 34;
            case 3:
                return 72;
            case 4:
                return 100;
            default:
                return 35;
        }
    }
}
