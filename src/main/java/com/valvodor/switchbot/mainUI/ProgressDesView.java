package com.valvodor.switchbot.mainUI;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Round control icon of a device row or dialog: an icon, an optional label and a progress spinner
 * that runs while a pressed action is under way. android:src and android:text from the layout give
 * the initial icon and label. A click goes to the SettingItemClickListener, which also hears the
 * progress (0..100) and the natural end of the press animation.
 */
public class ProgressDesView extends RelativeLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * The press animation counts 0..100 over 5 s, so progress rises by about 1 every 50 ms.
     */
    private static final long PRESS_DURATION = 5000;

    private final AppCompatImageView mIconIv;
    private final AppCompatTextView mTextView;
    private final ProgressBar mProgressBar;
    private ValueAnimator mAnimator;
    private SettingItemClickListener mListener;

    public ProgressDesView(Context context) {
        this(context, null);
    }

    public ProgressDesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressDesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIconIv = new AppCompatImageView(context);
        mIconIv.setScaleType(AppCompatImageView.ScaleType.CENTER_INSIDE);
        // The icon follows the view's activated, selected and pressed state, so state-list
        // drawables react to setViewActivated and setViewSelect.
        mIconIv.setDuplicateParentStateEnabled(true);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Icon, spinner and label are all centred and stacked in add order, so the label is drawn
        // on top.
        iconParams.addRule(CENTER_IN_PARENT);
        addView(mIconIv, iconParams);

        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(View.GONE);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.addRule(CENTER_IN_PARENT);
        addView(mProgressBar, progressParams);

        mTextView = new AppCompatTextView(context);
        mTextView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_IN_PARENT);
        addView(mTextView, textParams);

        if (attrs != null) {
            // Read straight from the android namespace. 0 means the attribute is absent or is not
            // a resource.
            int src = attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
            if (src != 0) {
                mIconIv.setImageResource(src);
            }
            int textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            // android:text may be a string resource or a literal. An absent text hides the label.
            setTextview(textRes != 0 ? context.getString(textRes) : attrs.getAttributeValue(ANDROID_NS, "text"));
        } else {
            setTextview(null);
        }
    }

    public void setOnSettingItemListener(SettingItemClickListener listener) {
        mListener = listener;
        // The listener is read on each click, so calling this again only swaps the receiver.
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(v);
            }
        });
    }

    /**
     * Starts the press animation; a running one is restarted.
     */
    public void setPressProgressBar() {
        // Cancel first. The old animator then ends without animatorEnd, and the new one takes its
        // place.
        cancelProgressBar();
        mProgressBar.setVisibility(View.VISIBLE);
        mAnimator = ValueAnimator.ofInt(0, 100);
        mAnimator.setDuration(PRESS_DURATION);
        mAnimator.addUpdateListener(animation -> {
            if (mListener != null) {
                mListener.animatorUpdate((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Kept per animator. cancel() is followed by onAnimationEnd, which must then not
            // report animatorEnd.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the spinner both on a natural end and after a cancel.
                mProgressBar.setVisibility(View.GONE);
                if (!canceled && mListener != null) {
                    mListener.animatorEnd();
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Stops the press animation without reporting its end.
     */
    public void cancelProgressBar() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
        mProgressBar.setVisibility(View.GONE);
    }

    public void setDeviceIconDrawable(int resId) {
        mIconIv.setImageResource(resId);
    }

    public void setSrc(int resId) {
        mIconIv.setImageResource(resId);
    }

    public void setTextview(String text) {
        mTextView.setText(text);
        // A null or empty label is hidden rather than taking space.
        mTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setTextviewColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setViewActivated(boolean activated) {
        setActivated(activated);
    }

    public void setViewSelect(boolean select) {
        setSelected(select);
    }

    /**
     * animatorUpdate gets 0..100 while a press runs. animatorEnd comes only when a run reaches its
     * end without being canceled.
     */
    public interface SettingItemClickListener {
        void onClick(View view);

        void animatorEnd();

        void animatorUpdate(int progress);
    }
}
