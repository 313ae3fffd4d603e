package com.valvodor.switchbot.wodevice.humidifier;

import android.content.Context;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.humidifier.control.HumidifierDelayObject;
import com.valvodor.switchbot.wodevice.humidifier.control.HumidifierTimerObject;

import org.apache.commons.lang3.ArrayUtils;

public class WoHumidifierDevice extends WoDevice {

	public boolean available;

	final private int WOCODE_HUMIDIFIER_CODE_POWER = 0x01;
	final private int WOCODE_HUMIDIFIER_CODE_GEAR_POSITION = 0x02;
	final private int WOCODE_HUMIDIFIER_CODE_DELAY = 0x03;
	final private int WOCODE_HUMIDIFIER_CODE_LIGHTER = 0x04;
	final private int WOCODE_HUMIDIFIER_CODE_RING = 0x05;
	final private int WOCODE_HUMIDIFIER_CODE_LOCK = 0x06;
	final private int WOCODE_HUMIDIFIER_CODE_TEMPERATURE_HUMIDITY = 0x07;
	final private int WOCODE_HUMIDIFIER_CODE_ERROR_CODE = 0x08;
	final private int WOCODE_HUMIDIFIER_CODE_STATUS_CODE = 0x81;

	public byte[] readAllStatus() {
		byte[] save = basicGetCommandHead(funParamArray(WOCODE_HUMIDIFIER_CODE_STATUS_CODE, 0x01, 0x00));
		return save;
	}

	/**
	 * The on/off byte is 1 when the device is running. The four thresholds are masked to 7 bits,
	 * so values from 0 to 127 are passed through unchanged.
	 */
	public byte[] setHumidifierAllStatus() {
		byte[] payload = funParamArray(WOCODE_HUMIDIFIER_CODE_STATUS_CODE, 0x01, 0x06);
		payload[2] = (byte) (mIsStatusOff ? 0x00 : 0x01);
		payload[3] = (byte) (gearPosition & 0xff);
		payload[4] = (byte) (highHumidity & 0x7f);
		payload[5] = (byte) (lowHumidity & 0x7f);
		payload[6] = (byte) (highTemperature & 0x7f);
		payload[7] = (byte) (lowTemperature & 0x7f);
		Log.d("setHumidifierAllStatus", "setHumidifierAllStatus: " + WoUtils.bytesToHexStringWithoutBlank(payload));
		return basicSetCommandHead(payload);
	}

	public byte[] setPower(boolean is_status_off) {
		// On this wire, 0x01 is sent when is_status_off is true and 0x02 otherwise. The call sites
		// here depend on this mapping, so it must not be swapped.
		byte[] payload = funParamArray(WOCODE_HUMIDIFIER_CODE_POWER, is_status_off ? 0x01 : 0x02, 0x00);
		byte[] save = basicSetCommandHead(payload);
		return save;
	}

	private byte[] setPowerNoHead(boolean is_status_off) {
		byte[] payload = funParamArray(WOCODE_HUMIDIFIER_CODE_POWER, is_status_off ? 0x01 : 0x02, 0x00);
		byte[] save = payload;
		return save;
	}

	public byte[] setGearPosition(int gear_position) {
		byte[] payload = funParamArray(WOCODE_HUMIDIFIER_CODE_GEAR_POSITION, 0x01, 0x05);
		payload[2] = (byte) (gear_position & 0xff);
		payload[3] = (byte) (highHumidity & 0xff);
		payload[4] = (byte) (lowHumidity & 0xff);
		payload[5] = (byte) (highTemperature & 0xff);
		payload[6] = (byte) (lowTemperature & 0xff);
		byte[] save = basicSetCommandHead(payload);
		return save;
	}

	public byte[] setGearPositionNoHead(int gear_position) {
		byte[] payload = funParamArray(WOCODE_HUMIDIFIER_CODE_GEAR_POSITION, 0x01, 0x05);
		payload[2] = (byte) (gear_position & 0xff);
		payload[3] = (byte) (highHumidity & 0xff);
		payload[4] = (byte) (lowHumidity & 0xff);
		payload[5] = (byte) (highTemperature & 0xff);
		payload[6] = (byte) (lowTemperature & 0xff);
		byte[] save = payload;
		return save;
	}

