package com.valvodor.switchbot.union.UnionBean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UnionMeterObject extends UnionObject {

    static final String type = "WoMeter";

    /**
     * These labels hide the static base-class arrays of the same name. getAbleConditions is
     * overridden so these, not the empty static ones, are returned.
     */
    String[] ableCondition = new String[]{
            getString(R.string.text_temperature), getString(R.string.text_humidity)
    };

    /**
     * A meter offers conditions only, so no actions are listed here.
     */
    String[] ableAction = new String[]{
    };

    /**
     * Subclass fields declared below run after super(type), so getString is only called once
     * BaseApplication's context is available.
     */
    public UnionMeterObject() {
        super(type);
    }

    public UnionMeterObject(UnionObject union) {
        super(union);
    }

    @Override
    public ArrayList<String> getAbleConditions() {
        ArrayList<String> ableConditionList = new ArrayList<>();
        for (int i = 0; i < ableCondition.length; i++) {
            ableConditionList.add(i, ableCondition[i]);
        }
        return ableConditionList;
    }

    @Override
    public ArrayList<String> getAbleActions() {
        ArrayList<String> ableActionList = new ArrayList<>();
        for (int i = 0; i < ableAction.length; i++) {
            ableActionList.add(i, ableAction[i]);
        }
        return ableActionList;
    }

    /**
     * Builds a two-wheel bottom sheet. The left wheel picks "higher than" or "lower than", the
     * right wheel picks a value. On confirm, the callback receives the comparison label and a
     * number with no unit and with '.' as the decimal mark. Temperatures are always sent in
     * Celsius.
     */
    @Override
    public void onConditionSelected(final android.app.Activity act, Context context, String condition, UnionObject.OnUnionObjectClickCallback onUnionObjectClickCallback) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        final int mode;
        if (condition.equals(getString(R.string.text_temperature))) {
            mode = 0;
        } else {
            mode = 1;
        }
        // A stored unit_temperature of 0, or a missing value, means Celsius. Any other value means
        // Fahrenheit.
        final boolean isCesus;
        if ((int) SPUtils.get(BaseApplication.getContext(), "unit_temperature", 0) == 0) {
            isCesus = true;
        } else {
            isCesus = false;
        }
        View sheetView = act.getLayoutInflater().inflate(R.layout.dialog_union_event_values_bottom_sheet, null);
        final List<String> conditionList = new ArrayList<>();

        WheelPicker mSelected = (WheelPicker) sheetView.findViewById(R.id.number_picker);
        final List<String> mSelectList = new ArrayList<>();

        WheelPicker mSelectedCondition = (WheelPicker) sheetView.findViewById(R.id.status_select_number_picker);
        mSelectedCondition.setItemTextColor(context.getResources().getColor(R.color.grey_300));
        mSelectedCondition.setSelectedItemTextColor(context.getResources().getColor(R.color.black));

        mSelected.setItemTextColor(context.getResources().getColor(R.color.black));
        mSelected.setSelectedItemTextColor(context.getResources().getColor(R.color.green));
        double minTemp = -20.0;
        if (mode == 0) {
            conditionList.add(String.format(Locale.getDefault(), getString(R.string.scene_meter_higher_than), ""));
            conditionList.add(String.format(Locale.getDefault(), getString(R.string.scene_meter_lower_than), ""));
            if (isCesus) {
                // Half-degree steps from -20.0 to 80.5 °C give 202 entries. Double concatenation
                // always writes a '.', for example "-20.0°C".
                for (double i = minTemp; i < 81; i += 0.5) {
                    mSelectList.add(i + "°C");
                }
            } else {
                // Whole degrees from -4 to 176 °F give 181 entries, roughly the same span as the
                // Celsius list.
                for (int i = -4; i < 177; i++) {
                    mSelectList.add(i + "°F");
                }

            }
        } else {
            conditionList.add(String.format(Locale.getDefault(), getString(R.string.scene_meter_higher_than), ""));
            conditionList.add(String.format(Locale.getDefault(), getString(R.string.scene_meter_lower_than), ""));
            // Humidity runs from 1% to 99%, so 99 entries, with 0 and 100 excluded.
            for (int i = 1; i < 100; i++) {
                mSelectList.add(i + "%");
            }
        }
        TextView confirmBtn = (TextView) sheetView.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the callback runs, so the callback may open other
                // UI.
                mBottomSheetDialog.dismiss();
                if (mode == 0) {
                    // DecimalFormat follows the default locale and can write ',' as the decimal
                    // mark. Each result is therefore normalised back to '.'.
                    DecimalFormat decimalFormat = new DecimalFormat("#.0");
                    if (isCesus) {
                        onUnionObjectClickCallback.onConfirm(conditionList.get(mSelectedCondition.getCurrentItemPosition()), mSelectList.get(mSelected.getCurrentItemPosition()).replace("°C", "").replace("%", "").replace("°F", "").replace(",", "."));
                    } else {
                        String selectValue = mSelectList.get(mSelected.getCurrentItemPosition()).replace("°C", "").replace("%", "").replace("°F", "");
                        // A Fahrenheit pick is converted to Celsius before it is reported. For
                        // example, 86°F gives "30.0". A failed conversion would report the -102
                        // sentinel.
                        onUnionObjectClickCallback.onConfirm(conditionList.get(mSelectedCondition.getCurrentItemPosition()), decimalFormat.format(fahrenheit2Celsius(selectValue, decimalFormat)).replace(",", "."));
                    }
                } else {
                    String selectValue = mSelectList.get(mSelected.getCurrentItemPosition()).replace("°C", "").replace("%", "").replace("°F", "");
                    onUnionObjectClickCallback.onConfirm(conditionList.get(mSelectedCondition.getCurrentItemPosition()), selectValue.replace(",", "."));
                }
            }
        });
        TextView cancelBtn = (TextView) sheetView.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                onUnionObjectClickCallback.onCancel();
            }
        });
        // Data must be set before setSelectedItemPosition, because the position indexes this list.
        mSelectedCondition.setData(conditionList);
        mSelected.setData(mSelectList);
        if (mode == 0) {
            // Index 90 is 25.0°C (-20 + 90 × 0.5) in the Celsius list and 86°F (-4 + 90) in the
            // Fahrenheit list.
            mSelected.setSelectedItemPosition(90, false);
        } else {
            // Index 54 in the 1..99 list is 55%.
            mSelected.setSelectedItemPosition(54, false);
        }
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
    }

    /**
     * 通过应用程序内容实现对字符串信息的读取
     */
    protected String getString(int resId) {
        return BaseApplication.getContext().getString(resId);
    }

    /**
     * Strips non-numeric characters, converts to Fahrenheit and rounds to a whole degree. It
     * returns -100 on any failure, so callers must treat that value as an error, not a reading.
     */
    public static float celsius2Fahrenheit(String fstr, DecimalFormat decimalFormat) {
        float f32 = -100;
        String fStrDeal = fstr;
        try {
            fStrDeal = fStrDeal.replace(",", ".");
            // The formatted string has ',' replaced by '.' so that parseFloat also accepts locales
            // with a decimal comma.
            float f = Math.round(Float.parseFloat(decimalFormat.format(Utils.celsiusToFahrenheit(Float.parseFloat(WoUtils.removeAllNotNumber(fStrDeal)))).replace(",", ".")));
            f32 = f;
        } catch (Exception e) {
            WoUtils.logInstalBugAndFirebase("celsius2Fahrenheit error :" + e.getMessage() + "  error String" + fstr);
            e.printStackTrace();
        }
        return f32;

    }

    /**
     * Parses a possibly localised number rounded to one decimal place. For example, "23,46" gives
     * 23.5. It returns -101 on failure.
     */
    public static float string2Float(String fstr, DecimalFormat decimalFormat) {
        String fStrDeal = fstr;
        float f32 = -101;
        try {
            fStrDeal = fStrDeal.replace(",", ".");
            // rounded to one decimal place
            float f = Math.round(Float.parseFloat(decimalFormat.format(Float.parseFloat(WoUtils.removeAllNotNumber(fStrDeal))).replace(",", ".")) * 10.0F) / 10.0F;
            f32 = f;
        } catch (Exception e) {
            e.printStackTrace();
            WoUtils.logInstalBugAndFirebase("string2Float error :" + e.getMessage() + "  error String" + fstr);
        }
        return f32;
    }

    /**
     * Converts Fahrenheit text to Celsius rounded to one decimal place. It returns -102 on
     * failure. Each helper uses a different sentinel, so a bad value shows which conversion
     * produced it.
     */
    public static float fahrenheit2Celsius(String fstr, DecimalFormat decimalFormat) {
        String fStrDeal = fstr;
        float f32 = -102;
        try {
            fStrDeal = fStrDeal.replace(",", ".");
            // rounded to one decimal place
            float f = Math.round(Float.parseFloat(decimalFormat.format(Utils.fahrenheitToCelsius(Float.parseFloat(WoUtils.removeAllNotNumber(fStrDeal)))).replace(",", ".")) * 10.0F) / 10.0F;
            f32 = f;
        } catch (Exception e) {
            e.printStackTrace();
            WoUtils.logInstalBugAndFirebase("fahrenheit2Celsius error :" + e.getMessage() + "  error String" + fstr);
        }
        return f32;
    }

    @Override
    public void onActionSelected(Activity act, Context context, String type) {
    }
}
