package com.valvodor.remote.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.bean.AIR;
import com.valvodor.remote.bean.ETIR;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.utils.SPUtils;

/**
 * Panel for composing an air-conditioner state; on confirm it hands back
 * "ON,<temperature>,<mode>,<wind rate>", the same format it reads from the "keyName" argument.
 */
public class AirCustomizePanelDialogFragment extends DialogFragment {
    private static final String TAG =  "AirCustomizePanel";

    private DialogCallBack mDialogCallBack ;
    Unbinder unbinder;
    Toast mToast;
    @BindView(R.id.temp_tv)
    AppCompatTextView mTempTv;
    @BindView(R.id.temp_text_tv)
    AppCompatTextView mTempTextTv;
    @BindView(R.id.text_temp_add)
    AppCompatImageView mTextTempAdd;
    @BindView(R.id.text_temp_sub)
    AppCompatImageView mTextTempSub;
    @BindView(R.id.state_auto_tv)
    AppCompatTextView mStateAutoTv;
    @BindView(R.id.state_cool_tv)
    AppCompatTextView mStateCoolTv;
    @BindView(R.id.state_dry_tv)
    AppCompatTextView mStateDryTv;
    @BindView(R.id.state_wind_tv)
    AppCompatTextView mStateWindTv;
    @BindView(R.id.state_hot_tv)
    AppCompatTextView mStateHotTv;
    @BindView(R.id.mode_group)
    LinearLayout mModeGroup;
    @BindView(R.id.mode_click_tv)
    AppCompatTextView mModeClickTv;
    @BindView(R.id.wind_up_down_tv)
    AppCompatTextView mWindUpDownTv;
    @BindView(R.id.wind_left_rihgt_tv)
    AppCompatTextView mWindLeftRihgtTv;
    @BindView(R.id.wind_auto_tv)
    AppCompatTextView mWindAutoTv;
    @BindView(R.id.wind_group)
    LinearLayout mWindGroup;
    @BindView(R.id.rate_auto_tv)
    AppCompatTextView mRateAutoTv;
    @BindView(R.id.rate_large)
    AppCompatTextView mRateLarge;
    @BindView(R.id.rate_middle)
    AppCompatTextView mRateMiddle;
    @BindView(R.id.rate_small)
    AppCompatTextView mRateSmall;
    @BindView(R.id.rate_group)
    LinearLayout mRateGroup;
    @BindView(R.id.rate_click_tv)
    AppCompatTextView mRateClickTv;
    @BindView(R.id.guideline)
    Guideline mGuideline;
    @BindView(R.id.cancel_button)
    AppCompatButton mCancelButton;
    @BindView(R.id.confirm_button)
    AppCompatButton mConfirmButton;

    private int mSpeed;
    private int mMode;

    protected AIR mIR = null ;
    private int mTemperature ;
    private int mIndexOfUnit ;

