package com.valvodor.switchbot.timerFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Timer remote screen for a TV: it maps each fixed key and number-pad key to a label and passes it
 * to the base class through viewClick or formatAndEnter.
 */
public class FragmentTimerTV extends BaseRemoteTimerFragment {

    private static final String TAG = "FragmentTimerTV";
    @BindView(R.id.text_tv_mute)
    AppCompatImageView mTextTvMute;
    @BindView(R.id.text_tv_power)
    AppCompatImageView mTextTvPower;
    @BindView(R.id.text_tv_vol_add)
    AppCompatImageView mTextTvVolAdd;
    @BindView(R.id.text_tv_vol_sub)
    AppCompatImageView mTextTvVolSub;
    @BindView(R.id.text_tv_back)
    AppCompatTextView mTextTvBack;
    @BindView(R.id.text_tv_menu)
    AppCompatTextView mTextTvMenu;
    @BindView(R.id.text_tv_number)
    AppCompatTextView mTextTvNumber;
    @BindView(R.id.text_tv_ch_add)
    AppCompatImageView mTextTvChAdd;
    @BindView(R.id.text_tv_up)
    AppCompatImageView mTextTvUp;
    @BindView(R.id.text_tv_ok)
    AppCompatTextView mTextTvOk;
    @BindView(R.id.text_tv_down)
    AppCompatImageView mTextTvDown;
    @BindView(R.id.text_tv_right)
    AppCompatImageView mTextTvRight;
    @BindView(R.id.text_tv_left)
    AppCompatImageView mTextTvLeft;
    @BindView(R.id.text_tv_ch_sub)
    AppCompatImageView mTextTvChSub;
    @BindView(R.id.study_des_tv)
    AppCompatTextView mStudyDesTv;
    @BindView(R.id.volume_tv)
    AppCompatTextView mVolumeTv;
    @BindView(R.id.text_tv_input_tv)
    AppCompatTextView mTextTvInputTv;
    @BindView(R.id.guideline)
    Guideline mGuideline;
    @BindView(R.id.channel_tv)
    AppCompatTextView mChannelTv;
    Unbinder unbinder;

