package com.valvodor.remote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.remote.bean.RemoteDevice;
import com.valvodor.remote.face.OnListItemInteractionListener;
import com.valvodor.remote.utils.ETGlobal;
import com.valvodor.switchbot.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per device type, with its name and an icon. mSectionPositions is never filled or
 * read.
 */
public class TypeRecyclerViewAdapter extends RecyclerView.Adapter<TypeRecyclerViewAdapter.ViewHolder> {
    private List<RemoteDevice> mDataArray;
    private OnListItemInteractionListener<RemoteDevice> mListener;
    private ArrayList<Integer> mSectionPositions;
    public TypeRecyclerViewAdapter(List<RemoteDevice> items) {
        mDataArray = items;
    }

    public void setOnListener(OnListItemInteractionListener<RemoteDevice> onListener) {
        mListener = onListener;
    }

    @Override
    public int getItemCount() {
        if (mDataArray == null) return 0;
        return mDataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.type_name_tv.setText(mDataArray.get(position).GetName());
        // GetRes() is used as an index into ETGlobal.mDeviceImages. A value outside that array
        // throws ArrayIndexOutOfBoundsException.
        holder.type_iv.setImageResource(ETGlobal.mDeviceImages[mDataArray.get(position).GetRes()]);
        holder.item.setOnClickListener(view -> {
            if (mListener == null)return;
            // The position is captured at bind time, so items added or removed without a rebind
            // make it stale.
            mListener.onListItemClick(mDataArray.get(position),position);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView type_iv;
        TextView type_name_tv;
        View item;
        ViewHolder(View itemView) {
            super(itemView);
            type_iv = itemView.findViewById(R.id.type_iv);
            type_name_tv = itemView.findViewById(R.id.type_name_tv);
            item = itemView.findViewById(R.id.item_rl);
        }
    }
}
