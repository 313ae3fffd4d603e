package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvodor.remote.bean.AIR;
import com.valvodor.remote.deviceroom.ExecuteRecordItem;
import com.valvodor.remote.deviceroom.RemoteAirItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.excutelog.https.GetQuestJson;
import com.valvodor.switchbot.excutelog.https.HttpClient;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Air-conditioner remote screen: loads the last known state (server first, local Room row as
 * fallback), draws mode/fan/direction/power highlights from mIR cast to AIR, and on each button
 * press sends an IR code through the hub, then posts the new state to the server.
 */
public class FragmentAIR extends BaseRemoteFragment {
    private static final String TAG = "FragmentAIR";
    private int mIndexOfUnit;
    private RemoteAirItem remoteAirItem;
    @BindView(R.id.temp_tv)
    AppCompatTextView mTempTv;
    @BindView(R.id.state_auto_tv)
    AppCompatTextView mStateAutoTv;
    @BindView(R.id.state_cool_tv)
    AppCompatTextView mStateCoolTv;
    @BindView(R.id.state_wind_tv)
    AppCompatTextView mStateWindTv;
    @BindView(R.id.state_dry_tv)
    AppCompatTextView mStateDryTv;
    @BindView(R.id.state_hot_tv)
    AppCompatTextView mStateHotTv;
    @BindView(R.id.mode_group)
    LinearLayout mModeGroup;
    @BindView(R.id.mode_click_tv)
    AppCompatTextView mModeClickTv;
    @BindView(R.id.wind_auto_tv)
    AppCompatTextView mWindAutoTv;
    @BindView(R.id.wind_left_rihgt_tv)
    AppCompatTextView mWindLeftRihgtTv;
    @BindView(R.id.wind_up_down_tv)
    AppCompatTextView mWindUpDownTv;
    @BindView(R.id.wind_group)
    LinearLayout mWindGroup;
    @BindView(R.id.wind_click_tv)
    AppCompatTextView mWindClickTv;
    @BindView(R.id.rate_auto_tv)
    AppCompatTextView mRateAutoTv;
    @BindView(R.id.rate_large)
    AppCompatTextView mRateLarge;
    @BindView(R.id.rate_middle)
    AppCompatTextView mRateMiddle;
    @BindView(R.id.rate_small)
    AppCompatTextView mRateSmall;
    @BindView(R.id.rate_group)
    LinearLayout mRateGroup;
    @BindView(R.id.rate_click_tv)
    AppCompatTextView mRateClickTv;
    @BindView(R.id.power_on_tv)
    AppCompatTextView mPowerOnTv;
    @BindView(R.id.power_off_tv)
    AppCompatTextView mPowerOffTv;
    @BindView(R.id.center_tv)
    AppCompatTextView mCenterTv;
    @BindView(R.id.left_right_tv)
    AppCompatImageView mLeftRightTv;
    @BindView(R.id.text_air_down)
    AppCompatImageView mTextAirDown;
    @BindView(R.id.text_air_up)
    AppCompatImageView mTextAirUp;
    @BindView(R.id.up_down_tv)
    AppCompatImageView mUpDownTv;
    @BindView(R.id.power_iv)
    AppCompatImageView mPowerIv;
    private int mWindDirection = 1;
    private int itemNull=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIndexOfUnit = (Integer) SPUtils.get(getActivity(), "unit_temperature", 0);
    }
    private long timeStamp=0;
    private void getAirStatus() {
        if (mRemoteItem==null) {
            mRemoteItem = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().getSingleItemByID(mRemoteID);
        }
            // Looked up on every call; a missing row is replaced by a blank item and flagged
            // through itemNull so a blank state is not pushed into mIR on failure paths.
            remoteAirItem = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteAirDao().getSingleItemByParentId(mRemoteID);
        if (remoteAirItem==null) {
            itemNull=1;
            remoteAirItem=new RemoteAirItem();
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(mRemoteID);
            jsonObject.put("items", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtils.getDeviceStatus(jsonObject.toString(), new HttpCallBack<JSONObject>() {
            @Override
            public void start() {

            }
            @Override
            public void fail(int code, String msg, Throwable error) {
                // A blank RemoteAirItem is never applied here, so mIR keeps whatever it already
                // held.
                if (itemNull==0) {
                    ((AIR)mIR).setStatus(remoteAirItem);
                }
                if (getActivity()!=null)
                {
                    getActivity().runOnUiThread(() ->
                            updateView()
                    );
                }
            }
            @Override
            public void success(JSONObject body) {
                try {
                    if (body.has("items")) {
                        JSONArray jsonArray = body.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            if (object.has("deviceID")&&object.getString("deviceID").equals(mRemoteID)) {
                                if (object.has("updateTime")) {
                                    // server status is older than the last locally sent state
                                    if (timeStamp>object.getLong("updateTime")) break;
                                    // Remembered so that the next fetch can be compared against
                                    // it; onSuccess below also sets it to the local clock after a
                                    // send.
                                    timeStamp=object.getLong("updateTime");
                                }
                                if (object.has("status")) {
                                    JSONObject object1 = object.getJSONObject("status");
                                    if (object1.has("temperature")) {
                                        remoteAirItem.setTemperature(object1.getInt("temperature"));
                                    }
                                    if (object1.has("mode")) {
                                        remoteAirItem.setMode(object1.getInt("mode"));
                                    }
                                    if (object1.has("power")) {
                                        remoteAirItem.setPower(object1.getInt("power"));
                                    }
                                    if (object1.has("fanSpeed")) {
                                        remoteAirItem.setRate(object1.getInt("fanSpeed"));
                                    }
                                }
                                ((AIR) mIR).setStatus(remoteAirItem);
                                // Returning inside try still runs finally, so the view is
                                // refreshed on this path too.
                                return;
                            }
                        }
                    }
                    if (itemNull==0) {
                        ((AIR)mIR).setStatus(remoteAirItem);
                    }
                } catch (Exception e) {
                    // Same guard as the fail path: a parse error falls back to the stored row only
                    // when one existed.
                    if (itemNull==0) {
                        ((AIR)mIR).setStatus(remoteAirItem);
                    }
                    e.printStackTrace();
                } finally {
                    if (getActivity()!=null)
                    {
                        getActivity().runOnUiThread(() -> {
                            updateView();
                        });
                    }

                }
            }
        });
    }

    private void updateView() {
        // The HTTP callback can finish after the user has left the screen; touching the bound
        // views then would act on a dead activity.
        if (getActivity()==null||getActivity().isFinishing() || getActivity().isDestroyed() ||
                isDetached() || isHidden() || isRemoving()) {
            return ;
        }
        mTempTv.setText(((AIR) mIR).showTempByTemperatrue(getActivity(), mIndexOfUnit));
        setModeState();
        setWindDirectionState();
        setWindRateState();
        // Runs after setModeState and setWindRateState so that, with power off, it overrides their
        // highlights and clears the temperature.
        updateStem();
        mPowerOffTv.setActivated(true);
        mPowerOnTv.setActivated(true);
        mModeClickTv.setActivated(true);
        mRateClickTv.setActivated(true);
        mTextAirDown.setActivated(true);
        mTextAirUp.setActivated(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = onBindView(inflater, container, R.layout.fragment_air);
        // The request is asynchronous; the view is returned at once and filled in when the
        // callback posts updateView.
        getAirStatus();
        return view;
    }

    private void setModeState() {
        byte mode = ((AIR) mIR).GetMode();
        mStateWindTv
                .setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateAutoTv
                .setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateCoolTv
                .setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateHotTv
                .setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mStateDryTv
                .setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        // Mode 1 auto, 2 cool, 3 dry, 4 fan, 5 heat; any other value leaves every label
        // unhighlighted after the reset above.
        if (mode == 1) {
            mStateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 2) {
            mStateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 3) {
            mStateDryTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 4) {
            mStateWindTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == 5) {
            mStateHotTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
    }

    private void setWindDirectionState() {
        mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindLeftRihgtTv
                .setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        // Auto swing takes priority; the fixed direction is shown only when it is off.
        if (((AIR) mIR).GetAutoWindDir() == 1) {
            mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        } else {
            byte direction = ((AIR) mIR).GetWindDir();
            switch (direction) {
                case 0x01:
                    mWindUpDownTv
                            .setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                    break;
                case 0x02:
                    mWindLeftRihgtTv
                            .setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                    break;
                // Direction 3 highlights the same up/down label as direction 1.
                case 0x03:
                    mWindUpDownTv
                            .setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                    break;
                default:
                    break;
            }
        }
    }

    private void setWindRateState() {
        mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        byte rate = ((AIR) mIR).GetWindRate();
        // Rate 1 is auto, then 2 to 4 go small to large; other values leave nothing highlighted.
        switch (rate) {
            case 0x01:
                mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 0x02:
                mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 0x03:
                mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case 0x04:
                mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            default:
                break;
        }
    }

    private void updateStem() {
        if (((AIR) mIR).GetPower() == 1) {

            // The temperature is shown only in auto, cool and heat modes (1, 2, 5), and blank in
            // dry or fan mode.
            if (((AIR) mIR).GetMode() == 1 || ((AIR) mIR).GetMode() == 2 || ((AIR) mIR).GetMode() == 5)
            {
                mTempTv.setText(((AIR) mIR).showTempByTemperatrue(getActivity(), mIndexOfUnit));
            }else {
                mTempTv.setText("");
            }
        } else {
            mTempTv.setText("");
            mRateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mRateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mWindUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mWindLeftRihgtTv
                    .setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mWindAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateWindTv
                    .setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateCoolTv
                    .setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateAutoTv
                    .setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateHotTv
                    .setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            mStateDryTv
                    .setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the current AIR state keyed by remote ID so the next visit can fall back to it
        // when the server fetch fails.
        if (mRemoteItem!=null&&mRemoteItem.getRemoteID()!=null) {
            remoteAirItem.setData((AIR) mIR,mRemoteItem.getRemoteID());
            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteAirDao().insertRemoteAir(remoteAirItem);
        }
    }

    @OnClick({2131363247, 2131363245, 2131363046, 2131363284, 2131362882, 2131364046, 2131363768, 2131363769})
    public void onViewClicked(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        // The button's tag is the key id, parsed with Integer.decode, so "0x.." hex tags are
        // accepted; a null or non-numeric tag throws here.
        int id = Integer.decode((String) view.getTag());
        switch (id) {
            // Power on and power off both become key 1 for the code lookup after the state change
            // is made on mIR.
            case 2:
                ((AIR) mIR).setPowerOn();
                id = 1;
                break;
            case 4:
                ((AIR) mIR).setPowerOff();
                id = 1;
                break;
            case 7:
                mWindDirection++;
                break;
            default:
                break;
        }
        // A tag of 0 means the view has no key to send.
        if (id == 0) {
            return;
        }
        try {
            byte data[] ;
            // Code types "3" and "4" build the frame from the whole current state, with the low
            // bit of the key id forced on; other types look up a code by key id alone.
            if (mRemoteItem.codeType!=null&&mRemoteItem.codeType.equals("3")) {
                ((AIR) mIR).SetKey(id | 1);
                data = ((AIR) mIR).getFormatData(mRemoteItem, WoUtils.getAirStatusEng((AIR) mIR));
            }else if (mRemoteItem.codeType!=null&&mRemoteItem.codeType.equals("4")) {
                ((AIR) mIR).SetKey(id | 1);
                data = ((AIR) mIR).getFormatData(mRemoteItem, WoUtils.getAirStatusEng((AIR) mIR));
            }else {
                data = ((AIR) mIR).getFormatData(mRemoteItem, id);
            }
            // A null frame means the stored code set has no entry for this key; nothing is sent or
            // saved.
            if (data == null) {
                Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT).show();
                return;
            }
            setModeState();
            setWindRateState();
            setWindDirectionState();
            updateStem();
            String state = ((AIR) mIR).GetPower() == 0 ? "off":"on";
            // Saved as "temperature,mode,rate,on|off", e.g. 26,2,3,on for 26 degrees, cool, middle
            // fan, power on.
            String remarks=  ""+((AIR) mIR).mTemperature+
                    "," +((AIR) mIR).GetMode() +
                    "," + ((AIR) mIR).GetWindRate()+
                    "," + state;
            mRemoteItem.remoteLastStatus = remarks;
            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().updateRemoteDevice(mRemoteItem);
            Logger.d(TAG,"onViewClicked  --1: "+  remarks);
            String totalString = GetQuestJson.RequestRemoteTAGAIRJsonString(mRemoteID, parentHub.mDeviceMac,
                    mRemoteItem.getDeviceType(), remarks, mRemoteItem.getMainElementName(), state, 100).replace("\\", "");
            HttpClient.postDataToServer(totalString, "LOG_TYPE", new BaseLoadListener<ExecuteRecordItem>() {
                @Override
                public void loadSuccess(String errMsg, String jsonData, String requestType) {
                }

                @Override
                public void loadFailed(String errMsg, String url, long time) {

                }
            });
            mCallback.messageFromFragment(Utils.timeCodeErrorSolution(parentHub, data,mRemoteItem), this,1,10,mDeviceStatus,new OnSendRemoteListener() {
                @Override
                public void onSuccess(byte[] action) {
                    if (mRemoteID==null) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    JSONObject object1 = new JSONObject();
                    try {
                        // Stamped before the post so a later getAirStatus drops any server record
                        // whose updateTime is older than this send.
                        timeStamp = System.currentTimeMillis();
                        JSONObject object2 = new JSONObject();
                        object2.put("deviceID", mRemoteID);
                        object2.put("hubMac", parentHub.mDeviceMac);
                        object2.put("deviceType", "remote");
                        object2.put("deviceMode", "" + mRemoteItem.getDeviceType());
                        object2.put("timeStamp", timeStamp);
                        object1.put("fanSpeed", ((AIR) mIR).GetWindRate());
                        object1.put("mode", ((AIR) mIR).GetMode());
                        object1.put("power", ((AIR) mIR).GetPower());
                        object1.put("temperature", ((AIR) mIR).mTemperature);
                        object2.put("status", object1);
                        object2.put("version", 1);
                        jsonArray.put(object2);
                        jsonObject.put("items", jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    HttpUtils.postDeviceStatus(jsonObject.toString(), new HttpCallBack<ArrayList>() {
                        @Override
                        public void start() {

                        }

                        @Override
                        public void fail(int code, String msg, Throwable error) {

                        }

                        @Override
                        public void success(ArrayList body) {


                        }
                    });

                }

                @Override
                public void fail(int failCode, String msg) {

                }
            },mRemoteItem.codeType,null);

        } catch (Exception e) {
            // Any failure above, including a null mRemoteItem, is only printed; the screen keeps
            // whatever highlights were already set.
            e.printStackTrace();
        }

    }
    @Override
    protected void addAllViewToList() {
    }

    void updateToService(){
        JSONObject jsonObject= mRemoteItem.toJSON();
        try {

            JSONObject remoteObject1=new JSONObject();
            // Sends the display string for the chosen unit (mIndexOfUnit), not the raw
            // mTemperature stored in mIR.
            remoteObject1.put("temperature",((AIR) mIR).showTempByTemperatrue(getActivity(), mIndexOfUnit));
            remoteObject1.put("mode",((AIR) mIR).GetMode());
            remoteObject1.put("power",((AIR) mIR).GetPower());
            remoteObject1.put("fanSpeed",((AIR) mIR).GetWindRate());
            jsonObject.put("remoteState",remoteObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postRemoteDevice(jsonObject.toString(), new HttpCallBack<Integer>() {
            @Override
            public void start() {

            }

            @Override
            public void fail(int code, String msg, Throwable error) {
                // Server code 120 is shown as a name-already-exists message; every other failure
                // shows the raw server text.
                if (code==120) {
                    showMessage(R.string.text_name_existed);
                }else {
                    showMessage("Error:"+msg);
                }
            }

            @Override
            public void success(Integer body) {
                // The callback may arrive after the fragment is detached; without an activity
                // there is nowhere to show the toast.
                if (getActivity()==null) {
                    return;
                }
                getActivity().runOnUiThread(() -> Toast.makeText(getContext(),"PostRemoteDataSuccess!",Toast.LENGTH_SHORT).show());
            }
        });
    }
}
