package com.valvodor.remote.room;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class KeyMapConvert implements Serializable {

    /**
     * Serialises as key:startIndex:keyLength joined by ";", e.g. "1:0:4;2:4:6". The code bytes are
     * dropped.
     */
    public static String listToString(List<BasicRemoteItem.KeyMap> list) {
        // Null and empty lists both become "", which stringToList turns back into an empty list.
        if (list == null || list.size() == 0) {
            return "";
        }
        ListIterator<BasicRemoteItem.KeyMap> it = list.listIterator();
        StringBuilder keyTypeString = new StringBuilder();
        while (true) {
            BasicRemoteItem.KeyMap keyMap = it.next();
            keyTypeString.append(keyMap.key)
                    .append(":")
                    .append(keyMap.startIndex)
                    .append(":")
                    .append(keyMap.keyLength);
            if (!it.hasNext()) {
                return keyTypeString.toString();
            }
            keyTypeString.append(';');
        }
    }

    /**
     * Inverse of listToString; code stays an empty array on every entry.
     */
    public static List<BasicRemoteItem.KeyMap> stringToList(String listString) {
        List<BasicRemoteItem.KeyMap> list = new ArrayList<>();
        if (TextUtils.isEmpty(listString)) return list;
        String[] keyTypeStrings = listString.split(";");
        for (String s : keyTypeStrings) {
            // A segment with fewer than three parts throws ArrayIndexOutOfBoundsException, a
            // non-numeric index NumberFormatException.
            String[] keys = s.split(":");
            BasicRemoteItem.KeyMap keyMap = new BasicRemoteItem.KeyMap();
            keyMap.key = keys[0];
            keyMap.startIndex = Integer.parseInt(keys[1]);
            keyMap.keyLength = Integer.parseInt(keys[2]);
            list.add(keyMap);
        }
        return list;
    }

}
