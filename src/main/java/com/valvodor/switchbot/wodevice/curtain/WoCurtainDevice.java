package com.valvodor.switchbot.wodevice.curtain;

import android.os.Parcel;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SimpleUtils;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

/**
 * A curtain motor, or the lead motor of a group of two. Curtain commands are
 * 0x57 0x0F 0x45, function, sub-function, payload; the curtain answers a status byte (0x01 OK) and
 * the data given at each parser. Positions count toward closed: 0 is fully open, 100 fully
 * closed. Where a command addresses motors, a mask picks them: 1 the first, 2 the second, 3 both
 * (0xFF every motor). The group lists the lead motor first, then the motors of its linked list.
 */
public class WoCurtainDevice extends WoDevice {
    /**
     * Function codes go in the fourth command byte, after the three-byte head.
     */
    private static final int FUN_MOTION = 0x01, FUN_STATUS = 0x02, FUN_CALIBRATION = 0x03, FUN_READ = 0x04,
            FUN_LINK = 0x05, FUN_DELAY = 0x06, FUN_TIMER = 0x07, FUN_LIGHT = 0x08, FUN_SHAKE = 0x09;
    private static final byte ALL_MOTORS = (byte) 0xFF;

    private int percent;
    private int mode;
    private int chargeStatus;
    private int motionStatus;
    private int direction;
    /**
     * 1 means a curtain on its own.
     */
    private int groupLength = 1;
    private int lightSensitiveSource;
    private int lightInfoLevel = 1;
    private boolean hasSolar;
    private boolean hasDelay;
    private boolean touchAndGo;
    private boolean openLight;
    private boolean voice;
    private WoCurtainDevice[] curtainGroup;
    private CurtainDelay delay;
    private CurtainTimer[] timers;
    private CurtainLightSensitive[] lightSensitive;
    private ArrayList<LightSensitiveData> lightSensitiveData;

    public WoCurtainDevice() {
        mDeviceType = WOCURTAIN_TYPE;
    }

    /**
     * Takes the stored fields, the live ones (scan, cloud link, signal, battery, position) and,
     * from another curtain, its curtain state.
     */
    public WoCurtainDevice(WoDevice device) {
        super(device);
        mIsBleScanned = device.mIsBleScanned;
        isIotConnect = device.isIotConnect;
        parentDev = device.parentDev;
        mBleRssi = device.mBleRssi;
        battery = device.battery;
        progress = device.progress;
        // The position is in the low seven bits; the top bit is dropped, e.g. 0xE4 gives 100.
        percent = device.progress & 0x7F;
        isCalibration = device.isCalibration;
        mTimerNumber = device.mTimerNumber;
        serviceData = device.serviceData;
        setWifiStatus(device.getWifiStatus());
        // a curtain always links at least to itself
        getDeviceLinks();
        if (device instanceof WoCurtainDevice) {
            WoCurtainDevice curtain = (WoCurtainDevice) device;
            percent = curtain.percent;
            mode = curtain.mode;
            chargeStatus = curtain.chargeStatus;
            motionStatus = curtain.motionStatus;
            direction = curtain.direction;
            groupLength = curtain.groupLength;
            lightSensitiveSource = curtain.lightSensitiveSource;
            lightInfoLevel = curtain.lightInfoLevel;
            hasSolar = curtain.hasSolar;
            hasDelay = curtain.hasDelay;
            touchAndGo = curtain.touchAndGo;
            openLight = curtain.openLight;
            voice = curtain.voice;
            // Delay, timers and light data are shared with the source, not copied: edits through
            // either object reach both.
            delay = curtain.delay;
            timers = curtain.timers;
            lightSensitive = curtain.lightSensitive;
            lightSensitiveData = curtain.lightSensitiveData;
            if (curtain.curtainGroup != null) {
                // Only this object gets a new group array, with the source's slot replaced by
                // this. The other members keep the array they had.
                curtainGroup = curtain.curtainGroup.clone();
                for (int i = 0; i < curtainGroup.length; i++) {
                    if (curtainGroup[i] == curtain) {
                        curtainGroup[i] = this;
                    }
                }
            }
        }
    }

