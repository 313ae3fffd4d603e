package com.valvodor.switchbot.timerFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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
 * Timer screen for a set-top box remote: each key press is turned into a key name and handed to
 * viewClick of the base class.
 */
public class FragmentTimerSTB extends BaseRemoteTimerFragment {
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
    @BindView(R.id.text_stb_number)
    AppCompatTextView mTextStbNumber;
    /**
     * Set in onCreateView and used in onDestroyView; onDestroyView assumes onCreateView has run.
     */
    Unbinder unbinder;


    /**
     * Fills mViewList with every key the base class manages, including the ten digit keys from the
     * number pad sheet.
     */
    @Override
    protected void addAllViewToList() {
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
        // The power key is added a second time here, so it appears twice in mViewList.
        mViewList.add(mTextStbPower);

        // The number pad is inflated with no parent, so its layout params come only from the sheet
        // it is placed in.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.stb_number_keyboard_layout, null);
        // A single dialog is built here and reused for every tap on the number key, so digit views
        // and their listeners are set up once.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(view);
        AppCompatTextView mTextTv8 = view.findViewById(R.id.text_tv_8);
        AppCompatTextView mTextTv7 = view.findViewById(R.id.text_tv_7);
        AppCompatTextView mTextTv6 = view.findViewById(R.id.text_tv_6);
        AppCompatTextView mTextTv5 = view.findViewById(R.id.text_tv_5);
        AppCompatTextView mTextTv4 = view.findViewById(R.id.text_tv_4);
        AppCompatTextView mTextTv3 = view.findViewById(R.id.text_tv_3);
        AppCompatTextView mTextTv2 = view.findViewById(R.id.text_tv_2);
        AppCompatTextView mTextTv1 = view.findViewById(R.id.text_tv_1);
        AppCompatTextView mTextTv0 = view.findViewById(R.id.text_tv_0);
        AppCompatTextView mTextTv9 = view.findViewById(R.id.text_tv_9);
        // Digits are styled before being added to mViewList, so the base class sees them already
        // in their circular state.
        setCircleTextViewState(mTextTv9);
        setCircleTextViewState(mTextTv8);
        setCircleTextViewState(mTextTv7);
        setCircleTextViewState(mTextTv6);
        setCircleTextViewState(mTextTv5);
        setCircleTextViewState(mTextTv4);
        setCircleTextViewState(mTextTv3);
        setCircleTextViewState(mTextTv2);
        setCircleTextViewState(mTextTv1);
        setCircleTextViewState(mTextTv0);

        // Digits are added in ascending order, unlike the order they are styled and wired in.
        mViewList.add(mTextTv0);
        mViewList.add(mTextTv1);
        mViewList.add(mTextTv2);
        mViewList.add(mTextTv3);
        mViewList.add(mTextTv4);
        mViewList.add(mTextTv5);
        mViewList.add(mTextTv6);
        mViewList.add(mTextTv7);
        mViewList.add(mTextTv8);
        mViewList.add(mTextTv9);

        // Each digit's tag must hold a string Integer.decode accepts, such as "12", "0x1F" or
        // "017"; a missing tag or other text throws at click time.
        mTextTv9.setOnClickListener(view1 -> {
            String address = (String) view1.getTag();
            // The label passed on is fixed per button and does not depend on the tag.
            formatAndEnter(Integer.decode(address), "Number " + 9);
        });
        mTextTv8.setOnClickListener(view1 -> {
            String address = (String) view1.getTag();
            formatAndEnter(Integer.decode(address), "Number " + 8);
        });
        mTextTv7.setOnClickListener(view1 -> {
            String address = (String) view1.getTag();
            formatAndEnter(Integer.decode(address), "Number " + 7);
        });
        mTextTv6.setOnClickListener(view1 -> {
            String address = (String) view1.getTag();
            formatAndEnter(Integer.decode(address), "Number " + 6);
        });
        mTextTv5.setOnClickListener(view1 -> {
            String address = (String) view1.getTag();
            formatAndEnter(Integer.decode(address), "Number " + 5);
        });
        mTextTv4.setOnClickListener(view1 -> {
            String address = (String) view1.getTag();
            formatAndEnter(Integer.decode(address), "Number " + 4);
        });
        mTextTv3.setOnClickListener(view1 -> {
            String address = (String) view1.getTag();
            formatAndEnter(Integer.decode(address), "Number " + 3);
        });
        mTextTv2.setOnClickListener(view1 -> {
            String address = (String) view1.getTag();
            formatAndEnter(Integer.decode(address), "Number " + 2);
        });
        mTextTv1.setOnClickListener(view1 -> {
            String address = (String) view1.getTag();
            formatAndEnter(Integer.decode(address), "Number " + 1);
        });
        mTextTv0.setOnClickListener(view1 -> {
            String address = (String) view1.getTag();
            formatAndEnter(Integer.decode(address), "Number " + 0);
        });
        // The number key opens the pad and is not in @OnClick, so it never reaches onViewClicked
        // directly.
        mTextStbNumber.setOnClickListener(view1 -> bottomSheetDialog.show());
        // Marked activated so it shows as available at once, without waiting on any state from the
        // base class.
        mTextStbNumber.setActivated(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stb, container, false);
        // Binding must happen before any field such as mTextStbNumber is used, including by
        // addAllViewToList.
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The adapter starts with two empty lists; its clicks go through onViewClicked, so grid
        // keys fall to the default branch.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(),new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTimerSTB.this.onViewClicked(view);
            }
        },null);
        mRecyclerView.setAdapter(adapter);
        // Extra keys in the grid are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super so the base class can finish its own teardown while the bound fields
        // are still set.
        unbinder.unbind();
    }

    @OnClick({R.id.text_stb_power, R.id.text_stb_vol_add, R.id.text_stb_vol_sub, R.id.text_stb_back, R.id.text_stb_menu, R.id.text_stb_ch_add, R.id.text_stb_up, R.id.text_stb_ok, R.id.text_stb_down, R.id.text_stb_right, R.id.text_stb_left, R.id.text_stb_ch_sub, R.id.text_stb_mute})
    public void onViewClicked(View view) {
        // The tag is only used in the default branch; fixed keys get a hard-coded name whatever
        // their tag.
        String address = (String) view.getTag();
        Log.i("test","click:"+address);
        String key;
        // Ids listed here must match the @OnClick list; an id that is in @OnClick but missing here
        // falls to the default lookup.
        switch (view.getId()) {
            case R.id.text_stb_power:
                key = "Power";
                break;
            case R.id.text_stb_vol_add:
                key = "Volume add";
                break;
            case R.id.text_stb_vol_sub:
                key = "Volume sub";
                break;
            case R.id.text_stb_back:
                key = "Back";
                break;
            case R.id.text_stb_menu:
                key = "Menu";
                break;
            case R.id.text_stb_ch_add:
                key = "Channel add";
                break;
            case R.id.text_stb_up:
                key = "Up";
                break;
            case R.id.text_stb_ok:
                key = "OK";
                break;
            case R.id.text_stb_down:
                key = "Down";
                break;
            case R.id.text_stb_right:
                key = "Right";
                break;
            case R.id.text_stb_left:
                key = "Left";
                break;
            case R.id.text_stb_ch_sub:
                key = "Channel sub";
                break;
            case R.id.text_stb_mute:
                key = "Mute";
                break;
            // Covers views not named above, such as keys in the grid, whose names come from mType
            // and their tag.
            default:
                key = getKeyNameByKey(mType, address);
                break;
        }
        viewClick(view, key);
    }
}
