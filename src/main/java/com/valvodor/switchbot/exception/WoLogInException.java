package com.valvodor.switchbot.exception;

/**
 * Raised when logging in fails.
 */
public class WoLogInException extends Exception {
    public WoLogInException(){
        super();
    }
    public WoLogInException(String message){
        super(message);
    }
}
