package com.valvodor.remote.bean;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A remote list reply of the cloud: {"statusCode":100,"body":{"Items":[...]}}. Each item has the
 * fields HttpPostRemoteBean uploads (codes as Base64 of gzip data, keyMap as
 * "key:startIndex:keyLength;..."), plus the group and room the remote belongs to.
 */
public class HttpGetRespondBean {
    /**
     * Stays null unless the reply carries a body, so check it before calling getItems.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<ItemsBean> Items = new ArrayList<>();

        public List<ItemsBean> getItems() {
            return Items;
        }

        public static class ItemsBean {
            private String remoteID;
            private int serial;
            private String remoteName;
            private String brandEn;
            private boolean unLearnKeyEnable;
            private String code;
            private int type;
            private String userName;
            private String createTime;
            private String parentHubMac;
            private String sn;
            private int dbVersion;
            private List<RemoteDeviceItem.KeyDetail> keyDetail;
            public String codeType;
            public String acType;
            public String priority;
            /**
             * For example, "power:0:12;mute:12:8" names two keys: power starts at 0 and is 12
             * long, and mute starts at 12 and is 8 long.
             */
            public String keyMap;
            private String remoteGroupID;
            private String remoteRoomID;
            private String groupName;
            private String roomName;

            public String getRemoteID() {
                return remoteID;
            }

            public int getSerial() {
                return serial;
            }

            public String getRemoteName() {
                return remoteName;
            }

            public String getBrandEn() {
                return brandEn;
            }

            /**
             * Named get rather than is, which matches the unLearnKeyEnable field.
             */
            public boolean getUnLearnKeyEnable() {
                return unLearnKeyEnable;
            }

            public String getCode() {
                return code;
            }

            public int getType() {
                return type;
            }

            public String getUserName() {
                return userName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getParentHubMac() {
                return parentHubMac;
            }

            public String getSn() {
                return sn;
            }

            public int getDbVersion() {
                return dbVersion;
            }

            public List<RemoteDeviceItem.KeyDetail> getKeyDetail() {
                return keyDetail;
            }

            public String getRemoteGroupID() {
                return remoteGroupID;
            }

            public String getRemoteRoomID() {
                return remoteRoomID;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getRoomName() {
                return roomName;
            }
        }
    }
}
