package com.valvodor.switchbot;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.ui.RenameDialogFragment;
import com.valvodor.switchbot.UI.NoEventSwitchCompat;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.web.CustomTabActivityHelper;
import com.valvodor.switchbot.web.WebviewFallback;

import java.util.ArrayList;

@Deprecated
public class WoHandSettingActivity extends BaseActivity {
    private static final String TAG = "UploadWohandActivity";
    @BindView(R.id.alexa_item_tv) AppCompatTextView mAlexaItemTv;
    @BindView(R.id.alexa_item_cb) NoEventSwitchCompat mAlexaItemCb;
    @BindView(R.id.all_item_cb) NoEventSwitchCompat mAllItemCb;
    @BindView(R.id.ifttt_tv) AppCompatTextView mIftttTv;
    @BindView(R.id.ifttt_item_cb) NoEventSwitchCompat mIftttItemCb;
    @BindView(R.id.delete_cloud_rl) RelativeLayout mDeleteCloudRl;
    @BindView(R.id.delete_cloud_bt) AppCompatButton mDeleteCloudBt;
    @BindView(R.id.device_name_title_tv) AppCompatTextView mDeviceNameTitleTv;
    @BindView(R.id.device_name_tv) AppCompatTextView mDeviceNameTv;
    @BindView(R.id.device_name_hint_tv) AppCompatTextView mDeviceNameHintTv;
    @BindView(R.id.device_name_rl) CardView mDeviceNameRl;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.btn_cancel) AppCompatButton mBtnCancel;
    @BindView(R.id.alexa_info_iv) AppCompatImageView mAlexaInfoIv;
    @BindView(R.id.ifttt_info_iv) AppCompatImageView mIftttInfoIv;
    @BindView(R.id.toolbar_title_tv) AppCompatTextView mToolbarTitleTv;
    @BindView(R.id.upload_all_rl) RelativeLayout mUploadAllRl;
    @BindView(R.id.syncheck_card) CardView mSyncheckCard;
    @BindView(R.id.alexa_rl) RelativeLayout mAlexaRl;
    @BindView(R.id.ifttt_rl) RelativeLayout mIftttRl;
    @BindView(R.id.divider) View mDivider;
    @BindView(R.id.divider_view) View mDividerView;
    @BindView(R.id.google_home_tv) AppCompatTextView mGoogleHomeTv;
    @BindView(R.id.google_home_item_cb) NoEventSwitchCompat mGoogleHomeItemCb;
    @BindView(R.id.google_info_iv) AppCompatImageView mGoogleInfoIv;
    @BindView(R.id.google_divider) View mGoogleDivider;
    private MaterialDialog mDialog;
    private boolean alexaUploadFlag;
    private boolean iftttUploadFlag;
    private boolean sendFlag;
    private boolean googleHomeUploadFlag;
    private WoDevice mItem;
    private boolean mSynflag;
    private boolean mUploadStateChange;
    private ArrayList<String> plateFormList = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_wohand);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mToolbar.setTitle("");
        mToolbarTitleTv.setText(getString(R.string.wohand_setting_name));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // CANCELED is the default result for any exit that does not go through back().
        setResult(Activity.RESULT_CANCELED);

        mToolbar.setNavigationOnClickListener(v -> {
            Logger.d(TAG, "onBackPressed");
            back();
        });

        mBtnCancel.setOnClickListener(v -> {
            back();
        });

        initListener();
        initData();
        mDialog = new MaterialDialog.Builder(this).content(R.string.text_loading).progress(true, 0).build();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void back() {
        Intent data = new Intent();
        // Every exit returns RESULT_OK with the item and the change flag, even when nothing
        // changed. The "postion" key must match the caller's spelling.
        data.putExtra("item", mItem);
        data.putExtra("synflag", mUploadStateChange);
        data.putExtra("postion", getIntent().getIntExtra("postion", -1));
        setResult(RESULT_OK, data);
        finish();
    }

    private void initData() {
        Intent intent = getIntent();
        mItem = intent.getParcelableExtra("item");
        mSynflag = intent.getBooleanExtra("synflag", false);
        Logger.t(TAG).d("item;" + mItem.toString());
        mDeviceNameTv.setText(mItem.mDeviceName);
        if (mSynflag) {
            mDeleteCloudRl.setVisibility(View.VISIBLE);
        } else {
            mDeleteCloudRl.setVisibility(View.GONE);
        }
        // plateFormList starts with the platforms the device already has, and each matching switch
        // is set without firing its listener, so opening the screen posts nothing to the server.
        if (mItem.platforms.contains("Alexa")) {
            mAlexaItemCb.setCheckedNoEvent(true);
            mAllItemCb.setCheckedNoEvent(true);
            plateFormList.add("Alexa");
        }

        if (mItem.platforms.contains("IFTTT")) {
            mIftttItemCb.setCheckedNoEvent(true);
            mAllItemCb.setCheckedNoEvent(true);
            plateFormList.add("IFTTT");
        }

        if (mItem.platforms.contains("GoogleHome")) {
            mGoogleHomeItemCb.setCheckedNoEvent(true);
            mAllItemCb.setCheckedNoEvent(true);
            plateFormList.add("GoogleHome");
        }
    }

    private void initListener() {
        mAllItemCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mIftttItemCb.setCheckedNoEvent(isChecked);
            mAlexaItemCb.setCheckedNoEvent(isChecked);
            mGoogleHomeItemCb.setCheckedNoEvent(isChecked);
            if (isChecked) {

                // Turning on the "all" switch adds only IFTTT and Alexa, not GoogleHome, even
                // though the GoogleHome switch is turned on with them.
                if (!plateFormList.contains("IFTTT")) {plateFormList.add("IFTTT");}
                if (!plateFormList.contains("Alexa")) {plateFormList.add("Alexa");}
                // mItem.platforms is pointed at the shared list, so every later change to
                // plateFormList changes the item's platforms too.
                mItem.platforms = plateFormList;
                postDevice2Cloud();
            } else {
                plateFormList.remove("IFTTT");
                plateFormList.remove("Alexa");
                // Turning "all" off posts nothing, so the server keeps its old platforms until
                // some other change is uploaded.
                mItem.platforms = plateFormList;
            }
        });

        mIftttItemCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // a device without a saved name has to be named before it is uploaded
            if (isChecked && (!mSynflag || !LocalData.getInstance(WoHandSettingActivity.this)
                    .isSaveAlias(mItem.mDeviceMac))) {
                if (!plateFormList.contains("IFTTT")) {
                    plateFormList.add("IFTTT");
                }
                // The upload flag makes the post-success step open the IFTTT setup dialog once,
                // then reset the flag.
                iftttUploadFlag = true;
                showNameAndUpload();
            } else {

                if (isChecked) {
                    iftttUploadFlag = true;
                    if (!plateFormList.contains("IFTTT")) {plateFormList.add("IFTTT");}
                } else {
                    plateFormList.remove("IFTTT");
                }

                mItem.platforms = plateFormList;
                if (isChecked) {
                    mAllItemCb.setCheckedNoEvent(true);
                } else {
                    // The "all" switch turns off only when the Alexa switch is off too. The
                    // GoogleHome switch is not checked here.
                    if (!mAlexaItemCb.isChecked()) {
                        mAllItemCb.setCheckedNoEvent(false);
                    }
                }

                postDevice2Cloud();
            }
        });

        mAlexaItemCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Logger.t(TAG).d("Alexa call");
            if (isChecked && (!mSynflag || !LocalData.getInstance(WoHandSettingActivity.this)
                    .isSaveAlias(mItem.mDeviceMac))) {
                if (!plateFormList.contains("Alexa")) {plateFormList.add("Alexa");}
                alexaUploadFlag = true;
                showNameAndUpload();
            } else {
                if (isChecked) {
                    alexaUploadFlag = true;
                    if (!plateFormList.contains("Alexa")) {plateFormList.add("Alexa");}
                } else {
                    plateFormList.remove("Alexa");
                }
                mItem.platforms = plateFormList;
                if (isChecked) {
                    mAllItemCb.setCheckedNoEvent(true);
                } else {
                    // Same rule seen from Alexa: "all" turns off only when IFTTT is also off.
                    if (!mIftttItemCb.isChecked()) {
                        mAllItemCb.setCheckedNoEvent(false);
                    }
                }
                postDevice2Cloud();
            }
        });

        mGoogleHomeItemCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && (!mSynflag || !LocalData.getInstance(WoHandSettingActivity.this)
                    .isSaveAlias(mItem.mDeviceMac))) {
                if (!plateFormList.contains("GoogleHome")) {plateFormList.add("GoogleHome");}
                googleHomeUploadFlag = true;
                showNameAndUpload();
            } else {
                if (isChecked) {
                    googleHomeUploadFlag = true;
                    if (!plateFormList.contains("GoogleHome")) {plateFormList.add("GoogleHome");}
                } else {
                    plateFormList.remove("GoogleHome");
                }
                mItem.platforms = plateFormList;
                if (isChecked) {
                    mAllItemCb.setCheckedNoEvent(true);
                } else {
                    // GoogleHome checks only the IFTTT switch before turning "all" off, so "all"
                    // can turn off while Alexa is still on.
                    if (!mIftttItemCb.isChecked()) {
                        mAllItemCb.setCheckedNoEvent(false);
                    }
                }
                postDevice2Cloud();
            }
        });

        mDeviceNameRl.setOnClickListener(v -> {
            reName();
        });

        mDeleteCloudBt.setOnClickListener(v -> new MaterialDialog.Builder(WoHandSettingActivity.this).title(
                R.string.text_remove_device)
                .content(R.string.alert_remove_device_cloud)
                .positiveText(R.string.str_ok)
                .onPositive((dialog, which) -> {
                    // Only IFTTT and Alexa are removed here, so GoogleHome stays in
                    // mItem.platforms, and that item is sent back through back().
                    plateFormList.remove("IFTTT");
                    plateFormList.remove("Alexa");
                    mItem.platforms = plateFormList;
                    deleteDeviceFromCloud();
                })
                                          .negativeText(R.string.str_cancel)
                                          .show());

        mIftttInfoIv.setOnClickListener(v -> new MaterialDialog.Builder(WoHandSettingActivity.this).title(
                R.string.text_ifttt_guide_title)
                .customView(R.layout.dialog_ifttt_guide, true)
                .positiveText(R.string.str_ok)
                .show());

        mAlexaInfoIv.setOnClickListener(v -> {
            Uri uri = new Uri.Builder().scheme("https")
                    .authority(getString(R.string.text_domain))
                    .appendPath(getString(R.string.text_guide_alexa))
                    .build();
            CustomTabsIntent.Builder intent = new CustomTabsIntent.Builder();
            CustomTabActivityHelper.openCustomTab(this, intent.build(), uri, new WebviewFallback());
        });

        mGoogleInfoIv.setOnClickListener(v -> {
            Uri uri = new Uri.Builder().scheme("https")
                    .authority(getString(R.string.text_domain))
                    .appendPath(getString(R.string.text_guide_google_home))
                    .build();
            CustomTabsIntent.Builder intent = new CustomTabsIntent.Builder();
            CustomTabActivityHelper.openCustomTab(this, intent.build(), uri, new WebviewFallback());
        });
    }

    /**
     * After a confirmed rename, the name is saved as the local alias under the device MAC and then
     * uploaded. Cancel changes nothing.
     */
    private void reName() {
        String[] mType = getResources().getStringArray(R.array.switchbot_device_type);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        RenameDialogFragment dialogFragment =
                RenameDialogFragment.newInstance(mItem.mDeviceName, mType);
        dialogFragment.show(transaction, "fragment_edit_name");
        dialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override public void confirm(String name) {
                mItem.mDeviceName = name;
                LocalData.getInstance(WoHandSettingActivity.this).saveAlias(mItem.mDeviceMac, name);
                mDeviceNameTv.setText(name);
                postDevice2Cloud();
            }

            @Override public void cancel() {

            }
        });
    }

    /**
     * Names the device before its first upload. A name that is empty after trimming shows an error
     * and uploads nothing. The name is trimmed before it is stored and shown.
     */
    private void showNameAndUpload() {
        AppCompatEditText nameEt =
                (AppCompatEditText) new MaterialDialog.Builder(WoHandSettingActivity.this).title(R.string.text_name)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .customView(R.layout.dialog_wohand_name, true)
                        .negativeText(R.string.str_cancel)
                        .positiveText(R.string.str_ok)
                        .onPositive((dialog1, which1) -> {
                            String name = ((AppCompatEditText) dialog1.getCustomView().findViewById(R.id.name_et)).getText()
                                    .toString();
                            if (TextUtils.isEmpty(name.trim())) {
                                showMessage(getResources().getString(R.string.text_alert_empty_name));
                                return;
                            }
                            mItem.mDeviceName = name.trim();
                            LocalData.getInstance(WoHandSettingActivity.this)
                                    .saveAlias(mItem.mDeviceMac, name.trim());
                            mDeviceNameTv.setText(name.trim());
                            postDevice2Cloud();
                        })
                        .show()
                        .getCustomView()
                        .findViewById(R.id.name_et);
        // The field is filled after show(), because the custom view is only reachable through the
        // dialog that was shown.
        nameEt.setText(mItem.mDeviceName);
        // The cursor goes to the end of the current name. This needs a non-null mDeviceName.
        nameEt.setSelection(mItem.mDeviceName.length());
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult");
        switch (resultCode) {
            case Activity.RESULT_OK:
                // A RESULT_OK result must carry a "deviceName" extra. data.getStringExtra
                // returning null would make trim() throw.
                String name = data.getStringExtra("deviceName");
                mItem.mDeviceName = name.trim();
                LocalData.getInstance(WoHandSettingActivity.this).saveAlias(mItem.mDeviceMac, name.trim());
                mDeviceNameTv.setText(name.trim());
                postDevice2Cloud();
                break;
            default:
                break;
        }
    }

    private void deleteDeviceFromCloud() {
        HttpUtils.deleteDevice(mItem.mDeviceMac, new HttpCallBack<Integer>() {
            @Override public void start() {
                mDialog.show();
            }

            // Deleting marks the upload state as changed and returns straight to the caller, which
            // receives the result through back().
            @Override public void success(Integer data) {
                mDialog.dismiss();
                mUploadStateChange = true;
                mDeleteCloudRl.setVisibility(View.INVISIBLE);
                showMessage(R.string.text_delete_cloud_success);
                back();
            }

            @Override public void fail(int errorCode, String msg, Throwable error) {
                mDialog.dismiss();
                showMessage(R.string.text_delete_cloud_fail);
            }
        });
    }

    @Override public void onBackPressed() {
        back();
    }

    private void postDevice2Cloud() {
        HttpUtils.postDevice(mItem, new HttpCallBack<Integer>() {
            @Override public void start() {
                mDialog.show();
            }

            @Override public void success(Integer data) {
                // Only a first upload of a device that was not synced before counts as a state
                // change to report to the caller.
                if (!mSynflag) {
                    mUploadStateChange = true;
                }
                LocalData localData = LocalData.getInstance(WoHandSettingActivity.this);
                localData.retDevicePasswordString(mItem.mDeviceMac);
                mDialog.dismiss();
                // After any successful post the device counts as being in the cloud, so the delete
                // option is shown.
                mDeleteCloudRl.setVisibility(View.VISIBLE);
                showMessage(WoHandSettingActivity.this.getString(R.string.text_update));
                // Each platform enabled in this session opens its own setup dialog once, and the
                // flag is cleared before the dialog opens.
                if (iftttUploadFlag) {
                    iftttUploadFlag = false;
                    openIFTTTDialog();
                }

                if (alexaUploadFlag) {
                    alexaUploadFlag = false;
                    openAlexaDialog();
                }

                if (googleHomeUploadFlag) {
                    googleHomeUploadFlag = false;
                    openGoogleHomeDialog();
                }
            }

            @Override public void fail(int errorCode, String msg, Throwable error) {
                sendFlag = false;
                mDialog.dismiss();
                String message = getString(R.string.text_upload_fail);
                // Error code 120 gets the "name exists" message. Otherwise the exception text is
                // shown if there is one, and the server message if not.
                if (errorCode == 120) {
                    showMessage(
                            getString(R.string.text_upload_fail) + " " + getString(R.string.text_name_existed));
                } else if (error != null) {
                    Log.i(TAG, "add error:" + error.getMessage());
                    showMessage(message + ";error:" + error.getMessage());
                } else {
                    showMessage(message + ";code:" + msg);
                }
                // googleHomeUploadFlag is not cleared on failure, so a later successful upload can
                // still open the Google Home dialog.
                iftttUploadFlag = false;
                alexaUploadFlag = false;
            }
        });
    }

    private void openGoogleHomeDialog() {
        new MaterialDialog.Builder(WoHandSettingActivity.this).title(R.string.text_google_home)
                .content(R.string.text_go_google_home_url)
                .onPositive((dialog, which) -> {
                    // The app is opened by its package name. If it cannot be opened,
                    // openAppOr2Play is called with the same package.
                    boolean isOpenGoogleHomeApp = WoUtils.openApp(WoHandSettingActivity.this, "com.google.android.apps.chromecast.app");
                    if (!isOpenGoogleHomeApp) {
                        WoUtils.openAppOr2Play(WoHandSettingActivity.this, "com.google.android.apps.chromecast.app");
                    }
                })
                .negativeText(R.string.str_cancel)
                .positiveText(R.string.text_connect)
                .show();
    }

    private void openAlexaDialog() {
        new MaterialDialog.Builder(WoHandSettingActivity.this).title(R.string.text_alexa)
                .content(R.string.text_go_alexa_url)
                .positiveText(R.string.text_connect)
                .onPositive((dialog, which) -> {
                    Uri uri = new Uri.Builder().scheme("https")
                            .authority(getString(R.string.text_alexa_domain))
                            .appendPath("Weldaza-Inc-SwitchBot")
                            .appendPath("dp")
                            .appendPath("B078S7B2FG")
                            .build();
                    CustomTabsIntent.Builder intent = new CustomTabsIntent.Builder();
                    CustomTabActivityHelper.openCustomTab(this, intent.build(), uri, new WebviewFallback());
                }).negativeText(R.string.str_cancel)
                .positiveText(R.string.enable).show();
    }

    private void openIFTTTDialog() {
        new MaterialDialog.Builder(WoHandSettingActivity.this).title(R.string.text_ifttt)
                .content(R.string.text_open_ifttt_app)
                .positiveText(R.string.text_connect)
                .onPositive((dialog, which) -> {
                    boolean isOpenIftttApp = WoUtils.openApp(WoHandSettingActivity.this, "com.ifttt.ifttt");
                    if (!isOpenIftttApp) {
                        WoUtils.openAppOr2Play(WoHandSettingActivity.this, "com.ifttt.ifttt");
                    }
                }).negativeText(R.string.str_cancel)
                .positiveText(R.string.text_connect).show();
    }
}
