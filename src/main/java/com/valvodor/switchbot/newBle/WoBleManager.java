/*
 * Drives a single GATT link through a fixed order: connectGatt, service discovery, switching on TX
 * notifications, then one written command and its answer at a time. Each Android callback triggers
 * the next step. A 15 s connect timeout lasts until notifications are confirmed, and an 8 s
 * response timeout covers each command. State fields are volatile because the Bluetooth binder
 * thread, main-thread timers and callers all touch them, and connect and teardown are
 * synchronized. Every BleCallback event is posted to the main looper, and disConnectDevice clears
 * the callback so that a closed link reports nothing further.
 */
package com.valvodor.switchbot.newBle;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.UUID;

/**
 * The one BLE link to a device. The device advertises WOFINGER_SERVICE_UUID (its state in the
 * service data under WOFINGER_SERDATA_UUID) and offers that service over GATT: a command is a
 * request packet (WoCommand.newReqPacket: 0x57, command, key, payload) written to the RX
 * characteristic, and the device answers with a notification on the TX characteristic whose
 * first byte is the status (WoCommand.WOCODE_RESP_STATUS_*). One command is answered at a time.
 * BleCallback events are delivered on the main thread.
 */
public class WoBleManager {
    private static final String TAG = "WoBleManager";

    public static final UUID WOFINGER_SERVICE_UUID = UUID.fromString("8d3b0001-5e2c-4a61-9b0f-2c7d57c40a11");
    public static final UUID WOFINGER_RX_CHAR_UUID = UUID.fromString("8d3b0002-5e2c-4a61-9b0f-2c7d57c40a11");
    public static final UUID WOFINGER_TX_CHAR_UUID = UUID.fromString("8d3b0003-5e2c-4a61-9b0f-2c7d57c40a11");
    public static final ParcelUuid WOFINGER_SERVICE_PARCEL_UUID = new ParcelUuid(WOFINGER_SERVICE_UUID);
    public static final ParcelUuid WOFINGER_SERDATA_UUID = ParcelUuid.fromString("8d3b0d00-5e2c-4a61-9b0f-2c7d57c40a11");
    /** Client Characteristic Configuration descriptor, written to switch notifications on. */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Reasons passed to BleCallback: RESULT_OK with success, and the FAIL_ codes with fail.
     */
    public static final int RESULT_OK = 0;
    public static final int FAIL_CONNECT = 1;
    public static final int FAIL_NO_RESPONSE = 2;
    public static final int FAIL_WRITE = 3;

    /**
     * Covers connecting, discovery and switching notifications on; cancelled by the CCCD write
     * confirmation or by a teardown.
     */
    private static final long CONNECT_TIMEOUT = 15 * 1000;
    /**
     * Per command, measured from the write to the answer notification.
     */
    private static final long RESPONSE_TIMEOUT = 8 * 1000;

    /**
     * One instance per process, so only one BLE link exists at a time.
     */
    private static WoBleManager instance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile BluetoothGatt mGatt;
    private volatile BleCallback mCallback;
    private String mAddress;
    /**
     * True once notifications are confirmed; connectAndSetCallback reuses a link only while this
     * holds.
     */
    private volatile boolean mNotifyReady = false;
    /**
     * Id of the last written command, echoed in success and fail; failures that belong to no
     * command pass -1.
     */
    private volatile int mCmdId = -1;
    /** A written command still waits for its answer. */
    private volatile boolean mWaiting = false;
    /** The written command is done once the write completes; its answer is not reported. */
    private volatile boolean mAnswerless = false;

    /**
     * Gives up the whole attempt: closes the link and reports FAIL_CONNECT.
     */
    private final Runnable connectTimeout = () -> {
        Logger.e(TAG, "connect timeout: " + mAddress);
        failAndClose(FAIL_CONNECT, -1);
    };

    /**
     * Reports the missing answer but leaves the link open.
     */
    private final Runnable responseTimeout = () -> {
        Logger.e(TAG, "no response for command " + mCmdId);
        mWaiting = false;
        deliverFail(FAIL_NO_RESPONSE, mCmdId);
    };

    private WoBleManager(Context context) {
        // The application context, so the singleton holds no activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized WoBleManager getInstance(Context context) {
        if (instance == null) {
            instance = new WoBleManager(context);
        }
        return instance;
    }

