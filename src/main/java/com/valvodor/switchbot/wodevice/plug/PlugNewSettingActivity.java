/*
 * Shows a Wi-Fi plug's settings screens and carries out what they ask for. The fragments report
 * each request to onFragmentInteraction by index. It either swaps in another fragment (looked up
 * by tag, so an existing one is reused), edits or removes the device in the cloud, or sends a
 * command through sendPlugCommand and writes the reply into mItem and the fragment. onBackPressed
 * lets the shown fragment handle back first, closes the screen from the basic fragment, and
 * otherwise restores the settings title before the base class goes back.
 */
package com.valvodor.switchbot.wodevice.plug;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.command_manager.CommandManager;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.union.UnionSceneLogFragment;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.CloudServiceSettingFragment;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.SettingVersionBasicFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of a Wi-Fi plug, hosting PlugBasicSettingFragment. The plug is reached only over IoT:
 * its settings are "WIFI set ..." commands (WoUtils.formatTcpCommand) published to its topic.
 */
public class PlugNewSettingActivity extends SettingBasicActivity implements OnSettingFragmentListener {
    private static final String TAG = "PlugNewSettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(getString(R.string.text_setting));
        // After recreation the fragment manager already holds the basic fragment; reusing it
        // avoids adding a second copy.
        settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("basic");
        if (settingFragment == null) {
            settingFragment = PlugBasicSettingFragment.newInstance(mItem);
        }
        replaceFragment(settingFragment, "basic");
    }

    /**
     * Sends "WIFI type payload" to the plug; the reply text or the failure status goes to callback.
     */
    private void sendPlugCommand(String type, String payload, com.valvodor.switchbot.interfaces.ResultCallback callback) {
        CommandManager commandManager = BaseApplication.Instance().getCommandManager();
        // A fresh random id goes both into the command text and to sendIotMessage with the
        // callback.
        String id = SimpleUtils.getRandomBase62Bytes();
        String cmd = WoUtils.formatTcpCommand(commandManager.getIotSessionId(), id, type, payload);
        commandManager.sendIotMessage(mItem.mPubTopic, cmd, id, callback);
    }

    /**
     * When a fragment already sits under tag, it is shown and the new instance passed in is
     * dropped.
     */
    private void showSettingFragment(String tag, SettingBasicFragment fragment) {
        settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (settingFragment == null) {
            settingFragment = fragment;
        }
        replaceFragment(settingFragment, tag);
    }

    /**
     * Asks for a delay in minutes; when it ends the plug switches to the opposite of its present
     * state (for a plug mIsStatusOff true means on). The plug answers with its delay state, whose
     * field 11 is the end time the fragment counts down to.
     */
    private void setDelay() {
        // For example, with the plug on, action is 2 and the dialog is titled Off.
        int action = mItem.mIsStatusOff ? 2 : 1;
        new MaterialDialog.Builder(this)
                .title(getString(action == 1 ? R.string.text_on : R.string.Off))
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("min", "", (dialog, input) -> {
                    // Empty or non-digit input, such as a sign or a decimal point, closes the
                    // dialog without sending anything.
                    if (TextUtils.isEmpty(input) || !TextUtils.isDigitsOnly(input)) {
                        return;
                    }
                    // For example, input 5 gives 300 seconds and the payload "delay 300 2" for a
                    // plug that is on.
                    long seconds = Long.parseLong(input.toString()) * 60;
                    sendPlugCommand("set", "delay " + seconds + " " + action, new com.valvodor.switchbot.interfaces.ResultCallback() {
                        @Override
                        public void onSuccess(int status, String response) {
                            String[] fields = response.split(" ");
                            // A reply with fewer than 12 space-separated fields, or a non-numeric
                            // field 11, counts as a failure and leaves mItem.delayAction as it
                            // was.
                            if (fields.length < 12 || !TextUtils.isDigitsOnly(fields[11].trim())) {
                                showMessage(R.string.error_try_again);
                                return;
                            }
                            mItem.delayAction = action;
                            // Updates the basic fragment found by tag even when another screen is
                            // in front; 21 is the same index the fragment used to ask for the
                            // delay.
                            SettingBasicFragment basic = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("basic");
                            if (basic != null) basic.updateFragment(21, response, mItem);
                        }

                        @Override
                        public void onFail(int status, String errorMessage) {
                            showMessage(statusMessage(status, mItem.mDeviceMac));
                        }
                    });
                }).show();
    }

    @Override
    public void onFragmentInteraction(int xIndex, String payload, WoDevice item, ResultCallback callback) {
        Logger.i(TAG, "xIndex:" + xIndex + ";payload:" + payload);
        switch (xIndex) {
            case -1:
                onBackPressed();
                break;
            case 2:
                // Each sub screen has its own tag, so returning to one reuses the fragment already
                // made.
                showSettingFragment("pair_hub", CloudServiceSettingFragment.newInstance(mItem));
                break;
            case 5:
                showSettingFragment("version", SettingVersionBasicFragment.newInstance(mItem));
                break;
            case 13:
                // The plug's versions come with its state messages; nothing is read here.
                settingFragment.updateFragment(13, "", mItem);
                break;
            case 14:
                try {
                    JSONObject jo = new JSONObject();
                    // The cloud receives the address without colons, so C0:11:22:33:44:55 becomes
                    // C01122334455; payload is the new name.
                    jo.put("device_mac", mItem.mDeviceMac.replace(":", ""));
                    jo.put("device_name", payload);
                    updateDevice(jo.toString(), callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 16:
                deleteDeviceFromCloud(callback);
                break;
            case 21:
                setDelay();
                break;
            case 38:
                // Only "true", ignoring case, enables; any other payload is read as false.
                postDevice2Cloud(Boolean.parseBoolean(payload), callback);
                break;
            case 160:
                // The log replaces the shown fragment under tag "deviceType"; onBackPressed later
                // puts the settings title back.
                replaceFragment(UnionSceneLogFragment.newInstance(mItem.mDeviceType, mItem.mDeviceMac, "deviceType"), "deviceType");
                initToolbar("Log");
                break;
            case 161: {
                // payload is "set enable B_R" or "set disable B_R": command type, then its value
                String[] parts = payload.split(" ", 2);
                // A split limit of 2 keeps everything after the first space together, so the value
                // may itself contain spaces.
                sendPlugCommand(parts[0], parts[1], new com.valvodor.switchbot.interfaces.ResultCallback() {
                    @Override
                    public void onSuccess(int status, String response) {
                        // mItem records the light setting only after the plug confirms: "R_B" when
                        // enabled, "*" otherwise. RESULT_OK is set for whoever started this
                        // activity.
                        mItem.plugLight = parts[1].startsWith("enable") ? "R_B" : "*";
                        setResult(RESULT_OK);
                        if (callback != null) callback.success("success", mItem);
                    }

                    @Override
                    public void onFail(int status, String errorMessage) {
                        // On failure mItem is left unchanged, and the callback, when given, gets
                        // -1 with the status.
                        showMessage(statusMessage(status, mItem.mDeviceMac));
                        if (callback != null) callback.fail(-1, status);
                    }
                });
                break;
            }
            default:
                // 20 (timer) and 22 (energy usage) have no screen in this app
                showMessage(R.string.wocode_not_supported);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A fragment implementing IOnBackPressed that returns true has handled back itself, and
        // nothing else happens.
        if (fragment instanceof IOnBackPressed && ((IOnBackPressed) fragment).onBackPressed()) {
            return;
        }
        if (fragment instanceof PlugBasicSettingFragment) {
            // From the basic settings fragment, back closes the activity instead of going to the
            // base class.
            finish();
            return;
        }
        // Any other fragment is a sub screen, so the settings title is restored first, undoing
        // titles such as "Log".
        initToolbar(getString(R.string.text_setting));
        super.onBackPressed();
    }
}
