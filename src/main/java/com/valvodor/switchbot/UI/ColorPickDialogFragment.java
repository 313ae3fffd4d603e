package com.valvodor.switchbot.UI;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.R;
import com.weldaza.wohand.commonlibray.view.ColorSeekBar;

public class ColorPickDialogFragment extends DialogFragment {

    private static final String TAG = "ColorPickDialogFragment";

    @BindView(R.id.cancel_iv)
    AppCompatImageView mCancelIv;

    @BindView(R.id.color_space)
    AppCompatTextView mColorSpace;
    @BindView(R.id.colorSlider)
    ColorSeekBar mColorSlider;
    @BindView(R.id.save_tv)
    AppCompatTextView mSaveTv;
    @BindView(R.id.rainbow_tv)
    AppCompatTextView mRainbowTv;

    Unbinder unbinder;

    Toast mToast;

    private DialogCallBack mDialogCallBack;

    public interface DialogCallBack {
        void cancel();

        void confirm(int newColor);

        void rainbow();
    }

    public static ColorPickDialogFragment newInstance(int color, boolean isRainbowShow) {
        ColorPickDialogFragment f = new ColorPickDialogFragment();

        Bundle args = new Bundle();
        args.putInt("color", color);
        args.putBoolean("isRainbowShow", isRainbowShow);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() is assumed non-null, so the fragment must be built through newInstance.
        int color = getArguments().getInt("color");
        // Without the argument the rainbow button defaults to shown.
        boolean isRainbowShow = getArguments().getBoolean("isRainbowShow", true);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_color_pick, null);
        unbinder = ButterKnife.bind(this, contentView);
        // autoDismiss and cancelable are off, so the dialog closes only through the explicit
        // dismiss calls in the handlers below.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .customView(contentView, false)
                .autoDismiss(false)
                .cancelable(false)
                .onPositive((dialog1, which) -> dialog1.dismiss())
                .onNegative((dialog1, which) -> dialog1.dismiss())
                .build();
        // The listener is set before setColor so the preview swatch is painted for the initial
        // color as well.
        mColorSlider.setOnColorChangeListener((colorBarPosition, alphaBarPosition, color1) -> mColorSpace.setBackgroundColor(color1));
        mColorSlider.setColor(color);
        // The alpha bar runs inverted: an opaque color (alpha 255) puts it at position 0, alpha 0
        // puts it at 255.
        mColorSlider.setAlphaBarPosition(255 - Color.alpha(color));
        mCancelIv.setOnClickListener((v) -> {
            if (mDialogCallBack != null) {
                mDialogCallBack.cancel();
            }
            materialDialog.dismiss();
        });

        mSaveTv.setOnClickListener(v -> {
            // Save and rainbow dismiss before notifying, while cancel notifies first; a callback
            // that reopens a dialog sees different states.
            materialDialog.dismiss();
            if (mDialogCallBack != null) {
                // The color is read at tap time, so it reflects the last slider position, alpha
                // included.
                mDialogCallBack.confirm(mColorSlider.getColor(true));
            }
        });
        mRainbowTv.setOnClickListener(v -> {
            materialDialog.dismiss();
            if (mDialogCallBack != null) {
                mDialogCallBack.rainbow();
            }
        });
        mRainbowTv.setVisibility(isRainbowShow ? View.VISIBLE : View.GONE);
        return materialDialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void updateName() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Throws if called twice, since the unbinder rejects a second unbind.
        unbinder.unbind();
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        mDialogCallBack = dialogCallBack;
    }

    /**
     * The single Toast is reused so repeated messages replace its text instead of stacking; any
     * failure is only logged.
     */
    public void showMessage(int message) {
        try {
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), getText(message), Toast.LENGTH_LONG);
            }
            mToast.setText(getText(message));
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
