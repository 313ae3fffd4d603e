package com.valvodor.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.Arrays;

import org.json.JSONException;

/**
 * Implementation of App Widget functionality.
 */
public class DoubleWidget extends AppWidgetProvider {

    private static final String TAG = "DoubleWidget";

    /**
     * Renders one widget from its stored WidgetObject. If that object cannot be read, every widget
     * of this provider is redrawn instead, and each one falls back to the type and name saved
     * separately under its widget id.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        WoUtils.logInstalBugAndFirebase(TAG + ",updateAppWidget start");
        // These views already carry both click intents. Icon and text are filled in below, and the
        // whole set replaces what the host showed.
        RemoteViews views = getRemoteViews(context, appWidgetId);
        try {
            WidgetObject widgetObject = WidgetObject.readWidgetObjectByWidgetId(context, appWidgetId);
            String name = widgetObject.getName();
            views.setImageViewResource(R.id.widget_icon, getDrawableByType(widgetObject.getType()));
            views.setTextViewText(R.id.appwidget_text, name);
            appWidgetManager.updateAppWidget(appWidgetId, views);
            WoUtils.logInstalBugAndFirebase(TAG + ",manager.updateAppWidget success id:" + appWidgetId + "name:" + name);
        } catch (JSONException e) {
            e.printStackTrace();
            WoUtils.logInstalBugAndFirebase(TAG + ",updateAppWidget widgetException: " + e.getMessage());
            updateAllAppWidget(context);
        }
        WoUtils.logInstalBugAndFirebase(TAG + "," + "widget update app widget " + appWidgetId);
        WoUtils.logInstalBugAndFirebase(TAG + ",updateAppWidget end");
    }

    /**
     * type must be non-null, since switching on a null String throws NullPointerException. Any
     * unknown type gets the preview image.
     */
    private static int getDrawableByType(String type) {
        switch (type) {
            case "WoHand":
                return R.drawable.widget_bot;
            case "WoCurtain":
                return R.drawable.widget_select_curtain;
            case "WoCurtainGroup":
                return R.drawable.widget_select_curtain_group;
            case "WoFan":
                return R.drawable.widget_fan;
            case "WoHumi":
                return R.drawable.widget_humidifier;
            case "WoPlug":
                return R.drawable.widget_plug;
            case "scene":
                return R.drawable.widget_maunal;
            default:
                return R.drawable.widget_preview_single;
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
        WoUtils.logInstalBugAndFirebase("widgetTest: onUpdate: " + " appWidgetIds:" + Arrays.toString(appWidgetIds));
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Drops the stored info for each removed widget id.
        for (int appWidgetId : appWidgetIds) {
            WidgetObject.removeWidgetIdInfo(context, appWidgetId);
        }
        WoUtils.logInstalBugAndFirebase("widgetTest: onDeleted: ");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        updateAllAppWidget(context);
        WoUtils.logInstalBugAndFirebase("widgetTest: on enabled: ");
    }


    /**
     * Fallback render for when the full WidgetObject cannot be read. Icon and name come from the
     * per-widget type and name saved when the widget was configured.
     */
    private static RemoteViews getEmptyRemoteViews(final Context context, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.double_widget2);
        remoteViews.setImageViewResource(R.id.widget_icon, getDrawableByType(WidgetObject.readWidgetObjectTypeByWidgetId(context, appWidgetId)));
        remoteViews.setTextViewText(R.id.appwidget_text, WidgetObject.readWidgetObjectNameByWidgetId(context, appWidgetId));
        remoteViews.setOnClickPendingIntent(R.id.on_click_view, getPendingIntent(context, R.id.on_click_view, appWidgetId, 1));
        remoteViews.setOnClickPendingIntent(R.id.off_click_view, getPendingIntent(context, R.id.off_click_view, appWidgetId, 2));
        return remoteViews;
    }

    private static PendingIntent getEmptyPendingIntent(Context context, int viewId, int appWidgetId) {
        Intent intent = new Intent(context, DoubleWidgetConfigureActivity.class);
        intent.setClass(context, DoubleWidgetConfigureActivity.class);
        intent.setAction(ONCLICK_ACTION_BROADCAST + viewId + appWidgetId);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        return PendingIntent.getActivity(context, 0, intent, 0);
    }


