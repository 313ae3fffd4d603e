package com.weldaza.remote.room;

import android.arch.persistence.room.TypeConverter;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Room converter between the KeyMap list and its text column.
 */
public class KeyMapConvert implements Serializable {
    @TypeConverter
    public static String listToString(List<BasicRemoteItem.KeyMap> list) {
        // Null and empty both become "", which stringToList reads back as an empty list.
        if (list == null||list.size()==0) return "";
        ListIterator<BasicRemoteItem.KeyMap> iterator= list.listIterator();
        StringBuilder sb = new StringBuilder();
        // Joins entries with ';' and no trailing separator, e.g. two keys give "0:0:4;1:4:4".
        while (true){
            BasicRemoteItem.KeyMap item =iterator.next();
            sb.append(item.key)
                    .append(":")
                    .append(item.startIndex)
                    .append(":")
                    .append(item.keyLength);
            if (iterator.hasNext()){
                sb.append(';');
            }else {
                return sb.toString();
            }
        }
    }

    @TypeConverter
    public static List<BasicRemoteItem.KeyMap> stringToList(String data) {
        // Inverse of listToString; the code bytes are not restored and stay empty.
        ArrayList<BasicRemoteItem.KeyMap> result = new ArrayList<>();
        if (TextUtils.isEmpty(data)) return result;
        String[] keyStringArray = data.split(";");
        for (String keyItem:keyStringArray){
            // Each entry needs three ':'-separated integers, otherwise parsing or indexing throws.
            String[] temp =keyItem.split(":");
            BasicRemoteItem.KeyMap keyMap =new BasicRemoteItem.KeyMap();
            keyMap.key=Integer.parseInt(temp[0]);
            keyMap.startIndex=Integer.parseInt(temp[1]);
            keyMap.keyLength=Integer.parseInt(temp[2]);
            result.add(keyMap);
        }
        return result;
    }
}
