package com.valvodor.switchbot.http;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.valvodor.switchbot.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Retries a failed request on network errors with an increasing delay.
 */
public class RefreshAndRetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    /**
     * Shares its tag with RetryWithDelay, so log output from both appears under one name.
     */
    private static final String TAG = "RetryWithDelay";
    /**
     * With the default constructor this stays 0, so apply never retries and the first error is
     * passed on.
     */
    private int count = 0;//retry count
    private long delay = 500;//initial delay in milliseconds
    private long increaseDelay = 2000;//delay added per retry

    public RefreshAndRetryWithDelay() {
    }

    public RefreshAndRetryWithDelay(int count, long delay) {
        this.count = count;
        this.delay = delay;

    }

    public RefreshAndRetryWithDelay(int count, long delay, long increaseDelay) {
        this.count = count;
        this.delay = delay;
        this.increaseDelay = increaseDelay;

    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) {
        // Pairing each error with 1..count+1 numbers the attempts from 1. Retries happen only
        // while the number is below count+1, so at most count retries occur.
        return observable.zipWith(Observable.range(1, count + 1), (BiFunction<Throwable, Integer, Wrapper>) (throwable, i) -> new Wrapper(throwable, i)
        ).flatMap((Function<Wrapper, ObservableSource<?>>) wrapper -> {
                    // Stays 0 for anything that is not an ApiException, so the 1002 and 1005
                    // checks only match server error codes.
                    int code = 0;
                    if (wrapper.throwable instanceof ApiException) {
                        code = ((ApiException) wrapper.throwable).getCode();
                    }
                Logger.t(TAG).d("重发异常：" + wrapper.throwable.getMessage());
                    // Blocks the current thread for 300 ms on a 403 before deciding whether to
                    // retry. This happens whether or not a retry follows.
                    if (code == 403) {
                        Thread.sleep(300);
                    }
                    if ((wrapper.throwable instanceof ConnectException
                            || wrapper.throwable instanceof SocketTimeoutException
                            || wrapper.throwable instanceof HttpException
                            || code==1002
                            || code==1005
                            || wrapper.throwable instanceof SocketTimeoutException
                            || wrapper.throwable instanceof TimeoutException)
                            && wrapper.index < count + 1) {

                        Logger.t(TAG).d("触发" + "：");
                        // The wait grows linearly. With the defaults delay 500 and increaseDelay
                        // 2000, the waits are 500, 2500 and 4500 ms for retries 1 to 3.
                        return Observable.timer(delay + (wrapper.index - 1) * increaseDelay, TimeUnit.MILLISECONDS);
                    }
                    // Non-retryable errors, and the error after the last allowed retry, are passed
                    // downstream unchanged.
                    return Observable.error(wrapper.throwable);
                }
        );
    }

    /**
     * Holds the error and the current retry number.
     */
    private class Wrapper {
        private int index;//retry number
        private Throwable throwable;//error

        public Wrapper(Throwable throwable, int index) {
            this.index = index;
            this.throwable = throwable;
        }
    }
}
