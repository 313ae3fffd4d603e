package com.weldaza.remote.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldaza.remote.R;
import com.weldaza.remote.face.OnListItemInteractionListener;
import com.weldaza.remote.room.BasicRemoteItem;

import java.util.List;

/**
 * One row per item, showing getModel(), with clicks reported through mListener. mLanguage is
 * stored but not read here.
 */
public class ModeRecyclerViewAdapter extends RecyclerView.Adapter<ModeRecyclerViewAdapter.ViewHolder> {

    private List<BasicRemoteItem> mDataArray;
    private int mLanguage;

    private OnListItemInteractionListener<BasicRemoteItem> mListener;

    public ModeRecyclerViewAdapter(List<BasicRemoteItem> list, int language) {
        mDataArray = list;
        mLanguage = language;
    }

    /**
     * With this constructor mLanguage stays 0.
     */
    public ModeRecyclerViewAdapter(List<BasicRemoteItem> list) {
        mDataArray = list;
    }

    public void setOnListener(OnListItemInteractionListener<BasicRemoteItem> listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the view shows nothing instead of failing.
        return null == mDataArray? 0 : mDataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View echoV = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recylerview_mode_item, viewGroup, false);
        return new ViewHolder(echoV);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A null from getModel() reaches setText(), which shows an empty row.
        viewHolder.mTextitemname.setText(mDataArray.get(i).getModel());

        // Only contactitem_layout is clickable, not the whole root. The reported position is the
        // one captured at bind time.
        viewHolder.mContactitemlayout.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onListItemClick(mDataArray.get(i), i);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mRootll;
        private final LinearLayout mContactitemlayout;
        private final TextView mTextitemname;
        private final TextView mTitletv;

        /**
         * mRootll and mTitletv are found so the layout ids must exist, but bind uses only the name
         * and the click area.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRootll = itemView.findViewById(R.id.root_ll);
            mContactitemlayout = itemView.findViewById(R.id.contactitem_layout);
            mTextitemname = itemView.findViewById(R.id.text_item_name);
            mTitletv = itemView.findViewById(R.id.title_tv);
        }
    }

}
