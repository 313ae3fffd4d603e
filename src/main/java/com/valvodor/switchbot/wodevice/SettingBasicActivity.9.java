package com.valvodor.switchbot.wodevice;

import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseBleScanAndIotActivity;
import com.valvodor.switchbot.bean.WoCommand;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingBasicActivity extends BaseBleScanAndIotActivity implements OnSettingFragmentListener {

    public WoDevice mItem;

    byte[] RevBytes = new byte[22];

    /**
     * Result codes returned by a step's response handler. They combine whether the step succeeded
     * with whether the write sequence should go on.
     */
    public interface DoSomething {
        int SUCCESS_AND_CONTINUE = 0;
        int SUCCESS_AND_STOP = 1;
        int FAIL_AND_CONTINUE = 2;
        int FAIL_AND_STOP = 3;

        int doAction(byte[] respBytes);
    }

    public interface CommunicateCallback {

        void success(String resultHex);

        void fail(int code, int subCode);
    }

    /**
     * Runs a queue of device steps over BLE. The step list is held in localStates, current_pos
     * indexes the current step, and payload is consumed from the front by the steps that take
     * arguments. A failure that sets doNeedFinish ends the run.
     */
    public class WriteThread<T extends WoBasicDevice> implements Runnable {
        private int[] localStates;
        private int current_pos;
        private int currentState;
        private int retry_times;
        private String[] payload;
        private boolean doNeedFinish;
        private CommunicateCallback bleCallback;
        /**
         * Counts polls or retries of the current step. It is reset when a step that polls succeeds
         * or starts over.
         */
        private int checkProgressCount;

        void setBotCustomizeParam(WoDevice device, int type, int action) {
            byte[] req = device.newSetBotCustomizeParamREQPacket(device, type, action);
            ResultCallback<WoDevice> cb = new ResultCallback<WoDevice>() {

                @Override
                public void success(String resultHex, WoDevice woDevice) {
                }

                @Override
                public void fail(int code, int subCode) {
                    doNeedFinish = true;
                    if (bleCallback != null) {
                        bleCallback.fail(code, subCode);
                    }
                }
            };
            sendReqPackAndSolve(req, device, cb);
        }

        /**
         * Reads both parameter groups, 0 and then 1. Entry 0 of each group is read first because
         * parsing it fills botCustomizeActionNum[group]. Entries 1 up to count-1 are read from
         * inside that success callback. For example, a count of 3 reads entries 1 and 2. A count
         * of 0 or 1 reads nothing more.
         */
        void readBotCustomizeParam(WoDevice device) {
            ResultCallback<WoDevice> cb = new ResultCallback<WoDevice>() {
                @Override
                public void success(String resultHex, WoDevice woDevice) {
                    woDevice.parseBotCustomizeParam(WoUtils.hexStringToByteArray(resultHex), 0, 0);
                    for (int i = 1; i < woDevice.botCustomizeActionNum[0]; i++) {
                        int index = i;
                        ResultCallback<WoDevice> cb0 = new ResultCallback<WoDevice>() {
                            @Override
                            public void success(String resultHex, WoDevice woDevice) {
                                woDevice.parseBotCustomizeParam(WoUtils.hexStringToByteArray(resultHex), 0, index);
                            }

                            @Override
                            public void fail(int code, int subCode) {
                                doNeedFinish = true;
                                if (bleCallback != null) {
                                    bleCallback.fail(code, subCode);
                                }
                            }
                        };
                        byte[] req = woDevice.newReadBotCustomizeParamREQPacket(0, i);
                        // Each nested send blocks inside the outer callback, so entries are read
                        // in order before group 1 starts.
                        sendReqPackAndSolve(req, woDevice, cb0);
                    }
                }

                @Override
                public void fail(int code, int subCode) {
                    doNeedFinish = true;
                    if (bleCallback != null) {
                        bleCallback.fail(code, subCode);
                    }
                }
            };
            byte[] req0 = device.newReadBotCustomizeParamREQPacket(0, 0);
            sendReqPackAndSolve(req0, device, cb);

            cb = new ResultCallback<WoDevice>() {
                @Override
                public void success(String resultHex, WoDevice woDevice) {
                    woDevice.parseBotCustomizeParam(WoUtils.hexStringToByteArray(resultHex), 1, 0);
                    for (int i = 1; i < woDevice.botCustomizeActionNum[1]; i++) {
                        int index = i;
                        ResultCallback<WoDevice> cb0 = new ResultCallback<WoDevice>() {
                            @Override
                            public void success(String resultHex, WoDevice woDevice) {
                                woDevice.parseBotCustomizeParam(WoUtils.hexStringToByteArray(resultHex), 1, index);
                            }

                            @Override
                            public void fail(int code, int subCode) {
                                doNeedFinish = true;
                                if (bleCallback != null) {
                                    bleCallback.fail(code, subCode);
                                }
                            }
                        };
                        byte[] req = woDevice.newReadBotCustomizeParamREQPacket(1, i);
                        sendReqPackAndSolve(req, woDevice, cb0);
                    }
                }

                @Override
                public void fail(int code, int subCode) {
                    doNeedFinish = true;
                    if (bleCallback != null) {
                        bleCallback.fail(code, subCode);
                    }
                }
            };
            byte[] req1 = device.newReadBotCustomizeParamREQPacket(1, 0);
            sendReqPackAndSolve(req1, device, cb);
        }

        void stopBotCustomizeAction(WoDevice device) {
            byte[] req = device.newStopBotCustomizeAction();
            ResultCallback<WoDevice> cb = new ResultCallback<WoDevice>() {

                @Override
                public void success(String resultHex, WoDevice woDevice) {
                }

                @Override
                public void fail(int code, int subCode) {
                    if (bleCallback != null) {
                        bleCallback.fail(code, subCode);
                    }
                    doNeedFinish = true;
                }
            };
            sendReqPackAndSolve(req, device, cb);
        }

        void saveBotCustomizeParam(WoDevice device) {
            byte[] req = device.newSaveBotCustomizeAction();
            ResultCallback<WoDevice> cb = new ResultCallback<WoDevice>() {

                @Override
                public void success(String resultHex, WoDevice woDevice) {
                }

                @Override
                public void fail(int code, int subCode) {
                    if (bleCallback != null) {
                        bleCallback.fail(code, subCode);
                    }
                    doNeedFinish = true;
                }
            };
            sendReqPackAndSolve(req, device, cb);
        }

        /**
         * A mode that is not a number falls back to 1. For example, "2" sends mode 2 and "x" sends
         * mode 1.
         */
        void runBotActionMode(String mode) {
            int tmode = 1;
            try {
                tmode = Integer.valueOf(mode);
            } catch (NumberFormatException e) {
                // not a number: keep the default mode 1
            }
            byte[] req = mItem.newOnOffActionREQPacket(tmode);
            ResultCallback<WoDevice> cb = new ResultCallback<WoDevice>() {

                @Override
                public void success(String resultHex, WoDevice woDevice) {
                }

                @Override
                public void fail(int code, int subCode) {
                    if (bleCallback != null) {
                        bleCallback.fail(code, subCode);
                    }
                    doNeedFinish = true;
                }
            };
            sendReqPackAndSolve(req, mItem, cb);
        }

        /**
         * On success the device is read back, so local parameters match the reset state. A failed
         * reset is not reported to bleCallback.
         */
        void resetBotCustomizeParam(WoDevice device) {
            byte[] req = device.newResetBotCustomizeAction();
            ResultCallback<WoDevice> cb = new ResultCallback<WoDevice>() {

                @Override
                public void success(String resultHex, WoDevice woDevice) {
                    readBotCustomizeParam(woDevice);
                }

                @Override
                public void fail(int code, int subCode) {
                }
            };
            sendReqPackAndSolve(req, device, cb);
        }

        /**
         * Sends one request and blocks until the status changes to 1, waiting up to 2000 ms. On a
         * send exception or a timeout it returns before popNextState, so the error handlers decide
         * what happens next.
         */
        private void sendReqPackAndSolve(byte[] req_packet, WoDevice iCloseDevice, ResultCallback<WoDevice> cb) {
            try {
                Logger.i("SettingBasicActivity", "writeWriteTimestamp:" + WoUtils.bytesToHexStringWithoutBlank(req_packet));
                setWoSingleCommunication(req_packet);
            } catch (Exception e) {
                connectionLostHandler();
                e.printStackTrace();
                return;
            }
            if (!waitStatusChange(1, 2000)) {
                errorHandler();
                return;
            }
            byte[] resp_packet;
            // Makes sure there is always a buffer to clone, even if nothing has been received.
            if (RevBytes == null) {
                RevBytes = new byte[22];
            }
            // Takes a snapshot so callbacks are unaffected if a later response overwrites
            // RevBytes.
            resp_packet = RevBytes.clone();
            Logger.i("SettingBasicActivity", "resp_packet:" + WoUtils.bytesToHexStringWithoutBlank(resp_packet));
            //check code
            if (WoCommand.isRESPPacketOK(resp_packet)) {
                Logger.i("SettingBasicActivity", "执行成功");
                if (cb != null) {
                    cb.success(WoUtils.bytesToHexStringWithoutBlank(resp_packet), iCloseDevice);
                }
            } else {
                Logger.i("SettingBasicActivity", "执行失败");
                if (cb != null) {
                    // The code passed on is the response's first byte and the subcode is the
                    // current state. This lets the listener tell which step failed.
                    cb.fail(resp_packet[0], currentState);
                }
            }
            // Runs after both success and failure. A failing callback must set doNeedFinish if the
            // queue is to stop.
            popNextState(false);
        }

        /**
         * Takes each group member's BLE version before parsing, so that a change can be detected.
         * The server is updated only when at least one member's version differs. MACs are sent
         * without colons.
         */
        private void readCurtainVersionInfo(final WoCurtainDevice device) {
            final int[] bleVersions = new int[device.getCurtainGroup().length];
            for (int i = 0; i < bleVersions.length; i++) {
                bleVersions[i] = device.getCurtainGroup()[i].bleVersion;
            }
            sendCommandAndSolve(device.readDeviceVersionInfoCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    try {
                        device.parseDeviceVersionInfo(respBytes);
                        boolean needUpdate = false;
                        for (int i = 0; i < device.getCurtainGroup().length; i++) {
                            // Stops at the first member whose version changed, so one change is
                            // enough to upload the whole group.
                            needUpdate = bleVersions[i] != device.getCurtainGroup()[i].bleVersion;
                            if (needUpdate) {
                                break;
                            }
                        }
                        if (needUpdate) {
                            try {
                                JSONArray jsonArray = new JSONArray();
                                for (WoCurtainDevice childDevice : device.getCurtainGroup()) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("device_mac", childDevice.mDeviceMac.replace(":", ""));
                                    jsonObject.put("ble_version", childDevice.bleVersion);
                                    jsonArray.put(jsonObject);
                                }
                                updateDeviceNoDialogV3(jsonArray.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        return FAIL_AND_STOP;
                    }
                    return SUCCESS_AND_CONTINUE;
                }
            });
        }

        /**
         * Reads one linked-list entry fewer than the group length. For example, a group of 3 reads
         * indices 0 and 1.
         */
        private void readCurtainGroupInfo(final WoCurtainDevice device) {
            for (int i = 0; i < device.getGroupLength() - 1; i++) {
                int index = i;
                sendCommandAndSolve(device.readDeviceLinkedListInfoCommand(index), new DoSomething() {
                    @Override
                    public int doAction(byte[] respBytes) {
                        try {
                            device.parseDeviceLinkedListInfoStatus(index, respBytes);
                        } catch (WoBleRespondException e) {
                            e.printStackTrace();
                            return FAIL_AND_STOP;
                        }
                        return SUCCESS_AND_CONTINUE;
                    }
                });
            }
            // A group below 2 sends no command, so the queue is advanced here. Otherwise nothing
            // would pop the next state.
            if (device.getGroupLength() < 2) {
                popNextState(false);
            }
        }

        private void setCurtainStartCalibration(WoCurtainDevice device) {
            sendCommandAndSolve(device.setCurtainCalibrationStartCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

        private void setCurtainStopCalibration(WoCurtainDevice device) {
            sendCommandAndSolve(device.setCurtainCalibrationStopCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

        private void setCurtainTestCalibration(WoCurtainDevice device) {
            // Each argument-taking step consumes payload[0], whose fields are split on the fixed
            // separator. The first field is the direction.
            String[] calibrationDir = payload[0].split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            sendCommandAndSolve(device.setCurtainCalibrationTestCommand(Integer.parseInt(calibrationDir[0])), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    if (WoCommand.isRESPPacketOK(respBytes)) {
                        retry_times = 0;
                        checkProgressCount = 0;
                        readCurtainPositionAndMotionStatus(device, 0);
                        return SUCCESS_AND_CONTINUE;
                    } else {
                        return FAIL_AND_STOP;
                    }
                }
            });
        }

        /**
         * Polls the motion status of group member index every 500 ms while it is moving. The limit
         * of 240 polls covers about 120 s in total for the whole test, since the counter is shared
         * across members. When a member stops, the next member is polled, until the last index of
         * the group.
         */
        private void readCurtainPositionAndMotionStatus(WoCurtainDevice device, int index) {
            sendCommandAndSolve(device.readDeviceMotionStatusCommand((byte) index), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    try {
                        checkProgressCount++;
                        device.parseDeviceMotionStatus(respBytes);
                        if (device.getMotionStatus() != 0) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            int times = 240;
                            if (checkProgressCount > times) {
                                return FAIL_AND_STOP;
                            } else {
                                // The recursion runs the next send before this handler returns, so
                                // stack depth grows with the number of polls.
                                readCurtainPositionAndMotionStatus(device, index);
                            }
                        } else {
                            if (device.getCurtainGroup() != null && index < device.getCurtainGroup().length - 1) {
                                readCurtainPositionAndMotionStatus(device, index + 1);
                            }
                        }
                    } catch (Exception e) {
                        // A parse error is retried; the fourth consecutive exception stops the
                        // queue. retry_times is reset only when a test calibration succeeds.
                        e.printStackTrace();
                        retry_times++;
                        if (retry_times > 3) {
                            return FAIL_AND_STOP;
                        } else {
                            return FAIL_AND_CONTINUE;
                        }
                    }
                    return SUCCESS_AND_CONTINUE;
                }
            });
        }

        private void setCurtainPauseCalibration(WoCurtainDevice device) {
            String[] calibrationDir = payload[0].split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            sendCommandAndSolve(device.setCurtainCalibrationPauseCommand(Integer.parseInt(calibrationDir[0])), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

        private void setCurtainTrifleCalibration(WoCurtainDevice device) {
            String[] calibrationDir = payload[0].split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            sendCommandAndSolve(device.setCurtainCalibrationTrifleCommand(Integer.parseInt(calibrationDir[0]), Integer.parseInt(calibrationDir[1]), Integer.parseInt(calibrationDir[2])), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

        private void setCurtainActionCalibration(WoCurtainDevice device) {
            String[] calibrationDir = payload[0].split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            sendCommandAndSolve(device.setCurtainCalibrationActionCommand(Integer.parseInt(calibrationDir[0]), Integer.parseInt(calibrationDir[1])), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

        /**
         * The first field is the mode; the remaining fields are signed bytes from -128 to 127, one
         * per position. A field that does not parse reports subcode -0x301B and ends the run
         * without sending.
         */
        private void setCurtainCalibrationMode(WoCurtainDevice device) {
            String[] calibrationDir = payload[0].split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            int index = 0;
            int mode = Integer.parseInt(calibrationDir[index]);
            calibrationDir = ArrayUtils.subarray(calibrationDir, 1, calibrationDir.length);
            byte[] relatedPosition = new byte[calibrationDir.length];
            try {
                for (int i = 0; i < calibrationDir.length; i++) {
                    relatedPosition[i] = Byte.parseByte(calibrationDir[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -0x301B);
                }
                doNeedFinish = true;
                return;
            }
            sendCommandAndSolve(device.setCurtainCalibrationModeCommand((byte) mode, relatedPosition), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

        /**
         * Unlike the other setters, payload[0] is dropped only after success. This way a repeated
         * attempt parses the same arguments. The first field is the open mode and the rest are
         * directions, one per group member. That means there must be at least as many directions
         * as members.
         */
        private void setCurtainOpenMode(WoCurtainDevice device) {
            String[] calibrationUpDir = payload[0].split("bf1FKlcN3;PdBx");
            int osUpDir = Integer.parseInt(calibrationUpDir[0]);
            calibrationUpDir = ArrayUtils.subarray(calibrationUpDir, 1, calibrationUpDir.length);
            byte[] mDirection = new byte[calibrationUpDir.length];
            try {
                for (int i = 0; i < mDirection.length; i++) {
                    mDirection[i] = Byte.parseByte(calibrationUpDir[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (bleCallback != null) {
                    bleCallback.fail(currentState, -0x301B);
                }
                doNeedFinish = true;
                return;
            }
            final byte[] buff = mDirection;
            sendCommandAndSolve(device.setDeviceStatusOpenModeCommand((byte) osUpDir, mDirection), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    int status_code = 14;
                    int maxCheckCount = 20;
                    int status = waitDeviceReturnOk(respBytes, status_code, maxCheckCount);
                    Logger.d("SettingBasicActivity", "重试，次数：" + checkProgressCount);
                    if (status == SUCCESS_AND_CONTINUE) {
                        // A device without a group is treated as a group of one, itself.
                        if (device.getCurtainGroup() == null) {
                            device.setCurtainGroup(new WoCurtainDevice[]{device});
                        }
                        for (int i = 0; i < device.getCurtainGroup().length; i++) {
                            device.getCurtainGroup()[i].setOpenMode(buff[i]);
                        }
                        payload = ArrayUtils.subarray(payload, 1, payload.length);
                    }
                    return status;
                }
            });
        }

        // While the device answers with status_code, waits and asks for the same step again, up to maxCheckCount times.
        private int waitDeviceReturnOk(byte[] respBytes, int status_code, int maxCheckCount) {
            checkProgressCount++;
            if (WoCommand.isRESPPacketOK(respBytes)) {
                checkProgressCount = 0;
                return DoSomething.SUCCESS_AND_CONTINUE;
            } else {
                if (respBytes[0] == status_code) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (checkProgressCount > maxCheckCount) {
                        return DoSomething.FAIL_AND_STOP;
                    } else {
                        // Stepping back makes the queue run this same step again on the next pop.
                        current_pos--;
                        return DoSomething.FAIL_AND_CONTINUE;
                    }
                } else {
                    return DoSomething.FAIL_AND_STOP;
                }
            }
        }

        private void readCurtainAllStatus(WoCurtainDevice device) {
            sendCommandAndSolve(device.readAllStatusCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    int status_code = 14;
                    int maxCheckCount = 20;
                    int status = waitDeviceReturnOk(respBytes, status_code, maxCheckCount);
                    Logger.d("SettingBasicActivity", "重试，次数：" + checkProgressCount);
                    if (status == SUCCESS_AND_CONTINUE) {
                        try {
                            device.parseAllStatus(respBytes);
                            // When the device reports a delay, the current slot is rewritten to
                            // state 131 and the position is stepped back. State 131 then runs
                            // next, unless the following step already is 131, so it is not
                            // inserted twice.
                            if (device.isHasDelay() && localStates[current_pos + 1] != 131) {
                                currentState = 131;
                                localStates[current_pos] = 131;
                                current_pos--;
                            }
                            // For a group, the position is stepped back again and the linked-list
                            // entries are read before the group-dependent part of the status is
                            // parsed.
                            if (device.getGroupLength() > 1) {
                                current_pos--;
                                readCurtainGroupInfo(device);
                                device.parseAllStatusAfter(respBytes);
                            }
                            boolean needsRead = device.getCurtainGroup().length != device.deviceLinks.size();
                            if (!needsRead) {
                                for (int i = 0; i < device.getCurtainGroup().length; i++) {
                                    String mac = device.getCurtainGroup()[i].mDeviceMac.replace(":", "");
                                    if (!mac.equals(device.deviceLinks.get(i))) {
                                        break;
                                    }
                                }
                            }
                            // Rebuilds each member's link list from the current group so every
                            // member sees the same order.
                            for (WoCurtainDevice woCurtainDevice : device.getCurtainGroup()) {
                                woCurtainDevice.deviceLinks = woCurtainDevice.curtainGroupToDeviceLinks();
                            }
                        } catch (WoBleRespondException e) {
                            return FAIL_AND_STOP;
                        }
                    }
                    return status;
                }
            });
        }

        private void runCurtainActionPercent(WoCurtainDevice device) {
            // The first field is the operation and the rest are positions, one per byte. Values
            // wrap to a byte, so 300 becomes 44 and 255 becomes -1.
            String[] calibrationDir = payload[0].split("bf1FKlcN3;PdBx");
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            byte operation = (byte) Integer.parseInt(calibrationDir[0]);
            final byte[] buff = new byte[calibrationDir.length - 1];
            for (int i = 1; i < calibrationDir.length; i++) {
                buff[i - 1] = (byte) Integer.parseInt(calibrationDir[i]);
            }
            sendCommandAndSolve(device.setMotionPositionPercentCommand(operation, buff), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    try {
                        device.parseMotionPositionPercentCommand(respBytes);
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        return FAIL_AND_STOP;
                    }
                    return SUCCESS_AND_CONTINUE;
                }
            });
        }

        private void runCurtainReadDelay(WoCurtainDevice device) {
            sendCommandAndSolve(device.readDelayCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    try {
                        // The parser decides the result code, so a read delay can end or continue
                        // the queue by itself.
                        return device.parseDelay(respBytes);
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        return FAIL_AND_STOP;
                    }
                }
            });
        }

        private void runCurtainActionStop(WoCurtainDevice device) {
            // The whole of payload[0] is the stop type, truncated to a byte.
            byte type = (byte) Integer.parseInt(payload[0]);
            payload = ArrayUtils.subarray(payload, 1, payload.length);
            sendCommandAndSolve(device.setStopActionCommand(type), new DoSomething() {

                @Override
                public int doAction(byte[] respBytes) {
                    try {
                        device.parseMotionPositionPercentCommand(respBytes);
                    } catch (WoBleRespondException e) {
                        e.printStackTrace();
                        return FAIL_AND_STOP;
                    }
                    return SUCCESS_AND_CONTINUE;
                }
            });
        }

        private void runCurtainSetDelay(final WoCurtainDevice device) {
            sendCommandAndSolve(device.setDelayActionCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }

        private void runCurtainClearDelay(final WoCurtainDevice device) {
            sendCommandAndSolve(device.setDelayClearCommand(), new DoSomething() {
                @Override
                public int doAction(byte[] respBytes) {
                    return WoCommand.isRESPPacketOK(respBytes) ? SUCCESS_AND_CONTINUE : FAIL_AND_STOP;
                }
            });
        }
    }
}
