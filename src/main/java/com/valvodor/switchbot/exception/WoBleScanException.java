package com.valvodor.switchbot.exception;

/**
 * Raised when a BLE scan fails.
 */
public class WoBleScanException extends Exception{
    /**
     * 扫描异常
     */
    public WoBleScanException(){
        super();
    }

    public WoBleScanException(String msd){
        super(msd);
    }
}
