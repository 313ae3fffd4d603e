package com.valvodor.switchbot.newMainUI.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.standin.ble.BleDeviceStandIn;
import com.valvodor.standin.signin.UserPoolStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.SplashActivity;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.addactivity.DeviceSelectTypeActivity;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.aws.SignInActivity;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.AppClient;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;
import com.valvodor.switchbot.newMainUI.ui.Utils.ItemTouchHelperCallback;
import com.valvodor.switchbot.newMainUI.ui.adapter.MultiTypeAdapter;
import com.valvodor.switchbot.newMainUI.ui.controldialog.BotControlDialog;
import com.valvodor.switchbot.newMainUI.ui.controldialog.CurtainControlDialog;
import com.valvodor.switchbot.newMainUI.ui.controldialog.HumiControlDialog;
import com.valvodor.switchbot.newMainUI.ui.controldialog.PlugControlDialog;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home list from the start: a signed-in user's devices, sort mode, bulk delete, plug alerts, row dialogs, add. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HomeFragmentTest {
    private static final String PASSWORD = "Secret123!";
    private HomeMainActivity home;

    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            AppRun.idle(200);
            Thread.sleep(50);
        }
    }

    private HomeFragment fragment() {
        return (HomeFragment) home.getFragment(HomeFragment.class);
    }

    private RecyclerView list() {
        return fragment().getView().findViewById(R.id.recycler_view);
    }

    /** The MACs (last byte) of the rows, in screen order. */
    private String rows() {
        StringBuilder out = new StringBuilder();
        for (Object row : ((MultiTypeAdapter) list().getAdapter()).getItems()) {
            if (((Device) row).getUpload()) {
                out.append(((WoDevice) ((Device) row).getData()).mDeviceMac.substring(15)).append(' ');
            }
        }
        return out.toString().trim();
    }

    private void menu(int id) {
        ((Toolbar) fragment().getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        AppRun.idle(500);
    }

    private static WoDevice device(String type, String mac, String sn) {
        WoDevice device = new WoDevice(type, "C0:11:22:33:44:" + mac, true);
        if (sn != null) {
            device.mSubTopic = "switchlink/" + sn + "/link_to_app";
            device.mPubTopic = "switchlink/" + sn + "/app_to_link";
        }
        return device;
    }

    /**
     * From the launcher: the add button asks the signed-out user to sign in, the user signs in there, the devices
     * are added to the account and the home list shows them.
     */
    private void start(WoDevice... devices) throws Exception {
        AppRun.startStandIns();
        String user = "u" + System.nanoTime();
        UserPoolStandIn.signUp(user, PASSWORD, Map.of("email", user + "@example.org"));
        UserPoolStandIn.confirmSignUp(user, UserPoolStandIn.lastCode(user));
        Activity first = AppRun.launch(SplashActivity.class);
        AppRun.click(first, "Confirm");
        home = (HomeMainActivity) AppRun.follow(first);
        menu(R.id.menu_right_top);
        assertEquals(home.getString(R.string.signin_first), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        ((EditText) signIn.findViewById(R.id.editTextUserId)).setText(user);
        ((EditText) signIn.findViewById(R.id.editTextUserPassword)).setText(PASSWORD);
        signIn.logIn(null);
        until(signIn::isFinishing);
        AppRun.postToCloud(devices);
        HttpUtils.getAllSortDevices(user);
        until(() -> list().getAdapter().getItemCount() == devices.length);
        assertEquals(devices.length, list().getAdapter().getItemCount());
    }

    private static String cloud() {
        return AppHelper.getToken().flatMap(token -> AppClient.getDefault().getAllSortDevices(token)).blockingFirst();
    }

    /** A Bot (BLE), a Plug and a Humidifier (Wi-Fi, each on its own IoT topic). */
    private static WoDevice[] three() {
        return new WoDevice[]{device("WoHand", "01", null), device("WoPlug", "02", "PLUG02"), device("WoHumi", "03", "HUMI03")};
    }

    private void dragFirstOntoSecond() {
        RecyclerView list = list();
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        AppRun.idle(500);
        new ItemTouchHelperCallback((MultiTypeAdapter) list.getAdapter())
                .onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
    }

    @Test
    public void reorderedListSurvivesRestartAndReachesCloud() throws Exception {
        start(three());
        dragFirstOntoSecond();
        menu(R.id.menu_confirm);
        String order = "\"array\":[\"C01122334402\",\"C01122334401\",\"C01122334403\"";
        until(() -> cloud().contains(order));
        assertTrue(cloud().contains(order));
        home.finish();
        AppRun.startStandIns(); // a new process: the app starts from its launcher again
        home = (HomeMainActivity) AppRun.launch(SplashActivity.class);
        until(() -> rows().equals("02 01 03"));
        assertEquals("02 01 03", rows());
    }

    @Test
    public void leavingSortModeOfflineAsksAndCancelKeepsTheSavedOrder() throws Exception {
        start(three());
        dragFirstOntoSecond();
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        menu(R.id.menu_confirm);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.text_alert_exit_sort_mode_offline), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        until(() -> rows().equals("01 02 03"));
        assertEquals("01 02 03", rows());
        assertTrue(cloud().contains("\"array\":[\"C01122334401\",\"C01122334402\",\"C01122334403\""));
    }

    @Test
    public void bulkDeleteLeavesOneDeviceHereAndInTheCloud() throws Exception {
        start(three());
        RecyclerView list = list();
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        AppRun.idle(500);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        fragment().getView().findViewById(R.id.main_delete_tv).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        until(() -> rows().equals("03"));
        assertEquals("03", rows());
        String cloud = cloud();
        assertTrue(cloud, cloud.contains("C01122334403") && !cloud.contains("C01122334401") && !cloud.contains("C01122334402"));
    }

    @Test
    public void plugOverloadMessageShowsTheAlertDialog() throws Exception {
        start(three());
        MqttAsyncClient plug = new MqttAsyncClient(System.getProperty(WonderIoTService.ENDPOINT_KEY), "plug", new MemoryPersistence());
        plug.connect().waitForCompletion(5000);
        // Plug state reports: on, 15 W, overloaded until the given second; an overload that is over shows no alert.
        String report = "RSP 7 OK get state 1 10.0.0.2 255.255.255.0 0 15000 0 0 21 0 0 1 %d 1_0";
        long now = System.currentTimeMillis() / 1000;
        plug.publish("switchlink/PLUG02/link_to_app", String.format(report, now - 5).getBytes(), 0, false).waitForCompletion(5000);
        until(() -> AppRun.screenText(home).contains("15W"));
        assertTrue(AppRun.screenText(home).contains("Plug 02\nOn\n15W"));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        plug.publish("switchlink/PLUG02/link_to_app", String.format(report, now + 30).getBytes(), 0, false).waitForCompletion(5000);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(home.getString(R.string.plug_alert_title) + "\n" + String.format(home.getString(R.string.plug_alert_tip),
                "Plug 02", "Plug 02") + "\n" + home.getString(R.string.Confirm) + "\n",
                AppRun.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void tappingARowOpensItsControlDialog() throws Exception {
        BleDeviceStandIn nearBot = new BleDeviceStandIn("C0:11:22:33:44:01", (byte) 0x48).start(RuntimeEnvironment.getApplication());
        WoCurtainDevice curtain = new WoCurtainDevice(device("WoCurtain", "04", null));
        curtain.setMainDevice(true);
        WoDevice[] three = three();
        start(three[0], three[1], three[2], curtain);
        nearBot.advertise();
        until(() -> ((WoDevice) ((Device) ((MultiTypeAdapter) list().getAdapter()).getItems().get(0)).getData()).mIsBleScanned);
        Class<?>[] dialogs = {BotControlDialog.class, PlugControlDialog.class, HumiControlDialog.class, CurtainControlDialog.class};
        for (int i = 3; i >= 0; i--) {
            AppRun.idle(500);
            list().findViewHolderForAdapterPosition(i).itemView.performClick();
            AppRun.idle(500);
            DialogFragment shown = (DialogFragment) fragment().getChildFragmentManager().findFragmentByTag("HomeFragment");
            assertEquals(dialogs[i], shown.getClass());
            assertTrue(shown.getDialog().isShowing());
            if (i > 0) {
                shown.dismiss();
            }
        }
        // The Bot's dialog is open: its press goes to the Bot nearby.
        ((DialogFragment) fragment().getChildFragmentManager().findFragmentByTag("HomeFragment")).getDialog()
                .findViewById(R.id.device_icon_iv).performClick();
        until(() -> nearBot.presses == 1);
        assertEquals(1, nearBot.presses);
    }

    @Test
    public void curtainDialogMadeFromItsRowShowsTheCurtain() throws Exception {
        WoCurtainDevice curtain = new WoCurtainDevice(device("WoCurtain", "04", null));
        curtain.setMainDevice(true);
        start(curtain);
        Device row = (Device) ((MultiTypeAdapter) list().getAdapter()).getItems().get(0);
        new CurtainControlDialog().newInstance(row, fragment()).show(fragment().getChildFragmentManager(), "curtain");
        AppRun.idle(500);
        DialogFragment shown = (DialogFragment) fragment().getChildFragmentManager().findFragmentByTag("curtain");
        assertEquals("Curtain 04", ((TextView) shown.getDialog().findViewById(R.id.wocurtain_device_name)).getText().toString());
    }

    @Test
    public void addButtonShowsTheDeviceTypesToASignedInUser() throws Exception {
        start(three());
        menu(R.id.menu_right_top);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DeviceSelectTypeActivity.class.getName(), next.getComponent().getClassName());
        Activity types = Robolectric.buildActivity(DeviceSelectTypeActivity.class, next).setup().get();
        until(() -> AppRun.screenText(types).contains("Air conditioner"));
        assertTrue(AppRun.screenText(types).contains("Hub Plus\nHub Mini\nCurtain\nButton\nPlug\nMeter\nHumidifier\nFan\nBot\nIR appliances\nAir conditioner"));
    }
}
