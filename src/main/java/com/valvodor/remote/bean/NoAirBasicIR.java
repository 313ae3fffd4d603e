package com.valvodor.remote.bean;

import android.text.TextUtils;
import android.util.Log;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.face.IR;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.List;

/**
 * @brief IR信息处理类
 */
public final class NoAirBasicIR implements IR {

    // Code layouts: fixed 10-byte frame, key-map based, per-key detail codes
    private static final int NO = 0;
    /**
     * Layout chosen when the item's key map is non-empty; it overrides any type picked from the
     * device type.
     */
    private static final int COMPLEX = 1;
    /**
     * Layout used for device type 9 and types 15 to 27 when their key map is empty; each key has
     * its own stored code.
     */
    private static final int NO_NEW = 2;

    @Override
    public byte[] getFormatData(RemoteDeviceItem remoteDeviceItem, int key) {
        if (remoteDeviceItem == null) {
            return new byte[0];
        }
        // Every other device type with an empty key map falls back to the fixed 10-byte frame.
        int type = NO;
        switch (remoteDeviceItem.getDeviceType()) {
            case 9:
                type = NO_NEW;
                break;
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                type = NO_NEW;
                break;
        }
        List<BasicRemoteItem.KeyMap> keyMapList = remoteDeviceItem.keyMap;
        // Checked after the device-type switch, so a non-empty key map always wins over NO_NEW.
        if (!keyMapList.isEmpty()){
            type = COMPLEX;
        }
        String codeType = remoteDeviceItem.codeType;
        byte[] sourceData = remoteDeviceItem.getCode();
        // Needs sourceData to hold at least key + 2 and at least 4 bytes, or indexing throws.
        if(type==NO){
            byte[] formatData = new byte[10];
            formatData[0] = 48;
            formatData[1] = 0;
            formatData[2] = sourceData[0];
            formatData[3] = sourceData[key];
            formatData[4] = sourceData[key + 1];
            formatData[5] = sourceData[sourceData.length - 4];
            formatData[6] = sourceData[sourceData.length - 3];
            formatData[7] = sourceData[sourceData.length - 2];
            formatData[8] = sourceData[sourceData.length - 1];
            // Checksum is the low byte of the sum of bytes 0 to 8, e.g. a sum of 0x1A3 stores
            // 0xA3.
            formatData[9] = (byte) ((formatData[0] & 0xFF) + (formatData[1] & 0xFF) + (formatData[2] & 0xFF)
                    + (formatData[3] & 0xFF) + (formatData[4] & 0xFF) + (formatData[5] & 0xFF)
                    + (formatData[6] & 0xFF) + (formatData[7] & 0xFF) + (formatData[8] & 0xFF));
            return formatData;
        }else if(type==NO_NEW){
            for (RemoteDeviceItem.KeyDetail detail : remoteDeviceItem.keyDetail){
                String k = detail.keyName;
                try {
                    // Integer.decode accepts "0x" and "#" hex forms, so a key name like "0x05"
                    // matches key 5.
                    if (Integer.decode(k)==key){
                        return detail.getByteCode();
                    }
                }catch (NumberFormatException e){
                    // A key name that is not a number is skipped and the search goes on to the
                    // next detail.
                    e.printStackTrace();
                }
            }
            // No key detail matched, so null is returned here rather than an empty array.
            return null;
        }else if(type==COMPLEX){
            // Throws if codeType is null when the key map is non-empty.
            if (codeType.equals("1")) {
                for (BasicRemoteItem.KeyMap keyMap : keyMapList) {
                    if (keyMap.key.equals(key + "")) {
                        // Frame is 48, 0, the key's bytes, then one checksum byte over everything
                        // before it.
                        byte[] formatData = new byte[keyMap.keyLength + 3];
                        formatData[0] = 48;
                        formatData[1] = 0;
                        System.arraycopy(sourceData, keyMap.startIndex,
                                formatData, 2, keyMap.keyLength);
                        for (int i = 0; i < (formatData.length - 1); i++) {
                            // The checksum byte starts at 0, and the loop stops before it, so it
                            // sums only the bytes ahead of it.
                            formatData[keyMap.keyLength + 2] += ((int) formatData[i]) & 0xFF;
                        }
                        return formatData;
                    }
                }
            } else if (codeType.equals("2")) {
                for (BasicRemoteItem.KeyMap keyMap : keyMapList) {
                    if (keyMap.key.equals(key + "")) {
                        // Raw slice only, with no header and no checksum.
                        byte[] formatDate = new byte[keyMap.keyLength];
                        System.arraycopy(sourceData, keyMap.startIndex,
                                formatDate, 0, keyMap.keyLength);
                        return formatDate;
                    }
                }
            } else if (codeType.equals("4")) {
                Log.d("NoAirBasicIR", "getFormatData: "+sourceData.length);
                for (BasicRemoteItem.KeyMap keyMap : keyMapList) {
                    if (keyMap.key.equals(key + "")) {
                        // Same as type 1 but with no 48, 0 header: key bytes plus one trailing
                        // checksum byte.
                        byte[] formatDate = new byte[keyMap.keyLength+1];
                        System.arraycopy(sourceData, keyMap.startIndex,
                                formatDate, 0, keyMap.keyLength);
                        for (int i = 0; i < (formatDate.length - 1); i++) {
                            formatDate[keyMap.keyLength] += ((int) formatDate[i]) & 0xFF;
                        }
                        return formatDate;
                    }
                }
            } else {
                // Any other codeType means the stored code is gzip data; offsets in the key map
                // refer to the unzipped bytes.
                byte[] unzippedData = WoUtils.unzipGzipByteArray(sourceData);
                for (BasicRemoteItem.KeyMap keyMap : keyMapList) {
                    Log.d("NoAirBasicIR", "getFormatData: "+sourceData.length);
                    if (keyMap.key.equals(key + "")) {
                        byte[] formatDate = new byte[keyMap.keyLength + 1];
                        System.arraycopy(unzippedData, keyMap.startIndex,
                                formatDate, 0, keyMap.keyLength);
                        for (int i = 0; i < (formatDate.length - 1); i++) {
                            formatDate[keyMap.keyLength] += ((int) formatDate[i]) & 0xFF;
                        }
                        return formatDate;
                    }
                }
            }
        }
        // Reached when no key map entry matches the key, or codeType is a value no branch handles.
        return null;
    }

