package com.valvodor.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
 * Home-screen widget that runs one stored scene per widget instance. A tap broadcasts back to this
 * provider, which shows a shadow overlay, fires the scene request and clears the overlay when the
 * callback broadcast arrives.
 */
public class SingleSceneWidget extends AppWidgetProvider {

    private static final String TAG = "SingleSceneWidget";

    /**
     * Builds the full widget view from the stored object for this id. When the stored data cannot
     * be parsed it falls back to refreshing every instance, which shows the separately saved name
     * and type instead.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        WoUtils.logInstalBugAndFirebase("SingleSceneWidget,updateAppWidget start");
        RemoteViews views = getRemoteViews(context, appWidgetId);
        // Instruct the widget manager to update the widget
        try {
            //update by object
            WidgetObject widgetObjectByWidgetId = WidgetObject.readWidgetObjectByWidgetId(context, appWidgetId);

            String sequence = widgetObjectByWidgetId.getName();
            views.setImageViewResource(R.id.widget_icon, widgetObjectByWidgetId.getDrawableByType(widgetObjectByWidgetId.getType()));
            views.setTextViewText(R.id.appwidget_text, sequence);
            appWidgetManager.updateAppWidget(appWidgetId, views);
            WoUtils.logInstalBugAndFirebase("SingleSceneWidget,manager.updateAppWidget success id:" + appWidgetId + "name:" + sequence);
            Log.d(TAG, "manager.updateAppWidget success id:" + appWidgetId + "name:" + sequence);


        } catch (JSONException e) {
            Log.d(TAG, "manager.updateAppWidget widgetException: " + e.getMessage());
            WoUtils.logInstalBugAndFirebase("widgetException: " + e.getMessage());
            WoUtils.logInstalBugAndFirebase("SingleSceneWidget,updateAppWidget widgetException: " + e.getMessage());
            updateAllAppWidget(context);
            e.printStackTrace();
        }
        WoUtils.logInstalBugAndFirebase("SingleSceneWidget,widget update app widget " + appWidgetId);
        WoUtils.logInstalBugAndFirebase("SingleSceneWidget,updateAppWidget end");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        Log.d(TAG, "why.updateAppWidget 1");
        WoUtils.logInstalBugAndFirebase("widgetTest: onUpdate:  appWidgetIds:" + Arrays.toString(appWidgetIds));
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // When the user deletes the widget, delete the preference associated with it.
        Log.d(TAG, "why.updateAppWidget 2");

        WoUtils.logInstalBugAndFirebase("widgetTest: onDeleted: ");
        for (int appWidgetId : appWidgetIds) {
            WidgetObject.removeWidgetIdInfo(context, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d(TAG, "why.updateAppWidget 3");

        WoUtils.logInstalBugAndFirebase("widgetTest: on enabled: ");
        updateAllAppWidget(context);
    }

    /**
     * Fallback view built from the separately saved type and name. It is used when the full widget
     * object cannot be read, so the instance still shows its label and stays tappable.
     */
    private static RemoteViews getEmptyRemoteViews(Context context, int appWidgetId) {
        RemoteViews views;
        views = new RemoteViews(context.getPackageName(), R.layout.single_widget);
        views.setImageViewResource(R.id.widget_icon, WidgetObject.getDrawableByType(WidgetObject.readWidgetObjectTypeByWidgetId(context, appWidgetId)));
        views.setTextViewText(R.id.appwidget_text, WidgetObject.readWidgetObjectNameByWidgetId(context, appWidgetId));
        views.setOnClickPendingIntent(R.id.click_view, getPendingIntent(context, R.id.click_view, appWidgetId));
        return views;
    }

