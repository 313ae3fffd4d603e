package com.valvodor.switchbot.union.union_device_activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.ArrayList;

/**
 * TV action picker for a scene: the user taps a TV remote key and the base class records it as the
 * scene action.
 */
public class UnionSceneTVActionActivity extends UnionSceneBaseRemoteActivity {

    private static final String TAG = "UnionSceneTVActionActivity";

    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;
    @BindView(R.id.text_tv_power)
    AppCompatImageView mTextTvPower;
    @BindView(R.id.text_tv_mute)
    AppCompatImageView mTextTvMute;
    @BindView(R.id.text_tv_vol_add)
    AppCompatImageView mTextTvVolAdd;
    @BindView(R.id.text_tv_vol_sub)
    AppCompatImageView mTextTvVolSub;
    @BindView(R.id.text_tv_back)
    AppCompatTextView mTextTvBack;
    @BindView(R.id.text_tv_menu)
    AppCompatTextView mTextTvMenu;
    @BindView(R.id.text_tv_input_tv)
    AppCompatTextView mTextTvInputTv;
    @BindView(R.id.text_tv_number)
    AppCompatTextView mTextTvNumber;
    @BindView(R.id.text_tv_ch_add)
    AppCompatImageView mTextTvChAdd;
    @BindView(R.id.text_tv_ch_sub)
    AppCompatImageView mTextTvChSub;
    @BindView(R.id.text_tv_up)
    AppCompatImageView mTextTvUp;
    @BindView(R.id.text_tv_ok)
    AppCompatTextView mTextTvOk;
    @BindView(R.id.text_tv_down)
    AppCompatImageView mTextTvDown;
    @BindView(R.id.text_tv_right)
    AppCompatImageView mTextTvRight;
    @BindView(R.id.text_tv_left)
    AppCompatImageView mTextTvLeft;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    BottomSheetDialog mDialogSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_tvaction);
        ButterKnife.bind(this);
        // Without an event there is nothing to name the toolbar or record, so the screen closes
        // before any view setup that reads event.
        if (event == null) {
            WoUtils.logInstalBugAndFirebase("UnionSceneTVActionActivity NoUnionEvent!");
            finish();
            return;
        }
        mRecyclerView = findViewById(R.id.recycler_view);
        // Clicks on extra learned keys in the grid go through the same onViewClicked path as the
        // fixed buttons.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(this, new ArrayList<>(),
                new ArrayList<>(), view -> UnionSceneTVActionActivity.this.onViewClicked(view),
                null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        initView();
        initToolbar();
    }

    void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppCompatTextView toolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just called
        // with the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(event.getObject().getName());
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    void initView() {
        // The number pad is inflated with no parent because it becomes the bottom sheet's content,
        // not part of the activity layout.
        View myView =
                LayoutInflater.from(this).inflate(R.layout.tv_number_keyboard_layout, null);
        AppCompatTextView mTextTVBtn8 = myView.findViewById(R.id.text_tv_8);
        AppCompatTextView mTextTVBtn7 = myView.findViewById(R.id.text_tv_7);
        AppCompatTextView mTextTVBtn6 = myView.findViewById(R.id.text_tv_6);
        AppCompatTextView mTextTVBtn5 = myView.findViewById(R.id.text_tv_5);
        AppCompatTextView mTextTVBtn4 = myView.findViewById(R.id.text_tv_4);
        AppCompatTextView mTextTVBtn3 = myView.findViewById(R.id.text_tv_3);
        AppCompatTextView mTextTVBtn2 = myView.findViewById(R.id.text_tv_2);
        AppCompatTextView mTextTVBtn1 = myView.findViewById(R.id.text_tv_1);
        AppCompatTextView mTextTVBtn0 = myView.findViewById(R.id.text_tv_0);
        AppCompatTextView mTextTVBtn9 = myView.findViewById(R.id.text_tv_9);
        AppCompatTextView mTextTVBtn10 = myView.findViewById(R.id.text_tv_10);
        AppCompatTextView mTextTVBtn11 = myView.findViewById(R.id.text_tv_11);
        AppCompatTextView mTextTVBtn12 = myView.findViewById(R.id.text_tv_12);
        mViewList.add(mTextTvMute);
        mViewList.add(mTextTvPower);
        mViewList.add(mTextTvVolAdd);
        mViewList.add(mTextTvVolSub);
        mViewList.add(mTextTvBack);
        mViewList.add(mTextTvMenu);
        mViewList.add(mTextTvChAdd);
        mViewList.add(mTextTvChSub);
        mViewList.add(mTextTvUp);
        mViewList.add(mTextTvOk);
        mViewList.add(mTextTvDown);
        mViewList.add(mTextTvRight);
        mViewList.add(mTextTvLeft);
        mViewList.add(mTextTvInputTv);

        // Method types "2" and "16" hide keys 10 to 12 and the input button; they are still added
        // to mViewList below.
        if (event.getMethod().getType().equals("2")
                || event.getMethod().getType().equals("16")) {
            mTextTVBtn10.setVisibility(View.GONE);
            mTextTVBtn11.setVisibility(View.GONE);
            mTextTVBtn12.setVisibility(View.GONE);
            mTextTvInputTv.setVisibility(View.GONE);
        }

        // Reuses an existing sheet if initView runs again, replacing only its content.
        if (mDialogSheet == null) {
            mDialogSheet = new BottomSheetDialog(this);
        }
        mDialogSheet.setContentView(myView);
        mViewList.add(mTextTVBtn0);
        mViewList.add(mTextTVBtn1);
        mViewList.add(mTextTVBtn2);
        mViewList.add(mTextTVBtn3);
        mViewList.add(mTextTVBtn4);
        mViewList.add(mTextTVBtn5);
        mViewList.add(mTextTVBtn6);
        mViewList.add(mTextTVBtn7);
        mViewList.add(mTextTVBtn8);
        mViewList.add(mTextTVBtn9);
        mViewList.add(mTextTVBtn10);
        mViewList.add(mTextTVBtn11);
        mViewList.add(mTextTVBtn12);

        // Number keys call viewClickEvent directly, which also closes the sheet before recording
        // the key.
        mTextTVBtn9.setOnClickListener(this::viewClickEvent);
        mTextTVBtn1.setOnClickListener(this::viewClickEvent);
        mTextTVBtn2.setOnClickListener(this::viewClickEvent);
        mTextTVBtn3.setOnClickListener(this::viewClickEvent);
        mTextTVBtn4.setOnClickListener(this::viewClickEvent);
        mTextTVBtn5.setOnClickListener(this::viewClickEvent);
        mTextTVBtn6.setOnClickListener(this::viewClickEvent);
        mTextTVBtn7.setOnClickListener(this::viewClickEvent);
        mTextTVBtn8.setOnClickListener(this::viewClickEvent);
        mTextTVBtn0.setOnClickListener(this::viewClickEvent);
        mTextTVBtn10.setOnClickListener(this::viewClickEvent);
        mTextTVBtn11.setOnClickListener(this::viewClickEvent);
        mTextTVBtn12.setOnClickListener(this::viewClickEvent);

        mTextTvNumber.setOnClickListener(view -> {
            mDialogSheet.show();
        });
        // The number button is always marked active, whatever keys are learned.
        mTextTvNumber.setActivated(true);

        Logger.i(TAG, "onCreateView");
        // Must follow all mViewList additions so the base class sees every key view, including the
        // number pad.
        super.addAllViewToList();
        // Type "remoteAction_16" picks item type 2, but a non-empty key map below overrides it to
        // 1.
        if (event.getMethod().getType().equals("remoteAction_16")) {
            mDbItemType = 2;
        }
        // 非空对象且map非空
        if (mRemoteItem != null && !mRemoteItem.keyMap.isEmpty()) {
            mDbItemType = 1;
        }
        // map非空
        if (mRemoteItem != null && !mRemoteItem.keyMap.isEmpty()) {
            mDbItemType = 1;
        }
        Logger.i(TAG, "mDbItemType:" + mDbItemType);
        // Runs last, after mDbItemType is settled, since key status depends on it.
        checkKeyStatus();

    }

    /**
     * These raw ids are the resource ids of the fixed TV buttons; changing the layout ids without
     * updating this list leaves buttons unwired.
     */
    @OnClick({2131363886, 2131363889, 2131363892, 2131363893, 2131363879, 2131363885, 2131363887, 2131362493,
            2131363880, 2131363881, 2131363891, 2131363888, 2131363882, 2131363890, 2131363884, 2131363883})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }

    void viewClickEvent(View view) {
        // Closes the number sheet on any key press, so picking a digit returns straight to the
        // main screen.
        if (mDialogSheet != null) {
            mDialogSheet.dismiss();
        }
        Logger.i(TAG, "Remote TAG is: " + view.getTag());
        // Always records with "remoteAction_2", whatever method type the event carries.
        super.viewClickEvent(view, "remoteAction_2");
    }
}
