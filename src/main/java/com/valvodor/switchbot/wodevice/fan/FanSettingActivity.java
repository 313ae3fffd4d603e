package com.valvodor.switchbot.wodevice.fan;

import android.content.Intent;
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
import com.valvodor.switchbot.union.UnionSceneLogFragment;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.CloudServiceSettingFragment;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicActivity;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.hub.HubAdvancedSettingFragment;
import com.valvodor.switchbot.wodevice.hub.HubInfoSettingFragment;
import com.valvodor.switchbot.wodevice.wobutton.remote.WoButtonPairRemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings screen for the fan device. The device's own fragments (basic, version, initialize) are
 * mixed with hub fragments (info, advanced), and each sub-screen is picked by the index that a
 * fragment reports through onFragmentInteraction.
 */
public class FanSettingActivity extends SettingBasicActivity implements OnSettingFragmentListener {


    private static final String TAG = "FanSettingActivity";
    private static final int REQUEST_PAIR_REMOTE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(getString(R.string.action_settings));
        // The fragment is looked up by tag before a new one is made, so after recreation the
        // restored instance is reused and no second basic fragment is stacked.
        settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag("basic");
        if (null == settingFragment) {
            settingFragment = FanBasicSettingFragment.newInstance(mItem);
        }
        replaceFragment(settingFragment, "basic");
        // The communication type is reset to 0 after the first fragment is in place. Any value
        // left from the base setup is overwritten here.
        mCommunicationType = 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.activity_bot_setting_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            // Every inflated item is forced into the toolbar as text, so the info entry never
            // falls into the overflow menu.
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_info) {
            String tag = "bot_info";
            settingFragment = (SettingBasicFragment) getSupportFragmentManager().findFragmentByTag(tag);
            if (null == settingFragment) {
                settingFragment = HubInfoSettingFragment.newInstance(mItem);
            }
            replaceFragment(settingFragment, tag);
        }
        // The base class still gets the event, so items other than menu_info, such as home or up,
        // are handled there.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFragmentInteraction(int xIndex, String msg, WoDevice item, ResultCallback callback) {
        Logger.i(TAG, "xIndex:" + xIndex + ";payload:" + msg);
        String tag = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        switch (xIndex) {

            case 160: {
                // view log
                replaceFragment(UnionSceneLogFragment.newInstance(item.mDeviceType, item.mDeviceMac, "deviceType"), "deviceType");

                Logger.d("fansetting","ON_FRAG_CALL_VIEW_LOG: ");
                initToolbar("Log");
                break;
            }
            // -1 goes through the same back logic as the system back button, including fragment
            // interception.
            case -1:
                onBackPressed();
                break;
            case 38:
                postDevice2Cloud(Boolean.parseBoolean(msg), callback);
                break;
            case 16:
                deleteDeviceFromCloud(callback);
                break;
            case 2: {
                tag = "pair_hub";
                settingFragment = (SettingBasicFragment) fragmentManager.findFragmentByTag(tag);
                if (null == settingFragment) {
                    settingFragment = CloudServiceSettingFragment.newInstance(mItem);
                }
                replaceFragment(settingFragment, tag);
                break;
            }
            case 6: {
                // The command ids are written over BLE in this order by WriteThread. The success
                // callback pushes extraMsg rather than the received msg to the fragment.
                int[] commands = new int[]{
                        28, 88, 32, 41, 53
                };
                new Thread(new WriteThread(commands, item, new CommunicateCallback() {
                    @Override
                    public void success(String msg) {
                        // Callbacks come from the worker thread, so UI updates are posted to the
                        // main handler.
                        mHandler.post(() -> {
                            settingFragment.updateFragment(6, extraMsg, item);
                        });
                        Logger.i(TAG, "success:" + msg);
                    }

                    @Override
                    public void fail(int command, int errorCode) {
                        Logger.i(TAG, "errorCode:" + errorCode);
                        // The failure path calls onBackPressed and showBleError straight from the
                        // worker thread, with no post to the handler.
                        onBackPressed();
                        showBleError(command);
                    }
                })).start();
                break;
            }
            case 5: {
                tag = "version";
                settingFragment = (SettingBasicFragment) fragmentManager.findFragmentByTag(tag);
                if (null == settingFragment) {
                    settingFragment = FanVersionSettingFragment.newInstance(mItem);
                }
                replaceFragment(settingFragment, tag);
                break;
            }
            case 3:
                Intent pairIntent = new Intent(this, WoButtonPairRemoteActivity.class);
                pairIntent.putExtra("item", item);
                startActivityForResult(pairIntent, REQUEST_PAIR_REMOTE);
                // RESULT_OK is set right away, before the pair activity returns, so the caller
                // reloads even if pairing is cancelled.
                setResult(RESULT_OK);
                break;

            case 42: {
                tag = "advanced";
                settingFragment = (SettingBasicFragment) fragmentManager.findFragmentByTag(tag);
                if (null == settingFragment) {
                    settingFragment = HubAdvancedSettingFragment.newInstance(mItem);
                }
                replaceFragment(settingFragment, tag);
                break;
            }

            case 43: // factory
                tag = "factory";
                settingFragment = (SettingBasicFragment) fragmentManager.findFragmentByTag(tag);
                if (null == settingFragment) {
                    settingFragment = FanInitializeFragment.newInstance(mItem);
                }
                replaceFragment(settingFragment, tag);
                break;

            case 14:
                try {
                    JSONObject jo = new JSONObject();
                    // The MAC is sent without colons, so "AA:BB:CC:DD:EE:FF" becomes
                    // "AABBCCDDEEFF".
                    jo.put("device_mac", mItem.mDeviceMac.replace(":", ""));
                    jo.put("device_name", msg);
                    updateDevice(jo.toString(), callback);
                    // RESULT_OK is set as soon as the request is sent, before the callback reports
                    // how the update went.
                    setResult(RESULT_OK);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 19: {
                // The msg payload is split by the given delimiter string, and the parts are passed
                // to WriteThread with the command list.
                String[] code = WoUtils.woStringSplit(msg, ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR");
                // extraMsg is set to the retry text before the write starts. On success this text,
                // not the device reply, is what the fragment shows.
                extraMsg = getString(R.string.error_try_again);
                int[] commands = new int[]{
                        28, 42, 43, 44, 53, 41
                };
                new Thread(new WriteThread(commands, mItem.mDeviceMac, code, new CommunicateCallback() {
                    @Override
                    public void success(String msg) {
                        mHandler.post(() -> {
                            settingFragment.updateFragment(19, extraMsg, item);
                        });
                    }

                    @Override
                    public void fail(int command, int errorCode) {
                        showBleError(command);
                    }
                })).start();
                break;
            }
            case 13: {
                int[] commands0 = new int[]{
                        28, 32, 41, 30,
                };
                new Thread(new WriteThread(commands0, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String msg) {
                        mHandler.post(() -> {
                            // The reply is shown under index 13. Cases 17 and 18 also report under
                            // 13, so the fragment treats all three replies the same way.
                            settingFragment.updateFragment(13, msg, mItem);
                        });
                    }

                    @Override
                    public void fail(int command, int errorCode) {
                        onBackPressed();
                        showBleError(command);
                    }
                })).start();
                break;
            }
            case 17: {
                // Without Wi-Fi no BLE command is sent and no fragment changes. The method returns
                // right after the message is shown.
                if (!mItem.isWifiStatusConnect()) {
                    showMessage(getString(R.string.net_unconnected));
                    return;
                }
                int[] commands0 = new int[]{
                        28, 36, 30,
                };
                // mItem is replaced by the passed item only after the Wi-Fi check, so the check
                // uses the old item's state.
                this.mItem = item;
                new Thread(new WriteThread(commands0, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String msg) {
                        mHandler.post(() -> {
                            settingFragment.updateFragment(13, msg, mItem);
                        });
                    }

                    @Override
                    public void fail(int command, int errorCode) {
                        showBleError(command);
                    }
                })).start();
                break;
            }
            case 18: {
                if (!mItem.isWifiStatusConnect()) {
                    showMessage(getString(R.string.net_unconnected));
                    return;
                }
                Logger.t(TAG).i("WIFI UPGRADE");
                this.mItem = item;
                int[] commands0 = new int[]{
                        28, 50, 32, 30,
                };
                new Thread(new WriteThread(commands0, mItem.mDeviceMac, new CommunicateCallback() {
                    @Override
                    public void success(String msg) {
                        mHandler.post(() -> {
                            settingFragment.updateFragment(13, msg, mItem);
                        });
                    }

                    @Override
                    public void fail(int command, int errorCode) {
                        // Both dialogs are dismissed on failure, so they must already exist when
                        // this upgrade path runs.
                        mDialog.dismiss();
                        mProgressDialog.dismiss();
                        showBleError(command);
                    }
                })).start();
            }
            break;

            default: {
                // unknown index: show the current fragment again without a tag
                replaceFragment(settingFragment, tag);
                return;
            }
        }
    }


    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed:");
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment gets the first chance to take the back press. Returning true stops all
        // further handling.
        if (currentFragment instanceof IOnBackPressed) {
            boolean isInterupt = ((IOnBackPressed) currentFragment).onBackPressed();
            if (isInterupt) {
                return;
            }
        }

        // Back from the root basic fragment closes the whole activity instead of popping the back
        // stack.
        if (currentFragment instanceof FanBasicSettingFragment) {
            finish();
            return;
        }

        if (currentFragment instanceof IOnBackPressed) {
            // The fragment's onBackPressed is asked a second time. Here a true result finishes the
            // activity rather than only blocking the back press.
            boolean isInterupt = ((IOnBackPressed) currentFragment).onBackPressed();
            if (isInterupt) {
                finish();
                return;
            }
        }

        // The title is set back to the device name before popping, since sub-screens such as the
        // log screen replaced it.
        initToolbar(mItem.mDeviceName);

        super.onBackPressed();
    }

}
