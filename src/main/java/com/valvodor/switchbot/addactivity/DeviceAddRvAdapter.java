package com.valvodor.switchbot.addactivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.alarm.base.OnListItemInteractionListener;

import java.util.List;

/**
 * Lists the device types that can be added. Clicks are passed to an optional listener.
 */
public class DeviceAddRvAdapter extends RecyclerView.Adapter<DeviceAddRvAdapter.ViewHolder> {
    private static final String TAG = "TimerListRecyclerViewAd";
    private OnListItemInteractionListener<DeviceAddBean> mListener;
    private List<DeviceAddBean> mDataArray;

    public void setOnListener(OnListItemInteractionListener<DeviceAddBean> listener) {
        mListener = listener;
    }

    /**
     * Keeps the caller's list, not a copy, so changes to that list show up after a notify call.
     */
    public DeviceAddRvAdapter(List<DeviceAddBean> dataArray) {
        this.mDataArray = dataArray;

    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of throwing.
        return mDataArray == null ? 0 : mDataArray.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_device_add_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceAddBean itemBean = mDataArray.get(position);

        // getDeviceName returns an int, so this resolves a string resource instead of displaying
        // the number.
        holder.mDeviceNameTv.setText(itemBean.getDeviceName());
        holder.mDeviceIv.setImageResource(itemBean.getDrawTypeRes());
        holder.mDeviceBgIv.setImageResource(itemBean.getDrawBgRes());

        holder.mRootLl.setOnClickListener(e -> {

            // Clicks are ignored when no listener has been set.
            if (mListener != null) {
                mListener.onListItemClick(mDataArray.get(position), position);
            }
        });


    }


    /**
     * Holds the card views for one row. mWifiTypeHubLayout is bound here but never set in
     * onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.device_name_tv)
        AppCompatTextView mDeviceNameTv;
        @BindView(R.id.device_iv)
        AppCompatImageView mDeviceIv;
        @BindView(R.id.device_bg_iv)
        AppCompatImageView mDeviceBgIv;
        @BindView(R.id.wifi_type_hub_layout)
        ConstraintLayout mWifiTypeHubLayout;
        @BindView(R.id.root_ll)
        CardView mRootLl;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }


}
