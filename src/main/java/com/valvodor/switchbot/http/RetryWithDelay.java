package com.valvodor.switchbot.http;

import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.valvodor.switchbot.aws.AppHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * @Des 网络请求重连
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    /**
     * COUNT and INCREASE_DELAY are not applied by the constructors. Callers must pass them
     * explicitly.
     */
    public static final int COUNT = 2;
    public static final int INCREASE_DELAY = 1000;
    private static final String TAG = "RetryWithDelay";
    /**
     * Zero by default, so the no-argument constructor produces no retries.
     */
    private int count = 0;//重连次数
    private long delay = 500;//获得等待时间:毫秒
    private long increaseDelay = 500;//叠加延迟时间（递增）

    public RetryWithDelay() {
    }

    public RetryWithDelay(int count, long delay) {
        this.count = count;
        this.delay = delay;

    }

    public RetryWithDelay(int count, long delay, long increaseDelay) {
        this.count = count;
        this.delay = delay;
        this.increaseDelay = increaseDelay;

    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) {
        // Attempts are numbered from 1. At most count retries happen, because index must be below
        // count+1.
        return observable.zipWith(Observable.range(1, count + 1), (BiFunction<Throwable, Integer, Wrapper>) (throwable, i) -> new Wrapper(throwable, i)
        ).flatMap((Function<Wrapper, ObservableSource<?>>) wrapper -> {
                    wrapper.throwable.printStackTrace();
                    // Defaults to 401 when the error is not an ApiException, so transport errors
                    // are logged with code 401.
                    int code = 401;
                    if (wrapper.throwable instanceof ApiException) {
                        code = ((ApiException) wrapper.throwable).getCode();
                    }
                    Log.i(TAG, "重发异常errCode："+code+";"+wrapper.throwable.getMessage());
                    // Connection failures, timeouts, HTTP errors and server codes 1002 and 1005
                    // are retryable. All other errors end the stream at once.
                    if ((wrapper.throwable instanceof ConnectException
                            || wrapper.throwable instanceof SocketTimeoutException
                            || wrapper.throwable instanceof HttpException
                            || code == 1002
                            || code == 1005
                                || wrapper.throwable instanceof SocketTimeoutException
                                || wrapper.throwable instanceof TimeoutException)
                            && wrapper.index < count + 1) {
                        if (code == 401) {
                            if (wrapper.index == 0) {
                                AppHelper.getCurrSession();
                                Thread.sleep(1000);
                                Log.i(TAG, "403 retry");
                            }
                        }

                        // With delay 500 and increaseDelay 500, the waits are 500, 1000 and 1500
                        // ms for retries 1 to 3.
                        return Observable.timer(delay + (wrapper.index - 1) * increaseDelay, TimeUnit.MILLISECONDS);
                    }
                    return Observable.error(wrapper.throwable);
                }
        );
    }


    /**
     * 定义一个包装类，用来封装出错信息和当前重试次数
     */
    private class Wrapper {
        private int index;//重试次数
        private Throwable throwable;//错误信息

        public Wrapper(Throwable throwable, int index) {
            this.index = index;
            this.throwable = throwable;
        }
    }
}
