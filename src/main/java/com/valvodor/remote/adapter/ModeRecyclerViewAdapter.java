package com.valvodor.remote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.remote.face.OnListItemInteractionListener;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.switchbot.R;

import java.util.List;

/**
 * Shows one row per model, using the model's display text.
 */
public class ModeRecyclerViewAdapter extends RecyclerView.Adapter<ModeRecyclerViewAdapter.ViewHolder> {

    private List<BasicRemoteItem> mDataArray;
    private OnListItemInteractionListener<BasicRemoteItem> mListener;
    private int mLanguage;
    public ModeRecyclerViewAdapter(List<BasicRemoteItem> initiaList,int language) {
        mDataArray = initiaList;
        mLanguage = language;
    }
    /**
     * mLanguage stays 0 here. It is not read in this class.
     */
    public ModeRecyclerViewAdapter(List<BasicRemoteItem> items){
        mDataArray = items;
    }

    public void setOnListener(OnListItemInteractionListener<BasicRemoteItem> onListener) {
        mListener = onListener;
    }

    @Override
    public int getItemCount() {
        if (mDataArray == null)return 0;
        return mDataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_mode_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mTitletv and mRootll are bound in the holder but never set, so the title keeps its
        // layout default.
        holder.mTextitemname.setText(mDataArray.get(position).getModelNewLine());
        holder.mContactitemlayout.setOnClickListener(view ->{
            if (mListener == null)return;
            // This reports the position from bind time, not the current adapter position.
            mListener.onListItemClick(mDataArray.get(position),position);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mRootll;
        private final LinearLayout mContactitemlayout;
        private final TextView mTextitemname;
        private final TextView mTitletv;
        ViewHolder( @NonNull View view) {
            super(view);
            mRootll = view.findViewById(R.id.root_ll);
            mContactitemlayout = view.findViewById(R.id.contactitem_layout);
            mTextitemname= view.findViewById(R.id.text_item_name);
            mTitletv = view.findViewById(R.id.title_tv);
        }
    }
}
