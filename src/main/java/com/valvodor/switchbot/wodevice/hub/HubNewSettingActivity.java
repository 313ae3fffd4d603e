package com.valvodor.switchbot.wodevice.hub;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newMainUI.ui.dashboard.fragment.UnionSceneLogFragment;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class HubNewSettingActivity extends SettingBasicActivity implements OnSettingFragmentListener {
    private static final String TAG = "HubNewSettingActivity";

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        initToolbar(getString(R.string.action_settings));
        FragmentManager parentFragmentManager = getSupportFragmentManager();
        // A fragment restored by the FragmentManager after recreation is reused by its tag rather
        // than built again. This keeps one instance per tag.
        settingFragment = (SettingBasicFragment) parentFragmentManager.findFragmentByTag("basic");
        if (settingFragment == null)
            settingFragment = HubBasicSettingFragment.newInstance(mItem);
        replaceFragment(settingFragment, "basic");
        // An intentType extra of 1 opens the version page on top of the basic page. The basic page
        // is still replaced in first, so back navigation from version returns to it.
        if (getIntent().getIntExtra("intentType", -1) == 1) {
            settingFragment = (SettingBasicFragment) parentFragmentManager.findFragmentByTag("version");
            if (settingFragment == null)
                settingFragment = HubVersionSettingFragment.newInstance(mItem);
            replaceFragment(settingFragment, "version");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        // The menu is cleared first so that repeated inflation does not duplicate the items.
        paramMenu.clear();
        getMenuInflater().inflate(R.menu.activity_bot_setting_menu, paramMenu);
        for (int i = 0; i < paramMenu.size(); i++)
            paramMenu.getItem(i).setShowAsAction(6);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        if (paramMenuItem.getItemId() == R.id.menu_info) {
            settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("bot_info");
            if (settingFragment == null)
                settingFragment = HubInfoSettingFragment.newInstance(mItem);
            replaceFragment(settingFragment, "bot_info");
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed:");
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        boolean handlesBack = fragment instanceof IOnBackPressed;
        // The current fragment gets the first chance to consume back. If it returns true, nothing
        // else happens.
        if (handlesBack && ((IOnBackPressed) fragment).onBackPressed())
            return;
        // The basic page is the root of this screen, so back from it closes the activity instead
        // of popping the stack.
        if (fragment instanceof HubBasicSettingFragment) {
            finish();
            return;
        }
        if (handlesBack && ((IOnBackPressed) fragment).onBackPressed()) {
            finish();
            return;
        }
        // The toolbar title is set for the page that back will reveal. Leaving the log page shows
        // the device name; leaving any other page shows the execute-log title.
        if (fragment instanceof UnionSceneLogFragment) {
            initToolbar(mItem.mDeviceName);
        } else {
            initToolbar(getResources().getString(R.string.text_excute_log));
        }
        super.onBackPressed();
    }

    @Override
    public void onFragmentInteraction(int paramInt, String paramString, WoDevice item, OnSettingFragmentListener.ResultCallback paramResultCallback) {
        Logger.i(TAG, "xIndex:" + paramInt + ";payload:" + paramString);
        FragmentManager fragmentManager = getSupportFragmentManager();
        String str;
        switch (paramInt) {
            // Code -1 from a fragment is treated the same as a back press.
            case -1:
                onBackPressed();
                return;
            case 0:
                str = "advanced";
                this.settingFragment = (SettingBasicFragment) fragmentManager.findFragmentByTag("advanced");
                if (this.settingFragment == null)
                    this.settingFragment = HubAdvancedSettingFragment.newInstance(this.mItem);
                break;
            case 5:
                str = "version";
                this.settingFragment = (SettingBasicFragment) fragmentManager.findFragmentByTag("version");
                if (this.settingFragment == null)
                    this.settingFragment = HubVersionSettingFragment.newInstance(this.mItem);
                break;
            case 6: {
                int[] arrayOfInt2 = {28, 32, 41, 53, 30};
                new Thread(new WriteThread(arrayOfInt2, this.mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String param1String) {
                        // The write thread calls back off the main thread, so the fragment update
                        // is posted through mHandler.
                        HubNewSettingActivity.this.mHandler.post(() -> {
                            settingFragment.updateFragment(6, extraMsg, mItem);
                        });
                        Logger.i(TAG, "success:" + param1String);
                    }

                    @Override
                    public void fail(int param1Int1, int param1Int2) {
                        Logger.i(TAG, "errorCode:" + param1Int2);
                        // On failure the screen first steps back, then the BLE error for the first
                        // error code is shown.
                        HubNewSettingActivity.this.onBackPressed();
                        HubNewSettingActivity.this.showBleError(param1Int1);
                    }
                })).start();
                return;
            }
            case 13:
                new Thread(new WriteThread(new int[]{28, 32, 41, 30}, this.mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String param1String) {
                        HubNewSettingActivity.this.mHandler.post(() -> settingFragment.updateFragment(13, param1String, mItem));
                    }

                    @Override
                    public void fail(int param1Int1, int param1Int2) {
                        HubNewSettingActivity.this.onBackPressed();
                        HubNewSettingActivity.this.showBleError(param1Int1);
                    }
                })).start();
                return;
            case 14: {
                // RESULT_OK (-1) is set before the request so the caller reloads the device even
                // if this screen closes early.
                setResult(-1);
                JSONObject jSONObject = new JSONObject();
                try {
                    // The MAC is sent to the cloud with its colons stripped, for example
                    // "AA:BB:CC" becomes "AABBCC".
                    jSONObject.put("device_mac", this.mItem.mDeviceMac.replace(":", ""));
                    jSONObject.put("device_name", paramString);
                    updateDevice(jSONObject.toString(), paramResultCallback);
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
                return;
            }
            case 160:
                // The view-log page is pushed under the tag "deviceType", and the toolbar switches
                // to the log title.
                replaceFragment(UnionSceneLogFragment.newInstance(this.mItem.mDeviceType, this.mItem.mDeviceMac, "deviceType"), "deviceType");
                Logger.d("hubnew", "ON_FRAG_CALL_VIEW_LOG: " + this.mItem.mDeviceMac);
                initToolbar(getResources().getString(R.string.text_excute_log));
                return;
            case 16:
                deleteDeviceFromCloud(paramResultCallback);
                return;
            case 17:
                // Devices whose wifiVersion is below 17 ignore this request, and no result is set.
                if (this.mItem.wifiVersion < 17)
                    return;
                // The device passed in by the fragment replaces mItem before the write, so the
                // callback reports against the updated item.
                this.mItem = item;
                new Thread(new WriteThread(new int[]{28, 36, 30}, this.mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String param1String) {
                        HubNewSettingActivity.this.mHandler.post(() -> {
                            // The UI is refreshed with code 13, the same code the case 13 and case
                            // 18 callbacks use, not this case's own code 17.
                            settingFragment.updateFragment(13, param1String, mItem);
                        });
                    }

                    @Override
                    public void fail(int param1Int1, int param1Int2) {
                        HubNewSettingActivity.this.showBleError(param1Int1);
                    }
                })).start();
                setResult(-1);
                return;
            case 18:
                // A WiFi upgrade needs the device's WiFi connected. Otherwise only a message is
                // shown and nothing is written.
                if (!this.mItem.isWifiStatusConnect()) {
                    showMessage(getString(R.string.net_unconnected));
                    return;
                }
                this.mItem = item;
                Logger.t(TAG).i("WIFI UPGRADE");
                new Thread(new WriteThread(new int[]{28, 50, 41, 32, 30}, this.mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String param1String) {
                        HubNewSettingActivity.this.mHandler.post(() -> {
                            settingFragment.updateFragment(13, param1String, mItem);
                        });
                    }

                    @Override
                    public void fail(int param1Int1, int param1Int2) {
                        // On failure both dialogs are dismissed before the error is shown. No back
                        // navigation happens here, unlike cases 6, 13 and 19.
                        HubNewSettingActivity.this.mDialog.dismiss();
                        HubNewSettingActivity.this.mProgressDialog.dismiss();
                        HubNewSettingActivity.this.showBleError(param1Int1);
                    }
                })).start();
                setResult(-1);
                return;
            case 19: {
                // The payload is split on this separator string before it is handed to the write
                // thread together with the command sequence.
                String[] payloadParts = WoUtils.woStringSplit(paramString, ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR");
                // extraMsg is preset to the retry text. That text is what the fragment receives
                // when the write succeeds.
                this.extraMsg = getString(R.string.error_try_again);
                new Thread(new WriteThread(new int[]{28, 42, 43, 44, 53, 41}, this.mItem.mDeviceMac, payloadParts, new CommunicateCallback() {
                    @Override
                    public void success(String param1String) {
                        HubNewSettingActivity.this.mHandler.post(() -> {
                            settingFragment.updateFragment(19, extraMsg, mItem);
                        });
                    }

                    @Override
                    public void fail(int param1Int1, int param1Int2) {
                        HubNewSettingActivity.this.showBleError(param1Int1);
                        HubNewSettingActivity.this.onBackPressed();
                    }
                })).start();
                return;
            }
            default:
                str = null;
                break;
        }
        // Only the cases that break out of the switch reach this line. The default case passes a
        // null tag together with whatever fragment is currently stored in settingFragment.
        replaceFragment(this.settingFragment, str);
    }
}
