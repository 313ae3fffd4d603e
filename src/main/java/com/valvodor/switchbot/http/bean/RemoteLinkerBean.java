package com.valvodor.switchbot.http.bean;

import java.util.List;

/**
 * List of linked devices, each giving a wifi MAC, a serial and a MAC; switchlink_list is null when
 * the key is absent.
 */
public class RemoteLinkerBean {

    private List<SwitchlinkListBean> switchlink_list;

    public List<SwitchlinkListBean> getSwitchlink_list() {
        return switchlink_list;
    }

    public void setSwitchlink_list(List<SwitchlinkListBean> switchlink_list) {
        this.switchlink_list = switchlink_list;
    }

    public static class SwitchlinkListBean {

        private String wifimac;
        /**
         * A capitalised field means a reflection-based mapper binds the JSON key "SN" exactly.
         */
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

    @Override
    public String toString() {
        return "RemoteLinkerBean{" +
                "switchlink_list=" + switchlink_list +
                '}';
    }
}
