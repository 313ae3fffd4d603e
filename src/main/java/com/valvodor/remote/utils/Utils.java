package com.valvodor.remote.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.WoBasicDevice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.apache.commons.lang3.ArrayUtils;

@SuppressWarnings("unused")

public class Utils {

   //判断亮色
    public static boolean isColorLight(int color) {
        // Black, white and transparent are decided before the luma check. Transparent has RGB 0,
        // so the formula alone would call it dark.
        if (color == Color.BLACK) {
            return false;
        } else if (color == Color.WHITE || color == Color.TRANSPARENT) {
            return true;
        }
        // Rec. 601 luma weights. Pure red, for example, gives darkness 1 - 0.299 = 0.701, which is
        // not below 0.4, so it counts as dark.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.4;
    }

    //根据颜色 返回字体黑色或白色
    public static int buttonTextColor(int color) {
        if (isColorLight(color)) {
            return Color.BLACK;
        } else {
            return Color.WHITE;
        }
    }

    //字节数据转化为十六进制字符
    @NonNull
    public static String bytes2HexString(byte[] b) {
        // Each byte becomes two uppercase hex digits plus a space, so {0x0A, 0xFF} gives "0A FF "
        // with a trailing space. An empty array returns "".
        String ret = "";
        for (byte aByte : b) {
            String hex = Integer.toHexString(aByte & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
            ret += " ";
        }
        return ret;
    }

    //获取当前时间
    @NonNull
    public static String getFormatTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        return simpleDateFormat.format(new Date());
    }

    //生成remote_id
    @NonNull
    public static String getFormatRemoteID() {
        Random random = new Random();
        // The bound is exclusive, so num is at most 99999998 and always fits the 8-digit zero
        // padding.
        int num = random.nextInt(99999999);
        // Format is "01-" + yyyyMMddHHmm + "-" + eight digits. IDs made in the same minute differ
        // only by the random part.
        return "01" + '-' + getFormatTime() + "-" + String.format("%08d", num);
    }

