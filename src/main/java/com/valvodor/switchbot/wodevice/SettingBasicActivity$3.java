package com.valvodor.switchbot.wodevice;

import com.valvodor.switchbot.excutelog.https.GetQuestJson;
import com.valvodor.switchbot.excutelog.https.HttpClient;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newBle.BleCallback;
import com.valvodor.switchbot.newBle.WoBleManager;
import com.valvodor.switchbot.utils.WoUtils;

/**
 * Drives one BLE command: it writes the payload once notifications are ready and records each
 * stage in BLEStatus.
 */
class SettingBasicActivity$3 implements BleCallback {
   final SettingBasicActivity activity;
   final byte[] sendPayload;

   public void success(int code, int type, byte[] received) {
      // Received bytes are stored on the activity for later reading.
      this.activity.RevBytes = received;
      Logger.d("SettingBasicActivity", "OnCommunicateByBle Received: " + WoUtils.bytesToHexStringWithoutBlank(received));
      WoUtils.logInstalBugAndFirebase("OnCommunicateByBle Received: " + type + " " + WoUtils.bytesToHexStringWithoutBlank(received));
      SettingBasicActivity.BLEStatus[1] = true;
      String parentMac;
      if (this.activity.mItem.parentDev != null) {
         parentMac = this.activity.mItem.parentDev.mDeviceMac;
      } else {
         parentMac = null;
      }

      String payloadHex = WoUtils.bytesToHexStringWithoutBlank(this.sendPayload);
      // Only curtain devices with a payload longer than 12 hex characters (over 6 bytes) are
      // logged to the server.
      if (this.activity.mItem.mDeviceType.equals("WoCurtain") && payloadHex != null && payloadHex.length() > 12) {
         // The status code is fixed at 100 on success. Backslashes are stripped from the JSON
         // before posting.
         String requestJson = GetQuestJson.RequestControlCurtainString(this.activity.mItem.mDeviceName, this.activity.mItem.mDeviceType, this.activity.mItem.mDeviceMac, 100, payloadHex, parentMac).replace("\\", "");
         HttpClient.postDataToServer(requestJson, "LOG_TYPE", new SettingBasicActivity$3$1(this));
      }

   }

   public void disConnected() {
      SettingBasicActivity.BLEStatus[3] = true;
   }

   public void fail(int reason, int type) {
      // Failure and disconnect set the same flag, so BLEStatus[3] cannot tell them apart.
      SettingBasicActivity.BLEStatus[3] = true;
      Logger.i("SettingBasicActivity", "fail");
      String parentMac;
      if (this.activity.mItem.parentDev != null) {
         parentMac = this.activity.mItem.parentDev.mDeviceMac;
      } else {
         parentMac = null;
      }

      String payloadHex = WoUtils.bytesToHexStringWithoutBlank(this.sendPayload);
      if (this.activity.mItem.mDeviceType.equals("WoCurtain") && payloadHex != null && payloadHex.length() > 12) {
         // On failure the reason code is sent as the status.
         String requestJson = GetQuestJson.RequestControlCurtainString(this.activity.mItem.mDeviceName, this.activity.mItem.mDeviceType, this.activity.mItem.mDeviceMac, reason, payloadHex, parentMac).replace("\\", "");
         HttpClient.postDataToServer(requestJson, "deviceType", new SettingBasicActivity$3$2(this));
      }

   }

   public void notifiedReady() {
      SettingBasicActivity.BLEStatus[2] = true;
      // The payload is written only after notifications are ready, so the reply is not missed; a
      // null or empty payload sends nothing.
      if (this.sendPayload != null && this.sendPayload.length > 0) {
         WoBleManager.getInstance(this.activity.getApplicationContext()).writeCommand(0, this.sendPayload);
      }

   }

   SettingBasicActivity$3(SettingBasicActivity activity, byte[] sendPayload) {
      this.activity = activity;
      this.sendPayload = sendPayload;
   }

   public void connected() {
   }
}
