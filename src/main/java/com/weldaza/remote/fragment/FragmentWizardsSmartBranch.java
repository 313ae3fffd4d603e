package com.weldaza.remote.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldaza.remote.R;
import com.weldaza.remote.bean.AIR;
import com.weldaza.remote.bean.ETIR;
import com.weldaza.remote.bean.HttpPostRemoteBean;
import com.weldaza.remote.deviceroom.RemoteDeviceItem;
import com.weldaza.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.weldaza.remote.face.IR;
import com.weldaza.remote.room.BasicRemoteItem;
import com.weldaza.remote.room.RoomAppDatabase;
import com.weldaza.remote.room.dao.EnBranchAllItemSqlQuery;
import com.weldaza.remote.utils.Utils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FragmentWizardsSmartBranch extends BaseFragment
        implements View.OnClickListener {

    private static final String TAG = "FragmentWizardsFour";
    private TextView mTextViewDir;
    private MaterialDialog mDialog = null;
    private List<BasicRemoteItem> mList;
    private TextView mTextName = null;
    private TextView mTextCount = null;
    private int mType;
    private String mName;
    private String mHubAddress;
    private String userName;
    private int mKey = 0;
    private int mTotal = 0;
    private int mCount = 1;
    private int mIndex = 0;
    private int mCommandDeviceType;
    private IR mIR = null;
    private String mSn;
    private int mGroupIndex;

    // 0: next scheme, 1: send the test key of the current scheme, 2: previous scheme
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // Once the last scheme has been tried, the counter goes back to 0 and
                        // nothing is sent; the index stays on the last scheme. The next "next"
                        // message then moves them to 1 and 0, so cycling restarts from the first
                        // scheme in the list.
                        if (mCount == mTotal) {
                            mCount = 0;
                            showMessage(R.string.text_alert_all_model_has_tried);
                        } else {
                            // Always true in this branch, so counter and index move forward
                            // together. mIndex stays equal to mCount - 1, for example count 3 of
                            // 12 uses list position 2.
                            if (mCount != mTotal) {
                                mCount++;
                                mIndex = mCount - 1;
                            }
                            mTextCount.setText("(" + mCount + "/" + mTotal + ")");
                            getActivity().setTitle(mName + "(" + mCount + "/" + mTotal + ")");
                            if (null != mDialog) {
                                String string = getResources().getString(R.string.str_other_set);
                                mDialog.setTitle(string + " " + mName + "(" + mCount + "/" + mTotal + ")");
                            }
                            // After the counter moves, the current scheme is tested at once, so
                            // each step of the wizard fires the device.
                            mHandler.sendEmptyMessage(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        // A key code of 0 means onCreateView set no test key for this type, so
                        // there is nothing to send.
                        if (mKey == 0) {
                            return;
                        }
                        // For type 1 the air-conditioner state is set to power on, mode 2 and
                        // temperature 25 before the test frame is built, so every scheme is tried
                        // with the same settings.
                        if (mType == 1) {
                            ((AIR) mIR).setPowerOn();
                            ((AIR) mIR).SetMode((byte) 2);
                            ((AIR) mIR).SetTemp((byte) 25);
                        }
                        // mList is filled by the asynchronous query in onCreateView. If the query
                        // has not delivered yet, the exception is caught below and nothing is
                        // sent.
                        byte[] b = mIR.getFormatData(mList.get(mIndex), mKey);
                        if (b == null) {
                            return;
                        }
                        // The last two arguments, 10 and null, are passed unchanged on every send
                        // from this fragment.
                        mCallback.messageFromFragment(b, FragmentWizardsSmartBranch.this, mCommandDeviceType, 10, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        // The counter never drops below 1, so going back from the first scheme
                        // resends that scheme.
                        if (mCount > 1) {
                            mCount--;
                            mIndex--;
                        }
                        mTextCount.setText("(" + mCount + "/" + mTotal + ")");
                        getActivity().setTitle(mName + "(" + mCount + "/" + mTotal + ")");
                        // Going back also resends the test key, as going forward does.
                        mHandler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        mType = bundle.getInt("type");
        mName = bundle.getString("name");
        userName = bundle.getString("userName");
        mHubAddress = bundle.getString("mHubAddress");
        mSn = bundle.getString("sn");
        Log.i(TAG, ";mHubAddress:" + mHubAddress);
    }

    @SuppressLint("CheckResult")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        ((Toolbar) getActivity().findViewById(R.id.toolbar)).setTitle(mName);
        View view = inflater.inflate(R.layout.fragment_wizards_smart_branch, container, false);
        mTextName = view.findViewById(R.id.text_name);
        mTextName.setText(mName);
        mTextCount = view.findViewById(R.id.text_count);
        TextView mText = view.findViewById(R.id.text_test);
        mText.setOnClickListener(this);
        // mIR depends only on mType, and mType must be read in onCreate first. Types 1 and 10 both
        // use key codes from this fragment, but only type 1 is treated as an air conditioner
        // elsewhere.
        mIR = ETIR.Builder(mType);
        // Sets the key code for the test button and its label for each type. Type 9 and any
        // unknown type keep mKey at 0, so the handler sends nothing for them.
        switch (mType) {
            case 1:
                mKey = 1;
                mText.setText(R.string.str_other_power);
                break;
            case 2:
                mKey = 11;
                mText.setText(R.string.str_other_power);
                break;
            case 3:
                mKey = 1;
                mText.setText(R.string.str_other_power);
                break;
            case 4:
                mKey = 1;
                mText.setText(R.string.str_other_await);
                break;
            case 5:
                mKey = 11;
                mText.setText(R.string.str_other_power);
                break;
            case 6:
                mKey = 1;
                mText.setText(R.string.str_other_power);
                break;
            case 7:
                mKey = 1;
                mText.setText(R.string.str_other_power_on);
                break;
            case 8:
                mKey = 1;
                mText.setText(R.string.str_other_photo);
                break;
            case 10:
                mKey = 3;
                mText.setText(R.string.str_other_power);
                break;
            case 11:
                mKey = 11;
                mText.setText(R.string.str_other_power);
                break;
            case 12:
                mKey = 1;
                mText.setText(R.string.str_other_power);
                break;
            case 13:
                mKey = 1;
                mText.setText(R.string.str_other_power_on);
                break;
            case 14:
                mKey = 1;
                mText.setText(R.string.str_other_power_on);
                break;
        }
        // getTableName is called here for its side effect as well: it sets mCommandDeviceType,
        // which every later send uses.
        RoomAppDatabase.getAppDatabase(getContext()).useRawDao().rawRxQuery(new EnBranchAllItemSqlQuery(getTableName(), mName))
                .flatMap((io.reactivex.functions.Function<List<BasicRemoteItem>, Flowable<List<BasicRemoteItem>>>) list -> Flowable.fromIterable(list).toList().toFlowable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The subscriber assumes at least one row. list.get(0) throws on an empty
                    // result, and mList and mTotal then stay unset.
                    Log.i(TAG, "size:" + list.size());
                    Log.i(TAG, "first:" + list.get(0).toString());
                    this.mList = list;
                    mTotal = list.size();
                    // mCount starts at 1, so the first display is "(1/N)" before the user steps
                    // through anything.
                    mTextCount.setText("(" + mCount + "/" + mTotal + ")");
                }, e -> Log.i(TAG, "error:" + e.getMessage()), () -> Log.i(TAG, "finish"));
        return view;
    }

    /**
     * Maps mType to the scheme table name and sets mCommandDeviceType as a side effect. Type 4
     * shares command type 3 with type 3. Any unmapped type falls back to the TV table and command
     * type 2.
     */
    public String getTableName() {
        String result;
        switch (mType) {
            case 1:
                result = "ARC_TABLE";
                mCommandDeviceType = 1;
                break;
            case 2:
                result = "TV_TABLE";
                mCommandDeviceType = 2;
                break;
            case 3:
                result = "IPTV_TABLE";
                mCommandDeviceType = 3;
                break;
            case 4:
                result = "TVBOX_TABLE";
                mCommandDeviceType = 3;
                break;
            case 5:
                result = "DVD_TABLE";
                mCommandDeviceType = 5;
                break;
            case 6:
                result = "FAN_TABLE";
                mCommandDeviceType = 6;
                break;
            case 7:
                result = "PJT_TABLE";
                mCommandDeviceType = 7;
                break;
            case 8:
                result = "SLR_TABLE";
                mCommandDeviceType = 8;
                break;
            case 10:
                result = "AIR_TABLE";
                mCommandDeviceType = 10;
                break;
            case 11:
                result = "ADO_TABLE";
                mCommandDeviceType = 11;
                break;
            case 12:
                result = "WATER_TABLE";
                mCommandDeviceType = 12;
                break;
            case 13:
                result = "Sweeper_TABLE";
                mCommandDeviceType = 13;
                break;
            case 14:
                result = "Light_TABLE";
                mCommandDeviceType = 14;
                break;
            default:
                result = "TV_TABLE";
                mCommandDeviceType = 2;
                break;
        }
        return result;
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The menu is cleared so this wizard shows no options items.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("Home", "Home");
        switch (item.getItemId()) {
            // Home is consumed here and does nothing, so the activity does not handle it.
            case android.R.id.home:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onClick(View v) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int key;
        switch (v.getId()) {
            // The up, down and again buttons only post handler messages. They return early and
            // skip the direct send below.
            case R.id.text_up:
                mHandler.sendEmptyMessage(2);
                return;
            case R.id.text_down:
                mHandler.sendEmptyMessage(0);
                return;
            case R.id.text_again:
                mHandler.sendEmptyMessage(1);
                return;
            // Each panel button maps to a key code for the scheme currently selected. The same
            // code can mean different keys for different device types.
            case R.id.up_down_tv:
                key = 9;
                break;
            case R.id.text_air_tempadd:
                key = 11;
                break;
            case R.id.text_air_tempsub:
                key = 13;
                break;
            // This matches the handler's test-key path: the same air-conditioner state is set
            // before power key 1 is sent.
            case R.id.text_air_power:
                ((AIR) mIR).setPowerOn();
                ((AIR) mIR).SetMode((byte) 2);
                ((AIR) mIR).SetTemp((byte) 25);
                key = 1;
                break;
            case R.id.text_tv_mute:
                key = 13;
                break;
            case R.id.text_tv_voladd:
                key = 9;
                break;
            case R.id.text_tv_volsub:
                key = 1;
                break;
            case R.id.text_tv_power:
                key = 11;
                break;
            case R.id.text_iptv_volsub:
                key = 7;
                break;
            case R.id.text_iptv_voladd:
                key = 5;
                break;
            case R.id.text_iptv_mute:
                key = 3;
                break;
            case R.id.text_iptv_power:
                key = 1;
                break;
            case R.id.text_stb_volsub:
                key = 39;
                break;
            case R.id.text_stb_voladd:
                key = 37;
                break;
            case R.id.text_stb_power:
                key = 1;
                break;
            case R.id.text_stb_guide:
                key = 21;
                break;
            case R.id.text_dvd_mute:
                key = 13;
                break;
            case R.id.text_dvd_menu:
                key = 35;
                break;
            case R.id.text_dvd_play:
                key = 17;
                break;
            case R.id.text_pjt_voladd:
                key = 33;
                break;
            case R.id.text_pjt_computer:
                key = 5;
                break;
            case R.id.text_pjt_volsub:
                key = 35;
                break;
            case R.id.text_fans_wind_rate:
                key = 37;
                break;
            case R.id.text_fans_wind_speed:
                key = 3;
                break;
            case R.id.text_fans_timer:
                key = 9;
                break;
            case R.id.text_dc_photo:
                key = 1;
                break;
            case R.id.text_ap_speed:
                key = 5;
                break;
            case R.id.text_ap_power:
                key = 3;
                break;
            case R.id.text_ap_mode:
                key = 7;
                break;
            case R.id.text_audio_play:
                key = 21;
                break;
            case R.id.text_audio_volumein:
                key = 13;
                break;
            case R.id.text_audio_ok:
                key = 5;
                break;
            case R.id.text_hw_ok:
                key = 11;
                break;
            case R.id.text_hw_tempadd:
                key = 5;
                break;
            case R.id.text_hw_set:
                key = 3;
                break;
            case R.id.text_robot_ok:
                key = 13;
                break;
            case R.id.text_robot_up:
                key = 5;
                break;
            case R.id.text_robot_down:
                key = 7;
                break;
            case R.id.text_light_brightness_add:
                key = 5;
                break;
            case R.id.text_light_brightness_sub:
                key = 7;
                break;
            case R.id.text_light_on:
                key = 1;
                break;
            // The test button sends the current scheme's test key and opens the panel. The send is
            // only posted, so it runs after the dialog is built. With no schemes loaded (the query
            // failed or found no rows) there is nothing to send or save, so the panel stays shut.
            case R.id.text_test:
                if (mList == null) {
                    showMessage("Error: no scheme for " + mName);
                    return;
                }
                mHandler.sendEmptyMessage(1);
                showPanelDialog();
                return;
            default:
                return;
        }
        // Panel keys go to the same scheme index that the wizard is stepping through.
        try {
            byte[] b = mIR.getFormatData(mList.get(mIndex), key);
            if (b == null) {
                return;
            }
            mCallback.messageFromFragment(b, FragmentWizardsSmartBranch.this, mCommandDeviceType, 10, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one wizard dialog exists at a time. An open one is cancelled before it is replaced.
     */
    private void showPanelDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        View view = null;
        // Types 1 to 8 and 10 to 14 each have their own panel layout. For any other type, view
        // stays null.
        switch (mType) {
            case 1:
                view = inflater.inflate(R.layout.fragment_wizards_four_air, null);
                Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Clockopia.ttf");
                AppCompatImageView powerImage = view.findViewById(R.id.text_air_power);
                powerImage.setOnClickListener(this);
                TextView mTextViewTempAdd = view.findViewById(R.id.text_air_tempadd);
                mTextViewTempAdd.setOnClickListener(this);
                TextView mTextViewTempSub = view.findViewById(R.id.text_air_tempsub);
                mTextViewTempSub.setOnClickListener(this);
                TextView mp = view.findViewById(R.id.up_down_tv);
                mp.setOnClickListener(this);
                break;
            case 2:
                view = inflater.inflate(R.layout.fragment_wizards_four_tv, null);
                TextView mTextViewMute = view.findViewById(R.id.text_tv_mute);
                mTextViewMute.setOnClickListener(this);
                TextView mTextViewTVAdd = view.findViewById(R.id.text_tv_voladd);
                mTextViewTVAdd.setOnClickListener(this);
                TextView mTextViewTVSub = view.findViewById(R.id.text_tv_volsub);
                mTextViewTVSub.setOnClickListener(this);
                AppCompatImageView mp_tv = view.findViewById(R.id.text_tv_power);
                mp_tv.setOnClickListener(this);
                break;
            case 5:
                view = inflater.inflate(R.layout.fragment_wizards_four_dvd, null);
                TextView mTextViewDVDMenu = view.findViewById(R.id.text_dvd_menu);
                mTextViewDVDMenu.setOnClickListener(this);
                TextView mTextViewDVDMute = view.findViewById(R.id.text_dvd_mute);
                mTextViewDVDMute.setOnClickListener(this);
                TextView mTextViewDVDPlay = view.findViewById(R.id.text_dvd_play);
                mTextViewDVDPlay.setOnClickListener(this);
                break;
            case 4:
                view = inflater.inflate(R.layout.fragment_wizards_four_stb, null);
                TextView mTextViewStbGuide = view.findViewById(R.id.text_stb_guide);
                mTextViewStbGuide.setOnClickListener(this);
                TextView mTextViewStbAdd = view.findViewById(R.id.text_stb_voladd);
                mTextViewStbAdd.setOnClickListener(this);
                TextView mTextViewStbSub = view.findViewById(R.id.text_stb_volsub);
                mTextViewStbSub.setOnClickListener(this);
                AppCompatImageView mp_stb = view.findViewById(R.id.text_stb_power);
                mp_stb.setOnClickListener(this);
                break;
            case 3:
                view = inflater.inflate(R.layout.fragment_wizards_four_iptv, null);
                TextView mTextViewIPTVAdd = view.findViewById(R.id.text_iptv_voladd);
                mTextViewIPTVAdd.setOnClickListener(this);
                TextView mTextViewIPTVMute = view.findViewById(R.id.text_iptv_mute);
                mTextViewIPTVMute.setOnClickListener(this);
                TextView mTextViewIPTVSub = view.findViewById(R.id.text_iptv_volsub);
                mTextViewIPTVSub.setOnClickListener(this);
                AppCompatImageView mp_iptv = view.findViewById(R.id.text_iptv_power);
                mp_iptv.setOnClickListener(this);
                break;
            case 11:
                view = inflater.inflate(R.layout.fragment_wizards_four_audio, null);
                TextView mTextViwAdoPlay = view.findViewById(R.id.text_audio_play);
                mTextViwAdoPlay.setOnClickListener(this);
                TextView mTextViwAdoVolumeIn = view.findViewById(R.id.text_audio_volumein);
                mTextViwAdoVolumeIn.setOnClickListener(this);
                TextView mTextViwAdoOk = view.findViewById(R.id.text_audio_ok);
                mTextViwAdoOk.setOnClickListener(this);
                break;
            case 6:
                view = inflater.inflate(R.layout.fragment_wizards_four_fans, null);
                TextView mTextViewFansWindRate = view.findViewById(R.id.text_fans_wind_rate);
                mTextViewFansWindRate.setOnClickListener(this);
                TextView mTextViewFansWindSpeed = view.findViewById(R.id.text_fans_wind_speed);
                mTextViewFansWindSpeed.setOnClickListener(this);
                TextView mTextViewFansTimer = view.findViewById(R.id.text_fans_timer);
                mTextViewFansTimer.setOnClickListener(this);
                break;
            case 7:
                view = inflater.inflate(R.layout.fragment_wizards_four_pjt, null);
                TextView mTextViewPJTAdd = view.findViewById(R.id.text_pjt_voladd);
                mTextViewPJTAdd.setOnClickListener(this);
                TextView mTextViewPJTMute = view.findViewById(R.id.text_pjt_computer);
                mTextViewPJTMute.setOnClickListener(this);
                TextView mTextViewPJTSub = view.findViewById(R.id.text_pjt_volsub);
                mTextViewPJTSub.setOnClickListener(this);
                break;
            case 8:
                view = inflater.inflate(R.layout.fragment_wizards_four_dc, null);
                TextView mTextViewDcPhoto = view.findViewById(R.id.text_dc_photo);
                mTextViewDcPhoto.setOnClickListener(this);
                break;
            case 10:
                view = inflater.inflate(R.layout.fragment_wizards_four_ap, null);
                TextView mTextViewApSpeed = view.findViewById(R.id.text_ap_speed);
                mTextViewApSpeed.setOnClickListener(this);
                TextView mTextViewApPower = view.findViewById(R.id.text_ap_power);
                mTextViewApPower.setOnClickListener(this);
                TextView mTextViewApMode = view.findViewById(R.id.text_ap_mode);
                mTextViewApMode.setOnClickListener(this);
                break;
            case 12:
                view = inflater.inflate(R.layout.fragment_wizards_four_hw, null);
                TextView mTextViewHwOk = view.findViewById(R.id.text_hw_ok);
                mTextViewHwOk.setOnClickListener(this);
                TextView mTextViewHwAdd = view.findViewById(R.id.text_hw_tempadd);
                mTextViewHwAdd.setOnClickListener(this);
                TextView mTextViewHwSet = view.findViewById(R.id.text_hw_set);
                mTextViewHwSet.setOnClickListener(this);
                break;
            case 13:
                view = inflater.inflate(R.layout.fragment_wizards_four_robot, null);
                TextView mTextViewRobotOk = view.findViewById(R.id.text_robot_ok);
                mTextViewRobotOk.setOnClickListener(this);
                TextView mTextViewRobotUp = view.findViewById(R.id.text_robot_up);
                mTextViewRobotUp.setOnClickListener(this);
                TextView mTextViewRobotDown = view.findViewById(R.id.text_robot_down);
                mTextViewRobotDown.setOnClickListener(this);
                break;
            case 14:
                view = inflater.inflate(R.layout.fragment_wizards_four_light, null);
                TextView mTextViewLightAdd = view.findViewById(R.id.text_light_brightness_add);
                mTextViewLightAdd.setOnClickListener(this);
                TextView mTextViewLightSub = view.findViewById(R.id.text_light_brightness_sub);
                mTextViewLightSub.setOnClickListener(this);
                TextView mTextViewLightOn = view.findViewById(R.id.text_light_on);
                mTextViewLightOn.setOnClickListener(this);
                break;
        }
        mDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.str_other_set)
                .autoDismiss(false)
                .customView(view, true)
                .neutralText(R.string.str_next_scheme)
                .onNeutral((dialog, which) -> mHandler.sendEmptyMessage(0))
                .negativeText(R.string.str_cancel)
                .onNegative((dialog, which) -> dialog.dismiss())
                .positiveText(R.string.str_four_yes)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    addDevice(inflater);
                })
                .show();
    }

    private void addDevice(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_set_name, null);
        final EditText name = view.findViewById(R.id.edit_name);
        // The suggested name is the type name cut to at most 10 characters. For example, a
        // 14-character name keeps its first 10.
        int len = mName.length() <= 10 ? mName.length() : 10;
        name.setText(mName.substring(0, len));

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        mDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.str_dialog_set_name_title)
                .customView(view, true)
                .positiveText(R.string.str_ok)
                .onPositive((dialog, which) -> {
                    String input = name.getText().toString();
                    // An empty name keeps the dialog open with a warning. This builder uses the
                    // default auto-dismiss, however.
                    if (TextUtils.isEmpty(input)) {
                        showMessage(R.string.text_alert_empty_name);
                        return;
                    }
                    // A name must be unique within its remote type. Any existing row with the same
                    // type and name blocks the save.
                    List<RemoteDeviceItem> items = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getContext())
                            .useRemoteDeviceDao().getItemsByNameAndRemoteType(mType, input);
                    if (items != null && items.size() >= 1) {
                        showMessage(R.string.text_alter_same_name);
                    } else {
                        uploadAndSaveItem(input);
                    }
                })
                .show();
    }

    /**
     * Builds the device record from the accepted scheme, posts it, and stores it locally only
     * after the post succeeds.
     */
    private void uploadAndSaveItem(String name) {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.text_loading)
                .progress(true, 0)
                .build();
        dialog.show();
        // The record is built from mList at mIndex, which is the scheme that was on screen when
        // the user confirmed.
        RemoteDeviceItem item = new RemoteDeviceItem(mList.get(mIndex));
        item.setCreateTime(Utils.getFormatTime());
        item.setParentHubMac(mHubAddress);
        item.setDeviceType(mType);
        item.setUserName(userName);
        item.setSn(mSn);
        item.setDeviceName(name);
        // Match method 0 is set for devices added through this wizard.
        item.setMatchMethod(0);
        RoomAppDatabase remoteDatabase = RoomAppDatabase.getAppDatabase(getContext());
        // The current scheme database version is sent with the record.
        int version = remoteDatabase.useRawDao().getDbVersion();
        HttpPostRemoteBean postRemoteBean = new HttpPostRemoteBean(item, version);
        mCallback.postRemote(postRemoteBean, new OnSendRemoteListener() {
            @Override
            public void onSuccess(byte[] data) {
                dialog.dismiss();
                // The local insert happens only on success, so a failed post leaves no device row
                // behind.
                RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getContext())
                        .useRemoteDeviceDao().insertRemoteDevice(item);
                // On success the whole activity closes, which ends the wizard.
                getActivity().finish();
            }

            @Override
            public void fail(int error, String msg) {
                dialog.dismiss();
                // On failure the progress dialog closes and the message is shown. The user stays
                // in the wizard and can retry.
                showMessage("Error:" + msg);
            }
        });
    }
}
