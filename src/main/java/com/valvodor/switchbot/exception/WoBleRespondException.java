package com.valvodor.switchbot.exception;

public class WoBleRespondException extends Exception{
    /**
     * Stays -1 unless the int constructor was used, so -1 means no code was given.
     */
    public int errorCode = -1;

    public WoBleRespondException(){
        super();
    }

    public WoBleRespondException(String message){
        super(message);
    }

    public WoBleRespondException(int errorCode){
        super("errorCode:" + errorCode);
        this.errorCode = errorCode;
    }
}
