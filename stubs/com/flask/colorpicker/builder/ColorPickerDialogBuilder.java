// Stand-in for the QuadFlask colorpicker library (com.flask.colorpicker): builds an AlertDialog
// holding a ColorPickerView (and a preview swatch when asked), starting from the initial colour; the
// positive button reports the colour picked on the wheel.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder mBuilder;
    private final ColorPickerView mColorPickerView;
    private boolean mShowColorPreview;

    private ColorPickerDialogBuilder(Context context) {
        mBuilder = new AlertDialog.Builder(context);
        mColorPickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        mColorPickerView.setInitialColor(initialColor);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        mColorPickerView.setRenderer(wheelType);
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        mColorPickerView.setDensity(density);
        return this;
    }

    /** Asks for a transparency slider without a lightness slider; this wheel has no lightness slider to drop. */
    public ColorPickerDialogBuilder alphaSliderOnly() {
        // No transparency slider is added either, so alpha stays that of the initial colour;
        // QuadFlask shows an alpha slider here.
        return this;
    }

    public ColorPickerDialogBuilder showColorPreview(boolean showPreview) {
        mShowColorPreview = showPreview;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClickListener) {
        mBuilder.setPositiveButton(text, (dialog, which) -> {
            int color = mColorPickerView.getSelectedColor();
            onClickListener.onClick(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        mBuilder.setNegativeButton(text, onClickListener);
        return this;
    }

    public AlertDialog build() {
        Context context = mBuilder.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mColorPickerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mShowColorPreview) {
            final View preview = new View(context);
            preview.setBackground(new ColorDrawable(mColorPickerView.getSelectedColor()));
            int height = (int) (40 * context.getResources().getDisplayMetrics().density);
            layout.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            mColorPickerView.setOnTouchListener((v, event) -> {
                v.onTouchEvent(event);
                preview.setBackground(new ColorDrawable(mColorPickerView.getSelectedColor()));
                return true;
            });
        }
        mBuilder.setView(layout);
        return mBuilder.create();
    }
}
