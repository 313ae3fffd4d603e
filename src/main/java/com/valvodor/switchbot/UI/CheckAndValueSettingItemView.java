package com.valvodor.switchbot.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.valvodor.switchbot.R;

public class CheckAndValueSettingItemView extends RelativeLayout {
    AppCompatTextView mKeyNameTv;
    AppCompatTextView mKeyValueTv;
    CardView mRootCardView;
    Context mContext;
    NoEventSwitchCompat mItemCb;
    private SettingItemClickListener mListener;

    public CheckAndValueSettingItemView(Context context) {
        // This constructor skips init, so the child views stay null and any setter here throws
        // NullPointerException.
        super(context);
        mContext = context;
    }

    public CheckAndValueSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs, 0);
    }

    public CheckAndValueSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        inflate(getContext(), R.layout.view_check_value_setting_item, this);
        mKeyNameTv = (AppCompatTextView) findViewById(R.id.key_name_tv);
        mKeyValueTv = (AppCompatTextView) findViewById(R.id.key_value_tv);
        mItemCb = (NoEventSwitchCompat) findViewById(R.id.item_cb);
        mRootCardView = (CardView) findViewById(R.id.root_card_view);
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SettingView);
        // key name attribute of the SettingView styleable
        String keyName = typedArray.getString(13);
        mKeyNameTv.setText(keyName);
        // Recycled only after the string is read, because the array cannot be used once recycled.
        typedArray.recycle();

        mItemCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onButtonStateCheck(buttonView, isChecked);
            }
        });
        mRootCardView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(view);
            }
        });
        // The value starts empty until setValue supplies one.
        mKeyValueTv.setText("");

    }

    /**
     * Checks the switch without firing the check-change listener, so updating from state does not
     * report back as a user action; the value text is shown only while checked.
     */
    public void setBtCheckNoEvent(boolean mbChecked) {
        if (mbChecked) {
            mKeyValueTv.setVisibility(VISIBLE);
        } else {
            mKeyValueTv.setVisibility(GONE);
        }
        mItemCb.setCheckedNoEvent(mbChecked);
    }

    public void setValue(String value) {
        mKeyValueTv.setVisibility(VISIBLE);
        mKeyValueTv.setText(value);
    }

    /**
     * Unlike setBtCheckNoEvent, this goes through the normal setChecked, so the listener's
     * onButtonStateCheck fires if the state changes.
     */
    public void setBtCheck(boolean mbChecked) {
        if (mbChecked) {
            mKeyNameTv.setTextColor(mContext.getResources().getColor(R.color.grey_400));
        } else {
            mKeyNameTv.setTextColor(mContext.getResources().getColor(R.color.grey_300));
        }
        mItemCb.setChecked(mbChecked);
    }

    public boolean isChecked () {
        return mItemCb.isChecked();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling the card and its clickability together stops clicks reaching the listener; the
        // name colour changes to match.
        mRootCardView.setEnabled(enabled);
        mRootCardView.setClickable(enabled);
        mItemCb.setEnabled(enabled);
        if (enabled) {
            mKeyNameTv.setTextColor(mContext.getResources().getColor(R.color.grey_400));
        } else {
            mKeyNameTv.setTextColor(mContext.getResources().getColor(R.color.grey_300));
        }
    }

    /**
     * Sets the item's listener and gives the card a selectable foreground.
     *
     * @param listener The click and check-change listener
     */
    public void setOnSettingItemListener(SettingItemClickListener listener) {
        mListener = listener;
        try {
            // The foreground is set only on M and later; on older versions the card gets no
            // ripple.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TypedValue outValue = new TypedValue();
                // Resolving the theme attribute gives a resource id that follows the current
                // theme.
                getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                mRootCardView.setForeground(getContext().getDrawable(outValue.resourceId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SettingItemClickListener {

        void onClick(android.view.View view);
        void onButtonStateCheck(CompoundButton buttonView, boolean isChecked);
    }
}
