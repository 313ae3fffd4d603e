package com.valvodor.switchbot.wodevice.hub;

import com.valvodor.switchbot.HubSettingActivity;

/**
 * Control screen of a Hub Mini (WoLinkMini), opened from the home list: the hub screen of
 * HubSettingActivity, without the light part (a Hub Mini has no light).
 */
public class HubMiniControlActivity extends HubSettingActivity {
}
