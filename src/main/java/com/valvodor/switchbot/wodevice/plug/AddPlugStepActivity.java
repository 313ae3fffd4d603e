package com.valvodor.switchbot.wodevice.plug;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.StepsView;
import com.valvodor.switchbot.addactivity.MeterStep2Fragment;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.fragment.HubStep1Fragment;
import com.valvodor.switchbot.fragment.HubStep3Fragment;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SocketThread;
import com.valvodor.switchbot.utils.WoUtils;

/**
 * Adds a plug, or sets its Wi-Fi again (started with the "pkm" extra). The plug has no BLE: in
 * pairing mode it opens its own access point, the phone joins it and talks to the plug over TCP
 * (SocketThread, the network gateway, port 58266). The plug greets with its MAC (12 hex digits)
 * and serial; SSID ("W3") and password ("W4") follow, each answered by the plug ("ERR" in the
 * answer refuses it). Then the plug is uploaded and stored. Pages: 0 pairing guide, 1 name and
 * network, 2 done.
 */
public class AddPlugStepActivity extends BaseActivity implements OnFragmentInteractionListener {
    private static final String TAG = "AddPlugStepActivity";
    /**
     * Separator of the fields in the message of state 3: device name, SSID, then an optional
     * password.
     */
    private static final String PARAM_SPLIT = ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR";

    ViewPager mPager;
    TextView mToolbarTitle;
    Toolbar mToolbar;
    AppBarLayout mAppbar;
    StepsView mStepView;
    RelativeLayout mContentCl;
    LinearLayout mRootLl;

