package com.valvodor.switchbot.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Network state helpers used for the start-up diagnostics: connectivity, Wi-Fi name and address,
 * and whether a host answers on a TCP port.
 */
public class NetUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWiFi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // This checks the type only, not isConnected, so a Wi-Fi network that is not yet connected
        // also gives true.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    /** SSID of the current Wi-Fi without the quotes Android puts around it. */
    public static String getWifiName(Context context) {
        WifiInfo info = wifiInfo(context);
        if (info == null || info.getSSID() == null) {
            return "";
        }
        return info.getSSID().replace("\"", "");
    }

    /** Dotted IPv4 address of the Wi-Fi interface; the int from WifiInfo is little-endian. */
    public static String getWifiIpAddress(Context context) throws UnknownHostException {
        WifiInfo info = wifiInfo(context);
        // Without WifiInfo the address is 0, which prints as 0.0.0.0.
        int ip = info == null ? 0 : info.getIpAddress();
        // The lowest byte comes first. 0x0101A8C0 becomes C0 A8 01 01, which is 192.168.1.1.
        byte[] bytes = new byte[]{(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
        return InetAddress.getByAddress(bytes).getHostAddress();
    }

    public static boolean isReachable(String host, int port, int timeout) {
        Socket socket = new Socket();
        try {
            // timeout is in milliseconds, and 0 waits without limit. An unresolvable host, a
            // refused connection or a time-out all surface as IOException and return false.
            socket.connect(new InetSocketAddress(host, port), timeout);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                // The socket is closed on every path, so a failed probe leaves no open socket.
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
