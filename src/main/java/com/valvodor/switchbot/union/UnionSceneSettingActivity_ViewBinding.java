package com.valvodor.switchbot.union;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.RecyclerViewEmptySupport;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

/**
 * Binds the views of UnionSceneSettingActivity to its fields and clears them again in unbind;
 * every view is required, so a missing id or wrong type fails at bind time.
 */
public class UnionSceneSettingActivity_ViewBinding implements Unbinder {
  private UnionSceneSettingActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs.
   */
  public UnionSceneSettingActivity_ViewBinding(UnionSceneSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnionSceneSettingActivity_ViewBinding(UnionSceneSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name only shapes that error message.
    target.mToolbarTitleMain = Utils.findRequiredViewAsType(source, R.id.toolbar_title_main, "field 'mToolbarTitleMain'", AppCompatTextView.class);
    target.mToolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbarMain'", Toolbar.class);
    target.mUnionRenameBtn = Utils.findRequiredViewAsType(source, R.id.union_rename_btn, "field 'mUnionRenameBtn'", AppCompatImageView.class);
    target.mConditionRecyclerView = Utils.findRequiredViewAsType(source, R.id.condition_recycler_view, "field 'mConditionRecyclerView'", RecyclerViewEmptySupport.class);
    target.mActionRecyclerView = Utils.findRequiredViewAsType(source, R.id.action_recycler_view, "field 'mActionRecyclerView'", RecyclerViewEmptySupport.class);
    target.mAddConditionBtn = Utils.findRequiredViewAsType(source, R.id.add_condition_btn, "field 'mAddConditionBtn'", AppCompatImageView.class);
    target.mAddActionBtn = Utils.findRequiredViewAsType(source, R.id.add_action_btn, "field 'mAddActionBtn'", AppCompatImageView.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", TextView.class);
    target.mDeleteSceneView = Utils.findRequiredViewAsType(source, R.id.delete_scene_view, "field 'mDeleteSceneView'", TextViewSettingItemView.class);
    target.mSetConditionRelationIv = Utils.findRequiredViewAsType(source, R.id.set_condition_relation_iv, "field 'mSetConditionRelationIv'", AppCompatImageView.class);
    target.mAppCompatTextView6 = Utils.findRequiredViewAsType(source, R.id.appCompatTextView6, "field 'mAppCompatTextView6'", AppCompatTextView.class);
    target.mSceneGuideText = Utils.findRequiredViewAsType(source, R.id.scene_guide_text, "field 'mSceneGuideText'", TextView.class);
    target.mConditionEmptyConstrainlayout = Utils.findRequiredViewAsType(source, R.id.condition_empty_constrainlayout, "field 'mConditionEmptyConstrainlayout'", ConstraintLayout.class);
    target.mActionRecyclerEmptyConstrainlayout = Utils.findRequiredViewAsType(source, R.id.action_recycler_empty_constrainlayout, "field 'mActionRecyclerEmptyConstrainlayout'", ConstraintLayout.class);
    target.mSettingTimeView = Utils.findRequiredViewAsType(source, R.id.setting_time_view, "field 'mSettingTimeView'", TextViewSettingItemView.class);
    target.mIsAlertView = Utils.findRequiredViewAsType(source, R.id.is_alert_view, "field 'mIsAlertView'", CheckSettingItemView.class);
    target.mSettingTestView = Utils.findRequiredViewAsType(source, R.id.setting_test_view, "field 'mSettingTestView'", TextViewSettingItemView.class);
    target.mSettingCloudServiceView = Utils.findRequiredViewAsType(source, R.id.setting_cloud_service_view, "field 'mSettingCloudServiceView'", TextViewSettingItemView.class);
  }

  @Override
  public void unbind() {
    // One-shot: a second unbind throws rather than silently doing nothing.
    UnionSceneSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object may still be
    // referenced.
    target.mToolbarTitleMain = null;
    target.mToolbarMain = null;
    target.mUnionRenameBtn = null;
    target.mConditionRecyclerView = null;
    target.mActionRecyclerView = null;
    target.mAddConditionBtn = null;
    target.mAddActionBtn = null;
    target.mView = null;
    target.mDeleteSceneView = null;
    target.mSetConditionRelationIv = null;
    target.mAppCompatTextView6 = null;
    target.mSceneGuideText = null;
    target.mConditionEmptyConstrainlayout = null;
    target.mActionRecyclerEmptyConstrainlayout = null;
    target.mSettingTimeView = null;
    target.mIsAlertView = null;
    target.mSettingTestView = null;
    target.mSettingCloudServiceView = null;
  }
}
