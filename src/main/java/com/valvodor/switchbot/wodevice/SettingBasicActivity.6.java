package com.valvodor.switchbot.wodevice;

import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseBleScanAndIotActivity;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;
import java.math.BigInteger;

import org.apache.commons.lang3.ArrayUtils;

public class SettingBasicActivity extends BaseBleScanAndIotActivity implements OnSettingFragmentListener {
    public WoDevice mItem;

    byte[] RevBytes = new byte[22];

    /**
     * Each method runs one request and reply exchange over the single-command channel and then
     * calls popNextState to move on. Because every method blocks in waitStatusChange, they must
     * run on this worker thread and never on the UI thread.
     */
    public class WriteThread<T extends WoBasicDevice> implements Runnable {

        private void readCurrentSSID() {
            Logger.i("SettingBasicActivity", "readCurrentSSID");
            int section = 1;
            byte[] ssidAll = new byte[20];
            // section starts at 1 so that exactly one request goes out. That first response then
            // sets the real count, and the loop keeps reading with an increasing index until every
            // 16-byte chunk has arrived.
            for (int i = 0; i < section; i++) {
                byte[] bytes = mItem.newGetCurrentSsidREQPacket(i);
                try {
                    setWoSingleCommunication(bytes);
                } catch (Exception e) {
                    connectionLostHandler();

                    e.printStackTrace();
                    return;
                }
                // This waits up to 2000 (presumably milliseconds) for the status to change to 1.
                // On timeout errorHandler runs and this step does not advance the state.
                if (!waitStatusChange(1, 2000)) {
                    errorHandler();
                    return;
                }
                // Each step reads the reply from the shared RevBytes after waitStatusChange, then
                // clones it. Parsing then works on a snapshot that later writes to RevBytes cannot
                // change.
                if (RevBytes == null) RevBytes = new byte[22];
                byte[] resp_packet6 = RevBytes.clone();
                Logger.i("SettingBasicActivity", "readCurrentSSID resp: " + WoUtils.bytesToHexStringWithoutBlank(resp_packet6));
                if (WoCommand.isRESPPacketOK(resp_packet6)) {
                    // Every 0xFF byte in the response, including the header, becomes an ASCII
                    // space (32) before the length is read or the name is copied. An SSID that
                    // uses 0xFF as padding therefore ends in spaces instead of raw 0xFF bytes.
                    for (int j = 0; j < resp_packet6.length; j++) {
                        if (resp_packet6[j] == -1) resp_packet6[j] = 32;
                    }
                    // SSID 按每段16字节分段读取
                    int length = resp_packet6[1];
                    // Only the first response sets the buffer size and the number of reads.
                    // Because section is the loop bound, raising it here adds more iterations to
                    // the for loop.
                    if (i == 0) {
                        ssidAll = new byte[length];
                        if (length % 16 == 0) {
                            section = length / 16;
                        } else {
                            section = length / 16 + 1;

                        }
                        Logger.i("SettingBasicActivity", "readCurrentSSID section: " + section);
                    }
                    if (resp_packet6.length > 3) {
                        int startIndex = i * 16;
                        int srcLength = length - startIndex;
                        // Example for the last chunk of a 20-byte SSID: i = 1 gives startIndex 16,
                        // srcLength 4, so 4 bytes are copied. Earlier chunks copy the full 16.
                        int copyLength = Math.min(16, srcLength);
                        try {
                            // If the length byte is larger than the response holds, or is
                            // negative, arraycopy or the earlier array allocation fails. This
                            // copy's failure ends the loop early, and currentSSid is then left
                            // unchanged.
                            System.arraycopy(resp_packet6, 3, ssidAll, startIndex, copyLength);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.iAndInstal("SettingBasicActivity", e.getMessage());
                            break;
                        }
                    }
                    // The SSID is published only after the last chunk is copied, so a partial read
                    // never overwrites currentSSid.
                    if (i == section - 1) {
                        mItem.currentSSid = new String(ssidAll);
                    }

                    Logger.i("SettingBasicActivity", "ssid:" + i + ";" + section + ";" + length);
                } else {
                    Logger.i("SettingBasicActivity", "readCurrentSSID something wrong");
                }


            }
            // popNextState runs even when the response was not OK, so the state sequence keeps
            // going. The earlier returns skip it because connectionLostHandler or errorHandler
            // takes over.
            popNextState(false);
        }


