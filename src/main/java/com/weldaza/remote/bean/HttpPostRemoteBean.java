package com.weldaza.remote.bean;

import android.util.Base64;
import android.util.Log;

import com.weldaza.remote.deviceroom.RemoteDeviceItem;
import com.weldaza.remote.deviceroom.RemoteKeyItem;
import com.weldaza.remote.room.BasicRemoteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Upload form of a remote device built from a RemoteDeviceItem. The two constructors differ: only
 * the two-argument one forces dbVersion to 3 on a missing codeType and writes "noKeyMap" for an
 * empty key map, while the three-argument one keeps dbVersion as given and writes an empty string.
 */
public class HttpPostRemoteBean implements Cloneable {

    private String remoteID;            //红外设备ID
    private int serial;                 //创建手机编号
    private String remoteName;          //名字
    private String brandEn;             //品牌
    private String code;                //红外码
    private String createTime;          //创建时间
    private String userName;            //用户名
    private String parentHubMac;        //父节点mac
    private int type;                   //红外设备类型
    private String sn;                  //设备sn
    private int dbVersion;              //数据库版本

    private String acType;
    private String codeType;
    private String keyMap;
    private String priority;
    private List<RemoteDeviceItem.KeyDetail> keyDetail = new ArrayList<>();


    public HttpPostRemoteBean() {

    }

    public HttpPostRemoteBean(RemoteDeviceItem item,int dbVersion) {
        this.remoteID = item.getRemoteID();
        this.serial = item.getSerial();
        this.remoteName = item.getDeviceName();
        this.brandEn = item.getBrandEn();
        // A null or zero-length code becomes the literal "no_data" rather than an empty Base64
        // string, so a reader can tell that no code was stored.
        if (item.getCode() == null || item.getCode().length == 0) {
            this.code = "no_data";
        } else {
            // NO_WRAP keeps the Base64 text on one line with no line breaks, so it can travel as a
            // single field.
            byte[] byte_bean = Base64.encode(item.getCode(), Base64.NO_WRAP);
            this.code = new String(byte_bean);
        }
        this.createTime = item.getCreateTime();
        this.userName = item.getUserName();
        this.parentHubMac = item.getParentHubMac();
        this.type = item.getDeviceType();
        this.sn = item.getSn();
        this.dbVersion= dbVersion;
        // A codeType that is null or the text "null" overrides the dbVersion passed in with 3.
        if(item.codeType==null ||item.codeType.equals("null"))
            this.dbVersion = 3;
        this.acType = item.acType;
        this.codeType = item.codeType;
        this.priority = item.priority;
        Log.i("test","acType:"+acType+";codeType:"+codeType+";priority:"+priority);
        // The list is shared, not copied, so later changes to item.keyDetail show up in this bean.
        this.keyDetail = item.keyDetail;
        // Each entry is flattened to "key:startIndex:keyLength", joined by ';' with none trailing;
        // for example two entries give "1:0:4;2:4:4".
        if(!item.keyMap.isEmpty()){
            ListIterator li = item.keyMap.listIterator();
            StringBuilder builder = new StringBuilder();

            while(true) {
                BasicRemoteItem.KeyMap km = (BasicRemoteItem.KeyMap)li.next();
                builder.append(km.key);
                builder.append(":");
                builder.append(km.startIndex);
                builder.append(":");
                builder.append(km.keyLength);
                // The check runs after each append so the separator goes only between entries; the
                // loop is entered only when the list is non-empty, so next() always has an
                // element.
                if(!li.hasNext()) {
                    break;
                }
                builder.append(';');
            }
            this.keyMap = builder.toString();
            Log.i("keyMap",keyMap);
        }else{
            this.keyMap = "noKeyMap";
        }
    }

    /**
     * The keys argument is never read; the key map alone drives the keyMap string.
     */
    public HttpPostRemoteBean(RemoteDeviceItem item,int dbVersion,List<RemoteKeyItem> keys) {
        this.remoteID = item.getRemoteID();
        this.serial = item.getSerial();
        this.remoteName = item.getDeviceName();
        this.brandEn = item.getBrandEn();
        this.type = item.getDeviceType();
        if (item.getCode() == null || item.getCode().length == 0) {
            this.code = "no_data";
        } else {
            byte[] byte_bean = Base64.encode(item.getCode(), Base64.NO_WRAP);
            this.code = new String(byte_bean);
        }
        this.createTime = item.getCreateTime();
        this.userName = item.getUserName();
        this.parentHubMac = item.getParentHubMac();
        this.sn = item.getSn();
        this.dbVersion= dbVersion;

        this.acType = item.acType;
        this.codeType = item.codeType;
        this.priority = item.priority;
        if(!item.keyMap.isEmpty()){
            ListIterator li = item.keyMap.listIterator();
            StringBuilder builder = new StringBuilder();

            while(true) {
                BasicRemoteItem.KeyMap km = (BasicRemoteItem.KeyMap)li.next();
                builder.append(km.key);
                builder.append(":");
                builder.append(km.startIndex);
                builder.append(":");
                builder.append(km.keyLength);
                if(!li.hasNext()) {
                    break;
                }
                builder.append(';');
            }

            this.keyMap = builder.toString();
        }else{
            // Unlike the two-argument constructor, an empty key map gives "" here, not "noKeyMap".
            this.keyMap = "";
        }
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

    public List<RemoteDeviceItem.KeyDetail> getKeyDetail() {
        return keyDetail;
    }

    public void setKeyDetail(List<RemoteDeviceItem.KeyDetail> keyDetail) {
        this.keyDetail = keyDetail;
    }

    public static class KeyDetailBean {

        private String keyName;
        private String code;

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
