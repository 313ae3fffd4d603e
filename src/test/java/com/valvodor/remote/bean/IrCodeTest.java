/*
 * Checks the IR frames built from a remote's stored code and the air conditioner's key rules.
 * Remotes are given a keyMap string of name:start:length slices separated by semicolons; "9:4:4"
 * is key 9 as four bytes from offset 4. Each expected frame ends in the low byte of the sum of all
 * the bytes before it.
 */
package com.valvodor.remote.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.model.Air3Model;
import com.valvodor.remote.room.KeyMapConvert;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.utils.WoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The IR frames built from a stored code and the air conditioner's state rules. */
@RunWith(RobolectricTestRunner.class)
public class IrCodeTest {

    /**
     * Takes ints so bytes of 0x80 and above can be written without casts; each keeps only its low
     * 8 bits.
     */
    static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    /**
     * A code-library remote (codeType 1), with the keyMap parsed by KeyMapConvert and the code
     * stored as given.
     */
    static RemoteDeviceItem remote(String keyMap, int... code) {
        RemoteDeviceItem item = new RemoteDeviceItem();
        item.codeType = "1";
        item.keyMap = KeyMapConvert.stringToList(keyMap);
        item.setCode(bytes(code));
        return item;
    }

    @Test
    public void keyFrameIsHeaderStoredCodeAndSum() {
        RemoteDeviceItem tv = remote("11:0:4;9:4:4", 0x40, 0xBF, 0x0B, 0xF4, 0x40, 0xBF, 0x09, 0xF6);
        tv.setDeviceType(2);
        // The frame is header 0x30 0x00, key 9's four bytes, then 0x2E: 0x30+0x40+0xBF+0x09+0xF6
        // is 0x22E, and its low byte ends the frame.
        assertArrayEquals(bytes(0x30, 0x00, 0x40, 0xBF, 0x09, 0xF6, 0x2E), new NoAirBasicIR().getFormatData(tv, 9));
        assertNull("a key the model lacks has no frame", new NoAirBasicIR().getFormatData(tv, 57));
    }

    @Test
    public void airFrameIsTheStatusCodeAndSum() {
        RemoteDeviceItem ac = remote("25,cool,autowin,on:0:3;off:3:3", 0xA5, 0x11, 0x19, 0xA5, 0x11, 0x00);
        // 0xA5+0x11+0x19 is 0xCF; the off slice 0xA5 0x11 0x00 sums to 0xB6.
        assertArrayEquals(bytes(0xA5, 0x11, 0x19, 0xCF), new AIR().getFormatData(ac, "25,cool,autowin,on"));
        assertArrayEquals("a slice ending at the code's end is sent", bytes(0xA5, 0x11, 0x00, 0xB6), new AIR().getFormatData(ac, "off"));
        // A status string with no keyMap entry gives no frame.
        assertNull(new AIR().getFormatData(ac, "26,cool,autowin,on"));
    }

    @Test
    public void airKeysFollowTheStateRules() {
        AIR air = new AIR();
        air.mTemperature = 30;
        air.SetKey(11);
        assertEquals("up stops at 30", 30, air.mTemperature);
        air.SetKey(13);
        assertEquals("29,cool,autowin,on", WoUtils.getOneFourAirStatus(air));
        air.mMode = 3;
        air.SetKey(13);
        assertEquals("dry keeps the temperature and sends 25", "25,dry,autowin,on", WoUtils.getOneFourAirStatus(air));
        air.mMode = 5;
        air.SetKey(3);
        assertEquals("mode wraps from heat to auto", 1, air.mMode);
        air.setPowerOff();
        // Powering off changes only the last field: the temperature of 29 and the auto mode from
        // the wrap stay.
        assertEquals("29,auto,autowin,off", WoUtils.getOneFourAirStatus(air));
    }

    @Test
    public void panelStopsAtItsTemperaturesAndSendsOffWhenPoweredOff() {
        Air3Model model = new Air3Model(RuntimeEnvironment.getApplication(),
                remote("29,cool,autowin,on:0:2;30,cool,autowin,on:2:2;off:4:2", 1, 29, 1, 30, 1, 0, 0), 0);
        View key = new View(RuntimeEnvironment.getApplication());
        key.setId(R.id.text_air_up);
        model.viewClick(key);
        model.viewClick(key);
        // The command is the slice for 30 followed by its sum, 1+30 = 31.
        assertArrayEquals(bytes(1, 30, 31), model.getAirCommand());
        key.setId(R.id.power_off_tv);
        model.viewClick(key);
        key.setId(R.id.text_air_down);
        model.viewClick(key);
        assertEquals("keys do nothing while off", 30, model.getGeneralTemp());
        // After power off the command is the off slice 1,0 with its sum 1.
        assertArrayEquals(bytes(1, 0, 1), model.getAirCommand());
    }
}
