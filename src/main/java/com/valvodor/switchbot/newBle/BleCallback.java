package com.valvodor.switchbot.newBle;

/**
 * Events of one WoBleManager connection, in order: connected, notifiedReady (the device's answer
 * characteristic notifies, so commands may be written), then success or fail per written command,
 * and disConnected when the link drops.
 */
public interface BleCallback {

    /**
     * The link is up, but commands must wait for notifiedReady.
     */
    void connected();

    /**
     * When the link drops, this comes after any fail for that link.
     */
    void disConnected();

    /**
     * Sent once per link, after the notification descriptor write succeeds.
     */
    void notifiedReady();

    /**
     * @param reason always WoBleManager.RESULT_OK for an answer
     * @param cmdId  the id the command was written with (writeCommand)
     * @param data   the device's answer; byte 0 is the status (1 = OK)
     */
    void success(int reason, int cmdId, byte[] data);

    /**
     * @param reason WoBleManager.FAIL_CONNECT when the device could not be reached or has no
     *               command service, FAIL_NO_RESPONSE when a command got no answer in time,
     *               FAIL_WRITE when a command could not be written
     * @param cmdId  the id of the command that failed, -1 while connecting
     */
    void fail(int reason, int cmdId);
}
