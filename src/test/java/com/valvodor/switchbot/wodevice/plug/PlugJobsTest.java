package com.valvodor.switchbot.wodevice.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import androidx.viewpager.widget.ViewPager;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.standin.plug.PlugStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.addactivity.DeviceSelectTypeActivity;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.http.AppClient;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.newMainUI.ui.home.HomeFragment;
import com.valvodor.switchbot.newMainUI.ui.controldialog.PlugControlDialog;

import org.junit.After;
import org.robolectric.Robolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlugJobsTest {
    private PlugStandIn plug;

    @After
    public void stopPlug() throws Exception {
        if (plug != null) {
            plug.stop();
        }
    }

    /** The phone has joined the plug's access point: the plug is the network's gateway. */
    private static void joinPlugAccessPoint() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f; // 127.0.0.1, lowest byte first as Android gives it
        // Installed on the shadow Wi-Fi manager so the app reads this gateway as the plug's
        // address.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    /**
     * Defaults to 200 rounds; at 100 ms of looper time and a 50 ms sleep each, that is up to about
     * 10 s of real waiting.
     */
    private static void until(java.util.function.BooleanSupplier done) throws Exception {
        until(done, 200);
    }

    /**
     * Unlike waitFor, this returns without failing when the rounds run out, so callers assert the
     * condition themselves afterwards.
     */
    private static void until(java.util.function.BooleanSupplier done, int rounds) throws Exception {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            AppRun.idle(100);
            Thread.sleep(50);
        }
    }

    /** Plug tile → safety tip → the plug's access point takes name and network, the plug joins IoT, is uploaded and stored. */
    @Test
    public void addsAPlugOverItsAccessPoint() throws Exception {
        AppRun.startStandIns();
        AppRun.signIn();
        plug = new PlugStandIn("A1B2C3D4E5F6", "PLUGSN1", System.getProperty(WonderIoTService.ENDPOINT_KEY)).startAccessPoint();
        joinPlugAccessPoint();
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().visible().get();
        ((Toolbar) homeFragment(home).getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_right_top, 0);
        // follow returns the device type picker, started by the home toolbar's top-right menu
        // item.
        Activity select = AppRun.follow(home);
        assertTrue(select instanceof DeviceSelectTypeActivity);
        // The tile list fills in asynchronously, so the test waits for a view with this text
        // before clicking it.
        until(() -> AppRun.find(select.getWindow().getDecorView(), "Plug") != null);
        assertTrue(AppRun.click(select, "Plug"));
        Activity tip = AppRun.follow(select);
        assertTrue(tip instanceof PlugSafeTipActivity);
        tip.findViewById(R.id.next_btn).performClick();
        Activity add = AppRun.follow(tip);
        assertTrue(AppRun.click(add, "Next 2 Bluetooth"));
        ViewPager pager = add.findViewById(R.id.pager);
        // Page 1 is the name and network form, which the pager reaches only after the plug answers
        // at the gateway.
        until(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        ((EditText) add.findViewById(R.id.hub_name_tv)).setText("Desk Lamp");
        ((EditText) add.findViewById(R.id.ssid_name_tv)).setText("HomeNet");
        ((EditText) add.findViewById(R.id.ssid_password_tv)).setText("secret12");
        add.findViewById(R.id.confirm_bt).performClick();
        until(() -> pager.getCurrentItem() == 2);
        assertEquals("HomeNet/secret12", plug.ssid + "/" + plug.password);
        WoBasicDevice stored = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(add).useWoDeviceDataDao().getWoBasicDevice("A1:B2:C3:D4:E5:F6");
        assertEquals("Desk Lamp", stored.mDeviceName);
        assertEquals("switchlink/PLUGSN1/app_to_link", stored.mPubTopic);
        // Reads the account's devices from the cloud with a fresh token; blockingFirst waits for
        // the single response string.
        String cloud = AppHelper.getToken().flatMap(token -> AppClient.getDefault().getAllSortDevices(token)).blockingFirst();
        assertTrue(cloud, cloud.contains("A1B2C3D4E5F6") && cloud.contains("Desk Lamp"));
        add.findViewById(R.id.button_layout).performClick();
        assertTrue(add.isFinishing());
        // each screen hands RESULT_OK back to the one that started it, home refreshes its list
        AppRun.returnResult(add, tip);
        AppRun.returnResult(tip, select);
        AppRun.returnResult(select, home);
        // until may stop without finding the text, so the assert repeats the check and prints the
        // screen on failure.
        until(() -> AppRun.screenText(home).contains("Desk Lamp"));
        assertTrue(AppRun.screenText(home), AppRun.screenText(home).contains("Desk Lamp"));
    }

    /** No plug answers at the gateway (not in pairing mode): the app says so and stays on the pairing guide. */
    @Test
    public void addRefusedWhenNoPlugAnswers() throws Exception {
        AppRun.startStandIns();
        joinPlugAccessPoint();
        Activity add = AppRun.launch(AddPlugStepActivity.class);
        assertTrue(AppRun.click(add, "Next 2 Bluetooth"));
        // The toast is the only feedback, and the pager stays on page 0, the pairing guide.
        until(() -> add.getString(R.string.plug_net_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(add.getString(R.string.plug_net_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) add.findViewById(R.id.pager)).getCurrentItem());
    }

    /** A plug of the account on the network (as the add flow stores it), and home opened on it. */
    private HomeMainActivity homeWithPlug() throws Exception {
        AppRun.startStandIns();
        AppRun.signIn();
        plug = new PlugStandIn("A1B2C3D4E5F7", "PLUGSN2", System.getProperty(WonderIoTService.ENDPOINT_KEY)).join();
        WoBasicDevice stored = new WoBasicDevice();
        stored.mDeviceMac = "A1:B2:C3:D4:E5:F7";
        stored.mDeviceType = WoDevice.WOPLUG_TYPE;
        stored.mDeviceName = "Desk Lamp";
        stored.isUploaded = true;
        stored.mPubTopic = "switchlink/PLUGSN2/app_to_link";
        stored.mSubTopic = "switchlink/PLUGSN2/link_to_app";
        // Stored as uploaded and with both topics, the row matches what the add flow leaves
        // behind.
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(RuntimeEnvironment.getApplication()).useWoDeviceDataDao().insertItems(stored);
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().visible().get();
        // The plug's state report (answer to the hub scan) shows it online, off, 0 W; a report that came before the
        // list was read is missed, and the user pulls the list to refresh.
        for (int i = 0; i < 5 && !AppRun.screenText(home).contains("Desk Lamp\nOff\n0W"); i++) {
            // Each of up to five rounds polls 40 times, about 2 s of real sleep, then pulls the
            // list to refresh so a missed report is asked for again.
            until(() -> AppRun.screenText(home).contains("Desk Lamp\nOff\n0W"), 40);
            ((HomeFragment) homeFragment(home)).onRefresh();
        }
        return home;
    }

    /**
     * Home's nav host holds the fragments; the primary navigation fragment of its child manager is
     * the one on screen, here the home list.
     */
    private static Fragment homeFragment(HomeMainActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Control: the plug's row opens its dialog; on and off go to the plug over IoT and the row shows its answer. */
    @Test
    public void turnsThePlugOnAndOffFromItsHomeRow() throws Exception {
        HomeMainActivity home = homeWithPlug();
        assertTrue(AppRun.screenText(home), AppRun.screenText(home).contains("Desk Lamp\nOff\n0W"));
        RecyclerView list = homeFragment(home).getView().findViewById(R.id.recycler_view);
        // The recycler lays out rows asynchronously; position 0 is the only row, the plug.
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idle(500);
        // The control dialog is added to the home fragment's child manager under the tag
        // "HomeFragment".
        DialogFragment dialog = (DialogFragment) homeFragment(home).getChildFragmentManager().findFragmentByTag("HomeFragment");
        assertTrue(dialog instanceof PlugControlDialog);
        dialog.getDialog().findViewById(R.id.turn_on_icon_iv).performClick();
        until(() -> plug.on && AppRun.screenText(home).contains("Desk Lamp\nOn"));
        assertTrue(plug.received + AppRun.screenText(home), plug.on && AppRun.screenText(home).contains("Desk Lamp\nOn"));
        dialog.getDialog().findViewById(R.id.turn_off_icon_iv).performClick();
        until(() -> !plug.on && AppRun.screenText(home).contains("Desk Lamp\nOff"));
        assertTrue(!plug.on && AppRun.screenText(home).contains("Desk Lamp\nOff"));
        assertTrue(plug.received.toString(), plug.received.stream().anyMatch(c -> c.endsWith(" WIFI set 1 on")));
    }

    /** Opens the plug's settings from its home row as a user does: the row's dialog, then its settings entry. */
    private PlugNewSettingActivity openSettings(HomeMainActivity home) throws Exception {
        RecyclerView list = homeFragment(home).getView().findViewById(R.id.recycler_view);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idle(500);
        DialogFragment dialog = (DialogFragment) homeFragment(home).getChildFragmentManager().findFragmentByTag("HomeFragment");
        dialog.getDialog().findViewById(R.id.more_operation_rl).performClick();
        // AppRun.next returns the activity that the dialog's settings entry started.
        return (PlugNewSettingActivity) AppRun.next();
    }

    /** Settings: the indicator light switched off reaches the plug and is off again after a restart. */
    @Test
    public void indicatorLightSwitchedOffSurvivesARestart() throws Exception {
        HomeMainActivity home = homeWithPlug();
        PlugNewSettingActivity settings = openSettings(home);
        CheckSettingItemView light = settings.findViewById(R.id.light_setting_view);
        assertTrue(light.isShown() && light.isChecked());
        light.setBtCheck(false);
        until(() -> "*".equals(plug.light));
        assertEquals("*", plug.light);
        settings.finish();
        // Both screens are finished and a new home is built, so the switch state seen on reopening
        // cannot come from the old views.
        home.finish();
        HomeMainActivity again = Robolectric.buildActivity(HomeMainActivity.class).setup().visible().get();
        // The same refresh loop as in homeWithPlug, since the new home can also miss the first
        // state report.
        for (int i = 0; i < 5 && !AppRun.screenText(again).contains("Desk Lamp\nOff\n0W"); i++) {
            until(() -> AppRun.screenText(again).contains("Desk Lamp\nOff\n0W"), 40);
            ((HomeFragment) homeFragment(again)).onRefresh();
        }
        CheckSettingItemView lightAgain = openSettings(again).findViewById(R.id.light_setting_view);
        assertTrue(lightAgain.isShown() && !lightAgain.isChecked());
    }

    /** Cloud service: "Setting pair hub", switch on: the cloud record has cloud service and its three platforms; off: neither. */
    @Test
    public void cloudServiceSwitchedOnAndOff() throws Exception {
        PlugNewSettingActivity settings = openSettings(homeWithPlug());
        assertTrue(AppRun.click(settings, "Setting pair hub"));
        // Gives the pair-hub page time to open before the switch is looked up.
        AppRun.idle(500);
        CompoundButton cloud = settings.findViewById(R.id.cloud_service_switch);
        cloud.performClick();
        // AppRun.cloudDevices returns the account's cloud records as text, and the test matches
        // their JSON fields.
        AppRun.waitFor(() -> AppRun.cloudDevices().contains("\"cloudServiceAble\":true"));
        assertTrue(AppRun.cloudDevices(), AppRun.cloudDevices().contains("\"platforms\":[\"IFTTT\",\"GoogleHome\",\"Alexa\"]"));
        cloud.performClick();
        AppRun.waitFor(() -> AppRun.cloudDevices().contains("\"cloudServiceAble\":false"));
        // Switching off empties the platforms list and leaves the switch unchecked.
        assertTrue(AppRun.cloudDevices(), AppRun.cloudDevices().contains("\"platforms\":[]") && !cloud.isChecked());
    }

    /** Delay: minutes typed in the delay dialog reach the plug as seconds; the plug's end time starts the countdown. */
    @Test
    public void delaySetFromSettingsStartsThePlugsCountdown() throws Exception {
        HomeMainActivity home = homeWithPlug();
        PlugNewSettingActivity settings = openSettings(home);
        TextView delayAction = setDelayMinutes(settings, "5");
        // now is taken after the plug answered, so the plug's end time (its clock plus 300 s) is
        // at most now + 300. The 10 s floor covers the time spent before the answer.
        long now = System.currentTimeMillis() / 1000;
        assertEquals(1, plug.delayAction); // the plug is off: the delay switches it on
        assertTrue(plug.delayEnd > now + 290 && plug.delayEnd <= now + 300);
        assertEquals(settings.getString(R.string.text_on), delayAction.getText().toString());
    }

    /** Types the minutes into the settings' delay dialog and waits for the plug's answer on the page. */
    private static TextView setDelayMinutes(PlugNewSettingActivity settings, String minutes) throws Exception {
        // The delay entry opens an input dialog; the typed text is a minute count, so 5 minutes
        // reach the plug as 300 s.
        settings.findViewById(R.id.delay_view).performClick();
        AppRun.idle(300);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(minutes);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TextView delayAction = settings.findViewById(R.id.delay_des_tv);
        // The description stays empty until the plug's answer fills it, so non-empty text means
        // the delay took effect.
        until(() -> delayAction.getText().length() > 0);
        return delayAction;
    }

    /** A delay after a look at the version screen: back on the settings, the plug's end time still starts the countdown. */
    @Test
    public void delaySetAfterVisitingTheVersionScreenStartsTheCountdown() throws Exception {
        HomeMainActivity home = homeWithPlug();
        PlugNewSettingActivity settings = openSettings(home);
        // Opens the version screen; onBackPressed then returns to the same settings instance,
        // which must still handle the plug's answer.
        settings.findViewById(R.id.version_view).performClick();
        AppRun.idle(300);
        settings.onBackPressed();
        AppRun.idle(300);
        TextView delayAction = setDelayMinutes(settings, "5");
        assertEquals(settings.getString(R.string.text_on), delayAction.getText().toString());
    }

    /**
     * PlugChangeSettingActivity (the device list's plug settings): a new name reaches the cloud and the device table,
     * and the screen opened again shows it; an empty name is refused in the dialog.
     */
    @Test
    public void renameInChangeSettingsSurvivesReopening() throws Exception {
        HomeMainActivity home = homeWithPlug();
        // Home is finished before the change-settings screen opens; its context is still used for
        // database access.
        home.finish();
        WoDevice device = new WoDevice(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(home).useWoDeviceDataDao().getWoBasicDevice("A1:B2:C3:D4:E5:F7"));
        // A one-element array lets the anonymous callback set a flag that until can read.
        boolean[] uploaded = new boolean[1];
        HttpUtils.postDevice(device, new HttpCallBack<Integer>() { // as the add flow uploads it
            public void start() {
            }

            public void success(Integer result) {
                uploaded[0] = true;
            }

            public void fail(int code, String message, Throwable throwable) {
            }
        });
        until(() -> uploaded[0]);
        // The screen takes the device as the "item" extra, built from the stored row so it carries
        // the name and topics.
        Intent intent = new Intent(home, PlugChangeSettingActivity.class).putExtra("item", device);
        Activity settings = AppRun.launch(intent);
        settings.findViewById(R.id.name_edit_iv).performClick();
        AppRun.idle(500);
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText name = rename.getCustomView().findViewById(R.id.name_et);
        // A name of only a space counts as empty: the toast appears, and the same dialog and
        // EditText are then used again.
        name.setText(" ");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(settings.getString(R.string.text_alert_empty_name), ShadowToast.getTextOfLatestToast());
        name.setText("Reading Lamp");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        // The database row changing is the sign that the rename finished; the cloud list is
        // checked after it.
        until(() -> "Reading Lamp".equals(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(home).useWoDeviceDataDao()
                .getWoBasicDevice("A1:B2:C3:D4:E5:F7").mDeviceName));
        String cloud = AppHelper.getToken().flatMap(token -> AppClient.getDefault().getAllSortDevices(token)).blockingFirst();
        assertTrue(cloud, cloud.contains("Reading Lamp"));
        settings.finish();
        // The screen is reopened with a device rebuilt from the stored row, so the shown name
        // proves the rename was persisted rather than held in memory.
        WoDevice stored = new WoDevice(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(home).useWoDeviceDataDao().getWoBasicDevice("A1:B2:C3:D4:E5:F7"));
        Activity again = AppRun.launch(new Intent(home, PlugChangeSettingActivity.class).putExtra("item", stored));
        assertEquals("Reading Lamp", ((TextView) again.findViewById(R.id.name_tv)).getText().toString());
    }
}
