package com.valvodor.switchbot.union.union_device_activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Water heater remote screen. It works like the fan screen, but checks "remoteAction_25" for type
 * 2 and sends clicks as "remoteAction_12".
 */
public class UnionSceneHWActionActivity extends UnionSceneBaseRemoteActivity {
    private static final String TAG = "SceneHWActionActivity";
    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.study_des_tv)
    AppCompatTextView mStudyDesTv;
    @BindView(R.id.power_iv)
    AppCompatImageView mPowerIv;
    @BindView(R.id.text_hw_hc)
    AppCompatTextView mTextHwHc;
    @BindView(R.id.temp_tv)
    AppCompatTextView mTempTv;
    @BindView(R.id.text_hw_save_temp)
    AppCompatTextView mTextHwSaveTemp;
    @BindView(R.id.center_tv)
    AppCompatTextView mCenterTv;
    @BindView(R.id.text_hw_time)
    AppCompatTextView mTextHwTime;
    @BindView(R.id.text_hw_ok)
    AppCompatTextView mTextHwOk;
    @BindView(R.id.text_hw_up)
    AppCompatImageView mTextHwUp;
    @BindView(R.id.text_hw_down)
    AppCompatImageView mTextHwDown;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_hwaction);
        ButterKnife.bind(this);
        // The stored-key check below runs after this one and wins, setting type 1 whenever the
        // remote has mapped keys.
        if (event.getMethod().getType().equals("remoteAction_25")) {
            mDbItemType = 2;
        }
        // An empty keyMap leaves the value from the check above, or the base default.
        if (mRemoteItem != null && !mRemoteItem.keyMap.isEmpty()) {
            mDbItemType = 1;
        }
        mRecyclerView = findViewById(R.id.recycler_view);
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(this, new ArrayList<>(), new ArrayList(),
                v -> {
                    onViewClicked(v);
                }, null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The views must be collected before checkKeyStatus, which runs over mViewList.
        addAllViewToList();
        initToolbar();
        checkKeyStatus();
    }

    protected void addAllViewToList() {
        // mTempTv and mCenterTv are left out of the list, so checkKeyStatus never sees them and
        // they have no click binding.
        mViewList.add(mPowerIv);
        mViewList.add(mTextHwUp);
        mViewList.add(mTextHwHc);
        mViewList.add(mTextHwOk);
        mViewList.add(mTextHwDown);
        mViewList.add(mTextHwTime);
        mViewList.add(mTextHwSaveTemp);
        super.addAllViewToList();
    }

    @OnClick({R.id.power_iv, R.id.text_hw_up, R.id.text_hw_hc, R.id.text_hw_ok, R.id.text_hw_down, R.id.text_hw_time, R.id.text_hw_save_temp})
    public void onViewClicked(View view) {
        // Recycler keys also arrive here, so they use the same action type as the fixed buttons.
        viewClickEvent(view, "remoteAction_12");
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppCompatTextView title = findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        title.setText(event.getObject().getName());
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> {
                onBackPressed();
            });
        }
    }


}
