package com.valvodor.switchbot.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.logger.Logger;

/**
 * Progress dialog with no frame that dims the host activity window while shown and restores it on
 * dismiss.
 */
public class HubAddDialogFragment extends DialogFragment  implements View.OnClickListener{
    private DialogCloseListener closeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Lowers the alpha of the host activity's window, not the dialog's; onDismiss sets it back
        // to 1.
        Window window = getActivity().getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.alpha = 0.7f;
        window.setAttributes(wlp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_add_hub_progress, container, false);

        return view;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Restores full opacity on every dismiss path so the host does not stay faded.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.alpha = 1f;
        window.setAttributes(wlp);

        // The listener is optional; with none set, dismissal only restores the window and logs.
        if (closeListener != null) {
            closeListener.handleDialogClose(dialog);
        }

        Logger.d("Demo", "DialogFragment dismissed");
    }

    public void setDismissListener(DialogCloseListener mDialogCloseListener) {
        this.closeListener = mDialogCloseListener;
    }

    public interface DialogCloseListener {
        void handleDialogClose(DialogInterface dialog);
    }
}