    //获取主色
    //如果当前的Android版本大于等于Android 5.0手机, 则使用代码colorAccent；否则使用资源文件获取
    public static int getThemeAccentColor(@NonNull Context context) {
        int colorAttr;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            colorAttr = android.R.attr.colorAccent;
        } else {
            colorAttr = context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName());
        }

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(colorAttr, outValue, true);
        return outValue.data;
    }

    //截取数组
    @Nullable
    public static byte[] subarray(@Nullable byte[] array, int startIndexInclusive, int endIndexExclusive) {
        if (array == null) {
            return null;
        } else {
            if (startIndexInclusive < 0) {
                startIndexInclusive = 0;
            }

            if (endIndexExclusive > array.length) {
                endIndexExclusive = array.length;
            }

            // A start beyond the end, or past the array length, gives an empty array, not an
            // exception.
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
     * 从第37字节起比较两组数据的相似度，遇到低或高半字节为0xF时停止
     */
    public static double DiceExx(byte[] RES_ARR, byte[] CON_ARR) {
        int count = 1, similar_count = 0;
        int len = RES_ARR.length > CON_ARR.length ? CON_ARR.length : RES_ARR.length;
        for (int i = 37; i < len; i++) {
            if (RES_ARR[i] == CON_ARR[i]) {
                similar_count++;
            }

            if (((RES_ARR[i] & 0x0F) == 0x0F) || ((RES_ARR[i] & 0xF0) == 0xF0)) {
                break;
            }
            count++;
        }
        return similar_count / (double)count;
    }

    /**
     * 比较两组数据的相似度，前4字节直接计为相同，其余字节允许10%的误差
     */
    public static double DiceEx(byte[] IR_ARR, byte[] USER_ARR) {
        int count = 1, similar_count = 0, special = 0;
        int len = IR_ARR.length > USER_ARR.length ? USER_ARR.length : IR_ARR.length;
        int data;
        int tmp_offset;
        int assign_range, low_value, high_value;
        for (int i = 0; i < len; i++) {
            if (i < 4) {
                similar_count++;
                continue;
            } else if (similar_count < 4) {
                break;
            }

            if ((USER_ARR[i] & 0xFF) == 0xff) {
                special = 1;
            }

            // Limits the compared bytes to about 225 after the first four.
            if (count == 226) {
                break;
            }

            if (special != 0) {
                if (IR_ARR[i] == USER_ARR[i]) {
                    similar_count++;
                }

                if (USER_ARR[i] < 0xf0) {
                    tmp_offset = USER_ARR[i] % 16;
                }
            } else {
                // Tolerance is truncated toward zero. For IR value 50 it is 5, so 45 to 55 match.
                // For negative bytes the range is computed on the signed value.
                assign_range = (int) (IR_ARR[i] * 0.1f);

                low_value = IR_ARR[i] - assign_range;
                high_value = IR_ARR[i] + assign_range;
                if (low_value <= USER_ARR[i] && high_value >= USER_ARR[i]) {
                    similar_count++;
                }
            }

            count++;

        }
        return similar_count / (double)count;
    }

    /**
     * 对Button 进行色彩化
     */
    public static void setButton(int color, int accentColor, Button button, boolean colored) {
        if (!colored) {
            if (color == Color.WHITE) {
                color = Color.parseColor("#ffffff");
            }
        } else {
            color = accentColor;
        }

        // 浅色 或者深色 color 改变  浅色  colorMultiply 为深色   深色 colorMultiply 为白色
        int colorMultiply;
        if (isColorLight(color)) {
            // Light colors press to 15% darker, dark colors to 20% lighter, so the pressed state
            // stays visible on both.
            colorMultiply = ColorUtils.blendARGB(color, Color.parseColor("#000000"), 0.15F);
        } else {
            colorMultiply = ColorUtils.blendARGB(color, Color.parseColor("#FFFFFF"), 0.2F);
        }

        // 按下 colorMultiply 弹起 color
        GradientDrawable pressedDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{colorMultiply, colorMultiply});
        GradientDrawable normalDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{color, color});
        // 设置按钮为 圆角  px
        pressedDrawable.setCornerRadius(Utils.dpToPx(2));
        normalDrawable.setCornerRadius(Utils.dpToPx(2));
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        // The empty state set matches every state, so it must be added after the pressed state.
        // StateListDrawable uses the first state that matches.
        stateListDrawable.addState(new int[]{}, normalDrawable);
        stateListDrawable.setExitFadeDuration(250);
        button.setBackgroundDrawable(stateListDrawable);
    }

    //文本黑色或者白色， 灰色或者白色
    public static int getTextColor(int color) {
        if (isColorLight(color)) {// 黑色
            return Color.parseColor("#DE000000");
        } else {
            return Color.parseColor("#FFFFFFFF");
        }
    }

    //灰色
    public static int getTextColorSec(int color) {
        if (isColorLight(color)) {// 黑色
            return Color.parseColor("#8A000000");
        } else {
            return Color.parseColor("#B3FFFFFF");
        }
    }

    //获取背景色
    public static int getThemeBgColor(@NonNull Context context) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        if (theme.resolveAttribute(android.R.attr.windowBackground, typedValue, true)) {
            return typedValue.data;
        }
        return Color.WHITE;
    }

    //dp转化为像素 按系统屏幕密度
    public static int dpToPx(int dp) {
        // Uses the system display density, not a Context, and truncates. At 2.75x, 2dp gives 5px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    //像素转化为dp
    // 像素转化为 dp  DIP（与设备无关的像素）与像素转化
    public static int pixelToDp(@NonNull Context context, int px) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Negative values pass through unconverted.
        return px >= 0 ? Math.round(px / dm.density) : px;
    }

    public static int dpToPixel(@NonNull Context context, int dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dp >= 0 ? Math.round(dp * dm.density) : dp;
    }

    //判断是否支持时间码 条件 WoLinkPlus ble>=22 wifi>=18 或 WoLinkMini ble>=13 wifi>=18
    public static boolean canDeviceSendTimeCode(WoBasicDevice device) {
        if (device == null) return false;
        return (device.mDeviceType.equals("WoLinkPlus") && device.bleVersion >= 22 && device.wifiVersion >= 18)
                || (device.mDeviceType.equals("WoLinkMini") && device.bleVersion >= 13 && device.wifiVersion >= 18);
    }

    //根据遥控器的码类型处理时间码，无遥控器时按设备是否支持时间码决定类型
    public static byte[] timeCodeErrorSolution(WoBasicDevice device, byte[] data, RemoteDeviceItem item) {
        String type;
        if (item == null) {
            if (canDeviceSendTimeCode(device)) {
                type = "3";
            } else {
                type = "1";
            }
        } else {
            type = item.codeType;
        }
        //返回时间码
        return timeCodeErrorSolution(device,data,type);
    }

    public static byte[] timeCodeErrorSolution(WoBasicDevice device, byte[] data, String type) {
        // Changes only type "3" codes on devices that support time codes. Everything else, and any
        // data shorter than 4 bytes, is returned as given.
        if (!(canDeviceSendTimeCode(device) && type != null && type.equals("3") ) )
            return data;
        if (data.length < 4)
            return data;
        //noinspection unused
        byte[] recvBytes = new byte[data.length + 1];
        // The decision reads the second-to-last and third-to-last bytes as unsigned values.
        int len = data[data.length - 2] & 0xFF;
        int lenMinus1 = data[data.length - 3] & 0xFF;
        if (len % 16 == 0) return data;
        if (len >= 128 && (lenMinus1 % 16) < 8) {
            return data;
        } else {
            byte[] tmpBytes;
            // The copy keeps data unchanged. The result is one byte longer: the old last byte is
            // set to 0, and the original last byte is appended after it.
            tmpBytes = ArrayUtils.addAll(data);
            tmpBytes[data.length - 1] = 0;
            return ArrayUtils.add(tmpBytes, data[data.length - 1]);
        }
    }

    //查询温度 摄氏度转换华氏度
    public static double celsiusToFahrenheit(double value) {
        return value * 9 / 5 + 32;
    }

    public static int celsiusToFahrenheit(int value) {
        return (int)(value * 9f / 5f + 32);
    }

    //华氏度转换摄氏度
    public static float fahrenheitToCelsius(double value) {
        return (float) (value - 32) * (5 / 9f);
    }

    public static int fahrenheitToCelsius(int value) {
        // Integer results are truncated toward zero, so 33°F gives 0, and 0°F gives -17, not -18.
        return (int) ((value - 32) * (5 / 9f));
    }

    //获取类型 数据库
    @NonNull
    public static String getTableNameByType(int type) {
        // Type 9 and any unknown type fall back to "TV_TABLE".
        switch (type) {
            case 1://空调
                return "ARC_TABLE";
            case 10:
                return "AIR_TABLE";
            case 2://电视
                return "TV_TABLE";
            case 3:
                return "IPTV_TABLE";
            case 4:
                return "TVBOX_TABLE";
            case 5:
                return "DVD_TABLE";
            case 6://风扇
                return "FAN_TABLE";
            case 7:
                return "PJT_TABLE";
            case 8:
                return "SLR_TABLE";
            case 11:
                return "ADO_TABLE";
            case 12:
                return "WATER_TABLE";
            case 13:
                return "Sweeper_TABLE";
            case 14:
                return "Light_TABLE";
        }
        return "TV_TABLE";
    }
}
