package com.valvodor.switchbot.excutelog.bean;

import java.util.List;

/**
 * Holds a list of switch link entries, each with its Wi-Fi MAC, SN and MAC.
 */
public class RemoteLinkerBean {

    private List<SwitchlinkListBean> switchlink_list;

    public List<SwitchlinkListBean> getSwitchlink_list() {
        return switchlink_list;
    }

    public void setSwitchlink_list(List<SwitchlinkListBean> switchlink_list) {
        this.switchlink_list = switchlink_list;
    }

    @Override
    public String toString() {
        return "RemoteLinkerBean{" +
                "switchlink_list=" + switchlink_list +
                '}';
    }

    public static class SwitchlinkListBean {

        private String wifimac;
        private String SN;
        private String mac;

        public String getWifimac() {
            return wifimac;
        }

        public void setWifimac(String wifimac) {
            this.wifimac = wifimac;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        @Override
        public String toString() {
            return "SwitchlinkListBean{" +
                    "wifimac='" + wifimac + '\'' +
                    ", SN='" + SN + '\'' +
                    ", mac='" + mac + '\'' +
                    '}';
        }
    }
}