    private static PendingIntent getEmptyPendingIntent(Context context, int viewId, int appWidgetId) {
        Intent intent = new Intent(context, SingleSceneWidgetConfigureActivity.class);
        intent.setClass(context, SingleSceneWidgetConfigureActivity.class);
        // Per-widget action keeps this intent distinct from those of other instances, for the same
        // reason as in getPendingIntent.
        intent.setAction("com.valvodor.widget.onclick" + viewId + appWidgetId);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Base view with only the click handler attached. Every updateAppWidget call replaces the
     * whole RemoteViews, so the handler must be set again each time or taps stop working.
     */
    private static RemoteViews getRemoteViews(Context context, int appWidgetId) {
        RemoteViews views;
        views = new RemoteViews(context.getPackageName(), R.layout.single_widget);
        views.setOnClickPendingIntent(R.id.click_view, getPendingIntent(context, R.id.click_view, appWidgetId));
        return views;
    }

    private static PendingIntent getPendingIntent(Context context, int viewId, int appWidgetId) {
        Intent intent = new Intent();
        intent.setClass(context, SingleSceneWidget.class);
        // The action string includes the view id and widget id so each instance gets a distinct
        // PendingIntent. With request code 0 for all of them, identical actions would make
        // FLAG_CANCEL_CURRENT replace another widget's intent, for example "...onclick" + viewId +
        // 42 versus the same prefix + 43.
        intent.setAction("com.valvodor.widget.onclick" + viewId + appWidgetId);
        // onReceive reads this extra and treats a missing value (-1) as an error.
        intent.putExtra("widgetId", appWidgetId);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d(TAG, "why.updateAppWidget 4");

        WoUtils.logInstalBugAndFirebase("widgetTest: on disabled: ");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "why.updateAppWidget 5");
        // Every received broadcast first refreshes all instances. A system APPWIDGET_UPDATE
        // therefore triggers two full refreshes, this one and the one in the last branch.
        updateAllAppWidget(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.single_widget);
        if (intent.getAction() != null) {
            // Tap branch. Shows the shadow overlay as a busy marker, then starts the scene
            // request; the overlay is cleared when the callback broadcast comes back.
            if (intent.getAction().contains("com.valvodor.widget.onclick")) {
                views.setViewVisibility(R.id.shadow_view, View.VISIBLE);
                int widgetId = intent.getIntExtra("widgetId", -1);
                if (widgetId < 0) {
                    Toast.makeText(context, "widgetError: " + widgetId, Toast.LENGTH_SHORT).show();
                    WoUtils.logInstalBugAndFirebase("ONCLICK_ACTION_BROADCAST widgetId: < 0" + widgetId);
                    return;
                }
                views.setImageViewResource(R.id.widget_icon, WidgetObject.getDrawableByType(WidgetObject.readWidgetObjectTypeByWidgetId(context, widgetId)));
                views.setTextViewText(R.id.appwidget_text, WidgetObject.readWidgetObjectNameByWidgetId(context, widgetId));
                // The click intent is set again because this RemoteViews replaces the instance's
                // whole view.
                views.setOnClickPendingIntent(R.id.click_view, getPendingIntent(context, R.id.click_view, widgetId));
                AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views);
                startSingleSceneWidgetAction(context, widgetId);
            } else if (intent.getAction().contains(context.getResources().getString(R.string.broadcast_action_widget_on_callback))) {
                views.setViewVisibility(R.id.shadow_view, View.GONE);
                int widgetId = intent.getIntExtra("widgetId", -1);
                if (widgetId < 0) {
                    Toast.makeText(context, "widgetError: " + widgetId, Toast.LENGTH_SHORT).show();
                    WoUtils.logInstalBugAndFirebase("oncallback widgetId: < 0" + widgetId);
                    return;
                }
                views.setImageViewResource(R.id.widget_icon, WidgetObject.getDrawableByType(WidgetObject.readWidgetObjectTypeByWidgetId(context, widgetId)));
                views.setTextViewText(R.id.appwidget_text, WidgetObject.readWidgetObjectNameByWidgetId(context, widgetId));
                views.setOnClickPendingIntent(R.id.click_view, getPendingIntent(context, R.id.click_view, widgetId));
                // "result" is always set by the broadcasts built in startSingleSceneWidgetAction;
                // an intent arriving without it would throw here.
                if (intent.getStringExtra("result").equals("success")) {
                    Logger.d("widget", "successId: " + widgetId);
                    WoUtils.logInstalBugAndFirebase("widgetAction success: " + widgetId);
                    Toast.makeText(context, context.getString(R.string.widget_success), Toast.LENGTH_SHORT).show();
                } else {
                    Logger.d("widget", "failId: " + widgetId);
                    Logger.d("widget", "failMsg: " + intent.getStringExtra("errorMsg"));
                    String errorMsg = intent.getStringExtra("errorMsg");
                    WoUtils.logInstalBugAndFirebase("widgetAction fail: " + widgetId + ", " + errorMsg);
                    //device not added to server
                    if (errorMsg != null && errorMsg.equals("widget_device_not_found"))
                        Toast.makeText(context, context.getString(R.string.widget_scene_not_found), Toast.LENGTH_SHORT).show();
                        //device not online execute fail
                    else
                        Toast.makeText(context, context.getString(R.string.widget_device_offline), Toast.LENGTH_SHORT).show();
                }
                AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views);
            } else if (intent.getAction().equals("android.appwidget.action.APPWIDGET_UPDATE")) {
                updateAllAppWidget(context);
            }
        }
    }

    /**
     * Redraws every placed instance of this provider. One instance failing to parse gets the
     * fallback view and does not stop the loop.
     */
    private static void updateAllAppWidget(Context context) {
        WoUtils.logInstalBugAndFirebase("SingleSceneWidget,updateAllAppWidget start");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, SingleSceneWidget.class));
        WoUtils.logInstalBugAndFirebase("SingleSceneWidget,updateAllAppWidget: get all WidgetIds:" + Arrays.toString(appWidgetIds));
        for (int i = 0; i < appWidgetIds.length; i++) {
            RemoteViews views = getRemoteViews(context, appWidgetIds[i]);
            try {
                WidgetObject widgetObjectByWidgetId = WidgetObject.readWidgetObjectByWidgetId(context, appWidgetIds[i]);

                String name = widgetObjectByWidgetId.getName();
                views.setImageViewResource(R.id.widget_icon, widgetObjectByWidgetId.getDrawableByType(widgetObjectByWidgetId.getType()));
                views.setTextViewText(R.id.appwidget_text, name);

                appWidgetManager.updateAppWidget(appWidgetIds[i], views);
                Log.d(TAG, "why_updateAllAppWidget: sequence=" + name);
                Log.d(TAG, "why_updateAllAppWidget: getType=" + widgetObjectByWidgetId.getType());
                WoUtils.logInstalBugAndFirebase("SingleSceneWidget,manager.updateAppWidget success id:" + appWidgetIds[i] + "name:" + name);

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, "why_updateAllAppWidget: Exception=" + e.toString());
                WoUtils.logInstalBugAndFirebase("SingleSceneWidget,updateAllAppWidget widgetException: " + e.getMessage());
                WoUtils.logInstalBugAndFirebase("SingleSceneWidget,updateAllAppWidget getEmptyRemoteViews, id:" + appWidgetIds[i]);

                appWidgetManager.updateAppWidget(appWidgetIds[i], getEmptyRemoteViews(context, appWidgetIds[i]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        WoUtils.logInstalBugAndFirebase("SingleSceneWidget,updateAllAppWidget end");
    }

    /**
     * Runs the scene bound to widgetId and always reports back through a broadcast to this
     * provider. That covers a read failure, an HTTP success and an HTTP failure, so the overlay is
     * cleared in every case.
     */
    private void startSingleSceneWidgetAction(Context context, int widgetId) {
        Intent overIntent = new Intent();
        overIntent.setAction(context.getResources().getString(R.string.broadcast_action_widget_on_callback));
        // An explicit component makes the callback reach this provider directly.
        // FLAG_INCLUDE_STOPPED_PACKAGES lets it be delivered even when the app is in the stopped
        // state.
        overIntent.setComponent(new ComponentName(context, SingleSceneWidget.class));
        overIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        overIntent.putExtra("widgetId", widgetId);
        overIntent.putExtra("actionType", "device");

        WidgetObject widgetInfo;
        try {
            widgetInfo = WidgetObject.readWidgetObjectByWidgetId(context, widgetId);
            Logger.d("widget", "runwidgetInfo: " + widgetId + ", " + widgetInfo.toJSON());
        } catch (JSONException e) {
            // An unreadable stored object is reported with the same errorMsg that onReceive maps
            // to the "scene not found" toast.
            overIntent.putExtra("result", "failed");
            overIntent.putExtra("errorMsg", "widget_device_not_found");
            WoUtils.logInstalBugAndFirebase("widgetException: " + e.getMessage());
            context.sendBroadcast(overIntent);
            return;
        }

        // The request goes out with the currently logged-in token, replacing the token saved when
        // the widget was configured. The change is made only in memory.
        if (!LocalData.getInstance(context).readUserToken().equals(widgetInfo.getUserToken())) {
            widgetInfo.setUserToken(LocalData.getInstance(context).readUserToken());
        }
        Logger.d("widget", "executeId: " + widgetId);
        WoUtils.logInstalBugAndFirebase("widgetAction: " + widgetId);
        // Only the first action object is sent, so a widget with no actions would fail here.
        HttpUtils.startWidgetSceneAction(widgetInfo.getUserToken(), widgetInfo.getActionObject()[0].toString(), widgetId, new HttpCallBack<Integer>() {
            @Override
            public void success(Integer integer) {
                overIntent.putExtra("result", "success");
                WoUtils.logInstalBugAndFirebase("widgetAction success");
                context.sendBroadcast(overIntent);
            }

            @Override
            public void fail(int code, String msg, Throwable t) {
                overIntent.putExtra("result", "fail");
                overIntent.putExtra("errorMsg", msg);
                WoUtils.logInstalBugAndFirebase("widgetAction fail");
                context.sendBroadcast(overIntent);
            }

            @Override
            public void start() {

            }
        });
    }

}
