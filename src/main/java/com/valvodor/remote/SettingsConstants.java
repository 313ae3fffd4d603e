package com.valvodor.remote;

/**
 * Settings shared by the remote library.
 */
public class SettingsConstants {
    /**
     * Room schema version of the IR code library (IRLibaray.db); RoomAppDatabase_Impl opens it at
     * this version, and the bundled asset carries it as its user_version.
     */
    public static final int DB_VERSION = 12;
}
