package com.valvodor.remote.bean;

public class DeviceStatus {
	public boolean isPower;
	public int temperatrue;
	public int speed;
	public int deviceMode;

	/**
	 * Starts powered off at 26; speed and deviceMode stay 0.
	 */
	public DeviceStatus() {
		isPower = false;
		temperatrue = 26;
	}
}
