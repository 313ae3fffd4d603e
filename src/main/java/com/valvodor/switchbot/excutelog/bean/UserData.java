package com.valvodor.switchbot.excutelog.bean;

/**
 * The user record posted to developStage/user/v1; it carries the push token of this install.
 */
public class UserData {
    /**
     * The only field of the record. It stays null until setSnsToken is called.
     */
    private String snsToken;

    public void setSnsToken(String snsToken) {
        this.snsToken = snsToken;
    }
}
