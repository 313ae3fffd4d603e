package com.valvodor.switchbot.UI;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The app's banner of guide pages (welcome and curtain guide screens), a BGABanner. */
public class MyBGABanner extends BGABanner {

    public MyBGABanner(Context context) {
        super(context);
    }

    public MyBGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
