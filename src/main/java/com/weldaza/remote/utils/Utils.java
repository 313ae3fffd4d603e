package com.weldaza.remote.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.ColorUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Utils {

    /**
     * Black, white and fully transparent are decided without the luminance formula.
     */
    public static boolean isColorLight(@ColorInt int color) {
        if (color == Color.BLACK) {
            return false;
        } else if (color == Color.WHITE || color == Color.TRANSPARENT) {
            return true;
        }
        // Weighted brightness; e.g. mid grey (128,128,128) gives darkness about 0.50, so it counts
        // as dark.
        double darkness = 1.0D - (0.299D * (double) Color.red(color) + 0.587D * (double) Color.green(color) + 0.114D * (double) Color.blue(color)) / 255.0D;
        return darkness < 0.4D;
    }

    public static int buttonTextColor(@ColorInt int bgColor) {
        if (isColorLight(bgColor)) return Color.BLACK;
        return Color.WHITE;
    }

    /**
     * Each byte becomes two upper-case hex digits plus a space, e.g. {0x0A, 0xFF} gives "0A FF "
     * with a trailing space; an empty array gives "". A null array throws.
     */
    public static String bytes2HexString(byte[] b) {
        String ret = "";
        for (byte aB : b) {
            String hex = Integer.toHexString(aB & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
            ret += " ";
        }
        return ret;
    }

    public static String getFormatTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        return sdf.format(new Date());
    }

    public static String getFormatRemoteID() {
        Random random = new Random();
        // nextInt(99) is 0..98 and the modulo by 90 wraps 90..98 back to 0..8, so the suffix is
        // always 10..99 and two digits long.
        int randomNum = (random.nextInt(99) % (99 - 10 + 1) + 10);
        // Time is at minute precision, so IDs made in the same minute differ only in the two-digit
        // suffix.
        return "01-" + getFormatTime() + "-" + randomNum;
    }

    public static int getThemeAccentColor(Context context) {
        int colorAttr;
        // Before API 21 the accent color is an AppCompat attribute, so its id is looked up by name
        // in this package.
        if (Build.VERSION.SDK_INT >= 21) {
            colorAttr = android.R.attr.colorAccent;
        } else {
            //Get colorAccent defined for AppCompat
            colorAttr = context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName());
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(colorAttr, outValue, true);
        return outValue.data;
    }

    /**
     * Indices are clamped into range; an empty or inverted range gives an empty array, and null
     * input gives null.
     */
    public static byte[] subarray(byte[] array, int startIndexInclusive, int endIndexExclusive) {
        if (array == null) {
            return null;
        } else {
            if (startIndexInclusive < 0) {
                startIndexInclusive = 0;
            }

            if (endIndexExclusive > array.length) {
                endIndexExclusive = array.length;
            }

            int newSize = endIndexExclusive - startIndexInclusive;
            if (newSize <= 0) {
                return new byte[0];
            } else {
                byte[] subarray = new byte[newSize];
                System.arraycopy(array, startIndexInclusive, subarray, 0, newSize);
                return subarray;
            }
        }
    }

    /**
     * Comparison starts at byte 37 and stops after the first byte with either nibble equal to 0xF.
     * count_sum starts at 1, so the result is below 1 unless the loop breaks early.
     */
    public static double DiceExx(byte[] bytes, byte[] iflyCodes) {

        byte[] bytes1 = bytes;
        byte[] bytes2 = iflyCodes;

        int length = bytes1.length > bytes2.length ? bytes2.length : bytes1.length;
        int count_correct_num = 0;
        int count_sum=1;
        for(int i=37;i<length;i++)
        {
            if(bytes1[i] == bytes2[i])
                count_correct_num++;
            if((bytes1[i]&0x0F)==0x0F)
            {
                break;
            }
            if((bytes1[i]&0xF0)==0xF0)
            {
                break;
            }
            count_sum++;
        }
        double dice = (double)count_correct_num /(double)count_sum;
        return dice;
    }

    /**
     * The first four bytes must match exactly or the score is 0. After the first 0xFF in the
     * second array, bytes are compared exactly; before it, within about 10%.
     */
    public static double DiceEx(byte[] bytes, byte[] iflyCodes) {
        byte[] bytes1 = bytes;
        byte[] bytes2 = iflyCodes;

        int length = bytes1.length > bytes2.length ? bytes2.length : bytes1.length;
        int count_correct_num = 0;
        int count_sum=1;
        boolean iftail=false;
        for(int i=0;i<length;i++)
        {
            if(i<4)
            {

                if(bytes1[i] == bytes2[i] ) {
                    count_correct_num++;
                }
                else
                {
                    // header mismatch: no similarity at all
                    return 0;
                }
                continue;
            }

            if(count_correct_num>=4)
            {
                if(bytes2[i]==(byte)0xff)
                    iftail=true;
                // Caps the bytes scored after the header.
                if(count_sum==226)
                    break;
                if(iftail)
                {
                    if(bytes1[i] == bytes2[i] )
                        count_correct_num++;
                    if(bytes2[i]<0xf0)
                    {
                        int k = bytes2[i] % 16;
                    }
                }
                else {
                    // accept values within a 10% tolerance
                    int wucha = (int) (bytes1[i] * 0.1f);
                    if (bytes1[i]-wucha<=bytes2[i])
                    {
                        if(bytes1[i]+wucha>=bytes2[i])
                        {
                            count_correct_num++;
                        }
                    }
                }

                count_sum++;
            }

        }
        double dice = (double)count_correct_num /(double)count_sum;
        return dice;
    }

    public static void setButton(@ColorInt int bgColor, @ColorInt int accentColor, Button button, boolean tintBg) {
        if (!tintBg) {
            if (bgColor == Color.WHITE) {
                bgColor = Color.parseColor("#ffffff");
            }
        } else {
            bgColor = accentColor;
        }

        int pressedColor;
        if (isColorLight(bgColor)) {
            pressedColor = ColorUtils.blendARGB(bgColor, Color.parseColor("#000000"), 0.15f);
        } else {
            pressedColor = ColorUtils.blendARGB(bgColor, Color.parseColor("#FFFFFF"), 0.2f);
        }

        GradientDrawable pressedGradient = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{pressedColor, pressedColor});

        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{bgColor, bgColor});
        // Radius in pixels from the system display density, e.g. 2 dp at density 3.0 gives 6.
        pressedGradient.setCornerRadius(Utils.dpToPx(2));
        gradient.setCornerRadius(Utils.dpToPx(2));

        StateListDrawable states = new StateListDrawable();
        // The pressed state must be added before the empty catch-all set; otherwise the catch-all
        // matches first and the pressed color never shows.
        states.addState(new int[]{android.R.attr.state_pressed}, pressedGradient);
        states.addState(new int[]{}, gradient);
        states.setExitFadeDuration(250);
        button.setBackgroundDrawable(states);
    }

    public static int getTextColor(int bgColor) {
        if (isColorLight(bgColor)) {
            // Alpha DE is 87% black and 8A is 54% black; on dark backgrounds text is full or 70%
            // (B3) white.
            return Color.parseColor("#DE000000");
        }
        return Color.parseColor("#FFFFFFFF");
    }

    public static int getTextColorSec(int bgColor) {
        if (isColorLight(bgColor)) {
            return Color.parseColor("#8A000000");
        }
        return Color.parseColor("#B3FFFFFF");
    }

    public static int getThemeBgColor(Context context) {
        TypedValue out = new TypedValue();
        // Returns the resolved data even when windowBackground is a drawable instead of a color,
        // in which case the value is not a color.
        if (context.getTheme().resolveAttribute(android.R.attr.windowBackground, out, true)) {
            return out.data;
        } else {
            return Color.WHITE;
        }
    }

    /**
     * Uses system metrics, so no Context is needed; the cast truncates, e.g. 1 dp at 1.5 gives 1.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) ((dp * displayMetrics.density));
    }

    public static int pixelToDp(Context context, int pixelValue) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // Negative values pass through unchanged, so dimension constants like MATCH_PARENT (-1)
        // survive.
        if (pixelValue >= 0) {
            return Math.round(pixelValue / metrics.density);
        }
        return pixelValue;
    }

    public static int dpToPixel(Context context, int dpValue) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        if (dpValue >= 0) {
            return Math.round(dpValue * metrics.density);
        }
        return dpValue;
    }

    public static int celsiusToFahrenheit(int value) {
        // Truncates toward zero, e.g. 37 °C gives 98.6, returned as 98.
        return (int) ((value * 9f) / 5f + 32f);
    }

}
