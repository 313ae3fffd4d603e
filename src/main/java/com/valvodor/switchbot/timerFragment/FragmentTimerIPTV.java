package com.valvodor.switchbot.timerFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.switchbot.R;

import java.util.ArrayList;

/**
 * Timer screen for an IPTV remote: maps each button and each number key to a key name that it
 * passes to viewClick.
 */
public class FragmentTimerIPTV extends BaseRemoteTimerFragment {
   @BindView(R.id.text_iptv_mute) AppCompatImageView mTextIptvMute;
   @BindView(R.id.text_iptv_power) AppCompatImageView mTextIptvPower;
   @BindView(R.id.text_iptv_vol_add) AppCompatImageView mTextIptvVolAdd;
   @BindView(R.id.text_iptv_ch_add) AppCompatImageView mTextIptvChAdd;
   @BindView(R.id.text_iptv_number) AppCompatTextView mTextIptvNumber;
   @BindView(R.id.text_iptv_left) AppCompatImageView mTextIptvLeft;
   @BindView(R.id.text_iptv_up) AppCompatImageView mTextIptvUp;
   @BindView(R.id.text_iptv_right) AppCompatImageView mTextIptvRight;
   @BindView(R.id.text_iptv_back) AppCompatTextView mTextIptvBack;
   @BindView(R.id.text_iptv_menu) AppCompatTextView mTextIptvMenu;
   @BindView(R.id.text_iptv_down) AppCompatImageView mTextIptvDown;
   @BindView(R.id.text_iptv_vol_sub) AppCompatImageView mTextIptvVolSub;
   @BindView(R.id.text_iptv_ch_sub) AppCompatImageView mTextIptvChSub;
   @BindView(R.id.text_iptv_ok) AppCompatTextView mTextIptvOk;
   @BindView(R.id.channel_iptv) AppCompatTextView mChannelIptv;
   @BindView(R.id.volume_iptv) AppCompatTextView mVolumeIptv;
   @BindView(R.id.guideline) Guideline mGuideline;
   Unbinder unbinder;

