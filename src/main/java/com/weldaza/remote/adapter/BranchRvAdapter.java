package com.weldaza.remote.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.weldaza.remote.R;
import com.weldaza.remote.face.OnListItemInteractionListener;
import com.weldaza.remote.room.BasicRemoteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists items grouped under a one-letter header and serves those letters to a fast-scroll index.
 * When mLanguage is 3, letters come from getPinyin() and names from getBrandCn(); otherwise both
 * come from getBrandEn().
 */
public class BranchRvAdapter extends RecyclerView.Adapter<BranchRvAdapter.ViewHolder> implements SectionIndexer {

    private List<BasicRemoteItem> mDataArray;
    private int mLanguage;

    private OnListItemInteractionListener<BasicRemoteItem> mListener;
    private List<String> mSections;
    private ArrayList<Integer> mSectionPositions;

    /**
     * The list is kept as given, not copied, so later changes to it show up on the next bind.
     */
    public BranchRvAdapter(List<BasicRemoteItem> list, int language) {
        mDataArray = list;
        mLanguage = language;
    }

    /**
     * mLanguage stays 0 here, so the getBrandEn() path is used.
     */
    public BranchRvAdapter(List<BasicRemoteItem> list) {
        mDataArray = list;
    }

    public void setOnListener(OnListItemInteractionListener<BasicRemoteItem> listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return null == mDataArray? 0 : mDataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View echoV = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recylerview_branch_item, viewGroup, false);
        return new ViewHolder(echoV);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Each name used here must be non-empty, because substring(0, 1) throws on an empty
        // string.
        String title = null;
        if(mLanguage == 3) {
            String strName = mDataArray.get(i).getPinyin();
            title = strName.substring(0, 1).toUpperCase(Locale.getDefault());
        } else {
            String strName = mDataArray.get(i).getBrandEn();
            title = strName.substring(0, 1).toUpperCase(Locale.getDefault());
        }

        // A header shows only where the first letter differs from the item above. This groups
        // correctly only if the list is sorted by that letter.
        if(i == 0) {
            viewHolder.mTitle.setVisibility(View.VISIBLE);
            viewHolder.mTitle.setText(title);
        } else {
            String DValue = null;
            if(mLanguage == 3) {
                String strName = mDataArray.get(i-1).getPinyin();
                DValue = strName.substring(0, 1).toUpperCase(Locale.getDefault());
            } else {
                String strName = mDataArray.get(i-1).getBrandEn();
                DValue = strName.substring(0, 1).toUpperCase(Locale.getDefault());
            }
            // Holders are recycled, so both branches set the header visibility explicitly to avoid
            // a stale header from an earlier row.
            if(title.equals(DValue)) {
                viewHolder.mTitle.setVisibility(View.GONE);
                viewHolder.mItemName.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTitle.setVisibility(View.VISIBLE);
                viewHolder.mTitle.setText(title);
            }
        }

        if(mLanguage == 3) {
            viewHolder.mItemName.setText(mDataArray.get(i).getBrandCn());
        } else {
            viewHolder.mItemName.setText(mDataArray.get(i).getBrandEn());
        }

        // The lambda captures i as it was at bind time. A click after an insert or remove without
        // a rebind reports the old position.
        viewHolder.contactitemlayout.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onListItemClick(mDataArray.get(i), i);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mItemName;
        LinearLayout item;
        LinearLayout contactitemlayout;
        TextView mTitle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.root_ll);
            contactitemlayout = itemView.findViewById(R.id.contactitem_layout);
            mItemName = itemView.findViewById(R.id.text_item_name);
            mTitle = itemView.findViewById(R.id.title_tv);
        }
    }

    /**
     * getSections() must run before this, since it fills mSectionPositions. sectionIndex must be
     * below the number of sections it returned.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public int getPositionForSection(int sectionIndex) {
        return mSectionPositions.get(sectionIndex);
    }

    /**
     * Always 0: every position maps to the first section.
     */
    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    /**
     * Rebuilds both lists on each call. Sections appear in first-seen order, each paired with the
     * position of its first item. For example, "Acer", "Apple", "Bose" gives sections A and B at
     * positions 0 and 2. The 26 is only an initial capacity, and more letters still fit.
     */
    @Override
    public Object[] getSections() {
        mSections = new ArrayList<>(26);
        mSectionPositions = new ArrayList<>(26);
        for (int i = 0, size = mDataArray.size(); i < size; i++) {
            String section = null;

            if(mLanguage == 3) {
                String strName = mDataArray.get(i).getPinyin();
                String firstStr = strName.substring(0, 1);
                section = String.valueOf(firstStr.charAt(0)).toUpperCase();
            } else {
                String strName = mDataArray.get(i).getBrandEn();
                String firstStr = strName.substring(0, 1);
                section = String.valueOf(firstStr.charAt(0)).toUpperCase();
            }

            // contains() is a linear scan, which is fine for a handful of letters.
            if (!mSections.contains(section)) {
                mSections.add(section);
                mSectionPositions.add(i);
            }
        }

        return mSections.toArray(new String[0]);

    }
}
