package com.valvodor.switchbot.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for the short background jobs (file copies, unzip, reachability checks). It keeps no idle
 * thread, so each job runs on a thread of its own: a job may prepare a Looper (the splash's IR library install does).
 */
public class ThreadPoolUtils {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile ThreadPoolUtils instance;

    /**
     * SynchronousQueue holds no task, so each submit goes to an idle thread or a new one.
     * Keep-alive 0 ends idle threads at once, and the thread count has no bound.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 0L, TimeUnit.SECONDS,
            new SynchronousQueue<>());

    private ThreadPoolUtils() {
    }

    public static ThreadPoolUtils getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolUtils.class) {
                if (instance == null) {
                    instance = new ThreadPoolUtils();
                }
            }
        }
        return instance;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
