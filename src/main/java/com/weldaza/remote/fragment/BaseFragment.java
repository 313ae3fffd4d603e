package com.weldaza.remote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.widget.Toast;

import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.weldaza.remote.R;
import com.weldaza.remote.bean.HttpPostRemoteBean;

/**
 * Base for fragments that read "sn" and "device" from their arguments and talk to the host
 * activity through OnFragmentListener.
 */
public abstract class BaseFragment extends Fragment {
    private static final long DURATION = 300;
    public OnFragmentListener mCallback;
    Toast mToast;
    protected String mSn;

    protected String mRemoteID;
    public String hub;
    AppCompatActivity mAppCompatActivity;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a fragment created without a Bundle throws
        // NullPointerException.
        mSn = getArguments().getString("sn");
        mRemoteID = getArguments().getString("device");
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host activity must implement OnFragmentListener, otherwise attaching fails with a
        // RuntimeException.
        if (activity instanceof OnFragmentListener) {
            mCallback = (OnFragmentListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnGreenFragmentListener");
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Entering fragments slide in from the right and leaving ones slide out to the left, each
        // over DURATION milliseconds.
        if (enter)
            return MoveAnimation.create(MoveAnimation.RIGHT, enter,
                    DURATION);
        else
            return MoveAnimation.create(MoveAnimation.LEFT, enter,
                    DURATION);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment does not keep the activity alive; any callback that runs
        // after this sees null.
        mCallback = null;
    }
    public void showMessage(int resId) {
        // One Toast is reused, so a new message replaces the text of the one on screen instead of
        // queueing another toast.
        try {
            if (mToast == null)
                mToast = Toast.makeText(getActivity(), getText(resId),
                        Toast.LENGTH_LONG);
            mToast.setText(getText(resId));
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String msg) {
        try {
            //此处可设置Toast的显示时间
            if (mToast == null)
                mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
            mToast.setText(msg);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 监听Fragment与Activity之间通信的监听
     */
    public interface OnFragmentListener {
        void performAction(int fragment, String action);

        void deleteRemote(String remoteID, OnSendRemoteListener onSendRemoteListener);

        void postRemote(HttpPostRemoteBean bean, OnSendRemoteListener onSendRemoteListener);

        void messageFromFragment(byte[] message, BaseFragment baseFragment,int type, int order,
                                 OnSendRemoteListener onSendRemoteListener);

    }
    /**
     * Replaces the container with the settings fragment, passing the same "device" and "sn"; the
     * back-stack entry lets Back return here.
     */
    protected void enterRemoteSettingActivity() {
        //手动入栈和出栈
        FragmentManager fManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();
        Bundle args = new Bundle();
        args.putString("device", mRemoteID);
        args.putString("sn", mSn);
        Fragment mGreenFragment = new FragmentRemoteSetting();
        mGreenFragment.setArguments(args);
        transaction.replace(R.id.fragment_container, mGreenFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public interface OnSendRemoteListener {
        void onSuccess(byte[] response);

        void fail(int errCode, String message);

    }

}
