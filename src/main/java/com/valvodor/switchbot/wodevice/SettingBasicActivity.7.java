package com.valvodor.switchbot.wodevice;

import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseBleScanAndIotActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;

import org.apache.commons.lang3.ArrayUtils;

public class SettingBasicActivity extends BaseBleScanAndIotActivity implements OnSettingFragmentListener {

    public WoDevice mItem;
    /**
     * This is the shared response buffer, sized at 22 bytes. The handlers copy it before parsing
     * so later writes to it do not change the bytes being read.
     */
    byte[] RevBytes = new byte[22];

    /**
     * Each handler follows the same pattern: build the command, send it, wait up to 2000 ms for a
     * status change, then check and parse a copy of RevBytes. On a send exception it calls
     * connectionLostHandler and returns. On a timeout it calls errorHandler and returns. In both
     * of those cases it skips popNextState, so the state sequence only advances after a response
     * is received.
     */
    public class WriteThread<T extends WoBasicDevice> implements Runnable {
        /**
         * This flag is set only by readFanTimerBle, when a timer read times out or fails to parse.
         */
        private boolean doNeedFinish = false;
        //判断设备,推送指定动作
        private void setFanRingPercent(final WoDevice item) {
            byte[] bytesCmd = item.setFanRing(item.mRingPercent);

            Logger.i("SettingBasicActivity", "setFanRingPercent:");
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            // If the buffer was cleared, it is replaced with a zeroed 22-byte array so the clone
            // and the index reads below never see null.
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            // The response is copied once so that the check and the parse both work on the same
            // bytes.
            byte[] revBytes = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(revBytes)) {
                try {
                    item.parseFanAllStatus(revBytes);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setFanRingPercent over");
            } else {
                Logger.i("SettingBasicActivity", "setFanRingPercent error");
            }

            // The next queued state is run after any response, whether it was OK or rejected, so
            // one refused setting does not stall the sequence.
            popNextState(false);
        }
        //判断设备,推送指定动作
        private void setFanChildLock(final WoDevice item) {
            byte[] bytesCmd = item.setFanChildLock(item.mChildLockOn);

            Logger.i("SettingBasicActivity", "setFanChildLock:");
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(revBytes)) {
                try {
                    item.parseFanAllStatus(revBytes);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setFanChildLock over");
            } else {
                Logger.i("SettingBasicActivity", "setFanChildLock error");
            }

            popNextState(false);
        }
        //判断设备,推送指定动作
        private void setFanLightBrightness(final WoDevice item) {
            byte[] bytesCmd = item.setFanLightBrightness(item.mLightBrightness);

            Logger.i("SettingBasicActivity", "setFanLightBrightness:");
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(revBytes)) {
                try {
                    item.parseFanAllStatus(revBytes);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setFanLightBrightness over");
            } else {
                Logger.i("SettingBasicActivity", "setFanLightBrightness error");
            }

            popNextState(false);
        }
        //判断设备,推送指定动作
        private void readFanAllStatus(final WoDevice item) {
            // A null device returns at once without advancing the state.
            if(item == null){
                return;
            }
            byte[] bytesCmd = item.readFanAllStatus();

            Logger.i("SettingBasicActivity", "readFanAllStatus:");
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(revBytes)) {
                try {
                    item.parseFanAllStatus(revBytes);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "readFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, readFanAllStatus over");
            } else {
                Logger.i("SettingBasicActivity", "readFanAllStatus error");
            }

