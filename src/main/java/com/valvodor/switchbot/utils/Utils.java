package com.valvodor.switchbot.utils;

/** Small text checks. */
public class Utils {

    /** True when every character is printable ASCII (space to '~'); null is not. */
    public static boolean isAsciiPrintable(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            // This accepts 32 (space) to 126 ('~'), so tabs and line breaks fail. An empty string
            // passes.
            if (ch < 32 || ch >= 127) {
                return false;
            }
        }
        return true;
    }
}
