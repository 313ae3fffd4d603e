package com.valvodor.switchbot.union.UnionBean;

import android.content.Context;

import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionRemoteObject;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionAction extends UnionMethod implements Serializable{
    int index;
    ArrayList<UnionActionValues> values;

    final private static String SPECIIAL_MODE_201 = "weak";
    final private static String SPECIIAL_MODE_202 = "standard";
    final private static String SPECIIAL_MODE_203 = "strong";

    public UnionAction(String id, String name, String type, int index){
        super(id, name, type);
        setIndex(index);
    }
    /**
     * Copies entries through setValue, so the copy gets new value objects rather than shared ones;
     * duplicate device ids in the source collapse into one entry.
     */
    public UnionAction(UnionAction action){
        super();
        setId(action.getId());
        setName(action.getName());
        setType(action.getType());
        setIndex(action.getIndex());
        values = new ArrayList<>();
        for(int i=0; i< action.getValues().size(); i++){
            setValue(action.values.get(i).deviceId, action.values.get(i).deviceType, action.values.get(i).cmd, action.values.get(i).cmdType, action.values.get(i).params);

        }
    }
    public UnionAction(ArrayList<UnionActionValues> values){
        this.values = values;
    }
    /**
     * Starts with an empty list, so setValue and the first-value getters do not need the null
     * checks on this path.
     */
    public UnionAction(){
        this(new ArrayList<UnionActionValues>());
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<UnionActionValues> getValues() {
        return values;
    }

    public static class UnionActionValues implements Serializable{
        String deviceId, deviceType, cmd, cmdType, params;
        public UnionActionValues(String deviceId, String deviceType, String cmd,String cmdType, String params){
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.cmd = cmd;
            this.cmdType = cmdType;
            this.params = params;
        }

        public String getCmdType() {
            return cmdType;
        }

        public void setCmdType(String cmdType) {
            this.cmdType = cmdType;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public JSONObject getJSONObject(){
            JSONObject object = new JSONObject();
            try {
                // Colons are stripped from the device id, so "AA:BB:CC" is sent as "AABBCC". A
                // group curtain type is reported as a single curtain.
                object.put("deviceID", deviceId.replace(":",""));
                object.put("deviceCmd", cmd);
                object.put("cmdType", cmdType);
                if(deviceType.equals("WoCurtainGroup")){
                    object.put("deviceType","WoCurtain");
                }else{
                    object.put("deviceType",deviceType);
                }
                object.put("parameter", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object;
        }
    }
    /**
     * Values are keyed by device id, so one action holds at most one entry per device. A repeat id
     * overwrites the command, type and params in place but keeps the first cmdType.
     */
    public void setValue(String deviceId, String deviceType, String cmd, String cmdType, String params){
        if(values == null) values = new ArrayList<>();
        for(int i=0; i<values.size(); i++){
            if(values.get(i).getDeviceId().equals(deviceId)){
                values.get(i).setCmd(cmd);
                values.get(i).setDeviceType(deviceType);
                values.get(i).setParams(params);
                return;
            }
        }
        values.add(new UnionActionValues(deviceId, deviceType, cmd, cmdType, params));
    }

    /**
     * An empty list or a null command gives "default", while the other first-value getters return
     * null on an empty list and "default" only when the field is null.
     */
    public String getFirstValueCmd() {
        if (values == null || values.size() < 1
                || values.get(0).cmd == null)
            return "default";
        return values.get(0).cmd;
    }
    public String getFirstValueParam() {
        if (values == null || values.size() < 1)
            return null;
        return values.get(0).params == null ? "default" : values.get(0).params;
    }

    public String getFirstValueDeviceId() {
        if (values == null || values.size() < 1)
            return null;
        return values.get(0).deviceId == null ? "default" : values.get(0).deviceId;
    }

    public String getFirstValueDeviceType() {
        if (values == null || values.size() < 1)
            return null;
        return values.get(0).deviceType == null ? "default" : values.get(0).deviceType;
    }


    public String generateActionId(){
        Random random = new Random();
        // Twelve date digits in US locale, then a random number zero-padded to eight digits.
        // nextInt excludes its bound, so the largest suffix is 99999998. Ids from the same minute
        // can collide.
        return "T03-" + new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date()) + "-" + String.format("%08d", random.nextInt(99999999));
    }

    public String generateActionName(UnionObject deviceObject){
        return deviceObject.getName();
    }

    public void setValues(ArrayList<UnionActionValues> values) {
        this.values = values;
    }

    @Override
    public String generateDescript(Context context, UnionObject deviceObject) {
        String text = "delay";
        switch(getType()){
            case "WoPlugAction":
                //插座
                if(values.get(0).getCmd().equals(UnionUtils.UNION_TURN_ON_CMD)){
                    text = getString(R.string.text_on);
                }else{
                    text = getString(R.string.Off);
                }
                break;
            // This case has no break, so curtain actions fall through and are described exactly
            // like curtain group actions.
            case "WoCurtainAction":


            case "WoCurtainActionGroup":
                String mode1 = getValues().get(0).getParams();
                String[] modeSet1 = mode1.split(",");
                String modeName1;

                // Params are split on commas and index 1 and 2 are read, so curtain params need at
                // least three fields, for example "0,1,50" gives silent mode at 50 percent. Fewer
                // fields throw ArrayIndexOutOfBoundsException, and a non-numeric field throws
                // NumberFormatException; neither is caught here.
                if(Integer.parseInt(modeSet1[1]) == 1){
                    modeName1 = context.getString(R.string.string_silent_mode);
                }else {
                    modeName1 = context.getString(R.string.string_performance_mode);
                }

                String openpercent1 = String.format(Locale.getDefault(), context.getString(R.string.text_curtain_open_to_percent), Integer.parseInt(modeSet1[2]));
                text = String.format(Locale.getDefault(), "%s\n%s", openpercent1, modeName1);
                break;
            case "WoFanAction":
                // params: on/off, mode, speed, oscillating angle
                String mode2 = getValues().get(0).getParams();
                String[] modeSet2 = mode2.split(",");
                String power;
                if(modeSet2[0].equals("on")){
                    power = getString(R.string.text_on);
                }else{
                    power = getString(R.string.Off);
                }

                String windmode;
                if(modeSet2.length > 1 && modeSet2[1].equals("1")){
                    windmode = getString(R.string.text_fan_mode_straight);
                }else{
                    windmode = getString(R.string.text_fan_mode_nature);
                }

                // Speed and angle (index 2 and 3) are only read when power is "on", so an "off"
                // params string may hold a single field without failing.
                if(modeSet2[0].equals("on")){
                    text = power + ", " + windmode + ", " + getString(R.string.union_generate_fan_type_speed_text) +"："+ modeSet2[2] + ", " + getString(R.string.union_generate_fan_type_oscillating_text )+ "："+modeSet2[3] + "°";
                }else{
                    text = "" + power;
                }
                break;
            case "WoHandAction":
                if(getValues().get(0).getCmd().equals(UnionUtils.UNION_TURN_ON_CMD)){
                    text = getString(R.string.text_on);
                }else if(getValues().get(0).getCmd().equals(UnionUtils.UNION_TURN_OFF_CMD)){
                    text = getString(R.string.Off);
                }else{
                    text = getString(R.string.text_press);
                }
                break;
            case "WoHumiAction":
                {
                if(getValues().get(0).getCmd().equals(UnionUtils.UNION_TURN_OFF_CMD)){
                    text = getString(R.string.generate_humidifier_power_off);
                }else if(getValues().get(0).getCmd().equals(UnionUtils.UNION_HUMIDIFIER_AUTO_CMD)){
                    // Auto and manual humidifier commands expect params to be an integer target;
                    // anything else throws NumberFormatException here.
                    int target = Integer.valueOf(getValues().get(0).getParams());
                    text = String.format(Locale.getDefault(), getString(R.string.generate_humidifier_auto_mode),target);
                }else {
                    int target = Integer.valueOf(getValues().get(0).getParams());
                    text = String.format(Locale.getDefault(), getString(R.string.generate_humidifier_manual_mode),target);
                }
                break;
            }

            //通用遥控器
            case "remoteAction_2":
            case "remoteAction_3":
            case "remoteAction_4":
            case "remoteAction_5":
            case "remoteAction_6":
            case "remoteAction_7":
            case "remoteAction_8":
            case "remoteAction_10":
            case "remoteAction_11":
            case "remoteAction_12":
            case "remoteAction_13":
            case "remoteAction_14":
            case "remoteAction_16":
            case "remoteAction_17":
            case "remoteAction_18":
            case "remoteAction_19":
            case "remoteAction_20":
            case "remoteAction_21":
            case "remoteAction_22":
            case "remoteAction_23":
            case "remoteAction_24":
            case "remoteAction_25":
            case "remoteAction_26":
            case "remoteAction_27":
                // Customized commands show the raw command text. Otherwise the device object must
                // be a UnionRemoteObject whose remote type parses as an integer, or the cast or
                // parse throws.
                if (values.get(0).getCmdType().equals(UnionUtils.UNION_CUSTOMIZE_COMMAND)) {//自定义指令
                    text = getValues().get(0).getCmd();
                } else {
                    UnionRemoteObject remoteObject = (UnionRemoteObject) deviceObject;
                    text = WoUtils.getRemoteActionDes(context, remoteObject.getRemoteType(), getValues().get(0).getCmd()
                            , WoUtils.getKeyNameByKey(Integer.valueOf(remoteObject.getRemoteType()), getValues().get(0).getCmd()));
                }
                break;
            case "remoteAction_arc_diy":
                if(getValues().get(0).getCmd().equals(UnionUtils.UNION_TURN_ON_CMD)){
                    text = getString(R.string.text_on);
                }else{
                    text = getString(R.string.Off);
                }
                break;
            case "remoteAction_9":
                text = getValues().get(0).getCmd();
                break;
            case "remoteAction_arc":
                // params: temperature, mode, speed, on/off
                int  unit2pe= (int) SPUtils.get(BaseApplication.getContext(), "unit_temperature", 0);
                String mode3 = getValues().get(0).getParams();
                boolean isAckAC = unit2pe==0;
                String[] modeSet3 = mode3.split(",");
                String modeText = "";
                if(modeSet3[1].equals("1")){
                    modeText = getString(R.string.str_other_auto);
                }else if(modeSet3[1].equals("2")){
                    modeText = getString(R.string.union_generate_air_type_mode_cold);
                }else if(modeSet3[1].equals("3")){
                    modeText = getString(R.string.str_other_dry);
                }else if(modeSet3[1].equals("4")){
                    modeText = getString(R.string.union_generate_air_type_mode_wind);
                }else{
                    modeText = getString(R.string.str_other_heating);
                }

                String speedMode1 = modeSet3[2];

                String switchText = "";
                if(modeSet3[3].equals("on")){
                    switchText = getString(R.string.text_on);
                }else{
                    switchText = getString(R.string.Off);
                }

                DecimalFormat df2 = new DecimalFormat("#");

                if(modeSet3[3].equals("on")){
                    try{
                        int temp = Integer.valueOf(modeSet3[0]);
                        // The temperature field doubles as a code. 100 to 199 means a humidity
                        // target, so 145 shows 45%; 201, 202 and 203 show the weak, standard and
                        // strong labels; any other value is shown as a temperature.
                        if (temp >= 100 && temp < 200) {
                            text = "" + switchText + ", " + modeText + ", " + getString(R.string.union_generate_fan_type_speed_text) + ": " + speedMode1 + ", " + getString(R.string.text_humidity)+ ": " + (temp-100) + "%";
                        }else if (temp >= 200 && temp < 300) {

                            if (201 == temp) {
                                text = switchText + ", " + modeText + ", " + getString(R.string.union_generate_fan_type_speed_text) + ": " + speedMode1 + ", " + SPECIIAL_MODE_201;
                            } else if (202 == temp) {
                                text = switchText + ", " + modeText + ", " + getString(R.string.union_generate_fan_type_speed_text) + ": " + speedMode1 + ", " + SPECIIAL_MODE_202;
                            } else if (203 == temp) {
                                text = switchText + ", " + modeText + ", " + getString(R.string.union_generate_fan_type_speed_text) + ": " + speedMode1 + ", " + SPECIIAL_MODE_203;
                            } else if(isAckAC){
                                text = switchText + ", " + modeText + ", " + getString(R.string.union_generate_fan_type_speed_text) + "："+ speedMode1 + ", " + getString(R.string.text_temperature) + "："+ modeSet3[0] + "°C";
                            }else{
                                text =  "" + switchText + ", " + modeText + ", " + getString(R.string.union_generate_fan_type_speed_text) + "："+ speedMode1+ ", " + getString(R.string.text_temperature)+ "："+ UnionMeterObject.celsius2Fahrenheit(modeSet3[0], df2) + "°F";
                            }
                        }else{
                            if(isAckAC){
                                text = switchText + ", " + modeText + ", " + getString(R.string.union_generate_fan_type_speed_text) + "："+ speedMode1 + ", " + getString(R.string.text_temperature) + "："+ modeSet3[0] + "°C";
                            }else{
                                text =  switchText + ", " + modeText + ", " + getString(R.string.union_generate_fan_type_speed_text) + "："+ speedMode1+ ", " + getString(R.string.text_temperature)+ "："+ UnionMeterObject.celsius2Fahrenheit(modeSet3[0], df2) + "°F";
                            }
                        }
                    }catch (Exception e){
                            if(isAckAC){
                                text = switchText + ", " + modeText + ", " + getString(R.string.union_generate_fan_type_speed_text) + "："+ speedMode1 + ", " + getString(R.string.text_temperature) + "："+ modeSet3[0] + "°C";
                            }else{
                                text =  switchText + ", " + modeText + ", " + getString(R.string.union_generate_fan_type_speed_text) + "："+ speedMode1+ ", " + getString(R.string.text_temperature)+ "："+ UnionMeterObject.celsius2Fahrenheit(modeSet3[0], df2) + "°F";
                        }
                    }

                }else {
                        text = "" +switchText;
                }
                break;
            case "delay":
                try {
                    int delayTime = Integer.parseInt(getValues().get(0).getParams());
                    // Under a minute only seconds are shown, for example 45 gives "45 second"; 125
                    // gives "2 minute 5 second". A params value that does not parse leaves the
                    // text as "delay".
                    if (delayTime <= 59) {
                        text = delayTime % 60 + " " + getString(R.string.str_second_text)+getString(R.string.union_generate_delay_des_sub);
                    } else {
                        text = delayTime / 60 + " " + getString(R.string.str_minute_text) + " " + delayTime % 60 + " " + getString(R.string.str_second_text)+getString(R.string.union_generate_delay_des_sub);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                text = "action";
                break;
        }
        // As a side effect this renames the action to the device name, a plus-sign separator and
        // the description, so repeated calls give the same name instead of stacking.
        setName(deviceObject.getName()+"✚"+text);
        return text;
    }
}