        private void readDataInterval() {
            Logger.i("SettingBasicActivity", "readDataInterval");
            byte[] bytes = mItem.newGetDataIntervalREQPacket();
            try {
                setWoSingleCommunication(bytes);
            } catch (Exception e) {
                connectionLostHandler();

                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp status : " + WoUtils.bytesToHexStringWithoutBlank(resp_packet));
            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "resp length : " + resp_packet.length);
                // Bytes 1 and 2 are read as a signed big-endian 16-bit value. Example: 0x01 0x2C
                // gives 300. A first byte of 0x80 or more gives a negative interval.
                byte[] smart_packet = ArrayUtils.subarray(resp_packet, 1, 3);
                mItem.historyInterval = new BigInteger(smart_packet).intValue();

                Logger.i("SettingBasicActivity", "historyInterval:" + new BigInteger(smart_packet).intValue());
            } else {
                Logger.i("SettingBasicActivity", "readDataInterval something wrong");

            }
            popNextState(false);
        }

        private void readTemperatureHumidityValue() {
            byte[] bytes = mItem.newGetTemperatureHumidityREQPacket();
            Logger.i("SettingBasicActivity", "readTemperatureHumidityValue:" + WoUtils.bytesToHexStringWithoutBlank(bytes));
            try {
                setWoSingleCommunication(bytes);
            } catch (Exception e) {
                connectionLostHandler();

                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp status : " + resp_packet5[0]);
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                // Byte 3 carries two values: the top bit is the Fahrenheit flag and the low 7 bits
                // are humidity.
                mItem.isTemperatureUnitF = (resp_packet5[3] & 0x80) == 0x80;
                // The low nibble of byte 1 is the tenths digit of the temperature.
                int first = resp_packet5[1] & 0xF;
                // 最高位为1表示正温度
                boolean sign = (resp_packet5[2] & 0x80) == 0x80;
                // The integer part comes from the low 7 bits of byte 2 and its top bit is the
                // sign. Example: byte1 = 0x05, byte2 = 0x96 gives +22.5, and byte2 = 0x16 gives
                // -22.5.
                mItem.temperature = (resp_packet5[2] & 0x7F) + first / 10.0;
                mItem.temperature = sign ? mItem.temperature : -mItem.temperature;
                mItem.humidity = resp_packet5[3] & 0x7F;
                Logger.i("SettingBasicActivity", ";" + resp_packet5.length);
            } else {
                Logger.i("SettingBasicActivity", "readCurrentSSID something wrong");
            }
            popNextState(false);
        }

