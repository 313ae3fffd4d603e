package com.valvodor.switchbot.newMainUI.ui.notifications;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Reusable message dialog: a white rounded card with an optional title, a message and one
 * confirm button. Chain setGone() (hides every part) with the setters of the parts to show, then
 * show(); the same instance can be filled again while or after it is shown.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnPos;
    private boolean showTitle;
    private boolean showMsg;
    private boolean showPosBtn;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before any setter or show(): those use txtTitle, txtMsg, btnPos and dialog, which
     * stay null until here. A second call builds a new card and Dialog and replaces the
     * references.
     */
    public AlertDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        root.setBackground(bg);

        txtTitle = new TextView(context);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        txtTitle.setTextColor(Color.BLACK);
        txtTitle.setPadding(dp(16), dp(16), dp(16), 0);
        root.addView(txtTitle, matchWrap());

        txtMsg = new TextView(context);
        txtMsg.setGravity(Gravity.CENTER);
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        txtMsg.setTextColor(Color.DKGRAY);
        txtMsg.setPadding(dp(16), dp(16), dp(16), dp(16));
        root.addView(txtMsg, matchWrap());

        View line = new View(context);
        line.setBackgroundColor(0xFFE0E0E0);
        // The divider is 1 raw pixel, not 1 dp, so it stays hairline on every density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        btnPos = new TextView(context);
        btnPos.setGravity(Gravity.CENTER);
        btnPos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btnPos.setPadding(0, dp(12), 0, dp(12));
        root.addView(btnPos, matchWrap());

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The card is 80% of the screen width, e.g. 1080 px wide gives 864 px. The height follows
        // the visible parts.
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A transparent window background lets only the rounded white card show, not the dialog
        // window's default frame behind its corners.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Everything starts hidden, so only parts whose setters are called afterwards appear.
        setGone();
        return this;
    }

    /** Hides title, message and button until their setters are called again. */
    public AlertDialog setGone() {
        showTitle = false;
        showMsg = false;
        showPosBtn = false;
        applyVisibility();
        return this;
    }

    /** An empty title leaves the title hidden. */
    public AlertDialog setTitle(String title) {
        // Both null and "" hide the title. The text is still set, so the old title is replaced
        // either way.
        showTitle = !TextUtils.isEmpty(title);
        txtTitle.setText(title);
        applyVisibility();
        return this;
    }

    public AlertDialog setMsg(String msg) {
        // Unlike the title, the message is shown even when it is null or empty.
        showMsg = true;
        txtMsg.setText(msg);
        applyVisibility();
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /** The button runs listener (may be null) and then closes the dialog; color is a color resource. */
    public AlertDialog setPositiveButton(String text, int color, final View.OnClickListener listener) {
        showPosBtn = true;
        btnPos.setText(text);
        btnPos.setTextColor(ContextCompat.getColor(context, color));
        // Each call replaces the previous click handler. The listener runs first, then the dialog
        // is dismissed, so it can still read dialog state.
        btnPos.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        applyVisibility();
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        // False before builder(), when dialog is still null.
        return dialog != null && dialog.isShowing();
    }

    private void applyVisibility() {
        txtTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        txtMsg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Truncates toward zero, e.g. dp(12) at density 2.0 is 24 px and dp(1) at 0.75 is 0.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
