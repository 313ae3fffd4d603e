package com.valvodor.switchbot.wodevice.hub;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.valvodor.switchbot.R;

/**
 * Tells the user where the hub FAQ is; the confirm button hands over to the listener, which opens
 * the FAQ page.
 */
public class HubFAQDialog extends AlertDialog {

    private ResultEditListener mListener;

    public HubFAQDialog(Context context) {
        super(context);
        setTitle(R.string.title_faq);
        setMessage(context.getString(R.string.hub_faq_tip));
        setButton(BUTTON_POSITIVE, context.getString(R.string.shouw_hub_faq_text), (dialog, which) -> {
            if (mListener != null) {
                mListener.click();
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.str_cancel), (dialog, which) -> dismiss());
    }

    public void setResultEditListener(ResultEditListener listener) {
        mListener = listener;
    }

    public interface ResultEditListener {
        void click();
    }
}
