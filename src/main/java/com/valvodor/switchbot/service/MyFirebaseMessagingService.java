package com.valvodor.switchbot.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.instabug.chat.Replies;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.excutelog.bean.UserData;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    public static final String TOEKN_FLAG = "sns_save_token";

    public static final String SAVA_FLAG = "snsChangeFlag";
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.i(TAG, "From: " + remoteMessage.getFrom());
        Logger.d("instabugTest","message receive");

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.i(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.i(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // Title and body come straight from the notification payload and may be null; the
            // builder then shows an empty line.
            sendNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
        }

        // Instabug replies carry their text in the "message" JSON under aps.alert
        Map<String, String> map=remoteMessage.getData();
        // This runs after the generic notification step, so an Instabug message that also carries
        // a notification payload produces two notifications, both with id 0; the later one
        // replaces the first.
        if (Replies.isInstabugNotification(remoteMessage.getData())) {
            Logger.d("instabugTest", "message instabug");
            try {
                // A missing "message" entry or malformed JSON, or a missing "aps" or "alert" key,
                // throws JSONException and falls back to the fixed text below.
                JSONObject jsonObject = new JSONObject(map.get("message"));
                sendInstabugNotification(jsonObject.getJSONObject("aps").getString("alert"));
            } catch (JSONException e) {
                e.printStackTrace();
                sendInstabugNotification("You have an unread message from SwitchBot");
             }
        }

    }

    /**
     * Called when the InstanceID token is generated or updated; stores it and uploads it to the server.
     */
    @Override
    public void onNewToken(String token) {
        Logger.d(TAG, "firebase-token onNewToken");
        Logger.dAndInstal(TAG, "Refreshed token");

        sendRegistrationToServer(token);
        // The flag is set before the upload starts so a crash or failure mid-request still leaves
        // it true; success is the only path that resets it to false.
        SPUtils.put(this, SAVA_FLAG, true);
        UserData userData = new UserData();
        userData.setSnsToken(token);
        // The token is stored locally before the request, so the saved value reflects the newest
        // token even when the upload fails.
        SPUtils.put(this, TOEKN_FLAG, token);
        HttpUtils.postUserData(userData, new HttpCallBack<Integer>() {
            @Override
            public void start() {

            }

            @Override
            public void success(Integer integer) {
                Logger.i(TAG, " onNewToken upload success");
                // Clearing the flag only on success leaves it true after a failed upload, so the
                // flag marks a token not yet accepted by the server.
                SPUtils.put(MyFirebaseMessagingService.this, SAVA_FLAG, false);
            }

            @Override
            public void fail(int i, String string, Throwable throwable) {
                Logger.i(TAG, " onNewToken upload fail:" + throwable.getMessage());

            }
        });

    }

    /**
     * Fetches the current token on demand and repeats the store-and-upload steps of onNewToken,
     * and also hands the token to Instabug for replies.
     */
    public static void onRegetToken(Context context){
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure nothing is stored and the change flag keeps its earlier
                        // value.
                        if (!task.isSuccessful()) {
                            Logger.e(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        // As in onNewToken, the flag goes true first and only a successful upload
                        // clears it.
                        SPUtils.put(context, SAVA_FLAG, true);
                        UserData userData = new UserData();
                        Logger.i(TAG,"aws token received");
                        userData.setSnsToken(token);
                        Replies.setPushNotificationRegistrationToken(token);
                        SPUtils.put(context, TOEKN_FLAG, token);
                        HttpUtils.postUserData(userData, new HttpCallBack<Integer>() {
                            @Override
                            public void start() {

                            }

                            @Override
                            public void success(Integer integer) {
                                SPUtils.put(context, SAVA_FLAG, false);
                            }

                            @Override
                            public void fail(int i, String string, Throwable throwable) {

                            }
                        });
                        Logger.d(TAG, "token upload requested");
                    }
                });
    }

    private void sendRegistrationToServer(String token) {
    }

    private void handleNow() {
        Logger.i(TAG, "Short lived task is done.");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String title,String messageBody) {
        Logger.i(TAG,"sendNotification");
        Intent intent = new Intent(this, HomeMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FIREBASE_CONTENT",messageBody);
        // Request code 0 and notification id 0 are shared with the Instabug path, so each new
        // notification replaces the previous one and FLAG_UPDATE_CURRENT gives the reused pending
        // intent the newest extras; FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.main_sensor_humidity_alert)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);


            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        if (notificationManager != null) {
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }
    }

    /**
     * Same layout as sendNotification but with a fixed title, and it tags the launch intent with a
     * "source" extra instead of the message body.
     */
    private void sendInstabugNotification(String messageBody) {
        Logger.i(TAG,"sendNotification");
        Intent intent = new Intent(this, HomeMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("source","notificationInstabug");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_instabug_logo)
                        .setContentTitle("SwitchBot Message")
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);


            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        if (notificationManager != null) {
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }
    }
}