	public byte[] setDelay(long delay, byte[] action_data) {
		byte[] payload = funParamArray(WOCODE_HUMIDIFIER_CODE_DELAY, 0x01, 0x04);
		// Only the low four bytes of the 8-byte delay are sent, so delay must fit in 32 bits.
		System.arraycopy(WoUtils.longToBytes(delay), 4, payload, 2, 4);
		// A null action is treated as empty, so only the headed delay command is returned.
		if (action_data == null) {
			action_data = new byte[]{};
			return ArrayUtils.addAll(basicSetCommandHead(payload), action_data);
		}
		return ArrayUtils.addAll(basicSetCommandHead(payload), action_data);
	}

	public byte[] setLightBrightness(int light_brightness) {
		byte[] payload = funParamArray(WOCODE_HUMIDIFIER_CODE_LIGHTER, 0x01, 0x01);
		payload[2] = (byte) (light_brightness & 0xff);
		byte[] save = basicSetCommandHead(payload);
		return save;
	}

	public byte[] setRing(boolean is_on) {
		byte[] payload = funParamArray(WOCODE_HUMIDIFIER_CODE_RING, 0x01, 0x01);
		payload[2] = (byte) ((is_on ? 0x64 : 0x00) & 0xff);
		byte[] save = basicSetCommandHead(payload);
		return save;
	}

	public byte[] setLock(int lock_control) {
		byte[] payload = funParamArray(WOCODE_HUMIDIFIER_CODE_LOCK, lock_control, 0x00);
		byte[] save = basicSetCommandHead(payload);
		return save;
	}

	public byte[] getDelay() {
		byte[] payload = basicGetCommandHead(new byte[]{(byte) WOCODE_HUMIDIFIER_CODE_DELAY});
		return payload;
	}

	final public static int HUMIDIFIER_TIMER_ACTION_GEAR1 = 1;
	final public static int HUMIDIFIER_TIMER_ACTION_GEAR2 = 2;
	final public static int HUMIDIFIER_TIMER_ACTION_GEAR3 = 3;
	final public static int HUMIDIFIER_TIMER_ACTION_GEARAUTO = 4;
	final public static int HUMIDIFIER_TIMER_ACTION_POWEROFF = 5;

	final public static int HUMIDIFIER_AUTO_DEFAULT_VALUE = 55;

	final private static int HUMIDIFIER_GEAR_1_VALUE = 34;
	final private static int HUMIDIFIER_GEAR_2_VALUE = 67;
	final private static int HUMIDIFIER_GEAR_3_VALUE = 100;

	public byte[] getTimer(int index) {
		byte[] payload = newReqPacket((byte) 8, 1);

		// The low nibble 5 marks the timer command; the timer index sits in the high nibble, so
		// index 2 gives 0x25. Only indices 0 to 15 fit.
		payload[2] = (byte) ((5) | ((index & 0xff) << 4));

		return payload;
	}

	public byte[] setTimer(int index, HumidifierTimerObject timerObject) {

		Preconditions.checkNotNull(timerObject);

		byte[] info = timerObject.toCommandArray();

		byte[] payload = newReqPacket((byte) 9, info.length + 1);

		// The slot byte goes just ahead of the timer data, which is copied from byte 3. This
		// assumes newReqPacket puts exactly three bytes before the info area.
		payload[payload.length - (info.length + 1)] = (byte) ((5) | ((index << 4) & 0xf0));

		System.arraycopy(info, 0, payload, 3, info.length);

		return payload;
	}

	private static byte[] basicGetCommandHead(byte[] payload) {
		return basicCommandHead(0x44, payload);
	}

	private static byte[] basicSetCommandHead(byte[] payload) {
		return basicCommandHead(0x43, payload);
	}

	/**
	 * Every frame starts with 0x57 0x0f, followed by 0x44 for a read or 0x43 for a write.
	 */
	private static byte[] basicCommandHead(int commandHead, byte[] payload) {
		final int HEAD_SIZE = 3;
		byte[] save = new byte[payload.length + HEAD_SIZE];
		save[0] = 0x57;
		save[1] = (byte) 0x0f;
		save[2] = (byte) commandHead;
		System.arraycopy(payload, 0, save, 3, payload.length);
		return save;
	}

