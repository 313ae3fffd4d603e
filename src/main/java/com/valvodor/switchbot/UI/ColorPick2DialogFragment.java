package com.valvodor.switchbot.UI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;
import com.valvodor.switchbot.R;

public class ColorPick2DialogFragment extends DialogFragment {
    private static final String TAG = "ColorPick2DialogFragment";
    @BindView(R.id.color_pick_view)
    ColorPickerView mColorPickView;
    @BindView(R.id.brightness_slider_bar)
    BrightnessSlideBar mBrightnessSliderBar;

    Unbinder unbinder;
    private ColorPickDialogFragment.DialogCallBack mDialogCallBack;

    public static ColorPick2DialogFragment newInstance(int color, boolean isRainbowShow) {
        ColorPick2DialogFragment dialogFragment = new ColorPick2DialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("color", color);
        bundle.putBoolean("isRainbowShow", isRainbowShow);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws if the fragment was created without newInstance, since getArguments() is then
        // null.
        int color = getArguments().getInt("color");
        // The rainbow flag defaults to true when absent but is not read anywhere else in this
        // class.
        boolean isRainbowShow = getArguments().getBoolean("isRainbowShow", true);
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.fragment_color_picker2, null);
        // The Unbinder is kept so the bound views can be released later.
        unbinder = ButterKnife.bind(this, v);

        // The slider must be attached after binding, since both views come from the inflated
        // layout.
        mColorPickView.attachBrightnessSlider(mBrightnessSliderBar);
        return new MaterialDialog.Builder(getActivity())
                .customView(v, false)
                .positiveText(android.R.string.ok)
                .autoDismiss(false)
                .cancelable(false)
                .onPositive((dialog, which) -> dialog.dismiss())
                .onNegative((dialog, which) -> dialog.dismiss())
                .build();
    }

    /**
     * The callback is stored, but neither dialog button invokes it.
     */
    public void setDialogCallBack(ColorPickDialogFragment.DialogCallBack dialogCallBack) {
        mDialogCallBack = dialogCallBack;
    }
}
