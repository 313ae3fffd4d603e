package com.valvodor.switchbot.union.union_device_activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Fan remote screen. It picks where keys come from (mDbItemType), shows fixed fan buttons plus
 * extra learned keys, and sends clicks to the base class as "remoteAction_6".
 */
public class UnionSceneFanRemoteActionActivity extends UnionSceneBaseRemoteActivity {
    private static final String TAG = "SceneFanRemoteActAct";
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
    @BindView(R.id.text_fans_shake_head)
    AppCompatTextView mTextFansShakeHead;
    @BindView(R.id.text_fans_timer)
    AppCompatTextView mTextFansTimer;
    @BindView(R.id.rate_low_tv)
    AppCompatTextView mRateLowTv;
    @BindView(R.id.rate_middle_tv)
    AppCompatTextView mRateMiddleTv;
    @BindView(R.id.rate_high_tv)
    AppCompatTextView mRateHighTv;
    @BindView(R.id.guideline2)
    Guideline mGuideline2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_fan_remote_action);
        ButterKnife.bind(this);
        // An existing "remoteAction_20" method selects item type 2. The check after this one can
        // overwrite it.
        if (event.getMethod().getType().equals("remoteAction_20")) {
            mDbItemType = 2;
        }
        // A stored remote with at least one mapped key takes priority and sets type 1, even over
        // the check above.
        if (mRemoteItem != null && !mRemoteItem.keyMap.isEmpty()) {
            mDbItemType = 1;
        }
        mRecyclerView = findViewById(R.id.recycler_view);
        // The adapter starts with empty lists. Its clicks go to the same handler as the fixed
        // buttons.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(this, new ArrayList<>(), new ArrayList(),
                 v -> {
                     onViewClicked(v);
                }, null);
        mRecyclerView.setAdapter(adapter);


        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Runs after the adapter exists, because the base version may use the recycler and
        // adapter.
        addAllViewToList();
        initToolbar();
        // Key status is checked last, once every view is in mViewList.
        checkKeyStatus();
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

    protected void addAllViewToList() {
        // Subclass views are added before the base ones, so the base class sees the full list
        // afterwards.
        mViewList.add(mPowerIv);
        mViewList.add(mTextFansShakeHead);
        mViewList.add(mTextFansTimer);
        mViewList.add(mRateLowTv);
        mViewList.add(mRateMiddleTv);
        mViewList.add(mRateHighTv);
        super.addAllViewToList();
    }

    @OnClick({R.id.power_iv, R.id.text_fans_shake_head, R.id.rate_low_tv, R.id.rate_middle_tv, R.id.rate_high_tv, R.id.text_fans_timer})
    public void onViewClicked(View view) {
        // Every fan button, including keys from the recycler, reports "remoteAction_6" whatever
        // mDbItemType says.
        viewClickEvent(view,"remoteAction_6");
    }
}
