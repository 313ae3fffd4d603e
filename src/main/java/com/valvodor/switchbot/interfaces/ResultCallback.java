package com.valvodor.switchbot.interfaces;

/** Result of a command sent to a device over BLE or IoT: a status code and the response text. */
public interface ResultCallback {
    /**
     * status is the result code; response is the answer text for that command.
     */
    void onSuccess(int status, String response);

    /**
     * errorMessage describes why the command failed; status is its code.
     */
    void onFail(int status, String errorMessage);
}
