package com.weldaza.remote.deviceroom;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converter that stores a timer-detail list as Gson JSON text in a single column.
 */
public class TimerDetailConvert implements Serializable {

    /**
     * TypeConverter is used for converting complex type into type which can be store into SQLite.
     */
    @TypeConverter
    public static String stringToTimerDetailList(List<TimerDetail> timerDetailList) {
        // Null stays null in both directions, so a NULL column and a null list map to each other.
        // An empty list becomes "[]" instead.
        if (timerDetailList == null) {
            return (null);
        }
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds TimerDetail objects and not
        // untyped maps.
        Type type = new TypeToken<List<TimerDetail>>() {
        }.getType();
        String json = gson.toJson(timerDetailList, type);
        return json;
    }

    @TypeConverter
    public static List<TimerDetail> timerDetailListToString(String timerDetailData) {
        if (timerDetailData == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<TimerDetail>>() {
        }.getType();
        // Malformed JSON makes Gson throw here, which aborts the whole query that reads the row.
        List<TimerDetail> scorelist = gson.fromJson(timerDetailData, type);
        return scorelist;
    }
}
