package com.valvodor.switchbot.wodevice;

class SettingBasicActivity$5 implements SettingBasicActivity.CommunicateCallback {
   final SettingBasicActivity this$0;

   public void fail(int reason, int type) {
   }

   SettingBasicActivity$5(SettingBasicActivity activity) {
      this.this$0 = activity;
   }

   public void success(String result) {
      // Posted to the handler so the fragment is updated on the handler's thread; type 13 with an
      // empty value.
      this.this$0.mHandler.post(() -> {
         this.this$0.settingFragment.updateFragment(13, "", this.this$0.mItem);
      });
   }
}
