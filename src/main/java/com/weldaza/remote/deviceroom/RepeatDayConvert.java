package com.weldaza.remote.deviceroom;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converters that store a List<Integer> as a JSON array string, for example [1, 3, 5]
 * becomes "[1,3,5]".
 */
public class RepeatDayConvert implements Serializable {
    @TypeConverter
    public static String stringToRepeatDayConvertList(List<Integer> list) {
        // A null list is stored as SQL NULL rather than the string "null", so it reads back as
        // null.
        if (list == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<Integer>>() {
            }.getType();
            String json = gson.toJson(list, type);
            return json;
        }
    }

    @TypeConverter
    public static List<Integer> repeatDayConvertListToString(String string) {
        // An empty list round-trips as "[]" while a null column stays null. Text that is not a
        // JSON integer array makes Gson throw.
        if (string == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<Integer>>() {
            }.getType();
            List<Integer> list = gson.fromJson(string, type);
            return list;
        }
    }
}
