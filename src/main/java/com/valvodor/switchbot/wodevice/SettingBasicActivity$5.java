package com.valvodor.switchbot.wodevice;

class SettingBasicActivity$5 implements SettingBasicActivity.CommunicateCallback {
   final SettingBasicActivity activity;

   public void fail(int reason, int type) {
   }

   SettingBasicActivity$5(SettingBasicActivity activity) {
      this.activity = activity;
   }

   public void success(String result) {
      // Posted to the handler so the fragment is updated on the handler's thread; type 13 with an
      // empty value.
      this.activity.mHandler.post(() -> {
         this.activity.settingFragment.updateFragment(13, "", this.activity.mItem);
      });
   }
}
