package com.valvodor.switchbot.UI;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;

/**
 * PreferenceCategory reports itself as disabled by default, so its row ignores taps; this subclass
 * lets a category header respond to clicks like an ordinary preference.
 */
public class ClickablePreferenceCategory extends PreferenceCategory {
    /**
     * The basic override in ClickablePreferenceCategory that always reports
     * the category as enabled, so it stays clickable.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * The basic super constructor
     */
    public ClickablePreferenceCategory(Context context) {
        super(context);
    }

    /**
     * The super constructor with attributes.
     */
    public ClickablePreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The super constructor with attributes and default style.
     */
    public ClickablePreferenceCategory(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
    }
}
