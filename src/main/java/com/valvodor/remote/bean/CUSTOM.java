package com.valvodor.remote.bean;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.face.IR;
import com.valvodor.remote.room.BasicRemoteItem;

/**
 * Sends the stored code unchanged whatever key is pressed.
 */
public final class CUSTOM implements IR {

	@Override
	public byte[] getFormatData(RemoteDeviceItem item, int keyName) {
		return item.getCode();
	}

	@Override
	public byte[] getFormatData(BasicRemoteItem basicRemoteItem, int key) {
		return basicRemoteItem.getCode();
	}
}
