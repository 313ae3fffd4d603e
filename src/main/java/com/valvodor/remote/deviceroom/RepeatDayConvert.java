package com.valvodor.remote.deviceroom;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores repeat days as a JSON array text column, for example [1,3,5]. A null value maps to SQL
 * NULL in both directions.
 */
public class RepeatDayConvert implements Serializable {

    @TypeConverter
    public static String stringToRepeatDayConvertList(List<Integer> list) {
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        String json = gson.toJson(list, type);
        return json;
    }

    @TypeConverter
    public static List<Integer> repeatDayConvertListToString(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        // Malformed JSON makes Gson throw, so bad stored text fails at read time.
        List<Integer> List = gson.fromJson(jsonString, type);
        return List;
    }
}
