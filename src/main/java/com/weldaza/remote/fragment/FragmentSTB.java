package com.weldaza.remote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldaza.remote.DialogSheet;
import com.weldaza.remote.R;

/**
 * Set-top-box remote layout. The fixed keys and the ten digit keys of the numeric sheet are all
 * registered in mViewList and all routed to viewClickEvent.
 */
public class FragmentSTB extends BaseRemoteFragment {

    @BindView(R.id.text_stb_mute)
    AppCompatImageView mTextStbMute;
    @BindView(R.id.text_stb_power)
    AppCompatImageView mTextStbPower;
    @BindView(R.id.text_stb_vol_add)
    AppCompatImageView mTextStbVolAdd;
    @BindView(R.id.text_stb_vol_sub)
    AppCompatImageView mTextStbVolSub;
    @BindView(R.id.text_stb_back)
    AppCompatTextView mTextStbBack;
    @BindView(R.id.text_stb_menu)
    AppCompatTextView mTextStbMenu;
    @BindView(R.id.text_stb_number)
    AppCompatTextView mTextStbNumber;
    @BindView(R.id.text_stb_ch_add)
    AppCompatImageView mTextStbChAdd;
    @BindView(R.id.text_stb_up)
    AppCompatImageView mTextStbUp;
    @BindView(R.id.text_stb_ok)
    AppCompatTextView mTextStbOk;
    @BindView(R.id.text_stb_down)
    AppCompatImageView mTextStbDown;
    @BindView(R.id.text_stb_right)
    AppCompatImageView mTextStbRight;
    @BindView(R.id.text_stb_left)
    AppCompatImageView mTextStbLeft;
    @BindView(R.id.text_stb_ch_sub)
    AppCompatImageView mTextStbChSub;


    /**
     * This fills mViewList with the keys bound by ButterKnife. mTextStbNumber is not in the list
     * because it only opens the digit sheet.
     */
    @Override
    protected void addAllViewToList() {
        mViewList.add(mTextStbMute);
        mViewList.add(mTextStbPower);
        mViewList.add(mTextStbVolAdd);
        mViewList.add(mTextStbVolSub);
        mViewList.add(mTextStbBack);
        mViewList.add(mTextStbMenu);
        mViewList.add(mTextStbChAdd);
        mViewList.add(mTextStbUp);
        mViewList.add(mTextStbOk);
        mViewList.add(mTextStbDown);
        mViewList.add(mTextStbRight);
        mViewList.add(mTextStbLeft);
        mViewList.add(mTextStbChSub);

        // The power key is added a second time, so it appears twice in mViewList.
        mViewList.add(mTextStbPower);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onBindView inflates the layout and binds the @BindView fields. It has to run before any
        // of those fields, such as mTextStbNumber, are used below.
        View view = onBindView(inflater, container, R.layout.fragment_stb_customize);
        // The keypad is inflated with no parent because DialogSheet hosts it. Its digits are not
        // part of the bound layout, so they are found by hand.
        View numberkeyboardLayout = LayoutInflater.from(getActivity()).inflate(R.layout.stb_number_keyboard_layout, null);
        DialogSheet mSheetInput = new DialogSheet(getActivity())
                .setView(numberkeyboardLayout);
        AppCompatTextView tv8, tv7, tv6,tv5, tv4, tv3, tv2, tv1, tv0, tv9;

        tv8 = (AppCompatTextView) numberkeyboardLayout.findViewById(R.id.text_tv_8);
        tv7 = (AppCompatTextView) numberkeyboardLayout.findViewById(R.id.text_tv_7);
        tv6 = (AppCompatTextView) numberkeyboardLayout.findViewById(R.id.text_tv_6);
        tv5 = (AppCompatTextView) numberkeyboardLayout.findViewById(R.id.text_tv_5);
        tv4 = (AppCompatTextView) numberkeyboardLayout.findViewById(R.id.text_tv_4);
        tv3 = (AppCompatTextView) numberkeyboardLayout.findViewById(R.id.text_tv_3);
        tv2 = (AppCompatTextView) numberkeyboardLayout.findViewById(R.id.text_tv_2);
        tv1 = (AppCompatTextView) numberkeyboardLayout.findViewById(R.id.text_tv_1);
        tv0 = (AppCompatTextView) numberkeyboardLayout.findViewById(R.id.text_tv_0);
        tv9 = (AppCompatTextView) numberkeyboardLayout.findViewById(R.id.text_tv_9);

        // The digits are added to mViewList in order 0 to 9, after the keys from addAllViewToList.
        mViewList.add(tv0);
        mViewList.add(tv1);
        mViewList.add(tv2);
        mViewList.add(tv3);
        mViewList.add(tv4);
        mViewList.add(tv5);
        mViewList.add(tv6);
        mViewList.add(tv7);
        mViewList.add(tv8);
        mViewList.add(tv9);

        // The digit keys send through viewClickEvent just like the fixed keys. Only the fixed keys
        // go through onViewClicked via the ButterKnife binding.
        tv9.setOnClickListener(this::viewClickEvent);
        tv8.setOnClickListener(this::viewClickEvent);
        tv7.setOnClickListener(this::viewClickEvent);
        tv6.setOnClickListener(this::viewClickEvent);
        tv5.setOnClickListener(this::viewClickEvent);
        tv4.setOnClickListener(this::viewClickEvent);
        tv3.setOnClickListener(this::viewClickEvent);
        tv2.setOnClickListener(this::viewClickEvent);
        tv1.setOnClickListener(this::viewClickEvent);
        tv0.setOnClickListener(this::viewClickEvent);

        mTextStbNumber.setOnClickListener(v -> {
            mSheetInput.show();
        });

        // The number key is set to the activated state when the view is created.
        mTextStbNumber.setActivated(true);
        return view;
    }

    /**
     * The ids listed here must match the fields bound with click handlers in
     * FragmentSTB_ViewBinding. text_stb_number is left out because it has its own listener that
     * opens the sheet.
     */
    @OnClick({R.id.text_stb_mute, R.id.text_stb_power, R.id.text_stb_vol_add, R.id.text_stb_vol_sub, R.id.text_stb_back, R.id.text_stb_menu, R.id.text_stb_ch_add, R.id.text_stb_up, R.id.text_stb_ok, R.id.text_stb_down, R.id.text_stb_right, R.id.text_stb_left, R.id.text_stb_ch_sub})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }
}
