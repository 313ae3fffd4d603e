package com.valvodor.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.standin.iot.HubStandIn;
import com.valvodor.standin.signin.UserPoolStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.SplashActivity;
import com.valvodor.switchbot.WonderIoTService;
import com.valvodor.switchbot.aws.SignInActivity;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * IR remotes from the start: a signed-in user whose account has a Hub Mini (hub stand-in on the broker)
 * adds remotes from the code library, sends their keys through the hub, learns a DIY key, renames and deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteJobsTest {
    private static final String HUB_MAC = "C0:AA:BB:CC:DD:01";
    private HubStandIn hub;
    private Activity home;
    private Activity[] chain;

    /** Each test starts signed out, whatever an earlier test in this JVM left behind. */
    @Before
    public void signedOut() {
        LocalData.getInstance(RuntimeEnvironment.getApplication()).setLogoutStatus(true);
    }

    private static void waitFor(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            AppRun.idle(100);
            Thread.sleep(25);
        }
    }

    private static void tap(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        waitFor(() -> false, 30);
    }

    /** Signs a new user in on SignInActivity (opened from home), then the account gets a Hub Mini. */
    private void signInWithHub(String user) throws Exception {
        AppRun.startStandIns();
        UserPoolStandIn.signUp(user, "Passw0rd!", Collections.singletonMap("email", user + "@example.com"));
        UserPoolStandIn.confirmSignUp(user, UserPoolStandIn.lastCode(user));
        hub = new HubStandIn("SN" + user).start(System.getProperty(WonderIoTService.ENDPOINT_KEY));
        home = AppRun.launch(SplashActivity.class);
        AppRun.click(home, "Confirm");
        home = AppRun.follow(home);
        ((HomeMainActivity) home).popUpAddDevice();
        Activity signIn = AppRun.follow(home);
        ((EditText) signIn.findViewById(R.id.editTextUserId)).setText(user);
        ((EditText) signIn.findViewById(R.id.editTextUserPassword)).setText("Passw0rd!");
        ((SignInActivity) signIn).logIn(null);
        waitFor(signIn::isFinishing, 100);
        WoDevice hubDevice = new WoDevice(WoDevice.WOLINK_MINI_TYPE, HUB_MAC, true);
        hubDevice.mDeviceName = "Hub Mini";
        hubDevice.mPubTopic = "switchlink/" + hub.sn + "/app_to_link";
        hubDevice.mSubTopic = "switchlink/" + hub.sn + "/link_to_app";
        AppRun.postToCloud(hubDevice);
        HttpUtils.getAllSortDevices("");
        waitFor(() -> {
            WoBasicDevice stored = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(home).useWoDeviceDataDao().getWoBasicDevice(HUB_MAC);
            return stored != null && stored.mSubTopic.contains(hub.sn);
        }, 100);
        AppRun.returnResult(signIn, home);
        waitFor(() -> hub.received.size() > 0, 100);
    }

    @Test
    public void addsTvAndAirConditionerFromTheLibrary() throws Exception {
        signInWithHub("adder");
        wizard("TV", "Bexford", R.id.manual_paired_bt, "BX-55Q", R.id.text_tv_power, R.id.text_tv_vol_add, R.id.save_tv);
        name("Living TV");
        wizard("Air conditioner", R.id.manual_paired_bt, "Coolwyn", "CW-09", R.id.power_on_tv, R.id.text_air_up, R.id.save_tv);
        name("Bedroom AC");
        assertTrue(sent(), sent().matches("3000" + code("Living TV", "11") + "\\w\\w 3000" + code("Living TV", "9") + "\\w\\w "
                + code("Bedroom AC", "25,cool,autowin,on") + "\\w\\w " + code("Bedroom AC", "26,cool,autowin,on") + "\\w\\w "));
        assertTrue(AppRun.screenText(home).matches("(?s).*Bedroom AC.*Living TV.*"));
    }

    @Test
    public void sendsTheKeysOfSavedRemotes() throws Exception {
        signInWithHub("presser");
        wizard("TV", "Bexford", R.id.manual_paired_bt, "BX-55Q", R.id.save_tv);
        name("Living TV");
        wizard("Air conditioner", R.id.manual_paired_bt, "Coolwyn", "CW-09", R.id.save_tv);
        name("Bedroom AC");
        AppRun.click(home, "Living TV");
        Activity tv = AppRun.follow(home);
        tap(tv, R.id.text_tv_power);
        tap(tv, R.id.text_tv_vol_add);
        tap(tv, R.id.text_tv_input_tv);
        assertEquals("the model has no Input code", tv.getString(R.string.str_error_no_key), ShadowToast.getTextOfLatestToast());
        tv.finish();
        AppRun.click(home, "Bedroom AC");
        Activity ac = AppRun.follow(home);
        tap(ac, R.id.text_air_up);
        assertTrue(sent(), sent().matches("3000" + code("Living TV", "11") + "\\w\\w 3000" + code("Living TV", "9") + "\\w\\w "
                + code("Bedroom AC", "26,cool,autowin,on") + "\\w\\w "));
        assertTrue(AppRun.screenText(ac).contains("26°C"));
        JSONObject[] cloud = new JSONObject[1];
        HttpUtils.getDeviceStatus("{\"items\":[\"" + stored("Bedroom AC").remoteID + "\"]}", new HttpCallBack<JSONObject>() {
            public void start() { }
            public void success(JSONObject body) { cloud[0] = body; }
            public void fail(int code, String message, Throwable e) { }
        });
        waitFor(() -> cloud[0] != null, 100);
        assertTrue("the hub's answer has the state kept in the cloud", cloud[0].toString().contains("\"temperature\":26"));
    }

    @Test
    public void learnsADiyKey() throws Exception {
        signInWithHub("learner");
        hub.irCode = new byte[]{0x26, 0x00, 0x11, 0x22, 0x33};
        Activity diy = wizard("Others", R.id.save_bt);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> false, 30);
        MaterialDialog learnt = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) learnt.findViewById(R.id.key_name_edit_text)).setText("Fan on");
        learnt.findViewById(R.id.test_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        learnt.findViewById(R.id.save_tv).performClick();
        shadowOf(diy).clickMenuItem(R.id.menu_add_button);
        waitFor(() -> false, 30);
        name("Fan");
        assertEquals("the learn request, then the test press of the learnt code", "00 2600112233 ", sent());
        assertEquals("Fan on", stored("Fan").keyDetail.get(0).keyName);
    }

    @Test
    public void renamesAndDeletesARemote() throws Exception {
        signInWithHub("renamer");
        wizard("TV", "Bexford", R.id.manual_paired_bt, "BX-55Q", R.id.save_tv);
        name("Living TV");
        AppRun.click(home, "Living TV");
        Activity tv = AppRun.follow(home);
        shadowOf(tv).clickMenuItem(R.id.menu_setting);
        Activity settings = AppRun.follow(tv);
        tap(settings, R.id.name_edit_iv);
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name_et)).setText("Den TV");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> stored("Den TV") != null, 100);
        assertTrue(AppRun.screenText(settings).contains("Den TV"));
        tap(settings, R.id.setting_delete_view);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(settings::isFinishing, 100);
        AppRun.returnResult(settings, tv);
        AppRun.returnResult(tv, home);
        waitFor(() -> false, 30);
        assertEquals(null, stored("Den TV"));
        assertFalse(AppRun.screenText(home).contains("TV"));
    }

    /** From home: IR appliances, the type, the hub, then each step (a row's text or a view id); returns the wizard. */
    private Activity wizard(String type, Object... steps) throws Exception {
        ((HomeMainActivity) home).popUpAddDevice();
        Activity select = AppRun.follow(home);
        AppRun.click(select, "IR appliances");
        if (!AppRun.click(select, type)) {
            RecyclerView list = select.findViewById(R.id.device_type_recycler_view);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppRun.idle(100);
            AppRun.click(select, type);
        }
        Activity pick = AppRun.follow(select);
        AppRun.click(pick, "Hub Mini");
        chain = new Activity[]{AppRun.follow(pick), pick, select, home};
        for (Object step : steps) {
            if (step instanceof Integer) {
                tap(chain[0], (Integer) step);
            } else {
                AppRun.click(chain[0], (String) step);
                waitFor(() -> false, 30);
            }
        }
        return chain[0];
    }

    /** Names the remote in the rename dialog and goes back to home as the screens hand back their results. */
    private void name(String name) throws Exception {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_et)).setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(chain[0]::isFinishing, 100);
        for (int i = 0; i < 3; i++) {
            AppRun.returnResult(chain[i], chain[i + 1]);
        }
        waitFor(() -> false, 30);
    }

    private static RemoteDeviceItem stored(String name) {
        for (RemoteDeviceItem item : RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(RuntimeEnvironment.getApplication()).useRemoteDeviceDao().loadAllRemoteDevice()) {
            if (item.getDeviceName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    /** The code the named remote stores for a key, as hex. */
    private static String code(String name, String key) {
        RemoteDeviceItem item = stored(name);
        for (BasicRemoteItem.KeyMap map : item.keyMap) {
            if (map.key.equals(key)) {
                return WoUtils.bytesToHexStringWithoutBlank(Arrays.copyOfRange(item.getCode(), map.startIndex, map.startIndex + map.keyLength));
            }
        }
        return "none";
    }

    /** The IR frames the hub got, as hex, after the envelope's 4-byte head. */
    private String sent() {
        StringBuilder frames = new StringBuilder();
        for (String command : hub.received) {
            if (command.startsWith("CMD ")) {
                String text = command.split(" ")[2];
                byte[] body = Base64.getDecoder().decode(text.substring(0, text.length() - 2));
                frames.append(WoUtils.bytesToHexStringWithoutBlank(Arrays.copyOfRange(body, 4, body.length))).append(' ');
            }
        }
        return frames.toString();
    }
}
