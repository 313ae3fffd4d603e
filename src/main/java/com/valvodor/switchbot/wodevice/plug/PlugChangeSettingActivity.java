package com.valvodor.switchbot.wodevice.plug;

/**
 * Plug settings opened from the device list; the same screen as PlugNewSettingActivity, started
 * with the plug in the "item" extra.
 */
public class PlugChangeSettingActivity extends PlugNewSettingActivity {
}
