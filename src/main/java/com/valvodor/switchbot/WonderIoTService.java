/*
 * Keeps one MQTT client for the signed-in account and routes its traffic both ways. Connects,
 * client closes and hub reloads run one at a time on a single-thread executor; listener calls,
 * timeouts and the connect retry after a reload are posted to the main thread. A caller that needs
 * an answer goes through request, which files a Pending under the reply token before publishing.
 * handleMessage splits each incoming payload into type, token and body, hands a match to its
 * Pending and broadcasts everything else by type. mClient and mIoTConnectStatus are shared across
 * these threads, and the synchronized connect and disconnect paths, together with the status check
 * in doConnect, keep a stale client from being installed.
 */
package com.valvodor.switchbot;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.SimpleUtils;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The account's IoT (MQTT) link, bound in-process by the screens (BaseIotActivity) and by
 * CommandManager. While an account is signed in it connects to the broker named by the system
 * property ENDPOINT_KEY (BuildConfig.mqtt_endpoint when unset), subscribes to the topic of every
 * hub/Wi-Fi device of the account (mSubTopic, "switchlink/&lt;sn&gt;/link_to_app") and publishes
 * commands to its mPubTopic ("switchlink/&lt;sn&gt;/app_to_link").
 * <p>
 * Commands are text: "ACTH &lt;session&gt; &lt;mac&gt;&lt;hex&gt;", "ACTM", "BCD", "CMD" (built by the callers
 * and WoUtils), "SCAN &lt;session&gt;" and "LIGHT &lt;session&gt; &lt;colours&gt;" (built here). A device answers
 * "&lt;TYPE&gt; &lt;token&gt; &lt;body&gt;", echoing the token of the request (the nonce/work id the caller passed
 * to ioTPubMessage, or the session); a binary body follows the text head for byte commands. An
 * answer whose token a caller waits for goes to that caller's IotListener, the rest is sent as a
 * local broadcast that BaseIotActivity.IoTIntentFilter lists: SCAN (body = "|"-separated
 * mac+advertisement entries), BCD (device status), PLUG (any message from a plug's topic, whole),
 * ACTION (body = mac + answer hex) - with the MAC of the topic's device as TARGET_DEVICE.
 */
public class WonderIoTService extends Service {
    private static final String TAG = "WonderIoTService";

    /** System property with the broker: "tcp://host:port", "ssl://host:port" or a host (TLS, 8883). */
    public static final String ENDPOINT_KEY = "iot.mqtt.endpoint";

    /**
     * Values of mIoTConnectStatus. CONNECTING is set by connectIot, CONNECTED and CONNECTION_LOST
     * by the MQTT callback, CONNECT_FAIL by connectFailed and DISCONNECTED by setIotDisconnected;
     * setIoTConnected can set any of them directly.
     */
    public static final int IOT_STATUS_DISCONNECTED = 0;
    public static final int IOT_STATUS_CONNECTING = 1;
    public static final int IOT_STATUS_CONNECTED = 2;
    public static final int IOT_STATUS_CONNECT_FAIL = 3;
    public static final int IOT_STATUS_CONNECTION_LOST = 4;

    /**
     * Called on the main thread. The String overload is used when the request asked for a text
     * reply, the byte[] overload gets the raw body, and timeOut is called when no matching answer
     * came in time.
     */
    public interface IotListener {
        void success(String message, String topic);

        void success(byte[] message, String topic);

        void timeOut();
    }

    /**
     * Returned by onBind, so in-process clients get the service object itself and call its methods
     * directly.
     */
    public class LocalBinder extends Binder {
        public WonderIoTService getService() {
            return WonderIoTService.this;
        }
    }

    /** Hubs and Wi-Fi devices of the account, each with its own pair of topics. */
    public List<WoDevice> hubList = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the executor, the Paho callback thread and the main thread all write it;
     * connectIot reads it to avoid starting a second connect.
     */
    public volatile int mIoTConnectStatus = IOT_STATUS_DISCONNECTED;
    /**
     * Set in onCreate when not logged out, set by notifyLoggedIn and cleared by accountLogOut;
     * while it is empty, connectIot does nothing.
     */
    public String userName;

    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker, so connects, client closes and hub reloads never overlap and run in the
     * order they were queued.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Waiting requests keyed by reply token, or by command type when no token was given. There is
     * at most one per key.
     */
    private final Map<String, Pending> mPending = new ConcurrentHashMap<>();
    /**
     * Null while no client is installed. Readers copy it into a local first because other threads
     * may swap or clear it.
     */
    private volatile MqttAsyncClient mClient;
    /**
     * Drawn once per service instance, in onCreate, and put into SCAN, LIGHT and ACTH commands as
     * their token.
     */
    private String mSessionID;

    /**
     * A waiting request: the listener, whether the body is handed over as text, and the timeout
     * runnable, kept so that a reply can cancel it.
     */
    private static class Pending {
        IotListener listener;
        boolean stringReply;
        Runnable timeout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mSessionID = SimpleUtils.getRandomBase62Bytes();
        // The pool may throw when nobody is signed in, which leaves userName null and the service
        // logged out.
        try {
            if (!LocalData.getInstance(this).readLogoutStatus()) {
                userName = AppHelper.getPool().getCurrentUser().getUserId();
            }
        } catch (Exception e) {
            Logger.e(TAG, "no signed-in user: " + e.getMessage());
        }
        Logger.i(TAG, "onCreate, user " + userName);
        // First hub load; it connects when the link is down.
        reloadHubListAndScan();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Closes the client before shutdown because setIotDisconnected queues the close on the
        // executor, and shutdown still runs tasks already queued.
        setIotDisconnected();
        mExecutor.shutdown();
        super.onDestroy();
    }


    public boolean isAccountLogIn() {
        // Requires both a user name and the stored logout flag being unset.
        return !TextUtils.isEmpty(userName) && !LocalData.getInstance(this).readLogoutStatus();
    }

    public void notifyLoggedIn(String name) {
        // Only records the account and clears the logout flag; no connect is started here.
        userName = name;
        LocalData.getInstance(this).setLogoutStatus(false);
        broadcast(new Intent("WONDERIOT.IOT_ACCOUNT_LOGGED_IN"));
    }

    /** Signs the user out of the pool, drops the IoT link and forgets the account's hubs. */
    public void accountLogOut() {
        // A sign-out failure is only logged, and the local logout still goes ahead.
        try {
            AppHelper.getPool().getCurrentUser().signOut();
        } catch (Exception e) {
            Logger.e(TAG, "signOut: " + e.getMessage());
        }
        LocalData.getInstance(this).setLogoutStatus(true);
        userName = null;
        setIotDisconnected();
        hubList.clear();
        broadcast(new Intent("WONDERIOT.IOT_ACCOUNT_LOGGED_OUT"));
    }

    /** The hub was removed from the account: stop listening to it. */
    public void accountDeleteHub(String mac) {
        WoDevice hub = returnHub(mac);
        if (hub == null) {
            return;
        }
        // Removed from hubList before unsubscribing, because unsubscribe keeps any topic that a
        // listed hub still uses.
        hubList.remove(hub);
        unsubscribe(hub.mSubTopic);
    }

    public WoDevice returnHub(String mac) {
        // Matches the MAC ignoring case and returns null when no listed hub has it, including when
        // mac is null.
        for (WoDevice hub : hubList) {
            if (hub.mDeviceMac != null && hub.mDeviceMac.equalsIgnoreCase(mac)) {
                return hub;
            }
        }
        return null;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null info, which counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Two characters naming this app's session in every command it sends. */
    public String getSessionID() {
        return mSessionID;
    }


    public boolean isIoTConnected() {
        MqttAsyncClient client = mClient;
        // Reads the client's own state rather than mIoTConnectStatus.
        return client != null && client.isConnected();
    }

    public void setIoTConnected(int status) {
        // Sets the status alone; it neither connects nor closes the client.
        mIoTConnectStatus = status;
    }

    public synchronized void connectIot() {
        // Returns at once when logged out, already connected or a connect is pending. Marking
        // CONNECTING under the lock makes a second call, made before doConnect runs, return here.
        if (!isAccountLogIn() || isIoTConnected() || mIoTConnectStatus == IOT_STATUS_CONNECTING) {
            return;
        }
        mIoTConnectStatus = IOT_STATUS_CONNECTING;
        mExecutor.execute(this::doConnect);
    }

    public void ReconnectIot() {
        // The old client's close is queued first, so on the single executor it runs before the new
        // doConnect.
        setIotDisconnected();
        connectIot();
    }

    public synchronized void setIotDisconnected() {
        // Clears the shared state synchronously and closes the client on the executor, so the
        // caller never waits on the network. A doConnect still queued then sees the status is no
        // longer CONNECTING and returns without connecting.
        MqttAsyncClient client = mClient;
        mClient = null;
        mIoTConnectStatus = IOT_STATUS_DISCONNECTED;
        // Nothing to close and no broadcast when no client was installed.
        if (client == null) {
            return;
        }
        mExecutor.execute(() -> closeClient(client));
        broadcast(new Intent("WONDERIOT.IOT_DISCONNECTED"));
    }

    private void closeClient(MqttAsyncClient client) {
        try {
            // A connected client gets a clean disconnect, waiting up to 2 s; any other client is
            // forced down with no quiesce time and a 1 s wait. close then frees it, and failures
            // are only logged.
            if (client.isConnected()) {
                client.disconnect().waitForCompletion(2000);
            } else {
                client.disconnectForcibly(0, 1000);
            }
            client.close();
        } catch (MqttException e) {
            Logger.e(TAG, "disconnect: " + e.getMessage());
        }
    }

    private String endpoint() {
        String endpoint = System.getProperty(ENDPOINT_KEY, BuildConfig.mqtt_endpoint).trim();
        return endpoint.contains("://") ? endpoint : "ssl://" + endpoint + ":8883";
    }

    private void doConnect() {
        String uri = endpoint();
        try {
            // A random client id for each connect. With in-memory persistence and a clean session
            // nothing survives a reconnect, so connectComplete subscribes again.
            MqttAsyncClient client = new MqttAsyncClient(uri, "android-" + UUID.randomUUID(), new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            // Paho's automatic reconnect calls connectComplete again with reconnect true, which
            // resubscribes every hub.
            options.setAutomaticReconnect(true);
            options.setConnectionTimeout(10);
            options.setKeepAliveInterval(60);
            if (uri.startsWith("ssl://")) {
                setCertificate(options);
            }
            client.setCallback(mMqttCallback);
            MqttAsyncClient old;
            synchronized (this) {
                // Installs the new client only if no disconnect happened meanwhile. The check and
                // the swap share the lock with connectIot and setIotDisconnected.
                if (mIoTConnectStatus != IOT_STATUS_CONNECTING) {
                    return;
                }
                old = mClient;
                mClient = client;
            }
            if (old != null) {
                // A client left from an earlier connect is closed here, on the executor, before
                // the new one connects.
                closeClient(old);
            }
            Logger.i(TAG, "connect " + uri);
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    // Passes this client so that connectFailed can ignore the failure if the
                    // client has since been replaced.
                    connectFailed(client, e);
                }
            });
        } catch (Exception e) {
            // A failure before connect, such as a bad URI, has no client to compare, so it always
            // resets the state.
            connectFailed(null, e);
        }
    }

    /**
     * The account's certificate is the keystore the cloud handed out at sign-in
     * (HttpUtils.getAllSortDevicesPermissions stores it base64 under the user name).
     */
    private void setCertificate(MqttConnectOptions options) {
        try {
            // Keyed by the current user's name. With no stored keystore, the TLS connect goes on
            // with the default socket factory and no client certificate.
            String base64 = (String) SPUtils.get(this, AppHelper.getCurrUser(), "");
            if (TextUtils.isEmpty(base64)) {
                return;
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // The keystore is loaded and its keys unlocked with an empty password.
            keyStore.load(new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)), new char[0]);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, new char[0]);
            SSLContext context = SSLContext.getInstance("TLS");
            // Null trust managers leave the platform default for checking the broker's
            // certificate.
            context.init(kmf.getKeyManagers(), null, null);
            options.setSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            // On any keystore error the connect still goes ahead, without a client certificate.
            Logger.e(TAG, "keystore: " + e.getMessage());
        }
    }

    private void connectFailed(MqttAsyncClient client, Throwable e) {
        Logger.e(TAG, "connect failed: " + (e == null ? "" : e.getMessage()));
        synchronized (this) {
            // A replaced client's failure changes nothing; only the current client or a
            // pre-connect error clears mClient and sets CONNECT_FAIL.
            if (client != null && client != mClient) {
                return;
            }
            mClient = null;
            mIoTConnectStatus = IOT_STATUS_CONNECT_FAIL;
        }
        if (client != null) {
            try {
                client.close();
            } catch (MqttException ignored) {
            }
        }
        // Failed authentication or a refused authorization also raises IOT_Account_LogIn_FAIL,
        // ahead of the general disconnected broadcast.
        if (e instanceof MqttException && (((MqttException) e).getReasonCode() == MqttException.REASON_CODE_FAILED_AUTHENTICATION
                || ((MqttException) e).getReasonCode() == MqttException.REASON_CODE_NOT_AUTHORIZED)) {
            broadcast(new Intent("WONDERIOT.IOT_Account_LogIn_FAIL"));
        }
        broadcast(new Intent("WONDERIOT.IOT_DISCONNECTED"));
    }

    /**
     * Paho calls these on its own thread. handleMessage posts listener work to the main thread.
     */
    private final MqttCallbackExtended mMqttCallback = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            Logger.i(TAG, "connected to " + serverURI + (reconnect ? " again" : ""));
            mIoTConnectStatus = IOT_STATUS_CONNECTED;
            // Runs on every connect, automatic reconnects included, because the clean session
            // drops earlier subscriptions.
            ioTSubAndScanAws();
            broadcast(new Intent("WONDERIOT.IOT_CONNECTED"));
        }

        @Override
        public void connectionLost(Throwable cause) {
            Logger.e(TAG, "connection lost: " + (cause == null ? "" : cause.getMessage()));
            // mClient is kept, so Paho's automatic reconnect can bring the same client back.
            mIoTConnectStatus = IOT_STATUS_CONNECTION_LOST;
            broadcast(new Intent("WONDERIOT.IOT_DISCONNECTED"));
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            handleMessage(topic, message.getPayload());
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    };

    private void subscribe(String topic) {
        MqttAsyncClient client = mClient;
        // Skipped with no topic or no live client; connectComplete subscribes every hub later.
        // Subscriptions use QoS 0.
        if (TextUtils.isEmpty(topic) || client == null || !client.isConnected()) {
            return;
        }
        try {
            client.subscribe(topic, 0);
        } catch (MqttException e) {
            Logger.e(TAG, "subscribe " + topic + ": " + e.getMessage());
        }
    }

    private void unsubscribe(String topic) {
        MqttAsyncClient client = mClient;
        if (TextUtils.isEmpty(topic) || client == null || !client.isConnected()) {
            return;
        }
        // A topic still used by a listed hub stays subscribed.
        for (WoDevice hub : hubList) {
            if (topic.equals(hub.mSubTopic)) {
                return;
            }
        }
        try {
            client.unsubscribe(topic);
        } catch (MqttException e) {
            Logger.e(TAG, "unsubscribe " + topic + ": " + e.getMessage());
        }
    }


    public void reloadHubListAndScan() {
        reloadHubListAndScan(null);
    }

    /**
     * Reads the account's hubs from the device table, listens to each, runs then on the main
     * thread (the caller rebuilds its list) and asks every hub for the devices it hears.
     */
    public void reloadHubListAndScan(Runnable then) {
        mExecutor.execute(() -> {
            // Runs on the executor, so the database read stays off the main thread and after any
            // connect or close already queued.
            loadHubList();
            if (then != null) {
                mHandler.post(then);
            }
            broadcast(new Intent("WONDERIOT.IOT_ACCOUNT_DATASET_REFRESH"));
            // When connected, it subscribes and scans now. Otherwise connectIot is posted to the
            // main thread, and the connect's connectComplete subscribes to and scans the list just
            // loaded.
            if (isIoTConnected()) {
                ioTSubAndScanAws();
            } else {
                mHandler.post(this::connectIot);
            }
        });
    }

    private void loadHubList() {
        // Built aside and swapped in whole, so readers never see a half-filled list. Being logged
        // out or a database error gives an empty list.
        List<WoDevice> hubs = new ArrayList<>();
        if (isAccountLogIn()) {
            try {
                List<String> topics = new ArrayList<>();
                for (WoBasicDevice item : RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this)
                        .useWoDeviceDataDao().getWoBasicDeviceSingleThread(true)) {
                    // Devices behind a hub (meters, bots) share the hub's topics.
                    // The cloud gives "no_data" for no topic and the zero MAC for no parent.
                    if (TextUtils.isEmpty(item.mSubTopic) || "no_data".equals(item.mSubTopic) || !TextUtils.isEmpty(item.mParentMac)
                            && !"00:00:00:00:00:00".equals(item.mParentMac) || topics.contains(item.mSubTopic)) {
                        continue;
                    }
                    // Each topic is kept once: two rows with topic T give one hub, built from the
                    // first row read.
                    topics.add(item.mSubTopic);
                    hubs.add(new WoDevice(item));
                }
            } catch (Exception e) {
                Logger.e(TAG, "load hubs: " + e.getMessage());
            }
        }
        // Replaces the list object; loops already running keep iterating the old snapshot.
        hubList = new CopyOnWriteArrayList<>(hubs);
        Logger.i(TAG, "hubs: " + hubList.size());
    }

    /** Listens to every hub and asks each for a scan of the devices around it. */
    public void ioTSubAndScanAws() {
        // With the link down, subscribe does nothing, and each scan's publish logs and calls
        // connectIot, which returns at once after the first call.
        for (WoDevice hub : hubList) {
            subscribe(hub.mSubTopic);
            IoTPubScan(hub.mPubTopic);
        }
    }


    public void IoTPubScan(String topic) {
        // Not awaited; the answers arrive as SCAN broadcasts, since handleMessage never matches a
        // SCAN answer to a Pending by its type.
        publish(topic, ("SCAN " + mSessionID).getBytes(), 0);
    }

    public void IoTPubSetLight(String topic, String colors) {
        // colors is sent as given, and no reply is awaited.
        publish(topic, ("LIGHT " + mSessionID + " " + colors).getBytes(), 0);
    }

    /** Runs a command on a device behind the hub; its answer comes as an ACTION broadcast. */
    public void IoTPubAction(String topic, String mac, String command) {
        // mac and command are joined with no separator: session "ab", mac M and command "5701"
        // give "ACTH ab M5701".
        publish(topic, ("ACTH " + mSessionID + " " + mac + command).getBytes(), 0);
    }

    public void ioTPubMessage(String message, String topic) {
        // No answer is awaited, and a failed publish is only logged.
        publish(topic, message.getBytes(), 0);
    }

    /**
     * Publishes message and hands the answer carrying token (or, without a token, the next answer
     * of the same command type) to listener; timeOut after timeout ms without one.
     *
     * @throws IllegalStateException when the IoT link is down
     */
    public void ioTPubMessage(String message, String topic, String token, int timeout, IotListener listener) {
        request(message.getBytes(), topic, token, timeout, listener, true);
    }

    public void ioTPubByteMessageQos0(byte[] payload, String topic, String token, int timeout, IotListener listener, boolean stringReply) {
        // Same as the text request but with a raw payload; stringReply picks which success
        // overload receives the answer.
        request(payload, topic, token, timeout, listener, stringReply);
    }

    public void sendIotLog(String json, String subID) {
        // Logs go to a per-subscriber topic; a null json sends nothing.
        if (json != null) {
            publish("switchlink/app_log/" + subID, json.getBytes(), 0);
        }
    }

    private void request(byte[] payload, String topic, String token, int timeout, IotListener listener, boolean stringReply) {
        // Starts a connect for later use and throws at once. The listener is never called for this
        // request, so the caller must handle the exception.
        if (!isIoTConnected()) {
            connectIot();
            throw new IllegalStateException("IoT not connected");
        }
        // Without a token the key is the command type, the payload up to its first space: "BCD ab
        // 01" gives "BCD".
        String key = token != null ? token : new String(payload, 0, Math.max(0, indexOf(payload, ' ', 0)));
        Pending pending = new Pending();
        pending.listener = listener;
        pending.stringReply = stringReply;
        // Fires only while this exact Pending is still filed; remove(key, value) fails once a
        // reply or a newer request under the same key has taken it out.
        pending.timeout = () -> {
            if (mPending.remove(key, pending)) {
                listener.timeOut();
            }
        };
        Pending old = mPending.put(key, pending);
        // A newer request under the same key replaces the older one and cancels its timeout, so
        // the older listener hears nothing.
        if (old != null) {
            mHandler.removeCallbacks(old.timeout);
        }
        // Armed before publishing, so a fast reply still finds its Pending.
        mHandler.postDelayed(pending.timeout, timeout);
        if (!publish(topic, payload, 0)) {
            // On a failed publish the Pending and its timeout are withdrawn before throwing, so
            // the listener is never called.
            mPending.remove(key, pending);
            mHandler.removeCallbacks(pending.timeout);
            throw new IllegalStateException("IoT publish failed");
        }
    }

    private boolean publish(String topic, byte[] payload, int qos) {
        MqttAsyncClient client = mClient;
        // With no topic or no live client it logs, starts a connect and returns false; the message
        // is dropped, not queued.
        if (TextUtils.isEmpty(topic) || client == null || !client.isConnected()) {
            Logger.e(TAG, "not published to " + topic + ": no IoT link");
            connectIot();
            return false;
        }
        try {
            // Not retained; every caller in this class passes QoS 0.
            client.publish(topic, payload, qos, false);
            Logger.d(TAG, "pub " + topic + ": " + new String(payload));
            return true;
        } catch (MqttException e) {
            Logger.e(TAG, "publish " + topic + ": " + e.getMessage());
            return false;
        }
    }


    private void handleMessage(String topic, byte[] payload) {
        // Splits at the first two spaces. "BCD ab 0102" gives type "BCD", token "ab" and body
        // "0102"; "SCAN ab" gives an empty body. Any later spaces stay inside the raw body.
        int sp1 = indexOf(payload, ' ', 0);
        int sp2 = sp1 < 0 ? -1 : indexOf(payload, ' ', sp1 + 1);
        String type = new String(payload, 0, sp1 < 0 ? payload.length : sp1);
        String token = sp1 < 0 ? "" : new String(payload, sp1 + 1, (sp2 < 0 ? payload.length : sp2) - sp1 - 1);
        byte[] body = sp2 < 0 ? new byte[0] : Arrays.copyOfRange(payload, sp2 + 1, payload.length);
        Logger.d(TAG, "sub " + topic + ": " + type + " " + token);

        // Matches by token first, then by type. A SCAN answer is never taken by type, so it is
        // broadcast unless a request waits on its exact token.
        Pending pending = mPending.remove(token);
        if (pending == null && !"SCAN".equals(type)) {
            pending = mPending.remove(type);
        }
        if (pending != null) {
            Pending answered = pending;
            // The timeout is cancelled before posting, so timeOut cannot follow success for the
            // same request.
            mHandler.removeCallbacks(answered.timeout);
            mHandler.post(() -> {
                if (answered.stringReply) {
                    answered.listener.success(new String(body), topic);
                } else {
                    answered.listener.success(body, topic);
                }
            });
            return;
        }

        WoDevice owner = null;
        // Finds the hub that owns the topic. A message from an unknown topic is dropped unless its
        // type starts with ACT.
        for (WoDevice hub : hubList) {
            if (topic.equals(hub.mSubTopic)) {
                owner = hub;
            }
        }
        Intent intent;
        if (owner == null && !type.startsWith("ACT")) {
            Logger.e(TAG, "message from an unknown topic " + topic);
            return;
        }
        // A plug's topic takes precedence over the type: the whole payload, head included, goes
        // out as PLUG.
        if (owner != null && WoDevice.WOPLUG_TYPE.equals(owner.mDeviceType)) {
            intent = new Intent("WONDERIOT.IOT_MESSAGE_PLUG");
            intent.putExtra("WONDERIOT.EXTRA_DATA", new String(payload));
        } else if ("SCAN".equals(type)) {
            intent = new Intent("WONDERIOT.IOT_MESSAGE_SCAN");
            intent.putExtra("WONDERIOT.EXTRA_DATA", new String(body));
        } else if ("BCD".equals(type)) {
            intent = new Intent("WONDERIOT.IOT_MESSAGE_BCD");
            intent.putExtra("WONDERIOT.EXTRA_DATA", new String(body));
            intent.putExtra("WONDERIOT.EXTRA_TOPIC", topic);
        } else {
            intent = new Intent("WONDERIOT.IOT_MESSAGE_ACTION");
            intent.putExtra("WONDERIOT.EXTRA_DATA", new String(body));
        }
        intent.putExtra("WONDERIOT.TARGET_DEVICE", owner == null ? null : owner.mDeviceMac);
        broadcast(intent);
    }

    private static int indexOf(byte[] data, char c, int from) {
        // Compares each byte with the char's value; returns -1 when the char is absent or from is
        // past the end.
        for (int i = from; i < data.length; i++) {
            if (data[i] == c) {
                return i;
            }
        }
        return -1;
    }

    private void broadcast(Intent intent) {
        // A local broadcast, delivered only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
