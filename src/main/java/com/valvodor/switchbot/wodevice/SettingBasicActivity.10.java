package com.valvodor.switchbot.wodevice;

import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseBleScanAndIotActivity;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.wodevice.curtain.CurtainLightSensitive;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;
import com.valvodor.switchbot.wodevice.wobutton.WoButtonActionObject;
import com.valvodor.switchbot.wodevice.wobutton.WoButtonDevice;
import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingBasicActivity extends BaseBleScanAndIotActivity implements OnSettingFragmentListener {

    /**
     * Callback that judges the reply to one command and decides whether the command sequence goes
     * on.
     */
    public interface DoSomething {
        int SUCCESS_AND_CONTINUE = 0;
        // dont continue
        int SUCCESS_AND_STOP = 1;
        int FAIL_AND_CONTINUE = 2;
        int FAIL_AND_STOP = 3;

        /**
         * do action
         *
         * @return 0 success and try next command
         * 1 success and don't call next
         * 2 fail and continue
         * 3 fail and don't call next
         */
        int doAction(byte[] command);
    }

    /**
     * Runs a queue of BLE steps against one device. Text arguments are taken from the front of
     * payload, one entry per step that needs one.
     */
    public class WriteThread<T extends WoBasicDevice> implements Runnable {
        private String[] payload;
        private int currentState;
        private int current_pos;
        private boolean doNeedFinish;
        private CommunicateCallback bleCallback;

        private void runCurtainSetActionMode(final WoCurtainDevice device) {
            // Input format: the first field is the action number and the rest are signed byte
            // values, all joined by the fixed separator. Example: "3<sep>1<sep>-2" gives NUMBER 3
            // and bytes {1, -2}.
            String s = payload[0];
            String tmp[] = s.split("bf1FKlcN3;PdBx");
            // The entry is removed from payload before parsing, so a malformed entry is still used
            // up and the next step reads the next entry.
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            // A non-numeric first field throws here, outside the try block, so it does not go
            // through the -12315 failure path.
            int NUMBER = Integer.parseInt(tmp[0]);
            String[] temp2 = ArrayUtils.subarray(tmp, 1, tmp.length);
            byte[] array = new byte[temp2.length];
            try {
                for (int i = 0; i < temp2.length; ++i) {
                    // Each value must fit in -128..127. Any other value goes to the catch below,
                    // which reports -12315 and marks the run to finish without sending anything.
                    array[i] = Byte.parseByte(temp2[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -12315);
                }
                doNeedFinish = true;
                return;
            }

            // The cast keeps only the low 8 bits, so an action number of 300 is sent as 44.
            byte[] command = device.setDeviceStatusActionModeCommand((byte) NUMBER, array);
            sendCommandAndSolve(command, new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runCurtainReadTimer(final WoCurtainDevice device) {
            sendCommandAndSolve(device.readTimerNumberCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        device.parseTimerNumber(command);

                        // One indexed read is queued for each timer the device reports. If
                        // mTimerNumber is 0, no reads are queued.
                        for (int i = 0; i < device.mTimerNumber; i++) {
                            runCurtainReadTimerByIndex(device, i);
                        }
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        return 3;
                    }
                    // If an earlier step set doNeedFinish, the reply is still parsed but the step
                    // ends with fail and stop.
                    if (doNeedFinish) {
                        return 3;
                    }
                    return 0;
                }
            });
        }

        private void runCurtainSetTimer(final WoCurtainDevice device) {
            sendCommandAndSolve(device.setTimerNumberCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runCurtainSetTimerIndex(final WoCurtainDevice device) {
            for (int i = 0; i < device.mTimerNumber; i++) {
                sendCommandAndSolve(device.setTimerIndexCommand(i), new DoSomething() {
                    @Override
                    public int doAction(byte[] command) {
                        if (WoCommand.isRESPPacketOK(command)) {
                            return 0;
                        }
                        return 3;
                    }
                });
            }
            // If there are no timers to send, no command is sent to advance the sequence, so it is
            // moved on here.
            if (device.mTimerNumber < 1) {
                popNextState(false);
            }
        }

        private void runCurtainReadTimerByIndex(final WoCurtainDevice device, final int index) {
            sendCommandAndSolve(device.readTimerByIndexCommand(index), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        device.parseTimerByIndex(index, command);
                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                    }
                    return 3;
                }
            });
        }

        private void runCurtainReadLightSensitiveInfoSummary(final WoCurtainDevice device) {
            sendCommandAndSolve(device.readLightSensitiveStatusSummaryCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        device.parseLightSensitiveStatusSummary(command);
                        runCurtainReadLightSensitiveInfo(device);
                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        return 3;
                    }
                }
            });
        }

        private void runCurtainReadLightSensitiveInfo(final WoCurtainDevice device) {

            // A null or empty list is replaced with an empty array so later steps can read its
            // length safely; in that case no reads are sent.
            if (device.getLightSensitive() == null || device.getLightSensitive().length < 1) {
                device.setLightSensitive(new CurtainLightSensitive[0]);
            } else {

                // the position never drops below the one at the start of the loop
                int locked_current_pos = current_pos;
                for (int i = 0; i < device.getLightSensitive().length; i++) {
                    final int index = i;
                    // Each further index steps current_pos back by one, but never below the value
                    // it had before the loop started, so every queued read stays within the range
                    // the loop began with.
                    current_pos = Math.max(current_pos - (index > 0 ? 1 : 0), locked_current_pos);
                    sendCommandAndSolve(device.readSensitiveActionStatusCommand((byte) i), new DoSomething() {
                        @Override
                        public int doAction(byte[] command) {
                            try {
                                device.parseSensitiveActionStatus(command);
                                return 0;
                            } catch (WoBleRespondException e) {
                                e.printStackTrace();
                                return 3;
                            }
                        }
                    });
                }
            }
        }

        private void runCurtainReadLightSensitiveSourceInfo(final WoCurtainDevice device) {

            sendCommandAndSolve(device.readSensitiveSourceCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        device.parseSensitiveSource(command);
                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        // Parse errors on the source info still return 0, so a bad reply is
                        // ignored and the sequence goes on.
                        return 0;
                    }
                }
            });
        }

        private void runCurtainReadLightStrengthInfo(final WoCurtainDevice device) {

            // Reads two light-data pages, index 0 and index 1. The second read moves current_pos
            // back by one so both reads come right after the current step.
            for (int i = 0; i < 2; i++) {
                current_pos -= i > 0 ? 1 : 0;
                sendCommandAndSolve(device.readLightSensitiveDataCommand(i), new DoSomething() {
                    @Override
                    public int doAction(byte[] command) {
                        try {
                            device.parseLightSensitiveData(command);
                            return 0;
                        } catch (WoBleRespondException e) {
                            e.printStackTrace();
                            // A failed parse returns 2 (fail and continue), so one bad light-data
                            // page does not stop the sequence.
                            return 2;
                        }
                    }
                });
            }
        }

        private void runCurtainSetLightSensitiveSource(final WoCurtainDevice device) {

            sendCommandAndSolve(device.setLightSensitiveSourceCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runCurtainClearLightSensitive(final WoCurtainDevice device) {
            sendCommandAndSolve(device.setLightSensitiveClear(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runCurtainSetLightSensitiveAction(final WoCurtainDevice device) {

            for (int i = 0; i < device.getLightSensitive().length; i++) {
                final int index = i;
                sendCommandAndSolve(device.setLightSensitiveCommand(index, true), new DoSomething() {
                    @Override
                    public int doAction(byte[] command) {
                        if (WoCommand.isRESPPacketOK(command)) {
                            // Stepping current_pos back before queueing the follow-up command
                            // means the disable command for this index is handled right after its
                            // enable, before the next queued item runs.
                            current_pos--;
                            Logger.d("SettingBasicActivity", "setLightSensitiveCommand=" + SimpleUtils.bytes2HexString(device.setLightSensitiveCommand(index, false)));
                            // For each index the enable command (true) must be acknowledged first;
                            // only then is the matching disable command (false) queued from inside
                            // this callback.
                            sendCommandAndSolve(device.setLightSensitiveCommand(index, false), new DoSomething() {
                                @Override
                                public int doAction(byte[] command) {
                                    if (WoCommand.isRESPPacketOK(command)) {
                                        return 0;
                                    }
                                    return 3;
                                }
                            });

                            return 0;
                        }
                        return 3;
                    }
                });
            }
            // With an empty light-sensitive list no command is sent, so the next state is popped
            // directly to keep the sequence moving.
            if (device.getLightSensitive().length < 1) {
                popNextState(false);
            }
        }

        private void runCurtainSetMotionDirect(final WoCurtainDevice device) {
            // Same separator format and same error handling as the action-mode step: the first
            // field is the number and the rest are bytes.
            String s = payload[0];
            String tmp[] = s.split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            int NUMBER = Integer.parseInt(tmp[0]);
            String[] temp2 = ArrayUtils.subarray(tmp, 1, tmp.length);
            byte[] array = new byte[temp2.length];
            try {

                for (int i = 0; i < temp2.length; ++i) {
                    array[i] = Byte.parseByte(temp2[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -12315);
                }
                doNeedFinish = true;
                return;
            }

            byte[] command = device.setDeviceStatusActionDirectionCommand((byte) NUMBER, array);
            sendCommandAndSolve(command, new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runCurtainReadDeviceInfo(final WoCurtainDevice device) {
            sendCommandAndSolve(device.readDeviceInfoCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        try {
                            Logger.d("SettingBasicActivity", "doAction: " + new String(command, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        device.parseDeviceInfo(command);

                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        return 3;
                    }
                }
            });
        }

        private void runCurtainSetDeviceStatusDirection(final WoCurtainDevice device) {
            String s = payload[0];
            String tmp[] = s.split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            int NUMBER = Integer.parseInt(tmp[0]);
            String[] temp2 = ArrayUtils.subarray(tmp, 1, tmp.length);
            byte[] array = new byte[temp2.length];
            try {
                for (int i = 0; i < temp2.length; ++i) {
                    array[i] = Byte.parseByte(temp2[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -12315);
                }
                doNeedFinish = true;
                return;
            }

            byte[] command = device.setDeviceStatusActionDirectionCommand((byte) NUMBER, array);
            sendCommandAndSolve(command, new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    // The reply is parsed as device info rather than checked with isRESPPacketOK;
                    // a parse error means fail and stop.
                    try {
                        device.parseDeviceInfo(command);
                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                    }
                    return 3;
                }
            });
        }

        private void runCurtainSetDeviceStatusTouchAndGo(final WoCurtainDevice device) {
            String s = payload[0];
            String tmp[] = s.split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            int NUMBER = Integer.parseInt(tmp[0]);
            String[] temp2 = ArrayUtils.subarray(tmp, 1, tmp.length);
            byte[] array = new byte[temp2.length];
            try {
                for (int i = 0; i < temp2.length; ++i) {
                    array[i] = Byte.parseByte(temp2[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -12315);
                }
                doNeedFinish = true;
                return;
            }

            byte[] command = device.setDeviceStatusActionTouchAndGoCommand((byte) NUMBER, array);
            sendCommandAndSolve(command, new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        device.parseDeviceInfo(command);
                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                    }
                    return 3;
                }
            });
        }

        private void runCurtainSetDeviceStatusLight(final WoCurtainDevice device) {
            String s = payload[0];
            String tmp[] = s.split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            int NUMBER = Integer.parseInt(tmp[0]);
            String[] temp2 = ArrayUtils.subarray(tmp, 1, tmp.length);
            byte[] array = new byte[temp2.length];
            try {
                for (int i = 0; i < temp2.length; ++i) {
                    array[i] = Byte.parseByte(temp2[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -12315);
                }
                doNeedFinish = true;
                return;
            }

            byte[] command = device.setDeviceStatusLightCommand((byte) NUMBER, array);
            sendCommandAndSolve(command, new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        device.parseDeviceInfo(command);
                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                    }
                    return 3;
                }
            });
        }

        private void runCurtainSetDeviceStatusVoice(final WoCurtainDevice device) {
            String s = payload[0];
            String tmp[] = s.split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            int NUMBER = Integer.parseInt(tmp[0]);
            String[] temp2 = ArrayUtils.subarray(tmp, 1, tmp.length);
            byte[] array = new byte[temp2.length];
            try {
                for (int i = 0; i < temp2.length; ++i) {
                    array[i] = Byte.parseByte(temp2[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -12315);
                }
                doNeedFinish = true;
                return;
            }

            byte[] command = device.setDeviceStatusVoiceCommand((byte) NUMBER, array);
            sendCommandAndSolve(command, new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    try {
                        device.parseDeviceInfo(command);
                        return 0;
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                    }
                    return 3;
                }
            });
        }

        private void runCurtainAddDeviceToLinkedListRare(final WoCurtainDevice device) {
            String s = payload[0];
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            // Colons are removed from the MAC string before the command is built, so "AA:BB"
            // becomes "AABB".
            sendCommandAndSolve(device.setDeviceLinkedListLastInsertCommand(s.replace(":", "")), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        // When bleVersion is below 27, an OK reply is followed by dropping the BLE
                        // link and waiting 6.5 seconds before clearing the single-device channel;
                        // if the wait is interrupted the step fails and stops.
                        if (device.bleVersion < 27) {
                            WoBleManager.getInstance(getApplicationContext()).disConnectDevice();
                            try {
                                Thread.sleep(6500);
                                setWoSingleCommunication(null);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                return 3;
                            }
                        }
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runCurtainClearDeviceLinkedList(final WoCurtainDevice device) {

            sendCommandAndSolve(device.setDeviceLinkedListClearCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        // When the device clears its linked list, every member of the local
                        // curtain group is marked as standalone and as its own main device.
                        for (WoCurtainDevice item : device.getCurtainGroup()) {
                            item.setInGroup(false);
                            item.setMainDevice(true);
                        }
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runCurtainShake(final WoCurtainDevice device) {
            sendCommandAndSolve(device.setDeviceShake(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    // The reply is never checked, so this step always reports success and
                    // continue.
                    return 0;
                }
            });
        }

        private void runButtonReadAllStatus(final WoButtonDevice device) {

            final int bleVersion = device.bleVersion;

            sendCommandAndSolve(device.readStatusCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        try {

                            device.parseAllStatus(command);

                            // A change in bleVersion after parsing is reported to the server as a
                            // one-element JSON array holding the colon-free MAC and the new
                            // version; a JSON error is only logged.
                            if (bleVersion != device.bleVersion) {

                                try {
                                    JSONArray jsonArray = new JSONArray();
                                    JSONObject object = new JSONObject();
                                    object.put("device_mac", device.mDeviceMac.replace(":", ""));
                                    object.put("ble_version", device.bleVersion);
                                    jsonArray.put(object);
                                    updateDeviceNoDialogV3(jsonArray.toString());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            for (int i = 0; i < device.getActionNumber(); i++) {

                                // packNum is reset to 1 for every action, so this inner loop runs
                                // exactly once per action index, with j always 0.
                                device.packNum = 1;
                                for (int j = 0; j < device.packNum; j++) {
                                    // Each queued paired-info read first moves current_pos back by
                                    // one, so the reads run right after this status reply and in
                                    // index order.
                                    current_pos--;
                                    final int indexI = i;
                                    final int indexJ = j;
                                    sendCommandAndSolve(device.readPairedInfoCommand(i, j), new DoSomething() {
                                        @Override
                                        public int doAction(byte[] command) {
                                            if (WoCommand.isRESPPacketOK(command)) {
                                                try {

                                                    device.parsePairedInfoCommand(indexI, indexJ, command);
                                                    return 0;
                                                } catch (WoBleRespondException e) {
                                                    e.printStackTrace();
                                                    return 3;
                                                }
                                            }
                                            // A reply that is not an OK RESP packet counts as fail
                                            // and continue, while an OK reply that does not parse
                                            // counts as fail and stop.
                                            return 2;
                                        }
                                    });
                                }


                            }
                            return 0;
                        } catch (WoBleRespondException e) {
                            e.printStackTrace();
                            return 3;
                        }
                    } else {
                        return 3;
                    }
                }
            });

        }

        private void runWoButtonSetAction(final WoButtonDevice device) {
            // A missing array is replaced by two empty slots. Indexes up to getActionNumber() are
            // read from it, and null slots are skipped.
            if (device.getActionObjects() == null) {
                device.setActionObjects(new WoButtonActionObject[2]);
            }
            for (int i = 0; i < device.getActionNumber(); i++) {

                if (device.getActionObjects()[i] == null) {
                    continue;
                }
                // Incrementing here and decrementing once per packet in the inner loop leaves the
                // position one step lower than where it started for each action with more than one
                // packet, and unchanged for an action with exactly one packet.
                current_pos++;
                WoButtonActionObject waao = device.getActionObjects()[i];
                byte[][] sendCommands = device.setPairedInfoCommand(i, waao.getType(), waao.getId().replace(":", ""), waao.getActions());
                for (int j = 0; j < sendCommands.length; j++) {
                    current_pos--;
                    sendCommandAndSolve(sendCommands[j], new DoSomething() {
                        @Override
                        public int doAction(byte[] command) {
                            if (WoCommand.isRESPPacketOK(command)) {
                                return 0;
                            }
                            return 3;
                        }
                    });
                }
            }
        }

        private void runWoButtonRingOrLight(final WoButtonDevice device) {
            // The payload entry is parsed as an int and cast to a byte, so only the low 8 bits are
            // sent.
            byte ring = (byte) Integer.parseInt(payload[0]);
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            sendCommandAndSolve(device.sendDeviceRingOrLightCommand(ring), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        return 0;
                    }
                    return 3;
                }
            });
        }

        private void runWoButtonSetStatus(final WoButtonDevice device) {
            sendCommandAndSolve(device.setWoButtonStatusCommand(device.mRingOn, device.mLightOn), new DoSomething() {
                @Override
                public int doAction(byte[] command) {
                    if (WoCommand.isRESPPacketOK(command)) {
                        try {
                            device.parseSetStatus(command);
                            return 0;
                        } catch (WoBleRespondException e) {
                            e.printStackTrace();
                        }
                    }
                    return 3;
                }
            });
        }
    }

    public interface CommunicateCallback {
        /**
         * communicate success
         */
        void success(String action);

        /**
         * communicate fail
         *
         * @param fromState the state the failure happened in
         * @param code      error code
         */
        void fail(int fromState, int code);
    }
}
