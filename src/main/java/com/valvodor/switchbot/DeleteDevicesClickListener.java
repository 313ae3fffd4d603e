package com.valvodor.switchbot;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;

import java.util.Locale;

/**
 * Asks the user to confirm, then deletes every device in mSelectedList from the cloud and from the
 * local list.
 */
class DeleteDevicesClickListener implements View.OnClickListener {
    final MainActivity activity;
    DeleteDevicesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The message is formatted with the selected count at the moment the dialog opens.
        new MaterialDialog.Builder(this.activity).content(
                String.format(Locale.getDefault(), this.activity.getString(R.string.text_delete_mult_device),
                        this.activity.mSelectedList.size())
        )
                .positiveText(R.string.str_ok)
                .negativeText(R.string.str_cancel)
                .onPositive((dialog, which) -> {
                    // The progress dialog is shown before the request and is dismissed on both
                    // success and failure.
                    this.activity.mDialog.show();
                    HttpUtils.deleteWoMainDevices(this.activity.mSelectedList,
                            new HttpCallBack<Integer>() {
                        @Override
                        public void success(Integer data) {
                            // The local list is updated only after the server reports success.
                            // mSelectedList is cleared afterwards because this loop reads from it.
                            for (int i = 0; i < activity.mSelectedList.size(); i++) {
                                activity.mWoDevList.remove(activity.mSelectedList.get(i));
                            }
                            activity.selectAllDevice = false;
                            activity.maxSelectIndex = -1;
                            activity.mSelectedList.clear();
                            // The callback may run off the main thread, so adapter and view
                            // updates are posted to the UI thread.
                            activity.runOnUiThread(() -> {
                                activity.mWoAdapter.notifyDataSetChanged();
                                // The selection is already empty at this point, so the banner
                                // shows a count of zero.
                                activity.setBannerTitleText(activity.mSelectedList.size());
                                activity.showMessage(activity.getString(R.string.text_delete_cloud_success));
                                if (activity.mDialog.isShowing()) {
                                    activity.mDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void fail(int code, String msg, Throwable throwable) {
                            activity.runOnUiThread(() -> {
                                activity.showMessage(activity.getString(R.string.error_try_again));
                                if (activity.mDialog.isShowing()) {
                                    activity.mDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void start() {

                        }
                    });
                    // The reconnect runs right after the request is sent, not after it completes.
                    if (activity.mIoTService != null) {
                        activity.mIoTService.ReconnectIot();
                    }
                }).show();

    }
}
