package com.valvodor.switchbot.union.UnionBean;

import android.content.Context;

import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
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

/**
 * A scene trigger: the method id, name and type from UnionMethod plus a list of named values, each
 * with a status and a value.
 */
public class UnionCondition extends UnionMethod implements Serializable {

    ArrayList<UnionConditionValue> values;

    public UnionCondition() {
        this(new ArrayList<>());
    }

    public UnionCondition(ArrayList<UnionConditionValue> values) {
        this.values = values;
    }

    /**
     * Copy constructor. The values list is new, and each entry is re-added through setValueByName,
     * so an entry whose name is repeated in the source collapses into one.
     */
    public UnionCondition(UnionCondition unionCondition) {
        setId(unionCondition.getId());
        setName(unionCondition.getName());
        setType(unionCondition.getType());
        values = new ArrayList<>();
        for (int i = 0; i<unionCondition.getValues().size();i++){
            setValueByName(unionCondition.getValues().get(i).name,unionCondition.getValues().get(i).status,unionCondition.getValues().get(i).value);
        }
    }

    public UnionCondition(String id, String name, String type) {
        super(id,name,type);
        values = new ArrayList<>();
    }

    public ArrayList<UnionConditionValue> getValues() {
        return values;
    }

    /**
     * Returns -2 when there is no list and -1 when the name is absent. Callers that index with the
     * result without a check will throw on either one.
     */
    public int getValueIndexByName(String name) {
        if (values == null) {
            return -2;
        }
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Upsert by name: it updates the status and value of the first match in place, otherwise it
     * appends. This keeps names unique when all writes come through here.
     */
    public void setValueByName(String name, String status,String value) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).getName().equals(name)) {
                values.get(i).setStatus(status);
                values.get(i).setValue(value);
                return;
            }
        }
        values.add(new UnionConditionValue(name,status,value));
    }

    /**
     * Replaces the whole list with one fresh entry. Any other values are dropped, and the old list
     * object is no longer shared.
     */
    public void setSingleValueByName(String name, String status, String value) {
        values = new ArrayList<>();
        values.add(new UnionConditionValue(name,status,value));
    }

    public void setValues(ArrayList<UnionConditionValue> values) {
        this.values = values;
    }

    /**
     * Example id: "T02-202401011230-00012345". The random part is zero-padded to 8 digits and lies
     * in 0..99999998.
     */
    public String generateConditionId() {
        Random random = new Random();
        return "T02"+ "-" + new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date()) + "-"
                + String.format("%08d", random.nextInt(99999999));
    }

    /**
     * Manual triggers get the localized manual text. Every other type takes the object's name.
     */
    public String generateConditionName(UnionObject unionObject){
        if(type.equals(UnionManualObject.type)){
            return getString(R.string.scene_manual_text);
        }
            return String.format("%s",unionObject.getName());
    }

    /**
     * Builds display text for the trigger and also renames this condition to "<object
     * name>✚<text>". Calling it therefore changes state.
     */
    @Override
    public String generateDescript(Context context, UnionObject unionObject) {
        String descript ="";
        switch (unionObject.getType()){
            case UnionManualObject.type:
                descript = getString(R.string.trigger_once_scene);
                break;
            case "timer":
                // Both "utcTime" and "repeatDay" must be present. A missing name gives index -1
                // and get(-1) throws.
                String timer = getValues().get(getValueIndexByName("utcTime")).value;
                String repeatDay = getValues().get(getValueIndexByName("repeatDay")).value;
                descript = utc2Local(timer,repeatDay);
                break;
            case "WoMeter":
                // A stored 0, which is also the default, means Celsius. Any other value shows
                // Fahrenheit.
                int unit_temperature = (int) SPUtils.get(BaseApplication.getContext(), "unit_temperature",0);
                boolean isTempCelcius ;
                if(unit_temperature == 0){
                    isTempCelcius = true;
                } else {
                    isTempCelcius = false;
                }
                // Only the first value is read for meters. An empty list throws here.
                String status = getValues().get(0).getStatus();
                String value = getValues().get(0).getValue();
                String standard = "";
                // Any status other than "up" is treated as "lower than".
                if (status.equals("up")) {
                    standard = getString(R.string.scene_meter_higher_than);
                } else {
                    standard = getString(R.string.scene_meter_lower_than);
                }
                DecimalFormat df = new DecimalFormat("#.0");

                // The standard string is used as a format pattern with the number text as its
                // argument.
                if (getValues().get(0).getName().equals("temp") && isTempCelcius) {
                    descript = String.format(Locale.getDefault(), "%s%s%s", "",
                            getString(R.string.text_temperature),
                            String.format(Locale.getDefault(), standard, String.format(Locale.getDefault(), "%.1f°C", UnionMeterObject.string2Float(value, df))));
                } else if (getValues().get(0).getName().equals("temp") && !isTempCelcius) {
                    // If the conversion throws NullPointerException, the text stays empty and the
                    // name ends with a bare "✚".
                    try{
                        descript = String.format(Locale.getDefault(), "%s%s%s", "",
                                getString(R.string.text_temperature),
                                String.format(Locale.getDefault(), standard, String.format(Locale.getDefault(), "%.1f°F", UnionMeterObject.celsius2Fahrenheit(value, df))));
                    } catch (NullPointerException e){
                        e.printStackTrace();
                    }

                } else {
                    // Any name other than "temp" is shown as humidity with no decimals, for
                    // example "45%".
                    df = new DecimalFormat("#");
                    descript = String.format(Locale.getDefault(), "%s%s%s", "",
                            getString(R.string.text_humidity),
                            String.format(Locale.getDefault(), standard, String.format(Locale.getDefault(), "%.0f%%", UnionMeterObject.string2Float(value, df))));
                }
                break;
        }

        setName(unionObject.getName() + "✚" + descript);
        return descript;
    }

    // Converts UTC seconds of the day and repeat days into local time text with day names
    String utc2Local(String value, String repeatDay) {
        String txt = "";
        String time = "";
        try {
            String[] array = BaseApplication.getContext().getResources()
                    .getStringArray(R.array.repeatLongType);

            int timerOfDayOfUtc8 = ((Integer.parseInt(value) + 24 * 3600 + WoUtils.getTimeZoneOffSecond()) % (24 * 3600));

            int hour = timerOfDayOfUtc8 / 3600;
            int minute = (timerOfDayOfUtc8 - hour * 3600) / 60;

            int dayCount = 0;

            boolean[] isRepeatDay = string2BooleanArray(repeatDay);
            isRepeatDay = WoUtils.getRepeatFromUtc0(isRepeatDay,Integer.parseInt(value));
            time = String.format("%02d:%02d,", hour, minute);
            String days = "";
            for (int i = 0; i < isRepeatDay.length; i++) {
                if (isRepeatDay[i]) {
                    dayCount++;
                    // (i+6)%7 shifts the index by one day, so repeat slot 0 uses the last entry of
                    // the array.
                    days += " " + array[(i+6) % 7];
                }
            }

            // No days means one time only, and all 7 days means every day.
            if (dayCount == 0) {
                txt = time + " " + getString(R.string.text_only_onces);
            } else if (dayCount > 6) {
                txt = time + " " + getString(R.string.every_day);
            } else {
                txt = time + days;
            }
        } catch (Exception e) {
            e.printStackTrace();
            txt = time;
        }
        return txt;
    }

    /**
     * Parses "true,false,..." into 7 flags. Null or text without a comma gives all false. More
     * than 7 parts throws ArrayIndexOutOfBoundsException.
     */
    boolean[] string2BooleanArray(String value) {
        if (value == null || !value.contains(",")) {

            boolean[] defaultBoolean = new boolean[7];
            return defaultBoolean;
        }

        String[] strRepeatDay = value.split(",");

        boolean[] repeatDay = new boolean[7];

        for (int i = 0; strRepeatDay != null && i < strRepeatDay.length;
             i++) {
            repeatDay[i] = strRepeatDay[i].equals("true") ? true : false;
        }
        return repeatDay;
    }

    /**
     * One named entry of a condition or action. Status and value are kept as strings.
     */
    public static class UnionConditionValue implements Serializable{
         String name;
         String status;
         String value;

        public UnionConditionValue(String name,String status) {
            this.name = name;
            this.status = status;
        }

        public UnionConditionValue(String name,String status, String value) {
            this.name = name;
            this.status = status;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * A JSONException is swallowed, so keys that fail to be added are simply absent.
         */
        public JSONObject getJSONObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", name);
                jsonObject.put("status", status);
                jsonObject.put("value", value);
            } catch (JSONException e) {
            }
            return jsonObject;
        }
    }
}
