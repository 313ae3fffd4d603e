package com.valvodor.switchbot.wodevice;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;
import com.weldaza.wohand.commonlibray.fragmentanimations.MoveAnimation;

/**
 * A simple {@link Fragment} subclass.
 */
public class SettingBasicFragment extends Fragment {
    /**
     * Shared base for the device setting screens; the host activity must implement
     * OnSettingFragmentListener, since the Context attach hook casts to it without a check.
     */
    private static final String TAG = "AlarmsFragment";
    public WoDevice mWoDevice = null;
    public OnSettingFragmentListener mActivity;
    private static final long DURATION = 250;

    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";
    protected static final String ARG_PARAM4 = "param4";

    public SettingBasicFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // 恢复保存的状态
            Logger.t(TAG).d("restore save ");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Entering and leaving use different MoveAnimation directions (4 and 3) with the same 250
        // ms duration.
        if (enter)
            return MoveAnimation.create(4, enter, DURATION);
        else
            return MoveAnimation.create(3, enter, DURATION);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Before API 23 only this Activity overload is called, so the listener is bound here; from
        // API 23 on the Context overload does it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (activity instanceof OnSettingFragmentListener) {
                mActivity = (OnSettingFragmentListener) activity;
            } else {
                throw new RuntimeException(activity.toString() + " must implement ABC_Listener");
            }
        }
    }
    //-----------------------in  activity ----------------------------------

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here with a ClassCastException.
        mActivity = (OnSettingFragmentListener) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears whatever items the host or earlier fragments added, so a setting screen shows no
        // inherited menu entries.
        menu.clear();
    }

    /**
     * The base only stores the latest device; subclasses redraw from it.
     */
    public void updateFragment(int widget_id, String action, WoDevice woDevice) {
        mWoDevice = woDevice;
    }

    private Toast mToast;

    /**
     * Returns early when the fragment is detached, because getActivity would then be null.
     */
    public void showMessage(String msg) {
        if (!isAdded()) {
            return;
        }
        // A null activity makes makeText throw, which is caught below so the message is dropped
        // instead of crashing.
        mToast = null;
        try {
            mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        mToast.setText(msg);
        mToast.show();
    }

    /**
     * Unlike the String overload this does not check isAdded and relies only on the caught
     * exception.
     */
    public void showMessage(int msg_id) {
        mToast = null;
        try {
            mToast = Toast.makeText(getActivity(), msg_id, Toast.LENGTH_LONG);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }

        mToast.setText(msg_id);
        mToast.show();
    }
}
