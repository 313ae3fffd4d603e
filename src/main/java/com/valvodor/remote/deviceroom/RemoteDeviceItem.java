package com.valvodor.remote.deviceroom;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.valvodor.remote.bean.HttpGetRespondBean;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;
import com.valvodor.switchbot.utils.WoUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteDeviceItem implements Parcelable, WoMainSortedElement {
    public int serial;                        //系列
    public String remoteID;                    //红外遥控设备ID
    public String brandCn = "no_brandCn";                //品牌CN
    public String brandEn = "no_brandEn";                //品牌EN
    public String model = "no_model";                  //产品型号
    public String pinyin = "no_pinin";                //品牌中文拼音首字母
    private byte[] code;                   //编码
    private String parentHubMac;
    private String userName;                  //用户名
    private String createTime;                //码库添加时间
    private int matchMethod = -1;
    private int deviceType;                    //从遥控设备详细信息从获取，用于显示器分类
    private String deviceName;              //从遥控设备详细信息从获取
    private String sn = "no_sn";
    public String hxdIndex = "0";
    public String acType = "0";
    public String codeType = null;
    public int dbVersion = 16;
    public List<KeyDetail> keyDetail = new ArrayList<>();
    public List<BasicRemoteItem.KeyMap> keyMap = new ArrayList<>();
    public String priority = "0";
    private int mMainElementIndex = -1;
    public String remoteLastStatus = "";
    public boolean iotConnected;

    private int mMainElementMode = 0;

    // 是否开启不常按列表
    public boolean unLearnKeyEnable;

    // 遥控分组ID
    public String remoteGroupID = "";
    public String remoteRoomID = "";

    // 分组名和房间名
    public String groupName = "";
    public String roomName = "";

    public RemoteDeviceItem() {
    }

    /**
     * Empty or "null" text fields are replaced by the same placeholder strings the field
     * initialisers use, except hxdIndex, which becomes "no_hxdindex" rather than "0". A fresh
     * remoteID is generated and not copied from the source item.
     */
    public RemoteDeviceItem(BasicRemoteItem remoteItem) {
        setBrandCn(isEmpty(remoteItem.getBrandCn()) ? "no_brandCn" : remoteItem.getBrandCn());
        setBrandEn(isEmpty(remoteItem.getBrandEn()) ? "no_brandEn" : remoteItem.getBrandEn());
        setCode(remoteItem.getCode());
        setModel(isEmpty(remoteItem.getModel()) ? "no_model" : remoteItem.getModel());
        setPinyin(isEmpty(remoteItem.getPinyin()) ? "no_pinin" : remoteItem.getPinyin());
        setSerial(remoteItem.getSerial());
        setRemoteID(Utils.getFormatRemoteID());
        setHxdIndex(isEmpty(remoteItem.getHxdIndex()) ? "no_hxdindex" : remoteItem.getHxdIndex());
        this.acType = remoteItem.acType;
        this.codeType = remoteItem.codeType;
        this.priority = remoteItem.priority;
        // keyMap and code are shared with remoteItem, not copied, so later changes to either list
        // or array are seen by both objects.
        this.keyMap = remoteItem.getKeyMap();
        this.code = remoteItem.getCode();
        Log.d("RemoteDeviceItem", "RemoteDeviceItem: " + getHxdIndex());
    }

    public RemoteDeviceItem(HttpGetRespondBean.BodyBean.ItemsBean bean) {
        this.serial = bean.getSerial();
        this.remoteID = bean.getRemoteID();
        this.brandEn = bean.getBrandEn();
        this.deviceName = bean.getRemoteName();
        this.unLearnKeyEnable = bean.getUnLearnKeyEnable();
        this.remoteGroupID = bean.getRemoteGroupID();
        this.remoteRoomID = bean.getRemoteRoomID();
        this.groupName = bean.getGroupName();
        this.roomName = bean.getRoomName();
        if (!TextUtils.isEmpty(bean.getCode())) {
            if (!bean.getCode().toLowerCase().equals("no_data")) {
                try {
                    // The device code is Base64 of gzip data; it is stored unzipped. An empty
                    // string or "no_data" in any letter case leaves code null, and a decode or
                    // unzip failure also leaves it null without stopping construction.
                    this.code = WoUtils.unzipGzipByteArray(Base64.decode(bean.getCode().getBytes("UTF-8"), Base64.NO_WRAP));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        this.dbVersion = bean.getDbVersion();
        this.parentHubMac = bean.getParentHubMac();
        this.userName = bean.getUserName();
        this.createTime = bean.getCreateTime();
        this.deviceType = bean.getType();

        this.acType = bean.acType;
        // Missing values from the response become "0" for acType and "1" for codeType; priority is
        // copied as it is and may be null.
        if (this.acType == null) {
            this.acType = "0";
        }
        this.codeType = bean.codeType;
        if (this.codeType == null) {
            this.codeType = "1";
        }

        this.priority = bean.priority;

        // keyDetail is never left null, so the loop below and toJSON can iterate without a check.
        keyDetail = bean.getKeyDetail();
        if (keyDetail == null) {
            keyDetail = new ArrayList<>();
        }
        // Empty key types are defaulted by device type: type 9 gets "text", every other type gets
        // "key". An empty per-key codeType inherits the device codeType, which has already been
        // defaulted to "1" above, so this runs after that default.
        for (KeyDetail keyDetail1 : keyDetail) {
            if (deviceType != 9) {
                if (keyDetail1.keyType == null || keyDetail1.keyType.equals("")) {
                    keyDetail1.keyType = "key";
                }
            } else {
                if (keyDetail1.keyType == null || keyDetail1.keyType.equals("")) {
                    keyDetail1.keyType = "text";
                }
            }
            if (keyDetail1.codeType == null || keyDetail1.codeType.equals("")) {
                keyDetail1.codeType = codeType;
            }
            // Each key code arrives as Base64 of a gzip stream and is stored as Base64 of the
            // unzipped bytes, so after this loop KeyDetail.code is no longer compressed. A null or
            // malformed code throws here and aborts the constructor, unlike the whole-device code
            // above, whose failure is only logged.
            keyDetail1.code = new String(android.util.Base64.encode(WoUtils.unzipGzipByteArray(android.util.Base64.decode(keyDetail1.code, android.util.Base64.NO_WRAP)), Base64.NO_WRAP));
        }


        // An empty keyMap, or "nokeymap" in any letter case, gives an empty list, never null.
        if (TextUtils.isEmpty(bean.keyMap) || "nokeymap".equals(bean.keyMap.toLowerCase())) {
            keyMap = new ArrayList<>();
        } else {
            keyMap = new ArrayList<>();

            // entries are "key:startIndex:keyLength" separated by ';'
            String[] keyMap_temp = bean.keyMap.split(";");
            for (String s : keyMap_temp) {
                String[] key_temp = s.split(":");
                BasicRemoteItem.KeyMap k = new BasicRemoteItem.KeyMap();
                k.key = key_temp[0];
                k.startIndex = Integer.parseInt(key_temp[1]);
                k.keyLength = Integer.parseInt(key_temp[2]);
                keyMap.add(k);
            }
        }
        // sn keeps "no_sn" when the response value is empty or the text "null" in any case.
        this.sn = "no_sn";
        if (!isEmpty(bean.getSn())) {
            this.sn = bean.getSn();
        }
    }

    /**
     * Field order here must match writeToParcel exactly; Parcel has no field names, so adding,
     * removing or reordering one side without the other shifts every later read. keyDetail,
     * mMainElementIndex, mMainElementMode and iotConnected are not parcelled and come back at
     * their defaults.
     */
    protected RemoteDeviceItem(Parcel in) {
        this.serial = in.readInt();
        this.remoteID = in.readString();
        this.brandCn = in.readString();
        this.brandEn = in.readString();
        this.model = in.readString();
        this.pinyin = in.readString();
        this.code = in.createByteArray();
        this.parentHubMac = in.readString();
        this.userName = in.readString();
        this.createTime = in.readString();
        this.matchMethod = in.readInt();
        this.deviceType = in.readInt();
        this.deviceName = in.readString();
        this.sn = in.readString();
        this.hxdIndex = in.readString();
        this.acType = in.readString();
        this.codeType = in.readString();
        this.keyMap = in.createTypedArrayList(BasicRemoteItem.KeyMap.CREATOR);
        this.priority = in.readString();
        this.dbVersion = in.readInt();
        this.remoteLastStatus = in.readString();
        // The boolean travels as an int, 1 for true and 0 for false; any nonzero value reads back
        // as true.
        unLearnKeyEnable = in.readInt() == 0 ? false : true;
        this.remoteGroupID = in.readString();
        this.remoteRoomID = in.readString();
        this.groupName = in.readString();
        this.roomName = in.readString();
    }

    /**
     * Writes in the same order the Parcel constructor reads. A new field must be appended to both
     * methods at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.serial);
        dest.writeString(this.remoteID);
        dest.writeString(this.brandCn);
        dest.writeString(this.brandEn);
        dest.writeString(this.model);
        dest.writeString(this.pinyin);
        dest.writeByteArray(this.code);
        dest.writeString(this.parentHubMac);
        dest.writeString(this.userName);
        dest.writeString(this.createTime);
        dest.writeInt(this.matchMethod);
        dest.writeInt(this.deviceType);
        dest.writeString(deviceName);
        dest.writeString(this.sn);
        dest.writeString(this.hxdIndex);
        dest.writeString(this.acType);
        dest.writeString(this.codeType);
        dest.writeTypedList(this.keyMap);
        dest.writeString(this.priority);
        dest.writeInt(dbVersion);
        dest.writeString(remoteLastStatus);
        dest.writeInt(unLearnKeyEnable ? 1 : 0);
        dest.writeString(remoteGroupID);
        dest.writeString(remoteRoomID);
        dest.writeString(groupName);
        dest.writeString(this.roomName);
    }

    public static final Creator<RemoteDeviceItem> CREATOR = new Creator<RemoteDeviceItem>() {
        @Override
        public RemoteDeviceItem createFromParcel(Parcel in) {
            return new RemoteDeviceItem(in);
        }

        @Override
        public RemoteDeviceItem[] newArray(int size) {
            return new RemoteDeviceItem[size];
        }
    };

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRemoteID() {
        return remoteID;
    }

    public void setRemoteID(String remoteID) {
        this.remoteID = remoteID;
    }

    /**
     * Treats null, "" and the literal text "null" in any letter case as empty, because the server
     * may send that word instead of omitting a field.
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || "NULL".equals(str.toUpperCase());
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getParentHubMac() {
        return parentHubMac;
    }

    public void setParentHubMac(String parentHubMac) {
        this.parentHubMac = parentHubMac;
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

    public String getHxdIndex() {
        return hxdIndex;
    }

    public void setHxdIndex(String hxdIndex) {
        this.hxdIndex = hxdIndex;
    }

    public String getRemoteLastStatu() {
        return remoteLastStatus;
    }

    public void setRemoteLastStatu(String remoteLastStatu) {
        this.remoteLastStatus = remoteLastStatu;
    }

    public boolean getUnLearnKeyEnable() {
        return unLearnKeyEnable;
    }

    public void setUnLearnKeyEnable(boolean unLearnKeyEnable) {
        this.unLearnKeyEnable = unLearnKeyEnable;
    }

    public String getRemoteGroupID() {
        return remoteGroupID;
    }

    public void setRemoteGroupID(String remoteGroupID) {
        this.remoteGroupID = remoteGroupID;
    }

    public String getRemoteRoomID() {
        return remoteRoomID;
    }

    public void setRemoteRoomID(String remoteRoomID) {
        this.remoteRoomID = remoteRoomID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getMatchMethod() {
        return matchMethod;
    }

    public void setMatchMethod(int matchMethod) {
        this.matchMethod = matchMethod;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public String getBrandCn() {
        return brandCn;
    }

    public void setBrandCn(String brandCn) {
        this.brandCn = brandCn;
    }

    public String getBrandEn() {
        return brandEn;
    }

    public void setBrandEn(String brandEn) {
        this.brandEn = brandEn;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public byte[] getCode() {
        return code;
    }

    public void setCode(byte[] code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "RemoteDeviceItem{" +
                "serial=" + serial +
                ", remoteID='" + remoteID + '\'' +
                ", brandCn='" + brandCn + '\'' +
                ", brandEn='" + brandEn + '\'' +
                ", model='" + model + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", code=" + Arrays.toString(code) +
                ", parentHubMac='" + parentHubMac + '\'' +
                ", userName='" + userName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", matchMethod=" + matchMethod +
                ", deviceType=" + deviceType +
                ", deviceName='" + deviceName + '\'' +
                ", mSn='" + sn + '\'' +
                ", hxdIndex='" + hxdIndex + '\'' +
                ", acType='" + acType + '\'' +
                ", codeType='" + codeType + '\'' +
                ", keyDetail=" + keyDetail +
                ", keyMap=" + keyMap +
                ", priority='" + priority + '\'' +
                '}';
    }

    /**
     * code is put as Base64 text and keyMap as a Java list, not as a JSON array.
     * Within keyDetail, only keyName, code and keyType are written, so a per-key codeType is lost.
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("remoteID", remoteID);
            jsonObject.put("serial", serial);
            jsonObject.put("remoteName", deviceName);
            jsonObject.put("brandEn", brandEn);
            jsonObject.put("code", code == null ? null : new String(Base64.encode(code, Base64.NO_WRAP)));
            jsonObject.put("acType", acType);
            jsonObject.put("codeType", codeType);
            jsonObject.put("keyMap", keyMap);
            jsonObject.put("priority", priority);
            jsonObject.put("type", deviceType);
            jsonObject.put("parentHubMac", parentHubMac);
            jsonObject.put("dbVersion", dbVersion);
            jsonObject.put("createTime", createTime);
            jsonObject.put("sn", sn);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < keyDetail.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("keyName", keyDetail.get(i).keyName);
                jsonObject1.put("code", keyDetail.get(i).code);
                jsonObject1.put("keyType", keyDetail.get(i).keyType);
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("keyDetail", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonObject;
    }


    /**
     * sort
     */
    private static int[] deviceSortTypesTable = new int[]{
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            11520,
    };

    /**
     * Types found in the table rank by position times ten. For example, type 1 ranks 0, type 14
     * ranks 130 and type 11520 ranks 140. Any other type ranks 500 and sorts after all listed
     * ones.
     */
    private static int getDeviceSortPower(RemoteDeviceItem item) {
        for (int i = 0; i < deviceSortTypesTable.length; i++) {
            if (item.getDeviceType() == deviceSortTypesTable[i]) {
                return i * 10;
            }
        }
        return 500;
    }

    @Override
    public int getWoMainDeviceType() {
        return 2000;
    }

    /**
     * Types 2 to 8 and 10 to 14 share a result with types 16 to 22 and 23 to 27 respectively. Type
     * 9 has no partner, and anything unlisted, including 1, maps to 2001.
     */
    @Override
    public int getMainElementType() {
        switch (getDeviceType()) {
            case 2:
            case 16:
                return 2002;
            case 3:
            case 17:
                return 2004;
            case 4:
            case 18:
                return 2005;
            case 5:
            case 19:
                return 2006;
            case 6:
            case 20:
                return 2007;
            case 7:
            case 21:
                return 2008;
            case 8:
            case 22:
                return 2009;
            case 9:
                return 2014;
            case 10:
            case 23:
                return 2010;
            case 11:
            case 24:
                return 2011;
            case 12:
            case 25:
                return 2012;
            case 13:
            case 26:
                return 2013;
            case 14:
            case 27:
                return 2003;

            default:
                return 2001;
        }

    }

    @Override
    public int getMainElementPower() {
        return mMainElementIndex;
    }

    /**
     * Stores the position given by the sorter and always returns 0.
     */
    @Override
    public int setMainElementPower(int position) {
        mMainElementIndex = position;
        return 0;
    }

    @Override
    public String getMainElementId() {
        return getRemoteID();
    }

    @Override
    public String getMainElementName() {
        return getDeviceName();
    }

    @Override
    public int getMainElementStatus() {
        return mMainElementMode;
    }

    @Override
    public void setMainElementStatus(int mode) {
        mMainElementMode = mode;
    }

    @Override
    public boolean canMainElementSorted() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class KeyDetail {
        public static final String EDIT_MODE_ADD_BTN = "Idg62wfl30NXxm2ovmHTIvApE7hNvWfxvk1fNvjEyNzrsOTYGN";
        public static final String TEXT_TYPE_SUB_FIX = "6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd";
        public String code = "";
        public String keyName = "";
        public String keyType = "";
        public String codeType = "";

        /**
         * transient, so JSON or Java serialisation drops it and it reads back false.
         */
        private transient boolean mStudy;

        public KeyDetail() {
        }

        public KeyDetail(String code, String keyName, String keyType, String codeType, boolean study) {
            this.code = code;
            this.keyName = keyName;
            this.keyType = keyType;
            this.codeType = codeType;
            this.mStudy = study;
        }

        public boolean isStudy() {
            return mStudy;
        }

        /**
         * Reverses setCode: Base64 text back to raw bytes. An empty code gives an empty array, and
         * text that is not Base64 makes Base64.decode throw.
         */
        public byte[] getByteCode() {
            byte[] deCode = new byte[0];
            try {
                deCode = code.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return Base64.decode(deCode, Base64.DEFAULT);
        }

        /**
         * Stored without line breaks so the text stays on one line in JSON. A null argument is
         * passed on to Base64.encode unchecked.
         */
        public void setCode(byte[] code) {
            byte[] data = Base64.encode(code, Base64.NO_WRAP);
            this.code = new String(data);
        }

        public void setStudy(boolean study) {
            mStudy = study;
        }

        @Override
        public String toString() {
            return "KeyDetail{" +
                    "code='" + code + '\'' +
                    ", keyName='" + keyName + '\'' +
                    ", mStudy=" + mStudy +
                    '}';
        }
    }
}
