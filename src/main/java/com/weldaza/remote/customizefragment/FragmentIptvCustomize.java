package com.weldaza.remote.customizefragment;

import android.os.Bundle;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weldaza.remote.DialogSheet;
import com.weldaza.remote.R;
import com.weldaza.remote.fragment.BaseRemoteFragment;

/**
 * Remote screen bound to fragment_iptv_customize, with a digit keypad shown in a DialogSheet
 * opened by the number control.
 */
public class FragmentIptvCustomize extends BaseRemoteFragment {
    @BindView(R.id.text_iptv_power)
    AppCompatImageView mTextIptvPower;
    @BindView(R.id.text_iptv_mute)
    AppCompatImageView mTextIptvMute;
    @BindView(R.id.volume_iptv)
    AppCompatTextView mVolumeIptv;
    @BindView(R.id.text_iptv_vol_add)
    AppCompatImageView mTextIptvVolAdd;
    @BindView(R.id.text_iptv_vol_sub)
    AppCompatImageView mTextIptvVolSub;
    @BindView(R.id.text_iptv_back)
    AppCompatTextView mTextIptvBack;
    @BindView(R.id.text_iptv_menu)
    AppCompatTextView mTextIptvMenu;
    @BindView(R.id.channel_iptv)
    AppCompatTextView mChannelIptv;
    @BindView(R.id.text_iptv_ch_add)
    AppCompatImageView mTextIptvChAdd;
    @BindView(R.id.text_iptv_up)
    AppCompatImageView mTextIptvUp;
    @BindView(R.id.text_iptv_ok)
    AppCompatTextView mTextIptvOk;
    @BindView(R.id.text_iptv_down)
    AppCompatImageView mTextIptvDown;
    @BindView(R.id.guideline)
    Guideline mGuideline;
    @BindView(R.id.text_iptv_r2ight)
    AppCompatImageView mTextIptvR2ight;
    @BindView(R.id.text_iptv_left)
    AppCompatImageView mTextIptvLeft;
    @BindView(R.id.text_iptv_ch_sub)
    AppCompatImageView mTextIptvChSub;
    @BindView(R.id.text_iptv_number)
    AppCompatTextView mTextIptvNumber;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_iptv_customize, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The keypad is inflated with no parent, so its layout params come from the DialogSheet it
        // is placed in rather than this fragment's container.
        View keyboardView = LayoutInflater.from(getActivity()).inflate(R.layout.iptv_number_keyboard_layout, null);

        AppCompatTextView text8 = keyboardView.findViewById(R.id.text_tv_8);
        AppCompatTextView text7 = keyboardView.findViewById(R.id.text_tv_7);
        AppCompatTextView text6 = keyboardView.findViewById(R.id.text_tv_6);
        AppCompatTextView text5 = keyboardView.findViewById(R.id.text_tv_5);
        AppCompatTextView text4 = keyboardView.findViewById(R.id.text_tv_4);
        AppCompatTextView text3 = keyboardView.findViewById(R.id.text_tv_3);
        AppCompatTextView text2 = keyboardView.findViewById(R.id.text_tv_2);
        AppCompatTextView text1 = keyboardView.findViewById(R.id.text_tv_1);
        AppCompatTextView text0 = keyboardView.findViewById(R.id.text_tv_0);
        AppCompatTextView text9 = keyboardView.findViewById(R.id.text_tv_9);

        // Digit keys are wired by hand because they live in the keypad view, which ButterKnife did
        // not bind; they send through getKeyAndSend like the other keys.
        text9.setOnClickListener(v -> getKeyAndSend(v));
        text8.setOnClickListener(v -> getKeyAndSend(v));
        text7.setOnClickListener(v -> getKeyAndSend(v));
        text6.setOnClickListener(v -> getKeyAndSend(v));
        text5.setOnClickListener(v -> getKeyAndSend(v));
        text4.setOnClickListener(v -> getKeyAndSend(v));
        text3.setOnClickListener(v -> getKeyAndSend(v));
        text2.setOnClickListener(v -> getKeyAndSend(v));
        text1.setOnClickListener(v -> getKeyAndSend(v));
        text0.setOnClickListener(v -> getKeyAndSend(v));

        // One sheet is built per view creation and reused on every tap of the number control.
        DialogSheet dialogSheet = new DialogSheet(getActivity()).setView(keyboardView);

        // The number control opens the keypad instead of sending a key, so it is left out of the
        // @OnClick list.
        mTextIptvNumber.setOnClickListener((v) -> {
            dialogSheet.show();
        });
        // Marked activated so the number control shows its activated state from the start.
        mTextIptvNumber.setActivated(true);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Every id here except the number control sends a key directly on click.
     */
    @OnClick({R.id.text_iptv_mute, R.id.text_iptv_power, R.id.volume_iptv, R.id.text_iptv_vol_add,
            R.id.text_iptv_vol_sub, R.id.text_iptv_back, R.id.text_iptv_menu, R.id.channel_iptv,
            R.id.text_iptv_ch_add, R.id.text_iptv_up, R.id.text_iptv_ok, R.id.text_iptv_down,
            R.id.text_iptv_r2ight, R.id.text_iptv_left, R.id.text_iptv_ch_sub})
    public void onViewClicked(View view) {
        getKeyAndSend(view);
    }


}
