package com.valvodor.remote.face;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.room.BasicRemoteItem;

/**
 * Implementations turn a remote, in either of its two item types, plus a status code into the raw
 * bytes to send.
 */
public interface IR {
    byte[] getFormatData(BasicRemoteItem remoteItem, int status);
    byte[] getFormatData(RemoteDeviceItem remoteDeviceItem, int status);
}
