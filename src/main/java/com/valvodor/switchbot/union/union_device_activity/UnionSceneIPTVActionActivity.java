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
 * Remote screen for an IPTV device inside a scene. Every key reports its tap through
 * viewClickEvent with the "remoteAction_3" action type.
 */
public class UnionSceneIPTVActionActivity extends UnionSceneBaseRemoteActivity {

    private static final String TAG = "SceneIPTVActionActivity";
    @BindView(R.id.guideline)
    Guideline mGuideline;
    @BindView(R.id.volume_iptv)
    AppCompatTextView mVolumeIptv;
    @BindView(R.id.channel_iptv)
    AppCompatTextView mChannelIptv;
    @BindView(R.id.study_des_tv)
    AppCompatTextView mStudyDesTv;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.text_iptv_back)
    AppCompatTextView mTextIptvBack;
    @BindView(R.id.text_iptv_menu)
    AppCompatTextView mTextIptvMenu;
    @BindView(R.id.text_iptv_power)
    AppCompatImageView mTextIptvPower;
    @BindView(R.id.text_iptv_mute)
    AppCompatImageView mTextIptvMute;
    @BindView(R.id.text_iptv_vol_add)
    AppCompatImageView mTextIptvVolAdd;
    @BindView(R.id.text_iptv_vol_sub)
    AppCompatImageView mTextIptvVolSub;
    @BindView(R.id.text_iptv_number)
    AppCompatTextView mTextIptvNumber;
    @BindView(R.id.text_iptv_ch_add)
    AppCompatImageView mTextIptvChAdd;
    @BindView(R.id.text_iptv_up)
    AppCompatImageView mTextIptvUp;
    @BindView(R.id.text_iptv_ok)
    AppCompatTextView mTextIptvOk;
    @BindView(R.id.text_iptv_down)
    AppCompatImageView mTextIptvDown;
    @BindView(R.id.text_iptv_right)
    AppCompatImageView mTextIptvRight;
    @BindView(R.id.text_iptv_left)
    AppCompatImageView mTextIptvLeft;
    @BindView(R.id.text_iptv_ch_sub)
    AppCompatImageView mTextIptvChSub;
    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_iptvaction);
        ButterKnife.bind(this);
        // An event whose method type is "remoteAction_17" sets item type 2. A remote item with
        // learned keys then overrides that with 1, so the order of these two checks matters.
        if (event.getMethod().getType().equals("remoteAction_17")) {
            mDbItemType = 2;
        }

        if (mRemoteItem != null && !mRemoteItem.keyMap.isEmpty()) {
            mDbItemType = 1;
        }
        // The adapter starts out with empty lists. Each tap on a key from it is sent to
        // onViewClicked, so it follows the same path as the fixed buttons.
        mRecyclerView = findViewById(R.id.recycler_view);

        adapter = new KeyDetailExtensiveRecyclerViewAdapter(this, new ArrayList<>(), new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        }, null);

        mRecyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // This must run after ButterKnife.bind, because it reads the bound key views, and before
        // checkKeyStatus, which relies on mViewList being filled.
        addAllViewToList();
        initToolbar();
        checkKeyStatus();
    }

    @Override
    protected void addAllViewToList() {
        // The digit keys live on a bottom sheet rather than in the activity layout. The sheet is
        // built once here and only shown when the number button is tapped.
        View view = LayoutInflater.from(this).inflate(R.layout.iptv_number_keyboard_layout, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        AppCompatTextView textTv0 = view.findViewById(R.id.text_tv_0);
        AppCompatTextView textTv1 = view.findViewById(R.id.text_tv_1);
        AppCompatTextView textTv2 = view.findViewById(R.id.text_tv_2);
        AppCompatTextView textTv3 = view.findViewById(R.id.text_tv_3);
        AppCompatTextView textTv4 = view.findViewById(R.id.text_tv_4);
        AppCompatTextView textTv5 = view.findViewById(R.id.text_tv_5);
        AppCompatTextView textTv6 = view.findViewById(R.id.text_tv_6);
        AppCompatTextView textTv7 = view.findViewById(R.id.text_tv_7);
        AppCompatTextView textTv8 = view.findViewById(R.id.text_tv_8);
        AppCompatTextView textTv9 = view.findViewById(R.id.text_tv_9);
        // Digits are added in order 0 to 9 ahead of the fixed keys. mViewList is shared with the
        // base class, so this order and the super call at the end belong together.
        mViewList.add(textTv0);
        mViewList.add(textTv1);
        mViewList.add(textTv2);
        mViewList.add(textTv3);
        mViewList.add(textTv4);
        mViewList.add(textTv5);
        mViewList.add(textTv6);
        mViewList.add(textTv7);
        mViewList.add(textTv8);
        mViewList.add(textTv9);
        textTv9.setOnClickListener(v -> viewClickEvent(v,"remoteAction_3"));
        textTv8.setOnClickListener(v -> viewClickEvent(v,"remoteAction_3"));
        textTv7.setOnClickListener(v -> viewClickEvent(v,"remoteAction_3"));
        textTv6.setOnClickListener(v -> viewClickEvent(v,"remoteAction_3"));
        textTv5.setOnClickListener(v -> viewClickEvent(v,"remoteAction_3"));
        textTv4.setOnClickListener(v -> viewClickEvent(v,"remoteAction_3"));
        textTv3.setOnClickListener(v -> viewClickEvent(v,"remoteAction_3"));
        textTv2.setOnClickListener(v -> viewClickEvent(v,"remoteAction_3"));
        textTv1.setOnClickListener(v -> viewClickEvent(v,"remoteAction_3"));
        textTv0.setOnClickListener(v -> viewClickEvent(v,"remoteAction_3"));
        mTextIptvNumber.setOnClickListener(v -> bottomSheetDialog.show());
        // The number button is marked activated up front, since it opens the keypad instead of
        // sending a key itself.
        mTextIptvNumber.setActivated(true);

        // The fixed keys, the menu key among them, are added to mViewList so the base class's
        // per-key handling covers them.
        mViewList.add(mTextIptvMute);
        mViewList.add(mTextIptvPower);
        mViewList.add(mTextIptvVolAdd);
        mViewList.add(mTextIptvVolSub);
        mViewList.add(mTextIptvBack);
        mViewList.add(mTextIptvMenu);
        mViewList.add(mTextIptvChAdd);
        mViewList.add(mTextIptvUp);
        mViewList.add(mTextIptvOk);
        mViewList.add(mTextIptvDown);
        mViewList.add(mTextIptvRight);
        mViewList.add(mTextIptvLeft);
        mViewList.add(mTextIptvChSub);
        super.addAllViewToList();
    }

    /**
     * Fixed keys that are always present in the layout. The digit keys are wired separately in
     * addAllViewToList because they are not part of the activity layout.
     */
    @OnClick({R.id.text_iptv_mute, R.id.text_iptv_power, R.id.text_iptv_vol_add, R.id.text_iptv_vol_sub, R.id.text_iptv_back, R.id.text_iptv_menu, R.id.text_iptv_ch_add, R.id.text_iptv_up, R.id.text_iptv_ok, R.id.text_iptv_down, R.id.text_iptv_right, R.id.text_iptv_left, R.id.text_iptv_ch_sub})
    public void onViewClicked(View view) {
        viewClickEvent(view, "remoteAction_3");
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppCompatTextView toolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The built-in title is hidden, and the custom toolbar_title view shows the name of the
        // event's object instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(event.getObject().getName());
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

}
