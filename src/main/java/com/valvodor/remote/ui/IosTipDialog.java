package com.valvodor.remote.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvodor.switchbot.R;

/**
 * Dialog built only through Builder, which inflates the iOS-style layout and wires both buttons.
 */
public class IosTipDialog extends Dialog {
    public IosTipDialog(Context context) {
        // A theme id of 0 lets the platform pick the default dialog theme.
        this(context, 0);
    }

    public IosTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public interface CancelClickListener {
        void onCancelClick(IosTipDialog tipDialog);
    }

    public interface EnsureClickListener {
        void onEnsureClick(IosTipDialog tipDialog);
    }

    public static class Builder {


        private CancelClickListener mCancelClickListener;
        private EnsureClickListener mEnsureClickListener;
        private Context context;
        /**
         * Defaults keep a plain dialog dismissable by an outside tap and showing a Cancel button.
         */
        private boolean closeOnTouchOutside = true;
        private String title;
        private String message;
        private String cancelString;
        private int ensureStringColor = 0;
        private String ensureString;
        private boolean isShow = true;


        /**
         * With a null context the button labels stay null and build() will fail when inflating.
         */
        public Builder(Context context) {
            this.context = context;
            if (context != null) {
                cancelString = context.getString(R.string.dialog_cancel);
                ensureString = context.getString(R.string.dialog_yes);

            }

        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }

        public Builder setEnsureText(String ensureString) {
            this.ensureString = ensureString;
            return this;
        }

        public Builder setEnsureTextColor(int ensureStringColor) {
            this.ensureStringColor = ensureStringColor;
            return this;
        }


        public Builder setCancelVisiable(boolean isShow) {
            this.isShow = isShow;
            return this;
        }

        public Builder setCancelCickListener(CancelClickListener cancelClickListener) {
            mCancelClickListener = cancelClickListener;
            return this;
        }

        public Builder setEnsureClickListener(EnsureClickListener ensureClickListener) {
            mEnsureClickListener = ensureClickListener;
            return this;
        }

        public Builder setCanCancelOutside(boolean closeOnTouchOutside) {
            this.closeOnTouchOutside = closeOnTouchOutside;
            return this;
        }

        /**
         * Each call inflates a fresh view and dialog; listeners receive that dialog so they decide
         * whether to dismiss it.
         */
        public IosTipDialog build() {
            IosTipDialog tipDialog = new IosTipDialog(context, R.style.IosDialog);
            View tipDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ios_tip, null);
            TextView tvIosTip = tipDialogView.findViewById(R.id.tvIosTip);
            TextView tvIosContent = tipDialogView.findViewById(R.id.tvIosContent);
            TextView btnIosCancel = tipDialogView.findViewById(R.id.btnIosCancel);
            TextView btnIosEnsure = tipDialogView.findViewById(R.id.btnIosEnsure);

            // An empty or null title hides the title view so no blank row takes space.
            if (TextUtils.isEmpty(title)) {
                tvIosTip.setVisibility(View.GONE);
            } else {
                tvIosTip.setVisibility(View.VISIBLE);
                tvIosTip.setText(title);
            }

            if (TextUtils.isEmpty(message)) {
                tvIosContent.setVisibility(View.GONE);
            } else {
                tvIosContent.setVisibility(View.VISIBLE);
                tvIosContent.setText(message);
            }

            btnIosCancel.setText(cancelString);
            btnIosEnsure.setText(ensureString);

            if (isShow) {
                btnIosCancel.setVisibility(View.VISIBLE);
            } else {
                btnIosCancel.setVisibility(View.GONE);
            }
            // Zero means "not set", so the layout's own colour is kept; a colour whose int value
            // is 0 cannot be applied.
            if (ensureStringColor != 0) {
                btnIosEnsure.setTextColor(ensureStringColor);
            }
            btnIosCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A supplied listener replaces the default dismiss, so it must dismiss the
                    // dialog itself if wanted.
                    if (mCancelClickListener != null) {
                        mCancelClickListener.onCancelClick(tipDialog);
                    } else {
                        tipDialog.dismiss();
                    }
                }
            });
            btnIosEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEnsureClickListener != null)
                        mEnsureClickListener.onEnsureClick(tipDialog);
                    else
                        tipDialog.dismiss();

                }
            });


            tipDialog.setCanceledOnTouchOutside(closeOnTouchOutside);
            // Content view is set last, after every child view is configured.
            tipDialog.setContentView(tipDialogView);
            return tipDialog;
        }


    }

}
