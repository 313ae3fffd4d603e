package com.valvodor.switchbot.newMainUI.ui.Utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData for one-off events: a value set is delivered once, so an observer that re-subscribes
 * (e.g. after a configuration change) does not get the old event again.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * True from setValue until an observer takes the value.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, t -> {
            // The first wrapped observer that runs after a setValue gets the value; the cleared
            // flag blocks redelivery.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // Set before super.setValue, which dispatches to active observers immediately.
        mPending.set(true);
        super.setValue(t);
    }
}
