package com.valvodor.switchbot;

import com.valvodor.remote.fragment.BaseFragment;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;

/**
 * Remote helpers of the older home screen.
 */
public class RemoteUtils {
    private static final String TAG = "RemoteUtils";

    /**
     * Deletes the remote from the cloud account and from the stored sort order; the local row is
     * removed by the caller.
     */
    public static void removeRemote(String remoteId) {
        HttpUtils.deleteRemote(remoteId, new BaseFragment.OnSendRemoteListener() {
            @Override
            public void onSuccess(byte[] message) {
                Logger.t(TAG).d("remote deleted: " + remoteId);
            }

            @Override
            public void fail(int code, String msg) {
                Logger.t(TAG).d("delete remote " + remoteId + " failed: " + code + " " + msg);
            }
        });
    }
}
