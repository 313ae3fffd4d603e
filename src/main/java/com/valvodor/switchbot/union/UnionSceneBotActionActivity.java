package com.valvodor.switchbot.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.union.UnionBean.UnionAction;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;
import com.valvodor.switchbot.utils.WoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds a bot action (press, or on and off) for the event's object and returns the event with
 * result code 200.
 */
public class UnionSceneBotActionActivity extends BaseActivity {

    @BindView(R.id.turn_on_icon_iv)
    Button mTurnOnIconIv;
    @BindView(R.id.turn_off_icon_iv)
    Button mTurnOffIconIv;

    UnionEvent event;
    /**
     * Starts as ADD_ON_MODE (1) until the device lookup finishes; the buttons get no listeners
     * before then.
     */
    int mode = 1;

    private static final String TAG = "UnionSceneBotActionActivity";
    /**
     * ADD_ON_MODE offers separate on and off commands; NORMAL_MODE offers a single press.
     */
    private static int ADD_ON_MODE = 1;
    private static int NORMAL_MODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_bot_action);
        ButterKnife.bind(this);
        event = (UnionEvent) getIntent().getSerializableExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event");
        initToolbar();
        initData();
    }

    void initData() {
        // The device record is loaded on the io scheduler and observed on the main thread; if the
        // lookup fails, initView never runs and the buttons stay inert.
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this).useWoDeviceDataDao().getWoBasicDeviceSubscribe(event.getObject().getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            mode = result.isDualStateMode ? ADD_ON_MODE : NORMAL_MODE;
            // This is already on the main thread because of observeOn, so runOnUiThread runs the
            // block right away.
            runOnUiThread(() -> initView());
        }, error -> {
            Logger.i(TAG, error.toString());
            WoUtils.logInstalBugAndFirebase(error.toString());
        }, () -> {
            Logger.i(TAG, "finish");
        });
    }

    void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppCompatTextView toolBarTitle = (AppCompatTextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarTitle.setText(event.getObject().getName());
        if (null != toolbar) {
            toolbar.setNavigationOnClickListener((view) -> onBackPressed());
        }

    }

    private void initView() {
        mTurnOnIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh action keeps the name, index and type of the existing method, so the
                // cast requires the method to already be a UnionAction.
                UnionAction action = new UnionAction();
                action.setId(action.generateActionId());
                action.setName(event.getMethod().getName());
                action.setIndex(((UnionAction) event.getMethod()).getIndex());
                action.setType(event.getMethod().getType());
                // Dual-state devices receive the turn-on command; all other devices receive a
                // press.
                if (mode == ADD_ON_MODE) {
                    action.setValue(event.getObject().getId(), event.getObject().getType(), UnionUtils.UNION_TURN_ON_CMD, UnionUtils.UNION_CMD_TYPE_COMMAND, UnionUtils.UNION_DEFAULT_COMMAND_PARAM);
                } else {
                    action.setValue(event.getObject().getId(), event.getObject().getType(), UnionUtils.UNION_BOT_PRESS_CMD, UnionUtils.UNION_CMD_TYPE_COMMAND, UnionUtils.UNION_DEFAULT_COMMAND_PARAM);
                }
                event.setMethod(action);
                Intent intent = new Intent();
                intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
                setResult(200, intent);
                finish();
            }
        });
        if (mode == ADD_ON_MODE) {
            mTurnOffIconIv.setVisibility(View.VISIBLE);
            mTurnOffIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnionAction action = new UnionAction();
                    action.setId(action.generateActionId());
                    action.setName(event.getMethod().getName());
                    action.setIndex(((UnionAction) event.getMethod()).getIndex());
                    action.setType(event.getMethod().getType());
                    action.setValue(event.getObject().getId(), event.getObject().getType(), UnionUtils.UNION_TURN_OFF_CMD, UnionUtils.UNION_CMD_TYPE_COMMAND, UnionUtils.UNION_DEFAULT_COMMAND_PARAM);
                    event.setMethod(action);
                    Intent intent = new Intent();
                    intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
                    setResult(200, intent);
                    finish();
                }
            });
        } else {
            // Single-state devices show only one button, relabelled as press.
            mTurnOffIconIv.setVisibility(View.GONE);
            mTurnOnIconIv.setText(getString(R.string.text_press));
        }
    }
}