    /**
     * Unlike the RemoteDeviceItem overload, an empty or missing codeType also selects the fixed
     * frame, and a null item is not checked.
     */
    @Override
    public byte[] getFormatData(BasicRemoteItem basicRemoteItem, int key) {
        String codeType = basicRemoteItem.codeType;
        Log.i("format","BasicRemoteItem codeType:"+codeType);
        List<BasicRemoteItem.KeyMap> keyMapList = basicRemoteItem.keyMap;
        byte[] sourceData = basicRemoteItem.getCode();
        Log.i("format","BasicRemoteItem sourceData:"+sourceData.length);
        // Same 10-byte frame and checksum as in the other overload, with the same need for at
        // least key + 2 source bytes.
        if (TextUtils.isEmpty(codeType) || keyMapList.isEmpty()) {
            byte[] formatData = new byte[10];
            formatData[0] = 48;
            formatData[1] = 0;
            formatData[2] = sourceData[0];
            formatData[3] = sourceData[key];
            formatData[4] = sourceData[key + 1];
            formatData[5] = sourceData[sourceData.length - 4];
            formatData[6] = sourceData[sourceData.length - 3];
            formatData[7] = sourceData[sourceData.length - 2];
            formatData[8] = sourceData[sourceData.length - 1];
            formatData[9] = (byte) ((formatData[0] & 0xFF) + (formatData[1] & 0xFF) + (formatData[2] & 0xFF)
                    + (formatData[3] & 0xFF) + (formatData[4] & 0xFF) + (formatData[5] & 0xFF)
                    + (formatData[6] & 0xFF) + (formatData[7] & 0xFF) + (formatData[8] & 0xFF));
            return formatData;
        } else {
            if (codeType.equals("1")) {
                for (BasicRemoteItem.KeyMap keyMap : keyMapList) {
                    if (keyMap.key.equals(key + "")) {
                        byte[] formatData = new byte[keyMap.keyLength + 3];
                        formatData[0] = 48;
                        formatData[1] = 0;
                        System.arraycopy(sourceData, keyMap.startIndex,
                                formatData, 2, keyMap.keyLength);
                        for (int i = 0; i < (formatData.length - 1); i++) {
                            formatData[keyMap.keyLength + 2] += ((int) formatData[i]) & 0xFF;
                        }
                        return formatData;
                    }
                }
            } else if (codeType.equals("2")) {
                for (BasicRemoteItem.KeyMap keyMap : keyMapList) {
                    if (keyMap.key.equals(key + "")) {
                        byte[] formatDate = new byte[keyMap.keyLength];
                        System.arraycopy(sourceData, keyMap.startIndex,
                                formatDate, 0, keyMap.keyLength);
                        return formatDate;
                    }
                }
            } else if (codeType.equals("3")) {
                for (BasicRemoteItem.KeyMap keyMap : keyMapList) {
                    if (keyMap.key.equals(key + "")) {
                        byte[] formatDate = new byte[keyMap.keyLength + 1];
                        System.arraycopy(sourceData, keyMap.startIndex,
                                formatDate, 0, keyMap.keyLength);
                        for (int i = 0; i < (formatDate.length - 1); i++) {
                            formatDate[keyMap.keyLength] += ((int) formatDate[i]) & 0xFF;
                        }
                        return formatDate;
                    }
                }
            } else if (codeType.equals("4")) {
                for (BasicRemoteItem.KeyMap keyMap : keyMapList) {
                    if (keyMap.key.equals(key + "")) {
                        byte[] formatDate = new byte[keyMap.keyLength + 1];
                        System.arraycopy(sourceData, keyMap.startIndex,
                                formatDate, 0, keyMap.keyLength);
                        for (int i = 0; i < (formatDate.length - 1); i++) {
                            formatDate[keyMap.keyLength] += ((int) formatDate[i]) & 0xFF;
                        }
                        return formatDate;
                    }
                }
            }
        }

        // Reached when no key map entry matches, or when codeType is not 1 to 4.
        return null;
    }
}
