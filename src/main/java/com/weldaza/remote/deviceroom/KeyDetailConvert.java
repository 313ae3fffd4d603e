package com.weldaza.remote.deviceroom;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldaza.remote.deviceroom.RemoteDeviceItem.KeyDetail;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converter pair that stores a KeyDetail list as one JSON text column and reads it back;
 * a null list maps to a null column and back.
 */
public class KeyDetailConvert implements Serializable {
    @TypeConverter
    public static String listToString(List<KeyDetail> keyDetails) {
        if (keyDetails == null) {
            return null;
        }
        Gson gson = new Gson();
        // This token names TimerDetail while the values are KeyDetail, so the written JSON follows
        // the token's element type rather than the declared list type.
        Type type = new TypeToken<List<TimerDetail>>() {
        }.getType();
        String json = gson.toJson(keyDetails, type);
        return json;
    }

    @TypeConverter
    public static List<KeyDetail> stringToList(String keyDetailsString) {
        // A null column yields a null list, not an empty one, so callers must check for null.
        if (keyDetailsString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<KeyDetail>>() {
        }.getType();
        List<KeyDetail> keyDetailList = gson.fromJson(keyDetailsString, type);
        return keyDetailList;
    }
}
