package com.valvodor.switchbot.union.union_device_activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.ArrayList;

/**
 * Scene action screen for a light remote; shared behaviour such as mViewList, event, mRemoteItem
 * and viewClickEvent comes from UnionSceneBaseRemoteActivity.
 */
public class UnionSceneLightRemoteActionActivity extends UnionSceneBaseRemoteActivity {
  private static final String TAG = "UnionSceneLightRemoteActionActivity";

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.toolbar_title)
  AppCompatTextView mToolbarTitle;
  @BindView(R.id.light_on_tv)
  AppCompatTextView mLightOnTv;
  @BindView(R.id.light_off_tv)
  AppCompatTextView mLightOffTv;
  @BindView(R.id.mode_tv)
  AppCompatTextView mModeTv;
  @BindView(R.id.setting_tv)
  AppCompatTextView mSettingTv;
  @BindView(R.id.brightness_sub_iv)
  AppCompatImageView mBrightnessSubIv;
  @BindView(R.id.brightness_add_iv)
  AppCompatImageView mBrightnessAddIv;
  @BindView(R.id.color_temperature_sub_iv)
  AppCompatImageView mColorTemperatureSubIv;
  @BindView(R.id.color_temperature_add_iv)
  AppCompatImageView mColorTemperatureAddIv;
  @BindView(R.id.timer_sub_iv)
  AppCompatImageView mTimerSubIv;
  @BindView(R.id.timer_add_iv)
  AppCompatImageView mTimerAddIv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_union_scene_light_remote_action);
    // With no event the screen has nothing to edit, so the failure is logged and the activity
    // closes before any view setup runs.
    if (event == null) {
      WoUtils.logInstalBugAndFirebase(TAG + " NoUnionEvent!");
      finish();
      return;
    }
    mRecyclerView = findViewById(R.id.recycler_view);
    // The adapter starts with empty lists and forwards item clicks to onViewClicked, the same
    // handler as the fixed keys.
    adapter = new KeyDetailExtensiveRecyclerViewAdapter(UnionSceneLightRemoteActionActivity.this, new ArrayList<>(), new ArrayList<>(), this::onViewClicked, null);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    // Binding happens after setContentView and before initView, which reads the bound fields into
    // mViewList.
    ButterKnife.bind(this);
    initView();
    // initToolbar reads event, which is non-null here because of the early return above.
    initToolbar();
  }

  private void initToolbar(){
    Toolbar toolbar = findViewById(R.id.toolbar);
    AppCompatTextView title = findViewById(R.id.toolbar_title);
    setSupportActionBar(toolbar);
    // The built-in title is hidden because the name is shown in the custom toolbar_title view.
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    title.setText(event.getObject().getName());
    if(toolbar != null){
      toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
  }

  void initView(){
    // The order of mViewList is the order the fixed keys are handed to addAllViewToList.
    mViewList.add(mLightOnTv);
    mViewList.add(mLightOffTv);
    mViewList.add(mModeTv);
    mViewList.add(mSettingTv);
    mViewList.add(mBrightnessSubIv);
    mViewList.add(mBrightnessAddIv);
    mViewList.add(mColorTemperatureSubIv);
    mViewList.add(mColorTemperatureAddIv);
    mViewList.add(mTimerSubIv);
    mViewList.add(mTimerAddIv);
    super.addAllViewToList();
    // A method type of "remoteAction_27" sets mDbItemType to 2, but a non-empty key map below
    // overrides it with 1.
    if(event.getMethod().getType().equals("remoteAction_27")) {
      mDbItemType = 2;
    }
    // mRemoteItem may be null; the null check comes before keyMap is read.
    if (mRemoteItem != null && !mRemoteItem.keyMap.isEmpty()) {
      mDbItemType = 1;
    }
    checkKeyStatus();
  }

  @OnClick({
          R.id.light_on_tv, R.id.light_off_tv,
          R.id.mode_tv, R.id.setting_tv,
          R.id.brightness_sub_iv, R.id.brightness_add_iv,
          R.id.color_temperature_sub_iv, R.id.color_temperature_add_iv,
          R.id.timer_sub_iv, R.id.timer_add_iv })
  public void onViewClicked(View view) {
    // Every key on this screen goes through viewClickEvent with the same "remoteAction_14" type;
    // the pressed view is what tells the keys apart.
    viewClickEvent(view, "remoteAction_14");
  }
}
