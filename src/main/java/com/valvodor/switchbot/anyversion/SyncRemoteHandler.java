package com.valvodor.switchbot.anyversion;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class SyncRemoteHandler extends RemoteHandler {

    /**
     * Implementations must append the response to sb and count down latch once. Otherwise
     * request(String) blocks forever.
     */
    public abstract void request(final String url, StringBuilder sb, CountDownLatch latch);

    @Override
    public final String request(String url) {
        StringBuilder sb = new StringBuilder();
        Lock lock = new ReentrantLock();

        lock.lock();

        CountDownLatch latch = new CountDownLatch(1);

        try {
            request(url, sb, latch);
            // If interrupted, whatever sb holds so far is returned.
            latch.await();
        } catch (InterruptedException ignore) {
        } finally {
            lock.unlock();
        }

        return sb.toString();
    }
}