	/**
	 * Common commands use the shorter 0x57 0x00 head and have no read/write byte.
	 */
	private static byte[] basicCommonCommandHead(byte[] payload) {
		final int HEAD_SIZE = 2;
		byte[] save = new byte[payload.length + HEAD_SIZE];
		save[0] = 0x57;
		save[1] = (byte) 0x00;
		System.arraycopy(payload, 0, save, 2, payload.length);
		return save;
	}

	public int gearPosition;
	public int highHumidity;
	public int lowHumidity;
	public int highTemperature;
	public int lowTemperature;
	public HumidifierDelayObject delayObject;
	public boolean hasDelay;
	public HumidifierTimerObject[] timer;

	public WoHumidifierDevice() {
	}

	public WoHumidifierDevice(WoDevice woDevice) {
		super(woDevice);
		this.mDeviceType = "WoHumi";
		this.mIsBleScanned = woDevice.mIsBleScanned;
		this.mWifiStatus = woDevice.getWifiStatus();
		this.isIotConnect = woDevice.isIotConnect;
	}

	public void parseAllStatus(byte[] respond) throws WoBleRespondException {
		try {
			checkRespondOk(respond);

			int index = 4;
			// Only index 4 is checked in advance. A shorter reply fails on a later read, and that
			// error is rethrown as WoBleRespondException.
			Preconditions.checkElementIndex(index, respond.length);

			// Byte 3 packs flags: bit 0 power on, bit 1 child lock, bit 2 ring, bit 3 delay
			// pending. Byte 4 carries the timer count in its low nibble.
			mIsStatusOff = (respond[index - 1] & 0x01) == 0;
			mChildLockOn = (respond[index - 1] & 0x02) == 2;
			mRingOn = (respond[index - 1] & 0x04) == 4;
			mRingPercent = mRingOn ? 100 : 0;
			hasDelay = (respond[index - 1] & 0x08) == 8;
			mTimerNumber = respond[index++] & 0x0f;

			gearPosition = respond[index++] & 0xff;
			// Auto mode sets bit 0x80, so a value like 0x80|n is kept whole. Otherwise a value
			// above 100 is read as 100 plus a gear number and mapped to that gear's level, so 102
			// becomes 67.
			if (retIsModeAuto(gearPosition) != 1) {
				if (gearPosition > 100) {
					gearPosition = gear2Value(gearPosition - 100);
				}
			}
			mLightBrightness = respond[index++] & 0x7f;
			highHumidity = respond[index++] & 0x7f;
			lowHumidity = respond[index++] & 0x7f;
			highTemperature = respond[index++] & 0x7f;
			lowTemperature = respond[index++] & 0x7f;

			humidity = respond[index++] & 0x7f;
			// Reassembles a 10-bit raw value: low nibble of one byte shifted up by 6, joined with
			// the top six bits of the next. Then raw/10 - 20 gives degrees, so raw 450 becomes
			// 25.0.
			temperature = (respond[index++] & 0x0f) << 6 | (respond[index++] & 0xfc) >> 2;
			temperature = temperature / 10.0 - 20;
			// the error flag shares its byte with the low temperature bits
			errorCode = respond[index - 1] & 0x01;
			mWifiStatus = respond[index++];
			setAwsStatus(respond[index++]);
		} catch (Exception e) {
			throw new WoBleRespondException(e.getMessage());
		}
	}

	public void parseDelayStatus(byte[] respond) throws WoBleRespondException {
		try {
			checkRespondOk(respond);
			if (respond[1] != WOCODE_HUMIDIFIER_CODE_DELAY) {
				throw new WoBleRespondException("Not Delay respond: " + WoUtils.byteArray2String(respond));
			}
			// Bytes 3 to 6 hold the delay time. Everything from byte 7 on is the delayed action,
			// and its first byte is its command. A reply with no action bytes fails on delay[0]
			// and is rethrown.
			long delayUtc = WoUtils.bytesToInt(ArrayUtils.subarray(respond, 3, 7));
			byte[] delay = new byte[]{};
			for (int i = 7; i < respond.length; i++) {
				delay = ArrayUtils.add(delay, respond[i]);
			}
			this.delayUtc = delayUtc;
			this.delayObject = new HumidifierDelayObject(delay[0], ArrayUtils.subarray(delay, 0, delay.length));
		} catch (Exception e) {
			throw new WoBleRespondException(e.getMessage());
		}
	}

