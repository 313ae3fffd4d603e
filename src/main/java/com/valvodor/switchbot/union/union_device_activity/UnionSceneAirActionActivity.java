package com.valvodor.switchbot.union.union_device_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.valvodor.remote.bean.AIR;
import com.valvodor.remote.bean.ETIR;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionAction;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;
import com.valvodor.switchbot.utils.SPUtils;

/**
 * Scene action of an air conditioner from the code library: the user sets power, mode (1 auto ..
 * 5 heat), wind (1 auto .. 4 high) and temperature (16..30) on the AIR state, and the menu saves it
 * as "setAll" with "temp,mode,wind,power" ("remoteAction_arc"), like the learnt-code screen
 * UnionSceneAir3ActionActivity whose layout it shares.
 */
public class UnionSceneAirActionActivity extends UnionSceneBaseRemoteActivity {

    private AIR mAir;
    private int mIndexOfUnit;
    private AppCompatTextView mTempTv;
    private AppCompatTextView[] modeShowText;
    private AppCompatTextView[] windSpeedShowText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_air3_action);
        if (event == null) {
            finish();
            return;
        }
        // Temperature unit index read from preferences, default 0. It only changes how the
        // temperature is shown; the saved state always carries mTemperature as AIR holds it.
        mIndexOfUnit = (int) SPUtils.get(this, "unit_temperature", 0);
        // A fresh AIR state is built before the saved action is parsed into it. Fields the parse
        // does not reach keep the values from ETIR.Builder(1).
        mAir = (AIR) ETIR.Builder(1);
        // An action already saved for this remote is shown again.
        UnionAction old = (UnionAction) event.getMethod();
        // Only a saved action of the air type with at least one value is parsed. Any other action
        // leaves the built defaults as they are.
        if (UnionUtils.UNION_AIR_ACTION_TYPE.equals(old.getType()) && old.getValues() != null && old.getValues().size() > 0) {
            // Fields are read in the order temp, mode, wind, power. A missing field or a
            // non-number stops the parse there: fields already set stay, and the rest keep their
            // defaults.
            try {
                String[] state = old.getFirstValueParam().split(",");
                mAir.mTemperature = Integer.parseInt(state[0]);
                mAir.mMode = Integer.parseInt(state[1]);
                mAir.mWindRate = Integer.parseInt(state[2]);
                // Power is on only for the exact text "on"; any other text means off.
                mAir.mPower = "on".equals(state[3]) ? 1 : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatTextView) findViewById(R.id.toolbar_title)).setText(event.getObject().getName());
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        mTempTv = findViewById(R.id.temp_tv);
        modeShowText = new AppCompatTextView[]{findViewById(R.id.state_auto_tv), findViewById(R.id.state_cool_tv),
                findViewById(R.id.state_dry_tv), findViewById(R.id.state_wind_tv), findViewById(R.id.state_hot_tv)};
        windSpeedShowText = new AppCompatTextView[]{findViewById(R.id.rate_auto_tv), findViewById(R.id.rate_small),
                findViewById(R.id.rate_middle), findViewById(R.id.rate_large)};
        // These keys are activated once and never disabled here. Power off shows as no highlight
        // and a blank temperature in refreshView.
        int[] keys = {R.id.text_air_up, R.id.text_air_down, R.id.power_on_tv, R.id.power_off_tv, R.id.mode_click_tv, R.id.rate_click_tv};
        for (int id : keys) {
            View view = findViewById(id);
            view.setActivated(true);
            view.setOnClickListener(this::onViewClicked);
        }
        refreshView();
    }

    /**
     * Temperature, mode and wind keys only act while the power is on (AIR.SetKey steps them).
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.power_on_tv) {
            mAir.mPower = 1;
        } else if (id == R.id.power_off_tv) {
            mAir.mPower = 0;
        } else if (mAir.mPower == 1) {
            if (id == R.id.text_air_up) {
                mAir.SetKey(11);
            } else if (id == R.id.text_air_down) {
                mAir.SetKey(13);
            } else if (id == R.id.mode_click_tv) {
                mAir.SetKey(3);
            } else if (id == R.id.rate_click_tv) {
                mAir.SetKey(5);
            }
        }
        refreshView();
    }

    private void refreshView() {
        boolean on = mAir.mPower == 1;
        // A label is lit when its index plus one equals the value, so mMode 2 lights state_cool_tv
        // and mWindRate 1 lights rate_auto_tv. With power off, nothing is lit.
        for (int i = 0; i < modeShowText.length; i++) {
            modeShowText[i].setTextColor(getResources().getColor(on && mAir.mMode == i + 1 ? R.color.default_blue_light : R.color.color_result_view));
        }
        for (int i = 0; i < windSpeedShowText.length; i++) {
            windSpeedShowText[i].setTextColor(getResources().getColor(on && mAir.mWindRate == i + 1 ? R.color.default_blue_light : R.color.color_result_view));
        }
        mTempTv.setText(on ? mAir.showTempByTemperatrue(this, mIndexOfUnit) : "");
    }

    /**
     * This is left empty on purpose. The screen has no key list, so the base adds and activates
     * nothing.
     */
    @Override
    protected void addAllViewToList() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared before inflating so that a re-created menu does not get a second
        // save item.
        menu.clear();
        getMenuInflater().inflate(R.menu.activity_union_basic_toolbar_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_right_top) {
            return super.onOptionsItemSelected(item);
        }
        // Example: temperature 26, mode 2, wind 1 and power 1 give "26,2,1,on". The field order
        // must match the parse in onCreate.
        String state = mAir.mTemperature + "," + mAir.GetMode() + "," + mAir.GetWindRate() + "," + (mAir.GetPower() == 1 ? "on" : "off");
        UnionAction action = new UnionAction();
        action.setValue(event.getObject().getId(), UnionUtils.UNION_REMOTE_TYPE, "setAll", UnionUtils.UNION_CMD_TYPE_COMMAND, state);
        action.setType(UnionUtils.UNION_AIR_ACTION_TYPE);
        // The name and index are taken from the current method, so the new action keeps the slot
        // of the one it replaces.
        action.setName(event.getMethod().getName());
        action.setIndex(((UnionAction) event.getMethod()).getIndex());
        action.setId(action.generateActionId());
        event.setMethod(action);
        Intent intent = new Intent();
        intent.putExtra(UnionUtils.UNION_EVENT_INTENT, event);
        setResult(UnionUtils.UNION_ACTIVITY_RESULT_SUCCESS, intent);
        finish();
        return true;
    }
}
