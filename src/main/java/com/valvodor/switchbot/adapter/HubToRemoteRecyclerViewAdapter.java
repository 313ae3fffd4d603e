package com.valvodor.switchbot.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.utils.ETGlobal;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.alarm.base.OnListItemInteractionListener;

import java.util.List;

/**
 * Lists remote devices with their name and type icon; clicks go to the listener set through
 * setOnListener, if any.
 */
public class HubToRemoteRecyclerViewAdapter extends RecyclerView.Adapter<HubToRemoteRecyclerViewAdapter.ViewHolder>{

    private List<RemoteDeviceItem> mDataArray;

    private OnListItemInteractionListener<RemoteDeviceItem> mListener;

    /**
     * The list is kept by reference, so changes to it show after a notify call.
     */
    public HubToRemoteRecyclerViewAdapter(List<RemoteDeviceItem> bleAndWifiRemos){
        this.mDataArray = bleAndWifiRemos;

    }

    public void setOnListener(OnListItemInteractionListener<RemoteDeviceItem> listener){
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataArray==null ? 0:mDataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_hub_remote_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.type_name_tv.setText(mDataArray.get(position).getDeviceName());

        // The type is mapped to an index into the control image table; an index outside the table
        // throws here.
        int typeImageTag = RemoteUtils.getResInt(mDataArray.get(position).getDeviceType());
        holder.type_iv.setImageResource(ETGlobal.mDeviceControlImages[typeImageTag]);

        // The captured position can be stale after moves or removals until the row is rebound.
        holder.item.setOnClickListener(view -> {
            // With no listener set, clicks are ignored.
            if(mListener!=null){
                mListener.onListItemClick(mDataArray.get(position),position);
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView type_iv;
        TextView type_name_tv;
        View item;

        ViewHolder(View view) {
            super(view);
            this.type_iv = (AppCompatImageView)view.findViewById(R.id.type_iv);
            this.type_name_tv = (TextView)view.findViewById(R.id.type_name_tv);
            this.item = view.findViewById(R.id.item_rl);
        }
    }
}