   @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_iptv, container, false);
      unbinder = ButterKnife.bind(this, view);
      // The grid shows the extra keys; both lists start empty, and a tap on one of them goes to
      // onViewClicked like a fixed button.
      mRecyclerView = view.findViewById(R.id.recycler_view);
      adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(),
            this::onViewClicked,null);
      mRecyclerView.setAdapter(adapter);
      mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
      return view;
   }

   @Override protected void addAllViewToList() {
      mViewList.add(mTextIptvMute);
      mViewList.add(mTextIptvPower);
      mViewList.add(mTextIptvVolAdd);
      mViewList.add(mTextIptvVolSub);
      mViewList.add(mTextIptvBack);
      mViewList.add(mTextIptvMenu);
      mViewList.add(mTextIptvChAdd);
      mViewList.add(mTextIptvUp);
      mViewList.add(mTextIptvOk);
      mViewList.add(mTextIptvDown);
      mViewList.add(mTextIptvRight);
      mViewList.add(mTextIptvLeft);
      mViewList.add(mTextIptvChSub);

      // The number keys live in a bottom sheet that is built once here, not in the fragment
      // layout, so ButterKnife never binds them and their listeners are set by hand below.
      View bottomSheet = LayoutInflater.from(getActivity()).inflate(R.layout.iptv_number_keyboard_layout, null);
      BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
      dialog.setContentView(bottomSheet);
      AppCompatTextView numKey8 = bottomSheet.findViewById(R.id.text_tv_8);
      AppCompatTextView numKey7 = bottomSheet.findViewById(R.id.text_tv_7);
      AppCompatTextView numKey6 = bottomSheet.findViewById(R.id.text_tv_6);
      AppCompatTextView numKey5 = bottomSheet.findViewById(R.id.text_tv_5);
      AppCompatTextView numKey4 = bottomSheet.findViewById(R.id.text_tv_4);
      AppCompatTextView numKey3 = bottomSheet.findViewById(R.id.text_tv_3);
      AppCompatTextView numKey2 = bottomSheet.findViewById(R.id.text_tv_2);
      AppCompatTextView numKey1 = bottomSheet.findViewById(R.id.text_tv_1);
      AppCompatTextView numKey0 = bottomSheet.findViewById(R.id.text_tv_0);
      AppCompatTextView numKey9 = bottomSheet.findViewById(R.id.text_tv_9);

      setCircleTextViewState(numKey9);
      setCircleTextViewState(numKey8);
      setCircleTextViewState(numKey7);
      setCircleTextViewState(numKey6);
      setCircleTextViewState(numKey5);
      setCircleTextViewState(numKey4);
      setCircleTextViewState(numKey3);
      setCircleTextViewState(numKey2);
      setCircleTextViewState(numKey1);
      setCircleTextViewState(numKey0);

      // The digit keys join mViewList after the twelve fixed buttons, 0 through 9 in order, so
      // they are handled like the other remote keys.
      mViewList.add(numKey0);
      mViewList.add(numKey1);
      mViewList.add(numKey2);
      mViewList.add(numKey3);
      mViewList.add(numKey4);
      mViewList.add(numKey5);
      mViewList.add(numKey6);
      mViewList.add(numKey7);
      mViewList.add(numKey8);
      mViewList.add(numKey9);

      // Each digit key must carry a String tag that Integer.decode can parse: a null or
      // non-numeric tag throws, and a leading 0x or # is read as hex, so "0x9" gives 9.
      numKey9.setOnClickListener(v -> formatAndEnter(Integer.decode((String) v.getTag()), "Number 9"));
      numKey8.setOnClickListener(v -> formatAndEnter(Integer.decode((String) v.getTag()), "Number 8"));
      numKey7.setOnClickListener(v -> formatAndEnter(Integer.decode((String) v.getTag()), "Number 7"));
      numKey6.setOnClickListener(v -> formatAndEnter(Integer.decode((String) v.getTag()), "Number 6"));
      numKey5.setOnClickListener(v -> formatAndEnter(Integer.decode((String) v.getTag()), "Number 5"));
      numKey4.setOnClickListener(v -> formatAndEnter(Integer.decode((String) v.getTag()), "Number 4"));
      numKey3.setOnClickListener(v -> formatAndEnter(Integer.decode((String) v.getTag()), "Number 3"));
      numKey2.setOnClickListener(v -> formatAndEnter(Integer.decode((String) v.getTag()), "Number 2"));
      numKey1.setOnClickListener(v -> formatAndEnter(Integer.decode((String) v.getTag()), "Number 1"));
      numKey0.setOnClickListener(v -> formatAndEnter(Integer.decode((String) v.getTag()), "Number 0"));

      // A tap on the number field only opens the keypad; the digits are sent from the sheet's own
      // listeners.
      mTextIptvNumber.setOnClickListener(v -> {
         dialog.show();
      });
      // The number field starts activated, unlike the keys that are added to mViewList.
      mTextIptvNumber.setActivated(true);
   }

   @Override public void onDestroyView() {
      super.onDestroyView();
      // unbind() throws on a second call, so this must run only once for each onCreateView.
      unbinder.unbind();
   }

   @OnClick({ R.id.text_iptv_mute, R.id.text_iptv_up, R.id.text_iptv_down, R.id.text_iptv_left, R.id.text_iptv_right,
         R.id.text_iptv_ch_add, R.id.text_iptv_ch_sub, R.id.text_iptv_vol_sub, R.id.text_iptv_vol_add,
         R.id.text_iptv_ok, R.id.text_iptv_back, R.id.text_iptv_power, R.id.text_iptv_menu })
   public void onViewClicked(View view) {
      // The tag is cast to String, so a view with a non-String tag throws here before the switch
      // runs.
      String tag = (String)view.getTag();
      Log.i("test", "click:" + tag);
      String keyName = "";
      // Menu is bound to this handler but has no case, so it falls through to the lookup by tag,
      // just like any unlisted id.
      switch (view.getId()) {
         case R.id.text_iptv_power:
            keyName = "Power";
            break;
         case R.id.text_iptv_mute:
            keyName = "Mute";
            break;
         case R.id.text_iptv_vol_add:
            keyName = "Volume add";
            break;
         case R.id.text_iptv_ch_add:
            keyName = "Channel add";
            break;
         case R.id.text_iptv_vol_sub:
            keyName = "Volume sub";
            break;
         case R.id.text_iptv_ch_sub:
            keyName = "Channel sub";
            break;
         case R.id.text_iptv_up:
            keyName = "Up";
            break;
         case R.id.text_iptv_down:
            keyName = "Down";
            break;
         case R.id.text_iptv_left:
            keyName = "Left";
            break;
         case R.id.text_iptv_right:
            keyName = "Right";
            break;
         case R.id.text_iptv_ok:
            keyName = "OK";
            break;
         case R.id.text_iptv_back:
            keyName = "Back";
            break;
         default:
            // Views without a fixed name, such as Menu and the grid keys, are named by looking up
            // mType and their tag.
            keyName = getKeyNameByKey(mType, tag);
      }

      // keyName stays empty only if the lookup by tag returns it empty; it is passed on as is.
      viewClick(view, keyName);
   }
}
