package com.valvodor.switchbot.newMainUI.ui.home;

import com.valvodor.switchbot.http.HttpCallBack;

/**
 * Callback for the delete request; every method is empty, so the result, success or failure, is
 * not handled here.
 */
class HomeFragmentDeleteCallback implements HttpCallBack<Integer> {

    final HomeFragmentDeleteClickListener listener;

    HomeFragmentDeleteCallback(HomeFragmentDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {

    }

    @Override
    public void success(Integer data) {

    }

    @Override
    public void fail(int statusCode, String description, Throwable throwable) {

    }
}
