package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Set-top-box keypad; every key, including the number sheet, is routed through viewClickEvent.
 */
public class FragmentSTB extends BaseRemoteFragment {
    @BindView(R.id.text_stb_power)
    AppCompatImageView mTextStbPower;
    @BindView(R.id.text_stb_vol_add)
    AppCompatImageView mTextStbVolAdd;
    @BindView(R.id.text_stb_vol_sub)
    AppCompatImageView mTextStbVolSub;
    @BindView(R.id.text_stb_ch_add)
    AppCompatImageView mTextStbChAdd;
    @BindView(R.id.text_stb_up)
    AppCompatImageView mTextStbUp;
    @BindView(R.id.text_stb_left)
    AppCompatImageView mTextStbLeft;
    @BindView(R.id.text_stb_ok)
    AppCompatTextView mTextStbOk;
    @BindView(R.id.text_stb_right)
    AppCompatImageView mTextStbRight;
    @BindView(R.id.text_stb_down)
    AppCompatImageView mTextStbDown;
    @BindView(R.id.text_stb_ch_sub)
    AppCompatImageView mTextStbChSub;
    @BindView(R.id.text_stb_back)
    AppCompatTextView mTextStbBack;
    @BindView(R.id.text_stb_menu)
    AppCompatTextView mTextStbMenu;
    @BindView(R.id.text_stb_number)
    AppCompatTextView mTextStbNumber;

    @Override
    protected void addAllViewToList() {
        // Cleared first so repeated calls do not add the same views twice.
        mViewList.clear();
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
        // Power is added a second time, so it occurs twice in mViewList; anything that counts or
        // indexes the list sees it twice.
        mViewList.add(mTextStbPower);

        // The number keys sit in a bottom sheet rather than the main layout, so they are looked up
        // here and given listeners by hand instead of through @OnClick.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.stb_number_keyboard_layout, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(view);
        AppCompatTextView numberEight = view.findViewById(R.id.text_tv_8);
        AppCompatTextView numberSeven = view.findViewById(R.id.text_tv_7);
        AppCompatTextView numberSix = view.findViewById(R.id.text_tv_6);
        AppCompatTextView numberFive = view.findViewById(R.id.text_tv_5);
        AppCompatTextView numberFour = view.findViewById(R.id.text_tv_4);
        AppCompatTextView numberThree = view.findViewById(R.id.text_tv_3);
        AppCompatTextView numberTwo = view.findViewById(R.id.text_tv_2);
        AppCompatTextView numberOne = view.findViewById(R.id.text_tv_1);
        AppCompatTextView numberZero = view.findViewById(R.id.text_tv_0);
        AppCompatTextView numberNine = view.findViewById(R.id.text_tv_9);

        // Digits are appended after the fixed keys in order 0 to 9, whatever order they were
        // looked up in.
        mViewList.add(numberZero);
        mViewList.add(numberOne);
        mViewList.add(numberTwo);
        mViewList.add(numberThree);
        mViewList.add(numberFour);
        mViewList.add(numberFive);
        mViewList.add(numberSix);
        mViewList.add(numberSeven);
        mViewList.add(numberEight);
        mViewList.add(numberNine);

        numberNine.setOnClickListener(mView -> viewClickEvent(mView));
        numberEight.setOnClickListener(mView -> viewClickEvent(mView));
        numberSeven.setOnClickListener(mView -> viewClickEvent(mView));
        numberSix.setOnClickListener(mView -> viewClickEvent(mView));
        numberFive.setOnClickListener(mView -> viewClickEvent(mView));
        numberFour.setOnClickListener(mView -> viewClickEvent(mView));
        numberThree.setOnClickListener(mView -> viewClickEvent(mView));
        numberTwo.setOnClickListener(mView -> viewClickEvent(mView));
        numberOne.setOnClickListener(mView -> viewClickEvent(mView));
        numberZero.setOnClickListener(mView -> viewClickEvent(mView));


        mTextStbNumber.setOnClickListener(mView -> bottomSheetDialog.show());
        // Activated marks the number key as usable even though it only opens the sheet.
        mTextStbNumber.setActivated(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onBindView(inflater, container, R.layout.fragment_stb_customize);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // The second click handler sends a study key with empty name and code and type "text".
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentSTB.this.onViewClicked(v);
            }
        }, v -> sendStudyKey("", "", "text"));
        mRecyclerView.setAdapter(adapter);
        // Custom keys are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return view;
    }

    /**
     * The numeric ids are generated resource ids and only match the current R class; they change
     * whenever resources are regenerated, breaking this binding.
     */
    @OnClick({2131363855, 2131363858, 2131363861, 2131363862, 2131363849, 2131363854, 2131363850, 2131363860,
            2131363857, 2131363852, 2131363859, 2131363853, 2131363851})
    public void onViewClicked(View view) {
        viewClickEvent(view);
    }
}
