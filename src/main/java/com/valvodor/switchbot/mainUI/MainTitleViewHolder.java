package com.valvodor.switchbot.mainUI;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valvodor.switchbot.OnWoDeviceListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.interfaces.WoMainSortedElement;

/**
 * Header row of the main list that shows fixed greeting texts from resources.
 */
public class MainTitleViewHolder extends BaseMainListViewHolder {

    private static final String TAG = "MainTitleViewHolder";

    @BindView(R.id.text_hello_tv)
    AppCompatTextView mTextHelloTv;
    @BindView(R.id.text_welcome_tv)
    AppCompatTextView mTextWelcomeTv;

    public MainTitleViewHolder(ViewGroup parent, OnWoDeviceListener<WoMainSortedElement> listener) {
        super(parent, R.layout.recycler_main_title_element, listener);
    }

    @Override
    public void onBind(WoMainSortedElement element) {
        super.onBind(element);

        // Texts come from resources and not from the element, so each bind shows the same strings.
        mTextHelloTv.setText(R.string.text_hello);
        mTextWelcomeTv.setText(R.string.text_welcome_message);
    }

}
