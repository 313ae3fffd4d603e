package com.valvodor.switchbot.UI;

import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.alarm.base.OnListItemInteractionListener;
import com.valvodor.switchbot.bean.WoDevice;

/**
 * Holder for a device_element row of WoDevice items.
 */
public class ScanListViewHolder extends BaseViewHolder<WoDevice> {

  private static final String TAG = "BaseListHolder";
  @BindView(R.id.pin_iv)
    AppCompatCheckBox mPinIv;
  @BindView(R.id.name)
    TextView mName;
  @BindView(R.id.address)
    TextView mAddress;
  @BindView(R.id.parentAddress)
    TextView mParentAddress;
  @BindView(R.id.lockImage)
    ImageButton mLockImage;
  @BindView(R.id.topInfoLayout)
    RelativeLayout mTopInfoLayout;
  @BindView(R.id.signalButton)
    AppCompatImageView mSignalButton;
  @BindView(R.id.actButton)
    AppCompatImageView mActButton;
  @BindView(R.id.onButton)
    AppCompatImageView mOnButton;
  @BindView(R.id.offButton)
    AppCompatImageView mOffButton;
  @BindView(R.id.progressBar)
    CircularProgressBar mProgressBar;
  @BindView(R.id.settingButton)
    AppCompatImageView mSettingButton;
  final FragmentManager mFragmentManager;
  OnListItemInteractionListener<WoDevice> listener;

  public ScanListViewHolder(final ViewGroup parent, OnListItemInteractionListener<WoDevice> listener) {
    super(parent, R.layout.device_element, listener);
    // The listener is kept here as well as passed to the base class.
    this.listener = listener;
    // The context must be an AppCompatActivity or the cast throws. This is the platform
    // android.app FragmentManager, not the AndroidX one.
    mFragmentManager = ((AppCompatActivity) getContext()).getFragmentManager();
  }

  @Override
  public void onBind(WoDevice item) {
    // Binds nothing beyond what the base class does.
    super.onBind(item);
  }

  /**
   * GONE also takes the view out of layout, so hidden views use no space.
   */
  protected final void setVisibility(View view, boolean conditionMeet) {
    view.setVisibility(conditionMeet ? View.VISIBLE : View.GONE);
  }
}
