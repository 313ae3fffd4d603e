package com.valvodor.switchbot.union.union_device_activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Scene action screen that lists the keys of a remote as fixed buttons plus a three-column grid of
 * extra keys.
 */
public class UnionSceneAPActionActivity extends UnionSceneBaseRemoteActivity {
    private static final String TAG = "SceneAPActionActivity";

    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.study_des_tv)
    AppCompatTextView mStudyDesTv;

    @BindView(R.id.text_ap_mute)
    AppCompatImageView mTextApMute;

    @BindView(R.id.text_ap_power)
    AppCompatImageView mTextApPower;

    @BindView(R.id.text_ap_speed)
    AppCompatTextView mTextApSpeed;

    @BindView(R.id.text_ap_mode)
    AppCompatTextView mTextApMode;

    @BindView(R.id.text_ap_auto)
    AppCompatTextView mTextApAuto;

    @BindView(R.id.text_ap_ion)
    AppCompatTextView mTextApIon;

    @BindView(R.id.text_ap_schedule)
    AppCompatTextView mTextApSchedule;

    @BindView(R.id.text_ap_comfort)
    AppCompatTextView mTextApComfort;

    @BindView(R.id.guideline)
    Guideline mGuideline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_apaction);
        // Binding must run right after setContentView, because the bound fields are read below.
        ButterKnife.bind(this);
        // Type 2 applies to "remoteAction_23" events, but the check below runs afterwards and wins
        // when the remote item has keys.
        if(event.getMethod().getType().equals("remoteAction_23")) {
            mDbItemType = 2;
        }
        // A remote item with a non-empty key map always ends with type 1, whatever the event type.
        if(mRemoteItem!=null && !mRemoteItem.keyMap.isEmpty()) {
            mDbItemType = 1;
        }
        mRecyclerView = findViewById(R.id.recycler_view);
        // The adapter starts with empty lists; clicks in the grid go to the same handler as the
        // fixed buttons.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(this, new ArrayList<>(),
                 new ArrayList<>(),this::onViewClicked, null);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The view list is filled before checkKeyStatus runs, so the status check covers every
        // button.
        addAllViewToList();
        initToolbar();
        checkKeyStatus();

    }

    /**
     * The fixed buttons are added before the parent adds its own views, so they come first in
     * mViewList.
     */
    @Override
    protected void addAllViewToList() {
        mViewList.add(mTextApMute);
        mViewList.add(mTextApPower);
        mViewList.add(mTextApSpeed);
        mViewList.add(mTextApMode);
        mViewList.add(mTextApAuto);
        mViewList.add(mTextApIon);
        mViewList.add(mTextApSchedule);
        mViewList.add(mTextApComfort);
        super.addAllViewToList();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppCompatTextView titleText = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        //  去掉原标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //  添加默认的返回图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //  设置返回键可用
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title shows the name of the event's object, so event must be set before this runs.
        titleText.setText(event.getObject().getName());
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }

    }

    /**
     * Every fixed button and every grid key sends "remoteAction_10", whatever the event's own
     * type.
     */
    @OnClick({R.id.text_ap_mute, R.id.text_ap_power, R.id.text_ap_speed, R.id.text_ap_mode, R.id.text_ap_auto, R.id.text_ap_ion, R.id.text_ap_schedule, R.id.text_ap_comfort})
    public void onViewClicked(View view) {
        this.viewClickEvent(view, "remoteAction_10");
    }

}
