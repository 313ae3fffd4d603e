package com.valvodor.switchbot.union.union_device_activity;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Scene action screen for a set-top box remote; every key, including the number pad, reports its
 * click as "remoteAction_4".
 */
public class UnionSceneSTBActionActivity extends UnionSceneBaseRemoteActivity {


    private static final String TAG = "UnionSceneSTBActionActivity";

    @BindView(R.id.guideline)
    Guideline mGuideline;
    @BindView(R.id.study_des_tv)
    AppCompatTextView mStudyDesTv;
    @BindView(R.id.text_stb_power)
    AppCompatImageView mTextStbPower;
    @BindView(R.id.text_stb_vol_add)
    AppCompatImageView mTextStbVolAdd;
    @BindView(R.id.text_stb_vol_sub)
    AppCompatImageView mTextStbVolSub;
    @BindView(R.id.text_stb_back)
    AppCompatTextView mTextStbBack;
    @BindView(R.id.text_stb_menu)
    AppCompatTextView mTextStbMenu;
    @BindView(R.id.text_stb_ch_add)
    AppCompatImageView mTextStbChAdd;
    @BindView(R.id.text_stb_up)
    AppCompatImageView mTextStbUp;
    @BindView(R.id.text_stb_ok)
    AppCompatTextView mTextStbOk;
    @BindView(R.id.text_stb_down)
    AppCompatImageView mTextStbDown;
    @BindView(R.id.text_stb_right)
    AppCompatImageView mTextStbRight;
    @BindView(R.id.text_stb_left)
    AppCompatImageView mTextStbLeft;
    @BindView(R.id.text_stb_ch_sub)
    AppCompatImageView mTextStbChSub;
    @BindView(R.id.text_stb_number)
    AppCompatTextView mTextStbNumber;
    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_stbaction);
        ButterKnife.bind(this);
        // Type "remoteAction_18" selects item type 2, but the check below overrides it with 1
        // whenever the remote already has keys.
        if (event.getMethod().getType().equals("remoteAction_18")) {
            mDbItemType = 2;
        }
        // Runs after the type check, so a non-empty keyMap always wins: for "remoteAction_18" with
        // keys present, mDbItemType ends as 1.
        if (mRemoteItem != null && (!mRemoteItem.keyMap.isEmpty())) {
            mDbItemType = 1;
        }
        mRecyclerView = findViewById(R.id.recycler_view);
        // Clicks on grid items go through onViewClicked, so they carry the same "remoteAction_4"
        // tag as the fixed keys.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(this, new ArrayList<>(), new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        }, null);
        mRecyclerView.setAdapter(adapter);
        // Extensive keys are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Must run after the adapter exists and before checkKeyStatus, since the key status check
        // works over the views collected into mViewList.
        addAllViewToList();
        initToolbar();
        checkKeyStatus();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppCompatTextView toolbarTitle = findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        // The built-in title is hidden because the custom toolbar_title view shows the object name
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(event.getObject().getName());
        // The action bar calls above already dereference the toolbar, so this null check never
        // guards them.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> {
                onBackPressed();
            });
        }

    }

    @Override
    protected void addAllViewToList() {
        // mTextStbNumber is not added; it only opens the number sheet, and is marked activated so
        // it stays usable regardless of key status.
        mViewList.add(mTextStbPower);
        mViewList.add(mTextStbVolAdd);
        mViewList.add(mTextStbVolSub);
        mViewList.add(mTextStbBack);
        mViewList.add(mTextStbMenu);
        mViewList.add(mTextStbChAdd);
        mViewList.add(mTextStbUp);
        mViewList.add(mTextStbOk);
        mViewList.add(mTextStbDown);
        mViewList.add(mTextStbRight);
        mViewList.add(mTextStbLeft);
        mViewList.add(mTextStbChSub);
        // mTextStbPower is added a second time here, so it appears twice in mViewList and any
        // per-view pass over the list visits it twice.
        mViewList.add(mTextStbPower);
        // Inflated with a null parent because the bottom sheet supplies its own container when
        // setContentView is called.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.stb_number_keyboard_layout, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(dialogView);
        AppCompatTextView mTextTv8Btn = dialogView.findViewById(R.id.text_tv_8);
        AppCompatTextView mTextTv7Btn = dialogView.findViewById(R.id.text_tv_7);
        AppCompatTextView mTextTv6Btn = dialogView.findViewById(R.id.text_tv_6);
        AppCompatTextView mTextTv5Btn = dialogView.findViewById(R.id.text_tv_5);
        AppCompatTextView mTextTv4Btn = dialogView.findViewById(R.id.text_tv_4);
        AppCompatTextView mTextTv3Btn = dialogView.findViewById(R.id.text_tv_3);
        AppCompatTextView mTextTv2Btn = dialogView.findViewById(R.id.text_tv_2);
        AppCompatTextView mTextTv1Btn = dialogView.findViewById(R.id.text_tv_1);
        AppCompatTextView mTextTv0Btn = dialogView.findViewById(R.id.text_tv_0);
        AppCompatTextView mTextTv9Btn = dialogView.findViewById(R.id.text_tv_9);
        // Digit buttons are added in order 0 to 9, so they take ten consecutive list positions
        // after the fixed keys.
        mViewList.add(mTextTv0Btn);
        mViewList.add(mTextTv1Btn);
        mViewList.add(mTextTv2Btn);
        mViewList.add(mTextTv3Btn);
        mViewList.add(mTextTv4Btn);
        mViewList.add(mTextTv5Btn);
        mViewList.add(mTextTv6Btn);
        mViewList.add(mTextTv7Btn);
        mViewList.add(mTextTv8Btn);
        mViewList.add(mTextTv9Btn);
        // Digit clicks bypass onViewClicked and call viewClickEvent directly with the same
        // "remoteAction_4" tag.
        mTextTv9Btn.setOnClickListener(v -> {
            viewClickEvent(v, "remoteAction_4");
        });
        mTextTv8Btn.setOnClickListener(v -> viewClickEvent(v, "remoteAction_4"));
        mTextTv7Btn.setOnClickListener(v -> viewClickEvent(v, "remoteAction_4"));
        mTextTv6Btn.setOnClickListener(v -> viewClickEvent(v, "remoteAction_4"));
        mTextTv5Btn.setOnClickListener(v -> viewClickEvent(v, "remoteAction_4"));
        mTextTv4Btn.setOnClickListener(v -> viewClickEvent(v, "remoteAction_4"));
        mTextTv3Btn.setOnClickListener(v -> viewClickEvent(v, "remoteAction_4"));
        mTextTv2Btn.setOnClickListener(v -> viewClickEvent(v, "remoteAction_4"));
        mTextTv1Btn.setOnClickListener(v -> viewClickEvent(v, "remoteAction_4"));
        mTextTv0Btn.setOnClickListener(v -> viewClickEvent(v, "remoteAction_4"));
        // This lambda replaces the listener ButterKnife set via @OnClick, so tapping the number
        // key opens the sheet and never reaches onViewClicked.
        mTextStbNumber.setOnClickListener(v -> {
            bottomSheetDialog.show();
        });
        mTextStbNumber.setActivated(true);
        // The base implementation is called last, after this class has filled mViewList.
        super.addAllViewToList();
    }

    /**
     * text_stb_number is listed here, but its listener is replaced in addAllViewToList, so only
     * the other twelve ids arrive through this method.
     */
    @OnClick({R.id.text_stb_power, R.id.text_stb_vol_add, R.id.text_stb_vol_sub, R.id.text_stb_back,
            R.id.text_stb_menu, R.id.text_stb_ch_add, R.id.text_stb_up, R.id.text_stb_ok,
            R.id.text_stb_down, R.id.text_stb_right, R.id.text_stb_left, R.id.text_stb_ch_sub, R.id.text_stb_number})
    public void onViewClicked(View view) {
        viewClickEvent(view, "remoteAction_4");
    }
}