    /**
     * Connects to the device (or keeps the link when it is already up to the same address) and
     * reports to callback; once notifiedReady arrives, writeCommand may be called.
     */
    public synchronized void connectAndSetCallback(String mac, BleCallback callback) {
        // A previous command's wait and answerless mode are dropped before the new caller takes
        // over, so the old timeout cannot reach the new callback.
        mHandler.removeCallbacks(responseTimeout);
        mWaiting = false;
        mAnswerless = false;
        // For the same address with notifications ready, the link is reused, and connected and
        // notifiedReady are replayed to the new callback.
        if (mGatt != null && mac.equalsIgnoreCase(mAddress) && mNotifyReady) {
            mCallback = callback;
            mHandler.post(() -> {
                callback.connected();
                callback.notifiedReady();
            });
            return;
        }
        // Any other state, including a half-built link to the same address, is torn down and
        // started again.
        disConnectDevice();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter or Bluetooth off, the call fails on the main thread and mCallback is
        // left unset.
        if (adapter == null || !adapter.isEnabled()) {
            mHandler.post(() -> callback.fail(FAIL_CONNECT, -1));
            return;
        }
        mCallback = callback;
        // getRemoteDevice accepts only upper-case addresses.
        mAddress = mac.toUpperCase();
        Logger.i(TAG, "connect " + mAddress);
        BluetoothDevice device = adapter.getRemoteDevice(mAddress);
        // Armed before connectGatt, so it also covers a connect that never reports back.
        mHandler.postDelayed(connectTimeout, CONNECT_TIMEOUT);
        // autoConnect false makes a direct attempt instead of waiting in the background, and
        // TRANSPORT_LE keeps the link on LE.
        mGatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Connects, writes data as command 0 and reports the answer. With needResponse false the
     * command counts as done once it is written, and success carries an empty answer.
     */
    public void connectAndSendBleData(String mac, byte[] data, boolean needResponse, BleCallback callback) {
        connectAndSetCallback(mac, new BleCallback() {
            @Override
            public void connected() {
                callback.connected();
            }

            @Override
            public void disConnected() {
                callback.disConnected();
            }

            @Override
            public void notifiedReady() {
                callback.notifiedReady();
                // Set just before the write, so onCharacteristicWrite completes the command and
                // onCharacteristicChanged ignores notifications.
                mAnswerless = !needResponse;
                // When the write cannot be issued, writeCommand has already reported FAIL_WRITE.
                if (!writeCommand(0, data)) {
                    return;
                }
            }

            @Override
            public void success(int reason, int cmdId, byte[] result) {
                callback.success(reason, cmdId, result);
            }

            @Override
            public void fail(int reason, int cmdId) {
                callback.fail(reason, cmdId);
            }
        });
    }

    /**
     * Writes one request packet; its answer is reported as success(RESULT_OK, id, answer).
     */
    public boolean writeCommand(int id, byte[] data) {
        BluetoothGatt gatt = mGatt;
        BluetoothGattCharacteristic rx = gatt == null ? null : characteristic(gatt, WOFINGER_RX_CHAR_UUID);
        Logger.i(TAG, "write " + id + ": " + WoUtils.bytesToHexStringWithoutBlank(data));
        // No link, no service or characteristic, or null data reports FAIL_WRITE and returns
        // false.
        if (rx == null || data == null) {
            deliverFail(FAIL_WRITE, id);
            return false;
        }
        // The id, the wait flag and a fresh timeout are set before the write, so a fast answer
        // finds them in place.
        mCmdId = id;
        mWaiting = true;
        mHandler.removeCallbacks(responseTimeout);
        mHandler.postDelayed(responseTimeout, RESPONSE_TIMEOUT);
        rx.setValue(data);
        // A write with response, so onCharacteristicWrite reports whether the device accepted it.
        rx.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // False means the stack did not queue the write, for example while another GATT operation
        // is in flight. The wait is then undone and FAIL_WRITE is reported.
        if (!gatt.writeCharacteristic(rx)) {
            mWaiting = false;
            mHandler.removeCallbacks(responseTimeout);
            deliverFail(FAIL_WRITE, id);
            return false;
        }
        return true;
    }

    /**
     * Switches the answer notifications on (CCCD write); notifiedReady follows when the device
     * confirms. False when there is no link or the device lacks the characteristic.
     */
    public boolean openNotify() {
        BluetoothGatt gatt = mGatt;
        BluetoothGattCharacteristic tx = gatt == null ? null : characteristic(gatt, WOFINGER_TX_CHAR_UUID);
        // setCharacteristicNotification only enables local delivery; the device starts sending
        // after the CCCD write below.
        if (tx == null || !gatt.setCharacteristicNotification(tx, true)) {
            return false;
        }
        BluetoothGattDescriptor cccd = tx.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (cccd == null) {
            return false;
        }
        cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // Returns whether the write was queued; the device's confirmation arrives in
        // onDescriptorWrite.
        return gatt.writeDescriptor(cccd);
    }

    /**
     * Drops the link; the callback still hears disConnected.
     */
    public void disconnect() {
        // Only the connect timeout is cancelled. mGatt stays set, so onConnectionStateChange
        // treats the disconnect as its own and reports it.
        mHandler.removeCallbacks(connectTimeout);
        BluetoothGatt gatt = mGatt;
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /**
     * Drops the link at once without further callbacks, e.g. when a screen closes.
     */
    public synchronized void disConnectDevice() {
        mHandler.removeCallbacks(connectTimeout);
        mHandler.removeCallbacks(responseTimeout);
        // The callback is cleared and mGatt nulled before disconnecting, so the state change that
        // follows fails the gatt check and reports nothing.
        mCallback = null;
        mNotifyReady = false;
        mWaiting = false;
        BluetoothGatt gatt = mGatt;
        mGatt = null;
        if (gatt != null) {
            Logger.i(TAG, "disconnect " + mAddress);
            gatt.disconnect();
            gatt.close();
        }
    }

    /**
     * Before a firmware update the device restarts into its bootloader, which the DFU service
     * connects to itself, so the application link is released completely.
     */
    public void disConnectOTATESTDevice() {
        disConnectDevice();
        mAddress = null;
    }

    private BluetoothGattCharacteristic characteristic(BluetoothGatt gatt, UUID uuid) {
        // Null when discovery has not run or the device lacks the service or characteristic.
        BluetoothGattService service = gatt.getService(WOFINGER_SERVICE_UUID);
        return service == null ? null : service.getCharacteristic(uuid);
    }

    private void deliverFail(int reason, int cmdId) {
        // Reports without closing; nothing is sent once disConnectDevice has cleared the callback.
        BleCallback callback = mCallback;
        if (callback != null) {
            mHandler.post(() -> callback.fail(reason, cmdId));
        }
    }

    private void failAndClose(int reason, int cmdId) {
        // The callback is taken before disConnectDevice clears it, so the failure still reaches
        // the caller.
        BleCallback callback = mCallback;
        disConnectDevice();
        if (callback != null) {
            mHandler.post(() -> callback.fail(reason, cmdId));
        }
    }

    /**
     * Android calls these on a binder thread. Each handler checks that the gatt is the current
     * link, since a torn-down link can still report.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (gatt != mGatt) {
                // A gatt from an earlier connection is closed to free it.
                gatt.close();
                return;
            }
            Logger.i(TAG, "state " + newState + " status " + status);
            BleCallback callback = mCallback;
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                if (callback != null) {
                    mHandler.post(callback::connected);
                }
                // Discovery continues in onServicesDiscovered; failing to start it ends the
                // attempt.
                if (!gatt.discoverServices()) {
                    failAndClose(FAIL_CONNECT, -1);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                // State is read before disConnectDevice resets it.
                boolean wasReady = mNotifyReady;
                int cmdId = mCmdId;
                boolean waiting = mWaiting;
                disConnectDevice();
                if (callback != null) {
                    mHandler.post(() -> {
                        // Before ready, the connect failed; once ready with a command waiting,
                        // that command failed. disConnected always follows, and a ready idle link
                        // hears only disConnected.
                        if (!wasReady) {
                            callback.fail(FAIL_CONNECT, -1);
                        } else if (waiting) {
                            callback.fail(FAIL_NO_RESPONSE, cmdId);
                        }
                        callback.disConnected();
                    });
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != mGatt) {
                return;
            }
            // A discovery error, or no service, TX characteristic or CCCD to enable, ends the
            // attempt as FAIL_CONNECT.
            if (status != BluetoothGatt.GATT_SUCCESS || !openNotify()) {
                Logger.e(TAG, "command service not found on " + mAddress);
                failAndClose(FAIL_CONNECT, -1);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only the current link's CCCD write counts.
            if (gatt != mGatt || !CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid())) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                failAndClose(FAIL_CONNECT, -1);
                return;
            }
            // The link is fully up, so the connect timeout ends here.
            mHandler.removeCallbacks(connectTimeout);
            // notifiedReady is reported only on the first confirmation for this link.
            boolean first = !mNotifyReady;
            mNotifyReady = true;
            BleCallback callback = mCallback;
            if (first && callback != null) {
                mHandler.post(callback::notifiedReady);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A rejected write fails the command at once.
            if (gatt == mGatt && status != BluetoothGatt.GATT_SUCCESS) {
                mWaiting = false;
                mHandler.removeCallbacks(responseTimeout);
                deliverFail(FAIL_WRITE, mCmdId);
            } else if (gatt == mGatt && mAnswerless && mWaiting) {
                int cmdId = mCmdId;
                mWaiting = false;
                mHandler.removeCallbacks(responseTimeout);
                BleCallback callback = mCallback;
                if (callback != null) {
                    mHandler.post(() -> callback.success(RESULT_OK, cmdId, new byte[0]));
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // In answerless mode notifications are ignored. Otherwise any TX notification is taken
            // as the answer to the last command, with its first byte as the status.
            if (gatt != mGatt || mAnswerless || !WOFINGER_TX_CHAR_UUID.equals(characteristic.getUuid())) {
                return;
            }
            byte[] value = characteristic.getValue();
            // Copied because the next notification can overwrite the characteristic's value before
            // the posted callback runs.
            byte[] data = value == null ? new byte[0] : value.clone();
            int cmdId = mCmdId;
            mWaiting = false;
            mHandler.removeCallbacks(responseTimeout);
            Logger.i(TAG, "answer " + cmdId + ": " + WoUtils.bytesToHexStringWithoutBlank(data));
            BleCallback callback = mCallback;
            if (callback != null) {
                mHandler.post(() -> callback.success(RESULT_OK, cmdId, data));
            }
        }
    };
}
