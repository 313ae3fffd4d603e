package com.valvodor.switchbot.wodevice;

import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;

/**
 * Result listener for the log posted after a curtain command fails; both outcomes are ignored.
 */
class SettingBasicActivity$3$2 implements BaseLoadListener {
   final SettingBasicActivity$3 callback;

   SettingBasicActivity$3$2(SettingBasicActivity$3 callback) {
      this.callback = callback;
   }

   public void loadFailed(String message, String type, long code) {
   }

   public void loadSuccess(String message, String type, String result) {
   }
}
