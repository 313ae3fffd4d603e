package com.valvodor.switchbot.newMainUI.ui.controldialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet base of the device control dialogs: inflates the subclass layout and hands its
 * views to the subclass through a ViewHolder.
 */
public abstract class ControlBaseDialog extends BottomSheetDialogFragment {

    /**
     * The layout resource this sheet inflates; it is read once for each onCreateView.
     */
    public abstract int setUpLayoutId();

    public abstract void convertView(ViewHolder holder, ControlBaseDialog dialog);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setUpLayoutId(), container, false);
        // Runs before the view is returned, so the subclass binds its views before the sheet shows
        // them.
        convertView(ViewHolder.create(view), this);
        return view;
    }
}
