package com.valvodor.switchbot.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Round spinning progress indicator shown while a scanned device is being worked on. */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
