package com.valvodor.switchbot.UI;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

/**
 * NumberPicker with the look set in code: background, text colour and size, and the selection
 * lines hidden when the separator colour is transparent. Made from a layout or with the Builder.
 */
public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context) {
        super(context);
    }

    public MaterialNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Text colour and size of the numbers (applied where the platform allows, API 29+). */
    public void setTextStyle(int color, float sp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(color);
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        }
    }

    public void setSeparatorColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Color.alpha(color) == 0) {
            setSelectionDividerHeight(0);
        }
    }

    public static class Builder {
        private final Context context;
        private int minValue = 0;
        private int maxValue = 10;
        private int defaultValue = 0;
        private int backgroundColor = Color.WHITE;
        private int separatorColor = Color.TRANSPARENT;
        private int textColor = Color.BLACK;
        private float textSize = 20;
        private boolean enableFocusability = false;
        private boolean wrapSelectorWheel = true;
        private NumberPicker.Formatter formatter;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder minValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder maxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder defaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder separatorColor(int color) {
            this.separatorColor = color;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        /** In sp. */
        public Builder textSize(float size) {
            this.textSize = size;
            return this;
        }

        public Builder enableFocusability(boolean enable) {
            this.enableFocusability = enable;
            return this;
        }

        public Builder wrapSelectorWheel(boolean wrap) {
            this.wrapSelectorWheel = wrap;
            return this;
        }

        public Builder formatter(NumberPicker.Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public MaterialNumberPicker build() {
            MaterialNumberPicker picker = new MaterialNumberPicker(context);
            picker.setMinValue(minValue);
            picker.setMaxValue(maxValue);
            picker.setValue(defaultValue);
            picker.setBackgroundColor(backgroundColor);
            picker.setSeparatorColor(separatorColor);
            picker.setTextStyle(textColor, textSize);
            picker.setDescendantFocusability(enableFocusability ? FOCUS_AFTER_DESCENDANTS : FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(wrapSelectorWheel);
            if (formatter != null) {
                picker.setFormatter(formatter);
            }
            return picker;
        }
    }
}
