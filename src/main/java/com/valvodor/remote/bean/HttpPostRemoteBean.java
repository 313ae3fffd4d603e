package com.valvodor.remote.bean;

import android.util.Base64;
import android.util.Log;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteKeyItem;
import com.valvodor.remote.room.BasicRemoteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Request body that mirrors a RemoteDeviceItem, with binary fields turned into strings.
 */
public class HttpPostRemoteBean implements Cloneable{
    private String remoteID;
    private int serial;
    private String remoteName;
    private String brandEn;
    public boolean unLearnKeyEnable;
    private String code;
    private int type;
    private String userName;
    private String createTime;
    private String parentHubMac;
    private String sn;
    private int dbVersion;
    private String hxdIndex;
    private List<RemoteDeviceItem.KeyDetail> keyDetail = new ArrayList<RemoteDeviceItem.KeyDetail>();
    private String codeType;
    private String acType;
    private String priority;
    private String keyMap;

    /**
     * This overload leaves keyDetail empty, keeps codeType as it is, and writes an empty keyMap
     * when there are no entries; the keys argument is not read.
     */
    public HttpPostRemoteBean(RemoteDeviceItem item, int dbVersion, List<RemoteKeyItem> keys) {
        this.remoteID = item.getRemoteID();
        this.serial = item.getSerial();
        this.remoteName = item.getDeviceName();
        this.brandEn = item.getBrandEn();
        this.type = item.getDeviceType();
        this.hxdIndex = item.getHxdIndex();
        this.unLearnKeyEnable = item.getUnLearnKeyEnable();
        // A null or empty code is sent as the literal "no_data" instead of Base64.
        if (item.getCode() == null || item.getCode().length == 0) {
            this.code = "no_data";
        } else {
            byte[] encodedData = Base64.encode(item.getCode(), Base64.NO_WRAP);
            this.code = new String(encodedData);
        }
        this.createTime = item.getCreateTime();
        this.userName = item.getUserName();
        this.parentHubMac = item.getParentHubMac();
        this.sn = item.getSn();
        this.dbVersion = dbVersion;
        this.hxdIndex = item.getHxdIndex();
        this.acType = item.acType;
        this.codeType = item.codeType;
        this.priority = item.priority;

        // keyMap is serialised as key:startIndex:keyLength entries joined by ';', with no trailing
        // separator, e.g. "power:2:8;mode:10:8".
        if(!item.keyMap.isEmpty()) {
            ListIterator<BasicRemoteItem.KeyMap> it = item.keyMap.listIterator();
            StringBuilder str = new StringBuilder();
            // The list is known to be non-empty, so next() is safe on the first pass; the loop
            // exits after the last entry.
            while (true) {
                BasicRemoteItem.KeyMap keyMap = it.next();
                str.append(keyMap.key);
                str.append(":");
                str.append(keyMap.startIndex);
                str.append(":");
                str.append(keyMap.keyLength);
                if (!it.hasNext()) {
                    this.keyMap = str.toString();
                    break;
                }
                str.append(';');
            }
        } else {
            this.keyMap = "";
        }
    }

    public HttpPostRemoteBean(RemoteDeviceItem item, int dbVersion) {
        this.remoteID = item.getRemoteID();
        this.serial = item.getSerial();
        this.remoteName = item.getDeviceName();
        this.brandEn = item.getBrandEn();
        this.unLearnKeyEnable = item.getUnLearnKeyEnable();
        if (item.getCode() == null || item.getCode().length == 0) {
            this.code = "no_data";
        } else {
            byte[] encodedData = Base64.encode(item.getCode(), Base64.NO_WRAP);
            this.code = new String(encodedData);
        }
        this.createTime = item.getCreateTime();
        this.userName = item.getUserName();
        this.parentHubMac = item.getParentHubMac();
        this.type = item.getDeviceType();
        this.sn = item.getSn();
        this.dbVersion = dbVersion;
        this.hxdIndex = item.getHxdIndex();
        // A null codeType, or the text "null", defaults to "1".
        if (item.codeType != null && !item.codeType.equals("null")) {
            this.codeType = item.codeType;
        } else {
            this.codeType = "1";
        }
        this.acType = item.acType;
        this.priority = item.priority;
        Log.i("test", "acType:" + acType + ";codeType:" + codeType + ";priority:" + priority);
        keyDetail = new ArrayList<RemoteDeviceItem.KeyDetail>();
        // Each KeyDetail is copied into a new object so later changes to the item's list do not
        // reach this bean.
        for (RemoteDeviceItem.KeyDetail keyDetailBean : item.keyDetail) {
            keyDetail.add(new RemoteDeviceItem.KeyDetail(keyDetailBean.code, keyDetailBean.keyName, keyDetailBean.keyType, keyDetailBean.codeType, keyDetailBean.isStudy()));
        }

        if(!item.keyMap.isEmpty()) {
            ListIterator<BasicRemoteItem.KeyMap> it = item.keyMap.listIterator();
            StringBuilder str = new StringBuilder();
            while (true) {
                BasicRemoteItem.KeyMap keyMap = it.next();
                str.append(keyMap.key);
                str.append(":");
                str.append(keyMap.startIndex);
                str.append(":");
                str.append(keyMap.keyLength);
                if (!it.hasNext()) {
                    this.keyMap = str.toString();
                    Log.i("keyMap", this.keyMap);
                    break;
                }
                str.append(';');
            }
        } else {
            // Unlike the other constructor, an empty map here is sent as "noKeyMap".
            this.keyMap = "noKeyMap";
        }

    }

    public HttpPostRemoteBean() {

    }

    public String getRemoteID() {
        return remoteID;
    }

    public void setRemoteID(String remoteID) {
        this.remoteID = remoteID;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }

    public String getBrandEn() {
        return brandEn;
    }

    public void setBrandEn(String brandEn) {
        this.brandEn = brandEn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getParentHubMac() {
        return parentHubMac;
    }

    public void setParentHubMac(String parentHubMac) {
        this.parentHubMac = parentHubMac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public String getHxdIndex() {
        return hxdIndex;
    }

    public void setHxdIndex(String hxdIndex) {
        this.hxdIndex = hxdIndex;
    }

    public List<RemoteDeviceItem.KeyDetail> getKeyDetail() {
        return keyDetail;
    }

    public void setKeyDetail(List<RemoteDeviceItem.KeyDetail> keyDetail) {
        this.keyDetail = keyDetail;
    }

    public boolean getUnLearnKeyEnable() {
        return unLearnKeyEnable;
    }

    public void setUnLearnKeyEnable(boolean unLearnKeyEnable) {
        this.unLearnKeyEnable = unLearnKeyEnable;
    }

    /**
     * Plain holder for a key's code and name.
     */
    public static class KeyDetailBean {
        private String code;
        private String keyName;

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
