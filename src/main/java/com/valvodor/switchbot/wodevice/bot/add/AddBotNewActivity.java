package com.valvodor.switchbot.wodevice.bot.add;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.BaseBleScanActivity;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.viewmodels.DiscoveredBluetoothDevice;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.bot.BotRenameFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a Bot: scans for Bots (AddBotListFragment lists those not yet stored; a tap on a row's
 * button presses that Bot so the user can tell which it is), then names the chosen one
 * (BotRenameFragment, which answers 1002 with the name) and uploads it with HttpUtils.postDevice,
 * stores it and returns RESULT_OK.
 */
public class AddBotNewActivity extends BaseBleScanActivity implements OnFragmentInteractionListener, OnSettingFragmentListener {
    private static final String TAG = "AddBotNewActivity";
    /**
     * Every scan start in this activity, including restarts after a press, uses this same period.
     */
    private static final long SCAN_PERIOD = 600000L;

    /**
     * Keyed by MAC, so a later advertisement of the same Bot replaces the earlier entry. Entries
     * are kept for the activity's whole life.
     */
    private final Map<String, WoDevice> foundBots = new HashMap<>();
    private AddBotListFragment listFragment;
    private BotRenameFragment renameFragment;
    private WoDevice selectDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bot_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatTextView) findViewById(R.id.toolbar_title)).setText(R.string.text_add_wohand_title);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        listFragment = AddBotListFragment.newInstance();
        // The list is not on the back stack, so Back on it leaves the activity. The rename page is
        // added with addToBackStack, so Back there returns to the list.
        showFragment(listFragment, false);
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        if (addToBackStack) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    /**
     * Only Bots (service data model 'H') go to the list; the list leaves out those already added.
     */
    @Override
    protected void onDeviceDiscovered(DiscoveredBluetoothDevice device) {
        // Advertisements without a scan record are skipped.
        ScanRecord record = device.getScanResult().getScanRecord();
        if (record == null) {
            return;
        }
        byte[] serData = record.getServiceData(WoBleManager.WOFINGER_SERDATA_UUID);
        // Needs at least two bytes of service data. The model is the low 7 bits of the first byte,
        // so its top bit does not affect the match.
        if (serData == null || serData.length < 2 || (serData[0] & 0x7f) != WoDevice.WO_BLE_TYPE_HAND) {
            return;
        }
        WoDevice bot;
        // Advertisements that the WoDevice constructor rejects are dropped silently.
        try {
            bot = new WoDevice(serData, device.getAddress(), device.getRssi(), false);
        } catch (Exception e) {
            return;
        }
        bot.mIsBleScanned = true;
        if (bot.mDeviceName == null || bot.mDeviceName.isEmpty()) {
            // A MAC without colons has 12 hex digits; substring(8) keeps the last 4, giving "Bot "
            // plus those four.
            bot.mDeviceName = "Bot " + bot.mDeviceMac.replace(":", "").substring(8);
        }
        foundBots.put(bot.mDeviceMac, bot);
        // The list is updated on the UI thread and only while its fragment is attached. During
        // renaming, found Bots still go into foundBots.
        runOnUiThread(() -> {
            if (listFragment.isAdded()) {
                listFragment.addScanDevice(bot);
            }
        });
    }

    /**
     * From AddBotListFragment: 1 it is ready (scan), 0 the chosen Bot's MAC (name it), 3 press that
     * Bot; 9002 scans again.
     */
    @Override
    public void onFragmentInteraction(int state, String message) {
        Logger.i(TAG, "onFragmentInteraction " + state + " " + message);
        switch (state) {
            case 1:
            // Both the ready signal and a rescan request start a fresh scan.
            case AddBotListFragment.ON_FRAG_CALL_SCAN:
                startBleScan(SCAN_PERIOD);
                break;
            case 0:
                // message is the Bot's MAC. An unknown MAC is ignored.
                selectDevice = foundBots.get(message);
                if (selectDevice == null) {
                    return;
                }
                // The scan stops before the rename page replaces the list.
                stopBleScan();
                renameFragment = BotRenameFragment.newInstance(selectDevice.mDeviceName, new String[]{"Bot"});
                showFragment(renameFragment, true);
                break;
            case 3: {
                WoDevice bot = foundBots.get(message);
                if (bot == null) {
                    return;
                }
                // Scanning pauses during the press. It restarts on success and on failure, so the
                // list keeps filling either way.
                stopBleScan();
                // Sends the Bot's press packet, as hex, so the user can see which Bot this row
                // belongs to.
                BaseApplication.Instance().getCommandManager().controlBot(bot, SimpleUtils.cmdToHex(bot.newActionREQPacket()), new com.valvodor.switchbot.interfaces.ResultCallback() {
                    @Override
                    public void onSuccess(int status, String response) {
                        runOnUiThread(() -> startBleScan(SCAN_PERIOD));
                    }

                    @Override
                    public void onFail(int status, String errorMessage) {
                        runOnUiThread(() -> {
                            showMessage(statusMessage(status, bot.mDeviceMac));
                            startBleScan(SCAN_PERIOD);
                        });
                    }
                });
                break;
            }
            case 1002:
                // Relies on case 0 having set selectDevice. The rename page that sends 1002 only
                // opens from there.
                selectDevice.mDeviceName = message;
                uploadDevice();
                break;
        }
    }

    private void uploadDevice() {
        HttpUtils.postDevice(selectDevice, new HttpCallBack<Integer>() {
            @Override
            public void start() {
            }

            @Override
            public void success(Integer integer) {
                // On success the upload mark, type, alias and database row are all stored before
                // the activity closes with RESULT_OK.
                selectDevice.isUploaded = true;
                LocalData.getInstance(BaseApplication.getContext()).addDeviceUpload(selectDevice.mDeviceMac);
                LocalData.getInstance(BaseApplication.getContext()).saveDeviceType(selectDevice.mDeviceMac, selectDevice.mDeviceType);
                LocalData.getInstance(BaseApplication.getContext()).saveAlias(selectDevice.mDeviceMac, selectDevice.mDeviceName);
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().insertItems(selectDevice);
                runOnUiThread(() -> {
                    showMessage(R.string.text_add_success);
                    setResult(RESULT_OK);
                    finish();
                });
            }

            @Override
            public void fail(int errorcode, String errorDesp, Throwable e) {
                // 120 shows the name-taken message; any other code is appended to the generic
                // error.
                runOnUiThread(() -> showMessage(errorcode == 120 ? getString(R.string.text_name_existed)
                        : getString(R.string.text_add_error) + ";code:" + errorcode));
            }
        });
    }

    @Override
    public void onFragmentInteraction(int fragmentType, String deviceId, WoDevice item, OnSettingFragmentListener.ResultCallback callback) {
        onFragmentInteraction(fragmentType, deviceId);
    }

    @Override
    public void onFragmentInteraction(int fragmentType, String deviceMac, WoDevice item) {
        onFragmentInteraction(fragmentType, deviceMac);
    }

    @Override
    public void onFragmentInteraction(int fragmentType) {
        onFragmentInteraction(fragmentType, "");
    }

    @Override
    public void onFragmentInteraction(int fragmentType, OnSettingFragmentListener.ResultCallback callback) {
        onFragmentInteraction(fragmentType, "");
    }
}
