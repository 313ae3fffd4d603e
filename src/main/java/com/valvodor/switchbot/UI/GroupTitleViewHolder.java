package com.valvodor.switchbot.UI;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.alarm.base.OnListItemInteractionListener;
import com.valvodor.switchbot.bean.WoDevice;

/**
 * List row that shows only a group title with the device name.
 */
public class GroupTitleViewHolder  extends BaseListViewHolder{

    private static final String TAG = "GroupTitleViewHolder";

    @BindView(R.id.name_tv)
    AppCompatCheckedTextView mNameTv;
    public GroupTitleViewHolder(ViewGroup parent, OnListItemInteractionListener<WoDevice> onListItemInteractionListener) {
        super(parent, R.layout.recycler_group_title_element, onListItemInteractionListener);
    }

    @Override
    public void onBind(WoDevice device) {
        super.onBind(device);
        // The device is assumed non-null; its name is shown as is.
        mNameTv.setText(device.mDeviceName);
    }
}
