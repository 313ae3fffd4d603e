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
 * App widget provider for single-device widgets. Each tap on a widget starts that widget's stored
 * device action. The same provider also receives a callback broadcast when the action finishes,
 * and shows the result as a toast.
 */
public class SingleWidget extends AppWidgetProvider {

    private static final String TAG      = "SingleWidget";

    /**
     * Redraws one widget from its stored object. If that object cannot be parsed, it falls back to
     * redrawing all widgets.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        WoUtils.logInstalBugAndFirebase("SingleWidget,updateAppWidget start");

        RemoteViews view = getRemoteViews(context, appWidgetId);
        // get JSON data
        try {
            WidgetObject widgetObject = WidgetObject.readWidgetObjectByWidgetId(context, appWidgetId);
            String widgetName = widgetObject.getName();
            view.setImageViewResource(R.id.widget_icon, WidgetObject.getDrawableByType(widgetObject.getType()));
            view.setTextViewText(R.id.appwidget_text, widgetName);
            appWidgetManager.updateAppWidget(appWidgetId, view);

            WoUtils.logInstalBugAndFirebase("SingleWidget,manager.updateAppWidget success id:" + appWidgetId  + "name:" + widgetName);
        } catch (JSONException widgetException) {
            widgetException.printStackTrace();
            WoUtils.logInstalBugAndFirebase("SingleWidget,updateAppWidget widgetException: " + widgetException.getMessage());
            // updateAllAppWidget hits the same parse failure for this id and draws it from the
            // separately saved type and name.
            updateAllAppWidget(context);
        }

        WoUtils.logInstalBugAndFirebase("SingleWidget,widget update app widget " + appWidgetId);

        WoUtils.logInstalBugAndFirebase("SingleWidget,updateAppWidget end");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // appWidgetIds are array instances of a widget
        // in our case more than one instance of widget may exist on the home screen
        WoUtils.logInstalBugAndFirebase("SingleWidget,widgetTest: onUpdate:  appWidgetIds:" + Arrays.toString(appWidgetIds));
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // When the user deletes the widget, delete the info associated with it.
        WoUtils.logInstalBugAndFirebase("widgetTest: onDeleted: ");
        for (int appWidgetId : appWidgetIds) {
            // Clears the stored binding for every removed widget instance.
            WidgetObject.removeWidgetIdInfo(context, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WoUtils.logInstalBugAndFirebase("widgetTest: on enabled: ");
        // enabled called when the first widget created

        updateAllAppWidget(context);
    }



    /**
     * Fallback views built from the type and name saved per widget id. The widget keeps its label
     * when the full object cannot be read.
     */
    private static RemoteViews getEmptyRemoteViews(Context context,int appWidgetId) {
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.single_widget);
        view.setImageViewResource(R.id.widget_icon, WidgetObject.getDrawableByType(WidgetObject.readWidgetObjectTypeByWidgetId(context, appWidgetId)));
        view.setTextViewText(R.id.appwidget_text, WidgetObject.readWidgetObjectNameByWidgetId(context, appWidgetId));
        PendingIntent onClickUIPendingIntent = getPendingIntent(context, R.id.click_view, appWidgetId);
        view.setOnClickPendingIntent(R.id.click_view, onClickUIPendingIntent);
        return view;
    }

    private static PendingIntent getEmptyPendingIntent(Context context, int viewId, int appWidgetId) {
        Intent intentContinue = new Intent(context, SingleWidgetConfigureActivity.class);
        intentContinue.setClass(context, SingleWidgetConfigureActivity.class);
        intentContinue.setAction("com.valvodor.widget.onclick" + viewId + appWidgetId);
        int requestCode = 0;
        intentContinue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        return PendingIntent.getActivity(context, requestCode, intentContinue, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private static RemoteViews getRemoteViews(Context context,int appWidgetId) {
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.single_widget);
        PendingIntent onClickUIPendingIntent = getPendingIntent(context, R.id.click_view, appWidgetId);
        view.setOnClickPendingIntent(R.id.click_view, onClickUIPendingIntent);
        return view;
    }
    private static PendingIntent getPendingIntent(Context context, int viewId, int appWidgetId) {
        Intent intentContinue = new Intent();
        // The class is explicit, so the tap broadcast comes back to this provider's onReceive.
        intentContinue.setClass(context, SingleWidget.class);
        // PendingIntent matching ignores extras, so the view id and widget id go into the action.
        // This gives each widget its own PendingIntent and its own "widgetId" extra, even though
        // every widget uses request code 0.
        intentContinue.setAction("com.valvodor.widget.onclick" + viewId + appWidgetId);
        int requestCode = 0;
        intentContinue.putExtra("widgetId", appWidgetId);
        return PendingIntent.getBroadcast(context, requestCode, intentContinue, requestCode);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WoUtils.logInstalBugAndFirebase("widgetTest: on disabled: ");
        // disabled called when the last widget is deleted
    }


    @Override
    public void onReceive(Context context, Intent intentRe) {

        // Every broadcast redraws all widgets first, before the action-specific handling below.
        updateAllAppWidget(context);
        // This is a fresh full RemoteViews, and updateAppWidget replaces the layout with it. Icon,
        // text and click intent must therefore be set again in each branch.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.single_widget);

        String action = intentRe.getAction();
        if (intentRe.getAction() != null){
            // contains, not equals: the action carries the view id and widget id after this
            // prefix.
            if (action.contains("com.valvodor.widget.onclick")) {

                // The shadow marks a running action. The callback branch hides it again.
                views.setViewVisibility(R.id.shadow_view, View.VISIBLE);

                // -1 is the value when the extra is missing, so any negative id is rejected before
                // storage is read.
                int widgetId = intentRe.getIntExtra("widgetId", -1);
                if (widgetId < 0){
                    Toast.makeText(context, "widgetError: " + widgetId, Toast.LENGTH_SHORT).show();
                    WoUtils.logInstalBugAndFirebase("ONCLICK_ACTION_BROADCAST widgetId: < 0" + widgetId);
                    return;
                }
                views.setImageViewResource(R.id.widget_icon, WidgetObject.getDrawableByType(WidgetObject.readWidgetObjectTypeByWidgetId(context, widgetId)));
                views.setTextViewText(R.id.appwidget_text, WidgetObject.readWidgetObjectNameByWidgetId(context, widgetId));
                PendingIntent onClickUIPendingIntent = getPendingIntent(context, R.id.click_view, widgetId);
                views.setOnClickPendingIntent(R.id.click_view, onClickUIPendingIntent);

                //widget mode check
                try {
                    WidgetObject widgetObject = WidgetObject.readWidgetObjectByWidgetId(context, widgetId);
                    // In this mode the widget only warns. It returns before the shadow is pushed
                    // and before any action starts.
                    if (widgetObject.getMode()){
                        Toast.makeText(context, context.getString(R.string.widget_bot_mode_warn), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                appWidgetManager.updateAppWidget(widgetId, views);

                startSingleWidgetAction(context, widgetId);
            }
            else if (action.contains(context.getResources().getString(R.string.broadcast_action_widget_on_callback))){
                views.setViewVisibility(R.id.shadow_view, View.GONE);

                int widgetId = intentRe.getIntExtra("widgetId", -1);
                if (widgetId < 0){
                    Toast.makeText(context, "widgetError: " + widgetId, Toast.LENGTH_SHORT).show();
                    WoUtils.logInstalBugAndFirebase("oncallback widgetId: < 0" + widgetId);
                    return;
                }
                views.setImageViewResource(R.id.widget_icon, WidgetObject.getDrawableByType(WidgetObject.readWidgetObjectTypeByWidgetId(context, widgetId)));
                views.setTextViewText(R.id.appwidget_text, WidgetObject.readWidgetObjectNameByWidgetId(context, widgetId));
                PendingIntent onClickUIPendingIntent = getPendingIntent(context, R.id.click_view, widgetId);
                views.setOnClickPendingIntent(R.id.click_view, onClickUIPendingIntent);

                if (intentRe.getStringExtra("result").equals("success")) {
                    Logger.d("widget", "successId: " + widgetId);
                    WoUtils.logInstalBugAndFirebase("widgetAction success: " + widgetId);
                    Toast.makeText(context, context.getString(R.string.widget_success), Toast.LENGTH_SHORT).show();
                } else {
                    Logger.d("widget", "failId: " + widgetId);
                    Logger.d("widget", "failMsg: " + intentRe.getStringExtra("errorMsg"));
                    String failMsg = intentRe.getStringExtra("errorMsg");
                    WoUtils.logInstalBugAndFirebase("widgetAction fail: " + widgetId + ", " + failMsg);
                    String errMsg;
                    // Only "widget_device_not_found" gets its own text. Any other failure message,
                    // including null, shows the offline text.
                    if (failMsg != null && failMsg.equals("widget_device_not_found")) {
                        errMsg = context.getString(R.string.widget_device_not_found);
                    } else {
                        errMsg = context.getString(R.string.widget_device_offline);
                    }
                    Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                }

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                appWidgetManager.updateAppWidget(widgetId, views);
            } else {
                // A plain update request redraws every widget a second time, after the redraw at
                // the top.
                if (intentRe.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
                    updateAllAppWidget(context);
                }
            }
        }

    }

    /**
     * Redraws every widget of this provider. If there are no ids, it does nothing.
     */
    private static void updateAllAppWidget(Context context) {
        WoUtils.logInstalBugAndFirebase("SingleWidget,updateAllAppWidget start");
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, SingleWidget.class);
        int[]  widgetIds = widgetManager.getAppWidgetIds(componentName);

        WoUtils.logInstalBugAndFirebase("SingleWidget,updateAllAppWidget: get all WidgetIds:" + Arrays.toString(widgetIds));

        for (int i = 0; i < widgetIds.length; i++) {
            RemoteViews remoteViews = getRemoteViews(context, widgetIds[i]);
            try {
                WidgetObject widgetObject = WidgetObject.readWidgetObjectByWidgetId(context, widgetIds[i]);
                String widgetName = widgetObject.getName();
                remoteViews.setImageViewResource(R.id.widget_icon, WidgetObject.getDrawableByType(widgetObject.getType()));
                remoteViews.setTextViewText(R.id.appwidget_text, widgetName);
                widgetManager.updateAppWidget(widgetIds[i], remoteViews);

                WoUtils.logInstalBugAndFirebase("SingleWidget,manager.updateAppWidget success id:" + widgetIds[i]  + "name:" + widgetName);
            } catch (JSONException widgetException) {
                widgetException.printStackTrace();
                WoUtils.logInstalBugAndFirebase("SingleWidget,updateAllAppWidget widgetException: " + widgetException.getMessage());

                WoUtils.logInstalBugAndFirebase("SingleWidget,updateAllAppWidget getEmptyRemoteViews, id:" + widgetIds[i]);
                widgetManager.updateAppWidget(widgetIds[i], getEmptyRemoteViews(context, widgetIds[i]));
            }
        }
        WoUtils.logInstalBugAndFirebase("SingleWidget,updateAllAppWidget end");
    }


    /**
     * Sends exactly one callback broadcast to this provider. The result is failed when the object
     * cannot be read; otherwise it comes from the HTTP success or fail callback.
     */
    private void startSingleWidgetAction(Context context, int widgetId) {
        Intent overIntent = new Intent();
        overIntent.setAction(context.getResources().getString(R.string.broadcast_action_widget_on_callback));
        overIntent.setComponent(new ComponentName(context, SingleWidget.class));
        // Lets the broadcast reach this provider even while the package is in the stopped state.
        overIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        overIntent.putExtra("widgetId", widgetId);
        overIntent.putExtra("actionType", "device");
        WidgetObject widgetObject;
        try {
             widgetObject =  WidgetObject.readWidgetObjectByWidgetId(context, widgetId);
            Logger.d("widget", "runwidgetInfo: " + widgetId + ", " + widgetObject.toJSON());

        } catch (JSONException e) {
            overIntent.putExtra("result", "failed");
            overIntent.putExtra("errorMsg", "widget_device_not_found");
            WoUtils.logInstalBugAndFirebase("widgetException: " + e.getMessage());
            context.sendBroadcast(overIntent);
            return;
        }
        // always run with the currently stored user token
        if (!LocalData.getInstance(context).readUserToken().equals(widgetObject.getUserToken())) {
            widgetObject.setUserToken(LocalData.getInstance(context).readUserToken());
        }
        Logger.d("widget", "executeId: " + widgetId);

        WoUtils.logInstalBugAndFirebase("widgetAction: " + widgetId);

        // Only the first action object is sent. The callbacks fill in and send overIntent captured
        // above.
        HttpUtils.startWidgetSceneAction(widgetObject.getUserToken(), widgetObject.getActionObject()[0].toString(), widgetId, new HttpCallBack<Integer>() {
            @Override
            public void start() {

            }

            @Override
            public void success(Integer object) {
                overIntent.putExtra("result", "success");
                WoUtils.logInstalBugAndFirebase("widgetAction success");
                context.sendBroadcast(overIntent);
            }

            @Override
            public void fail(int error, String message, Throwable exception) {
                overIntent.putExtra("result", "fail");
                overIntent.putExtra("errorMsg", message);
                WoUtils.logInstalBugAndFirebase("widgetAction fail");
                context.sendBroadcast(overIntent);
            }
        });
    }


}
