// Stand-in for the CountdownView library (com.countdownview): a text view that counts down from a
// given number of milliseconds, shows the time left as HH:MM:SS after an optional prefix
// (setFormatString) and tells its listener when it reaches zero.
package com.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private CountDownTimer mTimer;
    private OnCountdownEndListener mOnCountdownEndListener;
    private String mFormatString = "";
    private long mRemainTime;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateShow(0);
    }

    /** Starts counting down from millisecond; a value of 0 or less ends at once. */
    public void start(long millisecond) {
        stop();
        if (millisecond <= 0) {
            updateShow(0);
            onEnd();
            return;
        }
        updateShow(millisecond);
        mTimer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateShow(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mTimer = null;
                updateShow(0);
                onEnd();
            }
        };
        mTimer.start();
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        mOnCountdownEndListener = onCountdownEndListener;
    }

    /** Text shown before the time left. */
    public void setFormatString(String formatString) {
        mFormatString = formatString == null ? "" : formatString;
        updateShow(mRemainTime);
    }

    private void onEnd() {
        if (mOnCountdownEndListener != null) {
            mOnCountdownEndListener.onEnd(this);
        }
    }

    private void updateShow(long ms) {
        mRemainTime = ms;
        // Rounded up to whole seconds, so 59,500 ms shows 00:01:00.
        long seconds = (ms + 999) / 1000;
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        setText(mFormatString.isEmpty() ? time : mFormatString + " " + time);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
