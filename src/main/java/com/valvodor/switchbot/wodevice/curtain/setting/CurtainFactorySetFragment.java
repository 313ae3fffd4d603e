package com.valvodor.switchbot.wodevice.curtain.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

import java.util.Objects;

/**
 * Use the {@link CurtainFactorySetFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CurtainFactorySetFragment extends SettingBasicFragment {
    /**
     * Log tag; differs from the class name, so log filters must use this string.
     */
    private static final String TAG = "CurtainFactoryFragment";

    /**
     * Argument key under which newInstance stores the device and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    private WoDevice woDevice;
    @BindView(R.id.guide_iv)
    AppCompatImageView mGuideIv;
    @BindView(R.id.content_tv)
    AppCompatTextView mContentTv;

    private Unbinder unbinder;


    public CurtainFactorySetFragment(){

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param wodevice wodevice of this device.
     * @return A new instance of fragment CurtainFactorySetFragment.
     */
    public static CurtainFactorySetFragment newInstance(WoDevice wodevice) {
        // The framework recreates fragments through the empty constructor, so the device must
        // travel in the arguments Bundle to survive recreation.
        CurtainFactorySetFragment fragment = new CurtainFactorySetFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, wodevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState!=null){
            Logger.t(TAG).d("restore save ");
        }

        Bundle bundle = getArguments();
        // Leaving does not stop onCreate: with no arguments the next line throws
        // NullPointerException, which the catch below turns into a second back press.
        if(bundle == null) getActivity().onBackPressed();
        try{
            // Stays null when the key is absent; initView then fails on woDevice.mDeviceType.
            woDevice = bundle.getParcelable(ARG_PARAM1);
        }catch (NullPointerException e){
            getActivity().onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title view belongs to the host activity; any failure to find or cast it is
        // logged and ignored.
        try {
            ((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(getString(R.string.curtain_init));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_curtain_factory_setting
                , container, false);

        unbinder = ButterKnife.bind(this, view);

        // Needs woDevice from onCreate and the views bound just above, so it must run after
        // ButterKnife.bind.
        initView();

        try {
            // Both the activity and its support action bar may be null; the resulting
            // NullPointerException is only logged.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(
                    R.string.text_setting);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return view;
    }


    /**
     * 通过智能设备的信息初始化view
     */
    private void initView() {
        // Only "WoButton" swaps in its own guide image and text; every other type keeps the layout
        // defaults.
        if (woDevice.mDeviceType.equals("WoButton")) {
            mGuideIv.setImageResource(R.drawable.wobutton_restore_guide);
            mContentTv.setText(getString(R.string.text_wobutton_initialize_guide));
        }
    }
}
