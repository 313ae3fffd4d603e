package com.valvodor.remote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.remote.face.OnListItemInteractionListener;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.switchbot.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the priority brands first, under one "popular" heading, then the rest of the brands
 * grouped under first-letter headers. Also serves as a SectionIndexer for a fast-scroll index.
 */
public class BranchRvAdapter extends RecyclerView.Adapter<BranchRvAdapter.ViewHolder> implements SectionIndexer{
    private List<BasicRemoteItem> mDataArray;
    private List<BasicRemoteItem> mPriorityArray;
    private int mLanguage;
    private OnListItemInteractionListener<BasicRemoteItem> mListener;
    private List<String> mSections;
    private ArrayList<Integer> mSectionPositions;
    public BranchRvAdapter(List<BasicRemoteItem> items,List<BasicRemoteItem> priorityArray,int language) {
        mDataArray = items;
        mPriorityArray = priorityArray;
        mLanguage = language;
    }

    /**
     * mLanguage stays 0 here, so names and headers come from the English brand name.
     */
    public BranchRvAdapter(List<BasicRemoteItem> items,List<BasicRemoteItem> priorityArray){
        mDataArray = items;
        mPriorityArray = priorityArray;
    }

    public void setOnListener(OnListItemInteractionListener<BasicRemoteItem> onListener) {
        mListener = onListener;
    }

    @Override
    public int getItemCount() {
        if (mDataArray == null) return 0;
        // Only the main list is null-checked. The priority list must not be null, or this throws.
        return mDataArray.size()+ mPriorityArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_branch_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions below the priority count map straight to mPriorityArray. Every later position
        // is offset by that count into mDataArray.
        if (mPriorityArray.size() > 0 && position < mPriorityArray.size()){
            // Only the first priority row shows the "popular" title. Every other priority row
            // hides it, because recycled holders keep their old visibility.
            if (position == 0){
                holder.mTitle.setVisibility(View.VISIBLE);
                holder.mTitle.setText(R.string.populate_brand);
            }else {
                holder.mTitle.setVisibility(View.GONE);
            }
            // language 3 shows the Chinese brand names
            if (mLanguage == 3){
                holder.mItemName.setText(mPriorityArray.get(position).getBrandCn());
            }else{
                holder.mItemName.setText(mPriorityArray.get(position).getBrandEn());
            }
            holder.contactitemlayout.setOnClickListener(view ->{
                if(mListener == null)return;
                // The lambda captures the bound position, so a click reports the index from the
                // last bind, not the holder's current adapter position.
                mListener.onListItemClick(mPriorityArray.get(position),position);
            });
        }else{
            String prefix;
            boolean sameSection = false;
            if (mLanguage == 3){
                // In language 3 the header letter comes from the pinyin, while the name shown is
                // getBrandCn. An empty pinyin or name throws in substring(0,1).
                prefix = mDataArray.get(position - mPriorityArray.size()).getPinyin().substring(0,1).toUpperCase(Locale.getDefault());
            }else{
                prefix = mDataArray.get(position - mPriorityArray.size()).getBrandEn().substring(0,1).toUpperCase(Locale.getDefault());
            }
            // The first main-list row always opens a section. The row after it compares against
            // the previous item's letter, so headers only work if mDataArray is sorted by that
            // letter.
            if(position == mPriorityArray.size()){
                holder.mTitle.setVisibility(View.VISIBLE);
                holder.mTitle.setText(prefix);
            }else{
                String prevPrefix;
                if(mLanguage == 3){
                    prevPrefix = mDataArray.get(position - mPriorityArray.size() - 1).getPinyin().substring(0,1).toUpperCase(Locale.getDefault());
                }else{
                    prevPrefix = mDataArray.get(position - mPriorityArray.size() - 1).getBrandEn().substring(0,1).toUpperCase(Locale.getDefault());
                }
                sameSection = prefix.equals(prevPrefix);
                if(sameSection){
                    holder.mTitle.setVisibility(View.GONE);
                    // mItemName is never hidden anywhere, so this call does not change what is
                    // shown.
                    holder.mItemName.setVisibility(View.VISIBLE);
                }else{
                    holder.mTitle.setVisibility(View.VISIBLE);
                    holder.mTitle.setText(prefix);
                }
            }
            if (mLanguage == 3){
                holder.mItemName.setText(mDataArray.get(position - mPriorityArray.size()).getBrandCn());
            }else{
                holder.mItemName.setText(mDataArray.get(position - mPriorityArray.size()).getBrandEn());
            }
            holder.contactitemlayout.setOnClickListener(view -> {
                if (mListener == null)return;
                // The index reported here is the mDataArray index, not the adapter position. For
                // example, with 3 priority items, position 5 reports index 2.
                mListener.onListItemClick(mDataArray.get(position - mPriorityArray.size()),position - mPriorityArray.size());
            });
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Needs getSections() to have run first, since mSectionPositions is built there and is
        // null before that.
        return mSectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the last section whose start is at or before the position. For example, with
        // starts [0, 3, 7], position 5 gives section 1. A position before the first start would
        // give -1.
        for (int i = 0; i < mSectionPositions.size(); i++) {
            if (position < mSectionPositions.get(i)) {
                return i - 1;
            }
        }
        return mSectionPositions.size() - 1;
    }

    /**
     * Rebuilds both section lists on every call. "#" stands for the priority block at position 0.
     * Each new letter records the adapter position of its first item, offset by the priority
     * count.
     */
    @Override
    public Object[] getSections() {
        mSections = new ArrayList<>();
        mSectionPositions = new ArrayList<>();
        if (mPriorityArray != null && mPriorityArray.size() > 0){
            mSections.add("#");
            mSectionPositions.add(0,0);
        }
        for (int i=0, size = mDataArray.size(); i < size; i++) {
            String section;
            if (mLanguage == 3){
                // This uses toUpperCase() with the default locale. onBind uses Locale.getDefault()
                // explicitly, which gives the same result.
                section = String.valueOf(mDataArray.get(i).getPinyin().substring(0,1).charAt(0)).toUpperCase();
            }else{
                section = String.valueOf(mDataArray.get(i).getBrandEn().substring(0,1).charAt(0)).toUpperCase();
            }
            // contains() makes this quadratic in the number of sections. A letter that comes back
            // later in unsorted data is not added again.
            if (!mSections.contains(section)) {
                mSections.add(section);
                mSectionPositions.add(mPriorityArray.size() + i);
            }
        }
        return mSections.toArray(new String[0]);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mItemName;
        TextView mTitle;
        LinearLayout contactitemlayout;
        LinearLayout item;
        ViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.root_ll);
            contactitemlayout = itemView.findViewById(R.id.contactitem_layout);
            mItemName = itemView.findViewById(R.id.text_item_name);
            mTitle = itemView.findViewById(R.id.title_tv);
        }
    }
}
