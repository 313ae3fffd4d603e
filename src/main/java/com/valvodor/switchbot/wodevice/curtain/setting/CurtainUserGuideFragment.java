package com.valvodor.switchbot.wodevice.curtain.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;
import com.valvodor.switchbot.wodevice.curtain.guide.CurtainUserGuideVideoActivity;

/**
 * Lists curtain user guides; each row forwards a numeric action code to the hosting activity,
 * except the uninstall row, which opens the video screen itself.
 */
public class CurtainUserGuideFragment extends SettingBasicFragment {

    private static final String TAG = "CurtainUserGuide";
    private WoCurtainDevice woCurtainDevice;
    private Unbinder unbinder;

    @BindView(R.id.return_factory_view)
    TextViewSettingItemView mReturnFactoryView;

    @BindView(R.id.user_guide_u)
    TextViewSettingItemView mUserGuideU;
    @BindView(R.id.user_guide_roman)
    TextViewSettingItemView mUserGuideRoman;
    @BindView(R.id.user_guide_i)
    TextViewSettingItemView mUserGuideI;
    @BindView(R.id.user_guide_uninstall)
    TextViewSettingItemView mUserGuideUninstall;

    /**
     * The device is stored under "param1"; onCreate reads it back from that same key.
     */
    public static CurtainUserGuideFragment newInstance(WoDevice woDevice) {
        CurtainUserGuideFragment fragment = new CurtainUserGuideFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", woDevice);
        fragment.setArguments(args);
        return fragment;
    }

    public CurtainUserGuideFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        // With no arguments, the activity is asked to go back, but execution continues, so the
        // getParcelable below throws and is caught.
        Bundle bundle = getArguments();
        if (bundle == null) {
            getActivity().onBackPressed();
        }
        try {
            // A missing device leaves woCurtainDevice null; only the factory-reset row passes it
            // on.
            woCurtainDevice = bundle.getParcelable("param1");
        } catch (NullPointerException e) {
            getActivity().onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curtain_user_guide, container, false);
        // Views must be bound before initView, which sets listeners on the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // getActivity or its action bar may be null; the title is then skipped instead of
        // crashing.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.string_faq);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initView() {
        mReturnFactoryView.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                // Action 43 carries the device; the guide rows below send 1008, 1007 and 1009 with
                // no device.
                mActivity.onFragmentInteraction(43, null, woCurtainDevice, null);
            }
        });

        mUserGuideU.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(1008, null, null, null);
            }
        });

        mUserGuideRoman.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(1007, null, null, null);
            }
        });

        mUserGuideI.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onFragmentInteraction(1009, null, null, null);
            }
        });

        mUserGuideUninstall.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CurtainUserGuideVideoActivity.class);
                // The video screen gets the string resource id, not the text; it must resolve the
                // id itself.
                intent.putExtra("isUninstall", true);
                intent.putExtra("video", R.string.curtain_rail_uninstall_video_url);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title view may be absent from the host activity; any failure is logged and
        // ignored.
        try {
            AppCompatTextView textView = getActivity().findViewById(R.id.toolbar_title);
            textView.setText(getString(R.string.string_curtain_guide));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
