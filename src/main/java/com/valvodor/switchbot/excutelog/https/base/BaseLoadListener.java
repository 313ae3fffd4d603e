package com.valvodor.switchbot.excutelog.https.base;

/**
 * Callback for a load: loadSuccess receives three strings and loadFailed two strings plus a count.
 */
public interface BaseLoadListener<T> {
    void loadSuccess(String s, String o, String s1);

    void loadFailed(String s, String s1, long count);
}
