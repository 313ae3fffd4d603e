package com.valvodor.remote.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.R;

/**
 * Modal hint dialog with a single OK button; it reports the choice through DialogCallBack and
 * leaves dismissal to the caller.
 */
public class AirCustomizeHintDialogFragment extends DialogFragment {
    private static final String TAG =  "RenameDialogFragment";
    private DialogCallBack mDialogCallBack ;
    Unbinder unbinder;
    Toast mToast;
    public static AirCustomizeHintDialogFragment newInstance() {
        AirCustomizeHintDialogFragment frag = new AirCustomizeHintDialogFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewContainer = inflater.inflate(R.layout.fragment_air_customize_hint, null);
        // autoDismiss(false) keeps the dialog open after OK, and cancelable(false) blocks
        // back-press and outside taps, so only the caller can close it.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .customView(viewContainer, false)
                .autoDismiss(false)
                .buttonsGravity(GravityEnum.CENTER)
                .cancelable(false)
                .positiveText(R.string.str_ok)
                .onPositive((dialog, which) -> {
                    // confirm always receives an empty string here; no callback set means OK does
                    // nothing and the dialog stays up.
                    if (mDialogCallBack != null) {
                        mDialogCallBack.confirm("");
                    }
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    if (mDialogCallBack != null) {
                        mDialogCallBack.cancel();
                    }
                })
                .build();
        // Binding runs against the custom view because a dialog built in onCreateDialog has no
        // fragment view to bind.
        unbinder=ButterKnife.bind(this, viewContainer);

        return materialDialog;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only valid once per bind; a second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack){
        this.mDialogCallBack = dialogCallBack;
    }

    public interface DialogCallBack {
        void confirm(String data);
        void cancel();
    }

    /**
     * One Toast is reused so rapid calls replace the text instead of stacking toasts; any failure,
     * such as a detached fragment, is only logged.
     */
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
