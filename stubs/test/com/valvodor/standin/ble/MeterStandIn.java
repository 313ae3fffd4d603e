/*
 * Stand-in for the product's thermo-hygrometer (Meter) lying next to the phone: the BLE device
 * stand-in with the Meter's advertisement (repeated every second) and answers. It is no device: it
 * measures the temperature and humidity it is given, adds the calibration offsets the app writes to
 * it, and sets the alert flags of its advertisement when a reading is above or below the alert
 * limits the app wrote (the range-inside "reverse" alerts are not kept). Service data: type, 0,
 * battery, alert flags | tenths, sign | degrees, unit | humidity. Answers: hardware version; ext
 * commands read reading, read / set alert limits, read / set calibration, set unit; anything else
 * OK. Used by tests only.
 */
package com.valvodor.standin.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valvodor.switchbot.bean.WoCommand;

import java.util.Arrays;

public class MeterStandIn extends BleDeviceStandIn {
    public double temperature = 23.5;
    public int humidity = 45;
    public boolean unitF = false;
    /** The alert limits as the app last wrote them: flags, high °C, high %, tenths, low °C, low %. */
    public byte[] alert = new byte[6];
    /** The calibration as the app last wrote it: sign | degrees, sign | percent, tenths. */
    public byte[] calibration = {(byte) 0x80, (byte) 0x80, 0};

    /** type: 0x54 as it advertises normally, 0x74 while it is being paired (WoDevice.WO_BLE_TYPE_METER_*). */
    public MeterStandIn(String address, int type) {
        super(address, (byte) type);
    }

    private static double signed(byte sign, double value) {
        return (sign & 0x80) != 0 ? value : -value;
    }

    public double shownTemperature() {
        return Math.round((temperature + signed(calibration[0], (calibration[0] & 0x7F) + calibration[2] / 10.0)) * 10) / 10.0;
    }

    public int shownHumidity() {
        return humidity + (int) signed(calibration[1], calibration[1] & 0x7F);
    }

    /** Tenths, sign | whole degrees, unit | humidity of the shown reading. */
    private byte[] reading() {
        double t = Math.abs(shownTemperature());
        return new byte[]{(byte) Math.round(t * 10 % 10), (byte) ((shownTemperature() >= 0 ? 0x80 : 0) | (int) t),
                (byte) ((unitF ? 0x80 : 0) | shownHumidity())};
    }

    /** Advertises now and then every second, as the meter does, so scans started or filled later still hear it. */
    @Override
    public BleDeviceStandIn start(Context context) {
        super.start(context);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                advertise();
                handler.postDelayed(this, 1000);
            }
        }, 1000);
        return this;
    }

    @Override
    public byte[] serviceData() {
        double t = shownTemperature();
        double high = signed(alert[1], (alert[1] & 0x3F) + ((alert[3] >> 4) & 0xF) / 10.0);
        double low = signed(alert[4], (alert[4] & 0x3F) + (alert[3] & 0xF) / 10.0);
        int flags = ((alert[0] & 0x02) != 0 && t > high ? 0x80 : 0) | ((alert[0] & 0x01) != 0 && t < low ? 0x40 : 0)
                | ((alert[0] & 0x20) != 0 && shownHumidity() > alert[2] ? 0x20 : 0)
                | ((alert[0] & 0x10) != 0 && shownHumidity() < alert[5] ? 0x10 : 0);
        byte[] r = reading();
        return new byte[]{type, 0, (byte) battery, (byte) (flags | r[0]), r[1], r[2]};
    }

    @Override
    public byte[] answer(byte[] request) {
        if (request.length == 3 && request[0] == 0x57 && request[1] == WoCommand.WOCODE_REQ_COMMON_CMD && request[2] == 2) {
            requests.add(request.clone());
            return new byte[]{WoCommand.WOCODE_RESP_STATUS_OK, 0, 1}; // hardware version 1
        }
        if (request.length < 3 || request[0] != 0x57 || (request[1] & 0x0F) != WoCommand.WOCODE_REQ_EXT_CMD) {
            return super.answer(request);
        }
        requests.add(request.clone());
        byte[] args = Arrays.copyOfRange(request, 3, request.length);
        byte[] ok = {WoCommand.WOCODE_RESP_STATUS_OK};
        switch (request[2]) {
            case WoCommand.WOCODE_REQ_READ_TEMPERATURE_HUMIDITY_VALUE:
                return concat(ok, reading());
            case WoCommand.WOCODE_REQ_READ_ALERT_VALUE:
                return concat(ok, alert);
            case WoCommand.WOCODE_REQ_SET_ALERT:
                alert = args;
                break;
            case WoCommand.WOCODE_REQ_READ_CALIBRATION:
                return concat(ok, calibration);
            case WoCommand.WOCODE_REQ_SER_CALIBRATION:
                calibration = args;
                break;
            case WoCommand.WOCODE_REQ_SET_TEMPERATURE_UNIT:
                unitF = args[0] == 2;
                break;
            default:
                return ok;
        }
        advertise();
        return ok;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
