package com.valvodor.switchbot.wodevice;

public class SettingBasicActivity extends BaseBleScanAndIotActivity implements OnSettingFragmentListener {
    private void communicateByBle(byte[] req) {
        Logger.d("SettingBasicActivity", "OnCommunicateByBle : " + WoUtils.bytesToHexStringWithoutBlank(req));
        WoUtils.logInstalBugAndFirebase("OnCommunicateByBle : " + WoUtils.bytesToHexStringWithoutBlank(req));
        // The BLE connection is started on the UI thread. Its callbacks fill RevBytes and set the
        // status flags.
        runOnUiThread(() -> {
            WoBleManager.getInstance(getApplicationContext()).connectAndSetCallback(mItem.mDeviceMac, new WoBleCallBack() {
                @Override
                public void success(byte[] res, String uuid, String time) {
                    try {
                        // Any positive status counts as accepted. Otherwise the status is shown
                        // and only flag 0 is set, so the reply registers as an answer but not as a
                        // success.
                        if (WoUtils.BleResponsIsOk(res) > 0) {
                            Logger.i("SettingBasicActivity", "ble res is ok");
                            RevBytes = res;
                            BLEStatus[0] = true;
                            BLEStatus[1] = true;
                        } else {
                            WoUtils.showMessage("setting fail:" + WoUtils.BleResponsIsOk(res));
                            BLEStatus[0] = true;
                        }
                        // Notifications are opened after each reply whatever its status, and the
                        // result is only logged.
                        boolean notify = WoBleManager.getInstance(getApplicationContext()).openNotify();
                        WoUtils.logInstalBugAndFirebase("ble opened notify: " + notify);
                    } catch (Exception e) {
                        Logger.i("SettingBasicActivity", e.getMessage());
                        BLEStatus[3] = true;
                    }

                }

                @Override
                public void success(String res, String uuid, String time) {
                    Logger.i("SettingBasicActivity", "extraData:" + res);
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        String commandType = jsonObject.optString("type");
                        switch (commandType) {
                            case WoUtils.CMD_WIFI_OTA_START:
                                runOnUiThread(() -> {
                                    showWiFiOTAStart();
                                });


                                break;
                            // Before an upgrade the device reports whether it is online and
                            // whether an OTA is already running. Only an online device that is
                            // already running an OTA leaves the progress dialog up.
                            case WoUtils.CMD_WIFI_OTA_RES: {
                                //升级前判断是否在线
                                String jsonStr = jsonObject.optString("json");
                                JSONObject jsonStatus = new JSONObject(jsonStr);
                                boolean online = jsonStatus.optBoolean("online");
                                boolean otaInProcess = jsonStatus.optBoolean("ota_in_process");
                                if (online) {
                                    if (otaInProcess) {
                                        WoUtils.logInstalBugAndFirebase("Device has already ota start");
                                        Logger.e("Device has already ota start");
                                        showProgressDialog();
                                        // The loading dialog is dismissed 200 ms later rather than
                                        // at once, after the progress dialog has been shown.
                                        new Handler().postDelayed(SettingBasicActivity.this::dismissDialog,200);

                                    } else {
                                        runOnUiThread(() -> {
                                            showProgressDialog();
                                            dismissDialog();
                                            showMessage("Device has no update");
                                        });

                                    }
                                } else {
                                    runOnUiThread(() -> {
                                        dismissDialog();
                                        showMessage(getResources().getString(R.string.device_offline));
                                    });
                                }
                                break;
                            }
                            case WoUtils.CMD_NET_UPDATE_CONFIRM: {
                                runOnUiThread(SettingBasicActivity.this::showNetSetDone);
                                break;
                            }
                            case WoUtils.CMD_NET_STATUS: {
                                String jsonStr = jsonObject.optString("json");
                                JSONObject jsonStatus = new JSONObject(jsonStr);
                                String status = jsonStatus.optString("status");
                                int ret = jsonStatus.optInt("ret");
                                // Network setup counts as successful only when status is "ok" and
                                // ret is 0. The flags are set inside the UI-thread runnable, so a
                                // waiting reader sees them only after that runnable has run.
                                if (status.equals("ok") && ret == 0) {
                                    runOnUiThread(() -> {
                                        popNetStatus(true);
                                        BLEStatus[0] = true;
                                        BLEStatus[1] = true;
                                    });

                                } else {
                                    runOnUiThread(() -> {
                                        popNetStatus(false);
                                        BLEStatus[3] = true;
                                    });
                                }
                                break;
                            }
                            default:
                                Logger.e("SettingBasicActivity", "unhandle type:" + commandType);
                                break;

                        }
                    } catch (Exception e) {
                        Logger.e("SettingBasicActivity", e.getMessage());
                    }


                }


                @Override
                public void error(int errorCode, String uuid, String time) {
                    // An error whose uuid contains "run" past its first character gets one more
                    // attempt through onCommunicateByBle when getPlace allows it. Any other error
                    // just marks a BLE answer with no success.
                    if(uuid.indexOf("run") >0) {
                        if(WoBleManager.getInstance(getApplicationContext()).getPlace()){
                            onCommunicateByBle(createGetCmd(), new WoBleCallBack() {
                                @Override
                                public void success(byte[] res, String uuid, String time) {
                                    try {
                                        if (WoUtils.BleResponsIsOk(res) > 0) {
                                            Logger.i("SettingBasicActivity", "ble res is ok");
                                            RevBytes = res;
                                            BLEStatus[0] = true;
                                            BLEStatus[1] = true;
                                        } else {
                                            WoUtils.showMessage("setting fail:" + WoUtils.BleResponsIsOk(res));
                                            BLEStatus[0] = true;
                                        }
                                        boolean notify = WoBleManager.getInstance(getApplicationContext()).openNotify();
                                        WoUtils.logInstalBugAndFirebase("ble opened notify: " + notify);
                                    } catch (Exception e) {
                                        Logger.i("SettingBasicActivity", e.getMessage());
                                        BLEStatus[3] = true;
                                    }

                                }

                                @Override
                                public void success(String res, String uuid, String time) {
                                    Logger.i("SettingBasicActivity", "extraData:" + res);
                                }

                                //连接失败走IoT
                                @Override
                                public void error(int errorCode, String uuid, String time) {
                                    Logger.i("SettingBasicActivity", "onCommunicateByBle error:" + errorCode + "uuid:" + uuid);
                                    // Error 231 on the retry sends the get command again through
                                    // setWoSingleCommunication, which follows the current
                                    // communication type and clears the flags first.
                                    if(errorCode == 231) {
                                        setWoSingleCommunication(createGetCmd());
                                    } else {
                                        BLEStatus[3] = true;
                                    }
                                }
                            });
                        } else {
                            BLEStatus[3] = true;
                        }

                    } else {
                        BLEStatus[0] = true;
                    }



                }
            });
        });
    }
}