        private void readAlertValue() {
            Logger.i("SettingBasicActivity", "readAlertValue");
            byte[] bytes = mItem.newGetAlertValueREQPacket();
            try {
                setWoSingleCommunication(bytes);
                Logger.i("SettingBasicActivity", ";readAlertValue req_packet:" + WoUtils.bytesToHexStringWithoutBlank(bytes));
            } catch (Exception e) {
                connectionLostHandler();

                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet4 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet4)) {
                Logger.i("SettingBasicActivity", ";readAlertValue rev:" + WoUtils.bytesToHexStringWithoutBlank(resp_packet4));
                // A response shorter than 7 bytes throws here. That is logged, alert fields
                // already assigned keep their new values, and the state still advances.
                try {
                    // Bit 0x04 means a temperature range alert, so it turns on both the high and
                    // the low temperature alerts. Bits 0x02 and 0x01 turn on high-only and
                    // low-only.
                    mItem.isTemperatureAlertHighAble = ((resp_packet4[1] & 0x02) == 0x02) || ((resp_packet4[1] & 0x04) == 0x04);
                    mItem.isTemperatureAlertLowAble = ((resp_packet4[1] & 0x01) == 0x01) || ((resp_packet4[1] & 0x04) == 0x04);
                    // The humidity flags mirror the temperature ones in the upper nibble: 0x40 is
                    // the range alert, 0x20 is high and 0x10 is low.
                    mItem.isHumidityAlertHighAble = ((resp_packet4[1] & 0x20) == 0x20) || ((resp_packet4[1] & 0x40) == 0x40);
                    mItem.isHumidityAlertLowAble = ((resp_packet4[1] & 0x10) == 0x10) || ((resp_packet4[1] & 0x40) == 0x40);
                    mItem.isTemperatureBetweenAble = (resp_packet4[1] & 0x04) == 0x04;
                    mItem.isHumidityBetweenAble = (resp_packet4[1] & 0x40) == 0x40;

                    // Byte 4 holds both tenths digits: the high nibble belongs to the high alert
                    // and the low nibble to the low alert. The integer parts mask only 6 bits
                    // (0x3F), unlike the 7-bit reading in readTemperatureHumidityValue.
                    int first = (resp_packet4[4] >> 4) & 0xF;
                    boolean sign = (resp_packet4[2] & 0x80) == 0x80;
                    // Example: byte2 = 0x9E with a high nibble of 3 in byte 4 gives +30.3. Without
                    // the 0x80 sign bit the value becomes -30.3.
                    float temp = ((resp_packet4[2] & 0x3F) + first / 10.0f);
                    mItem.temperatureAlertHigh = sign ? temp : -temp;
                    mItem.humidityAlertHigh = resp_packet4[3] & 0x7F;
                    Logger.i("SettingBasicActivity", "resp_packet[2] & 0x3F:" + (resp_packet4[2] & 0x3F));
                    Logger.i("SettingBasicActivity", "temperatureAlertHigh:" + mItem.temperatureAlertHigh);

                    first = resp_packet4[4] & 0xF;
                    sign = (resp_packet4[5] & 0x80) == 0x80;
                    temp = ((resp_packet4[5] & 0x3F) + first / 10.0f);
                    mItem.temperatureAlertLow = sign ? temp : -temp;
                    mItem.humidityAlertLow = resp_packet4[6] & 0x7F;
                } catch (Exception e) {
                    e.printStackTrace();
                    WoUtils.logInstalBugAndFirebase("meter读取数据readAlertValue：" + e);
                    if (resp_packet4 != null) {
                        WoUtils.logInstalBugAndFirebase("meter读取数据resp_packet：" + resp_packet4.length);
                    }
                }

            } else {
                Logger.i("SettingBasicActivity", "readCurrentSSID something wrong");
            }
            popNextState(false);
        }


        private void clearHistory() {
            byte[] bytes = mItem.newClearHistoryREQPacket();
            Logger.i("SettingBasicActivity", ";clearHistory:" + WoUtils.bytesToHexStringWithoutBlank(bytes));
            try {
                setWoSingleCommunication(bytes);
            } catch (Exception e) {
                connectionLostHandler();

                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp status : " + resp_packet[0]);

            // The log text here reuses the temperature-unit wording, but this step only checks the
            // reply to the clear-history request.
            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "well, setTemperatureUnit over");
            } else {
                Logger.i("SettingBasicActivity", "setTemperatureUnit error");
            }

            popNextState(false);
        }

        private void getSensorAmp() {
            byte[] bytes = mItem.newReadAmpValueREQPacket();
            Logger.i("SettingBasicActivity", "readSensorCalibration:" + WoUtils.bytesToHexStringWithoutBlank(bytes));
            try {
                setWoSingleCommunication(bytes);
            } catch (Exception e) {
                connectionLostHandler();

                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }

            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                // The temperature and humidity amp values are stored as signed bytes. The interval
                // is bytes 3 and 4 read as a signed big-endian 16-bit number, the same way as the
                // history interval.
                mItem.updateTemperatureAmp = resp_packet5[1];
                mItem.updateHumidityAmp = resp_packet5[2];

                byte[] smart_packet = ArrayUtils.subarray(resp_packet5, 3, 5);
                mItem.updateIntervalAmp = new BigInteger(smart_packet).intValue();
                Logger.i("SettingBasicActivity", "well, setTemperatureUnit over");

            } else {
                Logger.i("SettingBasicActivity", "setTemperatureUnit error");
            }
            popNextState(false);
        }

        private void setCommonTimeAndStone() {
            // The time zone is sent shifted by 12. If getTimeZone returns an hour offset from -12
            // to +14, the value sent is 0 to 26.
            byte[] bytes5 = mItem.newSetCommonTimeAndStoneREQPacket(getCurrentUtcTimestamp(), getTimeZone() + 12);
            Logger.i("SettingBasicActivity", "setCommonTimeAndStone:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setCommonTimeAndStone over");
            } else {
                Logger.i("SettingBasicActivity", "setCommonTimeAndStone error");
            }
            popNextState(false);
        }

        private void setFanPower() {
            byte[] bytes5 = mItem.setFanPower(mItem.mIsStatusOff);
            Logger.i("SettingBasicActivity", "setFanPower:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setFanPower over");
            } else {
                Logger.i("SettingBasicActivity", "setFanPower error");
            }
            popNextState(false);
        }

        private void setFanShankPower() {
            byte[] bytes5 = mItem.setFanShakeOn(mItem.mIsShakeOn);
            Logger.i("SettingBasicActivity", "setFanShankPower:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }

            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setFanShankPower over");
            } else {
                Logger.i("SettingBasicActivity", "setFanShankPower error");
            }
            popNextState(false);
        }

        private void setFanShankRange() {
            byte[] bytes5 = mItem.setFanShakeRange(mItem.mShakeCenterAngle, mItem.mShakeRange);
            Logger.i("SettingBasicActivity", "setCommonTimeAndStone:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setFanPower over");
            } else {
                Logger.i("SettingBasicActivity", "setFanPower error");
            }
            popNextState(false);
        }

        private void setFanShankStopAngle(WoDevice device) {
            byte[] bytes5 = device.setFanShakeStopAngle(device.mShakePowerOffAngle);
            Logger.i("SettingBasicActivity", "setFanShankStopAngle:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet)) {
                try {
                    // The stop-angle reply is parsed as a full fan status into the device that was
                    // passed in, which may differ from mItem. A parse failure is only logged, and
                    // the state still advances.
                    device.parseFanAllStatus(resp_packet);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setFanShankStopAngle over");
            } else {
                Logger.i("SettingBasicActivity", "setFanShankStopAngle error");
            }
            popNextState(false);
        }

        private void setFanShankParameter() {
            byte[] bytes5 = mItem.setFanShakePara(mItem.mIsShakeOn, mItem.mShakeCenterAngle, mItem.mShakeRange, mItem.mShakePowerOffAngle);
            Logger.i("SettingBasicActivity", "setFanShankParameter:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setFanShankParameter over");
            } else {
                Logger.i("SettingBasicActivity", "setFanShankParameter error");
            }
            popNextState(false);
        }

        private void setFanWindMode() {
            // Only wind mode 1 sends true. Every other mode value is sent as false.
            byte[] bytes5 = mItem.setFanWindMode(mItem.mWindMode==1);
            Logger.i("SettingBasicActivity", "setFanWindMode:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setFanWindMode over");
            } else {
                Logger.i("SettingBasicActivity", "setFanWindMode error");
            }
            popNextState(false);
        }

        private void setFanWindSpeed() {
            byte[] bytes5 = mItem.setFanWindSpeed(mItem.mWindSpeed);
            Logger.i("SettingBasicActivity", "setFanWindSpeed:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setFanWindSpeed over");
            } else {
                Logger.i("SettingBasicActivity", "setFanWindSpeed error");
            }
            popNextState(false);
        }

        private void setFanDelayClose() {
            byte[] bytes5 = mItem.setFanDelayClose(mItem.mDelayTimeStamp);
            Logger.i("SettingBasicActivity", "setFanDelayClose:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                Logger.i("SettingBasicActivity", "well, setFanDelayClose over");
            } else {
                Logger.i("SettingBasicActivity", "setFanDelayClose error");
            }
            popNextState(false);
        }

        private void setFanDelayClear(WoDevice device) {
            byte[] bytes5 = device.setFanDelayClear();
            Logger.i("SettingBasicActivity", "setFanDelayClear:");
            try {
                setWoSingleCommunication(bytes5);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) RevBytes = new byte[22];
            byte[] resp_packet5 = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(resp_packet5)) {
                try {
                    // After the delay is cleared, the fan status in the reply refreshes the device
                    // that was passed in, as setFanShankStopAngle does.
                    device.parseFanAllStatus(resp_packet5);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setFanDelayClear over");
            } else {
                Logger.i("SettingBasicActivity", "setFanDelayClear error");
            }
            popNextState(false);
        }


    }


}
