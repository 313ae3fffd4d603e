package com.valvodor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.widget.TextView;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.standin.cloud.CloudStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.utils.LocalData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /** "device id + command" of every device action the cloud stand-in ran. */
    private final List<String> cloud = Collections.synchronizedList(new ArrayList<>());
    /**
     * The appwidget-provider attributes are in the android namespace.
     */
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private Application app;

    @After
    public void tearDown() {
        // Removes the recorder so later tests do not add to this list.
        CloudStandIn.setActionExecutor(null);
    }

    /** A signed-in user whose OpenAPI token (the key the widgets send to the cloud) the app has fetched. */
    private void signIn() throws Exception {
        app = AppRun.startStandIns();
        // add always returns true for a list, so every action reports 100.
        CloudStandIn.setActionExecutor((id, action) -> cloud.add(id + " " + action.get("deviceCmd").getAsString()) ? 100 : 0);
        AppRun.signIn();
        // The widgets send this token, so the test waits until it is stored.
        HttpUtils.getOpenAPIToken(app, null);
        AppRun.waitFor(() -> !LocalData.getInstance(app).readUserToken().isEmpty());
    }

    private static WoBasicDevice addBot(Application app, String mac, String name) {
        WoBasicDevice bot = new WoBasicDevice();
        bot.mDeviceMac = mac;
        bot.mDeviceType = "WoHand";
        bot.mDeviceName = name;
        // Uploaded, with cloud service and a platform, as a bot controlled through the cloud.
        bot.isUploaded = bot.cloudServiceAble = true;
        bot.platforms.add("alexa");
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(app).useWoDeviceDataDao().insertItems(bot);
        return bot;
    }

    /**
     * As a launcher: reads the provider's appwidget-provider XML from the manifest, places the widget with its initial
     * layout, opens the configure activity it names with the widget id; the user picks the row with the name.
     */
    private int configure(Class<? extends AppWidgetProvider> provider, String name) throws Exception {
        ActivityInfo receiver = app.getPackageManager().getReceiverInfo(new ComponentName(app, provider), PackageManager.GET_META_DATA);
        XmlResourceParser xml = app.getResources().getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        // Skips to the first start tag, the appwidget-provider root.
        while (xml.next() != XmlResourceParser.START_TAG) {
        }
        // initialLayout falls back to 0 when the XML names none.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, xml.getAttributeResourceValue(NS, "initialLayout", 0));
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClassName(app, xml.getAttributeValue(NS, "configure"))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // The configure activity must be declared to take this intent, as a launcher would need.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().visible().get();
        AppRun.idle(300);
        assertTrue(AppRun.click(activity, name));
        // A configure activity must return RESULT_OK, or the launcher drops the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return id;
    }

    private String tap(int id, int view) throws Exception {
        // Clears the previous tap's toast, so the wait below sees only this tap's.
        ShadowToast.reset();
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(view).performClick();
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void singleWidgetPressesBot() throws Exception {
        signIn();
        WoBasicDevice bot = addBot(app, "C0:11:22:33:44:66", "Desk Bot");
        int id = configure(SingleWidget.class, "Desk Bot");
        TextView label = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.appwidget_text);
        assertEquals("Desk Bot", label.getText().toString());
        assertEquals(app.getString(R.string.widget_success), tap(id, R.id.click_view));
        // The device id is the MAC without colons, followed by the command.
        assertEquals(List.of("C01122334466 press"), cloud);
        // After the bot's row is deleted, the configured widget finds no device.
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(app).useWoDeviceDataDao().deleteItem(bot.mDeviceMac);
        assertEquals(app.getString(R.string.widget_device_not_found), tap(id, R.id.click_view));
    }

    @Test
    public void doubleWidgetTurnsDualBotOnAndWarnsWhenBotLeftDualMode() throws Exception {
        signIn();
        WoBasicDevice bot = addBot(app, "C0:11:22:33:44:67", "Lamp Bot");
        bot.isDualStateMode = true;
        // The widget reads dual mode from the stored row, so the change is written there.
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(app).useWoDeviceDataDao().update(bot);
        int id = configure(DoubleWidget.class, "Lamp Bot");
        assertEquals(app.getString(R.string.widget_success), tap(id, R.id.off_click_view));
        assertEquals(List.of("C01122334467 turnOff"), cloud);
        bot.isDualStateMode = false;
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(app).useWoDeviceDataDao().update(bot);
        // With dual mode off, on/off is refused with a warning.
        assertEquals(app.getString(R.string.widget_bot_mode_warn), tap(id, R.id.on_click_view));
        // Only the earlier turnOff reached the cloud.
        assertEquals(1, cloud.size());
    }

    @Test
    public void sceneWidgetRunsManualSceneLoadedOnScenesTab() throws Exception {
        signIn();
        boolean[] added = {false};
        // A manual scene that presses a bot, added in the cloud.
        HttpUtils.addSceneStatus("{\"itemID\":\"S1\",\"name\":\"Good night\",\"type\":\"manual\",\"enable\":true,"
                + "\"version\":1,\"snsEnable\":false,\"conditions\":[],\"conditionRelation\":\"and\",\"repeatDay\":[],"
                + "\"startTime\":0,\"endTime\":0,\"actions\":[{\"actionType\":\"command\",\"actionID\":\"A1\",\"name\":\"Bot\","
                + "\"index\":0,\"value\":{\"deviceID\":\"C01122334468\",\"deviceType\":\"WoHand\",\"deviceCmd\":\"press\","
                + "\"cmdType\":\"command\",\"parameter\":\"default\"}}]}", new HttpCallBack<Integer>() {
            public void start() {
            }

            public void success(Integer code) {
                added[0] = true;
            }

            public void fail(int code, String message, Throwable e) {
            }
        });
        AppRun.waitFor(() -> added[0]);
        Activity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // The Scenes tab loads the scene into the app; the widget's list offers it only after
        // that.
        assertTrue(AppRun.click(home, "Scenes"));
        AppRun.waitFor(() -> AppRun.screenText(home).contains("Good night"));
        int id = configure(SingleSceneWidget.class, "Good night");
        assertEquals(app.getString(R.string.widget_success), tap(id, R.id.click_view));
        // Running the scene sends its action as a device command.
        assertEquals(List.of("C01122334468 press"), cloud);
    }
}