    /**
     * keyName is the saved state string; it must not be null because onCreateDialog splits it
     * unconditionally.
     */
    public static AirCustomizePanelDialogFragment newInstance(String keyName) {
        AirCustomizePanelDialogFragment frag = new AirCustomizePanelDialogFragment();
        Bundle args = new Bundle();
        args.putString("keyName",keyName);
        frag.setArguments(args);
        return frag;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stored temperature-unit index, 0 when unset, passed to showTempByTemperatrue to format
        // the reading.
        mIndexOfUnit  = (Integer) SPUtils.get(getActivity(),"unit_temperature",0);

        String data = getArguments().getString("keyName");
        // The returned object is cast to AIR, so this builder argument must keep producing an AIR
        // instance or the cast fails.
        mIR = (AIR) ETIR.Builder(15) ;


        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewContainer = inflater.inflate(R.layout.fragment_air_customize_panel, null);
        final MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .customView(viewContainer, false)
                .autoDismiss(false)
                .cancelable(false)
                .onPositive((dialog, which) -> {

                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();

                })
                .build();
        // Binding must come before any of the view fields below are touched, or they are still
        // null.
        unbinder=ButterKnife.bind(this, viewContainer);
        mTextTempAdd.setEnabled(true);
        mTextTempAdd.setActivated(true);
        mTextTempSub.setEnabled(true);
        mTextTempSub.setActivated(true);
        mModeClickTv.setEnabled(true);
        mModeClickTv.setActivated(true);
        mRateClickTv.setEnabled(true);
        mRateClickTv.setActivated(true);

        // Saved state: "ON,<temperature>,<mode>,<wind rate>"
        String[] result = data.split(",");
        // Shorter strings are ignored and the defaults stay; result[0] is never read. For example
        // "ON,26,2,3" gives temperature 26, mode 2, wind rate 3. A non-numeric field throws
        // NumberFormatException.
        if(result.length>=4){
            mIR.mTemperature = Integer.parseInt(result[1]);
            mIR.mMode = Integer.parseInt(result[2]);
            // The rate is narrowed to a byte, so only values up to 127 keep their meaning.
            mIR.SetWindRate((byte) Integer.parseInt(result[3]));
        }

        // Each button's tag holds its key code as a string; Integer.decode accepts decimal, "0x"
        // hex or leading-zero octal forms. After the key is applied every indicator is redrawn,
        // since one key can change several states.
        mTextTempAdd.setOnClickListener(v -> {
            int code = Integer.decode((String) v.getTag());
            mIR.SetKey(code);
            setModeState();
            setWindDirectionState();
            setWindRateState();
            updateStem();
        });

        mTextTempSub.setOnClickListener(v -> {
            int code = Integer.decode((String) v.getTag());
            mIR.SetKey(code);
            setModeState();
            setWindDirectionState();
            setWindRateState();
            updateStem();
        });

        mModeClickTv.setOnClickListener(v -> {
            int code = Integer.decode((String) v.getTag());
            mIR.SetKey(code);
            setModeState();
            setWindDirectionState();
            setWindRateState();
            updateStem();
        });

        mRateClickTv.setOnClickListener(v -> {
            int code = Integer.decode((String) v.getTag());
            mIR.SetKey(code);
            setModeState();
            setWindDirectionState();
            setWindRateState();
            updateStem();
        });

        // The dialog is not cancelable, so this button and the callback are the only ways out.
        mCancelButton.setOnClickListener(v -> {
            dismiss();
        });

        // Confirm does not dismiss; the callback owner decides whether to close the dialog.
        mConfirmButton.setOnClickListener(v -> {
            //回调状态
            String command = "ON,"+mIR.mTemperature+","+mIR.GetMode()+","+mIR.mWindRate;
            if (mDialogCallBack != null) {
                mDialogCallBack.confirm(command);
            }
        });

        setModeState();
        setWindDirectionState();
        setWindRateState();
        updateStem();

        return materialDialog;

    }

    /**
     * Resets every mode label to the neutral colour, then highlights the one matching mode codes 1
     * to 5; any other code leaves all labels neutral.
     */
    private void setModeState() {

        byte mode = mIR.GetMode() ;
        mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

        if (mode == 1) {
            mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }

        if (mode == 2) {
            mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 3){
            mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 4){
            mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 5 ){
            mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }

    }

    /**
     * Auto wind direction takes precedence over the explicit direction; codes 1 and 3 both light
     * the up-down label, and other codes highlight nothing.
     */
    private void setWindDirectionState() {
        mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

        if (mIR.GetAutoWindDir() == 1) {
            mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        } else {
            // set wind direction
            switch (mIR.GetWindDir()) {
                case 1:
                    mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                    break;
                case 2:
                    mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));

                    break;
                case 3:
                    mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));

                    break;
                default:
                    break;
            }
        }
    }



    /**
     * Rate codes map 1 to auto, 2 to small, 3 to middle, 4 to large; any other code leaves every
     * rate label neutral.
     */
    private void setWindRateState() {
        mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        switch (mIR.GetWindRate()) {
            case 1:
                mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 4:
                mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 3:
                mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 2:
                mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;

            default:
                break;
        }
    }

    /**
     * Must run after the three state setters, because when power is off it overrides all their
     * highlights with the neutral colour.
     */
    private void updateStem() {

        if (mIR.GetPower() == 1) {

            // Temperature is shown only for modes 1, 2 and 5; other modes blank it.
            if (mIR.GetMode() == 1 || mIR.GetMode() == 2 || mIR.GetMode() == 5) {
                mTempTv.setText(mIR.showTempByTemperatrue(getActivity(),mIndexOfUnit));
            } else {
                mTempTv.setText("");
            }

        } else {
            mTempTv.setText("");

            mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

            mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mWindLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

            mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Throws IllegalStateException if called when bindings were already cleared.
        unbinder.unbind();
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack){
        this.mDialogCallBack = dialogCallBack;
    }

    public interface DialogCallBack {
        void confirm(String data);
        void cancel();
    }

    public void showMessage(int resId){
        try {
            if(mToast == null){
                mToast = Toast.makeText(getActivity(), getText(resId), Toast.LENGTH_LONG);
            }
            mToast.setText(getText(resId));
            mToast.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
