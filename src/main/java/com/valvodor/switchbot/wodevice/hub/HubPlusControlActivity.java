package com.valvodor.switchbot.wodevice.hub;

import com.valvodor.switchbot.HubSettingActivity;

/**
 * Control screen of a Hub Plus (WoLinkPlus), opened from the home list: the hub screen of HubSettingActivity.
 */
public class HubPlusControlActivity extends HubSettingActivity {
}
