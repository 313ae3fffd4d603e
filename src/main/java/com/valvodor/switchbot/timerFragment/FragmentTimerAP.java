package com.valvodor.switchbot.timerFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Air purifier style remote page: fixed buttons are bound by id, and extra learned keys come from
 * the recycler adapter. Both paths end in onViewClicked.
 */
public class FragmentTimerAP extends BaseRemoteTimerFragment {

    /**
     * Held so onDestroyView can release the bound views, and must be set before that call.
     */
    Unbinder unbinder;
    @BindView(R.id.text_ap_mute)
    AppCompatImageView mTextApMute;
    @BindView(R.id.text_ap_power)
    AppCompatImageView mTextApPower;
    @BindView(R.id.text_ap_speed)
    AppCompatTextView mTextApSpeed;
    @BindView(R.id.text_ap_mode)
    AppCompatTextView mTextApMode;
    @BindView(R.id.text_ap_auto)
    AppCompatTextView mTextApAuto;
    @BindView(R.id.text_ap_ion)
    AppCompatTextView mTextApIon;
    @BindView(R.id.text_ap_schedule)
    AppCompatTextView mTextApSchedule;
    @BindView(R.id.text_ap_comfort)
    AppCompatTextView mTextApComfort;
    @BindView(R.id.guideline)
    Guideline mGuideline;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ap, container, false);
        // Binding must run before any bound field is read. addAllViewToList depends on these
        // fields being non-null.
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // Both lists start empty. Keys are supplied to the adapter later. Taps on adapter items
        // are sent to onViewClicked, so they reach the default branch there.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onViewClicked(v);
                    }
                }, null);
        mRecyclerView.setAdapter(adapter);
        // Three columns per row for the extra keys.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return view;
    }

    @Override
    public void onDestroyView() {
        // The unbinder is only valid after onCreateView has run. It nulls every bound field, so no
        // code may touch them after this.
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.text_ap_mute, R.id.text_ap_power, R.id.text_ap_speed, R.id.text_ap_mode, R.id.text_ap_auto
            , R.id.text_ap_ion, R.id.text_ap_schedule, R.id.text_ap_comfort})
    public void onViewClicked(View view) {
        String buttonName;
        // The fixed buttons map to fixed display names. Any other view, meaning an adapter key, is
        // looked up by its String tag under mType.
        switch (view.getId()) {
            case R.id.text_ap_mute:
                buttonName = "Mute";
                break;
            case R.id.text_ap_power:
                buttonName = "Power";
                break;
            case R.id.text_ap_speed:
                buttonName = "Strong";
                break;
            case R.id.text_ap_mode:
                buttonName = "Native";
                break;
            case R.id.text_ap_auto:
                buttonName = "Sleep";
                break;
            case R.id.text_ap_ion:
                buttonName = "Smart";
                break;
            case R.id.text_ap_schedule:
                buttonName = "Timer";
                break;
            case R.id.text_ap_comfort:
                buttonName = "Speed";
                break;
            default:
                // The tag must be a String or null, or the cast throws ClassCastException.
                buttonName = getKeyNameByKey(mType, (String) view.getTag());
                break;
        }
        viewClick(view, buttonName);
    }

    @Override
    protected void addAllViewToList() {
        mViewList.add(mTextApMute);
        mViewList.add(mTextApPower);
        mViewList.add(mTextApSpeed);
        mViewList.add(mTextApMode);
        mViewList.add(mTextApAuto);
        mViewList.add(mTextApIon);
        mViewList.add(mTextApSchedule);
        mViewList.add(mTextApComfort);
    }
}
