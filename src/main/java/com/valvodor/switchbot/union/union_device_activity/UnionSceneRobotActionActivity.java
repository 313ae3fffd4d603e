package com.valvodor.switchbot.union.union_device_activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Scene action of a robot vacuum remote: a tap on one of its keys becomes the action
 * ("remoteAction_13"; a remote of learnt keys is "remoteAction_26").
 */
public class UnionSceneRobotActionActivity extends UnionSceneBaseRemoteActivity {

    AppCompatTextView mToolbarTitle;
    Toolbar mToolbar;
    AppBarLayout mAppbar;
    AppCompatTextView mStudyDesTv;
    AppCompatImageView mPowerIv;
    AppCompatTextView mOnTv;
    AppCompatTextView mOffTv;
    AppCompatImageView mTextRobotUp;
    AppCompatTextView mCenterTv;
    AppCompatImageView mTextRobotDown;
    AppCompatImageView mTextRobotRight;
    AppCompatImageView mTextRobotLeft;
    AppCompatTextView mTextRobotHc;
    AppCompatTextView mTextRobotYy;
    Guideline mGuideline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_robot_action);
        // Binding comes before the event check, so the fields are set even when the screen closes
        // at once.
        ButterKnife.bind(this);
        if (event == null) {
            finish();
            return;
        }
        mStudyDesTv.setVisibility(View.GONE);
        // Same rule as initKeyScreen: the learnt-key type gives 2, a non-empty keyMap overrides it
        // with 1, and otherwise the type stays 0.
        if (event.getMethod().getType().equals("remoteAction_26")) {
            mDbItemType = 2;
        }
        if (mRemoteItem != null && !mRemoteItem.keyMap.isEmpty()) {
            mDbItemType = 1;
        }
        mRecyclerView = findViewById(R.id.recycler_view);
        // Grid keys also route to onViewClicked, so learnt text keys save as "remoteAction_13"
        // too.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(this, new ArrayList<>(), new ArrayList<>(), this::onViewClicked, null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Keys must be in mViewList before checkKeyStatus looks them up by tag.
        addAllViewToList();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(event.getObject().getName());
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        checkKeyStatus();
    }

    @Override
    protected void addAllViewToList() {
        // getViewByKey returns the first key with a matching tag, so this order decides which one
        // wins when two tags are equal.
        mViewList.add(mPowerIv);
        mViewList.add(mOnTv);
        mViewList.add(mOffTv);
        mViewList.add(mTextRobotUp);
        mViewList.add(mTextRobotDown);
        mViewList.add(mTextRobotRight);
        mViewList.add(mTextRobotLeft);
        mViewList.add(mTextRobotHc);
        mViewList.add(mTextRobotYy);
        super.addAllViewToList();
    }

    public void onViewClicked(View view) {
        // A "remoteAction_26" remote also saves its taps as "remoteAction_13".
        viewClickEvent(view, "remoteAction_13");
    }
}
