package com.valvodor.switchbot.timerFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Timer screen for a PJT remote: maps each fixed button to a key name and passes it to viewClick,
 * while learned keys come through the grid adapter and are named by getKeyNameByKey.
 */
public class FragmentTimerPJT extends BaseRemoteTimerFragment {

    Unbinder unbinder;

    @BindView(R.id.text_pjt_play_or_pause)
    AppCompatImageView mTextPjtPlayOrPause;
    @BindView(R.id.text_pjt_up)
    AppCompatImageView mTextPjtUp;
    @BindView(R.id.text_pjt_down)
    AppCompatImageView mTextPjtDown;
    @BindView(R.id.text_pjt_right)
    AppCompatImageView mTextPjtRight;
    @BindView(R.id.text_pjt_left)
    AppCompatImageView mTextPjtLeft;
    @BindView(R.id.volume_pjt)
    AppCompatTextView mVolumePjt;
    @BindView(R.id.text_pjt_vol_add)
    AppCompatImageView mTextPjtVolAdd;
    @BindView(R.id.text_pjt_vol_sub)
    AppCompatImageView mTextPjtVolSub;
    @BindView(R.id.text_pjt_picture_in)
    AppCompatImageView mTextPjtPictureIn;
    @BindView(R.id.text_pjt_picture_out)
    AppCompatImageView mTextPjtPictureOut;
    @BindView(R.id.on_tv)
    AppCompatTextView mOnTv;
    @BindView(R.id.off_tv)
    AppCompatTextView mOffTv;
    @BindView(R.id.text_pjt_pause)
    AppCompatImageView mTextPjtPause;
    @BindView(R.id.text_pjt_play)
    AppCompatImageView mTextPjtPlay;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_pjt, container, false);
        // Binding must come before any use of the @BindView fields; the Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, inflate);
        mRecyclerView = inflate.findViewById(R.id.recycler_view);
        // Adapter clicks go through the same onViewClicked as the fixed buttons, so an adapter
        // view's id falls to the default branch and is named by its tag.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        },null);
        mRecyclerView.setAdapter(adapter);
        // Three columns per row for the extra key grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return inflate;
    }

    @Override
    protected void addAllViewToList() {
        // Every bound control except mVolumePjt is collected here, so the volume label gets no
        // treatment from the base class's view list.
        mViewList.add(mTextPjtPlayOrPause);
        mViewList.add(mTextPjtUp);mViewList.add(mTextPjtDown);mViewList.add(mTextPjtRight);mViewList.add(mTextPjtLeft);
        mViewList.add(mTextPjtVolAdd);mViewList.add(mTextPjtVolSub);
        mViewList.add(mTextPjtPictureIn);mViewList.add(mTextPjtPictureOut);
        mViewList.add(mOnTv);mViewList.add(mOffTv);
        mViewList.add(mTextPjtPause);mViewList.add(mTextPjtPlay);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so nothing may touch them once the view is
        // destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.text_pjt_play_or_pause, R.id.text_pjt_up, R.id.text_pjt_down, R.id.text_pjt_right, R.id.text_pjt_left
            , R.id.text_pjt_vol_add, R.id.text_pjt_vol_sub, R.id.text_pjt_picture_in, R.id.text_pjt_picture_out
            , R.id.on_tv, R.id.off_tv, R.id.text_pjt_play, R.id.text_pjt_pause})
    public void onViewClicked(View view) {
        // The tag must be a String or null; any other tag type throws ClassCastException here.
        String  key =(String) view.getTag();
        // Default name; only the default branch below replaces it with a looked-up name.
        String name = "Power";
        switch (view.getId()){
            case R.id.text_pjt_play_or_pause:
                name ="Pause";
                break;
            case R.id.text_pjt_up:
                name ="Up";
                break;
            case R.id.text_pjt_down:
                name ="Down";
                break;
            case R.id.text_pjt_right:
                name ="Right";
                break;
            case R.id.text_pjt_left:
                name ="Left";
                break;
            case R.id.text_pjt_vol_add:
                name = "Volume add";
                break;
            case R.id.text_pjt_vol_sub:
                name = "Volume sub";
                break;
            case R.id.text_pjt_picture_in:
                name = "Picture in";
                break;
            case R.id.text_pjt_picture_out:
                name = "Picture out";
                break;
            // text_pjt_power is not in the @OnClick list, so this branch is reached only if some
            // other path passes that view in.
            case R.id.text_pjt_power:
                name = "Power";
                break;
            // on_tv, off_tv, text_pjt_play and text_pjt_pause land here too and are named by tag
            // lookup, not "Power".
            default:
                name = getKeyNameByKey(mType, key);
                break;
        }
        viewClick(view,name);
    }
}
