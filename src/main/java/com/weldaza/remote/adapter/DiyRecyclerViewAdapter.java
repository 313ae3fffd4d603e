package com.weldaza.remote.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldaza.remote.R;
import com.weldaza.remote.deviceroom.RemoteDeviceItem;
import com.weldaza.remote.face.OnListItemInteractionListener;

import java.util.List;

/**
 * Shows the key name of each KeyDetail and reports clicks on the row. mLanguage is stored but not
 * read by any code here.
 */
public class DiyRecyclerViewAdapter extends RecyclerView.Adapter<DiyRecyclerViewAdapter.ViewHolder> {

    private List<RemoteDeviceItem.KeyDetail> mDataArray;
    private int mLanguage;

    private OnListItemInteractionListener<RemoteDeviceItem.KeyDetail> mListener;

    /**
     * The list is held by reference, so the caller must notify the adapter after changing it.
     */
    public DiyRecyclerViewAdapter(List<RemoteDeviceItem.KeyDetail> list, int language) {
        mDataArray = list;
        mLanguage = language;
    }

    public DiyRecyclerViewAdapter(List<RemoteDeviceItem.KeyDetail> list) {
        mDataArray = list;
    }

    public void setOnListener(OnListItemInteractionListener<RemoteDeviceItem.KeyDetail> listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return null == mDataArray? 0 : mDataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View echoV = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recylerview_diy_item, viewGroup, false);
        return new ViewHolder(echoV);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.mKeyName.setText(mDataArray.get(i).keyName);

        // The click listener is on root_ll, so a tap anywhere in the row counts. The captured i is
        // the position at bind time, not the current adapter position.
        viewHolder.mRootll.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onListItemClick(mDataArray.get(i), i);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final View mRootll;
        private final AppCompatImageView mDeleteIv;
        private final AppCompatTextView mKeyName;

        /**
         * mDeleteIv is looked up but no listener is attached in this adapter.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRootll = itemView.findViewById(R.id.root_ll);
            mKeyName = itemView.findViewById(R.id.key_name_tv);
            mDeleteIv = itemView.findViewById(R.id.delete_iv);
        }
    }

}
