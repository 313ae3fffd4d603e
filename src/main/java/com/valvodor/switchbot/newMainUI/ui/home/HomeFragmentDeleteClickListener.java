package com.valvodor.switchbot.newMainUI.ui.home;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.http.HttpUtils;

import java.util.Locale;

/**
 * Asks for confirmation, then deletes every device in the fragment's noAddList in one request.
 */
class HomeFragmentDeleteClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeFragmentDeleteClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The message is formatted with the count of devices in noAddList at the time of the
        // click.
        new MaterialDialog.Builder(fragment.mContext)
                .content(String.format(Locale.getDefault(), fragment.getString(R.string.text_delete_mult_device), (fragment.noAddList.size())))
                .positiveText(R.string.str_ok)
                .negativeText(R.string.str_cancel)
                .onPositive((dialog, which) -> {
                    // Runs only when the user confirms; cancelling sends nothing.
                    HttpUtils.neweleteWoMainDevices(fragment.noAddList, new HomeFragmentDeleteCallback(this));
                })
                .show();
    }
}