            popNextState(false);
        }
        //判断设备,推送指定动作
        private void setFanAllStatus(WoDevice item) {
            // A null device returns at once without advancing the state.
            if (item == null) {
                return;
            }
            byte[] bytesCmd = item.setFanAllStatus();

            Logger.i("SettingBasicActivity", "setFanAllStatus:");
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(revBytes)) {
                try {
                    item.parseFanAllStatus(revBytes);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "setFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setFanAllStatus over");
            } else {
                Logger.i("SettingBasicActivity", "setFanAllStatus error");
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void readFanTimerBle() {
            byte[] bytesCmd;

            // Timers are read one index at a time, from 0 up to mTimerNumber - 1. Each request
            // waits for its own response before the next one is sent.
            for(int i = 0;i < mItem.mTimerNumber;i++){
                bytesCmd = mItem.newGetFanTimerREQPacket(i);
                //发送指令
                try {
                    setWoSingleCommunication(bytesCmd);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }
                //获取设备返回的状态,正确或假错
                if (!waitStatusChange(1, 2000)) {
                    // A timeout marks the write as needing to finish before the error handler
                    // runs. No later indices are read.
                    doNeedFinish = true;
                    errorHandler();
                    return;
                }
                if (RevBytes == null) {
                    RevBytes = new byte[22];
                }
                byte[] revBytes = RevBytes.clone();
                try {
                    mItem.parseTimerBle(revBytes,i);
                } catch (WoBleRespondException e) {
                    // A parse failure stops reading further timers. The ones already parsed stay
                    // on mItem, and the flow still moves to the next state.
                    doNeedFinish = true;
                    e.printStackTrace();
                    break;
                }
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void setFanTimerBle() {
            boolean succeeded = true;
            byte[] bytesCmd;

            Logger.i("SettingBasicActivity", "setFanTimerBle:" + mItem.mTimerNumber);

            for(int i = 0;i < mItem.mTimerNumber;i ++) {
                // This assumes mFanTimers holds at least mTimerNumber entries.
                bytesCmd = mItem.setFanTimerIndexReq(i, mItem.mFanTimers[i]);
                //发送指令
                try {
                    setWoSingleCommunication(bytesCmd);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }
                //获取设备返回的状态,正确或假错
                if (!waitStatusChange(1, 2000)) {
                    errorHandler();
                    return;
                }
                if (RevBytes == null) {
                    RevBytes = new byte[22];
                }
                byte[] revBytes = RevBytes.clone();
                // A rejected response does not stop the loop. The remaining indices are still
                // sent, and the failure is reported once at the end.
                if (!WoCommand.isRESPPacketOK(revBytes)) {
                    succeeded = false;
                }
            }

            // The count is written only when every per-index write was acknowledged. A partial
            // failure leaves the device's count unchanged and only shows the failure message.
            if (succeeded) {
                bytesCmd = mItem.setFanTimerNumberReq();
                //发送指令
                try {
                    setWoSingleCommunication(bytesCmd);
                } catch (Exception e) {
                    connectionLostHandler();
                    e.printStackTrace();
                    return;
                }
                //获取设备返回的状态,正确或假错
                if (!waitStatusChange(1, 2000)) {
                    errorHandler();
                    return;
                }
                if (RevBytes == null) {
                    RevBytes = new byte[22];
                }
                byte[] revBytes = RevBytes.clone();
                if (!WoCommand.isRESPPacketOK(revBytes)) {
                    succeeded = false;
                }
            }

            boolean finalSucceeded = succeeded;
            // The failure message is posted to the UI thread because this runnable performs
            // blocking waits off the main thread. A copy is made into an effectively final local
            // so the lambda can capture it.
            runOnUiThread(() -> {
                if (!finalSucceeded) {
                    showMessage(getString(R.string.set_timer_fail));
                }
            });

            popNextState(false);
        }

        //判断设备,推送指定动作

        private void setFanTimerIot(final WoDevice item){
            byte[] bytesCmd;
            // The buffer starts empty and grows as each length-prefixed command is added.
            byte[] ByteCmd = {};

            Logger.i("SettingBasicActivity","setFanTimerIot:"+item.mTimerNumber);

            for (int i = 0; i < item.mTimerNumber; i++) {
                // This assumes mFanTimers holds at least mTimerNumber entries.
                bytesCmd = item.setFanTimerIndexReq(i, item.mFanTimers[i]);
                // A null command for an index is skipped, so the batch can hold fewer entries than
                // mTimerNumber. The count command still goes out.
                if(bytesCmd != null){
                    byte b[] = new byte[bytesCmd.length + 1];
                    // Each sub-command is prefixed with one length byte equal to twice its byte
                    // count, masked to 8 bits. A 7-byte command gets the prefix 14. Commands
                    // longer than 127 bytes would wrap this prefix.
                    b[0] = (byte)((bytesCmd.length * 2) & 0xff);
                    System.arraycopy(bytesCmd, 0, b, 1, bytesCmd.length);

                    // The length-prefixed timer commands are appended in index order into one
                    // buffer, so all of them go out in a single IoT send rather than one round
                    // trip each.
                    ByteCmd = ArrayUtils.addAll(ByteCmd, b);
                }
            }
            try{
                // The timer-number command is always appended last, after every per-index timer
                // command. This matches the BLE path, where the count is written only after the
                // individual timers.
                bytesCmd = item.setFanTimerNumberReq();

                byte b[] = new byte[bytesCmd.length + 1];
                b[0] = (byte)((bytesCmd.length * 2) & 0xff);
                System.arraycopy(bytesCmd, 0, b, 1, bytesCmd.length);

                ByteCmd = ArrayUtils.addAll(ByteCmd, b);
                // The whole batch is sent once and answered by a single response below. Only that
                // one response decides success for every timer.
                setWoIotMulCommunication(ByteCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if(!waitStatusChange(1,2000)) {
                errorHandler();
                return;
            }
            if(RevBytes == null){
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            boolean succeeded;
            if(WoCommand.isRESPPacketOK(revBytes)){
                succeeded = true;
            }else{
                succeeded = false;
            }

            runOnUiThread(() -> {
                if (!succeeded) {
                    showMessage(getString(R.string.set_timer_fail));
                }
            });

            popNextState(false);
        }

        private void readFanTimerIot(final WoDevice item) {
            byte[] bytesCmd = item.readFanTimerIotReq();

            Logger.i("SettingBasicActivity", "readFanTimerIot:");
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            if (WoCommand.isRESPPacketOK(revBytes)) {
                try {
                    item.parseTimerIot(revBytes);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "setFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setFanAllStatus over");
            } else {
                Logger.i("SettingBasicActivity", "setFanAllStatus error");
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void readSensorCalibration(){
            byte[] bytesCmd;
            bytesCmd = mItem.newReadCalibrationREQPacket();

            Logger.i("SettingBasicActivity","readSensorCalibration:"+WoUtils.bytesToHexStringWithoutBlank(bytesCmd));
            //发送指令
            try{
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if(!waitStatusChange(1,2000)) {
                errorHandler();
                return;
            }
            if(RevBytes == null){
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            if(WoCommand.isRESPPacketOK(revBytes)){
                // Byte 2 holds the humidity offset: the low 7 bits are the magnitude and bit 7 is
                // the sign, where set means positive. For example, 0x85 gives +5 and 0x05 gives
                // -5.
                mItem.calibrationHumidity = revBytes[2] & 0x7f;
                mItem.calibrationHumidity = ((revBytes[2] & 0x80) == 0x80) ? mItem.calibrationHumidity:-mItem.calibrationHumidity;

                int temp_r = revBytes[3] & 0xf;
                boolean isAdd = (revBytes[1] & 0x80) == 0x80;
                // Byte 1 carries the whole degrees in its low 6 bits, and bit 7 marks the sign.
                // The low nibble of byte 3 is added as tenths. For example, byte 1 = 0x82 and byte
                // 3 = 0x03 give +2.3; with byte 1 = 0x02 the result is -2.3. Bit 6 of byte 1 is
                // not read.
                mItem.calibrationTemp = (revBytes[1] & 0x3f) + temp_r / 10.0f;
                mItem.calibrationTemp = isAdd ? mItem.calibrationTemp:-mItem.calibrationTemp;
                Logger.i("SettingBasicActivity","well, setTemperatureUnit over");
            }else{
                Logger.i("SettingBasicActivity","setTemperatureUnit error");
            }

            popNextState(false);
        }



        //判断设备,推送指定动作
        private void reset(){
            byte[] bytesCmd;
            bytesCmd = mItem.newResetREQPacket();

            Logger.i("SettingBasicActivity",";reset:"+ WoUtils.bytesToHexStringWithoutBlank(bytesCmd));
            //发送指令
            try{
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if(!waitStatusChange(1,2000)) {
                errorHandler();
                return;
            }
            if(RevBytes == null){
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            // Byte 0 of the response is logged as the status byte.
            Logger.i("SettingBasicActivity","resp status : "+revBytes[0]);
            if(WoCommand.isRESPPacketOK(revBytes)){
                Logger.i("SettingBasicActivity","well, setTemperatureUnit over");
            }else{
                Logger.i("SettingBasicActivity","setTemperatureUnit error");
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void setSensorAmp(){
            byte[] bytesCmd;
            bytesCmd = mItem.newSetAmpREQPacket(mItem.updateTemperatureAmp,mItem.updateHumidityAmp,mItem.updateIntervalAmp);

            Logger.i("SettingBasicActivity",mItem.calibrationTemp + ";setSensorCalibration:"+ WoUtils.bytesToHexStringWithoutBlank(bytesCmd));
            //发送指令
            try{
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if(!waitStatusChange(1,2000)) {
                errorHandler();
                return;
            }
            if(RevBytes == null){
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            Logger.i("SettingBasicActivity","resp status : "+revBytes[0]);
            if(WoCommand.isRESPPacketOK(revBytes)){
                Logger.i("SettingBasicActivity","well, setTemperatureUnit over");
            }else{
                Logger.i("SettingBasicActivity","setTemperatureUnit error");
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void setSensorCalibration(){
            byte[] bytesCmd;
            bytesCmd = mItem.newSetCalibrationREQPacket(mItem.calibrationTemp,mItem.calibrationHumidity);

            Logger.i("SettingBasicActivity",mItem.calibrationTemp + ";"+mItem.calibrationHumidity + ";setSensorCalibration:"+WoUtils.bytesToHexStringWithoutBlank(bytesCmd));
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if(!waitStatusChange(1,2000)) {
                errorHandler();
                return;
            }
            if(RevBytes == null){
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            Logger.i("SettingBasicActivity","resp status : "+revBytes[0]);
            if(WoCommand.isRESPPacketOK(revBytes)){
                Logger.i("SettingBasicActivity","well, setTemperatureUnit over");
            }else{
                Logger.i("SettingBasicActivity","setTemperatureUnit error");
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void setHistoryInterval(){
            byte[] bytesCmd;
            bytesCmd = mItem.newSetHistoryIntervalREQPacket(mItem.historyInterval);

            Logger.i("SettingBasicActivity",mItem.historyInterval + ";setHistoryInterval:"+WoUtils.bytesToHexStringWithoutBlank(bytesCmd));
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if(!waitStatusChange(1,2000)) {
                errorHandler();
                return;
            }
            if(RevBytes == null){
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            Logger.i("SettingBasicActivity","resp status : "+revBytes[0]);
            if(WoCommand.isRESPPacketOK(revBytes)){
                Logger.i("SettingBasicActivity","well, setTemperatureUnit over");
            }else{
                Logger.i("SettingBasicActivity","setTemperatureUnit error");
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void setTemperatureUnit(){
            byte[] bytesCmd;
            bytesCmd = mItem.newSetTemperatureUnitREQPacket(mItem.isTemperatureUnitF);
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if(!waitStatusChange(1,2000)) {
                errorHandler();
                return;
            }
            if(RevBytes == null){
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            Logger.i("SettingBasicActivity","resp status : "+revBytes[0]);
            if(WoCommand.isRESPPacketOK(revBytes)){
                Logger.i("SettingBasicActivity","well, setTemperatureUnit over");
            }else{
                Logger.i("SettingBasicActivity","setTemperatureUnit error");
            }

            popNextState(false);
        }

        //判断设备,推送指定动作
        private void setFanShakeTrimming(final WoDevice item, boolean shakeTrimming) {
            byte[] bytesCmd;
            // The command is built by a static method from the flag alone. The device argument is
            // used only to parse the reply.
            bytesCmd = WoDevice.setFanShakeTrimming(shakeTrimming);
            //发送指令
            try {
                setWoSingleCommunication(bytesCmd);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            //获取设备返回的状态,正确或假错
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            byte[] revBytes = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp status : " + revBytes[0]);
            if (WoCommand.isRESPPacketOK(revBytes)) {
                try {
                    item.parseFanAllStatus(revBytes);
                } catch (WoBleRespondException e) {
                    e.printStackTrace();
                    Logger.i("SettingBasicActivity", "setFanAllStatus error:" + e.getMessage());
                }
                Logger.i("SettingBasicActivity", "well, setTemperatureUnit over");
            } else {
                Logger.i("SettingBasicActivity", "setTemperatureUnit error");
            }

            popNextState(false);
        }
    }
}