	@Override
	public byte[] newGetSettingREQPacket() {
		return new byte[]{
				0x57, 0x00, 0x03
		};
	}

	public void parseTimerStatus(byte[] respond, int deviceIndex) throws WoBleRespondException {
		try {
			int index = 2;
			// The enabled flag is bit 7 of byte 1, and byte 2 holds the weekday bits, bit i for
			// day i. Byte 3 is the hour and byte 4 the minute, both converted to seconds of the
			// day.
			boolean available = (respond[index - 1] & 0x80) == 0x80;

			boolean[] days = new boolean[7];
			for (int i = 0; i < 7; i++) {
				days[i] = (respond[index] & (1 << i)) != 0x00;
			}
			index++;

			long time = 60 * 60 * respond[index++];
			time += 60 * respond[index++];

			// Byte 5 onward is the timer's action, whose first byte is its command. The timer
			// array must already be sized past deviceIndex.
			this.timer[deviceIndex] = new HumidifierTimerObject(respond[5], time, ArrayUtils.subarray(respond, 5, respond.length), days, available);

		} catch (Exception e) {
			throw new WoBleRespondException(e.getMessage());
		}
	}

	public boolean isSetRespSuccess(byte[] respond) {
		// Success means the state echoed in the reply matches what is currently stored here. Any
		// other command code is reported as a failure.
		switch (respond[1]) {
			case WOCODE_HUMIDIFIER_CODE_POWER:
				// A power reply of 2 means the device is off.
				if (mIsStatusOff == (respond[2] == 2))
					return true;
				return false;
			case WOCODE_HUMIDIFIER_CODE_LOCK:
				if (mChildLockOn == (respond[2] == 1))
					return true;
				return false;
			case WOCODE_HUMIDIFIER_CODE_RING:
				if (mRingPercent == respond[3])
					return true;
				return false;
			case WOCODE_HUMIDIFIER_CODE_LIGHTER:
				if (mLightBrightness == respond[3])
					return true;
				return false;
			default:
				return false;
		}
	}

	public String getWoDelayActionName(Context context) {
		return getActionName(context, delayObject);
	}

	private <T extends HumidifierDelayObject> String getActionName(Context context, T action) {
		String actionName = "";
		switch (action.getCmd()) {
			case WOCODE_HUMIDIFIER_CODE_POWER:
				if (action.getPower() == 2) {
					actionName += context.getResources().getString(R.string.Off);
				}
				break;
			case WOCODE_HUMIDIFIER_CODE_GEAR_POSITION:
				int needSetValue = action.getGearPosition();
				if ((needSetValue & 0x80) == 0x80) {
					actionName += context.getResources().getString(R.string.humidifier_auto_mode);
				} else {
					switch (value2Gear(needSetValue)) {
						case 1:
							actionName += context.getResources().getString(R.string.humidifier_low_mist);
							break;
						case 2:
							actionName += context.getResources().getString(R.string.humidifier_mid_mist);
							break;
						case 3:
							actionName += context.getResources().getString(R.string.humidifier_high_mist);
							break;
						default:
							break;
					}
				}
				break;
		}
		return actionName;
	}

	public static String getActionPreDes(Context context, int action) {
		switch (action) {
			case HUMIDIFIER_TIMER_ACTION_GEAR1:
				return context.getResources().getString(R.string.text_humidifier_low_mist_pre_des);
			case HUMIDIFIER_TIMER_ACTION_GEAR2:
				return context.getResources().getString(R.string.text_humidifier_mid_mist_pre_des);
			case HUMIDIFIER_TIMER_ACTION_GEAR3:
				return context.getResources().getString(R.string.text_humidifier_high_mist_pre_des);
			case HUMIDIFIER_TIMER_ACTION_GEARAUTO:
				return context.getResources().getString(R.string.text_humidifier_auto_mode_pre_des);
			case HUMIDIFIER_TIMER_ACTION_POWEROFF:
				return context.getResources().getString(R.string.text_humidifier_power_off_pre_des);
		}
		return "";
	}

