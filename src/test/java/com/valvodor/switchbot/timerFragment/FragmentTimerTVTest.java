/*
 * Runs the TV remote timer page inside a bare host activity over a remote stored in Room. It taps
 * a key, follows the started TimerDelayActivity, sets a delay and reads the TimerDetail it
 * returns. The first test decodes the returned command to check the IR frame built from the stored
 * code. The second uses a library remote with a key map and checks which key index a tap resolves
 * to.
 */
package com.valvodor.switchbot.timerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import com.valvodor.remote.bean.DeviceStatus;
import com.valvodor.remote.bean.HttpPostRemoteBean;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.TimerDetail;
import com.valvodor.remote.fragment.BaseFragment;
import com.valvodor.remote.room.KeyMapConvert;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.TimerDelayActivity;

import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A remote's timer: a tap on a key of the TV timer screen becomes a timed IR action. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTimerTVTest {

    /** No screen of the app hosts the remote timer pages; this one only lets the page run. */
    public static class Host extends AppCompatActivity implements BaseFragment.OnFragmentListener {
        /**
         * The callbacks are empty because both tests check only the started activity and its
         * result, never what the page hands to its host.
         */
        public void performAction(int source, String data) {
        }

        public void postRemote(HttpPostRemoteBean item, BaseFragment.OnSendRemoteListener callback) {
        }

        public void messageFromFragment(byte[] message, BaseFragment fragment, int code, int type, DeviceStatus status,
                                        BaseFragment.OnSendRemoteListener callback, String did, String sn) {
        }

        public void deleteRemote(String sn, BaseFragment.OnSendRemoteListener callback) {
        }
    }

    @Test
    public void powerKeyOpensTheDelayStepWhichReturnsTheTimedCommand() throws Exception {
        AppRun.startStandIns();
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        RemoteDeviceItem tv = new RemoteDeviceItem();
        tv.setRemoteID("02-TV");
        // Device type 2 must match the "type" argument below for the page to load this remote.
        tv.setDeviceType(2);
        tv.setDeviceName("Living TV");
        // Without a codeType, the frame takes the code's first byte and key 11's two bytes, which
        // the assertion below shows sit at offsets 11 and 12.
        byte[] code = new byte[64];
        code[0] = 0x21;
        code[11] = 0x40;
        code[12] = 0x41;
        tv.setCode(code);
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(host).useRemoteDeviceDao().insertRemoteDevice(tv);
        FragmentTimerTV page = new FragmentTimerTV();
        Bundle args = new Bundle();
        args.putInt("type", 2);
        args.putString("device", "02-TV");
        // The "device" argument is the remote ID the page looks up in the database.
        page.setArguments(args);
        ((AppCompatActivity) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.getView().findViewById(R.id.text_tv_power).performClick();
        // The power key does not send anything; it starts the delay step carrying keyIndex 11 and
        // a command extra.
        Intent step = shadowOf(host).getNextStartedActivity();
        assertEquals(TimerDelayActivity.class.getName(), step.getComponent().getClassName());
        assertEquals(11, step.getIntExtra("keyIndex", 0));
        Activity delay = Robolectric.buildActivity(TimerDelayActivity.class, step).setup().get();
        ((NumberPicker) delay.findViewById(R.id.picker_timer_minute)).setValue(1);
        ((NumberPicker) delay.findViewById(R.id.picker_timer_second)).setValue(30);
        // One minute and 30 seconds gives 1 × 60 + 30 = 90 seconds, the delay checked below.
        shadowOf(delay).clickMenuItem(R.id.menu_right_top);

        assertEquals(Activity.RESULT_OK, shadowOf(delay).getResultCode());
        TimerDetail timed = shadowOf(delay).getResultIntent().getParcelableExtra("timerDetail");
        assertEquals(90, timed.getDelay());
        assertEquals("02-TV", timed.getRemoteID());
        // The returned command must be the same string the page passed in.
        assertEquals(step.getStringExtra("command"), timed.getCommand());
        // "CMD <id> <Base64 of header + IR frame><checksum>": the frame is 48, 0, the code's first byte and key 11's two
        String frame = timed.getCommand().split(" ")[2];
        // The last two characters are the checksum, so they are cut before Base64 decoding. Bytes
        // 4 to 8 follow the 4-byte header.
        byte[] sent = Base64.getDecoder().decode(frame.substring(0, frame.length() - 2));
        assertArrayEquals(new byte[]{48, 0, 0x21, 0x40, 0x41}, Arrays.copyOfRange(sent, 4, 9));
    }

    @Test
    public void libraryRemoteWhoseLastKeyEndsInFFOpensAndTimesThatKey() throws Exception {
        AppRun.startStandIns();
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        RemoteDeviceItem tv = new RemoteDeviceItem();
        tv.setRemoteID("02-LIB");
        tv.setDeviceType(2);
        tv.setDeviceName("Den TV");
        // codeType "1" makes the page resolve keys through keyMap instead of fixed offsets.
        tv.codeType = "1";
        tv.setCode(new byte[]{0x40, 0x41, 0x50, (byte) 0xFF});
        // The map has two entries, key 11 and key 9. Key 9 comes last and matches the code's final
        // bytes, 0x50 and 0xFF.
        tv.keyMap.addAll(KeyMapConvert.stringToList("11:0:2;9:2:2"));
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(host).useRemoteDeviceDao().insertRemoteDevice(tv);
        FragmentTimerTV page = new FragmentTimerTV();
        Bundle args = new Bundle();
        args.putInt("type", 2);
        args.putString("device", "02-LIB");
        page.setArguments(args);
        ((AppCompatActivity) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.getView().findViewById(R.id.text_tv_vol_add).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the key debounce end before the next test
        Intent step = shadowOf(host).getNextStartedActivity();
        assertEquals(TimerDelayActivity.class.getName(), step.getComponent().getClassName());
        // Volume up resolves to key 9, the map entry whose bytes end in 0xFF.
        assertEquals(9, step.getIntExtra("keyIndex", 0));
    }
}
