package com.valvodor.remote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.face.OnListItemInteractionListener;
import com.valvodor.switchbot.R;

import java.util.List;

/**
 * Shows one row per DIY key by its keyName. A tap reports the key and its index.
 */
public class DiyRecyclerViewAdapter extends RecyclerView.Adapter<DiyRecyclerViewAdapter.ViewHolder> {

    private List<RemoteDeviceItem.KeyDetail> mDataArray;
    private int mLanguage;
    private OnListItemInteractionListener<RemoteDeviceItem.KeyDetail> mListener;

    public DiyRecyclerViewAdapter(List<RemoteDeviceItem.KeyDetail> items, int language) {
        mDataArray = items;
        mLanguage = language;
    }

    /**
     * mLanguage stays 0 with this constructor. It is not read in this class.
     */
    public DiyRecyclerViewAdapter(List<RemoteDeviceItem.KeyDetail> items){
        mDataArray = items;
    }

    public void setOnListener(OnListItemInteractionListener<RemoteDeviceItem.KeyDetail> onListener) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_diy_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mKeyName.setText(mDataArray.get(position).keyName);
        holder.mRootll.setOnClickListener(view -> {
            if(mListener == null)return;
            // The index comes from bind time. If rows change without a rebind, the click can
            // report stale data.
            mListener.onListItemClick(mDataArray.get(position),position);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final View mRootll;
        private final AppCompatTextView mKeyName;
        /**
         * mDeleteIv is looked up but has no listener or visibility set here.
         */
        private final AppCompatImageView mDeleteIv;
        ViewHolder( @NonNull View view) {
            super(view);
            mRootll = view.findViewById(R.id.root_ll);
            mKeyName = view.findViewById(R.id.key_name_tv);
            mDeleteIv = view.findViewById(R.id.delete_iv);
        }
    }
}
