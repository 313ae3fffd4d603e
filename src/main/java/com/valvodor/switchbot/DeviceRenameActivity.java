package com.valvodor.switchbot;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.valvodor.remote.utils.Utils;

/**
 * Screen for building a device name from room, type and index labels, or typing one; returns it as
 * the "deviceName" extra with RESULT_OK.
 */
@Deprecated public class DeviceRenameActivity extends BaseActivity {

  @BindView(R.id.about_toolbar_title) AppCompatTextView mToolbarTitleTv;

  @BindView(R.id.toolbar_Hublist) Toolbar mToolbar;

  @BindView(R.id.name_et) AppCompatEditText mNameEt;

  @BindView(R.id.room_tv) AppCompatTextView mRoomTv;

  @BindView(R.id.room_flex_box_layout) FlexboxLayout mRoomFlexBoxLayout;

  @BindView(R.id.type_tv) AppCompatTextView mTypeTv;

  @BindView(R.id.type_flex_box_layout) FlexboxLayout mTypeFlexBoxLayout;

  @BindView(R.id.index_tv) AppCompatTextView mIndexTv;

  @BindView(R.id.index_flex_box_layout) FlexboxLayout mIndexFlexBoxLayout;

  @BindView(R.id.des_tv) AppCompatTextView mDesTv;

  private static final String TAG = "HubSettingActivity";

  private Toast mToast;

  private static final int REQEST_WOLINK = 100;
  private static final int REQEST_TIMER = 101;

  private MaterialDialog mDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_device_rename);
    ButterKnife.bind(this);
    mToolbar.setTitle("");
    mToolbarTitleTv.setText(getString(R.string.text_rename));
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    // Default result is cancelled, so leaving by back or the toolbar arrow returns no name; only
    // back() sets RESULT_OK.
    setResult(RESULT_CANCELED);
    mToolbar.setNavigationOnClickListener(v -> {
      onBackPressed();
    });
    Intent intent = getIntent();
    Bundle bundle = intent.getBundleExtra("bundle");
    String name = intent.getStringExtra("deviceName");
    // The caller must pass a "bundle" extra holding a "device_type" string array; without either,
    // this throws before the screen is shown.
    String[] type = bundle.getStringArray("device_type");
    String[] rooms = getResources().getStringArray(R.array.room_type);
    String[] index = { "1", "2", "3" };
    bindArrayToLabel(rooms, mRoomFlexBoxLayout);
    bindArrayToLabel(index, mIndexFlexBoxLayout);
    bindArrayToLabel(type, mTypeFlexBoxLayout);
    mNameEt.setText("");
    mDialog = new MaterialDialog.Builder(this).content(R.string.text_loading).progress(true, 0).build();
    // The incoming name is shown as is until a label is tapped, which replaces it with the
    // generated name.
    mNameEt.setText(name);
  }

  /**
   * Adds one selectable label per array entry; an empty array leaves the group with no labels.
   */
  private void bindArrayToLabel(String[] labels, FlexboxLayout flexboxLayout) {
    for (String label : labels) {
      TextView v = createNewFlexItemTextView(label, flexboxLayout);
      flexboxLayout.addView(v);
    }
  }

  private TextView createNewFlexItemTextView(String text, FlexboxLayout flexboxLayout) {
    TextView textView = new TextView(this);
    textView.setGravity(Gravity.CENTER);
    textView.setText(text);
    textView.setTextColor(getResources().getColorStateList(R.color.selector_label));
    textView.setBackgroundResource(R.drawable.selector_label);
    // Each group allows at most one selection: tapping a selected label clears it, tapping another
    // deselects all siblings first.
    textView.setOnClickListener(v -> {
      Log.e(TAG, "text");
      if (v.isSelected()) {
        v.setSelected(false);
        // An empty tag marks the group as having no selection, so it adds nothing to the generated
        // name.
        flexboxLayout.setTag("");
        updateName();
        return;
      } else {
        int count = flexboxLayout.getChildCount();
        for (int i = 0; i < count; i++) {
          View c = flexboxLayout.getChildAt(i);
          c.setSelected(false);
        }
        v.setSelected(true);
        // the layout's tag holds the currently selected label text
        flexboxLayout.setTag(((TextView) v).getText().toString());
        updateName();
      }
    });
    int pd_V = Utils.dpToPixel(this, 6);
    int pd_H = Utils.dpToPixel(this, 12);
    ViewCompat.setPaddingRelative(textView, pd_H, pd_V, pd_H, pd_V);
    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
    int lr_m = Utils.dpToPixel(this, 6);
    int tb_m = Utils.dpToPixel(this, 5);
    params.setMargins(lr_m, tb_m, lr_m, tb_m);
    textView.setLayoutParams(params);
    return textView;
  }

  /**
   * Joins the selected room, type and index with no separator, e.g. room "Bed", type "Light",
   * index "2" gives "BedLight2"; a group with no tag yet counts as empty.
   */
  private void updateName() {
    String tag1 = mRoomFlexBoxLayout.getTag() != null ? (String) mRoomFlexBoxLayout.getTag() : "";
    String tag2 = mTypeFlexBoxLayout.getTag() != null ? (String) mTypeFlexBoxLayout.getTag() : "";
    String tag3 = mIndexFlexBoxLayout.getTag() != null ? (String) mIndexFlexBoxLayout.getTag() : "";
    String name = tag1 + tag2 + tag3;
    // Overwrites whatever the user typed; the cursor is moved to the end so typing continues after
    // the generated text.
    mNameEt.setText(name.trim());
    mNameEt.setSelection(mNameEt.getText().length());
  }


  @Override public boolean onCreateOptionsMenu(Menu menu) {
    menu.clear();
    getMenuInflater().inflate(R.menu.menu_config, menu);
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.confirm_item) {
      saveItem();
    }
    // The super call still runs after saving, so other items such as home go through the default
    // handling.
    return super.onOptionsItemSelected(item);
  }

  private void saveItem() {
    // A name that is empty or only whitespace is refused with a message and the screen stays open.
    if (TextUtils.isEmpty(mNameEt.getText().toString().trim())) {
      showMessage(R.string.text_alert_empty_name);
      return;
    }
    back();
  }

  private void back() {
    Intent intent = new Intent();
    intent.putExtra("deviceName", mNameEt.getText().toString().trim());
    setResult(RESULT_OK, intent);
    finish();
  }
}
