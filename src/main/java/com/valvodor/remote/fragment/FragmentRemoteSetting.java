package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.bean.HttpPostRemoteBean;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.ui.RenameDialogFragment;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;

/**
 * Settings screen for one stored remote: rename, delete, voice-assistant links and an optional
 * re-study entry, all driven by the "device" argument.
 */
public class FragmentRemoteSetting extends BaseFragment {

    private static final String TAG = "FragmentDeviceSetting";

    private AppCompatTextView devicealiastv;
    private ConstraintLayout alexaLayout;
    private ConstraintLayout googleHomeLayout;

    private WoDevice parentHub = null;
    ConstraintLayout deletebt;

    private ConstraintLayout devicealiasconlayout;
    private int mLang;

    private Guideline verticalguideline;
    ConstraintLayout remoteSetting;
    RemoteDeviceItem mSingleItemByID;
    private String deviceID;
    private View mEditRemoteSubLine;

    /**
     * Static, so it is shared by every instance and outlives them; set it before the view is
     * created or the re-study row stays hidden.
     */
    private static OnFragmentInteractionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() must be non-null; the fragment expects "language", "device" and
        // optionally "parentHub".
        mLang = getArguments().getInt("language");
        deviceID =getArguments().getString("device");
        parentHub = getArguments().getParcelable("parentHub");
        // Without a parent hub the type falls back to "WoLinkPlus", so the non-"WoLinkMini"
        // actions (1 and 2) are wired in onCreateView.
        if (null == parentHub) {
            parentHub = new WoDevice();
            parentHub.mDeviceType = "WoLinkPlus";
        }
        // Reads the local database on the calling thread; the result may be null, and the rename
        // and delete paths then dereference it without a check.
        mSingleItemByID = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().getSingleItemByID(deviceID);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AppCompatTextView title_device = getActivity().findViewById(R.id.toolbar_title);
            // The toolbar title belongs to the host activity, so any lookup failure is caught and
            // logged rather than crashing resume.
            if (null != mSingleItemByID){
                title_device.setText(mSingleItemByID.getDeviceName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_device_setting, container, false);
        deletebt = view.findViewById(R.id.device_delete_con_layout);
        devicealiasconlayout = view.findViewById(R.id.device_alias_con_layout);
        alexaLayout = view.findViewById(R.id.alexa_con_layout);
        googleHomeLayout = view.findViewById(R.id.google_home_con_layout);
        devicealiastv = view.findViewById(R.id.device_alias_tv);
        verticalguideline = view.findViewById(R.id.vertical_guideline);
        remoteSetting = view.findViewById(R.id.remote_setting_con_layout);
        mEditRemoteSubLine = view.findViewById(R.id.edit_remote_sub_line);

        devicealiasconlayout.setOnClickListener(v -> {
            String mDeviceType = getDeviceTypeName();
            String[] names = new String[]{
                    mDeviceType
            };
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            RenameDialogFragment fragment = RenameDialogFragment.newInstance(mSingleItemByID.getDeviceName(), names);
            fragment.show(ft, "fragment_edit_name");
            //自定义弹框
            fragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
                @Override
                public void confirm(String name) {
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(getActivity(), "Please enter an valid Name", Toast.LENGTH_SHORT).show();
                    } else {
                        // The item is changed in memory before the server call; on failure it
                        // keeps the new name and sn, and only the success path writes it to the
                        // database.
                        mSingleItemByID.setDeviceName(name);
                        mSingleItemByID.setSn(mSn);
                        rename(new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                            @Override
                            public void success(String method, WoDevice value) {
                                if (fragment != null) {
                                    fragment.dismiss();
                                }
                            }

                            @Override
                            public void fail(int code, int error) {
                                // Error 120 is shown inside the dialog, which stays open; rename()
                                // suppresses the toast for the same code, so the user sees one
                                // message.
                                if (fragment != null && error == 120) {
                                    fragment.showNameErrorTv();
                                }
                            }
                        });
                    }
                }

                @Override
                public void cancel() {

                }
            });
        });

        deletebt.setOnClickListener(v -> {
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).title(R.string.text_delete_remote)
                    .negativeText(R.string.str_cancel).positiveText(R.string.str_ok).onPositive((dialog1, which) -> deleteRemote())
                    .show();
        });
        // The re-study row and its divider appear only when a listener was registered through
        // setListener.
        if (listener == null) {
            remoteSetting.setVisibility(View.GONE);
            mEditRemoteSubLine.setVisibility(View.GONE);
        } else {
            remoteSetting.setVisibility(View.VISIBLE);
            mEditRemoteSubLine.setVisibility(View.VISIBLE);
        }

        remoteSetting.setOnClickListener(v -> {
            MaterialDialog dialog_study = new MaterialDialog.Builder(getActivity()).content(R.string.text_alert_study_status)
                    .positiveText(R.string.str_ok).negativeText(R.string.str_cancel).onPositive((dialog, which) -> {
                        // Action 0 with no payload goes to the shared listener, then this screen
                        // leaves the back stack.
                        listener.onFragmentInteraction(0, null);
                        getFragmentManager().popBackStack();
                    }).show();

        });

        // "WoLinkMini" hubs send actions 4 and 5 instead of 1 and 2 for the same Alexa and Google
        // Home rows.
        if(!parentHub.mDeviceType.equals("WoLinkMini")){
            alexaLayout.setOnClickListener(v -> mCallback.performAction(1, null));
            googleHomeLayout.setOnClickListener(v -> mCallback.performAction(2, null));
        } else {
            alexaLayout.setOnClickListener(v -> mCallback.performAction(4, null));
            googleHomeLayout.setOnClickListener(v -> mCallback.performAction(5, null));
        }

        return view;
    }


    /**
     * 获取设备类型
     */
    private String getDeviceTypeName() {
        String[] arrayDevice = getResources().getStringArray(R.array.strs_device);
        String s = arrayDevice[RemoteUtils.getResInt(mSingleItemByID.getDeviceType())];
        return s;
    }

    /**
     * Removes the row locally only after the hub reports success, then closes the whole activity;
     * on failure the row is kept and the error shown.
     */
    private void deleteRemote() {
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).content(R.string.text_loading)
                .progress(true, 0).build();
        dialog.show();
        mCallback.deleteRemote(mRemoteID, new BaseFragment.OnSendRemoteListener() {
            @Override
            public void onSuccess(byte[] result) {
                dialog.dismiss();
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().deleteRemoteDevice(mSingleItemByID);
                getActivity().finish();
            }

            @Override
            public void fail(int code, String error) {
                dialog.dismiss();
                showMessage("Error:" + error);
            }
        });
    }



    /**
     * 重命名
     *
     * @param resultCallback 服务器回调
     */
    final void rename(OnSettingFragmentListener.ResultCallback<WoDevice> resultCallback) {
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).content(R.string.text_loading)
                .progress(true, 0).build();
        dialog.show();
        HttpPostRemoteBean bean = new HttpPostRemoteBean(mSingleItemByID, mSingleItemByID.getDbVersion());
        mCallback.postRemote(bean, new BaseFragment.OnSendRemoteListener() {

            @Override
            public void onSuccess(byte[] result) {
                dialog.dismiss();
                if (resultCallback != null) {
                    resultCallback.success(null, null);
                }
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().updateRemoteDevice(mSingleItemByID);
            }

            @Override
            public void fail(int code, String error) {
                dialog.dismiss();
                if (resultCallback != null) {
                    // The same code is passed as both arguments, so callers comparing the second
                    // argument see the server code.
                    resultCallback.fail(code, code);
                }
                if (code != 120)
                    showMessage("Error:" + error);
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears inherited menu items so this screen shows none.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is consumed and does nothing here.
        if (item.getItemId() == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void setListener(OnFragmentInteractionListener mListener) {
        listener = mListener;
    }
}