    /**
     * With loadGroup, a grouped curtain gets its group from its stored links.
     */
    public WoCurtainDevice(WoDevice device, boolean loadGroup) {
        this(device);
        // Needs links to more than one motor; a single link leaves the group unset.
        if (loadGroup && inGroup && deviceLinks != null && deviceLinks.size() > 1) {
            WoCurtainDevice[] group = new WoCurtainDevice[deviceLinks.size()];
            for (int i = 0; i < group.length; i++) {
                String mac = SimpleUtils.macAddColon(deviceLinks.get(i));
                // The entry for this curtain's own MAC is this object. Every other MAC is loaded
                // from the store or built fresh, and all of them share the same array.
                group[i] = mac.equalsIgnoreCase(mDeviceMac) ? this : memberOf(mac);
                group[i].curtainGroup = group;
            }
            curtainGroup = group;
            groupLength = group.length;
        }
    }

    public WoCurtainDevice(WoCurtainDevice device) {
        this((WoDevice) device);
    }

    private static WoCurtainDevice memberOf(String mac) {
        WoBasicDevice stored = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext())
                .useWoDeviceDataDao().getWoBasicDevice(mac);
        // A MAC not in the store still gives a member, built from only the type and MAC.
        return new WoCurtainDevice(stored != null ? new WoDevice(stored) : new WoDevice(WOCURTAIN_TYPE, mac, true));
    }

    public static boolean checkIsInGroupByModel(WoBasicDevice device) {
        return device != null && device.inGroup;
    }

    public static boolean checkIsMainDeviceByModel(WoBasicDevice device) {
        return device != null && device.isMainDevice;
    }

    // ---------------------------------------------------------------- state

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public boolean isHasSolar() {
        return hasSolar;
    }

    public void setHasSolar(boolean hasSolar) {
        this.hasSolar = hasSolar;
    }

    public boolean isHasDelay() {
        return hasDelay;
    }

    public void setHasDelay(boolean hasDelay) {
        this.hasDelay = hasDelay;
    }

    public int getMotionStatus() {
        return motionStatus;
    }

    public void setMotionStatus(int motionStatus) {
        this.motionStatus = motionStatus;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isTouchAndGo() {
        return touchAndGo;
    }

    public void setTouchAndGo(boolean touchAndGo) {
        this.touchAndGo = touchAndGo;
    }

    public boolean isOpenLight() {
        return openLight;
    }

    public void setOpenLight(boolean openLight) {
        this.openLight = openLight;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isCalibration() {
        return isCalibration;
    }

    public void setCalibration(boolean calibration) {
        isCalibration = calibration;
    }

    public boolean isMainDevice() {
        return isMainDevice;
    }

    public void setMainDevice(boolean mainDevice) {
        isMainDevice = mainDevice;
    }

    public boolean isInGroup() {
        return inGroup;
    }

    public void setInGroup(boolean inGroup) {
        this.inGroup = inGroup;
    }

    public boolean isLinkage() {
        return isLinkage;
    }

    public void setIsLinkage(boolean linkage) {
        isLinkage = linkage;
    }

    public int getOpenMode() {
        return openMode;
    }

    public void setOpenMode(int openMode) {
        this.openMode = openMode;
    }

    /**
     * Open mode 0 opens to the left.
     */
    public String getOpenModeText() {
        return openMode == 0 ? "left" : "right";
    }

    public int getGroupLength() {
        return groupLength;
    }

    public void setGroupLength(int groupLength) {
        this.groupLength = groupLength;
    }

    /**
     * Never empty: a curtain on its own is its own group.
     */
    public WoCurtainDevice[] getCurtainGroup() {
        // When alone, each call returns a new one-element array. Writing into it does not set
        // curtainGroup.
        return curtainGroup == null || curtainGroup.length == 0 ? new WoCurtainDevice[]{this} : curtainGroup;
    }

    public void setCurtainGroup(WoCurtainDevice[] curtainGroup) {
        this.curtainGroup = curtainGroup;
    }

    /**
     * Appends a curtain to the group this curtain leads; every member then links to all of it.
     */
    public void addCurtainToGroupRare(WoCurtainDevice device) {
        // The new curtain is appended after the current members, so this curtain keeps its place
        // and becomes the main device.
        curtainGroup = ArrayUtils.add(getCurtainGroup(), device);
        for (WoCurtainDevice member : curtainGroup) {
            member.curtainGroup = curtainGroup;
            member.groupLength = curtainGroup.length;
            member.inGroup = true;
            member.isMainDevice = member == this;
        }
        // Links are built in a second pass, after every member shares the full array, so each
        // member lists the whole group in the same order.
        for (WoCurtainDevice member : curtainGroup) {
            member.deviceLinks = member.curtainGroupToDeviceLinks();
        }
    }

    /**
     * The group's MACs without colons, in group order.
     */
    public ArrayList<String> curtainGroupToDeviceLinks() {
        ArrayList<String> links = new ArrayList<>();
        for (WoCurtainDevice member : getCurtainGroup()) {
            // MACs are stored without colons; readers add them back with macAddColon.
            links.add(member.mDeviceMac.replace(":", ""));
        }
        return links;
    }

    public CurtainDelay getDelay() {
        return delay;
    }

    public void setDelay(CurtainDelay delay) {
        this.delay = delay;
    }

    public CurtainTimer[] getTimers() {
        return timers;
    }

    public void setTimers(CurtainTimer[] timers) {
        this.timers = timers;
    }

    public int getTimerIndexById(String id) {
        // Slots can be null, because parseTimerNumber makes an empty array that is filled index by
        // index.
        for (int i = 0; timers != null && i < timers.length; i++) {
            if (timers[i] != null && timers[i].getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    public CurtainLightSensitive[] getLightSensitive() {
        return lightSensitive;
    }

    public void setLightSensitive(CurtainLightSensitive[] lightSensitive) {
        this.lightSensitive = lightSensitive;
    }

    public void addLightSensitive(CurtainLightSensitive rule) {
        // Adding to no list gives a one-element array.
        lightSensitive = ArrayUtils.add(lightSensitive == null ? new CurtainLightSensitive[0] : lightSensitive, rule);
    }

    public int getSensitiveIndexById(String id) {
        for (int i = 0; lightSensitive != null && i < lightSensitive.length; i++) {
            if (lightSensitive[i] != null && lightSensitive[i].getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The light sensor the rules follow: group index in the high nibble, 1 in the low nibble for
     * that motor's solar panel, 0 for its own sensor.
     */
    public int getLightSensitiveSource() {
        return lightSensitiveSource;
    }

    public void setLightSensitiveSource(int lightSensitiveSource) {
        this.lightSensitiveSource = lightSensitiveSource;
    }

    public int getLightSensitiveSourceDeviceIndex() {
        // Example: 0x11 gives motor index 1 and type 1, the solar panel of the second motor.
        return lightSensitiveSource >> 4;
    }

    public int getLightSensitiveSourceDeviceDeviceType() {
        return lightSensitiveSource & 0x0F;
    }

    /**
     * The span the light chart covers: 1 a day, 2 three days, 3 a week.
     */
    public int getLightInfoLevel() {
        return lightInfoLevel;
    }

    public void setLightInfoLevel(int lightInfoLevel) {
        this.lightInfoLevel = lightInfoLevel;
    }

    public ArrayList<LightSensitiveData> getLightSensitiveData() {
        return lightSensitiveData;
    }

    // ---------------------------------------------------------------- commands

    private static byte[] command(int function, int sub, byte... payload) {
        return ArrayUtils.addAll(new byte[]{0x57, 0x0F, 0x45, (byte) function, (byte) sub}, payload);
    }

    /**
     * A stored move (timer, delay, light rule): every motor to percent.
     */
    public static byte[] positionAction(int percent) {
        // The same layout as a motion command without the head. For example, positionAction(30) is
        // 01 01 FF 1E.
        return new byte[]{FUN_MOTION, 1, ALL_MOTORS, (byte) percent};
    }

    /**
     * The positions of a stored move, {-1} for a stop, null when there is none.
     */
    static byte[] actionPercent(byte[] action) throws WoBleRespondException {
        if (action == null) {
            return null;
        }
        // Byte 1 is 0 for a stop and 1 for a move. Anything shorter than function, sub and mask is
        // refused.
        if (action.length < 3 || action[0] != FUN_MOTION || action[1] > 1) {
            throw new WoBleRespondException("not a curtain move: " + WoUtils.bytesToHexStringWithoutBlank(action));
        }
        // Positions follow the mask at byte 2; a move of exactly three bytes yields an empty
        // array.
        return action[1] == 0 ? new byte[]{-1} : Arrays.copyOfRange(action, 3, action.length);
    }

    private static void checkLength(byte[] respond, int length) throws WoBleRespondException {
        // The status is checked before the length.
        checkRespondOk(respond);
        if (respond.length < length) {
            throw new WoBleRespondException("short curtain answer: " + WoUtils.bytesToHexStringWithoutBlank(respond));
        }
    }

    private WoCurtainDevice member(int index) {
        WoCurtainDevice[] group = getCurtainGroup();
        // An index past the group falls back to this, so the answers of a lone curtain update this
        // object.
        return index < group.length ? group[index] : this;
    }

    public byte[] setMotionPositionPercentCommand(byte mask, byte[] percents) {
        // The mask goes before the positions, e.g. mask 3 with {50, 80} gives 57 0F 45 01 01 03 32
        // 50.
        return command(FUN_MOTION, 1, ArrayUtils.add(percents, 0, mask));
    }

    public byte[] setStopActionCommand(byte mask) {
        return command(FUN_MOTION, 0, mask);
    }

    /**
     * Answer to a move or a stop: status, motor count, each motor's position.
     */
    public void parseMotionPositionPercentCommand(byte[] respond) throws WoBleRespondException {
        checkLength(respond, 3);
        // Stops at the motor count or at the end of the answer, whichever comes first.
        for (int i = 0; i < respond[1] && 2 + i < respond.length; i++) {
            member(i).percent = respond[2 + i] & 0x7F;
        }
        // This object always takes the first motor's position, even if the group array does not
        // hold it first.
        percent = respond[2] & 0x7F;
    }

    public byte[] setDeviceStatusActionDirectionCommand(byte mask, byte[] values) {
        return command(FUN_STATUS, 1, ArrayUtils.add(values, 0, mask));
    }

    public byte[] setDeviceStatusActionTouchAndGoCommand(byte mask, byte[] values) {
        return command(FUN_STATUS, 2, ArrayUtils.add(values, 0, mask));
    }

    public byte[] setDeviceStatusLightCommand(byte mask, byte[] values) {
        return command(FUN_STATUS, 3, ArrayUtils.add(values, 0, mask));
    }

    public byte[] setDeviceStatusVoiceCommand(byte mask, byte[] values) {
        return command(FUN_STATUS, 4, ArrayUtils.add(values, 0, mask));
    }

    public byte[] setDeviceStatusOpenModeCommand(byte mask, byte[] openModes) {
        return command(FUN_STATUS, 5, ArrayUtils.add(openModes, 0, mask));
    }

    /**
     * Motor mode per motor: 1 silent, 0 performance.
     */
    public byte[] setDeviceStatusActionModeCommand(byte mask, byte[] modes) {
        return command(FUN_STATUS, 6, ArrayUtils.add(modes, 0, mask));
    }

    /**
     * The curtain's settings, read like every device's: see parseDeviceInfo.
     */
    public byte[] readDeviceInfoCommand() {
        return newGetSettingREQPacket();
    }

    /**
     * Settings answer (also the answer to each status setting): status, battery, firmware, group
     * length, flags (0x80 reversed, 0x40 touch and go, 0x20 light, 0x10 sound, 0x08 fault), flags
     * (0x04 calibrated, 0x08 solar panel).
     */
    public void parseDeviceInfo(byte[] respond) throws WoBleRespondException {
        checkLength(respond, 6);
        battery = respond[1];
        // respond[2], the firmware, is not read here. A group length above 1 means grouped.
        inGroup = respond[3] > 1;
        direction = (respond[4] & 0x80) != 0 ? 1 : 0;
        touchAndGo = (respond[4] & 0x40) != 0;
        openLight = (respond[4] & 0x20) != 0;
        voice = (respond[4] & 0x10) != 0;
        errorCode = (respond[4] & 0x08) != 0 ? 1 : 0;
        isCalibration = (respond[5] & 0x04) != 0;
        hasSolar = (respond[5] & 0x08) != 0;
    }

    public byte[] readAllStatusCommand() {
        return command(FUN_READ, 1);
    }

    /**
     * All-status answer: status; delay flag (0x40), motion (0x30) and light rule count (0x0F);
     * mode (high nibble) and timer count (low nibble); group length; then per motor a byte of solar
     * flag (0x80) and position and a byte of charging flag (0x80) and battery. The per-motor part
     * is read now for a lone curtain, else once the group is known (parseAllStatusAfter).
     */
    public void parseAllStatus(byte[] respond) throws WoBleRespondException {
        checkLength(respond, 6);
        hasDelay = (respond[1] & 0x40) != 0;
        // Example: 0x25 has no delay, motion (0x20 >> 4) = 2, and 5 light rules; the rule count is
        // not kept here.
        motionStatus = (respond[1] & 0x30) >> 4;
        // Example: 0x13 gives mode 1 and 3 timers.
        mode = (respond[2] & 0xF0) >> 4;
        mTimerNumber = respond[2] & 0x0F;
        // A group length of 0 is taken as a lone curtain.
        groupLength = respond[3] == 0 ? 1 : respond[3];
        inGroup = groupLength > 1;
        // The first motor's byte carries the solar flag in bit 7, so it is masked off.
        percent = respond[4] & 0x7F;
        // A lone curtain drops any group left from before, so getCurtainGroup returns just this.
        if (groupLength == 1) {
            curtainGroup = null;
        }
        // The per-motor part is read only when the known group has the reported size.
        if (getCurtainGroup().length == groupLength) {
            parseAllStatusAfter(respond);
        }
    }

    public void parseAllStatusAfter(byte[] respond) {
        WoCurtainDevice[] group = getCurtainGroup();
        // Motor i sits at bytes 4 + 2i and 5 + 2i, e.g. the second motor at 6 and 7. The loop
        // stops at the shortest of the group, groupLength and the answer.
        for (int i = 0; i < group.length && i < groupLength && 5 + 2 * i < respond.length; i++) {
            group[i].hasSolar = (respond[4 + 2 * i] & 0x80) != 0;
            group[i].percent = respond[4 + 2 * i] & 0x7F;
            group[i].chargeStatus = (respond[5 + 2 * i] & 0x80) != 0 ? 1 : 0;
            group[i].battery = respond[5 + 2 * i] & 0x7F;
        }
    }

    public byte[] readDeviceVersionInfoCommand() {
        return command(FUN_READ, 2);
    }

    /**
     * Status, motor count, each motor's firmware version.
     */
    public void parseDeviceVersionInfo(byte[] respond) throws WoBleRespondException {
        checkLength(respond, 3);
        for (int i = 0; i < respond[1] && 2 + i < respond.length; i++) {
            WoCurtainDevice motor = member(i);
            motor.bleVersion = respond[2 + i];
            // The version is also saved locally under each motor's own MAC.
            LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(motor.mDeviceMac, motor.bleVersion);
        }
    }

    public byte[] readDeviceMotionStatusCommand(byte index) {
        return command(FUN_READ, 3, index);
    }

    /**
     * Status, motor index, motion (0 still), position.
     */
    public void parseDeviceMotionStatus(byte[] respond) throws WoBleRespondException {
        checkLength(respond, 4);
        motionStatus = respond[2];
        // The motion state goes to this object; the position goes to the named motor.
        member(respond[1]).percent = respond[3] & 0x7F;
    }

    public byte[] setDeviceLinkedListLastInsertCommand(String mac) {
        return command(FUN_LINK, 1, WoUtils.hexStringToByteArray(mac));
    }

    public byte[] setDeviceLinkedListClearCommand() {
        return command(FUN_LINK, 2);
    }

    public byte[] readDeviceLinkedListInfoCommand(int index) {
        return command(FUN_LINK, 3, (byte) index);
    }

    /**
     * Status, then the MAC (6 bytes) of the motor at that place of the lead motor's linked list;
     * it becomes group member index + 1.
     */
    public void parseDeviceLinkedListInfoStatus(int index, byte[] respond) throws WoBleRespondException {
        checkLength(respond, 7);
        String mac = SimpleUtils.macAddColon(WoUtils.bytesToHexStringWithoutBlank(Arrays.copyOfRange(respond, 1, 7)));
        // The array is rebuilt whenever its size differs from groupLength; this object always
        // takes slot 0.
        if (curtainGroup == null || curtainGroup.length != groupLength) {
            curtainGroup = new WoCurtainDevice[groupLength];
            curtainGroup[0] = this;
        }
        // Linked-list place 0 is group slot 1, so index must stay below groupLength - 1.
        WoCurtainDevice motor = curtainGroup[index + 1];
        // A member already holding this MAC is kept, with its state. The comparison uses the colon
        // form.
        if (motor == null || !mac.equals(motor.mDeviceMac)) {
            curtainGroup[index + 1] = motor = memberOf(mac);
        }
        motor.curtainGroup = curtainGroup;
        motor.groupLength = groupLength;
        motor.inGroup = true;
        motor.isMainDevice = false;
        // The motor whose linked list is read is the lead.
        isMainDevice = true;
    }

    public byte[] setCurtainCalibrationStartCommand() {
        return command(FUN_CALIBRATION, 1);
    }

    public byte[] setCurtainCalibrationStopCommand() {
        return command(FUN_CALIBRATION, 2);
    }

    /**
     * Calibration steps name the motor by its place in the group.
     */
    public byte[] setCurtainCalibrationPauseCommand(int motor) {
        return command(FUN_CALIBRATION, 3, (byte) motor);
    }

    public byte[] setCurtainCalibrationTestCommand(int direction) {
        return command(FUN_CALIBRATION, 4, (byte) direction);
    }

    public byte[] setCurtainCalibrationTrifleCommand(int motor, int direction, int steps) {
        return command(FUN_CALIBRATION, 5, (byte) motor, (byte) direction, (byte) steps);
    }

    public byte[] setCurtainCalibrationActionCommand(int motor, int direction) {
        return command(FUN_CALIBRATION, 6, (byte) motor, (byte) direction);
    }

    public byte[] setCurtainCalibrationModeCommand(byte mode, byte[] positions) {
        return command(FUN_CALIBRATION, 7, ArrayUtils.add(positions, 0, mode));
    }

    public byte[] setDeviceShake() {
        return command(FUN_SHAKE, 1);
    }

    public byte[] readDelayCommand() {
        return command(FUN_DELAY, 0);
    }

    public byte[] setDelayActionCommand() {
        return command(FUN_DELAY, 1, delay.toBytes());
    }

    public byte[] setDelayClearCommand() {
        return command(FUN_DELAY, 2);
    }

    /**
     * Status, then the delay (end time, mode, move), or the status alone when none is set.
     * Returns the step's verdict: 0, success and go on (SettingBasicActivity.DoSomething).
     */
    public int parseDelay(byte[] respond) throws WoBleRespondException {
        checkLength(respond, 1);
        // An answer longer than six bytes carries a delay; a shorter one means none is set.
        delay = respond.length > 6 ? CurtainDelay.fromBytes(respond, 1) : null;
        // The end time is in epoch seconds. A delay already past counts as none, but it is still
        // kept in delay.
        hasDelay = delay != null && delay.getTimeStamp() > System.currentTimeMillis() / 1000;
        return 0;
    }

    public byte[] readTimerNumberCommand() {
        return command(FUN_TIMER, 0);
    }

    /**
     * Status, timer count.
     */
    public void parseTimerNumber(byte[] respond) throws WoBleRespondException {
        checkLength(respond, 2);
        mTimerNumber = respond[1];
        // Slots start null; parseTimerByIndex fills them, and index must be below this count.
        timers = new CurtainTimer[mTimerNumber];
    }

    public byte[] readTimerByIndexCommand(int index) {
        return command(FUN_TIMER, 1, (byte) index);
    }

    /**
     * Status, then the timer as CurtainTimer writes it.
     */
    public void parseTimerByIndex(int index, byte[] respond) throws WoBleRespondException {
        // 8 = status, flags, four time bytes, mode and at least one move byte.
        checkLength(respond, 8);
        timers[index] = CurtainTimer.fromBytes(respond, 1);
    }

    public byte[] setTimerNumberCommand() {
        // The count sent is mTimerNumber, which must agree with the timers array before the timers
        // are written by index.
        return command(FUN_TIMER, 2, (byte) mTimerNumber);
    }

    public byte[] setTimerIndexCommand(int index) {
        // The index byte comes before the timer's bytes.
        return command(FUN_TIMER, 3, ArrayUtils.add(timers[index].toBytes(), 0, (byte) index));
    }

    public byte[] readLightSensitiveStatusSummaryCommand() {
        return command(FUN_LIGHT, 0);
    }

    /**
     * Status, rule count.
     */
    public void parseLightSensitiveStatusSummary(byte[] respond) throws WoBleRespondException {
        checkLength(respond, 2);
        // Slots start null and are filled by parseSensitiveActionStatus, which needs this array to
        // exist first.
        lightSensitive = new CurtainLightSensitive[respond[1]];
    }

    public byte[] readSensitiveActionStatusCommand(byte index) {
        return command(FUN_LIGHT, 1, index);
    }

    /**
     * Status, rule index, then the rule as CurtainLightSensitive reads it.
     */
    public void parseSensitiveActionStatus(byte[] respond) throws WoBleRespondException {
        // 15 = status, index and the 13 fixed rule bytes, so the shortest accepted answer has an
        // empty move.
        checkLength(respond, 15);
        if (respond[1] >= lightSensitive.length) {
            throw new WoBleRespondException("no light rule " + respond[1]);
        }
        lightSensitive[respond[1]] = CurtainLightSensitive.fromBytes(respond, 2);
    }

    public byte[] readSensitiveSourceCommand() {
        return command(FUN_LIGHT, 2);
    }

    public void parseSensitiveSource(byte[] respond) throws WoBleRespondException {
        checkLength(respond, 2);
        // Masked so a high nibble of 8 or more stays positive, e.g. 0x90 gives 144, index 9.
        lightSensitiveSource = respond[1] & 0xFF;
    }

    /**
     * One of the two pages of the hourly light levels of the source over the chosen span.
     */
    public byte[] readLightSensitiveDataCommand(int page) {
        return command(FUN_LIGHT, 3, (byte) lightSensitiveSource, (byte) lightInfoLevel, (byte) page);
    }

    /**
     * Status, page, hour of the first value, value count, then per hour the lowest level in the
     * high nibble and the highest in the low one. Page 0 starts the list again.
     */
    public void parseLightSensitiveData(byte[] respond) throws WoBleRespondException {
        checkLength(respond, 4);
        // Page 0, or having no list yet, starts a new list; other pages append to it.
        if (respond[1] == 0 || lightSensitiveData == null) {
            lightSensitiveData = new ArrayList<>();
        }
        for (int i = 0; i < respond[3] && 4 + i < respond.length; i++) {
            // Hours wrap at 24: with a first hour of 22, the third value is hour 0. A byte of 0x3A
            // gives min 3 and max 10.
            lightSensitiveData.add(new LightSensitiveData((respond[2] + i) % 24, (respond[4 + i] >> 4) & 0x0F, respond[4 + i] & 0x0F));
        }
    }

    public byte[] setLightSensitiveSourceCommand() {
        return command(FUN_LIGHT, 4, (byte) lightSensitiveSource);
    }

    public byte[] setLightSensitiveClear() {
        return command(FUN_LIGHT, 5);
    }

    /**
     * One of the two packets of rule index (see CurtainLightSensitive).
     */
    public byte[] setLightSensitiveCommand(int index, boolean firstPart) {
        // Sub-function 6 carries the first packet and 7 the second; the rule index goes before
        // either.
        return command(FUN_LIGHT, firstPart ? 6 : 7, ArrayUtils.add(lightSensitive[index].toBytes(firstPart), 0, (byte) index));
    }

    // ---------------------------------------------------------------- parcel

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeToParcel(dest, flags, true);
    }

    private void writeToParcel(Parcel dest, int flags, boolean withGroup) {
        super.writeToParcel(dest, flags);
        // This order must match the Parcel constructor's reads; motionStatus is not written.
        dest.writeIntArray(new int[]{percent, mode, chargeStatus, direction, groupLength, lightSensitiveSource, lightInfoLevel, mTimerNumber});
        dest.writeBooleanArray(new boolean[]{hasSolar, hasDelay, touchAndGo, openLight, voice});
        // Members are written without their own group, which stops the nesting at one level.
        WoCurtainDevice[] group = withGroup && curtainGroup != null ? curtainGroup : new WoCurtainDevice[0];
        dest.writeInt(group.length);
        for (WoCurtainDevice member : group) {
            // Marker 0 stands for this object; marker 1 is followed by the whole member.
            dest.writeInt(member == this ? 0 : 1);
            if (member != this) {
                member.writeToParcel(dest, flags, false);
            }
        }
    }

    protected WoCurtainDevice(Parcel in) {
        super(in);
        int[] values = in.createIntArray();
        percent = values[0];
        mode = values[1];
        chargeStatus = values[2];
        direction = values[3];
        groupLength = values[4];
        lightSensitiveSource = values[5];
        lightInfoLevel = values[6];
        mTimerNumber = values[7];
        boolean[] flags = in.createBooleanArray();
        hasSolar = flags[0];
        hasDelay = flags[1];
        touchAndGo = flags[2];
        openLight = flags[3];
        voice = flags[4];
        int size = in.readInt();
        // A group read from a parcel holds new member objects, all sharing one array with this
        // object.
        if (size > 0) {
            curtainGroup = new WoCurtainDevice[size];
            for (int i = 0; i < size; i++) {
                // A nested member reads a group size of 0 and is then pointed at this array.
                curtainGroup[i] = in.readInt() == 0 ? this : new WoCurtainDevice(in);
                curtainGroup[i].curtainGroup = curtainGroup;
            }
        }
    }

    public static final Creator<WoCurtainDevice> CREATOR = new Creator<WoCurtainDevice>() {
        @Override
        public WoCurtainDevice createFromParcel(Parcel in) {
            return new WoCurtainDevice(in);
        }

        @Override
        public WoCurtainDevice[] newArray(int size) {
            return new WoCurtainDevice[size];
        }
    };

    /**
     * The lowest and highest light level (1-10) seen in one hour of the day.
     */
    public static class LightSensitiveData {
        private final int hours;
        private final int min;
        private final int max;

        public LightSensitiveData(int hours, int min, int max) {
            this.hours = hours;
            this.min = min;
            this.max = max;
        }

        public int getHours() {
            return hours;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }
}
