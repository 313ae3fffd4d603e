package com.valvodor.remote.deviceroom;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * There is no null check here. Gson turns a null list into "null" and reads a null or empty string
 * back as null.
 */
public class StringListConVerter {

    /**
     * @param value json to list
     */
    @TypeConverter
    public static ArrayList<String> fromString(String value) {
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * @param list to json
     * @return string
     */
    @TypeConverter
    public static String fromArrayLisr(ArrayList<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
