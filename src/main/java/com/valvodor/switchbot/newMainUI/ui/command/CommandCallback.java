package com.valvodor.switchbot.newMainUI.ui.command;

/**
 * 发送命令返回的接口
 */
public interface CommandCallback {
    /**
     * On success the second argument is the device mac; on failure it carries an error text
     * instead.
     */
    void onSuccess(int commandId, String mac);
    void onFail(int commandId, String error);
}
