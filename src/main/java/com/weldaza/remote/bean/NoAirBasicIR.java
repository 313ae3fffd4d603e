package com.weldaza.remote.bean;

import android.text.TextUtils;
import android.util.Log;

import com.weldaza.remote.deviceroom.RemoteDeviceItem;
import com.weldaza.remote.face.IR;
import com.weldaza.remote.room.BasicRemoteItem;

import java.util.List;

/**
 * Builds the bytes sent for one key of a remote that is not an air conditioner.
 */
public final class NoAirBasicIR implements IR {
    @Override
    public byte[] getFormatData(RemoteDeviceItem deviceItem, int keyNumber) {
        // Device types 9 and 15 to 27 take mode 2, but a non-empty key map always wins and sets
        // mode 1.
        int mode = 0;   //0表示老格式码  1表示通用格式码 2,表示keyboard
        int deType = deviceItem.getDeviceType();
        switch (deType) {
            case 9:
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
                mode = 2;
                break;       //按键在详情数据中
        }
        List<BasicRemoteItem.KeyMap> keymap = deviceItem.keyMap;
        if (!keymap.isEmpty())
            mode = 1;

        String codetype = deviceItem.codeType;

        byte[] code = deviceItem.getCode();
        if (mode == 0) {
            // Old-format frame of 10 bytes: 0x30, 0x00, code[0], the two bytes at keyNumber and
            // keyNumber+1, the last four bytes of code, then a checksum. code must hold at least
            // keyNumber+2 bytes.
            byte[] dataSend = new byte[10];

            dataSend[0] = (byte) 0x30;
            dataSend[1] = (byte) 0x00;
            dataSend[2] = code[0];
            dataSend[3] = code[keyNumber];
            dataSend[4] = code[keyNumber + 1];
            dataSend[5] = code[code.length - 4];
            dataSend[6] = code[code.length - 3];
            dataSend[7] = code[code.length - 2];
            dataSend[8] = code[code.length - 1];

            // The checksum is the low 8 bits of the sum of bytes 0 to 8; for example, a sum of
            // 0x1A3 stores 0xA3.
            dataSend[9] = (byte) ((dataSend[0] & 0xFF) + (dataSend[1] & 0xFF) + (dataSend[2] & 0xFF) + (dataSend[3] & 0xFF) + (dataSend[4] & 0xFF) +
                    (dataSend[5] & 0xFF) + (dataSend[6] & 0xFF) + (dataSend[7] & 0xFF) + (dataSend[8] & 0xFF));
            return dataSend;
        } else if (mode == 2) {
            List<RemoteDeviceItem.KeyDetail> keyDetail = deviceItem.keyDetail;
            for (RemoteDeviceItem.KeyDetail keyDetailItem : keyDetail) {
                // Integer.decode accepts "0x" hex as well as decimal names; a name it cannot parse
                // throws NumberFormatException.
                if (Integer.decode(keyDetailItem.keyName) == keyNumber) {
                    return keyDetailItem.getByteCode();
                }
            }
            return null;
        } else if (mode == 1) {
            if (codetype.equals("1")) {
                for (BasicRemoteItem.KeyMap mapitem : keymap) {
                    if (mapitem.key == keyNumber) {
                        // Frame of keyLength+3 bytes: a two-byte header, the key's slice of code,
                        // then a checksum byte that starts at 0 and collects the sum of every
                        // earlier byte.
                        byte[] dataSend = new byte[mapitem.keyLength+3];
                        dataSend[0] = (byte) 0x30;
                        dataSend[1] = (byte) 0x00;
                        System.arraycopy(code, mapitem.startIndex, dataSend, 2, mapitem.keyLength);
                        for (int i = 0; i < dataSend.length; i++)
                            if (i != dataSend.length - 1)
                                dataSend[mapitem.keyLength+2] += (dataSend[i] & 0xFF);
                        return dataSend;
                    }
                }
            } else  {
                for (BasicRemoteItem.KeyMap mapitem : keymap) {
                    if (mapitem.key == keyNumber) {
                        byte[] dataSend = new byte[mapitem.keyLength];
                        System.arraycopy(code, mapitem.startIndex, dataSend, 0, mapitem.keyLength);
                        return dataSend;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public byte[] getFormatData(BasicRemoteItem deviceItem, int keyNumber) {
        String codetype = deviceItem.codeType;
        Log.i("format","BasicRemoteItem codeType:"+codetype);
        List<BasicRemoteItem.KeyMap> keymap =  deviceItem.keyMap;
        byte[] code = deviceItem.getCode();
        // An empty codeType or an empty key map falls back to the old 10-byte frame, even when a
        // codeType is set.
        if(TextUtils.isEmpty(codetype) || keymap.isEmpty()){  //老码
            byte[] dataSend = new byte[10];

            dataSend[0] = (byte) 0x30;
            dataSend[1] = (byte) 0x00;
            dataSend[2] = code[0];
            dataSend[3] = code[keyNumber];
            dataSend[4] = code[keyNumber + 1];
            dataSend[5] = code[code.length - 4];
            dataSend[6] = code[code.length - 3];
            dataSend[7] = code[code.length - 2];
            dataSend[8] = code[code.length - 1];

            dataSend[9] = (byte) ((dataSend[0] & 0xFF) + (dataSend[1] & 0xFF) + (dataSend[2] & 0xFF) + (dataSend[3] & 0xFF) + (dataSend[4] & 0xFF)
                    + (dataSend[5] & 0xFF) + (dataSend[6] & 0xFF) + (dataSend[7] & 0xFF) + (dataSend[8] & 0xFF));

            return dataSend;
        }else{
            if(codetype.equals("1")){ //通用码
                for (BasicRemoteItem.KeyMap mapitem : keymap) {
                    if (mapitem.key == keyNumber) {
                        byte[] dataSend = new byte[mapitem.keyLength + 3];
                        dataSend[0] = (byte) 0x30;
                        dataSend[1] = (byte) 0x00;
                        System.arraycopy(code, mapitem.startIndex, dataSend, 2, mapitem.keyLength);

                        for (int i = 0; i < dataSend.length - 1; i++) {
                            dataSend[mapitem.keyLength+2] += (dataSend[i] & 0xFF);
                        }
                        return dataSend;
                    }
                }
            }else if(codetype.equals("2")){
                for(BasicRemoteItem.KeyMap mapitem:keymap){
                    if(mapitem.key==keyNumber){
                        byte[] dataSend = new byte[mapitem.keyLength];
                        System.arraycopy(code, mapitem.startIndex, dataSend, 0, mapitem.keyLength);
                        return dataSend;
                    }
                }
            }
        }

        return null;
    }

}
