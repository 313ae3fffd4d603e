package com.valvodor.switchbot.wodevice.hub;

import com.valvodor.switchbot.HubSettingActivity;

/**
 * Control screen of a Hub (WoLink), opened from the home list: the hub screen of HubSettingActivity.
 */
public class HubControlActivity extends HubSettingActivity {
}