    /**
     * Fills mViewList with every key view. The fields it reads are bound in onCreateView, so the
     * base class must call this only after that.
     */
    @Override
    protected void addAllViewToList() {
        mViewList.add(mTextTvMute);
        mViewList.add(mTextTvPower);
        mViewList.add(mTextTvVolAdd);
        mViewList.add(mTextTvVolSub);
        mViewList.add(mTextTvBack);
        mViewList.add(mTextTvMenu);
        mViewList.add(mTextTvChAdd);
        mViewList.add(mTextTvChSub);
        mViewList.add(mTextTvUp);
        mViewList.add(mTextTvOk);
        mViewList.add(mTextTvDown);
        mViewList.add(mTextTvRight);
        mViewList.add(mTextTvLeft);
        mViewList.add(mTextTvInputTv);

        // The number pad gets its own layout, shown in a bottom sheet instead of the fragment's
        // view, so its keys are found through numberKeyView rather than bound by ButterKnife.
        View numberKeyView = LayoutInflater.from(getActivity()).inflate(R.layout.tv_number_keyboard_layout, null);
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(numberKeyView);

        AppCompatTextView textTv8 =  numberKeyView.findViewById(R.id.text_tv_8);
        AppCompatTextView textTv7 = numberKeyView.findViewById(R.id.text_tv_7) ;
        AppCompatTextView textTv6  = numberKeyView.findViewById(R.id.text_tv_6);
        AppCompatTextView textTv5 = numberKeyView.findViewById(R.id.text_tv_5) ;
        AppCompatTextView textTv4 = numberKeyView.findViewById(R.id.text_tv_4);
        AppCompatTextView textTv3  = numberKeyView.findViewById(R.id.text_tv_3);
        AppCompatTextView textTv2  = numberKeyView.findViewById(R.id.text_tv_2);
        AppCompatTextView textTv1  = numberKeyView.findViewById(R.id.text_tv_1);
        AppCompatTextView textTv0  = numberKeyView.findViewById(R.id.text_tv_0);
        AppCompatTextView textTv9 = numberKeyView.findViewById(R.id.text_tv_9);
        AppCompatTextView textTv10 = numberKeyView.findViewById(R.id.text_tv_10);
        AppCompatTextView textTv11 = numberKeyView.findViewById(R.id.text_tv_11);
        AppCompatTextView textTv12 = numberKeyView.findViewById(R.id.text_tv_12);
        // These thirteen keys join mViewList alongside the main keys, so whatever the base class
        // does with mViewList covers the number pad too.
        mViewList.add(textTv0);
        mViewList.add(textTv1);
        mViewList.add(textTv2);
        mViewList.add(textTv3);
        mViewList.add(textTv4);
        mViewList.add(textTv5);
        mViewList.add(textTv6);
        mViewList.add(textTv7);
        mViewList.add(textTv8);
        mViewList.add(textTv9);
        mViewList.add(textTv10);
        mViewList.add(textTv11);
        mViewList.add(textTv12);

        // Each key reads its code from its view tag, and Integer.decode accepts decimal, 0x or #
        // hex, and leading-zero octal. A missing tag or a tag that is not a String throws when the
        // key is pressed, not when the view is inflated.
        textTv9.setOnClickListener(v ->
                formatAndEnter(Integer.decode((String) v.getTag()), "Number 9"));
        textTv8.setOnClickListener(v ->
                formatAndEnter(Integer.decode((String) v.getTag()), "Number 8"));
        textTv7.setOnClickListener(v ->
                formatAndEnter(Integer.decode((String) v.getTag()), "Number 7"));
        textTv6.setOnClickListener(v ->
                formatAndEnter(Integer.decode((String) v.getTag()), "Number 6"));
        textTv5.setOnClickListener(v ->
                formatAndEnter(Integer.decode((String) v.getTag()), "Number 5"));
        textTv4.setOnClickListener(v ->
                formatAndEnter(Integer.decode((String) v.getTag()), "Number 4"));
        textTv3.setOnClickListener(v ->
                formatAndEnter(Integer.decode((String) v.getTag()), "Number 3"));
        textTv2.setOnClickListener(v ->
                formatAndEnter(Integer.decode((String) v.getTag()), "Number 2"));
        textTv1.setOnClickListener(v ->
                formatAndEnter(Integer.decode((String) v.getTag()), "Number 1"));
        textTv0.setOnClickListener(v ->
                formatAndEnter(Integer.decode((String) v.getTag()), "Number 0"));
        textTv10.setOnClickListener(v ->
                formatAndEnter(Integer.decode((String) v.getTag()), "Number 10"));
        textTv11.setOnClickListener(v ->
                formatAndEnter(Integer.decode((String) v.getTag()), "Number 11"));
        textTv12.setOnClickListener(v ->
                formatAndEnter(Integer.decode((String) v.getTag()), "Number 12"));

        // The number key only opens the bottom sheet; it is left out of mViewList and the @OnClick
        // list, so it never calls viewClick itself.
        mTextTvNumber.setOnClickListener(v -> dialog.show());
        // The number key is marked activated so it reads as available even though it sends no code
        // of its own.
        mTextTvNumber.setActivated(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_customize, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The adapter starts with two empty lists; its clicks are sent to onViewClicked, so its
        // keys go through the same path as the fixed keys.
        mRecyclerView = view.findViewById(R.id.recycler_view);
        adapter =
                new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onViewClicked(v);
                    }
                }, null);
        mRecyclerView.setAdapter(adapter);
        // Three columns per row in the key grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mStudyDesTv.setVisibility(View.GONE);
        return view;
    }


    /**
     * Unbinding after super clears every bound view field, so nothing may touch them once the view
     * is gone. Calling this twice throws because the binding is already cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Handles both the ids listed here and clicks coming from the adapter; ids not in the switch
     * take their label from getKeyNameByKey using the view tag.
     */
    @OnClick({R.id.text_tv_mute, R.id.text_tv_power, R.id.text_tv_vol_add, R.id.text_tv_vol_sub,
            R.id.text_tv_back, R.id.text_tv_menu, R.id.text_tv_ch_add, R.id.text_tv_ch_sub, R.id.text_tv_up,
            R.id.text_tv_ok, R.id.text_tv_down, R.id.text_tv_right, R.id.text_tv_left
            , R.id.text_tv_input_tv})
    public void onViewClicked(View view) {
        // The tag must be a String or null, or the cast throws; a null tag only matters on the
        // default path.
        String tag = (String) view.getTag();
        Log.i("test", "click:" + tag);
        int id = view.getId();
        String des;
        switch (id) {
            case R.id.text_tv_mute:
                des = "Mute";
                break;
            case R.id.text_tv_power:
                des = "Power";
                break;
            case R.id.text_tv_vol_add:
                des = "Volume Add";
                break;
            case R.id.text_tv_vol_sub:
                des = "Volume Sub";
                break;
            case R.id.text_tv_back:
                des = "Back";
                break;
            case R.id.text_tv_menu:
                des = "Menu";
                break;
            case R.id.text_tv_ch_add:
                des = "Channel Add";
                break;
            case R.id.text_tv_ch_sub:
                des = "Channel sub";
                break;
            case R.id.text_tv_up:
                des = "Up";
                break;
            case R.id.text_tv_ok:
                des = "OK";
                break;
            case R.id.text_tv_down:
                des = "Down";
                break;
            case R.id.text_tv_right:
                des = "Right";
                break;
            case R.id.text_tv_left:
                des = "Left";
                break;
            case R.id.text_tv_input_tv:
                des = "Input";
                break;
            default:
                des = getKeyNameByKey(mType, tag);
        }
        viewClick(view, des);
    }


}
