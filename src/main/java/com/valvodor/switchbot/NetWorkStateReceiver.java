package com.valvodor.switchbot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.valvodor.switchbot.utils.WoUtils;

/**
 * Reports connectivity changes as an int code to one shared listener. 1 means both connected, 2
 * Wi‑Fi only, 3 mobile only, 4 none, and 5 at least one connected on newer APIs.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * Static, so every receiver instance notifies whichever listener was set last.
     */
    private static NetStateListener myListener;
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("网络状态发生变化");
        // Stays 0 only if no branch assigns it, and every branch below does.
        int state = 0;

        //API level 大于等于 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            System.out.println("API level 大于23");
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] network = connMgr.getAllNetworkInfo();

            StringBuilder sb = new StringBuilder();

            for(int i=0; i < network.length; i++)
            {
                NetworkInfo info = network[i];
                int type = info.getType();

                // Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI. Other network
                // types are ignored.
                if(0 == type){ //mobile
                    if(info.isConnected()){
                        sb.append(info.getTypeName() + " connect is true");
                    }
                }
                else if(1 == type){ //wifi
                    if(info.isConnected()){
                        sb.append(info.getTypeName() + " connect is true");
                    }
                }
            }

            // Any text appended means at least one of the two types is connected. The newer path
            // does not tell Wi‑Fi and mobile apart.
            if(sb.toString().equals("")){
                state = 4;//网络全部断开
                WoUtils.logInstalBugAndFirebase("网络已断开");
            }else{
                state = 5;//网络全部连接
                WoUtils.logInstalBugAndFirebase("网络已连接");
            }
        }
        //API level 低于 21
        else {
            ConnectivityManager connectionService = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo WiFiNetwork = connectionService.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo MobileNetwork = connectionService.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            //两者都不为空，进一步判断联网状态
            if (WiFiNetwork != null && MobileNetwork != null) {
                //两者都连接
                if (WiFiNetwork.isConnected() && MobileNetwork.isConnected()) {
                    state = 1;//WIFI连接，移动数据连接
                    WoUtils.logInstalBugAndFirebase("WIFI已连接,移动数据已连接");
                }
                //wifi已连接，移动数据已断开
                else if (WiFiNetwork.isConnected() && !MobileNetwork.isConnected()) {
                    state = 2;//wifi已连接，移动数据已断开
                    WoUtils.logInstalBugAndFirebase("WIFI已连接,移动数据已断开");
                }
                //wifi已断开，移动数据已连接
                else if (!WiFiNetwork.isConnected() && MobileNetwork.isConnected()) {
                    state = 3; //wifi已断开,移动数据已连接
                    WoUtils.logInstalBugAndFirebase("WIFI已断开,移动数据已连接");
                }
                else {
                    state = 4;//两者都断开
                    WoUtils.logInstalBugAndFirebase("WIFI已断开,移动数据已断开");
                }
            }
            else if (WiFiNetwork != null && WiFiNetwork.isConnected()) {
                state = 2;//wifi已连接，移动数据已断开
                WoUtils.logInstalBugAndFirebase("WIFI已连接,移动数据已断开");
            }
            else if (MobileNetwork != null && MobileNetwork.isConnected()) {
                state = 3; //wifi已断开,移动数据已连接
                WoUtils.logInstalBugAndFirebase("WIFI已断开,移动数据已连接");
            }
            else {
                // A null NetworkInfo counts as disconnected, and neither type is
                // connected here.
                state = 4;//两者都断开
                WoUtils.logInstalBugAndFirebase("WIFI已断开,移动数据已断开");
            }
        }
        // With no listener registered, the change is only logged.
        if(myListener != null){
            myListener.onChange(state);
        }

    }

    public void setMyListener(NetStateListener myListener){
        NetWorkStateReceiver.myListener = myListener;
    }

    public interface NetStateListener{
        void onChange(int netState);
    }
}
