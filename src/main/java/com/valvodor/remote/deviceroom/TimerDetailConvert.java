package com.valvodor.remote.deviceroom;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class TimerDetailConvert implements Serializable {
    public TimerDetailConvert() {

    }

    /**
     * Despite the name, this turns the list into JSON. Null gives null, and an empty list gives
     * "[]".
     */
    @TypeConverter
    public static String stringToTimerDetailList(List<TimerDetail> list) {
        if (null == list) {
            return null;
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        Type type = new TypeToken<List<TimerDetail>>() {
        }.getType();
        String json = gson.toJson(list, type);
        return json;
    }

    /**
     * Parses JSON back into a list. Null gives null, and malformed text makes Gson throw.
     */
    @TypeConverter
    public static List<TimerDetail> timerDetailListToString(String str) {
        if (null == str) {
            return null;
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        Type type = new TypeToken<List<TimerDetail>>() {
        }.getType();
        List<TimerDetail> ret = gson.fromJson(str, type);
        return ret;
    }
}
