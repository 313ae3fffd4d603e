package com.valvodor.switchbot.anyversion;

/**
 * Converts the text from RemoteHandler.request into a Version. The result, null included, is
 * passed on as is.
 */
public interface VersionParser {
    Version onParse(String json);
}
