package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Screen for an IPTV remote. Number keys live in a bottom sheet, and extra keys are shown in a
 * three-column grid.
 */
public class FragmentIPTV extends BaseRemoteFragment {
    @BindView(R.id.text_iptv_mute)
    AppCompatImageView mTextIptvMute;
    @BindView(R.id.channel_iptv)
    AppCompatTextView mChannelIptv;
    @BindView(R.id.text_iptv_power)
    AppCompatImageView mTextIptvPower;
    @BindView(R.id.text_iptv_menu)
    AppCompatTextView mTextIptvMenu;
    @BindView(R.id.text_iptv_number)
    AppCompatTextView mTextIptvNumber;
    @BindView(R.id.text_iptv_back)
    AppCompatTextView mTextIptvBack;
    @BindView(R.id.text_iptv_ch_add)
    AppCompatImageView mTextIptvChAdd;
    @BindView(R.id.text_iptv_up)
    AppCompatImageView mTextIptvUp;
    @BindView(R.id.text_iptv_ok)
    AppCompatTextView mTextIptvOk;
    @BindView(R.id.text_iptv_down)
    AppCompatImageView mTextIptvDown;
    @BindView(R.id.text_iptv_vol_add)
    AppCompatImageView mTextIptvVolAdd;
    @BindView(R.id.text_iptv_left)
    AppCompatImageView mTextIptvLeft;
    @BindView(R.id.text_iptv_ch_sub)
    AppCompatImageView mTextIptvChSub;
    @BindView(R.id.text_iptv_vol_sub)
    AppCompatImageView mTextIptvVolSub;
    @BindView(R.id.text_iptv_right)
    AppCompatImageView mTextIptvRight;
    
    @Override
    protected void addAllViewToList() {
        // Clears the list first so views are not listed twice. Their order in the list is the
        // order in which they are added.
        mViewList.clear();
        mViewList.add(mTextIptvMute);
        mViewList.add(mTextIptvPower);
        mViewList.add(mTextIptvVolAdd);
        mViewList.add(mTextIptvVolSub);
        mViewList.add(mTextIptvBack);
        mViewList.add(mTextIptvMenu);
        mViewList.add(mTextIptvChAdd);
        mViewList.add(mTextIptvUp);
        mViewList.add(mTextIptvOk);
        mViewList.add(mTextIptvDown);
        mViewList.add(mTextIptvRight);
        mViewList.add(mTextIptvLeft);
        mViewList.add(mTextIptvChSub);


        // Inflated with a null parent, because the dialog becomes its container once
        // setContentView runs.
        View customNumberKeyboard = LayoutInflater.from(getActivity()).inflate(R.layout.iptv_number_keyboard_layout,null);
        // Needs an attached activity. getActivity() returns null if the fragment is detached.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(customNumberKeyboard);
        AppCompatTextView v0 = customNumberKeyboard.findViewById(R.id.text_tv_0);
        AppCompatTextView v1 = customNumberKeyboard.findViewById(R.id.text_tv_1);
        AppCompatTextView v2 = customNumberKeyboard.findViewById(R.id.text_tv_2);
        AppCompatTextView v3 = customNumberKeyboard.findViewById(R.id.text_tv_3);
        AppCompatTextView v4 = customNumberKeyboard.findViewById(R.id.text_tv_4);
        AppCompatTextView v5 = customNumberKeyboard.findViewById(R.id.text_tv_5);
        AppCompatTextView v6 = customNumberKeyboard.findViewById(R.id.text_tv_6);
        AppCompatTextView v7 = customNumberKeyboard.findViewById(R.id.text_tv_7);
        AppCompatTextView v8 = customNumberKeyboard.findViewById(R.id.text_tv_8);
        AppCompatTextView v9 = customNumberKeyboard.findViewById(R.id.text_tv_9);
        // The keypad buttons join the same list as the main keys, in order from 0 to 9.
        mViewList.add(v0);
        mViewList.add(v1);
        mViewList.add(v2);
        mViewList.add(v3);
        mViewList.add(v4);
        mViewList.add(v5);
        mViewList.add(v6);
        mViewList.add(v7);
        mViewList.add(v8);
        mViewList.add(v9);
        // Keypad buttons are not bound by annotations, since they are outside the fragment's
        // layout. So they call viewClickEvent directly and get no debouncing.
        v9.setOnClickListener(this::viewClickEvent);
        v8.setOnClickListener(this::viewClickEvent);
        v7.setOnClickListener(this::viewClickEvent);
        v6.setOnClickListener(this::viewClickEvent);
        v5.setOnClickListener(this::viewClickEvent);
        v4.setOnClickListener(this::viewClickEvent);
        v3.setOnClickListener(this::viewClickEvent);
        v2.setOnClickListener(this::viewClickEvent);
        v1.setOnClickListener(this::viewClickEvent);
        v0.setOnClickListener(this::viewClickEvent);
        // The number key only opens the keypad. It does not go through viewClickEvent and is not
        // added to mViewList.
        mTextIptvNumber.setOnClickListener(view -> {
            bottomSheetDialog.show();
        });
        // Marks the number key as activated so its activated-state look applies.
        mTextIptvNumber.setActivated(true);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds the layout. This happens before the recycler view lookup below.
        View view = onBindView(inflater, container, R.layout.fragment_iptv_customize);
        mRecyclerView = view.findViewById(R.id.recycler_view);
    
        // Grid key taps go through onViewClicked. The second listener starts learning a new key.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onViewClicked(v);
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendStudyKey("","","text");

            }
        });
        mRecyclerView.setAdapter(adapter);
        GridLayoutManager m = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(m); //设置为三列的网格布局
        return view;
    }
    
    /**
     * The main keys' single click entry. The adapter's first listener calls it too. The number key
     * is left out because it has its own listener.
     */
    @OnClick({R.id.text_iptv_mute, R.id.text_iptv_power, R.id.text_iptv_vol_add, R.id.text_iptv_vol_sub, R.id.text_iptv_back, R.id.text_iptv_menu, R.id.text_iptv_ch_add, R.id.text_iptv_up, R.id.text_iptv_ok, R.id.text_iptv_down, R.id.text_iptv_right, R.id.text_iptv_left, R.id.text_iptv_ch_sub})
    public void onViewClicked(View view) {
    viewClickEvent(view);
    }
}
