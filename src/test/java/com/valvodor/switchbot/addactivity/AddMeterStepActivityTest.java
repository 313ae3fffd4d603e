package com.valvodor.switchbot.addactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.standin.ble.MeterStandIn;
import com.valvodor.switchbot.AppRun;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddMeterStepActivityTest {
    private static MeterStandIn meter;

    /** The Meter tile opens the add flow; its scan finds the pairing meter, reads it over BLE, and the typed name is uploaded and stored. */
    @Test
    public void addsTheScannedMeterUnderTheTypedName() throws Exception {
        Activity add = openRenamePage("C0:22:33:44:55:66");
        ViewPager pager = add.findViewById(R.id.pager);
        EditText name = add.findViewById(R.id.name_et);
        assertEquals("Meter 66", name.getText().toString());
        name.setText("Desk Meter");
        add.findViewById(R.id.next_btn).performClick();
        waitFor(pager, 1);
        assertTrue(AppRun.click(add, "Finish"));
        AppRun.idle(600);
        assertTrue(add.isFinishing());
        assertEquals("Desk Meter", RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(add)
                .useWoDeviceDataDao().getWoBasicDevice("C0:22:33:44:55:66").mDeviceName);
    }

    /** Back on the rename page returns to the first page; the success page would claim a meter that was never added. */
    @Test
    public void backOnTheRenamePageReturnsToTheFirstPage() throws Exception {
        ViewPager pager = openRenamePage("C0:22:33:44:55:67").findViewById(R.id.pager);
        ((Activity) pager.getContext()).onBackPressed();
        assertEquals(0, pager.getCurrentItem());
    }

    /** Tapping only a room label on the rename page names the meter after the room alone. */
    @Test
    public void aRoomLabelAloneGivesTheRoomAsName() throws Exception {
        Activity add = openRenamePage("C0:22:33:44:55:68");
        assertTrue(AppRun.click(add, "Living room"));
        assertEquals("Living room", ((EditText) add.findViewById(R.id.name_et)).getText().toString().trim());
    }

    /** Pairing sets the meter's clock: the time and zone packet reaches it. */
    @Test
    public void pairingSetsTheMetersClock() throws Exception {
        openRenamePage("C0:22:33:44:55:69");
        AppRun.waitFor(() -> meter.requests.stream().anyMatch(r -> r.length == 13
                && r[1] == WoCommand.WOCODE_REQ_COMMON_CMD && r[2] == WoCommand.WOCODE_COMMON_SET_TIME_CODE));
    }

    /** A pairing meter at the address, found and read by the add flow that the Meter tile opens: its rename page. */
    private static Activity openRenamePage(String address) throws Exception {
        (meter = new MeterStandIn(address, 0x74)).start(AppRun.startStandIns());
        AppRun.signIn("meter-namer" + System.nanoTime());
        Activity select = AppRun.launch(DeviceSelectTypeActivity.class);
        assertTrue(AppRun.click(select, "Meter"));
        Activity add = AppRun.follow(select);
        assertTrue(AppRun.click(add, "Next"));
        waitFor(add.findViewById(R.id.pager), 2);
        return add;
    }

    private static void waitFor(ViewPager pager, int page) throws InterruptedException {
        for (int i = 0; i < 100 && pager.getCurrentItem() != page; i++) {
            AppRun.idle(100);
            Thread.sleep(50);
        }
        assertEquals(page, pager.getCurrentItem());
    }
}
