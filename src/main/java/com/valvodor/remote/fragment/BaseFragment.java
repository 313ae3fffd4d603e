package com.valvodor.remote.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.valvodor.remote.bean.DeviceStatus;
import com.valvodor.remote.bean.HttpPostRemoteBean;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.remote.MainRemoteSettingActivity;

public abstract class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";

    static final int FRAGMENT_SMART_PAIR = 1;
    static final int FRAGMENT_SMART_PAIR_SUCCESS = 2;
    static final int FRAGMENT_SELECT_MODEL = 3;
    static final int FRAGMENT_TEST = 4;
    static final int FRAGMENT_SELECT_BRAND = 5;
    private static final long DURATION = 300;
    Toast mToast;
    protected String mRemoteID;
    protected String mSn;
    public OnFragmentListener mCallback;
    public String hub;
    AppCompatActivity mAppCompatActivity;
    protected WoBasicDevice parentHub = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be set before this fragment is created, or this line throws
        // NullPointerException; either key may be absent and leave the field null.
        mSn = getArguments().getString("mSn");
        mRemoteID = getArguments().getString("device");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is kept only while attached; onDetach clears it, so it is null before onAttach
        // and after detach.
        if (context instanceof Activity){
            activity =(Activity) context;
        }
        // The host must implement OnFragmentListener; attaching to any other context fails at once
        // instead of failing later on a null mCallback.
        if (context instanceof OnFragmentListener) {
            mCallback = (OnFragmentListener) context;
        }else{
            throw new RuntimeException(context.toString() + " must implement OnGreenFragmentListener");
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // Entering slides in from the right and leaving slides out to the left, both over DURATION
        // (300 ms).
        if (enter) {
            return MoveAnimation.create(MoveAnimation.RIGHT, enter, DURATION);
        } else {
            return MoveAnimation.create(MoveAnimation.LEFT, enter, DURATION);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host references stops the fragment from holding a detached activity alive.
        mCallback = null;
        activity = null;
    }

    Activity activity = null;

    public void showMessage(int resId) {
        try {
            // One Toast is reused so quick successive messages replace each other instead of
            // queuing.
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), getText(resId), Toast.LENGTH_LONG);

            }
            mToast.setText(getText(resId));
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showMessage(String msg) {
        try {
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);

            }
            mToast.setText(msg);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void enterRemoteSettingActivity(WoDevice woDevice, OnFragmentInteractionListener listener) {
        // getActivity() must be non-null, so call this only while attached.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment mRemoteSetting;

        Bundle args = new Bundle();

            args.putString("device", mRemoteID);
            args.putString("mSn", mSn);
        args.putParcelable("parentHub", woDevice);
        mRemoteSetting = new FragmentRemoteSetting();
            // The listener is set through a static setter, so it is shared by every
            // FragmentRemoteSetting, not just this one.
            FragmentRemoteSetting.setListener(listener);


        mRemoteSetting.setArguments(args);
        transaction.replace(R.id.fragment_container, mRemoteSetting);
        // Apply the changes
        transaction.addToBackStack(null);
        transaction.commit();
    }
    protected void enterRemoteSettingActivity(WoDevice woDevice) {

        Intent intent = new Intent(getActivity(), MainRemoteSettingActivity.class);
        intent.putExtra("switchbot.com.switchbot.remote.MainRemoteSettingActivity.remoteId", mRemoteID);
        // Request code 100 identifies the result in onActivityResult.
        startActivityForResult(intent, 100);
    }

    public interface OnFragmentListener {
        void performAction(int source, String data);
        void postRemote(HttpPostRemoteBean httpPostRemoteItem, final OnSendRemoteListener callback);
        void messageFromFragment(byte[] message, BaseFragment fragment, int code, int Type, DeviceStatus deviceStatus, OnSendRemoteListener callback, String did, String sn);
        void deleteRemote(String sn, OnSendRemoteListener callback);

    }

    public interface OnSendRemoteListener{
        void onSuccess(byte message[]);
        void fail(int code, String msg);
    }

}
