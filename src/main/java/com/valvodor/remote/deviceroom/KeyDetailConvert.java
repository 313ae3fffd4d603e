package com.valvodor.remote.deviceroom;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class KeyDetailConvert implements Serializable {
    /**
     * A null list maps to null, not to the JSON "null" or "[]". This keeps null round-tripping
     * through stringToList.
     */
    public static String listToString(List<RemoteDeviceItem.KeyDetail> dataList) {
        if (dataList == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<TimerDetail>>(){}.getType();
        String json = gson.toJson(dataList, type);
        return json;
    }


    /**
     * A null input returns null. Otherwise Gson rebuilds the list of KeyDetail from the JSON text.
     */
    public static List<RemoteDeviceItem.KeyDetail> stringToList(String data) {
        if (data == null) {
            return null;
        }

        Gson gson = new Gson();
        Type type = new TypeToken<List< RemoteDeviceItem.KeyDetail >>() {}.getType();
        List<RemoteDeviceItem.KeyDetail> dataList = gson.fromJson(data, type);
        return dataList;
    }
}
