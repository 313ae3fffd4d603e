package com.weldaza.remote.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldaza.remote.R;
import com.weldaza.remote.bean.RemoteDevice;
import com.weldaza.remote.face.OnListItemInteractionListener;
import com.weldaza.remote.utils.ETGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row shows a device name and an icon. The icon is chosen by indexing ETGlobal.mDeviceImages
 * with the device's GetRes() value.
 */
public class TypeRecyclerViewAdapter extends RecyclerView.Adapter<TypeRecyclerViewAdapter.ViewHolder> {

    private List<RemoteDevice> mDataArray;

    private ArrayList<Integer> mSectionPositions;
    private OnListItemInteractionListener<RemoteDevice> mListener;

    /**
     * The list is kept by reference. A null list gives zero rows.
     */
    public TypeRecyclerViewAdapter(List<RemoteDevice> list) {
        mDataArray = list;
    }


    public void setOnListener(OnListItemInteractionListener<RemoteDevice> listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return null == mDataArray ? 0 : mDataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View echoV = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recylerview_type_item, viewGroup, false);
        return new ViewHolder(echoV);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        viewHolder.type_name_tv.setText(mDataArray.get(i).GetName());
        // GetRes() must be a valid index into ETGlobal.mDeviceImages, or the bind throws
        // ArrayIndexOutOfBoundsException.
        viewHolder.type_iv.setImageResource(ETGlobal.mDeviceImages[mDataArray.get(i).GetRes()]);

        // The whole item_rl row takes the click. The position passed on is the i captured when
        // this row was bound.
        viewHolder.item.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onListItemClick(mDataArray.get(i), i);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView type_iv;
        TextView type_name_tv;
        View item;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            type_iv = itemView.findViewById(R.id.type_iv);
            type_name_tv = itemView.findViewById(R.id.type_name_tv);
            item = itemView.findViewById(R.id.item_rl);
        }

    }

}
