package com.valvodor.remote.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.bean.AIR;
import com.valvodor.remote.bean.HttpPostRemoteBean;
import com.valvodor.remote.deviceroom.ExecuteRecordItem;
import com.valvodor.remote.deviceroom.RemoteAirItem;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.model.Air3Model;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.remote.room.appDb.RoomAppDatabase;
import com.valvodor.remote.ui.RenameDialogFragment;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.excutelog.https.GetQuestJson;
import com.valvodor.switchbot.excutelog.https.HttpClient;
import com.valvodor.switchbot.excutelog.https.base.BaseLoadListener;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentAIR3 extends BaseRemoteFragment {

   private static final String TAG = "FragmentAIR3";
   @BindView(R.id.state_auto_tv)
   AppCompatTextView mStateAutoTv;
   @BindView(R.id.state_cool_tv)
   AppCompatTextView mStateCoolTv;
   @BindView(R.id.state_dry_tv)
   AppCompatTextView mStateDryTv;
   @BindView(R.id.state_wind_tv)
   AppCompatTextView mStateWindTv;
   @BindView(R.id.state_hot_tv)
   AppCompatTextView mStateHotTv;
   @BindView(R.id.center_tv)
   AppCompatTextView mCenterTv;
   @BindView(R.id.rate_auto_tv)
   AppCompatTextView mRateAutoTv;

   @BindView(R.id.rate_small)
   AppCompatTextView mRateSmall;

   @BindView(R.id.rate_middle)
   AppCompatTextView mRateMiddle;

   @BindView(R.id.rate_large)
   AppCompatTextView mRateLarge;

   @BindView(R.id.power_off_tv)
   AppCompatTextView mPowerOffTv;

   @BindView(R.id.power_on_tv)
   AppCompatTextView mPowerOnTv;

   @BindView(R.id.temp_tv)
   AppCompatTextView mTempTv;

   private AppCompatTextView[] modeShowText;
   private AppCompatTextView[] windSpeedShowText;
   Air3Model air3Model;

   Unbinder unbinder;


   @BindView(R.id.mode_click_tv)
   AppCompatTextView mModeClickTv;

   @BindView(R.id.rate_click_tv)
   AppCompatTextView mRateClickTv;

   @BindView(R.id.text_air_down)
   AppCompatImageView mTextAirDown;

   @BindView(R.id.text_air_up)
   AppCompatImageView mTextAirUp;

   @BindView(R.id.guideline)
   Guideline mGuideline;

   @BindView(R.id.multi_test_group)
   Group mMultiTestGroup;
   @BindView(R.id.hand_paired_save_tv)
   AppCompatTextView mHandPairedSaveTv;

   @BindView(R.id.next_tv)
   AppCompatTextView mNextTv;
   @BindView(R.id.previous_tv)
   AppCompatTextView mPreviousTv;

   @BindView(R.id.single_test_group)
   Group mSingleTestGroup;


   @BindView(R.id.save_tv)
   AppCompatTextView mSaveTv;
   @BindView(R.id.test_alert_tv)
   AppCompatTextView mTestAlertTv;

   private int mRemoteType;

   private boolean isTestMode = false;
   private ArrayList<BasicRemoteItem> mItems;
   private int mItemType;
   private int mIndex = 1;
   private int mIndexOfUnit;
   private String mBranchName;
   private String userName;
   private String mHubAddress;
   private String mHubType;
   private String title = "";


   private RemoteAirItem remoteAirItem;
   private long timeStamp = 0;
   private int itemNull = 0;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The arguments bundle must exist and carry testMode. In test mode, items must hold at least
      // one entry, because the first one seeds mRemoteItem.
      isTestMode = getArguments().getBoolean("testMode");
      mItems = getArguments().getParcelableArrayList("items");
      if (mRemoteItem == null) {
         if (isTestMode) {
            mRemoteItem = new RemoteDeviceItem(mItems.get(0));

         } else {
            mRemoteItem = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().getSingleItemByID(mRemoteID);
         }
      }
      // Without a remote item the screen cannot work, so it leaves right away.
      if (mRemoteItem == null) {
         showMessage(R.string.error_try_again);
         getActivity().onBackPressed();
      }
      // Stored temperature unit index, defaulting to 0, is passed to the model to choose the
      // displayed temperature values.
      mIndexOfUnit = (int) SPUtils.get(getActivity(), "unit_temperature", 0);
      // The options menu is offered only outside test mode.
      setHasOptionsMenu(!isTestMode);
   }

   private void initData() {
      // initData also runs from the test next/previous buttons. When the item is missing, it falls
      // back to mAppCompatActivity if the fragment has no activity.
      if (mRemoteItem == null) {
         showMessage(R.string.error_try_again);
         if (getActivity() != null) {
            getActivity().onBackPressed();
         } else if (mAppCompatActivity != null) {
            mAppCompatActivity.onBackPressed();
         }
         return;
      }
      air3Model = new Air3Model(getContext(), mRemoteItem, mIndexOfUnit);
      //初始化测试模式下在测试界面显示的数据
      updateTestMode();
      // The remote type is read on every initData call. It is used for command trimming, the
      // device type name and the duplicate-name query.
      mRemoteType = getArguments().getInt("type");
      getAirStatus();

   }



   private void getAirStatus(){
      // Test mode, or a remote without an ID, has no server status to fetch. The model's own state
      // is shown directly.
      if (isTestMode || mRemoteItem.getRemoteID() == null) {
         initView();
      } else {
         remoteAirItem = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteAirDao().getSingleItemByParentId(mRemoteItem.getRemoteID());
         if (remoteAirItem == null) {
            // Marks that no stored state existed. On error or failure the fresh empty item is then
            // not pushed into the model.
            itemNull = 1;//表示之前没有存过该对象
            remoteAirItem = new RemoteAirItem();
         }
         JSONObject sendCommandSonJson1 = new JSONObject();
         JSONArray array11 = new JSONArray();
         try {
            array11.put(mRemoteID);
            sendCommandSonJson1.put("items", array11);
         } catch (Exception e) {
            e.printStackTrace();
         }
         HttpUtils.getDeviceStatus(sendCommandSonJson1.toString(), new HttpCallBack<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
               try {
                  if (jsonObject.has("items")) {
                     JSONArray array = jsonObject.getJSONArray("items");
                     for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if (object.has("deviceID") && object.getString("deviceID").equals(mRemoteID)) {
                           // An entry without updateTime is applied without the age check.
                           if (object.has("updateTime")) {
                              // Skips server status older than the last known change. timeStamp is
                              // also set locally when a command succeeds, so a server reply
                              // carrying an earlier updateTime cannot overwrite the state the user
                              // just sent.
                              if (timeStamp > object.getLong("updateTime")) {
                                 break;
                              } else {
                                 timeStamp = object.getLong("updateTime");
                              }
                           }
                           // Only the fields present in status are copied. Missing ones keep the
                           // values already held in remoteAirItem, whether stored or fresh.
                           if (object.has("status")) {
                              JSONObject jsonObject1 = object.getJSONObject("status");
                              if (jsonObject1.has("temperature")) {
                                 remoteAirItem.setTemperature(jsonObject1.getInt("temperature"));
                              }
                              if (jsonObject1.has("mode")) {
                                 remoteAirItem.setMode(jsonObject1.getInt("mode"));
                              }
                              if (jsonObject1.has("power")) {
                                 remoteAirItem.setPower(jsonObject1.getInt("power"));
                              }
                              if (jsonObject1.has("fanSpeed")) {
                                 remoteAirItem.setRate(jsonObject1.getInt("fanSpeed"));
                              }
                           }
                           //入库，更新界面
                           air3Model.updateIRStatus(remoteAirItem);
                           return;
                        }
                     }
                  }
                  if (itemNull == 0) {
                     air3Model.updateIRStatus(remoteAirItem);
                  }
               } catch (Exception e) {
                  //更新界面错误
                  //入库，更新界面
                  if (itemNull == 0) {
                     air3Model.updateIRStatus(remoteAirItem);
                  }
                  e.printStackTrace();
               } finally {
                  if (getActivity() != null) {
                     // The HTTP callback may arrive off the UI thread and after the fragment is
                     // gone. The view is refreshed only while an activity is attached.
                     getActivity().runOnUiThread(() -> initView());
                  }
               }
            }

            @Override
            public void fail(
               int status, String msg, Throwable t) {
               //更新界面错误
               //入库，更新界面
               if (itemNull == 0) {
                  air3Model.updateIRStatus(remoteAirItem);
               }
               if (getActivity() == null) {
                  return;
               }
               getActivity().runOnUiThread(() -> initView());
            }

            @Override
            public void start() {

            }
         });
      }
   }

   private void updateTestMode() {
      mBranchName = getArguments().getString("branchName");
      mItemType = getArguments().getInt("itemType", 0);
      userName = getArguments().getString("userName");
      mHubAddress = getArguments().getString("mHubAddress");
      mSn = getArguments().getString("mSn");
      mHubType = getArguments().getString("hubType");
      if (isTestMode) {
         mNextTv.setOnClickListener((v) -> {
            // Next wraps from the last item back to 1. mIndex is 1-based over mItems.
            mIndex = mIndex + 1;
            if (mIndex > mItems.size()) {
               mIndex = 1;
            }
            title = mBranchName + "(" + mIndex + "/" + mItems.size() + ")";
            mRemoteItem = new RemoteDeviceItem(mItems.get(mIndex - 1));
            initData();
         });
         mHandPairedSaveTv.setOnClickListener((v) -> addDevice());
         mPreviousTv.setOnClickListener((v) -> {
            // Previous stops at 1 and does not wrap.
            mIndex = mIndex - 1;
            if (mIndex <= 1) {
               mIndex = 1;
            }
            title = mBranchName + "(" + mIndex + "/" + mItems.size() + ")";
            mRemoteItem = new RemoteDeviceItem(mItems.get(mIndex - 1));
            initData();
         });
         mSaveTv.setOnClickListener((v) -> addDevice());
         // itemType 0 shows the single-save controls and 1 the multi-item navigation. The title
         // then carries the 1-based position, for example "name(2/5)".
         if (mItemType == 0) {
            // Hand bound
            mMultiTestGroup.setVisibility(View.GONE);
            mSingleTestGroup.setVisibility(View.VISIBLE);
         } else if (mItemType == 1) {
            //Multi-control test
            mMultiTestGroup.setVisibility(View.VISIBLE);
            mSingleTestGroup.setVisibility(View.GONE);
            title = mBranchName + "(" + mIndex + "/" + mItems.size() + ")";
         }

      }

      mTestAlertTv.setVisibility(isTestMode ? View.VISIBLE : View.GONE);
      mGuideline.setVisibility(isTestMode ? View.VISIBLE : View.GONE);
      mSaveTv.setVisibility(isTestMode ? View.VISIBLE : View.GONE);
      mSingleTestGroup.setVisibility(isTestMode ? View.VISIBLE : View.GONE);
      mPreviousTv.setVisibility(isTestMode ? View.VISIBLE : View.GONE);
      mHandPairedSaveTv.setVisibility(isTestMode ? View.VISIBLE : View.GONE);
      mNextTv.setVisibility(isTestMode ? View.VISIBLE : View.GONE);
      mMultiTestGroup.setVisibility(isTestMode ? View.VISIBLE : View.GONE);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_fragment_air3, container, false);
      unbinder = ButterKnife.bind(this, view);
      initData();
      return view;
   }

   private void initView() {
      // initView is reached from network callbacks and click handlers. It returns early once the
      // fragment or its activity is finishing, hidden or removed, so views are not touched after
      // teardown.
      if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || isDetached() || isHidden() || isRemoving()) {
         return;
      }
      // Array order must match Air3Model.staticModeList and staticWindList, because refreshView
      // pairs them by index.
      modeShowText = new AppCompatTextView[]{mStateAutoTv, mStateCoolTv, mStateDryTv, mStateWindTv, mStateHotTv};
      windSpeedShowText = new AppCompatTextView[]{mRateAutoTv, mRateSmall, mRateMiddle, mRateLarge};
      mPowerOnTv.setActivated(true);
      mPowerOffTv.setActivated(true);
      mModeClickTv.setActivated(true);
      mRateClickTv.setActivated(true);
      mTextAirUp.setActivated(true);
      mTextAirDown.setActivated(true);
      air3Model.updateStatus();
      refreshView();
   }


   private void refreshView() {

      // setEnabled runs before the colour reset because setAir3TextActivate ignores disabled
      // views. A mode the model does not support keeps its disabled look.
      for (int i = 0; i < Air3Model.staticModeList.length; i++) {
         modeShowText[i].setEnabled(air3Model.containsMode(Air3Model.staticModeList[i]));
         setAir3TextActivate(modeShowText[i], 2);
      }
      for (int i = 0; i < Air3Model.staticWindList.length; i++) {
         // This colour reset uses the enabled state from the previous refresh. The explicit
         // setTextColor below then sets the final colour either way.
         setAir3TextActivate(windSpeedShowText[i], 2);
         if (air3Model.containsWind(Air3Model.staticWindList[i])) {
            windSpeedShowText[i].setEnabled(true);
            windSpeedShowText[i].setTextColor(getResources().getColor(R.color.main_device_name_text_color));
         } else {
            windSpeedShowText[i].setEnabled(false);
            windSpeedShowText[i].setTextColor(getResources().getColor(R.color.text_disable_color));
         }
      }
      // The current mode and speed are highlighted only while power is on. When off, every option
      // keeps the unselected colour set above.
      if( air3Model.isPowerOn()) {
         updateModeStatus(air3Model.getGeneralMode());
         updateWindStatus(air3Model.getGeneralWind());
      }
      //不同模式下温度针对不同单位（摄氏度、华氏度）展示不同的数值
      mTempTv.setText(air3Model.getTempTextByMode());
   }


   /**
    * Mode codes 1 to 5 map to auto, cool, dry, wind and hot, in the same order as modeShowText.
    * Other values highlight nothing.
    */
   private void updateModeStatus(int generalMode) {
      switch (generalMode) {
         case 1:
            setAir3TextActivate(mStateAutoTv, 1);
            break;
         case 2:
            setAir3TextActivate(mStateCoolTv, 1);
            break;
         case 3:
            setAir3TextActivate(mStateDryTv, 1);
            break;
         case 4:
            setAir3TextActivate(mStateWindTv, 1);
            break;
         case 5:
            setAir3TextActivate(mStateHotTv, 1);
            break;
      }
   }

   /**
    * Speed codes 1 to 4 map to auto, small, middle and large. Other values highlight nothing.
    */
   private void updateWindStatus(int generalWind) {
      switch (generalWind) {
         case 1:
            setAir3TextActivate(mRateAutoTv, 1);
            break;
         case 2:
            setAir3TextActivate(mRateSmall, 1);
            break;
         case 3:
            setAir3TextActivate(mRateMiddle, 1);
            break;
         case 4:
            setAir3TextActivate(mRateLarge, 1);
            break;
      }
   }

   /**
    * select 1 gives the highlight colour and any other value the normal colour. Disabled views are
    * left as they are.
    */
   private void setAir3TextActivate(AppCompatTextView textView, int select) {
      if (!textView.isEnabled()) {
         return;
      }
      if (select == 1) {
         textView.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
      } else {
         textView.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
      }
   }

   @Override
   public void onStop() {
      super.onStop();
      if (remoteAirItem != null) {
         // State is written on every stop so it can be reloaded by parent ID next time. This needs
         // mRemoteItem to be non-null whenever remoteAirItem is.
         remoteAirItem.setData((AIR) this.mIR, mRemoteItem.getRemoteID());
         //把空调信息入库
         RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteAirDao().insertRemoteAir(remoteAirItem);
      }
   }

   @OnClick({R.id.power_off_tv, R.id.power_on_tv, R.id.text_air_down, R.id.text_air_up,
         R.id.mode_click_tv, R.id.rate_click_tv})
   public void onViewClicked(View view) {
      view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
      // The model changes its state first, so the command built below reflects the new state.
      // initView repaints before sending so the press shows at once.
      air3Model.viewClick(view);
      initView();
      byte[] command = air3Model.getAirCommand();
      // A null command means the model has no code for this state. The user is told, and nothing
      // is saved or sent.
      if (command == null) {
         Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT).show();
         return;
      }
      // Remote type 1 gets trailing zero bytes trimmed, keeping the final byte. Scanning starts at
      // the second-to-last byte and walks back past zeros. For example, {5,7,0,0,9} gives i=1, and
      // since command[2] is 0 it becomes {5,7} plus 9, which is {5,7,9}.
      if (mRemoteType == 1) {
         int length = command.length;
         int i = length - 2;
         while (command[i] == 0) {
            i--;
         }
         // This trims only when at least one zero sits directly before the last byte. Otherwise
         // the command is sent unchanged.
         if (command[i + 1] == 0) {
            byte[] command2 = ArrayUtils.subarray(command, 0, i + 1);
            command = ArrayUtils.add(command2, command[command.length - 1]);
         }
      }
      // 发送指令时 保存遥控器最新状态并打印附加信息
      boolean isPowerOn = air3Model.isPowerOn();
      // The info string has the form "temperature text,mode,wind,on|off". It is stored as the last
      // status and sent with the execute log, so both use the same format.
      String info = air3Model.getTempTextByMode() + "," +
            air3Model.getGeneralMode() + "," +
            air3Model.getGeneralWind() + "," +
            (isPowerOn ? "on" : "off");
      mRemoteItem.remoteLastStatus = info;
      RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(
            BaseApplication.getContext()).useRemoteDeviceDao()
            .updateRemoteDevice(mRemoteItem);
      Log.d(TAG, "onViewClicked: " + info);
      Log.d(TAG, "onViewClicked: " + command);
      HttpClient.postDataToServer(GetQuestJson.RequestRemoteTAGAIRJsonString(mRemoteID,
            parentHub.mDeviceMac, mRemoteItem.getDeviceType(), info,
            mRemoteItem.getMainElementName(), isPowerOn ? "on" : "off", 100)
            .replace("\\", ""), "LOG_TYPE", new
            BaseLoadListener<ExecuteRecordItem>() {
               @Override
               public void loadSuccess(String status, String info, String
                     result) {
               }

               @Override
               public void loadFailed(String error, String detail, long code) {
               }
            });
      mCallback.messageFromFragment(Utils.timeCodeErrorSolution(parentHub, command, mRemoteItem), FragmentAIR3.this, 1, 10, mDeviceStatus, new OnSendRemoteListener() {
         @Override
         public void onSuccess(byte[] result) {
            // Status is reported only for a real stored remote, never in test mode.
            if (isTestMode || mRemoteID == null) {
               //测试模式或没有遥控器ID时不上报状态
            } else {
               JSONObject sendCommandSonJson1 = new JSONObject();
               JSONArray array11 = new JSONArray();
               try {
                  // Recording the send time here lets getAirStatus ignore older server status, as
                  // it checks updateTime against this value.
                  timeStamp = System.currentTimeMillis();
                  JSONObject jsonObject = new JSONObject();
                  jsonObject.put("deviceID", mRemoteID);
                  jsonObject.put("hubMac", parentHub.mDeviceMac);
                  jsonObject.put("deviceType", "remote");
                  jsonObject.put("deviceMode", mRemoteItem.getDeviceType() + "");
                  jsonObject.put("timeStamp", timeStamp);
                  JSONObject jsonObject1 = new JSONObject();
                  jsonObject1.put("fanSpeed", air3Model.getGeneralWind());
                  jsonObject1.put("mode", air3Model.getGeneralMode());
                  // Power is sent as 1 or 0, matching the integer read back from "power" in
                  // getAirStatus.
                  jsonObject1.put("power", air3Model.isPowerOn() ? 1 : 0);
                  jsonObject1.put("temperature", air3Model.getGeneralTemp());
                  jsonObject.put("status", jsonObject1);
                  jsonObject.put("version", 1);
                  array11.put(jsonObject);
                  sendCommandSonJson1.put("items", array11);
               } catch (Exception e) {
                  e.printStackTrace();
               }
               HttpUtils.postDeviceStatus(sendCommandSonJson1.toString(), new HttpCallBack<ArrayList>() {
                  @Override
                  public void success(ArrayList arrayList) {
                  }

                  @Override
                  public void fail(int status, String msg, Throwable t) {
                  }

                  @Override
                  public void start() {
                  }
               });
            }

         }

         @Override
         public void fail(int status, String msg) {
         }
      }, mRemoteItem.codeType, null);
      initView();
   }


   private String getDeviceTypeName() {
      // The mapped index from RemoteUtils.getResInt must fall inside R.array.strs_device.
      return getResources().getStringArray(R.array.strs_device)[RemoteUtils.getResInt(mRemoteType)];
   }


   private void addDevice() {
      final String[] unit = {getDeviceTypeName()};
      FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
      RenameDialogFragment renameDialogFragment = RenameDialogFragment.newInstance(getDeviceTypeName(), unit);
      renameDialogFragment.show(ft, "fragment_edit_name");
      renameDialogFragment.setDialogCallBack(new RenameDialogFragment.DialogCallBack() {
         @Override
         public void confirm(String name) {
            //查询数据库数据是否已存在
            List<RemoteDeviceItem> itemList = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().getItemsByNameAndRemoteType(mRemoteType, name);
            // A device of the same remote type and name already in the local database blocks
            // saving. The dialog stays open.
            if (itemList != null && itemList.size() >= 1) {
               showMessage(R.string.text_name_existed);
            } else {
               uploadAndSaveItem(name, new OnSettingFragmentListener.ResultCallback<WoDevice>() {
                  @Override
                  public void success(String macAddress, WoDevice woDevice) {
                     if (renameDialogFragment != null) {
                        renameDialogFragment.dismiss();
                     }

                  }

                  @Override
                  public void fail(int status, int errorCode) {
                     // Error code 120 is shown inside the rename dialog as a name error. Other
                     // errors leave the dialog unchanged.
                     if (renameDialogFragment != null && errorCode == 120) {
                        renameDialogFragment.showNameErrorTv();
                     }
                  }
               });
            }
         }

         @Override
         public void cancel() {

         }

      });
   }


   private void uploadAndSaveItem(String name, OnSettingFragmentListener.ResultCallback<WoDevice> resultCallback) {
      //显示加载对话框
      MaterialDialog progressToDialog = new MaterialDialog.Builder(getContext()).
            content(R.string.text_loading).progress(true, 0).build();
      progressToDialog.show();
      // mIndex is 1-based, so index - 1 picks the item currently under test.
      BasicRemoteItem basicRemoteItem = mItems.get(mIndex - 1);
      RemoteDeviceItem item = new RemoteDeviceItem(mItems.get(mIndex - 1));
      //date time stamp
      item.setCreateTime(Utils.getFormatTime());
      item.setParentHubMac(mHubAddress);
      item.setDeviceType(mRemoteType);
      item.setUserName(userName);
      item.setSn(mSn);
      item.setDeviceName(name);
      item.setMatchMethod(2);
      item.codeType = basicRemoteItem.getCodeType();
      item.acType = basicRemoteItem.acType;
      item.codeType = basicRemoteItem.codeType;
      item.priority = basicRemoteItem.priority;
      // The local raw database version is stored on the item and sent with the upload.
      item.dbVersion = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().getDbVersion();
      item.hxdIndex = basicRemoteItem.hxdIndex;
      int verison = RoomAppDatabase.getAppDatabase(getContext()).useRawDao().getDbVersion();
      HttpPostRemoteBean remote = new HttpPostRemoteBean(item, verison);
      mCallback.postRemote(remote, new BaseFragment.OnSendRemoteListener() {
         @Override
         public void onSuccess(final byte[] result) {
            progressToDialog.dismiss();
            if (resultCallback != null) {
               // The local insert happens only after the server accepts the upload, so a failed
               // upload leaves no local record.
               resultCallback.success(null, null);
            }
            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(BaseApplication.getContext()).useRemoteDeviceDao().insertRemoteDevice(item);
         }

         @Override
         public void fail(int status, String msg) {
            progressToDialog.dismiss();
            // The status is passed as both status and errorCode. This lets the confirm callback
            // compare it with 120.
            if (resultCallback != null)
               resultCallback.fail(status, status);
            // Status 120 is already reported by the dialog's name error, so no extra message is
            // shown.
            if (status != 120) {
               showMessage("Error:" + msg);
            }

         }
      });
   }
}
