package com.valvodor.switchbot.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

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
 * Lets the user pick turn-on or turn-off for the plug in a union scene. The edited event is
 * returned to the caller with result code 200.
 */
public class UnionScenePlugActionActivity extends BaseActivity {
    UnionEvent event;

    @BindView(R.id.turn_on_icon_iv)
    Button mTurnOnIconIv;
    @BindView(R.id.turn_off_icon_iv)
    Button mTurnOffIconIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_plug_action);
        ButterKnife.bind(this);
        // The event extra must be present. Without it, initToolbar fails when it reads the name.
        event = (UnionEvent) getIntent().getSerializableExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event");
        initToolbar();
        initView();
    }


    void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppCompatTextView title = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        title.setText(event.getObject().getName());
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    private void initView() {
        mTurnOffIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new action with a fresh id that keeps the previous method's name, index and
                // type, so the caller can replace the same slot. The cast requires the incoming
                // method to already be a UnionAction.
                UnionAction action = new UnionAction();
                action.setId(action.generateActionId());
                action.setName(event.getMethod().getName());
                action.setIndex(((UnionAction) event.getMethod()).getIndex());
                action.setType(event.getMethod().getType());
                action.setValue(event.getObject().getId(), event.getObject().getType(),
                        UnionUtils.UNION_TURN_OFF_CMD, UnionUtils.UNION_CMD_TYPE_COMMAND,
                        UnionUtils.UNION_DEFAULT_COMMAND_PARAM);
                event.setMethod(action);
                Intent intent = new Intent();
                intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
                // The caller needs both result code 200 and this same extra key to read the
                // updated event.
                setResult(200, intent);
                finish();
            }
        });

        mTurnOnIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as turn-off, except this sends UNION_TURN_ON_CMD.
                UnionAction action = new UnionAction();
                action.setId(action.generateActionId());
                action.setName(event.getMethod().getName());
                action.setIndex(((UnionAction) event.getMethod()).getIndex());
                action.setType(event.getMethod().getType());
                action.setValue(event.getObject().getId(), event.getObject().getType(),
                        UnionUtils.UNION_TURN_ON_CMD, UnionUtils.UNION_CMD_TYPE_COMMAND,
                        UnionUtils.UNION_DEFAULT_COMMAND_PARAM);
                event.setMethod(action);
                Intent intent = new Intent();
                intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
                setResult(200, intent);
                finish();
            }
        });
    }
}
