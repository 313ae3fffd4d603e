/*
 * Static helpers for an Android app that talks to BLE and Wi-Fi devices. They build command frames
 * as text or bytes, with hex length fields and checksums, and convert between bytes, hex, bit
 * arrays and strings. They also turn remote button ids into localized labels. versionCheck runs
 * the firmware update flow through AnyVersion: it reads the locally stored versions once, parses
 * the server's version JSON (queuing BLE firmware downloads while it parses), and writes newer
 * versions back through LocalData. syncLocal2Db matches the cloud device list against LocalData
 * and the Room device table, and removes locally bound hubs, plugs and meters that the cloud no
 * longer reports. The class has no state of its own: persistent data goes through LocalData,
 * SPUtils, SharedPreferences, KeyStoreManager and the Room databases, and time-zone offsets
 * computed here rotate weekly repeat flags between local time and UTC.
 */
package com.valvodor.switchbot.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.app.ActivityCompat;
import androidx.core.os.ConfigurationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.instabug.library.logging.InstabugLog;
import com.valvodor.remote.bean.AIR;
import com.valvodor.remote.deviceroom.ExecuteRecordItem;
import com.valvodor.remote.deviceroom.RecordActionItem;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.remote.room.KeyNameItem;
import com.valvodor.remote.room.appDb.RoomAppDatabase;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.PreferenceActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.anyversion.AnyVersion;
import com.valvodor.switchbot.anyversion.Callback;
import com.valvodor.switchbot.anyversion.Downloads;
import com.valvodor.switchbot.anyversion.InstallCallback;
import com.valvodor.switchbot.anyversion.NotifyStyle;
import com.valvodor.switchbot.anyversion.Version;
import com.valvodor.switchbot.anyversion.VersionParser;
import com.valvodor.switchbot.aws.AppHelper;
import com.valvodor.switchbot.excutelog.bean.DeviceItemBean;
import com.valvodor.switchbot.excutelog.bean.ResponseBean;
import com.valvodor.switchbot.excutelog.https.HttpClient;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newPreferenceActivity;
import com.thz.keystorehelper.KeyStoreManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WoUtils {
    private static final String TAG = "Utils";
    public static final String SPLIT_STRING_STRING = ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR";
    /** "type" values of the JSON messages a device sends back over BLE. */
    public static final String CMD_WIFI_OTA_START = "wifi_ota_start";
    public static final String CMD_WIFI_OTA_RES = "wifi_ota_res";
    public static final String CMD_NET_UPDATE_CONFIRM = "net_update_confirm";
    public static final String CMD_NET_STATUS = "net_status";

    /**
     * The status byte of a device reply when it is OK (1), otherwise its negative (0 for an empty
     * reply), so a result above 0 means success.
     */
    public static int BleResponsIsOk(byte[] res) {
        // A null or empty reply gives 0, so a caller that tests for a result above 0 treats it as
        // a failure, just like an error status.
        if (res == null || res.length == 0) {
            return 0;
        }
        // Masking with 0xFF reads the byte as unsigned. A first byte of 0x05 gives -5 and 0xFF
        // gives -255, not +1. A first byte of exactly 1 is the only input that returns a positive
        // value.
        int status = res[0] & 0xFF;
        return status == 1 ? status : -status;
    }

    /**
     * Divides by the display density and rounds to the nearest integer: with density 2.0, 45 px
     * gives Math.round(22.5) = 23. Negative values are returned unchanged, without scaling.
     */
    public static int pixelToDp(Context context, int value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (value >= 0) ? Math.round(value / scale) : value;
    }

    /**
     * Multiplies by the display density and rounds: with density 2.75, 10 dp gives 27.5, which
     * rounds to 28 px. Negative values are returned unchanged.
     */
    public static int dpToPixel(Context context, int value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (value >= 0) ? Math.round(value * scale) : value;
    }
    /**
     * Rounds to the given number of decimal places using the decimal text the float prints as, not
     * its exact binary value.
     */
    public static float roundToFloat(float f, int places) {
        // Float.toString gives the shortest decimal that identifies the float. new
        // BigDecimal(float) would keep the full binary expansion instead: 2.675f is stored as
        // 2.67499995..., so with places 2 it would round down to 2.67 rather than to 2.68 as it
        // does here.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(f));
        // ROUND_HALF_UP sends ties away from zero, so -1.245 with places 2 becomes -1.25. The
        // value is converted back to float, so the result is the nearest float to that decimal,
        // not the decimal itself.
        return bigDecimal.setScale(places, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Returns true only when the package has a launch intent and starting it does not throw
     * ActivityNotFoundException.
     */
    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            // getLaunchIntentForPackage gives null when the package is not installed or has no
            // launcher activity, so this path reports false without trying to start anything.
            if (i == null) {
                return false;
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Always opens the store listing for packageName and never launches the app itself. The market
     * scheme is tried first, for a store app to handle.
     */
    public static void openAppOr2Play(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            // If no activity handles the market scheme, the same listing is opened as a web page.
            // If nothing handles that either, the second ActivityNotFoundException reaches the
            // caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Printable ASCII runs from 32 (space) to 126 ('~'). DEL (127) and all control characters are
     * excluded.
     */
    public static boolean isAsciiPrintable(char ch) {
        return ch >= 32 && ch < 127;
    }

    /**
     * Accepts every char up to and including 127, control characters and DEL too, so this is a
     * 7-bit test and not a printability test. An empty string returns true; null throws
     * NullPointerException.
     */
    public static boolean isAllASCII(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) > 127) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stricter than the char overload because space characters are rejected too: "ab c" fails
     * while "a_b" passes. Null gives false, and an empty string gives true because the loop never
     * runs.
     */
    public static boolean isAsciiPrintable(String str) {
        if (str == null) {
            return false;
        }
        int sz = str.length();
        for (int i = 0; i < sz; i++) {
            // Inside the printable range 32..126, isSpaceChar only matches the ordinary space, so
            // this second test adds exactly one rejected character.
            if (!isAsciiPrintable(str.charAt(i)) || isSpaceChar(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns upper-case hex with two characters per byte and no separators: {0x0A, (byte)0xFF}
     * gives "0AFF". Null or empty input returns null, not "", so a caller that takes the length of
     * the result must pass at least one byte.
     */
    public static String bytesToHexStringWithoutBlank(byte[] bytes) {
        StringBuilder builder = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // & 0xFF widens the signed byte without sign extension. Without it, (byte)0xFF would
            // print as ffffffff.
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // toHexString drops leading zeros, so values below 16 get one '0' in front to keep the
            // width at two characters.
            if (hv.length() < 2) {
                builder.append(0);
            }
            builder.append(hv);
        }
        return builder.toString().toUpperCase();
    }

    /**
     * Writes big-endian, which is ByteBuffer's default order: 1L gives seven 0x00 bytes followed
     * by 0x01. The absolute putLong leaves the position at 0, and array() returns the whole 8-byte
     * backing array either way.
     */
    public static byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.putLong(0, x);
        return buffer.array();
    }

    /**
     * Reads big-endian, as longToBytes writes. The input must be exactly 8 bytes long. More than 8
     * makes put throw BufferOverflowException. Fewer leaves too few bytes after flip, and getLong
     * throws BufferUnderflowException.
     */
    public static long bytesToLong(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.put(bytes, 0, bytes.length);
        // flip sets the limit to the number of bytes written and moves the position back to 0.
        // Without it, getLong would start reading at position 8 and underflow.
        buffer.flip();//need flip
        return buffer.getLong();
    }

    /**
     * The return type is long, but the value is a signed 32-bit int widened to long:
     * {0xFF,0xFF,0xFF,0xFF} gives -1, not 4294967295. Exactly 4 bytes are required, for the same
     * buffer reasons as in bytesToLong.
     */
    public static long bytesToInt(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.put(bytes, 0, bytes.length);
        buffer.flip();//need flip
        return buffer.getInt();
    }

    /**
     * Returns the provider's last known fix and never asks for a new one, so the result can be
     * old, or null even when permission is granted. Null is also returned when locationManager is
     * null, when no enabled provider is found, or when neither location permission is granted.
     */
    public static Location getLocation(Context context, LocationManager locationManager) {
        Criteria criteria = new Criteria();
        criteria.setSpeedAccuracy(0x00000003);//非常高
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(true);//要求海拔
        criteria.setBearingRequired(true);//要求方位
        criteria.setSpeedRequired(true);//要求速度
        if (locationManager != null) {
            // enabledOnly true limits the choice to providers that are currently switched on.
            String provider = locationManager.getBestProvider(criteria, true);
            if (provider != null) {
                Logger.i(TAG, "provider:" + provider);
                // One of the two permissions is enough. getLastKnownLocation throws
                // SecurityException without either, so returning null here keeps that exception
                // from reaching the caller.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
                return locationManager.getLastKnownLocation(provider);
            } else {
                Logger.i(TAG, "provider为空");
            }
        }
        return null;
    }

    /**
     * True when either the GPS or the network provider is enabled. The two checks sit in separate
     * try blocks, so a failing GPS check still lets the network check run. Only a failure in the
     * first block is also sent to Instabug and Crashlytics.
     */
    public static boolean checkLocationService() {
        boolean gps_enabled = false;
        boolean network_enabled = false;
        LocationManager lm = null;
        try {
            // Uses the application context from BaseApplication, so BaseApplication must already
            // be set up when this runs.
            lm = (LocationManager) BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            logInstalBugAndFirebase("checkLocationService Error:" + ex.getMessage());
        }
        try {
            if (lm != null) {
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (gps_enabled || network_enabled) {
            return true;
        }
        return false;

    }

    /**
     * Reads two characters per byte, high nibble first: "0AFF" gives {0x0A, (byte)0xFF}, and hex
     * letters can be in either case. The length must be even. With an odd length, the last pass
     * reads charAt(len) and throws StringIndexOutOfBoundsException. Characters that are not hex
     * digits are not rejected: Character.digit returns -1 for them and a byte is still computed
     * from that.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Shifting the high digit left by 4 and adding the low digit gives a value from 0 to
            // 255, which the cast folds into the signed byte range. For example, 0xFF becomes -1.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Width in pixels from the metrics of the activity's default display. Use pixelToDp if a dp
     * value is needed.
     */
    public static int GetWindowWidth(Activity context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Height in pixels, read the same way as GetWindowWidth.
     */
    public static int GetWindowHeight(Activity context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Character.isSpaceChar matches Unicode space, line and paragraph separators, including the
     * no-break space U+00A0. It does not match tab or newline.
     */
    public static boolean isSpaceChar(char ch) {
        return Character.isSpaceChar(ch);
    }

    /**
     * Builds the Base64 text form of a device command. Four header bytes go in front of the
     * payload, the result is Base64 encoded, and a text head, a hex length and a checksum over the
     * Base64 characters are added. For payload {0x57}, seq 1 and appID 2, the raw bytes 00 00 01
     * 02 57 encode to "AAABAlc=", so the length field is "00a".
     */
    public static String formatPayload(byte[] payload, String devMac, int seq, int appID, String identifier) {
        String format;
        // The header is two zero bytes, then seq and appID, each cut to its low 8 bits by the
        // cast: seq 257 is sent as 1.
        byte[] headBytes = {(byte) 0x00, (byte) 0x00, (byte) seq, (byte) appID};
        byte[] addResultBytes = ArrayUtils.addAll(headBytes, payload);
        try {
            // Logging sits in its own try block so that a failure there cannot stop the command
            // from being built.
            Logger.i("format", bytesToHexStringWithoutBlank(addResultBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the command
        // string.
        byte[] base64encodeBytes = Base64.encode(addResultBytes, Base64.NO_WRAP);
        String encodeString = new String(base64encodeBytes);

        //追加校验和
        int pkgLen = encodeString.length();
        // The length field is the number of Base64 characters plus 2. Five raw bytes encode to 8
        // characters, so pkgLen is 10.
        pkgLen += 2;
        int checksum = 0;

        // The checksum is taken over the Base64 ASCII bytes, not the raw bytes, and is masked
        // after every addition so it stays between 0 and 255. For "AAABAlc=", the character codes
        // add up to 594, and 594 & 0xFF = 82, which is 0x52.
        for (byte b : base64encodeBytes) {
            checksum += (b);
            checksum = checksum & 0xFF;
        }

        // The length is written in lower-case hex padded to three digits: 10 becomes "00a".
        // leftPad never truncates, so lengths above 0xFFF would take four digits.
        String pStr = Integer.toString(pkgLen, 16); //转换为16进制的字符串
        String pStr2 = StringUtils.leftPad(pStr, 3, "0");

        // Layout: "CMD " + identifier + "01" + devMac + three-digit length + space + Base64 text +
        // checksum hex. The "01" is Integer.toString(1, 16) padded to two characters, and
        // formatBytePayload puts "02" in the same place. devMac is inserted exactly as passed in,
        // colons included.
        format = "CMD " + identifier + StringUtils.leftPad(Integer.toString(1, 16), 2, "0")
                + devMac + pStr2 + " " + encodeString + SimpleUtils.byteToHex((byte) checksum);

        return format;
    }

    /**
     * Binary version of formatPayload. The header and payload bytes follow an ASCII head directly
     * instead of being Base64 encoded, and the checksum covers those raw bytes.
     */
    public static byte[] formatBytePayload(byte[] payload, String devMac, int seq, int appID, String identifier) {
        byte[] headBytes = {(byte) 0x00, (byte) 0x00, (byte) seq, (byte) appID};
        byte[] resultBytes = ArrayUtils.addAll(headBytes, payload);
        int checkNum = 0;

        // Adding signed bytes and masking gives the same result as an unsigned sum mod 256. For 00
        // 00 01 02 FF, the running sum is 3, then 3 + (-1) = 2, which equals (1 + 2 + 255) mod
        // 256.
        for (byte b : resultBytes) {
            checkNum += (b);
            checkNum = checkNum & 0xFF;
        }
        // The length counts the raw bytes plus 2 and is upper-cased, unlike in formatPayload. A
        // 4-byte header plus a 3-byte payload is 7 bytes, giving 9 and the text "009".
        int lengthAll = resultBytes.length + 2;
        String pStr = Integer.toString(lengthAll, 16).toUpperCase();
        String pStr2 = StringUtils.leftPad(pStr, 3, "0");
        String formatHead = "CMD " + identifier + StringUtils.leftPad(Integer.toString(2, 16), 2, "0")
                + devMac + pStr2 + " ";

        // string2ByteArray keeps only the low byte of each char, so identifier and devMac must be
        // plain ASCII for the head to be sent intact.
        resultBytes = ArrayUtils.addAll(string2ByteArray(formatHead), resultBytes);
        // The final array is the text head, then the raw bytes, then the checksum byte, then one
        // 0x00 byte.
        resultBytes = ArrayUtils.add(resultBytes, (byte) checkNum);
        //结尾byte
        resultBytes = ArrayUtils.add(resultBytes, (byte) 0);
        return resultBytes;
    }

    /**
     * Builds a hex text command of the form "BCD " + cmdType + "01" + hubSn + length + space +
     * address + payload hex. For a 2-byte payload, the payload hex is 4 characters, so the length
     * field is 4 + 14 = 18, written "012".
     */
    public static String formatBcdCommand(String cmdType, String hubSn, String devMac, String hubDevType, boolean local, byte[] payload) {
        String header = "BCD " + cmdType + "01" + hubSn;
        try {
            // The payload must not be empty. bytesToHexStringWithoutBlank returns null for an
            // empty or null array, and the length call on the next line then throws
            // NullPointerException, which reaches the caller through the catch below.
            String payloadString = bytesToHexStringWithoutBlank(payload);
            // The length field is the payload's hex character count plus 14, in lower-case hex
            // padded to three digits.
            String lenString = Integer.toString((14 + payloadString.length()), 16);
            lenString = StringUtils.leftPad(lenString, 3, "0");
            // When local is true, the address is the device type code in lower-case hex without
            // padding (WoLink gives "4c", an unknown type gives the single character "1") followed
            // by the MAC with its colons removed. Otherwise the fixed text "02FFFFFFFFFFFF" goes
            // in the same place.
            if (local) {
                header += lenString + " " + Integer.toHexString(getDeviceTypeNumber(hubDevType)) + devMac.replace(":", "") + payloadString;
            } else {
                header += lenString + " 02" + "FFFFFFFFFFFF" + payloadString;
            }
            return header;

        } catch (Exception e) {
            // Every exception goes to the caller unchanged, including the NullPointerException
            // that getDeviceTypeNumber throws for a null hubDevType.
            throw e;
        }
    }

    /**
     * Same layout and length rule as formatBcdCommand, with "ACTH " in place of "BCD ". If the
     * frame format changes, the two methods must change together.
     */
    public static String formatActlCommand(String cmdType, String hubSn, String devMac, String hubDevType, boolean local, byte[] payload) {
        String actlPerfix = "ACTH";
        String header = actlPerfix + " " + cmdType + "01" + hubSn;
        try {
            String payloadString = bytesToHexStringWithoutBlank(payload);
            String lenString = Integer.toString((14 + payloadString.length()), 16);
            lenString = StringUtils.leftPad(lenString, 3, "0");
            if (local) {
                header += lenString + " " + Integer.toHexString(getDeviceTypeNumber(hubDevType)) + devMac.replace(":", "") + payloadString;
            } else {
                header += lenString + " 02" + "FFFFFFFFFFFF" + payloadString;
            }
            return header;

        } catch (Exception e) {
            throw e;
        }


    }

    /**
     * Maps a hub type name to its one-byte code. Names not listed, including other spellings or
     * capitalizations, give 1, and a null name throws NullPointerException in the string switch.
     * All listed codes are below 128, so the callers' Integer.toHexString prints them without sign
     * extension.
     */
    private static Byte getDeviceTypeNumber(String type) {
        int ret = 1;
        switch (type) {
            case "WoLink":
                ret = 76;
                break;
            case "WoLinkMini":
                ret = 109;
                break;
            case "WoLinkPlus":
                ret = 80;
                break;
            case "WoFan":
                ret = 102;
                break;
            case "WoHumi":
                ret = 101;
                break;
        }
        return (byte) ret;
    }

    /**
     * Builds the text frame "TCD " + cmdType + "02" + devMac + length + space + command. The
     * command is "WIFI <type>", or "WIFI <type> <payload>" when payload is not empty.
     * TextUtils.isEmpty treats a null payload as empty.
     */
    public static String formatTcpCommand(String cmdType, String devMac, String wifiCommandType, String payload) {
        String cmdString;
        if (TextUtils.isEmpty(payload)) {
            cmdString = "WIFI " + wifiCommandType;
        } else {
            cmdString = "WIFI " + wifiCommandType + " " + payload;
        }
        byte[] resultPayload = new byte[0];
        try {
            // The length counts UTF-8 bytes, not chars: "WIFI scan" is 9 bytes and is written
            // "009", while each non-ASCII char adds two to four bytes. Every Java platform must
            // support UTF-8, so the catch is not expected to run. If it did, the length field
            // would be "000".
            resultPayload = cmdString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The length is lower-case hex padded to three digits. Like the other builders, leftPad
        // never shortens a longer value.
        String pStr2 = StringUtils.leftPad(Integer.toString(resultPayload.length, 16), 3, "0");

        return "TCD " + cmdType + StringUtils.leftPad(Integer.toString(2, 16), 2, "0")
                + devMac + pStr2 + " " + cmdString;
    }

    /**
     * Applies the locale stored at index in PreferenceActivity.LOCALES to the application's
     * resources and to the given context's resources.
     */
    public static void changeLanguage(Context context, int index) {

        // Index 0 and out-of-range indexes change nothing. The upper bound comes from
        // newPreferenceActivity.LOCALES, but the locale is read from PreferenceActivity.LOCALES,
        // so every index valid for the first array must also be valid for the second. Only
        // NullPointerException is caught here.
        if (index > 0 && index < newPreferenceActivity.LOCALES.length) {
            try {
                Locale locale;
                Resources resources = context.getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config = resources.getConfiguration();
                locale = PreferenceActivity.LOCALES[index];
                // setLocale changes the Configuration object that getResources returned. The
                // updateConfiguration calls then apply it to the application's and this context's
                // Resources, so strings loaded from either afterwards use the new locale.
                config.setLocale(locale);
                BaseApplication.getContext().createConfigurationContext(config);
                BaseApplication.getContext().getResources().updateConfiguration(config,dm);
                context.getApplicationContext().createConfigurationContext(config);
                context.createConfigurationContext(config);
                context.getResources().updateConfiguration(config, dm);
                resources.updateConfiguration(config, dm);
            } catch (NullPointerException exception) {
                exception.printStackTrace();
                Logger.e(TAG, "setting local fail");
            }
        }

    }

    /**
     * Returns a Locale.toString value such as "en_US", not a bare country code, taken from the
     * system locale first. The context's locale is used only if that string is empty. The result
     * is never null.
     */
    public static String getCountry(Context context) {
        String country = getLocale().toString();
        if (TextUtils.isEmpty(country)) {
            country = context.getResources().getConfiguration().locale.toString();
        }

        if (TextUtils.isEmpty(country)) {
            country = "";
        }
        return country;
    }

    /**
     * 获取系统语言
     *
     * @return Locale
     */
    public static Locale getLocale() {
        // Reads the first entry of the system Resources' locale list, which is the device language
        // setting, not a locale applied inside the app by changeLanguage. If that lookup throws,
        // the JVM default locale is returned.
        Locale sysLocale;
        try {
            sysLocale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        } catch (Exception e) {
            sysLocale = Locale.getDefault();
        }
        return sysLocale;
    }

    /**
     * Logs "ble_action" when ble is true, otherwise "iot_action", with actionType and deviceType.
     * Any exception is printed and dropped, so analytics cannot interrupt the action being
     * reported.
     */
    public static void addActionFirebaseEvent(boolean ble, int actionType, boolean success, String deviceType) {
        try {
            String EVENT_NAME = "iot_action";
            if (ble) {
                EVENT_NAME = "ble_action";
            }
            Bundle bundle = new Bundle();
            bundle.putInt("actionType", actionType);
            // The success flag is stored as 1 or 0 under the key "isMesh".
            bundle.putInt("isMesh", (success ? 1 : 0));
            bundle.putString("deviceType", deviceType);
            BaseApplication.Instance().getFirebaseAnalytics().logEvent(EVENT_NAME, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Result counterpart of addActionFirebaseEvent: "ble_result" or "iot_result", with the same
     * keys plus the integer status.
     */
    public static void addActionResultFirebaseEvent(boolean ble, int actionType, boolean success, String deviceType, int status) {
        try {
            String EVENT_NAME = "iot_result";
            if (ble) {
                EVENT_NAME = "ble_result";
            }
            Bundle bundle = new Bundle();
            bundle.putInt("actionType", actionType);
            bundle.putInt("isMesh", (success ? 1 : 0));
            bundle.putInt("status", status);
            bundle.putString("deviceType", deviceType);
            BaseApplication.Instance().getFirebaseAnalytics().logEvent(EVENT_NAME, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the user property "autoLogInStatus" to the text "true" or "false". Failures are printed
     * and dropped.
     */
    public static void addAutoLoginResultFirebaseEvent(boolean status) {
        try {
            BaseApplication.Instance().getFirebaseAnalytics().setUserProperty("autoLogInStatus", "" + status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no try block, unlike the other logging helpers, so an exception from Crashlytics reaches
     * the caller.
     */
    public static void logExcptionToFirebase(Exception ex) {
        FirebaseCrashlytics.getInstance().recordException(ex);
    }
    /**
     * Sends the same line to Instabug's info log and then to the Crashlytics log. If the Instabug
     * call throws, the Crashlytics line is skipped as well and the exception is only printed.
     */
    public static void logInstalBugAndFirebase(String message){
        try{
            InstabugLog.i(message);
            FirebaseCrashlytics.getInstance().log(message);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Tells whether firmware of the given type and version is already available, either bundled in
     * the app or downloaded earlier. versionCheck uses this to avoid downloading a version twice.
     */
    public static boolean isRawPackExist(String deviceType, int version) {
        Context context = BaseApplication.getContext();
        boolean ret = false;
        File file = null;
        int val = 0;
        switch (deviceType) {
            case "WoHand":
                // Each branch builds two candidates. One is a file in getFilesDir, named by
                // formatting the type's firmware string resource with version. The other is a raw
                // resource named "<type>_app_v<version>", for example "wohand_app_v12" for version
                // 12.
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wohand_firmware, version));
                val = context.getResources().getIdentifier("wohand_app_v" + version, "raw", BaseApplication.getContext().getPackageName());
                break;
            case "WoButton":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wobutton_firmware, version));
                val = context.getResources().getIdentifier("wobutton_app_v" + version, "raw", BaseApplication.getContext().getPackageName());
                break;
            case "WoLink":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wolink_firmware, version));
                val = context.getResources().getIdentifier("wolink_app_v" + version, "raw", BaseApplication.getContext().getPackageName());
                break;
            case "WoLinkPlus":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wolinkplus_firmware, version));
                val = context.getResources().getIdentifier("wolinkplus_app_v" + version, "raw", BaseApplication.getContext().getPackageName());
                break;
            case "WoLinkMini":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wolinkmini_firmware, version));
                val = context.getResources().getIdentifier("wolinkmini_app_v" + version, "raw", BaseApplication.getContext().getPackageName());
                break;
            case "WoFan":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wofan_firmware, version));
                val = context.getResources().getIdentifier("wofan_app_v" + version, "raw", BaseApplication.getContext().getPackageName());
                break;
            case "WoCurtain":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wocurtain_firmware, version));
                val = context.getResources().getIdentifier("wocurtain_app_v" + version, "raw", BaseApplication.getContext().getPackageName());
                break;
            case "WoMeter":
                file = new File(BaseApplication.getContext().getFilesDir(), context.getResources().getString(R.string.wometer_firmware, version));
                val = context.getResources().getIdentifier("wometer_app_v" + version, "raw", BaseApplication.getContext().getPackageName());
                break;
        }
        // getIdentifier returns 0 when no such raw resource is bundled, so either a bundled
        // resource or an existing downloaded file is enough. An unlisted type leaves file null and
        // val 0, so it always returns false.
        if (val > 0 || (file != null && file.exists())) {
            ret = true;
        }
        return ret;
    }

    /**
     * 検査。バージョンが変化すればローカルファイルに保存する。
     *
     * @param context  Activity
     * @param url      AnyVersionの中のurl。Otaのバージョン情報が記録されているファイルがサーバーに保存されているurl。
     * @param isDebug  デバッグモード
     * @param callback デバッグ時のログ通知
     */
    public static void versionCheck(Context context, String url, boolean isDebug, final MainCallback callback) {
        int currentVer = 0;
        PackageInfo info = null;
        final boolean isDebugMode = isDebug;
        try {
            // versionCode stays 0 if the package lookup fails. It is only used in the log line
            // below.
            info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            currentVer = info.versionCode;
        }
        // Each local version is read once, here. The callbacks below compare against these values,
        // not against anything saved later during the same check. These keys must match the ones
        // passed to saveLocalVersion below exactly, including the "WoLinkPlus_WiFI" spelling.
        final int localwohandver = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion("WoHand", isDebugMode);
        final int localwobuttonver = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion("WoButton", isDebugMode);
        final int localwolinkver = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion("WoLink", isDebugMode);
        final int localwolinkwifiver = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion("WoLink_WiFi", isDebugMode);
        final int localwofanver = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion("WoFan", isDebugMode);
        final int localwofanwifiver = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion("WoFan_WiFi", isDebugMode);
        final int localwolinkPlusver = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion("WoLinkPlus", isDebugMode);
        final int localwolinkPluswifiver = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion("WoLinkPlus_WiFI", isDebugMode);
        final int localWoLinkMinicode = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion("WoLinkMini", isDebugMode);
        final int localWoLinkMiniwifiver = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion("WoLinkMini_WiFi", isDebugMode);
        final int localWoPlugVersion = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion("WoPlug", isDebugMode);
        final int localWoMeterVersion = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion("WoMeter", isDebugMode);
        final int localWoHumiWifiVersion = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion("WoHumi", isDebugMode);
        final int localWoCurtainBleVersion = LocalData.getInstance(BaseApplication.getContext()).retLocalVersion("WoCurtain", isDebugMode);
        Logger.i(TAG, "Local APK version: " + currentVer + " wohand: " + localwohandver + " wobutton: " + localwobuttonver + " wolink: " + localwolinkver + " wolinkwifi: " + localwolinkwifiver + " wofan:" + localwofanver + " wofanwifi:" + localwofanwifiver);
        // AnyVersion.init must run before AnyVersion.getInstance below. It registers the parser
        // that turns the server's JSON into a Version.
        AnyVersion.init(context, new VersionParser() {

            public void fold() {

            }

            // Keys read with getString or getInt without a has() check are required. If any of
            // them is missing or has the wrong type, the JSONException is caught at the end and
            // onParse returns null.
            @Override
            public Version onParse(String json) {
                Version version = null;
                try {
                    JSONObject object = new JSONObject(json);
                    version = new Version(object.getString("name"), object.getString("note"), object.getString("url"), object.getInt("apkcode")
                            , object.getInt("wohandcode"), object.getInt("wobuttoncode"));
                    // wolinkcode, wolink_url and wolinkespcode are required along with the base
                    // keys.
                    version.setWoLinkInfo(object.getInt("wolinkcode"), object.getString("wolink_url"), object.getInt("wolinkespcode"));
                    version.apkURL = object.getString("apk_url");
                    version.wohandURL = object.getString("wohand_url");
                    version.wobuttonURL = object.getString("wobutton_url");
                    version.forceUpgrade = object.getString("force_upgrade");
                    // Each optional group is read only when its first key is present. After that,
                    // the group's other keys become required: if one is missing, the whole parse
                    // fails and returns null.
                    if (object.has("wolinkpluscode")) {
                        version.setWoLinPluskInfo(object.getInt("wolinkpluscode"), object.getString("wolinkplus_url"), object.getInt("wolinkplusespcode"));
                    }
                    if (object.has("wolinkminicode")) {
                        version.wolinkMinicode = object.getInt("wolinkminicode");
                        version.wolinkMiniURL = object.getString("wolinkmini_url");
                        version.wolinkMiniWificode = object.getInt("wolinkminiespcode");
                        version.wolinkMiniWifiUrl = object.getString("wolinkmini_esp_url");
                    }
                    if (object.has("wohumiespcode")) {
                        version.woHumiWifiCode = object.getInt("wohumiespcode");
                        version.woHumiWifiUrl = object.getString("wohumi_esp_url");
                    }
                    if (object.has("wocurtainespcode")) {
                        // wocurtainespcode fills woCurtainCode, which onVersion and
                        // installComplete both use as the curtain version.
                        version.woCurtainCode = object.getInt("wocurtainespcode");
                    }
                    if (object.has("woplug_code")) {
                        version.woPlugCode = object.getInt("woplug_code");
                    }
                    if (object.has("wometercode")) {
                        version.woMeterCode = object.getInt("wometercode");
                    }
                    if (object.has("wometer_url")) {
                        version.woMeterURL = object.getString("wometer_url");
                    }
                    if (object.has("wofan_url")) {
                        version.woFanUrl = object.getString("wofan_url");
                    }
                    if (object.has("wofancode")) {
                        version.woFanCode = object.getInt("wofancode");
                    }
                    if (object.has("wofan_esp_url")) {
                        version.woFanWifiUrl = object.getString("wofan_esp_url");
                    }
                    if (object.has("wofanespcode")) {
                        version.woFanWifiCode = object.getInt("wofanespcode");
                    }
                    // For each device type that has a BLE base URL and a "<type>_v1" array, every
                    // entry's "ble" version that is neither bundled nor already downloaded is
                    // queued for download from the base URL followed by the version and ".zip".
                    // These downloads start while parsing, before onVersion runs. Entries without
                    // "ble" are skipped.
                    String bleURl;
                    if (object.has("wohand_ble_base_url")) {
                        bleURl = object.getString("wohand_ble_base_url");
                        if (object.has("wohand_v1")) {
                            JSONArray array = object.getJSONArray("wohand_v1");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject bleObject = array.getJSONObject(i);
                                if (bleObject.has("ble")) {
                                    int bleVersion = bleObject.getInt("ble");
                                    // The check is made for each version separately, so versions
                                    // already present are not downloaded again on later checks.
                                    if (!isRawPackExist("WoHand", bleVersion)) {
                                        new Downloads().submit(context, "WoHand", bleURl + bleVersion + ".zip", bleVersion);
                                    }
                                }
                            }
                        }
                    }
                    // The blocks from here on repeat the same steps for the other device types.
                    // The type string given to isRawPackExist and to Downloads must be one of the
                    // cases in isRawPackExist, or the check always fails and the download is
                    // queued on every run.
                    if (object.has("wolink_ble_base_url")) {
                        bleURl = object.getString("wolink_ble_base_url");
                        if (object.has("wolink_v1")) {
                            JSONArray array = object.getJSONArray("wolink_v1");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject bleObject = array.getJSONObject(i);
                                if (bleObject.has("ble")) {
                                    int bleVersion = bleObject.getInt("ble");
                                    if (!isRawPackExist("WoLink", bleVersion)) {
                                        new Downloads().submit(context, "WoLink", bleURl + bleVersion + ".zip", bleVersion);
                                    }
                                }
                            }
                        }
                    }
                    if (object.has("wolinkplus_ble_base_url")) {
                        bleURl = object.getString("wolinkplus_ble_base_url");
                        if (object.has("wolinkplus_v1")) {
                            JSONArray array = object.getJSONArray("wolinkplus_v1");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject bleObject = array.getJSONObject(i);
                                if (bleObject.has("ble")) {
                                    int bleVersion = bleObject.getInt("ble");
                                    if (!isRawPackExist("WoLinkPlus", bleVersion)) {
                                        new Downloads().submit(context, "WoLinkPlus", bleURl + bleVersion + ".zip", bleVersion);
                                    }
                                }
                            }
                        }
                    }
                    if (object.has("wolinkmini_ble_base_url")) {
                        bleURl = object.getString("wolinkmini_ble_base_url");
                        if (object.has("wolinkmini_v1")) {
                            JSONArray array = object.getJSONArray("wolinkmini_v1");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject bleObject = array.getJSONObject(i);
                                if (bleObject.has("ble")) {
                                    int bleVersion = bleObject.getInt("ble");
                                    if (!isRawPackExist("WoLinkMini", bleVersion)) {
                                        new Downloads().submit(context, "WoLinkMini", bleURl + bleVersion + ".zip", bleVersion);
                                    }
                                }
                            }
                        }
                    }
                    if (object.has("wofan_ble_base_url")) {
                        bleURl = object.getString("wofan_ble_base_url");
                        if (object.has("wofan_v1")) {
                            JSONArray array = object.getJSONArray("wofan_v1");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject bleObject = array.getJSONObject(i);
                                if (bleObject.has("ble")) {
                                    int bleVersion = bleObject.getInt("ble");
                                    if (!isRawPackExist("WoFan", bleVersion)) {
                                        new Downloads().submit(context, "WoFan", bleURl + bleVersion + ".zip", bleVersion);
                                    }
                                }
                            }
                        }
                    }
                    if (object.has("wometer_ble_base_url")) {
                        bleURl = object.getString("wometer_ble_base_url");
                        if (object.has("wometer_v1")) {
                            JSONArray array = object.getJSONArray("wometer_v1");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject bleObject = array.getJSONObject(i);
                                if (bleObject.has("ble")) {
                                    int bleVersion = bleObject.getInt("ble");
                                    if (!isRawPackExist("WoMeter", bleVersion)) {
                                        new Downloads().submit(context, "WoMeter", bleURl + bleVersion + ".zip", bleVersion);
                                    }
                                }
                            }
                        }
                    }
                    if (object.has("wocurtain_ble_base_url")) {
                        bleURl = object.getString("wocurtain_ble_base_url");
                        if (object.has("wocurtain_v1")) {
                            JSONArray array = object.getJSONArray("wocurtain_v1");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject bleObject = array.getJSONObject(i);
                                if (bleObject.has("ble")) {
                                    int bleVersion = bleObject.getInt("ble");
                                    if (!isRawPackExist("WoCurtain", bleVersion)) {
                                        new Downloads().submit(context, "WoCurtain", bleURl + bleVersion + ".zip", bleVersion);
                                    }
                                }
                            }
                        }
                    }
                    if (object.has("wobutton_ble_base_url")) {
                        bleURl = object.getString("wobutton_ble_base_url");
                        if (object.has("wobutton_v1")) {
                            JSONArray array = object.getJSONArray("wobutton_v1");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject bleObject = array.getJSONObject(i);
                                if (bleObject.has("ble")) {
                                    int bleVersion = bleObject.getInt("ble");
                                    if (!isRawPackExist("WoButton", bleVersion)) {
                                        new Downloads().submit(context, "WoButton", bleURl + bleVersion + ".zip", bleVersion);
                                    }
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A parse failure is logged and null is returned in place of a Version.
                    Logger.e(TAG, "json file parse failed");
                    e.printStackTrace();
                    return null;
                }
                return version;
            }

        });
        // The URL and all three callbacks must be set before check() is called at the end.
        AnyVersion av = AnyVersion.getInstance();

        av.setURL(url);


        av.setCallback(new Callback() {

            public void fold() {
            }

            @Override
            public void onVersion(Version version) {
                // A type is saved when the server version is higher than the local value read
                // above, or when forceUpgrade names it. contains() is a substring test, so a
                // forceUpgrade text that names "WoLinkPlus" also passes the "WoLink" test. A
                // forced type is saved even when the server version is lower: local 7 with server
                // 5 then stores 5.
                if (localwohandver < version.wohandcode || version.forceUpgrade.contains("WoHand")) {
                    LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion("WoHand", version.wohandcode, isDebugMode);

                }
                if (localwobuttonver < version.wobuttoncode || version.forceUpgrade.contains("WoButton")) {
                    LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion("WoButton", version.wobuttoncode, isDebugMode);

                }

                if (localwolinkver < version.wolinkcode || version.forceUpgrade.contains("WoLink")) {
                    LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion("WoLink", version.wolinkcode, isDebugMode);

                }
                // Only some branches report progress through callback, and only in debug mode with
                // a non-null callback. callback may be null.
                if (localwolinkwifiver < version.wolinkwificode || version.forceUpgrade.contains("WoLink_WiFi")) {
                    LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion("WoLink_WiFi", version.wolinkwificode, isDebugMode);
                    if (isDebugMode && callback != null) {
                        callback.callback("woLink wifi version to " + version.wolinkwificode);
                    }

                }

                if (localwolinkPlusver < version.wolinkPluscode || version.forceUpgrade.contains("WoLinkPlus")) {
                    LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion("WoLinkPlus", version.wolinkPluscode, isDebugMode);
                    Logger.d(TAG, "Download WoLinkPlus from " + version.wolinkPlusURL);
                }
                if (localwolinkPluswifiver < version.wolinkPlusWificode || version.forceUpgrade.contains("WoLinkPlus_WiFI")) {
                    LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion("WoLinkPlus_WiFI", version.wolinkPlusWificode, isDebugMode);
                    if (isDebugMode && callback != null) {
                        callback.callback("woLinkPlus wifi version to " + version.wolinkPlusWificode);
                    }
                }
                if (localWoLinkMinicode < version.wolinkMinicode || version.forceUpgrade.contains("WoLinkMini")) {
                    LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion("WoLinkMini", version.wolinkMinicode, isDebugMode);
                    Logger.d(TAG, "Download WoLinkMini from " + version.wolinkMiniURL);
                }
                if (localWoLinkMiniwifiver < version.wolinkMiniWificode || version.forceUpgrade.contains("WoLinkMini_WiFi")) {
                    LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion("WoLinkMini_WiFi", version.wolinkMiniWificode, isDebugMode);
                    if (isDebugMode && callback != null) {
                        callback.callback("woLinkMini wifi version to " + version.wolinkMiniWificode);
                    }
                }

                if (localWoPlugVersion < version.woPlugCode || version.forceUpgrade.contains("WoPlug")) {
                    LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion("WoPlug", version.woPlugCode, isDebugMode);
                    if (isDebugMode && callback != null) {
                        callback.callback("wifiPlug version to " + version.woPlugCode);
                    }
                }

                Logger.i(TAG, "woMeterCode " + version.woMeterCode + " localWoMeterVersion " + localWoMeterVersion);
                if (localWoMeterVersion < version.woMeterCode || version.forceUpgrade.contains("WoMeter")) {
                    LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion("WoMeter", version.woMeterCode, isDebugMode);
                    Logger.i(TAG, "Download WoMeter from " + version.woMeterURL);
                    if (isDebugMode && callback != null) {
                        callback.callback("woMeter version to " + version.woMeterCode);
                    }
                }

                Logger.i(TAG, localwolinkPlusver + ";" + version.wolinkPluscode + "; " + localwolinkPluswifiver + ";" + version.wolinkPlusWificode);

                if (localwofanver < version.woFanCode || version.forceUpgrade.contains("WoFan")) {
                    LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion("WoFan", version.woFanCode, isDebugMode);
                    Logger.i(TAG, "DownloadWoFan from " + version.woFanUrl);
                    if (isDebugMode && callback != null) {
                        callback.callback("woFan Version to " + version.woFanCode);
                    }

                }
                if (localwofanwifiver < version.woFanWifiCode || version.forceUpgrade.contains("WoFan_WiFi")) {
                    LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion("WoFan_WiFi", version.woFanWifiCode, isDebugMode);
                    Logger.i(TAG, "DownloadWoFan_WiFi from " + version.woFanWifiUrl);
                    if (isDebugMode && callback != null) {
                        callback.callback("woFan Version to " + version.woFanWifiCode);
                    }
                }
                Logger.i(TAG, localwofanwifiver + " ; " + version.woFanWifiCode + " ; " + localwofanwifiver + " ; " + version.woFanWifiCode);
                // Either "WoHumi" or "WoHumi_WiFi" in forceUpgrade triggers the save. The Wi-Fi
                // code is stored under the plain "WoHumi" key, which is the same key read above.
                if (localWoHumiWifiVersion < version.woHumiWifiCode || version.forceUpgrade.contains("WoHumi") || version.forceUpgrade.contains("WoHumi_WiFi")) {
                    LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion("WoHumi", version.woHumiWifiCode, isDebugMode);
                    Logger.i(TAG, "DownloadWoHumi from " + version.woHumiWifiUrl);
                    if (isDebugMode && callback != null) {
                        callback.callback("woHumi Version to " + version.woHumiWifiCode);
                    }
                }
                Logger.i(TAG, localWoHumiWifiVersion + " ; " + version.woHumiWifiCode);
                if (localWoCurtainBleVersion < version.woCurtainCode || version.forceUpgrade.contains("WoCurtain")) {
                    LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion("WoCurtain", version.woCurtainCode, isDebugMode);
                    Logger.i(TAG, "DownloadWoCurtain version: " + version.woCurtainCode + " isDebugMode: " + isDebugMode);
                    if (isDebugMode && callback != null) {
                        callback.callback("woCurtain Version to " + version.woCurtainCode);
                    }
                }
                Logger.i(TAG, localWoCurtainBleVersion + " ; " + version.woCurtainCode);
            }
        });
        av.setInastallCallback(new InstallCallback() {


            public void fold() {
            }

            @Override
            public void installComplete(String zipType, AnyVersion anyVersion) {
                int ver = -1;
                switch (zipType) {
                    case "WoHand":
                        ver = anyVersion.currentVersion.wohandcode;
                        break;
                    case "WoButton":
                        ver = anyVersion.currentVersion.wobuttoncode;
                        break;
                    case "WoLink":
                        ver = anyVersion.currentVersion.wolinkcode;
                        break;
                    case "WoLinkPlus":
                        ver = anyVersion.currentVersion.wolinkPluscode;
                        break;
                    case "WoLinkMini":
                        ver= anyVersion.currentVersion.wolinkMinicode;
                        break;
                    case "WoMeter":
                        ver = anyVersion.currentVersion.woMeterCode;
                        break;
                    case "WoFan":
                        ver = anyVersion.currentVersion.woFanCode;
                        break;
                    case "WoCurtain":
                        ver = anyVersion.currentVersion.woCurtainCode;
                        break;
                    default:
                        Logger.e(TAG, "What we downloaded???");
                        return;
                }
                Logger.e(TAG, "installComplete：" + anyVersion.currentVersion.toString() + ";" + isDebugMode);
                // Uses the same keys as onVersion, so an installed zip replaces whatever onVersion
                // saved for that type.
                LocalData.getInstance(BaseApplication.getContext()).saveLocalVersion(zipType, ver, isDebugMode);
                String log = zipType + context.getString(R.string.version) + ver + context.getString(R.string.downloaded);
                Logger.i(TAG, log);
                if (isDebug && callback != null) {
                    callback.callback(log);
                }


            }
        });

        // NotifyStyle.Callback sends the outcome to the callbacks set above.
        av.check(NotifyStyle.Callback);
    }


    /**
     * Returns the text between the first and the last '/' of topic. "a/SN1/b" gives "SN1", and
     * "x/SN1/y/z" gives "SN1/y". A topic with fewer than two slashes throws
     * StringIndexOutOfBoundsException, because the end index is then below the start index.
     */
    public static String getSnFormTop(String topic) throws Exception {
        String sn = "";
        try {
            sn = topic.substring(topic.indexOf('/') + 1, topic.lastIndexOf('/'));
        } catch (Exception e) {
            throw e;
        }
        return sn;
    }

    /**
     * Turns a stored remote action into a display label. deviceType selects a button table. Codes
     * 16 to 27 share the tables of the base types they map to in getKeyNameByKey (16 to 2, 23 to
     * 10, and so on). remodeId is the button id within that table. Unknown types and ids fall back
     * to key, so the result is null only when key is null.
     */
    public static String getRemoteActionDes(Context context, int deviceType, int remodeId, String key) {
        String ret = null;
        switch (deviceType) {
            case 1:
                // Type 1 reads key instead of remodeId, so key must not be null here: toLowerCase
                // and split are called on it. Any capitalization of "off" gives the localized off
                // label.
                if (key.toLowerCase().equals("off")) {
                    ret = context.getString(R.string.Off);
                    break;
                }
                // key format: <power>/<mode>/<rest>
                String[] airStatus = key.split("/");
                // With fewer than three '/'-separated parts, the raw key is shown: "on/cool" stays
                // "on/cool".
                if (airStatus.length < 3) {
                    ret = key;
                    break;
                }
                String airDes = context.getString(R.string.text_on);
                // Known modes add a localized label after the on label. An unknown mode adds
                // nothing, so "on/fan/26" becomes the on label followed by "/26". The first part
                // is never read, so any key other than "off" is shown as on. For example,
                // "on/cool/26" becomes on label, "/", cool label, "/26".
                switch (airStatus[1]) {
                    case "auto":
                        airDes = airDes + "/" + context.getString(R.string.str_other_auto);
                        break;
                    case "cool":
                        airDes = airDes + "/" + context.getString(R.string.str_other_cool);
                        break;
                    case "dry":
                        airDes = airDes + "/" + context.getString(R.string.str_other_dry);
                        break;
                    case "wind":
                        airDes = airDes + "/" + context.getString(R.string.str_other_wind);
                        break;
                    case "hot":
                        airDes = airDes + "/" + context.getString(R.string.str_other_heating);
                        break;
                }
                ret = airDes + "/" + airStatus[2];
                break;
            case 2:
            case 16:
                // Every id in these tables is odd. Even ids and unlisted odd ids go to the key
                // fallback at the end of the method.
                switch (remodeId) {
                    case 1:
                        ret = context.getString(R.string.str_other_volsub_full);
                        break;
                    case 3:
                        ret = context.getString(R.string.str_other_channel_in);
                        break;
                    case 5:
                        ret = context.getString(R.string.str_other_menu);
                        break;
                    case 7:
                        ret = context.getString(R.string.str_other_channel_out);
                        break;
                    case 9:
                        ret = context.getString(R.string.str_other_voladd_full);
                        break;
                    case 11:
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case 13:
                        ret = context.getString(R.string.str_other_mute);
                        break;
                    case 15:
                        // Channel labels add the digit after the localized word. In this table,
                        // channel 0 is id 35 and 33 is not used.
                        ret = context.getString(R.string.str_other_channel) + " 1";
                        break;
                    case 17:
                        ret = context.getString(R.string.str_other_channel) + " 2";
                        break;
                    case 19:
                        ret = context.getString(R.string.str_other_channel) + " 3";
                        break;
                    case 21:
                        ret = context.getString(R.string.str_other_channel) + " 4";
                        break;
                    case 23:
                        ret = context.getString(R.string.str_other_channel) + " 5";
                        break;
                    case 25:
                        ret = context.getString(R.string.str_other_channel) + " 6";
                        break;
                    case 27:
                        ret = context.getString(R.string.str_other_channel) + " 7";
                        break;
                    case 29:
                        ret = context.getString(R.string.str_other_channel) + " 8";
                        break;
                    case 31:
                        ret = context.getString(R.string.str_other_channel) + " 9";
                        break;
                    case 35:
                        ret = context.getString(R.string.str_other_channel) + " 0";
                        break;
                    case 39:
                        ret = context.getString(R.string.str_other_back);
                        break;
                    case 41:
                        ret = context.getString(R.string.str_ok);
                        break;
                    case 43:
                        ret = context.getString(R.string.text_up);
                        break;
                    case 45:
                        ret = context.getString(R.string.text_left);
                        break;
                    case 47:
                        ret = context.getString(R.string.text_right);
                        break;
                    case 49:
                        ret = context.getString(R.string.text_down);
                        break;
                }
                break;
            case 3:
            case 17:
                // This table uses a different id layout from the one above: here 1 is power and 17
                // is OK. An id only has a meaning together with its type.
                switch (remodeId) {
                    case 1:
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case 3:
                        ret = context.getString(R.string.str_other_mute);
                        break;
                    case 5:
                        ret = context.getString(R.string.str_other_voladd_full);
                        break;
                    case 7:
                        ret = context.getString(R.string.str_other_volsub_full);
                        break;
                    case 9:
                        ret = context.getString(R.string.str_other_channel_in);
                        break;
                    case 11:
                        ret = context.getString(R.string.str_other_channel_out);
                        break;
                    case 13:
                        ret = context.getString(R.string.text_up);
                        break;
                    case 15:
                        ret = context.getString(R.string.text_left);
                        break;
                    case 17:
                        ret = context.getString(R.string.str_ok);
                        break;
                    case 19:
                        ret = context.getString(R.string.text_right);
                        break;
                    case 21:
                        ret = context.getString(R.string.text_down);
                        break;
                    case 25:
                        ret = context.getString(R.string.str_other_channel) + " 1";
                        break;
                    case 27:
                        ret = context.getString(R.string.str_other_channel) + " 2";
                        break;
                    case 29:
                        ret = context.getString(R.string.str_other_channel) + " 3";
                        break;
                    case 31:
                        ret = context.getString(R.string.str_other_channel) + " 4";
                        break;
                    case 33:
                        ret = context.getString(R.string.str_other_channel) + " 5";
                        break;
                    case 35:
                        ret = context.getString(R.string.str_other_channel) + " 6";
                        break;
                    case 37:
                        ret = context.getString(R.string.str_other_channel) + " 7";
                        break;
                    case 39:
                        ret = context.getString(R.string.str_other_channel) + " 8";
                        break;
                    case 41:
                        ret = context.getString(R.string.str_other_channel) + " 9";
                        break;
                    case 43:
                        ret = context.getString(R.string.str_other_channel) + " 0";
                        break;
                    case 45:
                        ret = context.getString(R.string.back);
                        break;
                }
                break;
            case 4:
            case 18:
                // In this table, channels start at id 3 for channel 1, and channel 0 is id 23.
                switch (remodeId) {
                    case 1:
                        ret = context.getString(R.string.str_other_await);
                        break;
                    case 3:
                        ret = context.getString(R.string.str_other_channel) + " 1";
                        break;
                    case 5:
                        ret = context.getString(R.string.str_other_channel) + " 2";
                        break;
                    case 7:
                        ret = context.getString(R.string.str_other_channel) + " 3";
                        break;
                    case 9:
                        ret = context.getString(R.string.str_other_channel) + " 4";
                        break;
                    case 11:
                        ret = context.getString(R.string.str_other_channel) + " 5";
                        break;
                    case 13:
                        ret = context.getString(R.string.str_other_channel) + " 6";
                        break;
                    case 15:
                        ret = context.getString(R.string.str_other_channel) + " 7";
                        break;
                    case 17:
                        ret = context.getString(R.string.str_other_channel) + " 8";
                        break;
                    case 19:
                        ret = context.getString(R.string.str_other_channel) + " 9";
                        break;
                    case 23:
                        ret = context.getString(R.string.str_other_channel) + " 0";
                        break;
                    case 25:
                        ret = context.getString(R.string.back);
                        break;
                    case 27:
                        ret = context.getString(R.string.text_up);
                        break;
                    case 29:
                        ret = context.getString(R.string.text_left);
                        break;
                    case 31:
                        ret = context.getString(R.string.str_ok);
                        break;
                    case 33:
                        ret = context.getString(R.string.text_right);
                        break;
                    case 35:
                        ret = context.getString(R.string.text_down);
                        break;
                    case 37:
                        ret = context.getString(R.string.str_other_voladd_full);
                        break;
                    case 39:
                        ret = context.getString(R.string.str_other_volsub_full);
                        break;
                    case 41:
                        ret = context.getString(R.string.str_other_channel_in);
                        break;
                    case 43:
                        ret = context.getString(R.string.str_other_channel_out);
                        break;
                    case 45:
                        ret = context.getString(R.string.str_other_menu);
                        break;
                }
                break;
            case 5:
            case 19:
                // Ids below 11 have no label in this table, so they show the key.
                switch (remodeId) {
                    case 11:
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case 13:
                        ret = context.getString(R.string.str_other_mute);
                        break;
                    case 15:
                        ret = context.getString(R.string.text_fast_back);
                        break;
                    case 17:
                        ret = context.getString(R.string.str_media_play);
                        break;
                    case 19:
                        ret = context.getString(R.string.text_fast_forward);
                        break;
                    case 21:
                        ret = context.getString(R.string.text_up_song);
                        break;
                    case 25:
                        ret = context.getString(R.string.text_down_song);
                        break;
                    case 29:
                        ret = context.getString(R.string.str_media_pause);
                        break;
                    case 33:
                        ret = context.getString(R.string.text_open);
                        break;
                }
                break;
            case 6:
            case 20:
                // Only six ids are labelled for this type. The speed levels are 39, 41 and 43,
                // from low to high.
                switch (remodeId) {
                    case 1:
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case 5:
                        ret = context.getString(R.string.str_other_shake_head);
                        break;
                    case 9:
                        ret = context.getString(R.string.str_other_timer);
                        break;
                    case 39:
                        ret = context.getString(R.string.text_rate_low);
                        break;
                    case 41:
                        ret = context.getString(R.string.text_rate_middle);
                        break;
                    case 43:
                        ret = context.getString(R.string.text_rate_high);
                        break;
                }
                break;
            case 7:
            case 21:
                // This type has separate on (1) and off (3) ids instead of a power toggle.
                switch (remodeId) {
                    case 1:
                        ret = context.getString(R.string.text_on);
                        break;
                    case 3:
                        ret = context.getString(R.string.Off);
                        break;
                    case 15:
                        ret = context.getString(R.string.str_picture_in);
                        break;
                    case 17:
                        ret = context.getString(R.string.str_picture_out);
                        break;
                    case 21:
                        ret = context.getString(R.string.str_media_play);
                        break;
                    case 23:
                        ret = context.getString(R.string.text_up);
                        break;
                    case 25:
                        ret = context.getString(R.string.text_left);
                        break;
                    case 27:
                        ret = context.getString(R.string.text_right);
                        break;
                    case 29:
                        ret = context.getString(R.string.text_down);
                        break;
                    case 33:
                        ret = context.getString(R.string.str_other_voladd_full);
                        break;
                    case 35:
                        ret = context.getString(R.string.str_other_volsub_full);
                        break;
                    case 37:
                        ret = context.getString(R.string.str_other_mute);
                        break;
                    case 41:
                        ret = context.getString(R.string.str_media_pause);
                        break;
                }
                break;
            // Type 8 continues into case 22, so both types return the literal text "Camera", which
            // is not localized.
            case 8:
                context.getString(R.string.text_capture);
                Logger.d(TAG, "getRemoteActionDes: " + "Camera");
                // falls through
            case 22:
                context.getString(R.string.text_capture);
                Logger.d(TAG, "getRemoteActionDes: " + "Camera");
                ret = "Camera";
                break;
            case 9:
                // Type 9 always shows key exactly as given.
                ret = key;
                break;
            case 10:
            case 23:
                switch (remodeId) {
                    case 1:
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case 3:
                        ret = context.getString(R.string.str_other_auto);
                        break;
                    case 5:
                        ret = context.getString(R.string.str_other_wind_speed);
                        break;
                    case 7:
                        ret = context.getString(R.string.text_schedule);
                        break;
                    case 9:
                        ret = context.getString(R.string.str_other_mode);
                        break;
                    case 11:
                        ret = context.getString(R.string.str_other_ion);
                        break;
                    case 13:
                        ret = context.getString(R.string.str_other_comfort);
                        break;
                    case 15:
                        ret = context.getString(R.string.str_other_mute);
                        break;
                }
                break;
            case 11:
            case 24:
                // Ids start at 11 here, as in the 5/19 table. 27 is stop and 31 is pause.
                switch (remodeId) {
                    case 11:
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case 13:
                        ret = context.getString(R.string.str_other_voladd_full);
                        break;
                    case 15:
                        ret = context.getString(R.string.str_other_mute);
                        break;
                    case 17:
                        ret = context.getString(R.string.str_other_volsub_full);
                        break;
                    case 19:
                        ret = context.getString(R.string.text_fast_back);
                        break;
                    case 21:
                        ret = context.getString(R.string.str_media_play);
                        break;
                    case 23:
                        ret = context.getString(R.string.text_fast_forward);
                        break;
                    case 25:
                        ret = context.getString(R.string.text_up_song);
                        break;
                    case 27:
                        ret = context.getString(R.string.text_stop_song);
                        break;
                    case 29:
                        ret = context.getString(R.string.text_down_song);
                        break;
                    case 31:
                        ret = context.getString(R.string.str_media_pause);
                        break;
                }
                break;
            case 12:
            case 25:
                // Temperature up and down are 5 and 7; 15 is schedule and 17 is time.
                switch (remodeId) {
                    case 1:
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case 5:
                        ret = context.getString(R.string.str_other_tempadd);
                        break;
                    case 7:
                        ret = context.getString(R.string.str_other_tempsub);
                        break;
                    case 11:
                        ret = context.getString(R.string.str_other_heating);
                        break;
                    case 15:
                        ret = context.getString(R.string.text_schedule);
                        break;
                    case 17:
                        ret = context.getString(R.string.str_other_time);
                        break;
                    case 19:
                        ret = context.getString(R.string.str_other_save_temp);
                        break;
                }
                break;
            case 13:
            case 26:
                // Directions are 5 (up), 7 (down), 9 (left) and 11 (right). 15 and 37 are the
                // recharge and schedule labels.
                switch (remodeId) {
                    case 1:
                        ret = context.getString(R.string.text_on);
                        break;
                    case 3:
                        ret = context.getString(R.string.Off);
                        break;
                    case 5:
                        ret = context.getString(R.string.text_up);
                        break;
                    case 7:
                        ret = context.getString(R.string.text_down);
                        break;
                    case 9:
                        ret = context.getString(R.string.text_left);
                        break;
                    case 11:
                        ret = context.getString(R.string.text_right);
                        break;
                    case 15:
                        ret = context.getString(R.string.text_recharge);
                        break;
                    case 37:
                        ret = context.getString(R.string.text_schedule);
                        break;
                }
                break;
            case 14:
            case 27:
                // Paired ids raise and lower the same setting: 5/7 brightness, 13/15 timer, 17/19
                // colour temperature.
                switch (remodeId) {
                    case 1:
                        ret = context.getString(R.string.text_turn_on);
                        break;
                    case 3:
                        ret = context.getString(R.string.text_turn_off);
                        break;
                    case 5:
                        ret = context.getString(R.string.brightness_up);
                        break;
                    case 7:
                        ret = context.getString(R.string.brightness_down);
                        break;
                    case 9:
                        ret = context.getString(R.string.str_other_mode);
                        break;
                    case 11:
                        ret = context.getString(R.string.text_setting);
                        break;
                    case 13:
                        ret = context.getString(R.string.increase_timer);
                        break;
                    case 15:
                        ret = context.getString(R.string.decrease_timer);
                        break;
                    case 17:
                        ret = context.getString(R.string.color_temperature_warmer);
                        break;
                    case 19:
                        ret = context.getString(R.string.color_temperature_colder);
                        break;
                }
                break;
            case 15:
                // Only id 119 has a label for this type. Every other id shows the key.
                if (remodeId == 119) {
                    // key format: <x>,<temperature>,<mode index>,<wind rate index>
                    String[] timerStatus = key.split(",");
                    if (timerStatus.length >= 4) {
                        try {
                            // unit comes from the "unit_temperature" preference (0 when unset),
                            // and AIR.getDifTem formats the temperature with it. mode and rate
                            // index the air_mode_type and air_rate_type arrays directly. A value
                            // past their length, or text that is not a number, throws; the catch
                            // logs the key, and the label falls back to key. Example: key
                            // "1,26,2,0" gives the formatted 26, modeTypes[2] and rateTypes[0],
                            // joined by commas.
                            int unit = (Integer) SPUtils.get(context, "unit_temperature", 0);
                            int temperature = Integer.parseInt(timerStatus[1]);
                            int mode = Integer.parseInt(timerStatus[2]);
                            int rate = Integer.parseInt(timerStatus[3]);
                            String difTem = AIR.getDifTem(context, unit, temperature);
                            String[] modeTypes = context.getResources().getStringArray(R.array.air_mode_type);
                            String[] rateTypes = context.getResources().getStringArray(R.array.air_rate_type);
                            ret = difTem + "," + modeTypes[mode] + "," + rateTypes[rate];
                        } catch (Exception e) {
                            logInstalBugAndFirebase(key + ";Air customize timer error：" + e.getMessage());
                        }
                    }
                }
                break;
        }
        // The shared fallback for unknown types, unlisted ids, and the failure path above.
        if (ret == null) {
            ret = key;
        }
        return ret;

    }
    /**
     * String-keyed variant for ids stored as text. Its tables differ from the int overload in
     * places. Types 1, 9 and 15 have no case. Type 2 also labels 51 to 57. Type 12 maps "17" to
     * schedule and "13" to time. Types 13 and 14 use other strings for some ids. So the two
     * overloads can give different labels for the same id. A null deviceType, or a null remoteId
     * reaching an inner switch, throws NullPointerException.
     */
    public static String getRemoteActionDes(Context context,String deviceType,String remoteId,String key){
        Logger.d(TAG, "getRemoteActionDes index: " + remoteId);
        String ret = null;
        Logger.d(TAG, "getRemoteActionDes remoteType: " + deviceType);
        switch (deviceType) {
            case "2":
            case "16":
                // String cases compare exactly, so "011" or " 11" finds no label and falls back to
                // key.
                switch (remoteId) {
                    case "11":
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case "13":
                        ret = context.getString(R.string.str_other_mute);
                        break;
                    case "9":
                        ret = context.getString(R.string.str_other_voladd_full);
                        break;
                    case "1":
                        ret = context.getString(R.string.str_other_volsub_full);
                        break;
                    case "3":
                        ret = context.getString(R.string.str_other_channel_in);
                        break;
                    case "7":
                        ret = context.getString(R.string.str_other_channel_out);
                        break;
                    case "35":
                        ret = context.getString(R.string.str_other_channel) + " 0";
                        break;
                    case "15":
                        ret = context.getString(R.string.str_other_channel) + " 1";
                        break;
                    case "17":
                        ret = context.getString(R.string.str_other_channel) + " 2";
                        break;
                    case "19":
                        ret = context.getString(R.string.str_other_channel) + " 3";
                        break;
                    case "21":
                        ret = context.getString(R.string.str_other_channel) + " 4";
                        break;
                    case "23":
                        ret = context.getString(R.string.str_other_channel) + " 5";
                        break;
                    case "25":
                        ret = context.getString(R.string.str_other_channel) + " 6";
                        break;
                    case "27":
                        ret = context.getString(R.string.str_other_channel) + " 7";
                        break;
                    case "29":
                        ret = context.getString(R.string.str_other_channel) + " 8";
                        break;
                    case "31":
                        ret = context.getString(R.string.str_other_channel) + " 9";
                        break;
                    // Channels 10 to 12 exist only in this overload.
                    case "51":
                        ret = context.getString(R.string.str_other_channel) + " 10";
                        break;
                    case "53":
                        ret = context.getString(R.string.str_other_channel) + " 11";
                        break;
                    case "55":
                        ret = context.getString(R.string.str_other_channel) + " 12";
                        break;
                    case "43":
                        ret = context.getString(R.string.text_up);
                        break;
                    case "49":
                        ret = context.getString(R.string.text_down);
                        break;
                    case "45":
                        ret = context.getString(R.string.text_left);
                        break;
                    case "47":
                        ret = context.getString(R.string.text_right);
                        break;
                    case "41":
                        ret = context.getString(R.string.str_ok);
                        break;
                    case "5":
                        ret = context.getString(R.string.str_other_menu);
                        break;
                    case "39":
                        ret = context.getString(R.string.str_other_back);
                        break;
                    case "57":
                        ret = context.getString(R.string.str_other_input);
                }
                break;
            case "3":
            case "17":
                switch (remoteId) {
                    case "1":
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case "5":
                        ret = context.getString(R.string.str_other_voladd_full);
                        break;
                    case "7":
                        ret = context.getString(R.string.str_other_volsub_full);
                        break;
                    case "3":
                        ret = context.getString(R.string.str_other_mute);
                        break;
                    case "13":
                        ret = context.getString(R.string.text_up);
                        break;
                    case "21":
                        ret = context.getString(R.string.text_down);
                        break;
                    case "15":
                        ret = context.getString(R.string.text_left);
                        break;
                    case "19":
                        ret = context.getString(R.string.text_right);
                        break;
                    case "11":
                        ret = context.getString(R.string.str_other_channel_out);
                        break;
                    case "9":
                        ret = context.getString(R.string.str_other_channel_in);
                        break;
                    case "17":
                        ret = context.getString(R.string.str_ok);
                        break;
                    case "45":
                        ret = context.getString(R.string.back);
                        break;
                    case "43":
                        ret = context.getString(R.string.str_other_channel) + " 0";
                        break;
                    case "25":
                        ret = context.getString(R.string.str_other_channel) + " 1";
                        break;
                    case "27":
                        ret = context.getString(R.string.str_other_channel) + " 2";
                        break;
                    case "29":
                        ret = context.getString(R.string.str_other_channel) + " 3";
                        break;
                    case "31":
                        ret = context.getString(R.string.str_other_channel) + " 4";
                        break;
                    case "33":
                        ret = context.getString(R.string.str_other_channel) + " 5";
                        break;
                    case "35":
                        ret = context.getString(R.string.str_other_channel) + " 6";
                        break;
                    case "37":
                        ret = context.getString(R.string.str_other_channel) + " 7";
                        break;
                    case "39":
                        ret = context.getString(R.string.str_other_channel) + " 8";
                        break;
                    case "41":
                        ret = context.getString(R.string.str_other_channel) + " 9";
                }
                break;
            case "4":
            case "18":
                switch (remoteId) {
                    case "1":
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case "37":
                        ret = context.getString(R.string.str_other_voladd_full);
                        break;
                    case "39":
                        ret = context.getString(R.string.str_other_volsub_full);
                        break;
                    case "25":
                        ret = context.getString(R.string.back);
                        break;
                    case "45":
                        ret = context.getString(R.string.str_other_menu);
                        break;
                    case "41":
                        ret = context.getString(R.string.str_other_channel_in);
                        break;
                    case "27":
                        ret = context.getString(R.string.text_up);
                        break;
                    case "31":
                        ret = context.getString(R.string.str_ok);
                        break;
                    case "35":
                        ret = context.getString(R.string.text_down);
                        break;
                    case "33":
                        ret = context.getString(R.string.text_right);
                        break;
                    case "29":
                        ret = context.getString(R.string.text_left);
                        break;
                    case "43":
                        ret = context.getString(R.string.str_other_channel_out);
                        break;
                    case "23":
                        ret = context.getString(R.string.str_other_channel) + " 0";
                        break;
                    case "3":
                        ret = context.getString(R.string.str_other_channel) + " 1";
                        break;
                    case "5":
                        ret = context.getString(R.string.str_other_channel) + " 2";
                        break;
                    case "7":
                        ret = context.getString(R.string.str_other_channel) + " 3";
                        break;
                    case "9":
                        ret = context.getString(R.string.str_other_channel) + " 4";
                        break;
                    case "11":
                        ret = context.getString(R.string.str_other_channel) + " 5";
                        break;
                    case "13":
                        ret = context.getString(R.string.str_other_channel) + " 6";
                        break;
                    case "15":
                        ret = context.getString(R.string.str_other_channel) + " 7";
                        break;
                    case "17":
                        ret = context.getString(R.string.str_other_channel) + " 8";
                        break;
                    case "19":
                        ret = context.getString(R.string.str_other_channel) + " 9";
                        break;
                }
                break;
            case "5":
            case "19":
                switch (remoteId) {
                    case "13":
                        ret = context.getString(R.string.str_other_mute);
                        break;
                    case "11":
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case "15":
                        ret = context.getString(R.string.text_fast_back);
                        break;
                    case "29":
                        ret = context.getString(R.string.str_media_pause);
                        break;
                    case "19":
                        ret = context.getString(R.string.text_fast_forward);
                        break;
                    case "17":
                        ret = context.getString(R.string.str_media_play);
                        break;
                    case "21":
                        ret = context.getString(R.string.text_up_song);
                        break;
                    case "25":
                        ret = context.getString(R.string.text_down_song);
                        break;
                    case "33":
                        ret = context.getString(R.string.str_other_oc);
                        break;
                }
                break;
            case "6":
            case "20":
                switch (remoteId) {
                    case "1":
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case "43":
                        ret = context.getString(R.string.text_rate_high);
                        break;
                    case "39":
                        ret = context.getString(R.string.text_rate_low);
                        break;
                    case "41":
                        ret = context.getString(R.string.text_rate_middle);
                        break;
                    case "5":
                        ret = context.getString(R.string.str_other_shake_head);
                        break;
                    case "9":
                        ret = context.getString(R.string.str_other_timer);
                        break;
                }
                break;
            case "7":
            case "21":
                switch (remoteId) {
                    case "37":
                        ret = context.getString(R.string.str_other_mute);
                        break;
                    case "1":
                        ret = context.getString(R.string.text_on);
                        break;
                    case "3":
                        ret = context.getString(R.string.Off);
                        break;
                    case "41":
                        ret = context.getString(R.string.str_media_pause);
                        break;
                    case "21":
                        ret = context.getString(R.string.str_media_play);
                        break;
                    case "23":
                        ret = context.getString(R.string.text_up);
                        break;
                    case "29":
                        ret = context.getString(R.string.text_down);
                        break;
                    case "27":
                        ret = context.getString(R.string.text_right);
                        break;
                    case "25":
                        ret = context.getString(R.string.text_left);
                        break;
                    case "33":
                        ret = context.getString(R.string.str_other_voladd_full);
                        break;
                    case "35":
                        ret = context.getString(R.string.str_other_volsub_full);
                        break;
                    case "15":
                        ret = context.getString(R.string.str_picture_in);
                        break;
                    case "17":
                        ret = context.getString(R.string.str_picture_out);
                        break;
                }
                break;
            // Both camera types return the localized capture label here, unlike the literal
            // "Camera" in the int overload. remoteId is not read for them.
            case "8":
            case "22":
                ret = context.getString(R.string.text_capture);
                Logger.d(TAG, "getRemoteActionDes: " + ret);
                break;
            case "10":
            case "23":
                switch (remoteId) {
                    case "15":
                        ret = context.getString(R.string.str_other_mute);
                        break;
                    case "1":
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case "9":
                        ret = context.getString(R.string.str_other_mode);
                        break;
                    case "3":
                        ret = context.getString(R.string.str_other_auto);
                        break;
                    case "11":
                        ret = context.getString(R.string.str_other_ion);
                        break;
                    case "7":
                        ret = context.getString(R.string.text_schedule);
                        break;
                    case "13":
                        ret = context.getString(R.string.str_other_comfort);
                        break;
                    case "5":
                        ret = context.getString(R.string.str_other_wind_speed);
                        break;
                }
                break;
            case "11":
            case "24":
                switch (remoteId) {
                    case "15":
                        ret = context.getString(R.string.str_other_mute);
                        break;
                    case "11":
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case "13":
                        ret = context.getString(R.string.str_other_voladd_full);
                        break;
                    case "17":
                        ret = context.getString(R.string.str_other_volsub_full);
                        break;
                    case "19":
                        ret = context.getString(R.string.text_fast_back);
                        break;
                    case "31":
                        ret = context.getString(R.string.str_media_pause);
                        break;
                    case "23":
                        ret = context.getString(R.string.text_fast_forward);
                        break;
                    case "21":
                        ret = context.getString(R.string.str_media_play);
                        break;
                    case "25":
                        ret = context.getString(R.string.text_up_song);
                        break;
                    case "29":
                        ret = context.getString(R.string.text_down_song);
                        break;
                    case "27":
                        ret = context.getString(R.string.text_stop_song);
                        break;
                }
                break;
            case "12":
            case "25":
                switch (remoteId) {
                    case "1":
                        ret = context.getString(R.string.str_other_power);
                        break;
                    case "5":
                        ret = context.getString(R.string.str_other_tempadd);
                        break;
                    case "15":
                        ret = context.getString(R.string.text_schedule);
                        break;
                    case "11":
                        ret = context.getString(R.string.str_other_heating);
                        break;
                    case "7":
                        ret = context.getString(R.string.str_other_tempsub);
                        break;
                    case "17":
                        ret = context.getString(R.string.text_schedule);
                        break;
                    case "19":
                        ret = context.getString(R.string.str_other_save_temp);
                        break;
                    case "13":
                        ret = context.getString(R.string.str_other_time);
                        break;
                }
                break;
            case "13":
            case "26":
                // Unlike the int overload, ids 1 and 3 here use power-on and power-off strings
                // rather than the plain on/off labels.
                switch (remoteId) {
                    case "1":
                        ret = context.getString(R.string.str_fan_power_on);
                        break;
                    case "3":
                        ret = context.getString(R.string.text_power_off);
                        break;
                    case "5":
                        ret = context.getString(R.string.text_up);
                        break;
                    case "7":
                        ret = context.getString(R.string.text_down);
                        break;
                    case "11":
                        ret = context.getString(R.string.text_right);
                        break;
                    case "9":
                        ret = context.getString(R.string.text_left);
                        break;
                    case "15":
                        ret = context.getString(R.string.text_recharge);
                        break;
                    case "37":
                        ret = context.getString(R.string.text_schedule);
                        break;
                }
                break;
            case "14":
            case "27":
                // Ids 17 and 19 use the light-colour strings here, where the int overload uses the
                // colour-temperature strings.
                switch (remoteId) {
                    case "1":
                        ret = context.getString(R.string.text_turn_on);
                        break;
                    case "3":
                        ret = context.getString(R.string.text_turn_off);
                        break;
                    case "9":
                        ret = context.getString(R.string.str_other_mode);
                        break;
                    case "11":
                        ret = context.getString(R.string.text_setting);
                        break;
                    case "7":
                        ret = context.getString(R.string.brightness_down);
                        break;
                    case "5":
                        ret = context.getString(R.string.brightness_up);
                        break;
                    case "19":
                        ret = context.getString(R.string.text_cold_light);
                        break;
                    case "17":
                        ret = context.getString(R.string.text_warmer_light);
                        break;
                    case "15":
                        ret = context.getString(R.string.decrease_timer);
                        break;
                    case "13":
                        ret = context.getString(R.string.increase_timer);
                        break;
                }
                break;
        }
        // Unmatched types and ids show key unchanged.
        if (ret == null) {
            ret = key;
        }
        return ret;
    }


    /**
     * Reads the value that putEncryptData stored under key and decrypts it, passing key to
     * decryptData as well. A missing or empty entry, and any failure in init or decryption, all
     * give "", so callers cannot tell these cases apart.
     */
    public static String getDeryptData(String key, Context context) {
        String ret = "";
        try {
            // KeyStoreManager.init runs on every call, before any decryption.
            KeyStoreManager.init(context);
            String encrptString = (String) SPUtils.get(context, key, "");
            if (TextUtils.isEmpty(encrptString)) {
                return ret;
            }
            ret = KeyStoreManager.decryptData(encrptString, key);
        } catch (Exception ex) {
            // decryption failure yields an empty result
        }
        return ret;
    }

    /**
     * Removes the stored entry for key through SPUtils. It must be the same key that was used with
     * putEncryptData.
     */
    public static void removeDeryptData(String key, Context context) {
        try {
            KeyStoreManager.init(context);
            SPUtils.remove(context, key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Encrypts value using key and stores the result under that same key, so getDeryptData(key)
     * reverses it. If encryption throws, SPUtils.put is never reached and any earlier value stays
     * stored.
     */
    public static void putEncryptData(String key, String value, Context context) {
        try {
            KeyStoreManager.init(context);
            String encry = KeyStoreManager.encryptData(value, key);
            SPUtils.put(context, key, encry);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the default time zone's offset from UTC in seconds, as it applies on today's date.
     * It works by reading one fixed UTC time of day back in local time.
     */
    public static int getTimeZoneOffSecond() {
        // Both fields are the fixed value 11, so the reference time is 11:11 UTC. Adding any real
        // offset from -12 h to +14 h to that time lands on the same day or the next or previous
        // day, which the day term below accounts for.
        String dayStr = String.format(Locale.getDefault(), "%02d", 11);
        String hourMinStr = String.format(Locale.getDefault(), "%02d", 11);

        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Date now = null;
        try {
            // Today's date in the default zone, combined with 11:11 and parsed by the UTC
            // formatter, gives the instant of 11:11 UTC on that date.
            now = df.parse(String.format("%04d%02d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)) + " " + dayStr + ":" + hourMinStr);
            Log.i("Utils", "format:" + now.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(now.getTime());
        // With the default zone set, the field getters below report that instant in local time.
        currentDate.setTimeZone(TimeZone.getDefault());
        // offset = ((local day - today) * 24 + local hour - 11) * 3600 + (local minute - 11) * 60.
        // For UTC+9, 20:11 on the same day gives 9 * 3600 = 32400. For UTC-5, 06:11 gives -18000.
        // For UTC+5:30, 16:41 gives 5 * 3600 + 30 * 60 = 19800. For UTC+14, 01:11 the next day
        // gives (24 + 1 - 11) * 3600 = 50400.
        long offset = ((currentDate.get(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH)) * 24 + currentDate.get(Calendar.HOUR_OF_DAY) - 11) * 3600 + (currentDate.get(Calendar.MINUTE) - 11) * 60;
        return (int) offset;
    }

    /**
     * Splits on divider as literal text, with no regex meaning, so characters such as '|' or '.'
     * need no escaping. Traced with divider "--": "a--b" gives [a, b], "--a" gives ["", a],
     * "a--b--" gives [a, b] because an empty last piece is not added, and "" gives [""]. The
     * divider must not be empty: an empty divider matches at the same index on every pass and
     * endIndex never moves forward.
     */
    public static String[] woStringSplit(String string, String divider) {
        ArrayList<String> list = new ArrayList<>();
        int dividerLen = divider.length();
        int startIndex = 0, endIndex = 0;
        // The loop stops before a divider that would end exactly at the last character. A trailing
        // divider is therefore handled by the tail code after the loop.
        while (endIndex + dividerLen < string.length()) {
            if (string.substring(endIndex, endIndex + dividerLen).equals(divider)) {
                list.add(list.size(), string.substring(startIndex, endIndex));
                startIndex = endIndex + dividerLen;
                // endIndex is set one below startIndex so that the increment below lands on the
                // first character after the divider.
                endIndex = startIndex - 1;
            }
            endIndex++;
        }
        // startIndex >= endIndex means the last divider ended just where scanning stopped, so the
        // rest of the string is one piece. Otherwise the remainder is cut at a divider that starts
        // at endIndex, if there is one.
        if (startIndex >= endIndex) {
            list.add(list.size(), string.substring(startIndex));
        } else if (startIndex < string.length()) {
            // For "a--", the loop ends with endIndex 1; the divider starts there, so the piece is
            // "a".
            list.add(list.size(), string.substring(startIndex, string.startsWith(divider, endIndex) ? endIndex : string.length()));
        }
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i);
        }
        return strings;
    }

    /**
     * Returns null when either argument is null or when building the JSON fails. logTime is epoch
     * milliseconds at the time of the call, and appVersion is a fixed literal, not read from the
     * package.
     */
    public static String createIotLogJson(String type, String msg) {
        if (type == null || msg == null) {
            return null;
        }
        String format = null;
        try {
            JSONObject messageObject = new JSONObject();
            messageObject.put("platform", "android");
            messageObject.put("appVersion", "5.0.9");
            messageObject.put("logTime", System.currentTimeMillis());
            messageObject.put("logType", type);
            messageObject.put("payload", msg);
            format = messageObject.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return format;
    }

    /**
     * Extracts a signed decimal number from free text. "-1,5 °C" gives "-1.5", and "12-3.4.5"
     * gives "123.45". Null src throws NullPointerException.
     */
    public static String removeAllNotNumber(String src) {
        Pattern p = Pattern.compile("[^0-9\\.\\-]");
        // Commas become dots first, so a decimal comma survives as the decimal point. Everything
        // except digits, dots and '-' is then removed.
        Matcher matcher = p.matcher(src.replace(",", "."));
        String result = matcher.replaceAll("").trim();
        // A minus is kept only in the first position: "12-3" becomes "123". At least one character
        // must be left after filtering, or substring(0, 1) throws StringIndexOutOfBoundsException,
        // so input such as "abc" fails here.
        String result2 = (result.substring(0, 1) + result.substring(1).replace("-", "")).trim();

        char[] arrayChar = result2.toCharArray();
        StringBuilder stringBuilder = new StringBuilder("");
        int dotCount = 0;
        // Only the first dot is kept: "1.2.3" becomes "1.23".
        for (int i = 0; i < arrayChar.length; i++) {
            if (arrayChar[i] == '.') {
                if (dotCount > 0) {
                    continue;
                }
                dotCount += 1;
            }
            stringBuilder.append(arrayChar[i]);
        }
        return stringBuilder.toString();
    }

    /**
     * Expands each byte into eight bytes of 0 or 1, lowest bit first: {0x05} gives
     * {1,0,1,0,0,0,0,0}. n input bytes give 8n output bytes. Null or empty input gives an empty
     * array.
     */
    public static byte[] bytesToBinaryByteArrayWithoutBlank(byte[] data) {
        if (data == null || data.length < 1) {
            return new byte[0];
        }
        byte[] ret = new byte[0];
        for (int i = 0; i < data.length; i++) {
            ret = ArrayUtils.addAll(ret, singleByte2BinaryByteArray(data[i]));
        }
        return ret;
    }

    public static byte[] singleByte2BinaryByteArray(byte signal) {
        byte[] ret = new byte[8];
        int offset = 0;
        while (true) {
            // At offset 0 the mask 0x80 is tested and index 7 is written; at offset 7 the mask
            // 0x01 is tested and index 0 is written. At offset 8 the shifted mask is 0 and the
            // loop ends. Sign extension of a negative byte leaves bits 0 to 7 unchanged, so
            // negative bytes expand correctly.
            int bitValue = (0x80) >> offset;
            if (bitValue <= 0) {
                break;
            }
            ret[8 - offset - 1] = (byte) (((bitValue & signal) != 0) ? 1 : 0);
            offset++;
        }

        return ret;
    }

    /**
     * Keeps only the low 8 bits of each char: 'A' gives 65, and U+4E2D gives 0x2D. Null gives an
     * empty array.
     */
    public static byte[] string2ByteArray(String data) {
        if (data == null) {
            return new byte[0];
        }
        char[] charData = data.toCharArray();
        byte[] ret = new byte[charData.length];
        for (int i = 0; i < charData.length; i++) {
            ret[i] = (byte) charData[i];
        }
        return ret;
    }

    /**
     * Each byte is cast directly to char, which sign-extends: 0x41 gives 'A', but 0xE9 gives
     * U+FFE9, not 'é'. A round trip through string2ByteArray therefore keeps only chars 0 to 127
     * unchanged.
     */
    public static String byteArray2String(byte[] data) {
        if (data == null || data.length < 1) return "";
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < data.length; i++) {
            builder.append((char) data[i]);
        }
        return builder.toString();
    }


    /**
     * Writes "temperature,mode,wind,power". Temperature 26, mode 2, wind rate 3 and power 1 give
     * "26,cool,2,on". A mode that is not listed is written as the text "null".
     */
    public static String getAirStatusEng(AIR air) {
        StringBuilder stringBuilder = new StringBuilder("");
        stringBuilder.append(air.mTemperature);
        Logger.d("airdebug：mTemperature", String.valueOf(air.mTemperature));
        stringBuilder.append(",");
        switch (air.mMode) {
            case 1:
                stringBuilder.append("auto");
                break;
            case 2:
                stringBuilder.append("cool");
                break;
            case 3:
                stringBuilder.append("dry");
                break;
            case 5:
                stringBuilder.append("heat");
                break;
            case 4:
                stringBuilder.append("wind");
                break;
            default:
                stringBuilder.append("null");
        }
        stringBuilder.append(",");
        // Wind rate 1 is written as "autowin"; any other rate is written as rate minus 1, so 3
        // gives "2" and 0 gives "-1".
        if (air.mWindRate != 1) {
            stringBuilder.append(air.mWindRate - 1);
        } else {
            stringBuilder.append("autowin");
        }
        stringBuilder.append(",");
        // A power value other than 0 or 1 leaves the last field empty, so the string ends with a
        // comma.
        switch (air.mPower) {
            case 0:
                stringBuilder.append("off");
                break;
            case 1:
                stringBuilder.append("on");
                break;
        }
        return stringBuilder.toString();
    }

    /**
     * Same format as getAirStatusEng, except that modes 3 and 4 replace the temperature with 25.
     * Temperature 18 with mode 3, wind rate 1 and power 1 gives "25,dry,autowin,on".
     */
    public static String getOneFourAirStatus(AIR air) {
        StringBuilder stringBuilder = new StringBuilder("");
        stringBuilder.append(air.mTemperature);
        Logger.d("airdebug：mTemperature", String.valueOf(air.mTemperature));
        stringBuilder.append(",");
        switch (air.mMode) {
            case 1:
                stringBuilder.append("auto");
                break;
            case 2:
                stringBuilder.append("cool");
                break;
            case 3:
                // setLength(0) removes the temperature and comma already written before the fixed
                // value is appended.
                stringBuilder.setLength(0);
                stringBuilder.append(25);
                stringBuilder.append(",");
                stringBuilder.append("dry");
                break;
            case 5:
                stringBuilder.append("heat");
                break;
            case 4:
                stringBuilder.setLength(0);
                stringBuilder.append(25);
                stringBuilder.append(",");
                stringBuilder.append("wind");
                break;
            default:
                stringBuilder.append("null");
        }
        stringBuilder.append(",");
        if (air.mWindRate != 1) {
            stringBuilder.append(air.mWindRate - 1);
        } else {
            stringBuilder.append("autowin");
        }
        stringBuilder.append(",");
        switch (air.mPower) {
            case 0:
                stringBuilder.append("off");
                break;
            case 1:
                stringBuilder.append("on");
                break;
        }
        return stringBuilder.toString();
    }

    /**
     * Converts weekly repeat flags for a time of day given in local seconds to the UTC day. The
     * flags move one place when the UTC time falls on the next day (at or above 86400) or on the
     * previous day (below 0). The input is copied first, so the caller's array is never changed.
     */
    public static boolean[] getRepeatFromCurrentRegion(boolean[] boolArray, long repeatSeconds) {
        int arrayLength = boolArray.length;
        boolean[] newArray = new boolean[arrayLength];
        for (int i = 0; i < boolArray.length; i++) {
            newArray[i] = boolArray[i];
        }
        // Worked with an offset of +32400 (UTC+9). repeatSeconds 3600 gives 3600 - 32400 < 0, so
        // the flags rotate left and index 0 wraps to the last place. 50400 gives 18000, and the
        // copy is returned unrotated. The offset is recomputed for each comparison.
        if (repeatSeconds - getTimeZoneOffSecond() >= 86400) {
            arrMoveRight(newArray, arrayLength);
        } else if (repeatSeconds - getTimeZoneOffSecond() < 0) {
            arrayMoveLeft(newArray, arrayLength);
        }
        return newArray;
    }
    /**
     * Inverse of getRepeatFromCurrentRegion: repeatSeconds is a UTC time of day, and the offset is
     * added. With +32400, 72000 gives 104400, which is at least 86400, so the flags rotate right.
     * The caller's array is left unchanged.
     */
    public static boolean[] getRepeatFromUtc0(boolean[] boolArray,long repeatSeconds){
        int arrayLength = boolArray.length;
        boolean[] newArray = new boolean[arrayLength];
        for (int i = 0; i < boolArray.length; i++){
            newArray[i]=boolArray[i];
        }
        if (repeatSeconds+getTimeZoneOffSecond()>=86400){
            arrMoveRight(newArray,arrayLength);
        }else if ((repeatSeconds+getTimeZoneOffSecond())<0){
            arrayMoveLeft(newArray,arrayLength);
        }
        return newArray;
    }
    /**
     * Rotates in place by one step to the left by swapping each earlier element with the last one,
     * from the end backwards. Traced: [a,b,c] becomes [a,c,b] and then [b,c,a]. maxArr must not be
     * larger than arr.length. With 0 or 1 the loop does not run.
     */
    public static void arrayMoveLeft(boolean[] arr, int maxArr) {
        for (int i = maxArr - 2; i >= 0; i--) {
            boolean temp = arr[maxArr - 1];
            arr[maxArr - 1] = arr[i % maxArr];
            arr[i % maxArr] = temp;
        }
    }


    /**
     * Rotates in place by one step to the right by swapping element 0 with each later element in
     * turn. Traced: [a,b,c] becomes [b,a,c] and then [c,a,b]. The same length rules as
     * arrayMoveLeft apply.
     */
    public static void arrMoveRight(boolean[] arr, int maxArr) {
        for (int i = 1; i < maxArr; i++) {
            boolean temp = arr[0];
            arr[0] = arr[i % maxArr];
            arr[i % maxArr] = temp;
        }
    }

    /**
     * Converts full-width characters to their ASCII forms and leaves every other character
     * unchanged.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000, the ideographic space, becomes an ordinary space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms U+FF01 to U+FF5E move down by 0xFEE0 onto ASCII 33 to 126: '０'
            // (65296) becomes '0' (48).
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * Returns the stored display name for a button tag of the given remote type, or tag itself
     * when no row matches. Codes 16 to 27 are first mapped to their base types so that both codes
     * read the same rows.
     */
    public static String getKeyNameByKey(int deviceType, String tag) {
        // map custom remote types onto their base types
        switch (deviceType) {
            case 16:
                deviceType = 2;
                break;
            case 17:
                deviceType = 3;
                break;
            case 18:
                deviceType = 4;
                break;
            case 19:
                deviceType = 5;
                break;
            case 20:
                deviceType = 6;
                break;
            case 21:
                deviceType = 7;
                break;
            case 22:
                deviceType = 8;
                break;
            case 23:
                deviceType = 10;
                break;
            case 24:
                deviceType = 11;
                break;
            case 25:
                deviceType = 12;
                break;
            case 26:
                deviceType = 13;
                break;
            case 27:
                deviceType = 14;
                break;
        }

        // The query runs on the calling thread.
        RoomAppDatabase runtimeAppDatabase = RoomAppDatabase.getAppDatabase(BaseApplication.getContext());
        List<KeyNameItem> keyNameItems = runtimeAppDatabase.useKeyNameDao().loadKeyNameByDeviceType(deviceType);
        for (KeyNameItem item : keyNameItems) {
            if (item.getKeyTag().equals(tag)) {
                String keyName = item.keyName;
                // A name with an underscore that is neither the first nor the last character is
                // shortened to the text between the first underscore and the next one, if any.
                // "tv_Power" gives "Power", "a_b_c" gives "b", and "_x" stays "_x".
                if (keyName.contains("_") && keyName.indexOf("_") < keyName.length() - 1 && keyName.indexOf("_") > 0) {
                    keyName = keyName.split("_")[1];
                }
                return keyName;
            }
        }
        return tag;
    }

    /**
     * Reverse of getKeyNameByKey. It finds the first row whose display name equals tag and returns
     * that row's key tag, shortened by the same underscore rule. No match returns tag unchanged.
     */
    public static String getCMDTag(int deviceType, String tag) {
        // map custom remote types onto their base types
        switch (deviceType) {
            case 16:
                deviceType = 2;
                break;
            case 17:
                deviceType = 3;
                break;
            case 18:
                deviceType = 4;
                break;
            case 19:
                deviceType = 5;
                break;
            case 20:
                deviceType = 6;
                break;
            case 21:
                deviceType = 7;
                break;
            case 22:
                deviceType = 8;
                break;
            case 23:
                deviceType = 10;
                break;
            case 24:
                deviceType = 11;
                break;
            case 25:
                deviceType = 12;
                break;
            case 26:
                deviceType = 13;
                break;
            case 27:
                deviceType = 14;
                break;
        }

        RoomAppDatabase runtimeAppDatabase = RoomAppDatabase.getAppDatabase(BaseApplication.getContext());
        List<KeyNameItem> keyNameItems = runtimeAppDatabase.useKeyNameDao().loadKeyNameByDeviceType(deviceType);
        for (KeyNameItem item : keyNameItems) {
            // Each row's name is found by calling getKeyNameByKey, which runs its own query, so
            // one call makes one query per row plus one more.
            if (getKeyNameByKey(deviceType, item.getKeyTag()).equals(tag)) {
                String keyName = item.getKeyTag();
                if (keyName.contains("_") && keyName.indexOf("_") < keyName.length() - 1 && keyName.indexOf("_") > 0) {
                    keyName = keyName.split("_")[1];
                }
                return keyName;
            }
        }
        return tag;
    }

    /**
     * Joins the elements with no separator. Null elements appear as the text "null", and a null
     * array throws NullPointerException.
     */
    public static String generateFormatStringByStringArray(String[] strArray) {
        StringBuilder resultBuilder = new StringBuilder();
        for (String str : strArray) {
            resultBuilder.append(str);
        }
        String result = resultBuilder.toString();
        return result;
    }

    /**
     * Indexes 1 to 5 map to fixed codes. Note that index 3 gives "cn" and index 5 gives "tw", not
     * standard language tags.
     */
    public static String localeNum2LocaleName(Context context, int index) {
        switch (index) {
            case 1:
                return "en";
            case 2:
                return "ja";
            case 3:
                return "cn";
            case 4:
                return "ko";
            case 5:
                return "tw";
        }
        // For any other index, the context's locale string is lower-cased and tested for "ko",
        // then "tw" together with "zh", then "zh", then "jp". "ja_JP" matches through its country
        // part, but a language-only "ja" has no "jp" and gives "en". Every branch assigns a value,
        // so the initial "cn" is never the result by itself.
        String sysLocale = context.getResources().getConfiguration().locale.toString().toLowerCase();
        String localeName = "cn";
        if (sysLocale.contains("ko")) {
            localeName = "ko";
        } else if (sysLocale.contains("tw") && sysLocale.contains("zh")) {
            localeName = "tw";
        } else if (sysLocale.contains("zh")) {
            localeName = "cn";
        } else if (sysLocale.contains("jp")) {
            localeName = "ja";
        } else {
            localeName = "en";
        }
        return localeName;
    }

    /**
     * Bit i of integerValue goes to index i: 5 with digit 4 gives [true, false, true, false].
     * digit is clamped to 0..16, so bits above 15 are never read.
     */
    public static boolean[] integer2BooleanArray(int integerValue, int digit) {
        if (digit > 16) {
            digit = 16;
        }
        if (digit < 0) {
            digit = 0;
        }
        boolean[] booleanArray = new boolean[digit];
        for (int i = 0; i < digit; i++) {
            booleanArray[i] = ((1 << i) & integerValue) > 0;
        }
        return booleanArray;
    }

    /**
     * Inverse of integer2BooleanArray: index i sets bit i, so [true, false, true] gives 5. Only
     * the first 16 entries are used, and null gives 0.
     */
    public static int booleanArray2Integer(boolean[] booleanArray) {
        if (booleanArray == null) return 0;
        if (booleanArray.length > 16) {
            booleanArray = ArrayUtils.subarray(booleanArray, 0, 16);
        }
        int result = 0;
        for (int i = 0; i < booleanArray.length; i++) {
            result |= booleanArray[i] ? (1 << i) : 0;
        }
        return result;
    }

    public static int checkPswAvailable(String pwd) {
        int result = 0;
        //密码长度检查
        if (pwd.length() > 7) {
            // Bit 0 means the password has at least 8 characters.
            result |= 0x00000001;
        }
        //数字查找
        boolean pwdFlag = false;
        // With matches() this requires a digit anywhere in the password. '.' does not match line
        // terminators, so a password that contains a newline fails this test even when it has a
        // digit.
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(pwd);
        pwdFlag = m.matches();
        if (pwdFlag) {
            result |= 0x00000002;
        }
        // The two bits are independent: "abc12345" gives 3, "abcdefgh" gives 1, and "ab1" gives 2.
        return result;
    }

    //邮箱格式检查
    public static int checkEmailAvailable(String email) {
        // Returns two independent bits: bit 0 for the pattern below and bit 1 for one of three
        // fixed domain suffixes. 3 means both. Null email throws NullPointerException.
        int result = 0;
        boolean emailFormatFlag = false;
        // \w covers letters of both cases, digits and underscore. The local part may also contain
        // '-', '+', '.' and '='.
        Pattern p2 = Pattern.compile("^\\w+([-+.=\\w]+)*@\\w+([-.\\w]+)*\\.\\w+([-.\\w]+)*$");
        Matcher m2 = p2.matcher(email);
        emailFormatFlag = m2.matches();

        if (emailFormatFlag) {
            result |= 0x00000001;
        }
        boolean singDomain = false;
        // The suffix comparison is exact and case-sensitive, and does not depend on bit 0.
        if ((email.length() > 12 && email.substring(email.length() - 12).equals("@ezweb.ne.jp"))
                || (email.length() > 12 && email.substring(email.length() - 12).equals("@yahoo.co.jp"))
                || (email.length() > 13 && email.substring(email.length() - 13).equals("@docomo.ne.jp"))) {
            singDomain = true;
        }
        if (singDomain) {
            result |= 0x00000002;
        }
        return result;

    }
    /*
       邮箱格式检查
       返回1：格式合法；返回2：属于特定的日本邮箱域名；返回0：不合法
     */
    public static int checkEmailAvailableNew(String email) {
        //检测条件，不合法
        if (TextUtils.isEmpty(email)) {
            return 0;
        }

        //1.邮箱地址必须含有@符号
        if (!email.contains("@")) {
            return 0;
        }

        //2.邮箱地址的字符总长度不得大于50个字符
        if (email.length() > 50) {
            return 0;
        }

        //3.邮箱地址不能以.符号结束
        if (email.endsWith(".")) {
            return 0;
        }

        //4.邮箱地址中不能含有连续的两个点“.”
        if (email.contains("..")) {
            return 0;
        }
        // Only lower-case letters are accepted, so any upper-case character makes the pattern
        // fail. The part after the last dot must be 2 to 6 letters or dots.
        String regex = "^([a-z0-9_\\.-]+)@([\\da-z\\.-]+)\\.([a-z\\.]{2,6})$";
        //如果都检测没问题，然后进行正则表达式检测
        boolean pattern = Pattern.compile(regex).matcher(email).matches();
        // A match returns 1 before the suffix test. So 2 is returned only for an address that
        // fails the pattern (for example, because of an upper-case letter) but ends in one of the
        // three suffixes.
        if (pattern) return 1;

        int emaiLeng = email.length();
        // The suffix comparison is case-sensitive, like the one in checkEmailAvailable.
        if ((emaiLeng > 12 && email.substring(emaiLeng - 12).equals("@ezweb.ne.jp"))
                || (emaiLeng > 12 && email.substring(emaiLeng - 12).equals("@yahoo.co.jp"))
                || (emaiLeng > 13 && email.substring(emaiLeng - 13).equals("@docomo.ne.jp"))) {
            return 2;
        }

        return 0;
    }

    public static void syncLocal2Db(ResponseBean remoteData) {
        // Copies of the local bond list (entries added by the hub and plug branches below) and the
        // meter list are taken. Every MAC the cloud still reports is removed from them in the
        // loop, and whatever remains is deleted at the end. The removals change the lists
        // LocalData returned.
        List<String> macs = LocalData.getInstance(BaseApplication.getContext()).retWolinkBondList();
        // The upload list is cleared and refilled below from the cloud items.
        LocalData.getInstance(BaseApplication.getContext()).deleteAllDeviceUpLoad();
        List<String> meterList = LocalData.getInstance(BaseApplication.getContext()).getWoMeterList();
        try {
            // Every stored device row is marked as not uploaded before the cloud rows are
            // inserted. A failure here is printed and the sync continues.
            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().updateUploadStatus(false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        for (DeviceItemBean item : remoteData.getBody().getItems()) {
            try {
                // Each item is inserted into the Room table separately. An exception skips only
                // that row, and the LocalData updates below still run for it.
                WoBasicDevice basicDevice = new WoBasicDevice(item);
                // For curtains, the model is cleared and colons are removed from each linked MAC
                // before the row is stored.
                if (basicDevice.mDeviceType.equals("WoCurtain")) {
                    basicDevice.model = "";
                    if (basicDevice.deviceLinks != null) {
                        for (int i = 0; i < basicDevice.deviceLinks.size(); i++) {
                            String link = basicDevice.deviceLinks.get(i);
                            if (link.contains(":")) {
                                basicDevice.deviceLinks.set(i, link.replace(":", ""));
                            }
                        }
                    }

                }
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().insertItems(basicDevice);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cloud MACs have no separators. The regex puts a colon after every pair of characters
            // except the last pair, and the result is upper-cased: "a1b2c3d4e5f6" becomes
            // "A1:B2:C3:D4:E5:F6". All LocalData keys below use this form.
            String devMac = item.getDevice_mac().replaceAll("..(?!$)", "$0:").toUpperCase();
            LocalData.getInstance(BaseApplication.getContext()).addDeviceUpload(devMac);
            LocalData.getInstance(BaseApplication.getContext()).saveAlias(devMac, item.getDevice_name());
            // Types not listed here get only the upload entry and the alias saved above.
            switch (item.getDevice_detail().getDevice_type()) {
                case "WoHand":
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceParentMac(devMac, item.getDevice_detail().getParent_device());
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(devMac, item.getBle_version());
                    // A target version above 0 is stored; 0 or less removes any stored target. A
                    // target cleared on the server is therefore cleared locally too.
                    if (item.targetVersion.WoHandBleVersion > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(devMac, item.targetVersion.WoHandBleVersion);
                    } else {
                        LocalData.getInstance(BaseApplication.getContext()).removeDeviceBleTargetVersion(devMac);
                    }

                    break;

                case "WoLinkMini":
                case "WoLink":
                case "WoLinkPlus":
                    // Current versions are written only when the server reports a positive value,
                    // so a missing version keeps the one stored before.
                    if (item.getBle_version() > 0)
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(devMac, item.getBle_version());
                    if (item.getWifi_version() > 0)
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiVersion(devMac, item.getWifi_version());
                    if (item.getDevice_detail().getDevice_type().equalsIgnoreCase("WoLinkPlus")) {
                        if (item.targetVersion.hubPlusBleVersion > 0) {
                            LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(devMac, item.targetVersion.hubPlusBleVersion);
                        } else {
                            LocalData.getInstance(BaseApplication.getContext()).removeDeviceBleTargetVersion(devMac);
                        }
                        if (item.targetVersion.hubPlusWifiVersion > 0) {
                            LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiTargetVersion(devMac, item.targetVersion.hubPlusWifiVersion);
                        } else {
                            LocalData.getInstance(BaseApplication.getContext()).removeDeviceWifiTargetVersion(devMac);
                        }
                    } else if (item.getDevice_detail().getDevice_type().equalsIgnoreCase("WoLink")) {
                        if (item.targetVersion.hubBleVersion > 0) {
                            LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(devMac, item.targetVersion.hubBleVersion);
                        } else {
                            LocalData.getInstance(BaseApplication.getContext()).removeDeviceBleTargetVersion(devMac);
                        }
                        if (item.targetVersion.hubWifiVersion > 0) {
                            LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiTargetVersion(devMac, item.targetVersion.hubWifiVersion);
                        } else {
                            LocalData.getInstance(BaseApplication.getContext()).removeDeviceWifiTargetVersion(devMac);
                        }
                    } else if (item.getDevice_detail().getDevice_type().equalsIgnoreCase("WoLinkMini")) {
                        if (item.targetVersion.WoLinkMiniBleVersion > 0) {
                            LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(devMac, item.targetVersion.WoLinkMiniBleVersion);
                        } else {
                            LocalData.getInstance(BaseApplication.getContext()).removeDeviceBleTargetVersion(devMac);
                        }
                        if (item.targetVersion.WoLinkMiniWifiVersion > 0) {
                            LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiTargetVersion(devMac, item.targetVersion.WoLinkMiniWifiVersion);
                        } else {
                            LocalData.getInstance(BaseApplication.getContext()).removeDeviceWifiTargetVersion(devMac);
                        }
                    }
                    // A hub that is not yet bound gets its type, net key, Wi-Fi MAC and bond entry
                    // saved. A hub that is already bound only updates its alias and is removed
                    // from the copied list, so it is kept by the cleanup at the end.
                    if (!macs.contains(devMac)) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceType(devMac, item.getDevice_detail().getDevice_type());
                        String topic = item.getDevice_detail().getPubtopic();
                        // The net key is the text between the first and last '/' of the publish
                        // topic, as in getSnFormTop. A null topic, or one with fewer than two
                        // slashes, throws here. Nothing in this loop catches it, so the exception
                        // leaves syncLocal2Db and the steps after it do not run.
                        String netkey = topic.substring(topic.indexOf('/') + 1, topic.lastIndexOf('/'));
                        String wifiMac = item.getDevice_detail().getWifi_mac();
                        LocalData.getInstance(BaseApplication.getContext()).wolinkBondListAdd(devMac);
                        if (!TextUtils.isEmpty(netkey)) {
                            LocalData.getInstance(BaseApplication.getContext()).saveNetKey(devMac, netkey);
                        }

                        if (!TextUtils.isEmpty(wifiMac)) {
                            LocalData.getInstance(BaseApplication.getContext()).saveWifiMac(devMac, wifiMac.replaceAll("..(?!$)", "$0:").toUpperCase());
                        }
                        LocalData.getInstance(BaseApplication.getContext()).saveAlias(devMac, item.getDevice_name());

                    } else {
                        LocalData.getInstance(BaseApplication.getContext()).saveAlias(devMac, item.getDevice_name());
                        macs.remove(devMac);
                    }
                    break;
                case "WoMeter":
                    // Removing the MAC from the copied meter list keeps this meter from being
                    // deleted at the end.
                    meterList.remove(devMac);

                    LocalData.getInstance(BaseApplication.getContext()).saveMeter(devMac);
                    LocalData.getInstance(BaseApplication.getContext()).saveDeviceType(devMac, item.getDevice_detail().getDevice_type());
                    LocalData.getInstance(BaseApplication.getContext()).saveAlias(devMac, item.getDevice_name());
                    if (item.getBle_version() > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(devMac, item.getBle_version());
                    }
                    boolean meterCloudService = item.isCloudServiceAble();
                    LocalData.getInstance(BaseApplication.getContext()).saveMeterCloudService(devMac, meterCloudService);
                    // With cloud service on, the parent SN taken from the topic and the parent
                    // device are stored. With it off, both are deleted.
                    if (meterCloudService) {
                        try {
                            // Here a getSnFormTop failure is caught, so a malformed topic only
                            // skips storing the SN; the parent MAC is still saved.
                            String parentSn = getSnFormTop(item.getDevice_detail().getPubtopic());
                            LocalData.getInstance(BaseApplication.getContext()).saveDeviceParentSn(devMac, parentSn);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.i(TAG, item.getDevice_mac() + ";topic:" + item.getDevice_detail().getPubtopic());
                        }

                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceParentMac(devMac, item.getDevice_detail().getParent_device());
                    } else {
                        LocalData.getInstance(BaseApplication.getContext()).deleteDeviceParentSn(devMac);
                        LocalData.getInstance(BaseApplication.getContext()).deleteDeviceParentMac(devMac);
                    }
                    if (item.targetVersion.WoMeterBleVersion > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(devMac, item.targetVersion.WoMeterBleVersion);
                    } else {
                        LocalData.getInstance(BaseApplication.getContext()).removeDeviceBleTargetVersion(devMac);
                    }

                    break;
                case "WoPlug":

                    if (item.targetVersion.WoPlugWifiVersion > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiTargetVersion(devMac, item.targetVersion.WoPlugWifiVersion);
                    } else {
                        LocalData.getInstance(BaseApplication.getContext()).removeDeviceWifiTargetVersion(devMac);
                    }

                    // Plugs use the same bond-list handling as hubs, but their Wi-Fi MAC is stored
                    // exactly as received, without the colon formatting the hub branch applies.
                    if (!macs.contains(devMac)) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceType(devMac, item.getDevice_detail().getDevice_type());
                        String topic = item.getDevice_detail().getPubtopic();
                        String netkey = topic.substring(topic.indexOf('/') + 1, topic.lastIndexOf('/'));
                        String wifiMac = item.getDevice_detail().getWifi_mac();
                        LocalData.getInstance(BaseApplication.getContext()).wolinkBondListAdd(devMac);
                        if (!TextUtils.isEmpty(netkey)) {
                            LocalData.getInstance(BaseApplication.getContext()).saveNetKey(devMac, netkey);
                        }

                        if (!TextUtils.isEmpty(wifiMac)) {
                            LocalData.getInstance(BaseApplication.getContext()).saveWifiMac(devMac, wifiMac);
                        }
                        LocalData.getInstance(BaseApplication.getContext()).saveAlias(devMac, item.getDevice_name());

                    } else {
                        LocalData.getInstance(BaseApplication.getContext()).saveAlias(devMac, item.getDevice_name());
                        macs.remove(devMac);
                    }
                    break;
                // Fans are not added to the bond list, so their net key and Wi-Fi MAC are updated
                // on every sync, not only the first time.
                case "WoFan":
                    if (item.getBle_version() > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(devMac, item.getBle_version());
                    }
                    if (item.getWifi_version() > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiVersion(devMac, item.getWifi_version());
                    }
                    if (item.targetVersion.WoFanBleVersion > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(devMac, item.targetVersion.WoFanBleVersion);
                    } else {
                        LocalData.getInstance(BaseApplication.getContext()).removeDeviceBleTargetVersion(devMac);
                    }
                    if (item.targetVersion.WoFanWifiVersion > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiTargetVersion(devMac, item.targetVersion.WoFanWifiVersion);
                    } else {
                        LocalData.getInstance(BaseApplication.getContext()).removeDeviceWifiTargetVersion(devMac);
                    }
                    String topic = item.getDevice_detail().getPubtopic();
                    // Topic parsing here throws out of the method in the same way as in the hub
                    // branch.
                    String netkey = topic.substring(topic.indexOf('/') + 1, topic.lastIndexOf('/'));
                    String wifiMac = item.getDevice_detail().getWifi_mac();
                    if (!TextUtils.isEmpty(netkey)) {
                        LocalData.getInstance(BaseApplication.getContext()).saveNetKey(devMac, netkey);
                    }
                    if (!TextUtils.isEmpty(wifiMac)) {
                        LocalData.getInstance(BaseApplication.getContext()).saveWifiMac(devMac, wifiMac.replaceAll("..(?!$)", "$0:").toUpperCase());
                    }
                    LocalData.getInstance(BaseApplication.getContext()).saveAlias(devMac, item.getDevice_name());
                    break;
                case "WoHumi":
                    // WoHumi rows store their cloud-service flag through saveMeterCloudService,
                    // but no parent SN or parent MAC.
                    if (item.getBle_version() > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(devMac, item.getBle_version());
                    }
                    if (item.getWifi_version() > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiVersion(devMac, item.getWifi_version());
                    }
                    if (item.targetVersion.WoHumiWifiVersion > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceWifiTargetVersion(devMac, item.targetVersion.WoHumiWifiVersion);
                    } else {
                        LocalData.getInstance(BaseApplication.getContext()).removeDeviceWifiTargetVersion(devMac);
                    }
                    String woHumiToc = item.getDevice_detail().getPubtopic();
                    String woHumiNetKey = woHumiToc.substring(woHumiToc.indexOf('/') + 1, woHumiToc.lastIndexOf('/'));
                    String woHumiWifi = item.getDevice_detail().getWifi_mac();
                    if (!TextUtils.isEmpty(woHumiNetKey)) {
                        LocalData.getInstance(BaseApplication.getContext()).saveNetKey(devMac, woHumiNetKey);
                    }
                    if (!TextUtils.isEmpty(woHumiWifi)) {
                        LocalData.getInstance(BaseApplication.getContext()).saveWifiMac(devMac, woHumiWifi.replaceAll("..(?!$)", "$0:").toUpperCase());
                    }


                    LocalData.getInstance(BaseApplication.getContext()).saveAlias(devMac, item.getDevice_name());
                    boolean humiCloudService = item.isCloudServiceAble();
                    LocalData.getInstance(BaseApplication.getContext()).saveMeterCloudService(devMac, humiCloudService);
                    break;
                case "WoCurtain":
                    // Curtains follow the meter pattern for cloud service and parent links, but
                    // have no list cleanup of their own at the end.
                    if (item.getBle_version() > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(devMac, item.getBle_version());
                    }
                    if (item.targetVersion.WoCurtainBleVersion > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(devMac, item.targetVersion.WoCurtainBleVersion);
                    } else {
                        LocalData.getInstance(BaseApplication.getContext()).removeDeviceBleTargetVersion(devMac);
                    }
                    boolean meterCurtainService = item.isCloudServiceAble();
                    LocalData.getInstance(BaseApplication.getContext()).saveMeterCloudService(devMac, meterCurtainService);
                    if (meterCurtainService) {
                        try {
                            String woCurtainSn = getSnFormTop(item.getDevice_detail().getPubtopic());
                            LocalData.getInstance(BaseApplication.getContext()).saveDeviceParentSn(devMac, woCurtainSn);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.i(TAG, item.getDevice_mac() + ";topic:" + item.getDevice_detail().getPubtopic());
                        }

                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceParentMac(devMac, item.getDevice_detail().getParent_device());
                    } else {
                        LocalData.getInstance(BaseApplication.getContext()).deleteDeviceParentSn(devMac);
                        LocalData.getInstance(BaseApplication.getContext()).deleteDeviceParentMac(devMac);
                    }
                    LocalData.getInstance(BaseApplication.getContext()).saveAlias(devMac, item.getDevice_name());
                    break;
                case "WoButton":
                    // Buttons store only their BLE version, BLE target and alias.
                    if (item.getBle_version() > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleVersion(devMac, item.getBle_version());
                    }
                    if (item.targetVersion.WoButtonBleVersion > 0) {
                        LocalData.getInstance(BaseApplication.getContext()).saveDeviceBleTargetVersion(devMac, item.targetVersion.WoButtonBleVersion);
                    } else {
                        LocalData.getInstance(BaseApplication.getContext()).removeDeviceBleTargetVersion(devMac);
                    }
                    LocalData.getInstance(BaseApplication.getContext()).saveAlias(devMac, item.getDevice_name());
                    break;
            }
        }

        // Bound MACs that the cloud no longer lists lose their bond entry, net key and type. Their
        // Wi-Fi MAC and alias entries are left in place.
        for (String mac : macs) {
            LocalData.getInstance(BaseApplication.getContext()).wolinkBondListDelete(mac);
            LocalData.getInstance(BaseApplication.getContext()).removeNetKey(mac);
            LocalData.getInstance(BaseApplication.getContext()).deleteDeviceType(mac);
        }
        // Meters missing from the cloud list are removed from the meter list and lose their stored
        // type.
        for (String mac : meterList) {
            LocalData.getInstance(BaseApplication.getContext()).deleteMeter(mac);
            LocalData.getInstance(BaseApplication.getContext()).deleteDeviceType(mac);

        }


    }

    /**
     * Any failure, including input that is not gzip data, returns src itself, so a caller cannot
     * tell decompressed output from untouched input. Null input throws inside the try, and null is
     * returned.
     */
    public static byte[] unzipGzipByteArray(byte[] src) {
        byte[] ret = null;
        try {
            int len;
            byte[] buffer = new byte[512];
            ByteArrayInputStream bais = new ByteArrayInputStream(src);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            GZIPInputStream gis = new GZIPInputStream(bais);
            // read returns -1 at end of stream. Each chunk of up to 512 bytes is appended in
            // order.
            while ((len = gis.read(buffer)) >= 0) {
                outStream.write(buffer, 0, len);
            }
            ret = outStream.toByteArray();
            bais.close();
            outStream.close();
            gis.close();
        } catch (Exception e) {
            e.printStackTrace();
            ret = src;
        }
        return ret;
    }

    /**
     * Compresses src as a single gzip stream. Null src throws inside the try, and src (null) is
     * returned.
     */
    public static byte[] zipGzipByteArray(byte[] src) {
        byte[] gzbuff;
        ByteArrayOutputStream bos;
        GZIPOutputStream gzout = null;
        try {
            bos = new ByteArrayOutputStream();
            try {
                gzout = new GZIPOutputStream(bos);
                gzout.write(src);
                // close() must come before toByteArray: it finishes compression and writes the
                // gzip trailer, and without the trailer the output would not decompress.
                gzout.close();
            } catch (IOException e) {
                // If writing fails, the exception is printed and whatever bytes reached bos so far
                // are returned.
                e.printStackTrace();
            }
            gzbuff = bos.toByteArray();
            bos.close();
            return gzbuff;
        } catch (Exception e) {
            e.printStackTrace();
            return src;
        }
    }

    /**
     * Finds the highest number already used by devices named baseName, compared without regard to
     * case, across the local device table and the current user's remote devices. Returns -1 when
     * no name matches, 1 when only the plain name exists, and otherwise the highest digit in
     * parentheses. With "bot" and "Bot(3)" present, base "Bot" gives 3.
     */
    public static int getSameNameNumber(Context context, String baseName) {
        int index = -1;
        List<WoBasicDevice> localDevices = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(context).useWoDeviceDataDao().getWoBasicDeviceSingleThread(true);
        String quotedName = Pattern.quote(baseName.toLowerCase());
        // Matches the name either alone or followed by '(', one digit and ')'. Pattern.quote makes
        // characters such as '(' or '.' in baseName literal. "Bot(12)" and "Bot (3)" do not match.
        String compileString = "^" + quotedName + "\\((\\d)\\)$|^" + quotedName + "$";
        Logger.i(TAG, "compileString:" + compileString);
        Pattern p = Pattern.compile(compileString);

        for (WoBasicDevice item : localDevices) {
            Matcher m2 = p.matcher(item.mDeviceName.toLowerCase());
            Logger.i(TAG, "mDeviceName:" + item.mDeviceName.toLowerCase());
            // Each match counts as at least 1. Group 1 holds the digit for the numbered form. For
            // a plain match group 1 is null, and parseInt(null) throws NumberFormatException,
            // which is caught. Group 0 is parsed as well, which succeeds only when the whole
            // matched name is a number, for example base "7" with a device named "7" gives 7.
            while (m2.find()) {
                Logger.i(TAG, "mDeviceName matcher");
                int find = 1;

                for (int i = 0; i <= m2.groupCount(); i++) {
                    try {
                        int a2 = Integer.parseInt(m2.group(i));

                        find = Math.max(find, a2);
                    } catch (Exception e) {
                        // group is not a number
                    }
                }
                // index starts at -1, so -1 means no device in either list has this name.
                index = Math.max(index, find);
            }
        }

        // Remote devices are read for the user AppHelper reports as current, using the application
        // context rather than the context argument.
        List<RemoteDeviceItem> remoteDeviceItems = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().getItemsSingleThread(AppHelper.getCurrUser());
        for (RemoteDeviceItem remoteItem : remoteDeviceItems) {
            Matcher m2 = p.matcher(remoteItem.getDeviceName().toLowerCase());

            while (m2.find()) {
                int find = 1;

                for (int i = 0; i <= m2.groupCount(); i++) {
                    try {
                        int a2 = Integer.parseInt(m2.group(i));
                        find = Math.max(find, a2);

                    } catch (Exception e) {
                        // group is not a number
                    }
                }
                index = Math.max(index, find);
            }
        }
        return index;
    }

    /**
     * Sends every stored action record on a pool of five threads and returns without waiting for
     * the uploads. A record is deleted only after its upload succeeds; failed records stay stored
     * for the next call. Records are loaded newest first, but the pool does not guarantee the
     * order in which uploads run.
     */
    public static void uploadRecordActionData() {
        try {
            List<RecordActionItem> items = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRecordActionDao().loadAllRecordActionDesc();
            if (items != null && items.size() > 0) {
                ExecutorService uploadTaskExecutor = Executors.newFixedThreadPool(5);
                // The latch counts finished uploads of either outcome, and the pool is shut down
                // when it reaches 0. Nothing waits on the latch. If an upload never reports back,
                // the pool is not shut down.
                CountDownLatch latch = new CountDownLatch(items.size());
                for (RecordActionItem curRecordAction : items) {
                    uploadTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            HttpClient.postDataToServer(curRecordAction.getRequestData(), curRecordAction.getUploadType(), new BaseLoadListener<ExecuteRecordItem>() {
                                @Override
                                public void loadSuccess(String responseCode, String message, String orgData) {
                                    // The delete runs on whichever thread delivers the success
                                    // callback, using the record object captured from the loop.
                                    RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRecordActionDao().deleteRecordAction(curRecordAction);
                                    latch.countDown();
                                    if (latch.getCount() == 0L) {
                                        uploadTaskExecutor.shutdown();
                                    }

                                }

                                @Override
                                public void loadFailed(String responseCode, String message, long seconds) {
                                    // A failed upload still counts down, so one failure does not
                                    // keep the pool open.
                                    latch.countDown();
                                    if (latch.getCount() == 0L) {
                                        uploadTaskExecutor.shutdown();
                                    }
                                }
                            });
                        }
                    });
                }
            }

        } catch (Exception e) {
            // Failures while loading or scheduling are printed, and the records stay stored.
            e.printStackTrace();
        }
    }

    /**
     * Makes v visible and fades it from fully transparent to opaque over 500 ms, starting again
     * from transparent each time, with no end.
     */
    public static void setFlashSign(View v) {
        v.setVisibility(View.VISIBLE);
        final Animation animation = new AlphaAnimation(0, 1);// 第一个参数fromAlpha为起始透明度，第二个参数toAlpha表示结束透明度；0表示完全透明
        animation.setDuration(500);// 动画时间500毫秒
        animation.setRepeatCount(Animation.INFINITE);// 设置重复播放次数，INFINITE表示无限
        animation.setRepeatMode(Animation.RESTART); // 设置循环模式:如果是RESTART连续放映效果就是每次都是重头开始，如果是REVERSE连续放映效果就是在一次重头放映
        v.setAnimation(animation);// v为实现渐显的控件
        animation.start();
        // Because the repeat count is infinite, onAnimationEnd, which hides v, runs only when the
        // animation is cancelled or cleared, never after a single cycle.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后隐藏控件
                v.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
                // 动画重播
            }
        });
    }

    /**
     * Stores every entry as one JSON object inside a one-element JSON array, under key, in the
     * "plug_device_V21" preferences opened in mode 0 (private): {a=1} is stored as [{"a":"1"}].
     * commit() writes synchronously before returning. An entry that JSONObject rejects is skipped.
     */
    public static void putHashMapData(Context context, String key, Map<String, String> dataMap) {
        JSONArray jsonArray = new JSONArray();
        Iterator<Map.Entry<String, String>> it = dataMap.entrySet().iterator();
        JSONObject object = new JSONObject();
        while (it.hasNext()) {

            Map.Entry<String, String> entry = it.next();
            try {
                object.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                // entry skipped
            }
        }
        jsonArray.put(object);
        SharedPreferences.Editor editor = context.getSharedPreferences("plug_device_V21", 0).edit();
        editor.putString(key, jsonArray.toString());
        editor.commit();
    }

    /**
     * Reads the array written by putHashMapData and merges every object's fields into one map; if
     * objects share a key, the later one wins. A missing key reads as "", which is not valid JSON,
     * so an empty map is returned. Malformed data returns the entries read before the error.
     */
    public static Map<String, String> getHashMapData(Context context, String key) {
        Map<String, String> dataMap = new HashMap<String, String>();
        SharedPreferences sp = context.getSharedPreferences("plug_device_V21", 0);
        String result = sp.getString(key, "");
        try {
            JSONArray ary = new JSONArray(result);

            int len = ary.length();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObj = ary.getJSONObject(i);
                JSONArray keyArray = jsonObj.names();
                if (keyArray != null) {
                    int klen = keyArray.length();
                    for (int j = 0; j < klen; j++) {
                        String dataKey = keyArray.getString(j);
                        String value = jsonObj.getString(dataKey);
                        dataMap.put(dataKey, value);
                    }
                }
            }
        } catch (JSONException e) {
            // missing or malformed data yields the entries read so far
        }
        return dataMap;
    }

    public static void getLocationFromGooglePlay() {
    }

    /**
     * Receives readable progress lines from versionCheck, and only in debug mode.
     */
    public interface MainCallback {
        public void callback(String ret);
    }

}