    /**
     * Sets only the two click targets; callers set icon and text. Mode 1 goes with the on view and
     * mode 2 with the off view.
     */
    private static RemoteViews getRemoteViews(final Context context, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.double_widget2);
        remoteViews.setOnClickPendingIntent(R.id.on_click_view, getPendingIntent(context, R.id.on_click_view, appWidgetId, 1));
        remoteViews.setOnClickPendingIntent(R.id.off_click_view, getPendingIntent(context, R.id.off_click_view, appWidgetId, 2));
        return remoteViews;
    }

    /**
     * Extras do not count when PendingIntents are matched, and all of them here use request code
     * 0. The view id and widget id are therefore appended to the action as decimal text to keep
     * each view and widget pair distinct. Without that suffix every button would resolve to one
     * PendingIntent carrying the same widgetId and mode.
     */
    private static PendingIntent getPendingIntent(Context context, int viewId, int appWidgetId, int mode) {
        Intent intent = new Intent();
        intent.setClass(context, DoubleWidget.class);
        intent.setAction(ONCLICK_ACTION_BROADCAST + viewId + appWidgetId);
        intent.putExtra("widgetId", appWidgetId);
        intent.putExtra("mode", mode);
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WoUtils.logInstalBugAndFirebase("widgetTest: on disabled: ");
    }

    private static final String ONCLICK_ACTION_BROADCAST = "com.valvodor.widget.onclick";

    /**
     * Every broadcast first redraws all widgets. The branches below then update the one widget
     * involved.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        updateAllAppWidget(context);
        // updateAppWidget replaces the whole view, so each branch sets icon, text and both click
        // intents again on this fresh RemoteViews.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.double_widget2);
        if (intent.getAction() != null) {
            // This uses contains rather than equals because click actions end in a view id and
            // widget id suffix.
            if (intent.getAction().contains(ONCLICK_ACTION_BROADCAST)) {
                // The overlay marks the widget busy until the result broadcast hides it again.
                remoteViews.setViewVisibility(R.id.shadow_view, View.VISIBLE);
                // -1 means the extra is missing. Only non-negative ids are handled.
                final int widgetId = intent.getIntExtra("widgetId", -1);

                if (widgetId < 0) {
                    Toast.makeText(context, "widgetError: " + widgetId, Toast.LENGTH_SHORT).show();
                    WoUtils.logInstalBugAndFirebase("ONCLICK_ACTION_BROADCAST widgetId: < 0" + widgetId);
                    return;
                }
                remoteViews.setImageViewResource(R.id.widget_icon, getDrawableByType(WidgetObject.readWidgetObjectTypeByWidgetId(context, widgetId)));
                remoteViews.setTextViewText(R.id.appwidget_text, WidgetObject.readWidgetObjectNameByWidgetId(context, widgetId));
                remoteViews.setOnClickPendingIntent(R.id.on_click_view, getPendingIntent(context, R.id.on_click_view, widgetId, 1));
                remoteViews.setOnClickPendingIntent(R.id.off_click_view, getPendingIntent(context, R.id.off_click_view, widgetId, 2));

                // Mode 1 (on) or 2 (off) is used directly as the index into the action array in
                // startDoubleWidgetAction. It defaults to 1.
                int mode = intent.getIntExtra("mode",1);

                try {
                    WidgetObject widgetObject = WidgetObject.readWidgetObjectByWidgetId(context, widgetId);
                    // A bot whose mode is false gets no command. Returning here also means the
                    // overlay is never pushed to the widget.
                    if (widgetObject.getType().equals("WoHand") && widgetObject.getMode() == false){
                        Toast.makeText(context, context.getString(R.string.widget_bot_mode_warn), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (JSONException e) {
                    WoUtils.logInstalBugAndFirebase("widgetException: " + e.getMessage());
                    e.printStackTrace();
                }

                // The overlay is pushed before the request starts, so it shows while waiting.
                AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews);
                startDoubleWidgetAction(context, widgetId, mode);
            } else if (intent.getAction().contains(context.getResources().getString(R.string.broadcast_action_widget_on_callback))) {
                remoteViews.setViewVisibility(R.id.shadow_view, View.GONE);

                int widgetId = intent.getIntExtra("widgetId", -1);

                if (widgetId < 0) {
                    Toast.makeText(context, "widgetError: " + widgetId, Toast.LENGTH_SHORT).show();
                    WoUtils.logInstalBugAndFirebase("oncallback widgetId: < 0" + widgetId);
                    return;
                }
                remoteViews.setImageViewResource(R.id.widget_icon, getDrawableByType(WidgetObject.readWidgetObjectTypeByWidgetId(context, widgetId)));
                remoteViews.setTextViewText(R.id.appwidget_text, WidgetObject.readWidgetObjectNameByWidgetId(context, widgetId));
                remoteViews.setOnClickPendingIntent(R.id.on_click_view, getPendingIntent(context, R.id.on_click_view, widgetId, 1));
                remoteViews.setOnClickPendingIntent(R.id.off_click_view, getPendingIntent(context, R.id.off_click_view, widgetId, 2));
                // Any result other than "success" counts as failure, including the "failed" sent
                // when the widget object cannot be read.
                if (intent.getStringExtra("result").equals("success")) {
                    Logger.d("widget", "successId: " + widgetId);
                    WoUtils.logInstalBugAndFirebase("widgetAction success: " + widgetId);
                    Toast.makeText(context, context.getString(R.string.widget_success), Toast.LENGTH_SHORT).show();
                } else {
                    Logger.d("widget", "failId: " + widgetId);
                    Logger.d("widget", "failMsg: " + intent.getStringExtra("errorMsg"));
                    String failMsg = intent.getStringExtra("errorMsg");
                    WoUtils.logInstalBugAndFirebase("widgetAction fail: " + widgetId + ", " + failMsg);
                    // startDoubleWidgetAction sets this message when the widget object cannot be
                    // read. Any other failure is shown as offline.
                    if (failMsg != null && failMsg.equals("widget_device_not_found")){
                        Toast.makeText(context, context.getString(R.string.widget_device_not_found), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, context.getString(R.string.widget_device_offline), Toast.LENGTH_SHORT).show();
                    }
                }
                AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews);
            } else if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
                updateAllAppWidget(context);
            }
        }
    }

    /**
     * For each widget id of this provider, renders fully from the stored WidgetObject, or uses the
     * per-id fallback when that read fails. With no ids, nothing is drawn.
     */
    private static void updateAllAppWidget(Context context) {
        WoUtils.logInstalBugAndFirebase(TAG + ",updateAllAppWidget start");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, DoubleWidget.class));
        WoUtils.logInstalBugAndFirebase(TAG + ",updateAllAppWidget: get all WidgetIds:" + Arrays.toString(appWidgetIds));
        for (int i = 0; i < appWidgetIds.length; i++) {
            RemoteViews views = getRemoteViews(context, appWidgetIds[i]);
            try {
                WidgetObject widgetObject = WidgetObject.readWidgetObjectByWidgetId(context, appWidgetIds[i]);
                String name = widgetObject.getName();
                views.setImageViewResource(R.id.widget_icon, getDrawableByType(widgetObject.getType()));
                views.setTextViewText(R.id.appwidget_text, name);
                appWidgetManager.updateAppWidget(appWidgetIds[i], views);
                WoUtils.logInstalBugAndFirebase(TAG + ",manager.updateAppWidget success id:" + appWidgetIds[i] + "name:" + name);
            } catch (JSONException e) {
                e.printStackTrace();
                WoUtils.logInstalBugAndFirebase(TAG + ",updateAllAppWidget widgetException: " + e.getMessage());
                WoUtils.logInstalBugAndFirebase(TAG + ",updateAllAppWidget getEmptyRemoteViews, id:" + appWidgetIds[i]);
                appWidgetManager.updateAppWidget(appWidgetIds[i], getEmptyRemoteViews(context, appWidgetIds[i]));
            }
        }
        WoUtils.logInstalBugAndFirebase(TAG + ",updateAllAppWidget end");
    }

    /**
     * Sends the on or off command for one widget. It always answers with a callback broadcast to
     * this provider carrying widgetId and result, plus errorMsg on failure.
     */
    private void startDoubleWidgetAction(final Context context, final int widgetId, int mode) {
        final Intent overIntent = new Intent();
        overIntent.setAction(context.getResources().getString(R.string.broadcast_action_widget_on_callback));
        // The explicit component makes the callback reach this provider.
        // FLAG_INCLUDE_STOPPED_PACKAGES lets it be delivered even while the package is stopped.
        overIntent.setComponent(new ComponentName(context, DoubleWidget.class));
        overIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        overIntent.putExtra("widgetId", widgetId);
        overIntent.putExtra("actionType", "device");

        WidgetObject widgetObject = null;
        try {
            widgetObject = WidgetObject.readWidgetObjectByWidgetId(context, widgetId);
            Logger.d("widget", "runwidgetInfo: " + widgetId + ", " + widgetObject.toJSON());
        } catch (JSONException e) {
            overIntent.putExtra("result", "failed");
            overIntent.putExtra("errorMsg", "widget_device_not_found");
            WoUtils.logInstalBugAndFirebase("widgetException: " + e.getMessage());
            context.sendBroadcast(overIntent);
            return;
        }

        // The request uses the login token stored now, replacing the token saved with the widget
        // when the two differ.
        String nowUserToken = LocalData.getInstance(context).readUserToken();
        if (!nowUserToken.equals(widgetObject.getUserToken())) {
            widgetObject.setUserToken(LocalData.getInstance(context).readUserToken());
        }
        Logger.d("widget", "executeId: " + widgetId);
        WoUtils.logInstalBugAndFirebase("widgetAction: " + widgetId);
        // getActionObject() must hold entries at index 1 and 2, because mode is used as the index
        // as is.
        HttpUtils.startWidgetSceneAction(widgetObject.getUserToken(), widgetObject.getActionObject()[mode].toString(), widgetId, new HttpCallBack<Integer>() {
            @Override
            public void start() {
            }

            @Override
            public void success(Integer integer) {
                overIntent.putExtra("result", "success");
                WoUtils.logInstalBugAndFirebase("widgetAction success");
                context.sendBroadcast(overIntent);
            }

            @Override
            public void fail(int netResultCode, String errorMsg, Throwable e) {
                overIntent.putExtra("result", "fail");
                overIntent.putExtra("errorMsg", errorMsg);
                WoUtils.logInstalBugAndFirebase("widgetAction fail");
                context.sendBroadcast(overIntent);
            }
        });
    }
}
