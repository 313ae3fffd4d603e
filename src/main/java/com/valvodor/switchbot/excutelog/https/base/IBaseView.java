package com.valvodor.switchbot.excutelog.https.base;

/**
 * View contract for the three phases of a load: start, failure and completion.
 */
public interface IBaseView {

    /**
     * 开始加载
     */
    void loadStart(int message);

    /**
     * 加载失败
     */
    void loadFailure(String message);

    /**
     * 加载完成
     */
    void loadComplete();
}
