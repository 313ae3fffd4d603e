package com.valvodor.remote.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valvodor.remote.adapter.DiyRecyclerViewAdapter;
import com.valvodor.remote.bean.CUSTOM;
import com.valvodor.remote.bean.ETIR;
import com.valvodor.remote.bean.HttpPostRemoteBean;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceItem.KeyDetail;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.face.OnListItemInteractionListener;
import com.valvodor.remote.room.appDb.RoomAppDatabase;
import com.valvodor.remote.ui.RecyclerViewEmptySupport;
import com.valvodor.remote.ui.RenameDialogFragment;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.excutelog.https.GetQuestJson;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentWizardsDiySetting extends BaseFragment {


    private static final String TAG = "FragmentWizardsDiySetti";
    private List<RemoteDeviceItem.KeyDetail> mDeviceList = new ArrayList<>();
    private String userName;
    private String mSn;
    private String mHubType;
    private CUSTOM mMIR;
    RecyclerViewEmptySupport mRecyclerView;
    private AppCompatButton mSave_bt;
    MaterialDialog mAlertDialog;
    protected boolean mCustomizeFlag = false;
    protected boolean mLearningFlag = false;
    private String mHubAddress;
    WoDevice parentHub = null;
    private View view;
    RemoteDeviceItem mSingleItemByID;
    // while set, re-study and save stay disabled until the learnt code has been tested
    boolean mustTest = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mCustomizeFlag = getArguments().getBoolean("customizeFlag", false);
        mHubAddress = getArguments().getString("mHubAddress");
        parentHub = new WoDevice(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useWoDeviceDataDao().getWoBasicDevice(mHubAddress));
        userName = getArguments().getString("userName");
        mSn = getArguments().getString("mSn");
        mHubType = getArguments().getString("hubType");
        // With no hub type given, the hub is treated as WoLinkPlus, so the comparisons below never
        // see null.
        if(mHubType == null ){
            mHubType = "WoLinkPlus";
        }

        mMIR = (CUSTOM) ETIR.Builder(9);
        // Mini hubs get their own study layout. All other types share the default layout.
        if(mHubType .equals("WoLinkMini")){
            mAlertDialog = new MaterialDialog.Builder(getActivity())
            .cancelable(false).customView(R.layout.dialog_mini_study_view, false)
            .build();
        }else {
            mAlertDialog = new MaterialDialog.Builder(getActivity())
                    .cancelable(false).customView(R.layout.dialog_study_view, false)
                    .build();
        }


        String[] strs = getResources().getStringArray(R.array.strs_device);
        int resInt = RemoteUtils.getResInt(9);
        try {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(strs[resInt]);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // A new remote starts directly in learning mode. Otherwise the stored keys are loaded and
        // learning needs the reset menu.
        if(mCustomizeFlag){
            mLearningFlag = true;

        }else {
            //非新增
            //从数据库中获取旧的数据。
            mSingleItemByID = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().getSingleItemByID(mRemoteID);
            try {
                ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(mSingleItemByID.getDeviceName());
                // The list is the stored item's own key list, so edits here change that object
                // until it is saved.
                mDeviceList = mSingleItemByID.keyDetail;
                // A remote saved without keys starts with an empty, editable list.
                if(mDeviceList == null){
                    mDeviceList = new ArrayList<>();
                }
                Log.i(TAG, "list size:" + mDeviceList.size());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatTextView tv = (AppCompatTextView) getActivity().findViewById(R.id.toolbar_title);
        tv.setText(R.string.text_type_Customize);//"Customize
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        getActivity().setTitle(R.string.str_wizards);
        View view = inflater.inflate(R.layout.fragment_diy_setting, container, false);
        mRecyclerView = (RecyclerViewEmptySupport) view.findViewById(R.id.recycler);
        mSave_bt = (AppCompatButton)view.findViewById(R.id.save_bt);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // The adapter gets the same list instance, so every change to mDeviceList must be followed
        // by notifyDataSetChanged.
        DiyRecyclerViewAdapter diy_adapter = new DiyRecyclerViewAdapter(mDeviceList);
        mRecyclerView.setAdapter(diy_adapter);
        diy_adapter.setOnListener(new OnListItemInteractionListener<RemoteDeviceItem.KeyDetail>() {
            @Override
            public void onListItemUpdate(RemoteDeviceItem.KeyDetail item, int position) {

            }
            @Override
            public void onListItemDeleted(RemoteDeviceItem.KeyDetail item) {

            }
            @Override
            public void onListItemClick(RemoteDeviceItem.KeyDetail item, final int position) {
                // Outside learning mode, a tap sends the stored code. The key's own code type is
                // used, falling back to the remote's when the key has none.
                if(!mLearningFlag){
                    mRecyclerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);

                    String requestdata = GetQuestJson.RequestRemoteOthersJsonStringan(item.keyName,
                           mRemoteID,
                           mSingleItemByID.getParentHubMac(),
                           mSingleItemByID.getDeviceName(),
                           mSingleItemByID.getDeviceType());
                    Log.d("devlog", "requestdata"+requestdata);
                    mCallback.messageFromFragment(
                            Utils.timeCodeErrorSolution(parentHub, item.getByteCode(), item.codeType == null ? mSingleItemByID.codeType : item.codeType),
                            FragmentWizardsDiySetting.this, 9,
                            10,
                            null,
                            null, item.codeType == null ? mSingleItemByID.codeType :item.codeType,requestdata);

                    return;
                }
                // In learning mode, a tap opens the edit dialog for that key instead of sending
                // it.
                final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                        .customView(R.layout.dialog_diy_study_complete, false)
                        .autoDismiss(false)
                        .cancelable(false)
                        .canceledOnTouchOutside(true)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                mustTest = false;
                            }
                        })
                        .show();
                final KeyDetail keyDetail = getDeviceItemKeyDetailByKeyName(item.keyName);
                View viewdialog = dialog.getCustomView();
                View.OnTouchListener listener = new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        viewdialog.setFocusableInTouchMode(true);
                        viewdialog.setFocusable(true);
                        viewdialog.requestFocus();
                        return false;
                    }
                };
                viewdialog.setOnTouchListener(listener);
                final View re_study_btn = viewdialog.findViewById(R.id.re_study_tv);
                View cancelBtn = viewdialog.findViewById(R.id.cancel_iv);
                final AppCompatTextView cancelBtnCode = (AppCompatTextView)viewdialog.findViewById(R.id.cancel_tv);
                final AppCompatTextView name_error_tv = (AppCompatTextView) viewdialog.findViewById(R.id.name_error_tv);
                final View test_btn = viewdialog.findViewById(R.id.test_tv);
                final View save_btn = viewdialog.findViewById(R.id.save_tv);
                final AppCompatEditText keyNameText = (AppCompatEditText)viewdialog.findViewById(R.id.key_name_edit_text);
                // A key that is already stored offers delete in place of cancel.
                if(keyDetail != null){
                    cancelBtnCode.setText(R.string.delete);
                }
                String oldTextStr = item.keyName;
                keyNameText.setText(item.keyName);
                keyNameText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        try {
                            name_error_tv.setVisibility(View.GONE);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                cancelBtn.setOnClickListener(v -> dialog.dismiss());
                cancelBtnCode.setOnClickListener(v -> {
                    if(keyDetail != null){
                        removeKey(keyDetail.keyName);
                    }
                    dialog.dismiss();
                });
                save_btn.setOnClickListener(v -> {
                    if(TextUtils.isEmpty(keyNameText.getText().toString().trim())){
                        FragmentWizardsDiySetting.this.showMessage(R.string.text_alert_empty_name);
                        return;
                    }

                    // Same rule as the learning dialog: a name may match only the key being
                    // edited. The lookup uses the trimmed text, and the stored name is trimmed.
                    if(null != getDeviceItemKeyDetailByKeyName(keyNameText.getText().toString().trim()) &&(oldTextStr == null||(!oldTextStr.equals(keyNameText.getText().toString().trim())))){
                        try {
                            name_error_tv.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                        }
                        return;
                    }
                    dialog.dismiss();
                    bindCode2Key(oldTextStr,keyNameText.getText().toString().trim(),item.getByteCode());


                });
                re_study_btn.setOnClickListener(v -> {
                    dialog.dismiss();
                    sendStudyKey(oldTextStr, keyNameText.getText().toString().trim());
                });
                test_btn.setOnClickListener(v -> {
                    testCode(item.getByteCode());
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext())
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Confirming the test is the only step that clears mustTest
                                    // and re-enables the buttons.
                                    mustTest = false;
                                    updateMustTestStatus(re_study_btn);
                                    updateMustTestStatus(save_btn);
                                }
                            })
                            .setMessage(getString(R.string.text_confirm_test));
                    builder.show();
                    test_btn.requestFocus();
                });
                // Applied after the listeners are set, so an existing key opens with mustTest left
                // over from any earlier unconfirmed learn.
                updateMustTestStatus(re_study_btn);
                updateMustTestStatus(save_btn);
            }
            @Override
            public void onListItemLongClick(RemoteDeviceItem.KeyDetail item, int position) {

            }
        });
        mSave_bt.setOnClickListener(v -> {
            alertDIY();
        });
        // The save button shows only in learning mode, and enterStudy reveals it later.
        if(!mLearningFlag){
            mSave_bt.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * A view's enabled state always mirrors mustTest at the moment of the call. It must be called
     * again whenever mustTest changes.
     */
    final void updateMustTestStatus(final View view) {
        if (mustTest) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
        }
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
        // Clearing first prevents items from both menus piling up when invalidateOptionsMenu
        // rebuilds the menu.
        menu.clear();
        if(mLearningFlag){
            inflater.inflate(R.menu.menu_custom, menu);
        }else {
            inflater.inflate(R.menu.menu_edit, menu);
        }

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_add_button) {
            // A remote with no keys cannot be saved.
            if(mDeviceList.isEmpty()){
                FragmentWizardsDiySetting.this.showMessage(R.string.text_alert_empty_name);
                return false;
            }
            String[] strings = new String[1];
            strings[0] = "DIY";
            String remoteName ="";
            if(mSingleItemByID!= null){
                remoteName = mSingleItemByID.getDeviceName();
            }else{
                remoteName = "DIY";
            }
            final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

            final RenameDialogFragment renameDialogFragment = RenameDialogFragment.newInstance(remoteName, strings);
            renameDialogFragment.show(ft, "fragment_edit_name");
            renameDialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
                @Override
                public void confirm(final String name) {
                    Log.i(TAG, "name:"+ name);

                    if (TextUtils.isEmpty(name)) {
                        FragmentWizardsDiySetting.this.showMessage(R.string.text_alert_empty_name);
                        return;
                    }
                    // check duplicate name
                    List<RemoteDeviceItem> list = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().getItemsByNameAndRemoteType(9, name);
                    // Rejects the name only when editing and the match is a different remote. A
                    // brand-new remote skips this check.
                    if (list != null && list.size() >= 1 && mSingleItemByID != null && !list.get(0).remoteID.equals(mSingleItemByID.remoteID)) {
                        FragmentWizardsDiySetting.this.showMessage(R.string.text_name_existed);
                        return;
                    }

                    FragmentWizardsDiySetting.this.insertData(name, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                        @Override
                        public void success(String reqId, WoDevice response) {
                            // The rename dialog closes only on success, so the user can correct
                            // the name after a failure.
                            if (renameDialogFragment != null) {
                                renameDialogFragment.dismiss();
                            }
                        }

                        @Override
                        public void fail(int code, int err) {
                            if (renameDialogFragment != null) {
                                if (err == 120) {
                                    renameDialogFragment.showNameErrorTv();
                                }
                            }
                        }
                    });

                }

                @Override
                public void cancel() {

                }
            });
            return true;
        }else if(id == R.id.menu_reset){
            final MaterialDialog dialog =  new MaterialDialog.Builder(getActivity())
                    .content(R.string.text_alert_study_status)
                    .positiveText(R.string.str_ok)
                    .negativeText(R.string.str_cancel)
                    .onPositive((dialog1, which) -> enterStudy())
                    .show();

        }
        if(id == R.id.menu_setting){
            enterRemoteSettingActivity(parentHub);

        }


        return super.onOptionsItemSelected(item);
    }

    private void alertDIY(){
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_diy_learning_alert, false)
                .autoDismiss(false)
                .cancelable(false)
                .show();
        AppCompatTextView hint_tv = (AppCompatTextView)dialog.getView().findViewById(R.id.hint_id);
        // Mini hubs replace the hint with their own alert text.
        if(mHubType != null &&mHubType .equals("WoLinkMini")){
            hint_tv.setText(getResources().getString(R.string.text_mini_diy_alert));
        }

        View customDialog = dialog.getCustomView();
        View add_btn = customDialog.findViewById(R.id.confirm_tv);
        View cancel_btn = customDialog.findViewById(R.id.cancel_iv);

        add_btn.setOnClickListener(v -> {
            dialog.dismiss();
            FragmentWizardsDiySetting.this.addKey();
        });

        cancel_btn.setOnClickListener(v -> dialog.dismiss());
    }

    private void addKey() {
        try {
            sendStudyKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first key not yet learnt. It returns -1 when every key is learnt or
     * the list is empty.
     */
    private int checkIsAllKeyMatch(){
        for(KeyDetail keyDetail : mDeviceList){
            if(!keyDetail.isStudy()){
                return mDeviceList.indexOf(keyDetail);
            }
        }
        return -1;
    }



    /**
     * When an existing remote is being edited, its remoteID and codeType are kept so the save
     * replaces it. Otherwise a new ID is generated.
     */
    private void insertData(String name, final OnSettingFragmentListener.ResultCallback<WoDevice> resultCallback) {
        final MaterialDialog laodDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.text_loading)
                .progress(true, 0).build();
        laodDialog.show();

        RemoteDeviceItem item = new RemoteDeviceItem();
        String formatRemoteID = Utils.getFormatRemoteID();
        if(mSingleItemByID!=null){
            formatRemoteID = mSingleItemByID.remoteID;
            item.codeType = mSingleItemByID.codeType;
        }
        item.setRemoteID(formatRemoteID);
        item.setCreateTime(Utils.getFormatTime());
        item.setParentHubMac(mHubAddress);
        item.setDeviceType(9);
        item.setDeviceName(name);
        item.setUserName(userName);
        item.setSn(mSn);
        item.setMatchMethod(4);
        // The saved item holds the same list instance the adapter shows, not a copy.
        item.keyDetail = mDeviceList;
        // Without an inherited type, the remote defaults to "2", or "3" when the hub can send time
        // codes.
        if(item.codeType == null) {
            item.codeType = "2";
            if (Utils.canDeviceSendTimeCode(parentHub)) {
                item.codeType = "3";
            }
        }
        item.acType = "0";
        item.priority = "0";
        int dbVersion = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().getDbVersion();
        HttpPostRemoteBean httpPostRemoteBean = new HttpPostRemoteBean(item,dbVersion);
        mCallback.postRemote(httpPostRemoteBean, new OnSendRemoteListener() {
            public void onSuccess(byte[] code) {
                laodDialog.dismiss();
                if(resultCallback != null) {
                    resultCallback.success(null, null);
                }
                // The local database is written only after the server accepts the remote, so a
                // failed post leaves nothing stored.
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().insertRemoteDevice(item);
            }

            public void fail(int code, String result) {
                laodDialog.dismiss();
                if(resultCallback != null) {
                    resultCallback.fail(code, code);
                }
                // Error 120 gets no toast, because the caller shows the name error in the rename
                // dialog instead.
                if (code != 120) {
                    showMessage("Error:" + result);
                }
            }
        });
    }

    private void sendStudyKey(){
        sendStudyKey("");
    }

    /**
     * The argument becomes the edit-text name, and the old name is empty. Any later save therefore
     * appends a new key instead of renaming one.
     */
    private void sendStudyKey(String oldTextStr){
        sendStudyKey("",oldTextStr);
    }

    final void sendStudyKey(final String oldTextStr, final String editTextStr) {
        mAlertDialog.show();
        // The study request is a one-byte placeholder code. It is 0x30 on hubs that can send time
        // codes and 0 otherwise.
        byte[] defaultCode = new byte[]{0};
        if (Utils.canDeviceSendTimeCode(parentHub)) {
            defaultCode = new byte[]{0x30};
        }
        mCallback.messageFromFragment(defaultCode, FragmentWizardsDiySetting.this, 9, 9, null, new OnSendRemoteListener() {
            public void onSuccess(byte[] code) {
                mAlertDialog.dismiss();
                // The hub's reply carries its status at index 3, and only 0x01 counts as a
                // successful learn. Any other value goes to the failure dialog, so the reply must
                // be at least four bytes long.
                if (code[3] != 0x01) {
                    String errorString = String.format(getString(R.string.text_hub_learnt_fail), code[3]);
                    handleStudyError(errorString);
                    Log.e(TAG, "error:" + (int)code[3]);
                    return;
                }

                // Set before the result dialog is built so that the updateMustTestStatus calls at
                // the end disable re-study and save until the test is confirmed.
                mustTest = true;

                // The first four bytes are the reply header, and the learnt code is the rest. For
                // example, a 10-byte reply yields a 6-byte code starting at index 4.
                byte[] fineCode = Utils.subarray(code,4,code.length);

                final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                            .customView(R.layout.dialog_diy_study_complete, false)
                            .autoDismiss(false)
                            .cancelable(false)
                            .canceledOnTouchOutside(true)
                            .cancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    // Dismissing by touching outside drops the test requirement,
                                    // so the next dialog does not open with locked buttons.
                                    mustTest = false;
                                }
                            })
                            .show();
                View customView = dialog.getCustomView();

                View.OnTouchListener listener = new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        customView.setFocusable(true);
                        customView.setFocusableInTouchMode(true);
                        customView.requestFocus();
                        return false;
                    }
                };
                customView.setOnTouchListener(listener);

                final View re_study_btn = customView.findViewById(R.id.re_study_tv);

                View cancelBtn = customView.findViewById(R.id.cancel_iv);
                final AppCompatTextView cancelBtnCode = (AppCompatTextView)customView.findViewById(R.id.cancel_tv);
                final AppCompatTextView name_error_tv = (AppCompatTextView) customView.findViewById(R.id.name_error_tv);

                final View test_btn = customView.findViewById(R.id.test_tv);
                final View save_btn = customView.findViewById( R.id.save_tv);
                final AppCompatEditText keyNameText = (AppCompatEditText)customView.findViewById(R.id.key_name_edit_text);
                keyNameText.setText(editTextStr);
                keyNameText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        try {
                            name_error_tv.setVisibility(View.GONE);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                cancelBtn.setOnClickListener(v -> dialog.dismiss());
                cancelBtnCode.setOnClickListener(v -> {
                    dialog.dismiss();
                });
                save_btn.setOnClickListener(v -> {
                    if(TextUtils.isEmpty(keyNameText.getText().toString().trim())){
                        FragmentWizardsDiySetting.this.showMessage(R.string.text_alert_empty_name);
                        return;
                    }

                    // Rejects a name used by another key but lets the key keep its own old name.
                    // The lookup uses the trimmed text, as does the bind below that stores the
                    // name.
                    if(null != getDeviceItemKeyDetailByKeyName(keyNameText.getText().toString().trim()) &&(oldTextStr == null||(!oldTextStr.equals(keyNameText.getText().toString().trim())))){
                        try {
                            name_error_tv.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                        }
                        return;
                    }
                    dialog.dismiss();
                    bindCode2Key(oldTextStr,keyNameText.getText().toString().trim(), fineCode);
                });
                re_study_btn.setOnClickListener(v -> {
                    dialog.dismiss();
                    sendStudyKey(oldTextStr, keyNameText.getText().toString().trim());
                });
                test_btn.setOnClickListener(v -> {
                    test_btn.requestFocus();
                    testCode(fineCode);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext())
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mustTest = false;
                                    updateMustTestStatus(re_study_btn);
                                    updateMustTestStatus(save_btn);
                                }
                            })
                            .setMessage(getString(R.string.text_confirm_test));
                    builder.show();
                });

                updateMustTestStatus(re_study_btn);
                updateMustTestStatus(save_btn);
            }

            public void fail(int code, String result) {
                String errorString = getString(R.string.text_time_out);
                handleStudyError(errorString);
            }
        }, null,null);
    }

    /**
     * Dismisses the waiting dialog first so that it never stays under the failure dialog.
     */
    final void handleStudyError(String errorString) {
        mAlertDialog.dismiss();
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_diy_learning_fail, false)
                .autoDismiss(false)
                .cancelable(false)
                .show();
        AppCompatTextView hint_tv = (AppCompatTextView)dialog.getView().findViewById(R.id.hint_id);
        // This mini-hub hint is overwritten a few lines below by errorString, so the error text is
        // what stays visible.
        if(mHubType != null &&mHubType .equals("WoLinkMini")){
            hint_tv.setText(getResources().getString(R.string.text_mini_diy_alert));
        }
        View customView = dialog.getCustomView();

        final View re_study_btn = customView.findViewById(R.id.re_study_tv);
        View cancelBtn = customView.findViewById(R.id.cancel_iv);
        ((AppCompatTextView)customView.findViewById(R.id.hint_id)).setText(errorString);

        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        re_study_btn.setOnClickListener(v -> {
            dialog.dismiss();
            // Retrying from the failure dialog starts a fresh study with no name and no old key.
            sendStudyKey();
        });
    }



    /**
     * Binds by a single name: an existing key with that name is overwritten, otherwise a new key
     * is appended.
     */
    private void bindCode2Key(String keyName,byte[] code) {
        KeyDetail keyDetail = getDeviceItemKeyDetailByKeyName(keyName);
        if (keyDetail == null) {
            keyDetail = new KeyDetail();
            keyDetail.codeType = Utils.canDeviceSendTimeCode(parentHub) ? "3" : "1";
            keyDetail.keyType = "text";
            mDeviceList.add(keyDetail);
        }
        keyDetail.keyName = keyName;
        keyDetail.setStudy(true);
        keyDetail.setCode(code);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Looks up the key by its old name. If no key has that name, a new one is appended, so a
     * rename edits the key in place instead of duplicating it.
     */
    final void bindCode2Key(String oldTextStr, String editTextStr, byte[] code) {
        KeyDetail keyDetail = getDeviceItemKeyDetailByKeyName(oldTextStr);
        if (keyDetail == null) {
            keyDetail = new KeyDetail();
            // New keys take code type "3" when the hub can send time codes, otherwise "1". This
            // matches what testCode sends.
            keyDetail.codeType = Utils.canDeviceSendTimeCode(parentHub) ? "3" : "1";
            keyDetail.keyType = "text";
            mDeviceList.add(keyDetail);
        }
        keyDetail.keyName = editTextStr;
        keyDetail.setCode(code);
        keyDetail.setStudy(true);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Exact, case-sensitive match on keyName that returns the first hit, or null when no key has
     * the name.
     */
    final RemoteDeviceItem.KeyDetail getDeviceItemKeyDetailByKeyName(String keyName) {
        for (KeyDetail keyDetail : mDeviceList) {
            if (keyDetail.keyName.equals(keyName)) {
                return keyDetail;
            }
        }
        return null;
    }

    /**
     * When no key has this name, the lookup returns null and no key is removed.
     */
    final void removeKey(String keyName){
        mDeviceList.remove(getDeviceItemKeyDetailByKeyName(keyName));
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The code type comes from the hub's capability, not from the key, so a stored key and a
     * freshly learnt code are tested the same way.
     */
    final void testCode(byte[] code) {
        byte[] testCode = incomeCodeFormat(code);

        String codeType = Utils.canDeviceSendTimeCode(parentHub) ? "3" : "1";
        byte[] bytes =  Utils.timeCodeErrorSolution(parentHub, testCode, codeType);
        mCallback.messageFromFragment(bytes, FragmentWizardsDiySetting.this, 9, 10, null, null,null,null);
    }

    /**
     * Switching to learning mode rebuilds the menu to the custom layout and shows the save button.
     * It does not switch back.
     */
    public void enterStudy(){
        mLearningFlag = true;
        getActivity().invalidateOptionsMenu();
        mSave_bt.setVisibility(View.VISIBLE);
    }

    private byte[] incomeCodeFormat(byte[] result){
        return result;
    }

}
