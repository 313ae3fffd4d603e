package com.valvodor.switchbot.logger;

import android.util.Log;

import com.valvodor.switchbot.utils.WoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App log front end over android.util.Log. Logger.t(tag) gives a printer bound to one tag for the
 * chained d/i/json calls; the *AndInstal forms also hand the line to the crash/bug report logs.
 */
public class Logger {
    /**
     * Used when t() gets a null tag, and by the tag-less v/d/i calls.
     */
    private static final String DEFAULT_TAG = "WoLogger";

    public static Printer t(String tag) {
        return new Printer(tag == null ? DEFAULT_TAG : tag);
    }

    /** Printer bound to one tag: Logger.t(TAG).d(...). */
    public static final class Printer {
        private final String tag;

        private Printer(String tag) {
            this.tag = tag;
        }

        public void d(String message) {
            // String.valueOf turns a null message into "null"; Log would reject a null message.
            Log.d(tag, String.valueOf(message));
        }

        public void i(String message) {
            Log.i(tag, String.valueOf(message));
        }

        public void json(String json) {
            Log.d(tag, formatJson(json));
        }
    }

    public static void v(String message) {
        Log.v(DEFAULT_TAG, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(DEFAULT_TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(DEFAULT_TAG, String.valueOf(message));
    }

    public static void d(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, Object message) {
        Log.i(tag, String.valueOf(message));
    }

    /** e.g. i(TAG, "Init Ring CheckBox : ", 90) logs "Init Ring CheckBox : 90". */
    public static void i(String tag, String message, Object value) {
        // String concatenation already turns a null message or value into "null".
        Log.i(tag, message + value);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable tr) {
        Log.e(tag, String.valueOf(message), tr);
    }

    public static void dAndInstal(String tag, String message) {
        Log.d(tag, String.valueOf(message));
        // Goes to the report logs prefixed with the tag, e.g. tag "Scan" and "started" give "Scan:
        // started".
        WoUtils.logInstalBugAndFirebase(tag + ": " + message);
    }

    public static void iAndInstal(String tag, String message) {
        Log.i(tag, String.valueOf(message));
        WoUtils.logInstalBugAndFirebase(tag + ": " + message);
    }

    /**
     * Pretty-prints a JSON object or array with a two-space indent. Anything else is returned as
     * given, including text that only starts with a brace.
     */
    private static String formatJson(String json) {
        if (json == null) {
            return "null";
        }
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(2);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(2);
            }
        } catch (JSONException e) {
            // not JSON: logged as it is
        }
        // Returns the untrimmed input, so non-JSON text keeps its whitespace.
        return json;
    }
}