	public static String getActionSubDes(Context context, int action) {
		switch (action) {
			case HUMIDIFIER_TIMER_ACTION_GEAR1:
				return context.getResources().getString(R.string.text_humidifier_low_mist_sub_des);
			case HUMIDIFIER_TIMER_ACTION_GEAR2:
				return context.getResources().getString(R.string.text_humidifier_mid_mist_sub_des);
			case HUMIDIFIER_TIMER_ACTION_GEAR3:
				return context.getResources().getString(R.string.text_humidifier_high_mist_sub_des);
			case HUMIDIFIER_TIMER_ACTION_GEARAUTO:
				return context.getResources().getString(R.string.text_humidifier_auto_mode_sub_des);
			case HUMIDIFIER_TIMER_ACTION_POWEROFF:
				return context.getResources().getString(R.string.text_humidifier_power_off_sub_des);
		}
		return "";
	}

	public String getWoTimerActionName(Context context, int index) {
		return getActionName(context, timer[index]);
	}

	public <T extends HumidifierDelayObject> int getTimerAction(T action) {
		switch (action.getCmd()) {
			case WOCODE_HUMIDIFIER_CODE_POWER:
				if (action.getPower() == 2) {
					return HUMIDIFIER_TIMER_ACTION_POWEROFF;
				}
				break;
			case WOCODE_HUMIDIFIER_CODE_GEAR_POSITION:
				int needSetValue = action.getGearPosition();
				if ((needSetValue & 0x80) == 0x80) {
					return HUMIDIFIER_TIMER_ACTION_GEARAUTO;
				} else {
					switch (value2Gear(needSetValue)) {
						case 1:
							return HUMIDIFIER_TIMER_ACTION_GEAR1;
						case 2:
							return HUMIDIFIER_TIMER_ACTION_GEAR2;
						case 3:
							return HUMIDIFIER_TIMER_ACTION_GEAR3;
						default:
							break;
					}
				}
				break;
		}
		// Commands that match no case, including power-on, are reported as auto mode.
		return HUMIDIFIER_TIMER_ACTION_GEARAUTO;
	}

	public byte[] getParamFromTimerAction(int rgb) {

		switch (rgb) {
			case HUMIDIFIER_TIMER_ACTION_GEAR1:
				return setGearPositionNoHead(gear2Value(1));
			case HUMIDIFIER_TIMER_ACTION_GEAR2:
				return setGearPositionNoHead(gear2Value(2));
			case HUMIDIFIER_TIMER_ACTION_GEAR3:
				return setGearPositionNoHead(gear2Value(3));
			case HUMIDIFIER_TIMER_ACTION_GEARAUTO:
				return setGearPositionNoHead((gearPosition | 0x80));
			case HUMIDIFIER_TIMER_ACTION_POWEROFF:
				return setPowerNoHead(false);
		}
		// An unknown action falls back to gear 1, but unlike the cases above this result goes
		// through setGearPosition and so includes the command head.
		return setGearPosition(gear2Value(1));
	}

	public byte getCmdFromTimerAction(int rgb) {

		switch (rgb) {
			case HUMIDIFIER_TIMER_ACTION_POWEROFF:
				return (byte) WOCODE_HUMIDIFIER_CODE_POWER;
			default:
				return (byte) WOCODE_HUMIDIFIER_CODE_GEAR_POSITION;
		}
	}

	public byte[] action2Payload(int action) {
		byte[] payload;
		if (action == HUMIDIFIER_TIMER_ACTION_POWEROFF) {
			payload = setPowerNoHead(false);
		} else if (action == HUMIDIFIER_TIMER_ACTION_GEAR1) {
			payload = setGearPositionNoHead(gear2Value(1));
		} else if (action == HUMIDIFIER_TIMER_ACTION_GEAR2) {
			payload = setGearPositionNoHead(gear2Value(2));
		} else if (action == HUMIDIFIER_TIMER_ACTION_GEAR3) {
			payload = setGearPositionNoHead(gear2Value(3));
		} else {
			// Auto mode is sent with highHumidity forced to the default of 55. The field is
			// restored afterwards so the device state kept here is left unchanged.
			int humidityAlertHighTmp = highHumidity;
			highHumidity = HUMIDIFIER_AUTO_DEFAULT_VALUE;
			payload = setGearPositionNoHead(gearPosition | 0x80);
			highHumidity = humidityAlertHighTmp;
		}
		return payload;
	}

