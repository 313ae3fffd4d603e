package com.weldaza.remote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldaza.remote.R;
import com.weldaza.remote.bean.HttpPostRemoteBean;
import com.weldaza.remote.deviceroom.RemoteDeviceItem;
import com.weldaza.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.weldaza.remote.ui.RenameDialogFragment;
import com.weldaza.remote.utils.RemoteUtils;

/**
 * Settings screen for one stored remote: rename, delete, and the Alexa and Google Home entries. It
 * loads the record by the "device" argument and goes through mCallback for the server calls before
 * it touches the local database.
 */
public class FragmentRemoteSetting extends BaseFragment {

    private static final String TAG = "FragmentDeviceSetting";
    private int mLang;

    private ConstraintLayout devicealiasconlayout, alexaLayout, googleHomeLayout;

    private Guideline verticalguideline;

    private String deviceID;

    ConstraintLayout deletebt;
    private AppCompatTextView devicealiastv;
    RemoteDeviceItem mSingleItemByID;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Both arguments are required. getArguments() is used without a null check, so creating
        // this fragment without a Bundle throws here.
        mLang = this.getArguments().getInt("language");
        deviceID = getArguments().getString("device");
        // This runs a synchronous DAO query on the lifecycle thread. If no row matches deviceID,
        // mSingleItemByID is null and the rename, delete and type-name paths will fail when they
        // dereference it.
        mSingleItemByID = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getContext()).useRemoteDeviceDao()
                .getSingleItemByID(deviceID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_setting, container, false);

        deletebt = view.findViewById(R.id.device_delete_con_layout);
        devicealiasconlayout = view.findViewById(R.id.device_alias_con_layout);
        alexaLayout = view.findViewById(R.id.alexa_con_layout);
        googleHomeLayout = view.findViewById(R.id.google_home_con_layout);
        devicealiastv = view.findViewById(R.id.device_alias_tv);
        verticalguideline = view.findViewById(R.id.vertical_guideline);


        // The enclosing fragment is captured once so the nested listener and the anonymous
        // callback can reach it without chaining qualified this expressions.
        FragmentRemoteSetting setting = FragmentRemoteSetting.this;
        devicealiasconlayout.setOnClickListener(v -> {
            // The rename dialog receives a one-element array holding the localized type name for
            // this device.
            String[] LongTextNameValue = {getDeviceTypeName()};
            FragmentTransaction fragmentTransaction = setting.getActivity().getSupportFragmentManager()
                    .beginTransaction();
            RenameDialogFragment renameDialogFragment = RenameDialogFragment.newInstance(
                    mSingleItemByID.getDeviceName(), LongTextNameValue);
            renameDialogFragment.show(fragmentTransaction, "fragment_edit_name");
            renameDialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
                @Override
                public void confirm(String name) {
                    // An empty or null name is rejected with a toast. The record is left untouched
                    // and no request is sent.
                    if (TextUtils.isEmpty(name)) {

                        Toast.makeText(setting.getActivity(),
                                "Please enter an valid Name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The in-memory record is changed before the request goes out. If the post
                    // fails, this object keeps the new name even though the database row is never
                    // updated.
                    mSingleItemByID.setDeviceName(name);
                    mSingleItemByID.setSn(mSn);
                    rename();
                }

                @Override
                public void cancel() {

                }

            });
        });

        deletebt.setOnClickListener(v -> {

            new MaterialDialog.Builder(setting.getActivity())
                    .title(R.string.text_delete_remote)
                    .content(R.string.text_confirm_statement)
                    .negativeText(R.string.str_cancel)
                    .positiveText(R.string.text_confirm)
                    .onPositive((dialog, which) -> {
                        setting.deleteRemote();
                    })
                    .show();
        });
        // action 1: Alexa setup
        alexaLayout.setOnClickListener(v -> {
            mCallback.performAction(1, null);
        });
        // action 2: Google Home setup
        googleHomeLayout.setOnClickListener(v -> {
            mCallback.performAction(2, null);
        });
        return view;
    }

    private String getDeviceTypeName() {
        // The device type is mapped through RemoteUtils.getResInt to an index into
        // R.array.strs_device. That index must stay within the array's length, or this throws
        // ArrayIndexOutOfBoundsException.
        return getResources().getStringArray(R.array.strs_device)[RemoteUtils.getResInt(mSingleItemByID.getDeviceType())];
    }

    /**
     * The remote is deleted on the server first. Only on success is the local row removed and the
     * activity closed; on failure the local row is kept and the error message is shown.
     */
    private void deleteRemote() {
        // This is an indeterminate loading dialog. Both callbacks dismiss it, so it is closed
        // whether the call succeeds or fails.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.text_loading)
                .progress(true, 0)
                .build();
        dialog.show();
        Context appContext = getContext().getApplicationContext();
        mCallback.deleteRemote(mRemoteID, new OnSendRemoteListener() {
            @Override
            public void onSuccess(byte[] result) {
                dialog.dismiss();
                // The local delete runs inside the success callback. It uses the application
                // context, and the activity is closed only if the fragment is still attached.
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(appContext).useRemoteDeviceDao().deleteRemoteDevice(mSingleItemByID);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void fail(int code, String msg) {
                dialog.dismiss();
                showMessage("Error:" + msg);
            }
        });
    }

    /**
     * The whole record, with its current db version, is posted to the server. The local row is
     * updated, and the screen closed, only after the server accepts it.
     */
    final void rename() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.text_loading)
                .progress(true, 0)
                .build();
        dialog.show();
        Context appContext = getContext().getApplicationContext();
        HttpPostRemoteBean postBean = new HttpPostRemoteBean(mSingleItemByID, mSingleItemByID.getDbVersion());
        mCallback.postRemote( postBean ,
                new OnSendRemoteListener() {
                    @Override
                    public void onSuccess(byte[] result) {
                        dialog.dismiss();
                        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(appContext).useRemoteDeviceDao().updateRemoteDevice(mSingleItemByID);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dialog.dismiss();
                        showMessage("Error:" + msg);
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
        // The menu is cleared so this screen shows no option items contributed by the host.
        menu.clear();
        return;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Home (up) is consumed here and has no further effect.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
