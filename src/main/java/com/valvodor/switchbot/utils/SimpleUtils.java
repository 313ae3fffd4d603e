package com.valvodor.switchbot.utils;

import android.content.Context;
import android.util.Log;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;
import com.valvodor.switchbot.newMainUI.ui.Bean.Device;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SimpleUtils {
    private static final String TAG = "SimpleUtils";
    private static final int MAX_COLOR_LIGHTNESS = 0x10;

    /**
     * Reads the first 8 bytes big-endian; throws when x is longer than 64 bytes, and gives
     * BufferUnderflowException when x has fewer than 8 bytes.
     */
    public static long bytesToLong(byte[] x) {
        ByteBuffer buffer = ByteBuffer.allocate(64);
        buffer.put(x);
        // Without flip the read would begin at the write position and return the zero bytes after
        // x.
        buffer.flip();//need flip
        return buffer.getLong();
    }

    /**
     * Key is the CRC32 of the SSID's default-charset bytes, kept as 4 big-endian bytes, so the
     * same SSID always gives the same key.
     */
    public static byte[] generateKey(String ssid) {

        CRC32 crc32 = new CRC32();
        crc32.update(ssid.getBytes());
        long name = crc32.getValue();
        byte[] bs = longToBytes(name);

        return bs;
    }


    /**
     * Keeps only the low 32 bits, most significant byte first; a CRC32 value fits entirely.
     */
    private static byte[] longToBytes(long values) {
        byte[] buffer = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Shift runs 24, 16, 8, 0, so 0x12345678 becomes {0x12, 0x34, 0x56, 0x78}.
            int offset = (4 - 1 - i) * 8;
            buffer[i] = (byte) ((values >> offset) & 0xFF);
        }
        return buffer;
    }

    /**
     * Writes uppercase pairs joined by ':', e.g. {0xAB, 0x01} becomes "AB:01". An empty array
     * throws, because the length is -1.
     */
    public static String macToHex(byte[] buf) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        // Each byte takes 3 chars except the last, which has no separator.
        char[] HexChars = new char[buf.length * 3 - 1];

        for (int j = 0; j < buf.length; j++) {
            int hexIndex = j * 3;
            int v = buf[j] & 0xFF;
            HexChars[hexIndex] = hexArray[v >>> 4];
            HexChars[hexIndex + 1] = hexArray[v & 0x0F];
            if (j != buf.length - 1) {
                HexChars[hexIndex + 2] = ':';
            }
        }
        return new String(HexChars);
    }

    /**
     * Needs at least six colon-separated hex fields; extra fields are ignored, and fewer throw
     * ArrayIndexOutOfBoundsException.
     */
    public static byte[] macToBytes(String mac) {
        String mac_s = mac;
        String mac_arr[] = mac_s.split(":");
        byte[] macAddress = new byte[6];
        for (int i = 0; i < 6; i++) {
            Integer temp = Integer.parseInt(mac_arr[i], 16);
            macAddress[i] = temp.byteValue();
        }
        return macAddress;
    }

    /**
     * Parses a hex string with no separators two digits at a time; an odd trailing digit is
     * dropped.
     */
    public static byte[] serviceBytes(String mac) {
        String mac_s = mac;
        byte[] macAddress = new byte[mac_s.length() / 2];
        for (int i = 0; i < mac_s.length() / 2; i++) {
            String tmp_str = mac.substring(2 * i, 2 * i + 2);
            macAddress[i] = Integer.valueOf(Integer.parseInt(tmp_str, 16)).byteValue();
        }
        return macAddress;
    }

    public static String cmdToHex(byte[] buf) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] HexChars = new char[buf.length * 2];
        for (int j = 0; j < buf.length; j++) {
            int v = buf[j] & 0xFF;
            HexChars[j * 2] = hexArray[v >>> 4];
            HexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(HexChars);
    }

    /**
     * Only the low nibble of groupNo is used, so group 17 gives the same address as group 1,
     * "80:00:00:00:00:01".
     */
    public static String returnGroupString(int groupNo) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        String s = "80:00:00:00:00:0";
        int temp = (byte) (groupNo & 0xff);
        int temp2 = temp & 0x0F;

        s = s + Integer.toHexString(temp2);
        return s;
    }

    /**
     * Inserts ':' before every even index after 0, so "A1B2C3" becomes "A1:B2:C3".
     */
    public static String macAddColon(String tmp) {
        String ret = "";
        for (int i = 0; i < tmp.length(); i++) {
            char s = tmp.charAt(i);
            if (i % 2 == 0 && i != 0) {
                ret += ":";
            }
            ret += s;
        }
        return ret;
    }

    public static String getRandomBase62Bytes() {
        char[] whole62Digits = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".toCharArray();
        char[] v = new char[2];
        Random r = new Random();
        // nextInt(61) never picks index 61, so the last character '0' is never chosen.
        v[0] = whole62Digits[r.nextInt(61)];
        v[1] = whole62Digits[r.nextInt(61)];
        return new String(v);
    }

    /**
     * Each byte is followed by a space, trailing one included, e.g. {0x0A} gives "0A ".
     */
    public static String bytes2HexString(byte[] b) {
        String ret = "";
        for (byte aB : b) {
            String hex = Integer.toHexString(aB & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
            ret += " ";
        }
        return ret;
    }

    public static WoDevice returnExistedDev(ArrayList<WoDevice> mDeviceList, String mac) {
        if (mDeviceList != null) {
            for (WoDevice tmpDev : mDeviceList) {
                if (tmpDev != null && (tmpDev.returnAddress()).equals(mac)) {
                    return tmpDev;
                }
            }
        }
        return null;

    }

    /**
     * Compares ids with colons removed, so "AA:BB" matches "AABB". The list is locked during the
     * scan, and a null mac throws.
     */
    public static WoMainSortedElement returnExistedMainElement(ArrayList<WoMainSortedElement> mList, String mac) {
        if (mList != null) {
            synchronized (mList) {
                for (WoMainSortedElement tmpElement : mList) {
                    if (tmpElement.getMainElementId().replace(":", "").equals(mac.replace(":", ""))) {
                        return tmpElement;
                    }
                }
            }
        }
        return null;

    }

    public static String bytesToHex(byte[] bytArray) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytArray) {
            // Lowercase output, with no separators.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static String byteToHex(byte b) {
        return String.format("%02x", b);
    }

    /**
     * Rethrows after logging. Both streams are closed in finally; if open() or the output stream
     * throws first, there is nothing to close.
     */
    public static void copyRawResource(Context mContext, String assetFilePath, File targetFile) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int byteCount = -1;
            InputStream is = mContext.getResources().getAssets().open(assetFilePath);
            FileOutputStream fos = new FileOutputStream(targetFile);
            try {
                while ((byteCount = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, byteCount);
                }
            } finally {
                is.close();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static boolean copyData(File src, File dest) {
        try {
            byte[] buffer = new byte[1024];
            int byteCount = -1;
            try (InputStream is = new FileInputStream(src);
                 FileOutputStream fos = new FileOutputStream(dest)) {
                while ((byteCount = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, byteCount);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only when str equals the list joined with a trailing ';' after each item, e.g.
     * ["a","b"] matches "a;b;".
     */
    public static boolean compareStringandList(String str, List<String> nameList) {
        if (str == null || nameList == null) {
            return false;
        }
        return str.equals(listToSerialString(nameList));
    }

    public static String listToSerialString(List<String> stringList) {
        String result = "";
        if (stringList != null) {
            for (String s : stringList) {
                result += s;
                result += ";";
            }
        }
        return result;
    }

    /**
     * Builds one 8-hex-char RGBA group and repeats it 8 times. Each channel is 0..254 and alpha is
     * 0..15.
     */
    public static String generateColor() {

        Random r = new Random();
        int b = r.nextInt(255);
        int g = r.nextInt(255);
        int bb = r.nextInt(255);
        int a = r.nextInt(16);

        String b_s = "";
        String g_s = "";
        String bb_s = "";
        String a_s = "";

        String b_t = Integer.toHexString(b & 0xFF);     // byte to hex string
        if (b_t.length() == 1) {
            b_s = '0' + b_t;
        } else {
            b_s = b_t;
        }
        String g_t = Integer.toHexString(g & 0xFF);     // byte to hex string
        if (g_t.length() == 1) {
            g_s = '0' + g_t;
        } else {
            g_s = g_t;
        }
        String bb_t = Integer.toHexString(bb & 0xFF);     // byte to hex string
        if (bb_t.length() == 1) {
            bb_s = '0' + bb_t;
        } else {
            bb_s = bb_t;
        }

        String a_t = Integer.toHexString(a & 0xFF);     // byte to hex string
        if (a_t.length() == 1) {
            a_s = '0' + a_t;
        } else {
            a_s = a_t;
        }


        String tmp = "";
        tmp = b_s + g_s + bb_s + a_s;
        String command = "";
        command = tmp + tmp + tmp + tmp + tmp + tmp + tmp + tmp;

        return command;
    }

    /**
     * Takes an ARGB int and emits RRGGBB plus alpha scaled into 0..16, repeated 8 times.
     */
    public static String colorCommand(int color) {
        String command = "";

        int blue = color & 0x000000FF;
        int green = (color & 0x0000FF00) >> 8;
        int red = (color & 0x00FF0000) >> 16;
        int av = (color & 0xFF000000) >> 24 & 0x000000FF;
        // Integer scaling: 255 gives 16 ("10"), 128 gives 8 ("08").
        int a = 16 * av / 255;

        String b_s = "";
        String g_s = "";
        String r_s = "";
        String a_s = "";

        String r_t = Integer.toHexString(red & 0x000000FF);
        if (r_t.length() == 1) {
            r_s = '0' + r_t;
        } else {
            r_s = r_t;
        }
        String g_t = Integer.toHexString(green & 0x000000FF);
        if (g_t.length() == 1) {
            g_s = '0' + g_t;
        } else {
            g_s = g_t;
        }
        String b_t = Integer.toHexString(blue & 0x000000FF);
        if (b_t.length() == 1) {
            b_s = '0' + b_t;
        } else {
            b_s = b_t;
        }

        String a_t = Integer.toHexString(a & 0x000000FF);
        if (a_t.length() == 1) {
            a_s = '0' + a_t;
        } else {
            a_s = a_t;
        }

        String temp = "";
        temp = r_s + g_s + b_s + a_s;
        command = temp + temp + temp + temp + temp + temp + temp + temp;
        return command;
    }

    /**
     * Equal when both arrays under key have the same length and every mac+SN+wifimac string of
     * original is present in current. Order is ignored, and a missing field gives false through
     * JSONException.
     */
    public static boolean compareJson(String original, String current, String key) {

        try {
            List<String> originalMacs = new ArrayList<>();
            List<String> currentMacs = new ArrayList<>();
            JSONObject originalObj = new JSONObject(original);
            JSONObject currentObj = new JSONObject(current);

            JSONArray originalArray = originalObj.getJSONArray(key);
            JSONArray currentArray = currentObj.getJSONArray(key);

            int originalLength = originalArray.length();
            int currentLength = currentArray.length();

            if (originalLength != currentLength) {
                Log.e(TAG, "different keyLength");
                return false;
            }

            for (int i = 0; i < originalLength; i++) {
                JSONObject originalInnerObj = originalArray.getJSONObject(i);
                JSONObject currentInnerObj = currentArray.getJSONObject(i);

                String innerObj1 = (originalInnerObj.getString("mac") == null ? "FF:FF:FF:FF:FF:FF" : originalInnerObj.getString("mac"))
                        + (originalInnerObj.getString("SN") == null ? "NULL" : originalInnerObj.getString("SN"))
                        + (originalInnerObj.getString("wifimac") == null ? "FF:FF:FF:FF:FF:FF" : originalInnerObj.getString("wifimac"));
                originalMacs.add(innerObj1);

                String innerObj2 = (currentInnerObj.getString("mac") == null ? "FF:FF:FF:FF:FF:FF" : currentInnerObj.getString("mac"))
                        + (currentInnerObj.getString("SN") == null ? "NULL" : currentInnerObj.getString("SN"))
                        + (currentInnerObj.getString("wifimac") == null ? "FF:FF:FF:FF:FF:FF" : currentInnerObj.getString("wifimac"));
                currentMacs.add(innerObj2);
            }

            for (int i = 0; i < originalLength; i++) {
                if (!currentMacs.contains(originalMacs.get(i))) {
                    return false;
                }
            }

            return true;

        } catch (JSONException jsonEx) {
            Log.e(TAG, "Json parsing error: " + jsonEx.getMessage());
            return false;
        }
    }

    /**
     * Log-distance path-loss model with n = 2; e.g. txPower -59 and rssi -79 give 10^(20/20) = 10.
     */
    public static double getDistance(int rssi, int txPower) {
        /*
         * RSSI = TxPower - 10 * n * lg(d) n = 2 (in free space)
         *
         * d = 10 ^ ((TxPower - RSSI) / (10 * n))
         */
        return Math.pow(10d, ((double) txPower - rssi) / (10 * 2));
    }

    public static WoMainSortedElement returnExistedMain(ArrayList<WoDevice> mDeviceList, String mac) {
        if (mDeviceList != null) {
            synchronized (mDeviceList) {
                for (WoDevice tmpDev : mDeviceList) {
                    if (tmpDev.mDeviceMac.replace(":", "").equals(mac.replace(":", ""))) {
                        return tmpDev;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Type 1 items hold a WoDevice, matched by mDeviceMac, and type 2 items hold a
     * RemoteDeviceItem, matched by remote id; both ignore colons.
     */
    public static Device returnExistedList(List<Device> mDeviceList, String mac) {

        if (mDeviceList != null) {
            synchronized (mDeviceList) {
                for (int i = 0; i < mDeviceList.size(); i++) {
                    if (mDeviceList.get(i) != null && mDeviceList.get(i).getType() == 1 && ((WoDevice) (mDeviceList.get(i).getData())).mDeviceMac.replace(":", "").equals(mac.replace(":", ""))) {
                        return mDeviceList.get(i);
                    } else if (mDeviceList.get(i) != null && mDeviceList.get(i).getType() == 2 && ((RemoteDeviceItem) (mDeviceList.get(i).getData())).getRemoteID().replace(":", "").equals(mac.replace(":", ""))) {
                        return mDeviceList.get(i);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Only type 1 entries are checked, with an exact match on returnAddress, colons included.
     */
    public static Device returnExistedBleDev(List<Device> mList, String mac) {

        if (mList != null) {
            for (Device tmpElement : mList) {
                if (tmpElement != null && tmpElement.getType() == 1 && ((WoDevice) tmpElement.getData()).returnAddress().equals(mac)) {
                    return tmpElement;
                }
            }
        }
        return null;

    }
}
