package com.valvodor.switchbot;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.valvodor.remote.ui.RenameDialogFragment;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class WoLinkerSettingActivity extends BaseIotActivity {
    private static final String TAG = "WolinkerSettingActivity";

    /**
     * These fields are filled by the generated binder during ButterKnife.bind and must stay
     * non-private for it to assign them.
     */
    @BindView(R.id.toolbar_title_tv)
    AppCompatTextView mToolbarTitleTv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.device_name_title_tv)
    AppCompatTextView mDeviceNameTitleTv;
    @BindView(R.id.device_name_tv)
    AppCompatTextView mDeviceNameTv;
    @BindView(R.id.device_name_rl)
    CardView mDeviceNameRl;
    @BindView(R.id.divider_view)
    View mDividerView;
    @BindView(R.id.appCompatImageView)
    AppCompatImageView mAppCompatImageView;
    @BindView(R.id.control_color_rl)
    CardView mControlColorRl;
    @BindView(R.id.match_bot_rl)
    CardView mMatchBotRl;
    @BindView(R.id.delete_cloud_bt)
    AppCompatButton mDeleteCloudBt;
    @BindView(R.id.delete_cloud_rl)
    RelativeLayout mDeleteCloudRl;
    @BindView(R.id.remote_setting_card)
    CardView mRemoteSettingCard;

    private MaterialDialog mDialog;
    private WoDevice mItem;
    /**
     * Last colour picked in the wheel, starting at the main theme colour; it seeds the picker each
     * time it opens.
     */
    private int lightColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wolinker_setting);
        // Binding must follow setContentView so the view ids exist in the window.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mToolbar.setTitle("");
        mToolbarTitleTv.setText(getString(R.string.wolink_setting_name));
        setSupportActionBar(mToolbar);
        // Relies on setSupportActionBar just above; without it getSupportActionBar() returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> {
            Logger.d(TAG, "onBackPressed");
            back(false);
        });

        // The caller must pass the device as the "item" extra; a missing extra leaves mItem null
        // and the next lines throw.
        mItem = getIntent().getParcelableExtra("item");
        mDialog = new MaterialDialog.Builder(this)
                .content(R.string.text_loading)
                .progress(true, 0).build();
        // The name shown comes from the local alias stored for this MAC and type, not from the
        // device object passed in.
        mItem.mDeviceName = LocalData.getInstance(this).retAlias(mItem.mDeviceMac, mItem.mDeviceType);
        mDeviceNameTv.setText(mItem.mDeviceName);

        lightColor = getResources().getColor(R.color.main);

        mControlColorRl.setOnClickListener(v -> {
            ColorPickerDialogBuilder
                    .with(this)
                    .setTitle(getString(R.string.choose_color))
                    .initialColor(lightColor)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .alphaSliderOnly()
                    .showColorPreview(true)
                    .setPositiveButton(getString(R.string.str_ok), (dialog, selectedColor, allColors) -> {
                        // Remembered only when confirmed, so cancelling the dialog keeps the
                        // previous starting colour.
                        lightColor = selectedColor;
                        String command = SimpleUtils.colorCommand(selectedColor);
                        mIoTService.IoTPubSetLight(mItem.mPubTopic, command);
                    })
                    .setNegativeButton(getString(R.string.Off), (dialog, which) -> {
                        // The negative button sends the light-off command rather than simply
                        // closing the dialog.
                        mIoTService.IoTPubSetLight(mItem.mPubTopic, getString(R.string.set_hub_off_light));
                    })
                    .build()
                    .show();
        });
        mDeleteCloudBt.setOnClickListener(v -> popUpRemoveDevice(mItem.mDeviceMac));
        mDeviceNameRl.setOnClickListener(v -> showNameAndUpload());
    }

    @Override
    public void onBackPressed() {
        back(false);
    }

    private void showNameAndUpload() {
        Bundle bundle = new Bundle();
        // Only the type "wolinkplus", in any case, is labelled "Hub Plus"; every other type
        // becomes "Hub".
        String deviceType = "wolinkplus".equalsIgnoreCase(mItem.mDeviceType) ? "Hub Plus" : "Hub";
        String[] args = {deviceType};
        // 设置Fragment管理器
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction t = fragmentManager.beginTransaction();
        RenameDialogFragment dialogFragment = RenameDialogFragment.newInstance(mItem.mDeviceName, args);
        dialogFragment.show(t, "fragment_edit_name");
        dialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
            @Override
            public void confirm(String name) {
                // The trimmed name is stored locally and shown before the upload, so the local
                // alias changes even if the server rejects it.
                LocalData.getInstance(WoLinkerSettingActivity.this).saveAlias(mItem.mDeviceMac, name.trim());
                mItem.mDeviceName = name.trim();
                mDeviceNameTv.setText(name.trim());
                uploadLinker(name.trim());
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void uploadLinker(String alias) {
        JSONObject object = new JSONObject();
        try {
            // The server gets the MAC with its colons removed, e.g. "AA:BB:CC" is sent as
            // "AABBCC".
            object.put("device_mac", mItem.mDeviceMac.replace(":", ""));
            object.put("device_name", alias);
            updateDevice(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateDevice(String data) {
        HttpUtils.updateDevice(data, new HttpCallBack<Integer>() {

            @Override
            public void start() {
                mDialog.show();
            }

            @Override
            public void success(Integer integer) {
                mDialog.dismiss();
                showMessage(R.string.text_update);
                setResult(RESULT_OK);
            }

            @Override
            public void fail(int code, String msg, Throwable t) {
                mDialog.dismiss();
                // 120: the name is already in use
                if (code == 120) {
                    showMessage(getString(R.string.text_upload_fail) + " " + getString(R.string.text_name_existed));
                } else if (t != null) {
                    showMessage(getText(R.string.text_upload_fail) + t.getMessage());
                } else {
                    String ret = getString(R.string.text_upload_fail);
                    showMessage(ret + code);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult");
        if (resultCode == RESULT_OK) {
            // Assumes a RESULT_OK reply always carries a non-null "deviceName" extra; otherwise
            // trim() throws.
            String deviceName = data.getStringExtra("deviceName");
            LocalData.getInstance(this).saveAlias(mItem.mDeviceMac, deviceName.trim());
            mItem.mDeviceName = deviceName.trim();
            mDeviceNameTv.setText(deviceName.trim());
            uploadLinker(deviceName.trim());
        }
    }

    void popUpRemoveDevice(final String mac) {
        new MaterialDialog.Builder(this)
                .title(R.string.removeBond)
                .content(R.string.text_confirm_delete)
                .positiveText(R.string.str_ok)
                .negativeText(R.string.str_cancel)
                .onPositive((dialog, which) -> removeDevice(mac))
                .show();
    }

    void removeDevice(final String mac) {
        // Without the IoT service bound, nothing is deleted, neither on the hub account nor in the
        // cloud.
        if (mIoTService == null) {
            Log.e(TAG, "Unable to delete since cannot connect to the service");
            return;
        }
        // The hub account delete is sent before the cloud delete and is not undone if the cloud
        // call fails.
        mIoTService.accountDeleteHub(mac);
        deleteDeviceFromCloud();
    }

    /**
     * The delete flag is ignored: both the back and delete paths return the item and its position
     * with RESULT_OK.
     */
    private void back(boolean delete) {
        Intent intent = new Intent();
        intent.putExtra("item", mItem);
        // The extra key is spelled "postion" in both places and must match the caller; -1 means no
        // position was passed.
        intent.putExtra("postion", getIntent().getIntExtra("postion", -1));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void deleteDeviceFromCloud() {
        HttpUtils.deleteDevice(mItem.mDeviceMac, new HttpCallBack<Integer>() {

            @Override
            public void start() {
                mDialog.show();
            }

            @Override
            public void success(Integer integer) {
                mDialog.dismiss();
                // Leaving is left to the success callback, so a failed cloud delete keeps the user
                // on this screen.
                back(true);
            }

            @Override
            public void fail(int code, String msg, Throwable t) {
                mDialog.dismiss();
                showMessage(R.string.text_delete_cloud_fail);
            }
        });
    }
}