    private HubStep3Fragment mNetFragment;
    private MaterialDialog mDialog;
    private SocketThread mSocket;
    /**
     * Filled in as the steps go: type in onCreate, MAC and IoT topics from the plug's greeting,
     * and the name from state 3 or 4.
     */
    private final WoDevice mDeviceItem = new WoDevice();
    private String mNetKey;
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meter_step);
        ButterKnife.bind(this);
        mToolbarTitle.setText(R.string.switchbot_plug);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mDeviceItem.mDeviceType = WoDevice.WOPLUG_TYPE;
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) return HubStep1Fragment.newInstance("", "");
                // ViewPager can build this page while page 0 is still shown, before any MAC is
                // known. connectSuccess therefore passes the MAC to the fragment again through
                // setState.
                if (position == 1) return HubStep3Fragment.newInstance(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType);
                return MeterStep2Fragment.newInstance("", "");
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                // After the activity is recreated, the adapter can return a fragment the manager
                // restored without calling getItem. The page 1 fragment is therefore captured
                // here, not in getItem.
                Object fragment = super.instantiateItem(container, position);
                if (fragment instanceof HubStep3Fragment) mNetFragment = (HubStep3Fragment) fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        mDialog = new MaterialDialog.Builder(this).content(R.string.communicating).progress(true, 0).cancelable(false).build();
    }

    private void goToPage(int page) {
        mPager.setCurrentItem(page, true);
        mStepView.setCompletedPosition(page).drawView();
    }

    @Override
    public void onBackPressed() {
        // Back moves the pager one page back and leaves the activity only from the first page.
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            goToPage(mPager.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the link to the plug when the screen goes away, so no socket is left open behind
        // it.
        closeSocket();
    }

    private void closeSocket() {
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
    }

    @Override
    public void onFragmentInteraction(int state, String message) {
        Logger.i(TAG, "state:" + state);
        switch (state) {
            case 1:
                connectPlug();
                break;
            case 3: {
                // Name and network can only be sent while the socket opened in state 1 is still
                // running.
                if (mSocket == null || !mSocket.ismRun()) {
                    showMessage(R.string.plug_net_error);
                    return;
                }
                String[] params = WoUtils.woStringSplit(message, PARAM_SPLIT);
                mDeviceItem.mDeviceName = params[0];
                // A message with no third field sends an empty password.
                mPassword = params.length < 3 ? "" : params[2];
                mDialog.show();
                // Only the SSID goes out here. The password follows in messageCallback once the
                // plug answers the SSID command.
                mSocket.send(SocketThread.ID_SET_SSID + params[1]);
                break;
            }
            case 4:
                mDeviceItem.mDeviceName = message;
                uploadPlug();
                break;
            case 5:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /** The plug's own access point hands out its address as the gateway. */
    private String plugAddress() {
        // DhcpInfo.gateway holds the address with its first octet in the low byte, e.g. 0x0104A8C0
        // gives 192.168.4.1. The 0xff masks also undo the sign that >> carries from the top byte.
        int ip = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo().gateway;
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    private void connectPlug() {
        // Drops any earlier connection so that a retry does not leave two sockets to the plug.
        closeSocket();
        mDialog.show();
        mSocket = new SocketThread(plugAddress());
        mSocket.setConnectListener(new SocketThread.ConnectSocketListener() {
            @Override
            public void connectSuccess(String greeting) {
                // The greeting is "MAC serial", separated by whitespace. Only the first 12
                // characters of the first field are used as the MAC.
                String[] fields = greeting.trim().split("\\s+");
                String mac = fields[0].toUpperCase();
                if (mac.length() < 12) {
                    connectFail(new IllegalStateException(greeting));
                    return;
                }
                // Puts a colon after every pair except the last: "A1B2C3D4E5F6" becomes
                // "A1:B2:C3:D4:E5:F6".
                mDeviceItem.mDeviceMac = mac.substring(0, 12).replaceAll("..(?!$)", "$0:");
                // The net key, which names the IoT topics, is the serial. It falls back to the
                // bare MAC if the greeting has no second field.
                mNetKey = fields.length > 1 ? fields[1] : mac.substring(0, 12);
                mDeviceItem.mSubTopic = "switchlink/" + mNetKey + "/link_to_app";
                mDeviceItem.mPubTopic = "switchlink/" + mNetKey + "/app_to_link";
                // Socket callbacks change the UI only through runOnUiThread.
                runOnUiThread(() -> {
                    mDialog.dismiss();
                    goToPage(1);
                    if (mNetFragment != null) {
                        mNetFragment.setState(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType, false);
                    }
                });
            }

            @Override
            public void connectFail(Throwable throwable) {
                Logger.e(TAG, "plug connect fail:" + throwable.getMessage());
                runOnUiThread(() -> {
                    mDialog.dismiss();
                    showMessage(R.string.plug_net_error);
                });
            }

            @Override
            public void close() {
            }

            @Override
            public void messageCallback(String message) {
                Logger.i(TAG, "plug:" + message);
                // Any answer with "ERR" stops the exchange but keeps the socket, so state 3 can be
                // sent again.
                if (message.contains("ERR")) {
                    runOnUiThread(() -> {
                        mDialog.dismiss();
                        showMessage(R.string.net_configured_error);
                    });
                } else if (message.startsWith(SocketThread.ID_SET_SSID)) {
                    mSocket.send(SocketThread.ID_SET_SSID_PW + mPassword);
                } else if (message.startsWith(SocketThread.ID_SET_SSID_PW)) {
                    // The socket is closed before the upload, which goes out over the phone's
                    // normal network.
                    closeSocket();
                    runOnUiThread(() -> {
                        showMessage(R.string.net_configured_ok);
                        if (getIntent().hasExtra("pkm")) {
                            // only the network of a known plug was set again
                            mDialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // The progress dialog stays up here, and uploadPlug's callbacks
                            // dismiss it.
                            uploadPlug();
                        }
                    });
                }
            }
        });
        mSocket.start();
    }

    private void uploadPlug() {
        HttpUtils.postDevice(mDeviceItem, new HttpCallBack<Integer>() {
            @Override
            public void start() {
                runOnUiThread(() -> mDialog.show());
            }

            @Override
            public void success(Integer result) {
                mDeviceItem.isUploaded = true;
                LocalData localData = LocalData.getInstance(AddPlugStepActivity.this);
                // All local records are keyed by the MAC with colons.
                localData.saveAlias(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceName);
                localData.saveNetKey(mDeviceItem.mDeviceMac, mNetKey);
                localData.saveDeviceType(mDeviceItem.mDeviceMac, mDeviceItem.mDeviceType);
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(AddPlugStepActivity.this).useWoDeviceDataDao().insertItems(mDeviceItem);
                runOnUiThread(() -> {
                    mDialog.dismiss();
                    showMessage(R.string.text_add_success);
                    goToPage(2);
                });
            }

            @Override
            public void fail(int code, String s, Throwable throwable) {
                runOnUiThread(() -> {
                    mDialog.dismiss();
                    // Code 120 is shown as a name already in use, on the name page, if that page
                    // exists.
                    if (code == 120 && mNetFragment != null) {
                        mNetFragment.showNameExistTextView();
                    } else {
                        showMessage(getString(R.string.text_add_error) + ";code:" + code);
                    }
                });
            }
        });
    }
}
