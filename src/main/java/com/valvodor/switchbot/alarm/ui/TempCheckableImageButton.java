package com.valvodor.switchbot.alarm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button that keeps a checked state (shown through the android:state_checked state of
 * its drawable) and flips it on toggle().
 */
public class TempCheckableImageButton extends AppCompatImageButton implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean mChecked;

    public TempCheckableImageButton(Context context) {
        super(context);
    }

    public TempCheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TempCheckableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawable state, so setting the same value again does
        // nothing.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one spare slot so mergeDrawableStates has room to add state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