	public byte[] syncTimer(byte[] timerBytes) {
		byte[] syncCMD = funParamArray(0x05, 0x03, 0x01);

		int timeOffset = WoUtils.getTimeZoneOffSecond();
		// Integer division truncates toward zero, so UTC+5:30 gives hour 5 and minute 30.
		int timeHour = timeOffset / 3600;
		// The hour offset is sent with 12 added so negative zones fit in one byte: UTC-5 gives 7
		// and UTC+8 gives 20. The minute remainder is appended after the timer bytes and keeps the
		// offset's sign.
		syncCMD[2] = (byte) (timeHour + 0x0c);
		syncCMD = ArrayUtils.addAll(syncCMD, timerBytes);
		int timeMinute = (timeOffset - timeHour * 3600) / 60;
		syncCMD = ArrayUtils.addAll(syncCMD, (byte) timeMinute);

		syncCMD = basicCommonCommandHead(syncCMD);

		return syncCMD;
	}

	public void parseResponse(byte[] respond) {

		int index = 1;
		int respondType = respond[index++];

		try {
			// Only replies whose first byte is 0x01 are applied. Any parse error is logged and the
			// current state is kept.
			if (respond[0] == 0x01) {
				switch (respondType) {
					// 0x81 is above the byte range, so it is cast to match the sign-extended
					// respondType of -127.
					case (byte) WOCODE_HUMIDIFIER_CODE_STATUS_CODE:
						parseAllStatus(respond);
						break;

					case WOCODE_HUMIDIFIER_CODE_POWER:
						mIsStatusOff = respond[index++] == 0x02;
						break;

					case WOCODE_HUMIDIFIER_CODE_GEAR_POSITION:
						// values of these responses start at byte 3
						index++;
						// Unlike parseAllStatus, these fields are read as signed bytes, so values
						// above 127 come out negative.
						gearPosition = respond[index++];
						if (retIsModeAuto(gearPosition) != 1) {
							if (gearPosition > 100) {
								gearPosition = gear2Value(gearPosition - 100);
							}
						}
						humidityAlertHigh = respond[index++];
						lowHumidity = respond[index++];
						highTemperature = respond[index++];
						lowTemperature = respond[index++];
						break;

					case WOCODE_HUMIDIFIER_CODE_DELAY:
						parseDelayStatus(respond);
						break;

					case WOCODE_HUMIDIFIER_CODE_LIGHTER:
						index++;
						mLightBrightness = respond[index++];

						break;

					case WOCODE_HUMIDIFIER_CODE_RING:
						index++;
						mRingPercent = respond[index++];
						mRingOn = mRingPercent <= 0 ? false : true;
						break;
					case WOCODE_HUMIDIFIER_CODE_LOCK:
						mChildLockOn = respond[index++] == 0x01;
						break;
					case WOCODE_HUMIDIFIER_CODE_TEMPERATURE_HUMIDITY:
						index++;
						humidity = respond[index++];
						// The raw bytes are combined with the masking and scaling used in
						// parseAllStatus, so the result is in degrees.
						temperature = (double) ((respond[index++] & 0x0f) << 6 | (respond[index++] & 0xfc) >> 2) / 10.0 - 20;
						break;
					case WOCODE_HUMIDIFIER_CODE_ERROR_CODE:
						index++;
						errorCode = respond[index++];
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any gear other than 1 or 2, including 0 and negatives, maps to the top level of 100.
	 */
	public static int gear2Value(int gearPosition) {
		switch (gearPosition) {
			case 1:
				return HUMIDIFIER_GEAR_1_VALUE;

			case 2:
				return HUMIDIFIER_GEAR_2_VALUE;

			default:
				return HUMIDIFIER_GEAR_3_VALUE;
		}
	}

	public static int retIsModeAuto(int gearPosition) {
		if ((gearPosition & 0x80) == 0x80) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * This is the inverse of gear2Value by ranges: up to 34 is gear 1, up to 67 is gear 2, and
	 * anything higher, even above 100, is gear 3.
	 */
	public static int value2Gear(int value) {
		if (value <= HUMIDIFIER_GEAR_1_VALUE) {
			return 1;
		} else if (value <= HUMIDIFIER_GEAR_2_VALUE) {
			return 2;
		} else {
			return 3;
		}
	}
}
